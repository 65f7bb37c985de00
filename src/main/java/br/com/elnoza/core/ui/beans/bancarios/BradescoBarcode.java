package br.com.elnoza.core.ui.beans.bancarios;

import br.com.elnoza.core.aq.dataservice.IDataServiceNode;
import br.com.elnoza.core.aq.dataservice.ISimpleObject;
import br.com.elnoza.core.aq.service.ILogManager;
import br.com.elnoza.core.serviceImpl.ServiceProvider;
import br.com.elnoza.core.ui.beans.bancarios.view.BradescoBarcodeArrecadacaoView;
import br.com.elnoza.core.ui.beans.bancarios.view.BradescoBarcodeCobrancaView;
import br.com.elnoza.core.ui.beans.bancarios.view.BradescoBarcodeView;
import br.com.elnoza.core.ui.beans.bancarios.view.IBradescoBarcodeView;
import br.com.elnoza.core.ui.beans.basedialog.BradescoDialogFocusHandler;
import br.com.elnoza.core.ui.beans.basic.BradescoBasicTextField;
import br.com.elnoza.core.ui.beans.complex.BradescoComplex;
import br.com.elnoza.core.ui.beans.helper.Constants;
import br.com.elnoza.core.ui.beans.verifiers.BradescoBeanVerifyException;

import java.awt.Container;
import java.awt.LayoutManager;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.beans.Beans;
import java.util.List;

/**
 * Classe que permite capturar leitores do 'C?digo de Barras'.
 */
public class BradescoBarcode extends BradescoComplex implements FocusListener
{
    /** A serialVersionUID. */
    private static final long serialVersionUID = -8964845196399188499L;

    /** A data id tipo. */
    private String dataIdTipo;

    /** barcode view. */
    private BradescoBarcodeView barcodeView;

    /** arrecadacao view. */
    private BradescoBarcodeArrecadacaoView arrecadacaoView;

    /** cobranca view. */
    private BradescoBarcodeCobrancaView cobrancaView;
    
    /** Refresh gainFocus event */
    private boolean refreshGainFocusEvent;

    private boolean changedView = false;
        
    /**
     * Verifica se a view foi trocada.<ul>
     * <li>false -> view não foi alterada</li>
     * <li>true -> view foi alterada</li></ul>
     */
    private boolean refreshedView;
    
    private String text;

    /** atributo referencia ao tipo da view atual. */
    private IBradescoBarcodeView view = null;

	/**
     * Instancia um c?digo de barras.
     */
    public BradescoBarcode()
    {
        super();
        // Every constructor starts with refreshGainFocusEvent true, so the first focusGained runs
        // refreshGainFocusEvent.
        refreshGainFocusEvent = true;
        refreshedView = false;
    }
    
    /**
	 * Instancia um c?digo de barras.
	 * 
	 * @param isDoubleBuffered determina se double buffer est? ativado.
	 */
    public BradescoBarcode(final boolean isDoubleBuffered)
	{
		super(isDoubleBuffered);
        refreshGainFocusEvent = true;
        refreshedView = false;
	}

	/**
     * Instancia um c?digo de barras.
     * 
     * @param layout o gerenciador de layout.
     * @param isDoubleBuffered determina se double buffer est? ativado.
     */
    public BradescoBarcode(final LayoutManager layout, final boolean isDoubleBuffered)
    {
        super(layout, isDoubleBuffered);
        refreshGainFocusEvent = true;
        refreshedView = false;
    }
    
    /**
     * Instancia um c?digo de barras.
     * 
     * @param layout o gerenciador de layout.
     */
    public BradescoBarcode(final LayoutManager layout)
    {
        super(layout);
        refreshGainFocusEvent = true;
        refreshedView = false;
    }

    /**
     * Inicializa o componente.
     * 
     * @see br.com.elnoza.core.ui.beans.complex.BradescoComplex#initialise()
     */
    protected void initialise()
    {
        super.initialise();
 
        setEditable(Constants.TRUE);
        setActivated(Constants.TRUE);
        setComponentVisible(Constants.TRUE);
        setCompulsory(Constants.FALSE);
        setValidable(Constants.TRUE);

        // Inicializa todas as views
        barcodeView = new BradescoBarcodeView(this);
        // All three views are created here and kept for the life of the bean; switching type only
        // changes which one getView returns.
        arrecadacaoView = new BradescoBarcodeArrecadacaoView(this);
        cobrancaView = new BradescoBarcodeCobrancaView(this);
        
        // Seta a barcodeView como padr?o
        barcodeView.initialize();
        // barcodeView is initialized before it becomes the current view, so the default view is
        // ready when getView is first used.
        setView(barcodeView);

        // Atualiza o dialog em cada View
        setDialog(getDialog());

        // Adiciona um FocusListener nos campos para coletar o evento FocusGained
        for( BradescoBasicTextField field : getFields() )
        	field.addFocusListener( this );        
    }

