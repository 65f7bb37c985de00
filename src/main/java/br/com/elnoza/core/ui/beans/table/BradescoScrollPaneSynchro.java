package br.com.elnoza.core.ui.beans.table;

import java.awt.Point;

import javax.swing.JScrollPane;
import javax.swing.JViewport;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * Mantém o cabeçalho de linhas (tabela das colunas fixas) e o viewport principal de um scroll
 * pane com a mesma posição vertical, qualquer que seja o lado que rolou.
 */
public class BradescoScrollPaneSynchro implements ChangeListener {

	private JScrollPane scrollPane = null;

	public BradescoScrollPaneSynchro(JScrollPane pane) {
		scrollPane = pane;
		scrollPane.getViewport().addChangeListener(this);
		if (scrollPane.getRowHeader() != null) {
			scrollPane.getRowHeader().addChangeListener(this);
		}
	}

	public void stateChanged(ChangeEvent e) {
		JViewport source = (JViewport) e.getSource();
		JViewport other = source == scrollPane.getViewport() ? scrollPane.getRowHeader() : scrollPane.getViewport();
		if (other == null || other.getView() == null) {
			return;
		}
		Point from = source.getViewPosition();
		Point to = other.getViewPosition();
		if (from.y != to.y) {
			other.setViewPosition(new Point(to.x, from.y));
		}
	}
}
