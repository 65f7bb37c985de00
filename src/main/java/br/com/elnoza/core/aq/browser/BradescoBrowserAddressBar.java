/*
 * A non-floating toolbar that shows the current URL of an SWT browser in a text field, next to a
 * go button. Pressing Enter in the field or clicking the button loads the field's text in the
 * browser on the browser's display thread. Reading the URL also goes through the display thread.
 */
package br.com.elnoza.core.aq.browser;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.JToolBar;

import org.eclipse.swt.browser.Browser;

public class BradescoBrowserAddressBar extends JToolBar {

	private static final long serialVersionUID = -4461519827548763764L;
	
	private JTextField addressField;
	private JButton goButton;
	private Browser browser;
	
	
	/**
	 * The order matters: the field must exist before createGoButton attaches listeners to it and
	 * before updateAddress writes into it, and both controls must exist before they are laid out.
	 */
	public BradescoBrowserAddressBar(Browser browser){
		this.setLayout(new BoxLayout(this, BoxLayout.LINE_AXIS));
		this.setBrowser(browser);
		this.setFloatable(false);
		this.createAddressBar();      
		this.createGoButton();
		this.updateAddress();
		this.addLocationBarComponents();    		
	}
	
	private void createAddressBar() {
		addressField = new JTextField();
		this.addressField.setEnabled(Boolean.FALSE);
	}

	private void createGoButton(){
		goButton = new JButton(BradescoBrowserUtils.createIcon("GoIcon"));
		ActionListener goActionListener = new ActionListener() { // broke out actionlistener for reuse
			public void actionPerformed(ActionEvent e) {
				// syncExec runs the load on the SWT display thread and blocks the Swing event
				// thread until setUrl and setFocus return.
				browser.getDisplay().syncExec(new Runnable() {
					public void run() {
						browser.setUrl(addressField.getText());
						browser.setFocus();
					}
				}); 
			}
		};
		addressField.addActionListener(goActionListener);
		goButton.addActionListener(goActionListener);
		goButton.setVisible(Boolean.FALSE);
	}

	/**
	 * @return the browser
	 */
	public Browser getBrowser() {
		return browser;
	}

	/**
	 * @param browser the browser to set
	 */
	public void setBrowser(Browser browser) {
		this.browser = browser;
	}

	/**
	 * @return the addressField
	 */
	public JTextField getAddressField() {
		return addressField;
	}

	/**
	 * @return the goButton
	 */
	public JButton getGoButton() {
		return goButton;
	}

	private void updateAddress(String location) {
		addressField.setText(location);        
	}

	public void updateAddress() {   
		// With no browser the field is set to an empty string; otherwise the URL is read on the
		// display thread, and the caller blocks until it is read.
		if (browser != null) {            	
			browser.getDisplay().syncExec(new Runnable() {
				public void run() {         
					updateAddress(browser.getUrl());
				}
			});
		} else {
			updateAddress(new String());
		}
	}
	
	protected void addLocationBarComponents(){
		JPanel addressBarInnerPanel = new JPanel( new GridBagLayout() );		
		addressBarInnerPanel.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 2));
		addressBarInnerPanel.setOpaque(false);
		// Weight 1.0 with horizontal fill lets the field take all spare width; the button, added
		// after the panel, sits at its right.
		addressBarInnerPanel.add(getAddressField(), new GridBagConstraints(0, 0, 1, 1, 1.0, 0.0,
				GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0),
				0, 0));						
		add(addressBarInnerPanel);
		add(getGoButton());
	}


}