    /**
     * Adiciona Eventos nos Componentes da View.
     * 
     * @param focusHandler o handler de foco do dialog.
     */
    public void addFocusListenerToComponents(final BradescoDialogFocusHandler focusHandler )
    {
    	// The bean itself and the fields of all three views are registered, whatever view is
    	// current.
    	focusHandler.addComponent( this );
    	
        barcodeView.addFocusListenerToComponents(focusHandler);
        arrecadacaoView.addFocusListenerToComponents(focusHandler);
        cobrancaView.addFocusListenerToComponents(focusHandler);
    }
    
    /**
     * Popula os componentes da lista.
     * 
     * @param lista componentes componentes.
     * 
     * @see br.com.elnoza.core.ui.beans.complex.BradescoComplex#populateComponentsList(java.util.List)
     */
    public void populateComponentsList( List < Container > lista )
    {
        // Components of all three views are appended in the order barcode, arrecadacao, cobranca,
        // regardless of the current view.
        barcodeView.populateComponentsList( lista );
        arrecadacaoView.populateComponentsList( lista );
        cobrancaView.populateComponentsList( lista );
    }
    
    /**
     * Atualiza o Value do Bean. Este m?todo ? utilizado quando ele j? foi populado na inicializa??o e precisa ser atualizado.
     * 
     * @param value O valor.
     * 
     * @see br.com.elnoza.core.ui.beans.complex.BradescoComplex#setTextValue(java.lang.String)
     */
    protected void setTextValue( String value )
    {
    	// The gain-focus event is saved before both events are cleared and restored at the end, so
    	// switching views keeps it.
    	String gainFocus = getGainFocus();
    	
    	cleanFocusGainEvent();
    	cleanFocusLoseEvent();
		
		String tipo = null;
		
		// A null or blank value returns to the default barcode view and writes "" to the type
		// object.
		if (value  == null || value.trim().equals(""))
        {
            removeFields();
            setView( barcodeView );
            barcodeView.initialize();
            if( getSimpleIdTipo() != null )
                getSimpleIdTipo().setValue( "" );
        }
		else
		{
            // removeFields leaves view null, so a view must be set before anything calls getView
            // again.
            removeFields();
            // A first character of '8' selects the arrecadacao view with type "A"; any other first
            // character selects cobranca with type "C". For example "8..." gives "A" and "2..."
            // gives "C".
            if( value.charAt(0)== '8')
            {
                arrecadacaoView.resetFields();
                setView( arrecadacaoView );
                arrecadacaoView.initialize();
                arrecadacaoView.setTextValue( value );
                ServiceProvider.getInstance().getLogManager().write(this.getClass(), ILogManager.INFO, getCriptografado() == Constants.TRUE ? "Valor do c\u00f3digo de barras atualizado." : "Valor do c\u00f3digo de barras: " + value);
                arrecadacaoView.setDialog( getDialog() );
                arrecadacaoView.setExtraValidationEvent(getExtraValidationEvent());
                tipo = "A"; 
            }
            else
            {
                cobrancaView.resetFields();
                setView( cobrancaView );
                cobrancaView.initialize();
                cobrancaView.setTextValue( value );
                ServiceProvider.getInstance().getLogManager().write(this.getClass(), ILogManager.INFO, getCriptografado() == Constants.TRUE ? "Valor do c\u00f3digo de barras atualizado." : "Valor do c\u00f3digo de barras: " + value);
                cobrancaView.setDialog( getDialog() );
                cobrancaView.setExtraValidationEvent(getExtraValidationEvent());
                tipo = "C"; 
            }
            
            if( getSimpleIdTipo() != null )
                getSimpleIdTipo().setValue( tipo );
		}

		// The lose-focus event is rebuilt only after the new view is in place.
		refreshLoseFocusEvent();
		
		setGainFocus( gainFocus );

		// The current validable value is assigned again after the view change.
		setValidable( getValidable() );
        
		// Atualiza o status de criptografado dependendo da View.
		spreadEncryption();

    }

