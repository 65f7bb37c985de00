package br.com.elnoza.core.ui.focusPolicies;

import br.com.elnoza.core.ui.beans.basedialog.BradescoDialog;
import br.com.elnoza.core.ui.beans.helper.BeansHelper;
import br.com.elnoza.core.ui.beans.helper.Constants;
import br.com.elnoza.core.ui.beans.interfaces.IComplex;
import br.com.elnoza.core.windowengine.ModalWindowGlassPane;

import java.awt.Component;
import java.awt.Container;
import java.awt.FocusTraversalPolicy;
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

import javax.swing.JInternalFrame;
import javax.swing.LayoutFocusTraversalPolicy;

/**
 * Classe para implementar a política de foco, controlando os componentes referenciados no form, e não no frame, também controla a ordem de foco de componentes que são alterados em runtime (por exemplo desabilitados e depois habilitados novamente).
 */
public class BradescoFocusTraversalPolicy extends LayoutFocusTraversalPolicy {

    private static final long serialVersionUID = 1L;

    private ComponentsManager manager;

    /**
     * Private so that every policy comes from getInstance. Each policy owns one manager, and
     * getDialog finds the dialog by looking this instance up in the static policy map.
     */
    private BradescoFocusTraversalPolicy(ComponentsManager manager) {
        this.manager = manager;
    }

    public static FocusTraversalPolicy getInstance(ComponentsManager manager) {
        return new BradescoFocusTraversalPolicy(manager);
    }

    /**
     * Clears the manager's list and drops the reference. After this, getListComponents returns an
     * empty list, so the first and last lookups return null.
     */
    protected void finalize() throws Throwable {
        manager.finalize();
        manager = null;

        super.finalize();

    }

    /**
     * Obtem a lista de componentes que estao sendo controlados.
     * 
     * @return List com todos os componentes controlados, a lista retornada eh uma copia da lista original, e quaisquer alteracoes sobre esta nao refletem sobre a lista prorpiamente dita.
     */
    protected final List<Container> getListComponents() {
        return getListComponents(true);
    }

    /**
     * Obtem a lista de componentes.
     * 
     * @param controlledList when true obtem lista de componentes do diretorio controlledList, caso contrario o diretorio referencedList.
     * @return List com todos os componentes controlados, a lista retornada eh uma copia da lista original, e quaisquer alteracoes sobre esta nao refletem sobre a lista propriamente dita.
     */
    protected final List<Container> getListComponents(boolean controlledList) {
        if (manager == null) {
            return new ArrayList<Container>();
        }

        return controlledList ? manager.getControlledList() : manager.getReferencedList();
    }

    /**
     * Usa o nextFocusableElementId do ParentalControl para identificar qual o próximo elemento.
     */
    private Component accept(Component component, Component nextComponent, boolean afterSequence) {
        // The positional next component stands unless the two components have different parents
        // and the control reports a non-empty next focusable element id.
        ParentalControl control = new ParentalControl(component, nextComponent);

        if (control.isSameParent() || "".equals(control.getNextFocusableElementId()) || control.getNextFocusableElementId() == null) {
            return nextComponent;
        }

        Container nextFocusable = (Container) ComponentsManager.getDialog(this).getBeanFromId(control.getNextFocusableElementId());

        // For a complex bean, focus goes to the first of its inner components that is in the
        // controlled list. If none of them can take focus, traversal continues after its last
        // inner component.
        if (nextFocusable instanceof IComplex) {
            List<Container> tempList = new Vector<Container>();

            ((IComplex) nextFocusable).populateComponentsList(tempList);

            List<Container> controlledList = manager.getControlledList();

            for (Container container : tempList) {
                if (controlledList.contains(container)) {
                    int indexOf = controlledList.indexOf(container);
                    return controlledList.get(indexOf);
                }
            }

            Container containerTemp = tempList.get(tempList.size() - 1);

            return getComponentAfter(null, containerTemp);
        } else {
            return nextComponent;
        }
    }

    /**
     * Define o componente como activeFocusableComponent do dialog.
     */
    private void setActiveFocusableComponent(Component component) {
        // A ModalWindowGlassPane is never recorded as the dialog's active focusable component.
        if (component != null && !(component instanceof ModalWindowGlassPane)) {
            ComponentsManager.getDialog(this).setActiveFocusableComponent(component);
        }
    }

