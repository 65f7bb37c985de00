/*
 * Installs itself as a dialog's focus traversal policy and orders focus by a sorted list of the
 * accepted components under the dialog's BradescoPanel. The constructor walks the component tree
 * once, making Bradesco panels and internal frames into cycle roots under this policy and turning
 * next-focusable ids into explicit links. Traversal follows an explicit link when there is one;
 * otherwise it binary-searches the sorted list with the comparator. It skips disabled components
 * and nested cycle roots, and a visited set ends the search after one full turn. Every public
 * entry point marks the list dirty so it is rebuilt, and forward moves must also pass
 * acceptForward.
 */
package br.com.elnoza.core.ui.focusPolicies;

import br.com.elnoza.core.ui.beans.basedialog.BradescoDialog;
import br.com.elnoza.core.ui.beans.basic.BradescoTable;
import br.com.elnoza.core.ui.beans.containers.BradescoInternalPanel;
import br.com.elnoza.core.ui.beans.containers.BradescoPanel;
import br.com.elnoza.core.ui.beans.interfaces.IBeanNextFocusableId;
import br.com.elnoza.core.ui.beans.table.BradescoBasicTable;

import java.awt.Component;
import java.awt.Container;
import java.awt.FocusTraversalPolicy;
import java.awt.Window;
import java.awt.event.HierarchyEvent;
import java.awt.event.HierarchyListener;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.swing.JInternalFrame;
import javax.swing.JPanel;


public class BradescoFocusPolicy extends FocusTraversalPolicy implements IBradescoFocusPolicy, Serializable
{
  private static final long serialVersionUID = -4776441234432734484L;

  /**
   * Dialog this policy was built for; it resolves next-focusable ids and receives validation
   * messages.
   */
  private BradescoDialog dialog = null;
  
  /**
   * BradescoPanel whose subtree forms the focus list. It is set during the constructor's walk, and
   * the last one met in depth-first order wins.
   */
  private BradescoPanel panel = null;

  private Map<Object, Object> forwardMap = new HashMap<Object, Object>();

  private Map<Object, Object> backwardMap = new HashMap<Object, Object>();

  private Comparator<Component> comparator;

  /**
   * Components sorted by comparator, the order that every binary search here relies on; null until
   * first read.
   */
  private List<Component> cachedCycle = null;

  /**
   * When set, the next getCachedCycle call rebuilds the list.
   */
  private boolean dirtyCycle = true;


  public BradescoFocusPolicy(BradescoDialog bradescoDialog)
  {
    dialog = bradescoDialog;

    // This walk sets panel, which getCachedCycle needs, and it runs before the policy is installed
    // on the dialog.
    setFocusTraversalToCycles(bradescoDialog.getRootPane());

    dialog.setFocusTraversalPolicy(this);
    dialog.setFocusCycleRoot(true);
    dialog.setFocusable(true);

    comparator = new CycledPositionalComparator();

    // Showing, hiding or moving the root pane invalidates the cached focus cycle. It gets no event
    // for components added to or removed from the panels, so each traversal request rebuilds it too.
    dialog.getRootPane().addHierarchyListener(new HierarchyListener(){
		  public void hierarchyChanged(HierarchyEvent e){
		    dirtyCycle = true;
      }
    });
  }

  /**
   * Explicit links take precedence over positional order in both directions.
   */
  protected void setNextFocusableComponent(Object left, Object right) {
    forwardMap.put(left, right);
    backwardMap.put(right, left);
  }


  protected void unsetNextFocusableComponent(Object left, Object right) {
    forwardMap.remove(left);
    backwardMap.remove(right);
  }


