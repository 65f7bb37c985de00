package br.com.elnoza.core.ui.focusPolicies;

import br.com.elnoza.core.ui.beans.bancarios.BradescoAddressPanel;
import br.com.elnoza.core.ui.beans.basedialog.BradescoDialog;
import br.com.elnoza.core.ui.beans.basedialog.BradescoPanelBotoneraButtonsPanel;
import br.com.elnoza.core.ui.beans.containers.BradescoInternalPanel;
import br.com.elnoza.core.ui.beans.containers.BradescoPanel;
import br.com.elnoza.core.ui.beans.helper.Constants;
import br.com.elnoza.core.ui.beans.interfaces.IBeanDialog;
import br.com.elnoza.core.ui.beans.interfaces.IBeanEditable;
import br.com.elnoza.core.ui.beans.interfaces.IBeanNextFocusableId;
import br.com.elnoza.core.ui.beans.interfaces.IComplex;
import br.com.elnoza.core.ui.beans.interfaces.IRuntimeModifiableBean;
import br.com.elnoza.core.ui.beans.table.BradescoBasicTable;

import java.awt.Component;
import java.awt.Container;
import java.awt.FocusTraversalPolicy;
import java.awt.Point;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Set;
import java.util.Vector;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JViewport;
import javax.swing.text.JTextComponent;

/**
 * Holds the containers of one dialog that take part in tab traversal, plus a static map from
 * content pane to its policy. The list keeps insertion order; traversal order comes from sorting a
 * copy on every request.
 */
public class ComponentsManager {

    /**
     * Selects ZPanelOrder; both public list getters use it.
     */
    private static final int ORDER_TYPE = Constants.Z_PANEL_ORDER;

    private List<Container> containerList = new Vector<Container>();

    /**
     * This map is shared by all dialogs. createHandler with clear set empties it for every dialog,
     * not only the new one.
     */
    private static HashMap<Container, FocusTraversalPolicy> panelPolicyMapping;

    /**
     * Superclasse das ordenacoes posicionais; cada subclasse define a ordem em definitionOrder.
     */

    private abstract class Order implements Comparator<Container> {

        final int FIRST = -1;

        final int SECOND = 1;

        final int EQUALS = 0;

        /**
         * Compara dois objetos por ordem posicional.
         * 
         * @param o1
         * @param o2
         * @return int de acordo com a ordem definida:
         * <ul>
         * <li>0 - iguais</li>
         * <li>1 - o1 vem depois de o2</li>
         * <li>-1 - o1 vem antes de o2</li>
         * </ul>
         */
        public int compare(Container o1, Container o2) {

            Point o1point = getLocation(o1);
            Point o2point = getLocation(o2);

            return definitionOrder(o1point.x, o1point.y, o2point.x, o2point.y);

        }

        /**
         * Components that are not showing sort last, with both coordinates set to
         * Integer.MAX_VALUE. The check is needed because getLocationOnScreen throws for a
         * component that is not showing. A table is measured from the container three levels up,
         * but the showing check is made on the table itself.
         */
        protected Point getLocation(Container c) {

            int x, y;

            if (c.isShowing()) {
                if (c instanceof BradescoBasicTable) { // se for uma tabela, ela está dentro do scrollPane, dentro do panel, dentro do basicTable
                    c = c.getParent().getParent().getParent();
                }
                x = c.getLocationOnScreen().x;
                y = c.getLocationOnScreen().y;
            } else {
                x = Integer.MAX_VALUE;
                y = Integer.MAX_VALUE;
            }

            return new Point(x, y);
        }

        protected abstract int definitionOrder(int o1x, int o1y, int o2x, int o2y);
    }

    /**
     * Classe que tem um atributo Order e esta manda verificar..
     */

    private class PositionalComponent implements Comparator<Container> {

        /** Ordenacao usada na comparacao. */
        private Order order;

