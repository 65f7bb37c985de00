/*
 * Configures one table column at a time: verifyTreeNodeType matches a column type string against
 * the TreeNode names and runs the matching configure routine. Each routine fills the given
 * ColumnConfigBean with fixed values and with entries read from the column's settings map.
 * Formatter and verifier names are picked from the "numberFormat" and "numberValidation" codes,
 * and the maximum length from "maxLenght", then "columnWidth", then 20. The routines share no
 * state, so instances can be reused across columns, and any exception they throw is logged rather
 * than propagated.
 */
package br.com.elnoza.core.ui.beans.basic.bradescotabela;

import br.com.elnoza.core.aq.service.ILogManager;
import br.com.elnoza.core.serviceImpl.ServiceProvider;

import java.util.Map;

import org.jdom.Element;

/**
 * Configura as colunas do Bradesco Tabela conforme o tipo de nó de cada coluna.
 */
public class ConfigureColumnsTabela {

	/**
	 * These codes are compared with String.valueOf of a map value, so an Integer 2 and a String
	 * "2" both match DOIS, while a missing key yields "null", which matches no code and selects
	 * the default branch.
	 */
	private static final String ZERO = "0";
	private static final String UM = "1";
	private static final String DOIS = "2";
	private static final String TRES = "3";
	private static final String QUATRO = "4";
	private static final String CINCO = "5";
	private static final String SEIS = "6";
	
	/**
	 * Enumerador que define todos os tipos de Colunas existentes.
	 */
	static enum TreeNode {
		/**
		 * Each constant carries the string that verifyTreeNodeType compares with the incoming
		 * type; here the string is the same as the constant's identifier.
		 */
		TextTreeNode("TextTreeNode"),
		ValidationTreeNode("ValidationTreeNode"),
		ImageTreeNode("ImageTreeNode"),
		ComboTreeNode("ComboTreeNode"),
		NumericTreeNode("NumericTreeNode"),
		DecimalTreeNode("DecimalTreeNode"),
		DataTreeNode("DataTreeNode"),
		LabelTreeNode("LabelTreeNode"),
		HourTreeNode("HourTreeNode"),
		FormatterTreeNode("FormatterTreeNode"),
		OptionTreeNode("OptionTreeNode");

		private String name;

		TreeNode(final String name) {
			this.name = name;
		}
		
		public String getName() {
			return name;
		}
		
		/**
		 * Enum constants are single shared instances, so setName changes the matched string for
		 * every caller; after TextTreeNode.setName("X"), a type of "TextTreeNode" would no longer
		 * reach configureTextTreeNode.
		 */
		public void setName(final String name) {
			this.name = name;
		}
		
		/**
		 * Returns the current name rather than the declared identifier, and the comparisons in
		 * verifyTreeNodeType depend on this string.
		 */
		@Override
		public String toString() {
			return getName();
		}
	}

	/**
	 * Configura a coluna de acordo com o tipo de nó informado.
	 * 
	 * @param type
	 * @param element
	 * @param columnConfig
	 * @param hmColumn
	 */
	public void verifyTreeNodeType(String type, Element element, ColumnConfigBean columnConfig, Map hmColumn) {

		// Exceptions from any routine are caught and logged, for example ClassCastException from a
		// map value of an unexpected type or NumberFormatException from parseInt. Setters that ran
		// before the failure stay applied, so the bean may be left partly configured.
		try {
			// The comparison is exact and case-sensitive; a null type, or one matching no
			// constant, passes through every branch and leaves the bean untouched, with nothing
			// logged.
			if (TreeNode.TextTreeNode.toString().equals(type))
				configureTextTreeNode(columnConfig, hmColumn);

			else if (TreeNode.ValidationTreeNode.toString().equals(type))
				configureValidationTreeNode(columnConfig);

			else if (TreeNode.OptionTreeNode.toString().equals(type))
				configureOptionTreeNode(columnConfig);

			else if (TreeNode.ImageTreeNode.toString().equals(type))
				configureImageTreeNode(columnConfig, hmColumn);

			else if (TreeNode.ComboTreeNode.toString().equals(type))
				configureComboTreeNode(columnConfig, hmColumn);

			else if (TreeNode.NumericTreeNode.toString().equals(type))
				configureNumericTreeNode(element, columnConfig, hmColumn);

			else if (TreeNode.DecimalTreeNode.toString().equals(type))
				configureDecimalTreeNode(columnConfig, hmColumn);

			else if (TreeNode.DataTreeNode.toString().equals(type))
				configureDataTreeNode(columnConfig, hmColumn);

			else if (TreeNode.LabelTreeNode.toString().equals(type))
				configureLabelTreeNode(columnConfig, hmColumn);

			else if (TreeNode.HourTreeNode.toString().equals(type))
				configureHourTreeNode(columnConfig, hmColumn);

			else if (TreeNode.FormatterTreeNode.toString().equals(type))
				configureFormatterTreeNode(columnConfig, hmColumn);

		} catch (Exception e) {
			// The error is only written to the log and not rethrown, so the caller gets no signal
			// that configuration failed.
			ServiceProvider.getInstance().getLogManager().write(this, ILogManager.ERROR, "Erro na configuração das colunas do BradescoTabela", e);
		}        
	}

