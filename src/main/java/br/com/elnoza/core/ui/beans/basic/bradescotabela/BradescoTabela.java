package br.com.elnoza.core.ui.beans.basic.bradescotabela;

import br.com.elnoza.core.aq.dataservice.IContainerObject;
import br.com.elnoza.core.aq.dataservice.IDataServiceNode;
import br.com.elnoza.core.aq.dataservice.IListObject;
import br.com.elnoza.core.aq.dataservice.ISimpleObject;
import br.com.elnoza.core.aq.service.ILogManager;
import br.com.elnoza.core.serviceImpl.ServiceProvider;
import br.com.elnoza.core.ui.beans.basedialog.AbstractBradescoCustomPanel;
import br.com.elnoza.core.ui.beans.basic.BradescoLabel;
import br.com.elnoza.core.ui.beans.basic.bradescotabela.config.BradescoTabelaXMLConfig;
import br.com.elnoza.core.ui.beans.basic.bradescotabela.filter.FilterManagerTabela;
import br.com.elnoza.core.ui.beans.basic.bradescotabela.interfaces.IKeyEventsController;
import br.com.elnoza.core.ui.beans.basic.bradescotabela.interfaces.ITableControllers;
import br.com.elnoza.core.ui.beans.basic.bradescotabela.interfaces.ITableDSNController;
import br.com.elnoza.core.ui.beans.basic.bradescotabela.renderers.RendererManager;
import br.com.elnoza.core.ui.beans.basic.bradescotabela.sorter.CriterioOrdenacao;
import br.com.elnoza.core.ui.beans.basic.bradescotabela.sorter.TabelaSorter;
import br.com.elnoza.core.ui.beans.buttons.BradescoButton;
import br.com.elnoza.core.ui.beans.helper.BeansHelper;
import br.com.elnoza.core.ui.beans.helper.BradescoGenericDialogs;
import br.com.elnoza.core.ui.beans.helper.Constants;
import br.com.elnoza.core.ui.beans.helper.parsers.BradescoBotoneraXMLParser;
import br.com.elnoza.core.ui.beans.interfaces.IBeanDialog;
import br.com.elnoza.core.ui.beans.interfaces.IBeansBradescoDialog;
import br.com.elnoza.core.ui.beans.interfaces.IComplex;
import br.com.elnoza.core.ui.beans.interfaces.IDataService;
import br.com.elnoza.core.util.LogUtils;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Point;
import java.awt.event.AdjustmentEvent;
import java.awt.event.AdjustmentListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.beans.Beans;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.border.TitledBorder;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;
import javax.swing.table.TableModel;

import org.jdom.Document;
import org.jdom.Element;
import org.xml.sax.InputSource;

/**
 * <p>
 * Implementação do componente Tabela disponível na paleta de componentes.
 * </p>
 */
public class BradescoTabela extends JPanel implements IDataService, ITableControllers, IBeanDialog, IComplex, FocusListener {

  private static final long serialVersionUID = 1L;

  /** Atributo que mantém referência da tabela. */
  private BradescoTabelaBasica tabela;

  /** Atributo que mantém instancia do sorter da tabela. */
  TabelaSorter<TableModel> sorter;

  /** Atributo que mantém instancia do scrollPane da tabela. */
  private JScrollPane scrollPaneTabela;

  /** Atributo que mantém instancia do scrollPane da tabela congelada. */
  private JScrollPane scrollPaneTabelaCongelada;

  /** Atributo que mantém instancia do panel conteiner da tabela. */
  private JPanel tabelaPanel = new JPanel();

  /** Atributo que mantém instancia do panel de opções do componente (título + botões de configuração). */
  private JPanel panOptions;

  /** Atributo que mantém instancia do panel de botões adicionais do componente. */
  private JPanel panButtons;

  /**
   * Atributo utilizado para associar botões adicionais para a tabela através de uma
   * configuração.
   */
  private String xmlButtons = null;

  /** Atributo que mantém instancia do model da tabela utilizado no jtable. */
  private BradescoTabelaModel modelTabela;

  /** Atributo que guarda a instância do DSN Table. */
  private ITableDSNController dsnController;

  /**
   * Atributo que guarda a instancia do KeyEventsController da Tabela, pelo qual podem ser
   * configurados os comandos executados no componente a partir de teclas de atalho.
   */
  private IKeyEventsController keyEventsController;

  /**
   * Atributo que configura se será exibido o botão de transcrição dos dados da tabela para o formato
   * Excel. 1=Sim, 0=Não.
   */
  private int showExcel;

  /**
   * Atributo que configura se será exibido o botão de transcrição dos dados da tabela para o formato
   * PDF. 1=Sim, 0=Não.
   */
  private int showPdf;

  /**
   * Dependendo da configuração deste atributo, alguns filtros podem ser incluídos ou desconsiderados,
   * possibilitando controlar o uso da funcionalidade de filtro. Valores:
   * <li><b>0</b> - Desabilitado.</li>
   * <li><b>1</b> - Habilitado.</li>
   */
  private int activateFilters;

  /**
   * Atributo que habilita/desabilita a opção de resetar colunas da tabela. 1=Habilita, 0=Desabilita.
   */
  private int showResetConfig;

  /**
   * Atributo que guarda a referência da chave identificadora utilizada para busca de alguns textos de
   * labels na base da BuscadorTextos assim como parte do textId para a busca e exportação de dados
   * para o relatório.
   */
  private String textReportId;

  /** Determina se é possivel configurar visibilidade de colunas do panel de configurações. */
  private int allowVisibilityCell;

  /** Determina se o botão de configurações estará visivel. */
  private int showConfig;

  /** Determina se o componente estará ativado ou não. */
  private int activated;

  /** Determina se o componente estará visivel ou não. */
  private int componentVisible;

  /** Determina se as colunas podem ou não ser ordenavéis. */
  private int orderColumns = 1;

  /** Determina se as colunas poderão ter a ordem alterada. */
  private int changeColumns;

  /**
   * Determina se as colunas poderão ter o tamanho alterado.
   */
  private int changeSizeColumns;

  /**
   * Guarda a referencia do componente Label utilizado para apresentar a tabela.
   */
  private String textId;

  /**
   * Guarda a referencia do componente Label utilizado para apresentar informações de validação
   * acerca da linha selecionada pelo usuario.
   */
  private String infoTextId;

  /**
   * Guarda o estilo do label de título.
   */
  private int style;

  /** Determina o conjunto de configuração que irão inicializar as colunas do componente. */
  private String columnsConfigXML;

  /**
   * Guarda relação de IDs de campo de dados com a lista de colunas do componente dentro do nodo do
   * DSN.
   */
  private Map<String, String> hColumnDataIds = new HashMap<String, String>();

  /** Guarda referência do IBeansBradescoDialog. */
  private IBeansBradescoDialog dialog;

  /**
   * Guarda referencia para o configurationHandler da tabela para que possa ser verificado as
   * alterações durante a utilização da tabela e salvas ou não.
   */
  private br.com.elnoza.core.ui.beans.basic.bradescotabela.config.BradescoTabelaConfigurationHandler configurationHandler;

  /** Guarda o evento da mudança de seleção das colunas ou linhas da tabela. */
  private String changeSelectionEvent;

  /**
   * Configura o modelo de seleção de linhas (Linhas inteiras ou cédula por cédula).
   */
  private int modeloSelecRow;

  /** Determina se o modo de seleção é multipla ou não. */
  private int modoSelecMultiple;

  /**
   * Atributo que determina se o evento de mudança de seleção da tabela será executado durante a seleção
   * de multiplas linhas.
   */
  private boolean executeChangeSelectionEventInSelectMultiple = true;

  /** Guarda referência para o label do titulo da tabela. */
  private BradescoLabel labTitle;

  /** Guarda referência para o painel dos botões de configuração da tabela. */
  private ConfigButtonTabelaBradescoPainel cfgButton;

  /**
   * @return the executeChangeSelectionEventInSelectMultiple
   */
  public boolean isExecuteChangeSelectionEventInSelectMultiple() {
    return executeChangeSelectionEventInSelectMultiple;
  }

  /**
   * @return the executeChangeSelectionEventInSelectMultiple
   */
  public boolean getExecuteChangeSelectionEventInSelectMultiple() {
    return executeChangeSelectionEventInSelectMultiple;
  }

  /**
   * Atribui um novo valor para o determinar se o evento de mudança de seleção da tabela será
   * executado durante a seleção de multiplas linhas.
   * 
   * @param executeChangeSelectionEventInSelectMultiple
   *          set Value
   */
  public void setExecuteChangeSelectionEventInSelectMultiple(boolean executeChangeSelectionEventInSelectMultiple) {
    this.executeChangeSelectionEventInSelectMultiple = executeChangeSelectionEventInSelectMultiple;
  }

  /** Guarda referencia para o header listener da tabela. */
  BradescoTabelaHeaderListener headerListener = new BradescoTabelaHeaderListener(this);

  /**
   * Atribuito que configura se será exibido o painel de botões adicionais. 1=Sim, 0=Não.
   */
  private int showPanelButton;

  /**
   * Atributo que configura se será exibido a opção de fixar colunas. 1 = habilita, 0 = desabilita.
   */
  private int fixColumns;

  /**
   * Atributo que gerencia a visibilidade das colunas, caso os itens do combo não sejam carregados 
   * ele é utilizado para setar o mapa de visibilidade para inicializar as colunas.
   */
  private Map<Integer, Boolean> columnVisibility = new HashMap<Integer, Boolean>();

  /** Componente tabela de colunas congelada. */
  private BradescoTabelaBasica tabelaCongeladaBasica = null;

  /** Atributo para guardar a lista de configuração das colunas para regerar as colunas. */
  private List<ColumnConfigBean> listColumnConfig = null;

  /** Atributo para mapear as linhas selecionadas na tabela. */
  private IListObject listDataSelection;

  /** Atributo para mapear as colunas selecionadas na tabela. */
  private IListObject listDataSelectionColumns;

  /** Atributo para mapear as linhas selecionadas na tabela. */
  private IListObject listDataSelectionRows;

  /** Atributo para verificar se a tabela possui as colunas agrupadas. */
  private boolean tableGroup = false;
  
  /** Atributo que determina a última coluna fixada. */
  private int lastColumnFix = -1;
  
  /** Atributo que determina a primerira coluna da tabela. */
  private int firstColumnTable = -1;
  
  /** Atributo que determina a última coluna da tabela. */
  private int lastColumnTable = -1;
  
  /** Atributo que determina se a tabela está fixa. */
  private boolean fixedTable = false;
  
  /** Atributo que controla o valor da última linha utilizada pelo campo de digitação da tabela. */
  private int lastRowController = 0;

  /** Atributo que guarda o valor da última coluna selecionadas da tabela. */
  private int lastColumnSelected = -1;

  /** Atributo que guarda o valor da última coluna selecionadas da tabela congelada. */
  private int lastColumnFixedSelected = -1;
  
  /**
   * Atributo que determina a maneira com que a tabela executará os processamentos da alteração da
   * seleção de linha.
   */
  private int modelSelectionController;
  
  /** Atributo que determina se a tabela possui colunas agrupadas. */
  private boolean isGroupable = false;
  
  /**
   * Atributo que guarda a cor do background quando é retornado o renderer para que o mesmo possa 
   * ser utilizado quando é realizado o click nas celulas.
   */
  private Color originalTableBackground;

  /**
   * Atributo que guarda a cor do foreground quando é retornado o renderer para que o mesmo possa
   * ser utilizado quando é realizado o click nas celulas.
   */
  private Color originalTableForeground;

  /**
   * Atributo que guarda a fonte quando é retornado o renderer para que a mesma
   * possa ser utilizada quando é realizado o click nas celulas .
   */
  private Font originalTableFont;

  /** Atributo que guarda o tipo de seleção da tabela. */
  private int lastCommandedSelection = -1;
  
  /** Atributo que determina a coluna que será utilizada para realizar a seleção de linhas. */
  private int columnSelection = -1;

  /** Atributo que cria a lista de configurações. */
  private Vector vConfigColumnFilter = new Vector();

  /**
   * Atributo que verifica se a tabela sofreu alguma alteração e informa caso for necessário salvar.
   */
  private boolean tableChanged = false;

  /** Atributo que determina se já possui algum item selecionado na coluna de seleção */
  private boolean alreadyColumnSelection = Boolean.FALSE;

  /** Atributo utilizado para aplicar a ordenação da tabela sem que ocorram erros. */
  private List<CriterioOrdenacao> lstCriteriosOrdenacao = new ArrayList<CriterioOrdenacao>();

  /** Gerenciador de filtros do JTable. */
  private FilterManagerTabela filterManager = null;

  /** Guarda o itemSelected do checkCombo. */
  private int checkComboItemSelected = 0;

  /** Mantem uma referencia para o set de basicTable. */
  private Set<String> setBasicTable = null;
  
  /** Determina qual é o índice da linha atual selecionada. */
  private int currentIndexView = -1;

  /** Atributo que guarda o objeto que respondera a evento no momento da seleção do teclado. */
  private KeyAdapter keySelection = new KeyAdapter() {
    public void keyPressed(KeyEvent evt) {
      // Ctrl+Enter is checked first, because plain Enter also matches the second test.
      if (evt.getKeyCode() == KeyEvent.VK_ENTER && evt.isControlDown()) {
        saveCommandedSelectionToList(getListDataSelection(), true);
      }
      else if (evt.getKeyCode() == KeyEvent.VK_ENTER) {
        saveCommandedSelectionToList(getListDataSelection(), false);
      }
    }
  };

  /** Atributo que guarda o objeto que respondera a evento no momento da seleção do mouse. */
  private MouseAdapter mouseSelection = new MouseAdapter() {
    public void mousePressed(MouseEvent evt) {
      // Only the right button drives commanded selection. rowAtPoint gives the view row under the
      // pointer.
      if (evt.getButton() == MouseEvent.BUTTON3 && evt.isControlDown()) {
        saveMouseCommandedSelectionToList(getListDataSelection(), true, getTabela().rowAtPoint(evt.getPoint()));
      }
      else if (evt.getButton() == MouseEvent.BUTTON3) {
        saveMouseCommandedSelectionToList(getListDataSelection(), false, getTabela().rowAtPoint(evt.getPoint()));
      }
    }
  };

  /** Atributo que informa se a tabela está limpa. */
  boolean isClean = false;

  /** Atributo que guarda o estilo da seleção. */
  private int commandedSelection;

  /** Atributo usado no evento de seleção de linha/coluna da tabela. */
  private int currentRowSelected = -1;

  /** Atributo usado no evento de seleção de linha/coluna da tabela. */
  private int currentColumnSelected = -1;

  /**
   * Atributo que guarda a seleção feita via tabela ou não.
   * <br/><li>true: Seleção feita via tabela.</li>
   * <br/><li>false: Seleção não feita via tabela.</li>
   */
  private boolean changeCurrentSelect = true;
  
  /**
   * Atributo que salva o foco de mudança de seleção de linhas da tabela
   * quando muda a visão das linhas.
   */
  private boolean focusChangeSelection = true;

  /** Atributo utilizado para validar o foco do componente. */
  private BradescoFocusPolicyTabela focusPolicyTabela = null;
  
  /** Atributo utilizado para dar manutenção nas colunas da tabela. */
  private ConfigureColumnsTabela configColumnsTabela = null;

  /** Atributo utilizado para fixar colunas e realizar as devidas alterações na tabela. */
  private FixedTabelaManager fixedTabelaManager = null;
  
  /**
   * This initializer calls getTabela(), so the table, its model and its row sorter are built while
   * fields are still being initialized, before the constructor runs initialize(). Anything
   * getTabela() reaches must not depend on fields whose initializers come further down, because
   * those are assigned only after this line.
   */
  PopupListener popupListener = new PopupListener(getTabela());

  PopupListener popupListenerFixedTable = null;
  
  private String menuFlutuanteTabela;

  private String menuFlutuanteHeader;

  /** Guarda se a configuração do componente deve ser persistida ou não. */
  private int persistConfiguration;

  /** Guarda o estado indicando se a configuração da tabela já foi lida ou não. */
  private boolean configurationRead = Boolean.FALSE.booleanValue();

  /** Verifica a primeira entrada na tabela. */
  private boolean firstEntry = Boolean.TRUE.booleanValue();

  /** Atributo que mantém referência da última linha desselecionada. */
  private int lastDeselectedRow = -1;
  
  /**
   * Atributo que mantém referência do nome da coluna dentro do modelo utilizada como coluna de seleção.
   */
  private String referenceSelectionColumn = "";

  /**
   * BradescoTabela construtor.
   */
  public BradescoTabela() {
    initialize();
  }

  /** Inicializa o componente. */
  private void initialize() {
    configColumnsTabela = new ConfigureColumnsTabela();
    focusPolicyTabela = new BradescoFocusPolicyTabela(this);
    this.setLayout(new BorderLayout());
    createBorderComponent();

    setCommandedSelection(Constants.DEFAULT_SELECTION);
    setStyle(0);
    setShowPanelButton(Constants.FALSE);
    setShowExcel(Constants.FALSE);
    setShowPdf(Constants.FALSE);
    setShowResetConfig(Constants.FALSE);
    setShowConfig(Constants.FALSE);
    setFixColumns(Constants.FALSE);
    // activated is still 0 here, so setOrderColumns returns without touching the sorter or the
    // field. orderColumns keeps its initializer value of 1, and the sorter is installed later by
    // setActivated(1).
    setOrderColumns(Constants.TRUE);
    setPersistConfiguration(Constants.FALSE);
    
    setFilterManager(createFilterManager());

    tabelaPanel.setLayout(new BoxLayout(tabelaPanel, BoxLayout.X_AXIS));
    tabelaPanel.add(getScrollPaneTabela());
    this.add(tabelaPanel, BorderLayout.CENTER);
    this.add(getPanOptions(), BorderLayout.NORTH);
    this.add(getPanButtons(), BorderLayout.SOUTH);
    
    // For the same reason, setChangeColumns only stores the value here. Header reordering is
    // switched on by setActivated(1) below, which checks changeColumns and the grouping flag.
    setChangeColumns(Constants.TRUE);
    setChangeSizeColumns(Constants.TRUE);
    setAllowVisibilityCell(Constants.FALSE);
    setActivateFilters(Constants.FALSE);
    // Must run after setOrderColumns and setChangeColumns, because this call applies their stored
    // values to the header and the row sorter.
    setActivated(Constants.TRUE);
    setComponentVisible(Constants.TRUE);
    // Overrides the field's initializer. By default, the selection-change event then fires only
    // when exactly one row is selected.
    setExecuteChangeSelectionEventInSelectMultiple(Boolean.FALSE.booleanValue());
    setDataId("");
    setModoSelecMultiple(Constants.MULTIPLES);
    setModeloSelecRow(Constants.ROWS);
    setChangeSelectionEvent("");
    // An empty key makes getListDataSelection and its column and row variants return null, so the
    // selection is not mirrored into the data service until a key is set.
    setSelectedIndexesIds("");
    // Clears any columns and parses nothing, since setNewConfigXml skips parsing for an empty
    // string.
    setColumnsConfigXML("");
    setMenuFlutuanteTabela("");
    setMenuFlutuanteHeader("");
    setTextReportId("");
    setTextId("");

    getConfigurationHandler();
    
    getTabela().setFilterManager(getFilterManager());
  }

