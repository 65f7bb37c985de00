/*
 * Pairs an outer combo with an inner BradescoTVBasicCombo that is built on first use and does the
 * real work. Most setters here record a value and forward it to that inner box, while selection,
 * first-line and data-service calls go straight to it. Every constructor calls initialize, whose
 * setDisplayMode call goes through getBox, so the inner box exists once construction ends. The
 * box's popup show and hide events are routed to the inherited popupHandler together with the box
 * itself, and setDialog replays the stored table and node onto the box after attaching the dialog.
 */
package br.com.elnoza.core.ui.beans.basic;

import br.com.elnoza.core.aq.dataservice.IDataServiceNode;
import br.com.elnoza.core.ui.beans.helper.Constants;
import br.com.elnoza.core.ui.beans.interfaces.IBeansBradescoDialog;

import java.awt.LayoutManager;

import javax.swing.event.PopupMenuEvent;

public class BradescoTVCombo extends BradescoCombo 
{
    /**
     * Copied onto the box on every getBox call, not in setOrdenar, so a new value reaches the box
     * only at the next getBox call, which almost every method here makes.
     */
    private int ordenar;
    
    private static final long serialVersionUID = 1L;
    
	private String valueTable;
	private String extraValidationEvent;
	private String valueTableNode;
	
	private int displayMode;
	
	private BradescoTVBasicCombo box;
	
	private int visualizerFirstLine;
	
	public BradescoTVCombo()
	{
		super();
	    initialize();
	}
	
	public BradescoTVCombo(boolean isDoubleBuffered)
	{    
		super(isDoubleBuffered);
		initialize();
	} 
	
	public BradescoTVCombo(LayoutManager layout, boolean isDoubleBuffered)
	{
		super(layout, isDoubleBuffered);
		
		initialize();	
	}	
	
	public BradescoTVCombo(LayoutManager layout)
	{
		super(layout);
		initialize();
	}
	

	/**
	 * Runs after the superclass setup in every constructor; setDisplayMode calls getBox, so the
	 * inner box exists before any other setter is used.
	 */
	protected void initialize() {
	    super.initialize();	    
	    
		setDisplayMode(Constants.DESC_DISPLAY_MODE);
		// setVisualizerFirstLine accepts only 0 or 1 and throws IllegalArgumentException
		// otherwise, so this constant must be one of those for construction to succeed.
		setVisualizerFirstLine(Constants.FALSE);
	}	
	/**
	 * Builds the box once and reuses it afterwards; each call also re-pushes the current ordenar
	 * value onto it.
	 */
	public BradescoBasicCombo getBox() {
		
		if (box == null)
		{
			box = new BradescoTVBasicCombo(this)
			{
				public void popupMenuWillBecomeInvisible(PopupMenuEvent e) 
				{
			        // Hands the shared handler the box's selected index at the moment the popup
			        // closes, together with the box itself.
			        BradescoTVCombo.this.popupHandler.popupMenuWillBecomeInvisible(e, getSelectedIndex(), BradescoTVCombo.this.getBox());
				}
				
				public void popupMenuWillBecomeVisible(PopupMenuEvent e) 
				{
					// The box's own handling of the popup opening runs first, so the shared
					// handler sees the box in that state.
					super.popupMenuWillBecomeVisible(e);
					BradescoTVCombo.this.popupHandler.popupMenuWillBecomeVisible(e, BradescoTVCombo.this.getBox());
				}	
			};
		}
		box.setOrdenar(getOrdenar());
		return box;
	}
	
	/**
	 * Splits "table**node" input, so "T1**N2" gives valueTable "T1" and valueTableNode "N2". Input
	 * without "**" sets only the table and keeps the previous node, and null or blank input is
	 * stored as given. The node is pushed to the box before the table.
	 */
	public void setValueTable(String tvAlias)
	{
		if (tvAlias != null && tvAlias.trim().length() > 0)
		{
			int idx = tvAlias.indexOf("**");
			if (idx != -1)
			{
				// Input "T1**" yields table "T1" and an empty node string.
				valueTable = tvAlias.substring(0,tvAlias.indexOf("**"));
				valueTableNode = tvAlias.substring(idx + 2);
			}
			else
				valueTable = tvAlias;
		}
		else
			valueTable = tvAlias;
			
	    ((BradescoTVBasicCombo)getBox()).setValueTableNode(valueTableNode);
	    ((BradescoTVBasicCombo) getBox()).setValueTable(valueTable);
	}
	
	public String getValueTable()
	{
		return valueTable;
	}
	
	public void setValueTableNode(String tvNode)
	{
		valueTableNode = tvNode;
		((BradescoTVBasicCombo)getBox()).setValueTableNode(valueTableNode);
	}
	
	public String getValueTableNode()
	{
		return valueTableNode;
	}
	
	public void setDisplayMode(int mode)
	{
		displayMode = mode;
		((BradescoTVBasicCombo)getBox()).setDisplayMode(mode);
	}
	
	public int getDisplayMode()
	{
		return displayMode;
	}
	
	public  void setDataFromDataService(IDataServiceNode node) 
	{
	}
	public void setDataToDataService(IDataServiceNode node) 
	{
		getBox().setDataToDataService(node);
	}
	
	/**
	 * After the dialog reaches the box, the stored table and node are pushed again; a stored table
	 * without "**" leaves the node as it was, and setValueTableNode then re-sends it.
	 */
	public void setDialog(IBeansBradescoDialog dlg)
	{
		super.setDialog(dlg);
		getBox().setDialog(dlg);
		setValueTable(getValueTable());
		setValueTableNode(getValueTableNode());
	}
	public String getSelectedValue()
	{
		return getBox().getSelectedValue();
	}
	
	public void setSelectedValue(String newValue)
	{
		getBox().setSelectedValue(newValue);
	}
	
	/**
	 * 0 maps to false and 1 to true on the box; any other value throws IllegalArgumentException.
	 */
	public void setVisualizerFirstLine(int newVisualizer)
	{
		visualizerFirstLine = newVisualizer;
		switch (newVisualizer)
		{
			case 0:
				getBox().setVisulizerFirstLine(false);
			break;
			
			case 1:
				getBox().setVisulizerFirstLine(true);
			break;
			
			default:
				throw new IllegalArgumentException("Valor passado \u00e9 inv\u00e1lido");		
		}
	}
	
	public int getVisualizerFirstLine()
	{
		return visualizerFirstLine;
	}
	
	/**
	 * The first-line code and description are held only by the box, and no copy is kept in this
	 * class.
	 */
	public void setCodeFirstLine(String codeFirstLine)
	{
		getBox().setCodeFirstLine(codeFirstLine);
	}
	
	public String getCodeFirstLine()
	{
		return getBox().getCodeFirstLine();
	}
	
	public void setDescriptionFirstLine(String descriptionFirstLine)
	{
		getBox().setDescriptionFirstLine(descriptionFirstLine);
	}
	
	public String getDescriptionFirstLine()
	{
		return getBox().getDescriptionFirstLine();
	}
	public void setExtraValidationEvent(String newExtraValidationEvent)
	{
		extraValidationEvent = newExtraValidationEvent;
		getBox().setExtraValidationEvent(newExtraValidationEvent);
	}
	public String getExtraValidationEvent()
	{
		return extraValidationEvent;
	}

    public int getOrdenar()
    {
        return ordenar;
    }

    /**
     * Only stored here; the box receives the new value at the next getBox call.
     */
    public void setOrdenar(int ordenar)
    {
        this.ordenar = ordenar;
    }
}
