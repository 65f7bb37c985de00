package br.com.elnoza.core.ui.beans.basic;

import br.com.elnoza.core.aq.actions.IActionListener;
import br.com.elnoza.core.aq.dataservice.IDataServiceNode;
import br.com.elnoza.core.aq.dataservice.ISimpleObject;
import br.com.elnoza.core.aq.service.IServiceProvider;
import br.com.elnoza.core.aq.service.ISourceInfo;
import br.com.elnoza.core.event.notificator.GlobalHotKeyManager;
import br.com.elnoza.core.tv.TVItem;
import br.com.elnoza.core.ui.beans.basedialog.AbstractBradescoCustomPanel;
import br.com.elnoza.core.ui.beans.basedialog.BradescoDialog;
import br.com.elnoza.core.ui.beans.formatters.FormatterFactory;
import br.com.elnoza.core.ui.beans.helper.BeansHelper;
import br.com.elnoza.core.ui.beans.helper.Constants;
import br.com.elnoza.core.ui.beans.helper.KeyPressedOnGlassPaneHandler;
import br.com.elnoza.core.ui.beans.helper.MousePressedOnGlassPaneHandler;
import br.com.elnoza.core.ui.beans.interfaces.IBeanDialog;
import br.com.elnoza.core.ui.beans.interfaces.IBeanEventValueStateModify;
import br.com.elnoza.core.ui.beans.interfaces.IBeansBradescoDialog;
import br.com.elnoza.core.ui.beans.interfaces.IMousePressed;
import br.com.elnoza.core.ui.beans.interfaces.IValidableBean;
import br.com.elnoza.core.ui.beans.interfaces.IValidableBeanGroup;
import br.com.elnoza.core.ui.beans.verifiers.AbstractBradescoCommonVerifier;
import br.com.elnoza.core.ui.beans.verifiers.BradescoBeanGroupVerifier;
import br.com.elnoza.core.ui.beans.verifiers.BradescoBeanVerifyException;
import br.com.elnoza.core.ui.beans.verifiers.MouseVerifierManager;
import br.com.elnoza.core.ui.beans.verifiers.VerifierFactory;
import br.com.elnoza.core.ui.dialogs.TVDialog;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.LayoutManager;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.beans.Beans;
import java.beans.PropertyChangeEvent;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.swing.ImageIcon;
import javax.swing.InputVerifier;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.SwingConstants;
import javax.swing.text.DefaultFormatter;
import javax.swing.text.DefaultFormatterFactory;

/**
 * Campo de texto associado a uma TV (tabela de valores), com botão para abrir a consulta.
 * <p/>
 * Ao ser setado o valor no campo, caso o mesmo não seja encontrado inteiramente na lista
 * e seja igual a alguma das partes das strings exibidas, este item é selecionado.
 */
