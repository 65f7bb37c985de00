package br.com.elnoza.core.ui.beans.bancarios;

import br.com.elnoza.core.aq.dataservice.IDataServiceNode;
import br.com.elnoza.core.ui.beans.basedialog.AbstractBradescoCustomPanel;
import br.com.elnoza.core.ui.beans.basic.BradescoNumericField;
import br.com.elnoza.core.ui.beans.helper.Constants;
import br.com.elnoza.core.ui.beans.interfaces.IBeanDialog;
import br.com.elnoza.core.ui.beans.interfaces.IBeanNextFocusableId;
import br.com.elnoza.core.ui.beans.interfaces.IBeansBradescoDialog;
import br.com.elnoza.core.ui.beans.interfaces.IComplex;
import br.com.elnoza.core.ui.beans.interfaces.IDataService;
import br.com.elnoza.core.ui.beans.interfaces.IDisposableBean;
import br.com.elnoza.core.ui.beans.interfaces.IOutputField;
import br.com.elnoza.core.ui.beans.interfaces.IRuntimeModifiableBean;
import br.com.elnoza.core.ui.beans.verifiers.BradescoBeanGroupVerifier;
import br.com.elnoza.core.ui.beans.verifiers.VerifierFactory;

import java.awt.Container;
import java.awt.Dimension;
import java.awt.LayoutManager;
import java.awt.Rectangle;
import java.beans.Beans;
import java.math.BigDecimal;
import java.util.List;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

import javax.swing.BoxLayout;
import javax.swing.InputVerifier;
import javax.swing.JPanel;

/**
 * JavaBean que representa um componente de interface gráfica para para digitação de Agência / Conta do Banco
 * Bradesco.
 * 
 */
