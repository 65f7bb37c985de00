package br.com.elnoza.core.ui.beans.basic.bradescotabela.renderers;

import br.com.elnoza.core.ui.beans.basic.BradescoBasicTextField;
import br.com.elnoza.core.ui.beans.basic.tabela.BradescoCheckBoxCell;
import br.com.elnoza.core.ui.beans.basic.tabela.BradescoImageIconCell;

import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JTextField;

/**
 * Classe responsável por alinhar as células do BradescoTabela
 * Classe utilizada pelo componente BradescoTabela.
 */
public class RendererComposite {	
 
	/**
	 * Realiza o alinhamento da célula
	 * @param hAlign
	 * @param cell
	 */
	public void setHAlign(int hAlign, JComponent cell){
	
		// The code is mapped to a Swing constant first, so all three cell types get LEFT, CENTER
		// or RIGHT. Any other cell type is left unchanged.
		hAlign = getBasicTextFieldHAlignPosition(hAlign);
		
		if(cell instanceof BradescoCheckBoxCell)
			((BradescoCheckBoxCell)cell).setHorizontalAlignment(hAlign);
		else if(cell instanceof BradescoImageIconCell)
			((BradescoImageIconCell)cell).setHorizontalAlignment(hAlign);
		else if(cell instanceof BradescoBasicTextField)
			((BradescoBasicTextField)cell).setHorizontalAlignment(hAlign);
	}
	
	/**
	 * Converte o alinhamento da coluna para o alinhamento do campo de texto.
	 * @param hAlign
	 * @return
	 */
	public int getBasicTextFieldHAlignPosition(int hAlign){
		
		// 0 means left and 1 means center. Every other value, negatives included, means right.
		switch (hAlign) {
			case 0:
				hAlign = JTextField.LEFT;
				break;
			case 1:
				hAlign = JTextField.CENTER;
				break;
			default:
				hAlign = JTextField.RIGHT;
				break;
		}
		
		return hAlign;
	}
	
	/**
	 * Converte o alinhamento da coluna para o alinhamento do label.
	 * @param hAlign
	 * @return
	 */
	public int getLabelHAlignPosition(int hAlign){
		
		// The label keeps the raw codes. 0 and 1 pass through, and any other value becomes 2.
		switch (hAlign) {
			case 0:
				hAlign = 0;
				break;
			case 1:
				hAlign = 1;
				break;
			default:
				hAlign = 2;
				break;
		}
		
		return hAlign;
	}
	
	/**
	 * Converte o alinhamento da coluna para o alinhamento do checkbox.
	 * @param hAlign
	 * @return
	 */
	public int getCheckBoxHAlignPosition(int hAlign){
		
		switch (hAlign) {
			case 0:
				hAlign = JCheckBox.LEFT;
				break;
			case 1:
				hAlign = JCheckBox.CENTER;
				break;
			default:
				hAlign = JCheckBox.RIGHT;
				break;
		}
		
		return hAlign;
	}
}
