package br.com.elnoza.core.ui.beans.table.config;

import br.com.elnoza.core.ui.beans.basic.BradescoAmountField;
import br.com.elnoza.core.ui.beans.basic.BradescoDateField;
import br.com.elnoza.core.ui.beans.basic.BradescoNumericField;
import br.com.elnoza.core.ui.beans.basic.BradescoTable;
import br.com.elnoza.core.ui.beans.basic.BradescoTextField;
import br.com.elnoza.core.ui.beans.basic.BradescoTimeField;
import br.com.elnoza.core.ui.beans.buttons.BradescoCheckBox;
import br.com.elnoza.core.ui.beans.helper.Constants;
import br.com.elnoza.core.ui.beans.table.BradescoTableColumn;
import br.com.elnoza.core.ui.beans.table.filter.DefaultFilterColumn;
import br.com.elnoza.core.ui.beans.table.filter.DefaultFilterCondition;
import br.com.elnoza.core.ui.beans.table.filter.DefaultFilterManager;
import br.com.elnoza.core.ui.beans.table.order.DefaultOrderCriteri;
import br.com.elnoza.core.ui.beans.table.order.IDefaultOrderCriteri;
import br.com.elnoza.core.ui.beans.table.renderer.BradescoAmountFieldRenderer;
import br.com.elnoza.core.ui.beans.table.renderer.BradescoDateFieldRenderer;
import br.com.elnoza.core.ui.beans.table.renderer.BradescoNumericFieldRenderer;
import br.com.elnoza.core.ui.beans.table.renderer.BradescoTextFieldRenderer;
import br.com.elnoza.core.ui.beans.table.renderer.PipelineCellRenderer;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.ButtonGroup;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.SwingUtilities;
import javax.swing.border.TitledBorder;

/**
 * BradescoConfigureTablePane class<br>
 * <p>
 * 
 * Este JPanel exibe os três painéis de configuração da BradescoTable (colunas visíveis,
 * colunas ordenáveis e colunas filtráveis). Como esta classe é utilizada por dentro de BradescoConfigurationDialog,
 * nenhuma situação particular de eventos de componentes é tratada aqui, por isso a instancia adicionada no 
 * <i>addPropertyChangeListener()</i> é o próprio ConfigurationHandler, que por sua vez se encarrega de disparar o evento que deve ser processado por BradescoTable.
 * <p>
 * O PropertyChange lançado por este componente possui como nome &quot;VisColumns&quot; ou &quot;OrderColumns&quot;, e como objeto um Vector
 * significativo para cada caso.
 * <br>
 */
public class BradescoConfigureTablePane extends JPanel implements ActionListener
{ 
	private static final long serialVersionUID = 1L;
	//Quem chama a janela
	private BradescoTable table;
	
	/**
	 * Vetor de dados a exibir colunas visibles
	 */
	private Vector vVisibleCols = null;
	
	/**
	 * Vetor de dados a exibir colunas a ordenas
	 */
	private Vector vOrderCols = null;
	
	/**
	 * Vetor de dados a exibir filtros
	 */
	private Vector vFilterCols = null;
	
	/**
	 * Painel de colunas visíveis.
	 */
	private JPanel panelConfVisibleCols = null;
	
	/**
	 * Painel com o conteudo das colunas visíveis da BradescoTable
	 */
	private JPanel panelVisibleCols;
	
	/**
	 * Painel de ordenação.
	 */
	private JPanel panelConfOrderCols = null;
	
	/**
	 * Painel com o conteudo das colunas ordenáveis da BradescoTable
	 */
	private JPanel panelOrderCols;
	
	/**
	 * Painel de pesquisa.
	 */
	private JPanel panelConfFilterCols = null;
	
	/**
	 * Painel com o conteudo das colunas filtráveis da BradescoTable
	 */
	private JPanel panelFilterCols;

	/**
	 * Vetor com os componentes (objetos OrderValuePane) gerados em panelOrderCols
	 */
	private Vector vOrderElements = new Vector();

	/**
	 * Vetor com os componentes (objetos FilterValuePane) gerados em panelFilterCols
	 */
	private Vector vFilterElements = new Vector();
	
	/**
	 * Ouvinte associado aos JcheckBox de panelVisibleCols para informar a mudança
	 * de seus estados como consequencia da seleção ou deseleção.
	 */
	private BradescoActionCheckBoxVisible visibleColumnsListener = new BradescoActionCheckBoxVisible();
	
	/**
	 * PAinel de botões OK, Cancel e Restore
	 */
	private JPanel panelButtons;
	
	/**
	 * Botão
	 */
	private JButton buttonOK;
	
	/**
	 * Botão
	 */
	private JButton buttonCancel;
	
	/**
	 * Botão
	 */
	private JButton buttonRestore;

	/**
	 * Vetor de 2 posições.<br>
	 * Coluna 0 nomes das colunas visíveis e ordenaveis.<br>
	 * Coluna 1 títulos das colunas visíveis e ordenaveis.<br>
	 */
	private Vector vNameColumnsOrdenables=new Vector();
	
	/**
	 * Vetor de 3 posições.<br>
	 * Coluna 0 nomes das colunas visíveis e filtráveis.<br> 
	 * Coluna 1 títulos das colunas visíveis e filtráveis.<br> 
	 * Coluna 2 nomes renderer das colunas visíveis e filtráveis.<br> 
	 */
	private Vector vNameColumnsFiltrables=new Vector();

	/**
	 * Ouvinte associado aos combobox da seleção das colunas ordenavéis.
	 */
	private OrderHandler orderHandler = new OrderHandler();
	
	/**
	 * Ouvinte associado aos combobox da seleção das colunas filtráveis.
	 */
	private FilterHandler filterHandler = new FilterHandler();
	
	
	/**
	 * Estado a que se espera que cada coluna se coloque.<br>
	 * Quando esta variável esta pendente de assumir o verdaderismo de uma coluna ou não
	 * dependendo do valor definido pelo usuário esta condição se produz quando este 
	 * acessa a tab de selecção de colunas visíveis.E por sua vez, quando se produz uma mudança guarda
	 * o ultimo estado.
	 */
	private Hashtable currentStateVisible = new Hashtable();


	/**
	 * Janela que contêm o painel.
	 * <br>
	 */
	private BradescoConfigurationDialog dialog;
	
    /**
     * Cria uma nova instância do painel.
     * <br>
     */
    public static BradescoConfigureTablePane open (BradescoTable table, Vector visibleColumns, 
    										       Vector orderColumns, Vector filterColumns)
    {
    	return new BradescoConfigureTablePane(table, visibleColumns, orderColumns, filterColumns);
    }
	
	/**
	 * Construtor da classe.
	 * <br>
	 */
    public BradescoConfigureTablePane(BradescoTable newTable, Vector visibleColumns, 
    								  Vector orderColumns, Vector filterColumns)
    {    	
		// Any exception from building the panel is discarded. The panel keeps whatever was added
		// before the failure.
		try
		{
			table 			= newTable;
			vVisibleCols 	= visibleColumns;
			vOrderCols 		= orderColumns;
			vFilterCols		= filterColumns;
			jbInit();
		}
		catch (Exception e)
		{
			// Do nothing
		}
    }
    
    /**
     * Inicializa os componentes para o JPanel
     * <br>
     * 
     * @throws Exception
     */
    void jbInit () throws Exception
	{
		// With a null layout, every child is placed by absolute bounds inside the 600 by 400 area.
		// The visible, order, filter and button panels are placed top to bottom.
		setLayout (null);
		setName ( "ConfigurationTable");
		setSize (new Dimension (600, 400));
		setPreferredSize ( new Dimension (600, 400));
		add (getPanelVisible(), null);
		add(getPanelOrder(), null);
		add(getPanelFilter(), null);
		add(getPanelButtons(), null);
		// Listeners are attached only after the buttons exist in the button panel.
		initConnection();
	}

	/**
	 * Liga o painel à caixa de diálogo que o contêm para que se este último
	 * quiser pegar no primeiro possa fazê-lo.
	 * <br>
	 * @param dlg
	 * 		Janela de configurações
	 */
	public void setDialog (BradescoConfigurationDialog dlg)
	{ 
		this.dialog = dlg;
	}

	/**
	 * Devolve o painel com as colunas visíveis
	 * <br>
	 * 
	 * @return panelConfVisibleCols 
	 * 		Painel com as colunas visíveis
	 */
	private JPanel getPanelVisible ()
	{
		if (panelConfVisibleCols == null)
			createPanelColVis (vVisibleCols, table.getAllowVisibilityCell());

		return panelConfVisibleCols;
	}

	/**
	 * Devolve o painel com as colunas ordenáveis.
	 * <br>
	 * 
	 * @return panelConfOrderCols
	 * 		Painel com as colunas ordenáveis
	 */
	private JPanel getPanelOrder()
	{
		if (panelConfOrderCols == null)
			createPanelOrderCols (vOrderCols, 
								  table.getOrderManager().getMaxCriteris(), 
								  table.getOrderColumns()==Constants.TRUE);

		return panelConfOrderCols;
	}

	/**
	 * Devolve o painel com as colunas filtráveis
	 * <br>
	 * 
	 * @return panelConfFilterCols 
	 * 		Painel com as colunas filtráveis.
	 */
	private JPanel getPanelFilter()
	{
		if (panelConfFilterCols == null)
			createPanelFilterCols (vFilterCols, 
								   table.getFilterManager().getMaxCriteris(),
								   table.getActivateFilters()==Constants.TRUE);

		return panelConfFilterCols;
	}

	/**
	 * Botão Ok
	 * <br>
	 * 
	 * @return buttonOK
	 * 		Botão Ok
	 */
	private JButton getButtonOk()
	{
		if (buttonOK == null) {
			buttonOK = new JButton ("OK");
			buttonOK.setSize (80, 21);
			buttonOK.setPreferredSize (buttonOK.getSize());
		}

		return buttonOK;
	}

	/**
	 * Devolve o botão Cancel
	 * <br>
	 * 
	 * @return buttonCancel
	 * 		Botão Cancel
	 */
	private JButton getButtonCancel()
	{
		if (buttonCancel == null) {
			buttonCancel = new JButton ("Cancel");
			buttonCancel.setSize (80, 21);
			buttonCancel.setPreferredSize (buttonCancel.getSize());
		}

		return buttonCancel;
	}

	/**
	 * Devolve o botão Restore
	 * <br>
	 * 
	 * @return buttonRestore 
	 * 		Botão Restore 
	 */
	private JButton getButtonRestore()
	{
		if (buttonRestore == null) {
			buttonRestore = new JButton ("Restaurar");
			buttonRestore.setSize (100, 21);
			buttonRestore.setPreferredSize (buttonRestore.getSize());
		}

		return buttonRestore;
	}
	
	/**
	 * Devolve o painel com o conteudo das colunas visíveis
	 * <br>
	 * 
	 * @return panelVisibleCols
	 * 		Painel com o conteudo das colunas visíveis
	 */
	private JPanel getPanelVisibleCols()
	{
		if (panelVisibleCols == null) {
			panelVisibleCols = new JPanel();
			panelVisibleCols.setLayout (null);
		}

		return panelVisibleCols;
	}

	/**
	 * Devolve o painel com o conteudo das colunas ordenáveis.
	 * <br>
	 * 
	 * @return panelOrderCols
	 * 		Painel com o conteudo das colunas ordenáveis
	 */
	private JPanel getPanelOrderCols()
	{
		if (panelOrderCols == null) {
			panelOrderCols = new JPanel();
			panelOrderCols.setBounds (5, 50, 455, 150);
			panelOrderCols.setLayout (null);
		}

		return panelOrderCols;
	}

