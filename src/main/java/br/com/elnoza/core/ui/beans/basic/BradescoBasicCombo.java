/*
 * Extends the Swing combo box into a form bean that fills its item list from a data-service node
 * and keeps its selection in sync with simple objects held in that node. Data comes in through
 * setDataFromDataService for a full load, and through propertyChange when the bound lists or
 * selection objects fire "DObjectStruct" or "DObjectValue" events. The selection goes back out
 * through setDataToDataService and through the matching write-back step inside propertyChange. The
 * display texts in data and the optional codes in value are kept index-aligned, and the optional
 * sort reorders both with a single permutation. Each write-back detaches this listener first and
 * reattaches it afterwards, so the combo does not receive its own updates as events.
 */
package br.com.elnoza.core.ui.beans.basic;

import br.com.elnoza.core.aq.dataservice.IDataServiceNode;
import br.com.elnoza.core.aq.dataservice.IListObject;
import br.com.elnoza.core.aq.dataservice.ISimpleObject;
import br.com.elnoza.core.aq.service.ILogManager;
import br.com.elnoza.core.serviceImpl.ServiceProvider;
import br.com.elnoza.core.tv.TVItem;
import br.com.elnoza.core.ui.autocomplete.AutoCompleteDecorator;
import br.com.elnoza.core.ui.beans.basedialog.AbstractBradescoCustomPanel;
import br.com.elnoza.core.ui.beans.basedialog.BradescoDialog;
import br.com.elnoza.core.ui.beans.helper.BeansHelper;
import br.com.elnoza.core.ui.beans.helper.BradescoGenericDialogs;
import br.com.elnoza.core.ui.beans.interfaces.IBeanDialog;
import br.com.elnoza.core.ui.beans.interfaces.IBeanEventFocus;
import br.com.elnoza.core.ui.beans.interfaces.IBeansBradescoDialog;
import br.com.elnoza.core.ui.beans.interfaces.IDataService;
import br.com.elnoza.core.ui.beans.interfaces.IDisposableBean;
import br.com.elnoza.core.ui.beans.interfaces.IMandatoryBean;
import br.com.elnoza.core.ui.beans.interfaces.ITextInformerBean;
import br.com.elnoza.core.ui.beans.interfaces.IValidableBean;
import br.com.elnoza.core.ui.beans.verifiers.BradescoBeanVerifyException;
import br.com.elnoza.core.ui.beans.verifiers.MouseVerifierManager;

import java.awt.Container;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.Rectangle;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import javax.accessibility.Accessible;
import javax.swing.ComboBoxModel;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.event.PopupMenuEvent;
import javax.swing.event.PopupMenuListener;
import javax.swing.plaf.basic.BasicComboPopup;

