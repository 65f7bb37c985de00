/*
 * A Swing panel that puts a label beside a numeric text field and can add a spinner around that
 * field and a calculator button after it. Integer properties, mostly 0/1 flags, reconfigure the
 * inner field: the formatter name chooses the display and edit formatters, the evaluator name
 * chooses an input verifier, and the digit count sets the field's character limit. Values come in
 * through setDataFromDataService and setTextValue, and go out through getTextValue and
 * setDataToDataService, which re-register the field with the data-service node. Output mode and
 * encrypted mode hide the calculator and spinner, and remember whether each was shown so it can
 * come back when both modes are off.
 */
package br.com.elnoza.core.ui.beans.basic;

import br.com.elnoza.core.aq.dataservice.IDataServiceNode;
import br.com.elnoza.core.aq.dataservice.ISimpleObject;
import br.com.elnoza.core.aq.service.ILogManager;
import br.com.elnoza.core.serviceImpl.ServiceProvider;
import br.com.elnoza.core.ui.beans.basedialog.AbstractBradescoCustomPanel;
import br.com.elnoza.core.ui.beans.basedialog.BradescoDialog;
import br.com.elnoza.core.ui.beans.basedialog.BradescoDialogFocusHandler;
import br.com.elnoza.core.ui.beans.formats.BradescoDecimalFormat;
import br.com.elnoza.core.ui.beans.formatters.BradescoCommonFormatterWithDecimalFormat;
import br.com.elnoza.core.ui.beans.formatters.BradescoCryptographyFormatter;
import br.com.elnoza.core.ui.beans.formatters.BradescoCryptographyTextFormatter;
import br.com.elnoza.core.ui.beans.formatters.FormatterFactory;
import br.com.elnoza.core.ui.beans.helper.BeansHelper;
import br.com.elnoza.core.ui.beans.helper.Constants;
import br.com.elnoza.core.ui.beans.helper.DefaultModifyContentEvent;
import br.com.elnoza.core.ui.beans.helper.ModifyContentEventFactory;
import br.com.elnoza.core.ui.beans.helper.ModifyContentEventTypes;
import br.com.elnoza.core.ui.beans.helper.SpinnerStringModel;
import br.com.elnoza.core.ui.beans.helper.parsers.BradescoMenuXMLParser;
import br.com.elnoza.core.ui.beans.interfaces.IBeanCalculatorListener;
import br.com.elnoza.core.ui.beans.interfaces.IBeanDialog;
import br.com.elnoza.core.ui.beans.interfaces.IBeanEditable;
import br.com.elnoza.core.ui.beans.interfaces.IBeanEventFocus;
import br.com.elnoza.core.ui.beans.interfaces.IBeanEventMenu;
import br.com.elnoza.core.ui.beans.interfaces.IBeanEventModify;
import br.com.elnoza.core.ui.beans.interfaces.IBeanEventValueStateModify;
import br.com.elnoza.core.ui.beans.interfaces.IBeanLabelValue;
import br.com.elnoza.core.ui.beans.interfaces.IBeanNextFocusableId;
import br.com.elnoza.core.ui.beans.interfaces.IBeanTextVerifiers;
import br.com.elnoza.core.ui.beans.interfaces.IBeansBradescoDialog;
import br.com.elnoza.core.ui.beans.interfaces.IBradescoFieldTable;
import br.com.elnoza.core.ui.beans.interfaces.IComplex;
import br.com.elnoza.core.ui.beans.interfaces.IDataService;
import br.com.elnoza.core.ui.beans.interfaces.IDisposableBean;
import br.com.elnoza.core.ui.beans.interfaces.IObservable;
import br.com.elnoza.core.ui.beans.interfaces.IOutputField;
import br.com.elnoza.core.ui.beans.interfaces.IRuntimeModifiableBean;
import br.com.elnoza.core.ui.beans.menus.BradescoPopupMenu;
import br.com.elnoza.core.ui.beans.menus.interfaces.IMenuContainer;
import br.com.elnoza.core.ui.beans.verifiers.AbstractBradescoCommonVerifier;
import br.com.elnoza.core.ui.beans.verifiers.BradescoNumericFillZeroFormatVerifier;
import br.com.elnoza.core.ui.beans.verifiers.BradescoNumericVerifier;
import br.com.elnoza.core.ui.beans.verifiers.BradescoNumericWithoutFormatVerifier;
import br.com.elnoza.core.ui.beans.verifiers.BradescoNumericWithoutNegativeFormatVerifier;
import br.com.elnoza.core.ui.beans.verifiers.VerifierFactory;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.LayoutManager;
import java.awt.Rectangle;
import java.awt.event.MouseAdapter;
import java.beans.Beans;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.StringReader;
import java.math.BigDecimal;
import java.math.BigInteger;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.NumberFormat;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JFormattedTextField;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSpinner;
import javax.swing.JTextField;
import javax.swing.SpinnerNumberModel;
import javax.swing.SwingConstants;
import javax.swing.UIManager;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.text.DefaultFormatter;
import javax.swing.text.DefaultFormatterFactory;

import org.xml.sax.InputSource;

/**
 * Most of the flag setters accept only 0 or 1 and throw IllegalArgumentException otherwise;
 * setCompulsory, setCurrencyPosition, setShowCurrency, setStretched and setCriptografado do not
 * throw. Nearly every setter ends with setBounds(getBounds()), so the panel resizes from its parts
 * after each change.
 */
public class BradescoNumericField extends JPanel  implements IBeanDialog, IDataService, PropertyChangeListener, IBeanTextVerifiers, IBeanEventModify, IBeanEventMenu, IDisposableBean, IRuntimeModifiableBean, IBeanCalculatorListener, IBeanEventValueStateModify, IBeanEditable, IBeanNextFocusableId, IComplex, IObservable, IOutputField, IBradescoFieldTable,IBeanEventFocus, IBeanLabelValue
{

private static final long serialVersionUID = 1L;
/**
 * Change state reported by getCurrentChangedState. It is only changed through
 * setCurrentChangeState, which fires an "observable" property change before storing the new state.
 */
private int				currentState				= 2;						//$NON-NLS-1$
/**
 * True until setEvaluator first builds a verifier. Nothing in this class sets it back to true, so
 * later setEvaluator calls only adjust whatever verifier is already installed.
 */
private boolean 		refreshEvaluator		= true;
/**
 * Generic numeric verifier built by the last branch of setEvaluator. It is used only when the bean
 * is validable and the field has no verifier yet.
 */
private BradescoNumericVerifier evaluatorBean 		= null;
private String 			newValue 			= null;
private String 			oldValue 			= null;
/**
 * Baseline value taken by registerToDataService the first time a non-null node arrives while this
 * is still null. setInitialValue also resets the change state.
 */
private Object 			initialValue 	= null; // $JL-JAXB$

private IBeansBradescoDialog	dialog;
private int				validable;
protected BradescoBasicTextField			field						= null;
private BradescoSpinner				spinner;
private BradescoLabel  label;
private JButton 		calc;
private JPanel  panCalc;
private int				editable;
/**
 * 0 or 1. When 1, setFormatter installs encryption display formatters, setEditable makes the field
 * read-only, and the calculator and spinner are hidden.
 */
private int 			criptografado				= 0;
private int				activated;
private int				outputField;
private int				componentVisible;
private int				compulsory;
private String 		nextFocusableElementId;
private String			evaluator;
private String			formatter;
/**
 * Digit limit, 10 by default. It is passed to every formatter and verifier factory call and is the
 * base of all character-limit arithmetic in this class.
 */
private int 			maxFieldDigits;
private String 		textId;
private int				textPosition;
private String 		menuId;
private int				paintBorder;
private int				redNegatives;
private int				showCalculator;
private int				showCurrency;
private int				currencyPosition;
private int 			showSpinner;
/**
 * Spinner step, 1 by default. setSpinnerInterval rejects negative values.
 */
private long			spinnerInterval;
private int				stretched;
private String 		modifyContentEvent;
/**
 * Node that the last register or setDataServiceNode call saw. The spinner listener, setTextValue
 * and setCalculatorValue write back to it.
 */
private IDataServiceNode   dsnNode;
private final static int  MAX_LABEL_LENGTH_DEFAULT 	= 10;
private final static int  MAX_DIGITS_DEFAULT		= 10;
private MouseAdapter 	myPopup;
private MouseAdapter 	myTextPopup;
private BradescoPopupMenu popup				= null;
private String	 		xmlPopupMenu	= null;
private int	observable;
private DecimalFormatSymbols symbols 						= new DecimalFormatSymbols();
/**
 * Pattern "#" gives integers with no grouping separator. The spinner's string model formats with
 * it in getSpinner and refreshSpinnerRange.
 */
private BradescoDecimalFormat decimalFormat                 = new BradescoDecimalFormat("#", symbols); //$NON-NLS-1$
private BradescoCommonFormatterWithDecimalFormat decimalFormatterEdit;
private BradescoCommonFormatterWithDecimalFormat decimalFormatter;
private BradescoCommonFormatterWithDecimalFormat decimalFormatterDisplay;
private boolean 		refreshTamanho 		= true;
private boolean 		refreshSpinner 		= false;
/**
 * Remembers that the calculator should be shown after output or encrypted mode hid it. Value 1
 * means it is restored once both modes are off.
 */
private int				showingCalculator   			= 0;
/**
 * Same role as showingCalculator, but for the spinner.
 */
private int				showingSpinner   			= 0;
/**
 * Numeric modify-content event. setTextValue hands it every normalized value before committing
 * that value to the field.
 */
private DefaultModifyContentEvent contentEvent			= null;
/**
 * Null until setMaxFieldDigits first runs and sets it true. With formatter "NumericTextFormatter",
 * setStretched(1) widens the field only while this is true, then sets it to false, so that
 * widening happens once.
 */
private Boolean         isStretched         = null;
/**
 * Becomes true once setFormatter receives "NumericTextFormatter"; it is never cleared here.
 */
private Boolean         isFormatted         = null;
/**
 * Data-service object found by the first successful setDataFromDataService. Later calls reuse it
 * and ignore their node argument.
 */
private	ISimpleObject         simpleData        = null;

	/**
	 * Every constructor runs the JPanel constructor and then initialise, which builds the children
	 * and applies the default properties.
	 */
	public BradescoNumericField()
	{
		super();
		initialise();
	}
	
