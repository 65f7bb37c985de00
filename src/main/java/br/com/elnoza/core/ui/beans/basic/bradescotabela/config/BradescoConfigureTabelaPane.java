/*
 * Builds the Swing panel that configures a table in three areas: which columns are visible
 * (checkboxes), up to ten sort criteria (a column combo plus ASC/DES radios per row), and filter
 * criteria (a column combo, two condition combos with value fields, and an AND/OR choice per row).
 * The constructor gathers three-part column vectors through TabelaConfigureUtils, adds the frozen
 * table's columns when one exists, and then runs jbInit. Each area is built lazily by its getter.
 * The order and filter areas read currentStateVisible, which the visible area fills, so columns
 * hidden there are dropped from their combos. Checkbox and combo listeners keep the three areas in
 * step. The OK button copies the widgets into the table, fires "FilColumns", "VisColumns" and
 * "OrderColumns" property changes, may persist XML, and then closes the dialog.
 */
package br.com.elnoza.core.ui.beans.basic.bradescotabela.config;

import br.com.elnoza.core.aq.service.ILogManager;
import br.com.elnoza.core.serviceImpl.ServiceProvider;
import br.com.elnoza.core.ui.beans.basic.BradescoAmountField;
import br.com.elnoza.core.ui.beans.basic.BradescoDateField;
import br.com.elnoza.core.ui.beans.basic.BradescoNumericField;
import br.com.elnoza.core.ui.beans.basic.BradescoTextField;
import br.com.elnoza.core.ui.beans.basic.BradescoTimeField;
import br.com.elnoza.core.ui.beans.basic.bradescotabela.BradescoTabela;
import br.com.elnoza.core.ui.beans.basic.bradescotabela.ColumnConfigBean;
import br.com.elnoza.core.ui.beans.basic.bradescotabela.filter.DefaultFilterColumnTabela;
import br.com.elnoza.core.ui.beans.basic.bradescotabela.filter.DefaultFilterConditionTabela;
import br.com.elnoza.core.ui.beans.basic.bradescotabela.filter.FilterManagerTabela;
import br.com.elnoza.core.ui.beans.basic.bradescotabela.order.DefaultOrderCriteriTabela;
import br.com.elnoza.core.ui.beans.basic.bradescotabela.order.IDefaultOrderCriteriTabela;
import br.com.elnoza.core.ui.beans.basic.bradescotabela.sorter.CriterioOrdenacao;
import br.com.elnoza.core.ui.beans.laf.BradescoComboBoxUI;
import br.com.elnoza.core.ui.beans.table.filter.DefaultFilterManager;

import java.awt.Color;
import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.ButtonGroup;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.ScrollPaneConstants;
import javax.swing.SwingUtilities;
import javax.swing.border.TitledBorder;
import javax.swing.plaf.basic.BasicComboPopup;
import javax.swing.plaf.basic.ComboPopup;

public class BradescoConfigureTabelaPane extends JPanel implements ActionListener {

	private static final long serialVersionUID = 1L;

	/**
	 * The table being configured; it supplies the column beans, filter manager, sorter, current
	 * sort criteria and persistence flags.
	 */
	private BradescoTabela table;

	/**
	 * Three parallel vectors read by fillVisiblePanel: index 0 holds column ids, index 1 titles
	 * and index 2 Boolean visibility flags.
	 */
	private Vector                vVisibleCols    = null; //Colunas que podem ter a visibilidade alterada

	private Vector                vFixedVisibleCols    = null; //Colunas congeladas que podem ter a visibilidade alterada
	
    /**
     * Three parallel vectors whose index 0 holds column names and index 1 titles.
     * createPanelOrderCols inserts the frozen table's columns at the front of this same instance,
     * so getvOrderCols returns the enlarged lists after the order area is built.
     */
    private Vector                vOrderCols      = null; //Colunas que podem ser ordenadas

    private Vector                vFixedOrderCols      = null; //Colunas congeladas que podem ser ordenadas
    
    /**
     * Three parallel vectors holding column ids, titles and renderer names. fillFilterPanel reads
     * them, and so does FilterValuePane.setColumn when it looks up a stored column by id.
     */
    private Vector                vFilterCols     = null; //Colunas que podem ser filtradas

    private Vector                vFixedFilterCols     = null; //Colunas congeladas que podem ser filtradas
    
    /**
     * executeOK copies this vector before appending new filter columns, so the "FilColumns" event
     * carries both the earlier and the new contents.
     */
    private Vector                vConfigFilterCols     = new Vector (); //Configuracoes de filtro das colunas
    
    //JPanel do componente jlist que ira conter os paineis das confcoluna
	private JPanel                panelConfVisibleCols  = null;
	//Componentes que iram compor o painel de colunas visiveis
	private JPanel                panelVisibleCols;
	//JPanel do componente jlist que ira conter os paineis das confcoluna
	private JPanel                panelConfOrderCols    = null;
	//Componentes que iram compor o painel de colunas ordenaveis
	private JPanel                panelOrderCols;
	//JPanel do componente jlist que ira conter os paineis das confcoluna
	private JPanel                panelConfFilterCols   = null;
	//Componentes que iram compor o painel de colunas filtraveis
	private JPanel                panelFilterCols;
	

	//Paineis com os combos utilizados nas operacoes de ordenacao
	private Vector                vOrderElements    = new Vector ();

	//Paineis com os combos utilizados nas operacoes de filtro
	private Vector                vFilterElements   = new Vector ();

	//Listener para Componentes de colunas visiveis
	private BradescoActionCheckBoxVisible visibleColumnsListener = new BradescoActionCheckBoxVisible ();
	//Componente que contem objetos do tipo botao para funcionalidades que
	//apliquem as configuracoes atual
	private JPanel                panelButtons;


	private JButton               buttonOK;

	private JButton               buttonCancel;

	private JButton               buttonRestore;

	//Vetor utilizado para possibilitar o retorno dos valores
	//previamente configurados para ordenacao na interface
	//contem vetores com nome, id e tipo de ordenacao de cada coluna
	private Vector                vNameColumnsOrdered       = new Vector ();

	//Vetor utilizado para possibilitar o retorno dos valores
	//previamente configurados para filtros na interface
	//contem os vetores de nomes, titulos e renderers das colunas filtraveis
	private Vector                vNameColumnsFiltrables       = new Vector ();

	//Manipulador de eventos de selecao para operacoes de ordenacao
	private OrderHandler          orderHandler      = new OrderHandler ();

	//Manipulador de eventos de selecao para operacoes de filtro
	private FilterHandler         filterHandler     = new FilterHandler ();

	//Map contendo o estado atualmente configurado de cada coluna
	private HashMap <ColumnConfigBean, Boolean> currentStateVisible = new HashMap <ColumnConfigBean, Boolean> ();

	//Limite superior de configuracoes para ordenacao
	private static final int      MAX_CRITERIOS     = 10;

	/**
	 * Assigned through setDialog. Every button branch in actionPerformed closes this dialog, so it
	 * must be set before any button is pressed.
	 */
	private BradescoConfigurationDialogTabela dialog            = null;
	
	//Map contendo colunas congeladas no caso de nova tabela
	private HashMap <Integer, ColumnConfigBean> hFixedColumnConfig = null;

	//Armazena os ids e valores das colunas visiveis
	private Vector visibleColumnsList = null;
	/**
	 * Maps a column's position in the visibility vectors to its state, only for frozen columns
	 * that get no on-screen checkbox. executeOK uses it to put those values back among the
	 * checkbox values.
	 */
	private HashMap <Integer, Boolean> visibleColumnsMap = null;
	
	/**
	 * Helper that receives this pane. It extracts column vectors, resolves column indexes,
	 * supplies the button layout and performs jbInit.
	 */
	private TabelaConfigureUtils tabelaConfigUtils;

	/**
	 * Static factory; it does exactly what the constructor does with the same arguments.
	 */
	public static BradescoConfigureTabelaPane open (BradescoTabela table, HashMap <Integer, ColumnConfigBean> hColumnConfig)
	{
		return new BradescoConfigureTabelaPane (table, hColumnConfig);
	}

	/**
	 * Cria o painel de configuracao da tabela
	 */
	public BradescoConfigureTabelaPane (BradescoTabela newTable, HashMap <Integer, ColumnConfigBean> hColumnConfig)
	{

		// Created first because every later step in the constructor, and getColumnsConfig, calls
		// it.
		tabelaConfigUtils = new TabelaConfigureUtils(this);
		try
		{

			// The table must be set before the column queries below, because
			// getColunsAllowOrdenation takes getTable() and getColumnsConfig reads the frozen
			// table from it.
			setTable (newTable);

			vVisibleCols = tabelaConfigUtils.getColunsChangeVisibility (hColumnConfig);
			
			vOrderCols = tabelaConfigUtils.getColunsAllowOrdenation (hColumnConfig, getTable ());

			vFilterCols = tabelaConfigUtils.getColunsAllowFilter (hColumnConfig);			
			
			// Runs after the main vectors exist, so the frozen column vectors are ready before
			// jbInit builds the areas that read them.
			getColumnsConfig ();
			
			tabelaConfigUtils.jbInit ();

		}
		catch (Exception e)
		{
			// Any failure during construction is only logged. The pane is still returned, possibly
			// with some column vectors left null.
			ServiceProvider.getInstance ()
			.getLogManager ()
			.write (this, 1, "Erro no construtor da classe BradescoConfigureTabelaPane", e);
		}
	}


	//Obtem os dados da tabela congelada
	public void getColumnsConfig ()
	{
		// Without a frozen table every vFixed vector stays null. The code that reads them first
		// checks isFixedTable and getTabelaCongelada.
		if(table.getTabelaCongelada() != null)
		{
			hFixedColumnConfig = new HashMap<Integer, ColumnConfigBean>();
			
			try
        	{
				
                int size = table.getTabelaCongelada().getColumnModel().getColumnCount();
                
                for (int i = 0; i < size; i++)
                {
                    ColumnConfigBean column = table.getTabelaCongelada().getColumn (i);
                    // If two frozen columns resolve to the same index, the later one replaces the
                    // earlier in the map.
                    int indice = tabelaConfigUtils.getIndexColumnById(column.getColumnDataId());
                    hFixedColumnConfig.put(indice, column);
                }
        	}
        	catch (Exception excep)
        	{
                // A failure while walking the frozen columns is logged at DEBUG level. The fixed
                // vectors below are still derived from whatever entries were stored before the
                // failure.
                ServiceProvider.getInstance()
                .getLogManager()
                .write(
                    getClass(),
                    ILogManager.DEBUG,
                    "Erro ao obter as colunas que podem ter a visibilidade alterada.", excep);
        	}      
			
			vFixedVisibleCols = tabelaConfigUtils.getColunsChangeVisibility (hFixedColumnConfig);
	
			vFixedOrderCols = tabelaConfigUtils.getColunsAllowOrdenation (hFixedColumnConfig, table);
	
			vFixedFilterCols = tabelaConfigUtils.getColunsAllowFilter (hFixedColumnConfig);		
		}
	}


	public void setDialog (BradescoConfigurationDialogTabela dlg)
	{
		dialog = dlg;
	}


	JPanel getPanelVisible ()
	{
		// Built once. createPanelColVis assigns panelConfVisibleCols before fillVisiblePanel calls
		// this getter again, so that inner call returns the new panel and does not rebuild it.
		if (panelConfVisibleCols == null)
		{
			createPanelColVis (vVisibleCols, table.getAllowVisibilityCell ());
		}
		return panelConfVisibleCols;
	}


	JPanel getPanelOrder ()
	{
		if (panelConfOrderCols == null)
		{
			// The order rows are editable only when the table's change-columns flag equals 1.
			// Otherwise every row is drawn disabled and none is tracked in vOrderElements.
			createPanelOrderCols (vOrderCols, MAX_CRITERIOS, table.getChangeColumns () == 1);
		}
		return panelConfOrderCols;
	}


	JPanel getPanelFilter ()
	{
		if (panelConfFilterCols == null)
		{
			// Rows are prefilled from the table's stored filter configuration. The row count comes
			// from the filter manager, and rows are editable only when the table's
			// activate-filters flag equals 1.
			createPanelFilterCols (table.getVConfigColumnFilter (), table.getFilterManager ().getMaxCriteris (), table
					.getActivateFilters () == 1);
		}
		return panelConfFilterCols;
	}