	/**
	 * Configurações do Formatador
	 * 
	 * @param columnConfig
	 * @param hmColumn
	 */
	private void configureFormatterTreeNode(ColumnConfigBean columnConfig, Map hmColumn) {
		// Condition and conditionalValue are copied straight from the map; conditionalValue must
		// be an Integer or absent, since a String stored there throws ClassCastException.
		columnConfig.setTypeClass(8);
		columnConfig.setColumnCondition("columnCondition");
		columnConfig.setCondition((String) hmColumn.get("condition"));
		columnConfig.setConditionalValue((Integer) hmColumn.get("conditionalValue"));

		// Formatting and styleId overwrite the bean only when present, so absent keys keep
		// whatever the bean already held; styleId accepts any value type because it goes through
		// toString.
		if (hmColumn.get("formatting") != null)
			columnConfig.setFormatting((String) hmColumn.get("formatting"));

		if (hmColumn.get("styleId") != null)
			columnConfig.setStyleId(hmColumn.get("styleId").toString());
	}

	/**
	 * Configurações do Nó de Hora
	 * 
	 * @param columnConfig
	 * @param hmColumn
	 */
	private void configureHourTreeNode(ColumnConfigBean columnConfig, Map hmColumn) {
		columnConfig.setTypeClass(7);		
		columnConfig.setColumnCondition("");

		// Setar formatação
		if (ZERO.equals(String.valueOf(hmColumn.get("numberFormat")))) {
			columnConfig.setFormatter("DefaultTimeFormatter");
		} else if (UM.equals(String.valueOf(hmColumn.get("numberFormat")))) {
			columnConfig.setFormatter("SimpleTimeFormatter");
		} else if (DOIS.equals(String.valueOf(hmColumn.get("numberFormat")))) {
			columnConfig.setFormatter("TimeMilisFormatter");
		} else {
			columnConfig.setFormatter("DefaultTimeFormatter");
		}

		// Setar validação
		if (ZERO.equals(String.valueOf(hmColumn.get("numberValidation")))) {
			columnConfig.setValidation("DefaultTimeVerifier");						
		} else if (UM.equals(String.valueOf(hmColumn.get("numberValidation")))) {
			columnConfig.setValidation("TimeSimpleVerifier");
		} else if (DOIS.equals(String.valueOf(hmColumn.get("numberValidation")))) {
			columnConfig.setValidation("TimeMilisVerifier");					
		} else {
			columnConfig.setValidation("DefaultTimeVerifier");		
		}

		// Maximum length precedence is maxLenght, then columnWidth, then 20; with maxLenght absent
		// and columnWidth "35" the result is 35. Present values must be Strings holding an int,
		// otherwise the cast or the parse throws.
		if ((String) hmColumn.get("maxLenght") != null) {
			columnConfig.setMaxLenght(Integer.parseInt((String) hmColumn.get("maxLenght")));
		} else if (hmColumn.get("columnWidth") != null) {
			columnConfig.setMaxLenght(Integer.parseInt((String) hmColumn.get("columnWidth")));
		} else {
			columnConfig.setMaxLenght(20);
		}
	}