	/**
	 * Devolve o painel com o conteudo das colunas filtráveis
	 * <br>
	 * 
	 * @return panelFilterCols 
	 * 		Painel com o conteudo das colunas filtráveis
	 */
	private JPanel getPanelFilterCols()
	{
		if (panelFilterCols == null) {
			panelFilterCols = new JPanel();
			panelFilterCols.setLayout (null);
		}

		return panelFilterCols;
	}

	/**
	 * Devolve o painel com os botões Ok, Cancel e Restore 
	 * <br>
	 * 
	 * @return panelButtons 
	 * 		Painel com os botões Ok, Cancel e Restore.
	 */
	private JPanel getPanelButtons()
	{
		if (panelButtons == null) {
			panelButtons = new JPanel();
			panelButtons.setName("JPanelButtons");
			panelButtons.setLayout(getJPanelButtonsFlowLayout());
			panelButtons.setBounds(0, 350, 600, 21);
			panelButtons.add(getButtonCancel(), null);
			panelButtons.add(Box.createHorizontalBox(), null);
			panelButtons.add(getButtonRestore(), null);
			panelButtons.add(getButtonOk(), null);
		}

		return panelButtons;
	}

	/**
	 * Cria o layout do painel de botões, alinhado à direita.
	 * <br>
	 * 
	 * @return FlowLayout
	 * 
	 */
	private  FlowLayout getJPanelButtonsFlowLayout()
	{
		FlowLayout ivjJPanelButtonsFlowLayout = null;
		
		ivjJPanelButtonsFlowLayout = new java.awt.FlowLayout();
		// The buttons are aligned right with no vertical gap, so they fit the 21-pixel-high button
		// panel.
		ivjJPanelButtonsFlowLayout.setAlignment (java.awt.FlowLayout.RIGHT);
		ivjJPanelButtonsFlowLayout.setVgap(0);
		ivjJPanelButtonsFlowLayout.setHgap(15);

		return ivjJPanelButtonsFlowLayout;
	}

	/**
	 * Devolve o painel à configuração por defeito.
	 * <br>
	 */
	private void restoreConfigurationTable() {
		table.getConfigurationHandler().restoreConfigurationTable();
	}

	/**
	 * Se encarga de informar ao painel se se modificou su configuração ou não.
	 * 
	 * @param modified If true, se entende que se modificou a configuração.
	 */
	private void setConfigurationModified (boolean modified) {
		table.setConfigurationModified (modified);
	}
	