    /**
     * Seta o valor.
     * 
     * @param value o novo valor.
     * 
     * @see br.com.elnoza.core.ui.beans.basic.IBradescoBasic#setValue(java.lang.String)
     */
    protected void setValue( String value )
    {
        // Only types 1 and 2 pass the value on; type 0 or any other type ignores it.
        if( getType()==1 )
        {
            arrecadacaoView.setTextValue( value );
        }
        else if( getType()==2 )
        {
            cobrancaView.setTextValue( value );
        }
    }
    
    /**
     * M?todo que atualiza o estado de criptografia entre todas as Views, baseado
     * no campo da view atual.
     */
    private void spreadEncryption()
    {
    	// Reassigns the current encryption flag so setCriptografado applies it again after a view
    	// change.
    	setCriptografado( getCriptografado() );	
    }
    
    /**
     * Retorna o ID Dado do bean.
     * 
     * @return Returns the dataId.
     */
    public String getDataIdTipo()
    {
        return dataIdTipo;
    }

    /**
     * Seta o ID Dado do bean.
     * 
     * @param dataId The dataId to set.
     */
    public void setDataIdTipo(String dataId)
    {
        this.dataIdTipo = dataId;
    }

    /**
     * Obt?m o simples do tipo de c?digo de barras.
     * 
     * @return SimpleField.
     */
    public ISimpleObject getSimpleIdTipo()
    {
        // Returns null when dataIdTipo is null or empty; otherwise the simple object is created in
        // the data node when missing and then looked up again.
        if((getDataIdTipo() == null) || (getDataIdTipo().equals("")))
            return null;
        else 
        {
        	if (getDataServiceNode().getSimpleObject(getDataIdTipo())==null)
        	{
        	    getDataServiceNode().addSimpleObject(getDataIdTipo());
        	}
        	return getDataServiceNode().getSimpleObject(getDataIdTipo());
        }
    }
    
    /**
     * M?todo que obt?m a view atual
     */
    public IBradescoBarcodeView getView()
    {
    	return this.view; 
    }
    
    /**
     * M?todo o qual define a view atual de acordo com o par?metro van?vel
     * 
     * @param view a ser atribuida
     */
    public void setView( IBradescoBarcodeView view )
    {
    	this.view = view;
    }
    
    /**
     * Faz o tratamento de campo fisicamente vazio.
     * 
     * @see br.com.elnoza.core.ui.beans.complex.BradescoComplex#treatEmpty()
     */
    protected void treatEmpty()
    {
        // M?todo sobrecarregado por esta classe.
    }
    
    /**
     * Verifica o componente de acordo com o preenchimento correto dos campos.
     * 
     * @throws BradescoBeanVerifyException caso o componente n?o esteja em um padr?o
     *         conhecido.
     */
    protected void verifyControl() throws BradescoBeanVerifyException
    {
    	// getView is null between removeFields and the next setView, so calling this in that
    	// window throws NullPointerException.
    	getView().verifyControl();
    }
    
    /**
     * Remove todos os 'fields' associados ao Bean.
     * 
     * @see br.com.elnoza.core.ui.beans.complex.BradescoComplex#removeFields()
     */
    protected void removeFields()
    {
        ServiceProvider.getInstance().getLogManager().write(this.getClass(), ILogManager.INFO, "Removendo os campos do Bean.");

        // The view is cleared before the inherited fields are removed, so no previous view stays
        // current.
        view = null;

        super.removeFields();

        ServiceProvider.getInstance().getLogManager().write(this.getClass(), ILogManager.INFO, "Campos removidos.");
    }
    
    /**
     * M?todo utilizado para voltar para o padr? do tipo de c?digo.
     */
    public void changeToDefault()
    {
        ServiceProvider.getInstance().getLogManager().write(this.getClass(), ILogManager.INFO, "Inicializando a altera\u00e7\u00e3o para o tipo de c\u00f3digo padr\u00e3o.");

        removeFields();
        setView( barcodeView );
        barcodeView.clearFields();
        barcodeView.initialize();

        if( getSimpleIdTipo() != null )
            getSimpleIdTipo().setValue( "" );

        // Atualiza o status de criptografado dependendo da View.
    	spreadEncryption();
    }
    
