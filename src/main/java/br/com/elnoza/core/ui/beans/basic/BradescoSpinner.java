package br.com.elnoza.core.ui.beans.basic;

import br.com.elnoza.core.ui.beans.helper.SpinnerStringModel;
import br.com.elnoza.core.ui.beans.interfaces.IDisposableBean;

import java.math.BigDecimal;

import javax.swing.JSpinner;

/**
 * 
 * Representa o campo spinner.
 */
public class BradescoSpinner extends JSpinner implements IDisposableBean {

	private static final long serialVersionUID = 1L;

	/**
	 * Construtor padrão.
	 */
	public BradescoSpinner()
	{
		// The bounds and initial value come from the no-argument SpinnerStringModel.
		SpinnerStringModel model = new SpinnerStringModel();
		this.setModel(model);		
	}

	/**
	 * Construtor com modelo passando parâmetros de tipo primitivo int.
	 * 
	 * @param value Inclui o valor atual da propriedade - tem que está entre o menor e o maior valor. 
	 * @param minimum Inclui o menor valor permitido para a propriedade.
	 * @param maximum Inclui o maior valor permitido para a propriedade.
	 * @param stepSize Inclui o tamanho do intervalo para a propriedade selecionada.
	 */
	public BradescoSpinner(int value, int minimum, int maximum, int stepSize)
	{
		// Arguments are boxed as Integer, so getMinimum, getMaximum and getStepSize return Integer
		// until a setter replaces them.
		SpinnerStringModel model = new SpinnerStringModel(new Integer(value), new Integer(minimum), new Integer(maximum), new Integer(stepSize));
		this.setModel(model);		
	}

	/**
	 * Construtor com modelo passando parâmetros de tipo primitivo double.
	 * 
	 * @param value Inclui o valor atual da propriedade - tem que está entre o menor e o maior valor. 
	 * @param minimum Inclui o menor valor permitido para a propriedade.
	 * @param maximum Inclui o maior valor permitido para a propriedade.
	 * @param stepSize Inclui o tamanho do intervalo para a propriedade selecionada.
	 */
	public BradescoSpinner(double value, double minimum, double maximum, double stepSize)
	{
		// Boxed as Double. Value must lie between minimum and maximum.
		SpinnerStringModel model = new SpinnerStringModel(new Double(value), new Double(minimum), new Double(maximum), new Double(stepSize));
		this.setModel(model);		
	}

	/**
	 * Construtor com modelo passando parâmetros de tipo Long.
	 * 
	 * @param value Inclui o valor atual da propriedade - tem que está entre o menor e o maior valor. 
	 * @param minimum Inclui o menor valor permitido para a propriedade.
	 * @param maximum Inclui o maior valor permitido para a propriedade.
	 * @param stepSize Inclui o tamanho do intervalo para a propriedade selecionada.
	 */
	public BradescoSpinner(Long value, Long minimum, Long maximum, Long stepSize) {
		SpinnerStringModel model = new SpinnerStringModel(value, minimum, maximum, stepSize);
		this.setModel(model);
	}
	
	/**
	 * Construtor com modelo passando parâmetros de tipo Double.
	 * 
	 * @param value Inclui o valor atual da propriedade - tem que está entre o menor e o maior valor. 
	 * @param minimum Inclui o menor valor permitido para a propriedade.
	 * @param maximum Inclui o maior valor permitido para a propriedade.
	 * @param stepSize Inclui o tamanho do intervalo para a propriedade selecionada.
	 */
	public BradescoSpinner(Double value, Double minimum, Double maximum, Double stepSize) {
		SpinnerStringModel model = new SpinnerStringModel(value, minimum, maximum, stepSize);
		this.setModel(model);
	}
	
	/**
	 * Construtor com modelo passando parâmetros de tipo Number e Comparable.
	 * 
	 * @param value Inclui o valor atual da propriedade - tem que está entre o menor e o maior valor. 
	 * @param minimum Inclui o menor valor permitido para a propriedade.
	 * @param maximum Inclui o maior valor permitido para a propriedade.
	 * @param stepSize Inclui o tamanho do intervalo para a propriedade selecionada.
	 */ 
	public BradescoSpinner(Number value, Comparable minimum, Comparable maximum, Number stepSize) {
		SpinnerStringModel model = new SpinnerStringModel(value, minimum, maximum, stepSize);
		this.setModel(model);
	}
	
