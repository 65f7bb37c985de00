package br.com.elnoza.core.ui.beans.bancarios;

import br.com.elnoza.core.aq.dataservice.IDataServiceNode;
import br.com.elnoza.core.aq.dataservice.ISimpleObject;
import br.com.elnoza.core.aq.service.ILogManager;
import br.com.elnoza.core.serviceImpl.ServiceProvider;
import br.com.elnoza.core.ui.beans.basedialog.AbstractBradescoCustomPanel;
import br.com.elnoza.core.ui.beans.basic.BradescoNumericField;
import br.com.elnoza.core.ui.beans.formatters.BradescoCryptographyFormatter;
import br.com.elnoza.core.ui.beans.formatters.FormatterFactory;
import br.com.elnoza.core.ui.beans.helper.BeansHelper;
import br.com.elnoza.core.ui.beans.helper.Constants;
import br.com.elnoza.core.ui.beans.interfaces.IBeanDialog;
import br.com.elnoza.core.ui.beans.interfaces.IBeanEditable;
import br.com.elnoza.core.ui.beans.interfaces.IBeanNextFocusableId;
import br.com.elnoza.core.ui.beans.interfaces.IBeansBradescoDialog;
import br.com.elnoza.core.ui.beans.interfaces.IComplex;
import br.com.elnoza.core.ui.beans.interfaces.IDataService;
import br.com.elnoza.core.ui.beans.interfaces.IDisposableBean;
import br.com.elnoza.core.ui.beans.interfaces.IRuntimeModifiableBean;
import br.com.elnoza.core.ui.beans.interfaces.IValidableBeanGroup;
import br.com.elnoza.core.ui.beans.verifiers.BradescoBeanGroupVerifier;
import br.com.elnoza.core.ui.beans.verifiers.BradescoBeanVerifyException;
import br.com.elnoza.core.ui.beans.verifiers.VerifierFactory;

import java.awt.Container;
import java.awt.Dimension;
import java.awt.LayoutManager;
import java.awt.Rectangle;
import java.beans.Beans;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.math.BigDecimal;
import java.util.List;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.InputVerifier;
import javax.swing.JPanel;
import javax.swing.text.DefaultFormatterFactory;

/**
 * Campo bancário composto por quatro campos numéricos (BradescoNumericField)
 * para a linha digitável do código de barras de arrecadação.
 */