	public int getObservable()
	{
		return observable;
	}
public void setObservable(int newObservable)
	{
		// The value is stored before it is checked, so after an invalid call that value stays in
		// observable while the exception is thrown.
		observable=newObservable;
	switch (newObservable)
	{
		case (1):
			this.getField().setObservable(true);
			break;
		case (0):
			this.getField().setObservable(false);
			break;
		default:
			throw new IllegalArgumentException("Valor passado é inválido"); //$NON-NLS-1$
	}
}

	public BradescoNumericField(boolean isDoubleBuffered)
	{
		super(isDoubleBuffered);
		initialise();
	}

	public BradescoNumericField(LayoutManager layout, boolean isDoubleBuffered)
	{
		super(layout, isDoubleBuffered);
		initialise();
	}

	public BradescoNumericField(LayoutManager layout)
	{
		super(layout);
		initialise();
	}

	/**
	 * The order of steps matters. Defaults for currency, spinner and digits are assigned directly
	 * before setEvaluator and setFormatter, because both read them. The calculator panel is added
	 * before setTextPosition places the label around it. The flag setters run last, and each one
	 * resizes the panel.
	 */
	protected void initialise()
	{		   	
		BorderLayout layout = new BorderLayout();
		this.setLayout(layout);
		JLabel LabelMyLabel = getLabel();
		LabelMyLabel.setHorizontalTextPosition(SwingConstants.RIGHT);
		LabelMyLabel.setVerticalTextPosition(SwingConstants.CENTER);
		LabelMyLabel.setHorizontalAlignment(SwingConstants.LEFT);
		LabelMyLabel.setVerticalAlignment(SwingConstants.CENTER);
		LabelMyLabel.setFocusable(false);
		// Direct assignments instead of setters: setShowCurrency would call setFormatter before a
		// formatter name exists, and setShowSpinner would build a spinner.
		this.showCurrency = 0;
		this.currencyPosition = 0;
		this.showSpinner = 0;
		this.maxFieldDigits = MAX_DIGITS_DEFAULT;
		this.spinnerInterval = 1;
		this.setEvaluator("DefaultNumericVerifier");
		this.setFormatter("DefaultNumericFormatter");
		super.add(getPanCalc(),BorderLayout.CENTER);
		this.setTextPosition(Constants.LEFT);
		this.setPaintBorder(Constants.TRUE);
		this.setRedNegatives(Constants.TRUE);
		this.setShowCalculator(Constants.FALSE);
		this.setActivated(Constants.TRUE);
		this.setEditable(Constants.TRUE);
		this.setOutputField(Constants.FALSE);
		this.setComponentVisible(Constants.TRUE);
		this.setCompulsory(Constants.FALSE);
		// setValidable calls setEvaluator again, so the verifier is chosen again once validation
		// is known.
		this.setValidable(Constants.FALSE);
		this.setStretched(Constants.FALSE);

		// At design time no listeners or popup handlers are attached, so only the properties are
		// set.
		if (!Beans.isDesignTime())
		{
			BeansHelper.addEventListeners(this);
			
			// Any failure while building the popup listeners is swallowed, so construction
			// finishes without popup menus.
			try
			{
			 myPopup  = BeansHelper.getPopupListener(this);
			 myTextPopup  = BeansHelper.getPopupListener(getField());
			 this.addMouseListener(myPopup);
		 	 (getField()).addMouseListener(myTextPopup);
			}
			catch (Throwable e)
			{
			}
		}
		 contentEvent= ModifyContentEventFactory.getModifyContentEvent(ModifyContentEventTypes.NumericModifyContentEvent);	
		
	}

	public BradescoLabel getLabel()
	{
		
			// Built lazily so that property setters run during initialise can reach it. By default
			// it keeps at most 10 characters and sizes itself to its content.
			if (label == null)
			{
				label = new BradescoLabel();
				label.setBorder(BorderFactory.createEmptyBorder(0, 2, 0, 2));
			
				label.setMaxLabelChars(MAX_LABEL_LENGTH_DEFAULT);
				label.setAdjust(Constants.ADJUST_TO_CONTENT_SIZE);
				label.setAlignment(Constants.HLEFT);
			}
		return label;
	}

	/**
	 * Builds the field lazily as an anonymous subclass. setText first recomputes the character
	 * limit for the incoming text through getRefreshSize, so the previous limit cannot cut the new
	 * text. Data-service reads and writes are redirected to this panel so its formatter rules
	 * apply.
	 */
	public BradescoBasicTextField getField()
	{
			if (field == null)
			{
				field = new BradescoBasicTextField(this)				
				{
					private static final long serialVersionUID = 1L;

					public void setText(String t) 
					{
						BradescoNumericField.this.getRefreshSize(t,BradescoNumericField.this.formatter);
						super.setText(t);
					}

					public void setDataToDataService(IDataServiceNode node)
					{
						BradescoNumericField.this.setDataToDataService(node);	
					};

					public void setDataFromDataService(IDataServiceNode node)
					{

						BradescoNumericField.this.setDataFromDataService(node);
					};
				};
				// The stretched limit leaves room for group separators: with 10 digits it is 10 +
				// 10/3 + 1 = 14 characters.
				if (getStretched() == Constants.FALSE)
					{
					field.setMaxFieldChars(this.getMaxFieldDigits());	
					}
				else
					{
					field.setMaxFieldChars(this.getMaxFieldDigits() + (this.getMaxFieldDigits()/3) + 1);	
					}
				field.setHorizontalAlignment(JTextField.RIGHT);
				// Every committed value triggers propertyChange here, which redoes negative
				// highlighting and reapplies the evaluator.
				field.addPropertyChangeListener("value", this); //$NON-NLS-1$
				field.setEditable(true);
				field.setBeanTextValue(this);
				field.setFontExtraFactor(7f);
			}
		return field;
	}
	/**
	 * Builds the spinner once and moves the panel's own text field into the spinner editor, so
	 * typing and stepping both act on the same field.
	 */
	public BradescoSpinner getSpinner()
	{
			if (spinner == null)
			{
				spinner = new BradescoSpinner(new Long(0), new Long(Long.MIN_VALUE), new Long(Long.MAX_VALUE), new Long(spinnerInterval));
				// Added before the editor, so it runs after the editor has put the new value in
				// the field.
				spinner.addChangeListener(new ChangeListener()
			 	  {
			 		// Each step is written to the data-service node only when the field is not
			 		// encrypted. The field is detached from the node before the write and attached
			 		// again after it.
			 		public void stateChanged(ChangeEvent	e)
			 		{
			 			if(getCriptografado()==Constants.FALSE)
			 			{
			 				deRegisterToDataService();
			 				setDataToDataService(getDataServiceNode());			 		
			 				registerToDataService(getDataServiceNode());
			 			}
			 		}
			 	   });
		
				// The string model wraps a number model with the same Long bounds and step, and
				// formats values with the shared "#" pattern.
				SpinnerStringModel msm= new SpinnerStringModel(this);
				msm.setFormat(this.decimalFormat);
				SpinnerNumberModel snm= new SpinnerNumberModel(new Long(0), new Long(Long.MIN_VALUE), new Long(Long.MAX_VALUE), new Long(spinnerInterval));
				msm.setSpinnerModel(snm);
				spinner.setModel(msm);
				JSpinner.DefaultEditor spinnerEditor = new JSpinner.DefaultEditor(spinner) {
					private static final long serialVersionUID = 1L;

					private boolean fromField = false;

					// A value the field commits while typing goes to the spinner without coming
					// back into the field, which would reformat it and select its text.
					public void propertyChange(PropertyChangeEvent e) {
						fromField = true;
						try {
							super.propertyChange(e);
						} finally {
							fromField = false;
						}
					}

					// Runs only when the model changed from outside the field, for example from
					// the arrow buttons.
					public void stateChanged(ChangeEvent e) {
						if (!fromField) {
							super.stateChanged(e);
						}
					}
				};
			 	// The index of the editor's default text field is found so the panel's field can
			 	// be put in the same slot, keeping the editor's child order.
			 	JFormattedTextField spinnerFormattedField = spinnerEditor.getTextField();
			 	Component comps[] = spinnerEditor.getComponents();
				int   position 			= -1;
				for (int i = 0 ; i < comps.length; i++)
				{
					if( comps[i] == spinnerFormattedField)
					{
						position = i;
						break;
					}
				}
				spinnerEditor.remove(position);
				spinnerEditor.add(this.getField(), position);
			
				// Values committed in the field reach the editor's propertyChange, which passes
				// them on to the spinner model.
				getField().addPropertyChangeListener("value", spinnerEditor); //$NON-NLS-1$ 
				// Alignment is saved before setEditor and restored after it, keeping the right
				// alignment set in getField.
				int newAlignment = field.getHorizontalAlignment();
				spinner.setEditor(spinnerEditor);
			 	field.setHorizontalAlignment(newAlignment);
				// The spinner is already assigned at this point, so the getSpinner call inside
				// refreshSpinnerRange returns it instead of building another.
				this.refreshSpinnerRange();
			}
		return spinner;
	}
	
	/**
	 * The field (or, after setShowSpinner(1), the spinner) sits in CENTER and the calculator
	 * button in EAST. The label is placed around this panel by setTextPosition.
	 */
	protected JPanel getPanCalc()
	{
		if(panCalc == null)
		{
			panCalc = new JPanel();
			panCalc.setLayout(new BorderLayout());
			panCalc.setOpaque(false);
		    panCalc.add(getField(),BorderLayout.CENTER);	
		    panCalc.add(getCalc(),BorderLayout.EAST);	
		}
		
		return panCalc;
	}
    /**
     * Reapplies the format and step and sets the bounds to 0 through Long.MAX_VALUE. After this
     * runs, the spinner no longer steps below zero, even though it was built with Long.MIN_VALUE
     * as its minimum.
     */
    private void refreshSpinnerRange()
    {
		SpinnerStringModel ssm = (SpinnerStringModel)getSpinner().getModel();
		ssm.setFormat(this.decimalFormat);
    	SpinnerNumberModel snm = (SpinnerNumberModel)ssm.getSpinner();
    	snm.setMaximum(new Long(Long.MAX_VALUE));
    	snm.setMinimum(new Integer(0));
    	snm.setStepSize(new Long(getSpinnerInterval()));
    }

	public void setBounds(Rectangle r)
	{
		setBounds(r.x, r.y, r.width, r.height);
	}

