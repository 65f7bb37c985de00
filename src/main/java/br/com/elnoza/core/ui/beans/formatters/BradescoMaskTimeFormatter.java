/*
 * Builds a MaskFormatter for time entry into the inherited formatter field, converting between
 * masked text and Date through the original pattern. Letters in the pattern become '#', so "HH:mm"
 * gives the mask "##:##" and typing is limited to digits in those positions. Edits pass through
 * the numeric mask filter with a nine-character cap and the positive numeric pattern. An invalid
 * mask is logged and formatter is not assigned.
 */
package br.com.elnoza.core.ui.beans.formatters;

import br.com.elnoza.core.aq.service.ILogManager;
import br.com.elnoza.core.serviceImpl.ServiceProvider;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import javax.swing.text.DocumentFilter;
import javax.swing.text.MaskFormatter;

public class BradescoMaskTimeFormatter extends BradescoCommonFormatterWithMask {

  private static final long serialVersionUID = 1L;
  
  public BradescoMaskTimeFormatter(String mask) {
    try {
      
      formatter =
        new MaskFormatter(mask.replaceAll(
            "[a-z]|[A-Z]", "#")) {

          private static final long serialVersionUID = 1L;

          @Override
          protected DocumentFilter getDocumentFilter() {
          DocumentFilter df = super.getDocumentFilter();
          BradescoDocumentFilter filter = new BradescoNumericMaskDocumentFilter(df);
          // Caps edits at nine characters other than '.' and ','.
          filter.setMaxLenght(9);
          filter.setValidatePattern(new NumericOnlyValidatePositivePattern());
          return filter;

        }

          // A non-Date result is parsed with the pattern, so "14:30" under "HH:mm" becomes a Date
          // holding only those time fields, on the epoch day in the default time zone; a mismatch
          // throws ParseException.
          @Override
          public Object stringToValue(String string) throws ParseException {
            Object object = null;
            try {
              object = super.stringToValue(string);
           
              if (!(object instanceof Date)) {
                object = new SimpleDateFormat(mask).parseObject(object.toString());
              }
            } catch (ParseException pe) {
              throw pe;
            } catch (RuntimeException e) {
              throw e;
            }
            return object;
          }

          // A non-null value must be a Date or Number for SimpleDateFormat; it is formatted with
          // the pattern before the mask checks it, and null passes to the mask unchanged.
          @Override
          public String valueToString(Object value) throws ParseException {
            String string = null;
            try {
              Object object = (value != null) ? (new SimpleDateFormat(mask).format(value)) : value;
              string = super.valueToString(object); 
              
              
            } catch (ParseException pe) {
              throw pe;
            }
            return string;
          }

        };
        
    } catch (ParseException exception) {
      ServiceProvider.getInstance().getLogManager().write(
          getClass(), ILogManager.ERROR,
          "Erro ao executar o parse do dado no formatador (BradescoMaskTimeFormatter)", exception);
    }
  }

}
