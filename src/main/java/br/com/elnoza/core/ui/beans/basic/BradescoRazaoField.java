/*
 * Provides a labelled Swing input for a four-character value shown as two pairs split by a dash,
 * with an optional search button beside it. The outer panel holds a label and a nested panel with
 * the formatted text field and the button, and every layout-affecting setter ends by calling
 * setBounds, which measures the three parts again through getContentSize. The text field, label
 * and button are created lazily by their getters, so the constructors' call to initialise builds
 * them in whatever order the setters first ask for them. Text typed or set is normalised into a
 * two-dash-two form, written to and read from a data service node through the inner field, and
 * reported to content events unless the field currently has focus. The class also acts as an
 * action trigger whose identifier is built from an alias and an owner, and it finds its enclosing
 * custom panel by walking up the container tree.
 */
package br.com.elnoza.core.ui.beans.basic;

import br.com.elnoza.core.actionsengine.IActionsEngine;
import br.com.elnoza.core.actionsengine.actionsfactory.IActionsFactory;
import br.com.elnoza.core.aq.actions.IActionListener;
import br.com.elnoza.core.aq.actions.IActionTrigger;
import br.com.elnoza.core.aq.actions.IActionsContainerAccessor;
import br.com.elnoza.core.aq.dataservice.IDataServiceNode;
import br.com.elnoza.core.aq.dataservice.ISimpleObject;
import br.com.elnoza.core.serviceImpl.ServiceProvider;
import br.com.elnoza.core.ui.beans.basedialog.AbstractBradescoCustomPanel;
import br.com.elnoza.core.ui.beans.basedialog.BradescoDialog;
import br.com.elnoza.core.ui.beans.formatters.BradescoCommonFormatterWithMask;
import br.com.elnoza.core.ui.beans.formatters.BradescoCryptographyFormatter;
import br.com.elnoza.core.ui.beans.formatters.FormatterFactory;
import br.com.elnoza.core.ui.beans.helper.BeansHelper;
import br.com.elnoza.core.ui.beans.helper.Constants;
import br.com.elnoza.core.ui.beans.helper.DefaultModifyContentEvent;
import br.com.elnoza.core.ui.beans.helper.ModifyContentEventFactory;
import br.com.elnoza.core.ui.beans.helper.ModifyContentEventTypes;
import br.com.elnoza.core.ui.beans.helper.parsers.BradescoMenuXMLParser;
import br.com.elnoza.core.ui.beans.interfaces.IBeanDialog;
import br.com.elnoza.core.ui.beans.interfaces.IBeanEditable;
import br.com.elnoza.core.ui.beans.interfaces.IBeanEventAction;
import br.com.elnoza.core.ui.beans.interfaces.IBeanEventMenu;
import br.com.elnoza.core.ui.beans.interfaces.IBeanEventModify;
import br.com.elnoza.core.ui.beans.interfaces.IBeanEventValueStateModify;
import br.com.elnoza.core.ui.beans.interfaces.IBeanNextFocusableId;
import br.com.elnoza.core.ui.beans.interfaces.IBeanTextVerifiers;
import br.com.elnoza.core.ui.beans.interfaces.IBeansBradescoDialog;
import br.com.elnoza.core.ui.beans.interfaces.IComplex;
import br.com.elnoza.core.ui.beans.interfaces.IDataService;
import br.com.elnoza.core.ui.beans.interfaces.IDisposableBean;
import br.com.elnoza.core.ui.beans.interfaces.ILabeledBean;
import br.com.elnoza.core.ui.beans.interfaces.IMousePressed;
import br.com.elnoza.core.ui.beans.interfaces.IObservable;
import br.com.elnoza.core.ui.beans.interfaces.IOutputField;
import br.com.elnoza.core.ui.beans.interfaces.IRuntimeModifiableBean;
import br.com.elnoza.core.ui.beans.interfaces.IValidableBeanGroup;
import br.com.elnoza.core.ui.beans.menus.BradescoPopupMenu;
import br.com.elnoza.core.ui.beans.menus.interfaces.IMenuContainer;
import br.com.elnoza.core.ui.beans.verifiers.AbstractBradescoCommonVerifier;
import br.com.elnoza.core.ui.beans.verifiers.BradescoBeanVerifyException;
import br.com.elnoza.core.ui.beans.verifiers.VerifierFactory;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.LayoutManager;
import java.awt.Rectangle;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.MouseAdapter;
import java.beans.Beans;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.StringReader;
import java.text.ParseException;
import java.util.List;
import java.util.Map;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JFormattedTextField;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.text.DefaultFormatter;
import javax.swing.text.DefaultFormatterFactory;
import javax.swing.text.MaskFormatter;

import org.xml.sax.InputSource;

