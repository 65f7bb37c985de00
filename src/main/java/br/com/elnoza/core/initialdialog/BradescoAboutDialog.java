package br.com.elnoza.core.initialdialog;

import br.com.elnoza.core.aq.dataservice.IDataServiceNode;
import br.com.elnoza.core.aq.dialogs.BasicArchitecturalDialog;
import br.com.elnoza.core.aq.exceptions.BradescoBranchException;
import br.com.elnoza.core.aq.notifications.BradescoAboutNotification;
import br.com.elnoza.core.aq.service.IEventsServiceProvider;
import br.com.elnoza.core.aq.service.ILogManager;
import br.com.elnoza.core.aq.service.IServiceProvider;
import br.com.elnoza.core.serviceImpl.ServiceProvider;
import br.com.elnoza.core.serviceImpl.VersionsManager;
import br.com.elnoza.core.systemservice.SystemService;
import br.com.elnoza.core.ui.beans.basedialog.BradescoDialogInternalFrameListener;
import br.com.elnoza.core.ui.beans.basic.BradescoLabel;
import br.com.elnoza.core.ui.beans.basic.BradescoScrollPane;
import br.com.elnoza.core.ui.beans.basic.BradescoSeparator;
import br.com.elnoza.core.ui.beans.buttons.BradescoButton;
import br.com.elnoza.core.ui.beans.containers.BradescoPanel;
import br.com.elnoza.core.ui.beans.interfaces.IBradescoArquitecturalDialog;
import br.com.elnoza.core.ui.beans.interfaces.IBradescoDialogWindowListener;
import br.com.elnoza.core.ui.beans.table.BradescoBasicTable;
import br.com.elnoza.core.ui.beans.table.model.BradescoDefaultTableModel;
import br.com.elnoza.core.xmlmanager.beans.versao.VersaoType;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ComponentEvent;
import java.awt.event.ComponentListener;
import java.awt.event.KeyEvent;
import java.io.File;
import java.io.FileInputStream;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Vector;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.swing.AbstractAction;
import javax.swing.ActionMap;
import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.InputMap;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.KeyStroke;
import javax.swing.SwingConstants;
import javax.swing.UIManager;
import javax.swing.border.TitledBorder;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableModel;

import org.jdom.Element;

/*
 * Objetivo : Cria tela initialdialog reponsavel por demonstrar versoes dos sistemas instalados
 * no terminal financeiro.
 * 
 * Funcionamento: Variavel de tipo Element definida como root recebe conteudo do retorno de leitura
 * materializado pelo metodo readXML da Classe VersionsManager.
 */