  /**
   * Depth-first walk that prepares each container according to its type; the children of tables
   * are not entered.
   */
  private void setFocusTraversalToCycles(Container focusCycleRoot)
  {
    int count = focusCycleRoot.getComponentCount();

    for (int i = 0; i < count; i++)
    {
      Component c = focusCycleRoot.getComponent(i);

      if (c instanceof Container)
      {
        Container container = (Container)c;
        if((container instanceof BradescoInternalPanel) || (container instanceof BradescoPanel))
        {
          if(container instanceof BradescoPanel) panel = (BradescoPanel)container;
          
          // A panel that already has a policy of this family keeps it.
          if(!(container.getFocusTraversalPolicy() instanceof IBradescoFocusPolicy))
          {
            container.setFocusTraversalPolicy(this);
            container.setFocusCycleRoot(true);
            container.setFocusable(true);            
          }
        }
        else if(container instanceof IBeanNextFocusableId)
        {
          // The last focusable component inside this container is linked to the first focusable
          // one inside the bean with that id, or to the bean itself when it has none.
          String nextFocusableElementId = ((IBeanNextFocusableId)container).getNextFocusableElementId();

          if(nextFocusableElementId != null)
          {
            Object next = dialog.getBeanFromId(nextFocusableElementId);
            if((next != null) && (next instanceof Container))
            {
              Container nextContainer = (Container)next;
              Component left = BradescoBaseFocusPolicy.getLastFocusable(container);
              Component right = BradescoBaseFocusPolicy.getFirstFocusable(nextContainer);
              if(right == null)
                right = nextContainer;

              setNextFocusableComponent(left, right );
            }
          }
        }
        else if(container instanceof JInternalFrame)
        {
          container.setFocusTraversalPolicy(this);
          container.setFocusCycleRoot(true);
          container.setFocusable(true);
        }

        // Runs after the branches above, so an empty JPanel loses any cycle root status just given
        // to it.
        if((container instanceof JPanel) && (container.getComponentCount() == 0))
        {
          container.setFocusTraversalPolicy(null);
          container.setFocusCycleRoot(false);
          container.setFocusable(false);
        }

        // Tables manage focus of their own cells
        if(!(container instanceof BradescoTable) && !(container instanceof BradescoBasicTable))
        {
          setFocusTraversalToCycles(container);
        }
      }
    }
  }


  public Component getComponentBefore(Container focusCycleRoot, Component aComponent)
  throws IllegalArgumentException
  {
    if(focusCycleRoot == null || aComponent == null)
    {
      throw new IllegalArgumentException("focusCycleRoot and aComponent cannot be null");
    }

    if(!aComponent.isFocusCycleRoot(focusCycleRoot))
    {
      throw new IllegalArgumentException("focusCycleRoot is not a focus cyle root of aComponent");
    }

    dirtyCycle = true;
    // A fresh visited set per request; the recursive search uses it to stop once it returns to a
    // component it has already passed.
    Component componentBackward = getComponentBefore(focusCycleRoot, aComponent, new HashSet());

    // With no predecessor found, focus stays on the current component.
    if(componentBackward == null)
      return aComponent;
    else
      return componentBackward;
  }
  
  protected Component getComponentBefore(Container focusCycleRoot, Component aComponent, Set<Component> sanity)
	    throws IllegalArgumentException {

	    List cycle = getCachedCycle();
	    // Components already visited, to stop searching once the cycle wraps around
	    sanity.add(aComponent);

	    Component componentBackward = (Component) backwardMap.get(aComponent);

	    if (componentBackward == null) {
	      int index;
	      // No cycle yet (no accepted component): nothing can take focus.
	      if (cycle == null) return null;

	      try {
	        // The search is valid only because the list was sorted with this same comparator.
	        index = Collections.binarySearch(cycle, aComponent, comparator);
	      }
	      catch(ClassCastException e){
	        return null;
	      }

	      // A missing component gives -(insertion point) - 1, turned back into the insertion point
	      // here. Example with [A, B, C]: X sorting between A and B gives -2, so index 1, and the
	      // step below picks A. A itself gives 0, which wraps to 3 and picks C.
	      if(index < 0){
	        index = -index - 1;
	      }

	      if(index == 0) index = cycle.size();
	      index--;
	      componentBackward = (Component) cycle.get(index);
	    }

	    // Disabled components and nested cycle roots are skipped only while unvisited, so a cycle of
	    // only such components still ends.
	    if((!sanity.contains(componentBackward)) && ((!acceptEnabled(componentBackward)) ||
	        (componentBackward instanceof Container && ((Container)componentBackward).isFocusCycleRoot())))
	    {
	      componentBackward = getComponentBefore(focusCycleRoot, componentBackward, sanity);
	  }

	  return componentBackward;
  }