        /**
         * Unknown order types fall back to NoOrder. Collections.sort is stable, so NoOrder keeps
         * the copied order.
         */
        public PositionalComponent(int orderType) {

            switch (orderType) {
                case Constants.COLUMN_ORDER: // coluna a coluna
                    order = new ColumnOrder();
                    break;
                case Constants.N_ORDER: // direcao norte
                    order = new NOrder();
                    break;
                case Constants.S_ORDER: // direcao sul
                    order = new SOrder();
                    break;
                case Constants.Z_ORDER: // cima para baixo
                    order = new ZOrder();
                    break;
                case Constants.Z_PANEL_ORDER:
                    order = new ZPanelOrder();
                    break;
                default:
                    order = new NoOrder(); // não compara a ordem
                    break;
            }
        }

        /**
         * Components with the same parent compare as equal. The stable sort then keeps their
         * insertion order, which follows the parent's child order. Others are placed by their
         * outermost bean, so every component of one bean takes the same place and the order stays
         * transitive.
         */
        public int compare(Container o1, Container o2) {
            // Se for do msm pai, nao tem pq ordenar.
            ParentalControl parental = new ParentalControl(o1, o2);
            if (!parental.isSameParent()) {
                return order.compare(getBean(o1), getBean(o2));
            }
            return 0;
        }

        /**
         * The outermost IBeanNextFocusableId holding c below its panel, as ParentalControl walks,
         * or c itself when there is none.
         */
        private Container getBean(Container c) {
            Container bean = c;
            for (Container p = c; ParentalControl.validade(p); p = p.getParent()) {
                if (p instanceof IBeanNextFocusableId) {
                    bean = p;
                }
            }
            return bean;
        }

    }

    private ComponentsManager() {
    }

    /**
     * Obtem um dialog através de uma polica.
     * 
     * @param policy
     * @return
     */
    public static BradescoDialog getDialog(FocusTraversalPolicy policy) {
        // Returns null when the policy is not registered or its key is not an IBeanDialog.
        if (panelPolicyMapping.containsValue(policy)) {
            Set<Container> keySet = panelPolicyMapping.keySet();
            for (Container key : keySet) {
                if (panelPolicyMapping.get(key).equals(policy)) {
                    if (key instanceof IBeanDialog) {
                        return (BradescoDialog) ((IBeanDialog) key).getDialog();
                    }
                }
            }
        }
        return null;
    }

    /**
     * The map is created on first use. Clearing it drops every registered policy, after which
     * getDialog returns null for the older ones.
     */
    public static ComponentsManager createHandler(Container parent, Container dialog, boolean clear) {
        if (panelPolicyMapping == null) {
            panelPolicyMapping = new HashMap<Container, FocusTraversalPolicy>();
        }

        if (clear) {
            panelPolicyMapping.clear();
        }

        return getManager(parent, dialog);
    }

    /**
     * FINALIZA A POLÍTICA DE FOCO DE UM COMPONENTE PAI
     * 
     * @param parent
     */
    public static void finalizeHandler(Container parent) {
        // The entry is removed before finalizing, so getDialog can no longer resolve this policy.
        // Any Throwable from finalization is ignored.
        FocusTraversalPolicy policy = panelPolicyMapping.remove(parent);
        if (policy != null && policy instanceof BradescoFocusTraversalPolicy) {
            try {
                ((BradescoFocusTraversalPolicy) policy).finalize();
            } catch (Throwable e) {
            }
        }
    }

    protected void finalize() throws Throwable {
        containerList.clear();
        containerList = null;

        super.finalize();

    }

