package br.com.elnoza.core.event.notificator;

import br.com.elnoza.core.serviceImpl.ServiceProvider;
import br.com.elnoza.core.ui.beans.helper.BeansHelper;
import br.com.elnoza.core.ui.beans.verifiers.MouseVerifierManager;
import br.com.elnoza.core.ui.beans.verifiers.interfaces.IMouseVerifierManager;

import java.awt.AWTEvent;
import java.awt.Component;
import java.awt.DefaultKeyboardFocusManager;
import java.awt.KeyboardFocusManager;
import java.awt.Window;
import java.awt.event.MouseEvent;

import javax.swing.InputVerifier;
import javax.swing.JComponent;

public class GlobalKeyBoardFocusManager extends DefaultKeyboardFocusManager
{
  /**
   * Installed as the current keyboard focus manager when the class loads.
   */
  private static KeyboardFocusManager instance = new GlobalKeyBoardFocusManager();
  
  static
  {
    KeyboardFocusManager.setCurrentKeyboardFocusManager( instance );
  }
  
  public static KeyboardFocusManager getInstance()
  {
    return instance;
  }
  
  public boolean dispatchEvent(AWTEvent e)
  {
    if(e instanceof MouseEvent)
    {
      MouseEvent me = (MouseEvent)e;
      
      IMouseVerifierManager verifierManager = MouseVerifierManager.getInstance();
      boolean valid = verifierManager.isValid();
      
      //verificando se devemos invalidar o evento de mouse
      if(!valid)
      {
        // One-shot veto: swallows exactly one mouse event, rearms the flag, and reports the event
        // as dispatched.
        me.consume();
        verifierManager.setValid(true); //apos consumir o evento do mouse retornamos o valor para true
        return true;
      }
      
      /*
       *Se o evento for o PRESSED ou DRAGGED, realizamos a validação
       */
      if( e.getID() ==  MouseEvent.MOUSE_PRESSED || e.getID() == MouseEvent.MOUSE_DRAGGED ) 
      {
        // Assumes the architectural desktop is a Window.
        Window bradescoDesktop = (Window)ServiceProvider.getInstance().getArchitecturalDesktop();
        
        //pegando o componente que está com o foco
        final Component focusOwner = bradescoDesktop.getFocusOwner();
        // No focus owner, or one that is not a JComponent, lets the click through.
        boolean result = true;
        
        //se o componente extender de JComponent podemos validar
        if( focusOwner instanceof JComponent )
        {
		  //recuperamos o componente que foi clicado, o click do mouse deslocaria o foco
		  //para qualquer que seja o outro componente, a linha a seguir recupera esse componente que foi clicado
		  Component nextFocusOwner = (Component)e.getSource();
		  
		  //se o componente com o foco for diferente do componente que estamos dando o click, realizamos a validacao
		  if( focusOwner != nextFocusOwner )
		  {
		    //define no bean o componente que está recebendo o foco no evento do mouse
			BeansHelper.setNextComponentToVerify( focusOwner, (Component)e.getSource() );

			// Runs only when the click targets a component other than the focus owner. BeansHelper
			// is given the clicked component first. A missing verifier counts as a pass.
			InputVerifier inputVerifier = ((JComponent)focusOwner).getInputVerifier();
	        
            //seta o valor de retorno para a validação
            result = ( inputVerifier != null ) ? inputVerifier.verify(((JComponent)focusOwner)) : true;
		  }
        }
        
        //se a validacao retornar falso, simplesmente consumimos o evento e nao permitimos que o click seja executado
        if( !result )
        {
          // A failed check consumes the press or drag, so it never reaches the clicked component.
          final MouseEvent mouseEvent = (MouseEvent)e;
          mouseEvent.consume();
          return true;
        }
      }
    }
    return super.dispatchEvent(e);
  }
}
