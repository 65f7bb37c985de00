package br.com.elnoza.core.ui.beans.helper;

import br.com.elnoza.core.ui.beans.interfaces.IBeanTextValue;

import java.math.BigDecimal;
import java.text.Format;
import java.text.ParseException;

import javax.swing.AbstractSpinnerModel;
import javax.swing.SpinnerModel;
import javax.swing.SpinnerNumberModel;

/**
 * Modelo de spinner dos campos numéricos, de valor, de data e de hora. Guarda um modelo interno
 * (<code>SpinnerNumberModel</code> ou <code>SpinnerDateModel</code>) que faz o passo e os limites;
 * valores recebidos como texto são convertidos pelo formato do campo.
 */
public class SpinnerStringModel extends AbstractSpinnerModel {

	private static final long serialVersionUID = 1L;

	/** Modelo interno. */
	private SpinnerModel spinner;

	/** Formato que converte o texto do campo no valor do modelo interno. */
	private Format format;

	public SpinnerStringModel() {
		setSpinnerModel(new SpinnerNumberModel());
	}

	public SpinnerStringModel(Number value, Comparable minimum, Comparable maximum, Number stepSize) {
		setSpinnerModel(new SpinnerNumberModel(value, minimum, maximum, stepSize));
	}

	/**
	 * Modelo do spinner de um campo; o modelo interno e o formato são dados pelo campo depois
	 * (<code>setSpinnerModel</code>, <code>setFormat</code>).
	 */
	public SpinnerStringModel(IBeanTextValue bean) {
		this();
	}

	public void setFormat(Format format) {
		this.format = format;
	}

	/**
	 * O campo ajusta os limites e o passo do modelo interno depois; só a mudança do valor é
	 * avisada aos ouvintes (o editor do spinner copia o valor para o campo).
	 */
	public void setSpinnerModel(SpinnerModel model) {
		spinner = model;
	}

	public SpinnerModel getSpinner() {
		return spinner;
	}

	public SpinnerNumberModel getSpinnerNumberModel() {
		return (SpinnerNumberModel) spinner;
	}

	public Object getValue() {
		return spinner.getValue();
	}

	/**
	 * Aceita o valor do modelo interno ou o texto do campo; texto vazio não altera o valor.
	 */
	public void setValue(Object value) {
		if (value instanceof String) {
			String text = ((String) value).trim();
			if (text.length() == 0) {
				return;
			}
			value = parse(text);
		}
		if (value == null) {
			throw new IllegalArgumentException("valor invalido para o spinner");
		}
		if (spinner instanceof SpinnerNumberModel && value instanceof Number) {
			value = toBigDecimal((Number) value);
			if (spinner.getValue() instanceof Number
					&& ((BigDecimal) value).compareTo(toBigDecimal((Number) spinner.getValue())) == 0) {
				return;
			}
		}
		spinner.setValue(value);
		fireStateChanged();
	}

	public Object getNextValue() {
		return step(1);
	}

	public Object getPreviousValue() {
		return step(-1);
	}

	/**
	 * Modelos numéricos passam em BigDecimal, pois os limites e o passo dados pelos campos têm
	 * tipos diferentes (Long, Integer, BigDecimal); os outros modelos dão o passo eles mesmos.
	 */
	private Object step(int direction) {
		if (!(spinner instanceof SpinnerNumberModel)) {
			return direction > 0 ? spinner.getNextValue() : spinner.getPreviousValue();
		}
		SpinnerNumberModel model = (SpinnerNumberModel) spinner;
		BigDecimal stepSize = toBigDecimal(model.getStepSize());
		BigDecimal next = toBigDecimal((Number) model.getValue());
		next = direction > 0 ? next.add(stepSize) : next.subtract(stepSize);
		Comparable max = model.getMaximum();
		Comparable min = model.getMinimum();
		if (max instanceof Number && toBigDecimal((Number) max).compareTo(next) < 0) {
			return null;
		}
		if (min instanceof Number && toBigDecimal((Number) min).compareTo(next) > 0) {
			return null;
		}
		return next;
	}

	private Object parse(String text) {
		if (format != null) {
			try {
				return format.parseObject(text);
			} catch (ParseException e) {
				// segue para o texto decimal
			}
		}
		if (spinner instanceof SpinnerNumberModel) {
			try {
				return new BigDecimal(text);
			} catch (NumberFormatException e) {
				return null;
			}
		}
		return null;
	}

	private static BigDecimal toBigDecimal(Number n) {
		if (n instanceof BigDecimal) {
			return (BigDecimal) n;
		}
		return new BigDecimal(n.toString());
	}
}