	/**
	 * Seta o valor mínimo.
	 * 
	 * @param min Valor que será o menor para a propriedade.
	 */
	public void setMinimum(long min)
	{
		// Every accessor casts the model to SpinnerStringModel. After setModel with any other
		// model type, they throw ClassCastException.
		SpinnerStringModel model = (SpinnerStringModel)this.getModel();
		// A long converts to BigDecimal exactly, so getMinimum returns BigDecimal after this call,
		// whatever type the constructor used.
		model.getSpinnerNumberModel().setMinimum(new BigDecimal(min));		
	}	
	
	/**
	 * Seta o valor mínimo.
	 * 
	 * @param min Valor que será o menor para a propriedade.
	 */
	public void setMinimum(double min)
	{
		SpinnerStringModel model = (SpinnerStringModel)this.getModel();
		// new BigDecimal(double) keeps the exact binary value. 0.1 becomes
		// 0.1000000000000000055511151231257827021181583404541015625, not one tenth.
		model.getSpinnerNumberModel().setMinimum(new BigDecimal(min));		
	}	
	
	/**
	 * Recupera o valor mínimo.
	 * 
	 * @return Number valor do mínimo da propriedade.
	 */
	public Number getMinimum()
	{
		SpinnerStringModel model = (SpinnerStringModel)this.getModel();
		// Returns whichever Number type was last stored: the constructor's boxed type or
		// BigDecimal after a setter.
		return (Number)model.getSpinnerNumberModel().getMinimum();		
	}
	
	
	/**
	 * Seta o valor máximo.
	 * 
	 * @param max Valor que será o maior para a propriedade.
	 */
	public void setMaximun(long max)
	{
		SpinnerStringModel model = (SpinnerStringModel)this.getModel();
		// Exact conversion: a max of 10 is stored as BigDecimal 10.
		model.getSpinnerNumberModel().setMaximum(new BigDecimal(max));		
	}
	
	
	/**
	 * Seta o valor máximo.
	 * 
	 * @param max Valor que será o maior para a propriedade.
	 */
	public void setMaximun(double max)
	{
		SpinnerStringModel model = (SpinnerStringModel)this.getModel();
		// Same exact binary expansion as setMinimum(double). A max of 0.3 is stored slightly below
		// three tenths.
		model.getSpinnerNumberModel().setMaximum(new BigDecimal(max));		
	}
	
	
	/**
	 * Recupera o valor máximo.
	 * 
	 * @return Number valor do máximo da propriedade.
	 */
	public Number getMaximum()
	{
		SpinnerStringModel model = (SpinnerStringModel)this.getModel();
		return (Number)model.getSpinnerNumberModel().getMaximum();
	}

	
	/**
	 * Seta o tamanho de intervalo.
	 * 
	 * @param step Tamanho do intervalo para a propriedade selecionada.
	 */
	public void setStepSize(int step)
	{
		SpinnerStringModel model = (SpinnerStringModel)this.getModel();
		// After this, getStepSize returns BigDecimal.
		model.getSpinnerNumberModel().setStepSize(new BigDecimal(step));
	}
	
	
	/**
	 * Seta o tamanho de intervalo.
	 * 
	 * @param step Tamanho do intervalo para a propriedade selecionada.
	 */
	public void setStepSize(double step)
	{
		SpinnerStringModel model = (SpinnerStringModel)this.getModel();
		// A step of 0.1 is stored as its exact binary value, so repeated steps can drift from
		// round decimal values.
		model.getSpinnerNumberModel().setStepSize(new BigDecimal(step));
	}
	
	
	/**
	 * Recupera o tamanho de intervalo.
	 * 
	 * @return Number tamanho de intervalo da propriedade.
	 */
	public Number getStepSize()
	{
		SpinnerStringModel model = (SpinnerStringModel)this.getModel();
		return model.getSpinnerNumberModel().getStepSize();
	}
	
	
	/**
	 * The spinner holds no data-service registration, so there is nothing to release.
	 */
	@Override
	public void dispose() {
	}

}
