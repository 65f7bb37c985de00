package br.com.elnoza.core.ui.beans.verifiers;

public class BradescoTimeVerifier_HHmmssSSS extends BradescoTimeVerifier {

	
	/**
	 * @see br.com.elnoza.core.ui.beans.verifiers.BradescoTimeVerifier#generateFormattedText(java.lang.String, java.lang.String, java.lang.String)
	 */
	@Override
	protected String generateFormattedText(String regex, String text, String separator) {
		
		//FORMATTED TEXT
		String formattedText = "";
		
		if(text!=null && !text.equals("")){
			
			//Se o tamanho do text é menor que 12, formata o tempo
			if(text.length() < 12){
				char[] textWhithoutFormat = text.replace(separator, "").toCharArray();
				for(int i=0; i< textWhithoutFormat.length ; i++){					
				
					formattedText += textWhithoutFormat[i];
					
					if(i==1 || i==3 || i==5){
						formattedText += separator;
					}
				}
				return formattedText;
			} else {
				// An already formatted value such as "08:30:15:123" has 12 characters and is
				// returned as is.
				return text;
			}			
		}		
		
		return formattedText;		
		
	}

}