  /**
   * Instala o HeaderListener.
   * 
   * @param table
   *          tabela.
   */
  public void installHeaderListener(BradescoTabelaBasica table) {
    table.getTableHeader().removeMouseListener(headerListener);
    table.getTableHeader().addMouseListener(headerListener);
  }

  /**
   * Desinstala o HeaderListener.
   * 
   * @param table
   *          tabela.
   */
  public void uninstallHeaderListener(BradescoTabelaBasica table) {
    table.getTableHeader().removeMouseListener(headerListener);
  }

  /**
   * Cria o renderer para o headerRenderer da tabela e o atribui à coluna informada.
   * 
   * @param jth
   * @param tc
   * @return
   */
  public static TableCellRenderer createHeaderRenderer(JTableHeader jth, TableColumn tc) {
    
    TableCellRenderer renderer = new BradescoTabelaHeaderRenderer();
    tc.setHeaderRenderer(renderer);
    return renderer;
  }

  /**
   * Verifica o estado da tabela.
   * 
   * @return Determina se o componente estará ativado ou não.
   */
  public int getActivated() {
    return activated;
  }

  /**
   * Ativa ou desativa a tabela.
   * 
   * @param iActivated
   *          set Value, determina se o componente estará ativado ou não.
   */
  public void setActivated(int iActivated) {

    // The field is assigned before the switch, so the setOrderColumns call in case 1 passes its
    // activation check and restores sorting.
    this.activated = iActivated;
    switch (iActivated) {
      // Disabling drops the row sorter but keeps orderColumns, so re-activating restores the
      // previous sorting choice.
      case 0:
        // Desativa o listener para o mouse nos headers das colunas para ordenação.
        uninstallHeaderListener(getTabela());
        // Remove o sorter da tabela.
        getTabela().setRowSorter(null);
        // Desabilita o cabeçalho para a alteração do tamanho das colunas.
        getTabela().getTableHeader().setResizingAllowed(false);
        // Desabilita o acesso à alteração da ordem das colunas.
        getTabela().getTableHeader().setReorderingAllowed(false);

        this.setEnabled(false);
        changeVisibilityPanOptions();
        // Desabilita a tabela.
        getTabela().setEnabled(false);
        // Desabilita label de título.
        getLabTitle().setEnabled(false);
        // Desabilita botão de configuração.
        getConfigButton().setEnabled(false);
        // Desabilita botão de reset da configuração.
        getConfigButton().getButResetConfig().setEnabled(false);
        // Desabilita o botão de exportação do excel.
        getConfigButton().getButExcel().setEnabled(false);
        // Desabilita o botão de exportação do pdf.
        getConfigButton().getButPdf().setEnabled(false);
        // Desabilita o botão de escolha de colunas.
        getConfigButton().getButtonConfig().setEnabled(false);
        // Disabilita o scrollpane
        getScrollPaneTabela().setEnabled(false);
        break;
      case 1:
        // Ativa o listener para o mouse nos headers das colunas para ordenação.
        installHeaderListener(getTabela());
        // Volta a ordenação da tabela como estava.
        this.setOrderColumns(getOrderColumns());
        // Habilita o cabeçalho para a alteração do tamanho das colunas.
        getTabela().getTableHeader().setResizingAllowed(true);
        // Habilita o acesso à alteração da ordem das colunas.
        if (isTableGroup() == false && getChangeColumns() == Constants.TRUE) {
          // Grouped headers never get reordering back, whatever changeColumns says.
          getTabela().getTableHeader().setReorderingAllowed(true);
        }

        this.setEnabled(true);
        changeVisibilityPanOptions();
        // Habilita a tabela.
        getTabela().setEnabled(true);
        // Habilita label de título.
        getLabTitle().setEnabled(true);
        // Habilita botão de configuração.
        getConfigButton().setEnabled(true);
        // Habilita botão de reset da configuração.
        getConfigButton().getButResetConfig().setEnabled(true);
        // Habilita o botão de exportação do excel.
        getConfigButton().getButExcel().setEnabled(true);
        // Habilita o botão de exportação do pdf.
        getConfigButton().getButPdf().setEnabled(true);
        // Habilita o botão de escolha de colunas.
        getConfigButton().getButtonConfig().setEnabled(true);
        //Habilita o ScrollPane.
        getScrollPaneTabela().setEnabled(true);
         break;
      default:
        throw new IllegalArgumentException("Valor passado \u00e9 inv\u00e1lido");
    }
  }

  /**
   * Traz o valor do estado de visualização do componente.
   * 
   * @return Determina se o componente estará visivel ou não.
   */
  public int getComponentVisible() {
    return this.componentVisible;
  }

  /**
   * Determina se o componente estará visível.
   * 
   * @param newComponentVisible
   *          set Value, determina se o componente estará visivel ou não.
   */
  public void setComponentVisible(int newComponentVisible) {
    // At design time only the value is stored and visibility is not changed. Elsewhere, 0 and 1
    // mean hidden and shown, and any other value is rejected.
    if (!Beans.isDesignTime()) {
      boolean bComponentVisible = false;
      switch (newComponentVisible) {
        case 0:
          bComponentVisible = false;
          break;
        case 1:
          bComponentVisible = true;
          break;
        default:
          throw new IllegalArgumentException("Valor passado \u00e9 inv\u00e1lido");
      }
      this.componentVisible = newComponentVisible;
      setVisible(bComponentVisible);
    } else {
      this.componentVisible = newComponentVisible;
    }
  }

  /**
   * {@inheritDoc}
   */
  public void setVisible(boolean bComponentVisible) {
    super.setVisible(bComponentVisible);
    // Keeps componentVisible in step with direct setVisible calls, so getComponentVisible reports
    // 1 or 0 whichever path changed visibility. The inner table is hidden together with the panel.
    this.componentVisible = 0;
    if (bComponentVisible) {
      this.componentVisible = 1;
    }
    changeVisibilityPanOptions();
    getTabela().setVisible(bComponentVisible);
  }

  /** Cria a borda do componente. */
  private void createBorderComponent() {
    // A borda diferenciada deve existir independente de ter alguma tabela a ser adicionada.
    TitledBorder b = BorderFactory.createTitledBorder(null, "", TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION,
        null, Color.black);
    this.setBorder(b);
  }

  /**
   * Obtêm sorterRowTabela.
   * 
   * @return sorter the sorter to get.
   */
  public TabelaSorter getSorterRowTabela() {
    if (sorter == null) {

      // The sorter is bound to the model that exists when it is first created, and it is reused
      // afterwards.
      sorter = new TabelaSorter<TableModel>(getModelTabela());
      sorter.setTable(this);
    }
    return sorter;
  }