    /**
     * M?todo utilizado para trocar a view para o tipo de c?digo de arrecada??o e
     * setar o eventual caracter inicial digitado anteriormente.
     */
    public void changeToArrecadacao( char c )
    {
    	// Same order as setTextValue: save the gain-focus event, clear both events, swap the view,
    	// rebuild, restore. The character c is handed to the view only after clearFields and
    	// initialize.
    	String gainFocus = getGainFocus();
    			
    	cleanFocusGainEvent();
    	cleanFocusLoseEvent();
    	
        removeFields();
        arrecadacaoView.resetFields();
        // Caso, apenas para trocar a view, garante a nova inicializa??o dos 
        // Fields
        arrecadacaoView.change = true;
        setView( arrecadacaoView );
        arrecadacaoView.clearFields();
        arrecadacaoView.initialize();
        arrecadacaoView.setInitialChar( c );
        // Define o dialog
        arrecadacaoView.setDialog( getDialog() );
        arrecadacaoView.setExtraValidationEvent( getExtraValidationEvent() );
        
        if( getSimpleIdTipo() != null )
            getSimpleIdTipo().setValue( "A" );

        // Right after this, setRefreshGainFocusEvent(false) makes the next focusGained skip its
        // refresh once.
        refreshLoseFocusEvent();
        // N?o deixa atualizar o Foco
        setRefreshGainFocusEvent(false);
		
		setGainFocus( gainFocus );
    }

    /**
     * M?todo utilizado para trocar a view para o tipo de c?digo de cobran?a e
     * setar o eventual caracter inicial digitado anteriormente.
     */
    public void changeToCobranca( char c )
    {
    	// Mirrors changeToArrecadacao, but with the cobranca view and type "C".
    	String gainFocus = getGainFocus();
    	
    	cleanFocusGainEvent();
    	cleanFocusLoseEvent();

        removeFields();
        cobrancaView.resetFields();
        // Caso, apenas para trocar a view, garante a nova inicializa??o dos 
        // Fields
        cobrancaView.change = true;
        setView( cobrancaView );
        cobrancaView.clearFields();
        cobrancaView.initialize();

        cobrancaView.setInitialChar( c );
        // Define o dialog
        cobrancaView.setDialog( getDialog() );
        cobrancaView.setExtraValidationEvent( getExtraValidationEvent() );
        if( getSimpleIdTipo() != null )
            getSimpleIdTipo().setValue( "C" );
        
        refreshLoseFocusEvent();
        // N?o deixa atualizar o Foco
        setRefreshGainFocusEvent(false);
		
		setGainFocus( gainFocus );
    }

    /**
     * M?todo que obt?m a barcodeView interna do C?digo de barras.
     */
    public BradescoBarcodeView getBarcodeView()
    {
        return barcodeView;
    }
    /**
     * M?todo que obt?m a arrecadacaoView interna do C?digo de barras.
     */
    public BradescoBarcodeArrecadacaoView getArrecadacaoView()
    {
        return arrecadacaoView;
    }
    
    /**
     * M?todo que obt?m a cobrancaView interna do C?digo de barras.
     */
    public BradescoBarcodeCobrancaView getCobrancaView()
    {
        return cobrancaView;
    }
    
    /**
     * Remove os listeners de foco das views e libera o componente.
     */
    public void dispose()
    {
        // Only the first field of the cobranca and arrecadacao views has a listener removed here;
        // nothing is removed from barcodeView.
        cobrancaView.getCampo1().getField().removeFocusListener( cobrancaView.getFocusListener() );
        arrecadacaoView.getCampo1().getField().removeFocusListener( arrecadacaoView.getFocusListener() );
        
        super.dispose();
    }
    
    public String getText()
    {
        return text;
    }

    public void setText( String text )
    {
        this.text = text;
    }
    
    public List<BradescoBasicTextField> getFields()
    {
    	// Returns the inherited barcodeFields list; initialise registers this bean as a focus
    	// listener on each entry.
    	return barcodeFields;
    }