	/**
	 * Configurações do Nó de LABEL
	 * 
	 * @param columnConfig
	 * @param hmColumn
	 */
	private void configureLabelTreeNode(ColumnConfigBean columnConfig, Map hmColumn) {
		// The iconId is copied as is, so a missing key sets a null icon id on the bean.
		columnConfig.setTypeClass(6);
		columnConfig.setColumnCondition("");
		columnConfig.setFormatter("");
		columnConfig.setColumnIconId((String) hmColumn.get("iconId"));
		columnConfig.setValidation("DefaultAlphaVerifier");

		if ((String) hmColumn.get("maxLenght") != null) {
			columnConfig.setMaxLenght(Integer.parseInt((String) hmColumn.get("maxLenght")));
		} else if (hmColumn.get("columnWidth") != null) {
			columnConfig.setMaxLenght(Integer.parseInt((String) hmColumn.get("columnWidth")));
		} else {
			columnConfig.setMaxLenght(20);
		}
	}

	/**
	 * Configurações do Nó de Data
	 * 
	 * @param columnConfig
	 * @param hmColumn
	 */
	private void configureDataTreeNode(ColumnConfigBean columnConfig, Map hmColumn) {
		columnConfig.setTypeClass(5);		
		columnConfig.setColumnCondition("");

		// Setar formatação
		if (ZERO.equals(String.valueOf(hmColumn.get("numberFormat")))) {
			columnConfig.setFormatter("DefaultDateFormatter");
		} else if (UM.equals(String.valueOf(hmColumn.get("numberFormat")))) {
			columnConfig.setFormatter("DateFormatterDDMMYY");
		} else if (DOIS.equals(String.valueOf(hmColumn.get("numberFormat")))) {
			columnConfig.setFormatter("DateFormatterMMYYYY");
		} else if (TRES.equals(String.valueOf(hmColumn.get("numberFormat")))) {
			columnConfig.setFormatter("DateFormatterYYYY");
		} else if (QUATRO.equals(String.valueOf(hmColumn.get("numberFormat")))) {
			columnConfig.setFormatter("DateFormatterMMYY");
		} else if (CINCO.equals(String.valueOf(hmColumn.get("numberFormat")))) {
			columnConfig.setFormatter("DateFormatterYY");						
		} else {
			columnConfig.setFormatter("DefaultDateFormatter");		
		}

		// Setar validação
		if (ZERO.equals(String.valueOf(hmColumn.get("numberValidation")))) {
			columnConfig.setValidation("DefaultDateVerifier");			
		} else if (UM.equals(String.valueOf(hmColumn.get("numberValidation")))) {
			columnConfig.setValidation("DateVerifierDDMMYY");
		} else if (DOIS.equals(String.valueOf(hmColumn.get("numberValidation")))) {
			columnConfig.setValidation("DateVerifierMMYYYY");				
		} else if (TRES.equals(String.valueOf(hmColumn.get("numberValidation")))) {
			columnConfig.setValidation("DateVerifierYYYY");				
		} else if (QUATRO.equals(String.valueOf(hmColumn.get("numberValidation")))) {
			columnConfig.setValidation("DateVerifierMMYY");				
		} else if (CINCO.equals(String.valueOf(hmColumn.get("numberValidation")))) {
			columnConfig.setValidation("DateVerifierYY");				
		} else if (SEIS.equals(String.valueOf(hmColumn.get("numberValidation")))) {
			columnConfig.setValidation("DateWithPointsVerifier");				
		} else {
			columnConfig.setValidation("DefaultDateVerifier");		
		}

		if ((String) hmColumn.get("maxLenght") != null) {
			columnConfig.setMaxLenght(Integer.parseInt((String) hmColumn.get("maxLenght")));
		} else if (hmColumn.get("columnWidth") != null) {
			columnConfig.setMaxLenght(Integer.parseInt((String) hmColumn.get("columnWidth")));
		} else {
			columnConfig.setMaxLenght(20);
		}
	}