	JButton getButtonOk ()
	{
		if (buttonOK == null)
		{
			buttonOK = new JButton ("OK");
			buttonOK.setSize (80, 21);
			// The preferred size is copied from the explicit size so that a layout manager keeps
			// the button at 80 by 21 pixels.
			buttonOK.setPreferredSize (buttonOK.getSize ());
		}
		return buttonOK;
	}


	JButton getButtonCancel ()
	{
		if (buttonCancel == null)
		{
			buttonCancel = new JButton ("Cancel");
			buttonCancel.setSize (80, 21);
			buttonCancel.setPreferredSize (buttonCancel.getSize ());
		}
		return buttonCancel;
	}


	JButton getButtonRestore ()
	{
		if (buttonRestore == null)
		{
			buttonRestore = new JButton ("Restaurar");
			buttonRestore.setSize (100, 21);
			buttonRestore.setPreferredSize (buttonRestore.getSize ());
		}
		return buttonRestore;
	}


	private JPanel getPanelVisibleCols ()
	{
		if (panelVisibleCols == null)
		{
			panelVisibleCols = new JPanel ();
			// A null layout means each child's setBounds decides its position. fillVisiblePanel
			// clears this field first, so every fill starts on a fresh panel.
			panelVisibleCols.setLayout (null);
		}
		return panelVisibleCols;
	}


	private JPanel getPanelOrderCols ()
	{
		if (panelOrderCols == null)
		{
		    panelOrderCols          = new JPanel ();
			// These bounds are overwritten by fillOrderPanel, which sizes the panel to fit its
			// rows.
			panelOrderCols.setBounds (5, 50, 455, 150);
			panelOrderCols.setLayout (null);

		}
		return panelOrderCols;
	}


	private JPanel getPanelFilterCols ()
	{
		if (panelFilterCols == null)
		{
		    panelFilterCols         = new JPanel ();
			panelFilterCols.setLayout (null);
		}
		return panelFilterCols;
	}
	

	JPanel getPanelButtons ()
	{
		if (panelButtons == null)
		{
		    panelButtons            = new JPanel ();
			panelButtons.setName ("JPanelButtons");
			// Buttons are added left to right as Cancel, an empty horizontal box used as a spacer,
			// Restore and OK.
			panelButtons.setLayout(tabelaConfigUtils.getJPanelButtonsFlowLayout());
			panelButtons.setBounds (0, 350, 600, 21);
			panelButtons.add (getButtonCancel (), null);
			panelButtons.add (Box.createHorizontalBox (), null);
			panelButtons.add (getButtonRestore (), null);
			panelButtons.add (getButtonOk (), null);
		}
		return panelButtons;
	}


	private void restoreConfigurationTable ()
	{
		// Delegates the reset to the table's configuration handler. When the persistence flag is 1
		// it also deletes the stored XML, so no saved configuration remains.
		getTable ().getConfigurationHandler ().restoreConfigurationTable ();
		if (getTable ().getPersistConfiguration () == 1)
		{
			BradescoTabelaXMLConfig bradescoTabelaXMLConfig = new BradescoTabelaXMLConfig (getTable ());
			bradescoTabelaXMLConfig.removeXML ();
		}
	}


	private void setConfigurationModified (boolean modified)
	{
	}


