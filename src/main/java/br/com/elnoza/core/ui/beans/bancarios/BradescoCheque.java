/*
 * A composite Swing bean for entering a bank cheque as three numeric fields laid side by side, of
 * 8, 10 and 12 digits, plus four hidden one-digit fields that carry control digits into the data
 * service. Most property setters fan the value out to the three visible fields, while most getters
 * read back from the first field; the next-focus target and lose-focus event are read from the
 * third. Group validation pads the typed values, copies check digits into the hidden fields,
 * writes everything to the data service and then asks the dialog's functional actions to confirm
 * each digit group. Encryption mode swaps each field's display formatter for a masking one and
 * makes the fields read-only. Each constructor runs initialise after the superclass constructor,
 * so the child fields exist before any property is set.
 */
package br.com.elnoza.core.ui.beans.bancarios;

import br.com.elnoza.core.aq.dataservice.IDataServiceNode;
import br.com.elnoza.core.ui.beans.basedialog.AbstractBradescoCustomPanel;
import br.com.elnoza.core.ui.beans.basedialog.BradescoDialog;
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
 * Representa <b>Bean visual</b> para o campos de Cheque.<br>
 * <br>
 * Composto por 3 campos text formatados <code>BradescoNumericField</code><br>
 * <br>
 * É um campos complexo<br>
 * <br>
 * Os textos dos campos estão no bundle <code>BankBeanTexts</code><br>
 * <br>
 *  
 * @see IComplex
 * @see BradescoNumericField
 * 
 */
