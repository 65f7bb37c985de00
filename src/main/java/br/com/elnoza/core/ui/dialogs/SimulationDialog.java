/*
 * Opens a visible top-level window that stands in for a printer: five check boxes set status
 * flags, a monospaced text area collects printed text, and two buttons act on them. Clicking
 * Update packs the checked boxes into one bit-flag integer held in a static field, which any code
 * can read through getResult. Clicking Clear empties the text area. Because the field is static,
 * every instance writes the same value and the last click wins.
 */
package br.com.elnoza.core.ui.dialogs;

import java.awt.Dimension;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

public class SimulationDialog extends JFrame implements ActionListener
{
	private static final long serialVersionUID = 1L;
	
	private JLabel lbFatalError = new JLabel("Erro Grave");
	private JCheckBox chFatalError = new JCheckBox("", false);
	private JLabel lbPrinterOnline = new JLabel("Impressora Online");
	private JCheckBox chPrinterOnline = new JCheckBox("", true);
	private JLabel lbWithoutPaper = new JLabel("Com Papel");
	private JCheckBox chWithoutPaper = new JCheckBox("", false);
	private JLabel lbSendData = new JLabel("Transmitindo Dados");
	private JCheckBox chSendData = new JCheckBox("", false);
	private JLabel lbPrinterReady = new JLabel("Impressora Livre");
	private JCheckBox chPrinterReady = new JCheckBox("", true);
	
	private JButton buttonUpdate = new JButton("Atualizar");
	private JButton buttonDelete = new JButton("Limpar");
	private JTextArea areaPrinted = new JTextArea();
	
	/**
	 * Static, so all instances share it and it can be read without an instance.
	 */
	private static int result = 0;
	
	public SimulationDialog()
	{
		super();
		this.init();
	}
	
	public void init()
	{
		JPanel panel = new JPanel();
		JScrollPane scrollPane = new JScrollPane(areaPrinted);
		scrollPane.setBounds(10, 133, 359, 400);
		// Removes the horizontal scroll bar from the pane.
		scrollPane.setHorizontalScrollBar(null);
		panel.setLayout(null);
		this.setContentPane(panel);
		this.setSize( new Dimension(384, 596) );
		// The close control does nothing, so the window stays open unless code closes it.
		this.setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);
		this.setResizable(false);
		// The frame becomes visible here, before the components below are added to the panel.
		this.setVisible(true);
		
		// Courier, a monospaced font, keeps columns aligned like printer output.
		areaPrinted.setFont( new Font("Courier", Font.PLAIN, 12) );

		lbPrinterReady.setBounds(34, 8, 200, 20);
		chPrinterReady.setOpaque(false);
		chPrinterReady.setBounds(8, 8, 50, 20);

		lbSendData.setBounds(34, 33, 200, 20);
		chSendData.setOpaque(false);
		chSendData.setBounds(8, 33, 50, 20);
		
		lbWithoutPaper.setBounds(34, 58, 200, 20);
		chWithoutPaper.setOpaque(false);
		chWithoutPaper.setBounds(8, 58, 50, 20);
		
		lbPrinterOnline.setBounds(34, 83, 200, 20);
		chPrinterOnline.setOpaque(false);
		chPrinterOnline.setBounds(8, 83, 50, 20);
		
		lbFatalError.setBounds(34, 108, 200, 20);
		chFatalError.setOpaque(false);
		chFatalError.setBounds(8, 108, 50, 20);
		
		buttonUpdate.setBounds(268, 538, 100, 20);
		buttonUpdate.addActionListener(this);
		buttonDelete.setBounds(10, 538, 100, 20);
		buttonDelete.addActionListener(this);
		
		panel.add(scrollPane, null);
		
		panel.add(lbPrinterReady, null);
		panel.add(lbSendData, null);
		panel.add(lbWithoutPaper, null);
		panel.add(lbPrinterOnline, null);
		panel.add(lbFatalError, null);
		panel.add(chFatalError, null);
		panel.add(chPrinterOnline, null);
		panel.add(chPrinterReady, null);
		panel.add(chSendData, null);
		panel.add(chWithoutPaper, null);
		
		panel.add(buttonUpdate, null);
		panel.add(buttonDelete, null);
	}
	
	/**
	 * Método para preencher a àrea de texto do painel
	 * 
	 * @param text - TExto a ser preenchido
	 */
	public void setTextPrinted(String text)
	{
		// Appends rather than replaces; a null argument makes concat throw NullPointerException.
		if( areaPrinted.getText() == null )
		{
			areaPrinted.setText("");
		}
		
		areaPrinted.setText( areaPrinted.getText().concat(text) );
		
	}
	
	@Override
	public void actionPerformed(ActionEvent event)
	{
		// Reset on every click, so Clear also leaves the result at 0 until Update is pressed
		// again.
		result = 0;
		if(event.getSource() == buttonUpdate)
		{
			// Each box adds its own bit, from 8 up to 128, so the sum is a bitmask. With the
			// default state, only online and ready checked, the result is 16 + 128 = 144.
			if( chFatalError.isSelected() ) result += 8;
			if( chPrinterOnline.isSelected() ) result += 16;
			if( chWithoutPaper.isSelected() ) result += 32;
			if( chSendData.isSelected() ) result += 64;
			if( chPrinterReady.isSelected() ) result += 128;
		}
		if(event.getSource() == buttonDelete)
		{
			areaPrinted.setText("");
		}
	}
	
	public static int getResult()
	{
		return result;
	}
	
}