public class BradescoRazaoField extends JPanel implements IBeanDialog, ILabeledBean, IDisposableBean, IDataService, IBeanTextVerifiers,
        IBeanEventModify, IBeanEventMenu, PropertyChangeListener, IRuntimeModifiableBean, IBeanEventValueStateModify, IBeanEditable,
        IBeanNextFocusableId, IActionTrigger, IBeanEventAction, IMousePressed, IComplex, IObservable, IValidableBeanGroup, IOutputField, FocusListener {

    /**
     * {@code serialVersionUID}.
     */
    private static final long serialVersionUID = 1L;

    /**
     * Search button, created lazily by getButtonSearch and placed east of the text field; its
     * action listeners are the ones added through addActionListener.
     */
    private JButton butSearch;

    /** Dialog associado ao campo */
    private IBeansBradescoDialog dialog;

    /**
     * Validation flag mirrored to the inner field by setValidable; only 0 and 1 are accepted.
     */
    private int validable;

    /**
     * Captured from the field's bean text value each time the field gains focus, so it holds the
     * text as it was when editing began.
     */
    private String newValue = null;

    /**
     * Stored and returned by setOldValue and getOldValue only; nothing else in the class reads it.
     */
    private String oldRazaoValue = null;

    /**
     * Encryption flag; 1 switches to the cryptography display formatter, any other value to the
     * default two-dash-two formatter.
     */
    private int criptografado = 0;

    /** Estado de mudança atual do componente */
    private int currentState = 2;

    /** Valor Inicial do Componente */
    private Object initialValue = null;

    /** Campo de Texto do Bean */
    private BradescoBasicTextField field;

    /** Label do Bean */
    private BradescoLabel label;

    /** Propriedade que informa o tamanho máximo do campo de texto */
    private int maxFieldChars;

    /** A posição do texto em relação ao campo */
    private int textPosition;

    /** Propriedade que armazena o verificador do campo. */
    private String evaluator;

    /** Propriedade que armazena o formatador do campo. */
    private String formatter;

    /** Id do texto do compontente */
    private String textId;

    /** Id do popup associado ao componente */
    private String menuId;

    /** Id do evento de modificar conteúdo */
    private String modifyContentEvent;

    /** id do próximo componente a receber foco */
    private String nextFocusableElementId;

    /** Id do evento de ação disparado pelo botão */
    private String actionEvent;

    /** Alias para a ação */
    private String actionAlias;

    /** Proprietário da ação */
    private String actionOwner;

    /** Indica se a ação está habilitada */
    private boolean actionEnabled = true;

    /** Informa se o campo é passível de edição */
    private int editable;

    /** Informa se o campo de texto está habiliado */
    private int activated;

    /** Informa se o campo é usado como campo de saída */
    private int outputField;

    /**
     * Informa se o campo é obrigatório, precisando se preenchido par validação.
     */
    private int compulsory;

    /**
     * Text the mask formatter shows when nothing is filled in: the mask "**-**" with every
     * position replaced by the underscore placeholder.
     */
    private final String RAZAO_EMPTY = "__-__";

    /** Informa se a borda do componente deve ser pintada */
    private int paintBorder;

    /** Indica se o componente deve estar visível */
    private int componentVisible;

    /**
     * Configuração para ocupar o espaço do parent
     */
    private int stretched;

    /**
     * Character count given to a new label before setMaxLabelChars resizes it to the length of the
     * bundle text.
     */
    private static final int MAX_LABEL_LENGTH_DEFAULT = 5;

    /**
     * Field length applied by initialise, setMaxFieldChars and setEvaluator; setEvaluator resets
     * the field to this value whatever maxFieldChars holds.
     */
    private static final int MAX_LENGTH_DEFAULT = 5;

    /**
     * Width given to the text field when it is created; the height passed with it is zero and
     * comes from layout.
     */
    private static final int RAZAO_FIELD_WIDTH = 90;

    /**
     * Value treated as empty: setTextValue blanks the field when the pattern yields it, and
     * registerToDataService uses it as the initial value when no data id is set.
     */
    private static final String RAZAO_ID = "00-00";

    /**
     * Adaptador de mouse com o evento de abertura do popup do próprio componente.
     */
    private MouseAdapter myPopup;

    /**
     * Adaptador de mouse com o evento de abertura do popup do campo de texto do componente.
     */
    private MouseAdapter myTextPopup;

    /**
     * Popup do componente
     */
    private BradescoPopupMenu popup = null;

    /**
     * Raw XML of the popup menu; the parsed menu lives in popup and is only rebuilt outside design
     * time.
     */
    private String xmlPopupMenu = null;

    /** Bundle para aquisição de nomes dos rótulos do bean */
    private static ResourceBundle bundle = null;

    /**
     * Informa se um determinado bean/widget está ou não observando um DataObject para melhoria de performance.
     */
    private int observable;

    /**
     * Button visibility flag; setComponentVisible only touches the button when this is 1, so a
     * hidden button stays hidden when the whole component is shown again.
     */
    private int buttonVisibility;

    /**
     * Passed to the field's setFocusLostBehavior, where JFormattedTextField treats 1 as
     * COMMIT_OR_REVERT: on focus loss a valid edit is committed and an invalid one reverted.
     */
    private int persistenceDataType = 1;

    private static final String regexFormatter = "([0-9])";

    /**
     * Separator stripped from the field text before it is written to the data object.
     */
    private static final String characterSeparador = "-";

    /**
     * Verifier pattern accepting one to four decimal digits.
     */
    private static final String regexVeryfier = "([0-9]{1})|([0-9]{2})|([0-9]{3})|([0-9]{4})";

    /**
     * Formatter factory taken from the field and filled with edit and display formatters by
     * setFormatter.
     */
    private DefaultFormatterFactory defaultFormatterFactory = null;

    /**
     * Reference to this instance, used from the anonymous text field where a plain this would mean
     * the field.
     */
    private BradescoRazaoField bradescoRazaoField = null;

    /**
     * Gate for content events in setTextValue: false while the text field has focus, true
     * otherwise, so programmatic changes during editing do not fire the Razao content event.
     */
    private boolean focus = true;

    /**
     * Content event fired by setTextValue when the value changes outside editing.
     */
    private DefaultModifyContentEvent contentEvent = null;

    /**
     * Content event fired by the inner field after it pushes its value to the data service node.
     */
    private DefaultModifyContentEvent dataContentEvent = null;

    /**
     * Flag exposed through ignoreNextExecution; it is only stored and returned here.
     */
    private boolean ignoreNextExecution = false;

    /**
     * Creates a new instance of BradescoRazaoField
     */
    public BradescoRazaoField() {
        // Each constructor runs initialise after the panel constructor, so the layout it was given
        // is replaced by the BorderLayout set there.
        super();
        initialise();
    }

    public BradescoRazaoField(final boolean isDoubleBuffered) {
        super(isDoubleBuffered);
        initialise();
    }

    public BradescoRazaoField(final LayoutManager layout, final boolean isDoubleBuffered) {
        super(layout, isDoubleBuffered);
        initialise();
    }

    public BradescoRazaoField(final LayoutManager layout) {
        super(layout);
        initialise();
    }

    /**
     * Builds the component and applies its defaults; the order matters because several setters
     * call setBounds, which needs the label, field and button, all of which the getters create on
     * first use.
     */
    protected void initialise() {
        // Must be set before getField runs, because the anonymous field fires content events
        // through this reference.
        bradescoRazaoField = this;

        contentEvent = ModifyContentEventFactory.getModifyContentEvent(ModifyContentEventTypes.RazaoModifyContentEvent);
        dataContentEvent = ModifyContentEventFactory.getModifyContentEvent(ModifyContentEventTypes.DataModifyContentEvent);

        // Outer layout: the label goes to the side chosen by setTextPosition and the
        // field-and-button panel to the centre.
        BorderLayout layout = new BorderLayout();
        this.setLayout(layout);
        JLabel lbLabel = this.getLabel();
        lbLabel.setHorizontalTextPosition(SwingConstants.RIGHT);
        lbLabel.setVerticalTextPosition(SwingConstants.CENTER);
        lbLabel.setHorizontalAlignment(SwingConstants.LEFT);
        lbLabel.setVerticalAlignment(SwingConstants.CENTER);
        lbLabel.setFocusable(false);

        // Formatter and evaluator are set before the field is placed; setFormatter casts the
        // field's formatter factory to DefaultFormatterFactory and installs the edit and display
        // masks on it.
        this.setFormatter("DefaultRazaoFormatter");
        this.setEvaluator("DefaultRazaoVerifier");

        // Inner panel with a five-pixel horizontal gap between the text field and the search
        // button.
        JPanel panel = new JPanel(new BorderLayout(5, 0));

        panel.add(getField(), BorderLayout.CENTER);
        panel.add(getButtonSearch(), BorderLayout.EAST);

        this.add(panel, BorderLayout.CENTER);

        // Stored directly as well as through setMaxFieldChars below; the setter also reapplies
        // evaluator and formatter.
        this.maxFieldChars = MAX_LENGTH_DEFAULT;
        this.setTextPosition(Constants.LEFT);
        this.setEditable(Constants.TRUE);
        this.setActivated(Constants.TRUE);
        this.setOutputField(Constants.FALSE);
        this.setObservable(Constants.FALSE);
        this.setComponentVisible(Constants.TRUE);
        // Button starts hidden, so getContentSize leaves its width and height out until
        // setShowButtonSearchVisible(1).
        this.setShowButtonSearchVisible(Constants.FALSE);
        this.setCompulsory(Constants.FALSE);
        this.setValidable(Constants.FALSE);
        this.setPaintBorder(Constants.TRUE);
        this.setStretched(Constants.FALSE);

        this.setMaxFieldChars(MAX_LENGTH_DEFAULT);
        // An empty alias is ignored by setActionAlias, so no action listener is registered at
        // construction.
        this.setActionEvent("");
        this.setActionAlias("");
        // Recomputes the size from the content now that all parts are configured.
        this.setBounds(this.getBounds());
        BeansHelper.addEventListeners(this);

        // Popup mouse listeners are attached only at run time; any error while creating them is
        // swallowed and the component is left without popups.
        if (!Beans.isDesignTime()) {
            try {
                myPopup = BeansHelper.getPopupListener(this);
                myTextPopup = BeansHelper.getPopupListener(this.getField());

                this.addMouseListener(myPopup);
                this.getField().addMouseListener(myTextPopup);
            } catch (Throwable e) {
            }
        }

        // Applies the focus-lost policy held in persistenceDataType.
        this.getField().setFocusLostBehavior(this.persistenceDataType);
        // The starting value normally yields the empty value, so setTextValue shows the blank mask
        // and records it as the field's old inner value.
        this.setTextValue(RAZAO_ID);
        // This panel listens to the text field's focus to toggle the focus flag that gates content
        // events.
        this.getField().addFocusListener(this);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public String getActionEvent() {
        return this.actionEvent;
    }

    public void setActionEvent(final String newActionEvent) {
        this.actionEvent = newActionEvent;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public int getComponentVisible() {
        return this.componentVisible;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void setComponentVisible(final int newComponentVisible) {
        // At design time only the flag is stored; at run time values other than 0 and 1 throw
        // IllegalArgumentException before any component is touched.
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
                throw new IllegalArgumentException("Valor passado é inválido");
            }
            this.componentVisible = newComponentVisible;

            // The panel, label and field follow the flag; the button follows only if its own
            // visibility flag is 1.
            super.setVisible(bComponentVisible);
            this.getLabel().setComponentVisible(newComponentVisible);
            this.getField().setVisible(bComponentVisible);
            if (this.buttonVisibility == 1) {
                this.getButtonSearch().setVisible(bComponentVisible);
            }
        } else {
            this.componentVisible = newComponentVisible;
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public int getActivated() {
        return this.activated;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void setActivated(final int newActivated) {
        // Accepts only 0 and 1 (otherwise IllegalArgumentException); 1 enables and 0 disables the
        // panel, label, field and button together.
        this.activated = newActivated;
        if (newActivated != 1 && newActivated != 0) {
            throw new IllegalArgumentException("Valor passado é inválido");
        }
        super.setEnabled(newActivated == 1);
        this.getLabel().setEnabled(newActivated == 1);
        this.getField().setEnabled(newActivated == 1);
        this.getButtonSearch().setEnabled(newActivated == 1);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public int getOutputField() {
        return this.outputField;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void setOutputField(final int newOutputField) {
        // Only 0 and 1 are accepted; the field's output mode is set before the flag is stored, so
        // an invalid value leaves the stored flag unchanged.
        switch (newOutputField) {
        case 0:
            this.getField().setOutputField(false);
            break;
        case 1:
            this.getField().setOutputField(true);
            break;
        default:
            throw new IllegalArgumentException("Valor passado é inválido");
        }
        this.outputField = newOutputField;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public int getObservable() {
        return this.observable;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void setObservable(final int newObservable) {

        // Only 0 and 1 are accepted; the inner field decides what observing means.
        this.observable = newObservable;

        switch (newObservable) {
        case 0:

            this.getField().setObservable(false);
            break;
        case 1:
            this.getField().setObservable(true);
            break;
        default:
            throw new IllegalArgumentException("Valor passado é inválido");
        }
    }

    public String getModifyObservableEvent() {
        return this.getField().getModifyObservableEvent();
    }

    public void setModifyObservableEvent(final String newModifyObservableEvent) {
        // The value is forwarded to the field's lose-focus event setter.
        this.getField().setLoseFocusEvent(newModifyObservableEvent);
    }

    /**
     * Recupera o rótulo do componente, criando-o na primeira chamada.
     *
     * @return O rótulo do componente.
     */
    public BradescoLabel getLabel() {
        // On first call the label text comes from the resource bundle key "Razao", and the label's
        // character limit is set to that text's length so the whole text fits.
        if (label == null) {
            label = new BradescoLabel();
            label.setBorder(BorderFactory.createEmptyBorder(0, 2, 0, 2));
            label.setMaxLabelChars(MAX_LABEL_LENGTH_DEFAULT);
            label.setAdjust(Constants.NO_ADJUST);
            label.setAlignment(Constants.HLEFT);
            this.textId = getBundle().getString("Razao");
            // setMaxLabelChars recomputes the bounds, which creates the field and the search
            // button if they do not exist yet.
            this.setMaxLabelChars(this.textId.length());
            this.setLabelTextIsArch(false);
        }

        return label;
    }

    /**
     * Classe que implementa o Focus Listener para fazer com que todos os Formatters sejam trocador por Edit Formatter na hora de editar um campo
     * com Display Formatter ou vice-versa.
     */
    private static class ForceEditFormatter implements FocusListener {
        /**
         * Field captured on focus gain so focusLost can detach the listener from it.
         */
        private BradescoBasicTextField field;

        /**
         * {@inheritDoc}
         */
        @Override
        public void focusGained(FocusEvent e) {
            // Switches the field to the factory's edit formatter whenever it gains focus; the cast
            // assumes the factory is a DefaultFormatterFactory, as setFormatter installs.
            field = ((BradescoBasicTextField) e.getComponent());
            JFormattedTextField.AbstractFormatterFactory tempFormatterFactory = field.getFormatterFactory();
            JFormattedTextField.AbstractFormatter editFormatter = ((DefaultFormatterFactory) tempFormatterFactory).getEditFormatter();
            field.setFormatter(editFormatter);
        }

        /**
         * {@inheritDoc}
         */
        @Override
        public void focusLost(FocusEvent e) {
            // Removes itself on the first focus loss, so the edit formatter is forced for one
            // focus cycle of the field only.
            field.removeFocusListener(this);
        }
    }

    /**
     * Recupera o campo de texto do componente, criando-o na primeira chamada.
     *
     * @return O campo de texto do componente.
     */
    public BradescoBasicTextField getField() {
        if (field == null) {
            // Anonymous text field that overrides data-service writes and setText so that any
            // input ends up as two characters, a dash and two characters.
            field = new BradescoBasicTextField(this) {

                private boolean init = true;

                {
                    // Instance initializer registers the formatter-switching listener as soon as
                    // the field is built.
                    addFocusListener(new ForceEditFormatter());
                }

                @Override
                public synchronized void addFocusListener(FocusListener l) {
                    super.addFocusListener(l);
                }

                @Override
                protected void setFormatter(JFormattedTextField.AbstractFormatter format) {
                    final StackTraceElement[] stackTrace = new Exception().getStackTrace();
                    for (int i = 1; i < stackTrace.length; i++) {
                    }
                    super.setFormatter(format);
                }

                /**
                 * {@inheritDoc}
                 */
                @Override
                public void setDataToDataService(final IDataServiceNode node) {
                    // A null node is ignored. On the first call with no data object bound, the
                    // object named by the data id is looked up and seeded with the patterned bean
                    // text; later calls push the current text.
                    if (node != null) {
                        if (this.simpleData == null) {
                            String sDataId = this.getDataId();
                            if ((sDataId != null) && (sDataId.trim().length() > 0)) {
                                ISimpleObject simple = (ISimpleObject) node.getDataObjectFromName(sDataId, 1);
                                if (simple != null) {
                                    this.simpleData = simple;
                                    this.simpleData.setValue(BradescoRazaoField.this.applyPatternOnValue(this.beanTextValue.getTextValue()));
                                }
                            }
                        } else {
                            // The data object is written between deregistration and
                            // re-registration, and the bean text value is reapplied afterwards.
                            this.deRegisterToDataService();
                            String value = ((JFormattedTextField) this.beanTextValue.getFieldBean()).getText();

                            // The data object receives the text without dashes, e.g. "12-34"
                            // becomes "1234" before the pattern is applied, while the bean keeps
                            // the patterned "12-34".
                            String valueToDsn = value.replaceAll(characterSeparador, "");
                            this.simpleData.setValue(BradescoRazaoField.this.applyPatternOnValue(valueToDsn));
                            this.registerToDataService(node);
                            this.beanTextValue.setTextValue(BradescoRazaoField.this.applyPatternOnValue(value));

                            // Reports the new value through the data content event after the node
                            // has been updated.
                            dataContentEvent.modifyContentEventData(bradescoRazaoField, beanTextValue.getTextValue());
                        }
                    }
                }

                /**
                 * {@inheritDoc}
                 */
                @Override
                public void setText(final String value) {
                    // Empty text, the blank mask and the masked marker "*****" leave the stored
                    // old inner value unchanged; anything else is normalised to two characters, a
                    // dash and two characters.
                    if ((value != null) && (!"".equals(value)) && (!"__-__".equals(value)) && (!"*****".equals(value))) {
                        String valueUnformatted = value.replace("-", "");
                        // Longer input keeps only its first four characters, e.g. "123456" becomes
                        // "12-34".
                        if (valueUnformatted.length() > 4) {
                            String teste = valueUnformatted.substring(0, 4);
                            String begin = teste.substring(0, 2);
                            final String end = teste.toString().substring(2, 4);
                            setOldInnerValue(begin + "-" + end);
                        } else if (valueUnformatted.length() == 4) {
                            String begin = valueUnformatted.substring(0, 2);
                            final String end = valueUnformatted.toString().substring(2, 4);
                            setOldInnerValue(begin + "-" + end);
                        } else {
                            // Shorter input is left-padded with zeros to four characters, e.g. "7"
                            // becomes "0007" and then "00-07".
                            if (valueUnformatted.length() < 5) {
                                for (int i = valueUnformatted.length(); i < 4; i++) {
                                    valueUnformatted = ("0" + valueUnformatted);
                                }
                                String begin = valueUnformatted.substring(0, 2);
                                final String end = valueUnformatted.toString().substring(2, 4);
                                valueUnformatted = (begin + "-" + end);
                            }
                            setOldInnerValue(valueUnformatted);
                        }
                    }
                    // When encrypted, only the "*****" marker is written to the display; otherwise
                    // the field always shows the normalised old inner value, not the raw argument.
                    if (isCriptografado()) {
                        this.setForeground(Color.black);
                        if ("*****".equals(value)) {
                            super.setText(value);
                        }
                    } else {
                        super.setText(getOldInnerValue().toString());
                    }
                }

            };

            // The new field is limited to five characters, the length of the two-dash-two form.
            this.field.setMaxFieldChars(MAX_LENGTH_DEFAULT);

            this.field.setBeanTextValue(this);
            // Value changes are routed to propertyChange, whose body is empty.
            this.field.addPropertyChangeListener("value", this);
            this.field.setSize(RAZAO_FIELD_WIDTH, 0);
            // Starts with the blank mask as its old inner value, so setText has something to show
            // even before any valid input arrives.
            this.field.setOldInnerValue(RAZAO_EMPTY);
        }

        return field;
    }

    /**
     * Configura o tamanho e a posição do campo.
     *
     * @param r
     *            Um <strong>Rectangle</strong> contendo a posição e as novas dimensões.
     */
    @Override
    public void setBounds(final Rectangle r) {
        // Routed through the four-argument form so the content-based sizing applies to both entry
        // points.
        this.setBounds(r.x, r.y, r.width, r.height);
    }

    /**
     * Configura a posição do campo, ajustando as dimensões conforme o conteúdo.
     */
    @Override
    public void setBounds(final int x, final int y, final int w, final int h) {
        // Height always comes from the content. A stretched field also takes the content width and
        // sets it as preferred size; otherwise the caller's width is kept.
        Dimension d = this.getContentSize();

        if (this.getField().isStretched()) {
            this.superSetBounds(x, y, d.width, d.height);
            this.setPreferredSize(d);
        } else {
            this.superSetBounds(x, y, w, d.height);
        }
        // Lays out the children again after every size change.
        this.validate();
    }

    /**
     * Repassa a configuração de posição e tamanho diretamente para a superclasse.
     */
    protected void superSetBounds(final int x, final int y, final int w, final int h) {
        // Lets getContentSize-based sizing reach the panel's own setBounds without recursing back
        // into the override.
        super.setBounds(x, y, w, h);
    }

    /**
     * Calcula as dimensões do conteúdo conforme a posição do rótulo.
     */
    protected Dimension getContentSize() {
        // Label is first measured at its content size, then its preferred size is overwritten
        // below to match the layout direction.
        this.getLabel().setAdjust(Constants.ADJUST_TO_CONTENT_SIZE);
        this.getField().setBounds(this.getField().getBounds());

        int lh = this.getLabel().getPreferredSize().height;
        int lw = this.getLabel().getPreferredSize().width;
        int fh = this.getField().getPreferredSize().height;
        int fw = this.getField().getPreferredSize().width;
        // A hidden button contributes zero width and height.
        int bh = getButtonSearch().isVisible() ? getButtonSearch().getPreferredSize().height : 0;
        int bw = getButtonSearch().isVisible() ? getButtonSearch().getPreferredSize().width : 0;

        int w, h;

        // With the label above or below, heights stack and the widest row wins, e.g. label 20 high
        // and 60 wide, field 22 by 90, button 24 by 26 gives height 20 + 24 = 44 and width max(60,
        // 116) = 116; the label is then stretched to that width.
        if (this.getTextPosition() == Constants.TOP || this.getTextPosition() == Constants.BOTTOM) {
            // HEIGHT
            h = lh + Math.max(fh, bh);
            // WIDTH
            w = Math.max(lw, fw + bw);
            this.getLabel().setAdjust(Constants.ADJUST_TO_CONTENT_HEIGHT);
            this.getLabel().setPreferredSize(new Dimension(w, this.getLabel().getPreferredSize().height));
        } else {
            // HEIGHT
            h = Math.max(Math.max(lh, fh), bh);
            // With the label beside the field, the tallest part sets the height, e.g. 20, 22 and
            // 24 give 24; the label is forced to that height and the widths are summed.
            getLabel().setAdjust(Constants.NO_ADJUST);
            getLabel().setPreferredSize(new Dimension(getLabel().getPreferredSize().width, h));
            lw = this.getLabel().getPreferredSize().width;
            w = lw + fw + bw;
        }

        return new Dimension(w, h);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void setEditable(final int newEditable) {
        // 1 makes the field editable and 0 read-only; any other value is stored without changing
        // the field and without an exception.
        switch (newEditable) {
        case 1:
            this.getField().setEditable(true);
            break;
        case 0:
            this.getField().setEditable(false);
            break;
        default:
            break;
        }

        this.editable = newEditable;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public int getEditable() {
        return this.editable;
    }

    /**
     * Recupera o valor que informa se o campo é obrigatório ou não, se precisa ser preenchidocampo para validação.
     *
     * @return caso o campo é obrigatório ou não, se precisa ser preenchido para validação.
     */
    @Override
    public int getCompulsory() {
        return this.compulsory;
    }

    /**
     * Altera o atributo que informa se o campo é obrigatório.
     *
     * @param newCompulsory
     *            O atributo que informa se o campo é obrigatório.
     */
    @Override
    public void setCompulsory(final int newCompulsory) {
        // 1 marks the field compulsory; every other value clears it.
        this.compulsory = newCompulsory;
        if (newCompulsory == 1) {
            this.getField().setCompulsory(true);
        } else {
            this.getField().setCompulsory(false);
        }
    }

    /**
     * Verifica se componente obedece a regra de componente obrigatório.
     * <p>
     * Compulsory = True = Obrigatório
     * </p>
     * <p>
     * Compulsory = False = Opcional
     * </p>
     */
    public boolean validateCompulsory() {
        // Fails only when the field is compulsory and its bean text value is null or blank after
        // trimming; a value that is only the mask is not blank by this test.
        if (this.getCompulsory() == Constants.TRUE) {
            String fieldContent = this.getField().getBeanTextValue().getTextValue();
            if ((fieldContent == null) || (fieldContent.trim().length() <= 0)) {
                return false;
            }
        }

        return true;
    }

    /**
     * Recupera o valor id do campo que deverá receber foco quando o foco for transferido pelo campo atual.
     *
     * @return O valor id do campo que deverá receber foco quando o foco for transferido pelo campo atual.
     */
    @Override
    public String getNextFocusableElementId() {
        return this.nextFocusableElementId;
    }

    /**
     * Altera o atributo que define qual o próximo campo a receber foco.
     *
     * @param newNextFocusableElementId
     *            O valor id do campo que deverá receber foco.
     */
    @Override
    public void setNextFocusableElementId(final String newNextFocusableElementId) {
        this.nextFocusableElementId = newNextFocusableElementId;
    }

    /**
     * Seta o atributo de stretched
     *
     * @param newStretched
     *            O campo que diz se o bean deve ou não ocupar o espaço preenchido por seu parent
     */
    public void setStretched(final int newStretched) {
        // 0 and 1 set the field's stretched flag and recompute the bounds; other values are stored
        // and change nothing else.
        this.stretched = newStretched;

        switch (newStretched) {
        case 0:
            this.getField().setStretched(false);
            this.setBounds(this.getBounds());
            break;
        case 1:
            this.getField().setStretched(true);
            this.setBounds(this.getBounds());
            break;
        default:
            break;
        }
    }

    /**
     * Recupera o atributo de stretched
     *
     * @return O atributo de stretched.
     */
    public int getStretched() {
        return this.stretched;
    }

    /**
     * Recupera a representação em XML do popup.
     *
     * @return A representação em XML do popup.
     */
    public String getXMLPopupMenu() {
        return this.xmlPopupMenu;
    }

    /**
     * Altera a propriedade XMLPopupMenu que armazena o xml que define o popup menu do componente.
     *
     * @param menu
     *            O xml que define o popup menu.
     */
    public void setXMLPopupMenu(final String menu) {
        this.xmlPopupMenu = menu;

        // Parsing happens only at run time; a null or empty string clears popup, and the parsed
        // container is cast to the popup menu type.
        if (!Beans.isDesignTime()) {
            IMenuContainer parsedMenu = null;

            if ((xmlPopupMenu != null) && (!"".equals(xmlPopupMenu))) {
                parsedMenu = new BradescoMenuXMLParser().parse(new InputSource(new StringReader(this.xmlPopupMenu)));
            }

            this.popup = (BradescoPopupMenu) parsedMenu;

        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public String getEvaluator() {
        return evaluator;
    }

    /**
     * Altera o nome do verifier usado para avaliar o valor do campo.
     *
     * @param newEvaluator
     *            O nome do verifier.
     */
    public void setEvaluator(final String newEvaluator) {
        // The name is only stored; the verifier installed is always the Razao verifier with the
        // one-to-four-digit pattern, and the field length is reset to five.
        this.evaluator = newEvaluator;
        this.getField().setMaxFieldChars(MAX_LENGTH_DEFAULT);
        AbstractBradescoCommonVerifier verifier = VerifierFactory.getVerifier(VerifierFactory.RAZAO_VERIFIER);
        verifier.setRegex(regexVeryfier);
        verifier.setErrorCode("INVLD_RAZAO");
        verifier.setErrorMessage("Campo Razão Inválido");
        this.getField().setInputVerifier(verifier);
        this.setBounds(this.getBounds());
    }

    /**
     * Recupera o nome do formatter usado.
     *
     * @return O nome do formatter.
     */
    public String getFormatter() {
        return formatter;
    }

    /**
     * Seta o formatter a ser usado.
     *
     * @param newFormatter
     *            O nome do formmater.
     */
    public void setFormatter(final String newFormatter) {
        // The factory is rebuilt only when the name reference differs from the stored one; the
        // bounds are recomputed either way.
        if (formatter != newFormatter) {
            formatter = newFormatter;
            this.defaultFormatterFactory = ((DefaultFormatterFactory) this.getField().getFormatterFactory());
            // Edit mask "**-**" with underscore placeholders and overwrite mode, accepting digits,
            // letters (including the cedilla forms) and the underscore.
            BradescoCommonFormatterWithMask formatterNumberEditMask = ((BradescoCommonFormatterWithMask) FormatterFactory.getFormatter(
                    FormatterFactory.RAZAO_FORMATTER_EDIT, "**-**"));
            formatterNumberEditMask.setPlaceholderCharacter('_');
            formatterNumberEditMask.setOverwriteMode(true);
            formatterNumberEditMask.setValidCharacters("0123456789abcdefghijklmnopqrstuvwxyzçABCDEFGHIJKLMNOPQRSTUVWXYZÇ_");
            MaskFormatter formatterEditmask = formatterNumberEditMask.getFormatter();
            this.defaultFormatterFactory.setEditFormatter(formatterEditmask);

            // The default name installs the same mask for display; the cryptography name installs
            // the masking formatter; any other name keeps the previous display formatter.
            if ("DefaultRazaoFormatter".equals(newFormatter)) {
                BradescoCommonFormatterWithMask formatterNumberDisplayMask = ((BradescoCommonFormatterWithMask) FormatterFactory
                        .getFormatter(FormatterFactory.RAZAO_FORMATTER_DISPLAY, "**-**"));
                formatterNumberDisplayMask.setPlaceholderCharacter('_');
                formatterNumberDisplayMask.setOverwriteMode(true);
                formatterNumberDisplayMask.setValidCharacters("0123456789abcdefghijklmnopqrstuvwxyzçABCDEFGHIJKLMNOPQRSTUVWXYZÇ_");
                this.defaultFormatterFactory.setDisplayFormatter(formatterNumberDisplayMask.getFormatter());
            } else if (FormatterFactory.CRYPTOGRAPHY_FORMATTER.equals(newFormatter)) {
                BradescoCryptographyFormatter formatterNumberDisplayMask = (BradescoCryptographyFormatter) FormatterFactory.getFormatter(
                        FormatterFactory.CRYPTOGRAPHY_FORMATTER, Boolean.TRUE);
                this.defaultFormatterFactory.setDisplayFormatter(formatterNumberDisplayMask.getFormatter());
            }

            // Setting the factory back on the field makes the new edit and display formatters take
            // effect.
            this.getField().setFormatterFactory(defaultFormatterFactory);
        }
        this.setBounds(this.getBounds());
    }

    public String getIconId() {
        return this.getLabel().getIconId();
    }

    public void setIconId(final String iconId) {
        this.getLabel().setIconId(iconId);
        this.setBounds(this.getBounds());
    }

    public String getInfoTextId() {
        return this.getField().getInfoTextId();
    }

    public void setInfoTextId(final String newInfoTextId) {
        this.getField().setInfoTextId(newInfoTextId);
    }

    public int getMaxLabelChars() {
        return this.getLabel().getMaxLabelChars();
    }

    public void setMaxLabelChars(final int maxLabelChars) {
        this.getLabel().setMaxLabelChars(maxLabelChars);
        this.setBounds(this.getBounds());
    }

    public int getMaxFieldChars() {
        return maxFieldChars;
    }

    public void setMaxFieldChars(final int newMaxFieldChars) {
        // Reapplying evaluator and formatter resets the field length to the default, and the
        // formatter is not rebuilt because its name is unchanged.
        this.maxFieldChars = newMaxFieldChars;
        // Acoplamento
        this.setEvaluator(this.getEvaluator());
        this.setFormatter(this.getFormatter());
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public String getMenuId() {
        return menuId;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void setMenuId(final String newMenuId) {
        menuId = newMenuId;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public BradescoPopupMenu getPopup() {
        return this.popup;
    }

    public String getTextId() {
        return textId;
    }

    public void setTextId(String newTextId) {
        textId = newTextId;
        this.getLabel().setTextId(textId);
        this.setMaxLabelChars(this.getMaxLabelChars());
        this.setBounds(this.getBounds());
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public int getTextPosition() {
        return textPosition;
    }

    public void setTextPosition(int newTextPosition) {
        textPosition = newTextPosition;
        // The label is removed first so it sits in exactly one border region: 0 west, 1 east, 2
        // north, 3 south; other values throw IllegalArgumentException.
        this.remove(this.getLabel());

        switch (textPosition) {
        case 0:
            this.add(this.getLabel(), BorderLayout.WEST);
            break;
        case 1:
            this.add(this.getLabel(), BorderLayout.EAST);
            break;
        case 2:
            this.add(this.getLabel(), BorderLayout.NORTH);
            break;
        case 3:
            this.add(this.getLabel(), BorderLayout.SOUTH);
            break;
        default:
            throw new IllegalArgumentException("Valor passado é inválido");
        }

        this.setBounds(this.getBounds());

    }

    public int getLabelAlignment() {
        return this.getLabel().getAlignment();
    }

    public void setLabelAlignment(int alignment) {
        this.getLabel().setAlignment(alignment);
    }

    public int getPaintBorder() {
        return paintBorder;
    }

    public void setPaintBorder(int newPaintBorder) {
        paintBorder = newPaintBorder;
        // Only 0 and 1 are accepted; the border affects the field's size, hence the bounds
        // recomputation.
        switch (newPaintBorder) {
        case 0:
            this.getField().setPaintBorder(false);
            break;
        case 1:
            this.getField().setPaintBorder(true);
            break;
        default:
            throw new IllegalArgumentException("Valor passado é inválido");
        }
        this.setBounds(this.getBounds());

    }

    public String getGainFocusEvent() {
        return this.getField().getGainFocusEvent();
    }

    /**
     * Altera o valor do evento de ganho de foco.
     *
     * @param newGainFocusEvent
     *            O novo valor.
     */
    public void setGainFocusEvent(final String newGainFocusEvent) {
        this.getField().setGainFocusEvent(newGainFocusEvent);
    }

    public String getLoseFocusEvent() {
        return this.getField().getLoseFocusEvent();
    }

    /**
     * Altera o valor do evento de perda de foco.
     *
     * @param newLoseFocusEvent
     *            O novo valor.
     */
    public void setLoseFocusEvent(final String newLoseFocusEvent) {
        this.getField().setLoseFocusEvent(newLoseFocusEvent);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public String getModifyContentEvent() {
        return this.modifyContentEvent;
    }

    public void setModifyContentEvent(String newModifyContentEvent) {
        this.modifyContentEvent = newModifyContentEvent;
    }

    public boolean isFocused() {
        return this.getField().isFocused();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void setDialog(final IBeansBradescoDialog dlg) {
        // Setters are re-run with their current values after the label, popup and field receive
        // the dialog, so text ids are applied again with the new dialog in place.
        this.dialog = dlg;
        this.setNextFocusableElementId(this.getNextFocusableElementId());
        this.getLabel().setDialog(dialog);

        if (this.popup != null) {
            this.popup.setDialog(dialog);
        }

        this.getField().setDialog(dialog);
        this.setTextId(this.getTextId());
        this.setInfoTextId(this.getInfoTextId());
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public IBeansBradescoDialog getDialog() {
        return dialog;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public String getDataId() {
        return this.getField().getDataId();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void setDataId(final String dataId) {
        this.getField().setDataId(dataId);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public int getDataType() {
        return this.getField().getDataType();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void setDataFromDataService(final IDataServiceNode node) {
        // Reading from and writing to the node is delegated to the inner field, whose override
        // normalises the value.
        this.getField().setDataFromDataService(node);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void setDataToDataService(final IDataServiceNode node) {
        this.getField().setDataToDataService(node);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void deRegisterToDataService() {
        this.getField().deRegisterToDataService();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void registerToDataService(final IDataServiceNode node) {
        // After registration, the initial value is set once: from the data object when a data id
        // is present and the object exists, or the empty value when no data id is set.
        this.getField().registerToDataService(node);

        // Set the initial value for the field
        if (this.getInitialValue() == null) {
            String sDataId = this.getDataId();
            if ((sDataId != null) && (sDataId.trim().length() > 0)) {
                ISimpleObject simple = (ISimpleObject) node.getDataObjectFromName(sDataId, 1);

                if (simple != null) {
                    String value = simple.getValue();
                    this.setInitialValue(value);
                }
            } else {
                this.setInitialValue(RAZAO_ID);
            }
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void propertyChange(final PropertyChangeEvent evt) {
    }

    @Override
    public void dispose() {
        // Releases the label, the action-engine listener registered by setActionAlias, the field's
        // listeners and the popup listeners.
        this.getLabel().dispose();

        BeansHelper.removeEventListeners(this);

        // The action listener is removed only when a dialog with a service provider is attached.
        if ((this.getDialog() != null) && (this.getDialog().getServiceProvider() != null)) {
            IActionsEngine actionsEngine = this.getDialog().getServiceProvider().getActionsEngine();
            if (actionsEngine != null) {
                actionsEngine.removeActionPropertyChangeListener(this.getActionID(), this);
            }
        }

        if (this.getField() != null) {
            this.getField().removePropertyChangeListener("value", this);
            this.getField().removeMouseListener(myTextPopup);
            this.getField().dispose();
        }

        BeansHelper.removeEventListeners(this);

        this.removeMouseListener(this.myPopup);
        this.myPopup = null;
        this.myTextPopup = null;
        this.getField().removeFocusListener(this);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public String getTextValue() {
        // Returns the field's displayed text, e.g. "12-34" or the blank mask "__-__".
        return this.getField().getText();
    }

    /**
     * Substitui espaços e sublinhados do valor por zeros.
     */
    protected String clearValueFromDSN(final String value) {
        // Turns mask gaps into zeros, e.g. " 1_2" becomes "0102".
        String formattedValue = value.replace(" ", "0");
        formattedValue = formattedValue.replace("_", "0");
        return formattedValue;
    }

    /**
     * Parses the value through the field's current display formatter; it returns an empty string
     * when there is no display formatter or the value does not fit the pattern.
     */
    private String applyPatternOnValue(final String value) {
        DefaultFormatterFactory defaultFormatterFactory = ((DefaultFormatterFactory) this.getField().getFormatterFactory());

        DefaultFormatter formatter = null;
        formatter = ((DefaultFormatter) defaultFormatterFactory.getDisplayFormatter());

        String valorFormatado = "";
        try {
            if (formatter != null) {
                valorFormatado = (String) formatter.stringToValue(value);
            }
        } catch (ParseException e) {
            // valor fora do padrão: retorna vazio
        }
        return valorFormatado;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void setTextValue(String value) {
        // Empty results and "00-00" blank the field to the mask; anything else is shown as given.
        // Either way the content event fires only when the field does not have focus.
        value = applyPatternOnValue(value);

        if ((value != null) && ("".equals(value) || value.equals("00-00"))) {
            if (focus) {
                contentEvent.modifyContentEventData(this, value);
            }
            this.getField().setText(RAZAO_EMPTY);

            // The old inner value is reset too, so the field's setText override does not restore
            // an earlier value.
            this.getField().setOldInnerValue(RAZAO_EMPTY);
        } else {
            this.getField().setText(value);

            AbstractBradescoCommonVerifier verifier = VerifierFactory.getVerifier(VerifierFactory.RAZAO_VERIFIER);
            verifier.setRegex(regexVeryfier);
            verifier.setErrorCode("INVLD_RAZAO");
            verifier.setErrorMessage("Razao Inválido");
            if (focus) {
                contentEvent.modifyContentEventData(this, value);
            }

            // Output fields get black text so the value stays readable.
            if (this.getField().isOutputField()) {
                this.getField().setForeground(Color.BLACK);
            }
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public JComponent getFieldBean() {
        return this.getField();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public IDataServiceNode getDataServiceNode() {
        return this.getField().getDataServiceNode();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void setDataServiceNode(final IDataServiceNode idsn) {
        this.getField().setDataServiceNode(idsn);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public JComponent getEventBean() {
        return this;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void refreshDialog() {
        // Re-applies the current dialog so label, popup and field refresh their dialog-dependent
        // text.
        this.setDialog(this.getDialog());
    }

    @Override
    public void setExtraValidationEvent(String newExtraValidationEvent) {
        this.getField().setExtraValidationEvent(newExtraValidationEvent);
    }

    @Override
    public String getExtraValidationEvent() {
        return this.getField().getExtraValidationEvent();
    }

    /**
     * Faz o teste para verificar se o conteúdo da label é um arch ou não.
     *
     * @return se o conteúdo da label é um arch.
     */
    public boolean isLabelTextIsArch() {
        return this.getLabel().isLabelTextIsArch();
    }

    /**
     * Altera o valor que indica se o conteúdo da label é um arch ou não.
     *
     * @param bool
     */
    public void setLabelTextIsArch(final boolean bool) {
        this.getLabel().setLabelTextIsArch(bool);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public int getCurrentChangedState() {
        return this.currentState;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public Object getCurrentValue() {
        return this.getTextValue();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public Object getInitialValue() {
        return this.initialValue;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void setCurrentChangeState(final int changeState) {
        // Fires with the old state before storing the new one; equal old and new values produce no
        // event.
        firePropertyChange("observable", this.getCurrentChangedState(), changeState);

        this.currentState = changeState;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void setInitialValue(final Object value) {
        this.initialValue = value;
    }

    private ResourceBundle getBundle() {
        // Loaded once into a static shared by all instances from the package's BasicBeanTexts
        // bundle; if missing it stays null and loading is tried again on the next call.
        if (bundle == null) {
            try {
                String name = this.getClass().getPackage().getName() + ".BasicBeanTexts";
                bundle = ResourceBundle.getBundle(name);
            } catch (MissingResourceException x) {
                // unable to load bundle
                bundle = null;
            }
        }
        return bundle;
    }

    public JButton getButtonSearch() {
        if (butSearch == null) {
            // Created with the dialog current at first call, which during initialise is still
            // null.
            butSearch = BeansHelper.createButton(this.getDialog(), this);
            butSearch.setFocusable(true);
            ImageIcon icon = new ImageIcon(this.getClass().getResource("/br/com/elnoza/core/ui/beans/resources/icons/pesquisar.png"));
            butSearch.setIcon(icon);
            butSearch.setHorizontalAlignment(SwingConstants.CENTER);
        }
        return butSearch;
    }

    public void setShowButtonSearchVisible(int visiblility) {
        // Only 0 and 1 are accepted; the bounds are recomputed because a hidden button adds no
        // size.
        if (visiblility != 1 && visiblility != 0) {
            throw new IllegalArgumentException("Valor informado inválido");
        }
        this.buttonVisibility = visiblility;
        this.getButtonSearch().setVisible(visiblility == 1);

        this.setBounds(this.getBounds());
    }

    public int getShowButtonSearchVisible() {
        return this.buttonVisibility;
    }

    public void setActionAlias(String action) {
        // Null and empty input are ignored. "abc|def" gives alias "abc" and owner "def"; without a
        // bar the whole string is both, so "abc" gives the action id "abcabc".
        if (action != null && !"".equals(action)) {

            int idxSep = action.indexOf("|");
            if (idxSep != -1) {
                actionAlias = action.substring(0, idxSep);
                actionOwner = action.substring(idxSep + 1);
            } else {
                actionAlias = action;
                actionOwner = action;
            }

            // At run time the component listens to the action in the global actions engine and
            // records whether it is allowed and available; with an engine but no factory the
            // action is disabled.
            if (!java.beans.Beans.isDesignTime()) {
                IActionsEngine actionsEngine = ServiceProvider.getInstance().getActionsEngine();

                if (actionsEngine != null) {
                    actionsEngine.addActionPropertyChangeListener(this.getActionID(), this);

                    IActionsFactory actionFact = actionsEngine.getActionFactory(this.getActionID());

                    if (actionFact != null) {
                        actionEnabled = actionFact.isAllowed() && actionFact.isAvailable();
                    } else {
                        actionEnabled = false;
                    }
                }

                // Re-applies the current enabled state after the action status has changed.
                this.setEnabled(this.isEnabled());
            }
        }
    }

    @Override
    public String getActionAlias() {
        return actionAlias;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public String getActionID() {
        // Concatenates alias and owner, e.g. "abc" and "def" give "abcdef"; null until an alias
        // has been set.
        if (actionAlias != null) {
            return (actionAlias + actionOwner);
        }

        return null;
    }

    @Override
    public IActionListener getActionListener() {
        return null;
    }

    @Override
    public String getActionOwner() {
        return actionOwner;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public Map<String, String> getActionParams() {
        return null;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public IActionsContainerAccessor getContainerAccessor() {
        // Delegates to the dialog; null when no dialog is attached.
        if (this.dialog != null) {
            return dialog.getContainerAccessor();
        }

        return null;
    }

    @Override
    public int getExecutionMode() {
        return 0;
    }

    @Override
    public String getOperationAlias() {
        return null;
    }

    @Override
    public String getOperationParentId() {
        if (dialog != null) {
            return dialog.getContainerAccessor().getOperationParentId();
        }

        return null;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public boolean isClosingContainer() {
        return false;
    }

    @Override
    public void setActionParams(Map<String, String> params) {
    }

    @Override
    public void setContainerAccessor(IActionsContainerAccessor accessor) {
    }

    @Override
    public void addActionListener(ActionListener listener) {
        this.getButtonSearch().addActionListener(listener);
    }

    @Override
    public ActionListener[] getActionListeners() {
        return this.getButtonSearch().getActionListeners();
    }

    @Override
    public void removeActionListener(ActionListener listener) {
        this.getButtonSearch().removeActionListener(listener);
    }

    @Override
    public void populateComponentsList(List<Container> l) {
        // Field first, then button, in the order they appear in the layout.
        l.add(getField());
        l.add(getButtonSearch());
    }

    @Override
    public boolean isComplexComponent() {
        return true;
    }

    @Override
    public boolean isEmpty() {
        // Counts as empty only when the field is visible, enabled and holds a value that, without
        // underscores and dashes, is "" or "0000"; so "__-__" and "00-00" are empty, and a hidden
        // field never is.
        String value = (String) getField().getValue();

        if (getField().isVisible() && getField().isEnabled() && (value != null)) {
            value = value.replaceAll("_", "");
            value = value.replace("-", "");
            if (value.equals("") || value.equals("0000")) {
                return true;
            }
        }

        return false;
    }

    @Override
    public int getValidable() {
        return this.validable;
    }

    @Override
    public void setValidable(int validable) {
        this.validable = validable;

        switch (validable) {
        case 0:
            this.getField().setValidable(false);
            break;
        case 1:
            this.getField().setValidable(true);
            break;
        default:
            throw new IllegalArgumentException("Valor passado é inválido");
        }
    }

    @Override
    public boolean isMousePressed() {
        return false;
    }

    @Override
    public void setMousePressed(boolean mousePressed) {
    }

    @Override
    public void setShowError(boolean compulsory) {
    }

    @Override
    public boolean showError() {
        return this.getField().isCompulsory();
    }

    @Override
    public void validateFieldGroup() throws BradescoBeanVerifyException {
        String errorCode = "INVLD_RAZAO";
        // The blank mask passes; otherwise the text without dashes must have four characters and
        // may not mix underscores with other characters, e.g. "1_-__" becomes "1___" and fails,
        // while "12-34" passes.
        String value = this.getField().getText();

        if (!value.equals("__-__")) {
            String validateValue = value;

            validateValue = validateValue.replace("-", "");
            if (validateValue.length() < 4) {
                throw new BradescoBeanVerifyException(errorCode, "Campo Razão Inválida.");
            } else if (validateValue.contains("_")) {
                String underline = validateValue.replaceAll("_", "");

                if (!"".equals(underline)) {
                    throw new BradescoBeanVerifyException(errorCode, "Campo Razão Inválida.");
                }
            }
        }
    }

    @Override
    public boolean hasExtraValidation() {
        return this.getField().hasExtraValidation();
    }

    @Override
    public void setHighligthed(boolean value) {
    }

    public int getCriptografado() {
        return this.criptografado;
    }

    @Override
    public void setCriptografado(final int newCriptografado) {
        this.criptografado = newCriptografado;
        // 1 installs the cryptography display formatter on both this component and the field; any
        // other value restores the default formatter.
        if (this.criptografado == 1) {
            this.setFormatter(FormatterFactory.CRYPTOGRAPHY_FORMATTER);
            this.getField().setCriptografado(Boolean.TRUE);
        } else {
            this.setFormatter("DefaultRazaoFormatter");
            this.getField().setCriptografado(Boolean.FALSE);
        }
    }

    @Override
    public AbstractBradescoCustomPanel getParentCustomPanel() {

        // Climbs to the nearest custom panel or dialog, then resolves bean dialogs that are
        // neither custom panels nor plain panels to the container above them.
        Container parent = super.getParent();
        if (parent != null) {
            parent = getSuperParent(parent);

            if ((parent instanceof IBeanDialog) && !(parent instanceof AbstractBradescoCustomPanel) && !(parent instanceof JPanel)) {
                parent = getContainerParent(parent);
                if (parent instanceof AbstractBradescoCustomPanel) {
                    return (AbstractBradescoCustomPanel) parent;
                }
            } else {
                if (parent instanceof AbstractBradescoCustomPanel) {
                    return (AbstractBradescoCustomPanel) parent;
                }
                // A plain panel inside a bean dialog is resolved through that dialog's parent
                // chain, and the result is cast to the custom panel type.
                if ((parent instanceof JPanel) && (parent.getParent() instanceof IBeanDialog)) {
                    return (AbstractBradescoCustomPanel) getContainerParent(parent.getParent());
                }
            }
        }
        return null;
    }

    /**
     * <p>
     * Método recursivo que busca o último container pai do componente.
     * </p>
     *
     * @param container
     *            Recebe um container que é parent ou foi atribuido a ele uma instância de parent
     *
     * @return Um último container pai dentro da operação
     */
    private Container getSuperParent(final Container container) {
        // Stops at the first custom panel or dialog, or at the top of the hierarchy when neither
        // is found.
        Container superParent = container;
        if (!(superParent instanceof AbstractBradescoCustomPanel) && !(superParent instanceof BradescoDialog)) {
            if (superParent.getParent() != null) {
                superParent = getSuperParent(superParent.getParent());
            }
        }
        return superParent;
    }

    @Override
    public boolean isParentCustomPanel() {
        return (this.getParentCustomPanel() instanceof AbstractBradescoCustomPanel);
    }

    /**
     * <p>
     * Método recursivo que sobe na hierarquia enquanto o container for um IBeanDialog que não seja um AbstractBradescoCustomPanel.
     * </p>
     *
     * @param parent
     *            Recebe um Container que querermos testar se é uma operação.
     *
     * @return O primeiro Container da hierarquia em que a subida para.
     */
    private Container getContainerParent(final Container parent) {
        // Keeps climbing while the current container is a bean dialog that is not a custom panel
        // and has a parent; the first container that fails this test is returned.
        Container containerParent = parent.getParent();
        if ((containerParent != null) && (parent instanceof IBeanDialog) && !(parent instanceof AbstractBradescoCustomPanel)) {
            return getContainerParent(containerParent);
        }
        return parent;
    }

    @Override
    public String getNewValue() {
        return newValue;
    }

    @Override
    public void setNewValue(String newValue) {
        this.newValue = newValue;
    }

    @Override
    public void setOldValue(String oldValue) {
        this.oldRazaoValue = oldValue;
    }

    @Override
    public String getOldValue() {
        return this.oldRazaoValue;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void focusGained(FocusEvent e) {
        // Clears the focus flag so setTextValue stays silent while editing, and captures the value
        // as it was at focus gain.
        focus = false;
        setNewValue(this.getField().beanTextValue.getTextValue());
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void focusLost(FocusEvent e) {
        // The flag is set back later on the event thread, after the events already queued, so
        // value updates triggered by the focus loss itself still see it cleared.
        SwingUtilities.invokeLater(new Runnable() {
            @Override
            public void run() {
                focus = true;
            }
        });

    }

    @Override
    public boolean ignoreNextExecution() {
        return this.ignoreNextExecution;
    }

    @Override
    public void setIgnoreNextExecution(boolean ignore) {
        this.ignoreNextExecution = ignore;
    }

}
