/*
 * Shows a list of notices one at a time in a shared notice dialog, lets the user page through them
 * with first, previous, next and last buttons, and fades the dialog out unless the mouse is over
 * it. openDialog must run first: it fetches the dialog, registers this object as controller,
 * action listener and mouse listener, fills the text, counter and type tooltip, shows the dialog,
 * raises a notification and starts the fade. After that, each button press goes through
 * actionPerformed, which moves navigationCounter within notices and calls updateInformation to
 * redraw the text, counter, tooltip and button states. The fade runs on its own thread and reads
 * stopTransparence, which the mouse handlers set and clear.
 */
package br.com.elnoza.core.serviceImpl.fastNotice.bean;

import br.com.elnoza.core.aq.dataservice.IDataServiceNode;
import br.com.elnoza.core.aq.notifications.BradescoFastNoticeDialogNotification;
import br.com.elnoza.core.aq.service.IServiceProvider;
import br.com.elnoza.core.initialdialog.BradescoFastNoticeDialog;
import br.com.elnoza.core.serviceImpl.ServiceProvider;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.beans.PropertyVetoException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import javax.swing.JButton;

/**
 * This class handles the system notifications of the applications.
 */
public class FastNoticeDialogEngine implements MouseListener, ActionListener{

	/**
	 * Set by openDialog; most methods below use it without a null check, so openDialog must be
	 * called before them.
	 */
	BradescoFastNoticeDialog fastNoticeDialog = null;
	private IServiceProvider srvProvider = ServiceProvider.getInstance();
	/**
	 * Set while the mouse is over the dialog; the fade thread checks it on each step and, when
	 * true, restores full opacity and stops.
	 */
	private boolean stopTransparence = false;
	LinkedList<IFastNoticeBean> notices;
	/**
	 * Per-type notice counts, rebuilt by countTypes on each call and cleared by resetMap; stays
	 * null until countTypes first runs.
	 */
	Map<String, Integer> mapTooltip = null;

	public FastNoticeDialogEngine(LinkedList<IFastNoticeBean> notices){
		this.notices = notices;
	}

	public void openDialog(){
		// Reset before setInformationDialog, which reads the notice at this index, so every open
		// starts on the first notice.
		navigationCounter  = 0;
		fastNoticeDialog = BradescoFastNoticeDialog.getInstance(ServiceProvider.getInstance());
		fastNoticeDialog.setController(this);
		// Removed before adding, here and in the helper calls below, because Swing keeps duplicate
		// listeners; if getInstance hands back a dialog used before, each event would otherwise
		// reach this engine more than once.
		fastNoticeDialog.removeMouseListener(this);
		fastNoticeDialog.addMouseListener(this);

		setInformationDialog();

		removeListeners();
		addListeners();
		enableButtons();
		removeMouseListener();
		addMouseListener();


		fastNoticeDialog.setVisible(true);
		// Relies on mapTooltip existing, which setInformationDialog ensures through countTypes;
		// the tooltip text was already built from it.
		resetMap();
		// notifica ao núcleo o FastNotice
		BradescoFastNoticeDialogNotification notif = new BradescoFastNoticeDialogNotification(fastNoticeDialog);
		srvProvider.getObserverManager().throwNotification(notif);
		unableFocus();
		this.transparecerDialog();
	}

	private void unableFocus(){
		for (Component comp : fastNoticeDialog.getComponents()) {
			comp.setFocusable(false);
		}
		for (Component comp : fastNoticeDialog.getContentPane().getComponents()) {
			comp.setFocusable(false);
		}
	}

	private void setInformationDialog(){
		// The counter always starts at 1 here, e.g. three notices give "1/3"; notices must not be
		// empty, because get on an empty LinkedList throws.
		fastNoticeDialog.setNoticesLength(new StringBuilder("1/").append(notices.size()).toString());

		// ajuste de label
		fastNoticeDialog.getLblListMessages().setText(counterString(notices.get(navigationCounter).getDescription()));
		fastNoticeDialog.getLblNbMessages().setToolTipText(tip(countTypes()));
	}

