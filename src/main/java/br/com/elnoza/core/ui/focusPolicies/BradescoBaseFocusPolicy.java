/*
 * Shared base for this package's focus policies: it keeps explicit successor and predecessor links
 * between components, plus a first and last component for each focus cycle root. It also offers
 * static helpers that the concrete policies call. These helpers find the bean or bean group that
 * owns a component by walking up its parents, decide which components may take focus, and find the
 * first and last focusable descendants of a container. acceptForward runs field and group
 * validation before focus may move on. The traversal methods getComponentAfter, getComponentBefore
 * and getDefaultComponent are left to subclasses.
 */
package br.com.elnoza.core.ui.focusPolicies;

import br.com.elnoza.core.aq.exceptions.EventException;
import br.com.elnoza.core.ui.beans.containers.BradescoInternalPanel;
import br.com.elnoza.core.ui.beans.containers.BradescoPanel;
import br.com.elnoza.core.ui.beans.helper.BeansHelper;
import br.com.elnoza.core.ui.beans.helper.Constants;
import br.com.elnoza.core.ui.beans.interfaces.IBeanDialog;
import br.com.elnoza.core.ui.beans.interfaces.IBeanEditable;
import br.com.elnoza.core.ui.beans.interfaces.IBeansBradescoDialog;
import br.com.elnoza.core.ui.beans.interfaces.IValidableBean;
import br.com.elnoza.core.ui.beans.interfaces.IValidableBeanGroup;
import br.com.elnoza.core.ui.beans.verifiers.BradescoBeanVerifyException;

import java.awt.Component;
import java.awt.Container;
import java.awt.FocusTraversalPolicy;
import java.awt.Panel;
import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

import javax.swing.Box;
import javax.swing.JComponent;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JLayeredPane;
import javax.swing.JPanel;
import javax.swing.JRootPane;
import javax.swing.JScrollPane;
import javax.swing.JSpinner;
import javax.swing.JTable;
import javax.swing.JViewport;

public abstract class BradescoBaseFocusPolicy extends FocusTraversalPolicy implements IBradescoFocusPolicy, Serializable
{
  /**
   * Explicit successor links set through setNextFocusableComponent, keyed by the component that
   * focus leaves.
   */
  private HashMap<Object, Object> forwardMap = new HashMap<Object, Object>();

  /**
   * Inverse of forwardMap: each link target maps back to its source, so backward traversal follows
   * the same link.
   */
  private HashMap<Object, Object> backwardMap = new HashMap<Object, Object>();

  /**
   * First component registered for each focus cycle root; read back only when the queried
   * container is itself a cycle root.
   */
  private HashMap<Container, Object> firstComponents = new HashMap<Container, Object>();

  private HashMap<Container, Object> lastComponents = new HashMap<Container, Object>();


	/**
	 * Records the link in both directions, so moving back from right lands on left; a repeated
	 * left or right replaces the earlier entry in that one map only.
	 */
	protected void setNextFocusableComponent(Object left, Object right) {
		forwardMap.put(left, right);
		backwardMap.put(right, left);
	}

	/**
	 * Removes by key only: left's forward entry and right's backward entry go, whatever they
	 * currently point to.
	 */
	protected void unsetNextFocusableComponent(Object left, Object right) {
		forwardMap.remove(left);
		backwardMap.remove(right);
	}

	/**
	 * Returns the live map, so changes made through it affect traversal directly.
	 */
	protected Map<Object, Object> getBackwardMap() {
		return this.backwardMap;
	}
 
	protected Map<Object, Object> getForwardMap() {
		return this.forwardMap;
	}

	/**
	 * For a cycle root this returns the stored component, or null if none was set. For any other
	 * container it climbs to the nearest focus cycle root ancestor and answers for that, returning
	 * null when there is none.
	 */
	public Component getFirstComponent(
		Container focusCycleRoot)
		throws IllegalArgumentException 
    {
		if (focusCycleRoot == null){
			throw new IllegalArgumentException("focusCycleRoot");
        }

		if (focusCycleRoot.isFocusCycleRoot()){
			return (Component)firstComponents.get(focusCycleRoot);
        }

		Container ancestor = focusCycleRoot.getFocusCycleRootAncestor();

		if (ancestor != null){
			return getFirstComponent(ancestor);
        }

		return null;
	}

	public Component getLastComponent(
		Container focusCycleRoot)
		throws IllegalArgumentException 
    {
		if (focusCycleRoot == null) {
			throw new IllegalArgumentException("focusCycleRoot");
        }

		if (focusCycleRoot.isFocusCycleRoot()){
			return (Component)lastComponents.get(focusCycleRoot);
        }

		Container ancestor = focusCycleRoot.getFocusCycleRootAncestor();

		if (ancestor != null){
			return getLastComponent(ancestor);
        }

		return null;
	}