public class BradescoAgencyAccount
extends JPanel 
implements IBeanDialog, IDisposableBean, IDataService, IRuntimeModifiableBean, IComplex, IBeanNextFocusableId, IOutputField {

    private int validable;

    /**
     *  campo usado para registrar o dialog ao qual este BradescoBean pertence, e tambem pode ser usado para evitar 
     * a duplicaçao de algum nome ou controle.
     */
    
    private IBeansBradescoDialog dialog;

    private static final long serialVersionUID = 1L;
    /**	 */
    private static final int MAX_DIGITS_CAMPO1 = 5;
    /**	 */
    private static final int MAX_DIGITS_CAMPO2 = 7;
    /**	 */
    private static final int MAX_LABEL_CAMPO1 = -1;
	/**
	 * Indica o nome de um InputVerifier que deve ser chamado apos a validaçao padrao da agencia.s
	 */
	private String  extraValidationEventAgency;
   /**
    * Indica o nome de um InputVerifier que deve ser chamado apos a validaçao padrao da conta.
    */
   private String  extraValidationEventAccount;

   /**	 */
    private static final int MAX_LABEL_CAMPO2 = -1;
    /**	 */
    private static final Object AGENCY = "00000";
	/**
	 * Texto que aparecera criptografado para agencia.
	 */
	public static final Object AGENCY_CRIP = "*****";
	/**
	 * Texto que aparecera criptografado para conta.
	 */
	public static final Object ACCOUNT_CRIP = "*******";
    /**
	 * Valor padrao da conta quando criptografada.
	 */
    private static final Object ACCOUNT = "0000000";
    /**	 */
	private static final Object DIGIT = "0";
    /**	 */
	private static final Object DIGIT_CRIP = "*";

    /**
	 * campo criptografado: indica se um o aplicativo gerenciar&aacute; a criptografia
	 * ou deixar&aacute; a mesma nula.
	 */
	private int criptografado = 0;
	
	/**
	 * define se estes bean BS Bancario será compulsório ou não.
	 */
	private int mandatory = 0;

	/**
	 * campo editable: configura o atributo <i>editable</i> dos componentes
	 * <code>BradescoOutputField</code> internos a este componente.
	 *
	 * <p>
	 * Constantes simbolicas Disponíveis em <code>BradescoBeanConstants</code>
	 * <ul>
	 * <li>NO  -> <code>BradescoOutputField.NO</code> editable = false
	 * <li>YES -> <code>BradescoOutputField.YES</code> editable = true
	 * </ul>
	 * </p>
	 */
	private int editable;

	/**
	 * campo activated: configura o atributo <i>activated</i> dos componentes
	 * <code>BradescoOutputField</code> internos a este componente.
	 *
	 * <p>
	 * Constantes simbolicas Disponíveis em <code>BradescoBeanConstants</code>
	 * <ul>
	 * <li>NO  -> <code>BradescoOutputField.NO</code> enabled = false
	 * <li>YES -> <code>BradescoOutputField.YES</code> enabled = true
	 * </ul>
	 * </p>
	 */
	private int activated;

	/**
	 * campo componentVisible: configura o atributo <i>componentVisible</i> dos componentes
	 * <code>BradescoOutputField</code> internos a este componente.
	 *
	 * <p>
	 * Constantes simbolicas Disponíveis em <code>BradescoBeanConstants</code>
	 * <ul>
	 * <li>NO  -> <code>BradescoOutputField.NO</code> visible = false
	 * <li>YES -> <code>BradescoOutputField.YES</code> visible = true
	 * </ul>
	 * </p>
	 */
	private int componentVisible;



	/**
	 * campo textPosition: configura a posi&ccedil;&atilde;o dos textos
	 * <i>textPosition</i> dos componentes
	 * <code>BradescoOutputField</code> internos a este componente.
	 *
	 * <p>
	 * Constantes simbolicas Disponíveis em <code>BradescoBeanConstants</code>
	 * <ul>
	 * <li>LEFT   -> <code>BradescoOutputField.LEFT</code> Posiciona o texto a esquerda do bean
	 * <li>RIGHT  -> <code>BradescoOutputField.RIGHT</code> Posiciona o texto a direita do bean
	 * </ul>
	 * </p>
	 */
	private int textPosition;

	/**
	 * campo type: configura o tipo do bean que deve compor este componente,
	 * pode ser somente ag&ecirc;ncia, somente conta ou agencia/conta,
	 *
	 * <p>
	 * <ul>
	 * <li>1 -> Somente campo <i>agencia</i> é adicionado
	 * <li>2 -> Somente campo <i>conta</i> é adicionado
	 * <li>3 -> Somente campo <i>agencia</i>, sem digito
	 * <li>4 -> Adiciona <i>agencia</i> sem digito e depois <i>conta</i>
	 * </ul>
	 * </p>
	 */
	private int type;

	/**
	 * campo outputField: configura se os textos dos campos, serão ou não mascarados.
	 *
	 * <p>
	 * Constantes simbolicas Disponíveis em <code>BradescoBeanConstants</code>
	 * <ul>
	 * <li>YES   -> <code>BradescoOutputField.YES</code> Não mascara o valor digitado
	 * <li>NO 	-> <code>BradescoOutputField.NO</code> Mascara o valor digitado
	 * </ul>
	 * </p>
	 */
	private int outputField;
	/**
	 * recurso para internacionalização dos nomes dos campos.
	 */
	private static ResourceBundle bundle = null;

	/**
	 * Determina qual formatação os campos deste BradescoAgencyAccount irão assumir.
	 */
	private int formatter = 0;
	
	private BradescoModulo11 bCampo1 = null; //Agencia
	private BradescoModulo11 bCampo2 = null; //Conta
	
	/**
	 * Determina qual layout deste componentes será usando. Ele é determinado através do tipo passado.
	 */
	private int tipo = 0;

	public BradescoAgencyAccount() {
		super();
		initialise();
	}

	public BradescoAgencyAccount(boolean isDoubleBuffered) {
		super(isDoubleBuffered);
		initialise();
	}

	public BradescoAgencyAccount(LayoutManager layout, boolean isDoubleBuffered) {
		super(layout, isDoubleBuffered);
		initialise();
	}

	public BradescoAgencyAccount(LayoutManager layout) {
		super(layout);
		initialise();
	}

	/**
	 * initialise
	 */
	protected void initialise() {

		setLayout(new BoxLayout(this, BoxLayout.X_AXIS));

		// Both inner fields must be created and added before the setters below, since every setter
		// delegates to them and setTextPosition reads the fields directly.
		add(getCampo1()); 
		add(getCampo2());
		setEditable(Constants.TRUE);

		setActivated(Constants.TRUE);

		setComponentVisible(Constants.TRUE);

		setCompulsory(Constants.FALSE);

		setPaintBorder(Constants.TRUE);

		setTextPosition(Constants.LEFT);

		setValidable(Constants.TRUE);
		
		setFormatter(1);
		
		// Runs last so the size is computed after all the settings that change label and border
		// widths.
		setBounds(getBounds());
	}
	/* (non-Javadoc)
	 * @see br.com.elnoza.core.ui.beans.basic.BradescoOutputField#getInfoTextId()
	 */
	public String getInfoTextId() {
		return getCampo1().getInfoTextId();
	}

	/* (non-Javadoc)
	 * @see br.com.elnoza.core.ui.beans.basic.BradescoOutputField#setInfoTextId(java.lang.String)
	 */
	public void setInfoTextId(String newInfoTextId) {
		getCampo1().setInfoTextId(newInfoTextId);
		getCampo2().setInfoTextId(newInfoTextId);
	}
	
	/**
	 * gets the outputField value of this component.
	 * 
	 * @return int yes/no semantics
	 */
	public int getOutputField() {
		return this.outputField;
	}
	
	/**
	 * sets the outputField value of this component and of its inner fields.
	 * 
	 * @param newOutputField yes/no value
	 */
	public void setOutputField(int newOutputField) {
		
		// Only 0 and 1 are accepted, and both are passed unchanged to the inner fields.
		switch (newOutputField) {
			
			case 0:
				getCampo1().setOutputField(newOutputField);
				getCampo2().setOutputField(newOutputField);
				break;
				
			case 1:
				
				getCampo1().setOutputField(newOutputField);
				getCampo2().setOutputField(newOutputField);
				break;
				
			default:
					throw new IllegalArgumentException("Valor passado é inválido");
		}
		this.outputField = newOutputField;
		
		this.setBounds(getBounds());
		this.repaint();
	}

	/**
	 * campo da agencia
	 */
	private BradescoModulo11 getCampo1() {
		
		// Created once, on first use. The text field and the check-digit field start empty, with
		// an old value of zero.
		if ( this.bCampo1  == null ) {

			this.bCampo1 = new  BradescoModulo11();
			this.bCampo1.setLabelTextIsArch(true);
			this.bCampo1.getCampo().setTextId(getBundle().getString("AgencyAccount.Branch"));			
			this.bCampo1.setMaxFieldChars(MAX_DIGITS_CAMPO1);
			
			this.bCampo1.setMaxLabelChars(MAX_LABEL_CAMPO1);
			
			this.bCampo1.setVerificationType(1);
			
			this.bCampo1.getCampo().setTextValue("");
			this.bCampo1.getCampoControl().setTextValue("");
			
			this.bCampo1.getCampo().getField().setOldValue(new BigDecimal(0));
			this.bCampo1.getCampoControl().getField().setOldValue(new BigDecimal(0));
			
		}	
		return bCampo1;
	}


	/**
	 * campo da conta
	 */
	private BradescoModulo11 getCampo2() {
		
		if ( bCampo2  == null ) {
			
			bCampo2 = new BradescoModulo11();
			bCampo2.setLabelTextIsArch(true);
			bCampo2.getCampo().setTextId(getBundle().getString("AgencyAccount.Account"));
			
			bCampo2.setMaxFieldChars(MAX_DIGITS_CAMPO2);

			bCampo2.setMaxLabelChars(MAX_LABEL_CAMPO2);

			bCampo2.setVerificationType(2);

			bCampo2.getCampo().setTextValue("");
			bCampo2.getCampoControl().setTextValue("");

			bCampo2.getCampo().getField().setOldValue(new BigDecimal(0));
			bCampo2.getCampoControl().getField().setOldValue(new BigDecimal(0));

		}	
		return bCampo2;
	}


	/**
	 * gets the visibility of this component 
	 * @return int yes/no semantics
	 */
	public int getComponentVisible() {
		return componentVisible;
	}

	/**
	 * sets the visibility of this component
	 * @param newComponentVisible
	 */
	public void setComponentVisible(int newComponentVisible) {

		boolean bComponentVisible;
		
		// In a GUI builder only the value is stored. There is no range check, and the panel and
		// inner fields keep their current visibility.
		if( !Beans.isDesignTime() ) {
		
		switch (newComponentVisible) {

			case 0:	
				bComponentVisible = false;
				break;
				
			case 1:
				bComponentVisible = true; 			
				break;

			default:
				throw new IllegalArgumentException("Valor passado inválido");	
			}
			componentVisible = newComponentVisible;

			super.setVisible(bComponentVisible);

			getCampo1().setComponentVisible(newComponentVisible);
			getCampo2().setComponentVisible(newComponentVisible);
		} else {
			componentVisible = newComponentVisible;
		}
	}
	
	/**
	 * gets the activation value of this component. <code>Activated</code> stands for powered on:
	 * <pre>
	 * 		TRUE:  the field is powered on and accepts actions;
	 * 		FALSE: the field is powered off and it only accepts events sent
	 * 			   to its superclass.
	 * </pre>
	 * 
	 * @return int yes/no semantics
	 */
	public int getActivated() {
		return activated;
	}

	/**
	 * sets the activation value of this component. <code>Activated</code> stands for powered on:
	 * 
	 * <pre>
	 * 		TRUE:  the field is powered on and accepts actions;
	 * 		FALSE: the field is powered off and it only accepts events sent
	 * 			   to its superclass.
	 * </pre>
	 * @param newActivated
	 */
	public void setActivated(int newActivated) {
		this.activated = newActivated;
		getCampo1().setActivated(newActivated);
		getCampo2().setActivated(newActivated);

	}
    /**
     * metodo que seta a posição do texto dos campos (0 esquerda, 2 direita).
     */
	public void setTextPosition(int position) {

		textPosition = position;
		
		// Only 0 (left) and 2 (right) are accepted. With right-aligned text the check-digit field
		// gets a one-character label on the right; with left-aligned text it gets none.
		switch (textPosition) {

			case 0:
		
				// Uses bCampo1 and bCampo2 directly, so both must already exist. initialise
				// creates them through getCampo1 and getCampo2 before calling this.
				bCampo1.getCampo().setTextPosition(Constants.LEFT);
				bCampo1.getCampoControl().setMaxLabelChars(0);
				
				bCampo2.getCampo().setTextPosition(Constants.LEFT);
				bCampo2.getCampoControl().setMaxLabelChars(0);
				
				break;

			case 2:
				
				bCampo1.getCampo().setTextPosition(Constants.TOP);
				bCampo1.getCampoControl().setMaxLabelChars(1);
				bCampo1.getCampoControl().setTextPosition(Constants.TOP);
				
				bCampo2.getCampo().setTextPosition(Constants.TOP);
				bCampo2.getCampoControl().setMaxLabelChars(1);
				bCampo2.getCampoControl().setTextPosition(Constants.TOP);
				
				break;

			default:
				throw new IllegalArgumentException("Valor passado é inválido");
		}

		/*
		 *  redirecionar o tamanho para ganho de espaço no layout
		 *  se I/D valores processado na devida forma.
		 */
		setBounds(getBounds());
	}

	/**
	 * metodo que retorna a position para o texto do label.
	 * @return int
	 */
	public int getTextPosition() {
	        return textPosition; 
	}

	/**
	 * metodo que retorna o num max de caracteres para o label.
	 * @return int
	 */
	public int getMaxLabelChars() {
		// Mirrors setMaxLabelChars: the account label for type 2, the agency label for every other
		// type.
		if (getType() == 2) {
			return getCampo2().getCampo().getLabel().getMaxLabelChars();
		} else {
			return getCampo1().getCampo().getLabel().getMaxLabelChars();			
		}
	}

	/**
	 * metodo que seta o tamanho do label.
	 * @param newMaxLabelChars
	 */
	public void setMaxLabelChars(int newMaxLabelChars) {

        // For type 2 the account field carries the label. Otherwise the label belongs to the
        // agency, and the account, which sits to its right, gets -1 so it shows none.
        if (getType() == 2) {			

            getCampo2().setMaxLabelChars(newMaxLabelChars);
			
		} else {
				
			// conta não possui label
			getCampo2().setMaxLabelChars(-1);
			//seta agencia
		   getCampo1().setMaxLabelChars(newMaxLabelChars);
		
		}

		this.setBounds(getBounds());
	}

	/**
	 * metodo que seta o bounds do componente.
	 * @param r
	 * @return void
	 */
	public void setBounds(Rectangle r) {
	    setBounds(r.x, r.y, r.width, r.height);
	}
	/**
	 * metodo que seta o bounds do componente, usando o tamanho calculado do conteudo.
	 * @param x, y, w, h 
	 * @return void
	 */
	public void setBounds(int x, int y, int w, int h) {

		// The width and height passed in are ignored. Only x and y are kept, and the size always
		// comes from the content, so callers cannot stretch this panel.
		Dimension d = getContentSize();
			
		super.setBounds(x, y, d.width, d.height);

		// refresh do label e textField size e position
		this.setPreferredSize(d);

	}

	/**
	 * method that computes the size of the component from its
	 * inner labels/fields in order to show a user friendly visual look.
	 * @return Dimension
	 */
	protected java.awt.Dimension getContentSize()  {

		getCampo1().setBounds(getCampo1().getBounds());
		getCampo2().setBounds(getCampo2().getBounds());

		int w = 0;
		int h = Math.max(getCampo1().getPreferredSize().height, getCampo2().getPreferredSize().height);
		
   		// tipo, not type, selects the width. Unrecognized type values leave tipo at 0, which falls
   		// into the combined agency/account formula.
   		if (tipo == 1)  {
   			//p/ Agencia
			w = Math.max(getCampo1().getPreferredSize().height, getCampo1().getPreferredSize().width) + 2; 			
   		} else if (tipo == 2) {
			//p/ Conta
			w = Math.max(getCampo2().getPreferredSize().height, getCampo2().getPreferredSize().width + 2) + 2;
		} else if (tipo == 3) {
			//p/ Agencia sem digito
			w = Math.max(getCampo1().getPreferredSize().height, getCampo1().getPreferredSize().width - 18 );
		} else {
			//p/ Ag/Conta
			w = getCampo1().getPreferredSize().width + 2 + getCampo2().getPreferredSize().width + 2;
		}		

		return new Dimension(w ,h);
	}
	/**
	 * metodo que seta o valor do bean editable/desabilitado no text field.
	 * @param int
	 * @return void
	 */
	public void setEditable(int newEditable) {
		
		// Does not consult criptografado: calling this with 1 after setCriptografado(1) makes the
		// inner fields editable again.
		this.editable = newEditable;

		// Values other than 0 and 1 are stored but not passed on, and they do not throw, unlike
		// the other yes/no setters.
		switch (newEditable) {
			case 0:
			case 1:
		
				getCampo1().setEditable(newEditable);
				getCampo2().setEditable(newEditable);
				break;

			default:
				
				break;
		}
	}

	/**
	 * metodo que retorna o valor do parametro editable desabilitado, no text field
	 * @return int
	 */

	public int getEditable() {
		return this.editable;
	}

	/**
	 * metodo que retorna o valor do bean compulsory
	 * @return int
	 */
	public int getCompulsory() {
		return mandatory;
	}

	/**
	 * metodo que seta o bean compulsory ao editable
	 * @param int
	 */
	public void setCompulsory(int newCompulsory) {

		mandatory = newCompulsory;

		getCampo1().setCompulsory(newCompulsory);
		getCampo2().setCompulsory(newCompulsory); 	

	}

	/**
	 * retorna o identificador do componente que irá receber o focus apos a saída do focus
	 * deste componente.
	 * @return java.lang.String
	 */
	public String getNextFocusableElementId() {
		// Focus leaves from the last field: the agency for types 1 and 3, the account for every
		// other type.
		if (getType() == 1 || getType() == 3) {
			return getCampo1().getNextFocusableElementId();				
		} else {
			return getCampo2().getNextFocusableElementId();
		}		
	}
	
	/**
	 * metodo que seta qual campo será o proximo foco desabilitado dos componentes
	 * @param java.lang.String
	 * @return void
	 */
	public void setNextFocusableElementId(String newNextFocusableElementId) {
		if (getType() == 1 || getType() == 3) {
			getCampo1().setNextFocusableElementId(newNextFocusableElementId);
		} else {
			getCampo2().setNextFocusableElementId(newNextFocusableElementId);			
		}
	}
	
	public int getType() {
		return type;
	}

	/**
	 * Seta qual tipo de componente esta é agencia, conta ou ambos.
	 * @param iType Tipo de componente
	 * @return void
	 */
	public void setType(int iType) {		
		
        // Read before type changes, because getMaxLabelChars picks the account label for type 2
        // and the agency label otherwise. The saved value is re-applied to the new layout at the
        // end.
        int maxLabelChars = getMaxLabelChars();   
        
		type = iType;
		
		boolean digito = false;
		switch(type) { 
			case 1:
				digito = true;
				tipo = 1;
				// Removes the account field only when it is visible. Adding the agency again moves
				// it to the end of this panel instead of duplicating it.
				if (getCampo2().isVisible()) {
					remove( getCampo2() );
				}
				add( getCampo1() );
				// Agency validation is on for type 1 and off for types 3 and 4. A later
				// setValidable call overrides this for both fields.
				bCampo1.setValidable(Constants.TRUE);
				repaint();
				break;
				
			case 2:
				digito = true;
				tipo = 2;				
				// Same as type 1, with the roles of agency and account swapped.
				if (getCampo1().isVisible()) {
					remove( getCampo1() );
				}
				add( getCampo2());
				repaint();
				break;		
				
			case 3:
				digito = false;
				tipo = 3;	
				if (getCampo2().isVisible()) {
					remove( getCampo2() );
				}				
				add( getCampo1());
				repaint();
				bCampo1.setValidable(Constants.FALSE);				
				break;			

			case 4:
				// Adding both again restores agency-then-account order even if an earlier type
				// removed one of them.
				add( getCampo1() );
				add( getCampo2() );				
				digito = false;
				tipo = 4;
				bCampo1.setValidable(Constants.FALSE);				
				break;		
				
	        default:
		        this.tipo = 0;
		        digito = true;
		        add( getCampo1() );
				add( getCampo2() );					        
	    }
		
		// Types 3 and 4 hide and lock the agency check-digit field. Every other type shows it and
		// makes it editable again, whatever editable or criptografado currently hold.
		if (!digito) {
			
			getCampo1().getCampoControl().setComponentVisible(Constants.FALSE);
    		getCampo1().getCampoControl().setVisible(false);
    		
    		getCampo1().getCampoControl().setEnabled(false);
    		getCampo1().getCampoControl().setEditable(Constants.FALSE);
		
		} else {
			
		    getCampo1().getCampoControl().setComponentVisible(Constants.TRUE);
		    getCampo1().getCampoControl().setVisible(true);
			
		    getCampo1().getCampoControl().setEnabled(true);

		    getCampo1().getCampoControl().setEditable(Constants.TRUE);
		    
		}
		
		//caso um valor tenhua sido setado usa ele
		setMaxLabelChars(maxLabelChars);	
	}
	/**
	 * metodo que retorna return content paint border property. retorna o valor do atributo PaintBorder.
	 * @return int
	 */
	public int getPaintBorder() {
	   // Border state is read from the agency field only; setPaintBorder writes the same value to
	   // both.
	   return getCampo1().getPaintBorder(); 
	}

	/**
	 * metodo que seta os valores que indicam se as bordar serão visiveis ou não.
	 * @param int
	 * @return void
	 */
	 public void setPaintBorder(int newPaintBorder) {
        getCampo1().setPaintBorder(newPaintBorder);
        getCampo2().setPaintBorder(newPaintBorder);
     	/*
     	 * recalcular tamanho baseado no tamanho do label e da borda
     	 */
     	this.setBounds(getBounds());
     
	 }

    /**
     * retorna chave de identificação dos dados (auto preenchimento)
     * da primeira parte deste componente ("campo")
     */
    public String getDataIdCampo1() {
        return  getCampo1().getDataIdCampo1();
    }
    
    /**
     * seta a chave de identificação dos dados (auto preenchimento)
     * da primeira parte deste componente ("campo")
     */
    public void setDataIdCampo1(String dataId) {
        getCampo1().setDataIdCampo1(dataId);
    }
    
    /**
     * retorna chave de identificação dos dados (auto preenchimento)
     * da segunda parte deste componente (o "controle")
     */
    public String getDataIdControlCampo1() {
        return  getCampo1().getDataIdControlCampo1();
    }
    /**
     * seta a chave de identificação dos dados (auto preenchimento)
     * da segunda parte deste componente (o "controle")
     */
    public void setDataIdControlCampo1(String dataId) {
        getCampo1().setDataIdControlCampo1(dataId);
    }

    /**
     * retorna chave de identificação dos dados (auto preenchimento)
     * da primeira parte deste componente ("campo")
     */
    public String getDataIdCampo2() {
        // getDataIdCampo1 here names the main part of the account field, not the agency.
        return  getCampo2().getDataIdCampo1();
    }
    
    /**
     * seta a chave de identificação dos dados (auto preenchimento)
     * da primeira parte deste componente ("campo")
     */
    public void setDataIdCampo2(String dataId) {
        getCampo2().setDataIdCampo1(dataId);
    }
    
    /**
     * retorna chave de identificação dos dados (auto preenchimento)
     * da segunda parte deste componente (o "controle")
     */
    public String getDataIdControlCampo2() {
        // Likewise, the account's check-digit part is read through getDataIdControlCampo1.
        return  getCampo2().getDataIdControlCampo1();
    }
    /**
     * seta a chave de identificação dos dados (auto preenchimento)
     * da segunda parte deste componente (o "controle")
     */
    public void setDataIdControlCampo2(String dataId) {
        getCampo2().setDataIdControlCampo1(dataId);
    }    
    /**
     * obtem o eventHandler disparado quando do ganho de foco do componente (do textfield)
     */
    
    public String getGainFocusEvent() {
		
    	// Reads from the first field: the account only for type 2, the agency for every other
    	// type.
    	if (getType() == 2) {
    		return getCampo2().getGainFocusEvent();
    	} else {
    		return getCampo1().getGainFocusEvent();
    	}
    } 

    /**
     * seta o eventHandler a ser disparado quando do ganho de foco deste componente (do textfield)
     */
    public void setGainFocusEvent(String newGainFocusEvent) {
		
    	// Types other than 1 and 2 set the event on both fields, since both may be shown.
    	if (getType() == 1) {
    		getCampo1().setGainFocusEvent(newGainFocusEvent);
    	} else if (getType() == 2) {
    		getCampo2().setGainFocusEvent(newGainFocusEvent);	    		
    	} else {
    		getCampo1().setGainFocusEvent(newGainFocusEvent);
    		getCampo2().setGainFocusEvent(newGainFocusEvent);
    	}
    }
    
    /**
     * obtem o eventHandler disparado na perda de foco do componente (do textfield)
     */
     public String getLoseFocusEvent() {
		
    	// Reads from the last field, like getNextFocusableElementId.
    	if (getType() == 1) {
    		return getCampo1().getLoseFocusEvent();
    	} else {
    		return getCampo2().getLoseFocusEvent();    		
    	}
    	
    }
    
    /**
     * seta o eventHandler a ser disparado na perda de foco deste componente (do textfield)
     */
    public void setLoseFocusEvent(String newLoseFocusEvent) {
		
    	// Types other than 1 and 2 set the event on both fields.
    	if (getType() == 1) {
    		getCampo1().setLoseFocusEvent(newLoseFocusEvent);
    	} else if (getType() == 2) {
    		getCampo2().setLoseFocusEvent(newLoseFocusEvent);	    		
    	} else {
    		getCampo1().setLoseFocusEvent(newLoseFocusEvent);
    		getCampo2().setLoseFocusEvent(newLoseFocusEvent);
    	}
    }

	/* (non-Javadoc)
	 * @see br.com.elnoza.core.ui.beans.interfaces.IBeanDialog#setDialog(br.com.elnoza.core.ui.beans.interfaces.IBeansBradescoDialog)
	 */
	public void setDialog(IBeansBradescoDialog dlg) {

		/**
		 * seta o dialog no campo private para poder ser utilizado pelos functions do
		 * Bradesco Custom Panel, para registro do bradesco beans original em um ou mais grupos.
		 */
		dialog = dlg;
		getCampo1().setDialog(dialog);
		getCampo2().setDialog(dialog);

		// Sizes are recalculated only when a dialog is set. Passing null just clears the dialog on
		// both fields.
		if (dialog != null) {
			setBounds(getBounds());
		}
	}

	/* (non-Javadoc)
	 * @see br.com.elnoza.core.ui.beans.interfaces.IBeanDialog#getDialog()
	 */
	public IBeansBradescoDialog getDialog() {
		return dialog;
	}

	/* (non-Javadoc)
	 * @see br.com.elnoza.core.ui.beans.interfaces.IDataService#getDataId()
	 */
	public String getDataId() {
		// This bean holds no data id of its own. The ids live on the inner fields and are reached
		// through getDataIdCampo1 and its sibling accessors.
		return null;
	}

	/* (non-Javadoc)
	 * @see br.com.elnoza.core.ui.beans.interfaces.IDataService#setDataId(java.lang.String)
	 */
	public void setDataId(String dataId) {
		//n/a
	}

	/* (non-Javadoc)
	 * @see br.com.elnoza.core.ui.beans.interfaces.IDataService#getDataType()
	 */
	public int getDataType() {
		return 2;
	}

	/* (non-Javadoc)
	 * @see br.com.elnoza.core.ui.beans.interfaces.IDataService#setDataFromDataService(br.com.elnoza.core.aq.dataservice.IDataServiceNode)
	 */
	public void setDataFromDataService(IDataServiceNode node) {
		getCampo1().setDataFromDataService(node);
		getCampo2().setDataFromDataService(node);
	}

	/* (non-Javadoc)
	 * @see br.com.elnoza.core.ui.beans.interfaces.IDataService#setDataToDataService(br.com.elnoza.core.aq.dataservice.IDataServiceNode)
	 */
	public void setDataToDataService(IDataServiceNode node) {
		getCampo1().setDataToDataService(node);
		getCampo2().setDataToDataService(node);
	}

	/* (non-Javadoc)
	 * @see br.com.elnoza.core.ui.beans.interfaces.IDataService#deRegisterToDataService()
	 */
	public void deRegisterToDataService() {
		getCampo1().deRegisterToDataService();
		getCampo2().deRegisterToDataService();
	}

	/* (non-Javadoc)
	 * @see br.com.elnoza.core.ui.beans.interfaces.IDataService#registerToDataService(br.com.elnoza.core.aq.dataservice.IDataServiceNode)
	 */
	public void registerToDataService(IDataServiceNode node) {
		getCampo1().registerToDataService(node);
		getCampo2().registerToDataService(node);
		
	}

	/* (non-Javadoc)
	 * @see br.com.elnoza.core.ui.beans.interfaces.IDataService#getDataServiceNode()
	 */
	public IDataServiceNode getDataServiceNode() {
		return getCampo1().getDataServiceNode();
	}

	/* (non-Javadoc)
	 * @see br.com.elnoza.core.ui.beans.interfaces.IDataService#setDataServiceNode(br.com.elnoza.core.aq.dataservice.IDataServiceNode)
	 */
	public void setDataServiceNode(IDataServiceNode node) {
		getCampo1().setDataServiceNode(node);
		getCampo2().setDataServiceNode(node);
	}

	/* (non-Javadoc)
	 * @see br.com.elnoza.core.ui.beans.interfaces.IDisposableBean#dispose()
	 */
	public void dispose() {
		getCampo1().dispose();
		getCampo2().dispose();
	}

	/* (non-Javadoc)
	 * @see br.com.elnoza.core.ui.beans.interfaces.IBeanDialog#refreshDialog()
	 */
	public void refreshDialog() {
		// Re-applies the current dialog so both inner fields and the size are refreshed.
		setDialog(getDialog());
	}
	
	/**
	 * recurso para internacionalização dos nomes dos campos.
	 */
	private ResourceBundle getBundle() {

		// The bundle is static and shared by all instances. If it is missing it stays null, and
		// loading is tried again on the next call.
		if (bundle == null) {			
			
			try {
				
				// Resolves to the BankBeanTexts bundle in this class's package.
				String sResourceBundle = this.getClass().getPackage().getName() + ".BankBeanTexts";			
		    	
				bundle = ResourceBundle.getBundle(sResourceBundle);				
				
			} catch (MissingResourceException x) {
				bundle = null;
			}
		}
		return bundle;
	}

	/* (non-Javadoc)
	 * @see br.com.elnoza.core.ui.beans.interfaces.IComplex#populateComponentsList(java.util.List)
	 */
	public void populateComponentsList(List<Container> list) {
		getCampo1().populateComponentsList(list);
		getCampo2().populateComponentsList(list);
	}

	/* (non-Javadoc)
	 * @see br.com.elnoza.core.ui.beans.interfaces.IComplex#isComplexComponent()
	 */
	public boolean isComplexComponent() {
		return true;
	}

	/* (non-Javadoc)
	 * @see br.com.elnoza.core.ui.beans.interfaces.IComplex#isEmpty()
	 */
	public boolean isEmpty() {

		// Agency-only types (1 and 3) check just the agency; otherwise true when either inner field is empty.
		if (getType() == 1 || getType() == 3) { return getCampo1().isEmpty(); }
		if (getCampo1().isEmpty() || getCampo2().isEmpty()) { return true; }

		return false;
	}

	/**
	 * gets the validation value of this component.
	 * 
	 * @return int yes/no semantics
	 */
	public int getValidable() {
		return validable;
	}

	/**
	 * sets the validation value of this component and of its inner fields.
	 * 
	 * @param newValidable  yes/no semantics
	 */
	public void setValidable(int newValidable) {

		// Overrides the per-field validation chosen by setType. With types 3 or 4, call setType
		// after this to keep agency validation off.
		this.validable = newValidable;
		
   		switch (newValidable) {
   			
   			case 0:
				getCampo1().setValidable(Constants.FALSE);
				getCampo2().setValidable(Constants.FALSE);	 			
				break;

   			case 1:
				getCampo1().setValidable(Constants.TRUE);
				getCampo2().setValidable(Constants.TRUE);	 			
				break;

   			default:
   				throw new IllegalArgumentException("Valor passado é inválido");
   		}
	}

	/**
     * Seta o string do identificador do bean para execução de InputVerifier extra da agencia, apos a validacao do InputVerifier do bean.
     * @param newExtraValidationEvent - Identificado do metodo.
     * @see InputVerifier
     */
    public void setExtraValidationEventAgency(String newExtraValidationEvent) {
         // Applies only to the agency field; the account field has its own event.
         this.extraValidationEventAgency = newExtraValidationEvent;
         getCampo1().setExtraValidationEvent(newExtraValidationEvent);
    }
    
	/**
     * Seta o string do identificador do bean para execução de InputVerifier extra da conta, apos a validacao do InputVerifier do bean.
     * @param newExtraValidationEvent - Identificado do metodo.
     * @see InputVerifier
     */
    public void setExtraValidationEventAccount(String newExtraValidationEvent) {
        this.extraValidationEventAccount = newExtraValidationEvent;
        getCampo2().setExtraValidationEvent(newExtraValidationEvent);
   }
    
    /**
     * @return the extraValidationEventAccount
     */
    public String getExtraValidationEventAccount() {
        return extraValidationEventAccount;
    }
    
    /**
     * @return the extraValidationEventAgency
     */
    public String getExtraValidationEventAgency() {
        return extraValidationEventAgency;
    }

	/**
	 * 0 shows real values. 1 fills empty fields with zero placeholders and makes both fields
	 * read-only.
	 */
	public void setCriptografado( int newCriptografado ) {
		
		criptografado = newCriptografado;
		
		// Only 0 and 1 are accepted. The new value is assigned before this check, so
		// getCriptografado returns whatever was last passed, even a rejected one.
		switch (newCriptografado) {

		case 0:

			/*
			 * sem criptografia: limpa os valores padrao usados na criptografia
			 */

			if ((getCampo1().getCampo().getField().getOldValue() == AGENCY)) {

				getCampo1().getCampo().getField().setOldValue("");

				getCampo1().getCampoControl().getField().setOldValue("");

			}

			// Same identity test, against the ACCOUNT constant.
			if ((getCampo2().getCampo().getField().getOldValue() == ACCOUNT)) {

				getCampo2().getCampo().getField().setOldValue("");

				getCampo2().getCampoControl().getField().setOldValue("");

			}

			getCampo1().setCriptografado(newCriptografado);
			getCampo2().setCriptografado(newCriptografado);

			// Case 1 never changes the stored editable value, so switching back to 0 restores the
			// editability the bean had before masking.
			if (getEditable() == Constants.TRUE) {

				getCampo1().setEditable(Constants.TRUE);
				getCampo2().setEditable(Constants.TRUE);

			} else {

				getCampo1().setEditable(Constants.FALSE);
				getCampo2().setEditable(Constants.FALSE);

			}

			break;

		case 1:

			// A placeholder is written only when the old value is empty or already the
			// placeholder, so a real value is kept. When it is written, the check-digit field gets
			// DIGIT.
			if ((getCampo1().getCampo().getField().getOldValue() == AGENCY)
					|| (getCampo1().getCampo().getField().getOldValue().equals(""))) {

				getCampo1().getCampo().getField().setOldValue(AGENCY);

				getCampo1().getCampoControl().getField().setOldValue(DIGIT);

			}

			if ((getCampo2().getCampo().getField().getOldValue() == ACCOUNT)
					|| (getCampo2().getCampo().getField().getOldValue().equals(""))) {

				getCampo2().getCampo().getField().setOldValue(ACCOUNT);

				getCampo2().getCampoControl().getField().setOldValue(DIGIT);

			}

			getCampo1().setCriptografado(newCriptografado);
			getCampo2().setCriptografado(newCriptografado);

			// Masked fields are forced read-only only on the inner fields; getEditable keeps
			// reporting the bean's own value.
			getCampo1().setEditable(Constants.FALSE);
			getCampo2().setEditable(Constants.FALSE);

			break;

		default:
			throw new IllegalArgumentException("Valor passado é inválido");
		}
	}
	
	 public int getCriptografado( )  {
		 return criptografado;
	 }
	 
		/**
		 * Retorna o componente pai deste BradescoAgencyAccount, caso ele seja um CustomPanel
		 * Bradesco; caso contrário retorna null.
		 */
		public AbstractBradescoCustomPanel getParentCustomPanel() {
					
			Container parent = super.getParent();			
			
			if ( parent !=  null ) {
				
				if ( parent instanceof IBeanDialog && (!(parent instanceof AbstractBradescoCustomPanel)) ) {
					parent = getContainerParent( parent );
					if ( parent instanceof AbstractBradescoCustomPanel ) {
						return (AbstractBradescoCustomPanel)parent;
					}
				} else if ( parent instanceof AbstractBradescoCustomPanel ) {
					return (AbstractBradescoCustomPanel)parent;
				} else if ( parent instanceof JPanel && parent.getParent() instanceof IBeanDialog ) { //Custom Panel adicionado em outro JPanel.
					parent = getContainerParent( parent.getParent() );
					if ( parent instanceof AbstractBradescoCustomPanel ) {
						return (AbstractBradescoCustomPanel)parent;
					}
				}
				
			}
			
			return null;
		
		}		
		
		/**
		 * Retorna true caso o pai deste BradescoAgencyAccount seja um BradescoCustomPanel.
		 */
		public boolean isParentCustomPanel() {
			// False whenever getParentCustomPanel returns null.
			return getParentCustomPanel() instanceof AbstractBradescoCustomPanel;
		}
		
		private Container getContainerParent( Container parent ) {
			// Climbs while the container is an IBeanDialog other than a custom panel, and stops at
			// the top of the hierarchy, where the parent is null.
			Container containerParent = parent.getParent();					
			
			if ( containerParent != null ) {
				if ( parent instanceof IBeanDialog && (!(parent instanceof AbstractBradescoCustomPanel)) ) {
					parent = getContainerParent( containerParent );
				}						
			}
			
			return parent;
		}
		
		 /**
		 * Retorna o tipo de formatador de números que os campos que compõem este beans irão assumir.
		 */
		 public int getFormatter() {
			return formatter;
		}
		
		
		/**
         * Determina qual formatação os campos deste BradescoAgencyAccount irão assumir. 
         */
		public void setFormatter(int formatter) {
			
			this.formatter = formatter;
			
			// Formatter 1 uses numeric text formatting and 2 uses positive numeric formatting. Any
			// other value is stored with no effect on the fields.
			switch ( this.formatter ) {
			
				case 1:
					
					//Agencia
					
					getCampo1().getCampo().setFormatter( "NumericTextFormatter" );
					getCampo1().getCampo().setEvaluator( "NumericTextVerifier" );
					      	     	
					getCampo1().getCampoControl().setFormatter( "NumericTextFormatter" );
					getCampo1().getCampoControl().setEvaluator( "NumericTextVerifier" );
					
					
					//Conta
					
					getCampo2().getCampo().setFormatter( "NumericTextFormatter" );
					getCampo2().getCampo().setEvaluator( "NumericTextVerifier" );
					      	     	
					getCampo2().getCampoControl().setFormatter( "NumericTextFormatter" );
					getCampo2().getCampoControl().setEvaluator( "NumericTextVerifier" );
					
					
					//Setando para os campos compostos.
					getCampo1().setFormatter( 1 );
					getCampo2().setFormatter( 1 );
					
					break;
				
				case 2:
					
					//Agencia
					
					getCampo1().getCampo().setFormatter( "DefaultNumericFormatterPositive" );
					getCampo1().getCampo().setEvaluator( "NumericNoVerifierPositive" );
					      	     	
					getCampo1().getCampoControl().setFormatter( "DefaultNumericFormatterPositive" );
					getCampo1().getCampoControl().setEvaluator( "NumericNoVerifierPositive" );
					
					//Conta
					
					getCampo2().getCampo().setFormatter( "DefaultNumericFormatterPositive" );
					getCampo2().getCampo().setEvaluator( "NumericNoVerifierPositive" );
					      	     	
					getCampo2().getCampoControl().setFormatter( "DefaultNumericFormatterPositive" );
					getCampo2().getCampoControl().setEvaluator( "NumericNoVerifierPositive" );
			
					
					// Only format 2 wraps the inner verifiers in a group verifier; format 1 leaves
					// them as set by the evaluator names.
					this.setEvaluator(getCampo1().getCampo());
					this.setEvaluator(getCampo1().getCampoControl());					
					this.setEvaluator(getCampo2().getCampo());
					this.setEvaluator(getCampo2().getCampoControl());		
					
					//Setando para os campos compostos.
					getCampo1().setFormatter( 2 );
					getCampo2().setFormatter( 2 );										
					
					break;
					
				default:
					break;
			}									
			
		}
		
		private void setEvaluator(BradescoNumericField campo) {

			InputVerifier originalVerifier = campo.getField().getInputVerifier();			

			// Skips when there is nothing to wrap or it is already wrapped, so calling
			// setFormatter(2) again does not nest group verifiers.
			if (originalVerifier == null || originalVerifier instanceof BradescoBeanGroupVerifier) {
				return;
			} else {
				InputVerifier newVerifier = VerifierFactory.getVerifier("BradescoBeanGroupVerifier", originalVerifier);					
                campo.getField().setInputVerifier(newVerifier);
			}
			
		}
		
}