public class BradescoBasicCombo extends JComboBox implements IDisposableBean, PopupMenuListener, PropertyChangeListener,
        ITextInformerBean, IDataService, IBeanEventFocus, IValidableBean,
        IMandatoryBean, IBeanDialog {

    /**
     * Orders strings alphabetically without regard to case, so "apple" and "Apple" compare equal
     * and "b" sorts after "A". A null argument throws NullPointerException from
     * compareToIgnoreCase.
     */
    public class StringComparator implements Comparator<String> {

        @Override
        public int compare(String string1, String string2) {

            return string1.compareToIgnoreCase(string2);
        }
    }

    /**
     * Holds the flag value that was in force before the last setCriptografado call. It is written
     * only there.
     */
    protected boolean oldCriptografado;

    private static final long serialVersionUID = 1L;
    private boolean validable = false;
    /**
     * Cached list bound by dataId. getListData fills it on the first successful lookup and then
     * reuses it, so changing dataId later does not switch to another list.
     */
    private IListObject listData;
    private boolean observable = false;
    private boolean syncron = true;
    private boolean criptografado = Boolean.FALSE;
    /**
     * Cached list bound by valueId, resolved and cached under the same rules as listData.
     */
    private IListObject listValue;
    /**
     * Cached simple objects for the selected-index id, the selected-item id and the selected-value
     * id. Each one is created once by its getter and then reused.
     */
    private ISimpleObject simpleDataSelectedIndexId;
    private ISimpleObject simpleDataSelectedObjectId;
    private ISimpleObject simpleValueSelectedObjectId;
    private String dataId;
    private String valueId;
    private String selectedIndexId;
    private String selectedObjectId;
    private String selectedValue;
    /**
     * Display texts shown in the combo. They are rebuilt from listData and turned into model items
     * by setData.
     */
    private Vector<String> data;
    /**
     * Codes parallel to data: entry i belongs to the text at data index i. getValue reads it
     * through the selected index.
     */
    private Vector<String> value;
    /**
     * Number of characters the stretched width is sized for. A value of -1 turns stretching off in
     * isStretched.
     */
    private int maxListChars;
    private IBeansBradescoDialog dialog;
    /**
     * Pixel width added for the drop-down arrow when the stretched width is computed.
     */
    private static final int ARROW_BUTTON_WIDTH = 21;

    private boolean outputField = false;

    /**
     * Max num char in Item collumn
     */
    private int maxItemLen;

    /**
     * Large setted automaticaly
     */
    private boolean bStretched = true;

    /**
     * InfoText Event
     */
    private String infoTextId;

    /**
     * Gain Foucs Event
     */
    private String gainFocusEvent;

    /**
     * Lost Foucs Event
     */
    private String loseFocusEvent;

    /**
     * Change Selection Event
     */
    private String changeSelectionEvent;

    /**
     * Field is compulsory?
     */
    private boolean compulsory = false;

    /**
     * Highligthed Field?
     */
    private boolean highligthed = false;

    /**
     * DataService node
     */
    private IDataServiceNode dsn;

    /**
     * Index of the bean that should receive forced focus. It stays -1 until setFocusForced is
     * called.
     */
    private int focusForced = -1;

    /**
     * Extra validation Event
     */
    private String extraValidationEvent;

    /**
     * Altura de cada linha do popup
     */
    public static final int LINE_LENGHT = 17;
    /**
     * Mostra somente os 16 primeiros itens
     */
    public static final int SHOW_MAX_LINE = 16;

    /**
     * When true, setData puts a placeholder item built from descriptionFirstLine and codeFirstLine
     * at model index 0. isEmpty then treats selecting that placeholder as no choice.
     */
    private boolean visualizerFirstLine = false;
    private String codeFirstLine;
    private String descriptionFirstLine = "";

    private Vector<String> oldValue;

    /**
     * Selected index recorded before an incoming selected-item change. It is updated in the
     * finally block of propertyChange.
     */
    private int oldIndex = 0;
    /**
     * Any non-empty value here makes setDataToDataService return without writing anything back to
     * the node.
     */
    private String valueCrip = "";

    /**
     * When this is 1, setDataFromDataService sorts the texts without regard to case and reorders
     * the codes and the node's list to match.
     */
    private int ordenar;

    /**
     * Architectural parent set by the constructors or by setArchitecturalParent. It is separate
     * from the Swing parent chain walked by getParentCustomPanel.
     */
    private IBeanDialog realParent;

    private boolean belongTabela = false;

    /**
     * Delegates to the model constructor, so initialize runs before realParent is stored.
     */
    public BradescoBasicCombo(final ComboBoxModel aModel,
            IBeanDialog realParent) {
        this(aModel);
        this.realParent = realParent;

    }

    public BradescoBasicCombo(final Object[] items, IBeanDialog realParent) {
        super(items);
        this.realParent = realParent;
    }

    public BradescoBasicCombo(final Vector items, IBeanDialog realParent) {
        super(items);
        this.realParent = realParent;
    }

    /**
     * Each constructor without a parent argument runs initialize after the superclass has built
     * the model and the UI delegate. initialize needs that delegate to find the popup.
     */
    public BradescoBasicCombo(final ComboBoxModel aModel) {
        super(aModel);
        initialize();
    }

    public BradescoBasicCombo(final Object[] items) {
        super(items);
        initialize();
    }

    public BradescoBasicCombo(final Vector items) {
        super(items);
        initialize();
    }

    public BradescoBasicCombo() {
        initialize();
    }

    /**
     * Runs the no-argument constructor first, so setup is finished before realParent is stored.
     */
    public BradescoBasicCombo(IBeanDialog realParent) {
        this();
        this.realParent = realParent;
    }

    protected void initialize() {

        AutoCompleteDecorator.decorate(this);

        this.setMaximumRowCount(SHOW_MAX_LINE);
        // The model is rebuilt from data here. Items passed to a constructor are therefore
        // replaced by the contents of data, which is empty for a new instance.
        setModel(new DefaultComboBoxModel(getData()));
        // The popup is not exposed directly, so the UI delegate's accessible children are scanned
        // for the first BasicComboPopup. With a look and feel that supplies none, no popup
        // listeners are added.
        final int total = this.getUI().getAccessibleChildrenCount(this);
        BasicComboPopup comboPopup = null;
        for (int counter = 0; counter < total; counter++) {
            final Accessible a = this.getUI().getAccessibleChild(this, counter);
            if (a != null && a instanceof BasicComboPopup) {
                comboPopup = (BasicComboPopup) a;
                break;
            }
        }

        if (comboPopup != null) {
            // This combo listens to the popup so popupMenuWillBecomeVisible can resize the list
            // before it is shown.
            comboPopup.addPopupMenuListener(this);

            // While the list is open, focus traversal keys are turned off, so Tab reaches the
            // combo instead of moving focus. They are turned back on both when the popup closes
            // and when it is cancelled.
            comboPopup.addPopupMenuListener(new PopupMenuListener() {

                @Override
                public void popupMenuWillBecomeVisible(PopupMenuEvent e) {
                    setFocusTraversalKeysEnabled(false);
                }

                @Override
                public void popupMenuWillBecomeInvisible(PopupMenuEvent e) {
                    setFocusTraversalKeysEnabled(true);
                }

                @Override
                public void popupMenuCanceled(PopupMenuEvent e) {
                    setFocusTraversalKeysEnabled(true);
                }
            });
        }

        this.setMaximumRowCount(SHOW_MAX_LINE);
    }

    @Override
    public boolean requestFocusInWindow() {

        // The component is registered with MouseVerifierManager as the next component before focus
        // is requested. requestFocus below does the same.
        MouseVerifierManager.setComponentAsNextComponent(this);
        return super.requestFocusInWindow();
    }

    @Override
    public void requestFocus() {

        MouseVerifierManager.setComponentAsNextComponent(this);
        super.requestFocus();
    }

    /**
     * @return the maxItemLen
     */
    public int getMaxItemLen() {
        return maxItemLen;
    }

    /**
     * @param newMaxItemLen the maxItemLen to set
     */
    public void setMaxItemLen(int newMaxItemLen) {
        maxItemLen = newMaxItemLen;
    }

    public String getSelectedIndexId() {
        return selectedIndexId;
    }

    public void setSelectedIndexId(String newSelectedIndexId) {
        this.selectedIndexId = newSelectedIndexId;
    }

    public String getSelectedObjectId() {
        return selectedObjectId;
    }

    public void setSelectedObjectId(String newSelectedObjectId) {
        this.selectedObjectId = newSelectedObjectId;
    }

    /**
     * Created on first use, so this getter and getValueVct never return null.
     */
    public Vector<String> getData() {

        if (data == null) {
            data = new Vector<String>();
        }

        return data;
    }

    /**
     * Created on first use like getData, so the codes vector exists even when no value list is
     * bound.
     */
    public Vector<String> getValueVct() {

        if (value == null) {
            value = new Vector<String>();
        }
        return value;
    }

    /**
     * @return the value at the selected index, or null
     */
    public String getValue() {

        // The selected index is used directly as an index into value. value must therefore have an
        // entry at that index, or Vector.get throws.
        if (value != null) {
            if (getSelectedIndex() >= 0) {
                return value.get(getSelectedIndex());
            }
        }
        return null;
    }

    /**
     * @param newData the data to set
     */
    public void setData(Vector<String> newData) {
        // The new vector replaces data by reference, and each string is wrapped in a TVItem. The
        // model therefore holds TVItem objects, not the strings themselves.
        data = newData;

        // With the placeholder on, model index i+1 shows data index i. For data ["A","B"] the
        // model is [placeholder, A, B] and getItemCount returns 3.
        if (visualizerFirstLine) {

            Vector<Object> itemCombo = new Vector<Object>();

            itemCombo.add(new TVItem(this.getDescriptionFirstLine(),
                    this.getCodeFirstLine(), new HashMap()));

            for (int x = 0; x < data.size(); x++) {
                itemCombo.add(new TVItem(data.get(x)));
            }
            // Returning here keeps the plain build below from replacing the model that contains
            // the placeholder.
            setModel(new DefaultComboBoxModel(itemCombo));
            return;
        }

        Vector<Object> itemCombo = new Vector<Object>();
        for (int x = 0; x < data.size(); x++) {
            itemCombo.add(new TVItem(data.get(x)));
        }
        setModel(new DefaultComboBoxModel(itemCombo));

    }

    /**
     * Stores the vector by reference and leaves the model unchanged, because codes are never
     * displayed.
     */
    public void setValue(Vector<String> newValue) {

        value = newValue;
    }

    /**
     * Routes through the four-int form, so both setter forms apply the stretch rule.
     */
    @Override
    public void setBounds(Rectangle r) {
        setBounds(r.x, r.y, r.width, r.height);
    }

    @Override
    public void setBounds(int x, int y, int w, int h) {
        // When stretched, w and h are ignored and the size comes from maxListChars 'M' characters.
        // For example, a text size of 80x16 with combo insets of 2 on each side and editor insets
        // of 1 on each side gives width 80+4+2+21=107 and height 16+4+2=22.
        if (isStretched() == true) {
            Dimension d = null;

            // The editor is measured when it is a JComponent; otherwise the combo itself is
            // measured.
            if (getEditor() != null && getEditor() instanceof JComponent) {
                d = BeansHelper.getSizeString((JComponent) getEditor(),
                        getMaxListChars(), 'M');
            } else {
                d = BeansHelper.getSizeString(this, getMaxListChars(), 'M');
            }

            int width = d.width + getInsets().left + getInsets().right;
            int height = d.height + getInsets().top + getInsets().bottom;

            if (getEditor() != null && getEditor() instanceof JComponent) {
                final Insets insets = ((JComponent) getEditor()).getInsets();
                if (insets != null) {
                    width += insets.left + insets.right;
                    height += insets.top + insets.bottom;
                }
            }

            width += ARROW_BUTTON_WIDTH;

            super.setBounds(x, y, width, height);
            // The computed size is stored as the preferred size, so layout managers that honour
            // preferred size keep the stretched dimensions.
            setPreferredSize(getBounds().getSize());
        } else {
            super.setBounds(x, y, w, h);
        }
    }

    public int getMaxListChars() {
        return maxListChars;
    }

    /**
     * @param newMaxListChars the maxListChars to set
     */
    public void setMaxListChars(int newMaxListChars) {
        // Re-applies the current bounds so the stretched width follows the new character count
        // immediately.
        maxListChars = newMaxListChars;
        setBounds(getBounds());
    }

    public void setStretched(boolean newValue) {
        // The event carries the old and new flag before the field changes. Bounds are then
        // recomputed under the new rule.
        if (this.bStretched != newValue) {
            firePropertyChange("stretched", this.bStretched, newValue);
            this.bStretched = newValue;
            setBounds(getBounds());
        }
    }

    public boolean isStretched() {
        // Both conditions are needed. A maxListChars of -1 turns stretching off even with the flag
        // set. The default of 0 keeps it on, with a width sized for zero characters plus insets
        // and the arrow.
        if ((this.bStretched == true) && (getMaxListChars() != -1)) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    public String getInfoTextId() {
        return infoTextId;
    }

    @Override
    public void setInfoTextId(String newInfoTextId) {
        infoTextId = newInfoTextId;
        // The id is passed on to the editor when the editor also informs text, so both report the
        // same id.
        if (getEditor() instanceof ITextInformerBean) {
            ((ITextInformerBean) getEditor()).setInfoTextId(newInfoTextId);
        }
    }

    public IListObject getListData() {
        // The node is queried only when no list is cached, dataId has non-blank text and a node is
        // set. Otherwise the cached value is returned, even if it is null.
        if (listData == null && this.getDataId() != null
                && this.getDataId().trim().length() > 0
                && getDataServiceNode() != null) {
            IListObject lista = getDataServiceNode().getListObject(
                    this.getDataId());
            // A missing list is created in the node under dataId. If creation throws, the error is
            // logged, lista stays null, and the next call tries again.
            if (lista == null) {
                try {
                    lista = (IListObject) getDataServiceNode()
                            .addDataObjectWithName("list",
                                    this.getDataId());
                } catch (Exception ex) {
                    BradescoGenericDialogs.logError(ex);

                }
            }
            listData = lista;
        }
        return listData;
    }

    /**
     * Uses the same lookup-or-create and caching rules as getListData, keyed by valueId.
     */
    public IListObject getListValue() {
        if (listValue == null && this.getValueId() != null
                && this.getValueId().trim().length() > 0
                && getDataServiceNode() != null) {

            IListObject lista = getDataServiceNode().getListObject(
                    this.getValueId());
            if (lista == null) {
                try {
                    lista = (IListObject) getDataServiceNode()
                            .addDataObjectWithName("list",
                                    this.getValueId());
                } catch (Exception ex) {
                    BradescoGenericDialogs.logError(ex);
                }
            }
            listValue = lista;
        }
        return listValue;
    }

    /**
     * Built once by BeansHelper.initSimpleObject from the selected-index id and then cached. A
     * null result is not cached, so the helper is called again on the next call; the two getters
     * below behave the same way.
     */
    public ISimpleObject getSimpleDataSelectedIndexId() {
        if (simpleDataSelectedIndexId == null) {
            simpleDataSelectedIndexId = BeansHelper
                    .initSimpleObject(getSelectedIndexId(), this);
        }

        return simpleDataSelectedIndexId;
    }

    public ISimpleObject getSimpleDataSelectedObjectId() {
        if (simpleDataSelectedObjectId == null) {
            simpleDataSelectedObjectId = BeansHelper
                    .initSimpleObject(getSelectedObjectId(), this);
        }

        return simpleDataSelectedObjectId;
    }

    public ISimpleObject getSimpleValueSelectedObjectId() {
        if (simpleValueSelectedObjectId == null) {
            simpleValueSelectedObjectId = BeansHelper
                    .initSimpleObject(getSelectedValue(), this);
        }

        return simpleValueSelectedObjectId;
    }

    /**
     * Listeners on the node's objects are removed first, then this combo's own popup listener.
     */
    @Override
    public void dispose() {
        deRegisterToDataService();
        removeComboPopupListener();
    }

    /**
     * gain focus event
     * 
     * @return Returns the gainFocusEvent.
     */
    @Override
    public String getGainFocusEvent() {
        return gainFocusEvent;
    }

    /**
     * gain focus event
     * 
     * @param newGainFocusEvent The gainFocusEvent to set.
     */
    @Override
    public void setGainFocusEvent(String newGainFocusEvent) {
        // The editor receives the same event name first when it handles focus events.
        if (getEditor() instanceof IBeanEventFocus) {
            ((IBeanEventFocus) getEditor())
                    .setGainFocusEvent(newGainFocusEvent);
        }
        gainFocusEvent = newGainFocusEvent;
    }

    /**
     * Gets loseFocusEvent.
     * 
     * @return loseFocusEvent
     */
    @Override
    public String getLoseFocusEvent() {
        return loseFocusEvent;
    }

    /**
     * Sets loseFocusEvent.
     * 
     * @param newLoseFocusEvent Atribut loseFocusEvent
     */
    @Override
    public void setLoseFocusEvent(String newLoseFocusEvent) {
        if (getEditor() instanceof IBeanEventFocus) {
            ((IBeanEventFocus) getEditor()).setLoseFocusEvent(newLoseFocusEvent);
        }
        loseFocusEvent = newLoseFocusEvent;
    }

    /**
     * Reacts to events from the bound node objects. "DObjectValue" from one of the three simple
     * objects moves the selection, and "DObjectStruct" from listData or listValue reloads the
     * texts or codes. Events from any other source or with any other name change nothing except
     * what the finally block does.
     */
    @Override
    public void propertyChange(PropertyChangeEvent evt) {

        // The flag is captured before any work, so the finally block uses the state the event
        // arrived under.
        final boolean oldCrip = isCriptografado();

        // -2 marks that no selected-item change ran. The finally block copies this value to
        // oldIndex only when it is 0 or more.
        int lastNewIndex = -2;

        try {
            if (evt.getPropertyName().equals("DObjectValue")) {

                final String value = String.valueOf(evt.getNewValue());
                // The new value is parsed as an index. A non-numeric value (NumberFormatException)
                // or an index outside the model (IllegalArgumentException from JComboBox) both
                // fall back to index 0 when data has entries.
                if (evt.getSource().equals(getSimpleDataSelectedIndexId())) {
                    try {
                        setSelectedIndex(Integer.parseInt(value));
                    } catch (final IllegalArgumentException e1) {
                        if (getData().size() > 0) {
                            setSelectedIndex(0);
                        }
                    }
                } else {
                    if (evt.getSource().equals(getSimpleDataSelectedObjectId())) {
                        // The index before the change is kept so the finally block can store it in
                        // oldIndex. For example, moving from index 3 to another item leaves
                        // oldIndex at 3.
                        lastNewIndex = getSelectedIndex();

                        setSelectedItem(value);

                    } else {
                        if (evt.getSource().equals(
                                getSimpleValueSelectedObjectId())) {
                            // Every code is compared with the new value, and each match selects
                            // its index. The loop does not stop at a match, so with duplicate
                            // codes the last match wins. The return below still runs the finally
                            // block.
                            final Iterator it = getValueVct().iterator();
                            int i = 0;
                            while (it.hasNext()) {

                                if (value.equals(it.next().toString())) {
                                    setSelectedIndex(i);
                                }
                                ++i;
                            }

                            return;
                        }
                    }
                }
            } else {
                if (evt.getPropertyName().equals(
                        "DObjectStruct")) {
                    // A structure change on listData rebuilds the texts from the list's current
                    // objects in list order. maxItemLen is recomputed as the length of the longest
                    // text.
                    if (evt.getSource().equals(getListData())) {
                        IListObject list = (IListObject) evt.getSource();

                        if (this.getOrdenar() == 1) {
                            Collections.sort(getData(), new StringComparator());
                        }

                        getData().removeAllElements();
                        final List l = list.getAllDataObjects();
                        int len = 0;
                        for (int i = 0; i < l.size(); i++) {
                            final ISimpleObject so = (ISimpleObject) l.get(i);
                            getData().add(so.getValue());
                            len = Math.max(len, so.getValue().toString()
                                    .length());
                        }

                        // setData rebuilds the model from the refilled vector so the combo shows
                        // the new items.
                        setData(getData());
                        setMaxItemLen(len);

                        if (getData().size() > 0) {

                            // After a reload, the selection prefers a non-blank stored index, then
                            // a non-blank stored item text, then index 0. An index the model
                            // rejects also falls back to 0.
                            if (getSimpleDataSelectedIndexId() != null
                                    && getSimpleDataSelectedIndexId().getValue() != null
                                    && getSimpleDataSelectedIndexId().getValue().trim().length() > 0) {
                                final int intValue = new Integer(
                                        getSimpleDataSelectedIndexId()
                                                .getValue()).intValue();
                                try {
                                    setSelectedIndex(intValue);
                                } catch (final RuntimeException e1) {
                                    setSelectedIndex(0);
                                }
                            } else {
                                if (getSimpleDataSelectedObjectId() != null
                                        && getSimpleDataSelectedObjectId().getValue() != null
                                        && getSimpleDataSelectedObjectId().getValue().trim().length() > 0) {
                                    setSelectedItem(getSimpleDataSelectedObjectId()
                                            .getValue());
                                } else {
                                    if (getData().size() > 0) {
                                        setSelectedIndex(0);
                                    }
                                }
                            }
                            // Listening stops while the selection is written back, so this
                            // listener does not receive these writes. It is restored at the end of
                            // this block.
                            deRegisterToDataService();
                            if (getSimpleDataSelectedIndexId() != null) {
                                try {
                                    if (getSelectedIndex() >= 0) {

                                        // The stored index is the key of the list object at the
                                        // selected position, or "-1" when nothing is selected. For
                                        // example, selecting position 2 stores the key of the
                                        // third list object.
                                        final ISimpleObject sel = (ISimpleObject) getListData()
                                                .getAllDataObjects()
                                                .get(getSelectedIndex());
                                        getSimpleDataSelectedIndexId()
                                                .setValue(sel.getKey());
                                    } else {
                                        getSimpleDataSelectedIndexId()
                                                .setValue("-1");
                                    }
                                } catch (final Exception e1) {
                                    // When the key cannot be read, for example because the list
                                    // has fewer objects than the combo, two errors are logged and
                                    // the plain index is stored instead.
                                    ServiceProvider
                                            .getInstance()
                                            .getLogManager()
                                            .write(
                                                    this,
                                                    ILogManager.ERROR,
                                                    "Erro ao obter dados do DSN. Possiveis causas são: falta de informar o DNS no componente; dados no DSN diferente do componente. Favor contactar a equipe funcional.",
                                                    e1);
                                    ServiceProvider
                                            .getInstance()
                                            .getLogManager()
                                            .write(
                                                    this,
                                                    ILogManager.ERROR,
                                                    "AVISO - Para convivencia com a IFS será utilizado o metodo antigo não confiavel.");

                                    getSimpleDataSelectedIndexId().setValue(
                                            String.valueOf(getSelectedIndex()));
                                }

                            }
                            // The selected item's text and the matching code are each written only
                            // when they are not null.
                            if (getSimpleDataSelectedObjectId() != null) {
                                final Object obj = getSelectedItem();
                                if (obj != null) {
                                    getSimpleDataSelectedObjectId().setValue(
                                            obj.toString());
                                }
                            }

                            if (getSimpleValueSelectedObjectId() != null) {
                                final Object obj = getValue();
                                if (obj != null) {
                                    getSimpleValueSelectedObjectId().setValue(
                                            obj.toString());
                                }
                            }

                            // Re-registers with the same node, reattaching every listener removed
                            // above.
                            registerToDataService(getDataServiceNode());
                        }

                        return;
                    } else {
                        // A structure change on listValue refills the codes in list order, keeping
                        // them aligned with the texts by position.
                        if (evt.getSource().equals(getListValue())) {
                            final IListObject list = (IListObject) evt
                                    .getSource();
                            getValueVct().removeAllElements();
                            final List l = list.getAllDataObjects();
                            int len = 0;
                            for (int i = 0; i < l.size(); i++) {
                                final ISimpleObject so = (ISimpleObject) l
                                        .get(i);
                                getValueVct().add(so.getValue());
                                len = Math.max(len, so.getValue().toString()
                                        .length());
                            }

                            setValue(getValueVct());

                            return;
                        }
                    }
                }
            }

        } catch (final Exception e) {
            // Any failure in the branches above is logged as fatal with the property name and is
            // not rethrown, so the object that sent the event carries on.
            ServiceProvider.getInstance().getLogManager().write(getClass(),
                    ILogManager.FATAL,
                    "Erro na alteração da propriedade "
                            + evt.getPropertyName(), e);

        } finally {

            if (lastNewIndex > -1) {
                oldIndex = lastNewIndex;
            }

            // When the flag was on, the selected item's text is pushed to the parent's text bean
            // after every event, including events that changed nothing.
            if (oldCrip) {
                this.alterCriptographedValue(getSelectedItem());
            }
        }

    }

    /**
     * Writes the text of the selected item into the parent's text-value bean, turning a null or
     * empty item into five spaces. The parent must be the wrapper combo type cast below, otherwise
     * a ClassCastException is thrown.
     */
    void alterCriptographedValue(Object selectedItem) {
        Object selectedItemToCripto = selectedItem;
        final String itemValue = selectedItemToCripto != null ? String
                .valueOf(selectedItemToCripto) : "     ";

        final String textValue = itemValue != null && itemValue.length() > 0 ? itemValue
                : "     ";

        ((BradescoCombo) getParent()).getBeanTextValue().setTextValue(textValue);

    }

    /**
     * Method setValueId.
     * 
     * @param newValeuId
     */
    public void setValueId(String newValeuId) {
        valueId = newValeuId;

    }

    /***
     * Method getValueId.
     * 
     * @return
     */
    public String getValueId() {
        return valueId;
    }

    /*
     * (non-Javadoc)
     * 
     * @see br.com.elnoza.core.ui.beans.interfaces.IDataService#deRegisterToDataService()
     */
    @Override
    public void deRegisterToDataService() {

        // Each getter may look up or create its object in the node, so deregistering can add
        // missing lists to the node as a side effect. Objects that resolve to null are skipped.
        if (getListData() != null) {
            getListData().removePropertyChangeListener(this);
        }

        if (getListValue() != null) {
            getListValue().removePropertyChangeListener(this);
        }

        if (getSimpleDataSelectedIndexId() != null) {
            getSimpleDataSelectedIndexId().removePropertyChangeListener(this);
        }

        if (getSimpleDataSelectedObjectId() != null) {
            getSimpleDataSelectedObjectId().removePropertyChangeListener(this);
        }

        if (getSimpleValueSelectedObjectId() != null) {
            getSimpleValueSelectedObjectId().removePropertyChangeListener(this);
        }

    }

    /*
     * (non-Javadoc)
     * 
     * @see br.com.elnoza.core.ui.beans.interfaces.IDataService#setDataId(java.lang.String)
     */
    @Override
    public void setDataId(String newDataId) {

        dataId = newDataId;

    }

    /*
     * (non-Javadoc)
     * 
     * @see br.com.elnoza.core.ui.beans.interfaces.IDataService#getDataId()
     */
    @Override
    public String getDataId() {

        return dataId;
    }

    /*
     * (non-Javadoc)
     * 
     * @see br.com.elnoza.core.ui.beans.interfaces.IDataService#getDataType()
     */
    @Override
    public int getDataType() {

        return 1;
    }

    /*
     * (non-Javadoc)
     * 
     * @see br.com.elnoza.core.ui.beans.interfaces.IDataService#registerToDataService(
     * br.com.elnoza.core.aq.dataservice.IDataServiceNode)
     */
    @Override
    public void registerToDataService(IDataServiceNode node) {

        // The node is stored first because the lazy getters below read it to find or create the
        // bound objects.
        setDataServiceNode(node);

        if (getListData() != null) {
            getListData().addPropertyChangeListener(this);
        }

        if (getListValue() != null) {
            getListValue().addPropertyChangeListener(this);
        }

        if (getSimpleDataSelectedIndexId() != null) {
            getSimpleDataSelectedIndexId().addPropertyChangeListener(this);
        }
        if (getSimpleDataSelectedObjectId() != null) {
            getSimpleDataSelectedObjectId().addPropertyChangeListener(this);
        }
        if (getSimpleValueSelectedObjectId() != null) {
            getSimpleValueSelectedObjectId().addPropertyChangeListener(this);
        }

    }

    /*
     * (non-Javadoc)
     * 
     * @see br.com.elnoza.core.ui.beans.interfaces.IDataService#setDataFromDataService(
     * br.com.elnoza.core.aq.dataservice.IDataServiceNode)
     */
    @Override
    public void setDataFromDataService(IDataServiceNode node) {

        // Performs a full load in order: texts from listData, codes from listValue, then the
        // selection from the stored index and the stored item text. Each step can override the
        // selection made by the one before. The node is stored first so the getters can resolve
        // the lists from it.
        setDataServiceNode(node);

        // Stays null unless sorting runs. The same permutation is applied to the codes later.
        Integer[] order = null;
        if (getListData() != null) {

            getData().removeAllElements();
            final List l = getListData().getAllDataObjects();
            int len = 0;
            for (int i = 0; i < l.size(); i++) {
                final ISimpleObject so = (ISimpleObject) l.get(i);

                getData().add(so.getValue());
                len = Math.max(len, so.getValue().length());
            }

            // With ordenar set to 1, the texts are sorted, and the node's list is emptied and
            // refilled in sorted order, so list positions match the combo afterwards. For example,
            // texts ["b","A","c"] give order [1,0,2] and become ["A","b","c"].
            if (this.getOrdenar() == 1) {
                order = sortedOrder(getData());
                reorder(getData(), order);
                this.getDataServiceNode().getListObject(this.getDataId())
                        .removeAllDataObjects();

                // Each sorted text is added back as a new simple object in the node's list under
                // dataId.
                for (final String value : this.getData()) {
                    this.getDataServiceNode().getListObject(this.getDataId())
                            .addSimpleObject().setValue(value);
                }

            }

            setData(getData());
            setMaxItemLen(len);

            // Index 0 is selected only when both data and the model have items, matching the guard
            // in setSelectedIndex.
            if (getData().size() > 0 && getItemCount() > 0) {

                setSelectedIndex(0);
            }
        }

        if (getListValue() != null) {
            getValueVct().removeAllElements();
            final List l = getListValue().getAllDataObjects();
            int len = 0;
            for (int i = 0; i < l.size(); i++) {
                final ISimpleObject so = (ISimpleObject) l.get(i);

                getValueVct().add(so.getValue());
                len = Math.max(len, so.getValue().length());
            }

            // The codes are permuted with the text order only when the counts match, which keeps
            // code i with text i. For example, codes ["2","1","3"] with order [1,0,2] become
            // ["1","2","3"]. With a different count, the codes stay in list order.
            if (order != null && order.length == getValueVct().size()) {
                reorder(getValueVct(), order);
            }

            setValue(getValueVct());
            setMaxItemLen(len);

            if (getValueVct().size() > 0 && getItemCount() > 0) {

                this.setSelectedIndex(0);
            }
        }

        // A stored index overrides the default selection. new Integer throws
        // NumberFormatException, an IllegalArgumentException, for non-numeric text; like an
        // out-of-range index, this falls back to 0.
        if (getSimpleDataSelectedIndexId() != null
                && getSimpleDataSelectedIndexId().getValue() != null) {
            try {
                this.setSelectedIndex(new Integer(
                        getSimpleDataSelectedIndexId().getValue()).intValue());
            } catch (final IllegalArgumentException e) {
                if (getData() != null && getData().size() > 0) {
                    setSelectedIndex(0);
                }
            }
        }
        // A stored item text is applied next: the first text equal to it is selected and the
        // method returns. An empty stored text selects index 0, and a text with no match leaves
        // the selection unchanged.
        if (getSimpleDataSelectedObjectId() != null
                && getSimpleDataSelectedObjectId().getValue() != null) {
            if (!"".equals(getSimpleDataSelectedObjectId().getValue())) {
                final String sObj = getSimpleDataSelectedObjectId().getValue();
                final Iterator<String> iter = getData().iterator();
                Object element;
                while (iter.hasNext()) {
                    element = iter.next();
                    if (element.toString().equals(sObj)) {
                        setSelectedItem(element);
                        return;
                    }

                }
            } else {
                if (getData() != null && getData().size() > 0) {
                    setSelectedIndex(0);
                }
            }
        }

    }

    @Override
    public void setDataToDataService(IDataServiceNode node) {

        // Any non-empty valueCrip stops the write-back entirely.
        if (!this.getValueCrip().equals("")) {
            return;
        }

        // Listening is paused while the node is updated, so these writes are not received back as
        // value events. registerToDataService at the end reattaches the listener.
        deRegisterToDataService();
        getListData();
        if (getSimpleDataSelectedIndexId() != null) {
            try {
                // Performs the same write-back as after a reload in propertyChange. It stores the
                // key of the list object at the selected position, "-1" when nothing is selected,
                // or the plain index when the key lookup fails.
                if (getSelectedIndex() >= 0) {
                    final ISimpleObject sel = (ISimpleObject) getListData()
                            .getAllDataObjects().get(getSelectedIndex());
                    getSimpleDataSelectedIndexId().setValue(sel.getKey());
                } else {

                    getSimpleDataSelectedIndexId().setValue("-1");
                }
            } catch (final Exception e) {

                ServiceProvider
                        .getInstance()
                        .getLogManager()
                        .write(this, ILogManager.ERROR,
                                "Erro ao obter dados do DSN. Possiveis causas são: falta informar DSN no componente; dados no DSN diferente do componente. Favor contactar a equipe funcional.",
                                e);

                ServiceProvider
                        .getInstance()
                        .getLogManager()
                        .write(this,
                                ILogManager.ERROR,
                                "AVISO - Para convivencia com a IFS será utilizado o metodo antigo não confiavel.");

                getSimpleDataSelectedIndexId().setValue(
                        String.valueOf(getSelectedIndex()));
            }

        }
        // The item text and the code are written only when present; otherwise the stored values
        // are left unchanged.
        if (getSimpleDataSelectedObjectId() != null) {
            final Object obj = getSelectedItem();
            if (obj != null) {
                getSimpleDataSelectedObjectId().setValue(obj.toString());
            }
        }

        getListValue();
        if (getSimpleValueSelectedObjectId() != null) {
            final Object obj = getValue();
            if (obj != null) {
                getSimpleValueSelectedObjectId().setValue(obj.toString());
            }
        }

        registerToDataService(getDataServiceNode());

    }

    /*
     * (non-Javadoc)
     * 
     * @see br.com.elnoza.core.ui.beans.interfaces.IDataService#getDataServiceNode()
     */
    @Override
    public IDataServiceNode getDataServiceNode() {

        return dsn;
    }

    /*
     * (non-Javadoc)
     * 
     * @see br.com.elnoza.core.ui.beans.interfaces.IDataService#setDataServiceNode(
     * br.com.elnoza.core.aq.dataservice.IDataServiceNode)
     */
    @Override
    public void setDataServiceNode(IDataServiceNode node) {

        this.dsn = node;

    }

    /**
     * Finds the popup the same way initialize does and removes this combo from its listeners.
     */
    private void removeComboPopupListener() {
        BasicComboPopup comboPopup = null;
        final int total = this.getUI().getAccessibleChildrenCount(this);
        for (int counter = 0; counter < total; counter++) {
            final Accessible a = this.getUI().getAccessibleChild(this, counter);
            if (a != null && a instanceof BasicComboPopup) {
                comboPopup = (BasicComboPopup) a;
                break;
            }
        }

        if (comboPopup != null) {
            comboPopup.removePopupMenuListener(this);

        }

    }

    @Override
    public void popupMenuCanceled(final PopupMenuEvent e) {
    }

    /*
     * (non-Javadoc)
     * 
     * @see javax.swing.event.PopupMenuListener#popupMenuWillBecomeInvisible(javax.swing.event.PopupMenuEvent)
     */
    @Override
    public void popupMenuWillBecomeInvisible(final PopupMenuEvent e) {

    }

    @Override
    public void popupMenuWillBecomeVisible(final PopupMenuEvent e) {

        // Popup sizing applies only after a load has set maxItemLen above 0. Otherwise the popup
        // keeps the size the UI gives it.
        if (getMaxItemLen() > 0) {
            try {
                final BasicComboPopup popup = (BasicComboPopup) e.getSource();
                // The popup's first child is taken to be its scroll pane. Any failure in this
                // block, such as a failed cast, is swallowed and the default size is kept.
                final JScrollPane scroll = (JScrollPane) popup.getComponent(0);

                int scrollLen = 0;
                if (scroll.getVerticalScrollBar() != null) {
                    if (scroll.getVerticalScrollBar().isVisible()) {
                        scrollLen = scroll.getVerticalScrollBar()
                                .getPreferredSize().width;
                    }
                }

                final int itemLen = BeansHelper.getSizeString(this,
                        getMaxItemLen(), 'M').width;

                // The width is the text width for maxItemLen 'M' characters, plus a visible
                // scrollbar and the scroll pane insets. For example, 150 + 17 + 1 + 1 = 169.
                int widthScr = itemLen + scrollLen + scroll.getInsets().left
                        + scroll.getInsets().right;

                // The popup is never narrower than the combo. With the 169 above, popup insets of
                // 1+1 and a combo 200 wide, 171 is less than 200, so the width becomes 198.
                if (widthScr + popup.getInsets().left + popup.getInsets().right < this
                        .getBounds().width) {

                    widthScr = this.getBounds().width - popup.getInsets().left
                            - popup.getInsets().right;
                }

                final int lenght = getItemCount();

                final int h = LINE_LENGHT;
                // The height is LINE_LENGHT pixels per item, capped at SHOW_MAX_LINE items. For
                // example, 20 items give 17*16 = 272 pixels and 5 items give 85.
                if (lenght > SHOW_MAX_LINE) {

                    scroll.setPreferredSize(new Dimension(widthScr, h
                            * SHOW_MAX_LINE));
                    scroll.setMaximumSize(new Dimension(widthScr, h
                            * SHOW_MAX_LINE));
                } else {

                    scroll.setPreferredSize(new Dimension(widthScr, h * lenght));
                    scroll.setMaximumSize(new Dimension(widthScr, h * lenght));
                }

                // The minimum size keeps room for one line even when there are no items.
                scroll.setMinimumSize(new Dimension(widthScr, h));

            } catch (final Exception e1) {

            }

        }

    }

    /***
     * Method getChangeSelectionEvent.
     * 
     * @return
     */
    public String getChangeSelectionEvent() {
        return changeSelectionEvent;
    }

    /**
     * Method setChangeSelectionEvent.
     * 
     * @param newChangeSelectionEvent
     */
    public void setChangeSelectionEvent(String newChangeSelectionEvent) {
        changeSelectionEvent = newChangeSelectionEvent;

    }

    @Override
    public void setDialog(IBeansBradescoDialog dlg) {
        this.dialog = dlg;
    }

    @Override
    public IBeansBradescoDialog getDialog() {
        return this.dialog;
    }

    /***
     * Marks the field as highlighted and fires "highlighted" on change.
     */
    @Override
    public void setHighligthed(boolean value) {
        // The event fires only when the flag actually changes, and the field is set before
        // listeners are told.
        if (value != getHighligthed()) {
            final boolean oldValue = getHighligthed();
            highligthed = value;
            firePropertyChange("highlighted", oldValue, value);
        }

    }

    @Override
    public boolean getHighligthed() {
        return highligthed;
    }

    /*
     * (non-Javadoc)
     * 
     * @see br.com.elnoza.core.ui.beans.interfaces.IMandatoryBean#isCompulsory()
     */
    @Override
    public boolean isCompulsory() {
        return compulsory;
    }

    /*
     * (non-Javadoc)
     * 
     * @see br.com.elnoza.core.ui.beans.interfaces.IMandatoryBean#setCompulsory(boolean)
     */
    @Override
    public void setCompulsory(boolean compulsoryField) {
        final boolean bCompulsoryOld = compulsory;
        compulsory = compulsoryField;
        // Listeners see the property name "mandatory". Component.firePropertyChange drops the
        // event when the old and new values are equal.
        firePropertyChange("mandatory", bCompulsoryOld, compulsory);
    }

    /**
     * Accepts every state: no check is made and no exception is thrown.
     */
    @Override
    public void validateField() throws BradescoBeanVerifyException {
    }

    /*
     * (non-Javadoc)
     * 
     * @see javax.swing.JComponent#getUIClassID()
     */
    @Override
    public String getUIClassID() {

        // Keeps the look and feel's standard combo box UI delegate for this subclass.
        return "ComboBoxUI";
    }

    /*
     * (non-Javadoc)
     * 
     * @see br.com.elnoza.core.ui.beans.interfaces.IValidableBean#hasExtraValidation()
     */
    @Override
    public boolean hasExtraValidation() {
        // Returns true only for a non-null, non-empty event name.
        if (extraValidationEvent != null && !"".equals(extraValidationEvent)) {
            return true;
        }
        return false;
    }

    /**
     * Método capaz de forçar o foco do bean em um outro bean qualquer.
     * 
     * @param forced index do bean que vai receber o foco.
     */
    @Override
    public void setFocusForced(int forced) {
        focusForced = forced;
    }

    /**
     * Método capaz de forçar o foco do bean em um outro bean qualquer.
     * 
     * @return index do bean que vai receber o foco.
     */
    @Override
    public int getFocusForced() {
        return focusForced;
    }

    /**
     * @param newExtraValidationEvent
     * @see br.com.elnoza.core.ui.beans.interfaces.IValidableBean#setExtraValidationEvent(java.lang.String)
     */
    @Override
    public void setExtraValidationEvent(String newExtraValidationEvent) {
        extraValidationEvent = newExtraValidationEvent;
    }

    /*
     * (non-Javadoc)
     * 
     * @see br.com.elnoza.core.ui.beans.interfaces.IValidableBean#getExtraValidationEvent()
     */
    @Override
    public String getExtraValidationEvent() {
        return extraValidationEvent;
    }

    public String getSelectedValue() {
        return selectedValue;
    }

    public void setSelectedValue(String selectedValue) {
        this.selectedValue = selectedValue;
    }

    public void setObservable(boolean newObservable) {
        final boolean old = this.observable;
        this.observable = newObservable;
        // Component.firePropertyChange skips the event when the flag is unchanged; the same
        // applies to setSyncron below.
        this.firePropertyChange("observable", old, newObservable);
    }

    public void setSyncron(boolean newValue) {
        final boolean old = this.syncron;
        this.syncron = newValue;
        this.firePropertyChange("syncron", old, newValue);
    }

    public boolean isSyncron() {
        return this.syncron;
    }

    @Override
    public boolean isEmpty() {
        // The placeholder at index 0 counts as empty whenever the first line is shown.
        if (this.isVisualizerFirstLine() && this.getSelectedIndex() == 0) {
            return true;
        }
        if (this.getSelectedItem() != null) {
            final String selectedItem = this.getSelectedItem().toString();
            // Empty item text counts as empty only while the combo is visible and enabled, so a
            // hidden or disabled combo with empty text is treated as filled. Having no selection
            // at all always counts as empty.
            if ("".equals(selectedItem) && this.isVisible() && this.isEnabled()) {
                return true;
            }
            return false;
        }
        return true;
    }

    @Override
    public boolean isValidable() {
        return validable;
    }

    @Override
    public void setValidable(boolean validable) {
        this.validable = validable;
    }

    /**
     * Fires the event but does not rebuild the model. The placeholder appears on the next setData
     * call.
     */
    public void setVisulizerFirstLine(boolean newVisualizer) {

        final boolean old = this.visualizerFirstLine;
        this.visualizerFirstLine = newVisualizer;
        this.firePropertyChange("visualizerFirstLine", old, newVisualizer);

    }

    public boolean isVisualizerFirstLine() {
        return visualizerFirstLine;
    }

    /**
     * Like the description, the code is read only when setData builds the placeholder.
     */
    public void setCodeFirstLine(String newCodeFirstLine) {

        this.codeFirstLine = newCodeFirstLine;
    }

    public String getCodeFirstLine() {
        return codeFirstLine;
    }

    public void setDescriptionFirstLine(String newDescriptionFirstLine) {

        this.descriptionFirstLine = newDescriptionFirstLine;
    }

    public String getDescriptionFirstLine() {

        return descriptionFirstLine;
    }

    public void setOutputField(boolean newOutputField) {

        final boolean old = this.outputField;
        // The event fires only on an actual change, after the field is updated.
        if (this.outputField != newOutputField) {
            this.outputField = newOutputField;
            this.firePropertyChange("OutputField", old, newOutputField);

        }

    }

    public boolean isOutputField() {
        return outputField;
    }

    public void setCriptografado(boolean newCriptografado) {
        // Keeps the previous flag in oldCriptografado and fires no event.
        final boolean old = this.criptografado;
        this.oldCriptografado = old;
        this.criptografado = newCriptografado;

    }

    /**
     * The boolean field is boxed on return, so the result is never null.
     */
    public Boolean isCriptografado() {
        return criptografado;
    }

    public int getOldIndex() {
        return oldIndex;
    }

    /**
     * propertyChange also updates this value after a selected-item event; this setter lets callers
     * overwrite it.
     */
    public void setOldIndex(int oldIndex) {
        this.oldIndex = oldIndex;
    }

    /***
     * Gets valueCrip.
     * 
     * @return valueCrip
     */
    public String getValueCrip() {
        return valueCrip;
    }

    /***
     * Sets valueCrip.
     * 
     * @param valueCrip Atribut valueCrip
     */
    public void setValueCrip(String valueCrip) {
        this.valueCrip = valueCrip;
    }

    /***
     * Gets AbstractBradescoCustomPanel responsável pelo objeto na árvore de objetos do form.
     * 
     * @return responsável pelo objeto na árvore de objetos do form
     */
    @Override
    public AbstractBradescoCustomPanel getParentCustomPanel() {
        // Climbs to the nearest custom panel, the nearest dialog of the class checked in
        // getSuperParent, or the top container, then handles three cases. A bean-dialog container
        // that is neither a custom panel nor a JPanel is climbed past nested bean dialogs. A
        // custom panel is returned directly. A JPanel inside a bean dialog is climbed from that
        // dialog and cast. Anything else yields null.
        Container parent = super.getParent();

        if (parent != null) {
            parent = getSuperParent(parent);

            if ((parent instanceof IBeanDialog
                    && !(parent instanceof AbstractBradescoCustomPanel) && !(parent instanceof JPanel))) {
                parent = getContainerParent(parent);
                if (parent instanceof AbstractBradescoCustomPanel) {
                    return (AbstractBradescoCustomPanel) parent;
                }
            } else if (parent instanceof AbstractBradescoCustomPanel) {
                return (AbstractBradescoCustomPanel) parent;
            } else if (parent instanceof JPanel
                    && parent.getParent() instanceof IBeanDialog) {
                return (AbstractBradescoCustomPanel) getContainerParent(parent
                        .getParent());
            }
        }

        return null;
    }

    /**
     * Recursively moves up while the current container is a bean dialog that is not a custom panel
     * and has a parent. It returns the first container outside that rule, or the topmost one
     * reached. For panel P inside bean dialog D inside custom panel C, starting at D returns C.
     */
    private Container getContainerParent(Container parent) {
        Container containerParent = parent.getParent();

        if (containerParent != null && parent instanceof IBeanDialog
                && !(parent instanceof AbstractBradescoCustomPanel)) {
            parent = getContainerParent(containerParent);
        }

        return parent;
    }

    /**
     * Stops at the first custom panel or framework dialog, or at the top of the tree when neither
     * is found. A container that is already one of these is returned unchanged.
     */
    private Container getSuperParent(Container container) {
        if (!(container instanceof AbstractBradescoCustomPanel)
                && !(container instanceof BradescoDialog)
                && container.getParent() != null) {
            container = getSuperParent(container.getParent());
        }
        return container;
    }

    @Override
    public boolean isParentCustomPanel() {
        // Returns true exactly when getParentCustomPanel finds a panel, because instanceof is
        // false for null.
        return getParentCustomPanel() instanceof AbstractBradescoCustomPanel;
    }

    @Override
    public void refreshDialog() {
    }

    /*
     * (non-Javadoc)
     * 
     * @see br.com.elnoza.core.ui.beans.interfaces.IBeanDialog#setArchitecturalParent(
     * br.com.elnoza.core.ui.beans.interfaces.IBeanDialog )
     */
    @Override
    public void setArchitecturalParent(IBeanDialog beanDialog) {
        // Replaces any parent given to a constructor.
        realParent = beanDialog;
    }

    /*
     * (non-Javadoc)
     * 
     * @see br.com.elnoza.core.ui.beans.interfaces.IBeanDialog#getArchitecturalParent()
     */
    @Override
    public IBeanDialog getArchitecturalParent() {
        return realParent;
    }

    public int getOrdenar() {
        return ordenar;
    }

    public void setOrdenar(int ordenar) {
        this.ordenar = ordenar;
    }

    /**
     * Returns the original positions of texts in the order a stable case-insensitive sort puts them.
     */
    private Integer[] sortedOrder(final Vector<String> texts) {
        // The positions are boxed so Arrays.sort can take a comparator, and that object sort keeps
        // equal texts in their original order. For ["b","A","a"] the result is [1,2,0].
        final Integer[] order = new Integer[texts.size()];
        for (int i = 0; i < order.length; i++) {
            order[i] = i;
        }
        final StringComparator comparator = new StringComparator();
        Arrays.sort(order, new Comparator<Integer>() {

            @Override
            public int compare(Integer index1, Integer index2) {
                return comparator.compare(texts.get(index1), texts.get(index2));
            }
        });
        return order;
    }

    /**
     * Puts the elements of v in the given order of their original positions.
     */
    private static void reorder(final Vector<String> v, final Integer[] order) {
        // A copy is taken because v is emptied before it is refilled. order must hold each index
        // of v exactly once. For v ["b","A","c"] and order [1,0,2], v becomes ["A","b","c"].
        final Vector<String> copy = new Vector<String>(v);
        v.removeAllElements();
        for (final Integer index : order) {
            v.add(copy.get(index));
        }
    }

    @Override
    public void setSelectedIndex(int anIndex) {
        // The selection is applied only when data and the model both have items; otherwise the
        // request is logged and ignored. An out-of-range index on a filled combo still throws
        // IllegalArgumentException from JComboBox, which callers in this class catch.
        if (getData() != null) {
            if (getData().size() > 0 && getItemCount() > 0) {
                super.setSelectedIndex(anIndex);
            } else {
                ServiceProvider
                        .getInstance()
                        .getLogManager()
                        .write(this, ILogManager.ERROR,
                                "Erro ao alterar o índice do combo. Os dados do combo não foram preenchidos.");
            }
        }

    }

    public boolean isBelongTabela() {
        return belongTabela;
    }

    public void setBelongTabela(boolean belongTabela) {
        this.belongTabela = belongTabela;
    }

}