@SuppressWarnings("serial")
public class BradescoAboutDialog extends BasicArchitecturalDialog
		implements IBradescoArquitecturalDialog, ActionListener,
		ComponentListener {

	// *****************************************************************************
	// *************** Declaracao de constantes da classe
	// ***********************************
	// *****************************************************************************
	private static final String APLICATTION_NAME = "Terminal Financeiro";
	private static final String TITLE_LBL_DESCR = "Descrição: ";
	private static final String TITLE_LBL_VERSAO = "Versão: ";

	private static final long serialVersionUID = -9142424745219770053L;

	private static final int WIDTH = 440;
	private static final int HEIGHT = 304;
	private static final int LEFT_POSITION = 5;
	private static final int MAX_TAM_COMPONENT = 420;
	private static final int HEIGHT_AJUSTED = 284;
	private static final int WIDTH_BTN_OK = 35;
	private static final int HEIGHT_BTN_OK = 20;
	private static final int GAP_BTN_OK = 20;

	// *****************************************************************************
	// *************** Declaracao de atributos da classe
	// ***********************************
	// *****************************************************************************
	private Dimension dimension = null;
	private IServiceProvider srvProvider;
	private BradescoButton btnSair;
	private BradescoButton btnSairUpdate;
	private BradescoButton btnUpdate;
	private static ImageIcon  updateInfoIcon = null; 
	private static BradescoAboutDialog instance = null;

	private BradescoLabel lblTitleDescricao = null;
	private BradescoLabel lblTitleVersao = null;
	private BradescoLabel lblDescricao = null;

	private BradescoLabel lblUpdateTitle = null;
	private BradescoLabel lblUpdateInfo = null;
	
	private BradescoLabel lblVersao = null;
	private Vector<String> head = null;
	private Element root = null;
	private BradescoBasicTable painelTabela = null;
	private BradescoScrollPane sclPanel = null;

	private BradescoSeparator separador;
	private BradescoSeparator separadorUpdate;

	/**
	 * Cria instancia de tela BradescoAbout
	 * 
	 * @param argSrvProvider
	 */
	public static BradescoAboutDialog getInstance(IServiceProvider argSrvProvider) {

		// Only one dialog is ever kept. If the constructor throws, the assignment never happens
		// and the next call tries again. The instance is not cleared after closeDialog, so later
		// calls reuse the same object.
		if (instance == null) {
			instance = new BradescoAboutDialog(argSrvProvider);

			// Caso o tamanho e/ou posicao da Tela sejam alterados, definir
			// actionlistener para tratar a setagem dos efeitos na tela de
			// fundo.
			instance.addComponentListener(instance);
		}// if

		// This runs on every call, not only the first, so calling getInstance again re-shows the
		// existing dialog.
		instance.setVisible(true);

		return instance;

	}// getInstance

	/**
	 * Construtor. Eh aqui que a mesma eh montada
	 * 
	 * @param argSrvProvider
	 * @throws BradescoBranchException
	 */
	private BradescoAboutDialog(IServiceProvider argSrvProvider)
			throws BradescoBranchException {
		super();

		try {
			setServiceProvider(argSrvProvider);
			// root has to be loaded before initialize(): both the version table and setXMLValues
			// read it while the panels are being built.
			root = VersionsManager.readXML(getServiceProvider());
			initialize();
			setSelected(true);
		} catch (Exception e) {
			argSrvProvider.getLogManager().write(this,
					ILogManager.ERROR, "Erro ao criar tela de versões", e);
			throw new BradescoBranchException("",
					"Erro na construcao do dialogo", new Vector(), e);
		}// try
	}// Construtor

	/**
	 * Seta listeners da classe
	 */
	public void addListeners() {
		btnSair.addActionListener(this);
		btnSairUpdate.addActionListener(this);
		btnUpdate.addActionListener(this);
	}

	/**
	 * Retira listeners da classe
	 */
	private void removeListeners() {
		btnSair.removeActionListener(this);
		btnSairUpdate.removeActionListener(this);
		btnUpdate.removeActionListener(this);
	}

	/**
	 * Configura o dialogo. Insere label e tabela.
	 */
	private void initialize() throws Exception {

		try {
			setLayout(null);
			// This title is temporary. setXMLValues, called later from addComponents, replaces it
			// with the "name" value through setLblNome.
			setTitle(APLICATTION_NAME);
			JTabbedPane tabbedPane = new JTabbedPane();
			tabbedPane.setLocation(0, 0);

			BradescoPanel painelFundo = new BradescoPanel();
			painelFundo.setLayout(null);
			painelFundo.setLocation(0, 0);
			tabbedPane.addTab("Versão Atual", painelFundo);

			BradescoPanel painelAtualizacao = new BradescoPanel();
			painelAtualizacao.setLayout(null);
			painelAtualizacao.setLocation(0, 0);
			
			// The update panel and its buttons are built even when the tab is not added.
			// removeListeners and requestFocus use btnSairUpdate and btnUpdate without null
			// checks, so those buttons must always exist.
			if (!srvProvider.getEnvironmentManager().isEstacaoTipoAgencia()) {
				tabbedPane.addTab("Atualizar Estação", painelAtualizacao);
			}

			// This must run first: it creates lblVersao and lblDescricao, which setXMLValues
			// writes to. addUpdateComponents calls setXMLValues again and writes the same values
			// to the same labels.
			addComponents(painelFundo);
			addUpdateComponents(painelAtualizacao);			

			painelFundo.setSize(painelFundo.getSize());

			tabbedPane.setSize(painelFundo.getSize());

			// The window close button does nothing. The dialog closes only through the Sair
			// buttons or Escape, and both paths also send BradescoAboutNotification.
			setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);
			setSize(getDialogDimSize());
			setLocation(180, 85);
			setResizable(false);
			setContentPane(tabbedPane);
			
			
			ActionMap am = getActionMap();
			am.put("fechar", new AbstractAction() {
				
				private static final long serialVersionUID = 1L;
				
				/* (non-Javadoc)
				 * @see javax.swing.AbstractAction#actionPerformed(java.awt.event.ActionEvent)
				 */
				public void actionPerformed(ActionEvent e) {
					// This matches the Sair buttons in actionPerformed: close first, then notify
					// observers.
					closeDialog();
					srvProvider.getObserverManager().throwNotification(new BradescoAboutNotification(null));					
				}
			});
			
			setActionMap(am);

			// With WHEN_IN_FOCUSED_WINDOW, Escape works whichever child has focus.
			InputMap map = getInputMap(WHEN_IN_FOCUSED_WINDOW);
			if (map != null) {
				// The last argument is true, so the action fires when Escape is released, not when
				// it is pressed.
				map.put(KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0, true),
						"fechar");
				setInputMap(WHEN_IN_FOCUSED_WINDOW, map);
			}			
		} catch (Exception ex) {
			throw ex;
		}// try
	}// initialize
	
	/**
	 * Adiciona componentes a tela de atualizacao de estacao 
	 * @param painelAtualizacao
	 */
	private void addUpdateComponents(BradescoPanel painelAtualizacao) {
		painelAtualizacao.add(getLblUpdateTitle());
		painelAtualizacao.add(getSeparadorUpdate());
		painelAtualizacao.add(getBtnUpdate());
		painelAtualizacao.add(getBtnSairUpdate());
		painelAtualizacao.add(getLblUpdateInfo());		
		
		setXMLValues();
		
	}

	/**
	 * @return Retorna uma instancia de bradescoLabel.
	 */
	public BradescoLabel getLblTitleVersao() {
		// Unlike the button getters, the label getters build a new label on each call and
		// overwrite the field. The setLbl* methods write to the field, so each getter must be
		// called once, and that label must be the one added to the panel.
		lblTitleVersao = new BradescoLabel();
		lblTitleVersao.setTextId(TITLE_LBL_VERSAO);
		lblTitleVersao.setBounds(300, 15, 70, 12);
		lblTitleVersao.setFont(UIManager.getFont("About.label.font"));
		return lblTitleVersao;
	}

	/**
	 * @return Retorna uma instancia de bradescoLabel.
	 */
	public BradescoLabel getLblVersao() {
		lblVersao = new BradescoLabel();
		lblVersao.setAlignment(SwingConstants.CENTER);
		lblVersao.setFont(UIManager.getFont("About.name.font"));
		lblVersao.setBounds(360, 15, 200, 12);
		return lblVersao;
	}

	/**
	 * @return Retorna uma instancia de bradescoLabel.
	 */
	public BradescoLabel getLblTitleDescricao() {
		lblTitleDescricao = new BradescoLabel();
		lblTitleDescricao.setTextId(TITLE_LBL_DESCR);
		lblTitleDescricao.setBounds(LEFT_POSITION, 15, 70, 12);
		lblTitleDescricao.setFont(UIManager.getFont("About.label.font"));
		return lblTitleDescricao;
	}

	/**
	 * @return Retorna uma instancia de bradescoLabel.
	 */
	public BradescoLabel getLblDescricao() {
		lblDescricao = new BradescoLabel();
		lblDescricao.setAlignment(SwingConstants.CENTER);
		lblDescricao.setFont(UIManager.getFont("About.name.font"));
		lblDescricao.setBounds(75, 15, 120, 12);
		return lblDescricao;
	}
	
	/**
	 * @return Retorna uma instancia de bradescoLabel.
	 */
	public BradescoLabel getLblUpdateTitle() {
		lblUpdateTitle = new BradescoLabel();
		lblUpdateTitle.setIcon(getUpdateInfoIcon());
		lblUpdateTitle.setTextId("Atualização da estação: ");
		lblUpdateTitle.setBounds(LEFT_POSITION, 15, 200, 50);
		lblUpdateTitle.setFont(new Font("atualizacao1", Font.BOLD, 14));
		return lblUpdateTitle;
	}
	
	/**
	 * @return Retorna uma instancia de bradescoLabel.
	 */
	public BradescoLabel getLblUpdateInfo() {
		lblUpdateInfo = new BradescoLabel();		
		lblUpdateInfo.setTextId("<html>Atenção: O caixa deve estar FECHADO<br>" +
				"<br>Ao pressionar o botão ''atualizar estação'' abaixo, será iniciado o<br>" +
				"processo para que esta estação passe a utilizar a versão mais<br>" +
				"recente do aplicativo Terminal Financeiro.<br>" +
				"<br>Este processo irá fechar o aplicativo e reiniciar a estação.");		
		lblUpdateInfo.setBounds(35, 65, 360, 110);
		lblUpdateInfo.setFont(UIManager.getFont("About.label.font"));
		return lblUpdateInfo;
	}
	
	private ImageIcon getUpdateInfoIcon() {
		if (updateInfoIcon == null) {
			// The icon is cached in a static field and shared by every instance. The resource is
			// looked up relative to this class's package.
			updateInfoIcon = new ImageIcon(getClass().getResource("blueExclamation.GIF"));
		}
		return updateInfoIcon;
	}

	/**
	 * Monta a tabela de versoes dentro de um painel de rolagem.
	 * 
	 * @return Retorna o painel de rolagem com a tabela preenchida com valores do root
	 */
	private BradescoScrollPane getPainelTabela() {

		// The model starts with zero rows. insertTableValues fills it, and column order must match
		// the vectors built there.
		TableModel model = new BradescoDefaultTableModel(getHeaderTable(), 0);

		BorderFactory.createTitledBorder(null, "",
				TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, null, Color.black);

		// Cria uma instancia de tabela com o cabecalho
		painelTabela = new BradescoBasicTable(null, null, null);
		painelTabela.setLocation(1, 1);
		painelTabela.setShowGrid(3);
		painelTabela.getTableHeader().setDefaultRenderer(
				new TitleTableCellRenderer());
		painelTabela.setModel(model);

		painelTabela.getTableHeader().getTable().getIntercellSpacing().height = 0;
		painelTabela.getTableHeader().getTable().getIntercellSpacing().width = 0;

		painelTabela.getIntercellSpacing().height = 0;
		painelTabela.getIntercellSpacing().width = 0;

		// Insere as informacoes das versoes
		insertTableValues(painelTabela);

		// Altura das linhas da tabela
		painelTabela.setRowHeight(22);
		painelTabela.setFocusable(false);

		// Cores alternadas das linhas da tabela
		TableCellRenderer cellRenderer = new ColoredTableCellRenderer();

		painelTabela.getColumn(0).setCellRenderer(cellRenderer);
		painelTabela.getColumn(1).setCellRenderer(cellRenderer);
		painelTabela.getColumn(2).setCellRenderer(cellRenderer);

		// Tamanho das colunas na tabela
		painelTabela.getColumn(0).setWidthInChars(100);
		painelTabela.getColumn(1).setWidthInChars(255);
		painelTabela.getColumn(2).setWidthInChars(8);

		// Tamanho minimo das colunas na tabela
		painelTabela.getColumn(0).setMinWidth(112);
		painelTabela.getColumn(1).setMinWidth(150);
		painelTabela.getColumn(2).setMinWidth(38);

		// Colunas redimensionaveis
		painelTabela.getColumn(0).setResizable(true);
		painelTabela.getColumn(1).setResizable(true);
		painelTabela.getColumn(2).setResizable(true);

		// Preferred size is the sum of the three column widths by rowHeight times rowCount. It
		// must be computed after the rows are inserted and the height set. For example, 3 rows of
		// 22 give a height of 66.
		Dimension dimPainelTabela = new Dimension(painelTabela.getColumn(0)
				.getWidth()
				+ painelTabela.getColumn(1).getWidth()
				+ painelTabela.getColumn(2).getWidth(),
				painelTabela.getRowHeight() * painelTabela.getRowCount());

		painelTabela.setPreferredSize(dimPainelTabela);

		sclPanel = new BradescoScrollPane(painelTabela);
		sclPanel.setBorder(BorderFactory
				.createLineBorder(painelTabela.getGridColor()));
		sclPanel.setHorizontalScrollBarPolicy(BradescoScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
		sclPanel.setBackground(Color.white);
		// The scroll pane has a fixed 170-pixel height; taller tables scroll vertically.
		sclPanel.setBounds(5, 35, 420, 170);
		sclPanel.setOpaque(false);
		return sclPanel;
	}

	/**
	 * Cria um separador
	 * 
	 * @return Retorna um separador
	 */
	private BradescoSeparator getSeparador() {
		if (separador == null) {
			separador = new BradescoSeparator();
			separador.setBounds(5, 215, 420, 5);
		}
		return separador;
	}
	
	/**
	 * Cria um separador tela de update
	 * 
	 * @return Retorna um separador
	 */
	private BradescoSeparator getSeparadorUpdate() {
		if (separadorUpdate == null) {
			separadorUpdate = new BradescoSeparator();
			separadorUpdate.setBounds(5, 215, 420, 5);
		}
		return separadorUpdate;
	}

	/**
	 * @return Retorna a instancia do botao sair.
	 */
	public BradescoButton getBtnSair() {
		if (btnSair == null) {
			btnSair = new BradescoButton();
			btnSair.setTextId("Sair");
			btnSair.setBounds(LEFT_POSITION, 222, 40, HEIGHT_BTN_OK);
		}
		return btnSair;
	}
	
	/**
	 * @return Retorna a instancia do botao sair da tela de update
	 */
	public BradescoButton getBtnSairUpdate() {
		if (btnSairUpdate == null) {
			btnSairUpdate = new BradescoButton();
			btnSairUpdate.setTextId("Sair");
			btnSairUpdate.setBounds(LEFT_POSITION, 222, 40, HEIGHT_BTN_OK);
		}
		return btnSairUpdate;
	}

	/**
	 * @return Retorna a instancia do botao atualizar estacao.
	 */
	public BradescoButton getBtnUpdate() {
		if (btnUpdate == null) {
			btnUpdate = new BradescoButton();
			btnUpdate.setTextId("Atualizar Estação");
			btnUpdate.setBounds(300, 222, 115, HEIGHT_BTN_OK);
		}
		return btnUpdate;
	}

	/**
	 * Usada para montar todos os componentes na tela
	 * 
	 * @param argPrincipal
	 */
	private void addComponents(BradescoPanel argPrincipal) {

		argPrincipal.add(getLblTitleVersao());
		argPrincipal.add(getLblVersao());
		argPrincipal.add(getLblTitleDescricao());
		argPrincipal.add(getLblDescricao());
		argPrincipal.add(getPainelTabela());
		argPrincipal.add(getSeparador());
		argPrincipal.add(getBtnSair());

		setXMLValues();
	}
	
	/**
	 * Obtem o cabecalho da tabela. Utiliza um Vector
	 * 
	 * @return obtem o cabecalho da tabela, atraves de vector
	 */
	private Vector<String> getHeaderTable() {
		head = new Vector<String>(3);
		head.add(0, "Nome");
		head.add(1, "Descrição");
		// Index 0 is name, 1 is description and 2 is version. Every row vector and the
		// getColumn(0..2) calls below follow this order.
		head.add(2, "Versões");

		return head;
	}

	/**
	 * Seta valores do arquivo xml nas label usadas para indicar versao.
	 */
	@SuppressWarnings("unchecked")
	private void setXMLValues() {
		// loadVersions must return "name", "description" and "version". A missing key gives null,
		// trim() throws NullPointerException, and the constructor fails.
		Map<String, String> ht = VersionsManager.loadVersions(root);
		setLblNome(ht.get("name").trim());
		setLblDescricao(ht.get("description").trim());
		setLblVersao(ht.get("version").trim());
	}

	/**
	 * Insere linhas de versao de arquivo dentro da tabela de versao.
	 * 
	 * @param table
	 */
	private void insertTableValues(BradescoBasicTable table) {
		int ini = 0;
		
		// Legacy rows take indexes 0 to ini-1, and component rows are appended after them.
		ini = insertLegacyTableValues(table);				
		
		List<HashMap<String, String>> tableValues = VersionsManager
				.getComponentValues(root);

		int j = 0;
		
		for (int i = 0; i < tableValues.size(); i++) {
			Vector<String> vLinha = new Vector<String>(3);
			HashMap<String, String> item = tableValues.get(i);
			String prjName = item.get("name").trim();
			// Ignorando os projetos "PRJ AFVD" e "PRJ Pessoas"
			if(("PRJ AFVD".equalsIgnoreCase(prjName) || "PRJ Pessoas".equalsIgnoreCase(prjName)) == false){
				vLinha.add(0, item.get("name").trim());
				vLinha.add(1, item.get("description").trim());
				// Unlike name and description, the version is stored untrimmed.
				vLinha.add(2, item.get("version"));
				// j counts only inserted rows, so skipped projects leave no gaps. For example,
				// with ini = 2 the first kept component goes to row 2.
				table.insertRow(j++ + ini, vLinha);
			}			
		}// for

	}

	private int insertLegacyTableValues(BradescoBasicTable table) {		
		int ini = 0;
		
		// A major version above 1 reads the row from the XML bean; otherwise it comes from the INI
		// file. Either way there is at most one Vanguarda row, and the Retaguarda file below is
		// checked independently, so this returns 0, 1 or 2.
		VersionsManager.VersionInfo version  = VersionsManager.getVersion();
		
		if (version.getMajor() > 1) {
			VersaoType versao = ((IEventsServiceProvider) ServiceProvider.getInstance()).getXMLManager().getBean(VersaoType.class);			
			
			if (versao != null) {
				try {							
					Vector<String> vLinha = new Vector<String>(3);
					vLinha.add(0, "Vanguarda");
					vLinha.add(1, "Vanguarda");
					vLinha.add(2, versao.getLinha().getCodigoStr());
					// Any failure here is swallowed, and the row is left out.
					table.insertRow(ini++, vLinha);
				} catch (Exception e) {
					//nothing
				}
			}
		}
		else {
			File file = new File("C:/BRADESCO/RUNTIME/USERDLL/VERSAO.INI");
			if (file.exists()) {
				try {					
					String text = "";
					// The whole file is read in one read call into a buffer sized from
					// file.length(). new String(byte[]) decodes with the platform default charset.
					byte[] textArray = new byte[(int) file.length()];		
					FileInputStream fis = new FileInputStream(file);
					fis.read(textArray, 0, (int) file.length());
					fis.close();
					text = new String(textArray);
					// Matches "Codigo", optional spaces, "=", then the rest of the line, ignoring
					// case. Only the first match is used, and its value is trimmed. For example,
					// "CODIGO = 1.2" gives "1.2".
					Pattern p = Pattern.compile("Codigo *=([^\\r\\n]+)", Pattern.CASE_INSENSITIVE);
					Matcher m = p.matcher(text);				
					if (m.find()) {				
						Vector<String> vLinha = new Vector<String>(3);
						vLinha.add(0, "Vanguarda");
						vLinha.add(1, "Vanguarda");
						vLinha.add(2, m.group(1).trim());
						table.insertRow(ini++, vLinha);
					}					
				} catch (Exception e) {
					//nothing
				}
			}
		}
		
		File file = new File("C:/Retaguar/Version.ini");
		if (file.exists()) {
			try {				
				String text = "";
				byte[] textArray = new byte[(int) file.length()];		
				FileInputStream fis = new FileInputStream(file);
				fis.read(textArray, 0, (int) file.length());
				fis.close();
				text = new String(textArray);
				// Same parsing as the Vanguarda file, keyed on "VERSIONID"; failures are swallowed
				// the same way.
				Pattern p = Pattern.compile("VERSIONID *=([^\\r\\n]+)", Pattern.CASE_INSENSITIVE);
				Matcher m = p.matcher(text);				
				if (m.find()) {				
					Vector<String> vLinha = new Vector<String>(3);
					vLinha.add(0, "Retaguarda");
					vLinha.add(1, "Retaguarda");
					vLinha.add(2, m.group(1).trim());
					table.insertRow(ini++, vLinha);
				}			
			} catch (Exception e) {
				//nothing
			}
		}
		
		return ini;		
	}

	/**
	 * Adiciona listener de janela ao dialogo
	 * 
	 * @param listener
	 */
	public void addBradescoDialogListener(
			IBradescoDialogWindowListener listener) {
		addInternalFrameListener(new BradescoDialogInternalFrameListener(
				listener));
	}

	/**
	 * Para com que o cursor ao entrar no dialogo ja tenha acesso ao botao sair
	 */
	public void requestFocus() {
		super.requestFocus();
		// Focus is requested for both Sair buttons in turn, and the request for btnSairUpdate is
		// made last.
		getBtnSair().requestFocus();
		getBtnSairUpdate().requestFocus();
	}// requestFocus

	/**
	 * Finaliza o dialogo de FloatingInternalFrame de BradescoAbout
	 * 
	 * @see br.com.elnoza.core.aq.dialogs.BasicArchitecturalDialog#closeDialog()
	 */
	public void closeDialog() {
		// Listeners are detached before dispose. The static instance still points to this dialog
		// afterwards.
		removeListeners();
		dispose();
	}

	/**
	 * UI utilizada na construcao deste dialogo.
	 * 
	 * @see br.com.elnoza.core.ui.beans.interfaces.IBradescoArquitecturalDialog#getUIClassID()
	 */
	public String getUIClassID() {
		return "FloatingInternalFrameUI";
	}// getUIClassID

	/**
	 * Obtem o tamanho da dimensao deste dialogo
	 * 
	 * @return Dimension
	 */
	public Dimension getDialogDimSize() {
		if (dimension == null) {
			dimension = new Dimension(WIDTH, HEIGHT);
		}
		return dimension;
	}

	/**
	 * Obtem o titulo do dialogo
	 * 
	 * @return String
	 */
	public String getDialogTitle() {
		return "Versões";
	}

	/**
	 * Seta o service provider
	 * 
	 * @param argSrvProvider
	 */
	public void setServiceProvider(IServiceProvider argSrvProvider) {
		srvProvider = argSrvProvider;
	}// setServiceProvider

	/**
	 * Obtem o service provider
	 * 
	 * @return IServiceProvider
	 */
	public IServiceProvider getServiceProvider() {
		return srvProvider;
	}// getServiceProvider

	/**
	 * Actionlistener para os botoes
	 */
	public void actionPerformed(ActionEvent e) {
		// Sources are compared by identity with the cached button fields, so the getters must keep
		// returning the same buttons.
		if (e.getSource() == btnSair) {
			this.closeDialog();
			srvProvider.getObserverManager().throwNotification(
					new BradescoAboutNotification(null));
		}

		if (e.getSource() == btnSairUpdate) {
			this.closeDialog();
			srvProvider.getObserverManager().throwNotification(
					new BradescoAboutNotification(null));
		}
		
		if (e.getSource() == btnUpdate) {			
			// This does not close the dialog or send the notification; that happens only through
			// the Sair buttons.
			SystemService.getPABService().forceUpdate();
		}
		
	}// actionPerformed

	public void setLblDescricao(String descricao) {
		lblDescricao.setTextId(descricao.trim());
	}

	public void setLblVersao(String versao) {
		lblVersao.setTextId(versao);
	}

	public void setLblNome(String nome) {
		this.setTitle(nome);
	}

	/**
	 * Nao utilizado neste dialogo.
	 * 
	 * @see br.com.elnoza.core.aq.dialogs.BasicArchitecturalDialog#activateDialog()
	 */
	public void activateDialog() {

	}

	/**
	 * Obtem o nodo de dados
	 * 
	 * @see br.com.elnoza.core.aq.dataservice.IDataServiceConsumer#getNode()
	 * @return sempre null; este dialogo nao usa nodo de dados.
	 */
	public IDataServiceNode getNode() {
		return null;
	}

	/**
	 * Obtem o alias da classe
	 * 
	 * @see br.com.elnoza.core.aq.dataservice.IDataServiceConsumer#getDialogAlias()
	 * @return sempre null.
	 */
	public String getDialogAlias() {
		return null;
	}

	/**
	 * Coloca foco neste dialogo
	 * 
	 * @see br.com.elnoza.core.aq.dialogs.BasicArchitecturalDialog#openDialog()
	 */
	public void openDialog() {
		this.requestFocusInWindow();
	}

	/**
	 * Nao utilizado neste dialogo.
	 * 
	 * @see br.com.elnoza.core.aq.dialogs.BasicArchitecturalDialog#removeBradescoDialogListener(br.com.elnoza.core.ui.beans.interfaces.IBradescoDialogWindowListener)
	 */
	public void removeBradescoDialogListener(
			IBradescoDialogWindowListener listener) {
	}

	/**
	 * Nao utilizado neste dialogo.
	 * 
	 * @see br.com.elnoza.core.aq.dataservice.IDataServiceConsumer#setDataFromDataService(br.com.elnoza.core.aq.dataservice.IDataServiceNode)
	 */
	public void setDataFromDataService(IDataServiceNode dataservicenode) {
	}

	/**
	 * Nao utilizado neste dialogo.
	 * 
	 * @see br.com.elnoza.core.aq.dataservice.IDataServiceConsumer#setDataToDataService(br.com.elnoza.core.aq.dataservice.IDataServiceNode)
	 */
	public void setDataToDataService(IDataServiceNode dataservicenode) {

	}

	// *****************************************************************************
	// *********** CLASSE PRIVADA PARA CORES
	// ********************
	// *** Define as cores pares e impares para as linhas de tabela
	// **************

	private class ColoredTableCellRenderer extends DefaultTableCellRenderer {

		@Override
		public Component getTableCellRendererComponent(JTable table, Object value,
				boolean isSelected, boolean hasFocus, int row, int column) {

			// Even rows (0, 2, …) are white, and odd rows use the look-and-feel
			// "Table.rowBackground" color.
			if (row % 2 != 1)
				setBackground(new Color(255, 255, 255));
			else
				setBackground(UIManager.getColor("Table.rowBackground"));

			return super.getTableCellRendererComponent(table, value, isSelected,
					hasFocus, row, column);
		}// getTableCellRendererComponent
	}// ColoredTableCellRenderer

	// *****************************************************************************
	// *********** CLASSE PRIVADA PARA O CABECALHO
	// ********************
	// *** Define a imagem de fundo para a linha de titulo
	// ************************

	private class TitleTableCellRenderer extends DefaultTableCellRenderer {

		public TitleTableCellRenderer() {
			super();
			// The header is not opaque, so the background image painted in paint() shows behind
			// the text.
			setOpaque(false);
			setBackground(null);
		}

		private ImageIcon bgImage = new ImageIcon(getClass().getResource(
				"bg_table_abt.JPG"));

		@Override
		public void paint(Graphics g) {
			if (bgImage != null) {
				g.drawImage(bgImage.getImage(), 0, 0, getWidth(), getHeight(),
						this);
				// The bottom and right lines are drawn over the image as cell dividers.
				// super.paint runs afterwards, so the text is drawn on top.
				g.drawLine(0, getHeight() - 1, getWidth(), getHeight() - 1);
				g.drawLine(getWidth() - 1, 0, getWidth() - 1, getHeight());
			}
			super.paint(g);
		}

		protected void setValue(Object value) {
			setFont(UIManager.getFont("About.name.font"));
			// Header text is indented by two spaces. A null header value would throw
			// NullPointerException here.
			super.setValue("  " + value.toString());
		}

	}// TitleTableCellRenderer

	// *****************************************************************************
	// ****************** ACTION LISTENERS
	// ******************************************
	// *****************************************************************************

	/*
	 * Listener necessario para redefinir imagem da tela de fundo apos a
	 * movimentacao da tela ou apos a mudanca de tamanho ou de posicao da tela.
	 */
	public void componentHidden(ComponentEvent e) {
	}

	public void componentMoved(ComponentEvent e) {
		// Only moves trigger a repaint; the other events are ignored, and the dialog is not
		// resizable.
		repaint();
	}

	public void componentResized(ComponentEvent e) {
	}

	public void componentShown(ComponentEvent e) {
	}

}