	/**
	 * Height always comes from the content size. Width comes from the content when the field is
	 * stretched and from the caller otherwise: unstretched, w = 200 with content 150x22 gives
	 * bounds and preferred size 200x22.
	 */
	public void setBounds(int x, int y, int w, int h)
	{
		Dimension d = getContentSize();
		
		if (getField().isStretched())
		{
			superSetBounds(x, y, d.width, d.height);
			setPreferredSize(d);
		}
		else
		{
			superSetBounds(x, y, w, d.height);
			setPreferredSize(new Dimension(w, d.height));
			
		}
	}
	/**
	 * Goes straight to JPanel.setBounds, skipping the content-size logic above.
	 */
	protected void superSetBounds(int x, int y, int w, int h)
	{
		super.setBounds(x,y,w,h);
	}
	public int getActivated()
	{
		return activated;
	}
	public void setActivated(int newActivated)
	{
		// Stored before it is checked. The spinner and calculator are enabled only when shown,
		// because calling getSpinner while it is hidden would build a spinner.
		activated=newActivated;
		boolean enabled;
		switch (newActivated)
		{
			case (1):
				enabled = true;
				break;
			case (0):
				enabled = false;
				break;
			default:
				throw new IllegalArgumentException("Valor passado é inválido"); //$NON-NLS-1$
		}
		super.setEnabled(enabled);
		this.getLabel().setEnabled(enabled);
		this.getField().setEnabled(enabled);
		if (this.getShowSpinner() == Constants.TRUE) this.getSpinner().setEnabled(enabled);
		if (this.getShowCalculator() == Constants.TRUE) this.getCalc().setEnabled(enabled);
	}
	public int getOutputField()
	{
		return outputField;
	}
	public void setOutputField(int newOutputField)
	{
		// Stored first so that setShowCalculator and setShowSpinner, called below, see output mode
		// and keep the showing flags instead of clearing them.
		outputField=newOutputField;
		
		switch (newOutputField)
		{
			case (1):
				this.getField().setOutputField(true);
				// Shown state is captured only if nothing is remembered yet, so calling output
				// mode twice does not erase it.
				if(showingCalculator==0) showingCalculator=this.getShowCalculator();
				if(this.getShowCalculator() == Constants.TRUE) this.setShowCalculator(Constants.FALSE);
				if(showingSpinner==0) showingSpinner=this.getShowSpinner();
				if(this.getShowSpinner() == Constants.TRUE) this.setShowSpinner(Constants.FALSE);
				this.getField().setHighligthed(false);
				break;
			case (0):
				this.getField().setOutputField(false);
				// Restoring is skipped while the field is encrypted. The flags then stay set so
				// that setCriptografado(0) can restore later.
				if(showingCalculator==1 && getCriptografado() == Constants.FALSE)
				{
					this.setShowCalculator(Constants.TRUE);
			   		showingCalculator=0;
				}
				if(showingSpinner==1&&getCriptografado() == Constants.FALSE)
				{
					this.setShowSpinner(Constants.TRUE);
			   		showingSpinner=0;
				}
				this.highligthedValueField();
				break;
			default:
				throw new IllegalArgumentException("Valor passado é inválido"); //$NON-NLS-1$
		}
	}
	public int getComponentVisible()
	{
		return componentVisible;
	}
	public void setComponentVisible(int newComponentVisible)
	{
		// At design time the value is only stored and nothing is hidden.
		this.componentVisible=newComponentVisible;
		
		if (!Beans.isDesignTime()) 
		{
			
			boolean bSpinner = (this.getShowSpinner() == Constants.TRUE);
			boolean bComponentVisible = false;
			switch (newComponentVisible)
			{
				case (1):
					bComponentVisible = true;
					break;
				case (0):
					bComponentVisible = false;
					break;
				default:
					throw new IllegalArgumentException("Valor passado é inválido"); //$NON-NLS-1$
			}

			this.setVisible(bComponentVisible);
			this.getLabel().setComponentVisible(newComponentVisible);
			this.getField().setVisible(bComponentVisible);
			this.getPanCalc().setVisible(bComponentVisible);

			// The spinner is touched only when shown, so hiding does not create one.
			if (bSpinner) this.getSpinner().setVisible(bComponentVisible);

		}
		
	}
	public void setStretched(int newStretched)
	{
		// Values other than 0 and 1 are stored without changing the field, because the switch has
		// no default branch.
		this.stretched = newStretched;
		
		switch (newStretched)
		{
			case (0) :
				this.getField().setStretched(false);
				this.setBounds(this.getBounds());
				break;
			case (1) :
				this.getField().setStretched(true);
				
				// For "NumericTextFormatter" the widening happens only while isStretched is true.
				// The extra +1 applies only to "DefaultNumericFormattereDig": with 10 digits the
				// limit is 14 for that formatter and 13 for the others.
				if (!"NumericTextFormatter".equals(formatter)||(isStretched!=null&&isStretched))//$NON-NLS-1$
				{	
				if ("DefaultNumericFormattereDig".equals(formatter))//$NON-NLS-1$
				field.setMaxFieldChars(this.maxFieldDigits  + (this.maxFieldDigits/3) + 1);
			      else
				field.setMaxFieldChars(this.maxFieldDigits  + (this.maxFieldDigits/3 ) + 0);
			      if (isStretched!=null)
			      {
			    	  isStretched=false;
			      }
				}
				// Reapplying the currency flag rebuilds the formatters and, when currency is on,
				// raises the limit again, for example to 10 + 3 + 3 = 16.
				this.setShowCurrency(this.getShowCurrency());
				this.setBounds(this.getBounds());
				break;
		}
	}	
	
	public int getStretched()
	{
		return stretched;
	}	
	public void setEditable(int newEditable)
	{
		this.editable=newEditable;
		boolean bEditable;
		// Encryption overrides the request: the value 1 still leaves the field read-only while
		// encrypted.
		if (newEditable==1 && getCriptografado() == Constants.FALSE) bEditable = true;
		else if (newEditable==1 && getCriptografado() == Constants.TRUE) bEditable = false;
		else if (newEditable==0) bEditable = false;
		else throw new IllegalArgumentException("Valor passado é inválido"); //$NON-NLS-1$
		this.getField().setEditable(bEditable);
		// The spinner and calculator follow editability only if they are shown.
		if (this.getShowSpinner() == Constants.TRUE) this.getSpinner().setEnabled(bEditable);
		if (this.getShowCalculator() == Constants.TRUE) this.getCalc().setEnabled(bEditable);
		
	}
	public int getEditable()
	{
		return editable;
	}
	public int getCompulsory()
	{
		return compulsory;
	}
	public void setCompulsory(int newCompulsory)
	{	
		this.compulsory=newCompulsory;
		// Any value other than 1 counts as not compulsory; no exception is thrown here.
		if (newCompulsory==1) {
			this.getField().setCompulsory(true);
		}else{
			this.getField().setCompulsory(false);
		}
	}
	
	/**
	 * Passes when the field is not compulsory. Otherwise it needs a non-null field value and
	 * non-blank text. The text comes from the bean text value that getField registered as this
	 * panel, so reading it commits the pending edit. A committed value of 0 gives "0" and passes.
	 */
	public boolean validateCompulsory(){
		if(this.getCompulsory() == Constants.TRUE)
		{
			String fieldContent = this.getField().getBeanTextValue().getTextValue();
			if(this.getField().getValue() != null && fieldContent != null && fieldContent.trim().length() > 0)
			{
				return true;
			}
			return false;
		}
		return true;
	}
	
	public String   getNextFocusableElementId()
	{
		return nextFocusableElementId;
	}
	public void  setNextFocusableElementId(String  newNextFocusableElementId)
	{
		nextFocusableElementId=newNextFocusableElementId;
	}
	public String getXMLPopupMenu()
	{
		return xmlPopupMenu;
	}
	public void setXMLPopupMenu(String menu)
	{
		this.xmlPopupMenu = menu;
		// At design time the XML is only stored. A null or empty string clears the popup, and the
		// parsed container is cast to the popup menu type.
		if (!Beans.isDesignTime())
		{
			IMenuContainer parsedMenu = null;
			if (xmlPopupMenu != null && !"".equals(xmlPopupMenu))//$NON-NLS-1$
				parsedMenu = new BradescoMenuXMLParser().parse(new InputSource(new StringReader(xmlPopupMenu)));
			popup = (BradescoPopupMenu) parsedMenu;
		}
	}
			