    /**
     * Only the content pane is registered in the map. getDialog therefore works only when the
     * content pane implements IBeanDialog.
     */
    private static ComponentsManager getManager(Container contentPane, Container dialog) {

        ComponentsManager manager = null;

        manager = new ComponentsManager();

        FocusTraversalPolicy policy = BradescoFocusTraversalPolicy.getInstance(manager);

        // Content pane descendants are added first, so the button panel follows them in insertion
        // order.
        manager.populateComponentsManager(contentPane);

        // The dialog, content pane and button panel all become focus cycle roots sharing this one
        // policy and manager.
        dialog.setFocusTraversalPolicy(policy);
        if (!dialog.isFocusCycleRoot()) {
            dialog.setFocusCycleRoot(true);
        }

        if (!contentPane.isFocusCycleRoot()) {
            contentPane.setFocusCycleRoot(true);
        }

        // dialog must be of the type getDialog returns, or this cast fails.
        BradescoPanelBotoneraButtonsPanel botoesInferiores = ((BradescoDialog) dialog).getPanelBotonera();

        if (botoesInferiores != null) {

            manager.populateComponentsManager(botoesInferiores);

            botoesInferiores.setFocusTraversalPolicy(dialog.getFocusTraversalPolicy());
            if (!botoesInferiores.isFocusCycleRoot()) {
                botoesInferiores.setFocusCycleRoot(true);
            }

        }

        panelPolicyMapping.put(contentPane, policy);

        return manager;
    }

    /**
     * Obtem a lista de componentes contidos no container com o ordem de foco.
     * 
     * @return List com a lista de todos os componentes.  
     */
    public final List<Container> getReferencedList() {

        List<Container> list = null;

        synchronized (containerList) {
            // The copy is taken under the list's lock, so sorting never reorders containerList and
            // callers may change the returned list freely.
            list = (Vector) ((Vector) containerList).clone();

        }

        reordenate(list, ORDER_TYPE);

        return list;
    }

    /**
     * Obtem a lista de componentes contidos no container com o ordem de foco. Esta lista nao contem componentes themp ou enabled false.
     * 
     * @return List somente com os componentes que pode receber foco, de acordo com o padrão de funcionamento do TAB.
     */

    public final List<Container> getControlledList() {
        return getControlledList(ORDER_TYPE);
    }

    public List<Container> getControlledList(int orderType) {

        List<Container> list = null;

        synchronized (containerList) {
            list = (Vector) ((Vector) containerList).clone();

        }

        // validate returns true for entries to drop.
        for (Container c : containerList) {
            if (validate(c)) {
                list.remove(c);
            }
        }

        reordenate(list, orderType);

        return list;
    }

    private void reordenate(List<Container> list, int orderType) {
        Collections.sort(list, new PositionalComponent(orderType));
    }

    /**
     * Verifica se um container (componente) deve ser removido da lista de foco.
     * 
     * @param c
     * @return
     */
    public boolean validate(Container c) {

        // Returns true when the container must be left out of tab traversal. A container stays
        // only if it is visible, focusable, enabled, displayable and showing. Even then it is
        // dropped when an editable parent reports 0, when a runtime-modifiable parent reports
        // activated, visible or editable as 0, or when it is a non-editable text component.
        boolean toRemove = false;

        // Internal panels are always excluded; populateComponentsManager still adds their
        // children.
        if (c instanceof BradescoInternalPanel) {
            return true;
        }

        if (c.isVisible() && c.isFocusable() && c.isEnabled() && c.isDisplayable() && c.isShowing()) {
            if (c.getParent() instanceof IBeanEditable) {
                IBeanEditable beanEditable = (IBeanEditable) c.getParent();
                if (beanEditable.getEditable() == Constants.FALSE) {
                    toRemove = true;
                }
            }
        } else {
            toRemove = true;
        }

        if (c.getParent() instanceof IRuntimeModifiableBean) {

            IRuntimeModifiableBean modifiable = (IRuntimeModifiableBean) c.getParent();

            if (modifiable.getActivated() == Constants.FALSE) {
                toRemove = true;
            } else if (modifiable.getComponentVisible() == Constants.FALSE) {
                toRemove = true;
            } else if (modifiable.getEditable() == Constants.FALSE) {
                toRemove = true;
            }

        }

        if (c instanceof JTextComponent) {
            JTextComponent tc = (JTextComponent) c;
            if (!tc.isEditable()) {
                toRemove = true;
            }

        }

        return toRemove;
    }

