/*
 * Scrolls the dialog's main scroll pane so that the component given at construction comes into
 * view. run walks up from that component to the ancestor placed directly inside the root panel. It
 * checks that ancestor's top-left corner and its center against the viewport's visible rectangle.
 * If either point falls outside, it sets both scroll bars to that corner minus a small margin.
 * Nothing happens when the dialog has no main scroll pane.
 */
package br.com.elnoza.core.ui.beans.basedialog;

import br.com.elnoza.core.ui.beans.interfaces.IBeansBradescoDialog;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.Rectangle;

import javax.swing.JScrollPane;

class ControladorScrollPane implements Runnable {
	private IBeansBradescoDialog dialog;
	private Component cGained;
	/**
	 * Compared with Class.toString(), which prefixes "class ", so only that exact class matches,
	 * not a subclass of it.
	 */
	private final String ROOT_PARENT = "class br.com.elnoza.core.ui.beans.containers.BradescoPanel";

	public ControladorScrollPane(IBeansBradescoDialog dialog, Component cGained) {
		this.dialog = dialog;
		this.cGained = cGained;
	}

	public void run() {
		JScrollPane jsp = dialog.getMainScroll();

		if (jsp != null) {
			final Component componente = cGained;
			if (componente.getParent().getParent() == null)
				return;

			float percentViewComponent = 0.5f;
			int hp = 0;
			int vp = 0;
			Component componentAux = componente;
			do {
				int horizontalPosition = 0;
				int verticalPosition = 0;

				if (componentAux.getParent().getClass().toString().equals(ROOT_PARENT)) {
					horizontalPosition += componentAux.getBounds().x;
					verticalPosition += componentAux.getBounds().y;

					if (verticalPosition < 0)
						verticalPosition = 0;

					if (horizontalPosition < 0)
						horizontalPosition = 0;

					// r recebe a área atualmente visível do scrollpane principal.
					Point p = jsp.getViewport().getViewPosition();
					Dimension d = jsp.getViewport().getExtentSize();
					Rectangle r = new Rectangle(p, d);

					// verifica se a posição (x, y) do componente está dentro
					// da área visível.
					boolean isInView = horizontalPosition < r.x + r.width && horizontalPosition > r.x;
					// The comparisons are strict, so a corner lying exactly on the viewport's left
					// or top edge counts as outside and causes a scroll.
					isInView = isInView && verticalPosition < r.y + r.height && verticalPosition > r.y;

					// Take bounds x=10, y=400, width 200 and height 20, with the view at (0,0) and
					// extent 500x300. The center is (110, 410), and the corner's y of 400 already
					// fails the check, so the bars are set to 397 vertically and 7 horizontally.
					hp += horizontalPosition + (int) (componentAux.getBounds().width * percentViewComponent);
					vp += verticalPosition + (int) (componentAux.getBounds().height * percentViewComponent);
					// verifica se a porcentagem padrão do componente está dentro
					// da área visível.
					boolean isPercentComponentView = hp < r.x + r.width && hp > r.x;
					isPercentComponentView = isPercentComponentView && vp < r.y + r.height && vp > r.y;

					if ((!isInView || !isPercentComponentView)) {
						int adequacaoVisual = 3;
						
						dialog.getMainScroll().getVerticalScrollBar().setValue(verticalPosition - adequacaoVisual);
						dialog.getMainScroll().getHorizontalScrollBar().setValue(horizontalPosition - adequacaoVisual);

                        break;
					} else
						break;
				}
				componentAux = componentAux.getParent();
			} while (componentAux.getParent() != null);
		}
	}
}