public class BradescoCheque extends JPanel implements IBeanDialog, IDisposableBean, IDataService,
        IRuntimeModifiableBean, IValidableBeanGroup, IBeanEditable, IComplex, IBeanNextFocusableId {

    private static final long serialVersionUID = 1L;

    /**
     * Constants.TRUE or Constants.FALSE; it decides whether validateFieldGroup runs the
     * control-digit check and whether the fields' verifiers are wrapped in group verifiers.
     */
    private int validable;

    /**
     * Digit counts for the three visible fields. They also fix the exact lengths that
     * verifyControlDigit needs before it takes substrings by position.
     */
    private static final int MAX_DIGITS_CAMPO1 = 8;
    private static final int MAX_DIGITS_CAMPO2 = 10;
    private static final int MAX_DIGITS_CAMPO3 = 12;

    /**
     * Passed unchanged to each visible field's setMaxLabelChars. The hidden control fields get 0
     * instead.
     */
    private static final int MAX_LABEL = -1;
    /**
     * Zero strings turned into BigDecimal zero old values by setCriptografado when a field has no
     * remembered value. Each string holds as many characters as its field's digit count.
     */
    private static final String CAMPO1 = "00000000";
    private static final String CAMPO2 = "0000000000";
    private static final String CAMPO3 = "000000000000";
    /**
     * Masked text with one asterisk per digit. A field's getTextValue compares against it, so
     * masked text is never stored as the real old value.
     */
    private static final String CAMPO1_CRIP = "********";
    private static final String CAMPO2_CRIP = "**********";
    private static final String CAMPO3_CRIP = "************";
    /**
     * The three visible fields. They are created lazily by their getters, and initialise is the
     * only code that adds them to the panel.
     */
    private BradescoNumericField bCampo1;
    private BradescoNumericField bCampo2;
    private BradescoNumericField bCampo3;

    /**
     * 0 for plain display and 1 for masked display. It is stored by setCriptografado even when
     * that call goes on to throw.
     */
    private int criptografado = 0;

    /**
     * Hidden one-digit fields, never added to the panel. verifyControlDigit fills them and they
     * exist only to move digits through the data service.
     */
    private BradescoNumericField bCampoControl1;
    private BradescoNumericField bCampoControl2;
    private BradescoNumericField bCampoControl3;
    private BradescoNumericField bCampoControl;

    /**
     * Int flags mirrored from the last setter call. The same values are also pushed into the three
     * visible fields.
     */
    private int editable;
    private int activated;
    private int compulsory;
    /**
     * Boolean form of the compulsory flag, read by showError. It starts true, but the
     * setCompulsory(FALSE) call in initialise makes it false.
     */
    private boolean bCompulsory = true;
    /**
     * Stored here and copied to each visible field. hasExtraValidation treats null and "" the
     * same.
     */
    private String extraValidationEvent;
    private int componentVisible;

    /**
     * Written by setDialog, but getDialog reads the dialog from the first field rather than from
     * here.
     */
    private IBeansBradescoDialog dialog = null;

    /**
     * Static, so one resource bundle lookup is shared by every instance of this class.
     */
    private static ResourceBundle bundle = null;

    /**
     * Construtor sem parâmetros
     */
    public BradescoCheque() {
        super();
        // initialise must run after super so that the panel exists before children are added and
        // before setBounds is overridden into a size calculation. Every constructor takes this
        // same path.
        initialise();
    }

    /**
     * Construtor que ja seta se ele é ou não double buffer
     * 
     * @param isDoubleBuffered - true se estiver double buffer
     * @see java.awt.Container#isDoubleBuffered()
     */
    public BradescoCheque(boolean isDoubleBuffered) {
        super(isDoubleBuffered);
        initialise();
    }

    /**
     * Construtor que ja seta se o painel de layout
     * 
     * @param layout - LayoutManager
     * @param isDoubleBuffered - true se estiver double buffer
     * @see java.awt.Container#isDoubleBuffered()
     * @see java.awt.Container#setLayout(LayoutManager)
     */
    public BradescoCheque(LayoutManager layout, boolean isDoubleBuffered) {
        super(layout, isDoubleBuffered);
        initialise();
    }

    /**
     * Construtor que ja seta se o painel de layout
     * 
     * @param layout - LayoutManager
     * @see java.awt.Container#setLayout(LayoutManager)
     */
    public BradescoCheque(LayoutManager layout) {
        super(layout);
        initialise();
    }

    /**
     * Inicializa o componente
     */
    protected void initialise() {
        
        // A horizontal BoxLayout with 2-pixel struts between the fields. getContentSize adds its
        // own 2-pixel gaps rather than measuring these struts.
        setLayout(new BoxLayout(this, BoxLayout.X_AXIS));
        add(getCampo1());
        add(Box.createHorizontalStrut(2));        
        add(getCampo2());
        add(Box.createHorizontalStrut(2));        
        add(getCampo3());

        // props default
        setEditable(Constants.TRUE);
        setActivated(Constants.TRUE);
        setComponentVisible(Constants.TRUE);
        setCompulsory(Constants.FALSE);
        // setValidable(TRUE) wraps the verifiers once here. setFormatter then replaces the
        // evaluators and wraps again, and that later step is what leaves the group verifiers in
        // place.
        setValidable(Constants.TRUE);

        // mascara
        setFormatter();

        /*
         * Obriga o Swing a calcular o tamanho ideal do componente.
         */
        setBounds(getBounds());

    }

    /**
     * Lazily builds the first field once and returns the same instance afterward. The getter is
     * safe to call from any setter, even before initialise adds the field.
     */
    private BradescoNumericField getCampo1() {

        if (bCampo1 == null) {
            // An anonymous subclass that keeps the field's old value in step with the real digits
            // on every read. This lets setCriptografado and masked display work with the value
            // behind the asterisks.
            bCampo1 = new BradescoNumericField() {
            	public String getTextValue() {
                	String actualValue = super.getTextValue();
                	// Text that is empty or only whitespace resets the old value to "". This is
                	// the state setCriptografado checks before putting in BigDecimal zeros.
                	if (!"".equals(actualValue.trim())) {
                        // When the display shows the mask, the old value is left alone. For
                        // example, text "********" keeps a remembered "12345678", while text
                        // "12345678" overwrites it.
                        if(!(actualValue.equals(CAMPO1_CRIP))){                
                    		getField().setOldValue(actualValue);                        	
                    	}
                    } else {               	
                		getField().setOldValue("");            	                	
                    }
                	return actualValue;
                }
            };                         

            // The digit limit goes both to the bean and to its inner field's character limit
            // further down, so typing cannot go past the 8 digits verifyControlDigit expects.
            bCampo1.setMaxFieldDigits(MAX_DIGITS_CAMPO1);
            bCampo1.setStretched(Constants.TRUE);

            // formatadores
            bCampo1.setEvaluator("NumericTextVerifier");
            bCampo1.setFormatter("NumericTextFormatter");

            // The label is given as a bundle lookup of Check.field1. getBundle must succeed before
            // this point, because its result is used directly.
            bCampo1.setLabelTextIsArch(true);
            bCampo1.setTextId(this.getBundle().getString("Check.field1"));
            bCampo1.setMaxLabelChars(MAX_LABEL);
            bCampo1.setLabelAlignment(Constants.HCENTER);
            bCampo1.setTextPosition(Constants.TOP);
            bCampo1.getField().setMaxFieldChars(MAX_DIGITS_CAMPO1);

            // Clears the initial text so the field starts blank instead of showing a leading 0.
            // That also makes the field count as empty in validateFieldGroup.
            bCampo1.setTextValue(""); // para tirar o 0 da frente

            // para util nos evaluators
            bCampo1.getField().addKeyListener(BeansHelper.KA_NUMERICO);
            bCampo1.getField().addKeyListener(BeansHelper.KA_BANCARIOS);
            
            // Sets the parent back to this panel on the inner field.
            bCampo1.getField().setFontExtraFactor(7.0F);
            bCampo1.getField().setArchitecturalParent(this);

        }
        return bCampo1;
    }

    /**
     * Same lazy build as the first field, with a 10-digit limit and its own mask string.
     */
    private BradescoNumericField getCampo2() {

        if (bCampo2 == null) {
            bCampo2 = new BradescoNumericField() {
            	public String getTextValue() {
                	String actualValue = super.getTextValue();
                	if (!"".equals(actualValue.trim())) {
                        if(!(actualValue.equals(CAMPO2_CRIP))){                
                    		getField().setOldValue(actualValue);                        	
                    	}
                    } else {               	
                		getField().setOldValue("");            	                	
                    }
                	return actualValue;
                }
            };                                   

            bCampo2.setMaxFieldDigits(MAX_DIGITS_CAMPO2);
            bCampo2.setStretched(Constants.TRUE);

            // formatadores
            bCampo2.setEvaluator("NumericTextVerifier");
            bCampo2.setFormatter("NumericTextFormatter");

            bCampo2.setLabelTextIsArch(true);
            bCampo2.setTextId(this.getBundle().getString("Check.field2"));
            bCampo2.setMaxLabelChars(MAX_LABEL);
            bCampo2.setLabelAlignment(Constants.HCENTER);
            bCampo2.setTextPosition(Constants.TOP);
            bCampo2.getField().setMaxFieldChars(MAX_DIGITS_CAMPO2);

            bCampo2.setTextValue(""); // para tirar o 0 da frente

            // para util nos evaluators
            bCampo2.getField().addKeyListener(BeansHelper.KA_NUMERICO);
            bCampo2.getField().addKeyListener(BeansHelper.KA_BANCARIOS);
            bCampo2.getField().setFontExtraFactor(7.0F);
            bCampo2.getField().setArchitecturalParent(this);

        }
        return bCampo2;
    }

    /**
     * Same lazy build as the first field, with a 12-digit limit and its own mask string.
     */
    private BradescoNumericField getCampo3() {

        if (bCampo3 == null) {
            bCampo3 = new BradescoNumericField() {
            	public String getTextValue() {
                	String actualValue = super.getTextValue();
                	if (!"".equals(actualValue.trim())) {
                        if(!(actualValue.equals(CAMPO3_CRIP))){                
                    		getField().setOldValue(actualValue);                        	
                    	}
                    } else {               	
                		getField().setOldValue("");            	                	
                    }
                	return actualValue;
                }
            };                

            bCampo3.setMaxFieldDigits(MAX_DIGITS_CAMPO3);
            bCampo3.setStretched(Constants.TRUE);

            // formatadores
            bCampo3.setEvaluator("NumericTextVerifier");
            bCampo3.setFormatter("NumericTextFormatter");

            bCampo3.setLabelTextIsArch(true);
            bCampo3.setTextId(this.getBundle().getString("Check.field3"));
            bCampo3.setMaxLabelChars(MAX_LABEL);
            bCampo3.setLabelAlignment(Constants.HCENTER);
            bCampo3.setTextPosition(Constants.TOP);
            bCampo3.getField().setMaxFieldChars(MAX_DIGITS_CAMPO3);

            bCampo3.setTextValue(""); // para tirar o 0 da frente       

            // No key listeners are added to this field, which is why dispose removes listeners
            // from the first two fields only.
            bCampo3.getField().setFontExtraFactor(7.0F);
            bCampo3.getField().setArchitecturalParent(this);

        }
        return bCampo3;
    }

    /**
     * Hidden control field for one digit. It is never added to the layout, so setVisible(false)
     * and the zero label length only matter if some other code shows it.
     */
    private BradescoNumericField getCampoControl1() {

        if (bCampoControl1 == null) {
            bCampoControl1 = new BradescoNumericField();
            bCampoControl1.setEvaluator("NumericTextVerifier");
            bCampoControl1.setFormatter("NumericTextFormatter");
            bCampoControl1.setMaxLabelChars(0);
            bCampoControl1.setMaxFieldDigits(1);
            bCampoControl1.setVisible(false);                

        }
        return bCampoControl1;
    }

    private BradescoNumericField getCampoControl2() {

        if (bCampoControl2 == null) {
            bCampoControl2 = new BradescoNumericField();
            bCampoControl2.setEvaluator("NumericTextVerifier");
            bCampoControl2.setFormatter("NumericTextFormatter");
            bCampoControl2.setMaxLabelChars(0);
            bCampoControl2.setMaxFieldDigits(1);
            bCampoControl2.setVisible(false);

        }
        return bCampoControl2;
    }

    private BradescoNumericField getCampoControl3() {

        if (bCampoControl3 == null) {
            bCampoControl3 = new BradescoNumericField();
            bCampoControl3.setEvaluator("NumericTextVerifier");
            bCampoControl3.setFormatter("NumericTextFormatter");
            bCampoControl3.setMaxLabelChars(0);
            bCampoControl3.setMaxFieldDigits(1);
            bCampoControl3.setVisible(false);

        }
        return bCampoControl3;
    }

    /**
     * Hidden control field that receives the second-to-last digit of the third field as the
     * cheque's own check digit.
     */
    private BradescoNumericField getCampoControlConta() {

        if (bCampoControl == null) {
            bCampoControl = new BradescoNumericField();
            bCampoControl.setEvaluator("NumericTextVerifier");
            bCampoControl.setFormatter("NumericTextFormatter");
            bCampoControl.setMaxLabelChars(0);
            bCampoControl.setMaxFieldDigits(1);
            bCampoControl.setVisible(false);
        }
        return bCampoControl;
    }

    public int getComponentVisible() {
        return componentVisible;
    }

    public void setComponentVisible(int newComponentVisible) {
        // At design time the value is only stored; nothing changes visibility and no value is
        // rejected. Outside design time an invalid value throws and is not stored.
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
                throw new IllegalArgumentException("Invalid value passed");
            }
            // The value is stored only after the switch accepts it, so an invalid argument leaves
            // the old value in place both here and in the children.
            this.componentVisible = newComponentVisible;
            super.setVisible(bComponentVisible);
            this.getCampo1().setComponentVisible(newComponentVisible);
            this.getCampo2().setComponentVisible(newComponentVisible);
            this.getCampo3().setComponentVisible(newComponentVisible);
        } else {
            this.componentVisible = newComponentVisible;
        }
    }

    public int getActivated() {
        return activated;
    }

    /**
     * Stored and fanned out as given, with no range check, unlike setComponentVisible.
     */
    public void setActivated(int newActivated) {
        activated = newActivated;
        this.getCampo1().setActivated(newActivated);
        this.getCampo2().setActivated(newActivated);
        this.getCampo3().setActivated(newActivated);
    }

    /**
     * The group counts as highlighted when any one of the three inner fields is.
     */
    public boolean getHighligthed() {
        if ((this.getCampo1().getField().getHighligthed()) ||
            (this.getCampo2().getField().getHighligthed()) ||
            (this.getCampo3().getField().getHighligthed())) {
            return true;
        }
        return false;
    }

    /**
     * Besides marking the fields, it writes an error message with this bean's id to the dialog's
     * status line when true, and clears that line when false. Without a dialog, only the fields
     * change.
     */
    public void setHighligthed(boolean value) {
        this.getCampo1().getField().setHighligthed(value);
        this.getCampo2().getField().setHighligthed(value);
        this.getCampo3().getField().setHighligthed(value);
        if (getDialog() != null) {
            if (value) {
                getDialog().showMessageOnStatusLine(
                                "Erro validando DC campo " + getDialog().getBeanId(this));
            } else {
                getDialog().showMessageOnStatusLine("");
            }
        }
    }

    /**
     * 
     * @see javax.swing.JComponent#setBounds(int, int, int, int)
     */
    public void setBounds(Rectangle r) {
        // Goes to the four-argument form so that both overloads end in the content-size
        // calculation.
        setBounds(r.x, r.y, r.width, r.height);
    }

    /**
     * @see javax.swing.JComponent#setBounds(int, int, int, int)
     */
    public void setBounds(int x, int y, int w, int h) {
        // The requested width and height are ignored, and only the position is kept. The size
        // always comes from getContentSize, and it also becomes the preferred size, so
        // setBounds(getBounds()) works as a size refresh.
        Dimension d = getContentSize();
        super.setBounds(x, y, d.width, d.height);
        setPreferredSize(d);
    }

    /**
     * Devolve o tamanho default do componente.
     */
    protected Dimension getContentSize() {

        // forca os bounds (limpando o lixo).
        this.getCampo1().setBounds(this.getCampo1().getBounds());
        this.getCampo2().setBounds(this.getCampo2().getBounds());
        this.getCampo3().setBounds(this.getCampo3().getBounds());
        // pega a altura do componente.
        int h = this.getCampo1().getPreferredSize().height;

        // pega a largura de cada componente e soma 3 gaps de pixel.
        int w = this.getCampo1().getPreferredSize().width + 2 +
                this.getCampo2().getPreferredSize().width + 2 +
                this.getCampo3().getPreferredSize().width + 2;
        // The width is the sum of the three preferred widths plus 2 pixels for each field. For
        // example, widths 80, 100 and 120 give 306. The height is the first field's preferred
        // height.
        return new Dimension(w, h);
    }

    /**
     * Seta se o componente é edit ou não
     * @see IBeanEditable#setEditable(int)
     */
    public void setEditable(int newEditable) {
        // The flag is fanned out to the fields, but setCriptografado later sets the fields'
        // editability itself without updating this value.
        editable = newEditable;
        this.getCampo1().setEditable(newEditable);
        this.getCampo2().setEditable(newEditable);
        this.getCampo3().setEditable(newEditable);
    }

    /**
     * @see IBeanEditable#getEditable()
     */
    public int getEditable() {
        return editable;
    }

    public int getCompulsory() {
        return compulsory;
    }

    /**
     * Any value other than 1 makes bCompulsory false. The raw int is still passed on unchanged to
     * the fields.
     */
    public void setCompulsory(int newCompulsory) {
        compulsory = newCompulsory;
        if (newCompulsory == 1) {
            bCompulsory = true;
        } else {
            bCompulsory = false;
        }

        this.getCampo1().setCompulsory(compulsory);
        this.getCampo2().setCompulsory(compulsory);
        this.getCampo3().setCompulsory(compulsory);
    }

    /**
     * Devolve o ID do próximo componente o qual este componente deve ir ao receber foco. NULL para
     * o default (próximo na ordem de tabulação dos componentes).
     */
    public String getNextFocusableElementId() {
        // The group's next-focus target is kept on the third field, which is the last one the user
        // leaves.
        return this.getCampo3().getNextFocusableElementId();
    }

    public void setNextFocusableElementId(String newNextFocusableElementId) {
        this.getCampo3().setNextFocusableElementId(newNextFocusableElementId);
    }

    /**
     * Each visible and hidden field has its own data id. The group's own getDataId is always null.
     */
    public String getDataIdCampo1() {
        return getCampo1().getDataId();
    }

    public void setDataIdCampo1(String dataId) {
        this.getCampo1().setDataId(dataId);
    }

    /**
     * Devolve o rótulo para o campo de dados de controle 1.
     * @return Identificador unico para localização deste componente no DataService.
     */
    public String getDataIdControlCampo1() {
        return this.getCampoControl1().getDataId();
    }

    /**
     * Atribui o rótulo para o campo de dados de controle 1.
     * @param dataId Identificador unico para localização deste componente no DataService.
     */
    public void setDataIdControlCampo1(String dataId) {
        this.getCampoControl1().setDataId(dataId);
    }

    public String getDataIdCampo2() {
        return this.getCampo2().getDataId();
    }

    public void setDataIdCampo2(String dataId) {
        this.getCampo2().setDataId(dataId);
    }

    /**
     * Devolve o rótulo para o campo de dados de controle 2.
     * @return Identificador unico para localização deste componente no DataService.
     */
    public String getDataIdControlCampo2() {
        return this.getCampoControl2().getDataId();
    }

    /**
     * Atribui o rótulo para o campo de dados de controle 2.
     * @param dataId Identificador unico para localização deste componente no DataService.
     */
    public void setDataIdControlCampo2(String dataId) {
        this.getCampoControl2().setDataId(dataId);
    }

    public String getDataIdCampo3() {
        return this.getCampo3().getDataId();
    }

    public void setDataIdCampo3(String dataId) {
        this.getCampo3().setDataId(dataId);
    }

    /**
     * Devolve o rótulo para o campo de dados de controle 3.
     * @return Identificador unico para localização deste componente no DataService.
     */
    public String getDataIdControlCampo3() {
        return this.getCampoControl3().getDataId();
    }

    /**
     * Atribui o rótulo para o campo de dados de controle 3.
     * @param dataId Identificador unico para localização deste componente no DataService.
     */
    public void setDataIdControlCampo3(String dataId) {
        this.getCampoControl3().setDataId(dataId);
    }

    /**
     * Data id of the hidden field that carries the cheque's own check digit, the second-to-last
     * digit of the third field.
     */
    public String getDataIdControl() {
        return this.getCampoControlConta().getDataId();
    }

    public void setDataIdControl(String dataId) {
        this.getCampoControlConta().setDataId(dataId);
    }

    /**
     * Throws BradescoBeanVerifyException("CDCH_ERROR") unless every step succeeds. That includes
     * the cases where the dialog or its service provider is null, and where any padded value does
     * not have exactly 8, 10 or 12 characters.
     */
    private void verifyControlDigit() throws BradescoBeanVerifyException {
        boolean verificationOk = false;
        if (getDialog() != null) {
            if (getDialog().getServiceProvider() != null) {
                // Each value is padded with BeansHelper.completeZeros to its field's digit count
                // before the length check below. The fixed substring positions that follow rely on
                // those exact lengths.
                String campo1 =
                                BeansHelper.completeZeros(this.getCampo1().getTextValue(),
                                                          MAX_DIGITS_CAMPO1);
                String campo2 =
                                BeansHelper.completeZeros(this.getCampo2().getTextValue(),
                                                          MAX_DIGITS_CAMPO2);
                String campo3 =
                                BeansHelper.completeZeros(this.getCampo3().getTextValue(),
                                                          MAX_DIGITS_CAMPO3);
                if (campo1 != null && campo2 != null && campo3 != null &&
                    campo1.length() == MAX_DIGITS_CAMPO1 && campo2.length() == MAX_DIGITS_CAMPO2 &&
                    campo3.length() == MAX_DIGITS_CAMPO3) {
                    // For example, field 1 "12345678", field 2 "0123456789" and field 3
                    // "123456789012" give control digits "1" (first of field 3), "8" (last of
                    // field 1), "2" (last of field 3) and "1" (second-to-last of field 3).
                    String controlCampo1 = campo3.substring(0, 1);

                    String controlCampo2 = campo1.substring(campo1.length() - 1);
                    String controlCampo3 = campo3.substring(campo3.length() - 1);
                    String controlCheque = campo3.substring(campo3.length() - 2, campo3.length() - 1);

                    // The digits go into the hidden fields before the service check, so the data
                    // service receives them even if the check later fails.
                    this.getCampoControl1().setTextValue(controlCampo1);
                    this.getCampoControl2().setTextValue(controlCampo2);
                    this.getCampoControl3().setTextValue(controlCampo3);
                    this.getCampoControlConta().setTextValue(controlCheque);

                    // Pushes every field, including the new control digits, to the first field's
                    // node, then clears any earlier highlight and status message.
                    this.setDataToDataService(this.getDataServiceNode());
                    setHighligthed(false);

                    // The first 7 characters of field 1 are checked against the first digit of
                    // field 3. With "12345678" the call gets "1234567" and "1".
                    String stringCampo1 = campo1.substring(0, 3) + campo1.substring(3, 7);
                    verificationOk =
                                    getDialog().getServiceProvider()
                                                    .getFunctionalActions()
                                                    .isValidControlDigitCheckFieldTyping(
                                                                                         stringCampo1,
                                                                                         controlCampo1);

                    // The three pieces together make all 10 characters of field 2, which are
                    // checked against the last digit of field 1.
                    String stringCampo2 =
                                    campo2.substring(0, 3) + campo2.substring(3, 9) +
                                            campo2.substring(9, 10);
                    verificationOk =
                                    verificationOk &&
                                            getDialog().getServiceProvider()
                                                            .getFunctionalActions()
                                                            .isValidControlDigitCheckFieldTyping(
                                                                                                 stringCampo2,
                                                                                                 controlCampo2);

                    // Characters 1 to 10 of field 3, which drops the first and last digits. With
                    // "123456789012" this gives "2345678901", checked against "2".
                    String stringCampo3 = campo3.substring(1, campo3.length() - 1);
                    verificationOk =
                                    verificationOk &&
                                            getDialog().getServiceProvider()
                                                            .getFunctionalActions()
                                                            .isValidControlDigitCheckFieldTyping(
                                                                                                 stringCampo3,
                                                                                                 controlCampo3);

                }

            }
        }
        // The && chain stops at the first group that fails, so later service calls are skipped and
        // the method throws.
        if (verificationOk) {
            setHighligthed(false);

        } else {
            throw new BradescoBeanVerifyException("CDCH_ERROR");
        }

    }

    public int getPaintBorder() {

        // Reads the first field only, assuming all three were set together through setPaintBorder.
        return this.getCampo1().getPaintBorder();
    }

    public void setPaintBorder(int newPaintBorder) {
        this.getCampo1().setPaintBorder(newPaintBorder);
        this.getCampo2().setPaintBorder(newPaintBorder);
        this.getCampo3().setPaintBorder(newPaintBorder);
        // A border change can alter the fields' preferred sizes, so the panel size is recomputed
        // through the overridden setBounds.
        setBounds(this.getBounds());
    }

    //colocar para cada campo individualmente
    public String getGainFocusEvent() {
        // Reads the first field, where focus enters the group. getLoseFocusEvent reads the third
        // field, where focus leaves.
        return this.getCampo1().getGainFocusEvent();
    }

    public void setGainFocusEvent(String newGainFocusEvent) {
        this.getCampo1().setGainFocusEvent(newGainFocusEvent);
        this.getCampo2().setGainFocusEvent(newGainFocusEvent);
        this.getCampo3().setGainFocusEvent(newGainFocusEvent);
    }

    //colocar para cada campo individualmente
    public String getLoseFocusEvent() {
        return this.getCampo3().getLoseFocusEvent();
    }

    public void setLoseFocusEvent(String newLoseFocusEvent) {
        this.getCampo1().setLoseFocusEvent(newLoseFocusEvent);
        this.getCampo2().setLoseFocusEvent(newLoseFocusEvent);
        this.getCampo3().setLoseFocusEvent(newLoseFocusEvent);
    }

    /**
     * Every field gets the dialog, hidden ones included, so their data-service operations share
     * it. The size is recomputed only when a dialog is present.
     */
    public void setDialog(IBeansBradescoDialog dlg) {
        dialog = dlg;
        this.getCampo1().setDialog(dialog);
        this.getCampo2().setDialog(dialog);
        this.getCampo3().setDialog(dialog);
        this.getCampoControlConta().setDialog(dialog);
        this.getCampoControl1().setDialog(dialog);
        this.getCampoControl2().setDialog(dialog);
        this.getCampoControl3().setDialog(dialog);

        if (dialog != null) {
            /*
             * Obriga o Swing a calcular o tamanho ideal do componente.
             */
            setBounds(getBounds());
        }
    }

    public IBeansBradescoDialog getDialog() {
        // Reads the first field rather than the dialog field, so the result follows whatever
        // dialog the first field holds.
        return this.getCampo1().getDialog();
    }

    //colocar para cada campo individualmente
    public String getInfoTextId() {
        return this.getCampo1().getInfoTextId();
    }

    public void setInfoTextId(String newInfoTextId) {
        this.getCampo1().setInfoTextId(newInfoTextId);
        this.getCampo2().setInfoTextId(newInfoTextId);
        this.getCampo3().setInfoTextId(newInfoTextId);
    }

    /**
     * O ID do dado deste bean.
     */
    public String getDataId() {
        // sempre null... pois seus campos tem seus IDs proprios.
        return null;
    }

    /**
     * O ID do dado deste bean. <br>
     * <i> * não implementado neste componente.</i>
     * @see IDataService#setDataId(String)
     */
    public void setDataId(String dataId) {
    }

    /**
     * Devolve o tipo do dado deste bean.
     */
    public int getDataType() {
        return 2;
    }

    /**
     * Loads all seven fields from the same node, so the hidden control fields are refreshed along
     * with the visible ones.
     */
    public void setDataFromDataService(IDataServiceNode node) {
        this.getCampo1().setDataFromDataService(node);
        this.getCampo2().setDataFromDataService(node);
        this.getCampo3().setDataFromDataService(node);
        this.getCampoControlConta().setDataFromDataService(node);
        this.getCampoControl1().setDataFromDataService(node);
        this.getCampoControl2().setDataFromDataService(node);
        this.getCampoControl3().setDataFromDataService(node);
    }

    public void setDataToDataService(IDataServiceNode node) {
        // Deregisters first, so that the seven writes happen while no field is registered. It then
        // registers on the first field's node, which can differ from the node argument.
        this.deRegisterToDataService();
        this.getCampo1().setDataToDataService(node);
        this.getCampo2().setDataToDataService(node);
        this.getCampo3().setDataToDataService(node);
        this.getCampoControlConta().setDataToDataService(node);
        this.getCampoControl1().setDataToDataService(node);
        this.getCampoControl2().setDataToDataService(node);
        this.getCampoControl3().setDataToDataService(node);
        this.registerToDataService(this.getDataServiceNode());
    }

    /**
     * Covers all seven fields, matching registerToDataService and setDataToDataService.
     */
    public void deRegisterToDataService() {
        this.getCampo1().deRegisterToDataService();
        this.getCampo2().deRegisterToDataService();
        this.getCampo3().deRegisterToDataService();
        this.getCampoControlConta().deRegisterToDataService();
        this.getCampoControl1().deRegisterToDataService();
        this.getCampoControl2().deRegisterToDataService();
        this.getCampoControl3().deRegisterToDataService();

    }

    public void registerToDataService(IDataServiceNode node) {
        this.getCampo1().registerToDataService(node);
        this.getCampo2().registerToDataService(node);
        this.getCampo3().registerToDataService(node);
        this.getCampoControlConta().registerToDataService(node);
        this.getCampoControl1().registerToDataService(node);
        this.getCampoControl2().registerToDataService(node);
        this.getCampoControl3().registerToDataService(node);
    }

    /**
     * Devolve o nó de dados deste bean.
     */
    public IDataServiceNode getDataServiceNode() {
        // Read from the first field. setDataServiceNode keeps all seven fields on the same node.
        return this.getCampo1().getDataServiceNode();
    }

    /**
     * Atribui o nó de dados deste bean.
     */
    public void setDataServiceNode(IDataServiceNode node) {
        this.getCampo1().setDataServiceNode(node);
        this.getCampo2().setDataServiceNode(node);
        this.getCampo3().setDataServiceNode(node);
        this.getCampoControlConta().setDataServiceNode(node);
        this.getCampoControl1().setDataServiceNode(node);
        this.getCampoControl2().setDataServiceNode(node);
        this.getCampoControl3().setDataServiceNode(node);
    }

    /**
     * Listeners are removed only from the first two fields, the only ones they were added to. Then
     * all seven fields are disposed.
     */
    public void dispose() {
        this.getCampo1().getField().removeKeyListener(BeansHelper.KA_NUMERICO);
        this.getCampo2().getField().removeKeyListener(BeansHelper.KA_NUMERICO);

        this.getCampo1().getField().removeKeyListener(BeansHelper.KA_BANCARIOS);
        this.getCampo2().getField().removeKeyListener(BeansHelper.KA_BANCARIOS);

        this.getCampo1().dispose();
        this.getCampo2().dispose();
        this.getCampo3().dispose();
        this.getCampoControlConta().dispose();
        this.getCampoControl1().dispose();
        this.getCampoControl2().dispose();
        this.getCampoControl3().dispose();

    }

    public void refreshDialog() {
        // Re-applies the dialog held by the first field, which sends it again to all seven fields
        // and recomputes the size.
        setDialog(getDialog());
    }

    public void validateFieldGroup() throws BradescoBeanVerifyException {

        // só opera se algum dos campos tiver conteúdo e o componente estiver
        // habilitado...
        boolean hasContent =
                        (!(this.getCampo1().getField().isEmpty())) ||
                                (!(this.getCampo2().getField().isEmpty()) ||
                                (!(this.getCampo3().getField().isEmpty())));

        // An empty or disabled group is never checked, so a blank cheque passes here whether or
        // not it is compulsory.
        if (hasContent && this.isEnabled()) {
            if (getValidable() == Constants.TRUE) {
                verifyControlDigit();
            }

        }

    }

    public boolean showError() {
        // This reflects the compulsory state set through setCompulsory or setShowError.
        return bCompulsory;
    }

    public void setShowError(boolean newCompulsory) {
        // The "mandatory" change event is fired with the old and new values before the field is
        // updated.
        firePropertyChange("mandatory", bCompulsory, newCompulsory);
        bCompulsory = newCompulsory;
    }

    public void setExtraValidationEvent(String newExtraValidationEvent) {
        extraValidationEvent = newExtraValidationEvent;
        getCampo1().setExtraValidationEvent(getExtraValidationEvent());
        getCampo2().setExtraValidationEvent(getExtraValidationEvent());
        getCampo3().setExtraValidationEvent(getExtraValidationEvent());
    }

    public String getExtraValidationEvent() {
        return extraValidationEvent;
    }

    public boolean hasExtraValidation() {
        // False for null or "". Any other string, even whitespace, counts as an extra validation.
        if ((extraValidationEvent == null) || ("".equals(extraValidationEvent))) {
            return false;
        }
        return true;
    }

    private ResourceBundle getBundle() {

        // The lookup is cached statically. A missing bundle leaves the field null, so every later
        // call tries the lookup again.
        if (bundle == null) {
            try {
                String name =
                                this.getClass().getPackage().getName() + "." + "BankBeanTexts";
                // The base name is this class's package followed by ".BankBeanTexts", resolved for
                // the default locale.
                bundle = ResourceBundle.getBundle(name);
            } catch (MissingResourceException e) {
                bundle = null;
            }
        }

        return bundle;
    }

    /**
     * Only the three visible fields are listed. The hidden control fields are left out.
     */
    public void populateComponentsList(List<Container> list) {
        this.getCampo1().populateComponentsList(list);
        this.getCampo2().populateComponentsList(list);
        this.getCampo3().populateComponentsList(list);
    }

    /**
     * Devolve true (é componente complexo).
     * @return true
     */
    public boolean isComplexComponent() {
        return true;
    }

    /**
     * Verifica se o componente esta vazio.
     * @return true se algum dos campos estiver vazio
     */
    public boolean isEmpty() {
        if (!(this.getCampo1().isEmpty()) && !(this.getCampo2().isEmpty()) &&
            !(this.getCampo3().isEmpty())) {
            return false;
        }
        return true;
    }

    public int getValidable() {
        return validable;
    }

    public void setValidable(int validable) {
        // The value is stored before the switch, so an argument other than 0 or 1 is kept even
        // though the call throws.
        this.validable = validable;
        switch (validable) {
        case 0:
            this.getCampo1().setValidable(Constants.FALSE);
            this.getCampo2().setValidable(Constants.FALSE);
            this.getCampo3().setValidable(Constants.FALSE);
            break;
        case 1:
            this.getCampo1().setValidable(Constants.TRUE);
            this.getCampo2().setValidable(Constants.TRUE);
            this.getCampo3().setValidable(Constants.TRUE);

            // Turning validation on also wraps each field's verifier in a group verifier. Turning
            // it off does not unwrap them.
            setEvaluator(this.getCampo1());
            setEvaluator(this.getCampo2());
            setEvaluator(this.getCampo3());
            break;
        default:
            throw new IllegalArgumentException("Valor passado é inválido");

        }
    }

    /**
     * Wraps the field's current InputVerifier in one from VerifierFactory named
     * "BradescoBeanGroupVerifier". A null verifier or one that is already a group verifier is left
     * as is, so repeated calls never wrap twice.
     */
    private void setEvaluator(BradescoNumericField campo) {
        InputVerifier originalVerifier = campo.getField().getInputVerifier();
        if ((originalVerifier != null) && (!(originalVerifier instanceof BradescoBeanGroupVerifier))) {
            InputVerifier newVerifier =
                            VerifierFactory.getVerifier("BradescoBeanGroupVerifier",
                                                        originalVerifier);
            campo.getField().setInputVerifier(newVerifier);
        }
    }

    /**
     * Seta os formatadores e verificadores para os campos internos
     */
    private void setFormatter() {
        // The fill-zero formatter and verifier names replace the plain numeric ones set when the
        // fields were built.
        this.getCampo1().setFormatter("BradescoNumericFillZeroFormatFormatter");
        this.getCampo2().setFormatter("BradescoNumericFillZeroFormatFormatter");
        this.getCampo3().setFormatter("BradescoNumericFillZeroFormatFormatter");
        this.getCampo1().setEvaluator("BradescoNumericFillZeroFormatVerifier");
        this.getCampo2().setEvaluator("BradescoNumericFillZeroFormatVerifier");
        this.getCampo3().setEvaluator("BradescoNumericFillZeroFormatVerifier");
        // The wrap comes after the evaluator names are set, so whatever verifier each field holds
        // at that point is the one that gets wrapped.
        setEvaluator(this.getCampo1());
        setEvaluator(this.getCampo2());
        setEvaluator(this.getCampo3());
    }

    /**
     * 0 shows real digits and makes the fields editable. 1 masks them and makes them read-only.
     * Any other value throws after being stored.
     */
    public void setCriptografado(int newCriptografado) {
        this.criptografado = newCriptografado;
        switch (newCriptografado) {
        case 0:
            // Each field with an empty old value gets BigDecimal zero on its own. For example,
            // only field 2 blank means only field 2 gets zero.
            if (("").equals(this.getCampo1().getField().getOldValue())) {
                this.getCampo1().getField().setOldValue(new BigDecimal(CAMPO1));
            }
            if (("").equals(this.getCampo2().getField().getOldValue())) {
                this.getCampo2().getField().setOldValue(new BigDecimal(CAMPO2));
            }
            if (("").equals(this.getCampo3().getField().getOldValue())) {
                this.getCampo3().getField().setOldValue(new BigDecimal(CAMPO3));
            }

            this.getCampo1().setCriptografado(Constants.FALSE);
            this.getCampo2().setCriptografado(Constants.FALSE);
            this.getCampo3().setCriptografado(Constants.FALSE);
            this.getCampo1().setEditable(Constants.TRUE);
            this.getCampo2().setEditable(Constants.TRUE);
            this.getCampo3().setEditable(Constants.TRUE);
            break;
        case 1:
            // Zeros are put in only when all three old values are empty. If any field remembers a
            // value, the others are left as they are.
            if ((this.getCampo1().getField().getOldValue().equals("")) &&
                (this.getCampo2().getField().getOldValue().equals("")) &&
                (this.getCampo3().getField().getOldValue().equals(""))) {
                this.getCampo1().getField().setOldValue(new BigDecimal(CAMPO1));
                this.getCampo2().getField().setOldValue(new BigDecimal(CAMPO2));
                this.getCampo3().getField().setOldValue(new BigDecimal(CAMPO3));

            }
            this.getCampo1().setCriptografado(Constants.TRUE);
            this.getCampo2().setCriptografado(Constants.TRUE);
            this.getCampo3().setCriptografado(Constants.TRUE);
            this.getCampo1().setEditable(Constants.FALSE);
            this.getCampo2().setEditable(Constants.FALSE);
            this.getCampo3().setEditable(Constants.FALSE);
            // The masking formatter is installed only on the way into encryption. Case 0 does not
            // restore the original display formatter.
            setCryptographyFormatter();
            break;
        default:
            throw new IllegalArgumentException("Valor passado é inválido");
        }

    }

    private void setCryptographyFormatter() {
        BradescoCryptographyFormatter cryptographyFormatter = null;

        // One cryptography formatter instance comes from the factory, with Boolean.TRUE as its
        // argument, and its inner formatter is shared by all three fields.
        cryptographyFormatter =
                        (BradescoCryptographyFormatter) FormatterFactory.getFormatter(FormatterFactory.CRYPTOGRAPHY_FORMATTER,
                                                                                      Boolean.TRUE);

        DefaultFormatterFactory defaultFormatterFactory =
                        (DefaultFormatterFactory) this.getCampo1().getField().getFormatterFactory();
        // Each field's formatter factory is cast to DefaultFormatterFactory and only its display
        // formatter is replaced. The edit and default formatters stay as they are.
        defaultFormatterFactory.setDisplayFormatter(cryptographyFormatter.getFormatter());
        this.getCampo1().getField().setFormatterFactory(defaultFormatterFactory);

        defaultFormatterFactory =
                        (DefaultFormatterFactory) this.getCampo2().getField().getFormatterFactory();
        defaultFormatterFactory.setDisplayFormatter(cryptographyFormatter.getFormatter());
        this.getCampo2().getField().setFormatterFactory(defaultFormatterFactory);

        defaultFormatterFactory =
                        (DefaultFormatterFactory) this.getCampo3().getField().getFormatterFactory();
        defaultFormatterFactory.setDisplayFormatter(cryptographyFormatter.getFormatter());
        this.getCampo3().getField().setFormatterFactory(defaultFormatterFactory);
    }

    public int getCriptografado() {
        return criptografado;
    }

    /**
     * Devolve o painel pai generico de um componente.
     */
    public AbstractBradescoCustomPanel getParentCustomPanel() {
        // Climbs to the nearest AbstractBradescoCustomPanel or BradescoDialog. A custom panel
        // found there, or above the dialog, is returned directly. A JPanel whose parent is an
        // IBeanDialog is resolved through getContainerParent and cast. Every other shape ends in
        // null.
        Container parent = super.getParent();        
        if (parent != null) {
            parent = getSuperParent(parent);            
            if (((parent instanceof IBeanDialog))
                    && !(parent instanceof AbstractBradescoCustomPanel)
                    && !(parent instanceof JPanel)) {
                parent = getContainerParent(parent);
                if (parent instanceof AbstractBradescoCustomPanel) {
                    return (AbstractBradescoCustomPanel) parent;
                }
            } else if (parent instanceof AbstractBradescoCustomPanel) {
                return ((AbstractBradescoCustomPanel) parent);
            } else if (parent instanceof JPanel && parent.getParent() instanceof IBeanDialog) {
                return (AbstractBradescoCustomPanel) getContainerParent(parent.getParent());
            } 
            
        }
        return null;
    }
    
    /**
     * Sobe na hierarquia até achar um AbstractBradescoCustomPanel, um BradescoDialog ou a raiz.
     */
    private Container getSuperParent(Container container){
        // Recurses upward and stops at the first AbstractBradescoCustomPanel or BradescoDialog. If
        // neither is found it returns the top container, and the argument itself if it has no
        // parent.
        if(((!(container instanceof AbstractBradescoCustomPanel))) && 
                (!(container instanceof BradescoDialog)) && (container.getParent() != null) ){
            container = getSuperParent(container.getParent());
        }
        return container;
    }

    public boolean isParentCustomPanel() {
    	// True only when getParentCustomPanel found a panel, because instanceof is false for null.
    	return (getParentCustomPanel() instanceof AbstractBradescoCustomPanel);
    }

    // Sobe enquanto o container for um IBeanDialog que não seja AbstractBradescoCustomPanel.
    private Container getContainerParent(Container parent){
        // For example, a chain of two IBeanDialog containers under a custom panel climbs both and
        // returns the panel. It stops at the first container that is not an IBeanDialog, or that
        // has no parent.
        Container containerParent = parent.getParent();
        if (containerParent != null
                && (parent instanceof IBeanDialog)
                && !(parent instanceof AbstractBradescoCustomPanel)) {
            parent = getContainerParent(containerParent);
        }
        return parent;
    }

}