    /**
     * Adiciona o componente em controle.
     * 
     * @param container
     * @return When the container is already present, not was possible to add this element, otherwise add returns TRUE.
     */
    public final boolean add(Container container) {
        // Duplicates are refused by equals. IComplex beans fill the list directly and do not pass
        // through here.
        if (containerList.contains(container)) {
            return false;
        }

        return containerList.add(container);

    }

    /**
     * Add all elements in the given list unless all of them are already present in the controlled list.
     * 
     * @param containers the list of components to include in the controlled focus.
     * @return false when all containers were already present, otherwise the result of adding them.
     */

    public final boolean add(List<Container> containers) {
        // If even one element is new, the whole list is appended as given, including elements
        // already held.
        if (containerList.containsAll(containers)) {
            return false;
        }

        return containerList.addAll(containers);
    }

    /**
     * Remove o container da relacao de componentes em controle.
     * 
     * @param container
     * @return
     */
    public final boolean remove(Container container) {

        if (!containerList.contains(container)) {
            return false;
        }

        return containerList.remove(container);
    }

    /**
     * Remove all elements in the given list only if all of them are in the controlled list.
     * 
     * @param containers list of components to remove
     * @return true if any element is removed, false otherwise.
     */

    public final boolean remove(List<Container> containers) {

        // Nothing is removed unless every element is present; removeAll then drops every
        // occurrence.
        if (!containerList.containsAll(containers)) {
            return false;
        }

        return containerList.removeAll(containers);
    }

    /** Popula a lista com os componentes filhos do container. */
    private final void populateComponentsManager(Container parent) {
        // Walks the tree depth first and adds each container before its children. A complex bean
        // that reports itself complex adds its own parts and is not descended into. One that
        // reports otherwise is neither added nor descended into.
        Component components[] = (Component[]) null;
        Container container;

        // The button panel goes through the loop as a one-element array holding itself.
        if (parent instanceof BradescoPanelBotoneraButtonsPanel) {
            components = new Component[1];
            components[0] = parent;
        } else {
            components = parent.getComponents();
        }

        int i = 0, len = components.length;
        for (; i < len; i++) {

            // Every child is cast to Container.
            container = (Container) components[i];

            if (container != null) {

                if (container instanceof IComplex) {
                    IComplex complex = (IComplex) container;
                    if (complex.isComplexComponent()) {
                        complex.populateComponentsList(containerList);
                    }

                } else {

                    add(container);
                    populateComponentsManager(container);
                }
            }
        }

    }

    public String toString() {
        StringBuffer buf = new StringBuffer(super.toString());
        buf.append('\n');

        buf.append('[');

        for (Container c : containerList) {
            buf.append(c.getClass().getSimpleName());
            buf.append(',');
        }

        if (buf.charAt(buf.length() - 1) == ',') buf.deleteCharAt(buf.length() - 1);

        buf.append(']');

        return buf.toString();
    }

    /**
     * Row by row: smaller y first, then smaller x. (50,10) comes before (10,20) because 10 < 20.
     */
    private class ZOrder extends Order {

        protected int definitionOrder(int o1x, int o1y, int o2x, int o2y) {
            if (o1y < o2y) {
                return FIRST;
            } else if (o1y == o2y) {
                if (o1x < o2x) {
                    return FIRST;
                } else if (o1x > o2x) {
                    return SECOND;
                }
            } else if (o1y > o2y) {
                return SECOND;
            }

            return EQUALS;
        }
    }

    /**
     * Fields inside different internal or address panels are ordered by the panels' positions, so
     * a panel's fields stay together. Inside one panel, or outside any, the components' own
     * positions decide. A table is compared through its inner table.
     */
    private class ZPanelOrder extends ZOrder {

