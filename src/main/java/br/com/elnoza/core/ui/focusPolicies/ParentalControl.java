/*
 * Decides whether a component and the next candidate component share an enclosing
 * IBeanNextFocusableId container below the panel boundary. The constructor runs the check once,
 * and the getters only return the stored flag and the id.
 */
package br.com.elnoza.core.ui.focusPolicies;

import br.com.elnoza.core.ui.beans.containers.BradescoInternalPanel;
import br.com.elnoza.core.ui.beans.containers.BradescoPanel;
import br.com.elnoza.core.ui.beans.interfaces.IBeanNextFocusableId;

import java.awt.Component;
import java.util.ArrayList;
import java.util.List;

class ParentalControl {

	private boolean sameParent;
	private Component component;
	private Component nextComponent;
	private String nextFocusableElementId;

	public ParentalControl(Component atualComp, Component nextComp) {
		component = atualComp;
		nextComponent = nextComp;
		sameParent = isSame();
	}

	private boolean isSame() {

		List<Component> tempParents = new ArrayList<Component>();

		boolean retorno = false;

		// The walk starts at the component itself, so the component counts as its own ancestor. It
		// stops at null or at either panel type.
		for (Component i = component; validade(i); i = i.getParent()) {
			if (i instanceof IBeanNextFocusableId) {

				String nextFocusableElementId = ((IBeanNextFocusableId) i).getNextFocusableElementId();

				// Outer ancestors are visited later, so the outermost non-empty id found wins.
				if (!"".equals(nextFocusableElementId)) { // Enderecar o ultimo
															// encontrado
					this.nextFocusableElementId = nextFocusableElementId;
				}

				tempParents.add(i);
			}
		}

		// Reaching any shared ancestor clears the id and returns true. Otherwise the id found in
		// the first walk is kept.
		for (Component i = nextComponent; validade(i); i = i.getParent()) {
			if ((i instanceof IBeanNextFocusableId) && tempParents.contains(i)) {
				nextFocusableElementId = null; // Nenhum destino necessario pois
												// a ORDEM e a mesma
				retorno = true;
				break;
			}
		}

		tempParents.clear();
		tempParents = null;

		return retorno;
	}

	static boolean validade(Component component) {
		return !(component instanceof BradescoPanel)
				&& !(component instanceof BradescoInternalPanel) && component != null;
	}

	public boolean isSameParent() {
		return sameParent;
	}

	public String getNextFocusableElementId() {
		return nextFocusableElementId;
	}
}
