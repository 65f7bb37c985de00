/*
 * Declares how a toolbar item's state is set by name with a ToolbarState, or by id with a boolean.
 * ToolbarState maps each of its four constants to the getInstance() result of an actions-state
 * class. getNewActionsState maps an existing actions state back to the state of a matching
 * constant.
 */
package br.com.elnoza.core.aq.service;

import br.com.elnoza.core.actionsengine.actionsfactory.AllowedActionsState;
import br.com.elnoza.core.actionsengine.actionsfactory.AvailableActionsState;
import br.com.elnoza.core.actionsengine.actionsfactory.AvailableInvisibleActionsState;
import br.com.elnoza.core.actionsengine.actionsfactory.IActionsState;
import br.com.elnoza.core.actionsengine.actionsfactory.NotAllowedActionsState;

public interface IToolbar {

    /**
     * Each constant returns the instance its state class hands out from getInstance(), not a new
     * object.
     */
    public enum ToolbarState {

        VISIBLE_AVAILABLE {

            public IActionsState getActionsState() {

                return AvailableActionsState.getInstance();
            }
        },
        INVISIBLE_AVAILABLE {

            public IActionsState getActionsState() {

                return AvailableInvisibleActionsState.getInstance();
            }
        },
        VISIBLE_UNAVAILABLE {

            // VISIBLE_UNAVAILABLE maps to AllowedActionsState; go by this mapping, not by the
            // constant's name.
            public IActionsState getActionsState() {

                return AllowedActionsState.getInstance();
            }
        },
        INVISIBLE {

            public IActionsState getActionsState() {

                return NotAllowedActionsState.getInstance();
            }
        };

        public abstract IActionsState getActionsState();

        /**
         * Chooses by instanceof: an AvailableActionsState gives VISIBLE_AVAILABLE's state, an
         * AllowedActionsState gives VISIBLE_UNAVAILABLE's and a NotAllowedActionsState gives
         * INVISIBLE's. A null input fails every instanceof and yields null.
         */
        public static IActionsState getNewActionsState( IActionsState actualActionState) {

            // If one state class extends another, the first check that matches decides the result,
            // so reordering these branches can change the output.
            if (actualActionState instanceof AvailableActionsState) {
                return VISIBLE_AVAILABLE.getActionsState();

            } else if (actualActionState instanceof AllowedActionsState) {
                return VISIBLE_UNAVAILABLE.getActionsState();

            } else if (actualActionState instanceof NotAllowedActionsState) {
                return INVISIBLE.getActionsState();
            }
            // Reached for null and for any state outside the three checked classes, including an
            // AvailableInvisibleActionsState unless it extends one of them.
            return null;

        }
    }

    public boolean setToolbarItemState( String itemName, ToolbarState state);

    /**
     * The boolean form names the item by id rather than by itemName.
     */
    public boolean setToolbarItemState( String id, boolean b);

}