	@SuppressWarnings("boxing")
	private String counterString(String descricao){
		String breakLine = "<BR>";
		String htmlFirst = "<HTML>";
		String htmlLast = "</HTML>";
		String checker = "";
		String finalString = "";
		int contadorLinhas = 0;
		List<String> linhas = new ArrayList<String>();

		for (int i = 0; i < descricao.length() && contadorLinhas < 4; i++) {
			checker = new StringBuilder(checker).append(descricao.charAt(i)).toString();
			if (checker.endsWith(breakLine) || checker.endsWith(breakLine.toLowerCase())) {
				linhas.add(checker.substring(0, checker.length() - 4));
				checker = "";
				contadorLinhas++;
			}
			if (checker.length() == 35) {
				linhas.add(checker);
				checker = "";
				contadorLinhas++;
			}
		}

		// Keeps the unfinished last line unless four lines are already full.
		if (!checker.equals("") && linhas.size() < 4) {
			linhas.add(checker);
		}

		for (int i = 0; i < linhas.size(); i++) {
			finalString = new StringBuilder(finalString).append(linhas.get(i)).append(breakLine).toString();
		}

		finalString = new StringBuilder(htmlFirst).append(finalString).append(htmlLast).toString();

		return finalString;
	}

	private void removeListeners(){
		for(Component comp : fastNoticeDialog.getContentPane().getComponents()){
			if(comp instanceof JButton){
				((JButton) comp).removeActionListener(this);
			}
		}
	}

	private void addListeners(){
		for(Component comp : fastNoticeDialog.getContentPane().getComponents()){
			if(comp instanceof JButton){
				((JButton) comp).addActionListener(this);
			}
		}
	}

	private void addMouseListener() {
		for (Component comp : fastNoticeDialog.getComponents()) {
			comp.addMouseListener(this);
		}
		for (Component comp : fastNoticeDialog.getContentPane().getComponents()) {
			comp.addMouseListener(this);
		}
	}

	private void removeMouseListener() {
		for (Component comp : fastNoticeDialog.getComponents()) {
			comp.removeMouseListener(this);
		}
		for (Component comp : fastNoticeDialog.getContentPane().getComponents()) {
			comp.removeMouseListener(this);
		}
	}

	/**
	 * Zero-based index into notices of the notice on screen; hasFastNoticeDialog sets it to -1
	 * when the list is empty.
	 */
	private int navigationCounter = 0;

	/**
	 * Compares the current notice with the last one by equals; an empty list gives false.
	 */
	private boolean hasNext() {
		boolean retorno = false;
		if (!notices.isEmpty())
			retorno = !notices.get(navigationCounter).equals(notices.getLast());
		return retorno;
	}

	boolean hasPrevius() {
		boolean retorno = false;
		if (!notices.isEmpty())
			retorno = !notices.get(navigationCounter).equals(notices.getFirst());
		return retorno;
	}

	/**
	 * Returns true when there is nothing to show, and in that case parks navigationCounter at -1.
	 */
	boolean hasFastNoticeDialog(){
		if(notices.isEmpty()){
			navigationCounter = -1;
		}
		return notices.isEmpty();
	}

	/**
	 * Counts notices per type, e.g. types A, B, A give {A=2, B=1}; a fresh map replaces mapTooltip
	 * on every call.
	 */
	private Map<String, Integer> countTypes() {
		mapTooltip = new HashMap<String, Integer>();
		for (IFastNoticeBean bean : notices) {
			if (mapTooltip.get(bean.getType()) == null) {
				mapTooltip.put(bean.getType(), 0);
			}
			mapTooltip.put(bean.getType(), mapTooltip.get(bean.getType()) + 1);
		}
		return mapTooltip;
	}

	/**
	 * Builds one HTML line per type, e.g. "<HTML>A = 2<BR>B = 1<BR></HTML>"; line order follows
	 * HashMap iteration, which is unspecified.
	 */
	private String tip(Map<String, Integer> map) {
		String tooltip = "";
		String quebraLinha = "<BR>";
		String htmlFirst = "<HTML>";
		String htmlLast = "</HTML>";
		for (String s : map.keySet()) {
			tooltip = new StringBuilder(tooltip).append(s).append(" = ").append(map.get(s)).append(quebraLinha).toString();
		}
		return new StringBuilder(htmlFirst).append(tooltip).append(htmlLast).toString();
	}

	private void resetMap(){
		mapTooltip.clear();
	}

	public void closeDialog(){
		fastNoticeDialog.setVisible(Boolean.FALSE);
	}

	@Override
	public void mouseClicked(MouseEvent e) {
	}

	@Override
	public void mouseEntered(MouseEvent e) {
		stopTransparence = true;
	}

	@Override
	public void mouseExited(MouseEvent e) {
		// Starts a new fade when the pointer leaves, then clears the flag that mouseEntered set.
		transparecerDialog();
		stopTransparence = false;
	}