    /**
     * Valida próximo objeto
     * 
     * @param aContainer
     * @param aComponent
     * @return
     */
    private Component validateNext(Container aContainer, Component aComponent) {
        if (aComponent == null) {
            return null;
        }

        // A visible modal glass pane keeps focus on itself, so tab cannot move past it while it is
        // shown.
        if (aComponent instanceof ModalWindowGlassPane && aComponent.isVisible()) {
            return aComponent;
        }

        Component component = null;

        List<Container> listComponents = getListComponents(true);

        if (listComponents.isEmpty()) {
            return null;
        }

        // The next entry in the controlled list. At the end, politicaFoco 0 wraps to index 0 and
        // any other value stays on the last entry. With 4 entries, index 3 gives nextIndex 4,
        // which then becomes 0 or 3.
        if (listComponents.contains(aComponent)) {
            int nextIndex = listComponents.indexOf(aComponent) + 1;

            if (nextIndex == listComponents.size()) {
                if (ComponentsManager.getDialog(this).getPoliticaFoco() == Constants.CIRCULAR) {
                    nextIndex = 0;
                } else {
                    nextIndex = listComponents.size() - 1;
                }
            }

            Container nextContainer = listComponents.get(nextIndex);

            component = accept(aComponent, nextContainer, true);
        } else {
            // A component that cannot take focus now is looked up in the full referenced list. The
            // search moves forward until it reaches an entry that is in the controlled list. A
            // component absent from both lists gives indexOf -1, so the search starts at entry 0.
            List<Container> listaReferencia = getListComponents(false);

            if (listaReferencia.size() > 0) {
                int nextIndex = listaReferencia.indexOf(aComponent) + 1;

                if (nextIndex >= listaReferencia.size()) {
                    if (ComponentsManager.getDialog(this).getPoliticaFoco() == Constants.CIRCULAR) {
                        nextIndex = 0;
                    } else {
                        return listComponents.get(listComponents.size() - 1);
                    }
                }

                Container nextContainer = listaReferencia.get(nextIndex);
                if (!listComponents.contains(nextContainer)) {
                    component = validateNext(aContainer, nextContainer);
                } else {
                    component = nextContainer;
                }
            }
        }

        return component;
    }

    /**
     * Obtem o gerenciador de componentes associado a esta politica
     * 
     * @return
     */
    public final ComponentsManager getComponentsManager() {
        return manager;
    }

    /**
     * Retorna o componente posterior a este.
     * 
     * @param aContainer
     * @param aComponent
     * @return
     */
    public Component getComponentAfter(Container aContainer, Component aComponent) {

        // The dialog is told about the move before the target is computed. getComponentBefore
        // records 5 where this records 1.
        BradescoDialog dialog = ComponentsManager.getDialog(this);

        if (dialog != null) {
            dialog.setLastMoveFocus(1);
            dialog.setFocusOn(4);
        }

        Component component = validateNext(aContainer, aComponent);

        if (component != null) {
            setActiveFocusableComponent(component);
        }

        // This is called even when no target was found, so the helper can receive a null next
        // component.
        BeansHelper.setNextComponentToVerify(aComponent, component);

        return component;
    }

    /**
     * Retorna o componente anterior a este.
     * 
     * @return
     */
    public Component getComponentBefore(Container aContainer, Component aComponent) {
        BradescoDialog dialog = ComponentsManager.getDialog(this);

        if (dialog != null) {
            dialog.setLastMoveFocus(5);
            dialog.setFocusOn(4);
        }

        Component component = null;

        List<Container> listComponents = getListComponents(true);

        // As in validateNext: with nothing that can take focus there is no previous component
        // (the walk over the referenced list below would never reach one).
        if (listComponents.isEmpty()) {
            return null;
        }

        // The previous entry in the controlled list. At the start, politicaFoco 0 wraps to the
        // last entry and any other value stays on the first. With 4 entries, index 0 gives -1 + 4
        // = 3.
        if (listComponents.contains(aComponent)) {
            int previousIndex = getListComponents().indexOf(aComponent) - 1;

            if (previousIndex <= -1) {
                if (dialog.getPoliticaFoco() == Constants.CIRCULAR) {
                    previousIndex += getListComponents().size();
                } else {
                    previousIndex = 0;
                }
            }

            component = getListComponents().get(previousIndex);
        } else {
            // For a component that cannot take focus, the step back is taken from the referenced
            // entry after it. The result is normally the controlled component before the original
            // position. Here the end always wraps to 0, whatever politicaFoco is.
            List<Container> listaReferencia = getListComponents(false);

            if (listaReferencia.size() > 0) {
                int nextIndex = listaReferencia.indexOf(aComponent) + 1;

                if (nextIndex == listaReferencia.size()) {
                    nextIndex = 0;
                }

                Container nextContainer = listaReferencia.get(nextIndex);
                component = getComponentBefore(aContainer, nextContainer);
            }
        }

        if (component != null) {
            setActiveFocusableComponent(component);
        }

        BeansHelper.setNextComponentToVerify(aComponent, component);

        return component;
    }

    /**
     * Retorna o primeiro componente do formulario.
     * 
     * @param aContainer
     * @return
     */
    public Component getFirstComponent(Container aContainer) {
        // First and last come from the filtered, sorted controlled list, so hidden, disabled or
        // read-only components are never returned.
        if (getListComponents().size() == 0) {
            return null;
        }
        return getListComponents().get(0);
    }

    /**
     * Retorna o último componente do formulario.
     * 
     * @param aContainer
     * @return
     */
    public Component getLastComponent(Container aContainer) {
        if (getListComponents().size() == 0) {
            return null;
        }
        return getListComponents().get(getListComponents().size() - 1);
    }

    /**
     * Retorna o componente que recebe o foco inicialmente no formulario.
     * 
     * @param aContainer
     * @return
     */
    public Component getDefaultComponent(Container aContainer) {
        return getFirstComponent(aContainer);
    }

    /**
     * Obtem o componente inicial
     * 
     * @param frame frame para iniciar a obtencao do componente
     * @return componente inicial
     */
    public Component getInitialComponent(JInternalFrame frame) {
        // The default component also becomes the dialog's active focusable component when it is
        // not null.
        Component defaultComponent = this.getDefaultComponent(frame.getContentPane());

        setActiveFocusableComponent(defaultComponent);

        return defaultComponent;
    }

}
