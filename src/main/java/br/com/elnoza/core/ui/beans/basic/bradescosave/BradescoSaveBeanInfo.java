/*
 * Describes BradescoSave's design-time properties for the builder's properties sheet. The int
 * flags activated, componentVisible, showBorder and multiSelection are exposed as boolean
 * properties. Text, path, title, description, data id and the TV table names are exposed as plain
 * properties under display names. type gets an enumeration editor. The collected list is returned
 * as an array, or null if introspection fails.
 */
package br.com.elnoza.core.ui.beans.basic.bradescosave;

import br.com.elnoza.core.ui.beans.helper.BradescoSimpleBeanInfo;

import java.beans.IntrospectionException;
import java.beans.PropertyDescriptor;

public class BradescoSaveBeanInfo extends BradescoSimpleBeanInfo {
  @Override
  public PropertyDescriptor[] getPropertyDescriptors() {
    try {
      // Descriptors are added only while getRes() returns null; otherwise the list already
      // gathered by the base class is returned unchanged.
      if (getRes() == null) {
        Class<?> localBean = BradescoSave.class;
        ////////////////////////////////////////////////////////////////////////////////
        //////// Listar as propriedades que irao aparecer no Properties do viewmap ////////
        ////////////////////////////////////////////////////////////////////////////////
        PropertyDescriptor propDesc = null;
        propDesc = addBooleanPropertyDescriptor( "activated",         "Activated", localBean );
        propDesc = addBooleanPropertyDescriptor( "componentVisible",  "Visible", localBean );
        propDesc = addBooleanPropertyDescriptor( "showBorder",        "PaintBorder", localBean );
        propDesc = addBooleanPropertyDescriptor( "multiSelection",    "MultiSelection", localBean );
        propDesc = addPropertyDescriptor(        "fileCurrent",       "FileCurrent", localBean );
        propDesc = addPropertyDescriptor(        "text",              "Text", localBean );
        propDesc = addPropertyDescriptor(        "description",              "FilterDescription", localBean );
        propDesc = addPropertyDescriptor(        "title",              "Title", localBean );
        propDesc = addPropertyDescriptor(        "dataId",            "IDData", localBean );
        propDesc = addPropertyDescriptor(        "valueTable",        "DirectoryPermission", localBean );
        propDesc = addPropertyDescriptor(        "valueExt",          "ValueExt", localBean );
        propDesc = addPropertyDescriptor(        "idList",            "IdList",localBean);
        
        propDesc = addPropertyDescriptor( "type" , "Type", localBean );
        // Each triple is a localized label, the stored int and the initializer expression a
        // builder writes into generated code; DIRETORIO (3) is not offered here.
        propDesc.setValue( "enumerationValues", new Object[] 
          { 
            getText( "Abrir" ), new Integer( 0 ), "br.com.elnoza.core.ui.beans.basic.bradescosave.BradescoSave.ABRIR", 
            getText( "Ler" ), new Integer( 1 ), "br.com.elnoza.core.ui.beans.basic.bradescosave.BradescoSave.LER", 
            getText( "Salvar" ), new Integer( 2 ), "br.com.elnoza.core.ui.beans.basic.bradescosave.BradescoSave.SALVAR"
          }); 
      }
      return listToArray(getPropertyList());
    } 
    catch (IntrospectionException e) {
      return null;
    }
  }
}
