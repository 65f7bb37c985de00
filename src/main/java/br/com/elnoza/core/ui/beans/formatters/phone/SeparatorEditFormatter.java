/*
 * Builds a phone MaskFormatter from a PhoneFormatterBean's mask and size, with a numeric document
 * filter and a stringToValue that normalizes partly filled input. The constructor creates an
 * anonymous MaskFormatter subclass and stores it in the inherited formatter field.
 * getDocumentFilter wraps the mask's own filter. stringToValue first pads short input through
 * formatValue, then strips placeholders and separators, left-pads with spaces and writes the
 * result back into the text field.
 */
package br.com.elnoza.core.ui.beans.formatters.phone;

import br.com.elnoza.core.aq.service.ILogManager;
import br.com.elnoza.core.serviceImpl.ServiceProvider;
import br.com.elnoza.core.ui.beans.basic.BradescoBasicTextField;
import br.com.elnoza.core.ui.beans.basic.telefonebean.subbeans.PhoneFormatterBean;
import br.com.elnoza.core.ui.beans.formatters.BradescoCommonFormatterWithMask;
import br.com.elnoza.core.ui.beans.formatters.BradescoDocumentFilter;
import br.com.elnoza.core.ui.beans.formatters.BradescoNumberAndSignal;
import br.com.elnoza.core.ui.beans.formatters.BradescoNumericMaskDocumentFilter;

import java.text.ParseException;

import javax.swing.text.DocumentFilter;
import javax.swing.text.MaskFormatter;

/**
 * Formata um número de telefone conforme o formato definido no PhoneFormatterBean.
 * 
 * @see MaskFormatter
 */
public class SeparatorEditFormatter extends BradescoCommonFormatterWithMask 
{
    private static final long serialVersionUID = 1L;

    /**
	 * Construtor.
	 * 
	 * @param pfb
     *            Bean com o formato e o tamanho do telefone.
	 */
	public SeparatorEditFormatter(final PhoneFormatterBean pfb) 
	{
		super();
		try 
		{
			// An invalid mask makes the MaskFormatter constructor throw ParseException, which is
			// caught below, so formatter is then not assigned here.
			formatter = new MaskFormatter(pfb.getFormat()) 
			{
			
                private static final long serialVersionUID = 1L;
				
                @Override
                protected DocumentFilter getDocumentFilter() {
                        DocumentFilter df = super.getDocumentFilter();
                        
                        // Wraps the mask's own filter instead of replacing it, caps input at the
                        // bean size and checks characters against the bean's number-and-sign
                        // pattern.
                        BradescoDocumentFilter filter = new BradescoNumericMaskDocumentFilter(df);
                        filter.setMaxLenght(pfb.getSize());
                        filter.setValidatePattern(new BradescoNumberAndSignal(pfb));
                        
                        return filter;
                }
				
                @Override
                public Object stringToValue(final String value)
                		throws ParseException 
				{
                	String formattedValue = "";
					// Input shorter than the bean size is padded first; input at or above the size
					// passes through unchanged.
					if (value.length() < pfb.getSize())
					{
						formattedValue = formatValue(value);
					}
					else
					{
						formattedValue = value;
					}
					if (formattedValue.contains("_")) 
					{
						// Without a parenthesis, underscores and dashes are removed and spaces pad
						// the left. Example with size 9: "1234-____" has a dash, so sizeComp is 8;
						// stripping gives "1234", and padding gives four spaces plus "1234".
						if(!formattedValue.contains("("))
						{		
						    		int sizeComp = pfb.getSize();			    		
						    		
						    		if(formattedValue.contains("-"))
						    		{
						    			sizeComp--;
						    		}
						    		
						    		formattedValue = formattedValue.replaceAll("_|-", "");
						    		
							    	while (formattedValue.length() < sizeComp)
									{
									    formattedValue = " ".concat(formattedValue);
									}
						}
						else
						{
				    		formattedValue = formattedValue.replaceAll("_", "");
				    		formattedValue = formattedValue.replace("(", "");
				    		formattedValue = formattedValue.replace(")", "");
				    		
				    		// Two positions are taken off for the parentheses that are added back
				    		// afterwards, and one more if a dash was present.
				    		int sizeComp = pfb.getSize()- 2;
				    		
				    		if(formattedValue.contains("-"))
				    		{
				    			sizeComp--;
				    		}
				    		
				    		formattedValue = formattedValue.replace("-", "");			    		
					    	while (formattedValue.length() < sizeComp)
							{
					    		formattedValue = " ".concat(formattedValue);
							}
					    	
					    	// Only the digits and padding go inside the parentheses; dashes and
					    	// underscores are gone by this point.
					    	formattedValue = "(".concat(formattedValue).concat(")");
						}	
					
					}
					// The cast requires the formatter to be installed on a BradescoBasicTextField,
					// otherwise it throws ClassCastException. The returned value is the same
					// string that is written into the field.
					BradescoBasicTextField field = (BradescoBasicTextField) getFormattedTextField();
					field.setText(formattedValue);
					
					return formattedValue;
				}
				
				/**
				 * Formata o valor do campo.
				 * @param value
				 * @return
				 */
				private String formatValue(final String value) 
				{
					// Removes dashes and trims, turns parentheses into spaces when a closing one
					// is present, then left-pads to the bean size. For size 6, "12-34" becomes two
					// spaces plus "1234".
					String noFormatted = value;
					
					noFormatted = noFormatted.replace("-", "").trim();
					if (noFormatted.contains(")")) {
						noFormatted = noFormatted.replace('(', ' ');
						noFormatted = noFormatted.replace(')', ' ');
					}
					
					//Completa com espaços à esquerda até o tamanho do bean
					int size = pfb.getSize();
					while (noFormatted.length() < size) {
						noFormatted = new StringBuilder(" ").append(noFormatted).toString();
					}
					
					return noFormatted;
				}
			};
		} catch (ParseException pe) {
			// A malformed mask is only logged, and construction still completes.
			ServiceProvider.getInstance().getLogManager().write(getClass(),ILogManager.ERROR,"Erro ao executar o parse do dado no formatador (BradescoPhoneFormatter)",pe);
		}
	}

	
}
