/*
 * Expands a month and two-digit year into day 01 of that month in 20yy, then runs the inherited
 * date checks.
 */
package br.com.elnoza.core.ui.beans.verifiers;

/**
 * Verificador de datas no formato MM/yy, completadas para 01/MM/20yy.
 */
public class BradescoDateVerifier_MMyy extends BradescoDateVerifier{

	@Override
	protected String generateFormattedText(String regex, String text, String separator) {
		String formattedText = "";
		if (text == null  || text.equals(""))
			return formattedText;
		
		text = text.replace(separator, "");
		if(text.length() == 4){
			// For example, "03/25" with separator "/" becomes "0325" and then "01032025"; the loop
			// inserts the separator after positions 1 and 3, which gives "01/03/2025".
			text = "01"+ text.substring(0,2) + "20" + text.substring(2);
			char [] textWhithoutFormat = text.toCharArray();
			for (int i = 0; i < textWhithoutFormat.length; i++) {
				formattedText = formattedText + textWhithoutFormat[i];
				if (i == 1 || i == 3)
					formattedText = formattedText + separator;
			}
			return formattedText; 
		}else
				formattedText = text;
		return formattedText;
	}
}