        public int compare(Container o1, Container o2) {

            Point o1point = null;
            Point o2point = null;

            if (o1 instanceof BradescoBasicTable) {
                o1 = ((BradescoBasicTable) o1).getBradescoTable();
            }

            if (o2 instanceof BradescoBasicTable) {
                o2 = ((BradescoBasicTable) o2).getBradescoTable();
            }

            Container p1 = getParentPanel(o1);
            Container p2 = getParentPanel(o2);

            if ((p1 == null && p2 == null) || (p1 == p2)) {
                o1point = super.getLocation(o1);
                o2point = super.getLocation(o2);

            } else {

                if (p1 == null) {
                    p1 = o1;
                }

                if (p2 == null) {
                    p2 = o2;
                }

                // When one panel encloses the other, the component directly in the outer panel is
                // placed by its own position against the inner panel.
                if (isPanelParent(p1, p2)) {
                    p2 = o2;
                } else if (isPanelParent(p2, p1)) {
                    p1 = o1;
                }

                o1point = getLocation(p1);
                o2point = getLocation(p2);

            }

            return definitionOrder(o1point.x, o1point.y, o2point.x, o2point.y);

        }

        private boolean isPanelParent(Component c1, Component c2) {

            Component pai = c1.getParent();

            while (pai != null) {

                if (pai == c2) {
                    return true;
                }

                pai = pai.getParent();

            }

            return false;
        }

        /**
         * Obtem o ponto de localização do componente.
         */
        @Override
        protected Point getLocation(Container c) {

            int x, y;

            if (c.isShowing()) {
                x = c.getLocationOnScreen().x;
                y = c.getLocationOnScreen().y;
            } else {
                x = Integer.MAX_VALUE;
                y = Integer.MAX_VALUE;
            }

            return new Point(x, y);
        }

        /**
         * Obtem o componente pai
         * 
         * @param c
         * @return
         */
        private Container getParentPanel(Container c) {

            Container pai = c.getParent();

            if (pai == null) {
                return null;
            }

            if (pai instanceof BradescoInternalPanel || pai instanceof BradescoAddressPanel) {
                return pai;
            } else if (pai instanceof JScrollPane) {
                return getParentPanel(pai);
            } else if (pai instanceof JViewport) {
                return getParentPanel(pai);
            } else if (pai instanceof BradescoPanel) {
                return null;
            } else if (pai instanceof JPanel) {
                return getParentPanel(pai);
            }

            return null;

        }

    }

    /**
     * Smaller y first; on the same row, larger x first. (80,10) comes before (20,10).
     */
    private class SOrder extends Order {

        protected int definitionOrder(int o1x, int o1y, int o2x, int o2y) {
            if (o1y < o2y) {
                return FIRST;
            } else if (o1y == o2y) {
                if (o1x < o2x) {
                    return SECOND;
                } else if (o1x > o2x) {
                    return FIRST;
                }
            } else if (o1y > o2y) {
                return SECOND;
            }

            return EQUALS;
        }
    }

    /**
     * Column by column: smaller x first, then smaller y.
     */
    private class ColumnOrder extends Order {

        protected int definitionOrder(int o1x, int o1y, int o2x, int o2y) {
            if (o1x < o2x) {
                return FIRST;
            } else if (o1x == o2x) {
                if (o1y < o2y) {
                    return FIRST;
                } else if (o1y > o2y) {
                    return SECOND;
                }
            } else if (o1x > o2x) {
                return SECOND;
            }

            return EQUALS;
        }
    }

    /**
     * Larger x first, then smaller y. Columns run right to left, each one top to bottom.
     */
    private class NOrder extends Order {

        protected int definitionOrder(int o1x, int o1y, int o2x, int o2y) {
            if (o1x < o2x) {
                return SECOND;
            } else if (o1x == o2x) {
                if (o1y < o2y) {
                    return FIRST;
                } else if (o1y > o2y) {
                    return SECOND;
                }
            } else if (o1x > o2x) {
                return FIRST;
            }

            return EQUALS;
        }
    }

    /**
     * Every pair is equal, so the stable sort keeps insertion order.
     */
    private class NoOrder extends Order {

        protected int definitionOrder(int o1x, int o1y, int o2x, int o2y) {

            return EQUALS;
        }
    }
}