	/**
	 * Configurações do Nó de Decimal
	 * 
	 * @param columnConfig
	 * @param hmColumn
	 */
	private void configureDecimalTreeNode(ColumnConfigBean columnConfig, Map hmColumn) {
		columnConfig.setTypeClass(4);
		columnConfig.setCondition("");

		// Boolean.parseBoolean gives true only for "true" in any letter case, so a missing key or
		// any other text yields false. The String cast means a Boolean stored in the map throws
		// ClassCastException.
		columnConfig.setPermitirSumatorio(Boolean.parseBoolean((String) hmColumn.get("chkColumnSumatorio")));
		columnConfig.setNegRed(Boolean.parseBoolean((String) hmColumn.get("negativeInRed")));
		columnConfig.setShowCurrency(Boolean.parseBoolean((String) hmColumn.get("coinValue")));

		// Setar formatação
		if (ZERO.equals(String.valueOf(hmColumn.get("numberFormat")))) {
			columnConfig.setFormatter("DefaultDecimalFormatter");
		} else if (UM.equals(String.valueOf(hmColumn.get("numberFormat")))) {
			columnConfig.setFormatter("DefaultDecimalPositiveFormatter");
		} else {
			columnConfig.setFormatter("DefaultDecimalFormatter");		
		}

		// Setar validação
		if (ZERO.equals(String.valueOf(hmColumn.get("numberValidation")))) {
			columnConfig.setValidation("DefaultDecimalVerifier");
		} else if (UM.equals(String.valueOf(hmColumn.get("numberValidation")))) {
			columnConfig.setValidation("DefaultDecimalPositiveVerifier");		
		} else {
			columnConfig.setValidation("DefaultDecimalVerifier");		
		}

		if ((String) hmColumn.get("maxLenght") != null) {
			columnConfig.setMaxLenght(Integer.parseInt((String) hmColumn.get("maxLenght")));
		} else if (hmColumn.get("columnWidth") != null) {
			columnConfig.setMaxLenght(Integer.parseInt((String) hmColumn.get("columnWidth")));
		} else {
			columnConfig.setMaxLenght(20);
		}
	}

	/**
	 * Configurações do Nó de Numérico
	 * 
	 * @param element
	 * @param columnConfig
	 * @param hmColumn
	 */
	private void configureNumericTreeNode(final Element element, ColumnConfigBean columnConfig, Map hmColumn) {
		// The Element argument is not read here; only the settings map drives the result. The same
		// two boolean flags as the decimal routine are set, but currency display is not.
		columnConfig.setTypeClass(3);	
		columnConfig.setColumnCondition("");

		columnConfig.setPermitirSumatorio(Boolean.parseBoolean((String) hmColumn.get("chkColumnSumatorio")));
		columnConfig.setNegRed(Boolean.parseBoolean((String) hmColumn.get("negativeInRed")));

		// Setar formatação
		if (ZERO.equals(String.valueOf(hmColumn.get("numberFormat")))) {
			columnConfig.setFormatter("DefaultNumericFormatter");
		} else if (UM.equals(String.valueOf(hmColumn.get("numberFormat")))) {
			columnConfig.setFormatter("NumericTextNoFillZeroFormatter");
		} else if (DOIS.equals(String.valueOf(hmColumn.get("numberFormat")))) {
			columnConfig.setFormatter("NumericTextFormatter");
		} else {
			columnConfig.setFormatter("DefaultNumericFormatter");		
		}

		// Setar validação
		if (ZERO.equals(String.valueOf(hmColumn.get("numberValidation")))) {
			columnConfig.setValidation("DefaultNumericVerifier");
		} else if (UM.equals(String.valueOf(hmColumn.get("numberValidation")))) {
			columnConfig.setValidation("NumericTextNoFillZeroVerifier");
		} else if (DOIS.equals(String.valueOf(hmColumn.get("numberValidation")))) {
			columnConfig.setValidation("NumericTextVerifier");
		} else {
			columnConfig.setValidation("DefaultNumericVerifier");		
		}

		if ((String) hmColumn.get("maxLenght") != null){
			columnConfig.setMaxLenght(Integer.parseInt((String) hmColumn.get("maxLenght")));
		} else if (hmColumn.get("columnWidth") != null) {
			columnConfig.setMaxLenght(Integer.parseInt((String) hmColumn.get("columnWidth")));
		} else {
			columnConfig.setMaxLenght(20);
		}
	}

