/*
 * Panel delegate that keeps every behavior of the basic panel UI.
 */
package br.com.elnoza.core.ui.beans.laf;

import javax.swing.plaf.basic.BasicPanelUI;

public class BradescoBasicPanelUI extends BasicPanelUI {

}
