package br.com.elnoza.core.ui.focusPolicies;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import br.com.elnoza.core.aq.service.IServiceProvider;
import br.com.elnoza.core.ui.TestScreens;
import br.com.elnoza.core.ui.beans.bancarios.BradescoAddressPanel;
import br.com.elnoza.core.ui.beans.basedialog.BradescoDialog;
import br.com.elnoza.core.ui.beans.basedialog.SampleScreen;
import br.com.elnoza.core.ui.beans.containers.BradescoInternalPanel;
import br.com.elnoza.core.ui.beans.containers.BradescoPanel;
import br.com.elnoza.core.ui.beans.helper.Constants;

import java.awt.Component;
import java.awt.Container;
import java.awt.FocusTraversalPolicy;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JLabel;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.Test;

/**
 * A screen panel names its focus policy; with the sorted policy Tab visits the three
 * fields top to bottom and wraps, without cycles Tab on the last field stays there.
 */
public class FocusPoliciesTest {

	private JTextField[] fields = new JTextField[3];
	private BradescoPanel panel;
	private BradescoDialog dialog;

	private void screen(final String policyId) throws Exception {
		TestScreens.desktop();
		IServiceProvider sp = TestScreens.lookAndFeel();
		dialog = new BradescoDialog(sp);
		TestScreens.onEdt(new Runnable() {
			public void run() {
				panel = new BradescoPanel();
				panel.setLayout(null);
				// added out of screen order: the policy orders them by position
				int[] y = { 70, 10, 40 };
				for (int i = 0; i < 3; i++) {
					JTextField field = new JTextField();
					field.setBounds(10, y[i], 120, 20);
					panel.add(field);
				}
				fields[0] = (JTextField) panel.getComponent(1);
				fields[1] = (JTextField) panel.getComponent(2);
				fields[2] = (JTextField) panel.getComponent(0);
				dialog.setContentPane(panel);
			}
		});
		sp.getWindowEngine().openDialog(sp.getDataService().createDataServiceNode(), dialog, false);
		for (int i = 0; i < 100 && !fields[0].isShowing(); i++) {
			Thread.sleep(50);
		}
		if (policyId != null) {
			TestScreens.onEdt(new Runnable() {
				public void run() {
					panel.setFocusTraversalPolicyId(policyId);
				}
			});
		}
	}

	private Component after(final Component c) throws Exception {
		final Component[] next = new Component[1];
		TestScreens.onEdt(new Runnable() {
			public void run() {
				Container root = c.getFocusCycleRootAncestor();
				FocusTraversalPolicy policy = root.getFocusTraversalPolicy();
				next[0] = policy.getComponentAfter(root, c);
			}
		});
		return next[0];
	}

	private void closeScreen() throws Exception {
		TestScreens.closeWindow(dialog);
	}

	@Test
	public void sortedPolicyTabsTopToBottomAndWraps() throws Exception {
		screen("SortedFocusPolicy");
		assertTrue(dialog.getFocusTraversalPolicy() instanceof SortedFocusPolicy);
		assertSame(fields[1], after(fields[0]));
		assertSame(fields[2], after(fields[1]));
		assertSame(fields[0], after(fields[2]));
		closeScreen();
	}

	@Test
	public void withoutCyclesTabOnLastStays() throws Exception {
		screen("SortedWithoutCyclesFocusPolicy");
		assertTrue(dialog.getFocusTraversalPolicy() instanceof SortedDefaultFocusPolicy);
		assertSame(fields[1], after(fields[0]));
		assertSame(fields[2], after(fields[1]));
		assertSame(fields[2], after(fields[2]));
		closeScreen();
	}

	@Test
	public void defaultTraversalPolicyFindsTheLastField() throws Exception {
		screen("BradescoDefaultTraversalPolicy");
		final FocusTraversalPolicy policy = panel.getFocusTraversalPolicy();
		assertTrue(policy instanceof BradescoFocusPolicy);
		final Component[] last = new Component[1];
		// off the event thread, so that a search that never ends cannot stop the screens
		Thread search = new Thread() {
			public void run() {
				last[0] = policy.getLastComponent(panel);
			}
		};
		search.setDaemon(true);
		search.start();
		search.join(5000);
		assertSame(fields[2], last[0]);
		closeScreen();
	}