	public int getCurrencyPosition()
	{
		return currencyPosition;
	}
	public void setCurrencyPosition(int newCurrencyPosition)
	{
		// Values other than 0 and 1 are ignored silently. Valid values rebuild the formatters
		// through setFormatter.
		if (newCurrencyPosition == 0 || newCurrencyPosition == 1)
		{
			currencyPosition = newCurrencyPosition;
			this.setFormatter(this.getFormatter());
		}
	}
	public String getEvaluator()
	{
		return evaluator;
	}
	/**
	 * Three evaluator names each install a fixed edit formatter and a matching verifier, and cap
	 * the field at exactly maxFieldDigits characters. Any other name goes to the last branch,
	 * which refreshes the spinner range and may install the generic verifier.
	 */
	public void setEvaluator(String newEvaluator)
	{
		evaluator=newEvaluator;
		
		if ("NumericNoVerifierPositive".equals(newEvaluator) || "NumericNoVerifier".equals(newEvaluator) || "BradescoNumericFillZeroFormatVerifier".equals(newEvaluator)) //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
			{
			if ("NumericNoVerifierPositive".equals(newEvaluator)) //$NON-NLS-1$
				{
				DefaultFormatterFactory formatterFactory = (DefaultFormatterFactory)this.getField().getFormatterFactory();
				DefaultFormatter formatter = FormatterFactory.getFormatter(FormatterFactory.NUMERIC_WITHOUT_FORMAT_FORMATTER,this.getMaxFieldDigits());
				formatterFactory.setEditFormatter(formatter);
				this.getField().setFormatterFactory(formatterFactory);
				
				// A verifier is built only on the first call. Later calls reach the instanceof
				// test below, which fits the length limit of the verifier already installed to the
				// current digit count.
				if (refreshEvaluator)
				{
					AbstractBradescoCommonVerifier verifier = VerifierFactory.getVerifier(VerifierFactory.NUMERIC_WITHOUT_FORMAT_VERIFIER, this.getMaxFieldDigits());
					refreshEvaluator = false;
					verifier.setRegex("*"); //$NON-NLS-1$
					verifier.setErrorCode("NumericFormatErro"); //$NON-NLS-1$
					verifier.setErrorMessage("Campo Numérico Inválido"); //$NON-NLS-1$
					(this.getField()).setInputVerifier(verifier);
				}
				// Skipped when an earlier evaluator left a different verifier type in place, so
				// the cast cannot fail.
				if((this.getField()).getInputVerifier() instanceof BradescoNumericWithoutFormatVerifier)
					{
					((BradescoNumericWithoutFormatVerifier)(this.getField()).getInputVerifier()).setFieldMaxLength(this.getMaxFieldDigits());
					}
				((this.getField())).setMaxFieldChars(this.getMaxFieldDigits());
				}
			else if ("NumericNoVerifier".equals(newEvaluator)) //$NON-NLS-1$
				{
				DefaultFormatterFactory formatterFactory = (DefaultFormatterFactory)this.getField().getFormatterFactory();
				DefaultFormatter formatter = FormatterFactory.getFormatter(FormatterFactory.NUMERIC_NEGATIVE_WITHOUT_FORMAT_FORMATTER,this.getMaxFieldDigits());
				formatterFactory.setEditFormatter(formatter);
				this.getField().setFormatterFactory(formatterFactory);
				
				if (refreshEvaluator)
				{
					AbstractBradescoCommonVerifier verifier = VerifierFactory.getVerifier(VerifierFactory.NEGATIVE_NUMERIC_WITHOUT_FORMAT_VERIFIER, this.getMaxFieldDigits());
					refreshEvaluator = false;
					verifier.setRegex("*"); //$NON-NLS-1$
					verifier.setErrorCode("NumericFormatErro"); //$NON-NLS-1$
					verifier.setErrorMessage("Campo Numérico Inválido"); //$NON-NLS-1$
					(this.getField()).setInputVerifier(verifier);
				}
				if((this.getField()).getInputVerifier() instanceof BradescoNumericWithoutNegativeFormatVerifier)
					{
					((BradescoNumericWithoutNegativeFormatVerifier)(this.getField()).getInputVerifier()).setFieldMaxLength(this.getMaxFieldDigits());
					}
				((this.getField())).setMaxFieldChars(this.getMaxFieldDigits());
				}
			else if ("BradescoNumericFillZeroFormatVerifier".equals(newEvaluator))
			{
				DefaultFormatterFactory formatterFactory = (DefaultFormatterFactory)this.getField().getFormatterFactory();
				DefaultFormatter formatter = FormatterFactory.getFormatter(FormatterFactory.NUMERIC_FILL_ZERO_FORMAT_FORMATTER,this.getMaxFieldDigits());
				formatterFactory.setEditFormatter(formatter);
				this.getField().setFormatterFactory(formatterFactory);
				
				if (refreshEvaluator)
				{
					AbstractBradescoCommonVerifier verifier = VerifierFactory.getVerifier(VerifierFactory.NUMERIC_FILL_ZERO_FORMAT_VERIFIER, this.getMaxFieldDigits());
					refreshEvaluator = false;
					verifier.setRegex("*"); //$NON-NLS-1$
					verifier.setErrorCode("NumericFormatErro"); //$NON-NLS-1$
					verifier.setErrorMessage("Campo Numérico Inválido"); //$NON-NLS-1$
					(this.getField()).setInputVerifier(verifier);
				}
				if((this.getField()).getInputVerifier() instanceof BradescoNumericFillZeroFormatVerifier)
					{
					((BradescoNumericFillZeroFormatVerifier)(this.getField()).getInputVerifier()).setFieldMaxLength(this.getMaxFieldDigits());
					}
				((this.getField())).setMaxFieldChars(this.getMaxFieldDigits());
			}
			 
		}
			else
			{
			// Any name other than the three above, such as the default "DefaultNumericVerifier",
			// ends here.
			if(this.getShowSpinner() == Constants.TRUE) refreshSpinnerRange();
			// The generic verifier is installed only when validable is on and the field has no
			// verifier. It receives the formatter name.
			if (this.getValidable() == Constants.TRUE && (this.getField()).getInputVerifier() == null)
				{
				String nameClass = "BradescoNumericVerifier";  //$NON-NLS-1$
				if (refreshEvaluator)
					{
					evaluatorBean = (BradescoNumericVerifier)VerifierFactory.getVerifier(nameClass);
					refreshEvaluator = false;
					}
				evaluatorBean.setRegex(""); //$NON-NLS-1$
				evaluatorBean.setErrorCode("NumericFormatErro"); //$NON-NLS-1$
				evaluatorBean.setErrorMessage("Campo Numérico Inválido"); //$NON-NLS-1$
				evaluatorBean.setFormatador(formatter);
				(this.getField()).setInputVerifier(evaluatorBean);
				}
			}
	}
		
	public String getFormatter()
	{
		return formatter;
	}
	
	public String getFormatterCell() {	

		return formatter;

	}
	
	/**
	 * Builds a positional parameter list for the formatter factory: [formatter name, digits, type
	 * tag, currency flag, formatter name]. The type tag is "numberReal" for the two default
	 * formatters and "" otherwise. Unencrypted fields get display and edit formatters by name
	 * group, and encrypted fields get an encryption display formatter. Three names are then
	 * handled by dedicated helpers that replace the formatters. Finally the dialog, spinner range
	 * and bounds are refreshed.
	 */
	public void setFormatter(String newFormatter)
	{	
		// isFormatted changes how setMaxFieldDigits and setStretched treat the
		// "NumericTextFormatter" name.
		if ("NumericTextFormatter".equals(newFormatter)){//$NON-NLS-1$
			this.isFormatted=true;
		}
		formatter=newFormatter;
		DefaultFormatterFactory defaultFormatterFactory = (DefaultFormatterFactory)(this.getField()).getFormatterFactory(); 
		List <Object> dadosFactory = new ArrayList<Object>();
		dadosFactory.add(newFormatter);
		dadosFactory.add(this.getMaxFieldDigits());
		dadosFactory.add("");
		dadosFactory.add(this.getShowCurrency());
		dadosFactory.add(newFormatter);
		if (newFormatter.equals("DefaultNumericFormatter") || newFormatter.equals("DefaultNumericFormattereDig")) //$NON-NLS-1$ //$NON-NLS-2$
		{
			dadosFactory.set(2, "numberReal");
		}
		if (getCriptografado()==Constants.FALSE) 
		{
			if( (!"DefaultNumericFormatterPositive".equals(newFormatter)) && (!"NumericNotFormatter".equals(newFormatter)) && (!"BradescoNumericFillZeroFormatFormatter".equals(newFormatter)))  //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
				{
				// Display and edit differ only in the name at index 0: the edit formatter is built
				// with "NumericEditFormatter".
				if((newFormatter.equals("DefaultNumericFormatter")||newFormatter.equals("NumericTextNoFillZeroFormatter")||newFormatter.equals("NumericTextFormatter")))//$NON-NLS-1$ //$NON-NLS-2$
				 { 
					 decimalFormatterDisplay = (BradescoCommonFormatterWithDecimalFormat)FormatterFactory.getFormatter(FormatterFactory.NUMERIC_FORMATTER,dadosFactory);//$NON-NLS-1$
					 defaultFormatterFactory.setDisplayFormatter(decimalFormatterDisplay.getFormatter());
				     dadosFactory.set(0, "NumericEditFormatter");
					 decimalFormatterEdit = (BradescoCommonFormatterWithDecimalFormat)FormatterFactory.getFormatter(FormatterFactory.NUMERIC_FORMATTER,dadosFactory);//$NON-NLS-1$
					
					defaultFormatterFactory.setEditFormatter(decimalFormatterEdit.getFormatter());
				 }else if(newFormatter.equals("DefaultNumericFormattereDig")||newFormatter.equals("NumericNotFormatterDig")||newFormatter.equals("DefaultNumericFormatterPositive")) //$NON-NLS-1$ //$NON-NLS-2$
					 {
					 	dadosFactory.set(0, newFormatter);
					 	// Without currency one formatter serves both roles. With currency, the
					 	// edit formatter is built with index 3 set to 0, so only the displayed
					 	// text carries the currency.
					 	if(this.getShowCurrency() == 0) 
					 	{
					 		decimalFormatter = (BradescoCommonFormatterWithDecimalFormat)FormatterFactory.getFormatter(FormatterFactory.NUMERIC_FORMATTER,dadosFactory);
					 		defaultFormatterFactory.setDisplayFormatter(decimalFormatter.getFormatter());
					 		defaultFormatterFactory.setEditFormatter(decimalFormatter.getFormatter());
					 	} 
						else{
							 decimalFormatter = (BradescoCommonFormatterWithDecimalFormat)FormatterFactory.getFormatter(FormatterFactory.NUMERIC_FORMATTER,dadosFactory);
							 defaultFormatterFactory.setDisplayFormatter(decimalFormatter.getFormatter());
					 		 dadosFactory.set(3, 0);
						     decimalFormatterEdit = (BradescoCommonFormatterWithDecimalFormat)FormatterFactory.getFormatter(FormatterFactory.NUMERIC_FORMATTER,dadosFactory);
							 defaultFormatterFactory.setEditFormatter(decimalFormatterEdit.getFormatter());
						}
					 }
				}
			 }
			
			else if (getCriptografado()==Constants.TRUE)
			{
				BradescoCryptographyFormatter cryptographyFormatter = null;
				 cryptographyFormatter = (BradescoCryptographyFormatter)FormatterFactory.getFormatter(FormatterFactory.CRYPTOGRAPHY_FORMATTER);
				 defaultFormatterFactory.setDisplayFormatter(cryptographyFormatter.getFormatter());
			}
		
		if("DefaultNumericFormatterPositive".equals(newFormatter))  //$NON-NLS-1$
			{
				notFormatterPositive();
			}else{
				// "NoFormatFormatter" is treated the same as "NumericNotFormatter".
				if (("NumericNotFormatter".equals(newFormatter)||"NoFormatFormatter".equals(newFormatter)))  //$NON-NLS-1$ //$NON-NLS-2$
				{
					numericNotFormatter();
				}else{
					// Every other name gets back the factory that was just filled in above; names
					// that matched no group get it back unchanged.
					if ("BradescoNumericFillZeroFormatFormatter".equals(newFormatter)) 
					{
						fillZeroFormatter();
					}
					else
					{
						(this.getField()).setFormatterFactory(defaultFormatterFactory);
					}
				}
			}
		(this.getField()).refreshDialog();
		if(this.getShowSpinner() == Constants.TRUE) refreshSpinnerRange();
		
		this.setBounds(getBounds());
	}
	/**
	 * Unencrypted: separate "without format" formatter instances serve display and edit.
	 * Encrypted: the display switches to the encryption text formatter only when a dataId is set,
	 * and the edit formatter is left as it was.
	 */
	private void notFormatterPositive() 
	{
		DefaultFormatterFactory formatterFactory = (DefaultFormatterFactory)this.getField().getFormatterFactory();
		
		if(getCriptografado()==Constants.FALSE)
		{
			DefaultFormatter displayFormatter = FormatterFactory.getFormatter(FormatterFactory.NUMERIC_WITHOUT_FORMAT_FORMATTER,this.getMaxFieldDigits());
			formatterFactory.setDisplayFormatter(displayFormatter);
			DefaultFormatter editFormatter = FormatterFactory.getFormatter(FormatterFactory.NUMERIC_WITHOUT_FORMAT_FORMATTER,this.getMaxFieldDigits());
			formatterFactory.setEditFormatter(editFormatter);
		}
		else
		{
			if(this.getField().getDataId() != null && !"".equals(this.getField().getDataId()))//$NON-NLS-1$ 
			{
				BradescoCryptographyTextFormatter cryptographyFormatter = (BradescoCryptographyTextFormatter)FormatterFactory.getFormatter(FormatterFactory.CRYPTOGRAPHY_TEXT_FORMATTER,this.getMaxFieldDigits());
				formatterFactory.setDisplayFormatter(cryptographyFormatter.getFormatter());
			}

		}
		this.getField().setFormatterFactory(formatterFactory);

	}
	/**
	 * Same structure as notFormatterPositive, but the formatter type also accepts negative values.
	 */
	private void numericNotFormatter() 
	{
		DefaultFormatterFactory formatterFactory = (DefaultFormatterFactory)this.getField().getFormatterFactory();
		
		if(getCriptografado()==Constants.FALSE)
		{	
			DefaultFormatter displayFormatter = FormatterFactory.getFormatter(FormatterFactory.NUMERIC_NEGATIVE_WITHOUT_FORMAT_FORMATTER,this.getMaxFieldDigits());
			formatterFactory.setDisplayFormatter(displayFormatter);	
			DefaultFormatter editFormatter = FormatterFactory.getFormatter(FormatterFactory.NUMERIC_NEGATIVE_WITHOUT_FORMAT_FORMATTER,this.getMaxFieldDigits());
			formatterFactory.setEditFormatter(editFormatter);
		}
		else
		{
			if(this.getField().getDataId() != null && !"".equals(this.getField().getDataId()))//$NON-NLS-1$ 
			{
				BradescoCryptographyTextFormatter cryptographyFormatter = (BradescoCryptographyTextFormatter)FormatterFactory.getFormatter(FormatterFactory.CRYPTOGRAPHY_TEXT_FORMATTER,this.getMaxFieldDigits());
				formatterFactory.setDisplayFormatter(cryptographyFormatter.getFormatter());
			}
		}
		this.getField().setFormatterFactory(formatterFactory);
	}
	