	private void executeOK ()
	{
	    //Seta as configuracoes de filtros
	    Vector vOldConfigFilterCols = new Vector(vConfigFilterCols);
	    // The same filter manager instance is later handed to the row sorter, after the table has
	    // received the new filter column vector.
	    FilterManagerTabela filter = getTable ().getFilterManager ();
	    
	    for (int i = 0; i < vFilterElements.size (); i++)
	    {
	        FilterValuePane value = (FilterValuePane) vFilterElements.get (i);
	        // The blank first item of a filter column combo is the String "", not a ColumnEntry,
	        // so rows left blank are skipped here.
	        if (value.getColumnSelected () != null && (value.getColumnSelected () instanceof ColumnEntry))
	        {
	            // The entry's name, which is the column id, is used both as the constructor
	            // argument and as the id to filter. The title shown in the combo is not used.
	            DefaultFilterColumnTabela filterColumn = new DefaultFilterColumnTabela (
	                    ((ColumnEntry) value.getColumnSelected ()).getName ());
	            //Seta o tipo de conjuncao que existe entre os filtros de uma coluna
	            filterColumn.setTypeConjunction (value.getTypeConjuntion ());
	            //Seta o identificador da coluna que se deseja filtrar
	            filterColumn.setIdColumn (((ColumnEntry) value.getColumnSelected ()).getName ());

	            DefaultFilterConditionTabela firstCondition = new DefaultFilterConditionTabela ();
	            //Seta o criteri primeiro definido
	            firstCondition.setCriteria (value.getFirstCriteri ());
	            //Define o valor a ser comparado como parte do criteri de filtragem
	            firstCondition.setDataToCompare (value.getFirstValueToCompare ());
	            //Armazena o criteri de filtro primeiro na estrutura de filtros condicionais
	            filterColumn.setConditionAt (0, firstCondition);
	            // getSecondCriteri returns -1 while the second condition combo shows its blank
	            // item, so in that case only condition 0 is stored.
	            if (value.getSecondCriteri () != -1)
	            {
	                DefaultFilterConditionTabela secondCondition = new DefaultFilterConditionTabela ();
	                //Seta o criteri segundo definido
	                secondCondition.setCriteria (value.getSecondCriteri ());
	                //Define o valor a ser comparado como parte do criteri de filtragem
	                secondCondition.setDataToCompare (value.getSecondValueToCompare ());
	                //Armazena o criteri de filtro segundo na estrutura de filtros condicionais
	                filterColumn.setConditionAt (1, secondCondition);
	            }
	            //Seta a estrutura de filtros de colunas que sera armazenada na tabela para aplicar as configuracoes
	            vConfigFilterCols.add (filterColumn);
	        }
	    }

	    // The table receives this same vector instance, not a copy.
	    getTable ().setVConfigColumnFilter (vConfigFilterCols);
	    
	    getTable ().getSorterRowTabela ().setRowFilter (filter);

        // PropertyChangeSupport skips the event when the old and new values are equal and
        // non-null. If no row produced a filter column, the two vectors hold the same elements and
        // no event fires.
        firePropertyChange ("FilColumns",vOldConfigFilterCols, vConfigFilterCols);
	    
	    // The focus request is queued so that it runs after the current button event has finished.
	    SwingUtilities.invokeLater (new Runnable ()
	    {
	        public void run ()
	        {
	            BradescoConfigureTabelaPane.this.grabFocus ();
	        }
	    });

	    
	    //Seta as configuracoes de visibilidade, considerando as colunas congeladas
	    Vector vNewVis = new Vector ();
		// Ids of every visibility-changeable column, in the same order as visibleColumnsList,
		// whether or not the column has a checkbox on screen.
		Vector vNames = (Vector) vVisibleCols.get (0);
		
		Vector vValues = new Vector ();
		
		// Only the displayed checkboxes, in the order they were added. This holds because
		// fillVisiblePanel adds nothing else to this panel.
		Component cols[] = getPanelVisibleCols ().getComponents ();
		int k = 0;
		
		// This merges the stored frozen states with the checkbox states by position. Example: for
		// columns A, B and C where B has no checkbox, i=0 reads cols[0] (A), i=1 reads the map and
		// i=2 reads cols[1] (C). k advances only when a checkbox is read.
		for(int i = 0; i < ((Vector)visibleColumnsList.get(1)).size(); i++)
		{
			if(visibleColumnsMap.containsKey(i))
				vValues.add(visibleColumnsMap.get(i));
			else
			{
				JCheckBox ch = (JCheckBox) cols[k];
				vValues.add (new Boolean (ch.isSelected ()));
				k++;
			}
		}

	    vNewVis.add (vNames);
	    vNewVis.add (vValues);

	    // The old value is the state captured when the panel was built. If no box changed, both
	    // sides are equal and the event is suppressed.
	    this.firePropertyChange ("VisColumns", visibleColumnsList, vNewVis);
	    
	    //Seta as configuracoes de ordenacao
	    if (getTable ().getLstCriteriosOrdenacao ().size() > 0)
	    {
	        // Empties the table's live criteria list so that it contains only the rows read below.
	        while (getTable ().getLstCriteriosOrdenacao ().size() > 0)
	            getTable ().getLstCriteriosOrdenacao ().remove(0);
	    }
	    
	    Vector vNewOrder = new Vector ();
	    for (int i = 0; i < vOrderElements.size (); i++)
	    {
	        OrderValuePane value = (OrderValuePane) vOrderElements.get (i);
	        if (value.getColumnsSelected () != null && (value.getColumnsSelected () instanceof ColumnEntry))
	        {
                // The entry's title is used as the criterion id and its name as the criterion
                // name. The blank entry has an empty title, so untouched rows are skipped.
                String id = ((ColumnEntry) value.getColumnsSelected()).getTitle();
                String nome = ((ColumnEntry) value.getColumnsSelected()).getName();
	            if (id == null || id.compareTo ("") == 0)
	                continue;
	            DefaultOrderCriteriTabela defaultCriteri = new DefaultOrderCriteriTabela (id, nome, value.getOrderType ());
	            vNewOrder.add (defaultCriteri);                
	            // The table's own criterion copies the order type, id and name from the criterion
	            // just built, and is appended in row order.
	            CriterioOrdenacao criterioOrdenacao = new CriterioOrdenacao();
	            criterioOrdenacao.setOrdem(defaultCriteri.getTypeOrder());
	            criterioOrdenacao.setId(defaultCriteri.getIdColumn());
                criterioOrdenacao.setNome(defaultCriteri.getNameColumn());	                
	            getTable ().getLstCriteriosOrdenacao ().add(criterioOrdenacao);
		    }
	    }
	    // Listeners receive the ordenable-column vector as the old value and the list of new
	    // criteria as the new value.
	    firePropertyChange ("OrderColumns", vOrderCols, vNewOrder);
	    //Grava as configs no xml
	    if (getTable ().getPersistConfiguration () == 1)
	    {
	    	BradescoTabelaXMLConfig bradescoTabelaXMLConfig = new BradescoTabelaXMLConfig (getTable ());
			// The XML stores the visibility ids and values gathered above, including the states of
			// frozen columns without checkboxes.
			bradescoTabelaXMLConfig.createXML (vNames, vValues);
	    }

	}

	
	private void createPanelColVis (Vector data, int enabled)
	{

		panelConfVisibleCols = new JPanel ();
		TitledBorder b = BorderFactory.createTitledBorder (null, "Colunas vis\u00edveis", TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, null, Color.black);
		panelConfVisibleCols.setBorder (b);
		panelConfVisibleCols.setLocation (10, 20);
		// Null layout with fixed location 10,20 and size 200 by 150, so the panel's place depends
		// on the parent also using absolute positioning.
		panelConfVisibleCols.setLayout (null);
		panelConfVisibleCols.setSize (200, 150);

		fillVisiblePanel (data, enabled);
	}

	
	private void fillVisiblePanel (Vector data, int enabled)
	{
		this.panelVisibleCols = null;
		// Unless data has exactly three parts, no checkboxes are made and visibleColumnsList stays
		// unset, but an empty scroll pane is still added below.
		if (data != null && data.size () == 3)
		{
			JCheckBox ch = null;
			// posY is the vertical offset. Rows are 15 px tall starting at 5, so the third
			// checkbox sits at 35.
			int posY = 5;

			Vector vNames = (Vector) data.get (0);
			Vector vTitles = (Vector) data.get (1);
			Vector vVis = (Vector) data.get (2);
			
			//Inicializa o vetor com dados das colunas visiveis
			visibleColumnsList = new Vector();
			Vector valueList = new Vector();
			Vector idList = new Vector();
			
			visibleColumnsMap = new HashMap<Integer, Boolean>();

			for (int i = 0; i < vNames.size (); i++)
			{
				ch = null;
				
				//Colunas congeladas nao sao exibidas no painel, apenas guardam seu estado
				if(getTable().isFixedTable() && getTable ().getTabelaCongelada() != null && 
						(((Boolean)vVis.get(i)).booleanValue() == false) && (getTable ().getSetBasicTable ().contains((String)vNames.get(i)) == false))
				{
					// This checkbox is never added to the panel and never gets the listener; it
					// only carries state. Its title, state and name come from vFixedVisibleCols at
					// the same index i, so those vectors must line up with data's vectors and be
					// at least as long.
					ch = new JCheckBox ((String)((Vector)vFixedVisibleCols.get(1)).get(i), ((Boolean)((Vector)vFixedVisibleCols.get(2)).get(i)).booleanValue());
					
					ch.setOpaque (false);
					
					ch.setEnabled (enabled == 1);
					
					ch.setName ((String)((Vector)vFixedVisibleCols.get(0)).get(i));
									
					ColumnConfigBean column = getTable ().getColumn(ch.getName ());
					// Recorded under the table's column bean. The order and filter areas look up
					// visibility through this map.
					currentStateVisible.put (column, ch.isSelected ());

					valueList.add(Boolean.valueOf(ch.isSelected()));
					
					idList.add((String)((Vector)vFixedVisibleCols.get(0)).get(i));
					
					// Stores the position i so executeOK can place this value back in its original
					// slot.
					visibleColumnsMap.put(i, ch.isSelected());
				}
				else
				{
					// Displayed columns take their title and initial state from data. The checkbox
					// name holds the column id, which the listener uses to find the column.
					ch = new JCheckBox ((String) vTitles.get (i), ((Boolean) vVis.get (i)).booleanValue ());
					 
					ch.setOpaque (false);
					
					ch.setEnabled (enabled == 1);
					
					ch.setName ((String) vNames.get (i));
													
					ColumnConfigBean column = getTable ().getColumn(ch.getName ());
					currentStateVisible.put (column, ch.isSelected ());
					
					valueList.add(Boolean.valueOf(ch.isSelected()));				

					idList.add((String)vNames.get (i));					
					
					// The panel height is posY + 5, leaving a 5 px margin below the last row;
					// three rows give a height of 55.
					ch.setBounds (5, posY, 185, 15);
					posY += 15;
					// The shared listener is attached only to displayed boxes, so only
					// user-visible changes update the order and filter areas.
					ch.addItemListener (visibleColumnsListener);
					
					getPanelVisibleCols ().setBounds (0, 0, 190, posY + 5);
					// The preferred size mirrors the grown bounds so that the scroll pane scrolls
					// over the full list of rows.
					getPanelVisibleCols ().setPreferredSize (this.getPanelVisibleCols ().getSize ());
					getPanelVisibleCols ().add (ch, null);
				}
			}
			
			visibleColumnsList.add(idList);
			visibleColumnsList.add(valueList);
		}
		
        JScrollPane pane = new JScrollPane (getPanelVisibleCols ());
        // The content panel is 190 wide inside a 190-wide viewport, so only vertical scrolling is
        // allowed.
        pane.setHorizontalScrollBarPolicy (ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
        pane.setBounds (5, 15, 190, 125);
	    getPanelVisible ().add (pane, null);
        
	}

	
	/**
	 * The method responsable to create the panel with order components
	 * 
	 * @param data contains the order definitions
	 * @param maxCriteris contains the number of criteris posibilities
	 * @param enabled indicate if order panel is enable or not
	 */
	private void createPanelOrderCols (Vector data, int maxCriteris, boolean enabled)
	{

		// Placed at 210,20 with size 380 by 150, to the right of the visibility area in the
		// absolute layout.
		panelConfOrderCols = new JPanel ();
		panelConfOrderCols.setLayout (null);
		TitledBorder b = BorderFactory.createTitledBorder (null, "Colunas orden\u00e1veis", TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, null, Color.black);
		panelConfOrderCols.setBorder (b);
		panelConfOrderCols.setLocation (210, 20);
		panelConfOrderCols.setSize (380, 150);

		//Se existir tabela congelada, suas colunas entram no inicio da lista
		if(getTable().isFixedTable() && getTable ().getTabelaCongelada() != null)
		{
			// These casts assume vFixedOrderCols exists. The enclosing check guarantees a frozen
			// table, and getColumnsConfig builds the vector in that case.
			Vector<String> nameFixedList = (Vector) vFixedOrderCols.get(0);
			Vector<String> idFixedList = (Vector) vFixedOrderCols.get(1);
			Vector<Boolean> selectFixedList = (Vector) vFixedOrderCols.get(2);
			
			// Inserting at index 0 from the last element back to the first keeps the frozen order.
			// Example: frozen [F1, F2] and data [A, B] give [F2, A, B] and then [F1, F2, A, B].
			// The same is done for the other two parts.
			for(int i = nameFixedList.size() - 1; i >= 0 ; i--)
			{
				((Vector) data.get (0)).add(0, nameFixedList.get(i));
			}
			for(int i = idFixedList.size() - 1; i >= 0 ; i--)
			{
				((Vector) data.get (1)).add(0, idFixedList.get(i));
			}
			for(int i = selectFixedList.size() - 1; i >= 0 ; i--)
			{
				((Vector) data.get (2)).add(0, selectFixedList.get(i));
			}
		}
		
		// data is vOrderCols itself, so the insertions above change that field. This happens once,
		// because getPanelOrder builds the area only once.
		fillOrderPanel (data, maxCriteris, enabled);
	}

	
	private void fillOrderPanel (Vector data, int maxCriteris, boolean enabled)
	{
		int posY = 0;
		panelOrderCols = null;
		if (data != null && data.size () == 3)
		{
			Vector vColumnEntries = new Vector ();

			Vector vNames = (Vector) data.get (0);
			Vector vTitles = (Vector) data.get (1);

			for (int i = 0; i < vNames.size (); i++)
			{
				// Combo entries pair each column name with its title. ColumnEntry equality
				// compares names only, so a probe with any title still finds the entry.
				ColumnEntry columnEntry = new ColumnEntry ((String) vNames.get (i), (String) vTitles.get (i));
				vColumnEntries.add (columnEntry);			
				
				//Carrega as configuracoes do criteri de ordenacao atual
				if (getTable ().getLstCriteriosOrdenacao () != null && (i < getTable ().getLstCriteriosOrdenacao ().size()))
				{
		            // Copies the table's i-th current criterion as [name, id, order]. This is done
		            // inside the column loop, so at most one criterion per column is copied.
		            CriterioOrdenacao criterio = getTable ().getLstCriteriosOrdenacao ().get(i);
		            Vector vetColuna = new Vector();
		            vetColuna.add(criterio.getNome());
		            vetColuna.add(criterio.getId());
		            vetColuna.add(criterio.getOrdem());
		            vNameColumnsOrdered.add(vetColuna);
		        } 
			}
			// One row per possible criterion; getPanelOrder passes MAX_CRITERIOS, which gives ten
			// rows.
			for (int i = 0; i < maxCriteris; i++)
			{
				OrderValuePane orderValue = new OrderValuePane (i + 1);
				if (enabled)
				{
					orderValue.loadCombo (vColumnEntries);
					// Rows matching an existing criterion are preselected. setColumn(String)
					// matches by name only, and the stored order type is parsed from its text
					// form.
					if (vNameColumnsOrdered != null && (i < vNameColumnsOrdered.size ()))
					{
					    Vector vetColuna = (Vector) vNameColumnsOrdered.get(i);
					    orderValue.setColumn(vetColuna.get(0).toString());
					    orderValue.setOrder(Integer.parseInt(vetColuna.get(2).toString()));
					    // Attached here only for prefilled rows. updateOrderPanel then removes it
					    // from every tracked row and adds it back once, so every enabled row ends
					    // up with exactly one copy.
					    orderValue.combo.addItemListener (orderHandler);
					}
					vOrderElements.add (orderValue);
				}
				else
				{
					// Disabled rows are shown but left out of vOrderElements, so executeOK and
					// updateOrderPanel never read them.
					orderValue.enableComboBox (false);
					orderValue.enableRadionButtons (false);
				}

				// Rows are 25 pixels tall and stacked. Ten rows leave posY at 250, so the panel
				// gets a height of 255.
				orderValue.setBounds (0, posY, 445, 25);

				getPanelOrderCols ().add (orderValue);
				posY += 25;
			}
			
			getPanelOrderCols ().setBounds (0, 0, 445, posY + 5);
			getPanelOrderCols ().setPreferredSize (this.getPanelOrderCols ().getSize ());
			
			// Called with true so that rows after the first blank row are cleared when the panel
			// is first shown.
			updateOrderPanel (true);
		}
		
        JScrollPane pane = new JScrollPane (getPanelOrderCols ());
        pane.setHorizontalScrollBarPolicy (ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
        pane.setBounds (5, 15, 370, 125);
		getPanelOrder ().add (pane, null);
	}


	/**
	 * The method responsable to update the panel with order components
     *
     */
	private void updateOrderPanel (boolean removeNextWhenRemove)
	{
		// Only the first row that has no criterion stays enabled; rows after it are disabled.
		// Example: with two criteria in ten rows, rows 0 and 1 are filled, row 2 is enabled and
		// empty, and rows 3 to 9 are disabled.
		boolean nextEnabled = true;
		
		Vector <Vector> allColumnsOrdenablesVisibles = new Vector<Vector> (3);
		
		Vector <String> vetName = new Vector <String> ();
		
		Vector <String> vetTitle = new Vector <String> ();
		
		Vector <String> vetOrdenable = new Vector <String> ();
		
		// Reads the ordenable columns, including any frozen ones inserted at the front, and keeps
		// those that are currently visible.
		int tamVetIdColunas = ((Vector) getvOrderCols ().get (0)).size ();
		
		for (int i = 0; i < tamVetIdColunas; i++)
		{
			String strIdColuna = ((Vector) getvOrderCols ().get (0)).get (i).toString ();
			
			ColumnConfigBean columnConfig = getTable ().getColumn (strIdColuna);
			
			if (getCurrentStateVisible ().get (columnConfig) != null)
			{
				// A column recorded as hidden whose configurationVisibility flag is false is
				// treated as visible again. The checkbox listener sets that flag to true when a
				// box is cleared, so columns hidden through this pane stay excluded.
				if ((getCurrentStateVisible ().get (columnConfig)).booleanValue () == false && columnConfig.isConfigurationVisibility () == false)
					getCurrentStateVisible ().put (columnConfig, true); 
				
				if ((getCurrentStateVisible ().get (columnConfig)).booleanValue () == true)
				{
					vetName.add (((Vector) getvOrderCols ().get (0)).get (i).toString ());
					vetTitle.add (((Vector) getvOrderCols ().get (1)).get (i).toString ());
					vetOrdenable.add (((Vector) getvOrderCols ().get (2)).get (i).toString ());				
				} 
			} else {
				// Columns without any recorded state, such as those outside the visibility area,
				// are always offered for ordering.
				vetName.add (((Vector) getvOrderCols ().get (0)).get (i).toString ());
				vetTitle.add (((Vector) getvOrderCols ().get (1)).get (i).toString ());
				vetOrdenable.add (((Vector) getvOrderCols ().get (2)).get (i).toString ());		
			}
		}
		
		allColumnsOrdenablesVisibles.add (vetName);
		allColumnsOrdenablesVisibles.add (vetTitle);
		allColumnsOrdenablesVisibles.add (vetOrdenable);
		
		// A pool of columns not yet assigned to a row. Each chosen criterion is taken out of it,
		// so no column appears in two rows.
		Vector vetNomeColunas = (Vector)allColumnsOrdenablesVisibles.get(0).clone ();
		
		Vector vetCriteriosOrdenacao = new Vector ();
		
		// This pass detaches the handler so that the combo reloads below do not call this method
		// again. With removeNextWhenRemove true, every row after the first blank row loses its
		// criterion. Example: rows [A, blank, C] keep only [A] with true, but keep [A, C] with
		// false, which moves C up a row.
		boolean removed = false; //se tem pelo menos um elemento removido
	    //Obtem os criteris previamente configurados
	    for (int i = 0; i < getvOrderElements ().size (); i++)
	    {
	        OrderValuePane value = (OrderValuePane) getvOrderElements ().get (i);
	        value.combo.removeItemListener (getOrderHandler ());
	        DefaultOrderCriteriTabela cri = value.getOrderCriteri ();
	        // getOrderCriteri returns null for the blank entry.
	        if (cri != null && (removeNextWhenRemove == false || removed == false))
	        {
	            vetNomeColunas.remove (cri.getNameColumn ());
	            vetCriteriosOrdenacao.add (cri);
	        } else if (removeNextWhenRemove)
	            removed = true;
	    }
		for (int i = 0; i < getvOrderElements ().size (); i++)
		{
			OrderValuePane value = (OrderValuePane) getvOrderElements ().get (i);
			value.enableComboBox (nextEnabled);
			
			// For a filled row, the row's own column is put back into the pool at position i, or
			// appended if the pool is shorter. The combo is loaded from the pool and the column is
			// removed again. Example: criteria [A, B] and pool [C, D] give row 0 the items A, C, D
			// and row 1 the items C, B, D.
			if (i < vetCriteriosOrdenacao.size ())
			{
			    DefaultOrderCriteriTabela cri = (DefaultOrderCriteriTabela) vetCriteriosOrdenacao.get (i);
			    //Insere todas as colunas que nao tem ordenacao definida
			    if (i > vetNomeColunas.size ())
			        vetNomeColunas.add (cri.getNameColumn ());
			    else
			        vetNomeColunas.insertElementAt (cri.getNameColumn (), i);
			    // Titles are looked up in the visible list by name. A name that is not found gets
			    // an empty title.
			    Vector vRegistroCombo = new Vector();
			    for (int j = 0; j < vetNomeColunas.size (); j++)
			    {
			        String name = (String) vetNomeColunas.get(j);
			        Vector v = allColumnsOrdenablesVisibles.get(0);
			        int pos = v.indexOf(name);
			        String title = "";
			        if (pos != -1)
			            title = ((String) (allColumnsOrdenablesVisibles.get(1).get(pos)));
	                ColumnEntry columnEntry = new ColumnEntry (name, title);
	                vRegistroCombo.add (columnEntry);
	                
			    }
	            value.loadCombo (vRegistroCombo);
			    // The criterion id is passed as the title. Selection still works because
			    // ColumnEntry equality compares names only.
			    ColumnEntry columnEntry = new ColumnEntry (cri.getNameColumn (), cri.getIdColumn ());
			    value.setColumn (columnEntry);
			    value.setOrder (cri.getTypeOrder ());
			    //Remove a coluna da vez pois a mesma ja possui ordenacao definida
			    vetNomeColunas.remove (cri.getNameColumn ());
			} else
			{
			    // From this row on, the rows that follow are disabled, while this row stays
			    // enabled. Its combo offers every column still in the pool.
			    nextEnabled = false;
			    Vector vRegistroCombo = new Vector();
			    for (int j = 0; j < vetNomeColunas.size (); j++)
			    {
			        String name = (String) vetNomeColunas.get(j);
		            Vector v = allColumnsOrdenablesVisibles.get(0);
                    int pos = v.indexOf(name);
			        String title = "";
			        if (pos != -1)
			            title = ((String) (allColumnsOrdenablesVisibles.get(1).get(pos)));
                    ColumnEntry columnEntry = new ColumnEntry (name, title);
                    vRegistroCombo.add (columnEntry);
			    }
                value.loadCombo (vRegistroCombo);
			}
			// The handler is added back only after the reload, so user changes rebuild the panel
			// again.
			value.combo.addItemListener (getOrderHandler ());
		}

		for (int i = 0; i < getvOrderElements ().size (); i++)
	     {
	         OrderValuePane value = (OrderValuePane) getvOrderElements ().get (i);
             DefaultOrderCriteriTabela cri = value.getOrderCriteri ();
	         if (cri == null)
	         {
	             // Rows without a criterion are reset to order type 0. Rows whose combo holds
	             // nothing but the blank item are disabled.
	             value.setOrder (0);
	         
	             if (value.getItemCount() <= 0)
	                 value.enableComboBox (false);
	         }
	     }
	}
	

	private void createPanelFilterCols (Vector data, int maxCriteris, boolean enabled)
	{
		panelConfFilterCols = new JPanel ();
		panelConfFilterCols.setLayout (null);
		TitledBorder b = BorderFactory.createTitledBorder (null, "Colunas filtr\u00e1veis", TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, null, Color.black);
		panelConfFilterCols.setBorder (b);
		panelConfFilterCols.setLocation (10, 180);
		try
		{
			// Any exception while filling is logged, and the filter area keeps whatever rows were
			// already added.
			panelConfFilterCols.setSize (580, 160);
			fillFilterPanel (data, maxCriteris, enabled);
		}
		catch (Exception e)
		{
			ServiceProvider.getInstance ()
			.getLogManager ()
			.write (this, 1, "Erro no preechimento do painel de filtragem", e);
		}
	}

	

	/**
	 * The method responsable to fill the panel with filters components
	 * 
	 * @param data contains the contents of the filters
	 * @param maxCriteris contains the number of criteris posibilities
	 * @param enabled indicate if filter panel is enable or not
	 */
	private void fillFilterPanel (Vector data, int maxCriteris, boolean enabled)
	{
		// Column choices come from vFilterCols, while the data parameter holds the table's stored
		// filter columns and only prefills rows.
		panelFilterCols = null;
		int posY = 0;

		FilterValuePane filterValue = null;
		Vector vColumnEntries = new Vector ();

		DefaultFilterColumnTabela filterColumn = null;

		//Obtem todas os tipos de colunas filtraveis
		Vector vNames = (Vector) vFilterCols.get (0);
		Vector vTitles = (Vector) vFilterCols.get (1);
        Vector vRenderers = (Vector) vFilterCols.get (2);
		
        
        // Copies the three vector references so that addContentComboBoxes can later rebuild an
        // entry, with its title and renderer, for a column shown again.
        vNameColumnsFiltrables.add (vFilterCols.get (0));
        vNameColumnsFiltrables.add (vFilterCols.get (1));
        vNameColumnsFiltrables.add (vFilterCols.get (2));
   

		setFilterComboElements(vColumnEntries, vNames, vTitles, vRenderers);

		for (int i = 0; i < maxCriteris; i++)
		{
			filterValue = new FilterValuePane ();
			if (enabled)
			{
				filterValue.loadComboColumn (vColumnEntries);
				// Row i is prefilled from the stored filter column at the same index. Extra stored
				// entries beyond the row count are ignored.
				if (data != null && (i < data.size ()))
				{
				    filterColumn = (DefaultFilterColumnTabela) data.get (i);
				    try
				    {
				        // The handler is attached before the column is selected, so the selection
				        // also recomputes which rows are enabled.
				        filterValue.comboColumn.addItemListener (filterHandler);
	                    filterValue.setColumn (filterColumn);
				    } catch (Exception ex)
                    {
                        ServiceProvider.getInstance ()
                        .getLogManager ()
                        .write (this, 1, "Erro no preenchimento da combo do filtro", ex);
                    }
				}
				// A row whose prefill failed is still tracked, with whatever selection it reached.
				vFilterElements.add (filterValue);
			}
			else
				filterValue.setEnable (false);
			
			// Rows are 750 pixels wide, which is wider than the 570-pixel viewport. The default
			// as-needed horizontal policy therefore shows a scrollbar.
			filterValue.setBounds (0, posY, 750, 25);
			getPanelFilterCols ().add (filterValue, null);
			posY += 25;
		}

		getPanelFilterCols ().setBounds (0, 0, 750, posY + 5);
		getPanelFilterCols ().setPreferredSize (this.getPanelFilterCols ().getSize ());
        JScrollPane pane = new JScrollPane (getPanelFilterCols ());
        pane.setBounds (5, 15, 570, 120);
		
		// Removes columns that are currently hidden from every filter combo. Columns with no
		// recorded state are left alone, so this relies on the visibility area having filled
		// currentStateVisible first.
		Vector columnsChangingVisible = (Vector) vVisibleCols.get(0);
		for(Object column: columnsChangingVisible)
		{
			Boolean b = currentStateVisible.get(getTable ().getColumn (column.toString()));
			if(b != null)
			{
				if(!b)
				{
					removeContentComboBoxes(column.toString());
				}
			}
		}
		// Sets which rows are enabled after the prefills and removals above.
		updateFilterPanel();
        
		getPanelFilter ().add (pane, null);
	}


	private void setFilterComboElements(Vector vColumnEntries, Vector vNames, Vector vTitles,
			Vector vRenderers)
	{
		Set<String> filterColumnsSet = new HashSet<String>();
		
		//Sem colunas congeladas, todas as colunas filtraveis entram no combo na ordem original
		if(!getTable().isFixedTable())
		{
	        // Without a frozen part, entries follow the original column order.
	        for (int i = 0; i < vNames.size (); i++)
	        {
	            ColumnEntry columnEntry = new ColumnEntry ((String) vNames.get (i), (String) vTitles.get (i),
	                    (String) vRenderers.get (i));
	            vColumnEntries.add (columnEntry);
	        }
			
			return;
		}
		
		//Obtem todas as colunas filtraveis, primeiro as congeladas visiveis		
		if(getTable ().getTabelaCongelada() != null)
		{
			//Preenche um conjunto com todas as colunas visiveis da parte fixa da tabela
			if(getTable ().getTabelaCongelada() != null)
			{
				// The set holds the data ids of the frozen table's visible columns only.
				ColumnConfigBean cCB;
				for(int k = 0; k < getTable ().getTabelaCongelada().getColumnCount(); k++)
				{
				    if(getTable ().getTabelaCongelada().getColumn(k).isVisible())
				    {
    					cCB = getTable ().getTabelaCongelada().getColumn(k);
    					filterColumnsSet.add(cCB.getColumnDataId());
				    }
				}
			}
			
	        // Two passes keep the relative order within each group. Example: names [A, B, C] with
	        // frozen visible {C} give the order C, A, B.
	        for (int i = 0; i < vNames.size (); i++)
	        {
	        	//Inclui primeiro as colunas congeladas
	            if(filterColumnsSet.contains((String) vNames.get (i)))
	            {
		            ColumnEntry columnEntry = new ColumnEntry ((String) vNames.get (i), (String) vTitles.get (i),
		                    (String) vRenderers.get (i));
		            vColumnEntries.add (columnEntry);
	            }
	        }
	        for (int i = 0; i < vNames.size (); i++)
	        {
	        	//Inclui depois as demais colunas
	            if(filterColumnsSet.contains((String) vNames.get (i)) == false)
	            {
		            ColumnEntry columnEntry = new ColumnEntry ((String) vNames.get (i), (String) vTitles.get (i),
		                    (String) vRenderers.get (i));
		            vColumnEntries.add (columnEntry);
	            }
	        }			
		}
		else
			return;
	}
		

	/**
	 * A row that has this column selected is reset to the blank item first. That selection change
	 * fires the row's own listener, which clears its criteria and value fields. The column is then
	 * removed from every row's combo. The probe entry matches by name, and the default model
	 * ignores items it does not contain.
	 */
	private void removeContentComboBoxes (String columnName)
	{
		for (int i = 0; i < vFilterElements.size (); i++)
		{
			FilterValuePane value = (FilterValuePane) vFilterElements.get (i);
			Object column = value.getColumnSelected ();
			if (column != null && (column instanceof ColumnEntry))
			{
				String nameColumn = ((ColumnEntry) column).getName ();
				if (nameColumn.compareTo (columnName) == 0)
				{
					value.comboColumn.setSelectedIndex (0);
				}
			}
			ColumnEntry ce = new ColumnEntry (columnName, "", "");
			 value.comboColumn.removeItem (ce);
		}
	}
	
	
	/**
	 * True when at least one filter row currently has this column selected.
	 */
	private boolean existFilter (String columnName)
	{
		boolean result = false;
		for (int i = 0; i < vFilterElements.size (); i++)
		{
			FilterValuePane value = (FilterValuePane) vFilterElements.get (i);
			Object column = value.getColumnSelected ();
			if (column != null && (column instanceof ColumnEntry))
			{
				String nameColumn = ((ColumnEntry) column).getName ();
				if (nameColumn.compareTo (columnName) == 0)
				{
					return true;
				}
			}
		}
		return result;
	}

	
	/**
	 * Columns that are not filterable are not found in the stored names, so no combo changes for
	 * them.
	 */
	private void addContentComboBoxes (String columnName)
	{
		final Vector vNames = (Vector) vNameColumnsFiltrables.get (0);
	    for (int i = 0; i < vFilterElements.size (); i++)
		{
	        FilterValuePane value = (FilterValuePane) vFilterElements.get (i);
		    int pos = vNames.indexOf(columnName);
		    if (pos != -1)
		    {
		        // A complete entry is rebuilt from the stored titles and renderers so that the
		        // combo shows the proper title and the row builds the right value fields.
		        ColumnEntry ce = new ColumnEntry(columnName, ((String) ((Vector)vNameColumnsFiltrables.get(1)).get(pos)), ((String) ((Vector)vNameColumnsFiltrables.get(2)).get(pos)));
                insertColumnIntoFilterCombo (value, ce, vNames, pos);
		    }
		}
	    getPanelOrder ();
	}
	
	
	//Insere a coluna logo apos a coluna anterior a ela que ja estiver no combo
	private void insertColumnIntoFilterCombo (FilterValuePane value, ColumnEntry ce, Vector names, int positionIntoNameVector)
	{
	    // Walks back through the master name order to find the nearest earlier column still in the
	    // combo, and inserts just after it. Example: names [A, B, C, D], combo ["", A, D],
	    // inserting C: B is absent, A is at 1, so C goes to index 2. With no earlier column
	    // present, index 1 keeps the blank item first.
	    int indexCombo = -1;
        for (int i = positionIntoNameVector - 1; i >= 0; i--)
        {
            String name = (String) names.get(i);
            ColumnEntry ceSearch = new ColumnEntry (name, "", "");
            indexCombo = ((DefaultComboBoxModel) value.comboColumn.getModel ()).getIndexOf (ceSearch);
            if (indexCombo != -1)
            {
                indexCombo++;
                break;
            }
        }
        if (indexCombo == -1)
            indexCombo = 1;
	    value.comboColumn.insertItemAt (ce, indexCombo);
	}
	
	
	/**
	 * The method responsable to update the panel with filter components
     *
     */
	private void updateFilterPanel ()
	{
		// Counts up to one past the last row that has a non-empty column. Example: in five rows
		// with rows 0 and 2 set, the value is 3, so rows 0 to 3 are enabled and row 4 is disabled.
		// With nothing set, only row 0 is enabled.
		int lastIndexEnabled = 0;
		
		//Determina ate que posicao dos combos devem ser habilitados
	    for (int i = 0; i < vFilterElements.size (); i++)
	    {
	        FilterValuePane value = (FilterValuePane) vFilterElements.get (i);
	        Object column = value.getColumnSelected ();
	        if(column != null && (column instanceof ColumnEntry) && ((ColumnEntry)column).getName() != null && ((ColumnEntry)column).getName().compareTo("") != 0)
	        	lastIndexEnabled = i + 1;
	    }
		
		//Habilita os combos da coluna de nomes de colunas
	    for (int i = 0; i < vFilterElements.size () && i <= lastIndexEnabled; i++)
	    {
	        FilterValuePane value = (FilterValuePane) vFilterElements.get (i);
	        value.comboColumn.removeItemListener (filterHandler);
	        value.enableComboBox (true);
	        value.comboColumn.addItemListener (filterHandler);
	    }
	    //Desabilita os combos da coluna de nomes de colunas
	    for (int i = lastIndexEnabled + 1; i < vFilterElements.size (); i++)
	    {
	        FilterValuePane value = (FilterValuePane) vFilterElements.get (i);
	        value.comboColumn.removeItemListener (filterHandler);
	        value.enableComboBox (false);
	        value.comboColumn.addItemListener (filterHandler);
	    }
	}
	

	/**
	 * Item of the boolean filter combo. It wraps the string "true" or "false" and shows a title
	 * for it.
	 */
	private class BooleanEntry
	{

		private String value;

		private String titleTrue = "true";

		private String titleFalse = "false";

		public BooleanEntry (String newValue)
		{
			value = newValue;
		}

		public String getValue ()
		{
			return value;
		}

		public void setValue (String newValue)
		{
			value = newValue;
		}

		public String toString()
		{
			// A null value makes compareTo throw, and the catch then shows the false title. Any
			// value other than "true" also shows the false title.
			try
			{
				if (value.compareTo ("true") == 0)
					return titleTrue;
				return this.titleFalse;
			} catch (Exception ex)
			{
			    return titleFalse;
			}
		}

	}

	
	/**
	 * Combo item for a column. Identity is the name (the column id), the title is the displayed
	 * text, and the renderer name selects which filter value fields are built.
	 */
	private class ColumnEntry
	{

		private String name;

		private String title;

		private String renderer;

		public ColumnEntry (String newName, String newTitle)
		{
			name = newName;
			title = newTitle;
			renderer = "";
		}

		public ColumnEntry (String newName, String newTitle, String newRenderer)
		{
		    this (newName, newTitle);
			renderer = newRenderer;
		}

		public String getName ()
		{
			return name;
		}

		public void setName (String newName)
		{
			name = newName;
		}

		public String getTitle ()
		{
			return (title);
		}

		public void setTitle (String newTitle)
		{
			title = newTitle;
		}

		public String getRenderer ()
		{
			return renderer;
		}

		public void setRenderer (String newRenderer)
		{
			renderer = newRenderer;
		}

		public String toString ()
		{
			return title;
		}

		/**
		 * Only names are compared. JComboBox selection and DefaultComboBoxModel lookups therefore
		 * match a probe entry, whatever its title, to the model's own instance. A null name on
		 * either side ends up returning false.
		 */
		public boolean equals (Object obj)
		{
			try
			{
				if (!(obj instanceof ColumnEntry))
					return false;
				if (((ColumnEntry) obj).getName ().compareTo (this.getName ()) == 0)
					return true;
				return false;
			}
			catch (Exception ex)
			{
				return false;
			}
		}

		public int hashCode()
		{
			// Hashes the same name that equals compares, so equal entries hash alike.
			return name == null ? 0 : name.hashCode ();
		}
	}


	/**
	 * Combo item for a filter condition. It pairs a numeric condition code with its display text
	 * from DefaultFilterManager.
	 */
	private class FilterConditionEntry
	{

		private int condition;

		private String title;

		private String renderer;

		public FilterConditionEntry (int newCondition, String newTitle)
		{
			condition = newCondition;
			title = newTitle;
			renderer = "";
		}

		public FilterConditionEntry (int newCondition, String newTitle, String newRenderer)
		{
		    this (newCondition, newTitle);
            renderer = newRenderer;
		}

		public int getCondition ()
		{
			return condition;
		}

		public void setcondition (int newCondition)
		{
			condition = newCondition;
		}

		public String getTitle ()
		{
			return title;
		}

		public void setTitle (String newTitle)
		{
			title = newTitle;
		}

		public String getRenderer ()
		{
			return renderer;
		}

		public void setRenderer (String newRenderer)
		{
			renderer = newRenderer;
		}

		public String toString ()
		{
			return title;
		}

		/**
		 * Equality uses only the condition code, so setFirstCriteria and setSecondCriteria can
		 * select an existing item with a freshly built probe.
		 */
		public boolean equals (Object obj)
		{
			try
			{
				if (!(obj instanceof FilterConditionEntry))
					return false;
				if(((FilterConditionEntry)obj).getCondition () == this.getCondition())
					return true;
				return false;
			}
			catch (Exception ex)
			{
				return false;
			}
		}

		public int hashCode()
		{
			return condition;
		}
	}


    /**
     * One sort row: a position label, the column combo and ASC/DES radios in one group. The row
     * listens to its own combo so that the radios are enabled only while a real column is chosen.
     */
    private class OrderValuePane 
        extends JPanel  implements ItemListener {
        
        private static final long	serialVersionUID	= 1L;

        private JComboBox combo = new JComboBox();
        
        private ButtonGroup bGroup = new ButtonGroup(); 
        
        private JLabel numLabel = new JLabel ();
        
        private JRadioButton rbAsc = new JRadioButton ("ASC", true);
        
        private JRadioButton rbDesc = new JRadioButton ("DES");
        
        public OrderValuePane (int position) {
            super ();
            
            setLayout (null);
            
            numLabel.setText (getStringPosition (position) + ":");
            numLabel.setName ("numLabel");
            numLabel.setBounds (5, 5, 20, 20);
            
            combo.setBounds (30, 5, 120, 20);
            combo.addItemListener (this);
            combo.setName ("combo");
            
            
            rbAsc.setName ("rbAsc");
            rbAsc.setOpaque (false);
            rbAsc.setBounds (155, 5, 60, 20);
            
            rbDesc.setName ("rbDesc");
            rbDesc.setBounds (205, 5, 60, 20);
            rbDesc.setOpaque (false);
            
            
            // The radios start disabled and ASC starts selected, until a column is picked.
            enableRadionButtons (false);
            
            bGroup.add (rbAsc);
            bGroup.add (rbDesc);
            
            add (numLabel);
            add (combo);
            add (rbAsc);
            add (rbDesc);
        }
        
        
        /**
         * Returns null for the blank entry or any entry with an empty title. Otherwise the title
         * becomes the criterion id and the name becomes the criterion name.
         */
        public DefaultOrderCriteriTabela getOrderCriteri () {
            Object column = getColumnsSelected ();
            if (column != null && (column instanceof ColumnEntry))
            {
                String id = ((ColumnEntry) column).getTitle();
                String nome = ((ColumnEntry) column).getName();
                if (id == null || id.compareTo ("") == 0)
                    return null;
                return new DefaultOrderCriteriTabela (id, nome, this.getOrderType ());
            }
            return null;
        }
        
        
        /**
         * The blank ColumnEntry is always item 0 and is selected after loading. Listeners still
         * attached to the combo are notified of these changes.
         */
        public void loadCombo (Vector v) {
            combo.removeAllItems ();
            ColumnEntry columnEmpty = new ColumnEntry ("", "");
            combo.addItem (columnEmpty);
            for (int i = 0; i < v.size (); i++)
                combo.addItem (v.get (i));
            combo.setSelectedItem (columnEmpty);
        }

        
        public Object getColumnsSelected () {
            return combo.getSelectedItem ();
        }
        
        
        /**
         * Positions 1 to 10 map to their decimal text. Any other value, for example 11, falls
         * through to the same conversion and gives "11".
         */
        private String getStringPosition (int pos) {
            switch (pos) {
            case 1: return "1";
            case 2: return "2";
            case 3: return "3";
            case 4: return "4";
            case 5: return "5";
            case 6: return "6";
            case 7: return "7";
            case 8: return "8";
            case 9: return "9";
            case 10: return "10";
            }
            return pos + "";
        }
        
        /**
         * Enables or disables only the row panel itself, not its combo or radios.
         */
        public void setEnable (boolean enable) {
            super.setEnabled (enable);
        }

        public void setColumn(String idColumn) {
            // The title is taken from the first stored criterion whatever the column. The match
            // still succeeds because equality compares names only. Callers invoke this only when
            // vNameColumnsOrdered has entries.
            Vector v = (Vector) vNameColumnsOrdered.get (0);
            ColumnEntry c = new ColumnEntry(idColumn, v.get (1).toString());
            combo.setSelectedItem(c);
        }
        
        
        public void setColumn(ColumnEntry idColumn) {
            combo.setSelectedItem(idColumn);
        }
        

        public void setOrder(int typeOrder) {
            // DES is selected only for ORDER_DESC; any other code selects ASC.
            rbDesc.setSelected (typeOrder == IDefaultOrderCriteriTabela.ORDER_DESC);
            rbAsc.setSelected (typeOrder != IDefaultOrderCriteriTabela.ORDER_DESC);
        }
        
        
        public void enableRadionButtons (boolean enable) {
            rbAsc.setEnabled (enable);
            rbDesc.setEnabled (enable);
        }

        public void enableComboBox (boolean enable) {
            combo.setEnabled (enable);
        }
        
        
        /**
         * Radios are enabled only when the combo is enabled and its selected index is above 0.
         * Index 0 is the blank entry and -1 means nothing is selected.
         */
        public void itemStateChanged(ItemEvent e) { 
            if (combo != null)
                enableRadionButtons (combo.isEnabled () && combo.getSelectedIndex () != -1 && combo.getSelectedIndex () != 0);
            else enableRadionButtons (false);
        }
        
        
        public int getOrderType () {
            if (rbDesc.isSelected ())
                return IDefaultOrderCriteriTabela.ORDER_DESC;
            return IDefaultOrderCriteriTabela.ORDER_ASC;
        }
        
        //Desconsidera o item vazio do combo
        public int getItemCount()
        {
            // Subtracts the blank entry, so 0 means the combo offers no column. updateOrderPanel
            // then disables it.
            return this.combo.getItemCount() - 1;
        }

    }

    

    /**
     * One filter row. The column combo decides which conditions load into both condition combos
     * and which value fields are built. The fields sit at x=215 and x=500, with the AND/OR radios
     * between the two condition combos.
     */
    private class FilterValuePane 
        extends JPanel 
        implements ItemListener {
        
        private static final long	serialVersionUID	= 1L;

        private JComboBox comboColumn = null;
        
        private JComboBox comboFirstCriteris = null;

        private Component data1 = null;
        
        private JComboBox comboSecondCriteris = null;
        
        private Component data2 = null;
        
        private ButtonGroup bGroup = new ButtonGroup (); 
        
        private JRadioButton rbAnd = null;
        
        private JRadioButton rbOr = null;
        
        public FilterValuePane () {
            super ();
            
            // ComboBoxTabela gives each combo a popup that can scroll horizontally when entries
            // are long.
            comboColumn = new ComboBoxTabela ();
            comboFirstCriteris = new ComboBoxTabela ();
            comboSecondCriteris = new ComboBoxTabela ();
            rbAnd = new JRadioButton ("E", true); 
            rbOr = new JRadioButton ("OU");
            
            setLayout (null);
            
            comboColumn.setBounds (5, 5, 120, 20);
            comboColumn.setName ("comboColumn");
            
            comboFirstCriteris.setBounds (130, 5, 80, 20);
            comboFirstCriteris.setName ("comboFirstCriteris");
            
            
            rbAnd.setName ("rbAnd");
            rbAnd.setBounds (315, 5, 50, 20);
            rbAnd.setOpaque (false);
            
            rbOr.setName ("rbOr");
            rbOr.setBounds (365, 5, 50, 20);
            rbOr.setOpaque (false);
            
            
            bGroup.add (rbAnd);
            bGroup.add (rbOr);
            
            comboSecondCriteris.setBounds (415, 5, 80, 20);
            comboSecondCriteris.setName ("comboSecondCriteris");
            
            
            // Only the column combo listens here at construction. loadCriteris attaches the row to
            // the condition combos.
            comboColumn.addItemListener (this);
            add (comboColumn, null);
            add (comboFirstCriteris, null);
          
            add (rbAnd, null);
            add (rbOr, null);
            add (comboSecondCriteris, null);
        }
        
        
        /**
         * The blank item is the String "", so getColumnSelected returns a String, not a
         * ColumnEntry, for an unset row. Callers check with instanceof.
         */
        public void loadComboColumn (Vector v) {
            comboColumn.removeAllItems ();
            comboColumn.addItem ("");
            for (int i = 0; i < v.size (); i++)
                comboColumn.addItem (v.get (i));
            comboColumn.setSelectedItem ("");
        }
        
        
        public Object getColumnSelected () {
            return comboColumn.getSelectedItem ();
        }
        
        
        /**
         * Returns 0 for AND and 1 for OR. DefaultFilterColumnTabela receives this code as its
         * conjunction type.
         */
        public int getTypeConjuntion () {
            if (rbAnd.isSelected ())
                return 0;
            return 1;
        }
        
        public void setTypeConjuntion(int type) {
            // In a ButtonGroup, deselecting a button has no effect. Any type other than 1
            // therefore leaves the current choice, which is AND on a new row.
            rbOr.setSelected (type == 1);
        }
        
        public void setEnable (boolean enable) {
            super.setEnabled (enable);
            enableComboBox (enable);
            enableAllComponents (enable);
        }
        

        public void setColumn(DefaultFilterColumnTabela filterColumn) {
            Vector v = (Vector) vFilterCols.get (0);
            // A stored column id that is not among the filterable columns leaves the row
            // unchanged.
            int pos = v.indexOf(filterColumn.getIdColumn ());
            if (pos != -1)
            {
                ColumnEntry c = new ColumnEntry (filterColumn.getIdColumn (), ((String) ((Vector) vFilterCols.get (1)).get (pos)), ((String) ((Vector) vFilterCols.get (2)).get (pos)));
                
                // Selecting the column fires this row's listener, which loads the conditions and
                // builds the value fields. That must happen before the criteria below are written
                // into them.
                comboColumn.setSelectedItem (c);
                
                setTypeConjuntion (filterColumn.getTypeConjunction ());
                
                // Assumes the stored filter column has at least one condition. A second condition
                // is applied only when exactly two exist.
                DefaultFilterConditionTabela filterCondition = (DefaultFilterConditionTabela) filterColumn.getConditions ().get (0);
                setFirstCriteria (filterCondition);
                
                if (filterColumn.getConditions ().size () == 2)
                {
                    filterCondition = (DefaultFilterConditionTabela) filterColumn.getConditions ().get (1);
                    setSecondCriteria (filterCondition);
                }
            }
        }
        

        public void setColumn(ColumnEntry idColumn) {
            comboColumn.setSelectedItem(idColumn);
        }
        
        
        public void enableAllComponents (boolean enable) {
            comboFirstCriteris.setEnabled (enable);
            comboSecondCriteris.setEnabled (enable);
            
            // Disabling resets the conjunction to AND, so a disabled row never keeps OR.
            if (!enable)
                rbAnd.setSelected (true);
            rbAnd.setEnabled (enable);
            rbOr.setEnabled (enable);
        }

        
        public void enableAllComponents (boolean enable, String renderer) {
            comboFirstCriteris.setEnabled (enable);
            comboSecondCriteris.setEnabled (enable);
            // Boolean columns use a single value field, so for "ValidationTreeNode" the AND/OR
            // radios stay disabled.
            if (!renderer.equals ("ValidationTreeNode"))
            {
                if (!enable)
                    rbAnd.setSelected (true);
                rbAnd.setEnabled (enable);
                rbOr.setEnabled (enable);
            }
            else
            {
                rbAnd.setEnabled (false);
                rbOr.setEnabled (false);
            }
        }

        
        public void enableComboBox (boolean enable) {
          comboColumn.setEnabled (enable);
        }
        
        
        /**
         * Item events arrive for both deselection and selection. Each run rebuilds from the
         * current selection, so repeated runs give the same result.
         */
        public void itemStateChanged(ItemEvent e) { 
            
            if (e.getSource () == comboColumn) {
                
                if (comboColumn != null) {
                    Object column = getColumnSelected ();
                    if (column != null && (column instanceof ColumnEntry))
                    {
                        ColumnEntry colEntry = ((ColumnEntry) column);
                        // The filter manager supplies the condition codes allowed for this
                        // renderer. Each code is wrapped with its display text and loaded into
                        // both condition combos.
                        Vector conditions = (Vector) getTable ().getFilterManager ().getConditionsByRenderer (colEntry.getRenderer ());
                        int cond = -1;
                        Vector vConditions = new Vector ();
                        for (int j = 0; j < conditions.size(); j++)
                        {
                            cond = ((Integer)conditions.get (j)).intValue ();
                            FilterConditionEntry condition = new FilterConditionEntry (cond, DefaultFilterManager.getCriteriToString (cond), colEntry.getRenderer ());
                            vConditions.add (condition);
                        }
                        loadCriteris (vConditions);
                        createDateComponents (((ColumnEntry) column).getRenderer (), ((ColumnEntry) column).getName ());
                            
                    }
                    else
                    {
                        // For the blank item, the conditions are cleared and both value fields are
                        // removed, then the row is validated and repainted so the removal shows.
                        loadCriteris (new Vector ());
                        if (data1 != null)
                            remove (data1);
                        if (data2 != null)
                            remove (data2);
                        validate ();
                        repaint ();
                        data1 = null;
                        data2 = null;
                    }
                    // Criteria and radios are enabled only when the column combo is enabled and
                    // has a real column selected, that is, an index above 0.
                    boolean enable = comboColumn.isEnabled () && comboColumn.getSelectedIndex () != -1 && comboColumn.getSelectedIndex () != 0;
                    if (!column.equals (""))
                        enableAllComponents (enable, ((ColumnEntry) column).getRenderer ());
                    else
                        enableAllComponents (true);
                }
                else
                    enableAllComponents (false);
            }
            
            else if (e.getSource () == comboFirstCriteris)
            {
                // Clearing the first condition also resets the second condition combo and empties
                // both value fields, so no leftover value is applied.
                if (getFirstCriteri () == -1)
                {
                    comboSecondCriteris.setSelectedIndex (0);
                    if (data1 instanceof BradescoTextField)
                    {
                        ((BradescoTextField) data1).getField ().setText ("");
                        ((BradescoTextField) data2).getField ().setText ("");
                    }
                    else if (data1 instanceof JComboBox)
                    {
                        JComboBox comboBox1 = (JComboBox) data1;
                        if (comboBox1 != null)
                            comboBox1.setSelectedIndex (0);
                        JComboBox comboBox2 = (JComboBox) data2;
                        if (comboBox2 != null)
                            comboBox2.setSelectedIndex (0);
                    }
                }
            }
            
            else if (e.getSource () == comboSecondCriteris)
            {
                // Clearing the second condition empties only the second value field.
                if (getSecondCriteri () == -1)
                {
                    if (data2 instanceof BradescoTextField)
                        ((BradescoTextField) data2).getField ().setText ("");
                    else if (data2 instanceof JComboBox)
                        ((JComboBox) data2).setSelectedIndex (0);
                }
            }
        }

        
        /**
         * The row's listener is detached while reloading, so the reset logic in itemStateChanged
         * does not run on programmatic changes. Both combos start with a blank String item, which
         * getFirstCriteri and getSecondCriteri report as -1.
         */
        public void loadCriteris (Vector v) {
            comboFirstCriteris.removeItemListener (this);
            comboSecondCriteris.removeItemListener (this);

            comboFirstCriteris.removeAllItems ();
            comboSecondCriteris.removeAllItems ();
            
            comboFirstCriteris.addItem ("");
            comboSecondCriteris.addItem ("");
            for (int i = 0; i < v.size (); i++)
            {
                comboFirstCriteris.addItem (v.get (i));
                comboSecondCriteris.addItem (v.get (i));
            }
            if (v.size () > 0)            
            {
                comboFirstCriteris.setSelectedIndex (0);
                comboSecondCriteris.setSelectedIndex (0);
            }
            comboFirstCriteris.addItemListener (this);
            comboSecondCriteris.addItemListener (this);
        }
        
        //Cria os campos de valor do filtro conforme o renderer da coluna
        public void createDateComponents (String renderer, String columnId) {
            
            // Existing value fields are removed first, so each column change leaves at most the
            // two fields built here.
            ColumnConfigBean column = getTable ().getColumn (columnId); 
            if (data1 != null)
            {
                remove (data1);
                validate ();
                repaint ();
                data1 = null;
            }
            if (data2 != null)
            {
                remove (data2);
                validate ();
                repaint ();
                data2 = null;
            }
            // Renderer names map to field types: text and label use filter text fields, numeric
            // uses digit-limited fields, decimal uses amount fields, date and hour use fields
            // linked to the table's dialog, validation uses one boolean combo, combo uses text
            // fields, and any other name uses plain text fields.
            if (renderer.compareTo ("TextTreeNode") == 0 || renderer.compareTo ("LabelTreeNode") == 0)
            {
                data1 = new BradescoFilterTextField (columnId);
                data1.setBounds (215, 5, 100, 20);
                add (data1, null);
                
                data2 = new BradescoFilterTextField (columnId);
                data2.setBounds (500, 5, 100, 20);
                add (data2, null);
            }
            else if (renderer.compareTo ("NumericTreeNode") == 0)
            {
                // The column's maximum length replaces the default of 10 digits set in the numeric
                // field's constructor.
                data1 = new BradescoFilterNumericField (column); 
                data1.setBounds (215, 5, 100, 20);
                ((BradescoNumericField)data1).setMaxFieldDigits (column.getMaxLenght ());
                
                add (data1, null);
                data2 = new BradescoFilterNumericField (column); 
                data2.setBounds (500, 5, 100, 20);
                ((BradescoNumericField)data2).setMaxFieldDigits (column.getMaxLenght ());
                add (data2, null);
            }
            else if (renderer.compareTo ("DecimalTreeNode") == 0)
            {
                data1 = new BradescoFilterAmountField (column);
                data1.setBounds (215, 5, 100, 20);
                add (data1, null);
                data2 = new BradescoFilterAmountField (column);
                data2.setBounds (500, 5, 100, 20);
                add (data2, null);
            }
            else if (renderer.compareTo ("DataTreeNode") == 0)
            {
                data1 = new BradescoFilterDateField (column);
                data1.setBounds (215, 5, 100, 20);
                ((BradescoFilterDateField)data1).setDialog (getTable ().getDialog ());
                add (data1, null);
                data2 = new BradescoFilterDateField (column);
                data2.setBounds (500, 5, 100, 20);
                ((BradescoFilterDateField)data2).setDialog (getTable ().getDialog ());
                add (data2, null);
            }
            else if (renderer.compareTo ("HourTreeNode") == 0)
            {
                data1 = new BradescoFilterTimeField (column);
                data1.setBounds (215, 5, 100, 20);
                ((BradescoFilterTimeField)data1).setDialog (getTable ().getDialog ());
                add (data1, null);
                data2 = new BradescoFilterTimeField (column);
                data2.setBounds (500, 5, 100, 20);
                ((BradescoFilterTimeField)data2).setDialog (getTable ().getDialog ());
                add (data2, null);
            }
            else if (renderer.compareTo ("ValidationTreeNode") == 0)
            {
                // The boolean combo opens on the index the table last recorded, because its
                // setSelectedIndex writes every selection back to the table.
                int anIndex = getTable ().getCheckComboItemSelected ();
                data1 = new BradescoFilterBooleanField ();
                data1.setBounds (215, 5, 100, 20);
                ((BradescoFilterBooleanField)data1).setSelectedIndex (anIndex);
                add (data1, null);
            }
            else if (renderer.compareTo ("ComboTreeNode") == 0)
            {
                data1 = new BradescoFilterTextField (columnId);
                data1.setBounds (215, 5, 100, 20);
                add (data1, null);
                
                data2 = new BradescoFilterTextField (columnId);
                data2.setBounds (500, 5, 100, 20);
                add (data2, null);
            }
            else
            {
                // Fallback fields for unknown renderers are plain text fields, which the getters
                // read through getField().getText().
                data1 = new BradescoTextField ();
                data1.setName ("dada1");
                data1.setBounds (215, 5, 100, 20);
                add (data1, null);
                
                data2 = new BradescoTextField ();
                data2.setName ("dada2");
                data2.setBounds (500, 5, 100, 20);
                add (data2, null);
            }
        }
        
        
        /**
         * Returns -1 when the combo is missing, shows the blank String item, or throws a
         * ClassCastException. The exception is logged.
         */
        public int getFirstCriteri () {
            if (comboFirstCriteris != null) {
                try {
                    FilterConditionEntry condition = null;
                    if (comboFirstCriteris.getSelectedItem () instanceof FilterConditionEntry)
                    {
                        FilterConditionEntry selectedItem = (FilterConditionEntry) comboFirstCriteris.getSelectedItem ();
                        condition = selectedItem;
                    }
                    if (condition == null)
                        return -1;
                    return condition.getCondition ();
                } catch (ClassCastException ce)
                {
    	            ServiceProvider.getInstance ()
    	            .getLogManager ()
    	            .write (this, 1, "Erro ao obter a combo do filtro", ce);
    	            return -1;
                }
            }
            return -1;
        }

        
        /**
         * The probe condition is matched by code only. It selects the model's own entry, and the
         * stored value is then written in the format each field type expects.
         */
        public void setFirstCriteria (DefaultFilterConditionTabela criteri)
        {
            if (comboFirstCriteris != null)
                comboFirstCriteris.setSelectedItem (new FilterConditionEntry (criteri.getCriteria (), DefaultFilterManager.getCriteriToString (criteri.getCriteria ()), ((ColumnEntry)getColumnSelected ()).getRenderer ()));
            // The else branch binds to the inner if chain, so the whole chain runs only when a
            // first value field exists.
            if (data1 != null)
                if (data1 instanceof BradescoFilterTextField)
                    ((BradescoFilterTextField)data1).setTextValue ((String)criteri.getDataToCompare ());
                else if (data1 instanceof BradescoFilterNumericField)
                    ((BradescoFilterNumericField)data1).setTextValue ((String)criteri.getDataToCompare ());
                else if (data1 instanceof BradescoFilterAmountField)
                    ((BradescoFilterAmountField) data1).setTextValue (removeCurrency(criteri));
                else if (data1 instanceof BradescoFilterDateField)
                    ((BradescoFilterDateField)data1).setTextValue (((String) criteri.getDataToCompare ()).replace ("/", ""));
                else if (data1 instanceof BradescoFilterTimeField)
                    ((BradescoFilterTimeField)data1).setTextValue (formatTime(criteri).toString ());
                else if (data1 instanceof BradescoFilterBooleanField)
                {
                    String value = (String)criteri.getDataToCompare ();
                    if (value.compareTo ("true") == 0)
                        ((BradescoFilterBooleanField)data1).setSelectedItem (new BooleanEntry ("true"));
                    else
                        ((BradescoFilterBooleanField)data1).setSelectedItem (new BooleanEntry ("false"));
                }
                else
                    ((BradescoTextField) data1).getField ().setText ((String) criteri.getDataToCompare ());
        }  
        
        /*
         * Retira a string "R$ "
         */
        private String removeCurrency(DefaultFilterConditionTabela criteri)
        {
        	// Removes the "R$ " prefix. For example, "R$ 1.234,56" becomes "1.234,56"; text
        	// without the prefix is unchanged.
        	String result;
        	
           	result = criteri.getDataToCompare().toString();
           	result = result.replace("R$ ", "");
            
			return result;
        }

        //Converte a hora para o formato hh.mm.ss.mmm, completando com zeros
        private StringBuilder formatTime(DefaultFilterConditionTabela criteri)
        {
        	StringBuilder time = new StringBuilder(((String)criteri.getDataToCompare ()).replace (':', '.'));
        	
        	while (time.length() < 12)
        	{
        		if (time.length() == 2)
        			time.append('.');
        		else if (time.length() == 5)
        			time.append('.');
        		else if (time.length() == 8)
        			time.append('.');
        		else
            		time.append('0');
        	}
        	
        	return time;
        }
        
        
        /**
         * Same as setFirstCriteria but for the second condition and second value field. The row
         * must have a ColumnEntry selected, because its renderer is read.
         */
        public void setSecondCriteria (DefaultFilterConditionTabela criteri)
        {
            if (comboSecondCriteris != null)
                comboSecondCriteris.setSelectedItem (new FilterConditionEntry (criteri.getCriteria (), DefaultFilterManager.getCriteriToString (criteri.getCriteria ()), ((ColumnEntry)getColumnSelected ()).getRenderer ()));
            if (data2 != null)
                if (data2 instanceof BradescoFilterTextField)
                    ((BradescoFilterTextField)data2).setTextValue ((String)criteri.getDataToCompare ());                
                else if (data2 instanceof BradescoFilterNumericField)
                    ((BradescoFilterNumericField)data2).setTextValue ((String)criteri.getDataToCompare ());
                else if (data2 instanceof BradescoFilterAmountField)
                    ((BradescoFilterAmountField) data2).setTextValue (removeCurrency(criteri));
                else if (data2 instanceof BradescoFilterDateField)
                    ((BradescoFilterDateField)data2).setTextValue (((String) criteri.getDataToCompare ()).replace ("/", ""));
                else if (data2 instanceof BradescoFilterTimeField)
                    ((BradescoFilterTimeField)data2).setTextValue (formatTime(criteri).toString ());
                else if (data2 instanceof BradescoFilterBooleanField)
                {
                    String value = (String)criteri.getDataToCompare ();
                    if (value.compareTo ("true") == 0)
                        ((BradescoFilterBooleanField)data2).setSelectedItem (new BooleanEntry ("true"));
                    else
                        ((BradescoFilterBooleanField)data2).setSelectedItem (new BooleanEntry ("false"));
                }
                else
                    ((BradescoTextField) data2).getField ().setText ((String) criteri.getDataToCompare ());
        }  

        /**
         * Any selection that is not a FilterConditionEntry, including the blank String, gives -1.
         * executeOK treats -1 as no second condition.
         */
        public int getSecondCriteri () {
            if (comboSecondCriteris != null) 
        	{
                try {
                    Object selected = comboSecondCriteris.getSelectedItem ();
                    
                    if (!(selected instanceof FilterConditionEntry))
                        return -1;
                    
                    FilterConditionEntry condition = (FilterConditionEntry) selected;
                        
                    return condition.getCondition ();
                } catch (ClassCastException ce)
                {
    	            ServiceProvider.getInstance ()
    	            .getLogManager ()
    	            .write (this, 1, "Erro ao obter a combo do filtro", ce);
    	            return -1;
                }
            }
            return -1;
        }
        
        /**
         * Returns the text form of the first value. The boolean combo yields "true" or "false",
         * and "" means no field was built.
         */
        public String getFirstValueToCompare () {
            if (data1 != null)
                if (data1 instanceof BradescoFilterTextField) {
                    return ((BradescoFilterTextField)data1).getTextValue ();
                } else if (data1 instanceof BradescoFilterNumericField)
                    return ((BradescoFilterNumericField)data1).getTextValue ();
                else if (data1 instanceof BradescoFilterAmountField)
                    return ((BradescoFilterAmountField)data1).getTextValue ();
                else if (data1 instanceof BradescoFilterDateField)
                    return ((BradescoFilterDateField)data1).getTextValue ();
                else if (data1 instanceof BradescoFilterTimeField)
                    return ((BradescoFilterTimeField)data1).getTextValue ();
                else if (data1 instanceof BradescoFilterBooleanField) {
                    BooleanEntry value = (BooleanEntry) ((BradescoFilterBooleanField) data1).getSelectedItem ();
                    return value.getValue ();
                }
                else
                    return ((BradescoTextField)data1).getField ().getText ();
            return "";
        }
        
        
        /**
         * Returns "" when there is no second field, as with the single-field boolean renderer.
         */
        public String getSecondValueToCompare () {
            if (data2 != null)
                if (data2 instanceof BradescoFilterTextField) {
                    return ((BradescoFilterTextField)data2).getTextValue ();
                } else if (data2 instanceof BradescoFilterNumericField)
                    return ((BradescoFilterNumericField)data2).getTextValue ();
                else if (data2 instanceof BradescoFilterAmountField)
                    return ((BradescoFilterAmountField)data2).getTextValue ();
                else if (data2 instanceof BradescoFilterDateField)
                    return ((BradescoFilterDateField)data2).getTextValue ();
                else if (data2 instanceof BradescoFilterTimeField)
                    return ((BradescoFilterTimeField)data2).getTextValue ();
                else if (data2 instanceof BradescoFilterBooleanField) {
                    BooleanEntry value = (BooleanEntry) ((BradescoFilterBooleanField) data2).getSelectedItem ();
                    return value.getValue ();
                }
                else
                    return ((BradescoTextField)data2).getField ().getText ();
            return "";
        }
        
    }

    /**
     * Detaches the listeners this pane attached and sets the element vectors to null, so the pane
     * must not be used again after this call.
     */
    public void dispose() 
    {
        if (getPanelVisibleCols() != null)
        {
            Component comps[] = getPanelVisibleCols().getComponents();
            for (int i = 0; i < comps.length; i++)
            {
                Component c = comps[i];
                if (c instanceof JCheckBox)
                    ((JCheckBox) c).removeItemListener (visibleColumnsListener);
            }
        }
        
        visibleColumnsListener = null;
        
        // Detaches the table's configuration handler from this pane's property changes, the events
        // fired by executeOK.
        removePropertyChangeListener (getTable ().getConfigurationHandler ());
        
        for (int i = 0; i < vOrderElements.size (); i++)
        {
            OrderValuePane value = (OrderValuePane) vOrderElements.get (i);
            value.combo.removeItemListener (orderHandler);
            // Each row listened to its own combo, so both that listener and the shared handler are
            // removed.
            value.combo.removeItemListener (value);
        }
        vOrderElements.clear ();
        vOrderElements = null;
        
        for (int i = 0; i < vFilterElements.size (); i++)
        {
            FilterValuePane value = (FilterValuePane) vFilterElements.get (i);
            value.comboColumn.removeItemListener (filterHandler);
            value.comboColumn.removeItemListener (value);
        }
        vFilterElements.clear ();
        vFilterElements = null;
        
        getButtonRestore().removeActionListener (this);
        getButtonOk().removeActionListener (this);
    }
    
    
    public void actionPerformed(ActionEvent e) {

        // OK applies the settings and Restore resets the table before closing. Cancel only closes.
        // Closing is queued so that it runs after the current event has finished.
        if (e.getSource () == getButtonOk ()) {
            executeOK ();
            SwingUtilities.invokeLater (new Runnable () {
                public void run() {
                    dialog.closeDialog();
                }
            });
        } else if (e.getSource () == getButtonRestore ()) {
            restoreConfigurationTable ();
            setConfigurationModified (false);
            SwingUtilities.invokeLater (new Runnable () {
                public void run() {
                    dialog.closeDialog();
                }
            });
        } else if (e.getSource () == getButtonCancel ()) {
            SwingUtilities.invokeLater (new Runnable () {
                public void run() {
                    dialog.closeDialog();
                }
            });
        }
        
    }


    /**
     * <code>OrderHandler</code>
     * 
     */
    class OrderHandler implements ItemListener {
    	
    	/* (sem Javadoc)
    	 * @see java.awt.event.ItemListener#itemStateChanged (java.awt.event.ItemEvent)
    	 */
    	public void itemStateChanged(ItemEvent e) {
    		// Any order combo change rebuilds every order row with compaction on, so choosing the
    		// blank item clears all rows below it.
    		updateOrderPanel(true);
    	}
    }
    

    /**
     * <code>FilterHandler</code>
     * 
     */
    class FilterHandler
        implements ItemListener
    {
        
    	/* (sem Javadoc)
    	 * @see java.awt.event.ItemListener#itemStateChanged (java.awt.event.ItemEvent)
    	 */
    	public void itemStateChanged(ItemEvent e) {
    		// Any filter column change only recomputes which rows are enabled. The row's own
    		// listener handles the conditions and value fields.
    		updateFilterPanel();
    	}
        
    }

    
    /**
     * 
     *
     * <code>BradescoFilterTextField</code>
     * 
     * Text field com o restante do filtro na tabela.
     *
     */
    private class BradescoFilterTextField extends BradescoTextField {
        
        private static final long serialVersionUID = 1L;
        
        private String columnId;
        
        /**
         * Value field for text-like filters: no label, at most 20 characters, and the column id
         * kept for reference.
         */
        public BradescoFilterTextField (String newColumnId) {
            setColumnId (newColumnId);
            setMaxLabelChars (0);
            setMaxFieldChars (20);
            setTextPosition (1);
            setStretched (0);
        }
        
        public void setColumnId (String value) {
            columnId = value;
        }
        
        public String getColumnId () {
            return columnId;
        }
    }
    
    
    /**
     * 
     *
     * <code>BradescoFilterNumericField</code>
     * 
     * Text Numeric field com o restante do filtro na tabela.
     *
     */
    private class BradescoFilterNumericField extends BradescoNumericField {
        
    	private static final long serialVersionUID	= 1L;

        /**
         * Takes the column's formatter and validation. The limit of 10 digits is replaced in
         * createDateComponents by the column's maximum length.
         */
        public BradescoFilterNumericField (ColumnConfigBean column) {
            setMaxLabelChars (0);
            setMaxFieldDigits (10);
            setTextPosition (1);
            setStretched (0);
            setFormatter (column.getFormatter ());
            setEvaluator (column.getValidation ());
        }
    }
    
    
    /**
     * 
     *
     * <code>BradescoFilterAmountField</code>
     * 
     * Text field com o restante do filtro na tabela.
     *
     */
    private class BradescoFilterAmountField extends BradescoAmountField {

        private static final long serialVersionUID = 1L;

        private String columnId;
        
        public BradescoFilterAmountField (ColumnConfigBean columnConfigBean) {
            setMaxLabelChars (0);
            // Shows the currency symbol only when the column asks for it. setFirstCriteria strips
            // "R$ " before writing a stored value back.
            if (columnConfigBean.isShowCurrency ())
                setShowCurrency (1);
            setFormatter (columnConfigBean.getFormatter ());
            setEvaluator (columnConfigBean.getValidation ());
            setMaxFieldDigits (columnConfigBean.getMaxLenght ());
            setTextPosition (1);
            setStretched (0);
        }
        
        public void setColumnId (String value) {
            columnId = value;
        }
        
        public String getColumnId () {
            return columnId;
        }
    }
    
    
    /**
     * 
     *
     * <code>BradescoFilterDateField</code>
     * 
     * Campo de data com o restante do filtro na tabela.
     *
     */
    class BradescoFilterDateField extends BradescoDateField {

        private static final long serialVersionUID = 1L;

        /**
         * Date value field with the calendar enabled and the column's formatter and validation.
         * createDateComponents also links it to the table's dialog.
         */
        public BradescoFilterDateField (ColumnConfigBean column) {
            super ();
            setMaxLabelChars (0);
            setShowCalendar (1);
            setTextPosition (1);
            setStretched (0);
            setFormatter (column.getFormatter ());
            setEvaluator (column.getValidation ());
        }
    }
    

    /**
     * 
     *
     * <code>BradescoFilterTimeField</code>
     * 
     * Campo de hora com o restante do filtro na tabela.
     *
     */
    class BradescoFilterTimeField extends BradescoTimeField {

        private static final long serialVersionUID = 1L;

        /**
         * Time value field using the column's formatter and validation. Stored values are
         * normalised by formatTime before being written into it.
         */
        public BradescoFilterTimeField (ColumnConfigBean column) {
            super ();
            setMaxLabelChars (0);
            setTextPosition (1);
            setStretched (0);
            setFormatter (column.getFormatter ());
            setEvaluator (column.getValidation ());
        }
    }


    /**
     * 
     *
     * <code>BradescoFilterBooleanField</code>
     * 
     * Combo de valores booleanos para o filtro na tabela.
     *
     */
    private class BradescoFilterBooleanField extends JComboBox {
        
    	private static final long serialVersionUID	= 1L;

        /**
         * Offers "true" then "false"; index 0 is true and index 1 is false.
         */
        public BradescoFilterBooleanField () {
            super ();
            addItem (new BooleanEntry ("true"));
            addItem (new BooleanEntry ("false"));
        }
        
		/**
		 * Records the index in the table before selecting it, so the next boolean field opens on
		 * the same choice.
		 */
		public void setSelectedIndex (int anIndex) {
			getTable ().setCheckComboItemSelected (anIndex);
			super.setSelectedIndex (anIndex);
		}
    }

    
    /**
     * 
     *
     * <code>BradescoActionCheckBoxVisible</code>
     * 
     * Listener dos checkboxes de visibilidade das colunas.
     *
     */
    private class BradescoActionCheckBoxVisible
        implements ItemListener
    {
        
    	public BradescoActionCheckBoxVisible () {
            super ();
        }
    	
        /* Atualiza os paineis de ordenacao e filtro conforme a visibilidade da coluna */
        public void itemStateChanged(ItemEvent e) {
            // The checkbox name holds the column id, so the matching column bean comes from the
            // event source.
            boolean state = e.getStateChange() == ItemEvent.SELECTED;
            ColumnConfigBean column = getTable ().getColumn (((Component)e.getSource ()).getName ());
            
            // The configuration-visibility flag is the inverse of the box: checking sets it false
            // and clearing sets it true. updateOrderPanel reads it to decide whether a hidden
            // column stays excluded.
            if (state == Boolean.TRUE.booleanValue ())
            	column.setConfigurationVisibility (Boolean.FALSE);
            else
            	column.setConfigurationVisibility (Boolean.TRUE);
            
            currentStateVisible.put (column, new Boolean (state));
            // Rebuilds without compaction, so a blank row does not clear the rows after it. A
            // hidden column disappears from the combos and a shown one becomes available again.
            updateOrderPanel (false);
            updateOrderPanel (false);
            // Showing a column puts it back into every filter combo. Hiding it resets any row that
            // used it, removes it, and recomputes which rows are enabled.
            if (state)
            {
                addContentComboBoxes (((Component)e.getSource ()).getName ());
            }
            else
            {
		        if(existFilter(((Component)e.getSource ()).getName ()))
				{					
                	removeContentComboBoxes (((Component)e.getSource ()).getName ());
                    updateFilterPanel ();
				}
		        else
		        {
                	removeContentComboBoxes (((Component)e.getSource ()).getName ());
                    updateFilterPanel ();
		        }
            }
        }
    }

    /**
     * @return Retorna table.
     */
    public BradescoTabela getTable ()
    {
        return table;
    }

    public void setTable (BradescoTabela table)
    {
        this.table = table;
    }
    
    /**
     * Returns the live map, so changes made through it affect the order and filter areas directly.
     */
    public HashMap<ColumnConfigBean, Boolean> getCurrentStateVisible() {
        return currentStateVisible;
    }

    
    public void setCurrentStateVisible(
            HashMap<ColumnConfigBean, Boolean> currentStateVisible) {
        this.currentStateVisible = currentStateVisible;
    }

    /**
     * After the order area is built, this vector also contains the frozen columns inserted at its
     * front.
     */
    public Vector getvOrderCols() {
        return vOrderCols;
    }

    public void setvOrderCols(Vector vOrderCols) {
        this.vOrderCols = vOrderCols;
    }

    /**
     * @return Retorna vOrderElements.
     */
    public Vector getvOrderElements ()
    {
        return vOrderElements;
    }

    /**
     * @param vOrderElements Atribui vOrderElements.
     */
    public void setvOrderElements (Vector vOrderElements)
    {
        this.vOrderElements = vOrderElements;
    }

    /**
     * @return Retorna orderHandler.
     */
    public OrderHandler getOrderHandler ()
    {
        return orderHandler;
    }

    /**
     * @param orderHandler Atribui orderHandler.
     */
    public void setOrderHandler (OrderHandler orderHandler)
    {
        this.orderHandler = orderHandler;
    }

	/**
	 * Combo used in filter rows. Its UI replaces the popup so that long entries can be reached
	 * with a horizontal scrollbar.
	 */
	class ComboBoxTabela extends JComboBox{

		public ComboBoxTabela ()
		{
			super ();
			setUI (new ComboBoxTabelaUI ());
		}	

	    /**
	     * Cria componente da combo
	     */
	    public class ComboBoxTabelaUI extends BradescoComboBoxUI
	    {
	        protected ComboPopup createPopup() {
	            BasicComboPopup popup = new BasicComboPopup(comboBox) {
	                // BasicComboPopup's default scroller never shows a horizontal scrollbar; this
	                // one shows both scrollbars as needed.
	                protected JScrollPane createScroller() {
	                  return new JScrollPane(list,
	                                         ScrollPaneConstants.VERTICAL_SCROLLBAR_AS_NEEDED ,
	                                         ScrollPaneConstants.HORIZONTAL_SCROLLBAR_AS_NEEDED );
	                }
	              };
	              return popup;
	        }
	    }
	}

	
	/**
	 * Three-part vector of the frozen table's filterable columns, or null when the table has no
	 * frozen part.
	 */
	public Vector getVFixedFilterCols() {
		return vFixedFilterCols;
	}


	public void setVFixedFilterCols(Vector fixedFilterCols) {
		vFixedFilterCols = fixedFilterCols;
	}

}