	/** Hidden and shown again, the screen keeps its Tab order: each field once, in place. */
	@Test
	public void defaultTraversalPolicyKeepsItsOrderWhenTheScreenIsShownAgain() throws Exception {
		screen("BradescoDefaultTraversalPolicy");
		assertSame(fields[1], after(fields[0]));
		TestScreens.onEdt(new Runnable() {
			public void run() {
				dialog.setVisible(false);
				dialog.setVisible(true);
			}
		});
		assertSame(fields[1], after(fields[0]));
		closeScreen();
	}

	/** With no field that can take focus, Tab and Shift+Tab find nothing and stay put. */
	@Test
	public void defaultTraversalPolicyWithNothingToFocusFindsNothing() throws Exception {
		screen(null);
		final Component[] found = new Component[4];
		TestScreens.onEdt(new Runnable() {
			public void run() {
				for (JTextField field : fields) {
					field.setFocusable(false);
				}
				panel.setFocusTraversalPolicyId("BradescoDefaultTraversalPolicy");
				FocusTraversalPolicy policy = panel.getFocusTraversalPolicy();
				found[0] = policy.getComponentAfter(panel, fields[0]);
				found[1] = policy.getComponentBefore(panel, fields[0]);
				found[2] = policy.getFirstComponent(panel);
				found[3] = policy.getLastComponent(panel);
			}
		});
		assertNull(found[0]);
		assertSame(fields[0], found[1]);
		assertNull(found[2]);
		assertNull(found[3]);
		closeScreen();
	}

	/** A screen of two panels holding only labels: Tab and Shift+Tab stay on the panel. */
	@Test
	public void defaultTraversalPolicyStaysOnAPanelOfLabels() throws Exception {
		screen(null);
		final Component[] found = new Component[2];
		TestScreens.onEdt(new Runnable() {
			public void run() {
				panel.removeAll();
				for (int y = 10; y < 70; y += 30) {
					BradescoInternalPanel labels = new BradescoInternalPanel();
					labels.setBounds(10, y, 200, 20);
					labels.add(new JLabel("Conta"));
					panel.add(labels);
				}
				panel.setFocusTraversalPolicyId("BradescoDefaultTraversalPolicy");
				FocusTraversalPolicy policy = panel.getFocusTraversalPolicy();
				found[0] = policy.getComponentAfter(panel, panel.getComponent(0));
				found[1] = policy.getComponentBefore(panel, panel.getComponent(0));
			}
		});
		assertSame(panel.getComponent(0), found[0]);
		assertSame(panel.getComponent(0), found[1]);
		closeScreen();
	}

	/** A field added to a screen already traversed takes its place in the Tab order. */
	@Test
	public void defaultTraversalPolicySeesAFieldAddedLater() throws Exception {
		screen("BradescoDefaultTraversalPolicy");
		assertSame(fields[1], after(fields[0]));
		final JTextField added = new JTextField();
		TestScreens.onEdt(new Runnable() {
			public void run() {
				added.setBounds(10, 25, 120, 20);
				panel.add(added);
			}
		});
		assertSame(added, after(fields[0]));
		closeScreen();
	}

	/** Row by row, the fields beside an address panel do not come between the panel's own rows. */
	@Test
	public void rowOrderKeepsTheFieldsOfABeanTogether() throws Exception {
		final BradescoAddressPanel address = new BradescoAddressPanel();
		address.setBounds(320, 10, 420, 230);
		final SampleScreen screen = SampleScreen.open(address);
		final List<Integer> inAddress = new ArrayList<Integer>();
		try {
			TestScreens.onEdt(new Runnable() {
				public void run() {
					List<Container> order = screen.getComponentsManager().getControlledList(Constants.Z_ORDER);
					for (int i = 0; i < order.size(); i++) {
						if (SwingUtilities.isDescendingFrom(order.get(i), address)) {
							inAddress.add(i);
						}
					}
				}
			});
		} finally {
			screen.close();
		}
		assertTrue(inAddress.size() > 1);
		assertEquals(inAddress.size() - 1, inAddress.get(inAddress.size() - 1) - inAddress.get(0));
	}

	@Test
	public void defaultPolicyWithoutWrapStaysOnLastEnabledField() throws Exception {
		screen(null);
		assertTrue(dialog.getFocusTraversalPolicy() instanceof BradescoFocusTraversalPolicy);
		dialog.setPoliticaFoco(Constants.NAO_CIRCULAR);
		TestScreens.onEdt(new Runnable() {
			public void run() {
				fields[1].setEnabled(false);
				fields[2].setEnabled(false);
			}
		});
		// a field that lost its focusability: the search must not loop back on the disabled ones
		assertSame(fields[0], after(fields[1]));
		closeScreen();
	}
}
