package br.com.elnoza.core.ui.beans.formatters;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.swing.JFormattedTextField;
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.Document;
import javax.swing.text.DocumentFilter;

/**
 * Formatador criado para tratar a definição de que o campo
 * sempre irá receber um espaço em branco a esquerda de acordo
 * com o tamanho do formato
 * 
 *
 */
public class BradescoNumeroGuiaReceitaJudiciariaTextDocument extends BradescoDocumentFilter {
	
	/**
	 * Define a expressão regular para elimar todas as letras 
	 * do padrão de A a Z lowercase and uppercase.
	 */
	protected String regexInvalidCaracter = 
		"[a-z]"+
		"|[A-Z]"+
		"|ç"+
		"|Ç";
	
	/**
	 * Campo formatado
	 */
	private JFormattedTextField formattedTextField;

    /**
     * Construtor
     * @param realDocumentFilter
     */
	public BradescoNumeroGuiaReceitaJudiciariaTextDocument(DocumentFilter realDocumentFilter) {
		super(realDocumentFilter);
	}
	
    /**
     * Rebuilds the whole field after a deletion: the remaining digits are stripped of padding and
     * the hyphen, reformatted and padded back to the width the document had before the removal.
     */
    @Override
	public void remove(FilterBypass fb, int offset, int length)
            throws BadLocationException {
		// The length is read before the removal, so the rebuilt value is padded to the original
		// field width.
		Document fieldDocument = fb.getDocument();
		int documentLength = fieldDocument.getLength();
		realDocumentFilter.remove(fb, offset, length);
		String text = fb.getDocument().getText(0, documentLength);
		text = text.replace(" ", "");
        text = text.replace("-", "");
		String valorFormatado = formatarValor(text, documentLength);
		realDocumentFilter.replace(fb, 0, documentLength - offset, valorFormatado, null);
		// formattedTextField must be set through setFormattedTextField before any edit reaches
		// this filter, or this call has no field to move the caret in.
		formattedTextField.getCaret().setDot(offset + length);
	}
    
    /**
     * Rebuilds the whole field on every insertion so that the content stays right-aligned,
     * space-padded, with the hyphen before the last digit.
     */
    @Override
    public void replace(FilterBypass fb, int offset, int length, String text,
            AttributeSet attrs) throws BadLocationException {
    	
    	Pattern p = Pattern.compile(regexInvalidCaracter);
		Matcher m = p.matcher(text);
		
    	// Only a single typed letter, ç or Ç is rejected; matches() needs the whole text to match,
    	// so pasted text of two or more characters passes this check. text must not be null here.
    	if (text.length() == 1 
    			&& m.matches()) {
    		return;
    	}
    	
    	// Counts only digits, without padding spaces or the hyphen.
    	String textField = fb.getDocument().getText(0, fb.getDocument().getLength());
    	textField = textField.replace(" ", "");
        textField = textField.replace("-", "");
    	
    	// Tratar na digitação o tamanho maximo de caracteres
    	// Se não tiver valor e for maior que 11 não digita mais nada
    	int maxLength = 11; // tamanho maximo do campo
    	// With 11 digits already stored, a plain insertion (length 0) is dropped, while replacing
    	// a selection still goes through.
    	if ((textField.length() + 1) > maxLength) {
    		// Caso esteja selecionado o texto, aceita a digitação
    		if (length == 0) {
    			return;
    		}
    	}
    	
		text = validateText(text);
		
        Document document = fb.getDocument();
        String oldText = document.getText(0, document.getLength());

        String auxText = oldText;
        Document fieldDocument = fb.getDocument();
		int documentLength = fieldDocument.getLength();
		int direction = documentLength;
		String replacedText = auxText.replace("-", "").replace(" ", "").trim();
        
		// Caso o length seja igual ao tamanho do texto (seleção)
        if (length == documentLength) {
        	replacedText = text;
            replacedText = formatarValor(replacedText, documentLength);
        } else if (offset != documentLength) {
        	// The new text is spliced into the raw content, and the padding and hyphen are
        	// stripped afterwards.
        	auxText = oldText.substring(0, offset) + text + oldText.substring(offset + length);
        	direction = length;
        	
        	if (textField.length() <= 1) { // Se o texto for menor que 2 caracteres (inclusive seleção)
        		// Example: width 12, offset 5 and 1 digit stored give direction 6, so the caret
        		// lands at 11.
        		direction = documentLength - offset - textField.length();
        	} else {
        		if ((documentLength - (textField.length() + 1)) > offset ) {
        			if (length == 0) {
        				direction = documentLength - offset - (textField.length() + 1);
        			}
        		}
        	}
        	
			replacedText = auxText.replace("-", "").replace(" ", "").trim();
            replacedText = formatarValor(replacedText, documentLength);
        } else {
        	// Insertion at the end appends to the stored digits.
        	replacedText = replacedText + text;
            replacedText = formatarValor(replacedText, documentLength);
        }
        
        // Always replaces from 0 over the full length, so the document keeps its width.
        realDocumentFilter.replace(fb, 0, documentLength, replacedText, attrs);
        document =  fb.getDocument();
        
        formattedTextField.getCaret().setDot(offset + direction);
    }

    /**
     * Formata o texto recebido com o hifen colocado antes 
     * do ultimo caracter
     * 
     * @param replacedText
     * @return
     */
	private String formatarValor(String replacedText, int newLen) {
		// Example: "12345" gives "1234-5", and "7" gives "-7"; the result is then left-padded with
		// spaces to newLen.
		String returnText = "";
		
		if (replacedText.length() > 1) {
        	// Adiciona o traço antes do ultimo caracter
        	returnText = replacedText.substring(0, replacedText.length() - 1) + "-" + replacedText.substring(replacedText.length() - 1);
        } else {
        	returnText = "-" + replacedText;
        }
		
		// Adiciona os espaços em branco a esquerda
        return this.preencherComEspacosAEsquerda(returnText, newLen);
	}
    
    /**
     * Preenche o texto recebido com espaços em branco ate completar o tamanho 
     * informado no parametro
     * @param valor texto a ser formatado
     * @param tamanho tamanho para completar com espaço em branco
     * @return texto formatado
     */
	private String preencherComEspacosAEsquerda(String valor, int tamanho) {
		// Never truncates: a value already at or above tamanho is returned unchanged.
		for (int i = valor.length(); i < tamanho; i++) {
			valor = " " + valor;
		}
		return valor;
	}

	public JFormattedTextField getFormattedTextField() {
		return formattedTextField;
	}

	public void setFormattedTextField(JFormattedTextField formattedTextField) {
		this.formattedTextField = formattedTextField;
	}

}
