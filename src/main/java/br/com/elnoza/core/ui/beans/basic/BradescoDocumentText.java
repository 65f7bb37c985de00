/*
 * Restricts a Swing PlainDocument to a maximum number of characters by checking each insertion
 * against a stored limit. A limit of -1 means no limit and is the default.
 */
package br.com.elnoza.core.ui.beans.basic;

import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.PlainDocument;

/**
 * Classe utilizada para controlar o tamanho do campo de texto permitido.
 *
 */
public class BradescoDocumentText extends PlainDocument {

	private static final long serialVersionUID = 1L;
	
	private int maxDocumentLength;

	/**
	 * Construtor padrao para instanciar a classe.
	 */
	public BradescoDocumentText() {
		this(-1);
	}


	/**
	 * @param maxDocumentLength tamanho maximo do texto; -1 indica sem limite
	 */
	public BradescoDocumentText(int maxDocumentLength) {
		super();
		setMaxDocumentLength(maxDocumentLength);
	}

	/* (non-Javadoc)
	 * @see javax.swing.text.PlainDocument#insertString(int, java.lang.String, javax.swing.text.AttributeSet)
	 */
	@Override
	public void insertString(int offs, String str, AttributeSet a) throws BadLocationException {
		
		// With a limit set, the text that would result is assembled first, and the insertion is
		// dropped whole if it is too long rather than cut to fit. For example, with limit 5 and
		// text "abcd", inserting "xy" at 2 gives "abxycd" of length 6, so nothing is inserted.
		if (getMaxDocumentLength() != -1) {
			
			StringBuffer buffer = new StringBuffer(getMaxDocumentLength());
			int len = getLength();
			String currentText = getText(0, len);
			// offs must lie between 0 and the current length; outside that range substring throws
			// before the superclass can report a BadLocationException.
			buffer.append(currentText.substring(0, offs));
			buffer.append(str);
			buffer.append(currentText.substring(offs, len));
			
			if (buffer.length() > getMaxDocumentLength()) {				
				return;
			}
			
		}

		super.insertString(offs, str, a);
		
	}


    public void setMaxDocumentLength(int maxDocumentLength) {
        this.maxDocumentLength = maxDocumentLength;
    }


    public int getMaxDocumentLength() {
        return this.maxDocumentLength;
    }


    public boolean isThereMaxDocumentLength() {
        
        if (getMaxDocumentLength() == -1) {
            return true;
        }
        
        return false;
    }


	public boolean validateModel() {
		
		if (this.isThereMaxDocumentLength() && this.getLength() > this.getMaxDocumentLength()) { 
			return true;
		}
		
		return false;
	}
	
}
