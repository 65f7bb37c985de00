/*
 * Publishes JavaBeans property metadata for BradescoAddressPanel so that introspection-based tools
 * can discover its properties. getPropertyDescriptors registers each property through helpers
 * inherited from BradescoSimpleBeanInfo, pairing a property name with a display label. It then
 * returns the array that listToArray builds from getPropertyList(). Registration runs only while
 * getRes() returns null.
 */
package br.com.elnoza.core.ui.beans.bancarios;

import br.com.elnoza.core.ui.beans.helper.BradescoSimpleBeanInfo;

import java.beans.IntrospectionException;
import java.beans.PropertyDescriptor;

public class BradescoAddressPanelBeanInfo extends BradescoSimpleBeanInfo {

  public BradescoAddressPanelBeanInfo() {
    super();
  }

  /**
   * @see java.beans.SimpleBeanInfo#getPropertyDescriptors()
   */
  public PropertyDescriptor[] getPropertyDescriptors() {
    // The helper calls can throw the checked IntrospectionException, and the overridden
    // SimpleBeanInfo signature declares no throws clause, so the exception must be caught here.
    try {
      // Descriptors are added only when getRes() is null; otherwise control skips straight to the
      // conversion below and nothing new is registered.
      if (getRes() == null) {
        // Each registration passes this class together with a property name and a label. Labels
        // need not echo names: "compulsory" is paired with "Mandatory".
        Class localBean = BradescoAddressPanel.class;
        PropertyDescriptor propDesc = addBooleanPropertyDescriptor("activated",
            "Activated", localBean);
        propDesc = addBooleanPropertyDescriptor("componentVisible",
            "Visible", localBean);
        propDesc = addBooleanPropertyDescriptor("editable",
            "Editable", localBean);
        propDesc = addBooleanPropertyDescriptor("compulsory",
            "Mandatory", localBean);
        // Ten dataId properties, counting this one and the next eight apart from "validable", one
        // per address field from country (pais) to state (estado).
        propDesc = addPropertyDescriptor("dataIdPais",
                "IDDataPais", localBean);
        propDesc = addBooleanPropertyDescriptor("validable",
            "Validable", localBean);
        propDesc = addPropertyDescriptor("dataIdZipCode",
            "IDDataZipCode", localBean);
        propDesc = addPropertyDescriptor("dataIdCep",
            "IDDataCep", localBean);
        propDesc = addPropertyDescriptor("dataIdLogradouro",
            "IDDataLogradouro", localBean);
        propDesc = addPropertyDescriptor("dataIdNumero",
            "IDDataNumero", localBean);
        propDesc = addPropertyDescriptor("dataIdComplemento",
            "IDDataComplemento", localBean);
        propDesc = addPropertyDescriptor("dataIdBairro",
            "IDDataBairro", localBean);
        propDesc = addPropertyDescriptor("dataIdCidade",
            "IDDataCidade", localBean);
        propDesc = addPropertyDescriptor("dataIdEstado",
            "IDDataEstado", localBean);
        
        // One visibility flag per address field, in the same field order as the dataId entries,
        // followed by one for the search button.
        propDesc = addBooleanPropertyDescriptor("paisVisible", "ShowPais",
            localBean);
        propDesc = addBooleanPropertyDescriptor("zipCodeVisible", "ShowZipCode",
            localBean);
        propDesc = addBooleanPropertyDescriptor("cepVisible", "ShowCEP",
            localBean);
        propDesc = addBooleanPropertyDescriptor("logradouroVisible",
            "ShowLogradouro", localBean);
        propDesc = addBooleanPropertyDescriptor("numeroVisible", "ShowNumero",
            localBean);
        propDesc = addBooleanPropertyDescriptor("complementoVisible",
            "ShowComplemento", localBean);
        propDesc = addBooleanPropertyDescriptor("bairroVisible", "ShowBairro",
            localBean);
        propDesc = addBooleanPropertyDescriptor("cidadeVisible", "ShowCidade",
            localBean);
        propDesc = addBooleanPropertyDescriptor("estadoVisible", "ShowEstado",
            localBean);
        propDesc = addBooleanPropertyDescriptor("showButtonSearchVisible",
                        	"ShowButttonSearch", localBean);
        propDesc = addPropertyDescriptor("actionEvent", "ActionEvent", localBean);
        // Each address field gets a pair of properties, an Id followed by an InfoId, again in
        // country-to-state order.
        propDesc = addPropertyDescriptor("paisId", "PaisId", localBean);
        propDesc = addPropertyDescriptor("paisInfoId",
                                	"PaisInfoId", localBean);
        propDesc = addPropertyDescriptor("zipCodeId",
            "ZipCodeId", localBean);
        propDesc = addPropertyDescriptor("zipCodeInfoId",
            "ZipCodeInfoId", localBean);
        propDesc = addPropertyDescriptor("cepId", "CepId",
            localBean);
        propDesc = addPropertyDescriptor("cepInfoId",
            "CepInfoId", localBean);
        propDesc = addPropertyDescriptor("logradouroId",
            "LogradouroId", localBean);
        propDesc = addPropertyDescriptor("logradouroInfoId",
            "LogradouroInfoId", localBean);
        propDesc = addPropertyDescriptor("numeroId",
            "NumeroId", localBean);
        propDesc = addPropertyDescriptor("numeroInfoId",
            "NumeroInfoId", localBean);
        propDesc = addPropertyDescriptor("complementoId", "ComplementoId",
            localBean);
        propDesc = addPropertyDescriptor("complementoInfoId", "ComplementoInfoId",
            localBean);
        propDesc = addPropertyDescriptor("bairroId", "BairroId", localBean);
        propDesc = addPropertyDescriptor("bairroInfoId", "BairroInfoId", 
            localBean);
        propDesc = addPropertyDescriptor("cidadeId", "CidadeId", localBean);
        propDesc = addPropertyDescriptor("cidadeInfoId", "CidadeInfoId", 
            localBean);
        propDesc = addPropertyDescriptor("estadoId", "EstadoId", localBean);
        propDesc = addPropertyDescriptor("estadoInfoId", "EstadoInfoId", 
            localBean);
        
        // Registered separately from the address fields; it takes the generic helper rather than
        // the boolean one.
        propDesc = addPropertyDescriptor("nextFocusableElementId", "NextFocusableElementID",
            localBean);
        
        propDesc = addPropertyDescriptor("extraValidationEvent", 
            "ExtraValidation", localBean);
        
        // A boolean registered last, after the validation-event property.
        propDesc = addBooleanPropertyDescriptor("criptografado",
            "Criptografado", localBean);
      }
      // Reached on both branches of the null check, so the array holds whatever the property list
      // contains at this point.
      return listToArray(getPropertyList());
    } catch (IntrospectionException ex) {
      // Returning null instead of an array follows the SimpleBeanInfo convention: it tells the
      // Introspector to fall back to automatic analysis of the bean class.
      return null;
    }
  }
}