	/**
	 * Executa a normal execução do botão ok 
	 */
	private void executeOK() 
	{
		//DEFINIÇÃO DA ESPECIFICIDADE PARA A COLUNA FILTRÁVEL
		Vector vNewFilter = new Vector();
		
		for (int i = 0; i < vFilterElements.size(); i++) 
		{
			FilterValuePane value = (FilterValuePane)vFilterElements.get(i);
			if (value.getColumnSelected() != null 
					&& value.getColumnSelected() instanceof ColumnEntry)
			{
				DefaultFilterColumn filterColumn = 
						new DefaultFilterColumn(((ColumnEntry)value.getColumnSelected()).getName());
				filterColumn.setTypeConjunction(value.getTypeConjuntion());
				
				DefaultFilterCondition firstCondition = new DefaultFilterCondition();
				firstCondition.setCriteri(value.getFirstCriteri());
				firstCondition.setDadeToCompare(value.getFirstValueToCompare());
				// Condition 0 is always set, even when the first criterion is -1. The second
				// condition is only added when a second criterion was chosen.
				filterColumn.setConditionAt(0, firstCondition);
				
				DefaultFilterCondition secondCondition = new DefaultFilterCondition();
				if (value.getSecondCriteri() != -1)
				{
					secondCondition.setCriteri(value.getSecondCriteri());
					secondCondition.setDadeToCompare(value.getSecondValueToCompare());
					filterColumn.setConditionAt(1, secondCondition);
				}
				
				vNewFilter.add(filterColumn);
				
			}
		}
		
		// Filters are applied to the table before the visibility and order events are sent.
		table.getFilterManager().setFilterCriteris(vNewFilter);
		table.getFilterManager().filterTableByCriteris();
		
		int rowsVisibles = table.getTableDer().getVisibleRowCount();
		
		if (rowsVisibles == 0)
		{
			JOptionPane.showMessageDialog(this, "Não há linhas visíveis", "Info", JOptionPane.INFORMATION_MESSAGE);
		}
		
		// The focus request is deferred so it runs after the information dialog above has closed.
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				//Force the focus to this pane
				BradescoConfigureTablePane.this.grabFocus();				
			}
		});

		// Only a non-empty filter list marks the configuration as modified here.
		if (vNewFilter.size() != 0)
			table.setConfigurationModified(true);

		Vector vNewVis = new Vector();
		Vector vNames = (Vector)vVisibleCols.get(0);
		Vector vValues = new Vector();
		
		//DEFINIÇÃO DA ESPECIFICIDADE PARA A COLUNA VISÍVEL
		Component[] cols = getPanelVisibleCols().getComponents();
		
		for (int i = 0; i < cols.length; i++) 
		{
			// Every child of panelVisibleCols is a check box added in name order, so vValues lines
			// up index by index with vNames.
			JCheckBox ch = (JCheckBox)cols[i];
			vValues.add(new Boolean(ch.isSelected()));
		}
		vNewVis.add(vNames);
		vNewVis.add(vValues);
	
		// firePropertyChange skips the event when the old and new values are equal. The old value
		// holds three vectors and the new one two, so they never match and VisColumns is always
		// sent.
		firePropertyChange("VisColumns", vVisibleCols,vNewVis);

		//DEFINIÇÃO DA ESPECIFICIDADE PARA A COLUNA ORDENÁVEL
		Vector vNewOrder = new Vector();
		for (int i = 0; i < vOrderElements.size(); i++) 
		{
			OrderValuePane value = (OrderValuePane)vOrderElements.get(i);
			
			if (value.getColumnsSelected() != null 
					&& value.getColumnsSelected() instanceof ColumnEntry)
			{
				String name = ((ColumnEntry)value.getColumnsSelected()).getName();
				// Ordering stops at the first row whose selection is the blank entry. Rows after
				// it are not read.
				if (name == null || name.compareTo("") == 0)
					break;
				DefaultOrderCriteri criteri = new DefaultOrderCriteri(name, value.getOrderType());
				
				vNewOrder.add(criteri);
			}
		}
		firePropertyChange("OrderColumns", vOrderCols, vNewOrder);
		
		table.clearSelection();
		table.scrollToRow(0,0, true);
		table.getTableDer().revalidate();
		table.getTableDer().repaint();
		
	}
	
	/**
	 * Inicializa o modelo de eventos para todos os botões do painel de eventos.
	 * <br>
	 */
	private void initConnection() {
		getButtonOk().addActionListener(this);
		getButtonRestore().addActionListener(this);
		getButtonCancel().addActionListener(this);
	}
	
	/**
	 * Cria o painel para as colunas visíveis.
	 * <br>
	 * 
	 * @param dades
	 * 		Vector com os valores
	 * @param enabled
	 * 		Permite definir se o painel fica ativado
	 * 		(Para estabelecer visibilidade das colunas por configuração)
	 *      <b>Nota:</b> a visibilidade estabelecida por configuração
	 * 		pode ter valor 0 ou 1.
	 */
	private void createPanelColVis(Vector dades, int enabled) {
		// The field is assigned before filling, so getPanelVisible at line 640 returns it instead
		// of creating the panel again.
		panelConfVisibleCols = new JPanel();

		TitledBorder b = BorderFactory.createTitledBorder(null,
		"Colunas visíveis", TitledBorder.DEFAULT_JUSTIFICATION,
		TitledBorder.DEFAULT_POSITION, null, Color.black);
		panelConfVisibleCols.setBorder (b);
		panelConfVisibleCols.setLocation (10, 20);
		panelConfVisibleCols.setLayout (null);
		panelConfVisibleCols.setSize(200, 150);

		fillVisiblePanel (dades, enabled);
	}
	
	/**
	 * Preenche o painel de configuração de colunas visíveis
	 * <br>
	 * 
	 * @param dades
	 * 		Vector com os valores a preencher
	 * @param enabled
	 * 		1 para habilitado, 0 para desabilitado
	 */
	private void fillVisiblePanel (Vector dades, int enabled) {
		// The content panel is reset so that getPanelVisibleCols builds a new one.
		panelVisibleCols = null;
		
		// dades must hold exactly three vectors: names, titles and Boolean visibility. Otherwise
		// the panel stays empty.
		if (dades != null && dades.size()==3) {
			int posY = 5;
			Vector vNames = (Vector)dades.get(0);
			Vector vTitles = (Vector)dades.get(1);
			Vector vVis = (Vector)dades.get(2);

			for (int i = 0; i < vNames.size(); i++) {
				JCheckBox ch = new JCheckBox ((String)vTitles.get(i), ((Boolean)vVis.get(i)).booleanValue());
				ch.setOpaque (false);
				// Check boxes are enabled only when the flag is exactly 1.
				ch.setEnabled (enabled == 1);
				ch.setName ((String)vNames.get(i));
				// Every column starts with its initial check state. The order and filter lists are
				// filtered against these states.
				currentStateVisible.put (ch.getName(), new Boolean(ch.isSelected()));
				// Each check box is 15 pixels lower than the last. For example, 4 columns end with
				// posY at 65 and a content height of 70.
				ch.setBounds (5, posY, 185, 15);
				posY += 15;
				ch.addItemListener (visibleColumnsListener);
				
				getPanelVisibleCols().setBounds(0, 0, 190, posY + 5);
				getPanelVisibleCols().setPreferredSize (getPanelVisibleCols().getSize());
				getPanelVisibleCols().add(ch, null);
			}
		}

		JScrollPane pane = new JScrollPane (getPanelVisibleCols());
		pane.setHorizontalScrollBarPolicy (JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
		pane.setBounds (5, 15, 190, 125);
		getPanelVisible().add (pane, null);
	}

	/**
	 * Cria o painel para as colunas ordenáveis.
	 * <br>
	 * 
	 * @param dades
	 * 		Vector com os valores
	 * @param maxCriteris
	 * 		Número máximo de criterios
	 * @param enabled
	 * 		Permite definir se o painel fica ativado.
	 */
	private void createPanelOrderCols(Vector dades, int maxCriteris, boolean enabled)
	{
		// The field is assigned before filling, so getPanelOrder at line 735 returns it instead of
		// creating the panel again.
		panelConfOrderCols = new JPanel();
		panelConfOrderCols.setLayout (null);

		TitledBorder b = BorderFactory.createTitledBorder(null,
		"Colunas ordenáveis", TitledBorder.DEFAULT_JUSTIFICATION,
		TitledBorder.DEFAULT_POSITION, null, Color.black);
		panelConfOrderCols.setBorder (b);

		panelConfOrderCols.setLocation (210, 20);
		panelConfOrderCols.setSize (380, 150);
		fillOrderPanel (dades, maxCriteris, enabled);
	}

	/**
	 * Preenche o painel de ordernação
	 * <br>
	 * 
	 * @param dades
	 * 		Informações voltadas para preencher o painel
	 * @param maxCriteris
	 * 		Número máximo de criterios
	 * @param enabled
	 * 		permite definir se o painel fica ativado.
	 */
	private void fillOrderPanel (Vector dades, int maxCriteris, boolean enabled)
	{		
		panelOrderCols = null;
		
		int posY = 0;
		
		//Monta o vetor de colunas com os combos de order
		Vector allColumnsOrdenablesVisibles = getNameColumnsOrdenables();
		Vector vColumnEntries = new Vector();
		Vector vNames = (Vector)allColumnsOrdenablesVisibles.get(0);
		Vector vTitles = (Vector)allColumnsOrdenablesVisibles.get(1);
		
		for (int i=0; i<vNames.size(); i++) {
			ColumnEntry columnEntry = new ColumnEntry((String)vNames.get(i), (String)vTitles.get(i));
			vColumnEntries.add(columnEntry);
		}
		
		//Monta os painéis de order
		for (int i = 0; i < maxCriteris; i++) {
			OrderValuePane orderValue = new OrderValuePane (i+1);
			
			if (enabled) {
				orderValue.loadCombo (vColumnEntries);
				
				if (dades != null && i < dades.size()) {
					DefaultOrderCriteri orderCriteri = (DefaultOrderCriteri)dades.get(i);
					
					try	{
						orderValue.setColumn (orderCriteri.getIdColumn());
						orderValue.setOrder (orderCriteri.getTypeOrder());
						// Only rows restored from saved criteria get orderHandler here.
						// updateOrderPanel at 730 attaches it to every tracked row.
						orderValue.combo.addItemListener(orderHandler);
					} catch (Exception e) {
						
					}
				}
				
				// Disabled rows are not tracked, so they are never read by executeOK or
				// updateOrderPanel.
				vOrderElements.add (orderValue);
			}
			else {
				orderValue.enableComboBox (false);
				orderValue.enableRadionButtons (false);
			}
			
			orderValue.setBounds (0, posY, 445, 25);
			getPanelOrderCols().add (orderValue);
			posY += 25;
		}
		
		getPanelOrderCols().setBounds (0, 0, 445, posY+5);
		getPanelOrderCols().setPreferredSize (getPanelOrderCols().getSize());
		updateOrderPanel (true);
		
		JScrollPane pane = new JScrollPane(getPanelOrderCols());
		pane.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
		pane.setBounds(5, 15, 370, 125);
		getPanelOrder().add(pane, null);
	}
	
	/**
	 * Prepara um vetor com os nomes e títulos das colunas visíveis e ordenáveis da BradescoTable.<br>
	 * As colunas visíveis apenas são chequeadas sem tenem em conta anteriores alterações se existentes,<br>
	 * a menos que o estado de visibilidade destas tenha sido alterado nesta seção.
	 * o retorno da função é um vetor de 2 posições.<br>
	 * Coluna 0 nomes das colunas visíveis e ordenaveis.<br>
	 * Coluna 1 títulos das colunas visíveis e ordenaveis.<br>
	 * <br>
	 * 
	 * @return vNameColumnsOrdenables
	 * 		Vector com os nomes e títulos das colunas visíveis e odernaveis.
	 */
	private Vector getNameColumnsOrdenables() 
	{
		// The table's vector holds names, titles and a third list of header titles that is counted
		// below. Columns marked unchecked in currentStateVisible are left out. Columns missing
		// from that map are kept.
		Vector v = table.getNameColumnsOrdenables();
		
		int size = ((Vector)v.get(0)).size();
		
		Vector vNames = new Vector();
		Vector vTitles = new Vector();
		
		for (int i=0; i<size; i++) 
		{
			String name = (String)((Vector)v.get(0)).get(i);
			
			if (currentStateVisible.containsKey(name)) 
			{
				Boolean b = (Boolean)currentStateVisible.get(name);
				
				if (b.booleanValue()) 
				{
					vTitles.add(((Vector)v.get(1)).get(i));
					vNames.add(((Vector)v.get(0)).get(i));
				}
			}
			else 
			{
				vTitles.add(((Vector)v.get(1)).get(i));
				vNames.add(((Vector)v.get(0)).get(i));
			}
		}
		
		Enumeration enumCol = currentStateVisible.keys();
		
		Hashtable htRealTitles = new Hashtable();
		int nSize = ((Vector)v.get(2)).size();
		for (int i=0; i<nSize; i++) 
		{
			String title = (String)((Vector)v.get(2)).get(i);
			
			if (htRealTitles.containsKey(title))
			{
				Integer numTitles = (Integer)htRealTitles.get(title);
				htRealTitles.put(title, new Integer(numTitles.intValue() + 1));
			}
			else
			{
				htRealTitles.put(title, new Integer(1));
			}
		}
		
		// Sortable columns that are checked but not in the table's list are appended, with the
		// same " (n)" suffix for repeated headers. Hashtable order makes their position
		// unspecified.
		while (enumCol.hasMoreElements()) 
		{
			String columnName = (String)enumCol.nextElement();

			BradescoTableColumn column = table.getColumnByIndex(columnName);

			if (!vNames.contains(columnName) && column.isSortable())
			{
				String titleToSwow = (String)column.getHeaderValue();
				if (htRealTitles.containsKey(titleToSwow))
				{
					Integer numTitlesInUse = (Integer)htRealTitles.get(titleToSwow);
					titleToSwow = titleToSwow + " (" + numTitlesInUse.intValue() + ")";
				}

				Boolean b = (Boolean)currentStateVisible.get(columnName);
				
				if (b.booleanValue()) 
				{
					vTitles.add(titleToSwow);
					vNames.add(columnName);
				}
			}
		}
		
		// The field is replaced on every call. OrderValuePane.setColumn resolves titles against
		// whatever the last call produced.
		vNameColumnsOrdenables=new  Vector();
		vNameColumnsOrdenables.add(vNames);
		vNameColumnsOrdenables.add(vTitles);
		
		return vNameColumnsOrdenables;
	}

	/**
	 * Atualiza o conteudo dos comboBoxes, dando como resultado un conteudo reduzible antes de cada o antecedeu nodo <b>OrderValuePane</b>.<br>
	 * <br>
	 * 
	 * @param removeNextWhenRemove
	 *   	Indica se quando existir uma recolocação da última combo devem ser eliminadas também
	 * 		todas as colunas a continuação da última informada
	 */
	private void updateOrderPanel(boolean removeNextWhenRemove) 
	{
		boolean nextEnabled = true;
		
		Vector allColumnsOrdenablesVisibles = getNameColumnsOrdenables();
		// The list is cloned because names is changed below, while the shared result must keep its
		// full name and title lookup.
		Vector names = (Vector)((Vector)allColumnsOrdenablesVisibles.get(0)).clone();
		
		//Preenche um vetor com os critérios já selecionados e os retira
		//do vetor de colunas ordenáveis disponíveis.
		Vector criteris = new Vector();

		boolean removed = false;
		// The first pass detaches orderHandler from every combo. The loadCombo and setColumn calls
		// below fire item events, which would otherwise re-enter this method while it is still
		// rebuilding. The handler is attached again at the end of each row.
		for (int i = 0; i < vOrderElements.size(); i++) 
		{
			OrderValuePane value = (OrderValuePane)vOrderElements.get(i);
			value.combo.removeItemListener(orderHandler);
			DefaultOrderCriteri cri = value.getOrderCriteri();
			
			// With removeNextWhenRemove, the first row without a column drops every criterion
			// after it. For example, choices [B, empty, C] collapse to [B]. Without it, gaps are
			// skipped and later criteria move up, so the same rows become [B, C].
			if (cri != null && (!removeNextWhenRemove || !removed))
			{			
				names.remove(cri.getIdColumn());
				criteris.add(cri);
			}
			else if (removeNextWhenRemove)
			{
				removed = true;
			}
		}

		// Row i gets criteris[i], and its combo lists the columns not taken by earlier rows plus
		// its own column. For example, with columns [A, B, C] and B taken in row 0, row 0 shows
		// blank, B, A, C. Row 1 then shows blank, A, C.
		for (int i = 0; i < vOrderElements.size(); i++) 
		{
			//Preenche os combobox dos elementos de ordenação com as colunas que podem ser ordenadas
			OrderValuePane value = (OrderValuePane)vOrderElements.get(i);
			// nextEnabled is read before it is cleared, so the first row without a criterion stays
			// enabled and every row after it is disabled.
			value.enableComboBox (nextEnabled);

			if (i < criteris.size()) 
			{
				IDefaultOrderCriteri cri = (IDefaultOrderCriteri)criteris.get(i);
				
				// insertElementAt rejects an index beyond the current size, so that case appends
				// instead.
				if (i > names.size()) 
				{
					names.add(cri.getIdColumn());
				}
				else 
				{
					names.insertElementAt(cri.getIdColumn(), i);
				}

				//Atualiza o combo com as colunas_ordenáveis
				Vector vColumnEntries = new Vector();

				for (int j=0; j<names.size(); j++) 
				{
					String name = (String)names.get(j);
					Vector v = (Vector)allColumnsOrdenablesVisibles.get(0);
					int pos = v.indexOf(name);
					// A name missing from the shared list is shown with the name itself as its
					// title.
					String title = name;
					if (pos != -1)
						title = (String)((Vector)allColumnsOrdenablesVisibles.get(1)).get(pos);

					ColumnEntry columnEntry = new ColumnEntry(name, title);
					vColumnEntries.add(columnEntry);
				}

				value.loadCombo(vColumnEntries);
				value.setColumn(cri.getIdColumn());
				value.setOrder(cri.getTypeOrder());

				// Removing the row's own column keeps it from being offered again in later rows.
				names.remove(cri.getIdColumn());
			} 
			else 
			{
				nextEnabled = false;

				//Carrega o combo com todas as colunas ordenáveis.
				
				//Atualiza o combo com as colunas_ordenáveis
				Vector vColumnEntries = new Vector();

				for (int j=0; j<names.size(); j++) 
				{
					String name = (String)names.get(j);
					Vector v = (Vector)allColumnsOrdenablesVisibles.get(0);
					int pos = v.indexOf(name);
					String title = name;
					if (pos != -1)
						title = (String)((Vector)allColumnsOrdenablesVisibles.get(1)).get(pos);

					ColumnEntry columnEntry = new ColumnEntry(name, title);
					vColumnEntries.add(columnEntry);
				}
				
				value.loadCombo(vColumnEntries);
			}
			value.combo.addItemListener(orderHandler);
		}
	}
	
	/**
	 * Cria o painel para as colunas filtráveis.<br>
	 * <br>
	 * 	
	 * @param dades
	 * 		Vector com os valores.
	 * @param enabled
	 * 		Permite definir se o painel fica ativado.
	 */
	private void createPanelFilterCols(Vector dades, int maxCriteris, boolean enabled) 
	{
		panelConfFilterCols = new JPanel();
		panelConfFilterCols.setLayout (null);

		TitledBorder b = BorderFactory.createTitledBorder(null,
		"Colunas filtráveis", TitledBorder.DEFAULT_JUSTIFICATION,
		TitledBorder.DEFAULT_POSITION, null, Color.black);
		panelConfFilterCols.setBorder (b);
		panelConfFilterCols.setLocation (10, 180);
		
		try {
			panelConfFilterCols.setSize (580, 160);
			fillFilterPanel (dades, maxCriteris, enabled);
		}
		catch (Exception e) {
		}
	}

	/**
	 * Preenche o painel para pesquisa
	 * <br>
	 * 
	 * @param dades
	 * 		Dados com que se vao encher o painel
	 * @param maxCriteris
	 * 		Número máximo de criterios
	 * @param enabled
	 * 		Permite definir se o painel fica ativado
	 */
	private void fillFilterPanel (Vector dades, int maxCriteris, boolean enabled) 
	{
		panelFilterCols = null;
		
		int posY = 0;
		//Monta o vetor de colunas com os combos de filtro
		vNameColumnsFiltrables = getNameColumnsFiltrables();
		Vector vColumnEntries = new Vector();
		Vector vNames = (Vector)vNameColumnsFiltrables.get(0);
		Vector vTitles = (Vector)vNameColumnsFiltrables.get(1);
		Vector vRenderers = (Vector)vNameColumnsFiltrables.get(2);
		
		for (int i=0; i<vNames.size(); i++) 
		{
			ColumnEntry columnEntry = new ColumnEntry((String)vNames.get(i), (String)vTitles.get(i), (String)vRenderers.get(i));
			vColumnEntries.add(columnEntry);
		}
		
		//Monta os painéis de filtro
		for (int i=0; i<maxCriteris; i++) 
		{
			FilterValuePane filterValue = new FilterValuePane();
			
			if (enabled) 
			{
				filterValue.loadComboColumn(vColumnEntries);

				if (dades != null && i < dades.size()) 
				{
					DefaultFilterColumn filterColumn = 
						(DefaultFilterColumn)dades.get(i);
					
					try	{
						// The listener is attached before setColumn so that choosing the saved
						// column also runs updateFilterPanel. setColumn depends on the item event
						// from that selection: the pane's own listener loads the criteria combos
						// and creates the value fields before setFirstCriteri fills them in.
						filterValue.comboColumn.addItemListener(filterHandler);
						filterValue.setColumn(filterColumn);
					} 
					catch (Exception e) 
					{
						
					}
				}
				// Only enabled rows are tracked, so executeOK and the update methods never see the
				// disabled rows.
				vFilterElements.add (filterValue);
			} 
			else 
			{
				filterValue.setEnable(false);
			}
			
			// The rows are 750 wide inside a 570-wide viewport, so the filter rows scroll
			// horizontally.
			filterValue.setBounds (0, posY, 750, 25);
			getPanelFilterCols().add(filterValue, null);
			posY += 25;
		}
		
		getPanelFilterCols().setBounds (0, 0, 750, posY+5);
		getPanelFilterCols().setPreferredSize (getPanelFilterCols().getSize());
		JScrollPane pane = new JScrollPane (getPanelFilterCols());
		pane.setBounds (5, 15, 570, 120);
		
		// This must run after every row is built. It removes columns currently unchecked in the
		// visible panel from every combo and resets any row that used one.
		Enumeration enumCol = currentStateVisible.keys();
		while (enumCol.hasMoreElements()) 
		{
			String key = (String)enumCol.nextElement();
			Boolean b = (Boolean)currentStateVisible.get(key);
			if (b.booleanValue() == false)
			{
				removeContentComboBoxes(key);
			}
		}
		updateFilterPanel();
		getPanelFilter().add (pane, null);
	}

	
	/**
	 * Isto retorna un vetor de 3 posições.<br>
	 * Coluna 0 nomes dós colunas visíveis  e pesquisáveis.<br> 
	 * Coluna 1 títulos dós colunas visíveis  e pesquisáveis.<br> 
	 * Coluna 2 nomes renderer dós colunas visíveis  e pesquisáveis.<br> 
	 * 
	 * 
	 * @return vNameColumnsFiltrables
	 * 		Vector com o nomes e títulos das colunas pesquisáveis.
	 */
	private Vector getNameColumnsFiltrables() 
	{
		Vector v = table.getNameColumnsFiltrables();
		
		int size = ((Vector)v.get(0)).size();
		
		Vector vNames = new Vector();
		Vector vTitles = new Vector();
		Vector vRenderers = new Vector();
		for (int i=0; i<size; i++) 
		{
			String name = (String)((Vector)v.get(0)).get(i);
			
			if (currentStateVisible.containsKey(name)) 
			{
				Boolean b = (Boolean)currentStateVisible.get(name);
				
				if (b.booleanValue()) 
				{
					vTitles.add(((Vector)v.get(1)).get(i));
					vNames.add(((Vector)v.get(0)).get(i));
					vRenderers.add(((Vector)v.get(2)).get(i));
				}
			}
			else 
			{
				vTitles.add(((Vector)v.get(1)).get(i));
				vNames.add(((Vector)v.get(0)).get(i));
				vRenderers.add(((Vector)v.get(2)).get(i));
			}
		}
		
		// Hashtable enumeration has no fixed order, so appended columns may come in any order.
		Enumeration enumCols = currentStateVisible.keys();		
		
		Hashtable htRealTitles = new Hashtable();
		// Entry 3 holds header titles, and each is counted. A column appended below whose header
		// already appears gets the count as a suffix. For example, a header "Data" listed twice
		// becomes "Data (2)".
		int nSize = ((Vector)v.get(3)).size();
		for (int i=0; i<nSize; i++) 
		{
			String title = (String)((Vector)v.get(3)).get(i);
			
			if (htRealTitles.containsKey(title))
			{
				Integer numTitles = (Integer)htRealTitles.get(title);
				htRealTitles.put(title, new Integer(numTitles.intValue() + 1));
			}
			else
			{
				htRealTitles.put(title, new Integer(1));
			}
		}
		
		// Columns known to the check boxes but absent from the table's list are appended here
		// whether or not they are checked. fillFilterPanel then strips the unchecked ones, and
		// addContentComboBoxes can find them again when they are checked.
		while (enumCols.hasMoreElements()) 
		{
			String columnName = (String)enumCols.nextElement();
			BradescoTableColumn column = table.getColumnByIndex(columnName);
			if (!vNames.contains(columnName) && column.isFiltrable())
			{
				String titleToSwow = (String)column.getHeaderValue();
				if (htRealTitles.containsKey(titleToSwow))
				{
					Integer numTitlesInUse = (Integer)htRealTitles.get(titleToSwow);
					titleToSwow = titleToSwow + " (" + numTitlesInUse.intValue() + ")";
				}

				vTitles.add(titleToSwow);
				vNames.add(columnName);
				vRenderers.add(PipelineCellRenderer.
						getTypeComponentClass(column.getColumnTypeClass()).getName());
			}
		}
		
		vNameColumnsFiltrables = new Vector();
		
		vNameColumnsFiltrables.add(vNames);
		vNameColumnsFiltrables.add(vTitles);
		vNameColumnsFiltrables.add(vRenderers);
		
		return vNameColumnsFiltrables;
	}
	
	/**
	 * Remove do combo da coluna um item concreto
	 * 
	 * @param columnName 
	 *      Name da coluna a eliminar no combo.
	 */
	private void removeContentComboBoxes(String columnName) 
	{
		for (int i = 0; i<vFilterElements.size(); i++) 
		{
			FilterValuePane value = (FilterValuePane)vFilterElements.get(i);
			Object column = value.getColumnSelected();
			if (column != null && column instanceof ColumnEntry)
			{
				String nameColumn = ((ColumnEntry)column).getName();
				if (nameColumn.compareTo(columnName) == 0)
				{
					// Index 0 is the blank "" entry added by loadComboColumn. Selecting it clears
					// the row before its column is taken out of the list.
					value.comboColumn.setSelectedIndex(0);
				}
			}
			// A blank title and renderer are enough here, because ColumnEntry.equals compares
			// names only.
			ColumnEntry ce = new ColumnEntry(columnName,"","");
			value.comboColumn.removeItem(ce);
		}
	}
	
	/**
	 * Indica se uma coluna determinada possui filtros associados
	 * 
	 * @param columnName 
	 *      nome da coluna
	 */
	private boolean existFilter(String columnName)
	{
		boolean result = false;
		
		for (int i = 0; i<vFilterElements.size(); i++) 
		{
			FilterValuePane value = (FilterValuePane)vFilterElements.get(i);
			Object column = value.getColumnSelected();
			if (column != null && column instanceof ColumnEntry)
			{
				String nameColumn = ((ColumnEntry)column).getName();
				if (nameColumn.compareTo(columnName) == 0)
				{
					return true;
				}
			}
		}
		
		return result;
	}
	
	/**
	 * Add do combo da coluna um item concreto
	 * 
	 * @param columnName 
	 *      Nome da coluna a adicionar no combo.
	 */
	private void addContentComboBoxes(String columnName) 
	{
		// This uses the list from the last getNameColumnsFiltrables call, which also holds
		// unchecked filtrable columns. That is why re-checked columns are found. A name not in it
		// is ignored.
		Vector vNames = (Vector)vNameColumnsFiltrables.get(0);
		
		for (int i = 0; i<vFilterElements.size(); i++) 
		{
			FilterValuePane value = (FilterValuePane)vFilterElements.get(i);
			int pos = vNames.indexOf(columnName);
			if (pos != -1)
			{
				ColumnEntry ce = new ColumnEntry(columnName, (String)((Vector)vNameColumnsFiltrables.get(1)).get(pos), (String)((Vector)vNameColumnsFiltrables.get(2)).get(pos));
				insertColumnIntoFilterCombo(value,
						ce,vNames,pos);
			}
		}
	}
	
	/**
	 * Insere no painel de um FilterValuePane determinado a coluna proporcionados na sua devida posição.
	 * 
	 * @param value
	 * 		Objeto FilterValuePane em que é preciso introduzir a coluna em esta combo.
	 * @param ce
	 * 		Entrada à coluna que se deseja inserir.
	 * @param names
	 * 		Vector das posições no combo DOS nomes filtráveis.
	 * @param positionIntoNameVector
	 * 		Posição em names reserva pela coluna por inserir.
	 */
	private void insertColumnIntoFilterCombo(FilterValuePane value, ColumnEntry ce, Vector names, int positionIntoNameVector) 
	{
		int indexCombo = -1;
		// This walks backwards to the nearest earlier filtrable column still in the combo and
		// inserts just after it, which keeps the table's column order. For example, with names [a,
		// b, c], re-adding b when a sits at combo index 1 inserts b at index 2.
		for (int i=positionIntoNameVector - 1; i>=0; i--) 
		{
			String name = (String)names.get(i);
			ColumnEntry ceSearch = new ColumnEntry(name,"","");	
			indexCombo = ((DefaultComboBoxModel)value.comboColumn.getModel()).getIndexOf(ceSearch);

			if (indexCombo != -1) 
			{
				indexCombo ++;
				break;
			}
		}
		
		// No earlier column was found, so the entry goes right after the blank item at index 0.
		if (indexCombo == -1)
			indexCombo = 1;
		
		value.comboColumn.insertItemAt(ce, indexCombo);
	}
	
	/**
	 * Atualiza o painel de FilterValuePane,
	 * 
	 */
	private void updateFilterPanel() 
	{
		//Habilita os combos até o seguinte ao último que tem coluna selecionada
		//e desabilita os restantes.
		
		int lastIndexEnabled = 1;
		for (int i=0; i<vFilterElements.size(); i++) 
		{
			FilterValuePane value = (FilterValuePane)vFilterElements.get(i);
			Object column = value.getColumnSelected();
			
			if (column != null && column instanceof ColumnEntry
					&& ((ColumnEntry)column).getName() != null 
					&& ((ColumnEntry)column).getName().compareTo("") != 0)
			{
				lastIndexEnabled = i+1;
			}
		}
		// lastIndexEnabled starts at 1, so rows 0 and 1 are always enabled. A chosen column at
		// index i enables rows up to i+1. For example, a column chosen in row 2 sets
		// lastIndexEnabled to 3 and enables rows 0 to 3, and rows from 4 on stay disabled.
		for (int i=0; i<vFilterElements.size() && i<=lastIndexEnabled; i++) 
		{
			FilterValuePane value = (FilterValuePane)vFilterElements.get(i);

			// Detaching and re-attaching leaves FilterHandler registered exactly once on every
			// row, whether or not fillFilterPanel attached it.
			value.comboColumn.removeItemListener(filterHandler);
			value.enableComboBox(true);
			value.comboColumn.addItemListener(filterHandler);
		}
		
		for (int i=lastIndexEnabled+1; i<vFilterElements.size(); i++) 
		{
			FilterValuePane value = (FilterValuePane)vFilterElements.get(i);
			
			value.comboColumn.removeItemListener(filterHandler);
			value.enableComboBox(false);
			value.comboColumn.addItemListener(filterHandler);
		}
	}
	
	private class BooleanEntry
	{
		private String value;
		private String titleTrue = "true";
		private String titleFalse = "false";
		
		public BooleanEntry (String newValue)
		{
			value = newValue;
		}
		
		/**
		 * Devolve o valor da coluna
		 * <br>
		 * 
		 * @return value 
		 * 		Valor da coluna 
		 */
		public String getValue ()
		{
			return value;
		}
		
		/**
		 * Atribui um valor a coluna
		 * <br>
		 * 
		 * @param newValue
		 * 		Novo valor a atribuir à coluna
		 */
		public void setValue (String newValue)
		{
			value = newValue;
		}
		/**
		 * Devolve, por defeito, o título
		 * 
		 * <br>
		 * 
		 * @see java.lang.Object#toString()
		 */
		public String toString ()
		{ 
			try
			{
				// "true" shows titleTrue. Anything else, including a null value caught below,
				// shows titleFalse.
				if (value.compareTo("true") == 0)
				{
					return titleTrue;
				}
				else
				{
					return titleFalse;
				}
			}
			catch (Exception ex)
			{
				return titleFalse;
			}
		}
		
		/**
		 * Retorna verdadeiro se <b>obj</b> é um BooleanEntry com o mesmo valor.
		 * <br>
		 * 
		 * @see java.lang.Object#equals(java.lang.Object)
		 */
		public boolean equals (Object obj)
		{
			if (!(obj instanceof BooleanEntry))
			{
				return false;
			}
			String other = ((BooleanEntry)obj).getValue();
			return value == null ? other == null : value.equals(other);
		}
		
		/**
		 * Devolve um valor de código hash coerente com equals (baseado no valor).
		 * <br>
		 * 
		 * @see java.lang.Object#hashCode()
		 */
		public int hashCode ()
		{
			return value == null ? 0 : value.hashCode();
		}
	}
	
	/**
	 * Clase o fornece a informação da contida nas colunas.
	 */
	private class ColumnEntry
	{
		/**
		 * Nome
		 * <br>
		 */
		private String name;

		/**
		 * Título da coluna
		 */
		private String title;
		

		private String renderer;
		
		/**
		 * Construtor da clase.
		 * <br>
		 * 
		 * @param newName
		 * 		Nome da coluna
		 * @param newTitle
		 * 		Representa o título da coluna
		 */
		public ColumnEntry (String newName, String newTitle)
		{
			name = newName;
			title = newTitle;
			renderer = "";
		}
		
		/**
		 * Construtor da clase.
		 * <br>
		 * 
		 * @param newName
		 * 		Nome da coluna
		 * @param newTitle
		 * 		Representa o título da coluna
		 * @param newRenderer
		 * 		Renderer da coluna
		 */
		public ColumnEntry (String newName, String newTitle, String newRenderer)
		{
			this(newName,newTitle);
			renderer = newRenderer;
		}

		/**
		 * Devolve o nome da coluna
		 * <br>
		 * 
		 * @return name
		 * 		Nome da coluna
		 */
		public String getName ()
		{
			return name;
		}
		
		/**
		 * Atribui um nome à coluna
		 * <br>
		 * 
		 * @param newName
		 * 		Novo nome da coluna
		 */
		public void setName (String newName)
		{
			name = newName;
		}
		/**
		 * Devolve o título da coluna
		 * <br>
		 * 
		 * @return title 
		 * 		Título da coluna
		 */
		public String getTitle()
		{
			return title;
		}
		
		/**
		 * Atribui un título à coluna
		 * <br>
		 * 
		 * @param newTitle
		 * 		Novo título da coluna
		 */
		public	void	setTitle(String newTitle)
		{
			title = newTitle;
		}
		
		/**
		 * Devolve o tipo da coluna
		 * <br>
		 * 
		 * @return renderer
		 * 		Tipo da coluna
		 */
		public String getRenderer ()
		{
			return renderer;
		}
		
		/**
		 * Atribui um tipo à coluna
		 * <br>
		 * 
		 * @param newRenderer
		 * 		Novo tipo a atribuir
		 */
		public void setRenderer (String newRenderer)
		{
			renderer = newRenderer;
		}
		/**
		 * Devolve, por defeito, o título
		 * 
		 * <br>
		 * 
		 * @see java.lang.Object#toString()
		 */
		public String toString ()
		{ 
			return title;
		}
		
		/**
		 * Retorna verdaderismo se <b>this</b> é exatamente a mesma 
		 * coluna que o objeto <b>obj</b>. Isto se cumpre se o nome é o mesmo.
		 * 
		 * <br>
		 * 
		 * @param obj
		 * 		Representa um objeto
		 * @return
		 * 		True ou False
		 * 
		 * @see java.lang.Object#equals(java.lang.Object)
		 */
		public boolean equals (Object obj) 
		{
			// Equality uses the name alone, so entries built with blank titles or renderers still
			// find the real combo item. A null name on either side makes the comparison fail and
			// return false.
			try
			{
				if (!(obj instanceof ColumnEntry))
				{
					return false;
				}
				else if (((ColumnEntry)obj).getName().compareTo(getName()) == 0)
				{
					return true;
				}
				else
				{
					return false;
				}
			}
			catch (Exception ex)
			{
				return false;
			}
		}
		
	    /** 
		 * Devolve um valor de código hash para o objeto, coerente com equals (baseado no nome).
		 * <br>
		 * 
	     * @return 
	     * 		Um valor de código hash para este objeto.
		 * @see java.lang.Object#hashCode()
		 */
	    public int hashCode()
	    {
	      // The hash comes from the name only, to match equals.
	      return name == null ? 0 : name.hashCode();
	    }
	}
	
	/**
	 * Classe que contém uma condição de filtrado.
	 */
	private class FilterConditionEntry
	{
		/**
		 * Condição.
		 */
		private int condition; 
		
		/**
		 * Título da condição
		 */
		private String title;
		
		/**
		 * Tipo da condição.
		 */
		private String renderer;
		
		/**
		 * Contrutor da classe.
		 * <br>
		 * 
		 * @param newCondition
		 * 		Condição.
		 * @param newTitle
		 * 		Título da condição
		 * 
		 */
		public FilterConditionEntry (int newCondition , String newTitle)
		{
			condition = newCondition;
			title = newTitle;
			renderer = "";
		}
		
		/**
		 * Contrutor da classe.
		 * <br>
		 * 
		 * @param newCondition 
		 * 		Condição.
		 * @param newTitle
		 * 		Título da condição.
		 * @param newRenderer
		 * 	Tipo da coluna.
		 */
		public FilterConditionEntry (int newCondition, String newTitle, String newRenderer)
		{
			this (newCondition, newTitle);
			renderer = newRenderer;
		}

		/**
		 * Devolve a condição.
		 * <br>
		 * 
		 * @return condition
		 * 	Condição.
		 */
		public int getCondition ()
		{
			return condition;
		}
		
		/**
		 * Atribui uma condição.
		 * <br>
		 * 
		 * @param newCondition 
		 * 		Condição.
		 */
		public void setcondition (int newCondition)
		{
			condition = newCondition;
		}
		
		/**
		 * Devolve o título da condição.
		 * <br>
		 * 
		 * @return title
		 * 		Título da condição.
		 */
		public String getTitle ()
		{
			return title;
		}
		
		/**
		 * Atribui um título à condição.
		 * <br>
		 * 
		 * @param newTitle 
		 * 		Título.
		 */
		public	void	setTitle(String newTitle)
		{
			title = newTitle;
		}
		
		/**
		 * Devolve o tipo.
		 * <br>
		 * 
		 * @return renderer
		 * 		Tipo.
		 */
		public String getRenderer ()
		{
			return renderer;
		}
		
		/**
		 * Atribui um tipo à coluna.
		 * <br>
		 * 
		 * @param newRenderer 
		 * 		Tipo para atribuir à coluna.
		 */
		public void setRenderer (String newRenderer)
		{
			renderer = newRenderer;
		}
		
		/**
		 * Devolve, por defeito, o título.
		 * <br>
		 * 
		 * @see java.lang.Object#toString()
		 */
		public String toString ()
		{ 
			return title;
		}
		
		/**
		 * Retorna verdaderismo se <b>this</b> representa a mesma 
		 * condição que o objeto <b>obj</b>. Isto se cumpre se a condição é a mesma.
		 * <br>
		 * 
		 * @see java.lang.Object#equals(java.lang.Object)
		 */
		public boolean equals (Object obj) 
		{
			// Equality uses the condition code alone. The title and renderer do not take part.
			try
			{
				if (!(obj instanceof FilterConditionEntry))
				{
					return false;
				}
				else if (((FilterConditionEntry)obj).getCondition() == getCondition())
				{
					return true;
				}
				else
				{
					return false;
				}
			}
			catch (Exception ex)
			{
				return false;
			}
		}		
		
	    /** 
		 * Devolve un valor de código hash para o objeto, coerente com equals (baseado na condição).
		 * <br>
		 * 
	     * @return 
	     * 		Un valor de código hash para este objeto.
		 * @see java.lang.Object#hashCode()
		 */
	    public int hashCode()
	    {
	      return condition;
	    }
	}

	/**
	 * Classe o fornece o painel de order de colunas
	 */
	private class OrderValuePane extends JPanel implements ItemListener 
	{
		private static final long serialVersionUID = 1L;
		
		/**
		 * Combo
		 */
		private JComboBox combo = new JComboBox();

		/**
		 * Grupo de botões de rádio
		 */
		private ButtonGroup bGroup = new ButtonGroup();
		
		/**
		 * Etíqueta
		 */
		private JLabel numLabel = new JLabel();

		/**
		 * Botão de rádio (Ascendente)
		 */
		private JRadioButton rbAsc = new JRadioButton("ASC", true);
		
		/**
		 * Botão de rádio (Decrescente)
		 */
		private JRadioButton rbDesc = new JRadioButton("DES");
		
		/**
		 * Construtor da clase <b>OrderValuePane</b>
		 * <br>
		 * 
		 * @param position
		 * 		Posição em que se coloca o panel.
		 */
		public OrderValuePane (int position) 
		{
			setLayout (null);

			numLabel.setText (getStringPosition (position) + ":");
			numLabel.setName ("numLabel");
			numLabel.setBounds (5, 5, 20, 20);
			
			combo.setBounds (30, 5, 120, 20);
			combo.addItemListener (this);
			combo.setName ("combo");
			rbAsc.setName("rbAsc");
			rbAsc.setOpaque (false);
			rbAsc.setBounds (155, 5, 50, 20);
			rbDesc.setName("rbDesc");
			rbDesc.setBounds(205, 5, 60, 20);
			rbDesc.setOpaque(false);
			enableRadionButtons(false);
			
			bGroup.add(rbAsc);
			bGroup.add(rbDesc);
			
			add(numLabel);
			add(combo);
			add(rbAsc);
			add(rbDesc);
		}
		
		/**
		 * Devolve o critério de ordenação selecionado.
		 * <br>
		 * 
		 * @return
		 * 		O critério, ou null se nenhuma coluna estiver selecionada.
		 */
		public DefaultOrderCriteri getOrderCriteri()
		{
			Object column = getColumnsSelected();
			
			if (column != null && column instanceof ColumnEntry) 
			{
				String name = ((ColumnEntry)column).getName();
				
				if (name == null || name.compareTo("") == 0) 
				{
					return null;
				}

				return new DefaultOrderCriteri(name, getOrderType());
			}

			return null;
		}
		
		/**
		 * Preenche o combo
		 * <br>
		 * 
		 * @param v
		 * 		Vetor a preencher.
		 */
		public void loadCombo (Vector v) 
		{
			combo.removeAllItems();
			// Index 0 is a blank ColumnEntry. getOrderCriteri turns its empty name into null.
			ColumnEntry columnEmpty = new ColumnEntry("","");
			combo.addItem(columnEmpty);
			
			for (int i=0; i<v.size(); i++)
			{
				combo.addItem(v.get(i));
			}
			
			combo.setSelectedItem(columnEmpty);
			
		}
		
		/**
		 * Ôbtém a colomna que fica selecionada
		 * <br>
		 * 
		 * @return combo.getSelectedItem()
		 * 		A última posição selecionada do combo box.
		 */
		public Object getColumnsSelected() 
		{
			return combo.getSelectedItem();
		}

		/**
		 * Devolve a posição como texto.
		 * 
		 * @param pos
		 * 		Posição do painel.
		 * 
		 * @return
		 * 		Texto da posição.
		 */
		private String getStringPosition (int pos) 
		{
			// Every branch returns the decimal text of pos.
			switch (pos) 
			{
				case 1:
					return "1";

				case 2:
					return "2";

				case 3:
					return "3";
				
				case 4:
					return "4";
				
				case 5:
					return "5";
				
				case 6:
					return "6";
				
				case 7:
					return "7";
				
				case 8:
					return "8";
				
				case 9:
					return "9";
				
				case 10:
					return "10";
				
				default:
					return pos + "";
			}
		}
		
		/**
		 * Ativa ou inativa o painel.
		 * 
		 * @param enable
		 * 		Se o painel fica ativado.
		 */
		public void setEnable(boolean enable)
		{
			super.setEnabled(enable);
		}
		
		/**
		 * Coloca o valor de idColumn na columna
		 * <br>
		 * 
		 * @param idColumn
		 * 		Identificador da coluna.
		 */
		public void setColumn (String idColumn)
		{
			Vector v = (Vector)vNameColumnsOrdenables.get(0);
			int pos = v.indexOf(idColumn);

			if (pos != -1)
			{
				ColumnEntry c = new ColumnEntry(idColumn, (String)((Vector)vNameColumnsOrdenables.get(1)).get(pos));
				
				combo.setSelectedItem(c);
			}
		}
		
		/**
		 * Coloca o valor de idColumn na columna
		 * <br>
		 * 
		 * @param idColumn
		 * 		ColumnEntry
		 */
		public void	setColumn (ColumnEntry idColumn)
		{
			combo.setSelectedItem(idColumn);
		}
		
		/**
		 * Seleciona o tipo de columna pasado por parámetro no botão de rádio.
		 * <br>
		 * 
		 * @param typeOrder
		 * 		Tipo de coluna a selecionar.
		 */
		public void setOrder (int typeOrder) 
		{
			// 1 selects descending and any other value selects ascending, matching getOrderType.
			rbDesc.setSelected(typeOrder == IDefaultOrderCriteri.ORDER_DESC);
			rbAsc.setSelected(typeOrder != IDefaultOrderCriteri.ORDER_DESC);
		}
		
		/**
		 * Ativa o inativa o partido de rádio
		 * <br>
		 * 
		 * @param enable
		 * 		Primeiro padrão igual a True
		 */
		public void enableRadionButtons (boolean enable)
		{
			rbAsc.setEnabled(enable);
			rbDesc.setEnabled(enable);
		}
		
		/**
		 * Ativa o inativa o combo
		 * <br>
		 * 
		 * @param enable
		 * 		Estabelece se permite manejar o combo
		 */
		public void enableComboBox (boolean enable)
		{
			combo.setEnabled(enable);
		}
		
		/**
		 * Ativa os botões de rádio apenas quando há uma coluna selecionada.
		 * <br>
		 * 
		 * @see java.awt.event.ItemListener#itemStateChanged(java.awt.event.ItemEvent)
		 */
		public void itemStateChanged(ItemEvent e) 
		{
			// The radio buttons are usable only while the combo is enabled and a real column is
			// selected. Index 0 is the blank entry.
			if (combo != null)
			{
				//O combo está ativado e não é o item vazio.
				enableRadionButtons(combo.isEnabled() 
						&& combo.getSelectedIndex() != -1
						&& combo.getSelectedIndex() != 0);
			}
			else
			{
				enableRadionButtons(false);
			}
		}
		
		/**
		 * Devolve o tipo de ordem de acordo com sua seleção no partido de rádio.
		 * <br>
		 * 
		 * @return 1
		 * 		Ordem descendente.
		 * @return 0
		 * 		Ordem ascendente.
		 */
		public int getOrderType () 
		{
			if (rbDesc.isSelected()) 
			{
				return IDefaultOrderCriteri.ORDER_DESC;
			}

			return IDefaultOrderCriteri.ORDER_ASC;
		}
	}
	
	/**
	 * Class que guarda a informação das colunas filtradas
	 */
	private class FilterValuePane extends JPanel implements ItemListener 
	{

		private static final long serialVersionUID = 1L;

		/**
		 * Combo das colunas a filtrar.
		 */
		private JComboBox comboColumn = new JComboBox();
		
		/**
		 * Combo do primeiro critério.
		 */
		private JComboBox comboFirstCriteris = new JComboBox();
		
		/**
		 * Componente com o primeiro valor a comparar.
		 */
		private Component dada1;
		
		/**
		 * Combo do segundo critério.
		 */
		private JComboBox comboSecondCriteris = new JComboBox();
		
		/**
		 * Componente com o segundo valor a comparar.
		 */
		private Component dada2;

		/**
		 * Botões de rádio que definem à filtragem.
		 */
		private ButtonGroup bGroup = new ButtonGroup();
		
		/**
		 * Botão de rádio (E).
		 */
		private JRadioButton rbAnd = new JRadioButton("E", true);
		
		/**
		 * Botão de rádio (OU).
		 */
		private JRadioButton rbOr = new JRadioButton("OU");
		
		/**
		 * Contructor
		 * <br>
		 */
		public FilterValuePane () 
		{
			setLayout(null);

			comboColumn.setBounds (5, 5, 120, 20);
			comboColumn.setName("comboColumn");
			comboFirstCriteris.setBounds (130, 5, 80, 20);
			comboFirstCriteris.setName("comboFirstCriteris");
			rbAnd.setName("rbAnd");
			rbAnd.setBounds (315, 5, 50, 20);
			rbAnd.setOpaque (false);
			rbOr.setName("rbOr");
			rbOr.setBounds (365, 5, 50, 20);
			rbOr.setOpaque(false);
			bGroup.add(rbAnd);
			bGroup.add(rbOr);
			
			comboSecondCriteris.setBounds(415, 5, 80, 20);
			comboSecondCriteris.setName("comboSecondCriteris");

			comboColumn.addItemListener(this);

			add(comboColumn, null);
			add(comboFirstCriteris, null);
			add(rbAnd, null);
			add(rbOr, null);
			add(comboSecondCriteris, null);
		}
		
		/**
		 * Carrega o combo de colunas.
		 * <br>
		 * 
		 * @param v
		 * 		Dados a colocar no combo.
		 */
		public void loadComboColumn(Vector v) 
		{
			comboColumn.removeAllItems();
			// The blank entry is a String, so the instanceof ColumnEntry checks elsewhere skip it.
			comboColumn.addItem("");
			for (int i=0; i<v.size(); i++)
			{
				comboColumn.addItem(v.get(i));
			}
			comboColumn.setSelectedItem("");
		}
		
		/**
		 * Ôbtém a item selecionado no comboColumn.
		 * <br>
		 * 
		 * @return comboColumn.getSelectedItem() 
		 * 		Item selecionado no combo de colunas.
		 */
		public Object getColumnSelected() 
		{
			return comboColumn.getSelectedItem();
		}

		/**
		 * Devolve a condição de conjunto.
		 * <br>
		 * 
		 * @return 0
		 * 		Se rbAnd se encontra selecionado.
		 * @return 1
		 * 		Caso contrario.
		 */
		public int getTypeConjuntion() 
		{
			if (rbAnd.isSelected()) 
			{
				return 0;
			}
			else 
			{
				return 1;
			}
		}
		
		/**
		 * Coloca o valor de type no rbOR.
		 * <br>
		 * 
		 * @param type
		 * 		Valor a colocar à variável rbOr
		 */
		public void setTypeConjuntion(int type) 
		{
			// New panes start with AND selected, so only OR needs setting.
			rbOr.setSelected(type == 1);
		}
		
		/**
		 * Ativa o inativa o combo de filtrado
		 * <br>
		 * 
		 * @param enable
		 * 		Permite definir se permite manejar o combo
		 */
		public void setEnable(boolean enable)
		{
			super.setEnabled(enable);
			enableComboBox(enable);
			enableAllComponents(enable);
		}
		
		/**
		 * Coloca o valor de idColumn na columna
		 * <br>
		 * 
		 * @param filterColumn
		 * 		Coluna filtrada.
		 */
		public void setColumn (DefaultFilterColumn filterColumn)
		{
			Vector v = (Vector)vNameColumnsFiltrables.get(0);
			int pos = v.indexOf(filterColumn.getIdColumn());
			
			if (pos != -1)
			{
				ColumnEntry c = 
					new ColumnEntry(filterColumn.getIdColumn(), 
							        (String)((Vector)vNameColumnsFiltrables.get(1)).get(pos),
							        (String)((Vector)vNameColumnsFiltrables.get(2)).get(pos));
				
				comboColumn.setSelectedItem(c);
				
				setTypeConjuntion(filterColumn.getTypeConjunction());
				
				// Condition 0 is always present. Condition 1 is read only when the saved column
				// holds two conditions.
				DefaultFilterCondition filterCondition = (DefaultFilterCondition)filterColumn.getConditions().get(0);
				
				setFirstCriteri(filterCondition);
				
				if (filterColumn.getConditions().size() == 2)
				{
					filterCondition = (DefaultFilterCondition)filterColumn.getConditions().get(1);
					setSecondCriteri(filterCondition);
				}
			}
		}
		
		/**
		 * Coloca o valor de idColumn na columna
		 * <br>
		 * 
		 * @param idColumn
		 * 		ColumnEntry
		 */
		public void	setColumn(ColumnEntry idColumn)
		{
			comboColumn.setSelectedItem(idColumn);
		}
		
		/**
		 * Ativa o inativa todos os componentes
		 * <br>
		 * 
		 * @param enable
		 * 		Permite definir se os componentes fiquen ativados
		 */
		public void enableAllComponents(boolean enable)
		{
			comboFirstCriteris.setEnabled(enable);
			comboSecondCriteris.setEnabled(enable);
			
			// Every disable also resets the pair to AND, so a row that is switched off and on
			// again comes back as AND.
			if (!enable)
				rbAnd.setSelected(true);
			
			rbAnd.setEnabled(enable);
			rbOr.setEnabled(enable);
		}
		
		/**
		 * Ativa o inativa o combo
		 * <br>
		 * 
		 * @param enable
		 * 		Estabelece se permite manejar o combo
		 */
		public void enableComboBox (boolean enable)
		{
			comboColumn.setEnabled(enable);
		}
		
		public void itemStateChanged(ItemEvent e) 
		{
			// Choosing a column loads the conditions that the filter manager gives for its
			// renderer and creates matching value fields. Choosing the blank entry clears both and
			// removes the fields.
			if (e.getSource() == comboColumn)
			{
				if (comboColumn != null)
				{
					Object column = getColumnSelected();
					if (column != null && column instanceof ColumnEntry)
					{
						ColumnEntry colEntry = (ColumnEntry) column;
						Vector conditions = (Vector)table.getFilterManager().
							getConditionsByRenderer(colEntry.getRenderer());
						
						Vector vConditions = new Vector();
						for (int j=0; j<conditions.size(); j++) 
						{
							Integer cond = (Integer)conditions.get(j);
							
							FilterConditionEntry condition = 
								new FilterConditionEntry(cond.intValue(), 
										DefaultFilterManager.getCriteriToString(cond.intValue()), colEntry.getRenderer()); 

							vConditions.add(condition);
						}
						
						loadCriteris(vConditions);
						
						createDateComponents(((ColumnEntry)column).getRenderer(), 
											 ((ColumnEntry)column).getName());
					}
					else
					{
						loadCriteris(new Vector());
						
						if (dada1 != null)
						{
							remove(dada1);
						}
						
						if (dada2 != null)
						{
							remove(dada2);
						}
						
						validate();
						repaint();
						
						dada1 = null;
						dada2 = null;
					}
					
					// The other controls are enabled only when the combo is enabled and a real
					// column, not index 0, is selected.
					boolean enable = comboColumn.isEnabled() 
						&& comboColumn.getSelectedIndex() != -1
					    && comboColumn.getSelectedIndex() != 0;
					
					enableAllComponents(enable);
				}
				else
				{
					enableAllComponents(false);
				}
			}
			else if (e.getSource() == comboFirstCriteris)
			{
				//Define o resto da linha.
				if (getFirstCriteri() == -1)
				{
					//Nenhuma condição
					comboSecondCriteris.setSelectedIndex(0);
					if (dada1 instanceof BradescoTextField)
					{
						((BradescoTextField)dada1).getField().setText("");
						((BradescoTextField)dada2).getField().setText("");	
					}
					else if (dada1 instanceof JComboBox)
					{
						((JComboBox)dada1).setSelectedIndex(0);
						((JComboBox)dada2).setSelectedIndex(0);
					}
				}
			}
			else if (e.getSource() == comboSecondCriteris)
			{
				if(getSecondCriteri() == -1)
				{
					//Nenhuma condição
					if (dada2 instanceof BradescoTextField)
					{
						((BradescoTextField)dada2).getField().setText("");
					}
					else if (dada2 instanceof JComboBox)
					{
						((JComboBox)dada2).setSelectedIndex(0);
					}
				}
			}
		}
		
		/**
		 * Carrega os dados nos objetos <b>FilterConditionEntry</b>
		 * <br>
		 * 
		 * @param v
		 * 		Vector com os dados.
		 */
		public void loadCriteris(Vector v) 
		{
			// Both criteria listeners are detached so that clearing and refilling the combos does
			// not trigger the reset logic in itemStateChanged.
			comboFirstCriteris.removeItemListener(this);
			comboSecondCriteris.removeItemListener(this);
			comboFirstCriteris.removeAllItems();
			comboSecondCriteris.removeAllItems();
			// Index 0 is the blank "" entry. getFirstCriteri and getSecondCriteri report it as -1.
			comboFirstCriteris.addItem("");
			comboSecondCriteris.addItem("");
			for (int i=0; i<v.size(); i++)
			{
				comboFirstCriteris.addItem(v.get(i));
				comboSecondCriteris.addItem(v.get(i));
			}
			// With no conditions, the combos hold only the blank entry.
			if (v.size() > 0)
			{
				comboFirstCriteris.setSelectedIndex(0);
				comboSecondCriteris.setSelectedIndex(0);
			}
			comboFirstCriteris.addItemListener(this);
			comboSecondCriteris.addItemListener(this);
		}
		
		/**
		 * Cria do painel de FilterValuePane de modo a contemple a demanda que enche a seleção no comboColumn.
		 * <br>
		 * 
		 * @param renderer
		 * 		Renderizador concreto com o que se enche o painel.
		 */
		public void createDateComponents (String renderer, String columnId)
		{
			// Fields left from a previous column are removed before new ones are built.
			if (dada1 != null)
			{
				remove (dada1);
				validate();
				repaint();
				dada1 = null;
			}
			
			if (dada2 != null)
			{
				remove(dada2);
				validate();
				repaint();
				dada2 = null;
			}
			
			// The renderer name selects the field type. The first field sits at x 215, between the
			// first criteria combo and the AND radio. The second sits at x 500, after the second
			// criteria combo. renderer must not be null.
			if (renderer.compareTo(BradescoTextFieldRenderer.class.getName()) == 0)
			{
				dada1 = new BradescoFilterTextField(columnId);
				dada1.setBounds(215, 5, 100,20);
				add(dada1, null);
				dada2 = new BradescoFilterTextField(columnId);
				dada2.setBounds(500, 5, 100,20);
				add(dada2, null);
			}
			else if (renderer.compareTo(BradescoNumericFieldRenderer.class.getName()) == 0)
			{
				dada1 = new BradescoFilterNumericField();
				dada1.setBounds(215, 5, 100,20);
				add(dada1, null);
				dada2 = new BradescoFilterNumericField();
				dada2.setBounds(500,5,100,20);
				add(dada2,null);
			}
			else if (renderer.compareTo(BradescoAmountFieldRenderer.class.getName()) == 0)
			{
				dada1 = new BradescoFilterAmountField();
				dada1.setBounds(215, 5, 100,20);
				add(dada1,null);
				dada2 = new BradescoFilterAmountField();
				dada2.setBounds(500,5,100,20);
				add(dada2,null);
			}
			else if (renderer.compareTo(BradescoDateFieldRenderer.class.getName()) == 0)
			{
				dada1 = new BradescoFilterDateField();
				dada1.setBounds(215,5,100,20);
				((BradescoFilterDateField)dada1).setDialog(table.getDialog());
				add(dada1,null);
				dada2 = new BradescoFilterDateField();
				dada2.setBounds(500,5,100,20);
				((BradescoFilterDateField)dada2).setDialog(table.getDialog());
				add(dada2,null);
			}
			else if (renderer.compareTo(BradescoCheckBox.class.getName()) == 0)
			{
				dada1 = new BradescoFilterBooleanField();
				dada1.setBounds(215,5,100,20);
				add(dada1,null);
				dada2 = new BradescoFilterBooleanField();
				dada2.setBounds(500,5,100,20);
				add(dada2,null);
			}
			else
			{
				dada1 = new BradescoTextField();
				dada1.setName("dada1");
				dada1.setBounds(215,5,100,20);
				add(dada1,null);
				dada2 = new BradescoTextField();
				dada2.setName("dada2");
				dada2.setBounds(500,5,100,20);
				add(dada2,null);
			}
		}
		
		/**
		 * Devolve o critério.
		 * <br>
		 * 
		 * @return -1
		 * @return condition.getCondition()
		 * 		Valor de condição.
		 */
		public int getFirstCriteri()
		{
			if (comboFirstCriteris != null)
			{
				try
				{
					// The blank "" entry is a String, so the cast fails and the catch reports -1.
					FilterConditionEntry condition = (FilterConditionEntry)comboFirstCriteris.getSelectedItem();
					if (condition == null)
					{
						return -1;
					}
					return condition.getCondition();
				}
				catch (ClassCastException e)
				{
					// Item vazio selecionado
					return -1;
				}
			}
			return -1;
		}
		
		/**
		 * Define o 1er critério.
		 * <br>
		 * 
		 * @param criteri
		 * 		Critério a definir.
		 */
		public void setFirstCriteri (DefaultFilterCondition criteri)
		{
			if (comboFirstCriteris != null)
			{
				// This requires a ColumnEntry to be selected in comboColumn. setColumn selects one
				// before calling this.
				comboFirstCriteris.setSelectedItem(new FilterConditionEntry(criteri.getCriteri(), 
									DefaultFilterManager.getCriteriToString(criteri.getCriteri()),
									((ColumnEntry)getColumnSelected()).getRenderer()));
			}
			
			if (dada1 != null)
			{
				if (dada1 instanceof BradescoFilterTextField)
				{
					((BradescoFilterTextField)dada1).setTextValue((String)criteri.getDadeToCompare());
				}
				else if (dada1 instanceof BradescoFilterNumericField)
				{
					((BradescoFilterNumericField)dada1).setTextValue((String)criteri.getDadeToCompare());
				}
				else if (dada1 instanceof BradescoFilterAmountField)
				{
					((BradescoFilterAmountField)dada1).setTextValue((String)criteri.getDadeToCompare());
				}
				else if (dada1 instanceof BradescoFilterDateField)
				{
					((BradescoFilterDateField)dada1).setTextValue((String)criteri.getDadeToCompare());
				}
				else if (dada1 instanceof BradescoFilterBooleanField)
				{
					String value = (String)criteri.getDadeToCompare();
					if (value.compareTo("true") == 0)
					{
						((BradescoFilterBooleanField)dada1).setSelectedItem(new BooleanEntry("true"));
					}
					else
					{
						((BradescoFilterBooleanField)dada1).setSelectedItem(new BooleanEntry("false"));
					}
				}
				else
				{
					((BradescoTextField)dada1).getField().setText((String)criteri.getDadeToCompare());
				}
			}
		}
		
		/**
		 * Define o 2do critério.
		 * <br>
		 * 
		 * @param criteri
		 * 		Critério a definir.
		 */
		public void setSecondCriteri (DefaultFilterCondition criteri)
		{
			if (comboSecondCriteris != null)
			{
				comboSecondCriteris.setSelectedItem(new FilterConditionEntry(criteri.getCriteri(),
										  			DefaultFilterManager.getCriteriToString(criteri.getCriteri()),
													((ColumnEntry)getColumnSelected()).getRenderer()));
			}
			
			if (dada2 != null)
			{
				if (dada2 instanceof BradescoFilterTextField)
				{
					((BradescoFilterTextField)dada2).setTextValue((String)criteri.getDadeToCompare());
				}
				else if (dada2 instanceof BradescoFilterNumericField)
				{
					((BradescoFilterNumericField)dada2).setTextValue((String)criteri.getDadeToCompare());
				}
				else if (dada2 instanceof BradescoFilterAmountField)
				{
					((BradescoFilterAmountField)dada2).setTextValue((String)criteri.getDadeToCompare());
				}
				else if (dada2 instanceof BradescoFilterDateField)
				{
					((BradescoFilterDateField)dada2).setTextValue((String)criteri.getDadeToCompare());	
				}
				else if (dada2 instanceof BradescoFilterBooleanField)
				{
					String value = (String)criteri.getDadeToCompare();
					if (value.compareTo("true") == 0)
					{
						((BradescoFilterBooleanField)dada2).setSelectedItem(new BooleanEntry("true"));
					}
					else
					{
						((BradescoFilterBooleanField)dada2).setSelectedItem(new BooleanEntry("false"));
					}
				}
				else
				{
					((BradescoTextField)dada2).getField().setText((String)criteri.getDadeToCompare());
				}
			}
		}
		
		/**
		 * Ôbtém o 2do critério.
		 * <br>
		 * 
		 * @return -1
		 * @return condition.getCondition()
		 * 		Contenido do criterio.
		 */
		public int getSecondCriteri()
		{
			if (comboSecondCriteris != null)
			{
				try
				{
					Object selected = comboSecondCriteris.getSelectedItem();
					
					if (!(selected instanceof FilterConditionEntry))
					{
						return -1;
					}
					
					FilterConditionEntry condition = (FilterConditionEntry)selected;
					return condition.getCondition();
				}
				catch (ClassCastException e)
				{
					// Item vazio selecionado
					return -1;
				}
			}
			return -1;
		}
		
		/**
		 * Devolve o contenido da 1ra componente com que se compara.
		 * <br>
		 * 
		 * @return value
		 * 		Contenido do primeiro critério.
		 * @return ((BradescoFilterTextField)dada1).getTextValue()
		 * 		Valor do campo de texto.
		 * @return ""
		 * 		Nenhum valor.
		 */
		public String getFirstValueToCompare()
		{
			if (dada1 != null)
			{
				if (dada1 instanceof BradescoFilterTextField)
				{
					return ((BradescoFilterTextField)dada1).getTextValue();
				}
				else if (dada1 instanceof BradescoFilterNumericField)
				{
					return ((BradescoFilterNumericField)dada1).getTextValue();
				}
				else if (dada1 instanceof BradescoFilterAmountField)
				{
					return ((BradescoFilterAmountField)dada1).getTextValue();
				}
				else if (dada1 instanceof BradescoFilterDateField)
				{
					return ((BradescoFilterDateField)dada1).getTextValue();	
				}
				else if (dada1 instanceof BradescoFilterBooleanField)
				{
					BooleanEntry value = (BooleanEntry)((BradescoFilterBooleanField)dada1).getSelectedItem();
					return value.getValue();
				}
				else
				{
					return ((BradescoTextField)dada1).getField().getText();
				}
			}
			
			// A row without value fields compares against "".
			return "";
		}
		
		/**
		 * Devolve la 2ra componente com que se compara.
		 * <br>
		 * 
		 * @return value
		 * 		Contenido do second critério.
		 * @return ((BradescoFilterTextField)dada2).getTextValue()
		 * 		Valor de campo de testo.
		 * @return ""
		 * 		Nenhum valor.
		 */
		public String getSecondValueToCompare()
		{
			
			if (dada2 != null)
			{
				if (dada2 instanceof BradescoFilterTextField)
				{
					return ((BradescoFilterTextField)dada2).getTextValue();
				}
				else if (dada2 instanceof BradescoFilterNumericField)
				{
					return ((BradescoFilterNumericField)dada2).getTextValue();
				}
				else if (dada2 instanceof BradescoFilterAmountField)
				{
					return ((BradescoFilterAmountField)dada2).getTextValue();
				}
				else if (dada2 instanceof BradescoFilterDateField)
				{
					return ((BradescoFilterDateField)dada2).getTextValue();	
				}
				else if (dada2 instanceof BradescoFilterBooleanField)
				{
					BooleanEntry value = (BooleanEntry)((BradescoFilterBooleanField)dada2).getSelectedItem();
					return value.getValue();
				}
				else
				{
					return ((BradescoTextField)dada2).getField().getText();
				}
			}
			
			return "";
		}

	}
	
	/**
     * Remove os ouvintes registrados e libera as listas de componentes.
	 * <br>
	 */
    public void dispose ()
    {
		if (getPanelVisibleCols() != null)
		{
			Component[] comps = getPanelVisibleCols().getComponents();
			
			for(int i =0; i<comps.length; i++)
			{
				Component c = comps[i];
				
				if (c instanceof JCheckBox)
				{
					((JCheckBox)c).removeItemListener(visibleColumnsListener);
				}
			}
		}
		visibleColumnsListener = null;
		removePropertyChangeListener(table.getConfigurationHandler());
		
		// Both orderHandler and the pane's own listener are removed. After this the element lists
		// are null, so the update methods must not run again.
		for (int i=0; i<vOrderElements.size(); i++) 
		{
			OrderValuePane value = (OrderValuePane)vOrderElements.get(i);
			value.combo.removeItemListener(orderHandler);
			value.combo.removeItemListener(value);
		}
		
		vOrderElements.clear();
		vOrderElements = null;
		
		for (int i = 0; i<vFilterElements.size(); i++) 
		{
			FilterValuePane value = (FilterValuePane)vFilterElements.get(i);
			value.comboColumn.removeItemListener(filterHandler);
			value.comboColumn.removeItemListener(value);
		}
		
		vFilterElements.clear();
		vFilterElements = null;
		getButtonRestore().removeActionListener(this);
		getButtonOk().removeActionListener(this);
    }

	/**
	 * Manipula as ações executadas pelo usuário no painél de botões e se produz um evento atribúbil 
	 * a um deles a executa.
	 * <br>
	 */
	public void actionPerformed (ActionEvent e) {
		if (e.getSource() == getButtonOk())	{
			executeOK();
			
			// The dialog is closed after the current event finishes. setDialog must have been
			// called before any button is pressed.
			SwingUtilities.invokeLater(new Runnable() {
				public void run() {
					BradescoConfigureTablePane.this.dialog.closeDialog();
				}
			});
		}
		else 
		if (e.getSource() == getButtonRestore())
		{
			restoreConfigurationTable();
			// After restoring the defaults, the configuration is marked as unmodified.
			setConfigurationModified (false);
			
			SwingUtilities.invokeLater(new Runnable() {
				public void run() {
					BradescoConfigureTablePane.this.dialog.closeDialog();
				}
			});
		}
		else if (e.getSource() == getButtonCancel()) {
			SwingUtilities.invokeLater(new Runnable() {
				public void run() {
					BradescoConfigureTablePane.this.dialog.closeDialog();
				}
			});
		}
		
	}
	
	/**
	 * Ouvinte que atualiza o painel de ordenação.
	 */
	class OrderHandler implements ItemListener {
		/**
		 * Any change in any order combo rebuilds all rows and drops the criteria after the first
		 * empty row.
		 */
		public void itemStateChanged(ItemEvent e) {
			updateOrderPanel (true);
		}
	}

	/**
	 * Ouvinte que atualiza o painel de filtro/pesquisa.
	 */
	class FilterHandler implements ItemListener {
		public void itemStateChanged(ItemEvent e) {
			updateFilterPanel();
		}
	}
	
	/**
	 * Campo que permite adicionar um filtro textual.
	 */
	private class BradescoFilterTextField extends BradescoTextField
	{
		private static final long serialVersionUID = 1L;

		/**
		 * Columna a ser filtrada.
		 */
		private String columnId;
		
		/**
		 * Construtor da classe.
		 * <br>
		 * 
		 * @param newColumnId 
		 * 		Identificador da columna.
		 */
		public BradescoFilterTextField (String newColumnId)
		{
			super();
			setColumnId(newColumnId);
			setMaxLabelChars(0);
			setMaxFieldChars(20);
			setTextPosition(Constants.RIGHT);
			setStretched(Constants.FALSE);
		}
		
		/**
		 * Atribui o identificador da coluna onde se filtra
		 * <br>
		 * 
		 * @param value
		 * 		Identificador da coluna.
		 */
		public void setColumnId (String value) { columnId = value; }
		/**
		 * Devolve cual é o identificador da coluna conde se filtra
		 * <br>
		 * 
		 * @return columnId
		 * 		Campo de colunas.
		 */
		public String getColumnId () { return columnId; }
	}

	/**
	 * Cria o componente filtrador numérico. 
	 */
	private class BradescoFilterNumericField extends BradescoNumericField
	{
		private static final long serialVersionUID = 1L;

		/**
		 * Contructor
		 * <br>
		 */
		public BradescoFilterNumericField ()
		{
			super();
			setMaxLabelChars(0);
			setMaxFieldDigits(10);
			setTextPosition(Constants.RIGHT);
			setStretched(Constants.FALSE);
		}
	}
	
	/**
	 * Cria o componente filtraodor de quantidades
	 */
	private class BradescoFilterAmountField extends BradescoAmountField
	{
		private static final long serialVersionUID = 1L;

		/**
		 * Constructor da classe.
		 * <br>
		 */
		public BradescoFilterAmountField () 
		{
			super();
			setMaxLabelChars(0);
			setMaxFieldDigits(10);
			setTextPosition(Constants.RIGHT);
			setStretched(Constants.FALSE);
		}
	}
	
	/**
	 * Cria o componente filtraodor de data
	 */
	class BradescoFilterDateField extends BradescoDateField 
	{
		private static final long serialVersionUID = 1L;
		
		/**
			 * Constructor da classe 
			 * <br>
			 *
			 */
			public BradescoFilterDateField () 
			{
				super();
				setMaxLabelChars(0);
				setShowCalendar(Constants.TRUE);
				setTextPosition(Constants.RIGHT);
				setStretched(Constants.FALSE);
			}
	}
	
	/**
	 * Cria o componente filtrador de hora
	 */
	class BradescoFilterTimeField extends BradescoTimeField 
	{
		private static final long serialVersionUID = 1L;
		
		/**
			 * Constructor da classe 
			 * <br>
			 *
			 */
			public BradescoFilterTimeField () 
			{
				super();
				setMaxLabelChars(0);
				setTextPosition(Constants.RIGHT);
				setStretched(Constants.FALSE);
			}
	}
	
	/**
	 * Cria o comonente filtrador de valores boleanos.
	 */
	private class BradescoFilterBooleanField extends JComboBox
	{
		private static final long serialVersionUID = 1L;

		/**
		 * Contructor
		 * <br>
		 */
		public BradescoFilterBooleanField()
		{
			super();
			addItem(new BooleanEntry("true"));
			addItem(new BooleanEntry("false"));
		}
	}
	
	/**
	 * INCLUI OU RETIRA UM ITEM DE UMA COLUNA.
	 */
	private class BradescoActionCheckBoxVisible implements ItemListener 
	{
		/**
		 * Constructor
		 * <br>
		 */
		public BradescoActionCheckBoxVisible()
		{
		}
		
		public void itemStateChanged (ItemEvent e) 
		{
			boolean state = e.getStateChange() == ItemEvent.SELECTED;
			// The map is updated first because the order and filter lists are rebuilt from it.
			currentStateVisible.put(((Component)e.getSource()).getName(), new Boolean(state));
			
			updateOrderPanel(false);
			updateOrderPanel(false);

			if (state) 
			{
				// Re-checking puts the column back into every filter combo at its original
				// relative position, if it is filtrable.
				addContentComboBoxes(((Component)e.getSource()).getName());
			} 
			else 
			{
				// Unchecking a column that some filter row uses asks for confirmation. Yes removes
				// it from every filter combo and resets those rows.
				if (existFilter(((Component)e.getSource()).getName()) == true)
				{
					int option = JOptionPane.showConfirmDialog((Component)
										e.getSource(),"A coluna tem filtros " +
										"associados, se deseja , se continua" +
										"\n serão removidos. ¿Deseja continuar?",
										"Warning",JOptionPane.YES_NO_OPTION,
										JOptionPane.WARNING_MESSAGE);
					
					if (option == JOptionPane.YES_OPTION)
					{
						removeContentComboBoxes(((Component)e.getSource()).getName());
						updateFilterPanel();
					}
					else
					{
						//Devolve o estado anterior.
						((JCheckBox)e.getSource()).removeItemListener(this);
						((JCheckBox)e.getSource()).setSelected(true);
						currentStateVisible.put(((Component)e.getSource()).getName(), new Boolean(true));
						((JCheckBox)e.getSource()).addItemListener(this);
						updateOrderPanel (false);
					}
				}
				else
				{
					removeContentComboBoxes(((Component)e.getSource()).getName());
					updateFilterPanel();	
				}
			}
		}
	}
}
