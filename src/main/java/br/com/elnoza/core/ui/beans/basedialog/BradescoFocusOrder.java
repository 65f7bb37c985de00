package br.com.elnoza.core.ui.beans.basedialog;

/**
 * Posição de um campo na ordem de foco do diálogo: a ordem, o nome do campo e o rótulo
 * (e.g. "Campo 2").
 */
public class BradescoFocusOrder {

	private int order;

	private String fieldName;

	private String label;

	public BradescoFocusOrder(int order, String fieldName, String label) {
		this.order = order;
		this.fieldName = fieldName;
		this.label = label;
	}

	public int getOrder() {
		return order;
	}

	public String getFieldName() {
		return fieldName;
	}

	public String getLabel() {
		return label;
	}
}