  public Component getComponentAfter(Container focusCycleRoot, Component aComponent)
    throws IllegalArgumentException
  {
    if(focusCycleRoot == null || aComponent == null)
    {
      throw new IllegalArgumentException("focusCycleRoot and aComponent cannot be null");
    }

    if(!aComponent.isFocusCycleRoot(focusCycleRoot))
    {
      throw new IllegalArgumentException("focusCycleRoot is not a focus cyle root of aComponent");
    }

	dirtyCycle = true;
	Component componentForward = getComponentAfter(focusCycleRoot, aComponent, new HashSet());
	// The move happens only if validation of the component being left passes; otherwise focus
	// stays. When no list exists the successor is null, and null is returned once validation
	// passes.
	if((aComponent != null) && (BradescoBaseFocusPolicy.acceptForward(aComponent, componentForward, dialog)) )
	  return componentForward;
    else
      return aComponent;
  }

  protected Component getComponentAfter(Container container, Component aComponent, Set<Component> sanity)
    throws IllegalArgumentException
  {
    List cycle = getCachedCycle();
    sanity.add(aComponent);

    Component componentForward = (Component) forwardMap.get(aComponent);

    if (componentForward == null) {
      int index;
      if (cycle == null) return null;
      try {
        index = Collections.binarySearch(cycle, aComponent, comparator);
      }
      catch(ClassCastException e)
      {
        return null;
      }
      // A missing component becomes its insertion point minus one, so the increment lands on the
      // first entry sorting after it. Example with [A, B, C]: X between A and B gives -2, so 0,
      // then B. C gives 2, then 3, which wraps to A.
      if(index < 0){
        index = -index - 2;
      }
      index++;
      if(index >= cycle.size()) index = 0;
      componentForward = (Component)cycle.get(index);
    }

    if((!sanity.contains(componentForward)) && ((!acceptEnabled(componentForward)) ||
        (componentForward instanceof Container && ((Container)componentForward).isFocusCycleRoot())))
    {
      componentForward = getComponentAfter(container, componentForward, sanity);
    }

    return componentForward;
  }

  /**
   * Used only while building the list. Disabled components stay in it, and traversal skips them
   * through acceptEnabled.
   */
  protected boolean accept(Component aComponent) {
    return BradescoBaseFocusPolicy.allowBradescoFocus(aComponent);
  }

  protected boolean acceptEnabled(Component aComponent)
  {
    return (aComponent != null) && (aComponent.isEnabled());
  }

  public Component getFirstComponent(Container focusCycleRoot)
    throws IllegalArgumentException
  {
    dirtyCycle = true;
    return getFirstComponent(focusCycleRoot, new HashSet());
  }


  protected Component getFirstComponent(Container focusCycleRoot, Set<Component> sanity)
    throws IllegalArgumentException
  {
    if (focusCycleRoot == null){
      throw new IllegalArgumentException("focusCycleRoot cannot be null");
    }

    // The first component is the successor of the root itself, kept only if there is one and it
    // lies inside this root's cycle.
    Component firstComponent = getComponentAfter(focusCycleRoot, focusCycleRoot, sanity);

    if(firstComponent != null && isFromFocusCycle(focusCycleRoot, firstComponent))
      return firstComponent;
    else
      return null;
  }

  public Component getLastComponent(Container focusCycleRoot)
    throws IllegalArgumentException
  {
    dirtyCycle = true;
    return getLastComponent(focusCycleRoot, new HashSet());
  }