	public void solidificarDialog(){
		fastNoticeDialog.setOpacity(1.0f);
		fastNoticeDialog.repaint();
	}

	public void transparecerDialog(){
		// Starts fully opaque, then the thread lowers opacity by 0.02 every 50 ms for 50 steps,
		// about 2.5 seconds, ending near 0.02 before hiding the dialog.
		fastNoticeDialog.setOpacity(1.0f);
		Thread transparency = new Thread(new Runnable() {
			@Override
			public void run() {
				float j = 1.0f;
				for(int i = 0; i<50 ; i++){
					try {
						// Reselects the dialog on each step; a veto is ignored so the fade goes
						// on.
						fastNoticeDialog.setSelected(true);
					} catch (PropertyVetoException e1) {}
					// Mouse is over the dialog: make it solid and end the fade without hiding it.
					if(stopTransparence){
						solidificarDialog();
						return;
					}
					fastNoticeDialog.setOpacity(j);
					// Once opacity reaches zero the loop ends early and the dialog is hidden
					// below.
					if(fastNoticeDialog.getOpacity() > 0.0f){
						fastNoticeDialog.repaint();
					}else{
						break;
					}
					try {
						Thread.sleep(50);
					} catch (InterruptedException e) {}
					j = j - 0.02f;
				}
				fastNoticeDialog.setVisible(false);
			}
		}, "FastNoticeDialogEngineThread");
		transparency.start();
	}

	@Override
	public void mousePressed(MouseEvent e) {

	}

	@Override
	public void mouseReleased(MouseEvent e) {}

	@SuppressWarnings("boxing")
	@Override
	public void actionPerformed(ActionEvent e) {
		// Each source check is independent; Previous and Next move only when a neighbour exists,
		// while First and Last jump directly.
		if(e.getSource() == fastNoticeDialog.getBtnPrevious()){
			if(hasPrevius()){
				navigationCounter--;
			}
		}
		if(e.getSource() == fastNoticeDialog.getBtnNext()){
			if(hasNext()){
				navigationCounter++;
			}
		}

		if(e.getSource() == fastNoticeDialog.getBtnFirst()){
			navigationCounter = 0;
		}
		if(e.getSource() == fastNoticeDialog.getBtnLast()){
			navigationCounter = notices.size()-1;
		}

		// The operation link runs the current notice's operation, if it names one, against the
		// default parent data service node, then asks the notice manager to remove that notice;
		// the dialog closes once this engine's list is empty.
		if(e.getSource() == fastNoticeDialog.getLblLinkOperation()){
			if(notices.get(navigationCounter).getOperationName() != null) {
				ServiceProvider.getInstance().getArquitecturalActions().executeOperation(getDataServiceNode(),
						notices.get(navigationCounter).getOperationName(), false);
			}

			ServiceProvider.getInstance().getFastNoticeMananger().removeFastNotice(notices.get(navigationCounter));

			if(notices.isEmpty()){
				closeDialog();
			}
		}

		if(this.notices != null){
			updateInformation();
		}
		fastNoticeDialog.repaint();
	}

	private IDataServiceNode getDataServiceNode() {
		return ServiceProvider.getInstance().getDataService().getDefaultParentDataServiceNode();
	}

	private void updateInformation(){
		if(!notices.isEmpty()){
			fastNoticeDialog.setDescriptionOperation(counterString(notices.get(navigationCounter).getDescription()));
			// Shows a 1-based position, e.g. index 2 of five notices reads "3/5".
			fastNoticeDialog.setNoticesLength(new StringBuilder(String.valueOf(navigationCounter + 1)).append("/").append(notices.size()).toString());
			fastNoticeDialog.setToolTip(countTypes());
		}
		enableButtons();
	}

	@SuppressWarnings("boxing")
	private void enableButtons() {
		fastNoticeDialog.getBtnNext().setEnabled(hasNext());
		fastNoticeDialog.getBtnPrevious().setEnabled(hasPrevius());

		// When the list is empty, First and Last keep their previous enabled state, while Next and
		// Previous are disabled because hasNext and hasPrevius return false.
		if(!notices.isEmpty()){
			fastNoticeDialog.getBtnLast().setEnabled(!notices.get(navigationCounter).equals(notices.getLast()));
			fastNoticeDialog.getBtnFirst().setEnabled(!notices.get(navigationCounter).equals(notices.getFirst()));
		}
	}
	
}
