package br.com.elnoza.core.ui.beans.containers;

import br.com.elnoza.core.ui.beans.buttons.BradescoRadioButton;
import br.com.elnoza.core.ui.beans.interfaces.IComplex;
import br.com.elnoza.core.ui.beans.interfaces.IOutputButton;
import br.com.elnoza.core.ui.beans.interfaces.IOutputField;

import java.awt.Component;
import java.awt.Container;
import java.awt.LayoutManager;
import java.awt.event.ContainerEvent;
import java.awt.event.ContainerListener;
import java.util.Enumeration;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.ButtonGroup;

/**
 * Panel that keeps a ButtonGroup in step with its children: a BradescoRadioButton added to the
 * panel joins the group, and one removed from it leaves the group.
 */
public class BradescoButtonGroup extends BradescoInternalPanel implements IComplex, ContainerListener, IOutputField {

   private static final long serialVersionUID = 1L;

   /**
    * Grupo de botões a ser controlado.
    */
   private ButtonGroup group;
   /**
    * ID do grupo.
    */
   private String groupId;
   /**
    * Valor para o campo de saída.
    */
   private int outputField;

   /**
    * Construtor padrão.
    */
   public BradescoButtonGroup() {
      super();
      initialise();
   }

   /**
    * Constutor opcional.
    * @param isDoubleBuffered Indica se duplo buffer visual será utilizado.
    */
   public BradescoButtonGroup(boolean isDoubleBuffered) {
      super(isDoubleBuffered);
      initialise();
   }

   /**
    * Construtor opcional.
    * @param layout
    * @param isDoubleBuffered
    */
   public BradescoButtonGroup(LayoutManager layout, boolean isDoubleBuffered) {
      super(layout, isDoubleBuffered);
      initialise();
   }

   /**
    * Construtor opcional
    * @param layout Gerenciador de layout a ser utilizado.
    */
   public BradescoButtonGroup(LayoutManager layout) {
      super(layout);
      initialise();
   }

   /**
    * Inicializa os atributos do componente.
    */
   public void initialise() {
      super.initialise();
      this.group = new ButtonGroup();
      // The panel listens to its own container events, so grouping follows add and remove calls.
      // dispose() unregisters this listener.
      addContainerListener(this);
   }

   /**
    * Libera os recursos utilizado pelo componente, isto é, informa ao garbage collector que este deve ser removido.
    */
   public void dispose() {
      super.dispose();
      removeContainerListener(this);
   }

   public String getGroupId() {
      return this.groupId;
   }

   /**
    * Seta o ID do grupo de radio buttons.
    * @param newGroupId Novo ID.
    */
   public void setGroupId(String newGroupId) {
      this.groupId = newGroupId;
   }

   @Override
   public void componentAdded(ContainerEvent e) {
      // Only BradescoRadioButton children are grouped. The group id is copied when the child is
      // added, so later setGroupId calls do not reach buttons already added.
      if (e.getChild() instanceof BradescoRadioButton) {
         this.group.add((AbstractButton) e.getChild());
         ((BradescoRadioButton) e.getChild()).setGroupId(getGroupId());
      }
   }

   @Override
   public void componentRemoved(ContainerEvent e) {
      if (e.getChild() instanceof BradescoRadioButton) {
         // A removed button also loses its group id.
         this.group.remove((AbstractButton) e.getChild());
         ((BradescoRadioButton) e.getChild()).setGroupId(null);
      }
   }

   @Override
   public void populateComponentsList(List<Container> list) {
      // Grouped buttons go into the list first, skipping any already there, and then the
      // superclass adds its own entries.
      Enumeration<AbstractButton> elements = this.group.getElements();
      AbstractButton btn;
      while (elements.hasMoreElements()) {
         btn = elements.nextElement();
         if(!list.contains(btn)) {
            list.add(btn);
         }
      }
      super.populateComponentsList(list);
   }

   @Override
   public boolean isComplexComponent() {
      return true;
   }

   @Override
   public int getOutputField() {
      return this.outputField;
   }
   
   /**
    * The argument is ignored; any call clears the selection.
    */
   public void setClearSelection(boolean clear){
	 this.group.clearSelection();
	   
   }

   @Override
   public void setOutputField(int newOutputField) {
      // Verifica o valor passado
      boolean current;
      // Only 0 (false) and 1 (true) are accepted. Any other value throws IllegalArgumentException
      // before any child is touched.
      switch (newOutputField) {
         case 0 : current = false;
            break;
         case 1 : current = true;
            break;
         default :
            throw new IllegalArgumentException("Valor passado é inválido");
      }
      this.outputField = newOutputField;
      // Seta para os componentes aguardados se estao habilitados para fazer input
      Component[] internalComps = getComponents();
      // Only direct children that implement IOutputButton are updated; nested components are not
      // visited.
      if (internalComps != null && internalComps.length > 0) {
         for (Component comp : internalComps) {
            if (comp != null && comp instanceof IOutputButton) {
               ((IOutputButton) comp).setOutputField(current);
            }
         }
      }
   }
}