  protected Component getLastComponent(Container container, Set<Component> sanity)
    throws IllegalArgumentException
  {
    if (container == null){
      throw new IllegalArgumentException("focusCycleRoot cannot be null");
    }

    List cycle = getCachedCycle();
    if (cycle == null) return null;

    int index;
    try {
      index = Collections.binarySearch(cycle, container, comparator);
    }
    catch(ClassCastException e)
    {
      return null;
    }
    if(index < 0) index = -index - 1;
    // A root sorted after every component of its cycle wraps to the first.
    if(index >= cycle.size()) index = 0;

    Component aComponent = (Component)cycle.get(index);
    aComponent = getComponentAfter(container, container, sanity);
    Component lastComponent = aComponent;
    
    // Walks forward from the root's successor while components stay inside this root's cycle. It
    // stops once a component repeats, after the list wraps, and keeps the last one seen.
    while(aComponent != null && isFromFocusCycle(container, aComponent) && (!sanity.contains(aComponent)))
    {
      lastComponent = aComponent;
      aComponent = getComponentAfter(container, aComponent, sanity);
    }

    return lastComponent;
  }

  /**
   * Climbs parents until it reaches container. Meeting an internal frame or a window first, or
   * running out of parents, means the component belongs to another cycle.
   */
  private boolean isFromFocusCycle(Container container, Component aComponent)
  {
    Container parent = aComponent.getParent();
    if(parent == container)
    {
      return true;
    }
    else if(parent != null )
    {
      if(parent instanceof JInternalFrame || parent instanceof Window)
    	  return false;
      else
    	  return isFromFocusCycle(container,parent);
    }
    else return false;
  }

  /**
   * Internal frames are answered through their root pane.
   */
  public Component getDefaultComponent(Container focusCycleRoot)
    throws IllegalArgumentException
  {
    if(focusCycleRoot instanceof JInternalFrame)
      return getFirstComponent(((JInternalFrame)focusCycleRoot).getRootPane());
    else
      return getFirstComponent(focusCycleRoot);
  }

  public Component getInitialComponent(JInternalFrame frame)
    throws IllegalArgumentException
  {
    return getDefaultComponent(frame);
  }

  /**
   * The root is removed so it is never returned as a member of its own list.
   */
  private void enumerateAndSortCycle(
    Container focusCycleRoot,
    List<Component> cycle,
    Map defaults)
  {
    enumerateCycle(focusCycleRoot, cycle);

    cycle.remove(focusCycleRoot);
    Collections.sort(cycle, comparator);
  }

  private void enumerateCycle(
    Container container,
    List<Component> cycle)
  {
    // A hidden container prunes its whole subtree.
    if (!container.isVisible()) {
      return;
    }

    // A container joins the list itself when accepted and placed under some focus cycle root.
    if(accept(container) && container.getFocusCycleRootAncestor() != null)
      cycle.add(container);

    Component[] components = container.getComponents();
    Component comp;

    for (int i=0; i<components.length; i++)
    {
      comp = components[i];

      if (comp instanceof Container){
        enumerateCycle((Container)comp, cycle);
      }
      else if (accept(container)) {
        // Non-container children are added when their parent container is accepted; they are not
        // tested themselves.
        cycle.add(comp);
      }
    }
  }

  private List<Component> getCachedCycle()
  {
    if (cachedCycle == null){
      cachedCycle = new ArrayList<Component>();
    }
    // The cycle is rebuilt anew when empty or marked dirty. An empty rebuild keeps
    // the last cycle (null when there is none yet) and leaves the dirty flag set, so the next
    // call retries.
    if (cachedCycle.size() == 0 || dirtyCycle)
    {
      List<Component> cycle = new ArrayList<Component>();
      // Always enumerates from panel, whatever root the caller asked about.
      enumerateAndSortCycle(panel, cycle, null);
      if(cycle.size() == 0) return cachedCycle.size() == 0 ? null : cachedCycle;

      cachedCycle = cycle;
      dirtyCycle = false;
    }

    return cachedCycle;
  }

}
