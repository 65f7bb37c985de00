package br.com.elnoza.core.ui.beans.basic.bradescotabela;

import br.com.elnoza.core.ui.beans.helper.BradescoSimpleBeanInfo;

import java.beans.IntrospectionException;
import java.beans.PropertyDescriptor;

/**
 * Describes BradescoTabela's properties to a visual bean builder. The labels are passed to
 * getText.
 */
public class BradescoTabelaBeanInfo extends BradescoSimpleBeanInfo{
    private static final long serialVersionUID = 1L;

    public PropertyDescriptor[] getPropertyDescriptors() {
		try {
			// Descriptors are registered only while getRes() returns null. Otherwise the list
			// already held by getPropertyList() is returned unchanged.
			if (getRes() == null) {			         					
		        Class localBean = BradescoTabela.class;
		        
		        // propDesc is reassigned on every line and is used only where setValue follows.
		        PropertyDescriptor propDesc = addBooleanPropertyDescriptor("activated", "Activated", localBean);  
		        propDesc = addBooleanPropertyDescriptor("componentVisible", "Visible", localBean);
		        
		        // Propriedades
                propDesc = addPropertyDescriptor("textId", "TextIDTitle", localBean);
                propDesc = addPropertyDescriptor("textReportId", "TextIDTitleReport", localBean);
		        
		        propDesc = addPropertyDescriptor("style", "TitleStyle", localBean);
		        // enumerationValues is the java.beans attribute read by builders, given in
		        // triples: display name, stored value, and the Java expression written into
		        // generated code. The integers are the values the int property holds.
		        propDesc.setValue("enumerationValues", new Object[] {
		                getText("Normal"), new Integer(0), "br.com.elnoza.core.ui.beans.helper.Constants.NORMAL",
		                getText("Title1"), new Integer(1), "br.com.elnoza.core.ui.beans.helper.Constants.TITLE1",
		                getText("Title2"), new Integer(2), "br.com.elnoza.core.ui.beans.helper.Constants.TITLE2",
		                getText("Title3"), new Integer(3), "br.com.elnoza.core.ui.beans.helper.Constants.TITLE3"});	

				// Id dos dados da tabela
		        propDesc = addPropertyDescriptor("dataId", "IDTabela", localBean);

				propDesc = addPropertyDescriptor("selectedIndexesIds", "SelectedIndexesIds", localBean);
				
		        // The values 0 and 1 are stored in BradescoTabelaBasica.modeloSelecRow.
		        propDesc = addPropertyDescriptor("modeloSelecRow", "ModeloSelec", localBean);
		        propDesc.setValue("enumerationValues", new Object[] {
		                getText("Rows"), new Integer(0), "br.com.elnoza.core.ui.beans.helper.Constants.ROWS",
		                getText("Cells"), new Integer(1), "br.com.elnoza.core.ui.beans.helper.Constants.CELLS"});	
		        
			 	// The values 0 and 1 are stored in BradescoTabelaBasica.modoSelecMultiple.
			 	propDesc = addPropertyDescriptor("modoSelecMultiple", "ModoSelec", localBean);
		        propDesc.setValue("enumerationValues", new Object[] {
		                getText("Simples"), new Integer(0), "br.com.elnoza.core.ui.beans.helper.Constants.SIMPLES",
		                getText("Multiples"), new Integer(1), "br.com.elnoza.core.ui.beans.helper.Constants.MULTIPLES"});	
		        
				// Comando infoText ID
		        propDesc = addPropertyDescriptor("infoTextId", "InfoTextID", localBean);
				
				// Flag para ativar filtros
		        propDesc = addBooleanPropertyDescriptor("activateFilters", "ActivateFilters", localBean);
				
				// Flag para ativar reordenamento das colunas
		        propDesc = addBooleanPropertyDescriptor("changeColumns", "ChangeColumns", localBean);

				// Flag para ativar o redimensionamento das colunas
		        propDesc = addBooleanPropertyDescriptor("changeSizeColumns", "ChangeSizeColumns", localBean);
				
                // Flag para ativar a ordenamento das colunas
                propDesc = addBooleanPropertyDescriptor("orderColumns", "OrderColumns", localBean);

				// Flag para ativar as colunas congeladas
		        propDesc = addBooleanPropertyDescriptor("fixColumns", "FixColumns", localBean);	
				
		        // Flag para configurar célula visíveis
                propDesc = addBooleanPropertyDescriptor("allowVisibilityCell", "AllowVisibilityCell", localBean);
		        				
				// Flag para ativar exibição do botão de configurações
		        propDesc = addBooleanPropertyDescriptor("showConfig", "ShowConfig", localBean);
		        
				// Flag para ativar exibição do botão de reset das configurações
		        propDesc = addBooleanPropertyDescriptor("showResetConfig", "ShowResetConfig", localBean);

				// Flag para ativar exibição do botão de exportação para EXCEL
		        propDesc = addBooleanPropertyDescriptor("showExcel", "ShowExcel", localBean);
				
				// Flag para ativar exibição do botão de exportação para PDF
		        propDesc = addBooleanPropertyDescriptor("showPdf", "ShowPdf", localBean);				
				
				// Comando ChangeSelectionEvent id
		        propDesc = addPropertyDescriptor("changeSelectionEvent", "ChangeSelectionEvent", localBean);  
		        				
				// Botões de configuração
		        propDesc = addPropertyDescriptor("configButtonsXml", "ConfigButtons", localBean);
				
				// Eventos de teclado
		        propDesc = addPropertyDescriptor("configKeyEventXml", "KeyEventXml", localBean);	
				
		        // Exibição do painel de botões
		        propDesc = addBooleanPropertyDescriptor("showPanelButton", "ShowButtonPanel", localBean);
		        
		        // Customização de colunas dinâmica
		        propDesc = addPropertyDescriptor("columnsConfigXML","ConfigColumns", localBean);
		        
                // Menus flutuantes do Header
                propDesc = addPropertyDescriptor("menuFlutuanteHeader","MenuFlutuanteHeader", localBean);   

                // Menus flutuantes da Tabela
                propDesc = addPropertyDescriptor("menuFlutuanteTabela","MenuFlutuanteTabela", localBean);   
                
                // Tipos de Comandos de Seleção (Padrão, Ctrl+Enter ou Enter)
                propDesc = addPropertyDescriptor("commandedSelection", "CommandedSelection", localBean);
                // The Unicode escape keeps the source ASCII while the key passed to getText
                // contains the accented letter. The values 0 to 2 are returned by
                // BradescoTabelaBasica.isCommandedSelection.
                propDesc.setValue("enumerationValues", new Object[] { 
                        getText("Padr\u00e3o"), new Integer(0), "br.com.elnoza.core.ui.beans.helper.Constants.DEFAULT_SELECTION", 
                        getText("Ctrl_+_Enter"), new Integer(1), "br.com.elnoza.core.ui.beans.helper.Constants.COMMANDED_SELECTION",
                        getText("Enter"), new Integer(2), "br.com.elnoza.core.ui.beans.helper.Constants.COMMANDED_SINGLE"});
                
                // A boolean flag, so no enumeration values are needed.
                propDesc = addBooleanPropertyDescriptor("executeChangeSelectionEventInSelectMultiple","ExecuteChangeSelectionEventInSelectMultiple", localBean);
                
                // Persistência de configurações
                propDesc = addBooleanPropertyDescriptor("persistConfiguration", "PersistConfiguration", localBean);
			}
				
			// Returned on every call, including calls that registered nothing.
			return listToArray(getPropertyList());	
		} catch (IntrospectionException e) {
			// Per java.beans, a null result makes the Introspector fall back to reflection, so a
			// failure yields the default properties instead of an error.
			return null;
		}
	}    
}