	/**
	 * Same structure as notFormatterPositive, using the fill-zero formatter type for display and
	 * edit.
	 */
	private void fillZeroFormatter()
	{
		DefaultFormatterFactory formatterFactory = (DefaultFormatterFactory)this.getField().getFormatterFactory();
		
		if(getCriptografado()==Constants.FALSE)
		{
			DefaultFormatter displayFormatter = FormatterFactory.getFormatter(FormatterFactory.NUMERIC_FILL_ZERO_FORMAT_FORMATTER,this.getMaxFieldDigits());
			formatterFactory.setDisplayFormatter(displayFormatter);
			DefaultFormatter editFormatter = FormatterFactory.getFormatter(FormatterFactory.NUMERIC_FILL_ZERO_FORMAT_FORMATTER,this.getMaxFieldDigits());
			formatterFactory.setEditFormatter(editFormatter);
		}
		else
		{
			if(this.getField().getDataId() != null && !"".equals(this.getField().getDataId()))//$NON-NLS-1$ 
			{
				BradescoCryptographyTextFormatter cryptographyFormatter = (BradescoCryptographyTextFormatter)FormatterFactory.getFormatter(FormatterFactory.CRYPTOGRAPHY_TEXT_FORMATTER,this.getMaxFieldDigits());
				formatterFactory.setDisplayFormatter(cryptographyFormatter.getFormatter());
			}
		}
		this.getField().setFormatterFactory(formatterFactory);
	}
	public String getTextId()
	{
		return textId;
	}
	public void setTextId(String newTextId)
	{
		// The label text affects the content size, so the bounds are recomputed.
		textId=newTextId;
		getLabel().setTextId(newTextId);
		this.setBounds(this.getBounds());
	}
	public int getTextPosition()
	{
		return textPosition;
	}
	/**
	 * 0 = WEST, 1 = EAST, 2 = NORTH, 3 = SOUTH. The label is removed first so it is never added
	 * twice.
	 */
	public void setTextPosition(int newTextPosition)
	{
		textPosition=newTextPosition;
		this.remove(this.getLabel());
		switch (newTextPosition)
		{
			case (0):
				this.add(this.getLabel(), BorderLayout.WEST);
				break;
			case (1):
				this.add(this.getLabel(), BorderLayout.EAST);
				break;
			case (2):
				this.add(this.getLabel(), BorderLayout.NORTH);
				break;
			case (3):
				this.add(this.getLabel(), BorderLayout.SOUTH);
				break;
			default:
				throw new IllegalArgumentException("Valor passado é inválido"); //$NON-NLS-1$
		}
		this.setBounds(this.getBounds());
	}
	public String getIconId()
	{
		return getLabel().getIconId();
	}
	public void setIconId(String newIconId)
	{
		getLabel().setIconId(newIconId);
		this.setBounds(this.getBounds());
	}
	public String getInfoTextId()
	{
		return getField().getInfoTextId();
	}
	public void setInfoTextId(String newInfoTextId)
	{
		getField().setInfoTextId(newInfoTextId);
	}
	public int getMaxLabelChars()
	{
		return getLabel().getMaxLabelChars();
	}
	public void setMaxLabelChars(int newMaxLabelChars)
	{
		getLabel().setMaxLabelChars(newMaxLabelChars);
		this.setBounds(this.getBounds());
	}
	/**
	 * The last step to set the character limit wins. setStretched may widen it, but setEvaluator
	 * resets it to exactly the digit count for the three named evaluators. With 12 digits,
	 * stretched and "NumericNoVerifier", the limit ends at 12 rather than 16.
	 */
	public void setMaxFieldDigits(int newMaxFieldDigits)
	{
		this.maxFieldDigits = newMaxFieldDigits;
		// Set on the first call, which lets a stretched "NumericTextFormatter" field widen once in
		// setStretched.
		if(this.isStretched==null && (this.isFormatted==null || this.isFormatted==true ))
		{
			this.isStretched=true;
		}
			
				
		if (this.getStretched() == Constants.TRUE) this.setStretched(Constants.TRUE);
		
		this.setFormatter(this.getFormatter());
		this.setEvaluator(this.getEvaluator());

	}
	public int getMaxFieldDigits()
	{
		return maxFieldDigits;
	}

	public String getMenuId()
	{
		return menuId;
	}

	public void setMenuId(String newMenuId)
	{
		this.menuId = newMenuId;
	}

    public BradescoPopupMenu getPopup()
	{
		return this.popup;
	}
	public int getPaintBorder()
	{
		return paintBorder;
	}	
	public void setPaintBorder(int newPaintBorder)
	{
		paintBorder=newPaintBorder;
		// Both branches make the spinner editor opaque with the text-field background; only the
		// field's border differs.
		switch (newPaintBorder)
		{
			case (0):
				(this.getField()).setPaintBorder(false);
				if (this.getShowSpinner() == Constants.TRUE)
				{
					(this.getSpinner()).getEditor().setOpaque(true);
					(this.getSpinner()).getEditor().setBackground(UIManager.getColor("TextField.background"));//$NON-NLS-1$
				}
				break;
			case (1):
				(this.getField()).setPaintBorder(true);
				if (this.getShowSpinner() == Constants.TRUE)
				{
					(this.getSpinner()).getEditor().setOpaque(true);
					(this.getSpinner()).getEditor().setBackground(UIManager.getColor("TextField.background"));//$NON-NLS-1$
				}
				break;
			default:
				throw new IllegalArgumentException("Valor passado é inválido"); //$NON-NLS-1$
		}
		this.setBounds(this.getBounds());

	}
	
	public int getRedNegatives()
	{
		return redNegatives;
	}
	public void setRedNegatives(int newRedNegatives)
	{
		redNegatives=newRedNegatives;
	}
	
	public JButton getCalc() 
	{
		if (calc == null) 
		{
			// The panel is passed in all three roles of the calculator button helper. The icon is
			// loaded from the classpath.
			calc = BeansHelper.createButCalculator(this, this, this);
			ImageIcon icon = new ImageIcon(this.getClass().getResource("/br/com/elnoza/core/ui/beans/resources/icons/calculator.gif"));
			calc.setIcon(icon);
			calc.setHorizontalAlignment(SwingConstants.CENTER);
		}
		return calc;
	}

