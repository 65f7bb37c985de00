/*
 * A Swing panel that pairs a numeric entry field with a one-digit control field and checks that
 * the control digit matches one calculated from the main field. Both child fields are created
 * lazily by getCampo and getCampoControl, and most properties (editable, activated, compulsory,
 * focus events, dialog, data service bindings) are forwarded to both, while getters usually read
 * the main field. Validation runs from validateFieldGroup into verifyControl. That method pads
 * both values with zeros, picks a calculation by verificationType, asks the dialog's service
 * provider for the expected digits and throws BradescoBeanVerifyException with a type-specific
 * code on mismatch. Encrypted mode masks both fields with a cryptography display formatter and
 * makes them read-only, and the panel's size always comes from its children.
 */
package br.com.elnoza.core.ui.beans.bancarios;

import br.com.elnoza.core.aq.dataservice.IDataServiceNode;
import br.com.elnoza.core.aq.service.IServiceProvider;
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
import br.com.elnoza.core.ui.beans.interfaces.IOutputField;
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
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.InputVerifier;
import javax.swing.JPanel;
import javax.swing.text.DefaultFormatterFactory;

public class BradescoModulo11 extends JPanel implements IBeanDialog, IDisposableBean, IDataService, IRuntimeModifiableBean,
    IValidableBeanGroup, IBeanEditable, IComplex, IBeanNextFocusableId, IOutputField {

    private static final long serialVersionUID = 1L;

    // Dados fixos
    private static final String CAMPO = "0000000000";
    /**
     * Masked text of the main field, with CAMPO as its plain placeholder. The main field's
     * getTextValue compares against this mask and the agency and account masks so that a masked
     * text is never recorded as the old value.
     */
    private static final String CAMPO_CRIP = "**********";
    /**
     * DIGIT seeds an empty control old value in plain mode; DIGIT_CRIP is the mask the control
     * field's getTextValue refuses to store as its old value.
     */
    private static final String DIGIT = "0";
    private static final String DIGIT_CRIP = "*";

    // Componentes
    private BradescoNumericField bCampo = null;
    /**
     * Holds 0 or 1 as accepted by setValidable; validateFieldGroup only verifies when it equals
     * Constants.TRUE.
     */
    private int validable;
    private BradescoNumericField bCampoControl = null;

    // Variaveis de apoio
    private int verificationType = -1;
    private int componentVisible;
    /**
     * Comma- or space-separated weights for the default module-11 calculation; setWeights clears
     * arrWeights so the next getIntWeights parses this string again.
     */
    private String sWeights = "";
    /**
     * Parsed weights, starting from the 2-to-9 table until setWeights is called; null means the
     * string still has to be parsed.
     */
    private int[] arrWeights = Constants.WEIGHTS_2_TO_9;
    private int compulsory;
    /**
     * Mirrors compulsory == 1 and is what showError returns.
     */
    private boolean bCompulsory = false;
    private String extraValidationEvent = null;
    private int criptografado = 0;

    private int outputField;

    /**
     * Only the value 1 enables the old-value seeding in setCriptografado and the mask formatter in
     * setFormatter.
     */
    private int formatter = 1;

    // Construtores para utilizacao do Swing patterns
    public BradescoModulo11() {
        super();
        initialise();
    }

    public BradescoModulo11(boolean isDoubleBuffered) {
        super(isDoubleBuffered);
        initialise();
    }

    public BradescoModulo11(LayoutManager layout, boolean isDoubleBuffered) {
        super(layout, isDoubleBuffered);
        initialise();
    }

    public BradescoModulo11(LayoutManager layout) {
        super(layout);
        initialise();
    }

    /**
     * Lays the children out left to right (main field, 2-pixel strut, control field), then applies
     * the defaults through the public setters so both children receive them. With formatter at 1,
     * setCriptografado(FALSE) seeds empty old values with zeros and turns them into BigDecimal.
     */
    protected void initialise() {
        setLayout(new BoxLayout(this, BoxLayout.X_AXIS));
        add(getCampo());
        add(Box.createHorizontalStrut(2));
        add(getCampoControl());
        setEditable(Constants.TRUE);
        setActivated(Constants.TRUE);
        setComponentVisible(Constants.TRUE);
        setCompulsory(Constants.FALSE);
        setValidable(Constants.TRUE);
        setCriptografado(Constants.FALSE);
        // setBounds ignores width and height, so this call only resizes the panel to what its
        // children now need.
        setBounds(getBounds());
    }

    public int getOutputField() {
        return this.outputField;
    }

    /**
     * Only 0 and 1 are accepted. The value is stored only after the check, so a rejected value is
     * not kept. setValidable and setCriptografado still store the value before their check.
     */
    public void setOutputField(int newOutputField) {
        switch (newOutputField) {
        case 0:
            getCampo().setOutputField(newOutputField);
            getCampoControl().setOutputField(newOutputField);
            break;
        case 1:
            getCampo().setOutputField(newOutputField);
            getCampoControl().setOutputField(newOutputField);
            break;
        default:
            throw new IllegalArgumentException("Valor passado é inválido");
        }
        this.outputField = newOutputField;
    }

    public BradescoNumericField getCampo() {

        if (bCampo == null) {
            // Each read of the text also stores it as the field's old value, unless it is one of
            // the three masks; a blank text resets the old value to "". verifyControl depends on
            // this, because it reads through getTextValue.
            bCampo = new BradescoNumericField() {
                @Override
                public String getTextValue() {
                    String actualValue = super.getTextValue();
                    if (!"".equals(actualValue.trim())) {
                        if (!(actualValue.equals(CAMPO_CRIP) || actualValue.equals(BradescoAgencyAccount.AGENCY_CRIP) || actualValue
                            .equals(BradescoAgencyAccount.ACCOUNT_CRIP))) {
                            this.getField().setOldValue(actualValue);
                        }
                    }
                    else {
                        this.getField().setOldValue("");
                    }
                    return actualValue;
                }
            };
            bCampo.setEvaluator("NumericTextVerifier");
            bCampo.setFormatter("NumericTextFormatter");
            // The character limit of the inner field follows the digit count, and verifyControl
            // pads the value to that same count.
            bCampo.getField().setMaxFieldChars(bCampo.getMaxFieldDigits());
            // KA_BANCARIOS is the only listener dispose removes again.
            bCampo.getField().addKeyListener(BeansHelper.KA_NUMERICO);
            bCampo.getField().addKeyListener(BeansHelper.KA_BANCARIOS);
            bCampo.setStretched(Constants.TRUE);
            bCampo.getField().setFontExtraFactor(7.5F);
            bCampo.getField().setArchitecturalParent(this);
        }
        return bCampo;
    }

    public BradescoNumericField getCampoControl() {

        if (bCampoControl == null) {
            // Same old-value bookkeeping as the main field, but only the single-character mask is
            // skipped.
            bCampoControl = new BradescoNumericField() {
                @Override
                public String getTextValue() {
                    String actualValue = super.getTextValue();
                    if (!"".equals(actualValue.trim())) {
                        if (!actualValue.equals(DIGIT_CRIP)) {
                            this.getField().setOldValue(actualValue);
                        }
                    }
                    else {
                        this.getField().setOldValue("");
                    }
                    return actualValue;
                }
            };
            bCampoControl.setEvaluator("NumericTextVerifier");
            bCampoControl.setFormatter("NumericTextFormatter");
            // The control holds exactly one digit and has no label, so the group's label comes
            // only from the main field.
            bCampoControl.setMaxFieldDigits(1);
            bCampoControl.getField().setMaxFieldChars(1);
            bCampoControl.setMaxLabelChars(0);
            bCampoControl.setStretched(Constants.TRUE);
            bCampoControl.getField().setFontExtraFactor(7.5F);
            bCampoControl.getField().setArchitecturalParent(this);
        }
        return bCampoControl;
    }

    public int getComponentVisible() {
        return componentVisible;
    }

    public void setComponentVisible(int newComponentVisible) {
        // At design time the value is only stored, without range check or visibility change. At
        // runtime only 0 or 1 is accepted; the whole panel is hidden or shown, and only the main
        // field is also told.
        if (!Beans.isDesignTime()) {
            boolean bComponentVisible_aux = false;
            switch (newComponentVisible) {
            case 0:
                bComponentVisible_aux = false;
                break;
            case 1:
                bComponentVisible_aux = true;
                break;
            default:
                throw new IllegalArgumentException("Invalid value passed");
            }
            componentVisible = newComponentVisible;
            setVisible(bComponentVisible_aux);
            getCampo().setComponentVisible(newComponentVisible);
        } else {
            componentVisible = newComponentVisible;
        }
    }

    public int getActivated() {
        // Read from the main field only; setActivated keeps both children at the same value.
        return getCampo().getActivated();
    }

    public void setActivated(int newActivated) {
        getCampo().setActivated(newActivated);
        getCampoControl().setActivated(newActivated);
    }

    public boolean getHighligthed() {
        // The group counts as highlighted when either child is highlighted.
        if (getCampo().getField().getHighligthed() || getCampoControl().getField().getHighligthed()) {
            return true;
        }
        return false;
    }

    public void setHighligthed(boolean b) {
        getCampo().getField().setHighligthed(b);
        getCampoControl().getField().setHighligthed(b);
    }

    public void setBounds(Rectangle r) {
        setBounds(r.x, r.y, r.width, r.height);
    }

    /**
     * Example: with a main field 100 wide and a control 20 wide, getContentSize gives 2 + 100 + 2
     * + 20 = 124, and the height is the main field's preferred height, whatever w and h were
     * passed.
     */
    public void setBounds(int x, int y, int w, int h) {

        // o tamanho vem sempre do conteudo, ignorando w e h
        Dimension d = getContentSize();
        super.setBounds(x, y, d.width, d.height);
        setPreferredSize(d);
    }

    protected Dimension getContentSize() {
        // A hidden panel reports 0 by 0, so setBounds collapses it and also sets a zero preferred
        // size.
        if (!isVisible()) {
            return new Dimension(0, 0);
        }

        // controla bounds de todos os componentes que possuem sub-componentes bounds
        getCampo().setBounds(getCampo().getBounds());
        getCampoControl().setBounds(getCampoControl().getBounds());

        // conta alturas e larguras dos componentes
        int h = getCampo().getPreferredSize().height;
        // The two added 2-pixel gaps cover the strut placed between the children in initialise
        // plus a leading margin.
        int w = 2 + getCampo().getPreferredSize().width + // campo
            2 + getCampoControl().getPreferredSize().width; // campo controle

        return new Dimension(w, h);
    }

    public void setEditable(int bEditable) {
        getCampo().setEditable(bEditable);
        getCampoControl().setEditable(bEditable);
    }

    public int getEditable() {
        return getCampo().getEditable();
    }

    public int getCompulsory() {
        return compulsory;
    }

    /**
     * Any value other than 1 clears bCompulsory, but the raw value is still stored and forwarded
     * to both children.
     */
    public void setCompulsory(int newCompulsory) {
        compulsory = newCompulsory;
        if (compulsory == 1) {
            bCompulsory = true;
        }
        else {
            bCompulsory = false;
        }
        getCampo().setCompulsory(compulsory);
        getCampoControl().setCompulsory(compulsory);
    }

    public String getNextFocusableElementId() {
        // The next-focus id lives on the control field, the right-hand and last field of the row.
        return getCampoControl().getNextFocusableElementId();
    }

    public void setNextFocusableElementId(String newNextFocusableElementId) {
        getCampoControl().setNextFocusableElementId(newNextFocusableElementId);
    }

    // DataID
    public String getDataIdCampo1() {
        // The main field and the control field carry separate data ids; the panel's own getDataId
        // returns null.
        return getCampo().getDataId();
    }

    public void setDataIdCampo1(String sDataID_in) {
        getCampo().setDataId(sDataID_in);
    }

    public String getDataIdControlCampo1() {
        return getCampoControl().getDataId();
    }

    public void setDataIdControlCampo1(String sDataID_in) {
        getCampoControl().setDataId(sDataID_in);
    }

    // IconID
    public String getIconId() {
        return getCampo().getIconId();
    }

    public void setIconId(String newIconId) {
        getCampo().setIconId(newIconId);
        // Changes that can alter the main field's size end with setBounds(getBounds()) so the
        // panel size is recalculated.
        setBounds(getBounds());
    }

    // InfoTextID
    public String getInfoTextId() {
        return getCampo().getInfoTextId();
    }

    public void setInfoTextId(String newInfoTextId) {
        getCampo().setInfoTextId(newInfoTextId);
        getCampoControl().setInfoTextId(newInfoTextId);
    }

    // maxLabelChars
    public int getMaxLabelChars() {
        return getCampo().getLabel().getMaxLabelChars();
    }

    public void setMaxLabelChars(int maxLabelChars) {
        // The label belongs to the main field; the control field's label width was fixed at 0 when
        // it was created.
        getCampo().getLabel().setMaxLabelChars(maxLabelChars);
        setBounds(getBounds());
    }

    // MaxFieldDigits
    public int getMaxFieldChars() {
        return getCampo().getMaxFieldDigits();
    }

    /**
     * Sets the digit count and the inner character limit together; verifyControl pads the main
     * value to this count.
     */
    public void setMaxFieldChars(int newMaxFieldDigits) {
        getCampo().setMaxFieldDigits(newMaxFieldDigits);
        getCampo().getField().setMaxFieldChars(newMaxFieldDigits);
        setBounds(getBounds());
    }

    // TextID
    public String getTextId() {
        return getCampo().getTextId();
    }

    public void setTextId(String newTextId) {
        getCampo().setTextId(newTextId);
        setBounds(getBounds());
    }

    public int getLabelAlignment() {
        return getCampo().getLabel().getAlignment();
    }

    public void setLabelAlignment(int alignment) {
        // Both labels get the alignment, although only the main field's label has room for text.
        getCampo().getLabel().setAlignment(alignment);
        getCampoControl().getLabel().setAlignment(alignment);
    }

    public int getPaintBorder() {
        return getCampo().getPaintBorder();
    }

    public void setPaintBorder(int newPaintBorder) {
        getCampo().setPaintBorder(newPaintBorder);
        getCampoControl().setPaintBorder(newPaintBorder);
        setBounds(getBounds());
    }

    public String getWeights() {
        return sWeights;
    }

    /**
     * Example: "2, 3 4" splits on comma and space into "2", "", "3", "4"; getIntWeights skips the
     * empty token and yields [2, 3, 4].
     */
    public void setWeights(String sWeights_in) {
        sWeights = sWeights_in;
        arrWeights = null;
    }

    /**
     * Replaces the weights directly and leaves sWeights unchanged, so getWeights keeps returning
     * the last string given.
     */
    public void setIntWeights(int[] weights_in) {
        arrWeights = weights_in;
    }

    /**
     * Parses lazily and caches the result until the next setWeights. A non-numeric token throws
     * NumberFormatException, which surfaces in verifyControl as CD_ERROR.
     */
    public int[] getIntWeights() {
        if (arrWeights == null) {
            String[] st = getWeights().split("[, ]");
            List<Integer> alWeights = new ArrayList<Integer>();
            for (int i = 0; i < st.length; i++) {
                // separadores seguidos (ex.: ", ") geram tokens vazios
                if (!st[i].isEmpty()) {
                    alWeights.add(new Integer(st[i]));
                }
            }
            arrWeights = new int[alWeights.size()];
            int iPos = 0;
            Iterator<Integer> iter = alWeights.iterator();
            while (iter.hasNext()) {
                Integer weight = iter.next();
                arrWeights[iPos++] = weight.intValue();
            }
        }
        return arrWeights;
    }

    /**
     * Compares the control field with digits calculated by the dialog's service provider. Any
     * failure, including missing dialog, wrong lengths or an exception, ends in
     * BradescoBeanVerifyException; success clears the highlight.
     */
    private void verifyControl() throws BradescoBeanVerifyException {
        // Stays CD_ERROR when no calculation completes, for example when there is no service
        // provider or the padded lengths do not match.
        String errorCode = "CD_ERROR";

        try {
            boolean verificationOk = false;

            int maxFieldDigitsCampo = getCampo().getMaxFieldDigits();
            int maxFieldDigitsCampoControl = getCampoControl().getMaxFieldDigits();
            String campo = "";
            String control = "";

            // Refresh user shot value
            campo = BeansHelper.completeZeros(getCampo().getTextValue(), maxFieldDigitsCampo);
            control = BeansHelper.completeZeros(getCampoControl().getTextValue(), maxFieldDigitsCampoControl);

            IServiceProvider srvPrv = null;
            // Without a dialog there is no service provider, and verification fails with the
            // default code.
            if (getDialog() != null) {
                srvPrv = getDialog().getServiceProvider();
            }

            if (campo != null && control != null && srvPrv != null) {
                if (campo.length() == maxFieldDigitsCampo && control.length() == maxFieldDigitsCampoControl) {
                    String controlDigits;
                    // Values 1 to 6 and 8 pick a dedicated calculation. Any other value, including
                    // the initial -1 and 7, falls to module 11 with getIntWeights.
                    switch (this.verificationType) {
                        case 1:
                            // Each error code is set only after its calculation returns, so an
                            // exception thrown by the calculation is reported as CD_ERROR by the
                            // generic catch below.
                            controlDigits = srvPrv.getFunctionalActions().calculateControlDigitBranchNumber(campo);
                            errorCode = "CDAG_ERROR";
                            break;
                        case 2:
                            controlDigits = srvPrv.getFunctionalActions().calculateControlDigitAccountNumber(campo);
                            errorCode = "CDAC_ERROR";
                            break;
                        case 3:
                            controlDigits = srvPrv.getFunctionalActions().calculateControlDigitsCpfNumber(campo);
                            errorCode = "CDCP_ERROR";
                            break;
                        case 4:
                            controlDigits = srvPrv.getFunctionalActions().calculateControlDigitsCnpjNumber(campo);
                            errorCode = "CDCN_ERROR";
                            break;
                        case 5:
                            controlDigits = srvPrv.getFunctionalActions().calculateControlDigitRenavamNumber(campo);
                            errorCode = "CDRE_ERROR";
                            break;
                        case 6:
                            controlDigits = srvPrv.getFunctionalActions().calculateControlDigitBarCodeCobrancaNumber(campo);
                            errorCode = "CDBC_ERROR";
                            break;
                        case 8:
                            controlDigits = srvPrv.getFunctionalActions().calculateControlDigitBarCodeArrecadacaoNumber(campo);
                            errorCode = "CDBA_ERROR";
                            break;
                        default:
                            controlDigits = srvPrv.getFunctionalActions().calculateControlDigitModule11(campo, getIntWeights());
                            errorCode = "CD_ERROR";
                            break;
                    }
                    // Exact string equality, so the calculated string must have the same form as
                    // the padded control text.
                    verificationOk = control != null && control.equals(controlDigits);
                }
            }
            if (!verificationOk) {
                throw new BradescoBeanVerifyException(errorCode);
            }
            else {
                // Only success touches the highlight; a failure leaves it as it was.
                setHighligthed(false);
            }
        }
        catch (BradescoBeanVerifyException e) {
            // Rethrown as is, so the code chosen above is not replaced by the generic handler.
            throw e;
        }
        catch (Exception e) {
            // Any other exception, such as NumberFormatException from the weights, is turned into
            // the code reached so far.
            throw new BradescoBeanVerifyException(errorCode);
        }
    }

    public String getGainFocusEvent() {
        return getCampo().getGainFocusEvent();
    }

    public void setGainFocusEvent(String newGainFocusEvent) {
        getCampo().setGainFocusEvent(newGainFocusEvent);
        getCampoControl().setGainFocusEvent(newGainFocusEvent);
    }

    /**
     * Lose-focus is read from the control field and gain-focus from the main field, while both
     * setters write to both children.
     */
    public String getLoseFocusEvent() {
        return getCampoControl().getLoseFocusEvent();
    }

    public void setLoseFocusEvent(String newLoseFocusEvent) {
        getCampo().setLoseFocusEvent(newLoseFocusEvent);
        getCampoControl().setLoseFocusEvent(newLoseFocusEvent);
    }

    // Other properties
    public void setDialog(IBeansBradescoDialog dlg) {
        // The dialog is stored on both children; getDialog reads the main field, and refreshDialog
        // re-sends that one to both.
        getCampo().setDialog(dlg);
        getCampoControl().setDialog(dlg);
    }

    public IBeansBradescoDialog getDialog() {
        return getCampo().getDialog();
    }

    public String getDataId() {
        return null;
    }

    public void setDataId(String dataId) {
    }

    public int getDataType() {
        return 2;
    }

    /**
     * Every data-service call is forwarded to the main field first and then to the control field.
     */
    public void registerToDataService(IDataServiceNode dataServiceNode) {
        getCampo().registerToDataService(dataServiceNode);
        getCampoControl().registerToDataService(dataServiceNode);
    }

    public void deRegisterToDataService() {
        getCampo().deRegisterToDataService();
        getCampoControl().deRegisterToDataService();
    }

    public void setDataFromDataService(IDataServiceNode dataServiceNode) {
        getCampo().setDataFromDataService(dataServiceNode);
        getCampoControl().setDataFromDataService(dataServiceNode);
    }

    public void setDataToDataService(IDataServiceNode dataServiceNode) {
        getCampo().setDataToDataService(dataServiceNode);
        getCampoControl().setDataToDataService(dataServiceNode);
    }

    public IDataServiceNode getDataServiceNode() {
        return getCampo().getDataServiceNode();
    }

    public void setDataServiceNode(IDataServiceNode dataServiceNode) {
        getCampo().setDataServiceNode(dataServiceNode);
        getCampoControl().setDataServiceNode(dataServiceNode);
    }

    public void dispose() {
        // Removes the KA_BANCARIOS listener before the children are disposed; KA_NUMERICO stays
        // registered.
        getCampo().getField().removeKeyListener(BeansHelper.KA_BANCARIOS);
        getCampo().dispose();
        getCampoControl().dispose();
    }

    public void setVerificationType(int verifType) {
        this.verificationType = verifType;
    }

    public void validateFieldGroup() throws BradescoBeanVerifyException {
        // Verifies when at least one child has content, the panel is enabled and validation is on.
        // isEmpty, by contrast, calls the group empty as soon as either child is empty.
        boolean hasContent = !getCampo().getField().isEmpty() || !getCampoControl().getField().isEmpty();
        if (hasContent && this.isEnabled() && this.getValidable() == Constants.TRUE) {
            verifyControl();
        }
    }

    public void refreshDialog() {
        setDialog(getDialog());
    }

    public boolean isLabelTextIsArch() {
        return (getCampo().isLabelTextIsArch());
    }

    public void setLabelTextIsArch(boolean bool) {
        getCampo().setLabelTextIsArch(bool);
        getCampoControl().setLabelTextIsArch(bool);
    }

    /**
     * Reflects the compulsory setting; setShowError has no effect.
     */
    public boolean showError() {
        return this.bCompulsory;
    }

    public void setShowError(boolean showError) {
    }

    // ############ Validation Event ############
    public void setExtraValidationEvent(String newExtraValidationEvent) {
        // Stored first, then passed to both children through the getter.
        this.extraValidationEvent = newExtraValidationEvent;
        getCampo().setExtraValidationEvent(getExtraValidationEvent());
        getCampoControl().setExtraValidationEvent(getExtraValidationEvent());
    }

    public String getExtraValidationEvent() {
        return extraValidationEvent;
    }

    public boolean hasExtraValidation() {
        // Null and "" both mean no extra validation.
        if (extraValidationEvent == null || "".equals(extraValidationEvent)) {
            return false;
        }
        return true;
    }

    public void populateComponentsList(List<Container> inputList) {
        getCampo().populateComponentsList(inputList);
        getCampoControl().populateComponentsList(inputList);
    }

    public boolean isComplexComponent() {
        return true;
    }

    public boolean isEmpty() {
        // Example: main filled and control empty gives true; only both filled gives false.
        if (!getCampo().getField().isEmpty() && !getCampoControl().getField().isEmpty()) {
            return false;
        }
        return true;
    }

    public int getValidable() {
        return validable;
    }

    public void setValidable(int validable) {
        this.validable = validable;
        // Case 1 wraps each child's input verifier in the group verifier; case 0 only turns child
        // validation off and leaves any wrapper in place.
        switch (validable) {
        case 0:
            getCampo().setValidable(Constants.FALSE);
            getCampoControl().setValidable(Constants.FALSE);
            break;
        case 1:
            getCampo().setValidable(Constants.TRUE);
            getCampoControl().setValidable(Constants.TRUE);
            setEvaluator(getCampo());
            setEvaluator(getCampoControl());
            break;
        default:
            throw new IllegalArgumentException("Valor passado é inválido");
        }
    }

    /**
     * Seta input verifier no componente para validar grupo
     * 
     * @param campo
     *            BradescoNumericField
     */
    private void setEvaluator(BradescoNumericField campo) {
        // Wraps only when a verifier exists and is not already a group verifier, so repeated
        // setValidable(1) calls never stack wrappers.
        InputVerifier originalVerifier = campo.getField().getInputVerifier();
        if (originalVerifier != null) {
            if (!(originalVerifier instanceof BradescoBeanGroupVerifier)) {
                InputVerifier newVerifier = VerifierFactory.getVerifier("BradescoBeanGroupVerifier", originalVerifier);
                campo.getField().setInputVerifier(newVerifier);
            }
        }
    }

    public void setCriptografado(int newCriptografado) {
        this.criptografado = newCriptografado;

        switch (newCriptografado) {
        case 0:
            if (1 == getFormatter()) {
                // An empty old value is seeded with CAMPO or DIGIT, and both old values are then
                // converted to BigDecimal, so "0000000000" becomes 0. A non-numeric old value
                // would throw NumberFormatException here.
                if ("".equals(this.getCampo().getField().getOldValue().toString())) {
                    this.getCampo().getField().setOldValue(CAMPO);
                }
                if ("".equals(this.getCampoControl().getField().getOldValue().toString())) {
                    this.getCampoControl().getField().setOldValue(DIGIT);
                }
                // The conversion reads the old value through toString, so it works whether the old
                // value is still text or already a BigDecimal.
                this.getCampo().getField().setOldValue(new BigDecimal(this.getCampo().getField().getOldValue().toString()));
                this.getCampoControl().getField().setOldValue(new BigDecimal(this.getCampoControl().getField().getOldValue().toString()));
            }
            getCampo().setCriptografado(Constants.FALSE);
            getCampoControl().setCriptografado(Constants.FALSE);
            getCampo().setEditable(Constants.TRUE);
            getCampoControl().setEditable(Constants.TRUE);
            break;
        case 1:
            // Seeds both fields with zero only when the main old value equals the String ""; an
            // old value already held as BigDecimal never matches.
            if (1 == getFormatter() && this.getCampo().getField().getOldValue().equals("")) {
                this.getCampo().getField().setOldValue(new BigDecimal(CAMPO));
                this.getCampoControl().getField().setOldValue(new BigDecimal(DIGIT));
            }
            getCampo().setCriptografado(Constants.TRUE);
            getCampoControl().setCriptografado(Constants.TRUE);
            // Encrypted fields are locked; switching back to 0 makes them editable again.
            getCampo().setEditable(Constants.FALSE);
            getCampoControl().setEditable(Constants.FALSE);
            setFormatter();
            break;
        default:
            throw new IllegalArgumentException("Valor passado é inválido");
        }
    }

    /**
     * Puts one shared cryptography formatter in as the display formatter of each child's
     * DefaultFormatterFactory, leaving the other formatters of that factory as they were. The
     * casts require each field's factory to be a DefaultFormatterFactory.
     */
    private void setFormatter() {
        if (1 == getFormatter()) {

            BradescoCryptographyFormatter cryptographyFormatter = null;
            cryptographyFormatter =
                (BradescoCryptographyFormatter) FormatterFactory.getFormatter(FormatterFactory.CRYPTOGRAPHY_FORMATTER, Boolean.TRUE);
            DefaultFormatterFactory defaultFormatterFactory = (DefaultFormatterFactory) this.getCampo().getField().getFormatterFactory();
            defaultFormatterFactory.setDisplayFormatter(cryptographyFormatter.getFormatter());
            this.getCampo().getField().setFormatterFactory(defaultFormatterFactory);

            defaultFormatterFactory =
                (DefaultFormatterFactory) this.getCampoControl().getField().getFormatterFactory();
            defaultFormatterFactory.setDisplayFormatter(cryptographyFormatter.getFormatter());
            this.getCampoControl().getField().setFormatterFactory(defaultFormatterFactory);
        }
    }

    public int getCriptografado() {
        return criptografado;
    }

    /**
     * Climbs past nested bean containers to the enclosing custom panel. A direct custom-panel
     * parent is returned, and an IBeanDialog parent that is not a custom panel is climbed. A plain
     * JPanel inside an IBeanDialog is skipped and climbing starts from that dialog; anything else
     * gives null.
     */
    public AbstractBradescoCustomPanel getParentCustomPanel() {
        Container parent = super.getParent();
        if (parent != null) {
            if (parent instanceof IBeanDialog && !(parent instanceof AbstractBradescoCustomPanel)) {
                parent = getContainerParent(parent);
            }
            else if (parent instanceof AbstractBradescoCustomPanel) {
                return (AbstractBradescoCustomPanel) parent;
            }
            else if ((parent instanceof JPanel) && parent.getParent() instanceof IBeanDialog) {
                parent = getContainerParent(parent.getParent());
            }
        }
        if (parent instanceof AbstractBradescoCustomPanel) {
            return (AbstractBradescoCustomPanel) parent;
        }
        return null;
    }

    /**
     * Obtém o pai caso exista outra aninhação de beans
     */
    private Container getContainerParent (Container parent) {
        // Recursion stops at the first container that is a custom panel or not an IBeanDialog, or
        // at one with no parent, and returns it.
        Container containerParent = parent.getParent();
        if (containerParent != null && parent instanceof IBeanDialog && !(parent instanceof AbstractBradescoCustomPanel)) {
            parent = getContainerParent(containerParent);
        }
        return parent;
    }

    /**
     * True only when getParentCustomPanel found a custom panel, since null fails instanceof.
     */
    public boolean isParentCustomPanel() {
        return getParentCustomPanel() instanceof AbstractBradescoCustomPanel;
    }

    /**
     * Stored without a range check, and read again only when setCriptografado runs.
     */
    public void setFormatter(int formatter) {
        this.formatter = formatter;
    }

    public int getFormatter() {
        return formatter;
    }

    

}
