/*
 * Toolbar button that opens a small undecorated popup holding a vertical 0–10 volume slider and a
 * pair of mute toggle buttons. The volume and the mute flag are kept in session context items. A
 * click or Ctrl+S toggles the popup, and opening it re-applies the stored volume and mute state
 * through VolumeOperation. The popup, panel, slider and buttons are built lazily, and EscAction,
 * MuteAction and SliderFocusListener call back into the package-private getters and writeValue.
 */
package br.com.elnoza.core.initialdialog.volumecontrol;

import br.com.elnoza.core.aq.context.items.ISimpleDataItem;
import br.com.elnoza.core.aq.context.recover.IRecoverableContextManager;
import br.com.elnoza.core.aq.service.IServiceProvider;
import br.com.elnoza.core.serviceImpl.ServiceProvider;
import br.com.elnoza.core.ui.beans.buttons.BradescoToolbarButton;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;

import javax.swing.AbstractAction;
import javax.swing.ActionMap;
import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.ImageIcon;
import javax.swing.InputMap;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JSlider;
import javax.swing.KeyStroke;
import javax.swing.SwingConstants;
import javax.swing.plaf.basic.BasicSliderUI;

public class VolumeToolBarButton extends BradescoToolbarButton implements
		ActionListener {

	/**
	 * Multiplier from a slider step to the value passed to changeVolume: a stored 4 gives 4 * 6553
	 * = 26212, and 10 gives 65530.
	 */
	static final int MAX = 6553;
	private static final long serialVersionUID = 1L;
	private final IServiceProvider serviceProvider;
	/**
	 * Set in the constructor before any stored value is read; getValue, getMuteValue and
	 * writeValue all go through it.
	 */
	private IRecoverableContextManager recoverableContextManager = null;
	private static final SoundListener SOUND_LISTENER = new SoundListener();
	private ISimpleDataItem volumeValue = null;
	/**
	 * Defaults to "true"; true shows the "Abble" mute button and the active toolbar icon and
	 * applies changeMute("1").
	 */
	private ISimpleDataItem muteState = null;
	private VolumeFrame dialog = null;
	private JButton muteButtonAbble;
	private static final ImageIcon ABBLE_ICON = new ImageIcon(
			VolumeToolBarButton.class.getResource("som_ativo.png"));
	private static final ImageIcon ABBLE_ICON_TOOL_BAR = new ImageIcon(
			VolumeToolBarButton.class.getResource("bt_volume.png"));
	private static final ImageIcon DISABBLE_ICON_TOOL_BAR = new ImageIcon(
			VolumeToolBarButton.class.getResource("bt_volume_disable.png"));
	private static final ImageIcon DISABBLE_ICON = new ImageIcon(
			VolumeToolBarButton.class.getResource("som_inativo.png"));
	private JPanel panel;
	private JButton muteButtonDisable;
	private JSlider slider;
	private final SliderFocusListener sliderFocusListener = new SliderFocusListener(
			this);

	/**
	 * The provider must be a ServiceProvider because setContextManager casts it; the context
	 * manager has to be set before setIcon, since getMuteValue reads through it.
	 */
	public VolumeToolBarButton(final IServiceProvider serviceProvider) {
		super();
		this.serviceProvider = serviceProvider;
		setContextManager(serviceProvider);
		setVolumeValue(serviceProvider);
		setMuteState(serviceProvider);
		addActionListener(this);
		setToolTipText("Volume");
		final Dimension d = new Dimension(25, 20);
		setPreferredSize(d);
		setMaximumSize(d);
		setMinimumSize(d);
		setFocusPainted(false);
		setBorder(null);
		setIcon(getMuteValue() ? ABBLE_ICON_TOOL_BAR : DISABBLE_ICON_TOOL_BAR);

		final ActionMap actionMap = getActionMap();
		final OpenAction openAction = new OpenAction();
		actionMap.put("OPEN", openAction);

		setActionMap(actionMap);

		final InputMap inputMap = getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW);
		// Ctrl+S fires on key release while this button's window has focus and runs OpenAction,
		// which toggles the popup like a click.
		inputMap.put(KeyStroke.getKeyStroke(KeyEvent.VK_S, InputEvent.CTRL_DOWN_MASK,
				true), "OPEN");

		setInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW, inputMap);

	}

	public void setEnabled(boolean enabled) {
		super.setEnabled(enabled);

	}

	/**
	 * Builds the frame on the first call and returns that same instance afterwards. Its position
	 * is computed only then, so later toolbar moves do not move it. While the popup has focus,
	 * releasing Esc runs EscAction and M runs MuteAction.
	 */
	VolumeFrame getDialogVolume() {
		if (dialog == null) {
			dialog = new VolumeFrame();

			dialog.setSize(25, 150);
			dialog.setUndecorated(true);

			dialog.setAlwaysOnTop(true);

			final ActionMap actionMap = getPanel().getActionMap();

			final EscAction escAction = new EscAction(this);
			actionMap.put("ESC", escAction);

			final MuteAction muteAction = new MuteAction(this);
			actionMap.put("MUTE", muteAction);

			getPanel().setActionMap(actionMap);

			final InputMap inputMap = getPanel().getInputMap(
					JComponent.WHEN_IN_FOCUSED_WINDOW);
			inputMap.put(KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0, true),
					"ESC");
			inputMap.put(KeyStroke.getKeyStroke(KeyEvent.VK_M, 0, true), "MUTE");

			dialog.add(getPanel());

			// Place the popup right below the toolbar's volume button
			for (final Component component : getParent().getComponents()) {

				// Uses the first VolumeToolBarButton among the parent's children; if none is
				// found, the frame keeps its default location.
				if (component instanceof VolumeToolBarButton) {

					final VolumeToolBarButton volume = (VolumeToolBarButton) component;
					// getParent must be non-null and the button must be showing, otherwise
					// getLocationOnScreen throws IllegalComponentStateException.
					final Point locationOnScreen = volume.getLocationOnScreen();
					int x = (int) locationOnScreen.getX();
					int y = (int) locationOnScreen.getY();

					// Example: a button at screen (400, 10) with height 20 puts the popup's
					// top-left corner at (400, 30).
					y += volume.getSize().height;

					dialog.setLocation(x, y);

					break;
				}
			}
		}
		return dialog;
	}

	private final class OpenAction extends AbstractAction {

		public void actionPerformed(final ActionEvent e) {
			volumeActionPerfomed(e);
		}
	}

	/**
	 * Listener on the "Abble" button: applies changeMute("0"), shows the disabled button in its
	 * place, stores false and switches to the disabled toolbar icon.
	 */
	private final class MuteListener implements ActionListener {

		public void actionPerformed(final ActionEvent e) {
			changeMute("0");
			((JButton) e.getSource()).setVisible(false);
			getMuteButtonDisable().setVisible(true);
			muteState.setBooleanValue(false);
			setIcon(VolumeToolBarButton.DISABBLE_ICON_TOOL_BAR);
		}
	}

	/**
	 * Mirror of MuteListener: applies changeMute("1"), shows the "Abble" button, stores true and
	 * restores the active toolbar icon.
	 */
	private final class MuteListenerDisable implements ActionListener {

		public void actionPerformed(final ActionEvent e) {
			changeMute("1");
			((JButton) e.getSource()).setVisible(false);
			getMuteButtonAbble().setVisible(true);
			muteState.setBooleanValue(true);
			VolumeToolBarButton.this
					.setIcon(VolumeToolBarButton.ABBLE_ICON_TOOL_BAR);
		}
	}

	private void volumeActionPerfomed(final ActionEvent e) {
		actionPerformed(e);
	}

	/**
	 * Toggles the popup, and getDialogVolume builds it first if needed. Only when opening does it
	 * push the stored volume (for example 3 * MAX = 19659) and re-sync the mute buttons and icon
	 * with the stored flag.
	 */
	public void actionPerformed(final ActionEvent e) {
		boolean visible = !getDialogVolume().isVisible();
		if (visible) {
			changeVolume(getValue() * MAX);
			adjustmentSound();
		}
		getDialogVolume().setVisible(visible);
	}

	private JPanel getPanel() {
		if (panel == null) {
			panel = new JPanel(new BorderLayout());

			panel.setBorder(BorderFactory.createLineBorder(Color.LIGHT_GRAY, 2));

			JPanel jPanel = new JPanel();

			BoxLayout layout = new BoxLayout(jPanel, BoxLayout.Y_AXIS);
			jPanel.setLayout(layout);

			jPanel.add(getMuteButtonAbble());
			jPanel.add(getMuteButtonDisable());

			panel.add(jPanel, BorderLayout.SOUTH);

			panel.add(getSlider(), BorderLayout.CENTER);

			// Hides the mute button that does not match the stored flag, so only one of the pair
			// is visible when the popup first appears.
			adjustmentSound();
		}

		return panel;
	}

	/**
	 * Reads the stored flag, which is true when nothing is stored. True hides the disabled button
	 * and calls changeMute("1"); false hides the "Abble" button and calls changeMute("0").
	 */
	private void adjustmentSound() {
		if (getMuteValue()) {
			getMuteButtonDisable().setVisible(false);

			changeMute("1");
			this.setIcon(ABBLE_ICON_TOOL_BAR);
		} else {
			getMuteButtonAbble().setVisible(false);

			changeMute("0");
			this.setIcon(DISABBLE_ICON_TOOL_BAR);
		}
	}

	JButton getMuteButtonDisable() {
		if (muteButtonDisable == null) {
			muteButtonDisable = new JButton();
			muteButtonDisable.setFocusable(false);
			muteButtonDisable.setFocusPainted(false);

			muteButtonDisable.setIcon(DISABBLE_ICON);
			muteButtonDisable.setBorderPainted(false);
			// Sizing reads the slider, so getSlider builds it here if it does not exist yet; the
			// preferred width comes from this toolbar button's current size.
			muteButtonDisable.setSize(getSlider().getSize().width, 20);
			muteButtonDisable.setPreferredSize(new Dimension(getSize().width,
					20));
			muteButtonDisable.addActionListener(new MuteListenerDisable());
		}

		return muteButtonDisable;
	}

	JButton getMuteButtonAbble() {
		if (muteButtonAbble == null) {
			muteButtonAbble = new JButton();
			muteButtonAbble.setFocusable(false);
			muteButtonAbble.setFocusPainted(false);

			muteButtonAbble.setIcon(ABBLE_ICON);
			muteButtonAbble.setBorderPainted(false);
			muteButtonAbble.setSize(getSlider().getSize().width, 20);
			muteButtonAbble.setPreferredSize(new Dimension(getSize().width, 20));
			muteButtonAbble.addActionListener(new MuteListener());
		}

		return muteButtonAbble;
	}

	private void setContextManager(final IServiceProvider serviceProvider) {
		recoverableContextManager = ((ServiceProvider) serviceProvider)
				.getRecoverableContextManager();
	}

	private void setVolumeValue(final IServiceProvider serviceProvider) {
		volumeValue = serviceProvider.getContextManager().getSessionContext()
				.addSimpleItem("volumeValue", "0");
	}

	private void setMuteState(final IServiceProvider serviceProvider) {
		muteState = serviceProvider.getContextManager().getSessionContext()
				.addSimpleItem("muteState", "true");
	}

	/**
	 * Stores the slider value in the session item, then registers both the volume and mute items
	 * as recoverable so getValue and getMuteValue can read them back.
	 */
	void writeValue(final int value) {
		volumeValue.setIntValue(value);

		recoverableContextManager.setContextItemAsRecoverable("volumeValue",
				volumeValue, false);

		recoverableContextManager.setContextItemAsRecoverable("muteState",
				muteState, false);
	}

	/**
	 * Returns the recoverable "volumeValue" as an int, or 0 when the recoverable area holds no
	 * such item.
	 */
	private int getValue() {
		int ret = 0;
		ISimpleDataItem value = (ISimpleDataItem) recoverableContextManager
				.getContextItemFromRecoverableArea("volumeValue");
		if (value != null) {
			ret = value.getIntValue();
		}
		return ret;
	}

	/**
	 * Works like getValue but defaults to true, so with nothing stored the "Abble" state and
	 * active icon are used.
	 */
	private boolean getMuteValue() {
		boolean ret = true;
		ISimpleDataItem value = (ISimpleDataItem) recoverableContextManager
				.getContextItemFromRecoverableArea("muteState");
		if (value != null) {
			ret = value.getBooleanValue();
		}
		return ret;
	}

	JSlider getSlider() {
		if (slider == null) {
			// The slider ranges from 0 to 10 and starts at the stored value. Changes go to the
			// shared static SOUND_LISTENER, and losing focus saves the value.
			slider = new JSlider(0, 10);

			final int value = getValue();
			slider.setValue(value);

			slider.setBorder(BorderFactory.createEmptyBorder());
			slider.setOpaque(false);

			// The custom UI's only change is an empty paintFocus, so no focus rectangle is drawn
			// on the slider.
			slider.setUI(new SliderUIFake(slider));

			slider.setOrientation(SwingConstants.VERTICAL);

			slider.addChangeListener(SOUND_LISTENER);

			slider.addFocusListener(this.sliderFocusListener);

		}

		return slider;
	}

	private class SliderUIFake extends BasicSliderUI {

		public SliderUIFake(JSlider jSlider) {
			super(jSlider);
		}

		@Override
		public void paintFocus(Graphics g) {
		}

	};

	private void changeMute(final String value) {
		getVolumeImplementation().changeMute(value);
	}

	/**
	 * Always selects JAIR_DLL, so every volume and mute call from this button goes through that
	 * constant.
	 */
	private VolumeOperation getVolumeImplementation() {
		return VolumeOperation.JAIR_DLL;
	}

	private void changeVolume(final int value) {
		getVolumeImplementation().changeVolume(value);

	}
}
