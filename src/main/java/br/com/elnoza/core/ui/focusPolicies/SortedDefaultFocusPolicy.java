package br.com.elnoza.core.ui.focusPolicies;

import br.com.elnoza.core.aq.service.ILogManager;
import br.com.elnoza.core.ui.beans.basedialog.BradescoDialog;
import br.com.elnoza.core.ui.beans.interfaces.IBeanNextFocusableId;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.swing.JComponent;
import javax.swing.SwingUtilities;

/**
 * Pre-ordena os componentes a serem focados utilizando o SimplePositionalComparatorYX.
 *
 */
public class SortedDefaultFocusPolicy extends BradescoBaseFocusPolicy {

	/** Serializable */
	private static final long serialVersionUID = 6342451052243122377L;

	/**
	 * Dialogo cujo foco e controlado.
	 */
	private BradescoDialog dialog = null;
		
	/**
	 * Raiz do ciclo de foco padrao.
	 */
	private Container defaultCycle = null;
	
	/**
	 * Construtor com parametros
	 * @param bradescoDialog bradescoDialog
	 */
	public SortedDefaultFocusPolicy(final BradescoDialog bradescoDialog) {
		// dialog must be set before initialize, because collecting the components resolves ids
		// through it.
		dialog = bradescoDialog;
		initialize(bradescoDialog);
	}
	
	/**
	 * Define o componentes para navegação
	 * @param bradescoDialog bradescoDialog
	 */
	private void initialize(final BradescoDialog bradescoDialog) {
		
		// The root pane becomes the cycle root, and both it and the dialog use this policy.
		Container rootPane = bradescoDialog.getRootPane();
		rootPane.setFocusCycleRoot(true);
		rootPane.setFocusTraversalKeysEnabled(true);
		rootPane.setFocusTraversalPolicy(this);
		bradescoDialog.setFocusTraversalPolicy(this);
		
		setFocusableComponents(rootPane);
		
	}
	
	/**
	 * Define os componentes para navegação da tela
	 * @param rootPane rootPane
	 */
	@SuppressWarnings("unchecked")
	private void setFocusableComponents(final Container rootPane) {
		// Set first, because organize keys the overall first and last components on it.
		defaultCycle = rootPane;

		/* 
		 * O componente chave é o próximo componentes destinos serão associados 
		 * as entradas do Map.
		 */
		Map nextFocusables = new HashMap();	
		Map bradescoFocusables = new HashMap();	
		List componentList = new ArrayList();	
		
		// Recupera os componentes que devem ser focados
		setFocusableComponents(rootPane, componentList, nextFocusables, bradescoFocusables);
		
		// Ordena os componentes
		Comparator comparator = new SimplePositionalComparatorYX(componentList);
		// Sorting must come before organize, because forward links follow list order.
		Collections.sort(componentList, comparator);
		
		organize(componentList, nextFocusables, bradescoFocusables);
		
	}
	
	/**
	 * definir os componentes que devem ser focados.
	 * @param container container 
	 * @param components components
	 * @param nextFocusables map de componentes prócimos para foco
	 * @param bradescoFocusables mapa de componentes que seram exclídos do ciclo 
	 * de foco.
	 */
	@SuppressWarnings("unchecked")
	private void setFocusableComponents(final Container container, final List components, 
			final Map nextFocusables, final Map bradescoFocusables) {
		
		if(container == null) {
			return;
		}
		
		int componentCount = container.getComponentCount();
		for(int i = 0; i < componentCount; i++) {
			Component child = container.getComponent(i);
			if(child == null) {
				continue;
			}

			// first starts at the most recent collected component (0 if none) and becomes the
			// child's own index when the child joins the list.
			int first = components.size()-1;
			if (first < 0 ) {
				first = 0;
			}
			
			// Only focusable JComponents join the traversal list.
			if(child.isFocusable() && child instanceof JComponent) {
				components.add(child);
				first = components.size()-1;
			}

			if(child instanceof Container) {
				Container focusCycle = (Container) child;
				// Recursion appends the subtree, so first..last spans the child and its
				// descendants; nested containers stop being cycle roots and defer to this policy.
				setFocusableComponents(focusCycle, components, nextFocusables, bradescoFocusables);
				((Container) child).setFocusCycleRoot(false);
				((Container) child).setFocusTraversalPolicy(this);

				int last = components.size()-1;
				
				// Ajusta o componente para foco, caso o componentes comportando o ciclo de focus, não tenha foco.
				super.setFirstComponent(focusCycle, components.get(first));
				super.setLastComponent(focusCycle, components.get(last));
			}
			
			if (child instanceof IBeanNextFocusableId) {
				String nextFocusableElementId = ((IBeanNextFocusableId)child).getNextFocusableElementId();
				int last = components.size()-1;
				
				// Keys in nextFocusables are components whose sequential successor organize
				// replaces; values are the new successors.
				if ((nextFocusableElementId != null) && (last >= 0 )) {
					
					Component nextFocusable = 
						(Component) dialog.getBeanFromId(nextFocusableElementId);
					// If the target already has a redirect, that redirect moves to the last
					// component collected, so the target itself is not redirected.
					Component oFirst = (Component) nextFocusables.get(nextFocusable);
					
					// Aqui pode ocorrer um ciclo de foco, o componente utilizado como destino pelo FOCUS
					// esta enderençado para o primeiro ou outro componentes destinos.
					// Atribui o valor atual, desfaz o destino anterior.
					
					if (oFirst != null) {
						nextFocusables.remove(nextFocusable);
						nextFocusables.put(components.get(last), oFirst);
					}
					else {
						nextFocusables.put(components.get(last), nextFocusable);
					}
					
				}
				
				// Se estiver dentro dos limites da lista de componentes
				// Ajusta o ciclo de componentes para o foco, desconsiderando os componentes filhos.
				
				if ((first < components.size()) && (last < components.size()) && (first >= 0 ) && (last >= 0 )) 
					bradescoFocusables.put(components.get(first), components.get(last));
				
			}
					
		}
	}

