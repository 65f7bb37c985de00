package br.com.elnoza.core.ui.beans.basic.tabela;

import br.com.elnoza.core.ui.beans.basic.bradescotabela.interfaces.IBasicRenderable;
import br.com.elnoza.core.ui.beans.basic.bradescotabela.interfaces.IRenderable;
import br.com.elnoza.core.ui.beans.buttons.BradescoRadioButton;

import javax.swing.JComponent;

/**
 * <p>Radio button para formatação completa - i.e. para uso em Grids</p>
 * <p>
 * Classe contém todos os métodos utilizados por JRadioButton, com alterações específicas
 * </p>
 *
 */
public class BradescoRadioButtonCell extends BradescoRadioButton implements IRenderable, IBasicRenderable {

	private static final long serialVersionUID = 1L;
	
	/**
	 * The button itself is the cell component, unlike the text cells, which return their inner
	 * field.
	 */
	public JComponent getComponent() {
		return this;
	}
	
	/**
	 * Tratamento para radio button
	 * */
	@Override
	public void addNotify() {
		//O foco não vai para campo nenhum
		this.setNextFocusable();
		// The next-focus setting is cleared before super.addNotify, so it is already in place when
		// the button joins a displayable hierarchy.
		super.addNotify();
	}
	
	/**
	 * Tratamento para radio button
	 * */
	public void setNextFocusable() {
		//TODO rever as regras de foco
		this.setNextFocusableComponent(null); 
	}
	
}