	public int getShowCalculator()
	{
		return showCalculator;
	}
	public void setShowCalculator(int newShowCalculator)
	{
		// Stored first. Showing always records showingCalculator = 1, but the button appears only
		// when the field is in neither output nor encrypted mode.
		showCalculator=newShowCalculator;
		switch(showCalculator)
		{
			case(0):
				this.getCalc().setVisible(false);
				// The memory is cleared only when neither mode is active, so a hide caused by
				// those modes keeps the flag for restoring.
				if (this.getOutputField() == Constants.FALSE && getCriptografado() == Constants.FALSE) showingCalculator=0;
				break;
			case (1):
				showingCalculator=1;
				if (this.getOutputField() == Constants.FALSE&&getCriptografado() == Constants.FALSE)
					this.getCalc().setVisible(true); 
				break;
			default:
				throw new IllegalArgumentException("Valor passado é inválido"); //$NON-NLS-1$
		}
		this.setBounds(this.getBounds());
	}
	public int getShowCurrency()
	{
		return showCurrency;
	}
	public void setShowCurrency(int newShowCurrency)
	{
		// Only 0 and 1 are accepted, and other values are ignored. Valid values rebuild the
		// formatters.
		if (newShowCurrency == 1 || newShowCurrency == 0)
		{
		  this.showCurrency=newShowCurrency;
		  this.setFormatter(this.formatter);
		}
		
		// With currency the limit becomes digits + digits/3 + 3; 10 digits gives 16.
		if(newShowCurrency==1){field.setMaxFieldChars(this.getMaxFieldDigits()+ (this.getMaxFieldDigits()/3) + 3);}
	}
	public int getShowSpinner()
	{
		return showSpinner;
	}
	public void setShowSpinner(int newShowSpinner)
	{
		// Setting the current value again does nothing. This also means case 0 runs only while a
		// spinner exists.
		if (showSpinner==newShowSpinner){return;}
		switch(newShowSpinner)
		{
			case (0):
				if (this.getOutputField() == Constants.FALSE && getCriptografado() == Constants.FALSE) showingSpinner=0;
				this.getPanCalc().remove(this.getSpinner());
				this.getField().removePropertyChangeListener("value", (JSpinner.DefaultEditor)(spinner.getEditor()));
				if (!Beans.isDesignTime()) 
				{
					// The spinner's value is copied back so the field keeps it. The spinner is
					// then discarded, and the next show builds a new one with its own editor
					// listener.
					Object o = this.getSpinner().getValue();
					if(o != null) this.getField().setValue(o);
				}
				spinner=null;
				showSpinner=newShowSpinner;
				this.getPanCalc().add(this.getField(),BorderLayout.CENTER);	
				refreshSpinner = false;
				break;
			case(1):
				
				// The memory is recorded even when output or encrypted mode blocks the swap, so
				// the spinner returns when the modes are turned off.
				showingSpinner=1;
				if (this.getOutputField() == Constants.FALSE&&getCriptografado()==Constants.FALSE)
				{
				this.getPanCalc().remove(this.getField());
				showSpinner=newShowSpinner;
				
				this.getPanCalc().add(this.getSpinner(),BorderLayout.CENTER);
				if (!Beans.isDesignTime())
				{
					// A null or empty field value is not copied into the spinner.
					Object val = this.getField().getValue();
					if (val != null && !val.equals("")) //$NON-NLS-1$
						this.getSpinner().setValue(val);
				}
				}
				break;
			default:
				throw new IllegalArgumentException("Invalid value passed");  //$NON-NLS-1$
		}
		// Paint border is reapplied because it styles the spinner editor, which may have just
		// changed.
		this.setRedNegatives(this.getRedNegatives());	//Conserve alterations in color
		this.setPaintBorder(this.getPaintBorder());	//Conserve alterations
		this.setBounds(this.getBounds());
	}
	public long getSpinnerInterval()
	{
		return spinnerInterval;
	}
	public void setSpinnerInterval(long newSpinnerInterval)
	{
		// A negative step leaves the interval at 0, not the previous value. For example, with
		// interval 5, a call with -1 stores 0, updates the spinner and then throws.
		if (newSpinnerInterval < 0) 
        { 
          spinnerInterval = 0;
          if (this.getShowSpinner() == Constants.TRUE) this.refreshSpinnerRange();
          throw new IllegalArgumentException("Valor passado é inválido");  //$NON-NLS-1$
        }

		spinnerInterval=newSpinnerInterval;
		
        if (this.getShowSpinner() == Constants.TRUE) this.refreshSpinnerRange();
	}
	public int getLabelAlignment()
	{
		return getLabel().getAlignment();
	}
	public void setLabelAlignment(int alignment)
	{
		getLabel().setAlignment(alignment);
	}
	public String getGainFocusEvent() 
	{
		return getField().getGainFocusEvent();
	}

	public void setGainFocusEvent(String newGainFocusEvent) 
	{
		getField().setGainFocusEvent(newGainFocusEvent);
	}

	public String getLoseFocusEvent() 
	{
		return getField().getLoseFocusEvent();
	}

	public void setLoseFocusEvent(String newLoseFocusEvent) 
	{
		getField().setLoseFocusEvent(newLoseFocusEvent);
	}
	//=-= IBeanEventModify
	public String getModifyContentEvent()
	{
		return modifyContentEvent;
	}
	public void setModifyContentEvent(String newModifyContentEvent)
	{
		modifyContentEvent=newModifyContentEvent;
	}
	
    /**
     * Builds the panel size from its children. With the label on top or bottom: height is the sum
     * of heights and width is the larger of label and field-plus-calculator; label 60x18, field
     * 100x22, calc 24 wide gives 124x40. With the label on left or right: height is the larger
     * height and width is the sum; the same parts give 184x22. The label is then forced to the
     * shared width or height.
     */
    private Dimension getContentSize()
    {
    	this.getLabel().setAdjust(Constants.ADJUST_TO_CONTENT_SIZE);
		// Field and calculator bounds are applied again to their current values before their
		// preferred sizes are read.
		this.getField().setBounds(this.getField().getBounds());
		this.getCalc().setBounds(this.getCalc().getBounds());
		
		int h = this.getHeight();
		int w = this.getWidth();
		
		if (this.getTextPosition() == Constants.BOTTOM || this.getTextPosition() == Constants.TOP)
		{
			if (this.getShowSpinner() == Constants.TRUE) 
			{
				h = this.getLabel().getPreferredSize().height + this.getSpinner().getPreferredSize().height;
							if(this.getShowCalculator() == Constants.TRUE)
				{
									w = Math.max(this.getLabel().getPreferredSize().width, (this.getSpinner().getPreferredSize().width + this.getCalc().getPreferredSize().width));
								}
				else
				{
									w = Math.max(this.getLabel().getPreferredSize().width, this.getSpinner().getPreferredSize().width);
				}
			}
			else
			{
				h = this.getLabel().getPreferredSize().height + this.getField().getPreferredSize().height;
				
				if(this.getShowCalculator() == Constants.TRUE)
				{
					w = Math.max(this.getLabel().getPreferredSize().width, (this.getField().getPreferredSize().width + this.getCalc().getPreferredSize().width));
				}
				else
				{
					w = Math.max(this.getLabel().getPreferredSize().width, this.getField().getPreferredSize().width);
				}
			}
			this.getLabel().setAdjust(Constants.ADJUST_TO_CONTENT_HEIGHT);
			this.getLabel().setPreferredSize(new Dimension(w, this.getLabel().getPreferredSize().height));
		}
		else
		{
		if (this.getShowSpinner() == Constants.TRUE) 
    	{
			h = Math.max(this.getLabel().getPreferredSize().height, this.getSpinner().getPreferredSize().height);
			w=this.getSpinner().getPreferredSize().width;
		}
		else
		{
			h = Math.max(this.getLabel().getPreferredSize().height, this.getField().getPreferredSize().height);
			w=this.getField().getPreferredSize().width;
		}

		if (this.getShowCalculator() == Constants.TRUE)
		{
			w = w+this.getCalc().getPreferredSize().width;
		}
		this.getLabel().setAdjust(Constants.NO_ADJUST);
		this.getLabel().setPreferredSize(new Dimension(this.getLabel().getPreferredSize().width, h));
		int wLab = this.getLabel().getPreferredSize().width;
		w += wLab;
		}

        return new Dimension(w, h);
    }
//	-------------------Initialisation-------------------
	public void setDialog(IBeansBradescoDialog dlg)
	{
		// The dialog is stored first. The label and field properties are then applied again with
		// their current values, so that work runs with the dialog set.
		dialog=dlg;

	this.setNextFocusableElementId(this.getNextFocusableElementId());
	this.getLabel().setDialog(this.getDialog());
	this.setTextId(this.getTextId());
	this.setInfoTextId(this.getInfoTextId());
	this.setMaxLabelChars(this.getMaxLabelChars());

}	
	public IBeansBradescoDialog getDialog()
	{
		return dialog;
	}

//	-------------------------------------------------

//	-------------------DataService-------------------
	public String getDataId()
	{
		return getField().getDataId();
	}
	
	public void setDataId(String dataId)
	{
		getField().setDataId(dataId);
	}

	public int getDataType()
	{
		return this.getField().getDataType();
	}

	public void setDataFromDataService(IDataServiceNode node)
	{		
		// The first call looks up the object by dataId. If it is missing, it tries to add a
		// "simple" object under that name and swallows any failure. A blank dataId or an
		// unavailable object leaves the field unchanged.
		if(simpleData == null ){
			if (getField().getDataId() != null && getField().getDataId().trim().length() > 0)
			{
				ISimpleObject simple = (ISimpleObject) node.getDataObjectFromName(getField().getDataId(), 1);
				
				if (simple == null)
				{
					try
					{
						simple = (ISimpleObject)(node.addDataObjectWithName("simple", getField().getDataId())); //$NON-NLS-1$
					}
					catch(Exception e)
					{
						//Nao faz nada
					}
				}
				
				if (simple != null) 
				{
					simpleData = simple;
					this.setFieldValue(simple);
				}
			}
		}else{
			this.setFieldValue(simpleData);
		}
	}	
	
	/**
	 * Protected hook: the node's string goes through setTextValue, so every formatter rule
	 * applies.
	 */
	protected void setFieldValue(ISimpleObject simple)
	{
		String value = simple.getValue();
		this.setTextValue(value);
	}
	
	/**
	 * A null node does nothing. When no object exists for the dataId, the field is deregistered
	 * and registered again with the node. Otherwise the current text is written in a form that
	 * depends on the formatter, the field's old value is set to the committed value, and the field
	 * is registered again.
	 */
	public void setDataToDataService(IDataServiceNode node)
	{
		ISimpleObject simple = null;	
		if(node!=null)
		{				
			if (getDataId() != null && getDataId().trim().length() > 0)
			{
				simple = (ISimpleObject)node.getDataObjectFromName(getDataId(), 1);		
			}
			
			if (simple != null)
			{
				this.registerToDataService(node);
				String textValue = getTextValue();

				if ("BradescoNumericFillZeroFormatFormatter".equals(formatter)) //$NON-NLS-1$
				{
					// The text is passed through BeansHelper.completeZeros with the digit count.
					// The field is reset only when the result differs from its current text.
					String completedZerosValue = BeansHelper.completeZeros(textValue, this.getMaxFieldDigits());
					simple.setValue(completedZerosValue);
					if ( !(completedZerosValue.equals(field.getText()) ) )
					{
						this.setTextValue(completedZerosValue);
					}
				}
				else if ("NumericTextFormatter".equals(formatter))//$NON-NLS-1$
				{
					String completedZerosValue = BeansHelper.completeZeros(textValue, this.getMaxFieldDigits());
					setDsnValue(simple, completedZerosValue);
					
				}else{	
					
					setDsnValue(simple, textValue);
				}

				JFormattedTextField fieldBean = (JFormattedTextField)this.getFieldBean();
				this.getField().setOldValue(fieldBean.getValue());
				
				this.registerToDataService(node);
			}else
			{
				this.deRegisterToDataService();
				this.registerToDataService(node);
			}
				
			
		} 				
	}
	
	
	/**
	 * Protected hook that subclasses can override to change how the value is stored in the node.
	 */
	protected void setDsnValue(ISimpleObject simple, String completedZerosValue) {
		simple.setValue(completedZerosValue);
	}