	/**
	 * The value is cast to Component when read, so storing anything else makes getFirstComponent
	 * throw ClassCastException.
	 */
	protected void setFirstComponent(
		Container focusCycleRoot,
		Object aComponent)
	{
	  firstComponents.put(focusCycleRoot, aComponent);
	}

	protected void setLastComponent(
		Container focusCycleRoot,
		Object aComponent)
	{
	  lastComponents.put(focusCycleRoot, aComponent);
	}


  /**
   * Walks from the component itself up through its parents and returns the first
   * IValidableBeanGroup it meets, or null; a null argument returns null at once.
   */
  public static IValidableBeanGroup getOwnerValidableBeanGroup(Component aComponent)
  {
    Component temp = aComponent;

    while(temp != null)
    {
      if(temp instanceof IValidableBeanGroup)
        return (IValidableBeanGroup)temp;

      temp = temp.getParent();
    }

    return null;
  }


  public static IValidableBean getOwnerValidableBean(Component aComponent)
  {
    Component temp = aComponent;

    while(temp != null)
    {
      if(temp instanceof IValidableBean)
        return (IValidableBean)temp;

      temp = temp.getParent();
    }

    return null;
  }

  protected static IBeanDialog getOwnerBradescoBean(Component aComponent)
  {
    Component temp = aComponent;

    while(temp != null)
    {
      if(temp instanceof IBeanDialog)
        return (IBeanDialog)temp;

      temp = temp.getParent();
    }

    return null;
  }


  /**
   * Starts from the private isFocusable filter, then requires a JComponent to be showing. A scroll
   * pane must have a scroll bar that passes this same test, and a table must allow row selection
   * and hold at least one row. Any Throwable raised during the checks yields false.
   */
  protected static boolean allowBradescoFocus(Component aComponent)
  {
    try
    {
      boolean allow = isFocusable(aComponent);

      if (allow && aComponent instanceof JComponent)
      {
        JComponent jComponent = (JComponent)aComponent;
        allow = allow && jComponent.isShowing();
      }

      if (allow && aComponent instanceof JScrollPane)
      {
        JScrollPane jComponent = (JScrollPane)aComponent;
        // Example: a focusable pane whose two scroll bars are both hidden is rejected.
        allow = allow && (allowBradescoFocus(jComponent.getHorizontalScrollBar()) || allowBradescoFocus(jComponent.getVerticalScrollBar()));
      }

      if(allow && aComponent instanceof JTable)
      {
        JTable jTable = (JTable)aComponent;
        allow = allow && jTable.getRowSelectionAllowed() && (jTable.getRowCount() > 0);
      }

      return allow;
    }

    catch(Throwable t)
    {
      return false;
    }
  }


  /**
   * Either argument may be null; highlighting and the status message happen independently.
   */
  protected static void setHighligthed(IValidableBean aComponent, String message, IBeansBradescoDialog dialog)
  {
    if(aComponent != null)
      aComponent.setHighligthed(true);

    if(dialog != null)
      dialog.showMessageOnStatusLine(message);
  }


  protected static void setHighligthed(IValidableBeanGroup aComponentGroup, String message, IBeansBradescoDialog dialog)
  {
    if(aComponentGroup != null)
      aComponentGroup.setHighligthed(true);

    if(dialog != null)
      dialog.showMessageOnStatusLine(message);
  }