	/**
	 * Organiza o fluxo de componentes para navegação no FORM.
	 * @param componentList  lista de componentes ordenandas
	 * @param nextFocusables componentes destinos
	 * @param bradescoFocusables mapa de componente que geram ciclo de foco.
	 */
	private void organize(final List componentList, final Map nextFocusables, 
			final Map bradescoFocusables) {
		
		// An empty list leaves no links and no first or last component for defaultCycle.
		if (componentList.size() <= 0) 
			return;

		// Links each component to the next in screen order; the last one gets no successor here.
		for (int i = 1; i < componentList.size(); i++) {
			super.setNextFocusableComponent(componentList.get(i - 1), componentList.get(i));
		}

		// Redirects run after the sequential chain; the old forward link is unset before the new
		// one is set.
		Iterator iter = nextFocusables.keySet().iterator();
		while (iter.hasNext()) {
			Component source = (Component) iter.next();
			Component target = (Component) nextFocusables.get(source);
			if (target != null) {
				Component oldTarget = (Component) getForwardMap().get(source);
				super.unsetNextFocusableComponent(source, oldTarget);
				super.setNextFocusableComponent(source, target);
			}
		}
		
		// inicializa o componente para realizar o ciclo de foco quando chegar ao fim ou inicio da lista de componentes.
		if (componentList.size() > 0) {
			super.setFirstComponent(defaultCycle, componentList.get(0));
			super.setLastComponent(defaultCycle, componentList.get(componentList.size() - 1));
		}

		return;
	}

	/**
	 * @see java.awt.FocusTraversalPolicy#getComponentAfter(java.awt.Container, java.awt.Component)
	 * @param focusCycleRoot focusCycleRoot
	 * @param aComponent aComponent
	 * @return Component
	 * @throws IllegalArgumentException IllegalArgumentException
	 */
	public Component getComponentAfter(final Container focusCycleRoot, 
		final Component aComponent) throws IllegalArgumentException {
		
		// IllegalArgumentException for invalid arguments follows the FocusTraversalPolicy
		// contract.
		if ((focusCycleRoot == null) || (!focusCycleRoot.isFocusCycleRoot())) {
			throw new IllegalArgumentException("focusCycleRoot");
		}
		
		if ((aComponent == null) || (!SwingUtilities.isDescendingFrom(aComponent, focusCycleRoot))){
			throw new IllegalArgumentException("aComponent");//$NON-NLS-0$
		}
		
		// The successor is moved past components that allowBradescoFocus rejects.
		Component componentForward = ensureForwardFocus((Component)getForwardMap().get(aComponent));

		if (BradescoBaseFocusPolicy.acceptForward(aComponent, componentForward, dialog)) { 
			if (componentForward != null) {
				return componentForward;
			}
			// With no successor (the last component), focus stays where it is: no cycle.
			return aComponent;
		}
		// If acceptForward refuses, focus stays where it is.
		return aComponent;
	}

