/*
 * A Swing list bean for the dialog framework that keeps its source strings in allValues, separate
 * from the model it displays. setCriptografado switches the displayed data between the plain
 * values and a masked copy. It saves the selected index when masking and restores it when
 * unmasking. Focus requests first register the list with MouseVerifierManager. The parent lookups
 * climb the container hierarchy to find the enclosing custom panel. Most other members just store
 * event names, flags and references.
 */
package br.com.elnoza.core.ui.beans.basic;

import br.com.elnoza.core.ui.beans.basedialog.AbstractBradescoCustomPanel;
import br.com.elnoza.core.ui.beans.basedialog.BradescoDialog;
import br.com.elnoza.core.ui.beans.interfaces.IBeanDialog;
import br.com.elnoza.core.ui.beans.interfaces.IBeanEventFocus;
import br.com.elnoza.core.ui.beans.interfaces.IBeansBradescoDialog;
import br.com.elnoza.core.ui.beans.interfaces.IDisposableBean;
import br.com.elnoza.core.ui.beans.interfaces.IMandatoryBean;
import br.com.elnoza.core.ui.beans.interfaces.ITextInformerBean;
import br.com.elnoza.core.ui.beans.interfaces.IValidableBean;
import br.com.elnoza.core.ui.beans.verifiers.BradescoBeanVerifyException;
import br.com.elnoza.core.ui.beans.verifiers.MouseVerifierManager;

import java.awt.Container;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.ListSelectionModel;