public class BradescoTVTextField extends BradescoTextField implements ActionListener,
                                                                      IValidableBeanGroup {

    private static final long serialVersionUID = -8583358606512975474L;

    private TVButton buttonTV;

    private String valueTable = "";

    private String moduleId = "";

    private TVItem tvItem;

    private int viewType = 0;

    private TVDialog tvDialog = null;

    private JPanel labelContainer = null;

    private int observable;

    private int filter = Constants.NO_FILTER;

    private String extraValidationEvent;

    /** Valor inicial do campo, usado para detectar se um valor diferente foi selecionado na tv
     *  e disparar o evento de modifyContent
     */ 
    private String initialValue = "";

    /**
     * 1 means changed and 2 unchanged; the field starts unchanged.
     */
    private int currentState = 2;
    
	private FocusSearchHandler focusSearchHandler;
     
    private boolean valid = true;
     
    /** Utilizado para controlar caso seja encontrado um valor
     * na tela de consulta, desfazendo a execucao do metodo setDescriptionByKey
     *  */
    private boolean buscaComSucesso;
    
    private MousePressedOnGlassPaneHandler mousePressedOnGlassPaneHandler;  // Listener para quando o mouse for pressionado sobre um campo tvTextField
    
    private KeyPressedOnGlassPaneHandler keyPressedOnGlassPaneHandler;  // Listener para quando utilizador de hotKey
    private FocusClickGlassPaneHandler focusClickGlassPaneHandler;

    /**
     * This toggle is shared by the button's action path and its focus-gain path.
     */
    private boolean isDialogOpened = false;
    
    /**
     * While false, setTextValue drops incoming values.
     */
    private boolean updateDtata = true;
    
    /**
     * Construtor padrao
     */
    public BradescoTVTextField() {
        super();
    }

    /**
     * Construtor com parametro
     * 
     * @param isDoubleBuffered
     *            parametro booleano
     */
    public BradescoTVTextField(final boolean isDoubleBuffered) {
        super(isDoubleBuffered);
    }

    /**
     * Construtor com parametro
     * 
     * @param layout
     *            layout manager
     * @param isDoubleBuffered
     *            parametro booleano
     */
    public BradescoTVTextField(final LayoutManager layout, final boolean isDoubleBuffered) {
        super(layout, isDoubleBuffered);
    }

    /**
     * Construtor com parametro
     * 
     * @param layout
     *            layout manager
     */
    public BradescoTVTextField(final LayoutManager layout) {
        super(layout);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected void initialise() {
        super.initialise();
        // The field starts in key display mode, with the current value as baseline and validation
        // on.
        setDisplayMode(Constants.CODE_DISPLAY_MODE);
        setInitialValue(getCurrentValue());
        setValidable(Constants.TRUE);
        setEvaluator(super.getEvaluator());
    }

    /**
     * @see java.awt.Component#requestFocusInWindow()
     */
    @Override
    public boolean requestFocusInWindow()
    {
        // The field is registered as the next component before focus moves, so the verifier
        // manager knows the target.
        MouseVerifierManager.setComponentAsNextComponent(this);    
        return super.requestFocusInWindow();
    }
    
    /**
     * {@inheritDoc}
     * <p/>
     * Adiciona o componente ao gerenciador do InputVerifier's
     */
    @Override
    public void requestFocus()
    {
       MouseVerifierManager.setComponentAsNextComponent(this);        
       super.requestFocus();        
    }    
    
    /**
     * Cria e retorna um objeto BradescoTVButton
     * 
     * @return buttonText componente BradescoTVButton
     */
    private TVButton getTVButton() {
        // The button is created once; later calls return the same instance.
        if (buttonTV == null) {
            buttonTV = new TVButton(this);
            buttonTV.setPreferredSize(Constants.TVBUTTON_SIZE);

            final ImageIcon icon =
                new ImageIcon(
                    getClass()
                        .getResource("/br/com/elnoza/core/ui/beans/resources/icons/tv.gif"));
            buttonTV.setIcon(icon);
            buttonTV.setHorizontalAlignment(SwingConstants.CENTER);
            
            /** Tratando para que a TV somente seja aberta a partir de apenas uma execucao da mesma. */
            if (!Beans.isDesignTime()) {
                buttonTV.addActionListener(this);

                /**
                 * Tratamento para quando utilizar hotKey para a emissão de um evento a partir da pressão de um botao sobre o GlassPane
                 */
                this.mousePressedOnGlassPaneHandler = new MousePressedOnGlassPaneHandler(buttonTV);
                buttonTV.addMouseListener(this.mousePressedOnGlassPaneHandler);
                
                this.keyPressedOnGlassPaneHandler = new KeyPressedOnGlassPaneHandler(buttonTV);                                
                buttonTV.addKeyListener(keyPressedOnGlassPaneHandler);

                this.focusClickGlassPaneHandler= new FocusClickGlassPaneHandler(buttonTV);
                buttonTV.addFocusListener(focusClickGlassPaneHandler);                                  
            } 
        }

        return buttonTV;
    }

    /**
     * Seta se o botão de TV seja ativado ou não.
     * 
     * @param newActivated
     *            true ou false
     */
    @Override
    public void setActivated(final int newActivated) {
        super.setActivated(newActivated);

        // Only 0 and 1 are accepted. super has already taken the value when an invalid one throws.
        switch (newActivated) {
            case 0: {
                getTVButton().setEnabled(false);
                break;
            }
            case 1: {
                getTVButton().setEnabled(true);
                break;
            }
            default: {
                throw new IllegalArgumentException("Valor passado é inválido");
            }
        }
    }

    /**
     * Inclui nome da TV
     * 
     * @param table
     *            tabela TV com o nome de um dicionário pré definido
     */
    public void setValueTable(final String table) {
        final int idx;

        if ((table != null) && (table.trim().length() > 0)) {
            // A "**" after position 0 splits table from module id: "UF**SP" gives table "UF" and
            // module "SP", while "UF**" gives an empty table. With no marker, or one at position
            // 0, the whole text is the table and the module id keeps its previous value. Null or
            // blank input is stored as is.
            idx = table.indexOf("**");

            if (idx > 0) {
                moduleId = table.substring(idx + 2);

                if (moduleId.equals("")) {
                    valueTable = "";
                } else {
                    valueTable = table.substring(0, idx);
                }
            } else {
                valueTable = table;
            }
        } else {
            valueTable = table;
        }
    }

    /**
     * Retorna a tabela de valores da TV
     * 
     * @return valueTable Tabela com valores da TV
     */
    public String getValueTable() {
        return valueTable;
    }

    /**
     * Retorna o valor do filtro para pesquisa no popup da TV
     * 
     * @return moduleId o valor do type
     */
    public String getModuleId() {
        return moduleId;
    }

    /**
     * Seta filtro do popup
     * 
     * @param value
     *            valor do filtro
     */
    public void setModuleId(final String value) {
        moduleId = value;
    }

    /**
     * Seta o modo de vizualização em apresentação com descrição ou através da chave
     * 
     * @param mode
     *            modo de apresentação
     */
    public void setDisplayMode(final int mode) {
        viewType = mode;
    }

    /**
     * Retorna um valor inteiro do modo da apresentação
     * 
     * @return viewType modo de apresentação somente com chave ou descrição e chave
     */
    public int getDisplayMode() {
        return viewType;
    }

    /**
     * Seta um objeto TVItem no objeto atual
     * 
     * @param item
     *            objeto com chave e descrição
     */
    private void setTVItem(final TVItem item) {
        tvItem = item;
    }

    /**
     * Retorna um objeto TVItem
     * 
     * @return tvItem objeto TVItem
     */
    private TVItem getTVItem() {
        return tvItem;
    }

    /**
     * Cria e retorna o campo de texto associado à TV.
     */
    @Override
    public BradescoBasicTextField getField() {
        if (field == null) {
            field = new BradescoBasicTextField(this) {

            private static final long serialVersionUID = 1L;


                /**
                 * Seta no DataService o valuor do objeto mapeado no TextValue
                 * 
                 * @param node
                 *            DataServiceNode
                 */
                @Override
                public void setDataToDataService(final IDataServiceNode node) {
                    final ISimpleObject simple;

                    // The binding happens once. When simpleData is already set, later calls write
                    // nothing. The value written is the text value at the moment of binding.
                    if ((node != null) && (simpleData == null)
                        && (getDataId() != null && (getDataId().trim().length() > 0))) {
                        simple =
                            (ISimpleObject) node
                                .getDataObjectFromName(getDataId(), 1);

                        if (simple != null) {
                            simpleData = simple;
                            simple.setValue(beanTextValue.getTextValue());
                        }
                    }
                }

                /**
                 * @see br.com.elnoza.core.ui.beans.basic.BradescoBasicTextField#propertyChange
                 *      (java.beans.PropertyChangeEvent)
                 */
                @Override
                public void propertyChange(PropertyChangeEvent evt) {
                	boolean validate;

                	if ("DObjectValue".equals(evt.getPropertyName())) {
                        final String key = (String) evt.getNewValue();
                        beanTextValue.setTextValue(key.trim());

                        // The raw new value is compared with the baseline, while the trimmed value
                        // is stored and looked up. The new value must be a non-null String.
                        // Recording the result lets validation and focus loss skip the search
                        // after a successful lookup.
                        if (!BradescoTVTextField.this.initialValue.equals(key)) {
                            validate = setDescriptionByKey(key.trim());                                                        
                            setBuscaComSucesso(validate);
                        }
                    }
                }

                /**
                 * @see br.com.elnoza.core.ui.beans.basic.BradescoBasicTextField#setOutputField(boolean)
                 */
                public void setOutputField(boolean newOutputField) {
                    // The button is hidden for output fields and shown otherwise.
                    getTVButton().setVisible(!newOutputField);
                    super.setOutputField(newOutputField);
                }
            };
            // The default limit is 10 characters; it is also the cut length for descriptions in
            // mode 1.
            field.setMaxFieldChars(10);
            field.setBeanTextValue(this);

            if (!Beans.isDesignTime()) {
                // The value listener and the focus search exist only at run time.
                field.addPropertyChangeListener("value", this);
                
				focusSearchHandler = new FocusSearchHandler();
				field.addFocusListener(focusSearchHandler);	        
            }
        }

        return field;
    }

    /**
     * @see br.com.elnoza.core.ui.beans.interfaces.IValidableBeanGroup#getObservable()
     */
    public int getObservable() {
        return observable;
    }

    /**
     * @see br.com.elnoza.core.ui.beans.interfaces.IValidableBeanGroup#setObservable(int)
     */
    public void setObservable(final int newObservable) {
        // The value is stored before the check, so an invalid one stays stored when the exception
        // is thrown.
        observable = newObservable;

        switch (observable) {
            case 0: {
                getField().setObservable(false);
                break;
            }
            case 1: {
                getField().setObservable(true);
                break;
            }
            default: {
                throw new IllegalArgumentException("Valor passado é inválido");
            }
        }
    }

    /**
     * @see br.com.elnoza.core.ui.beans.interfaces.IValidableBeanGroup#getCurrentChangedState()
     */
    public int getCurrentChangedState() {
        return this.currentState;
    }

    /**
     * @see br.com.elnoza.core.ui.beans.interfaces.IValidableBeanGroup#setCurrentChangeState(int)
     */
    public void setCurrentChangeState(final int changeState) {
        // The event fires before the assignment so listeners get both old and new state.
        // java.beans fires nothing when they are equal.
        super.firePropertyChange("observable", getCurrentChangedState(), changeState);
        
        currentState = changeState;
    }

    /**
     * Seta o tipo de filtro
     * 
     * @param filterType tipo de filtro
     */
    public void setFilterType(final int filterType) {
        filter = filterType;
    }

    /**
     * Trata o tipo de filtro
     * 
     * @return value tipo de filtro
     */
    public int getFilterType() {
        return filter;
    }

    @Override
    /**
     * @see br.com.elnoza.core.ui.beans.basic.BradescoTextField#setExtraValidationEvent(String)
     */
    public void setExtraValidationEvent(final String newExtraValidationEvent) {
        getTVButton().setExtraValidationEvent(newExtraValidationEvent);
        super.setExtraValidationEvent(newExtraValidationEvent);
    }

    /**
     * Seta um avaliador padrão alfanumérico para o conteúdo dentro do objeto
     * BradescoBasicTextField
     * 
     * @param newEvaluator
     *            avaliador
     */
    public void setEvaluator(final String newEvaluator) {
        // The argument is only stored. The field always gets a text formatter and verifier sized
        // to getMaxFieldChars, and the button gets its own verifier.
        evaluator = newEvaluator;

        final DefaultFormatterFactory defaultFormatterFactory =
            (DefaultFormatterFactory) getField().getFormatterFactory();

        final DefaultFormatter formatter =
            FormatterFactory.getFormatter(FormatterFactory.TEXT_FORMATTER, getMaxFieldChars());

        formatter.setOverwriteMode(false);

        defaultFormatterFactory.setEditFormatter(formatter);
        getField().setFormatterFactory(defaultFormatterFactory);

        final AbstractBradescoCommonVerifier verifier =
            VerifierFactory.getVerifier(VerifierFactory.TEXT_VERIFIER, getMaxFieldChars());

        verifier.setRegex("*");
        verifier.setErrorCode("INVLD_TEXT");
        verifier.setErrorMessage("Campo Texto Inválido");

        getField().setInputVerifier(verifier);
        getField().setMaxFieldChars(getMaxFieldChars());

        getTVButton().setInputVerifier(
            VerifierFactory.getVerifier("BradescoButtonVerifier", ""));

        this.setBounds(getBounds());
    }

    /**
     * Inclui evento para botão de TV
     * 
     * @param e
     *            actionEvent
     */
    public void actionPerformed(final ActionEvent e) {
        
        /** Verifica a necessidade de abertura da TV a partir do clique do mouse. */
        if (!getTVButton().isMousePressed() && !isDialogOpened) {
        	// The dialog opens only when no press flag is set and no dialog is marked open. The
        	// mark is not cleared when the dialog closes. It is cleared only by the next action or
        	// focus gain on the button, so the opening and clearing calls alternate.
        	isDialogOpened = true;
        	getTVButton().setMousePressed(false); 
        	openTVDialog();
       } else if (isDialogOpened) {
    	   // This call only clears the mark and opens nothing, so after each opening one action or
    	   // focus gain is used up just to reset it.
    	   isDialogOpened = false;
       }
    }

    /**
     * Abre o TV - Modularizado
     */
    protected final void openTVDialog() {
        // Nothing opens without an owning dialog or inside design tools.
        if (getDialog() != null && !Beans.isDesignTime()) {
            
        	// While this is false, setTextValue ignores incoming values; closed restores it when
        	// the dialog returns.
        	updateDtata = false;
        	final IServiceProvider srvProvider = getDialog().getServiceProvider();
            
        	// Without a successful lookup, no earlier item is offered to the dialog as its initial
        	// selection.
        	if (!buscaComSucesso) {
                setTVItem(null);
            }
            
            // tvDialog is kept in the field because RecapTVItem reads the selection from it on
            // close.
            tvDialog =
                new TVDialog(
                    srvProvider,
                    getValueTable(),
                    getModuleId(),
                    filter, 
                    getTextValue());                                
            tvDialog.setValue(getTVItem());
            
            try {
                srvProvider.getWindowEngine().openDialog(
                    srvProvider.getDataService()
                    .createDataServiceNode(getDataServiceNode()), tvDialog, getDialog(),
                    new RecapTVItem());
            } catch (Exception e) {
                // ignora erros
                updateDtata = true;
            }
        }
    }

    /**
     * Seta os tamanhos às áreas a serem desenhadas
     */
    @Override
    protected Dimension getContentSize() {
        Dimension size = null;
        int h = 0;
        int w = 0;

        getLabel().setAdjust(Constants.ADJUST_TO_CONTENT_SIZE);
        getField().setBounds(getField().getBounds());
        h = getHeight();
        w = getWidth();

        // Positions 2 and 3 stack the label over the field. With a label of 80x20, a field of
        // 100x22 and a 20-wide button, that gives max(80+20, 100) by 20+22, so 100x42. Otherwise
        // they sit side by side: height 22 and width 100+80+20=200, with the label stretched to
        // that height.
        if ((getTextPosition() == Constants.TOP)
            || (getTextPosition() == Constants.BOTTOM)) {
            h = getLabel().getPreferredSize().height + getField().getPreferredSize().height;
            w =
                Math.max((getLabel().getPreferredSize().width + Constants.TVBUTTON_SIZE.width),
                    getField().getPreferredSize().width);
        } else {
            h = Math.max(getLabel().getPreferredSize().height, getField().getPreferredSize().height);
            getLabel().setAdjust(Constants.NO_ADJUST);
            getLabel().setPreferredSize(
                new Dimension(getLabel().getPreferredSize().width, h));
            w =
                (getField().getPreferredSize().width
                    + getLabel().getPreferredSize().width + Constants.TVBUTTON_SIZE.width);
        }
        size =
            new Dimension(w, h);

        return size;
    }

    /**
     * Carrega do DataService o item da TV correspondente ao valor armazenado
     * 
     * @param node
     *            dataServiceNode
     */
    public void setDataFromDataService(final IDataServiceNode node) {
        ISimpleObject simple;

        if ((node != null) && !Beans.isDesignTime()
            && (getDataId() != null) && (getDataId().trim().length() > 0)) {
            simple =
                (ISimpleObject) node.getDataObjectFromName(getDataId());

            // A missing data object is created under dataId. Creation errors are swallowed and
            // leave nothing loaded.
            if (simple == null) {
                try {
                    simple =(ISimpleObject)
                        node.addDataObjectWithName("simple", getDataId());
                } catch (Exception e) {
                    // ignora erros
                }
            }

            if (simple != null) {
                final String value = simple.getValue();

                // Clearing first means a stored value with no matching row leaves no item behind.
                setTVItem(null);

                // getDialog() must be non-null here when a table is set. Only the first row whose
                // key equals the stored value, exactly and case-sensitively, is shown. If nothing
                // matches, the text stays as it was.
                if ((getValueTable() != null && (getValueTable().trim().length() > 0))
                    && getDialog().getServiceProvider().getTVManager().existsTV(getValueTable())) {
                    List alRows =
                        getDialog().getServiceProvider().getTVManager().getRowsColumns(
                            getValueTable(), new String[] {getModuleId()});

                    Iterator iter = alRows.iterator();
                    TVItem item;

                    while (iter.hasNext()) {
                        item = (TVItem) iter.next();

                        if (item.getKey().equals(value)) {
                            setTVItem(item);
                            setTextTV(getTVItem());
                            break;
                        }
                    }

                    alRows = null;
                }
            }
        }
    }

    /**
     * Altera o valor dentro do DataService
     * 
     * @param node
     *            dataServiceNode
     */
    public void setDataToDataService(final IDataServiceNode node) {
        ISimpleObject simple;
        if (node != null && !Beans.isDesignTime()) {
            // The field is deregistered while the node is written and registered again at the end,
            // also when dataId is empty. The stored value is always the item key, never the
            // description. Without an item, an empty string is written.
            getField().deRegisterToDataService();
            
            if ((getDataId() != null) && (getDataId().trim().length() > 0)) {
                simple =
                    (ISimpleObject) node.getDataObjectFromName(getDataId());
    
                if (simple == null) {
                    try {
                        simple =
                            (ISimpleObject) node
                                .addDataObjectWithName("simple",
                                    getDataId());
                    } catch (Exception e) {
                        // ignora erros
                    }
                }
    
                if (simple != null) {
                    if (getTVItem() != null) {
                        simple.setValue(getTVItem().getKey()); 
                    } else {
                        setTVItem(null);
                        simple.setValue("");
                        super.setDataToDataService(node);
                    }
                }
    
                setTextTV(getTVItem());
            }
            
            getField().registerToDataService(node);
        }
    }

    /**
     * Modifica o Change State
     * 
     * @param evt
     *            propriedade Change
     */
    public void propertyChange(final PropertyChangeEvent evt) {
        super.propertyChange(evt);

        final String t = getField().getText();

        // An emptied field clears the item and writes an empty value to the node before the change
        // state is recomputed.
        if ((t != null) && "".equals(t)) {
            setTVItem(null);
            setDataToDataService(getDataServiceNode());
        }

        setCurrentChangeState(getChanges());
    }

    /**
     * Retorna se existe mudanca de estado
     * 
     * @return 1 se o valor mudou, 2 caso contrário.
     */
    private int getChanges() {
        // A change is reported only once. On a difference, the baseline moves to the current value
        // and the search flag is cleared, so an immediate second call returns 2 and sets the flag.
        // 1 means changed, 2 unchanged.
        if (!getCurrentValue().equals(initialValue)) {
            setInitialValue(getCurrentValue());
            
            setBuscaComSucesso(false);
            
            return 1;
        }
        setBuscaComSucesso(true);
        return 2;
    }

    /**
     * Seta o valor passado no objeto BradescoBasicTextField
     * 
     * @param value
     *            um tipo string com a chave ou descrição e chave
     */
    public void setTextValue(final String value) {
    	if (updateDtata) 
    		super.setTextValue(value);
    }
    
    /**
     * Exibe no campo a chave ou a descrição do item
     * 
     * @param item
     *            item da TV
     */
    private void setTextTV(final TVItem item) {
        // A null item or an item with a null key leaves the field unchanged.
        if (item != null) {
            String desc;
            final int maxFieldChars;

            if (item.getKey() != null) {
                // Mode 1 shows the description cut to maxFieldChars. With 10 chars, "RIO DE
                // JANEIRO" becomes "RIO DE JAN". The cut text becomes the baseline so it is not
                // taken as a user change. Other modes show the key and leave the baseline alone.
                if (getDisplayMode() == Constants.DESC_DISPLAY_MODE) {
                    desc = item.getDescription();

                    maxFieldChars = getMaxFieldChars();

                    if ((maxFieldChars > 0) && (desc != null)
                        && (maxFieldChars < desc.length())) {
                        desc = desc.substring(0, getMaxFieldChars());
                    }

                    getField().setValue(desc);
                    initialValue = desc;
                } else {
                    getField().setValue(item.getKey());
                }
            }
        }
    }
    
    /**
     * Recebe o retorno do diálogo de TV.
     */
    private class RecapTVItem implements IActionListener {

        public void actionClosed() {
            closed();
        }

        /**
         * Implementado o método para compor o envio de informações entre barras de serviços.
         * 
         * @param e
         *            informativo geral de erros ocorridos
         */
        public void actionClosed(final Throwable e) {
            closed();
        }

        private void closed() {
            final TVItem item;

            // Only option 0 with a non-null item is applied. Any other outcome, including the
            // error path of actionClosed, leaves item and data as they were but still returns
            // focus to the field.
            if (tvDialog.getOptionSelected() == 0) {
                item = tvDialog.getValue();

                if (item != null) {
                    setTVItem(item);
                    setTextTV(item);
                    setDataToDataService(getDataServiceNode());
                    setHighligthed(false);
                    
                    /** Quando o change state indicar alteracao em relacao ao valor antigo,
                     *  é disparado o evento de modifyContent. */
                    if (getCurrentChangedState() == IBeanEventValueStateModify.VALUE_CHANGE) {  
                        // The baseline moves first, so getChanges returns 2 and puts the state
                        // back to unchanged before the modify-content event runs. The event
                        // therefore fires once for each selection that changed the value.
                        setInitialValue(getCurrentValue());
                        setCurrentChangeState(getChanges());  
                        
                        final ISourceInfo sourceInfo = BeansHelper.createValueChangeSourceEvent(BradescoTVTextField.this, 
                                getDialog(), getOldValue(), getNewValue(), getModifyContentEvent());
                        
                        if (sourceInfo != null)
                        {
                            BeansHelper.ejecutaEvento(getModifyContentEvent() ,(IBeanDialog)getField().getParent(), true, sourceInfo);
                        } else {
                                BeansHelper.ejecutaEvento(getModifyContentEvent() ,(IBeanDialog)getField().getParent(), true);
                        }                                        
                        setOldValue(getNewValue());                                        
                    }                    
                }
            }                                    
            // updateDtata is cleared when the dialog opens and restored here whatever the
            // outcome, so setTextValue calls are dropped only while the dialog is open.
            updateDtata = true;
            getField().requestFocus();
        }

        /**
         * Responsavel por retornar o resultado da váriavel a receber o valor selecionado da entidade
         * 
         * @return o item que foi selecionado no TV
         */
        public TVItem getRecapTVItem() {
            return tvItem;
        }
    }

    /**
     * 
     * @return label container
     */
    public JPanel getLabelContainer() {
        if (labelContainer == null) {
            labelContainer = new JPanel();
            labelContainer.setLayout(new BorderLayout());
        }

        return labelContainer;
    }

    /**
     * Posiciona o texto o campo BradescoBasicTextField onde é definido
     * 
     * @param newTextPosition
     *            posição do texto
     */
    @Override
    public void setTextPosition(final int newTextPosition) {
        final int oldTextPosition;
        final int textPosition;

        oldTextPosition = getTextPosition();
        super.setTextPosition(newTextPosition);

        textPosition = getTextPosition();

        // The button sits inside the label container only for position 1, so it is removed from
        // wherever the old position put it before everything is re-added.
        if (oldTextPosition == 1) {
            getLabelContainer().remove(getTVButton());
        } else {
            remove(getTVButton());
        }
        remove(getLabelContainer());
        getLabelContainer().remove(getLabel());

        // Position 0 puts the label west, 1 east with the button beside it, 2 north and 3 south.
        // In 0, 2 and 3 the button is at the panel's east edge.
        switch (textPosition) {
            case 0: {
                add(getLabelContainer(), BorderLayout.WEST);
                getLabelContainer().add(getLabel(), BorderLayout.CENTER);
                this.add(getTVButton(), BorderLayout.EAST);
                break;
            }
            case 1: {
                add(getLabelContainer(), BorderLayout.EAST);
                getLabelContainer().add(getLabel(), BorderLayout.CENTER);
                getLabelContainer().add(getTVButton(), BorderLayout.EAST);
                break;
            }                
            case 2: {
                add(getLabelContainer(), BorderLayout.NORTH);
                getLabelContainer().add(getLabel(), BorderLayout.CENTER);
                this.add(getTVButton(), BorderLayout.EAST);
                break;
            }
            case 3: {
                add(getLabelContainer(), BorderLayout.SOUTH);
                getLabelContainer().add(getLabel(), BorderLayout.CENTER);
                this.add(getTVButton(), BorderLayout.EAST);
                break;
            }
            // An invalid position throws after super has taken it and after the label and button
            // have been detached.
            default: {
                throw new IllegalArgumentException("Valor passado é inválido");
            }
        }
        this.setBounds(getBounds());
    }

    /**
     * Libera recursos alocados pelo objetos
     */
    @Override
    public void dispose() {
        if (!Beans.isDesignTime()) {
            getTVButton().removeActionListener(this);
            getTVButton().removeFocusListener(focusSearchHandler);
            getTVButton().removeMouseListener(mousePressedOnGlassPaneHandler);
            getTVButton().removeKeyListener(keyPressedOnGlassPaneHandler);
        }
        
        super.dispose();
    }

    /**
     * @see br.com.elnoza.core.ui.beans.basic.BradescoTextField#populateComponentsList(java.util.List)
     */
    @Override
    public void populateComponentsList(final List<Container> l) {
        super.populateComponentsList(l);
        l.add(getTVButton());
    }

    /**
     * Busca na TV o item correspondente à chave informada e o seleciona.
     * 
     * @param key 
     *        Chave a ser consultada na TV
     *        
     * @return true se um único item corresponde à chave informada
     */
    private boolean setDescriptionByKey(String key) {
        // Matching is case-insensitive on trimmed text. An item whose key equals the input wins
        // alone and ends the scan, discarding any earlier candidates. Otherwise an item is a
        // candidate when every space-separated word of the input occurs in its key or, failing
        // that, in its description. The lookup succeeds only with exactly one candidate. Example:
        // "sao paulo" against descriptions "SAO PAULO" and "SAO PAULO CAPITAL" gives two
        // candidates and returns false; "capital" gives one and selects it.
        boolean validKey = false;

        if (getDialog() != null && !Beans.isDesignTime()) {

            //Recuperando a referência ao serviço
            IServiceProvider srvProvider = getDialog().getServiceProvider();                    
                      
            //Chamando o método buscar da TV, 
            //caso o usuário informe a descrição do item
            // e tambem quando utilizador utiliza o moduleID para  realizar a pesquisa na TabView
            tvDialog = new TVDialog();        
            String filterModuleId = getModuleId();
            
            List lista = null;
            // A non-empty module id narrows the rows through the TV manager; otherwise all items
            // of the table are loaded. With neither a module id nor a table, nothing is matched
            // and the result is false.
            if (!filterModuleId.equals(null) && !filterModuleId.equals("")) {
                lista = srvProvider.getTVManager().getRowsColumns(getValueTable(), new String[] {filterModuleId});
            } else {
                if (getValueTable() != null && !"".equals(getValueTable())) {
                    lista = tvDialog.getItens(getValueTable(),srvProvider);
                }
            }
            
            if (lista != null) {
                //Recuperando o item da TV
                TVItem item;
                String compareValue;
                boolean ret;
                
                List<TVItem> listTV = new ArrayList<TVItem>(lista.size() + 1);
                for (int x = 0; x < lista.size(); x++) {
                    item = (TVItem) lista.get(x);

                    // comparacoes desconsiderando caixa alta/baixa
                    compareValue = item.getKey().trim().toUpperCase();
                    key = key.toUpperCase().trim();
                    
                    // Comparando a chave
                    if (compareValue != null && compareValue.equals(key)) {
                        listTV.clear();
                        listTV.add(item);
                        break;
                    } else {
                        ret = compareTVItens(key, compareValue, listTV, item);

                        if (!ret) {
                            compareValue = item.getDescription().trim().toUpperCase();
                            compareTVItens(key, compareValue, listTV, item);
                        }
                    }
                }

                // Selecting writes the item key to the data node and moves initialValue to the
                // displayed text, so later property or focus events see no change for this value.
                if (listTV.size() == 1) {
                    final TVItem itemByTextValue = listTV.get(0);
                    setTVItem(itemByTextValue);
                    setTextTV(itemByTextValue);
                    setDataToDataService(getDataServiceNode());                
                    initialValue = getField().getValue().toString();
                    validKey = true;
                }
                
        
                lista.clear();
                lista=null;
                listTV=null;
                tvDialog=null;
                filterModuleId=null;
                
                return validKey;
            }
        }
        
        return validKey;
    }

    /**
     * responsavel por identificar compatibilidades com a busca
     * 
     * @param key chave a ser consultada na TV
     * @param compareValue valor correspondente a busca quanto a chave
     * @param listTV lista contendo os itens que correspondem a consulta
     * @param item itens que existem na TV
     * @return true se o item foi incluído na lista
     */
    private boolean compareTVItens(String key, String compareValue, List<TVItem> listTV, TVItem item) {
        if (compareValue != null) {                                                                        
            //Verificando se o texto informado coincide com uma descrição parcial/completa
            String [] words = key.split(" ");
            // An empty input splits into one empty word, and every string contains it. So empty
            // text makes every item a candidate and selects only in a one-row table. Doubled
            // spaces likewise add empty words that match anything.
            boolean insert =true;
            
            for (int i = 0; i < words.length; i++) {
                 if (!compareValue.contains(words[i])) {
                     insert = false;
                     break;
                 }
            }
            
            if (insert) {
                listTV.add(item);
            } else {
                return false;
            }
            
            return true;
        }
    
        return false;
    }
    
    /**
     * Método vetado
     */
    public void setShowError(boolean compulsory) {};
    
    /**
     * Apresenta erro
     * 
     * @return True or False
     */
    public boolean showError() {
        // This returns the field's compulsory flag.
        return getField().isCompulsory();
    }
    
    public void validateFieldGroup() throws BradescoBeanVerifyException {

        // User events stay stopped during the lookup and are restarted in finally, also when the
        // exception is thrown.
        GlobalHotKeyManager.stopAllUserEvents(true);
        
        try {

            /** validacao baseada inicialmente para o retorno ou nao da TV */
            if (isBuscaComSucesso()) {
            	return; // caso a busca no campo retorne um valor com sucesso (valido), nao necessita da realizao da validacao 	
            }
            
            // Empty text passes, and so does any text when no table is set. Otherwise the text
            // must resolve to exactly one item.
            boolean validate = true;
            if ((getTextValue() != null) && (!"".equals(getTextValue()))) {
                if ((getValueTable() != null) && (!"".equals(getValueTable()))) {
                    validate = setDescriptionByKey(getField().getText());
                    setBuscaComSucesso(validate);
                }

                valid = validate;
                if (!validate) {
                    throw new BradescoBeanVerifyException("INVD_TVFLD", "Valor inválido ou não encontrado.");
                }
            }
        } finally {
            GlobalHotKeyManager.stopAllUserEvents(false);
        }
    }    
    
    public void setDialog(IBeansBradescoDialog dlg) {
        super.setDialog(dlg);
        getField().setDialog(dlg);
    }

    public boolean hasExtraValidation() {
        return getField().hasExtraValidation();
    }

    public void setHighligthed(boolean value) {
        getField().setHighligthed(value);
    }
    
    public void setValidable(int validable) {
        super.setValidable(validable);
        // Only 0 and 1 are accepted. super has already taken the value when an invalid one throws.
        // Value 1 wraps the verifiers of both the field and the button in a group verifier.
        switch (validable) {
            case 0: {
                getTVButton().setValidable(false);
                break;
            }
            case 1: {
                getTVButton().setValidable(true);
                
                /** Valida tambem o botao que executa o modal da tabview */
                setBeanGroupVerifier(getField());
                setBeanGroupVerifier(getTVButton());
                
                break;
            }
            default: {
                throw new IllegalArgumentException("Valor passado é inválido");
            }
        }        
    }
    
    /**
     * Seta o Verifier's relacionados ao BeanGroup
     */
    private void setBeanGroupVerifier(final JComponent campo)
    {
        final InputVerifier originalVerifier = campo.getInputVerifier();

        // Null verifiers are left alone and a group verifier is not wrapped again, so repeated
        // calls do not nest.
        if ((originalVerifier != null)
            && !(originalVerifier instanceof BradescoBeanGroupVerifier))
        {
            final InputVerifier newVerifier =
                VerifierFactory.getVerifier(
                    "BradescoBeanGroupVerifier", originalVerifier);

            campo.setInputVerifier(newVerifier);
        }        
    }
    
    /**
     * Seta caso a busca do valor no campo retorne sucesso, nao necessitando realizar 
     * novas validacoes
     * 
     * @param buscaComSucesso indica se a busca foi realizada com sucesso.
     */
    private void setBuscaComSucesso(boolean buscaComSucesso) {
        this.buscaComSucesso = buscaComSucesso;
    }

    /**
     * Indica se a busca do valor no campo retornou sucesso, nao necessitando realizar 
     * novas validacoes
     * 
     * @return true se a busca foi realizada com sucesso.
     */
    private boolean isBuscaComSucesso() {
        return buscaComSucesso;
    }
    
    // Tratamento para quando utilizador utlizar do recurso da pressão 
    // do mouse sobre o campo TVTextField, após ser realizado apenas o foco sobre o campo
    private class FocusClickGlassPaneHandler implements FocusListener {

        private IMousePressed button;

        public FocusClickGlassPaneHandler(TVButton buttonTV) {
            this.button = buttonTV;
        }
        
        public void focusGained(FocusEvent e) {
            /** Verifica a necessidade de abertura da TV a partir do clique do mouse. */
            if (button.isMousePressed() && !isDialogOpened) {
                isDialogOpened = true;
                this.button.setMousePressed(false);
                openTVDialog();
            } else if (isDialogOpened) {
                isDialogOpened = false;                                
            }              
        }

        public void focusLost(FocusEvent e) {}
    }
	    
    /**
     * Tratamento para evento de onFocusLost: ao terminar a digitação em
     * um campo do componente, dispara a busca do objeto correspondente na TV.
     */ 
    private class FocusSearchHandler implements FocusListener {

        /**
         * @see java.awt.event.FocusListener#focusGained(java.awt.event.FocusEvent)
         */
        public void focusGained(FocusEvent e) {
        }

        /**
         * @see java.awt.event.FocusListener#focusLost(java.awt.event.FocusEvent)
         */
        public void focusLost(FocusEvent e) {
            
            // Temporary focus losses, such as switching windows, are ignored. The early return
            // comes before user events are stopped, so it needs no restore.
            if (!e.isTemporary()) {

                /** validacao baseada inicialmente para o retorno ou nao da TV */
                if (isBuscaComSucesso()) {
                	return; // caso a busca no campo retorne um valor com sucesso (valido), nao necessita da realizao da validacao 	
                }
               
                GlobalHotKeyManager.stopAllUserEvents(true);
                
                boolean validate = true;

                try {
                    // The search runs only when the text differs from the baseline and is
                    // non-empty. A match moves initialValue inside setDescriptionByKey.
                    if (!initialValue.equals(getTextValue())
                        && (!getField().getText().equals("") && getField().getText() != null)) {
                        final String key = getField().getText();
                        validate = setDescriptionByKey(key);
                    }
                } finally {
                    GlobalHotKeyManager.stopAllUserEvents(false);
                }
            }
		}
    }

    class TVButton extends JButton implements IValidableBean, IMousePressed, IBeanDialog {

        /**
         * Implementação do id. Serialização
         */
        private static final long serialVersionUID = 1L;
        
        private IBeanDialog realParent;
        private Boolean validable;
        private boolean mousePressed;
        private IBeansBradescoDialog dialog;
        private boolean ignoreNextExecution = false;

        public TVButton(IBeanDialog realParent) {
            this();
            this.realParent = realParent;
        }
        
        private TVButton() {}

        public int getFocusForced() {
            return 0;
        }

        public boolean getHighligthed() {
            return false;
        }

        public boolean isValidable() {
            // validable stays null until setValidable runs, and this throws before then.
            // initialise calls setValidable(1).
            return validable.booleanValue(); 
        }

        public void setFocusForced(int forcedType) {
        }

        public void setValidable(boolean validable) {
            this.validable = Boolean.valueOf(validable);
        }

        public void validateField() throws BradescoBeanVerifyException {
        }

        public String getExtraValidationEvent() {
            // This reads the enclosing field's value, so the button and the text field share one
            // extra validation event.
            return extraValidationEvent;
        }

        public boolean hasExtraValidation() {
            if ((extraValidationEvent != null) && (!"".equals(extraValidationEvent))) {
                return true;
            }

            return false;
        }

        public void setExtraValidationEvent(final String newExtraValidationEvent) {
            extraValidationEvent = newExtraValidationEvent;
            // It is forwarded to the text field as well, keeping both in step.
            getField().setExtraValidationEvent(newExtraValidationEvent);
        }    
        
        public void setHighligthed(boolean value) {}

        /**
         * @see br.com.elnoza.core.ui.beans.interfaces.IMousePressed#isMousePressed()
         */
        public boolean isMousePressed() {
            return mousePressed;
        }

        /**
         * @see br.com.elnoza.core.ui.beans.interfaces.IMousePressed#setMousePressed(boolean)
         */
        public void setMousePressed(boolean mousePressed) {
            this.mousePressed = mousePressed;
        }
        
        /**
         * @see br.com.elnoza.core.ui.beans.interfaces.IBeanDialog#setArchitecturalParent(br.com.elnoza.core.ui.beans.interfaces.IBeanDialog)
         */
        public void setArchitecturalParent(IBeanDialog beanDialog) {
            this.realParent = beanDialog;
        }

        /**
         * @see br.com.elnoza.core.ui.beans.interfaces.IBeanDialog#getArchitecturalParent()
         */
        public IBeanDialog getArchitecturalParent() {
            return realParent;
        }
        
        /**
         * {@inheritDoc}
         */
        public void setDialog(IBeansBradescoDialog dlg) {
            dialog = dlg;
        }        
        
        public IBeansBradescoDialog getDialog() {
            return dialog;
        }
       
        /**
         * {@inheritDoc}
         */
        public void refreshDialog() {
            this.setDialog(getDialog());
        }        

        /**
         * Responsavel por obter o CustomPanel relacionado ao componente
         * @return CustomPanel ao componente
         */
        public AbstractBradescoCustomPanel getParentCustomPanel() {
            Container parent = this.getParent();

            if (parent != null) {
                parent = getSuperParent(parent);

                if ((parent instanceof IBeanDialog) 
                    && !(parent instanceof AbstractBradescoCustomPanel) && !(parent instanceof JPanel)) {
                    parent = getContainerParent(parent);
                    if (parent instanceof AbstractBradescoCustomPanel) {
                        return (AbstractBradescoCustomPanel) parent;
                    }
                } else {
                    if (parent instanceof AbstractBradescoCustomPanel) {
                        return (AbstractBradescoCustomPanel) parent;
                    } else if (parent instanceof JPanel && parent.getParent() instanceof IBeanDialog) {      
                        return (AbstractBradescoCustomPanel) getContainerParent(parent.getParent());
                    }
                }
            }

            return null;
        }

        /**
         * Retorna o root do painel de mais alto nível
         * 
         * @param containerParent
         *            painel pai do objeto
         * @return Panel
         */
        private Container getSuperParent(final Container containerParent) {
            // The search climbs until it reaches a custom panel or a dialog, or the top when
            // neither exists.
            Container parent = containerParent;

            if (!(parent instanceof AbstractBradescoCustomPanel)
                && !(parent instanceof BradescoDialog)) {
                // sobe na hierarquia enquanto houver pai
                if (parent.getParent() != null) {
                    parent = getSuperParent(parent.getParent());
                }
            }

            return parent;
        }

        /**
         * Retorna verdadeiro se o parent é CustomPanel
         * 
         * @return true or false
         */
        public boolean isParentCustomPanel() {
            return getParentCustomPanel() instanceof AbstractBradescoCustomPanel;
        }

        /**
         * Retorna o Container pai do componente de mais alto nível
         * 
         * @param parent
         *           referência ao objeto pai do componente
         * @return Container
         */
        private Container getContainerParent(final Container parent) {
            // The search climbs while the container is an IBeanDialog other than a custom panel
            // and still has a parent.
            final Container containerParent = parent.getParent();
            Container currentParent = parent;

            if ((containerParent != null) && (parent instanceof IBeanDialog)
                && !(parent instanceof AbstractBradescoCustomPanel)) {
                currentParent = getContainerParent(containerParent);
            }

            return currentParent;
        }
        /**
         * @see br.com.elnoza.core.ui.beans.interfaces.IBeanDialog#ignoreNextExecution()
         */
        public boolean ignoreNextExecution() {
            return ignoreNextExecution;
        }


        /**
         * @see br.com.elnoza.core.ui.beans.interfaces.IBeanDialog#setIgnoreNextExecution(boolean)
         */
        public void setIgnoreNextExecution(boolean ignore) {
            ignoreNextExecution = ignore;
        }
        
    }

    /**
     * @see br.com.elnoza.core.ui.beans.basic.BradescoTextField#setCriptografado(int)
     */
    public void setCriptografado(int newCriptografado) {
        // Any value other than 1 shows and enables the button.
        if (newCriptografado == 1) {
            getTVButton().setEnabled(false);
            getTVButton().setVisible(false);
        } else {
            getTVButton().setEnabled(true);
            getTVButton().setVisible(true);
        }
        
        super.setCriptografado(newCriptografado);
    }

    /**
     * @see br.com.elnoza.core.ui.beans.basic.BradescoTextField#setOutputField(int)
     */
    public void setOutputField(int newOutputField) {
        // Any value other than 1 shows and enables the button.
        if (newOutputField == 1) {
            getTVButton().setEnabled(false);
            getTVButton().setVisible(false);
        } else {
            getTVButton().setEnabled(true);
            getTVButton().setVisible(true);
        }
        
        super.setOutputField(newOutputField);
    }
}