	/**
	 * @see java.awt.FocusTraversalPolicy#getComponentBefore(java.awt.Container, java.awt.Component)
	 * @param focusCycleRoot focusCycleRoot
	 * @param aComponent aComponent
	 * @return Component
	 * @throws IllegalArgumentException IllegalArgumentException
	 */
	public Component getComponentBefore(final Container focusCycleRoot, 
			final Component aComponent)  throws IllegalArgumentException {
		
		if ((focusCycleRoot == null) || (!focusCycleRoot.isFocusCycleRoot())) {
			throw new IllegalArgumentException("focusCycleRoot");
		}
		
		if ((aComponent == null) || (!SwingUtilities.isDescendingFrom(aComponent, focusCycleRoot))){
			throw new IllegalArgumentException("aComponent");//$NON-NLS-0$
		}
		
		// Moving back from the first component of defaultCycle keeps focus in place; it never
		// wraps to the last.
		if (acceptBefore(focusCycleRoot, aComponent)) {
			Component backwardComponent = ensureBackwardFocus((Component)getBackwardMap().get(aComponent));	
			if (backwardComponent != null) {
				return backwardComponent;						
			}
		}
		
		return aComponent;
	}

	/**
	 * indica se pode aceitar o componente como principal.
	 * @param focusCycleRoot focusCycleRoot
	 * @param aComponent aComponent
	 * @return se aceita ou não
	 */
	private boolean acceptBefore(final Container focusCycleRoot, final Component aComponent) {
		if(getFirstComponent(defaultCycle) != aComponent) {
			return true;
		}
		return false;
	}

	/**
	 * @see java.awt.FocusTraversalPolicy#getDefaultComponent(java.awt.Container)
	 * @param focusCycleRoot focusCycleRoot
	 * @return Component
	 * @throws IllegalArgumentException IllegalArgumentException
	 */
	public Component getDefaultComponent(final Container focusCycleRoot) throws IllegalArgumentException {
		if (focusCycleRoot == null) {
			throw new IllegalArgumentException("focusCycleRoot");
		}
		
		if ((focusCycleRoot instanceof Window) && (!focusCycleRoot.isFocusable())) {
			return null;
		}		
		return getFirstComponent(focusCycleRoot);
	}

	/**
	 * @see java.awt.FocusTraversalPolicy#getFirstComponent(java.awt.Container)
	 * @param focusCycleRoot focusCycleRoot
	 * @return Component
	 * @throws IllegalArgumentException IllegalArgumentException
	 */
	public Component getFirstComponent(final Container focusCycleRoot) throws IllegalArgumentException {
		// The argument is ignored; first and last always come from defaultCycle.
		return ensureForwardFocus(super.getFirstComponent(defaultCycle));
	}

	/**
	 * @see java.awt.FocusTraversalPolicy#getLastComponent(java.awt.Container)
	 * @param focusCycleRoot focusCycleRoot
	 * @return Component
	 * @throws IllegalArgumentException IllegalArgumentException
	 */
	public Component getLastComponent(final Container focusCycleRoot) throws IllegalArgumentException {
		return ensureBackwardFocus(super.getLastComponent(defaultCycle));
	}
	
	/**
	 * assegura que pode ser receptor do foco para frente.
	 * @param forwardComponent forwardComponent
	 * @return componente que pode receber o foco.
	 */
	private Component ensureForwardFocus(final Component forwardComponent) {
		return ensureFocus(forwardComponent, getForwardMap());
	}
	
	/**
	 * assegura que pode ser receptor do foco para traz.
	 * @param backwardComponent backwardComponent
	 * @return componente que pode receber o foco.
	 */
	private Component ensureBackwardFocus(final Component backwardComponent) {
		return ensureFocus(backwardComponent, getBackwardMap());		
	}	

	/**
	 * Asegura que o componente trata o foco.
	 * @param aComponent aComponent
	 * @param components Maop de componentes.
	 * @return Componente que trata o foco.
	 */
	private Component ensureFocus(final Component aComponent, final Map components) {
		// Follows links in the given map until a component is allowed; returns null for null
		// input, a loop, or a chain with no allowed component.
		if (aComponent != null) {
			Set sanity = new HashSet();
			
			Component current = aComponent;
			boolean allow = allowBradescoFocus(current) ;
			
			// sanity stops cycles, e.g. A->B->A with both refused visits A and B, meets A again,
			// logs and returns null.
			while (!sanity.contains(current) && !allow) {
				sanity.add(current);
				current = (Component) components.get(current);
				allow = allowBradescoFocus(current) ;
			}
			if (sanity.contains(current)) {
				if (dialog != null) {
					dialog.getServiceProvider().getLogManager().write(this, ILogManager.WARNING,
							new StringBuilder("Ciclo de Foco no Componente = ").append(current).append(
							", na tela = ").append(dialog).toString());
				}
				
				return null;
			}
			if(!allow) {
				return null;
			}
			return current;
		}
		return null;		
	}
}
