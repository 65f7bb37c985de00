package br.com.elnoza.core.initialdialog;

import br.com.elnoza.core.aq.dataservice.IDataServiceNode;
import br.com.elnoza.core.aq.service.IServiceProvider;
import br.com.elnoza.core.dataserviceImpl.DataServiceNode;

import java.awt.Frame;
import java.awt.HeadlessException;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JTextField;

/**
 * Modal logon dialog: it collects user and password, hands them to the listener in a "logon" node,
 * then disposes itself.
 */
public class DefaultLiteBranchLogonWindow extends JDialog implements ILiteBranchLogonWindow, ActionListener
{

	/**
	 * Contador de serializacao
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * Referencia para o Services Provider
	 */
	private IServiceProvider srvProvider;
	
	/**
	 * Listener da janela
	 */
	private ILiteBranchLogonWindowListener listener;
	
	/**
	 * Texto "Usuario"
	 */
	private JLabel lbUser = new JLabel("Usuario: ");
	
	/**
	 * Campo usuario
	 */
	private JTextField tfUser = new JTextField();
	
	/**
	 * Texto "Senha"
	 */
	private JLabel lbSenha = new JLabel("Senha: ");
	
	/**
	 * Campo senha
	 */
	private JPasswordField tfSenha = new JPasswordField();
	
	/**
	 * Botao Aceptar
	 */
	private JButton buttonAccept = new JButton("Aceptar");
	
	/**
	 * Construtor default
	 * @param argSrvProvider Services Provider
	 * @param owner Janela dona do dialogo
	 * @throws HeadlessException
	 */
	public DefaultLiteBranchLogonWindow( IServiceProvider argSrvProvider, Frame owner ) throws HeadlessException
	{
		// Modal, so setVisible in initialize blocks until dispose.
		super( owner, "LiteBranch", true );
		
		srvProvider = argSrvProvider;
		
		// The close control does nothing; the Accept button is the only way out.
		setDefaultCloseOperation( DO_NOTHING_ON_CLOSE );
		
		//Componentiza a tela
		JPanel main = new JPanel();
		
		// Absolute positions, sized to fit the fixed 220 x 130 window.
		main.setLayout( null );
		lbUser.setBounds( 10, 10, 100, 21 );
		tfUser.setBounds( 100, 10, 100, 21 );
		lbSenha.setBounds( 10, 36, 100, 21 );
		tfSenha.setBounds( 100, 36, 100, 21 );
		buttonAccept.setBounds( 70, 61, 80, 21 );
		buttonAccept.addActionListener( this );
		
		main.add( buttonAccept );
		main.add( lbSenha );
		main.add( lbUser );
		main.add( tfSenha );
		main.add( tfUser );
		
		setResizable( false );
		
		setSize( 220, 130 );
		
		setContentPane( main );		
	}
	
	
	/**
	 * Inicializa o logon do LiteBranch
	 * @param lstr Listener da janela logon
	 */
	@Override
	public void initialize( ILiteBranchLogonWindowListener lstr )
	{
		// Set before setVisible, because the modal call blocks and actionPerformed needs the
		// listener.
		listener = lstr;
		
		setVisible( true );
	}

	/**
	 * Processa as Actions
	 * @param e ActionEvent
	 */
	@Override
	public void actionPerformed( ActionEvent e )
	{
		
		//Cria o DataServeceNode com as informacoes para sessao
		IDataServiceNode sessionUserNode = new DataServiceNode( srvProvider.getDataService(), null, "logon" ); //$NON-NLS-1$
		
		sessionUserNode.addSimpleObject( "UserName", tfUser.getText() ); 
		sessionUserNode.addSimpleObject( "UserPassword", new String( tfSenha.getPassword() ) );
		// Empty new password fields mean a plain logon with no password change.
		sessionUserNode.addSimpleObject( "newUserPassword", "" ); //$NON-NLS-1$
		sessionUserNode.addSimpleObject( "confNewUserPassword", "" ); //$NON-NLS-1$
		
		//Chama o Listener de Logon
		listener.executeLogon( sessionUserNode );
		
		// Runs after the listener returns, which ends the modal block in initialize.
		dispose();
	}

}