  /**
   * Inicializa e traz a instancia da tabela do componente.
   * 
   * @return bradescoTabela
   */
  public BradescoTabelaBasica getTabela() {
    if (tabela == null) {
      tabela = new BradescoTabelaBasica(getModelTabela());
      // Foi configurado o componente para permitir tecla tab funcionar corretamente, sendo que o focus listener respondera por esse evento.
      tabela.addFocusListener(this);
      // configura a tabela setando um link da própria tabela dentro dela.
      tabela.setBradescoTabela(this);

      // At design time no default renderer is installed, so per-cell colors and fonts are not
      // looked up there.
      if (!Beans.isDesignTime()) {
        tabela.setDefaultRenderer(Object.class, new DefaultTableCellRenderer() {

          /**
           * {@inheritDoc}
           */
          public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row,
              int column) {
            super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
            getTabela().getColumn(column)
                .setPreferredWidth(getTabela().getColumn(column).getPreferredWidth());

            // The color maps are keyed by model coordinates. The view row goes through the sorter
            // and the view column through the column model, so a cell keeps its color when rows
            // are sorted or columns are moved. The values found are also kept in the
            // originalTable* fields, which clearProperties reuses.
            setOriginalTableBackground(tabela.getBackgroundColors()
                .get(new CellPointBradescoTabela(getSorterRowTabela().convertRowIndexToModel(row), getTabela().getColumnModel()
                    .getColumn(column).getModelIndex())));

            setOriginalTableForeground(tabela.getForegroundCell()
                .get(new CellPointBradescoTabela(getSorterRowTabela().convertRowIndexToModel(row), getTabela().getColumnModel()
                    .getColumn(column).getModelIndex())));

            this.setBackground(getOriginalTableBackground());
            this.setForeground(getOriginalTableForeground());

            // Only cells with a font entry change font; the others keep the table font set by the
            // super call.
            if (tabela.getFontCell().get(
                new CellPointBradescoTabela(getSorterRowTabela().convertRowIndexToModel(row), getTabela().getColumnModel().getColumn(
                    column).getModelIndex())) != null) {

              setOriginalTableFont(tabela.getFontCell().get(
                  new CellPointBradescoTabela(getSorterRowTabela().convertRowIndexToModel(row), getTabela().getColumnModel().getColumn(
                      column).getModelIndex())));
              this.setFont(getOriginalTableFont());
            }
            return this;
          }
        });
      }
      // tabela is already assigned here, so the getTabela() calls made inside focusTable return it
      // rather than building another table.
      focusTable();
      tabela.setRowSorter(getSorterRowTabela());
      // With auto resize off, columns keep the widths set from the configuration, and the scroll
      // pane shows a horizontal bar when they do not fit.
      tabela.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
      // This standard JTable client property stops an open cell editor when focus moves to another
      // component, instead of leaving it open.
      tabela.putClientProperty("terminateEditOnFocusLost", Boolean.TRUE);
    }
    return tabela;
  }

  /**
   * Chama os foco da tabela.
   */
  private void focusTable() {    
    getTabela().addFocusListener(new FocusListener() {

      /**
       * {@inheritDoc}
       */
      public void focusGained(FocusEvent e) {
        // The dark two-pixel border marks the focused table; focusLost restores the look-and-feel
        // scroll pane border.
        getTabelaPanel().setBorder(BorderFactory.createMatteBorder(2, 2, 2, 2, new Color(51, 51, 51)));
        if (getTabela().getRowCount() > 0 && (getTabelaCongelada() == null || getTabelaCongelada().getColumnCount() == 0)) {
          // On the first focus with no selection, the first cell is selected so there is a current
          // cell. When frozen columns are present, the frozen table gets that first selection
          // instead.
          if (getTabela().getSelectedRow() < 0) {
            getTabela().addRowSelectionInterval(0, 0);
            getTabela().addColumnSelectionInterval(0, 0);
          }
         
        }
        else if (getTabelaCongelada() != null && getTabelaCongelada().getRowCount() > 0 && getTabelaCongelada().getSelectedRow() < 0) {
          getTabelaCongelada().addRowSelectionInterval(0, 0);
          getTabelaCongelada().addColumnSelectionInterval(0, 0);
        }
      }

      /**
       * {@inheritDoc}
       */
      public void focusLost(FocusEvent e) {
        getTabelaPanel().setBorder(UIManager.getBorder("Table.scrollPaneBorder"));
      }
    });
    
  }

  /** Chama os foco da tabela congelada. */
  public void focusFixedTable() {
    getTabelaCongelada().addFocusListener(new FocusListener() {

      /**
       * {@inheritDoc}
       */
      public void focusGained(FocusEvent e) {
        getTabelaPanel().setBorder(BorderFactory.createMatteBorder(2, 2, 2, 2, new Color(51, 51, 51)));
        if (getTabelaCongelada().getSelectedRow() < 0) {
          getTabelaCongelada().addRowSelectionInterval(0, 0);
          getTabelaCongelada().addColumnSelectionInterval(0, 0);          
        }
      }

      /**
       * {@inheritDoc}
       */
      public void focusLost(FocusEvent e) {    
        getTabelaPanel().setBorder(UIManager.getBorder("Table.scrollPaneBorder"));
      }
    });
  }

  /**
   * Obtêm o panel de opções. Este panel contêm o título da tabela e os botões de configuração.
   * 
   * @return the panTitle to get.
   */
  private JPanel getPanOptions() {
    if (panOptions == null) {
      Component separatorAfterBox = Box.createRigidArea(new Dimension(1, 1));
      separatorAfterBox.setVisible(false);
      JPanel panLabel = new JPanel();
      panLabel.setOpaque(false);
      panLabel.setLayout(new BorderLayout());
      panLabel.add(getLabTitle(), BorderLayout.CENTER);
      panLabel.add(separatorAfterBox, BorderLayout.SOUTH);
      panOptions = new JPanel();
      panOptions.setOpaque(false);
      panOptions.setLayout(new BorderLayout());
      panOptions.add(panLabel, BorderLayout.WEST);
      panOptions.add(getConfigButton(), BorderLayout.EAST);
      panOptions.setVisible(true);
    }
    return panOptions;
  }

  /**
   * Obtêm os botões de configuração.
   * 
   * @return the configButton
   */
  public ConfigButtonTabelaBradescoPainel getConfigButton() {
    if (cfgButton == null) {
      cfgButton = new ConfigButtonTabelaBradescoPainel();
      // Hidden until setShowConfig(1) is called.
      cfgButton.setVisible(false);
    }
    return cfgButton;
  }

  /**
   * Obtem uma flag de alguma MOFIFICAÇÃO (ou não) em uma tabela.
   * @return TRUE se for modificada e FALSE se esta TABELA não sofreu modificações.
   */
  public boolean isConfigurationModified() {
    return getConfigButton().isModified();
  }

  /** 
   * Atribui uma flag de sua alteração em uma tabela.   
   * @param modif
   *          Atribui uma flag de modificação.
   */
  public void setConfigurationModified(boolean modif) {
    getConfigButton().setModified(modif);
  }

  /**
   * Obtêm labTitle.
   * 
   * @return labTitle
   */
  public BradescoLabel getLabTitle() {
    if (labTitle == null) {
      labTitle = new BradescoLabel();
      labTitle.setAdjust(Constants.ADJUST_TO_CONTENT_SIZE);
      labTitle.setVerticalAlignment(SwingConstants.BOTTOM);
      labTitle.setVisible(true);
    }
    return labTitle;
  }

  /**
   * Inicializa e retorna um scrollPane para a tabela.
   * 
   * @return scrollPaneTabela
   */
  public JScrollPane getScrollPaneTabela() {
    if (scrollPaneTabela == null) {
      scrollPaneTabela = new JScrollPane(getTabela());
      scrollPaneTabela.setBorder(BorderFactory.createEmptyBorder());
      scrollPaneTabela.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED);
      scrollPaneTabela.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
      scrollPaneTabela.getVerticalScrollBar().addAdjustmentListener(new AdjustmentListener() {
        
        /**
         * {@inheritDoc}
         */
        @Override
        public void adjustmentValueChanged(AdjustmentEvent e) {
          //tabela congelada.
          if (getTabela().isFrozenTable()) {
            // Runs only while the table is frozen. It copies the main pane's vertical position to
            // the frozen pane and keeps the frozen pane's own horizontal position, so rows stay
            // aligned.
            getScrollPaneTabelaCongelada().getViewport()
            .setViewPosition(new Point(getScrollPaneTabelaCongelada().getViewport().getViewPosition().x ,
                    getScrollPaneTabela().getViewport().getViewPosition().y));
          }
        }
      });
    }
    return scrollPaneTabela;
  }

  /**
   * Inicializa e retorna um scrollPane para a tabela congelada.
   * 
   * @return scrollPaneTabela
   */
  public JScrollPane getScrollPaneTabelaCongelada() {
    if (scrollPaneTabelaCongelada == null) {
      scrollPaneTabelaCongelada = new JScrollPane(getTabelaCongelada());
      scrollPaneTabelaCongelada.setBorder(BorderFactory.createMatteBorder(0, 0, 0, 2, new Color(51, 51, 51)));
      scrollPaneTabelaCongelada.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_NEVER);
      scrollPaneTabelaCongelada.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_ALWAYS);
      scrollPaneTabelaCongelada.getVerticalScrollBar().addAdjustmentListener(new AdjustmentListener() {
        
        /**
         * {@inheritDoc}
         */
        @Override
        public void adjustmentValueChanged(AdjustmentEvent e) {
            // Mirrors the main pane's listener: the frozen pane's vertical position is copied to
            // the main pane, keeping the main pane's horizontal offset.
            getScrollPaneTabela().getViewport()
            .setViewPosition(new Point(getScrollPaneTabela().getViewport().getViewPosition().x , 
                getScrollPaneTabelaCongelada().getViewport().getViewPosition().y));
        }
      });
    }
    return scrollPaneTabelaCongelada;
  }

  /**
   * Traz o model da tabela. Inicializa se necessario.
   * 
   * @return modelTabela
   */
  public BradescoTabelaModel getModelTabela() {
    if (modelTabela == null) {
      modelTabela = new BradescoTabelaModel(this);
    }
    return modelTabela;
  }

  /**
   * Traz a configuração das colunas.
   */
  public String getColumnsConfigXML() {
    return columnsConfigXML;
  }

  /**
   * Determina a configuração do componente. Isso inclui o nível de ativação em dados do DSN Table,
   * nível de ativação para visibilidade de colunas, Labels de identificação de tabela (título), filtros,
   * eventos sobre campos (tooltip e ação a ser efetuada) e formatação de dados.
   */
  public void setColumnsConfigXML(String columnsConfigXML) {
    this.columnsConfigXML = columnsConfigXML;
    setNewConfigXml(columnsConfigXML);
  }

  /**
   * Recria as colunas da tabela a partir da configuração XML.
   * 
   * @param sConfig
   */
  public void setNewConfigXml(String sConfig) {
    setGroupable(false);
    String nodeXMLData = "";
    
    // Columns are removed from the last index down, so the remaining indexes stay valid during
    // removal.
    for (int i = getTabela().getColumnCount() - 1; i >= 0 ; i--) {
      getModelTabela().removeColumn(i);
    }
    hColumnDataIds.clear();
    if (!"".equals(sConfig)) {
      Document jdomDoc = BeansHelper.getDocumentFromXMLData(sConfig);
      if (jdomDoc != null) {
        Element rootElement = jdomDoc.getRootElement();
        List<Element> elements = rootElement.getChildren();
        // The first pass only decides whether any non-empty group node exists. The flag must be
        // known before the second pass, because every column is created with isGroupable().
        for (Element element : elements) {          
          String type = element.getAttributeValue("type");
          nodeXMLData = BeansHelper.getInnerXMLData(element);
          if (!("".equals(nodeXMLData))) {
            nodeXMLData = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n").append(nodeXMLData).toString();
            if (type.equals("GroupTreeNode")) {
              setGroupable(true);
              break;
            }
          }
       }
        
        // The second pass builds the header groups and the plain columns. Elements whose inner XML
        // is empty are skipped in both passes.
        for (Element element : elements) {
          
          String type = element.getAttributeValue("type");
          nodeXMLData = BeansHelper.getInnerXMLData(element);
          if (!("".equals(nodeXMLData))) {
            nodeXMLData = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n").append(nodeXMLData).toString();
            if (type.equals("GroupTreeNode")) {
              getTabela().getHeader().addColumnGroup(createColumnGroup(nodeXMLData, element, true));
            }
            else {
              createColumn(type, nodeXMLData, element, isGroupable());
            }
          }
        }

      }
    }

    // Once the columns are grouped, header reordering is turned off and tableGroup stays set.
    // setActivated and setChangeColumns respect this when they would otherwise re-enable
    // reordering.
    if (isGroupable() == true) {
      getTabela().getTableHeader().setReorderingAllowed(false);
      setTableGroup(true);
    }
    
    // Rebuilding the columns drops the previous layout, so fixed columns are applied again when
    // fixing is allowed.
    if (getTabela().isAllowFixColumns()) {
      getFixedTabelaManager().fixColumnsTabela();
    }

    // Records each column's visibility by view index as the starting state kept by the
    // configuration handler.
    for (int i = 0; i < getTabela().getColumnCount(); i++) {
      getConfigurationHandler().getInitVisibleColumns().put(i, getTabela().getColumn(i).isVisible());
    }
  }

  /**
   * Cria uma coluna a partir da configuração XML do nó.
   * 
   * @param type
   * @param nodeXMLData
   * @param element
   * @return o id de dado da coluna criada
   */
  private String createColumn(String type, String nodeXMLData, Element element, boolean isGroupable) {
    ColumnConfigBean columnConfig = new ColumnConfigBean(type);
    // The type class starts at 0 and is set before verifyTreeNodeType runs, which receives the
    // same bean and the parsed map.
    columnConfig.setTypeClass(0);
    Map hmColumn = BeansHelper.newXmlToHashMap(nodeXMLData);
    configColumnsTabela.verifyTreeNodeType(type, element, columnConfig, hmColumn);

    // Integer.parseInt also throws NumberFormatException for null. A missing or non-numeric
    // boxColumnHAlign is therefore logged, and the bean keeps its default alignment.
    try {
      // Atribui o alinhamento.
      columnConfig.setColumnHAlign(Integer.parseInt((String)hmColumn.get("boxColumnHAlign")));
    }
    catch (NumberFormatException e) {
      ServiceProvider.getInstance().getLogManager().write(this, ILogManager.ERROR, "Aus\u00eancia da propriedade boxColumnHAlign", e);
    }
    // Atributo para verificar se não veio o atributo.
    if ((String)hmColumn.get("columnTextId") != null) {    
      columnConfig.setColumnTextId((String)hmColumn.get("columnTextId"));
    }
    columnConfig.setColumnTitlReport((String)hmColumn.get("columnTitleReport"));
    columnConfig.setColumnTooltipId(BeansHelper.getStringFromTextId((String)hmColumn.get("toolTipText"), dialog, this));
    columnConfig.setColumnTextIdNoSum((String)hmColumn.get("columnTextIdNoSum"));
    columnConfig.setColumnLineMsg((String)hmColumn.get("lineMessageText"));
    columnConfig.setTooltipHeader(BeansHelper.getStringFromTextId((String)hmColumn.get("tooltipHeader"), dialog, this));
    columnConfig.setColumnXMLPopupMenu((String)hmColumn.get("popUpMenu"));
    columnConfig.setEventName((String) hmColumn.get("actionEvent"));    
    columnConfig.setColumnId((String) hmColumn.get("columnId"));
    columnConfig.setColumnDataId((String)hmColumn.get("alias"));
    // Boolean.parseBoolean(null) is false, so every flag absent from the XML is read as false.
    columnConfig.setOrdenableValue(Boolean.parseBoolean((String) hmColumn.get("ordenableValue")));
    columnConfig.setEnabled(Boolean.parseBoolean((String) hmColumn.get("enabledValue")));
    columnConfig.setEditable(Boolean.parseBoolean((String) hmColumn.get("editableValue")));
    columnConfig.setFiltrable(Boolean.parseBoolean((String) hmColumn.get("chkColumnFilter")));
    columnConfig.setFixed(Boolean.parseBoolean((String) hmColumn.get("chkColumnFixed")));
    columnConfig.setColumnChangingVisible(Boolean.parseBoolean((String) hmColumn.get("changeVisibility")));
    boolean selectionColumnAdded = columnConfig.setSelectionColumn(Boolean.parseBoolean((String) hmColumn.get("selectionColumnValue")));
    // Only one column acts as the selection column. When this column takes the role, the column
    // previously referenced loses it and the reference moves to this column's data id.
    if (selectionColumnAdded) {
      ColumnConfigBean column = getColumn(getReferenceSelectionColumn());
      if (column != null) {
        column.setSelectionColumn(false);
      }
      setReferenceSelectionColumn(columnConfig.getColumnDataId());
    }  
    if (hmColumn.get("columnWidth") != null) {
      // columnWidth, when present, must be numeric. The measured width gets two plus two pixels of
      // padding and also becomes the minimum width. Example: if BeansHelper.getSizeString reports
      // 80 pixels, the preferred, current and minimum widths all become 84.
      int width = Integer.parseInt((String) hmColumn.get("columnWidth"));
      Dimension d = BeansHelper.getSizeString(getTabela(), width);     
      columnConfig.setPreferredWidth(d.width + (2) + (2));
      columnConfig.setWidth(d.width + (2) + (2));
      columnConfig.setMinWidth(d.width + (2) + (2));
    }

    // por padrão deve ter todas as colunas visíveis.
    columnConfig.setVisible(true);
    // This replaces the line above. An absent visibleValue parses as false, so the column starts
    // hidden unless the XML sets it to true.
    columnConfig.setVisible(Boolean.parseBoolean((String) hmColumn.get("visibleValue")));
    columnConfig.loadData(hmColumn);
    // The index returned by the model is used for this column's header text, renderer and
    // visibility.
    int idxColumn = getModelTabela().addColumn(columnConfig);

    String s = BeansHelper.getStringFromTextId(columnConfig.getColumnTextId(), dialog, this);
    getTabela().getHeader().getColumnModel().getColumn(idxColumn).setHeaderValue(s);
    
    RendererManager renderers = new RendererManager();
    renderers.setRendererComponent(this, columnConfig.getTypeClass(), columnConfig, idxColumn);
    columnConfig.setHeaderRenderer(createHeaderRenderer(getTabela().getHeader(), columnConfig));

    // Maps the column id to its data id (alias).
    hColumnDataIds.put(columnConfig.getColumnId(), columnConfig.getColumnDataId());
    // The requested visibility is stored by index before setColumnVisibility runs. That method
    // shows the column anyway unless allowVisibilityCell is 1, and setAllowVisibilityCell
    // re-applies this stored value later.
    columnVisibility.put(idxColumn, columnConfig.isVisible());
    setColumnVisibility(idxColumn, columnConfig.isVisible());
    
    return columnConfig.getColumnDataId();
  }

  /**
   * Traz o modo de seleção múltipla da tabela.
   * 
   * @return modoSelecMultiple.
   */
  public int getModoSelecMultiple() {
    return modoSelecMultiple;
  }

  /**
   * Determina o tipo de seleção permitida para o componente.
   * 
   * @param iModoSelecMultiple
   *          set Value.
   */
  public void setModoSelecMultiple(int iModoSelecMultiple) {

    this.modoSelecMultiple = iModoSelecMultiple;
    // While the table is fixed, only the field is stored: the selection model is left unchanged
    // and the value is not checked. Otherwise 0 means single row, 1 multiple intervals and 2 one
    // interval.
    if(!isFixedTable()) {
      switch (iModoSelecMultiple) {
        case 0:
          // Seta que o tipo de seleção será simples.
          getTabela().getSelectionModel().setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
          getTabela().setModoSelecMultiple(iModoSelecMultiple);
          break;
        case 1:
          // Seta que o tipo de seleção será multipla.
          getTabela().getSelectionModel().setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
          getTabela().setModoSelecMultiple(iModoSelecMultiple);
          break;
        case 2:
          // Seta que o tipo de seleção será de um único intervalo.
          getTabela().getSelectionModel().setSelectionMode(ListSelectionModel.SINGLE_INTERVAL_SELECTION);
          getTabela().setModoSelecMultiple(iModoSelecMultiple);
          break;
        default:
          throw new IllegalArgumentException("Valor passado \u00e9 inv\u00e1lido");
      }
    }
  }
 

  /**
   * Obtêm o controller do DSN da tabela.
   * 
   * @return dsnController the dsnController to get.
   */
  public ITableDSNController getDsnController() {

    if (dsnController == null) {
      dsnController = new BradescoTabelaDSNController(this);
    }
    return dsnController;
  }

  /**
   * Atribui o controller do DSN da tabela.
   * 
   * @param dsnController
   *          atribui um valor para o dsnController the dsnController to set.
   */
  public void setDsnController(ITableDSNController dsnController) {
    this.dsnController = dsnController;
  }

  /**
   * {@Inheritdoc }.
   * 
   * @see br.com.elnoza.core.aq.dataservice.IDataServiceRegistered#
   *      deRegisterToDataService()
   */
  public void deRegisterToDataService() {
    // Detaching listSelection is one half of a pairing used throughout this class. Selection or
    // selection-list changes made between deRegisterToDataService and registerToDataService do not
    // re-enter the selection listener.
    getDsnController().deRegisterToDataService();
    // The main table's listeners are removed only when a selection list exists. Removing a
    // listener that was never added has no effect.
    if (getListDataSelection() != null) {
      getTabela().getSelectionModel().removeListSelectionListener(listSelection);
      ListSelectionModel colSM = getTabela().getColumnModel().getSelectionModel();
      colSM.removeListSelectionListener(listSelection);
    }
    if (getTabelaCongelada() != null) {
      getTabelaCongelada().getSelectionModel().removeListSelectionListener(listSelection);
      ListSelectionModel colSM = getTabelaCongelada().getColumnModel().getSelectionModel();
      colSM.removeListSelectionListener(listSelection);
    }

  }

  /**
   * Traz o data id do componente.
   * 
   * @see br.com.elnoza.core.aq.dataservice.IDataServiceRegistered#getDataId()
   */
  public String getDataId() {
    return getDsnController().getDataId();
  }

  /**
   * Obtêm o DataServiceNode do componente.
   * 
   * @see br.com.elnoza.core.aq.dataservice.IDataService#getDataServiceNode()
   */
  public IDataServiceNode getDataServiceNode() {
    return getDsnController().getDataServiceNode();
  }

  /**
   * Traz o tipo de dado.
   * 
   * @see br.com.elnoza.core.aq.dataservice.IDataService#getDataType()
   */
  public int getDataType() {
    return getDsnController().getDataType();
  }

  /**
   * {@Inheritdoc}.
   * 
   * @see br.com.elnoza.core.aq.dataservice.IDataServiceRegistered
   *      #registerToDataService
   *      (br.com.elnoza.core.aq.dataservice.IDataServiceNode)
   */
  public void registerToDataService(IDataServiceNode node) {
    getDsnController().registerToDataService(node);
    getConfigurationHandler().saveDefaults();
    // An empty table marks the next selection as a first entry, so the change event fires for it.
    if(getTabela().getRowCount() <= 0) {
      setFirstEntry(Boolean.TRUE.booleanValue());
    }
    
    // Swing keeps duplicate listeners, so the row listener is removed before it is added, leaving
    // a single copy.
    getTabela().getSelectionModel().removeListSelectionListener(listSelection);
    // É necessário adicionar dois listener um para as colunas e outro para as linhas.
    getTabela().getSelectionModel().addListSelectionListener(listSelection);

    ListSelectionModel colSMB = getTabela().getColumnModel().getSelectionModel();
    colSMB.removeListSelectionListener(listSelection);
    colSMB.addListSelectionListener(listSelection);

    // O listener deve ser inserido na tabela de colunas congeladas apenas se ela possuir colunas.
    if (getTabelaCongelada() != null && getTabelaCongelada().getColumnCount() > 0) {
      // The same applies to the frozen table, which only gets the listeners when it has columns.
      getTabelaCongelada().getSelectionModel().removeListSelectionListener(listSelection);
      // É necessário adicionar dois listener um para as colunas e outro para as linhas.
      getTabelaCongelada().getSelectionModel().addListSelectionListener(listSelection);

      ListSelectionModel colSMC = getTabelaCongelada().getColumnModel().getSelectionModel();
      colSMC.addListSelectionListener(listSelection);
    }

    // Verifica se a configuração do componente deve ser lida ou não.
    if (getPersistConfiguration() == Constants.TRUE && isConfigurationRead() == Boolean.FALSE.booleanValue()) {
      // The flag is set before reading, so the persisted configuration is read at most once per
      // instance, even when the read throws.
      setConfigurationRead(Boolean.TRUE.booleanValue());
      BradescoTabelaXMLConfig xmlConfig = new BradescoTabelaXMLConfig(this);
      xmlConfig.readConfigurationXML();
    }
  }

  /**
   * {@Inheritdoc }.
   * 
   * @see br.com.elnoza.core.aq.dataservice.IDataServiceRegistered#
   *      setDataFromDataService(
   *      br.com.elnoza.core.aq.dataservice.IDataServiceNode)
   */
  public void setDataFromDataService(IDataServiceNode node) {
    getDsnController().setDataFromDataService(node);
    // The selection is restored from the DSN list after each data load.
    loadTableSelectFromList(getListDataSelection());
  }

  /**
   * Traz se a tabela permite a ordenação das colunas.
   * 
   * @return the iOrderColumns.
   */
  public int getOrderColumns() {
    return orderColumns;
  }

  /**
   * Muda a permissão da tabela para ordenar colunas.
   * 
   * @param iOrderColumns
   *          set Value.
   */
  public void setOrderColumns(int iOrderColumns) {

    // Verifica se o componente está ativado para efetuar as funções de Ordenação.
    if (this.getActivated() == Constants.TRUE) {
      // Não utilizar o getOrderColumns() pois quando for desativado o componente não deve receber nenhum valor
      // apenas retornar o valor de orderColumns.
      this.orderColumns = iOrderColumns;
      // While the component is inactive, neither the value nor the sorter changes. setActivated(1)
      // calls this method again with the stored value.
      switch (iOrderColumns) {
        case 0:
          getTabela().setSortable(false);
          getTabela().setRowSorter(null);
          break;
        case 1:
          getTabela().setSortable(true);
          getTabela().setRowSorter(getSorterRowTabela());
          break;
        default:
          throw new IllegalArgumentException("Valor passado \u00e9 inv\u00e1lido");
      }
    }
  }

  /**
   * Traz o getChangeColumns.
   * 
   * @return the iChangeColumns.
   */
  public int getChangeColumns() {
    return changeColumns;
  }

  /**
   * @param iChangeColumns
   *          atribui um valor para o iChangeColumns.
   */
  public void setChangeColumns(int iChangeColumns) {
    this.changeColumns = iChangeColumns;
    switch (iChangeColumns) {
      case 0:
        // Desabilita a alteração da ordem das colunas.
        getTabela().getTableHeader().setReorderingAllowed(false);
        break;
      case 1:
        // Habilita a alteração da ordem das colunas.
        if(this.isTableGroup() == false) {
          // Reordering is enabled only when the columns are not grouped and the component is
          // active. The value is still stored, so setActivated(1) applies it later.
          if (this.getActivated() == Constants.TRUE) {
            getTabela().getTableHeader().setReorderingAllowed(true);
          }
        }
        break;
      default:
        throw new IllegalArgumentException("Valor passado \u00e9 inv\u00e1lido");
    }
  }

  /**
   * Trà o getChangeSizeColumns.
   * 
   * @return iChangeSizeColumns.
   */
  public int getChangeSizeColumns() {
    return changeSizeColumns;
  }

  /**
   * @param iChangeSizeColumns
   *          atribui um valor para o iChangeSizeColumns.
   */
  public void setChangeSizeColumns(int iChangeSizeColumns) {
    this.changeSizeColumns = iChangeSizeColumns;
    switch (iChangeSizeColumns) {
      case 0:
        // Desabilita a alteração do tamanho das colunas.
        getTabela().getTableHeader().setResizingAllowed(false);
        break;
      case 1:
        // Habilita a alteração do tamanho das colunas.
        getTabela().getTableHeader().setResizingAllowed(true);
        break;
      default:
        throw new IllegalArgumentException("Valor passado \u00e9 inv\u00e1lido");
    }
  }

  /**
   * {@Inheritdoc }.
   * 
   * @see br.com.elnoza.core.aq.dataservice.IDataService#setDataId(java.lang.String)
   */
  public void setDataId(String dataId) {
    getDsnController().setDataId(dataId);
  }

  /**
   * Atribui o DataServiceNode.
   * 
   * @see br.com.elnoza.core.aq.dataservice.IDataService#setDataServiceNode(br.com.elnoza.core.aq.dataservice.IDataServiceNode)
   */
  public void setDataServiceNode(IDataServiceNode node) {
    getDsnController().setDataServiceNode(node);
    // The frozen table's model is refilled from the rows of the new node.
    if(getTabelaCongelada() != null) {
      refreshFixedTable();
    }
  }

  /**
   * {@Inheritdoc }.
   * 
   * @see br.com.elnoza.core.aq.dataservice.IDataService#setDataToDataService(br.com.elnoza.core.aq.dataservice.IDataServiceNode)
   */
  public void setDataToDataService(IDataServiceNode node) {
    getDsnController().setDataServiceNode(node);
  }

  /** {@Inheritdoc }. */
  public IContainerObject addDsnRow() {
    return getDsnController().addDsnRow();
  }

  /**
   * @return the dialog
   */
  public IBeansBradescoDialog getDialog() {
    return dialog;
  }

  /**
   * Obtem o custom panel pai.
   * 
   */
  public AbstractBradescoCustomPanel getParentCustomPanel() {
    Container parent = super.getParent();    
    if (parent != null) {
      // An IBeanDialog that is not a custom panel is climbed past until another kind of container
      // is reached. Null is returned when no AbstractBradescoCustomPanel is found on these paths.
      if (parent instanceof IBeanDialog && !(parent instanceof AbstractBradescoCustomPanel)) {
        parent = getContainerParent(parent);
        
        if (parent instanceof AbstractBradescoCustomPanel) {
          return (AbstractBradescoCustomPanel) getContainerParent(parent);
        }
      }
      else if (parent instanceof AbstractBradescoCustomPanel) {
        return (AbstractBradescoCustomPanel) parent;
      }
      else if (parent instanceof JPanel && parent.getParent() instanceof IBeanDialog){
        parent = getContainerParent(parent.getParent());
        if (parent instanceof AbstractBradescoCustomPanel) {
          return (AbstractBradescoCustomPanel) parent;
        }
      }
    }
    return null;
  }

  /**
   * Retorna o parent pai.
   * 
   * @param parent
   * @return parent
   */
  private Container getContainerParent(Container parent) {
    Container containerParent = parent.getParent();
    
    // The recursion stops at the first container that is a custom panel, is not an IBeanDialog, or
    // has no parent, and that container is returned.
    if (containerParent != null && parent instanceof IBeanDialog && !(parent instanceof AbstractBradescoCustomPanel)) {
      parent = getContainerParent(containerParent);
    }
    
    return parent;
  }
  
  /** {@Inheritdoc } getParentCustomDialog. */
  public boolean isParentCustomPanel() {
    return getParentCustomPanel() instanceof AbstractBradescoCustomPanel;
  }

  /**
   * {@Inheritdoc }.
   * 
   * @see br.com.elnoza.core.ui.beans.interfaces.IBeanBradescoDialog#refreshDialog()
   */
  public void refreshDialog() {
    // Re-applies the current dialog so the table receives it again.
    setDialog(getDialog());
  }

  /** {@Inheritdoc }. From the Table controller interface. */
  public synchronized void refreshTable() {
    refreshTable(true);
  }

  /**
   * {@Inheritdoc }. From the Table controller interface.
   * @param clearSelectionTable {@link Boolean}.
   *           - indica se é para limpar a lista de seleção de objetos 
   */
  public synchronized void refreshTable(boolean clearSelectionTable) {
    // The lock covers only the scheduling. The refresh itself runs later on the event dispatch
    // thread, without holding it.
    final boolean clearSelection = clearSelectionTable;
    SwingUtilities.invokeLater(new Runnable() {
      
      /**
       * {@inheritDoc}
       */
      @Override
      public void run() {
        // Deve dar um cancel nas celulas das colunas editadas para não guardar a edição de valores
        if (getTabela().getColumnCount() > 0) {
          for (int i = 0; i < getTabela().getColumnCount(); i++) {
            getTabela().getColumn(i).getCellEditor().cancelCellEditing();
          }
        }
        
        if (getTabelaCongelada() != null) {
          if (getTabelaCongelada().getColumnCount() > 0) {
            for (int i = 0; i < getTabelaCongelada().getColumnCount(); i++) {
              getTabelaCongelada().getColumn(i).getCellEditor().cancelCellEditing();
            }
          }
          refreshFixedTable();
        }
        
        //Limpa as informações necessárias quando a Tabela não possui dados (quando A TABELA É ESVAZIADA).
        if (getTabela().getRowCount() == 0) {
          // isClean reflects the row count before the data is refreshed, or an earlier
          // setClean(true). Selection lists and cell styles are cleared only in that case, and the
          // flag is reset at the end.
          isClean = true;
        }
        
        getDsnController().refreshData();
        // deve limpar as informações após atualizar o conteudo da tabela.
        if(isClean && clearSelection){
          removeSelectedData(getListDataSelection());
          removeSelectedData(getListDataSelectionColumns());
          removeSelectedData(getListDataSelectionRows());
          clearProperties();
        }
        
        // Recarrega a seleção a partir da lista.
        if (getTabela().getRowCount() > 0) {
          // When rows are present, the selection is rebuilt from the DSN list after every refresh.
          loadTableSelectFromList(getListDataSelection());
        }
        isClean = false;

      } 
    });
  }

  /** Reseta o renderer para criar uma nova seleção. */
  private void clearProperties() {
    boolean fronzenTable = false;
    if (getTabelaCongelada() != null) {
      fronzenTable = true;
    }
    
    for (int row = 0; row < getTabela().getRowCount(); row++) {
      for (int column = 0; column < getTabela().getColumnCount(); column++) {
        CellPointBradescoTabela cell = new CellPointBradescoTabela(getSorterRowTabela().convertRowIndexToModel(row), 
            getTabela().getColumnModel().getColumn(column).getModelIndex());

        // Every cell receives the same values: the background, foreground and font the renderer
        // stored last in the originalTable* fields. The frozen table's maps get the same entries
        // under the same model keys.
        getTabela().getBackgroundColors().put(cell, getOriginalTableBackground());
        getTabela().getForegroundCell().put(cell, getOriginalTableForeground());
        getTabela().getFontCell().put(cell, getOriginalTableFont());
        if (fronzenTable) {
          getTabelaCongelada().getBackgroundColors().put(cell, getOriginalTableBackground());
          getTabelaCongelada().getForegroundCell().put(cell, getOriginalTableForeground());
          getTabelaCongelada().getFontCell().put(cell, getOriginalTableFont());
        }
      }
    }
  }

  /**
   * Altera a visibilidade do panel de titulo e botões de configuração.
   */
  private void changeVisibilityPanOptions() {
	// Habilita os componentes de acordo com a combinação de valores das propriedades.
    if ((getTextId() == null || getTextId().trim().length() == 0) &&
    		getShowResetConfig() == Constants.FALSE &&
        getShowExcel() == Constants.FALSE &&
        getShowPdf() == Constants.FALSE &&
        getShowConfig() == Constants.FALSE) {
      
      // The options bar is hidden only when there is no title and all four option buttons are off;
      // any one of them shows it again.
      getPanOptions().setVisible(false);
      getPanOptions().setEnabled(false);
    }
    else {
      getPanOptions().setVisible(true);
      getPanOptions().setEnabled(true);
    }
    setBounds(getBounds());
  }

  /** {@Inheritdoc}. */
  public void setDialog(IBeansBradescoDialog dlg) {
    getTabela().setDialog(dlg);
    this.dialog = dlg;
    this.setInfoTextId(getInfoTextId());
  }

  /**
   * Traz o evento de mudança de seleção.
   * 
   * @return changeSelectionEvent.
   */
  public String getChangeSelectionEvent() {
    return changeSelectionEvent;
  }

  /**
   * Atribui o evento de mudança de seleção.
   * 
   * @param changeSelectionEvent
   *          atribui um valor para o changeSelectionEvent.
   */
  public void setChangeSelectionEvent(String changeSelectionEvent) {
    this.changeSelectionEvent = changeSelectionEvent;
  }

  /** Traz o objeto que estará a espera do evento. */
  private BradescoTabela getThis() {
    // Gives anonymous listeners and runnables a reference to the component, where this would refer
    // to the inner object.
    return this;
  }

  /**
   * Traz a chave de acesso a base para identificar o Data Object que contêm os índices selecionados.
   */
  public String getSelectedIndexesIds() {
    return getDsnController().getSelectedIndexesIds();
  }

  /**
   * Atribui a chave de acesso a base para identificar o Data Object que contêm os índices
   * selecionados.
   * 
   * @param selectedIndexesIds
   *          atribui um valor para o selectedIndexesIds.
   */
  public void setSelectedIndexesIds(String selectedIndexesIds) {
    getDsnController().setSelectedIndexesIds(selectedIndexesIds);
  }

  /**
   * Atribui o modelo de seleção de linhas.
   * 
   * @param iModeloSelecRow
   *          atribui um valor para o iModeloSelecRow.
   */
  public void setModeloSelecRow(int iModeloSelecRow) {
    this.modeloSelecRow = iModeloSelecRow;
    switch (iModeloSelecRow) {
      case 0:
        getTabela().setColumnSelectionAllowed(false);
        break;
      case 1:
        getTabela().setColumnSelectionAllowed(true);
        break;
      default:
        throw new IllegalArgumentException("Valor passado \u00e9 inv\u00e1lido");
    }
  }

  /**
   * Traz o modelo de seleção de linhas.
   * 
   * @return iModeloSelecRow
   */
  public int getModeloSelecRow() {
    return modeloSelecRow;
  }

  /**
   * Obtêm o KeyEventsController.
   * 
   * @see br.com.elnoza.core.ui.beans.basic.bradescotabela.interfaces.IKeyEventsController
   */
  public IKeyEventsController getKeyEventsController() {
    if (keyEventsController == null) {
      keyEventsController = new BradescoTabelaKeyEventsController(this);
    }
    return keyEventsController;
  }

  /**
   * Traz a referencia da chave identificadora utilizada para busca de alguns textos de labels na base
   * da BuscadorTextos assim como parte do textId para a busca e exportação de dados para o relatório.
   * 
   * @return the textReportId.
   */
  public String getTextReportId() {
    return textReportId;
  }

  /**
   * Atribui a referencia da chave identificadora utilizada para busca de alguns textos de labels na
   * base da BuscadorTextos assim como parte do textId para a busca e exportação de dados para o
   * relatório.
   * 
   * @param textReportId
   *          the textReportId to set
   */
  public void setTextReportId(String textReportId) {
    this.textReportId = textReportId;
  }

  /**
   * Verifica se estão ativos os filtros do {@link BradescoTabela}.
   * 
   * @return int igual a 1 se ele estiver ativo ou 0 sem ele estiver inativo.
   */
  public int getActivateFilters() {
    return activateFilters;
  }

  /**
   * Ativa o filtro da tabela.
   * 
   * @param iActivateFilters
   *          atribui um valor para o iActivateFilter.
   */
  public void setActivateFilters(int iActivateFilters) {
    this.activateFilters = iActivateFilters;
  }

  /**
   * Traz o estilo do label de título.
   */
  public int getStyle() {
    return style;
  }

  /**
   * Chama um método que atribui a propriedade de estilo a um valor.
   * 
   * @param iStyle
   */
  public void setStyle(int iStyle) {
    this.style = iStyle;
    getLabTitle().setStyle(iStyle);
  }

  /**
   * Traz id da label.
   * 
   * @return the textId
   */
  public String getTextId() {
    return textId;
  }

  /**
   * Traz InfoTextId.
   * 
   * @return the infoTextId
   */
  public String getInfoTextId() {
    return infoTextId;
  }

  /**
   * Atribui InfoTextId.
   * 
   * @param sInfoTextId
   *          Atribui o valor do info
   */
  public void setInfoTextId(String sInfoTextId) {
    this.infoTextId = sInfoTextId;
  }

  /**
   * Atribui textId.
   * 
   * @param textId
   *          atribui um valor para o textId, the textId to set
   */
  public void setTextId(String textId) {
    this.textId = textId;
    getLabTitle().setTextId(textId);
    changeVisibilityPanOptions();
  }

  /**
   * Traz se o usuário tera permissão para salvar a tabela em Excel.
   * 
   * @return the showExcel.
   */
  public int getShowExcel() {
    return showExcel;
  }

  /**
   * @param iShowExcel
   *          atribui um valor para o showExcel.
   */
  public void setShowExcel(int iShowExcel) {
    this.showExcel = iShowExcel;
    switch (iShowExcel) {
      case 0:
        getConfigButton().getButExcel().setVisible(false);
        break;
      case 1:
        getConfigButton().getButExcel().setVisible(true);
        break;
      default:
        throw new IllegalArgumentException("Valor passado \u00e9 inv\u00e1lido");
    }
    changeVisibilityPanOptions();
  }

  /**
   * Traz o configurationHandler utilizado para salvar ou não as alterações da tabela.
   * 
   * @return {@link BradescoTabelaConfigurationHandler}
   */
  public br.com.elnoza.core.ui.beans.basic.bradescotabela.config.BradescoTabelaConfigurationHandler getConfigurationHandler() {
    if(configurationHandler == null) {
      configurationHandler = new br.com.elnoza.core.ui.beans.basic.bradescotabela.config.BradescoTabelaConfigurationHandler(this);
    }
    return configurationHandler;
  }

  /**
   * Traz se o usuário tera permissão para salvar a tabela em PDF.
   * 
   * @return the showPdf.
   */
  public int getShowPdf() {
    return showPdf;
  }

  /**
   * Atribui se o usuário tera permissão para salvar a tabela em PDF.
   * 
   * @param iShowPdf
   *          atribui um valor para o showPdf.
   */
  public void setShowPdf(int iShowPdf) {
    this.showPdf = iShowPdf;
    switch (iShowPdf) {
      case 0:
        getConfigButton().getButPdf().setVisible(false);
        break;
      case 1:
        getConfigButton().getButPdf().setVisible(true);
        break;
      default:
        throw new IllegalArgumentException("Valor passado \u00e9 inv\u00e1lido");
    }
    changeVisibilityPanOptions();
  }

  /**
   * Traz se estará veisivel o painel de botões adicionais.
   * 
   * @return the showPanelButton.
   */
  public int getShowPanelButton() {
    return showPanelButton;
  }

  /**
   * Exibe o painel de botões.
   * 
   * @param iShowPanelButton
   *          atribui um valor para o showPanelButton.
   */
  public void setShowPanelButton(int iShowPanelButton) {
    this.showPanelButton = iShowPanelButton;
    switch (iShowPanelButton) {
      case 0:
        getPanButtons().setVisible(false);
        break;
      case 1:
        getPanButtons().setVisible(true);
        break;
      default:
        throw new IllegalArgumentException("Valor passado \u00e9 inv\u00e1lido");
    }
  }

  /** Obtêm o pannel que guardara botões adicionais. */
  private JPanel getPanButtons() {
    if (panButtons == null) {
      panButtons = new JPanel();
      panButtons.setOpaque(false);
      panButtons.setLayout(new FlowLayout(FlowLayout.RIGHT));
      panButtons.setPreferredSize(new Dimension(25, 25));
    }
    return panButtons;
  }

  /**
   * Traz a configuração dos botões.
   * 
   * @return String xmlButtons que tem a configuração dos botões.
   */
  public String getConfigButtonsXml() {
    return xmlButtons;
  }

  /**
   * Configura os botões, adicionados-os ao painel de botões adicionais.
   * 
   * @param sConfig
   *          String xmlButtons, que têm a configuração dos botões.
   */
  public void setConfigButtonsXml(String sConfig) {
    this.xmlButtons = sConfig;
    // A null or blank value only updates the field; buttons added earlier stay in the panel. A
    // parse that returns null leaves the panel empty, because the panel is cleared before the
    // check.
    if (xmlButtons != null && !"".equals(xmlButtons.trim())) {

      BradescoBotoneraXMLParser p = new BradescoBotoneraXMLParser();
      Vector v = p.parse(new InputSource(new StringReader(xmlButtons)));
      getPanButtons().removeAll();
      if (v != null) {
        for (int i = 0; i < v.size(); i++) {
          BradescoButton button = (BradescoButton) v.get(i);
          button.setStyle(0);
          getPanButtons().add(button);
        }
      }
    }
  }

  /**
   * Traz se o usuário tera a opção de fixar colunas ou não.
   * 
   * @return the fixColumns.
   */
  public int getFixColumns() {
    return fixColumns;
  }

  /**
   * Atribui se o usuário tera a opção de fixar colunas ou não.
   * 
   * @param iFixColumns
   *          atribui um valor para o fixColumns.
   */
  public void setFixColumns(int iFixColumns) {
    this.fixColumns = iFixColumns;
    switch (iFixColumns) {
      case 0:
        getFixedTabelaManager().unfixColumnsTabela();
        getTabela().setAllowFixColumns(false);
        break;
      case 1:
        getFixedTabelaManager().fixColumnsTabela();
        getTabela().setAllowFixColumns(true);
        break;
      default:
        throw new IllegalArgumentException("Valor passado \u00e9 inv\u00e1lido");
    }
  }
 
  /**
   * Atualiza os dados da tabela congelada depois que o dado da DSN é alterada. Deve ser feita da forma
   * seguinte, adicionar o model vazio, adicionar o model com os dados e depois recarregar a tabela
   * interna.
   */
  public void refreshFixedTable() {
    
    ((BradescoFixedTable)getTabelaCongelada().getModel()).changeTable(5, null, null);
    
    // Refilling keeps three phases in order: one changeTable call before the rows, one per DSN
    // row, and one after. With no DSN list, only the first phase runs.
    IListObject listDsnTable = ((BradescoTabelaDSNController)getDsnController()).getListData();
    if (listDsnTable != null) {
      int sizeList = listDsnTable.size();

      for (int i = 0; i < sizeList; i ++) {
        IContainerObject containerLine = listDsnTable.getContainerObject(i);
        ((BradescoFixedTable)getTabelaCongelada().getModel()).changeTable(1, containerLine, null);
      }
      ((BradescoFixedTable)getTabelaCongelada().getModel()).changeTable(4, null, null);
    }
    
    //Verifica se a primeira coluna está visivel e deve ser selecionada.
    int nextStep = 0;
    // When the first frozen column is hidden, selection moves to the first visible column to its
    // right, or stays at column 0 if none is visible. This only runs when column 0 is hidden.
    if (nextStep < getTabelaCongelada().getColumnCount() && !getTabelaCongelada().getColumn(nextStep).isVisible()) {
      for (int i = nextStep + 1; i < getTabelaCongelada().getColumnCount(); i ++) {
        if (getTabelaCongelada().getColumn(i).isVisible()) {
          nextStep = i;
          break;
        }
      }
      // The focus policy is suppressed while the selection is moved programmatically, and restored
      // right after.
      setFocusChangeSelection(false);
      getTabelaCongelada().changeSelection(0, nextStep, false, false);
      setFocusChangeSelection(true);
    }
  }

  /**
   * Traz se o usuário terá permissão para resetar as colunas da tabela para o padrão..
   * 
   * @return iShowResetConfig
   */
  public int getShowResetConfig() {
    return showResetConfig;
  }

  /**
   * Determina se o usuário terá permissão para resetar as colunas da tabela para o padrão..
   * 
   * @param iShowResetConfig
   *          atribui um valor para o showResetConfig.
   */
  public void setShowResetConfig(int iShowResetConfig) {
    this.showResetConfig = iShowResetConfig;
    switch (iShowResetConfig) {
      case 0:
        getConfigButton().getButResetConfig().setVisible(false);
        break;
      case 1:
        getConfigButton().getButResetConfig().setVisible(true);
        break;
      default:
        throw new IllegalArgumentException("Valor passado \u00e9 inv\u00e1lido");
    }
    changeVisibilityPanOptions();
  }

  /** Limpa a seleção na tabela. */
  public void clearSelection() {

    getTabela().clearSelection();
    // The next selection after clearing counts as a first entry and fires the change event.
    setFirstEntry(Boolean.TRUE.booleanValue());
    
    if(getTabela() != null){
      if(getColumnSelection() != -1){
        // Grava no model false em todas as linha exestentes no background.
        for(int i = 0; i < getTabela().getRowCount(); i++){
          getModelTabela().setValueAt("false", i, getColumnSelection());
        }
      }
      
      removeSelectedData(getListDataSelection());
      removeSelectedData(getListDataSelectionColumns());
      removeSelectedData(getListDataSelectionRows());
      
      // refreshTable queues its work first, so the scroll reset queued below runs after the
      // refresh on the event dispatch thread.
      refreshTable();
      
      SwingUtilities.invokeLater(new Runnable() {
        
        /**
         * {@inheritDoc}
         */
        @Override
        public void run() {
          try {
            if(getScrollPaneTabela() != null){
              if(getScrollPaneTabela().getVerticalScrollBar() != null){
                getScrollPaneTabela().getVerticalScrollBar().setValue(0);
              }
              if(getScrollPaneTabela().getHorizontalScrollBar() != null){
                getScrollPaneTabela().getHorizontalScrollBar().setValue(0);
              }
            }
          }
          catch (Exception e) {
            ServiceProvider.getInstance().getLogManager().write(this, ILogManager.ERROR, "Erro ao reposicionar o ScrollPane no m\u00e9todo clearSelection", e);
          }
        }
      });
    }
 
  }

  /**
   * Traz o allowVisibilityCell.
   * 
   * @return iAllowVisibilityCell.
   */
  public int getAllowVisibilityCell() {
    return allowVisibilityCell;
  }

  /**
   * @param iAllowVisibilityCell the iAllowVisibilityCell to set
   */
  public void setAllowVisibilityCell(int iAllowVisibilityCell) {
    this.allowVisibilityCell = iAllowVisibilityCell;
    int qtdColunas = getTabela().getColumnCount();
    if (qtdColunas > 0) {
      for(int i = 0; i < qtdColunas; i ++) {
        // Re-applies the visibility stored per index by createColumn, now under the new
        // allowVisibilityCell value.
        setColumnVisibility(i, columnVisibility.get(i));
      }
    }
  }

  /**
   * Efetua a alteração da visibilidade da coluna.
   * 
   * @param columnPosition
   *          posição da coluna
   * @param visibility
   *          flag que determina a visibilidade ou não
   */
  public void setColumnVisibility(int columnPosition, boolean visibility) {
    ColumnConfigBean columnConfig =  getTabela().getColumn(columnPosition);
    
    // Unless allowVisibilityCell is 1, every column is shown and the requested value is ignored
    // here.
    if (getAllowVisibilityCell() == Constants.TRUE) {
      columnConfig.setVisible(visibility);            
    }
    else {
      columnConfig.setVisible(true);
    }
  }

  /**
   * Obtem os grupos das colunas.
   * 
   * @param nodeXMLData
   *          o dado do nó XML
   * @param element 
   * @param parentVisible 
   *          Determina se o grupo pai é visivel ou não.
   * @return the group
   */
  private BradescoGrupoColunas createColumnGroup(String nodeXMLData, Element element, boolean parentVisible) {
    String type = "";

    List<Element> subElements = element.getChildren();

    String text = BeansHelper.getStringFromTextId(element.getAttributeValue("columnTextId"), dialog, null);
    String textAlign = element.getAttributeValue("boxColumnHAlign");
    String columnGroupId = element.getAttributeValue("columnId");

    boolean visible = false;
    // A group can only be visible when its parent is, so hiding a group hides everything below it.
    if (parentVisible == true) {
      visible = Boolean.parseBoolean(element.getAttributeValue("changeVisibility"));
    }
    boolean isGroupVisible = true;
    
    // A missing or empty alignment becomes 0; any other value must be numeric.
    if ("".equals(textAlign) || textAlign == null) {
      textAlign = "0";
    }
    
    BradescoGrupoColunas group = new BradescoGrupoColunas(text);
    group.setTextAlign(Integer.parseInt(textAlign));
    group.setColumnId(columnGroupId);
    group.setVisible(visible);
    if (group.isVisible() == false) {
      isGroupVisible = false;
    }
    for (Element subElement : subElements) {
      nodeXMLData = BeansHelper.getInnerXMLData(subElement);
      type = subElement.getAttributeValue("type");

      if (type.equals("GroupTreeNode")) {
        group.add(createColumnGroup(nodeXMLData, subElement, isGroupVisible));
      }
      else {
        String columnId = createColumn(type, nodeXMLData, subElement, true);
        group.add(getColumn(columnId));
        // Columns inside a group take the group's visibility, replacing the visibleValue read by
        // createColumn.
        getColumn(columnId).setVisible(isGroupVisible);
      }
    }
    return group;
  }

  /**
   * Obtem ColumnConfig por meio do getColumnDataId ou do getColumnId.
   * 
   * @param columnId
   * 
   * @return the bradesco tabela column id
   */
  public ColumnConfigBean getColumn(String columnId) {
    if (columnId != null && columnId.trim().length() > 0) {
      for (int i = 0; i < getTabela().getColumnCount(); i++) {
        // Matches on data id take precedence over matches on column id. A null or blank id returns
        // null.
        if (columnId.equals(getTabela().getColumn(i).getColumnDataId())) {
          return getTabela().getColumn(i);
        }
      }
      for (int i = 0; i < getTabela().getColumnCount(); i++) {
        if (columnId.equals(getTabela().getColumn(i).getColumnId())) {
          return getTabela().getColumn(i);
        }
      }
      return null;
    }
    return null;
  }

  /**
   * Traz se as colunas serão agrupadas.
   * 
   * @return isGroupable
   */
  public boolean isTableGroup() {
    return tableGroup;
  }

  /**
   * @param tableGroup
   *          the tableGroup to set
   */
  public void setTableGroup(boolean tableGroup) {
    this.tableGroup = tableGroup;
  }

  /**
   * Traz o valor da ultima coluna congelada da tabela.
   * 
   * @return the lastColumnFixed
   */
  public int getLastColumnFix() {
    return lastColumnFix;
  }

  /**
   * Seta o valor da ultima coluna congelada da tabela.
   * 
   * @param lastColumnFixed
   *          the lastColumnFixed to set
   */
  public void setLastColumnFix(int lastColumnFixed) {
    this.lastColumnFix = lastColumnFixed;
  }

  /**
   * Traz o valor da última coluna da tabela.
   * 
   * @return
   */
  public int getLastColumnTable() {
    return lastColumnTable;
  }

  /**
   * Seta o valor da última coluna da tabela.
   * 
   * @param lastColumnTable
   */
  public void setLastColumnTable(int lastColumnTable) {
    this.lastColumnTable = lastColumnTable;    
  }

  /**
   * Traz o valor da primeira coluna da tabela.
   * 
   * @return
   */
  public int getFirstColumnTable() {
    return firstColumnTable;
  }

  /**
   * Seta o valor da primeira coluna da tabela.
   * 
   * @param firstColumnTable
   */
  public void setFirstColumnTable(int firstColumnTable) {
    this.firstColumnTable = firstColumnTable;    
  }

  /**
   * Traz a lista de linhas selecionadas.
   * 
   * @return
   */
  public IListObject getListDataSelection() {
    
    // The list is looked up once and then cached. A null result is not cached, so a missing or
    // failed list is looked up again on the next call. Once found, the list is kept even if the
    // key changes afterwards.
    if (listDataSelection == null && this.getSelectedIndexesIds() != null &&
        this.getSelectedIndexesIds().trim().length() > 0) {
      IListObject list = getDataServiceNode().
        getListObject(this.getSelectedIndexesIds());
      if ( list == null ) {
        try {
          list = (IListObject)getDataServiceNode().addDataObjectWithName("list", this.getSelectedIndexesIds());
        }
        catch (Exception ex) {
          BradescoGenericDialogs.logError(ex);
        }
      }
      this.listDataSelection = list;
    }
    return listDataSelection;
  }

  /**
   * Traz a lista de colunas selecionadas.
   * 
   * @return
   */
  public IListObject getListDataSelectionColumns() {

    if (listDataSelectionColumns == null && this.getSelectedIndexesIds() != null &&
        this.getSelectedIndexesIds().trim().length() > 0) {
      // The column and row lists use the same key with a suffix. Example: key "sel" gives the
      // lists "sel", "sel_Colunas" and "sel_Linhas".
      IListObject list = getDataServiceNode().
        getListObject(this.getSelectedIndexesIds() + "_Colunas");
      if ( list == null ) {
        try {
          list = (IListObject)getDataServiceNode().addDataObjectWithName("list", this.getSelectedIndexesIds() + "_Colunas");
        }
        catch (Exception ex) {
          BradescoGenericDialogs.logError(ex);
        }
      }
      this.listDataSelectionColumns = list;
    }
    return listDataSelectionColumns;
  }

  /**
   * Traz a lista de linhas selecionadas.
   * 
   * @return
   */
  public IListObject getListDataSelectionRows() {

    if (listDataSelectionRows == null && this.getSelectedIndexesIds() != null &&
        this.getSelectedIndexesIds().trim().length() > 0) {
      IListObject list = getDataServiceNode().
        getListObject(this.getSelectedIndexesIds() + "_Linhas");
      if ( list == null ) {
        try {
          list = (IListObject)getDataServiceNode().addDataObjectWithName("list", this.getSelectedIndexesIds() + "_Linhas");
        }
        catch (Exception ex) {
          BradescoGenericDialogs.logError(ex);
        }
      }
      this.listDataSelectionRows = list;
    }
    return listDataSelectionRows;
  }
  
  /**
   * This listener is attached to both the row and the column selection models of each table, so
   * one user selection can produce two calls.
   */
  final private ListSelectionListener listSelection = new ListSelectionListener() {
    public void valueChanged(ListSelectionEvent e) {

      // The focus policy runs for every event, adjusting ones included, unless
      // focusChangeSelection was turned off around a programmatic selection.
      if (isFocusChangeSelection()) {
        //Moção chamada quando é realizada a seleção de linha ou coluna.
        focusPolicyTabela.focusPolicy();
      }
      
      // The list and event work waits until the selection stops adjusting and is then queued, so
      // it reads the settled selection.
      if (!e.getValueIsAdjusting()) {
        Runnable savelineSelectedToList = new Runnable() {
          public void run() {
            saveLineSelectedToList(getListDataSelection());
            // trecho do código que realizar o processamento do evento de mudança de seleção.

            if (e.getLastIndex() != e.getFirstIndex() &&
                (isExecuteChangeSelectionEventInSelectMultiple() || getTabela().getSelectedRowCount() == 1) &&
                isCommandedSelection() == Constants.DEFAULT_SELECTION) {
              // This block needs an event whose first and last indexes differ. Moving from row 2
              // to row 5 gives 2 and 5 and passes; selecting row 3 from an empty selection gives 3
              // and 3 and is left to the first-entry check below. The block also requires
              // commandedSelection 0 and, unless multi-select events are enabled, exactly one
              // selected row.
              if (getTabelaCongelada() == null) {
                int convertedSelectedRow = getSorterRowTabela().convertRowIndexToModel(getTabela().getSelectedRow());
                // currentIndexView holds the model row of the last event, so reselecting the same
                // row does not fire again.
                if (isExecuteChangeSelectionEventInSelectMultiple() || getCurrentIndexView() != convertedSelectedRow) {
                  setCurrentIndexView(convertedSelectedRow);
                  LogUtils.info(this, "evento de mudança: " + getChangeSelectionEvent());
                  BeansHelper.ejecutaEvento(getChangeSelectionEvent(), getThis());
                }
              }
              else {

                int convertedSelectedRow = getSorterRowTabela().convertRowIndexToModel(getTabelaCongelada().getSelectedRow());

                // With a frozen table, the row comes from the frozen table's selection. A table
                // with a single row fires even when the index is unchanged.
                if (getCurrentIndexView() != convertedSelectedRow || getTabela().getRowCount() == 1) {
                  setCurrentIndexView(convertedSelectedRow);
                  LogUtils.info(this, "executando evento de mudança seleção tabela: " + getChangeSelectionEvent());
                  BeansHelper.ejecutaEvento(getChangeSelectionEvent(), getThis());
                }
              }
              getTabela().repaint();
              getTabela().revalidate();
              if (getTabelaCongelada() != null) {
                getTabelaCongelada().repaint();
                getTabelaCongelada().revalidate();
              }
            }
            // firstEntry makes the first selection after the table was empty or cleared fire the
            // event, whatever the index checks say. After this run, it is true exactly when no row
            // is selected.
            if (isFirstEntry() && isCommandedSelection() == Constants.DEFAULT_SELECTION) {
              if (getTabela().getSelectedRow() > -1) {
                int convertedSelectedRow = getSorterRowTabela().convertRowIndexToModel(getTabela().getSelectedRow());
                setCurrentIndexView(convertedSelectedRow);
                BeansHelper.ejecutaEvento(getChangeSelectionEvent(), getThis());
                setFirstEntry(Boolean.FALSE.booleanValue());
              } else {
                setFirstEntry(Boolean.TRUE.booleanValue());
              }
            }
            if (getTabela().getSelectedRowCount() == 0) {
              setFirstEntry(Boolean.TRUE.booleanValue());
            } else {
              setFirstEntry(Boolean.FALSE.booleanValue());
            }
          }
        };
        SwingUtilities.invokeLater(savelineSelectedToList);
      }
    }
  };

  /**
   * Carrega as linhas selecionados da tabela através da lista.
   * 
   * @param list
   */
  private void loadTableSelectFromList(IListObject list) {
    if (list != null) {
      synchronized (this) {
        // The selection listener is detached while the selection is rebuilt, so these changes are
        // not written back to the list.
        this.deRegisterToDataService();
        getTabela().clearSelection();
        if (getTabela().selectedRowsInDsn.size() > 0) {
          getTabela().selectedRowsInDsn.clear();
          if(getTabelaCongelada() != null && getTabelaCongelada().getColumnCount() > 0) {
            getTabelaCongelada().selectedRowsInDsn.clear();
          }
        }

        List selRows = (List) list.getAllDataObjects();

        for (Iterator it = selRows.iterator(); it.hasNext();) {
          ISimpleObject simple = (ISimpleObject) it.next();
          // Entries are model row indexes stored as strings. Null or blank entries are skipped,
          // and any other value must parse as an integer.
          if (simple != null && simple.getValue() != null && simple.getValue().trim().length() > 0) {
            int modelIndex = Integer.parseInt(simple.getValue());

            // The main table and the frozen table get the same indexes.
            getTabela().selectedRowsInDsn.add(modelIndex);
            if (getTabelaCongelada() != null && getTabelaCongelada().getColumnCount() > 0) {
              getTabelaCongelada().selectedRowsInDsn.add(modelIndex);
            }
            int viewIndex = modelIndex >= 0 && modelIndex < getModelTabela().getRowCount()
                ? getTabela().convertRowIndexToView(modelIndex) : -1;
            if (viewIndex > -1) {
              getTabela().getSelectionModel().addSelectionInterval(viewIndex, viewIndex);
            }
          }
        }
        
        registerToDataService(getDataServiceNode());
      }
    }
  }

  /**
   * Salva as linhas selecionadas do Model.
   * 
   * @param list
   */
  private void saveLineSelectedToList(IListObject list) {
    // Only plain selection (commandedSelection 0) is mirrored here; the keyboard and mouse
    // commanded modes use their own methods. Model 0 stores whole rows, and model 1 stores cells.
    if(list != null && isCommandedSelection() == Constants.DEFAULT_SELECTION && getModeloSelecRow() == Constants.ROWS){
      synchronized (this) {
        try {
          this.deRegisterToDataService();

          if(getColumnSelection() != -1){
            // Grava no model false em todas as linha existentes no background.
            for (int i = 0; i < getTabela().getRowCount(); i++) {
              getModelTabela().setValueAt("false", getSorterRowTabela().convertRowIndexToModel(i), getColumnSelection());
            }
          }
          // removeSelectedData registers again before it returns, so the rest of this block runs
          // with the listener attached.
          removeSelectedData(list);

          // a coluna realiza compreensão de qual tabela que foi realizado o click da seleção
          if (getTabela().getSelectedRowCount() > 0) {
            int[] selRows = getTabela().getSelectedRows();
            List<String> dataList = new ArrayList<String>();
            for (int i = 0; i < selRows.length; i++) {
              int index = selRows[i];
              int selectedRow = getSorterRowTabela().convertRowIndexToModel(index);
              if (selectedRow != -1) {
                //Grava no model true apenas nas linha que possui seleção.
                if(getColumnSelection() != -1){
                  getModelTabela().setValueAt("true", selectedRow, getColumnSelection());
                }
                dataList.add(String.valueOf(selectedRow));
              }
            }
            // Indexes are sorted as strings, not as numbers. Example: model rows 2 and 10 are
            // stored as "10" then "2".
            Collections.sort(dataList);
            while (dataList.size() > 0) {
              list.addSimpleObject().setValue(dataList.remove(0));
            }
          }
          registerToDataService(getDataServiceNode());
        }
        catch (Exception e) {
          ServiceProvider.getInstance().getLogManager().write(this, ILogManager.ERROR, "Erro ao guardar a lista de linhas selecionadas", e);
        }
      }
    }
    /*Tabela de seleção com colunas*/
    else if (list != null && isCommandedSelection() == Constants.DEFAULT_SELECTION
        && getModeloSelecRow() == Constants.CELLS) {

      // The set keeps each row once, even when several of its cells are selected.
      Set<String> rows = new HashSet<String>();
      List<String> dataList = new ArrayList<String>();

      synchronized (this) {
        try {
          this.deRegisterToDataService();

          if (getColumnSelection() != -1) {
             // Grava no model false em todas as linha existentes no background.
            for (int i = 0; i < getTabela().getRowCount(); i++) {
              getModelTabela().setValueAt("false", getSorterRowTabela().convertRowIndexToModel(i), getColumnSelection());
            }
            
          }
          removeSelectedData(list);
          removeSelectedData(getListDataSelectionColumns());
          removeSelectedData(getListDataSelectionRows());
          
          // a coluna realiza compreensão de qual tabela que foi realizado o click da seleção
          if (getTabela().getSelectedRowCount() > 0) {

            List<String> dataListRows = new ArrayList<String>();
            List<String> dataListColumns = new ArrayList<String>();

            // JTable reports the lowest selected row and column. The loops therefore scan the
            // bounding box of the selection and keep only the cells that are actually selected.
            int rowIndexStart = getTabela().getSelectedRow();
            int rowIndexEnd = getTabela().getSelectionModel().getMaxSelectionIndex();
            int colIndexStart = getTabela().getSelectedColumn();
            int colIndexEnd = getTabela().getColumnModel().getSelectionModel().getMaxSelectionIndex();

            for (int i = rowIndexStart; i <= rowIndexEnd; i++) {
              for (int j = colIndexStart; j <= colIndexEnd; j++) {
                if (getTabela().isCellSelected(i, j)) {
                  //Grava no model true apenas nas linha que possui seleção.
                  if (getColumnSelection() != -1) {
                    getModelTabela().setValueAt("true", getSorterRowTabela().convertRowIndexToModel(i), getColumnSelection());
                  }
                  // Every selected cell adds one row entry and one column entry, so the row list
                  // and the column list are parallel. Example: cells in row 1 at model columns 0
                  // and 2 give rows "1","1", columns "0","2", and a single "1" in the main list.
                  rows.add(String.valueOf(getSorterRowTabela().convertRowIndexToModel(i)));
                  dataListRows.add(String.valueOf(getSorterRowTabela().convertRowIndexToModel(i)));
                  dataListColumns.add(String.valueOf(getModelTabela().findColumn(getTabela().getColumn(j).getColumnDataId())));
                }
              }
            }
            
            while (dataListRows.size() > 0) {
              getListDataSelectionRows().addSimpleObject().setValue(dataListRows.remove(0));
            }

            while (dataListColumns.size() > 0) {
              getListDataSelectionColumns().addSimpleObject().setValue(dataListColumns.remove(0));
            }

          }

          for (Iterator iterator = rows.iterator(); iterator.hasNext();) {
            dataList.add(iterator.next().toString());
          }

          Collections.sort(dataList);
          while (dataList.size() > 0) {
            list.addSimpleObject().setValue(dataList.remove(0));
          }

          registerToDataService(getDataServiceNode());
        }
        catch (Exception e) {
          ServiceProvider.getInstance().getLogManager().write(this, ILogManager.ERROR, "Erro ao guardar a lista de linhas selecionadas", e);
        }
      }
    }
  }

  /**
   * Salva os dados da tabela de acordo com o padrão de seleção a partir do teclado.
   * @param list
   * @param control
   */
  private void saveCommandedSelectionToList(IListObject list, boolean control) {
    
    //Realiza o comando da edição da tabela quando está em modo de edição.
    if (control == false && getTabela().getCellEditor() != null) {
      // Plain Enter first commits open edits in both tables; Ctrl+Enter leaves them open.
      getTabela().getCellEditor().stopCellEditing();
      if(getTabelaCongelada() != null) {
        if (getTabelaCongelada().getCellEditor() != null) {
          getTabelaCongelada().getCellEditor().stopCellEditing();
        }
      }
    }
    
    int columnSelectedTabela = -1;
    int columnSelectedTabelaCongelada = -1;
    int rowSelectedTabelaCongelada = -1;
    boolean focusTabelaCongelada = false;
    
    if (getTabelaCongelada() != null) {
      // Focus and the frozen table's row and column are captured before any of the selection
      // changes below.
      focusTabelaCongelada = getTabelaCongelada().hasFocus();
      columnSelectedTabela = getTabela().getSelectedColumn();
      if (getTabelaCongelada().getColumnCount() > 0) {
        rowSelectedTabelaCongelada = getTabelaCongelada().getSelectedRow();
        columnSelectedTabelaCongelada = getTabelaCongelada().getSelectedColumn();
      }
      focusPolicyTabela.verifyReferenceColumns();
    }
    
    /*Tabela de seleção com checkBox ou comandos direto*/
    if ((getTabela().selectedRowsInDsn.size() > 0 && control == false && isCommandedSelection() != Constants.COMMANDED_SINGLE)
        || getModoSelecMultiple() == Constants.SIMPLES) {

      // Reached on plain Enter with rows already stored (except in mode 2), or always in
      // single-select mode. The selection column is reset and the stored rows are cleared, so the
      // toggle below starts from empty.
      if (getColumnSelection() != -1) {
         // Grava no model false em todas as linha existentes no background.
        for (int i = 0; i < getTabela().getRowCount(); i++) {
          getModelTabela().setValueAt("false", getSorterRowTabela().convertRowIndexToModel(i), getColumnSelection());
        }       
      }

      // Realiza a limpeza da memória quando está em simples seleção trocando a ultima linha selecionada pela nova.
      getTabela().selectedRowsInDsn.clear();
      if (getTabelaCongelada() != null && getTabelaCongelada().getColumnCount() > 0) {
        // The frozen table is given the same list object, not a copy. From here on, a change made
        // through either table changes both.
        getTabelaCongelada().selectedRowsInDsn = getTabela().selectedRowsInDsn;
      }
    }
    /*Tabela de seleção com checkBox ou seleção direta.*/
    if (list != null && (isCommandedSelection() == Constants.COMMANDED_SELECTION || isCommandedSelection() == Constants.COMMANDED_SINGLE)) {
      

      synchronized (this) {
        this.deRegisterToDataService();
        removeSelectedData(list);
        int[] selectedRows = getTabela().getSelectedRows();
        for (int row : selectedRows) {
          // Each selected view row is converted to its model index and toggled in
          // selectedRowsInDsn. After the reset above, every selected row is added, so the list
          // becomes the current JTable selection. Without the reset (Ctrl+Enter or mode 2), rows
          // already listed are removed instead.
          int indexRow = getTabela().selectedRowsInDsn.indexOf(getSorterRowTabela().convertRowIndexToModel(row));
          if (indexRow > -1) {
            if (getColumnSelection() != -1) {
              getModelTabela().setValueAt("false", getSorterRowTabela().convertRowIndexToModel(row), getColumnSelection());
              setCurrentIndexView(-1);
            }
            getTabela().selectedRowsInDsn.remove(indexRow);
          } else {
            if (getColumnSelection() != -1) {
              //Grava no model true apenas nas linhas que possui seleção.
              getModelTabela().setValueAt("true", getSorterRowTabela().convertRowIndexToModel(row), getColumnSelection());
            }
            getTabela().selectedRowsInDsn.add(getSorterRowTabela().convertRowIndexToModel(row));
          }
          if (getTabelaCongelada() != null && getTabelaCongelada().getColumnCount() > 0) {
            getTabelaCongelada().selectedRowsInDsn = getTabela().selectedRowsInDsn;
          }
        }
        //adiciona os objetos posteriormente para que não perca a ordem de listagem quando houver multipla.
        for (int i = 0; i < getTabela().selectedRowsInDsn.size(); i++) {
          // The list is written in selectedRowsInDsn order, which is the order rows were added,
          // not sorted. Example: toggling rows 5 then 2 writes "5", "2".
          list.addSimpleObject().setValue(String.valueOf(getTabela().selectedRowsInDsn.get(i)));
        }
        
        //Gerencia a seleção por ctrl + enter.
        if (control == true) {
          int columnSelected = getTabela().getSelectedColumn();
          // rowSelected is the last row of the selected block. Ctrl+Enter moves one row down; at
          // the last row it goes to row 0 of the next column, and after the last column back to
          // column 0. Example, in a table with 10 rows and 5 columns and no frozen columns: row 4
          // column 2 goes to row 5 column 2, and row 9 column 2 goes to row 0 column 3, skipping
          // hidden columns.
          int rowSelected = getTabela().getSelectedRow() + (getTabela().getSelectedRowCount() - 1);
          //verifica as colunas referencias
          focusPolicyTabela.verifyReferenceColumns();
          //Validação após a seleção se existir colunas auxiliares não ocorrerá mudança de seleção.
          if ((columnSelected + 1 == getTabela().getColumnCount() && rowSelected + 1 == getTabela().getRowCount()) ||
              (columnSelected == getLastColumnTable() && getTabela().getSelectedRow() + 1 == getTabela().getRowCount())) {
            //Não deve ir para a tabela congelada quando ocorre ctrl + enter e possuir colunas auxiliares, os dois não 
            //podem acontecer juntos.
            if (getTabelaCongelada() != null && isFixedTable()) {
                // Past the last cell with fixed columns, focus and selection wrap to the first
                // cell of the frozen table, and the main pane scrolls back to its left edge.
                getTabela().clearSelection();
                getTabelaCongelada().changeSelection(0, 0, false, false);
                getTabelaCongelada().requestFocus();
                //posiciona ambos horizontalmente no inicio.
                getScrollPaneTabela().getHorizontalScrollBar().setValue(0);
                revalidate();
            }
          } else {
            //Colando uma restrição para controlar a mudança caso o controle bata no limite da quantidade da coluna.
           if(columnSelected == getTabela().getColumnCount()){
              columnSelected = 0;
            }
            if (rowSelected == getTabela().getRowCount() - 1) {
              rowSelected = -1;
              if (columnSelected < getTabela().getColumnCount() - 1) {
                ++columnSelected;
              } else {
                columnSelected = 0;
              }
            }
            if(getTabelaCongelada() != null) {
              // Inside the frozen table, Ctrl+Enter moves down and then to the top of the next
              // frozen column. Leaving the last frozen column hands the selection to the first
              // column of the main table.
              if(focusTabelaCongelada && (columnSelectedTabelaCongelada != getLastColumnFix() || rowSelected != -1) ){
                
                //Gerencia para trocar a coluna ou linha por meio do ctrl + enter .
                if (rowSelectedTabelaCongelada + 1 < getTabelaCongelada().getRowCount()) {

                  getTabelaCongelada().changeSelection(rowSelectedTabelaCongelada + 1, columnSelectedTabelaCongelada, false, false);
                }
                else {

                  getTabelaCongelada().changeSelection(0, columnSelectedTabelaCongelada + 1, false, false);
                }
                getTabelaCongelada().requestFocus();
              }
              else {
                //Gerencia para trocar a coluna ou linha por meio do tab.  
                if(focusTabelaCongelada){                 
                  getTabelaCongelada().clearSelection();                  
                  getTabela().changeSelection(rowSelected + 1, getFirstColumnTable(), false, false);
                } 
                else {
                  if (rowSelected == -1) {
                    int nextStep = getNextStep(columnSelectedTabela);
                    getTabela().changeSelection(rowSelected + 1, nextStep, false, false);
                  } else {
                    getTabela().changeSelection(rowSelected + 1, columnSelected, false, false);
                  }
                }
                getTabela().requestFocus();
              }
            }
            else {
              focusPolicyTabela.verifyReferenceColumns();
              if ((columnSelected == 0 && rowSelected == -1) || (columnSelected - 1 == getLastColumnTable() && rowSelected == -1)) {
                getTabela().changeSelection(0, getFirstColumnTable(), false, false);
              }
              else {
                // getNextStep(columnSelected - 1) returns the first visible column at or after
                // columnSelected. Example: with column 3 hidden and column 4 visible,
                // columnSelected 3 gives 4.
                int nextStep = getNextStep(columnSelected - 1);
                getTabela().changeSelection(rowSelected + 1, nextStep, false, false);
               
              }
              getTabela().requestFocus();
            }
          }
        }
        //Gerencia a seleção por click do contele ou do shift.
        else if (getTabela().getSelectedRowCount() > 1) {

            int columnSelected = getTabela().getSelectedColumn();
            // A Ctrl-click or Shift block is collapsed to a single cell at the block's last row.
            int rowSelected = getTabela().getSelectedRow() + (getTabela().getSelectedRowCount() - 1);
            getTabela().clearSelection();
            //Colando uma restrição para controlar a mudança caso o controle bata no limite da quantidade da coluna.
            if(columnSelected == getTabela().getColumnCount()){
              columnSelected = 0;
            }
            if (rowSelected == getTabela().getRowCount() - 1) {
              rowSelected = -1;
              if (columnSelected < getTabela().getColumnCount() - 1) {
                ++columnSelected;
              } else {
                columnSelected = 0;
              }
            }
            getTabela().changeSelection(rowSelected, columnSelected, false, false);
            getTabela().requestFocus();
         
        }                

        registerToDataService(getDataServiceNode());
      }
    }

    Runnable executeEvent = new Runnable() {

      public void run() {
        
        // trecho do código que realizar o processamento do evento de mudança de seleção.
        if (getTabela().selectedRowsInDsn.size() == 1) {
          Integer indexRow = getTabela().selectedRowsInDsn.get(0);
          // The change event fires only for a single stored row that differs from
          // currentIndexView. A one-row table fires every time.
          if ((indexRow) != getCurrentIndexView() || getTabela().getRowCount() == 1) {
            setCurrentIndexView(indexRow);
            BeansHelper.ejecutaEvento(getChangeSelectionEvent(), getThis());
          }
        }
      }
    };
    SwingUtilities.invokeLater(executeEvent);
    // With frozen columns, the whole component is repainted so both tables update.
    if (getTabelaCongelada() != null) {
      this.repaint();
    }
    else {
      getTabela().repaint();
    }
  }

  /**
   * Descobre o primeiro valor para a mudança após uma coluna com campo não visivel.
   * @param columnSelectedTabela
   * @return nextStep
   */
  private int getNextStep(int columnSelectedTabela) {
    // Returns the first visible column after the given index, or the index itself when none is
    // visible. Example: with columns 3 and 4 hidden and column 5 visible, 2 gives 5.
    int nextStep = columnSelectedTabela;
    for (int i = nextStep + 1; i < getTabela().getColumnCount(); i ++) {
      if (getTabela().getColumn(i).isVisible()) {
        nextStep = i;
        break;
      }
    }
    return nextStep;
  }

  /**
   * Método que é chamado quando ocorre o click com o botão do mouse.
   * 
   * @param list
   * @param control
   * @param rowSelected
   */
  private void saveMouseCommandedSelectionToList(IListObject list, boolean control, int rowSelected) {

    //Realiza o comando da edição da tabela quando está em modo de edição.
    if (control == false && getTabela().getCellEditor() != null) {
      getTabela().getCellEditor().stopCellEditing();
      if(getTabelaCongelada() != null) {
        if (getTabelaCongelada().getCellEditor() != null) {
          getTabelaCongelada().getCellEditor().stopCellEditing();
        }
      }
    }

    /*Tabela de seleção com checkBox ou comandos direto.*/
    if ((isCommandedSelection() != Constants.COMMANDED_SINGLE || getModoSelecMultiple() == Constants.SIMPLES) && (getTabela().selectedRowsInDsn.size() > 0  && control == false || getModoSelecMultiple() == Constants.SIMPLES) ) {

      // For right-button presses, this reset runs in single-select mode, or outside mode 2 when
      // rows are already stored and Ctrl is not held.
      if (getColumnSelection() != -1) {
         // Grava no model false em todas as linha existentes no background.
        for (int i = 0; i < getTabela().getRowCount(); i++) {
          getModelTabela().setValueAt("false", getSorterRowTabela().convertRowIndexToModel(i), getColumnSelection());
        }        
      }

      // Realiza a limpeza da memória quando está em simples seleção trocando a ultima linha selecionada pela nova.
      getTabela().selectedRowsInDsn.clear();
      if (getTabelaCongelada() != null && getTabelaCongelada().getColumnCount() > 0) {
        getTabelaCongelada().selectedRowsInDsn.clear();
      }
    }
    /*Tabela de seleção com checkBox ou seleção direta.*/
    if (list != null) {
      if (isCommandedSelection() == Constants.COMMANDED_SELECTION || isCommandedSelection() == Constants.COMMANDED_SINGLE) {

        synchronized (this) {
          this.deRegisterToDataService();
          removeSelectedData(list);
          int indexRow = getTabela().selectedRowsInDsn.indexOf(getSorterRowTabela().convertRowIndexToModel(rowSelected));
          if (indexRow > -1) {
            if (getColumnSelection() != -1) {
              getModelTabela().setValueAt("false", getSorterRowTabela().convertRowIndexToModel(rowSelected), getColumnSelection());
            }
            getTabela().selectedRowsInDsn.remove(indexRow);
          } else {
            // removeSelectedData leaves the last removed entry in lastCommandedSelection. A plain
            // press on that row, when it is not already lastDeselectedRow, counts as a
            // deselection: nothing is added and the row is remembered. Example, with view and
            // model order equal: pressing row 4 selects it, pressing it again deselects it, and a
            // third press selects it again and resets both markers to -1. With Ctrl held, the row
            // is instead found in the list and removed.
            if (getLastCommandedSelection() == rowSelected && getLastDeselectedRow() != rowSelected) {
              setCurrentIndexView(-1);
              setLastDeselectedRow(rowSelected);
            } else {
              if (getColumnSelection() != -1) {
                getModelTabela().setValueAt("true", getSorterRowTabela().convertRowIndexToModel(rowSelected), getColumnSelection());
              }
              getTabela().selectedRowsInDsn.add(getSorterRowTabela().convertRowIndexToModel(rowSelected));
              setLastDeselectedRow(-1);
              setLastCommandedSelection(-1);
            }
          }
          if (getTabelaCongelada() != null && getTabelaCongelada().getColumnCount() > 0) {
            getTabelaCongelada().selectedRowsInDsn = getTabela().selectedRowsInDsn;
          }
          //adiciona os objetos posteriormente para que não perca a ordem de listagem quando houver multipla.
          for (int i = 0; i < getTabela().selectedRowsInDsn.size(); i++) {
            list.addSimpleObject().setValue(String.valueOf(getTabela().selectedRowsInDsn.get(i)));
          }
          registerToDataService(getDataServiceNode());
        }
      }
      
      Runnable executeEvent = new Runnable() {

        public void run() {
          
          // trecho do código que realizar o processamento do evento de mudança de seleção.
          if (getTabela().selectedRowsInDsn.size() == 1) {
            Integer indexRow = getTabela().selectedRowsInDsn.get(0);
            // Unlike the keyboard path, there is no single-row exception here; the event fires
            // only when the stored row changes.
            if ((indexRow) != getCurrentIndexView()) {
              setCurrentIndexView(indexRow);
              BeansHelper.ejecutaEvento(getChangeSelectionEvent(), getThis());
            }
          }
        }
      };
      SwingUtilities.invokeLater(executeEvent);
      if (getTabelaCongelada() != null) {
        this.repaint();
      }
      else {
        getTabela().repaint();
      }
    }
  }

  /**
   * Método que é chamado quando ocorre o click no checkBox.
   * 
   * @param rowSelected
   * @param stateSelection
   * @param column
   */
  public void saveCheckBoxSelectionToList(int rowSelected, Boolean stateSelection, int column) {

      //Caso a cooluna não tenha nenhuma referência, a colulna de seleção seá a passada.
      if(getColumnSelection() == -1) {
        // Without a selection column, only the clicked cell's value is written; the lists and
        // events are untouched.
        getModelTabela().setValueAt(String.valueOf(stateSelection), rowSelected, column);
      }
      //Apenas deverá ser alterado no model o valor da coluna referente ao checkBox.
      else {
        if (getColumnSelection() == column) {
          getModelTabela().setValueAt(String.valueOf(stateSelection), rowSelected, getColumnSelection());
        } else {
          getModelTabela().setValueAt(String.valueOf(stateSelection), rowSelected, column);
        }
     
        /*Tabela de seleção simples.*/
        if (getModoSelecMultiple() == Constants.SIMPLES) {
          
          // In single-select mode, every row is reset to false after the clicked value was
          // written. The toggle below writes true again for a checked row.
          if (getColumnSelection() != -1) {
             // Grava no model false em todas as linha existentes no background.
            for (int i = 0; i < getTabela().getRowCount(); i++) {
              getModelTabela().setValueAt("false", getSorterRowTabela().convertRowIndexToModel(i), getColumnSelection());
            }       
          }
    
          // Realiza a limpeza da memória quando está em simples seleção trocando a ultima linha selecionada pela nova.
          getTabela().selectedRowsInDsn.clear();
          if (getTabelaCongelada() != null && getTabelaCongelada().getColumnCount() > 0) {
            getTabelaCongelada().selectedRowsInDsn.clear();
          }
        }
        if (getListDataSelection() != null) {
          /*Tabela de seleção com checkBox.*/
          if (isCommandedSelection() == Constants.COMMANDED_SELECTION || isCommandedSelection() == Constants.COMMANDED_SINGLE) {
    
            synchronized (this) {
              
              this.deRegisterToDataService();
              removeSelectedData(getListDataSelection());
              int indexRow = getTabela().selectedRowsInDsn.indexOf(getSorterRowTabela().convertRowIndexToModel(rowSelected));
              if (indexRow > -1) {
                  getTabela().selectedRowsInDsn.remove(indexRow);
                  setCurrentIndexView(-1);
              } else {
                // This is an identity check. It matches the Boolean.TRUE instance produced by
                // autoboxing or Boolean.valueOf, not a separately constructed Boolean. An
                // unchecked row that was not stored adds nothing.
                if (stateSelection == Boolean.TRUE) {
                  getTabela().selectedRowsInDsn.add(getSorterRowTabela().convertRowIndexToModel(rowSelected));
                  getModelTabela().setValueAt("true", rowSelected, getColumnSelection());
                }
              }
              if (getTabelaCongelada() != null && getTabelaCongelada().getColumnCount() > 0) {
                getTabelaCongelada().selectedRowsInDsn = getTabela().selectedRowsInDsn;
              }
              //adiciona os objetos posteriormente para que não perca a ordem de listagem quando houver multipla.
              for (int i = 0; i < getTabela().selectedRowsInDsn.size(); i++) {
                getListDataSelection().addSimpleObject().setValue(String.valueOf(getTabela().selectedRowsInDsn.get(i)));
              }
              registerToDataService(getDataServiceNode());
            }
          }
          
          Runnable executeEvent = new Runnable() {
            
            public void run() {
              
              // trecho do código que realizar o processamento do evento de mudança de seleção.
              if (getTabela().selectedRowsInDsn.size() == 1) {
                Integer indexRow = getTabela().selectedRowsInDsn.get(0);
                if ((indexRow) != getCurrentIndexView()) {
                  setCurrentIndexView(indexRow);
                  BeansHelper.ejecutaEvento(getChangeSelectionEvent(), getThis());
                }
              }
            }
          };
          SwingUtilities.invokeLater(executeEvent);
          if (getTabelaCongelada() != null) {
            this.repaint();
          }
          else {
            getTabela().repaint();
          }
        } 
      }
    }

  /**
   * Método que é chamado quando o botão rádio é selecionado.
   * 
   * @param rowSelected
   * @param stateSelection
   * @param column
   */
  public void saveRadioButtonSelectionToList(int rowSelected, Boolean stateSelection, int column) {

      getModelTabela().setValueAt(String.valueOf(stateSelection), rowSelected, column);
      // Only the chosen row keeps the value; every other row is set to false. The stored row list
      // is emptied, but the DSN list is not changed and no event fires.
      for (int i = 0; i < getTabela().getRowCount(); i++) {
        if (i != rowSelected) {
          // Apenas o model deve ser atualizado e não a coluna
          getModelTabela().setValueAt("false", getSorterRowTabela().convertRowIndexToModel(i), column);
        }
      }
      // Realiza a limpeza da memória quando está em simples seleção trocando a ultima linha selecionada pela
      // nova.
      getTabela().selectedRowsInDsn.clear();
      if (getTabelaCongelada() != null && getTabelaCongelada().getColumnCount() > 0) {
        getTabelaCongelada().selectedRowsInDsn.clear();
      }
  }
  
  /**
   * Remove todas as linhas selecionadas.
   * 
   * @param list
   */
  private void removeSelectedData(IListObject list){
    if(list != null){
      synchronized (this) {
        this.deRegisterToDataService();

        //Faz um teste de segurança quando o timer passar para limpar uma seleção não utilizada por conta do enter
        while (list.getAllDataObjects().size() > 0 && list.getSimpleObject(0) != null) {
          // Entries are taken from the front. After the loop, lastCommandedSelection holds the
          // last entry removed, which the mouse path uses to detect a second press. The loop stops
          // early at a null first entry.
          setLastCommandedSelection(list.getSimpleObject(0).getIntValue());
          list.removeDataObject(0);
       
        }
        registerToDataService(getDataServiceNode());
      }
    }
  }

  /**
   *  Traz o controlador de linha.
   *
   * @return the lastRowController 
   */
  public int getLastRowController() {
    return lastRowController;
  }

  /**
   * Atribui um valor para o lastRowController .
   *
   * @param lastRowController   
   */
  public void setLastRowController(int lastRowController) {
    this.lastRowController = lastRowController;
  }

  /**
   * Traz o tipo do meio de gerenciamento das modificações da linha da tabela.
   * @return the modelSelection
   */
  public int getModelSelectionController() {
    return modelSelectionController;
  }

  /**
   *  Atribui um valor para o modelSelection.
   *
   * @param modelSelection   
   */
  public void setModelSelectionController(int modelSelection) {
    this.modelSelectionController = modelSelection;
  }

  /**
   *  Traz o com o estado se a tabela foi congelada.
   *
   * @return the fixedTable 
   */
  public boolean isFixedTable() {
    return fixedTable;
  }

  /**
   * Atribui um valor para o fixed.
   *
   * @param fixedTable   
   */
  public void setFixedTable(boolean fixedTable) {
    this.fixedTable = fixedTable;
  }

  /**
   * Trás o valor da última coluna selecionada da tabela.
   * @return
   */
  public int getLastColumnSelected() {
    return lastColumnSelected;
  }

  /**
   * Atribui o valor da última coluna selecionada da tabela.
   * @param lastColumnSelected
   */
  public void setLastColumnSelected(int lastColumnSelected) {
    this.lastColumnSelected = lastColumnSelected;
  }

  /**
   * Traz o valor da última coluna selecionada da tabela congelada.
   * @return
   */
  public int getLastColumnFixedSelected() {
    return lastColumnFixedSelected;
  }

  /**
   * Atribui o valor da última coluna selecionada da tabela congelada.
   * @param lastColumnFixSelected
   */
  public void setLastColumnFixedSelected(int lastColumnFixSelected) {
    this.lastColumnFixedSelected = lastColumnFixSelected;
  }

  /**
   *  Traz o com o estado se a tabela possui colunas agrupadas.
   *
   * @return isGroupable 
   */
  public boolean isGroupable() {
    return isGroupable;
  }

  /**
   * Atribui um estado que configura se a tabela possui colunas agrupadas.
   *
   * @param isGroupable   
   */
  public void setGroupable(boolean isGroupable) {
    this.isGroupable = isGroupable;
  }

  /**
   * Obtêm a tabela auxiliar a tabela principal que possui colunas congeladas para o usuário.
   * @return
   */
  public BradescoTabelaBasica getTabelaCongelada() {
    return tabelaCongeladaBasica;
  }

  /**
   * Atribui a tabela auxiliar a tabela principal que possui colunas congeladas para o usuário.
   * @param tabelaCongeladaBasica
   */
  public void setTabelaCongelada(BradescoTabelaBasica tabelaCongeladaBasica) {
    this.tabelaCongeladaBasica = tabelaCongeladaBasica;
  }

  /**
   * Traz a cor do background original do renderizador da tabela.
   * @return
   */
  public Color getOriginalTableBackground() {
    return originalTableBackground;
  }

  /**
   * Atribui a cor do background original do renderizador da tabela.
   * @param originalTableBackground
   */
  public void setOriginalTableBackground(Color originalTableBackground) {
    this.originalTableBackground = originalTableBackground;
  }

  /**
   * Traz a cor do foreground original do renderizador da tabela.
   * @return
   */
  public Color getOriginalTableForeground() {
    return originalTableForeground;
  }

  /**
   * Atribui a cor do foreground original do renderizador da tabela.
   * @param originalTableForeground
   */
  public void setOriginalTableForeground(Color originalTableForeground) {
    this.originalTableForeground = originalTableForeground;
  }

  /**
   * Recupera a fonte original do renderizador da tabela.
   * @return
   */
  public Font getOriginalTableFont() {
    return originalTableFont;
  }

  /**
   * Atribui a fonte original do renderizador da tabela.
   * @param originalTableFont
   */
  public void setOriginalTableFont(Font originalTableFont) {
    this.originalTableFont = originalTableFont;
  }

  /**
   * Traz a flag de limpeza que indica que não possui nenhum registro na tabela.
   * @return
   */
  public boolean isClean() {
    return isClean;
  }

  /**
   * @param isClean the isClean to set
   */
  public void setClean(boolean isClean) {
    this.isClean = isClean;
  }

  /**
   * traz um valor inteiro indicando o método utilizado para realizar a seleção ou não de linha da tabela.
   * @return
   */
  public int isCommandedSelection() {
    return commandedSelection;
  }

  /**
   * Atribuir um valor inteiro indicando o método utilizado para realizar a seleção ou não de linha da tabela.
   * @param commandedSelection
   */
  public void setCommandedSelection(int commandedSelection) {
    this.commandedSelection = commandedSelection;
    // Values 1 and 2 route Enter and right-button presses to the commanded-selection handlers.
    // They also remove the popup menus, since the right button now selects rows. The frozen table
    // is included only if it exists at the time of this call.
    if (commandedSelection == 1) {
      getTabela().setCommandedSelection(Constants.COMMANDED_SELECTION);
      getTabela().addKeyListener(keySelection);
      getTabela().addMouseListener(mouseSelection);
      if (getTabelaCongelada() != null) {
        getTabelaCongelada().setCommandedSelection(Constants.COMMANDED_SELECTION);
        getTabelaCongelada().addKeyListener(keySelection);
        getTabelaCongelada().addMouseListener(mouseSelection);
      }
      removePopUpListener();
    }
    else if (commandedSelection == 2) {
      getTabela().setCommandedSelection(Constants.COMMANDED_SINGLE);
      getTabela().addKeyListener(keySelection);
      getTabela().addMouseListener(mouseSelection);
      if (getTabelaCongelada() != null) {
        getTabelaCongelada().setCommandedSelection(Constants.COMMANDED_SINGLE);
        getTabelaCongelada().addKeyListener(keySelection);
        getTabelaCongelada().addMouseListener(mouseSelection);
      }
      removePopUpListener();
    }
    else {
      // Switching back to 0 removes the handlers but does not reinstall the popup listeners.
      getTabela().setCommandedSelection(Constants.DEFAULT_SELECTION);
      getTabela().removeKeyListener(keySelection);
      getTabela().removeMouseListener(mouseSelection);
      if (getTabelaCongelada() != null) {
        getTabelaCongelada().setCommandedSelection(Constants.DEFAULT_SELECTION);
        getTabelaCongelada().removeKeyListener(keySelection);
        getTabelaCongelada().removeMouseListener(mouseSelection);
      }
    }
  }

  /** Informa se é Complexo. */
  public boolean isComplexComponent() {
    return true;
  }

  /** Popula a lista de componentes. */
  public void populateComponentsList(List<Container> list) {
    for (Component component : getConfigButton().getComponents()) {
      addPopulate(list, ((Container)component).getComponents());
    }
    list.add(getTabela());
    addPopulate(list, getPanButtons().getComponents());
  }

  /**
   * Adiciona os componentes de um painel a lista.
   * 
   * @param list
   * @param compPan
   */
  private void addPopulate(List<Container> list, Component[] compPan) {

    for (Component component : compPan) {
      // Buttons are made non-focusable before being listed, so keyboard focus traversal skips
      // them.
      component.setFocusable(false);
      list.add((Container)component);
    }
  }

  /**
   * Traz o último comando de seleção utilizado.
   * 
   * @return lastCommandedSelection
   */
  public int getLastCommandedSelection() {
    return lastCommandedSelection;
  }

  /**
   * Atribui o último comando utilizado.
   * 
   * @param lastCommandedSelection
   */
  public void setLastCommandedSelection(int lastCommandedSelection) {
    this.lastCommandedSelection = lastCommandedSelection;
  }

  /**
   * Retorna um int que indica se o botão de configurações será apresentado.
   * 
   * @return the ShowConfig. 0 - Não será apresentada a lista de configurações. 1 - Será apresentada a
   *         lista de configurações.
   */
  public int getShowConfig() {
    return showConfig;
  }

  /**
   * Indica ao componente se as configurações das informações contidas na tabela serão apresentadas ou
   * não.
   * 
   * @param iShowConfig
   *          seta se é visivel ou não
   */
  public void setShowConfig(int iShowConfig) {
    this.showConfig = iShowConfig;
    switch (iShowConfig) {
      case 0:

        getConfigButton().setVisible(false);
        break;
      case 1:

        getConfigButton().setVisible(true);
        break;

      default:
        throw new IllegalArgumentException("Valor passado \u00e9 inv\u00e1lido");
    }
    changeVisibilityPanOptions();
  }

  /**
   * Traz a lista de configuração das colunas.
   * 
   * @return lista de ColumnConfigBean
   */
  protected List<ColumnConfigBean> getListColumnConfig() {
    List<ColumnConfigBean> list = new ArrayList<ColumnConfigBean>();
    for (int i = 0; i < getTabela().getColumnCount(); i++) {
      ColumnConfigBean column = getTabela().getColumn(i);
      list.add(column);
    }
    return list;
  }

  /**
   * Retorna a lista de configuração das colunas.
   * 
   * @return listColumnConfig
   */
  public List<ColumnConfigBean> getListColumnConfigure() {
    return this.listColumnConfig;
  }

  /**
   * Retorna a quantidade de colunas visiveis.
   * 
   * @return the visible row cont
   */
  public int getVisibleRowCount() {
    // Counts visible columns, not rows, over the table's current columns.
    List<ColumnConfigBean> listColumnConfig = getListColumnConfig();
    int ret = 0;
    int qtdColunas = listColumnConfig != null ? listColumnConfig.size() : 0;
    if (qtdColunas < 0) {
      return qtdColunas;
    }
    for (int i = 0; i < qtdColunas; i++) {
      if (listColumnConfig.get(i).isVisible()) {
        ret++;
      }
    }
    return ret;
  }

  /**
   * Traz a classe de gerenciamento de filtros da tabela.
   * 
   * @return instancia de FilterManagerTabela <br>
   *
   */
  public FilterManagerTabela createFilterManager() {
    return new FilterManagerTabela(this);
  }

  /**
   * Traz a instancia atual de FilterManagerTabela.
   * 
   * @return instancia de FilterManagerTabela
   */
  public FilterManagerTabela getFilterManager() {
    return this.filterManager;
  }

  /**
   * Altera a atual instancia de FilterManagerTabela.
   * 
   * @param newFilterManager
   *          uma instancia nova de FilterManagerTabela
   */
  public void setFilterManager(FilterManagerTabela newFilterManager) {
    this.filterManager = newFilterManager;
  }

  /**
   * Traz o panel conteiner da tabela.
   * 
   * @return tabelaPanel.
   */
  public JPanel getTabelaPanel() {
    return this.tabelaPanel;
  }

  /** Traz o item da seleçã na coluna de controle. */
  public int getColumnSelection() {
    return columnSelection;
  }

  /**
   * Atribui a coluna de seleção.
   * 
   * @param columnSelection
   */
  public void setColumnSelection(int columnSelection) {
    this.columnSelection = columnSelection;
  }

  /**
   * Retorna a lista de configuração da coluna.
   * 
   * @return vConfigColumnFilter
   */
  public Vector getVConfigColumnFilter() {
    return vConfigColumnFilter;
  }

  /**
   * Atribui a lista de configuração da coluna.
   * 
   * @param configColumnFilter
   */
  public void setVConfigColumnFilter(Vector configColumnFilter) {
    this.vConfigColumnFilter = configColumnFilter;
  }

  /**
   * Traz a lista de ordenação.
   * 
   * @return
   */
  public List<CriterioOrdenacao> getLstCriteriosOrdenacao() {
    return lstCriteriosOrdenacao;
  }

  /**
   * Atribui o scrollPane da tabela congelada.
   * 
   * @param scrollPaneTabelaCongelada
   */
  public void setScrollPaneTabelaCongelada(JScrollPane scrollPaneTabelaCongelada) {
    this.scrollPaneTabelaCongelada = scrollPaneTabelaCongelada;
  }

  /**
   * Traz se a tabela foi mudada.
   * 
   * @return
   */
  public boolean isTableChanged() {
    return tableChanged;
  }

  /**
   * Atribui se a tabela sofreu alguma mudança.
   * 
   * @param tableChanged
   */
  public void setTableChanged(boolean tableChanged) {
    this.tableChanged = tableChanged;
  }

  /**
   * Traz a última linha selecionada.
   * 
   * @return
   */
  public int getCurrentRowSelected() {
    return currentRowSelected;
  }

  /**
   * Atribui a última linha selecionada.
   * 
   * @param currentRowSelected
   */
  public void setCurrentRowSelected(int currentRowSelected) {
    this.currentRowSelected = currentRowSelected;
  }

  /**
   * Traz a última coluna selecionda.
   * 
   * @return
   */
  public int getCurrentColumnSelected() {
    return currentColumnSelected;
  }

  /**
   * Atribui a última coluna selecionada.
   * 
   * @param currentColumnSelected
   */
  public void setCurrentColumnSelected(int currentColumnSelected) {
    // This is a one-shot skip. When changeCurrentSelect is false, this update is ignored and the
    // flag goes back to true, so only the next call after a component-made selection is dropped.
    if (isChangeCurrentSelect()) {
      this.currentColumnSelected = currentColumnSelected;
    }
    else {
      //Atribui para TRUE onde o valor foi setado quando realizada a seleção pelo próprio componente.
      setChangeCurrentSelect(true);
    }
  }

  /**
   * Traz se foi realizada a seleção por meio da tabela ou não.
   * @return
   */
  public boolean isChangeCurrentSelect() {
    return changeCurrentSelect;
  }

  /**
   * Atribui que alguma tabela foi selecionada. 
   * @param focusTabela
   */
  public void setChangeCurrentSelect(boolean focusTabela) {
    this.changeCurrentSelect = focusTabela;
  }

  /**
   * {@inheritDoc}
   */
  public void focusGained(FocusEvent e) {
    // Focus that arrives on a hidden column is moved to the first visible column to its right.
    // With no visible column to the right, the selection stays where it is.
    if (getTabela().isFrozenTable() && getTabelaCongelada() != null && getTabelaCongelada().getSelectedColumn() < getTabelaCongelada().getColumnCount()) {
      int nextStep = getTabelaCongelada().getSelectedColumn();
      if (nextStep == -1) {
        nextStep = 0;
      }
      if (!getTabelaCongelada().getColumn(nextStep).isVisible() && getTabelaCongelada().hasFocus()) {
        for (int i = nextStep + 1; i < getTabelaCongelada().getColumnCount(); i ++) {
          if (getTabelaCongelada().getColumn(i).isVisible()) {
            nextStep = i;
            break;
          }
        }
        getTabelaCongelada().changeSelection(getTabela().getSelectedRow(), nextStep, false, false);
      }
    }
    else if (getTabela() != null && getTabela().getSelectedColumn() < getTabela().getColumnCount()) {
      int nextStep = getTabela().getSelectedColumn();
      if (nextStep == -1) {
        nextStep = 0;
      }
      if (getTabela().getColumnCount() > 0 && !getTabela().getColumn(nextStep).isVisible()) {
        for (int i = nextStep + 1; i < getTabela().getColumnCount(); i ++) {
          if (getTabela().getColumn(i).isVisible()) {
            nextStep = i;
            break;
          }
        }
        // Suppresses the focus policy in listSelection while the column is moved.
        setFocusChangeSelection(false);
        getTabela().changeSelection(getTabela().getSelectedRow(), nextStep, false, false);
        setFocusChangeSelection(true);
      }
    }
  }

  /**
   * {@inheritDoc}
   */
  public void focusLost(FocusEvent e) {
    
  }

  /**
   * Utilizado para verificar se pode chamar o evento de mudança de linha da tabela.
   * @return focusChangeSelection
   */
  public boolean isFocusChangeSelection() {
    return focusChangeSelection;
  }

  /**
   * @param focusChangeSelection the focusChangeSelection to set
   */
  public void setFocusChangeSelection(boolean focusChangeSelection) {
    this.focusChangeSelection = focusChangeSelection;
  }

  /**
   * Traz o itemSelected do checkCombo.
   * @return
   */
  public int getCheckComboItemSelected() {
    return checkComboItemSelected;
  }

  /**
   * Atribui o itemSelected do checkCombo.
   * @param check
   */
  public void setCheckComboItemSelected(int check) {
    checkComboItemSelected = check;
  }

  /**
   * Retorna o SET de tabela básica.
   * 
   * @return
   */
  public Set<String> getSetBasicTable() {
    return setBasicTable;
  }

  /**
   * Atribui o SET de tabela básica.
   * 
   * @param setBasicTable
   */
  public void setSetBasicTable(Set<String> setBasicTable) {
    this.setBasicTable = setBasicTable;
  }

  /**
   * Atribui a lista de configuração das colunas.
   * 
   * @param listColumnConfig
   */
  public void setListColumnConfig(List<ColumnConfigBean> listColumnConfig) {
    this.listColumnConfig = listColumnConfig;
  }

  /**
   * Traz o objeto responsável pela captura da seleção de linhas da tabela.
   * 
   * @return keySelection
   */
  public KeyAdapter getKeySelection() {
    return keySelection;
  }

  /**
   * Atribui o objeto responsável pela captura da seleção de linhas da tabela.
   * 
   * @param keySelection
   */
  public void setKeySelection(KeyAdapter keySelection) {
    this.keySelection = keySelection;
  }

  /**
   * Traz o objeto responsável pela ação do mouse.
   * 
   * @return
   */
  public MouseAdapter getMouseSelection() {
    return mouseSelection;
  }

  /**
   * Atribui o objeto responsável pela ação do mouse.
   * 
   * @param mouseSelection
   */
  public void setMouseSelection(MouseAdapter mouseSelection) {
    this.mouseSelection = mouseSelection;
  }
  
  /**
   * Obtêm o listSelection.
   * 
   * @return listSelection
   */
  public ListSelectionListener getListSelection() {
    return listSelection;
  }

  /**
   * Traz a classe de gerenciamento de colunas fixas da tabela.
   * 
   * @return FixedTabelaManager
   */
  public FixedTabelaManager getFixedTabelaManager() {
    if(fixedTabelaManager == null) {
      fixedTabelaManager = new FixedTabelaManager(this);
    }
    return fixedTabelaManager;
  }

  public void setFixedTabelaManager(FixedTabelaManager fixedTabelaManager) {
    this.fixedTabelaManager = fixedTabelaManager;
  }

  /**
   * Verifica se a seleção foi realizada pela coluna.
   * @return the alreadyColumnSelection
   */
  public boolean isAlreadyColumnSelection() {
    return alreadyColumnSelection;
  }

  /**
   * Atribui a flag que informa que uma seleção foi realizada via coluna.
   * @param alreadyColumnSelection  the alreadyColumnSelection to set
   */
  public void setAlreadyColumnSelection(boolean alreadyColumnSelection) {
    this.alreadyColumnSelection = alreadyColumnSelection;
  }

  /** Determina qual é o índice da linha atual selecionada. 
   * @return the currentIndexView
   */
  public int getCurrentIndexView() {
    return currentIndexView;
  }

  /** Determina qual é o índice da linha atual selecionada.
   * @param currentIndexView  the currentIndexView to set
   */
  public void setCurrentIndexView(int currentIndexView) {
    this.currentIndexView = currentIndexView;
  }

  /**
   * Determina o texto do menu flutuante da tabela.
   * @return the menuFlutuanteTabela
   */
  public String getMenuFlutuanteTabela() {
    return menuFlutuanteTabela;
  }

  /**
   * Determina o texto do menu flutuante da tabela.
   * @param menuFlutuanteTabela  the menuFlutuanteTabela to set
   */
  public void setMenuFlutuanteTabela(String menuFlutuanteTabela) {
    this.menuFlutuanteTabela = menuFlutuanteTabela;
    
    // Popup menus are attached only while commandedSelection is 0. A later setCommandedSelection(1
    // or 2) removes them again.
    if (menuFlutuanteTabela != null && !"".equals(menuFlutuanteTabela) && commandedSelection == 0) {
      getTabela().addMouseListener(popupListener);
      
      factoryConfigPopUpMenu(menuFlutuanteTabela, false);
    }
  }
  
  /**
   * Determina o texto do menu flutuante do header da tabela.
   * @return the menuFlutuanteHeader 
   */
  public String getMenuFlutuanteHeader() {
    return menuFlutuanteHeader;
  }

  /**
   * Determina o texto do menu flutuante do header da tabela.
   * @param menuFlutuanteHeader  the menuFlutuanteHeader to set
   */
  public void setMenuFlutuanteHeader(String menuFlutuanteHeader) {
    this.menuFlutuanteHeader = menuFlutuanteHeader;
    
    if (menuFlutuanteHeader != null && !"".equals(menuFlutuanteHeader) && commandedSelection == 0) {
      getTabela().getTableHeader().addMouseListener(popupListener);
      
      factoryConfigPopUpMenu(menuFlutuanteHeader, true);
    }
  }

  /** Remove mouseListener. */
  private void removePopUpListener() {
    getTabela().getTableHeader().removeMouseListener(popupListener);
    getTabela().removeMouseListener(popupListener);
  }
  
  /**
   * Ordena a configuração para setar ao popupListener.
   * @param menuFlutuante
   * @param isHeader
   */
  private void factoryConfigPopUpMenu(String menuFlutuante, boolean isHeader) {
    if (!"".equals(menuFlutuante) && (commandedSelection == 0)) {
      Document jdomDoc = BeansHelper.getDocumentFromXMLData(menuFlutuante);
      if (jdomDoc != null) {
        Element rootElement = jdomDoc.getRootElement();
        List<Element> elements = rootElement.getChildren();
        for (Element element : elements) {
          // Only MENUITEM and MENUSEPARATOR children are used. Attribute names are renamed for the
          // popup: tooltiptext becomes toolTipText, enabledValue becomes enabled, and visibleValue
          // becomes visible. Missing attributes are stored as null. Items are repeated on the
          // frozen table's popup when it exists.
          if (element.getName().equals("MENUITEM")) {
            String alias = element.getAttributeValue("alias");
            String label = element.getAttributeValue("label");
            String toolTipText = element.getAttributeValue("tooltiptext");
            String icon = element.getAttributeValue("icon");
            String event = element.getAttributeValue("event");
            String enabled = element.getAttributeValue("enabledValue");
            String visible = element.getAttributeValue("visibleValue");
            String checked = element.getAttributeValue("checked");
            
            Map<String, Object> elementsMap = new HashMap<String, Object>();
            elementsMap.put("alias", alias);
            elementsMap.put("label", label);
            elementsMap.put("toolTipText", toolTipText);
            elementsMap.put("icon", icon);
            elementsMap.put("event", event);
            elementsMap.put("enabled", enabled);
            elementsMap.put("visible", visible);
            elementsMap.put("checked", checked);
            
            if (isHeader == false) {
              popupListener.callCreatePopup(this, elementsMap);
              if(popupListenerFixedTable != null) {
                popupListenerFixedTable.callCreatePopup(this, elementsMap);
              }
            }
            else {
              popupListener.callCreatePopupHeader(this, elementsMap);
              if(popupListenerFixedTable != null) {
                popupListenerFixedTable.callCreatePopupHeader(this, elementsMap);
              }
            }
          }
          else if (element.getName().equals("MENUSEPARATOR")) {
            if (isHeader == false) {
              popupListener.callCreatePopupSeparator();
              if(popupListenerFixedTable != null) {
                popupListenerFixedTable.callCreatePopupSeparator();
              }
            }
            else {
              popupListener.callCreatePopupHeaderSeparator();
              if(popupListenerFixedTable != null) {
                popupListenerFixedTable.callCreatePopupHeaderSeparator();
              }
            }
          }
        }
      }
    }
  }

  /**
   * Retorna o xml de configuração dos eventos de teclas.
   * 
   * @return the configKeyEventXml 
   */
  public String getConfigKeyEventXml() {
    return getKeyEventsController().getConfigKeyEventXml();
  }

  /**
   * Seta o xml de configuração de eventos de teclas.
   * 
   * @param configKeyEventXml  the configKeyEventXml to set
   */
  public void setConfigKeyEventXml(String configKeyEventXml) {
    getKeyEventsController().setConfigKeyEventXml(configKeyEventXml);
  }

  /**
   * Recupera a propriedade que indica se a configuração deve ser persistida
   * ou não.
   * 
   * @return the persistConfiguration
   */
  public int getPersistConfiguration() {
    return persistConfiguration;
  }

  /**
   * Seta a propriedade que indica se a configuração deve ser persistida
   * ou não.
   * 
   * @param isPersistConfiguration  the isPersistConfiguration to set
   */
  public void setPersistConfiguration(int isPersistConfiguration) {
    // Takes effect on the next registerToDataService, which reads the configuration once when this
    // value is 1.
    this.persistConfiguration = isPersistConfiguration;
  }

  /**
   * Método chamado para verificar se o componente já efetuou a leitura da 
   * configuração no arquivo XML.
   * 
   * @return the configurationRead
   */
  private boolean isConfigurationRead() {
    return configurationRead;
  }

  /**
   * Método utilizado para alterar o estado que indica que o componente fez 
   * a leitura da configuração do componente.
   * 
   * @param configurationRead  the configurationRead to set
   */
  private void setConfigurationRead(boolean configurationRead) {
    this.configurationRead = configurationRead;
  }

  /**
   * Utilize {@link BradescoTabela#setAllowVisibilityCell(int)}
   * 
   * @param iShowColumnsChooser
   */
  @Deprecated
  public void setShowColumnsChooser(int iShowColumnsChooser) {
  }

  /**
   * Utilize {@link BradescoTabela#getColumnsConfigXML()}.
   * 
   * @return
   */
  @Deprecated()
  public String getConfigXml() {
    return getColumnsConfigXML();
  }

  /**
   * Utilize {@link BradescoTabela#setColumnsConfigXML(String)}.
   * 
   * @param columnsConfigXML
   */
  @Deprecated
  public void setConfigXml(String columnsConfigXML) {
    setColumnsConfigXML(columnsConfigXML);
  }

  /** Método não acessível. */
  @Deprecated
  public int getShowSum() {
    return 0;
  }

  /** Método não acessível. */
  @Deprecated
  public void setShowSum(int iShowSum) {
  }

  /** Método não acessível. */
  @Deprecated
  public int getShowGrid() {
    return 0;
  }

  /** Método não acessível. */
  @Deprecated
  public void setShowGrid(int iShowGrid) {
  }

  /**
   * Método que verifica se foi a primeira entrada.
   * @return the firstEntry
   */
  private boolean isFirstEntry() {
    return firstEntry;
  }

  /**
   * Método que seta a primeira entrada na tabela.
   * @param firstEntry  the firstEntry to set
   */
  private void setFirstEntry(boolean firstEntry) {
    this.firstEntry = firstEntry;
  }

  /**
   * Traz o valor da última linha desselecionada.
   * @return the lastDeselectedRow
   */
  private int getLastDeselectedRow() {
    return lastDeselectedRow;
  }

  /**
   * Atribui o valor da última linha desselecionada.
   * @param lastDeselectedRow  the lastDeselectedRow to set
   */
  private void setLastDeselectedRow(int lastDeselectedRow) {
    this.lastDeselectedRow = lastDeselectedRow;
  }

  /**
   * Traz o nome da coluna inserida que servirá para identificar a coluna de seleção.
   * @return  referenceSelectionColumn
   */
  public String getReferenceSelectionColumn() {
    return referenceSelectionColumn;
  }

  /**
   * Atribui o nome da coluna inserida que servirá para identificar a coluna de seleção.
   * @param referenceSelectionColumn  the referenceSelectionColumn to set
   */
  public void setReferenceSelectionColumn(String referenceSelectionColumn) {
    this.referenceSelectionColumn = referenceSelectionColumn;
  }
}