	public void deRegisterToDataService()
	{
		getField().deRegisterToDataService();
	}

	public void registerToDataService(IDataServiceNode node)
	{
		this.dsnNode = node;
		// The baseline is captured once. It is the node's value when present, otherwise the
		// current text, which is "0" when the field has no value.
		if (this.getInitialValue() == null && (node !=null))
		{
			ISimpleObject simple = BeansHelper.getSimpleFromDataServiceNode(
				node,
				this.getDataId(),
				false,
				"DataId=", //$NON-NLS-1$
				this.getClass());
			
			if (simple != null && simple.getValue() != null)
				{
					String value = simple.getValue();
					this.setInitialValue(value);
				}
			else
				{
					this.setInitialValue(this.getCurrentValue());
				}
		}
		getField().registerToDataService(node);
	}
	
	/**
	 * Only stores the node; unlike registerToDataService, it does not register the field or
	 * capture an initial value.
	 */
	public void setDataServiceNode(IDataServiceNode node)
	{
		dsnNode = node;
	}
//	-------------------------------------------------

	public void propertyChange(PropertyChangeEvent e)
	{
		this.highligthedValueField();
		this.setEvaluator(this.getEvaluator()); 	
		
	}
	//=-= IDisposableBean
	public void dispose()
	{
		getLabel().dispose();
		getField().removePropertyChangeListener("value", this); //$NON-NLS-1$
		getField().dispose();

		// The spinner exists only while shown, so it is disposed only if built.
		if (spinner != null)
			spinner.dispose ();
			

		BeansHelper.removeEventListeners(this);
		(this.getField()).removeMouseListener(myTextPopup);
		this.removeMouseListener(myPopup);
		myPopup = null;
		myTextPopup = null;		
	
	}

	/**
	 * Returns "0" when the field has no value. Otherwise it commits the pending edit and returns
	 * the value's text; if the commit fails to parse, it returns the raw text, such as "12a". An
	 * empty result becomes "".
	 */
	public String getTextValue()
	{
		String valorDado = "0"; //$NON-NLS-1$
		String text = (this.getField()).getText();
		if(text instanceof String && (this.getField()).getValue()!=null)
		{
			try{
				getField().commitEdit();
				valorDado = (this.getField()).getValue().toString();
			}catch(ParseException e){
				valorDado =  text;
			}
		}
		if(valorDado != null && !valorDado.equals(""))//$NON-NLS-1$ 
		{
			return valorDado;
		}else{
			return ""; //$NON-NLS-1$
		}
		
	}
	
	public void setTextValue(String value)
	{
		// For these three integer formatters the value is normalized and written straight into the
		// field before the shared path below runs.
		if("DefaultNumericFormatterPositive".equals(getFormatter())||"NumericNotFormatter".equals(getFormatter())|| //$NON-NLS-1$ //$NON-NLS-2$
				"BradescoNumericFillZeroFormatFormatter".equals(getFormatter())) //$NON-NLS-1$
		{
			// For these three formatters a lone "-" becomes empty. Any other value containing '-'
			// is parsed as an integer, so "-012" becomes "-12".
			if(value != null && value.indexOf("-") != -1 && value.length() == 1)//$NON-NLS-1$ 
			{
				value = "";//$NON-NLS-1$
			}
			else{
				if(value != null && value.indexOf("-") != -1){ //$NON-NLS-1$
					// A value containing '-' that is not an integer, such as "1-2", makes
					// BigInteger throw NumberFormatException here. This is outside the try below,
					// so the exception reaches the caller.
					value = String.valueOf(new BigInteger(value)); 
				} 
			}
			if("BradescoNumericFillZeroFormatFormatter".equals(getFormatter())) //$NON-NLS-1$
			{
				getField().setValue(BeansHelper.completeZeros(value, this.getMaxFieldDigits())); 
			}else{
				getField().setValue(value);
			}
		}
		
		String formatedValue = "";//$NON-NLS-1$
		formatedValue = value != null ? formataValor(value) : "";//$NON-NLS-1$

		// An empty result becomes "0" for the other formatters. For "NumericTextFormatter" it
		// becomes maxFieldDigits zeros instead: 5 digits gives "00000".
		if(  (formatedValue == null || formatedValue.trim().length() == 0) && (!"DefaultNumericFormatterPositive".equals(getFormatter())  &&  !"NumericNotFormatter".equals(getFormatter()) && //$NON-NLS-1$ //$NON-NLS-2$
				(!"BradescoNumericFillZeroFormatFormatter".equals(getFormatter())))) //$NON-NLS-1$

		{	
			formatedValue = "0";//$NON-NLS-1$
			if(formatter.equals("NumericTextFormatter"))//$NON-NLS-1$
			{ 
				formatedValue = zeroComplete(this.getMaxFieldDigits());
			}
		}

		if("BradescoNumericFillZeroFormatFormatter".equals(getFormatter())) //$NON-NLS-1$
		{	
			formatedValue = BeansHelper.completeZeros(formatedValue, this.getMaxFieldDigits());
			getField().setValue(formatedValue);
		}

		// The character limit is recomputed for the new value before it is committed.
		this.getRefreshSize(value,formatter);

		if (formatter.equals("NumericTextFormatter"))//$NON-NLS-1$
		{
			// The event value is padded on the left to the digit count: 6 digits and "42" give
			// "0000" + "42" = "000042". If the value is already longer than the limit, no zeros
			// are added.
			String tmp = zeroComplete(this.getMaxFieldDigits()-formatedValue.length())+formatedValue;
			contentEvent.modifyContentEventData(this, tmp);
		}else{
			contentEvent.modifyContentEventData(this, formatedValue);
		}

		try {

			// The field is set only when its text, with the dots removed, differs from the new
			// value. Text "1.234" matches "1234", so no set happens. The fill-zero formatter has
			// already set the field above.
			if ( (!getField().getText().replace(".", "").equals(formatedValue)) &&  //$NON-NLS-1$ //$NON-NLS-2$
					!"BradescoNumericFillZeroFormatFormatter".equals(getFormatter())) //$NON-NLS-1$
			{
				setFormattedValue(formatedValue);
			}

		} catch (NumberFormatException e) {

			// A value the field cannot take makes setFormattedValue throw. The node value is
			// written back only when it is exactly one character: a digit 1 to 9, '-' or a space.
			// The failure is logged at debug level.
			if (this.getDataServiceNode() != null)
			{
				String nodeValue = this.getDataServiceNode().getSimpleObject(this.getDataId()).getValue();

				Pattern p = Pattern.compile("[1-9]|-| "); //$NON-NLS-1$
				Matcher m = p.matcher(nodeValue);

				if(m.matches()){
					this.setDataToDataService(this.getDataServiceNode());
				}
			}
			ServiceProvider.getInstance().getLogManager().write(getClass(), ILogManager.DEBUG, "Erro de conversão - Bean aceita apenas valores numéricos", e); //$NON-NLS-1$
		}
	}
			

	/**
	 * Protected hook. A non-numeric string such as "abc" makes BigDecimal throw
	 * NumberFormatException, which setTextValue catches.
	 */
	protected void setFormattedValue(String formatedValue) 
	{
		getField().setValue(new BigDecimal(formatedValue));
	}

	/**
	 * Drops everything from the first '.' on and removes commas: "1234.56" gives "1234", and
	 * "1,234" gives "1234".
	 */
	private String formataValor(String value) 
	{
		String formatedValue = null;
		if(value.indexOf(".") != -1)//$NON-NLS-1$
		{
			value =	value.substring(0, value.indexOf("."));//$NON-NLS-1$
		}
		
		formatedValue = value.replace(".", "");//$NON-NLS-1$ //$NON-NLS-2$
		formatedValue = formatedValue.replace(",", "");//$NON-NLS-1$ //$NON-NLS-2$

		return formatedValue;
	}

	public JComponent getFieldBean()
	{
		return (JComponent)getField();
	}

	public IDataServiceNode getDataServiceNode()
	{
		return dsnNode;
	}

	public JComponent getEventBean()
	{
		return (JComponent)getField();
	}
	
	public void refreshDialog()
	{
		this.setDialog(this.getDialog());

	}

	/**
	 * Any failure returns 0, including a null value, whose text "null" does not parse. Dots are
	 * removed before parsing, so a value text of "12.5" is read as 125.
	 */
	public double getCalculatorValue()
	{
		double ret = 0;
		try
		{
			String text = String.valueOf((this.getField()).getValue());
			if (text != null && text.length() > 0)
			{
				text = text.replace(".", "");//$NON-NLS-1$ //$NON-NLS-2$
				ret = Double.parseDouble(text);
			}
		}
		catch(Exception ex)
		{
			ex.toString();
		}
		return ret;
	}

	public void setCalculatorValue(double value)
	{
		String text = String.valueOf(value);
		text = text.replace(".", "");//$NON-NLS-1$ //$NON-NLS-2$
		String retornoValor = "";//$NON-NLS-1$
		if(text.length() > 2 && text.charAt(0) != '\0')
		{
			retornoValor = text.substring(0,text.length()-1);	
		}else if(text.length() == 2)
		{	
			retornoValor = new StringBuilder().append(text.charAt(0)).toString();
		}else{
			retornoValor = "0";//$NON-NLS-1$
			
		}
	
		// The value is formatted as an integer without grouping in the component's locale,
		// rounding half-even: 1234.6 gives "1235" and 1234.5 gives "1234". If formatting throws,
		// Double.toString is used instead.
		String intValue = Double.toString(value);
		try 
			{
				NumberFormat f = NumberFormat.getInstance(getLocale());
			    f = (NumberFormat) f.clone();
			    if (f instanceof DecimalFormat) 
				  {
			    	((DecimalFormat) f).setMaximumFractionDigits(0);
			    	((DecimalFormat) f).setMinimumFractionDigits(0);
			      }
			    f.setGroupingUsed(false);
				
			    intValue = f.format(value);
			} 
		catch (Exception ignored) { ignored.toString(); }

		// The value goes to the last focused field only if that field sits inside one of these
		// numeric panels, which may not be this one. This panel's value is then written to its own
		// node regardless.
		Component focusOwner = BradescoDialogFocusHandler.getLastComp();
		if (focusOwner instanceof BradescoBasicTextField &&
		    ((BradescoBasicTextField)focusOwner).getArchitecturalParent() instanceof BradescoNumericField)
		{
			((BradescoBasicTextField)focusOwner).getBeanTextValue().setTextValue(intValue);
		}
		this.setDataToDataService(this.getDataServiceNode());
	}