    /**
     * O evento executado junto o componente recebe o foco de entrada. A chamada ? feita para manter a coleta do evento de focusGained, na view do barcode.
     * 
     * @param e evento que coleta o novo campo focado.
     */
	public void focusGained(FocusEvent e)
	{
        // A false flag skips the refresh for exactly one focus gain; the flag is always set back
        // to true afterward.
        if( isRefreshGainFocusEvent() )
		{
        	refreshGainFocusEvent();
		}
        
        setRefreshGainFocusEvent( true );
	}
	
	
	public void focusLost(FocusEvent e)
	{
	}

    /**
     * Obtem o refresh gainFocus event
     */
    public boolean isRefreshGainFocusEvent()
    {
        return refreshGainFocusEvent;
    }
    
    /**
     * Seta o refresh gainFocus event
     */
    public void setRefreshGainFocusEvent(boolean refresh)
    {
        refreshGainFocusEvent = refresh;
    }
	
    /**
     * Retorna a condicao se a view foi alterada ou nao.
     */
    public boolean isChangedView()
	{
		return changedView;
	}

    /**
     * Seta como true a view foi alterada e false quando nao foi alterada.
     */
	public void setChangedView( boolean changedView )
	{
		this.changedView = changedView;
	}
	
	/**
	 * M?todo que define o tipo da view atual onde podemos ter diversos tipos de C?digos de Barras
	 * 
	 * @param type tipo que define a view que determina o c?digo de barras utilizado no Bean.
	 */
	public void setType( int type )
	{
		// super.setType runs first, so getType already returns the new type during the switch.
		super.setType( type );
		
	    switch(type)
	    {
	        // 1 selects arrecadacao and 2 cobranca, matching the BeanInfo enumeration; the
	        // gain-focus event is saved and restored around the swap as in setTextValue.
	        case 1 : 
	        {
	        	String gainFocus = getGainFocus();
	    		
            	cleanFocusGainEvent();
            	cleanFocusLoseEvent();

	        	removeFields();
	            setView( arrecadacaoView );
	            arrecadacaoView.clearFields();
	            arrecadacaoView.initialize();

	            refreshLoseFocusEvent();

	            setGainFocus( gainFocus );

	            // Bounds are reapplied, then revalidate and repaint run, so the new fields are
	            // laid out and drawn.
	            setBounds( getBounds() );
	            revalidate();
	            repaint();

	            break;
	        }
	        
	        case 2   :
	        {
	        	String gainFocus = getGainFocus();
	    		
            	cleanFocusGainEvent();
            	cleanFocusLoseEvent();
            	
	        	removeFields();
	            setView( cobrancaView );
	            cobrancaView.clearFields();
	            cobrancaView.initialize();

	            refreshLoseFocusEvent();

	            setGainFocus( gainFocus );

	            setBounds( getBounds() );
	            revalidate();
	            repaint();

	            break;
	        }
	        
	        // Any other type, including 0, swaps back to barcodeView only at design time; at run
	        // time the current view is left as it is.
	        default 		          :
	        {
	            // quando o Bean n?o est? em DesignTime o Inicializar deve ser feito por outros m?todos
	            if( Beans.isDesignTime() )
	            {
		        	// respons?vel por recolocar o View correto ao trocar de tipo 
		            removeFields();
		            setView( barcodeView );
		            barcodeView.initialize();
	            }

	            break;
	        }
         }
	}
    
    public void setDataServiceNode(IDataServiceNode dataServiceNode)
    {
        super.setDataServiceNode(dataServiceNode);
        // Only the view for type 1 or 2 gets the new node; type 0 passes it to no view.
        if(getType() == 1)
            getArrecadacaoView().refreshDataServiceNode(dataServiceNode);
        else if (getType() == 2)
            getCobrancaView().refreshDataServiceNode(dataServiceNode);
    }
    
    /**
     * M?todo que retorna se a view foi alterada.
     * 
     * @return true para view foi alterada, senao false.
     */
    public boolean isRefreshedView()
    {
        return refreshedView;
    }
    
    /**
     * M?todo utilizado para setar a view de acordo com passada por par?metro.
     * 
     * @param refreshedView true - para view foi alterada, false - senao. 
     */
    public void setRefreshedView( boolean refreshedView )
    {
        this.refreshedView = refreshedView;
    }
    
    /**
     * Obt?m o Log Manager.
     */
    private ILogManager getLogManager()
    {
        return ServiceProvider.getInstance().getLogManager();
    }
}
