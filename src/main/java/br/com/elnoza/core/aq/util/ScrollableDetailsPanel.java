package br.com.elnoza.core.aq.util;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Font;
import java.awt.Insets;

import javax.swing.BorderFactory;
import javax.swing.JEditorPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.border.EmptyBorder;
import javax.swing.text.html.HTMLEditorKit;

/**
 * Representa um JPanel com scroll para exibir os detalhes de uma mensagem de erro.
 */
public class ScrollableDetailsPanel extends JPanel  
{
	private static final long serialVersionUID = 1L;

	private static final int SMALL_FONT_SIZE = 11;
	
	private static final int INDENT = 10;
	
	private JTextArea textDetails = new JTextArea();
	
	private JEditorPane editorDetails = new JEditorPane();
	
	private JScrollPane scrollDetails;
	
	/**
	 * Cria um objeto inicializando seus atributos 
	 * @param frameWidth Largura da MessageFrame
	 * @param frameHeight Altura da MessageFrame
	 * @param detailsHeight Altura do painel de detalhes
	 */
	public ScrollableDetailsPanel(int frameWidth, int frameHeight, int detailsHeight) 
	{
	    super( new BorderLayout() );
	    // Leaves INDENT - 1 = 9 px on the left and right.
	    this.setBorder(new EmptyBorder(new Insets(0, INDENT-1, 0, INDENT-1)));
	    
	    scrollDetails = new JScrollPane();

	    this.setSize(frameWidth, detailsHeight);
	    
	    scrollDetails.setBorder(BorderFactory.createEtchedBorder());
	    scrollDetails.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED);
	    // The plain text area is the initial view until setHttpMessage switches it.
	    scrollDetails.getViewport().add(textDetails);
	    
	    Font f = textDetails.getFont();	    
	    f = f.deriveFont((float) SMALL_FONT_SIZE); // tamanho da fonte
	    textDetails.setFont(f);
	    textDetails.setAlignmentY(0.5f);
	    textDetails.setEditable(false);
	    textDetails.setBackground(Color.WHITE);
	    // Word wrapping keeps long detail lines inside the width without a horizontal scrollbar.
	    textDetails.setLineWrap(true);
	    textDetails.setWrapStyleWord(true);
	    
	    // The HTML editor shares the small font and stays read-only like the text area.
	    editorDetails.setFont(f);
	    editorDetails.setEditable(false);
	    editorDetails.setEditorKit(new HTMLEditorKit());
	    
	    this.add(scrollDetails, BorderLayout.CENTER);
	  }
	
	
	/**
	 * Exibe a mensagem de detalhe no text area 
	 * @param message string com a mensagem de detalhe
	 */
	public void setMessage(String message)
	{
		// Adding to the viewport replaces its current view, so whichever setter ran last decides
		// between plain text and HTML.
		scrollDetails.getViewport().add(textDetails);
		textDetails.setText(message);    
	}
	
	/**
	 * Exibe uma mensagem de detalhe no editor HTML
	 * @param message string com a mensagem de detalhe (formato HTML)
	 */
	public void setHttpMessage(String message)
	{
		scrollDetails.getViewport().add(editorDetails);
		editorDetails.setText(message);    
	}
}
