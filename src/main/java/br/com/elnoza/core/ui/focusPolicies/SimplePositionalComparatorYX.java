package br.com.elnoza.core.ui.focusPolicies;

import java.awt.Component;
import java.awt.Point;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.swing.SwingUtilities;

/**
 * Comparador que define a posição relativa de uma lista de
 * componentes
 *
 */
public class SimplePositionalComparatorYX implements Comparator {

	/**
	 * Same y<<12 plus x packing as in PositionalComparator.
	 */
	private static final int DESPL_Y_X = 12;

	private Map<Component, Integer> cache;

	/**
	 * constructor
	 * @param components Lista dos componentes a serem comparados
	 */
	protected SimplePositionalComparatorYX(final List components) {
		int l = components.size();
		cache = new HashMap<Component, Integer>(l * 2);
		for (int i = 0; i < l; i++) {
			Component c = (Component) components.get(i);
			Point p = new Point(0, 0);
			// The component's own origin is converted to screen coordinates, so the key is its
			// screen location.
			SwingUtilities.convertPointToScreen(p, c);
			Integer position = new Integer((p.y << DESPL_Y_X) + p.x);
			cache.put(c, position);
		}
	}

	/**
	 * compara os componentes da lista mantendo a ordem Y x X da posição original do componente
	 * @see java.util.Comparator#compare(java.lang.Object, java.lang.Object)
	 * @param o1 o1
	 * @param o2 o2
	 * @return resultado
	 */
	public int compare(Object o1, Object o2) {

		if (o1 == o2) {
			return 0;
		}

		Integer p1 = cache.get(o1);
		Integer p2 = cache.get(o2);

		// No tie-break: equal keys return 0 and Collections.sort, being stable, keeps their
		// collection order.
		return p1.intValue() - p2.intValue();

	}

	/**
	 * obtem o mapa do cache de componentes<br>
	 * <b>Cada componente tem a coordenada y na parte mais significativa do
	 *  inteiro e x na parte menos significativa.</b>
	 * @return <ul><li><b>chave</b>: compoentes comparados</li>
	 * <li><b>valor</b>: posicao y:x na tela</li></ul>
	 */
	public Map<Component, Integer> getCache() {
		return cache;
	}

}