public class BradescoBasicList extends JList implements IDisposableBean, ITextInformerBean, IValidableBean,
    IMandatoryBean, IBeanEventFocus, IBeanDialog {
  private static final long serialVersionUID = 1L;
  private boolean validable = false;

  private boolean compulsory;

  private IBeansBradescoDialog dialog;

  private String infoTextId;

  private int selectionType;

  private List<String> allValues;

  private String gainFocusEvent;

  private String loseFocusEvent;

  private boolean criptografado = Boolean.FALSE;

  private String extraValidationEvent;

  private String changeSelectionEvent;
  
  private boolean highligthed = false;
  
  private int focusForced = -1;
  
  /* criptografia */
  private int oldIndex = -2;

  /* parent real */
  private IBeanDialog realParent;
  
  /**
   * Chains to the no-arg constructor first, so allValues exists before the architectural parent is
   * stored.
   */
  public BradescoBasicList(IBeanDialog r)
  {
      this();
      realParent = r;
  }
  
  public BradescoBasicList() {
    super();
    this.initialise();
  }

  protected void initialise() {
    // Starts empty and is not pushed into the model; the display only takes data from this list
    // inside setCriptografado.
    this.allValues = new ArrayList<String>();
  }

  
  /* (non-Javadoc)
   * @see javax.swing.JComponent#requestFocusInWindow()
   */
  @Override
  public boolean requestFocusInWindow() {
    // The list is registered before the focus request, so it is registered even when the request
    // fails.
    MouseVerifierManager.setComponentAsNextComponent(this);
    return super.requestFocusInWindow();
  }

  /* (non-Javadoc)
   * @see java.awt.Component#requestFocus()
   */
  @Override
  public void requestFocus() {
    MouseVerifierManager.setComponentAsNextComponent(this);
    super.requestFocus();
  }

  /**
   * @return the compulsory
   */
  public boolean isCompulsory() {
    return this.compulsory;
  }

  /**
   * @param compulsory
   *            the compulsory to set
   */
  public void setCompulsory(boolean compulsory) {
    this.compulsory = compulsory;
  }

  /* (non-Javadoc)
   * @see br.com.elnoza.core.ui.beans.interfaces.IValidableBean#validateField()
   */
  public void validateField() throws BradescoBeanVerifyException {

  }

  /**
   * @return the infoTextId
   */
  public String getInfoTextId() {
    return this.infoTextId;
  }

  /**
   * @param infTextId
   *            the infoTextId to set
   */
  public void setInfoTextId(String infTextId) {
    this.infoTextId = infTextId;
  }

  /**
   * @return selectype
   */
  public int getSelectionType() {
    return this.selectionType;
  }

  /**
   * @param value
   *            selectType
   */
  public void setSelectionType(int value) {
    this.selectionType = value;
    switch (this.selectionType) {
      case 0: {
        this.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        break;
      }
      case 1: {
        this.setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
        break;
      }
      default:
        throw new IllegalArgumentException("Valor passado é inválido");
    }

  }

  public String getChangeSelectionEvent() {
      return this.changeSelectionEvent;
  }
  
  public void setChangeSelectionEvent(String event) {
      this.changeSelectionEvent = event;
  }

    /**
     * @return the gainFocusEvent
     */
    public String getGainFocusEvent()
    {
        return (this.gainFocusEvent);
    }
    /**
     * @param event the gainFocusEvent to set
     */
    public void setGainFocusEvent(String event)
    {
        this.gainFocusEvent = event;
    }
    /**
     * @return the loseFocusEvent
     */
    public String getLoseFocusEvent()
    {
        return (this.loseFocusEvent);
    }
    /**
     * @param event the loseFocusEvent to set
     */
    public void setLoseFocusEvent(String event)
    {
        this.loseFocusEvent = event;
    }

    public void dispose() {

    }

    /**
     * @return the extraValidation
     */
    public boolean hasExtraValidation() {
    	// A null event name and an empty one both count as no extra validation.
    	if(this.extraValidationEvent == null || "".equals(this.extraValidationEvent))
    		return false;
    	
    	return true;
    }

	public void setHighligthed(boolean value) {
		this.highligthed = value;
	}

	public boolean getHighligthed() {
		return highligthed;
	}
	
	public void setFocusForced(int forcedType) {
		focusForced = forcedType;
	}

	public int getFocusForced() {
		return focusForced;
	}

    public void setExtraValidationEvent(String newExtraValidationEvent)
    {
        this.extraValidationEvent = newExtraValidationEvent;
    }

    public String getExtraValidationEvent()
    {
        return this.extraValidationEvent;
    }

	public boolean isEmpty() {
		// && binds tighter than ||, so the list is not empty when a non-empty value is selected.
		// It is also never empty while hidden or disabled, whatever is selected. getSelectedValue
		// returns the value at the lowest selected index.
		if(getSelectedValue() != null && !"".equals(getSelectedValue()) || !this.isVisible() || !this.isEnabled()) return false;
		return true;
	}

    /**
     * Retorna a propriedade validable.
     * @return Returns the validable.
     */
    public boolean isValidable()
    {
        return this.validable;
    }
    
    /**
     * Altera a propriedade validable.
     * @param validable The validable to set.
     */
    public void setValidable(boolean validable)
    {
        this.validable = validable;
    }

    /**
     * @param newCriptografado the newCriptografado to set
     */
    public void setCriptografado(boolean newCriptografado) {

      // With no source list, nothing changes and no property event fires.
      if (this.allValues == null) {
        return;
      }

      boolean old = this.criptografado;
      this.criptografado = newCriptografado;
      // The event uses the name "Criptografado". As with any boolean property change, it is not
      // delivered when the old and new values are equal.
      this.firePropertyChange("Criptografado", old, newCriptografado);

      if (!newCriptografado) {
        if (!old) {
          // Unmasking a list that is already unmasked leaves the model and the selection
          // untouched.
          return;
        }

        String[] cripValues = new String[this.allValues.size()];
        int i = 0;

        for (String value : this.allValues) {
          cripValues[i] = value;
          i++;
        }

        // setListData installs a new model, which clears the selection; that is why the saved
        // index is restored below.
        this.setListData(cripValues);

        // -2 means no index is saved, and -1 means nothing was selected when masking began. An
        // index beyond the new length is skipped, for example 5 after the values shrank to 3
        // entries.
        if ( (this.oldIndex != -2) && (this.oldIndex != -1)) {
          if (this.oldIndex < cripValues.length) {
            this.setSelectedIndex(this.oldIndex);
          }
        }
        else {
          this.oldIndex = 0;
        }
        
        // Resetting to the sentinel lets the next masking record a fresh selection.
        this.oldIndex = -2;
        return;
      }

      // The index is saved only when none is pending. Masking twice in a row therefore keeps the
      // index from the first call, since the masked list has no selection by the second.
      if (this.oldIndex == -2) {
        this.oldIndex = this.getSelectedIndex();
      }

      String[] cripValues = new String[this.allValues.size()];
      int i = 0;

      for (String value : this.allValues) {
        // replaceAll takes a regular expression whose dot matches any character except line
        // terminators. So "1.500" becomes "*****" and each value keeps its length.
        cripValues[i] = value.replaceAll(".", "*");
        i++;
      }
      this.setListData(cripValues);
    }

    public Boolean isCriptografado() {
      return this.criptografado;
    }

    /**
     * @return the allValues
     */
    public List<String> getAllValues() {
      // Returns the stored reference itself. Likewise, setAllValues keeps the caller's list and
      // does not refresh the displayed model.
      return this.allValues;
    }

    /**
     * @param allValues the allValues to set
     */
    public void setAllValues(List<String> allValues) {
      this.allValues = allValues;
    }

    /* (non-Javadoc)
     * @see br.com.elnoza.core.ui.beans.interfaces.IBeanDialog#getParentCustomPanel()
     */
    public AbstractBradescoCustomPanel getParentCustomPanel() {
      // Starts at the direct parent and climbs to the nearest custom panel or dialog, then handles
      // three cases. A bean-dialog container that is not a JPanel is climbed further through
      // bean-dialog containers. A custom panel is returned directly. A JPanel whose parent is a
      // bean-dialog container is resolved from that parent. Any other case, or having no parent,
      // gives null.
      Container parent = super.getParent();
      if(parent != null ) {
    	  parent = this.getSuperParent(parent);
          if ( (parent instanceof IBeanDialog) && (!(parent instanceof AbstractBradescoCustomPanel) ) && (!(parent instanceof JPanel))) {
            parent = this.getContainerParent(parent);
            if (parent instanceof AbstractBradescoCustomPanel) {
              return (AbstractBradescoCustomPanel) parent;
            }
          }
          else if (parent instanceof AbstractBradescoCustomPanel) {
            return (AbstractBradescoCustomPanel) parent;
          }else if (parent instanceof JPanel && parent.getParent() instanceof IBeanDialog ) {
          	return (AbstractBradescoCustomPanel) this.getContainerParent(parent.getParent());
          }
      }
      return null;
    }
    
    private Container getSuperParent(Container container) {
    	// Recurses once per ancestor climbed. At the top of the hierarchy, the last container
    	// reached is returned.
    	if(!(container instanceof AbstractBradescoCustomPanel) && !(container instanceof BradescoDialog) && container.getParent() != null) {
    		container = this.getSuperParent(container.getParent());
    	}
    	return container;
    }

    /* (non-Javadoc)
     * @see br.com.elnoza.core.ui.beans.interfaces.IBeanDialog#isParentCustomPanel()
     */
    public boolean isParentCustomPanel() {
      // instanceof is false for null, so this returns true only when a panel is found.
      return ( (this.getParentCustomPanel()) instanceof AbstractBradescoCustomPanel);
    }

    /**
     * Sobe na hierarquia enquanto o container for um IBeanDialog que não é painel personalizado.
     * @param parent container inicial
     * @return o container encontrado
     */
    private Container getContainerParent(Container parent) {
      Container containerParent = parent.getParent();
      // Stops at the first container that is not a bean dialog, is a custom panel, or has no
      // parent, and returns that container itself.
      if ( (containerParent != null) && (parent instanceof IBeanDialog) &&
          (!(parent instanceof AbstractBradescoCustomPanel))) {
        parent = this.getContainerParent(containerParent);
      }
      return parent;
    }

    /* (non-Javadoc)
     * @see br.com.elnoza.core.ui.beans.interfaces.IBeanDialog#getDialog()
     */
    public IBeansBradescoDialog getDialog() {
      return this.dialog;
    }

    /* (non-Javadoc)
     * @see br.com.elnoza.core.ui.beans.interfaces.IBeanDialog#setDialog(br.com.elnoza.core.ui.beans.interfaces.IBeansBradescoDialog)
     */
    public void setDialog(IBeansBradescoDialog dlg) {
      this.dialog = dlg;
      /* reaplica os bounds atuais */
      this.setBounds(getBounds());
    }

	public void refreshDialog() {
		// Because the same dialog is passed back in, the bounds re-application inside setDialog is
		// the only effect.
		this.setDialog(this.getDialog());
	}
	
    /**
     * Recupera o parent construcional.
     * 
     * @return O parent construcional.
     */
    public IBeanDialog getArchitecturalParent()
    {
        // Null when the no-arg constructor was used and no setter call followed.
        return this.realParent;
    }
    
    /**
     * Altera o parent construcional.
     * 
     * @param beanDialog Um bean dialog.
     */
    public void setArchitecturalParent(IBeanDialog beanDialog)
    {
    	this.realParent = beanDialog;
    }
  
}