public class BradescoCBArrecadacao extends JPanel
	implements IBeanDialog, IDisposableBean, IDataService, IRuntimeModifiableBean
		, IValidableBeanGroup, IBeanEditable, IComplex, IBeanNextFocusableId {

	/** Qtde fixa de dígitos na mascara do CNPJ. */
	private static final int MAX_DIGITS_CNPJ                = 8;

    
	private int validable;
	/**
	 * Default serial version ID. 
	 */
	private static final long serialVersionUID 				= 1L;

	/* Número de dígitos do Campo1 com controle. */
	private static final int MAX_DIGITS_CAMPO1 				= 12;

	/* Número de dígitos do Campo2 com controle. */
	private static final int MAX_DIGITS_CAMPO2 				= 12;

	/* Número de dígitos do Campo3 com controle. */
	private static final int MAX_DIGITS_CAMPO3 				= 12;

	/* Número de dígitos do Campo4 com controle. */
	private static final int MAX_DIGITS_CAMPO4 				= 12;

	/** Tamanho do label de cada NumericField */
    private static final int MAX_LABEL						= -1;
    
	
	/** Valores inicio e fim da máscara para produto do campo 1. */
	private static final int POS_INI_PRODUCTO1 				= 0;
	/**
	 * Start is inclusive and end exclusive, as StringBuilder.replace reads them, so this pair
	 * covers one digit.
	 */
	private static final int POS_FIN_PRODUCTO1 				= 1;
	
	/** Valores inicio e fim da máscara para segmento do campo 1. */
	private static final int POS_INI_SEGMENTO1 				= 1;
	private static final int POS_FIN_SEGMENTO1 				= 2;
	
	/** Valores inicio e fim da máscara para efetivo do campo 1. */
	private static final int POS_INI_EFETIVO1 				= 2;
	private static final int POS_FIN_EFETIVO1 				= 3;
	
	/** Valores inicio e fim da máscara para valor 1 do campo 1. */
	private static final int POS_INI_VALOR1 				= 4;
	/**
	 * Seven digits, positions 4 to 10 of Campo1; with the four at the start of Campo2 they make
	 * the eleven-digit valor.
	 */
	private static final int POS_FIN_VALOR1 				= 11;
	
	/** Valores inicio e fim da máscara para valor 2 do campo 2. */
	private static final int POS_INI_VALOR2 				= 0;
	private static final int POS_FIN_VALOR2 				= 4;
	
	/** Valores inicio e fim da máscara para cnpj 2 do campo 2. */
	private static final int POS_INI_CNPJ2 					= 4;
	/**
	 * Seven CNPJ digits, positions 4 to 10 of Campo2; Campo3 holds the last one.
	 */
	private static final int POS_FIN_CNPJ2 					= 11;
	
	/** Valores inicio e fim da máscara para cnpj 3 do campo 3. */
	private static final int POS_INI_CNPJ3 					= 0;
	private static final int POS_FIN_CNPJ3 					= 1;
	
	/** Valores inicio e fim da máscara para livre 3 do campo 3. */
	private static final int POS_INI_LIVRE3 				= 1;
	/**
	 * Ten digits, positions 1 to 10 of Campo3.
	 */
	private static final int POS_FIN_LIVRE3 				= 11;
	
	/** Valores inicio e fim da máscara para livre 4 do campo 4. */
	private static final int POS_INI_LIVRE4 				= 0;
	/**
	 * Eleven digits, positions 0 to 10 of Campo4.
	 */
	private static final int POS_FIN_LIVRE4 				= 11;
	
	/** Valores inicio e fim da máscara para verificador do campo 1. */
	private static final int POS_INI_VERIFICADOR1 			= 3;
	private static final int POS_FIN_VERIFICADOR1 			= 4;
	
	/** Valores inicio e fim da máscara para controle 1 do campo 1. */
	private static final int POS_INI_CONTROL1 				= 11;
	/**
	 * Each field's control digit sits in its last position, 11.
	 */
	private static final int POS_FIN_CONTROL1 				= 12;
	
	/** Valores inicio e fim da máscara para controle 2 do campo 2. */
	private static final int POS_INI_CONTROL2 				= 11;
	private static final int POS_FIN_CONTROL2 				= 12;
	
	/** Valores inicio e fim da máscara para controle 3 do campo 3. */
	private static final int POS_INI_CONTROL3 				= 11;
	private static final int POS_FIN_CONTROL3 				= 12;
	
	/** Valores inicio e fim da máscara para controle 4 do campo 4. */
	private static final int POS_INI_CONTROL4 				= 11;
	private static final int POS_FIN_CONTROL4 				= 12;
	

	private IBeansBradescoDialog 			dialog         	= null;

	/** Campo bancário genérico */
	private BradescoNumericField			bCampo1            = null;

	/** Campo bancário genérico */
	private BradescoNumericField			bCampo2            = null;

	/** Campo bancário genérico */
	private BradescoNumericField			bCampo3            = null;
	
	/**
	 * Holds 0 or 1; setCriptografado rejects any other value.
	 */
	private int							criptografado	= 0;   

	/** Campo bancário genérico */
	private BradescoNumericField			bCampo4            = null;

	private IDataServiceNode				dsnNode            = null;

	private int								componentVisible;

	private ISimpleObject					simpleDataProduto = null;
	
	private ISimpleObject					simpleDataSegmento = null;
	
	private ISimpleObject					simpleDataEfetivo = null;
	
	private ISimpleObject					simpleDataValor = null;
	
	private ISimpleObject					simpleDataCnpj = null;
	
	private ISimpleObject					simpleDataLivre = null;
	
	private ISimpleObject					simpleDataVerificador = null;
	
	private ISimpleObject					simpleDataControl1 = null;
	
	private ISimpleObject					simpleDataControl2 = null;
	
	private ISimpleObject					simpleDataControl3 = null;
	
	private ISimpleObject					simpleDataControl4 = null;
	
	/** Campo de zeros para mostrar no setTextValue */
	private static final String				CAMPO            = "000000000000";
    
    /**
     * Identificador de Dados do Produto 1.
     */
    private String                              dataIdProduto;
    
    /**
     * Identificador de Dados do Segmento 2.
     */
    private String								dataIdSegmento;
    
    /**
     * Identificador de Dados do Efetivo 3.
     */
    private String                              dataIdEfetivo;
    
    /**
     * Identificador de Dados do Valor 4.
     */
    private String                              dataIdValor;
    
    /**
     * Identificador de Dados do CNPJ 5.
     */
    private String                              dataIdCnpj;
    
    /**
     * Identificador de Dados do Livre 6.
     */
    private String                              dataIdLivre;
    
    /**
     * Identificador de Dados do Verificador 7.
     */
    private String                              dataIdVerificador;
    
    /**
     * Identificador de Dados do Control 8.
     */
    private String                              dataIdControl1;
    
    /**
     * Identificador de Dados do Control 9.
     */
    private String                              dataIdControl2;
    
    /**
     * Identificador de Dados do Control 10.
     */
    private String                              dataIdControl3;
    
    /**
     * Identificador de Dados do Control 11.
     */
    private String                              dataIdControl4;

	private String									infoTextId;
    
    /**
     * Validação extra do campo.
     */
    private String 							    extraValidationEvent;
    
    /**
     * Propriedade compulsory
     */
    private int 							    compulsory;
    
    /**
     * Atributo para identificar o controle de valor obrigatório do campo
     */
    private boolean 						    bCompulsory                 						= true;
    
    /** Propriedade para controlar i18n */
    private static ResourceBundle 				bundle                                              = null;
	

	/**
     * Listener para atualizar o campo 1 quando o Produto muda.
     */
    private final PropertyChangeListener pclProduto = new PropertyChangeListener() {
        public void propertyChange(PropertyChangeEvent evt) {
             // Only DObjectValue changes are acted on; other properties of the same object are
             // ignored.
             if (evt.getPropertyName().equals( "DObjectValue" ) ) {
                // String.valueOf turns a null new value into the four-letter text "null".
                String value = String.valueOf( evt.getNewValue());               
                setTextValueProduto( value);
            }
        }
    };
    
 
    /**
     * Listener para atualizar o campo 1 quando o Segmento muda.
     */
    private final PropertyChangeListener pclSegmento = new PropertyChangeListener() {
        public void propertyChange(PropertyChangeEvent evt) {
             if (evt.getPropertyName().equals( "DObjectValue" ) ) {
                String value = String.valueOf( evt.getNewValue());               
                setTextValueSegmento( value);
            }
        }
    };
    

    
    /**
     * Listener para atualizar o campo 1 quando o Efetivo muda.
     */
    private final PropertyChangeListener pclEfetivo = new PropertyChangeListener() {
        public void propertyChange(PropertyChangeEvent evt) {
             if (evt.getPropertyName().equals( "DObjectValue" ) ) {
                String value = String.valueOf( evt.getNewValue());               
                setTextValueEfetivo( value);
            }
        }
    };
    
    

    
    /**
     * Listener para atualizar os campos 1 e 2 quando o Valor muda.
     */
    private final PropertyChangeListener pclValor = new PropertyChangeListener() {
        public void propertyChange(PropertyChangeEvent evt) {
             if (evt.getPropertyName().equals( "DObjectValue" ) ) {
                String value = String.valueOf( evt.getNewValue());               
                setTextValueValor( value);
            }
        }
    };
    
  

   
    /**
     * Listener para atualizar os campos 2 e 3 quando o CNPJ muda.
     */
    private final PropertyChangeListener pclCnpj = new PropertyChangeListener() {
        public void propertyChange(PropertyChangeEvent evt) {
             if (evt.getPropertyName().equals( "DObjectValue" ) ) {
                String value = String.valueOf( evt.getNewValue());               
                setTextValueCnpj( value);
            }
        }
    };
    
    
    
    /**
     * Listener para atualizar os campos 3 e 4 quando o campo Livre muda.
     */
    private final PropertyChangeListener pclLivre = new PropertyChangeListener() {
        public void propertyChange(PropertyChangeEvent evt) {
             if (evt.getPropertyName().equals( "DObjectValue" ) ) {
                String value = String.valueOf( evt.getNewValue());               
                setTextValueLivre( value);
            }
        }
    };
    
    
    
    /**
     * Listener para atualizar o campo 1 quando o Verificador muda.
     */
    private final PropertyChangeListener pclVerificador = new PropertyChangeListener() {
        public void propertyChange(PropertyChangeEvent evt) {
             if (evt.getPropertyName().equals( "DObjectValue" ) ) {
                String value = String.valueOf( evt.getNewValue());               
                setTextValueVerificador( value);
            }
        }
    };
    
    
    /**
     * Listener para atualizar o campo 1 quando o Control1 muda.
     */
    private final PropertyChangeListener pclControl1 = new PropertyChangeListener() {
        public void propertyChange(PropertyChangeEvent evt) {
             if (evt.getPropertyName().equals( "DObjectValue" ) ) {
                String value = String.valueOf( evt.getNewValue());               
                setTextValueControl1( value);
            }
        }
    };
    
    
    
    /**
     * Listener para atualizar o campo 2 quando o Control2 muda.
     */
    private final PropertyChangeListener pclControl2 = new PropertyChangeListener() {
        public void propertyChange(PropertyChangeEvent evt) {
             if (evt.getPropertyName().equals( "DObjectValue" ) ) {
                String value = String.valueOf( evt.getNewValue());               
                setTextValueControl2( value);
            }
        }
    };
    
    
    /**
     * Listener para atualizar o campo 3 quando o Control3 muda.
     */
    private final PropertyChangeListener pclControl3 = new PropertyChangeListener() {
        public void propertyChange(PropertyChangeEvent evt) {
             if (evt.getPropertyName().equals( "DObjectValue" ) ) {
                String value = String.valueOf( evt.getNewValue());               
                setTextValueControl3( value);
            }
        }
    };
    
    
    
    /**
     * Listener para atualizar o campo 4 quando o Control4 muda.
     */
    private final PropertyChangeListener pclControl4 = new PropertyChangeListener() {
        public void propertyChange(PropertyChangeEvent evt) {
             if (evt.getPropertyName().equals( "DObjectValue" ) ) {
                String value = String.valueOf( evt.getNewValue());               
                setTextValueControl4( value);
            }
        }
    };
    
    
    
    /**
     * Listener para distribuir o valor do Campo1 nos dados associados.
     */
    private final PropertyChangeListener pclCampo1 = new PropertyChangeListener() {
        // Fires when the node entry under Campo1's temporary id changes; the handler splits those
        // twelve digits into the named data objects.
        public void propertyChange(PropertyChangeEvent evt) {
             if (evt.getPropertyName().equals( "DObjectValue" ) ) {
                String value = String.valueOf( evt.getNewValue());               
                setTextValueCampo1( value);
            }
        }
    };
    
    
    
    /**
     * Listener para distribuir o valor do Campo2 nos dados associados.
     */
    private final PropertyChangeListener pclCampo2 = new PropertyChangeListener() {
        public void propertyChange(PropertyChangeEvent evt) {
             if (evt.getPropertyName().equals( "DObjectValue" ) ) {
                String value = String.valueOf( evt.getNewValue());               
                setTextValueCampo2( value);
            }
        }
    };
    
    
    
    /**
     * Listener para distribuir o valor do Campo3 nos dados associados.
     */
    private final PropertyChangeListener pclCampo3 = new PropertyChangeListener() {
        public void propertyChange(PropertyChangeEvent evt) {
             if (evt.getPropertyName().equals( "DObjectValue" ) ) {
                String value = String.valueOf( evt.getNewValue());               
                setTextValueCampo3( value);
            }
        }
    };
    
    
    
    /**
     * Listener para distribuir o valor do Campo4 nos dados associados.
     */
    private final PropertyChangeListener pclCampo4 = new PropertyChangeListener() {
        public void propertyChange(PropertyChangeEvent evt) {
             if (evt.getPropertyName().equals( "DObjectValue" ) ) {
                String value = String.valueOf( evt.getNewValue());               
                setTextValueCampo4( value);
            }
        }
    };

    
	
	// -----------------------------------------------------------------------

    
    /**
     * Construa um objeto desta classe.
     */
    public BradescoCBArrecadacao() {
        super();
        
        initialise();
    }
    
    
    /**
     * Construa um objeto desta classe.
     *
     * @param isDoubleBuffered
     */
    public BradescoCBArrecadacao(boolean isDoubleBuffered) {
        super(isDoubleBuffered);
        initialise();
    }
    
    
    /**
     * Construa um objeto desta classe.
     *
     * @param layout
     * @param isDoubleBuffered
     */
    public BradescoCBArrecadacao(LayoutManager layout, boolean isDoubleBuffered) {
        // The layout given here is replaced by BoxLayout in initialise.
        super(layout, isDoubleBuffered);
        initialise();
    }
    
    
    /**
     * Construa um objeto desta classe.
     *
     * @param layout
     */
    public BradescoCBArrecadacao(LayoutManager layout) {
        super(layout);
        initialise();
    }
    
    
    // -----------------------------------------------------------------------
    
	
    /**
	 * Inicializa ou reinicia este objeto.
	 */
	protected void initialise() {
		// Replaces any layout passed to a constructor, so the fields always sit in one horizontal
		// row.
		setLayout(new BoxLayout(this, BoxLayout.X_AXIS));
		
		BradescoNumericField c1 = getCampo1();
		BradescoNumericField c2 = getCampo2();
		BradescoNumericField c3 = getCampo3();
    	BradescoNumericField c4 = getCampo4();

    	add(c1);
		// These 2-pixel struts must match the three "+ 2" terms in getContentSize, or the computed
		// panel size and the laid-out row disagree.
		add(Box.createHorizontalStrut(2));
		add(c2);
        add(Box.createHorizontalStrut(2));
        add(c3);
        add(Box.createHorizontalStrut(2));
        add(c4);
        
        // Defaults: editable, active, visible, not compulsory, validable. setValidable(1) has to
        // come after the fields exist, because it wraps the verifiers set by
        // setEvaluator("NumericTextVerifier").
        setEditable(Constants.TRUE);
        setActivated(Constants.TRUE);
        setComponentVisible(Constants.TRUE);
        setCompulsory(Constants.FALSE);
        setValidable(Constants.TRUE);
        
		// Passing the current bounds makes the overridden setBounds size the panel to its fields.
		setBounds(getBounds());
	}
	
	
	// gets e sets ...............................................................
	
	
	/**
	 * Obtém o identificador do texto informativo associado.
	 *
	 * @return Identificador do texto informativo associado.
	 */
	public String getInfoTextId() {
		return infoTextId;
	}

	
	/**
	 * Define o identificador do texto informativo associado.
	 *
	 * @param newInfoTextId Identificador do texto informativo associado.
	 */
	public void setInfoTextId(String newInfoTextId) {
		this.infoTextId = newInfoTextId;
		getCampo1().setInfoTextId(this.infoTextId);
		getCampo2().setInfoTextId(this.infoTextId);
		getCampo3().setInfoTextId(this.infoTextId);
		getCampo4().setInfoTextId(this.infoTextId);
	}

	
	/**
	 * Obtenha um campo genérico com finalidade especial dentro deste campo
	 * composto.
	 *
	 * @return Campo genérico.
	 */
	private BradescoNumericField getCampo1() {
        if (this.bCampo1 == null) {
        	// Each field is an anonymous subclass that changes two things: while encrypted it
        	// ignores setBounds during a formatter change, and it stores a blank value as twelve
        	// zeros instead of an empty text.
        	this.bCampo1 = new BradescoNumericField() {
        		private boolean update = true;
        		
        		public void setBounds(Rectangle r) {
        			// update is false only inside setFormatter while encrypted, so a formatter
        			// swap cannot resize the field.
        			if( update )
        				super.setBounds(r);
        		}
        		
        		public void setFormatter(String newFormatter) {        			
        			if( getCriptografado() == Constants.TRUE )
        				this.update = false;
        			super.setFormatter(newFormatter);
        			// Reset after the call, so later layout passes resize the field again.
        			update = true;
        		}     		
        		
        		public void setTextValue(String value) {
        			
        			// Blank means empty after trim. In the encrypted case the text and oldValue
        			// both become CAMPO, so the field never holds an empty text while encrypted.
        			if ("".equals(value.trim())) {
        				if (getCriptografado() == Constants.TRUE) {
        					super.setTextValue(CAMPO);
        					this.getField().setOldValue(CAMPO);
        					// This unqualified call resolves to the field's own setCriptografado,
        					// inherited from BradescoNumericField, not to the panel's method of
        					// the same name.
        					setCriptografado(Constants.TRUE);
        				} else {
        					super.setTextValue("");
        				}
        			} else {
        				super.setTextValue(value);
        			}
        		}        		
        	};
        	
            this.bCampo1.setMaxFieldDigits(MAX_DIGITS_CAMPO1);
            this.bCampo1.setStretched(Constants.TRUE);
            this.bCampo1.setEvaluator("NumericTextVerifier");
            this.bCampo1.setFormatter("NumericTextFormatter");
            this.bCampo1.setLabelTextIsArch(true);
            
        	/* Mensagem das labels */
            this.bCampo1.setTextId(getBundle().getString("CBArrecadacao.field1"));
			
            /* Ajusta o tamanho do label em número de carácteres */
			this.bCampo1.setMaxLabelChars(BradescoCBArrecadacao.MAX_LABEL);
			
			/* Alinha o texto */
			this.bCampo1.setLabelAlignment(Constants.HCENTER);
			
			/* Posicao do label em relação ao field */
			this.bCampo1.setTextPosition(Constants.TOP);
			
            // Both the digit limit and the character limit are 12, the width every slot mapping in
            // this class assumes.
            this.bCampo1.getField().setMaxFieldChars(MAX_DIGITS_CAMPO1);

            // Runs through the override above, so this first clear follows the same blank-value
            // rule.
            this.bCampo1.setTextValue("");

            // Numeric and banking key listeners go on Campo1 to Campo3 only; dispose removes them
            // from the same three.
            this.bCampo1.getField().addKeyListener(BeansHelper.KA_NUMERICO);
            this.bCampo1.getField().addKeyListener(BeansHelper.KA_BANCARIOS);
            // The temporary id joins a field number with the panel's hash code, so the four fields
            // of one panel get distinct node entries and two panels on the same node do not share
            // them; setDataServiceNode creates these entries.
            this.bCampo1.setDataId("tmp_1_" + hashCode());
            this.bCampo1.getField().setFontExtraFactor(7f);
            this.bCampo1.getField().setArchitecturalParent(this);
        }
        return this.bCampo1;
    }

	/**
	 * Obtenha um campo genérico com finalidade especial dentro deste campo
	 * composto.
	 *
	 * @return Campo genérico.
	 */
	private BradescoNumericField getCampo2() {
        if (this.bCampo2 == null) {
        	this.bCampo2 = new BradescoNumericField() {
        		private boolean update = true;
        		
        		public void setBounds(Rectangle r) {
        			if( this.update )
	      				super.setBounds(r);
        		}
        		
        		public void setFormatter(String newFormatter) {
        			if( getCriptografado() == Constants.TRUE )
        				this.update = false;
        			super.setFormatter(newFormatter);
        			update = true;
        		}
        		public void setTextValue(String value) {
        			if ("".equals(value.trim())) {
        				if (getCriptografado() == Constants.TRUE) {
        					super.setTextValue(CAMPO);
        					this.getField().setOldValue(CAMPO);
        					setCriptografado(Constants.TRUE);
        				} else {
        					super.setTextValue("");
        				}
        			} else {
        				super.setTextValue(value);
        			}
        		}
        	};
        	
        	this.bCampo2.setMaxFieldDigits(MAX_DIGITS_CAMPO2);
        	this.bCampo2.setStretched(Constants.TRUE);
            this.bCampo2.setEvaluator("NumericTextVerifier");
            this.bCampo2.setFormatter("NumericTextFormatter");
            this.bCampo2.setLabelTextIsArch(true);
            
        	/* Mensagem das labels */
        	this.bCampo2.setTextId(getBundle().getString("CBArrecadacao.field2"));
			
			/* Ajusta o tamanho do label em número de carácteres */
			this.bCampo2.setMaxLabelChars(BradescoCBArrecadacao.MAX_LABEL);
			
			/* Alinha o texto */
			this.bCampo2.setLabelAlignment(Constants.HCENTER);
			
			/* Posicao do label em relação ao field */
			this.bCampo2.setTextPosition(Constants.TOP);
			
            this.bCampo2.getField().setMaxFieldChars(MAX_DIGITS_CAMPO2);
			
            this.bCampo2.setTextValue("");

            this.bCampo2.getField().addKeyListener(BeansHelper.KA_NUMERICO);
            this.bCampo2.getField().addKeyListener(BeansHelper.KA_BANCARIOS);
            this.bCampo2.setDataId("tmp_2_" + hashCode());
            this.bCampo2.getField().setFontExtraFactor(7f);
            this.bCampo2.getField().setArchitecturalParent(this);
        }
        return this.bCampo2;
    }
	

	/**
	 * Obtenha um campo genérico com finalidade especial dentro deste campo
	 * composto.
	 *
	 * @return Campo genérico.
	 */
	private BradescoNumericField getCampo3() {
        if (this.bCampo3 == null) {
        	this.bCampo3 = new BradescoNumericField() {
        		private boolean update = true;
        		public void setBounds(Rectangle r) {
        			if( update )
      					super.setBounds(r);
        		}
        		public void setFormatter(String newFormatter) {        			
        			if( getCriptografado() == Constants.TRUE )
        				this.update = false;
        			super.setFormatter(newFormatter);
        			update = true;
        		}
        		public void setTextValue(String value) {
        			if ("".equals(value.trim())) {
        				if (getCriptografado() == Constants.TRUE) {
        					super.setTextValue(CAMPO);
        					this.getField().setOldValue(CAMPO);
        					setCriptografado(Constants.TRUE);
        				} else {
        					super.setTextValue("");
        				}
        			} else {
        				super.setTextValue(value);
        			}
        		}       		
        	};
        	
        	this.bCampo3.setMaxFieldDigits(MAX_DIGITS_CAMPO3);
        	this.bCampo3.setStretched(Constants.TRUE);
            this.bCampo3.setEvaluator("NumericTextVerifier");
            this.bCampo3.setFormatter("NumericTextFormatter");
            this.bCampo3.setLabelTextIsArch(true);
            
        	/* Mensagem das labels */
            this.bCampo3.setTextId(getBundle().getString("CBArrecadacao.field3"));
			
            /* Ajusta o tamanho do label em número de carácteres */
        	this.bCampo3.setMaxLabelChars(BradescoCBArrecadacao.MAX_LABEL);
			
			/* Alinha o texto */
        	this.bCampo3.setLabelAlignment(Constants.HCENTER);
			
			/* Posicao do label em relação ao field */
        	this.bCampo3.setTextPosition(Constants.TOP);
			
            this.bCampo3.getField().setMaxFieldChars(MAX_DIGITS_CAMPO3);

            this.bCampo3.setTextValue("");

            this.bCampo3.getField().addKeyListener(BeansHelper.KA_NUMERICO);
            this.bCampo3.getField().addKeyListener(BeansHelper.KA_BANCARIOS);
            this.bCampo3.setDataId("tmp_3_" + hashCode());
            this.bCampo3.getField().setFontExtraFactor(7f);
            this.bCampo3.getField().setArchitecturalParent(this);
        }
        return this.bCampo3;
    }

	
	/**
	 * Obtenha um campo genérico com finalidade especial dentro deste campo
	 * composto.
	 *
	 * @return Campo genérico.
	 */
	private BradescoNumericField getCampo4() {
        if (this.bCampo4 == null) {
        	bCampo4 = new BradescoNumericField() {
        		private boolean update = true;
        		
        		public void setBounds(Rectangle r) {
        			if( update )
       					super.setBounds(r);
        			
        		}
        		public void setFormatter(String newFormatter) {        			
        			if( getCriptografado() == Constants.TRUE )
        				this.update = false;
        			super.setFormatter(newFormatter);
        			update = true;
        		}
        		public void setTextValue(String value) {
        			if ("".equals(value.trim())) {
        				if (getCriptografado() == Constants.TRUE) {
        					super.setTextValue(CAMPO);
        					this.getField().setOldValue(CAMPO);
        					setCriptografado(Constants.TRUE);
        				} else {
        					super.setTextValue("");
        				}
        			} else {
        				super.setTextValue(value);
        			}
        		}        		
        	};

        	this.bCampo4.setMaxFieldDigits(MAX_DIGITS_CAMPO4);
            this.bCampo4.setStretched(Constants.TRUE);
            this.bCampo4.setEvaluator("NumericTextVerifier");
            this.bCampo4.setFormatter("NumericTextFormatter");
            this.bCampo4.setLabelTextIsArch(true);
            
        	/* Mensagem das labels */
            this.bCampo4.setTextId(getBundle().getString("CBArrecadacao.field4"));
			
            /* Ajusta o tamanho do label em número de carácteres */
            this.bCampo4.setMaxLabelChars(BradescoCBArrecadacao.MAX_LABEL);
			
			/* Alinha o texto */
            this.bCampo4.setLabelAlignment(Constants.HCENTER);
			
			/* Posicao do label em relação ao field */
            this.bCampo4.setTextPosition(Constants.TOP);
			
           this.bCampo4.getField().setMaxFieldChars(MAX_DIGITS_CAMPO4);
			
            this.bCampo4.setTextValue("");

            // Unlike the other three fields, this one registers no key listeners.
            this.bCampo4.setDataId("tmp_4_" + hashCode());
            this.bCampo4.getField().setFontExtraFactor(7f);
            this.bCampo4.getField().setArchitecturalParent(this);
        }
        return this.bCampo4;
    }

	
	/*
	 * (non-Javadoc)
	 * 
	 * @see IBeanDialog#getComponentVisible()
	 */
	public int getComponentVisible() {
		return componentVisible;
	}

	
	/*
	 * (non-Javadoc)
	 * 
	 * @see IBeanDialog#setComponentVisible(int)
	 */
	public void setComponentVisible(int newComponentVisible) {
		boolean bComponentVisible = false;
		// At design time only the value is stored. At runtime only 0 and 1 are accepted; anything
		// else throws IllegalArgumentException and componentVisible keeps its previous value.
		if (!Beans.isDesignTime()) {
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
			setVisible(bComponentVisible);
			getCampo1().setComponentVisible(newComponentVisible);
			getCampo2().setComponentVisible(newComponentVisible);
			getCampo3().setComponentVisible(newComponentVisible);
			getCampo4().setComponentVisible(newComponentVisible);
		} else {
			componentVisible = newComponentVisible;
		}
	}

	
	/**
	 * Retorne se este campo não está inativo para o usuário.
	 * 
	 * @return Um valor da classe Activated.
	 */
	public int getActivated() {
		// Campo1 stands for the group, since setActivated writes the same value to all four
		// fields.
		if (getCampo1() != null) {
			return getCampo1().getActivated();
		}
		return 0;
	}

	
	/**
	 * Ative este componente.
	 */
	public void setActivated(int newActivated) {
		getCampo1().setActivated(newActivated);
		getCampo2().setActivated(newActivated);
		getCampo3().setActivated(newActivated);
		getCampo4().setActivated(newActivated);
	}

	
	/**
	 * Obtém se este componente tem destaque visual para mensagens.
	 *
	 * @return Se possui destaque visual.
	 */
	public boolean getHighligthed() {
		// True as soon as any one of the four fields is highlighted.
		if (getCampo1().getField().getHighligthed() == false
				&& getCampo2().getField().getHighligthed() == false
				&& getCampo3().getField().getHighligthed() == false 
				&& getCampo4().getField().getHighligthed() == false ) {
			return false;
		}
		return true;
	}

	
	/**
	 * Destaque este componente.
	 *
	 * @param value
	 */
	public void setHighligthed(boolean value) {
		getCampo1().getField().setHighligthed(value);
		getCampo2().getField().setHighligthed(value);
		getCampo3().getField().setHighligthed(value);
		getCampo4().getField().setHighligthed(value);
		// The status line is changed only at runtime with a dialog: true shows an error naming
		// this bean's id, false clears it.
		if (getDialog() != null) {
			if  (!Beans.isDesignTime() ) {
				if (value) {
					getDialog().showMessageOnStatusLine("Erro validando " + "DC campo " + getDialog().getBeanId(this));
				} else {
					getDialog().showMessageOnStatusLine("");
				}
			}
		}
	}

	
	/**
	 * Define a nova posição deste componente.
	 * 
	 * @param r Retângulo para demarcar.
	 */
	public void setBounds(Rectangle r) {
		setBounds(r.x, r.y, r.width, r.height);
	}
	
	
	/**
	 * Define a nova posição deste componente.
	 * 
	 * @param x 
	 * @param y 
	 * @param w 
	 * @param h 
	 */
	public void setBounds(int x, int y, int w, int h) {
		// The requested width and height are ignored; the panel always takes the summed size of
		// its fields and also reports it as its preferred size.
		Dimension d = getContentSize();
		super.setBounds(x, y, d.width, d.height);
		setPreferredSize(d);
	}
	
	
	/**
	 * Retorna o tamanho deste componente.
	 * 
	 * @return Objeto contendo as dimensões deste componente.
	 */
	protected Dimension getContentSize() {
		// Each field's own bounds are re-applied before the preferred sizes are read.
		getCampo1().setBounds(getCampo1().getBounds());
		getCampo2().setBounds(getCampo2().getBounds());
		getCampo3().setBounds(getCampo3().getBounds());
		getCampo4().setBounds(getCampo4().getBounds());
		
		// Height comes from Campo1 only. Width is the four preferred widths plus three 2-pixel
		// gaps, so four 100-pixel fields give 406.
		int h = getCampo1().getPreferredSize().height;
		int w = getCampo1().getPreferredSize().width + 2
			+ getCampo2().getPreferredSize().width + 2 
			+ getCampo3().getPreferredSize().width + 2
			+ getCampo4().getPreferredSize().width;
		return new Dimension(w, h);
	}
	

	/**
	 * Determina se este campo será editavél pelo usuário.
	 * 
	 * @param newEditable Um valor da classe <code>Editable</code>.
	 */
	public void setEditable(int newEditable) {

		getCampo1().setEditable(newEditable);
		getCampo2().setEditable(newEditable);
		getCampo3().setEditable(newEditable);
		getCampo4().setEditable(newEditable);
	}

	
	/**
	 * Obtenha o valor escolhido para a propriedade Edit.
	 * 
	 * @return O valor escolhido para a propriedade Edit.
	 */
	public int getEditable() {
		if (getCampo1() != null)
			return getCampo1().getEditable();
		else
			return 1;
	}

	 
	/**
	 * Obtenha o valor de compulsory.
	 *
	 * @return Valor de compulsory.
	 * @see #setCompulsory(int)
	 */
	public int getCompulsory() {
		return compulsory;
	}

	
	/**
	 * Avise se de deve exibir mensagens de erro quando o campo está vazio.
	 *
	 * @param newCompulsory
	 *            Um dos valores definidos em <code>Compulsory</code>.
	 */
	public void setCompulsory(int newCompulsory) {
		compulsory = newCompulsory;
		
		// Only 1 turns error display on; every other value turns it off, and the raw value is
		// still passed to the fields.
		if (newCompulsory == 1) 
			bCompulsory = true;
		else
			bCompulsory = false;
		
		getCampo1().setCompulsory(this.compulsory);
		getCampo2().setCompulsory(this.compulsory);
		getCampo3().setCompulsory(this.compulsory);
		getCampo4().setCompulsory(this.compulsory);
	}	
	
	
	/*
	 * (non-Javadoc)
	 * 
	 * @see IBeanNextFocusableId#getNextFocusableElementId()
	 */
	public String getNextFocusableElementId() {
		// Focus leaves the group from Campo4, the last field, so its next-focus id stands for the
		// panel.
		return getCampo4().getNextFocusableElementId();
	}
	
	
	/*
	 * (non-Javadoc)
	 * 
	 * @see IBeanNextFocusableId#setNextFocusableElementId(java.lang.String)
	 */
	public void setNextFocusableElementId(String newNextFocusableElementId) {
		getCampo4().setNextFocusableElementId(newNextFocusableElementId);
	}
	
	
	 /**
     * Obter identificador de Dados do Produto.
     * 
     * @return Identificador de Dados - Produto.
     */
    public String getDataIdProduto() {
        return this.dataIdProduto;
    }

    
    /**
     * Definir identificador de Dados do Produto.
     * 
     * @param dataId Identificador de Dados - Produto
     */
    public void setDataIdProduto(String dataId) {
    	// Only the id is stored. The data object is bound on the first getSimpleDataProduto call
    	// and stays bound, so an id set after that has no effect; the same holds for every other
    	// named id.
    	this.dataIdProduto = dataId;
    }
    
    
    public String getDataIdSegmento() {
        return this.dataIdSegmento;
    }

    
    public void setDataIdSegmento(String dataId) {
    	this.dataIdSegmento = dataId;
    }

    
    public String getDataIdEfetivo() {
        return this.dataIdEfetivo;
    }

    
    public void setDataIdEfetivo(String dataId) {
    	this.dataIdEfetivo = dataId;
    }
    
    
    
    public String getDataIdValor() {
        return this.dataIdValor;
    }

    
    public void setDataIdValor(String dataId) {
    	this.dataIdValor = dataId;
    }
    
    
    public String getDataIdCnpj() {
        return this.dataIdCnpj;
    }
    
    
    public void setDataIdCnpj(String dataId) {
    	this.dataIdCnpj = dataId;
    }
    
    
    public String getDataIdLivre() {
        return this.dataIdLivre;
    }
    
    
    public void setDataIdLivre(String dataId) {
    	this.dataIdLivre = dataId;
    }
    
    
    public String getDataIdVerificador() {
        return this.dataIdVerificador;
    }
    
    
    public void setDataIdVerificador(String dataId) {
    	this.dataIdVerificador = dataId;
    }
    
    
    
    public String getDataIdControl1() {
        return this.dataIdControl1;
    }
    
    
    public void setDataIdControl1(String dataId) {
    	this.dataIdControl1 = dataId;
    }
    
    
    
    public String getDataIdControl2() {
        return this.dataIdControl2;
    }
    
    
    public void setDataIdControl2(String dataId) {
    	this.dataIdControl2 = dataId;
    }
    
    
    public String getDataIdControl3() {
        return this.dataIdControl3;
    }
    
    
    public void setDataIdControl3(String dataId) {
    	this.dataIdControl3 = dataId;
    }
    
    
    public String getDataIdControl4() {
        return this.dataIdControl4;
    }
    
    
    public void setDataIdControl4(String dataId) {
        this.dataIdControl4 = dataId;
    }
	 

	/**
	 * Verifica se o conteúdo deste campo está correto.
	 * 
	 * @throws BradescoBeanVerifyException
	 *             Conteúdo do campo incorreto.
	 */
	private void verifyControl() throws BradescoBeanVerifyException {
		
		boolean verificationOk = false;
		boolean verifyField1 = false;
		boolean verifyField2 = false;
		boolean verifyField3 = false;
		boolean verifyField4 = false;
		
		String campo1 = BeansHelper.completeZeros(getCampo1().getTextValue(), 12);
		String campo2 = BeansHelper.completeZeros(getCampo2().getTextValue(), 12);
		String campo3 = BeansHelper.completeZeros(getCampo3().getTextValue(), 12);
		String campo4 = BeansHelper.completeZeros(getCampo4().getTextValue(), 12);
	
		// Alguma das opções válidas para validação
		// - Preenchimento correto da linha digitável.
		if( campo1 != null && campo1.length() == getCampo1().getMaxFieldDigits() &&
			campo2 != null && campo2.length() == getCampo2().getMaxFieldDigits() &&
			campo3 != null && campo3.length() == getCampo3().getMaxFieldDigits() &&
			campo4 != null && campo4.length() == getCampo4().getMaxFieldDigits() &&
			getDialog() != null && getDialog().getServiceProvider() != null ) {
			
					// The four padded fields joined give the 48-digit line that is checked as a
					// whole.
					String digits = campo1 + campo2 + campo3 + campo4;
					// charAt returns the UTF-16 code of the third Campo1 character, not its digit
					// value, so a '6' there gives mod = 54, and that code is what the four
					// per-field checks receive.
					int mod = campo1.charAt(2);
					verifyField1 = getDialog().getServiceProvider().getFunctionalActions().isValidControlDigitBarCodeArrecadacaoFieldTypingNew(campo1, mod);
					verifyField2 = getDialog().getServiceProvider().getFunctionalActions().isValidControlDigitBarCodeArrecadacaoFieldTypingNew(campo2, mod);
					verifyField3 = getDialog().getServiceProvider().getFunctionalActions().isValidControlDigitBarCodeArrecadacaoFieldTypingNew(campo3, mod);
					verifyField4 = getDialog().getServiceProvider().getFunctionalActions().isValidControlDigitBarCodeArrecadacaoFieldTypingNew(campo4, mod);					
					verificationOk = getDialog().getServiceProvider().getFunctionalActions().isValidControlDigitBarCodeArrecadacaoTyping(digits);
		}
		
		// Passes only when the whole-line check and all four per-field checks are true; any single
		// false raises the same error.
		if( !verificationOk || (verificationOk && (!verifyField1 || !verifyField2 || !verifyField3 || !verifyField4 ))){
			throw new BradescoBeanVerifyException( "CDBA_ERROR**" + "Dígito de controle de arrecadação inválido.");
		}
		
		// Reached only after every check passed, so the highlight and its status message are
		// cleared.
		setHighligthed(false);
		
	}

	
	/**
	 * Obtém o evento que causa entrada no campo.
	 * 
	 * @return O nome do evento.
	 */
	public String getGainFocusEvent() {
		return getCampo1().getGainFocusEvent();
	}
	
	
	/**
	 * Define evento que causa entrada no campo.
	 * 
	 * @param newGainFocusEvent Nome do evento.
	 */
	public void setGainFocusEvent(String newGainFocusEvent) {
		getCampo1().setGainFocusEvent(newGainFocusEvent);
		getCampo2().setGainFocusEvent(newGainFocusEvent);
		getCampo3().setGainFocusEvent(newGainFocusEvent);
		getCampo4().setGainFocusEvent(newGainFocusEvent);
	}
	
	
	/**
	 * Obtém o evento que causa saída do campo.
	 *
	 * @return O nome do evento.
	 */
	public String getLoseFocusEvent() {
		// The exit event is read from Campo4 and the entry event from Campo1, the two ends of the
		// row; both setters write all four fields.
		return getCampo4().getLoseFocusEvent();
	}
	
	
	/**
	 * Define evento que causa saída do campo.
	 * 
	 * @param newLoseFocusEvent String que representa um evento ou vários.
	 */
	public void setLoseFocusEvent(String newLoseFocusEvent) {
		getCampo1().setLoseFocusEvent(newLoseFocusEvent);
		getCampo2().setLoseFocusEvent(newLoseFocusEvent);
		getCampo3().setLoseFocusEvent(newLoseFocusEvent);
		getCampo4().setLoseFocusEvent(newLoseFocusEvent);
	}
	

	/*
	 * (non-Javadoc)
	 * 
	 * @see IBeanDialog#setDialog(IBeansBradescoDialog)
	 */
	public void setDialog(IBeansBradescoDialog dlg) {
		this.dialog = dlg;
		// Re-applies Campo4's own next-focus id before the dialog is passed to the fields.
		setNextFocusableElementId(getNextFocusableElementId());
		getCampo1().setDialog(this.dialog);
		getCampo2().setDialog(this.dialog);
		getCampo3().setDialog(this.dialog);
		getCampo4().setDialog(this.dialog);
		
		// Sizes are recomputed only once a dialog is attached.
		if (this.dialog != null) {
			setBounds(getBounds());
		}
	}

	
	/**
	 * Obtenha o diálogo associado com o componente.
	 * 
	 * @return Diálogo Bradesco.
	 */
	public IBeansBradescoDialog getDialog() {
		return this.dialog;
	}

	

	/**
    * Atualiza o campoP Produto
    */
    private void setTextValueProduto(String campo1) {
		
		String bnfProduto = getCampo1().getTextValue();
		
		bnfProduto = BeansHelper.completeZeros(bnfProduto, 12);
		
		StringBuilder builder = new StringBuilder(bnfProduto);
		
		// An empty value becomes "0", so the slot is overwritten with a digit rather than removed.
		if(campo1.isEmpty())
			campo1 = "0";
		
		// StringBuilder.replace swaps the range [start, end) for the whole replacement, whatever
		// its length, so a replacement of the wrong size changes the field length and shifts later
		// digits; this range is one digit. Example: "812345678901" with product "5" becomes
		// "512345678901".
		bnfProduto = builder.replace(POS_INI_PRODUCTO1, POS_FIN_PRODUCTO1, campo1).toString();
		
		getCampo1().setTextValue(bnfProduto);

    }
    
    
    /**
     * Atualiza o campoP SEgmento
     */
    private void setTextValueSegmento(String campo1) {
		
		String bnfSegmento = getCampo1().getTextValue();
		
		bnfSegmento = BeansHelper.completeZeros(bnfSegmento, 12);
		
		StringBuilder builder = new StringBuilder(bnfSegmento);
		
		if(campo1.isEmpty())
			campo1 = "0";
		
		bnfSegmento = builder.replace(POS_INI_SEGMENTO1, POS_FIN_SEGMENTO1, campo1).toString();
		
		getCampo1().setTextValue(bnfSegmento);

    }
    
    
    /**
     * Atualiza o campoP Efetivo
     */
     private void setTextValueEfetivo(String campo1) {
 		
 		String bnfEfetivo = getCampo1().getTextValue();
 		
 		bnfEfetivo = BeansHelper.completeZeros(bnfEfetivo, 12);
 		
 		StringBuilder builder = new StringBuilder(bnfEfetivo);
 		
 		if(campo1.isEmpty())
 			campo1 = "0";
 		
 		bnfEfetivo = builder.replace(POS_INI_EFETIVO1, POS_FIN_EFETIVO1, campo1).toString();
 		
 		getCampo1().setTextValue(bnfEfetivo);

     }
    
     
     private void setTextValueValor(String campo1) {
  		
  		String campo2 = BeansHelper.substringValue(campo1, POS_FIN_VALOR1 - POS_INI_VALOR1,
  				POS_FIN_VALOR1 - POS_INI_VALOR1 + POS_FIN_VALOR2 - POS_INI_VALOR2);
  		
  		// The first seven digits of the incoming value are copied to the valor slot in Campo1.
  		campo1 = BeansHelper.substringValue(campo1, 0, POS_FIN_VALOR1 - POS_INI_VALOR1);
  		
  		String bnfValor1 = getCampo1().getTextValue();
  		
  		bnfValor1 = BeansHelper.completeZeros(bnfValor1, 12);
  		
  		StringBuilder builder = new StringBuilder(bnfValor1);
  		
  		if(campo1.isEmpty())
  			campo1 = "0";
  		
  		// The valor range covers seven positions, so the slice should carry seven digits to keep
  		// Campo1 at 12; StringBuilder.replace inserts whatever length it is given.
  		bnfValor1 = builder.replace(POS_INI_VALOR1, POS_FIN_VALOR1, campo1).toString();
  		
  		getCampo1().setTextValue(bnfValor1);
  		
  		String bnfValor2 = getCampo2().getTextValue();
  		
  		bnfValor2 = BeansHelper.completeZeros(bnfValor2, 12);
  		
  		builder = new StringBuilder(bnfValor2);
  		
  		if(campo2.isEmpty())
  			campo2 = "0";
  		
  		bnfValor2 = builder.replace(POS_INI_VALOR2, POS_FIN_VALOR2, campo2).toString();
  		
  		getCampo2().setTextValue(bnfValor2);

      }
     
     
     private void setTextValueCnpj(String campo1) {
   		
    
   		// The CNPJ is padded to 8 digits and split 7 + 1: "12345678" puts "1234567" at positions
   		// 4 to 10 of Campo2 and "8" at position 0 of Campo3.
   		campo1 = BeansHelper.completeZeros(campo1, MAX_DIGITS_CNPJ);
   		
   		String campo3 = BeansHelper.substringValue(campo1, MAX_DIGITS_CNPJ - 1, MAX_DIGITS_CNPJ);
 		
   		String campo2 = BeansHelper.substringValue(campo1, 0, MAX_DIGITS_CNPJ - 1);
 		 		
   		String bnfCnpj2 = getCampo2().getTextValue();
   		
   		bnfCnpj2 = BeansHelper.completeZeros(bnfCnpj2, 12);
   		
   		StringBuilder builder = new StringBuilder(bnfCnpj2);
   		
   		if(campo2.isEmpty())
   			campo2 = "0";
   		
   		bnfCnpj2 = builder.replace(POS_INI_CNPJ2, POS_FIN_CNPJ2, campo2).toString();
   		
   		getCampo2().setTextValue(bnfCnpj2);
   		
   		String bnfCnpj3 = getCampo3().getTextValue();
   		
   		bnfCnpj3 = BeansHelper.completeZeros(bnfCnpj3, 12);
   		
   		builder = new StringBuilder(bnfCnpj3);
   		
   		if(campo3.isEmpty())
   			campo3 = "0";
   		
   		bnfCnpj3 = builder.replace(POS_INI_CNPJ3, POS_FIN_CNPJ3, campo3).toString();
   		
   		getCampo3().setTextValue(bnfCnpj3);

       }
     
     
     protected String getTextValueCnpj() {
    	  		
    	  		String bnfCnpj2 = getCampo2().getTextValue();
    	  		
    	  		bnfCnpj2 = BeansHelper.completeZeros(bnfCnpj2, 12);
    	  		
    	  		String bnfCnpj3 = getCampo3().getTextValue();
    	  		
    	  		bnfCnpj3 = BeansHelper.completeZeros(bnfCnpj3, 12);
    	  		
    	  		// Rebuilds the 8-digit CNPJ written by setTextValueCnpj: seven digits from Campo2
    	  		// followed by one from Campo3.
    	  		return BeansHelper.substringValue(bnfCnpj2, POS_INI_CNPJ2, POS_FIN_CNPJ2) 
    	  				+ BeansHelper.substringValue(bnfCnpj3, POS_INI_CNPJ3, POS_FIN_CNPJ3);

          }
   
     
     private void setTextValueLivre(String campo1) {
    		
    		// The value is padded to 21 digits: the first 10 go to positions 1 to 10 of Campo3
    		// and the last 11 to positions 0 to 10 of Campo4.
    		campo1 = BeansHelper.completeZeros(campo1, 
    				POS_FIN_LIVRE3 - POS_INI_LIVRE3 + POS_FIN_LIVRE4 - POS_INI_LIVRE4);
    		
    		String campo3 = BeansHelper.substringValue(campo1, 0, POS_FIN_LIVRE3 - POS_INI_LIVRE3);
    		
    		String campo4 = BeansHelper.substringValue(campo1, POS_FIN_LIVRE3 - POS_INI_LIVRE3,
    				POS_FIN_LIVRE3 - POS_INI_LIVRE3 + POS_FIN_LIVRE4 - POS_INI_LIVRE4);
    	
    		String bnfLivre4 = getCampo4().getTextValue();
    		
    		bnfLivre4 = BeansHelper.completeZeros(bnfLivre4, 12);
    		
    		StringBuilder builder = new StringBuilder(bnfLivre4);
    		
    		if(campo4.isEmpty())
    			campo4 = "0";
    		
    		bnfLivre4 = builder.replace(POS_INI_LIVRE4, POS_FIN_LIVRE4, campo4).toString();
    		
    		getCampo4().setTextValue(bnfLivre4);
    		
    		String bnfLivre3 = BeansHelper.completeZeros(getCampo3().getTextValue(), 12);
    		
    		if(campo3.isEmpty())
    			campo3 = "0";
    		
    		bnfLivre3 = new StringBuilder(bnfLivre3).replace(POS_INI_LIVRE3, POS_FIN_LIVRE3, campo3).toString();
    		
    		getCampo3().setTextValue(bnfLivre3);

        }
      
      
      protected String getTextValueLivre() {
      	  		
      	  		String bnfLivre3 = getCampo3().getTextValue();
      	  		
      	  		bnfLivre3 = BeansHelper.completeZeros(bnfLivre3, 12);
      	  		
      	  		String bnfLivre4 = getCampo4().getTextValue();
      	  		
      	  		bnfLivre4 = BeansHelper.completeZeros(bnfLivre4, 12);
      	  		
      	  		// Returns 21 digits: 10 from positions 1 to 10 of Campo3 and 11 from positions 0
      	  		// to 10 of Campo4.
      	  		return BeansHelper.substringValue(bnfLivre3, POS_INI_LIVRE3, POS_FIN_LIVRE3) 
      	  				+ BeansHelper.substringValue(bnfLivre4, POS_INI_LIVRE4, POS_FIN_LIVRE4);

            }
     

     
     private void setTextValueVerificador(String campo1) {
    		
    		String bnfVerificador = getCampo1().getTextValue();
    		
    		bnfVerificador = BeansHelper.completeZeros(bnfVerificador, 12);
    		
    		StringBuilder builder = new StringBuilder(bnfVerificador);
    		
    		if(campo1.isEmpty())
    			campo1 = "0";
    		
    		bnfVerificador = builder.replace(POS_INI_VERIFICADOR1, POS_FIN_VERIFICADOR1, campo1).toString();
    		
    		getCampo1().setTextValue(bnfVerificador);

        }
     
     
    /**
	 * Atualiza o valor do campoP Control1
	 */
    private void setTextValueControl1(String campo1) {
		
		String bnfControl1 = getCampo1().getTextValue();
		
		bnfControl1 = BeansHelper.completeZeros(bnfControl1, 12);
		
		StringBuilder builder = new StringBuilder(bnfControl1);
		
		if(campo1.isEmpty())
			campo1 = "0";
		
		bnfControl1 = builder.replace(POS_INI_CONTROL1, POS_FIN_CONTROL1, campo1).toString();
		
		getCampo1().setTextValue(bnfControl1);

    }
    
    
    /**
	 * Atualiza o valor do campoP Control2
	 */
    private void setTextValueControl2(String campo1) {
		
		String bnfControl2 = getCampo2().getTextValue();
		
		bnfControl2 = BeansHelper.completeZeros(bnfControl2, 12);
		
		StringBuilder builder = new StringBuilder(bnfControl2);
		
		if(campo1.isEmpty())
			campo1 = "0";
		
		bnfControl2 = builder.replace(POS_INI_CONTROL2, POS_FIN_CONTROL2, campo1).toString();
		
		getCampo2().setTextValue(bnfControl2);

    }
    

    /**
	 * Atualiza o valor do campoP Control3
	 */
    private void setTextValueControl3(String campo1) {
		
		String bnfControl3 = getCampo3().getTextValue();
		
		bnfControl3 = BeansHelper.completeZeros(bnfControl3, 12);
		
		StringBuilder builder = new StringBuilder(bnfControl3);
		
		if(campo1.isEmpty())
			campo1 = "0";
		
		bnfControl3 = builder.replace(POS_INI_CONTROL3, POS_FIN_CONTROL3, campo1).toString();
		
		getCampo3().setTextValue(bnfControl3);

    }
    

    /**
	 * Atualiza o valor do campoP Control4
	 */
    private void setTextValueControl4(String campo1) {
		
		String bnfControl4 = getCampo4().getTextValue();
		
		bnfControl4 = BeansHelper.completeZeros(bnfControl4, 12);
		
		StringBuilder builder = new StringBuilder(bnfControl4);
		
		if(campo1.isEmpty())
			campo1 = "0";
		
		bnfControl4 = builder.replace(POS_INI_CONTROL4, POS_FIN_CONTROL4, campo1).toString();
		
		getCampo4().setTextValue(bnfControl4);

    }
    
    

    /**
     * Atualiza o valor do campo Campo1
     */
	private void setTextValueCampo1(String value) {
		
		// Listeners are detached before the named data objects are written, so the writes below do
		// not fire pclProduto, pclValor and the others back into Campo1 in a loop;
		// registerToDataService at the end reattaches them to the stored node.
		deRegisterToDataService();
		
		value = BeansHelper.completeZeros(value, 12);

        // Campo1 layout after padding: position 0 product, 1 segment, 2 efetivo, 3 verificador, 4
        // to 10 first part of valor, 11 control.
        String product = BeansHelper.substringValue(value, 0, 1);
        
        if (getSimpleDataProduto() != null) {
            getSimpleDataProduto().setValue(product);
        }
        
        String segment = BeansHelper.substringValue(value, 1, 2);
        
        if (getSimpleDataSegmento() != null) {
            getSimpleDataSegmento().setValue(segment);
        }
        
        String efect = BeansHelper.substringValue(value, 2, 3);
       
        if (getSimpleDataEfetivo() != null) {
            getSimpleDataEfetivo().setValue(efect);
        }
        
        String control = BeansHelper.substringValue(value, 11, 12);
        
        if (getSimpleDataControl1() != null) {
            getSimpleDataControl1().setValue(control);
        }
        
        String controlVer = BeansHelper.substringValue(value, 3, 4);
        
        if (getSimpleDataVerificador() != null) {
            getSimpleDataVerificador().setValue(controlVer);
        }
        
        // Valor is split across two fields: positions 4 to 10 of Campo1 give its first seven
        // digits and positions 0 to 3 of Campo2 give the last four, eleven digits in all.
        String value1 = BeansHelper.substringValue(value, 4, 11);
        
        // Valor padrão caso os dados do node não possam ser lidos
		String field2 = "0000000000";
				
		// Campo2 is read from the node under its temporary id, not from the field text; if that
		// read fails the error is logged and the zero default below is used.
		try{
			field2 = getCampo2().getDataServiceNode().getSimpleObject(getCampo2().getDataId()).getValue();
		}catch(Exception ex){
			ServiceProvider.getInstance().getLogManager().write(getClass(), ILogManager.ERROR, 
					"Erro ao requisitar dados do DSN", ex);
		}
 
		field2 = BeansHelper.completeZeros(field2, 12);
		
		String value2 = BeansHelper.substringValue(field2, POS_INI_VALOR2, POS_FIN_VALOR2);
		       
        if (getSimpleDataValor() != null) {
            getSimpleDataValor().setValue(value1 + value2);
        }
        
        registerToDataService(dsnNode);
	}
	
	
	/**
     * Atualiza o valor do campo Campo2
     */
	private void setTextValueCampo2(String value) {
		
		deRegisterToDataService();
		
		value = BeansHelper.completeZeros(value, 12);

        // Campo2 positions 4 to 10 hold the first seven CNPJ digits; Campo3 position 0 supplies
        // the last one.
        String cnpj1 = BeansHelper.substringValue(value, POS_INI_CNPJ2, POS_FIN_CNPJ2);
        // Valor padrão caso os dados do node não possam ser lidos
 		String field3 = "0000000000";
 				
 		try{
 			field3 = getCampo3().getDataServiceNode().getSimpleObject(getCampo3().getDataId()).getValue();
 		}catch(Exception ex){
 			ServiceProvider.getInstance().getLogManager().write(getClass(), ILogManager.ERROR, 
 					"Erro ao requisitar dados do DSN", ex);
 		}
 
 		// An empty node value is left unpadded and passed to substringValue as it is; only a
 		// non-empty value is padded to 12.
 		if(!field3.isEmpty())
 			field3 = BeansHelper.completeZeros(field3, 12);
        
        String cnpj2 = BeansHelper.substringValue(field3, POS_INI_CNPJ3, POS_FIN_CNPJ3);
      
        if (getSimpleDataCnpj() != null) {
            getSimpleDataCnpj().setValue(cnpj1 + cnpj2);
        }
        
        // The last four valor digits come from positions 0 to 3 of this field; the first seven are
        // read from Campo1's node value.
        String value2 = BeansHelper.substringValue(value, POS_INI_VALOR2, POS_FIN_VALOR2);
        
        String field1 = "0000000000";
        
        try{
        	field1 = getCampo1().getDataServiceNode().getSimpleObject(getCampo1().getDataId()).getValue();
		}catch(Exception ex){
			ServiceProvider.getInstance().getLogManager().write(getClass(), ILogManager.ERROR, 
					"Erro ao requisitar dados do DSN", ex);
		}
		
        field1 = BeansHelper.completeZeros(field1, 12);
        
        String value1 = BeansHelper.substringValue(field1, POS_INI_VALOR1, POS_FIN_VALOR1);
		       
        if (getSimpleDataValor() != null) {
            getSimpleDataValor().setValue(value1 + value2);
        }
        
        // Position 11 holds this field's control digit.
        String control = BeansHelper.substringValue(value, POS_INI_CONTROL2, POS_FIN_CONTROL2);
        
        if (getSimpleDataControl2() != null) {
            getSimpleDataControl2().setValue(control);
        }

        registerToDataService(dsnNode);
	}
	
	
	/**
     * Atualiza o valor do campo Campo3
     */
	private void setTextValueCampo3(String value) {
		
		deRegisterToDataService();
		
		value = BeansHelper.completeZeros(value, 12);

        // Livre joins positions 1 to 10 of Campo3 with positions 0 to 10 of Campo4, 21 digits.
        String livre1 = BeansHelper.substringValue(value, POS_INI_LIVRE3, POS_FIN_LIVRE3);
        // Valor padrão caso os dados do node não possam ser lidos
 		String field4 = "00000000000";
 				
 		// On a failed read the error is logged and the zero default above is used.
 		try{
 			field4 = getCampo4().getDataServiceNode().getSimpleObject(getCampo4().getDataId()).getValue();
 		}catch(Exception ex){
 			ServiceProvider.getInstance().getLogManager().write(getClass(), ILogManager.ERROR, 
 					"Erro ao requisitar dados do DSN", ex);
 		}
 
 		field4 = BeansHelper.completeZeros(field4, 12);
        
        String livre2 = BeansHelper.substringValue(field4, POS_INI_LIVRE4, POS_FIN_LIVRE4);
      
        if (getSimpleDataLivre() != null) {
            getSimpleDataLivre().setValue(livre1 + livre2);
        }
        
        String control = BeansHelper.substringValue(value, POS_INI_CONTROL3, POS_FIN_CONTROL3);
        
        if (getSimpleDataControl3() != null) {
            getSimpleDataControl3().setValue(control);
        }

        registerToDataService(dsnNode);
	}
	
	
	/**
     * Atualiza o valor do campo Campo4
     */
	private void setTextValueCampo4(String value) {
		
		deRegisterToDataService();
		
		value = BeansHelper.completeZeros(value, 12);

        // Positions 0 to 10 of this field are the second part of livre; the first part is read
        // from Campo3's node value.
        String livre2 = BeansHelper.substringValue(value, POS_INI_LIVRE4, POS_FIN_LIVRE4);
        
        // Valor padrão caso os dados do node não possam ser lidos
 		String field3 = "0000000000";
 				
 		try{
 			field3 = getCampo3().getDataServiceNode().getSimpleObject(getCampo3().getDataId()).getValue();
 		}catch(Exception ex){
 			ServiceProvider.getInstance().getLogManager().write(getClass(), ILogManager.ERROR, 
 					"Erro ao requisitar dados do DSN", ex);
 		}
 
 		// As in setTextValueCampo2, an empty node value is not padded before slicing.
 		if(!field3.isEmpty())
 			field3 = BeansHelper.completeZeros(field3, 12);
        
        String livre1 = BeansHelper.substringValue(field3, POS_INI_LIVRE3, POS_FIN_LIVRE3);
      
        if (getSimpleDataLivre() != null) {
            getSimpleDataLivre().setValue(livre1 + livre2);
        }
        
        String control = BeansHelper.substringValue(value, POS_INI_CONTROL4, POS_FIN_CONTROL4);
        
        if (getSimpleDataControl4() != null) {
            getSimpleDataControl4().setValue(control);
        }

        registerToDataService(dsnNode);
	}
	
	
	 /*
	    * (non-Javadoc)
	    *
	    * @see br.com.elnoza.core.ui.beans.interfaces.IDataService#getDataId()
	    */
	   public String getDataId() {
	       // The composite has no data id of its own; its data lives under the eleven named ids
	       // and the four temporary field ids.
	       return null;
	   }
	
	   /*
	    * (non-Javadoc)
	    *
	    * @see br.com.elnoza.core.ui.beans.interfaces.IDataService#setDataId(java.lang.String)
	    */
	   public void setDataId(String dataId) {
	   }
	
	   /*
	    * (non-Javadoc)
	    *
	    * @see br.com.elnoza.core.ui.beans.interfaces.IDataService#getDataType()
	    */
	   public int getDataType() {
	       return 2;
	   }


	   /*
	    * (non-Javadoc)
	    *
	    * @see br.com.elnoza.core.ui.beans.interfaces.IDataService#
	    * setDataFromDataService
	    * (br.com.elnoza.core.aq.dataservice.IDataServiceNode)
	    */
	   public void setDataFromDataService(IDataServiceNode node) {
		   
		   getCampo1().setDataFromDataService(node);
		   getCampo2().setDataFromDataService(node);
		   getCampo3().setDataFromDataService(node);
		   getCampo4().setDataFromDataService(node);
		   
	   }

	
	   /*
	    * (non-Javadoc)
	    *
	    * @see
	    * br.com.elnoza.core.ui.beans.interfaces.IDataService#setDataToDataService
	    * (br.com.elnoza.core.aq.dataservice.IDataServiceNode)
	    */
	   public void setDataToDataService(IDataServiceNode node) {
		   
		   getCampo1().setDataToDataService(node);
		   getCampo2().setDataToDataService(node);
		   getCampo3().setDataToDataService(node);
		   getCampo4().setDataToDataService(node);
	   }

	
	   /*
	    * (non-Javadoc)
	    *
	    * @see br.com.elnoza.core.ui.beans.interfaces.IDataService#
	    * deRegisterToDataService()
	    */
	   public void deRegisterToDataService() {
		   
		   getCampo1().deRegisterToDataService();
		   getCampo2().deRegisterToDataService();
		   getCampo3().deRegisterToDataService();
		   getCampo4().deRegisterToDataService();
		   
		   // With no node set, getSimpleObject throws inside the try; the error is logged and the
		   // named data objects below are still detached.
		   IDataServiceNode node = getDataServiceNode();
		   ISimpleObject campoN;
		        	    
				try{
					campoN = node.getSimpleObject(getCampo1().getDataId());
					if( campoN != null )
						campoN.removePropertyChangeListener(pclCampo1);
					
					campoN = node.getSimpleObject(getCampo2().getDataId());
					if( campoN != null )
						campoN.removePropertyChangeListener(pclCampo2);
					
					
					campoN = node.getSimpleObject(getCampo3().getDataId());
					if( campoN != null )
						campoN.removePropertyChangeListener(pclCampo3);
					
					campoN = node.getSimpleObject(getCampo4().getDataId());
					if( campoN != null )
						campoN.removePropertyChangeListener(pclCampo4);
			  
				}catch (Exception ignored) {
					ServiceProvider.getInstance().getLogManager().write(getClass(), ILogManager.ERROR, 
							"Erro ao requisitar dados do DSN", ignored);
				}
		   
		   // These removals sit outside the try, so a failed node lookup does not leave the named
		   // objects attached.
		   if( getSimpleDataProduto() != null )
	    		getSimpleDataProduto().removePropertyChangeListener(pclProduto);
		   
		   if( getSimpleDataSegmento() != null )
	    		getSimpleDataSegmento().removePropertyChangeListener(pclSegmento);
		   
		   if( getSimpleDataEfetivo() != null )
	    		getSimpleDataEfetivo().removePropertyChangeListener(pclEfetivo);
		   
		   if( getSimpleDataValor() != null )
	    		getSimpleDataValor().removePropertyChangeListener(pclValor);
		   
		   if( getSimpleDataCnpj() != null )
	    		getSimpleDataCnpj().removePropertyChangeListener(pclCnpj);
		   
		   if( getSimpleDataLivre() != null )
	    		getSimpleDataLivre().removePropertyChangeListener(pclLivre);
		   
		   if( getSimpleDataVerificador() != null )
	    		getSimpleDataVerificador().removePropertyChangeListener(pclVerificador);
		   
		   if( getSimpleDataControl1() != null )
	    		getSimpleDataControl1().removePropertyChangeListener(pclControl1);
		   
		   if( getSimpleDataControl2() != null )
	    		getSimpleDataControl2().removePropertyChangeListener(pclControl2);
		   
		   if( getSimpleDataControl3() != null )
	    		getSimpleDataControl3().removePropertyChangeListener(pclControl3);
		   
		   if( getSimpleDataControl4() != null )
	    		getSimpleDataControl4().removePropertyChangeListener(pclControl4);	   
	   }

	
	   /*
	    * (non-Javadoc)
	    *
	    * @see 	br.com.elnoza.core.ui.beans.interfaces.IDataService#registerToDataService
	    *  (br.com.elnoza.core.aq.dataservice.IDataServiceNode)
	    */
	   public void registerToDataService(IDataServiceNode node) {
		
		   getCampo1().registerToDataService(node);
		   getCampo2().registerToDataService(node);
		   getCampo3().registerToDataService(node);
		   getCampo4().registerToDataService(node);
		   
		   // With no node set, the error is logged and the named objects below are still attached.
		   try{
			   ISimpleObject tmpCampo = node.getSimpleObject(getCampo1().getDataId());
			   
			   if( tmpCampo != null )
				   tmpCampo.addPropertyChangeListener(pclCampo1);
			   
			   tmpCampo = node.getSimpleObject(getCampo2().getDataId());
			   
			   if( tmpCampo != null )
				   tmpCampo.addPropertyChangeListener(pclCampo2);
			   
			   tmpCampo = node.getSimpleObject(getCampo3().getDataId());
			   
			   if( tmpCampo != null )
				   tmpCampo.addPropertyChangeListener(pclCampo3);
			   
			   tmpCampo = node.getSimpleObject(getCampo4().getDataId());
			   
			   if( tmpCampo != null )
				   tmpCampo.addPropertyChangeListener(pclCampo4);
			   
		   }catch (Exception ignored) {
				ServiceProvider.getInstance().getLogManager().write(getClass(), ILogManager.ERROR, 
						"Erro ao requisitar dados do DSN", ignored);
			}
	    	
	    	// These listeners push a change in a named data object back into the matching field
	    	// text.
	    	if( getSimpleDataProduto() != null )
	    		getSimpleDataProduto().addPropertyChangeListener(pclProduto);
	    	
	    	if( getSimpleDataSegmento() != null )
	    		getSimpleDataSegmento().addPropertyChangeListener(pclSegmento);
	    	
	    	if( getSimpleDataEfetivo() != null )
	    		getSimpleDataEfetivo().addPropertyChangeListener(pclEfetivo);
	    	
	    	if( getSimpleDataValor() != null )
	    		getSimpleDataValor().addPropertyChangeListener(pclValor);
	    	
	    	if( getSimpleDataCnpj() != null )
	    		getSimpleDataCnpj().addPropertyChangeListener(pclCnpj);
	    	
	    	if( getSimpleDataLivre() != null )
	    		getSimpleDataLivre().addPropertyChangeListener(pclLivre);
	    	
	    	if( getSimpleDataVerificador() != null )
	    		getSimpleDataVerificador().addPropertyChangeListener(pclVerificador);
	    	
	    	if( getSimpleDataControl1() != null )
	    		getSimpleDataControl1().addPropertyChangeListener(pclControl1);
	    	
	    	if( getSimpleDataControl2() != null )
	    		getSimpleDataControl2().addPropertyChangeListener(pclControl2);
	    	
	    	if( getSimpleDataControl3() != null )
	    		getSimpleDataControl3().addPropertyChangeListener(pclControl3);
	    	
	    	if( getSimpleDataControl4() != null )
	    		getSimpleDataControl4().addPropertyChangeListener(pclControl4);

	   }

	   /**
	     * Obter informações de DataObject para referência futura. Implementação cria sob
	     * demanda.
	     *
	     * @return ISimpleObject
	     */
    private ISimpleObject getSimpleDataProduto() {
        // If initSimpleObject yields null, the lookup runs again on every call.
        if ( this.simpleDataProduto == null) { // Lazy init
        	this.simpleDataProduto = BeansHelper.initSimpleObject(getDataIdProduto(), this);
        }
        return this.simpleDataProduto;
    }
    
    
    /**
     * Obter informações de DataObject para referência futura. Implementação cria sob
     * demanda.
     *
     * @return ISimpleObject
     */
 private ISimpleObject getSimpleDataSegmento() {
     if ( this.simpleDataSegmento == null) { // Lazy init
     	this.simpleDataSegmento = BeansHelper.initSimpleObject(getDataIdSegmento(), this);
     }
     return this.simpleDataSegmento;
 }
 
 
 /**
  * Obter informações de DataObject para referência futura. Implementação cria sob
  * demanda.
  *
  * @return ISimpleObject
  */
private ISimpleObject getSimpleDataEfetivo() {
  if ( this.simpleDataEfetivo == null) { // Lazy init
  	this.simpleDataEfetivo = BeansHelper.initSimpleObject(getDataIdEfetivo(), this);
  }
  return this.simpleDataEfetivo;
}



/**
* Obter informações de DataObject para referência futura. Implementação cria sob
* demanda.
*
* @return ISimpleObject
*/
private ISimpleObject getSimpleDataValor() {
if ( this.simpleDataValor == null) { // Lazy init
 this.simpleDataValor = BeansHelper.initSimpleObject(getDataIdValor(), this);
}
return this.simpleDataValor;
}



/**
* Obter informações de DataObject para referência futura. Implementação cria sob
* demanda.
*
* @return ISimpleObject
*/
private ISimpleObject getSimpleDataCnpj() {
if ( this.simpleDataCnpj == null) { // Lazy init
 this.simpleDataCnpj = BeansHelper.initSimpleObject(getDataIdCnpj(), this);
}
return this.simpleDataCnpj;
}




/**
* Obter informações de DataObject para referência futura. Implementação cria sob
* demanda.
*
* @return ISimpleObject
*/
private ISimpleObject getSimpleDataLivre() {
if ( this.simpleDataLivre == null) { // Lazy init
 this.simpleDataLivre = BeansHelper.initSimpleObject(getDataIdLivre(), this);
}
return this.simpleDataLivre;
}


/**
* Obter informações de DataObject para referência futura. Implementação cria sob
* demanda.
*
* @return ISimpleObject
*/
private ISimpleObject getSimpleDataVerificador() {
if ( this.simpleDataVerificador == null) { // Lazy init
 this.simpleDataVerificador = BeansHelper.initSimpleObject(getDataIdVerificador(), this);
}
return this.simpleDataVerificador;
}



/**
* Obter informações de DataObject para referência futura. Implementação cria sob
* demanda.
*
* @return ISimpleObject
*/
private ISimpleObject getSimpleDataControl1() {
if ( this.simpleDataControl1 == null) { // Lazy init
 this.simpleDataControl1 = BeansHelper.initSimpleObject(getDataIdControl1(), this);
}
return this.simpleDataControl1;
}


/**
* Obter informações de DataObject para referência futura. Implementação cria sob
* demanda.
*
* @return ISimpleObject
*/
private ISimpleObject getSimpleDataControl2() {
if ( this.simpleDataControl2 == null) { // Lazy init
 this.simpleDataControl2 = BeansHelper.initSimpleObject(getDataIdControl2(), this);
}
return this.simpleDataControl2;
}


/**
* Obter informações de DataObject para referência futura. Implementação cria sob
* demanda.
*
* @return ISimpleObject
*/
private ISimpleObject getSimpleDataControl3() {
if ( this.simpleDataControl3 == null) { // Lazy init
 this.simpleDataControl3 = BeansHelper.initSimpleObject(getDataIdControl3(), this);
}
return this.simpleDataControl3;
}


/**
* Obter informações de DataObject para referência futura. Implementação cria sob
* demanda.
*
* @return ISimpleObject
*/
private ISimpleObject getSimpleDataControl4() {
if ( this.simpleDataControl4 == null) { // Lazy init
 this.simpleDataControl4 = BeansHelper.initSimpleObject(getDataIdControl4(), this);
}
return this.simpleDataControl4;
}


	/*
	 * (non-Javadoc)
	 * 
	 * @see br.com.elnoza.core.ui.beans.interfaces.IDataService#getDataServiceNode()
	 */
	public IDataServiceNode getDataServiceNode() {
		return dsnNode;
	}
	

	/*
	 * (non-Javadoc)
	 * 
	 * @see br.com.elnoza.core.ui.beans.interfaces.IDataService#setDataServiceNode(br.com.elnoza.core.aq.dataservice.IDataServiceNode)
	 */
	public void setDataServiceNode(IDataServiceNode idsn) {
		this.dsnNode = idsn;
		getCampo1().setDataServiceNode(idsn);
		getCampo2().setDataServiceNode(idsn);
		getCampo3().setDataServiceNode(idsn);
		getCampo4().setDataServiceNode(idsn);
		// The node needs an entry for each temporary field id before listeners can be attached to
		// it. An entry is added only when missing, so calling this again does not duplicate it;
		// with a null node only the reference is replaced.
		if (idsn != null) {			
			ISimpleObject tmpCampo = idsn.getSimpleObject(getCampo1().getDataId());
			if( tmpCampo == null )
				idsn.addSimpleObject(getCampo1().getDataId());
			
			tmpCampo = idsn.getSimpleObject(getCampo2().getDataId());
			if( tmpCampo == null )
				idsn.addSimpleObject(getCampo2().getDataId());
			
			tmpCampo = idsn.getSimpleObject(getCampo3().getDataId());
			if( tmpCampo == null )
				idsn.addSimpleObject(getCampo3().getDataId());
			
			tmpCampo = idsn.getSimpleObject(getCampo4().getDataId());
			if( tmpCampo == null )
				idsn.addSimpleObject(getCampo4().getDataId());
		}
	}
	
	
	public void dispose() {
		// Listeners are detached before the fields are disposed.
		deRegisterToDataService();
		getCampo1().getField().removeKeyListener(BeansHelper.KA_NUMERICO);
		getCampo2().getField().removeKeyListener(BeansHelper.KA_NUMERICO);
        getCampo3().getField().removeKeyListener(BeansHelper.KA_NUMERICO);
        getCampo1().getField().removeKeyListener(BeansHelper.KA_BANCARIOS);
        getCampo2().getField().removeKeyListener(BeansHelper.KA_BANCARIOS);
        getCampo3().getField().removeKeyListener(BeansHelper.KA_BANCARIOS);
		
        getCampo1().dispose();
		getCampo2().dispose();
		getCampo3().dispose();
		getCampo4().dispose();
	}
		
	
	/*
	 * (non-Javadoc)
	 * 
	 * @see br.com.elnoza.core.ui.beans.interfaces.IRuntimeModifiableBean#refreshDialog()
	 */
	public void refreshDialog() {
		// Re-runs setDialog with the same dialog to redo focus, the fields' dialogs and sizing.
		setDialog(getDialog());
	}

	
	/**
	 * Forçar a formatação e os demais itens para este campo.
	 * 
	 * @throws BradescoBeanVerifyException
	 *             Conteúdo do campo incorreto.
	 */
	public void validateFieldGroup() throws BradescoBeanVerifyException {
		// A group with nothing typed is not checked at all; one non-empty field is enough to run
		// the full check, which pads the other fields with zeros.
		boolean hasContent = !getCampo1().getField().isEmpty() || !getCampo2().getField().isEmpty() 
			|| !getCampo3().getField().isEmpty() || !getCampo4().getField().isEmpty();
		
		if (hasContent && isEnabled() && getValidable() == Constants.TRUE) {
			verifyControl();
		}
	}

	
	/**
	 * Informe se os erros de verificação para este beans estão ativos(lançar
	 * Exception)
	 * 
	 * @return verdadeiro se estão ativos.
	 */
	public boolean showError() {
		return this.bCompulsory;
	}

	
	/**
	 * Digitar erros de verificação de tela. Este método controla o lançamento 
	 * ou não da
	 * BradescoBeanVerifyException pelo BeansHelper.performBeanGroupVerification
	 * 
	 * @param newCompulsory
	 *            true - erro ativo , false - erro inativo
	 */
	public void setShowError(boolean newCompulsory) {
		// The event is fired before the field changes, so a listener calling showError still sees
		// the old value; JComponent fires only when old and new differ.
		firePropertyChange("mandatory", this.bCompulsory, newCompulsory);
		this.bCompulsory = newCompulsory;
	}


	/**
	 * Digitar o evento utilizado na validação extra.
	 * 
	 * @param newExtraValidationEvent
	 *            nome do evento a ser utilizado.
	 * 
	 */
	public void setExtraValidationEvent(String newExtraValidationEvent) {
		this.extraValidationEvent = newExtraValidationEvent;
		getCampo1().setExtraValidationEvent(getExtraValidationEvent());
		getCampo2().setExtraValidationEvent(getExtraValidationEvent());
		getCampo3().setExtraValidationEvent(getExtraValidationEvent());
		getCampo4().setExtraValidationEvent(getExtraValidationEvent());
	}


	/**
	 * Obter o evento utilizado na validação extra.
	 * 
	 * @return extraValidationEvent
	 */
	public String getExtraValidationEvent() {
		return this.extraValidationEvent;
	}

	
	/**
	 * Verificar se possui validações extras.
	 * 
	 * @return boolean TRUE se possui validações extras e FALSE se não possui.
	 */
	public boolean hasExtraValidation() {
		// An empty event name counts as no extra validation.
		if ( this.extraValidationEvent != null && !"".equals(this.extraValidationEvent)) {
			return true;
		}
		return false;
	}
	
	
	
	/**
	  * Obter Bundle de Traduções para i18n
	  */
	private ResourceBundle getBundle(){
    	
			// The bundle is cached in a static field shared by all instances; if it is missing the
			// field stays null and the lookup runs again on the next call.
			if ( bundle == null){
				try {
				    String name = getClass().getPackage().getName() + ".BankBeanTexts";
				    
					bundle = ResourceBundle.getBundle(name);
					
				} catch (MissingResourceException x) {
					bundle = null;
				}
			}
			return bundle;
	    }
	
	
	public void populateComponentsList(List<Container> list) {
		getCampo1().populateComponentsList(list);
		getCampo2().populateComponentsList(list);
		getCampo3().populateComponentsList(list);
		getCampo4().populateComponentsList(list);
	}

	
	public boolean isComplexComponent() {
		return true;
	}
	
	
	public boolean isEmpty() {
		// Reports empty when any one field is empty and false only with all four filled, unlike
		// hasContent in validateFieldGroup, which counts any filled field.
		if (!getCampo1().isEmpty() && !getCampo2().isEmpty() 
				&& !getCampo3().isEmpty() && !getCampo4().isEmpty())
			return false;
		
		return true;
	}


	/**
	 * Determina se este componente será submetido ao processo de VERIFICAÇÃO do
	 * BeanHelper.performBeanGroupVerification do Dialog.
	 * 
	 * @return veja classe Validable
	 */
	public int getValidable() {
		return validable;
	}


	/**
	 * Determina se este componente será submetido ao processo de VERIFICAÇÃO do
	 * BeanHelper.performBeanGroupVerification do Dialog.
	 * 
	 * @param validable
	 *            veja classe Validable.
	 */
	public void setValidable(int validable) {
		this.validable = validable;
		// Only 0 and 1 are accepted; validable is stored before this check, so an invalid value
		// stays stored when the exception is thrown. Case 0 does not undo wrappers added by an
		// earlier case 1.
		switch (validable) {
		case 0:
			getCampo1().setValidable(Constants.FALSE);
			getCampo2().setValidable(Constants.FALSE);
			getCampo3().setValidable(Constants.FALSE);
			getCampo4().setValidable(Constants.FALSE);
			break;

		case 1:
			getCampo1().setValidable(Constants.TRUE);
			getCampo2().setValidable(Constants.TRUE);
			getCampo3().setValidable(Constants.TRUE);
			getCampo4().setValidable(Constants.TRUE);
			setEvaluator(getCampo1());
			setEvaluator(getCampo2());
			setEvaluator(getCampo3());
			setEvaluator(getCampo4());
			break;

		default:
			throw new IllegalArgumentException("Valor passado é inválido");
		}
	}
	
	
	private void setEvaluator(BradescoNumericField campo){
		InputVerifier originalVerifier = campo.getField().getInputVerifier();
		// A field without a verifier is left alone, and one already wrapped in the group verifier
		// is not wrapped again, so repeated setValidable(1) calls do not nest.
		if (originalVerifier!=null && !(originalVerifier instanceof BradescoBeanGroupVerifier)) {
			InputVerifier newVerifier = VerifierFactory.getVerifier(BradescoBeanGroupVerifier.class.getSimpleName(), originalVerifier);
			campo.getField().setInputVerifier(newVerifier);
		}
	}

	
	/**
	 * Informe se este campo é criptografado.
	 *
	 * @param newCriptografado
	 *            Um valor da classe <code>Triple</code>.
	 */
	public void setCriptografado(int newCriptografado) {

		this.criptografado = newCriptografado;

		switch (newCriptografado) {
		case 0:
			// Four CAMPO placeholders are cleared together, before the empty values below are
			// turned into zero.
			if( getCampo1().getField().getOldValue().equals(CAMPO) && getCampo2().getField().getOldValue().equals(CAMPO) &&
				getCampo3().getField().getOldValue().equals(CAMPO) && getCampo4().getField().getOldValue().equals(CAMPO)){
				getCampo1().getField().setOldValue("");
				getCampo2().getField().setOldValue("");
				getCampo3().getField().setOldValue("");
				getCampo4().getField().setOldValue("");
			}
			if("".equals(getCampo1().getField().getOldValue())){
				// new BigDecimal(CAMPO) has the numeric value zero.
				getCampo1().getField().setOldValue(new BigDecimal(CAMPO));
			}
			if("".equals(getCampo2().getField().getOldValue())){
				getCampo2().getField().setOldValue(new BigDecimal(CAMPO));
			}
			if("".equals(getCampo3().getField().getOldValue())){
				getCampo3().getField().setOldValue(new BigDecimal(CAMPO));
			}
			if("".equals(getCampo4().getField().getOldValue())){
				getCampo4().getField().setOldValue(new BigDecimal(CAMPO));
			}
			// Every oldValue becomes a BigDecimal; text that is not a plain number makes this
			// throw NumberFormatException.
			getCampo1().getField().setOldValue(new BigDecimal(getCampo1().getField().getOldValue().toString()));
			getCampo2().getField().setOldValue(new BigDecimal(getCampo2().getField().getOldValue().toString()));
			getCampo3().getField().setOldValue(new BigDecimal(getCampo3().getField().getOldValue().toString()));
			getCampo4().getField().setOldValue(new BigDecimal(getCampo4().getField().getOldValue().toString()));
			getCampo1().setCriptografado(Constants.FALSE);
			getCampo2().setCriptografado(Constants.FALSE);
			getCampo3().setCriptografado(Constants.FALSE);
			getCampo4().setCriptografado(Constants.FALSE);
			if(getEditable() == Constants.TRUE){
				getCampo1().setEditable(Constants.FALSE);
				getCampo2().setEditable(Constants.FALSE);
				getCampo3().setEditable(Constants.FALSE);
				getCampo4().setEditable(Constants.FALSE);
			}else{
				getCampo1().setEditable(Constants.TRUE);
				getCampo2().setEditable(Constants.TRUE);
				getCampo3().setEditable(Constants.TRUE);
				getCampo4().setEditable(Constants.TRUE);
			}
			break;
		case 1:
			// If any field has an empty oldValue, all four are set to CAMPO together.
			if(getCampo1().getField().getOldValue().equals("") || getCampo2().getField().getOldValue().equals("") ||
			   getCampo3().getField().getOldValue().equals("") || getCampo4().getField().getOldValue().equals("")){
				getCampo1().getField().setOldValue(CAMPO);
				getCampo2().getField().setOldValue(CAMPO);
				getCampo3().getField().setOldValue(CAMPO);
				getCampo4().getField().setOldValue(CAMPO);
			}
			getCampo1().setCriptografado(Constants.TRUE);
			getCampo2().setCriptografado(Constants.TRUE);
			getCampo3().setCriptografado(Constants.TRUE);
			getCampo4().setCriptografado(Constants.TRUE);
			// Encrypted fields are always read-only.
			getCampo1().setEditable(Constants.FALSE);
			getCampo2().setEditable(Constants.FALSE);
			getCampo3().setEditable(Constants.FALSE);
			getCampo4().setEditable(Constants.FALSE);
			// Runs after the fields are marked encrypted; only the display formatter is replaced,
			// and each factory keeps its edit formatter.
			setFormatter();
			break;
		default:
			throw new IllegalArgumentException("Valor passado é inválido");
		
		}
	}
	
	private void setFormatter(){
		BradescoCryptographyFormatter cryptographyFormatter = null;
		 // One cryptography formatter instance serves all four fields.
		 cryptographyFormatter = (BradescoCryptographyFormatter) FormatterFactory.getFormatter(FormatterFactory.CRYPTOGRAPHY_FORMATTER, 
				      																			Boolean.TRUE);
		 // The cast expects each field's factory to be a DefaultFormatterFactory; any other type
		 // throws ClassCastException.
		 DefaultFormatterFactory defaultFormatterFactory = 
			 (DefaultFormatterFactory) getCampo1().getField().getFormatterFactory();
		 defaultFormatterFactory.setDisplayFormatter(cryptographyFormatter.getFormatter());
		 getCampo1().getField().setFormatterFactory(defaultFormatterFactory);
		 
		 defaultFormatterFactory = (DefaultFormatterFactory) getCampo2().getField().getFormatterFactory();
		 defaultFormatterFactory.setDisplayFormatter(cryptographyFormatter.getFormatter());
		 getCampo2().getField().setFormatterFactory(defaultFormatterFactory);
		 
		 defaultFormatterFactory = (DefaultFormatterFactory) getCampo3().getField().getFormatterFactory();
		 defaultFormatterFactory.setDisplayFormatter(cryptographyFormatter.getFormatter());
		 getCampo3().getField().setFormatterFactory(defaultFormatterFactory);
		 
		 defaultFormatterFactory = (DefaultFormatterFactory) getCampo4().getField().getFormatterFactory();
		 defaultFormatterFactory.setDisplayFormatter(cryptographyFormatter.getFormatter());
		 getCampo4().getField().setFormatterFactory(defaultFormatterFactory);
	}
	
	public int getCriptografado(){
		return this.criptografado;
	}
	
	public AbstractBradescoCustomPanel getParentCustomPanel(){
		AbstractBradescoCustomPanel ret = null ;
		Container container = super.getParent();

		if(container != null){
			// A non-custom IBeanDialog parent is climbed past, a custom panel is taken as is, and
			// a plain JPanel whose parent is an IBeanDialog is climbed from that parent; any other
			// container is kept and gives null unless it is a custom panel.
			container = ( container instanceof IBeanDialog
					&& !( container instanceof AbstractBradescoCustomPanel ) ) ? getContainerParent( container )
					: ( container instanceof AbstractBradescoCustomPanel ) ? (AbstractBradescoCustomPanel) container
							: ( container instanceof JPanel && container.getParent()
									instanceof IBeanDialog ) ? getContainerParent( container.getParent() )
									: container;
			ret = ( container instanceof AbstractBradescoCustomPanel ) ? (AbstractBradescoCustomPanel) container : null;
			}
		return ret;
	}

	public boolean isParentCustomPanel(){
		// instanceof is false for null, so this is false when no custom panel is found.
		return getParentCustomPanel() instanceof AbstractBradescoCustomPanel;
	}

	private Container getContainerParent(Container container){
		Container containerParent = container.getParent();
		// Keeps climbing while the container is an IBeanDialog, is not a custom panel and has a
		// parent; it stops at the first container that breaks any of these.
		container = ( containerParent != null && container instanceof IBeanDialog && !( container instanceof AbstractBradescoCustomPanel ) ) ? getContainerParent( containerParent )
				: container;
		return container;
	}
}