	/**
	 * Configurações do Nó de Combo
	 * 
	 * @param columnConfig
	 * @param hmColumn
	 */
	private void configureComboTreeNode(ColumnConfigBean columnConfig, Map hmColumn) {
		columnConfig.setTypeClass(2);
		columnConfig.setColumnCondition("");

		// The three combo keys are copied without defaults, so any absent key sets null on the
		// bean.
		columnConfig.setChangeSelEvent((String) hmColumn.get("actionChangeSelEvent"));	
		columnConfig.setColumnValueTable((String) hmColumn.get("valueTable"));
		columnConfig.setColumnDataIdCombo((String) hmColumn.get("idListData"));
		columnConfig.setValidation("DefaultAlphaVerifier");

		if ((String) hmColumn.get("maxLenght") != null){
			columnConfig.setMaxLenght(Integer.parseInt((String) hmColumn.get("maxLenght")));
		} else if (hmColumn.get("columnWidth") != null) {
			columnConfig.setMaxLenght(Integer.parseInt((String) hmColumn.get("columnWidth")));
		} else {
			columnConfig.setMaxLenght(20);
		}
	}

	/**
	 * Configurações do Nó de Imagem
	 * 
	 * @param columnConfig
	 * @param hmColumn
	 */
	private void configureImageTreeNode(ColumnConfigBean columnConfig, Map hmColumn) {
		// This routine reads only iconId from the map, forces enabledValue to true and sets no
		// maximum length, so the bean keeps its previous one.
		columnConfig.setTypeClass(9);
		columnConfig.setColumnCondition("");
		columnConfig.setFormatter("");
		columnConfig.setColumnIconId((String) hmColumn.get("iconId"));
		columnConfig.setEnabledValue(true);
		columnConfig.setValidation("DefaultAlphaVerifier");
	}

	/**
	 * Configurações do Verificador
	 * 
	 * @param columnConfig
	 */
	private void configureValidationTreeNode(ColumnConfigBean columnConfig) {
		// The whole configuration is fixed, and the settings map is never consulted.
		columnConfig.setTypeClass(1);
		columnConfig.setColumnCondition("");
		columnConfig.setFormatter("");
		columnConfig.setValidation("DefaultAlphaVerifier");
	}

	/**
	 * Configurações da Opção
	 * 
	 * @param columnConfig
	 */
	private void configureOptionTreeNode(ColumnConfigBean columnConfig) {
		// As with validation columns, only constant values are applied here, with a different type
		// class.
		columnConfig.setTypeClass(10);
		columnConfig.setColumnCondition("");
		columnConfig.setFormatter("");
		columnConfig.setValidation("DefaultAlphaVerifier");
	}

	/**
	 * Configurações do Nó de Texto
	 * 
	 * @param columnConfig
	 * @param hmColumn
	 */
	private void configureTextTreeNode(ColumnConfigBean columnConfig, Map hmColumn) {
		// No type class is set in this routine, so the bean keeps whatever type class it already
		// held; only the value table and the maximum length come from the map.
		columnConfig.setColumnCondition("");
		columnConfig.setColumnValueTable((String) hmColumn.get("valueTable"));
		columnConfig.setValidation("DefaultAlphaVerifier");
		columnConfig.setFormatter("DefaultAlphaFormatter");

		if ((String) hmColumn.get("maxLenght") != null){
			columnConfig.setMaxLenght(Integer.parseInt((String) hmColumn.get("maxLenght")));
		} else if (hmColumn.get("columnWidth") != null) {
			columnConfig.setMaxLenght(Integer.parseInt((String) hmColumn.get("columnWidth")));
		} else {
			columnConfig.setMaxLenght(20);
		}
	}
}