	/** Define o evento de validacao extra do campo.
	 * 
	 * @param newExtraValidationEvent evento de validacao extra */
	public void setExtraValidationEvent(String newExtraValidationEvent)
	{
		this.getField().setExtraValidationEvent(newExtraValidationEvent);
	}

	/** Retorna o evento do tipo ValidationEvent associado nesse componente
	 * 
	 * @return The ExtraValidationEvent value */
	public String getExtraValidationEvent()
	{
		return this.getField().getExtraValidationEvent();
	}

	public boolean isLabelTextIsArch()
	{
		return getLabel().isLabelTextIsArch();
	}

	public void setLabelTextIsArch(boolean bool)
	{
		getLabel().setLabelTextIsArch(bool);
	}
	
	//=-= IBeanEventValueStateModify
	public int getCurrentChangedState() 
	{
		return currentState;
	}
	/**
	 * Reading the current value goes through getTextValue, so it commits any pending edit.
	 */
	public Object getCurrentValue() 
	{
		return getTextValue();
	}
	public Object getInitialValue() 
	{
		return initialValue;
	}
	public void setInitialValue(Object value) 
	{
		initialValue = value;
		this.setCurrentChangeState(IBeanEventValueStateModify.VALUE_NOT_CHANGE);
	}
	public void setCurrentChangeState(int changeState)
	{
		// The event is fired before the state is stored, so listeners receive the old and the new
		// state. Equal values fire nothing.
		super.firePropertyChange("observable", getCurrentChangedState(), changeState); //$NON-NLS-1$
		currentState = changeState;
	}
	
    //=-= IComplex
	public void populateComponentsList(List<Container> list)
	{
    	// Only the field and the calculator are listed; the label and the spinner are not.
    	list.add((Container)getField());
    	list.add((Container)getCalc());
	}
	public boolean isComplexComponent()
	{
		return true;
	}

	//Specific Methods
	
	/* (non-Javadoc)
	 * @see br.com.elnoza.core.ui.beans.interfaces.IBradescoFieldTable#isEmpty()
	 */
	public boolean isEmpty() 
	{
		boolean retorno = false;
		if ((this.getField().isVisible() && this.getField().isEnabled() && this.getField().isEditable()))
		{
			if ("".equals(this.getField().getValue()) || this.getField().getValue() == null)//$NON-NLS-1$ 
			{
				//nao faz nada, retorno fica como false
			}
			else
			{
				if(this.getField().getValue() instanceof BigInteger)
				{
					BigInteger bi = (BigInteger) this.getField().getValue();  
					if(bi.longValue() == 0)
					{
						retorno = true;
					}
				}
				else
				{
					if( Long.parseLong(this.getField().getValue().toString()) == 0)
					{
						retorno = true;
					}
				}
			}
			if(this.getField().isEmpty())
			{
				return true;
			}
			return retorno;
		}
		return false;
	}

	public int getValidable() 
	{
		return this.validable;
	}

	public void setValidable(int validable) 
	{
		// Stored before it is checked. setEvaluator then runs so the generic verifier can be
		// installed once validation is on.
		this.validable = validable;

		switch (validable)
		{
			case (0):
				this.getField().setValidable(false);
				break;
			case (1):
				this.getField().setValidable(true);
				break;
			default:
				throw new IllegalArgumentException("Valor passado é inválido"); //$NON-NLS-1$
		}

		this.setEvaluator(this.getEvaluator());
	}

	public int getCriptografado() 
	{
		return criptografado;
	}

	public void setCriptografado(int newCriptografado) 
	{
		// Stored before setFormatter runs, so the formatters are rebuilt for the new mode. Any
		// value other than 1 counts as off.
		this.criptografado = newCriptografado;
		if(criptografado == 1)
		{
			this.setFormatter(this.formatter);
			this.getField().setCriptografado(Boolean.TRUE);
			// Same remember-then-hide steps as output mode. Restoring below happens only when
			// output mode is also off.
			if(showingCalculator==0)showingCalculator=this.getShowCalculator();
			if(this.getShowCalculator() == Constants.TRUE) this.setShowCalculator(Constants.FALSE);
			if(showingSpinner==0)showingSpinner=this.getShowSpinner();
			if(this.getShowSpinner() == Constants.TRUE) this.setShowSpinner(Constants.FALSE);
			this.getField().setHighligthed(false);

		}
		else
		{
			this.getField().setCriptografado(Boolean.FALSE);
			this.setFormatter(this.formatter);
			
			if(showingCalculator==1&&getOutputField()==Constants.FALSE)
			{
				this.setShowCalculator(Constants.TRUE);
		   		showingCalculator=0;
			}
			if(showingSpinner==1&&getOutputField()==Constants.FALSE)
			{
				this.setShowSpinner(Constants.TRUE);
		   		showingSpinner=0;
			}
			
			this.highligthedValueField();

		}
	}
	
	/**
	 * Does nothing unless red negatives is on. A value containing '-' is highlighted only when the
	 * field is editable, not encrypted, and its evaluator is not one of the four listed; with one
	 * of those evaluators the highlight is left as it was. A value without '-' clears the
	 * highlight.
	 */
	private void highligthedValueField() 
	{
		if(getRedNegatives() == Constants.TRUE)
		{
			String valor = this.getField().getValue() != null ? this.getField().getValue().toString() : ""; //$NON-NLS-1$
			if(valor.contains("-")) //$NON-NLS-1$
			{
				if(this.getOutputField() == Constants.FALSE && getCriptografado() == Constants.FALSE && !evaluator.equals("DefaultNumericVerifierWithSeparators") && //$NON-NLS-1$
						!evaluator.equals("DefaultNumericVerifier")&& !evaluator.equals("DefaultNumericVerifierDig")&& !evaluator.equals("NumericNoVerifier")) //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
				{
						this.getField().setHighligthed(true);
				}
			}
			else
			{
				this.getField().setHighligthed(false);
			}
		}
		
	}
	
	/**
	 * Climbs to the nearest custom panel or dialog ancestor. A dialog bean that is not a panel is
	 * passed over by walking further up. A plain JPanel whose parent is a dialog bean starts the
	 * walk from that parent. Returns null when no case matches.
	 */
	public AbstractBradescoCustomPanel getParentCustomPanel()
	{
		Container parent = super.getParent();
		if (parent != null)
		{
			parent = getSuperParent(parent);	
			if (parent instanceof IBeanDialog && !(parent instanceof AbstractBradescoCustomPanel) && !(parent instanceof JPanel))
			{
				parent = getContainerParent(parent);
				if (parent instanceof AbstractBradescoCustomPanel) {
					return (AbstractBradescoCustomPanel) parent;
				}
			}
			else if  (parent instanceof AbstractBradescoCustomPanel)
			{
				return ((AbstractBradescoCustomPanel)parent);
			}
			else if (parent instanceof JPanel && parent.getParent() instanceof IBeanDialog)
			{
				parent = getContainerParent(parent.getParent());
				return ((AbstractBradescoCustomPanel)parent);
			}
		}
		return null;
	}
	
	/**
	 * Recursive walk up the parent chain. It stops at a custom panel or dialog, or returns the
	 * topmost ancestor when it finds neither.
	 */
	private Container getSuperParent (Container container) 
	{
		if(!(container instanceof AbstractBradescoCustomPanel) && !(container instanceof BradescoDialog))
		{
			if (container.getParent() != null)
			{
				container = getSuperParent(container.getParent());
			}
		}
		return container;
	}
	
	/**
	 * Verifica se o bean eh filho de uma classe que estende de AbstractBradescoCustomPanel.<br>
	 * 
	 * @return verdadeiro se tiver um pai do tipo AbstractBradescoCustomPanel e falso se não tiver.
	 */
	public boolean isParentCustomPanel()
	{
		return (getParentCustomPanel() instanceof AbstractBradescoCustomPanel);
	}
	
	/**
	 * Keeps climbing while the container is a dialog bean that is not a custom panel and still has
	 * a parent. It returns the first container that fails this test, or the topmost one.
	 */
	private Container getContainerParent(Container parent)
	{
		Container containerParent = parent.getParent();
		if (containerParent != null)
		{
			if (parent instanceof IBeanDialog && !(parent instanceof AbstractBradescoCustomPanel))
			{
				parent = getContainerParent(containerParent);
			}	
		}
		return parent;
	}
	

	/**
	 * @return the newValue
	 */
	public String getNewValue() 
	{
		return newValue;
	}

	/**
	 * @param newValue the newValue to set
	 */
	public void setNewValue(String newValue) 
	{
		this.newValue = newValue;
	}

	/**
	 * @param oldValue the oldValue to set
	 */
	public void setOldValue(String oldValue) 
	{
		this.oldValue = oldValue;
	}

	/**
	 * @return the oldValue
	 */
	public String getOldValue() 
	{
		return oldValue;
	}
	
	// Private methods
	private String zeroComplete(int tamanho)
	{
		String zeros="";//$NON-NLS-1$
		for(int i=0;i< tamanho; i++)
			{
			zeros=  zeros + "0"; //$NON-NLS-1$
			}
		return zeros;
	}

	/**
	 * Applies only to unstretched fields. The limit is the digit count plus value length / 3 for
	 * the grouping formatters, plus 3 with currency, plus 1 for a '-'. Example:
	 * "DefaultNumericFormatter", 10 digits, value "-123456" with currency gives 10 + 2 + 3 + 1 =
	 * 16.
	 */
	protected void getRefreshSize(String value, String formatter) 
	{
		if(this.getStretched()==Constants.FALSE){
			int maxDigits = 0;
			if((formatter.equals("DefaultNumericFormatter")||formatter.equals("NumericTextNoFillZeroFormatter")||formatter.equals("NumericNotFormatterDig")||formatter.equals("DefaultNumericFormattereDig"))&& !(value == null)&&!value.equals("")){//$NON-NLS-1$//$NON-NLS-2$//$NON-NLS-3$//$NON-NLS-4$
				maxDigits += (value.length()/3);
			}
			if(this.getShowCurrency()==1){
				maxDigits += 3;
			}
			if(value != null && value.indexOf('-')!=-1)
			{
				maxDigits++;
			}
			maxDigits +=this.getMaxFieldDigits();
			getField().setMaxFieldChars(maxDigits);
		}
	}
}
