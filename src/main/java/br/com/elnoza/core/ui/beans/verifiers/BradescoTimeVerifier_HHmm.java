package br.com.elnoza.core.ui.beans.verifiers;

public class BradescoTimeVerifier_HHmm extends BradescoTimeVerifier {

	
	/**
	 * @see br.com.elnoza.core.ui.beans.verifiers.BradescoTimeVerifier#generateFormattedText(java.lang.String, java.lang.String, java.lang.String)
	 */
	@Override
	protected String generateFormattedText(String regex, String text, String separator) {
		
		//FORMATTED TEXT
		String formattedText = "";
		
		// Null or empty input returns "".
		if(text!=null && !text.equals("")){			
			//Remove todos os separators do text
			text = text.replace(separator, "");
			
			//Se o tamanho do text é == 4, formata o tempo
			if(text.length() == 4){
				// Four digits are padded to nine and separators go after indices 1, 3 and 5.
				// "08:30" becomes "0830", then "083000000", then "08:30:00:000".
				text += "00000";
				char[] textWhithoutFormat = text.toCharArray();
				for(int i=0; i< textWhithoutFormat.length ; i++){					
				
					formattedText += textWhithoutFormat[i];
					
					if(i==1 || i==3 || i==5){
						formattedText += separator;
					}
				}
				return formattedText;
			} else {
				// Any other length comes back with its separators removed.
				return text;
			}			
		}		
		
		return formattedText;		
		
	}

}