  /**
   * Returns false to keep focus on aComponent, and a hidden component always passes. The owning
   * field is checked first. The owning group is checked next, and only when it is compulsory and
   * focus is leaving it. The first failure highlights its bean, shows the message and returns
   * false.
   */
  public static boolean acceptForward(Component aComponent, Component forwardComponent, IBeansBradescoDialog dialog)
  {
    if(aComponent.isVisible())
    {
      IValidableBean validableComp = BradescoBaseFocusPolicy.getOwnerValidableBean(aComponent);
      IValidableBeanGroup beanGroupOfFocus = BradescoBaseFocusPolicy.getOwnerValidableBeanGroup(aComponent);

      if(validableComp != null)
      {
        try
        {
          // validateField signals failure by throwing BradescoBeanVerifyException; the extra event
          // runs only after it returns.
          if (validableComp.hasExtraValidation() )
          {
            validableComp.validateField();
            String extraValidationEventId = validableComp.getExtraValidationEvent();

            // A null or empty event id means there is no event to run.
            if((extraValidationEventId != null) && (!"".equals(extraValidationEventId)))
            {
              // A non-null result is taken as the error text; null means the event accepted the
              // value.
              String result = BeansHelper.ejecutaEvento(extraValidationEventId,dialog,true);
              if(result != null)
              {
                 setHighligthed(validableComp, result, dialog);
                 return false;
              }
            }
          }
        }

        catch(BradescoBeanVerifyException ex)
        {
          setHighligthed(validableComp, ex.getMessage(), dialog);
          return false;
        }

        catch(EventException ex)
        {
          setHighligthed(validableComp, ex.getErrorCode(), dialog);
          return false;
        }
      }

      if(beanGroupOfFocus != null)
      {
        try
        {
          // A null forwardComponent has no owning group, which counts as leaving the group.
          IValidableBeanGroup beanGroupOfFocusGained = BradescoBaseFocusPolicy.getOwnerValidableBeanGroup(forwardComponent);

          // Compulsory groups are only validated when focus leaves the group
          if((beanGroupOfFocus.getCompulsory() == Constants.TRUE) &&
             ((beanGroupOfFocusGained == null) || (!beanGroupOfFocus.equals(beanGroupOfFocusGained))))
          {
            beanGroupOfFocus.validateFieldGroup();
        	  String extraValidationEventId = beanGroupOfFocus.getExtraValidationEvent();

        	  if((extraValidationEventId != null) && (!"".equals(extraValidationEventId)))
        	  {
        		  String result = BeansHelper.ejecutaEvento(extraValidationEventId,dialog,true);
        		  if(result != null)
        		  {
                setHighligthed(beanGroupOfFocus, result, dialog);
        			  return false;
        		  }
        	  }
          }
        }

        catch(BradescoBeanVerifyException ex)
        {
          // A group failure blocks focus only when the group shows errors and is either editable
          // or not an IBeanEditable at all; otherwise the exception is dropped and focus moves on.
          if(beanGroupOfFocus.showError() && (((beanGroupOfFocus instanceof IBeanEditable) && (((IBeanEditable)beanGroupOfFocus).getEditable() == Constants.TRUE)) || (!(beanGroupOfFocus instanceof IBeanEditable))) )
          {
            setHighligthed(beanGroupOfFocus, ex.getMessage(), dialog);
            return false;
          }
        }

        catch(EventException ex)
        {
          if((beanGroupOfFocus != null) && beanGroupOfFocus.showError() && (((beanGroupOfFocus instanceof IBeanEditable) && (((IBeanEditable)beanGroupOfFocus).getEditable() == Constants.TRUE)) || (!(beanGroupOfFocus instanceof IBeanEditable))) )
          {
            setHighligthed(beanGroupOfFocus, ex.getErrorCode(), dialog);
            return false;
          }
        }
      }
    }
    return true;
  }


  /**
   * Depth-first in child order. A focusable container is returned before its children are
   * searched, and null means nothing below passes isFocusable.
   */
  protected static Component getFirstFocusable(Container container)
  {
    Component c;
    int ncomponents = container.getComponentCount();

    for(int i = 0; i < ncomponents; i++)
    {
      c = container.getComponent(i);

      if(isFocusable(c))
        return c;

      if(c instanceof Container)
      {
        Component res = getFirstFocusable((Container)c);
        if(res != null)
          return res;
      }
    }
    return null;
  }

  /**
   * Depth-first, keeping the last match, so any match inside a container replaces the container
   * itself. Example: a focusable panel holding one focusable field returns the field.
   */
  protected static Component getLastFocusable(Container container)
  {
    Component c;
    Component res = null;
    int ncomponents = container.getComponentCount();

    for(int i = 0; i < ncomponents; i++)
    {
      c = container.getComponent(i);

      if(isFocusable(c))
        res = c;

      if(c instanceof Container)
      {
        Component aux = getLastFocusable((Container)c);
        if(aux != null)
          res = aux;
      }
    }
    return res;
  }

  /**
   * Needs a non-null, focusable, visible component, then rejects labels, viewports, spinners,
   * layered panes, AWT panels, boxes, fillers, internal frames and root panes. A JPanel passes
   * only as a BradescoPanel or BradescoInternalPanel, and enabled state is not checked here.
   */
  private static boolean isFocusable(Component aComponent)
  {
	 if(aComponent != null)
	 {
		 if(
		     aComponent.isFocusable() &&
		     aComponent.isVisible() &&
		   !(aComponent instanceof JLabel) &&
		   (!(aComponent instanceof JPanel) || (aComponent instanceof BradescoPanel || aComponent instanceof BradescoInternalPanel)) &&
		   !(aComponent instanceof JViewport) &&
		   !(aComponent instanceof JSpinner) &&
		   !(aComponent instanceof JLayeredPane) &&
		   !(aComponent instanceof Panel) &&
		   !(aComponent instanceof Box) &&
		   !(aComponent instanceof Box.Filler) &&
		   !(aComponent instanceof JInternalFrame) &&
		   !(aComponent instanceof JRootPane)
		   )
		 {
		   return true;
		 }
	 }

	 return false;
  }

}
