package br.com.elnoza.core.ui.focusPolicies;

import br.com.elnoza.core.ui.beans.containers.BradescoPanel;

import java.awt.Component;
import java.awt.Container;
import java.awt.Point;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.swing.SwingUtilities;

/**
 * Mecanismo pelo qual dois componentes podem ser comparados
 * pela posição atual em tela e depois pelas posições relativas
 * em seu próprio container.
 *
 */
public class PositionalComparator implements Comparator {
	
	/**
	 * The position key is y shifted left 12 bits plus x, e.g. y=10, x=5 gives 10*4096+5 = 40965;
	 * an x of 4096 or more spills into the y part.
	 */
	private static final int DESPL_Y_X = 12;
	private static final int ERR_MARGIN_Y = 3;
	private static final int DIFF_Y = 1 << DESPL_Y_X;
	/**
	 * 3<<12 = 12288, so keys less than about three rows apart count as the same line.
	 */
	private static final int ERR_MARGIN_Y_DEPL = ERR_MARGIN_Y << 12;

	/**
	 * Positions are computed once per comparator instance, so a component moved after its first
	 * comparison keeps its old key.
	 */
	private Map<Object, Object> cache = new HashMap<Object, Object>();
	
	private Map<Object, Integer> cacheX = new HashMap<Object, Integer>();

	/**
	 * compara dois objetos pela posição na tela.<br>
	 * <br>Procedimento:
	 * compara a posição em y, dentro da margem de erro compara a posição em x,
	 * se igual compara a posição relativa.
	 * @param o1 - target 1
	 * @param o2 - target 2
	 * @see Comparator#compare(Object, Object)
	 * @return <ul><li>negativo - o1&lt;o2</li><li> 0 - o1==o2</li><li> positivo - o1&gt;o2</li></ul>
	 */
	public int compare(Object o1, Object o2) {
		// o1 must not be null; a null o2 sorts before any component.
		if ((o1 == o2) || (o1.equals(o2))) {
			return 0;
		}

		if (o2 == null) {
			return 1;
		}

		Integer p1 = getValueCached(o1);
		Integer p2 = getValueCached(o2);
		
		int relativePosition = p1.intValue() - p2.intValue();
		if (relativePosition == 0) {
			// Identical keys fall back to hierarchy order, so overlapping components still get a
			// stable order.
			return compareRelativeParent((Component)o1, (Component)o2);
		}
		
		int absRelativePosition = Math.abs(relativePosition);

		// Same line, e.g. keys 40965 (y=10) and 45060 (y=11) differ by 4095 < 12288, so only x
		// decides.
		if (absRelativePosition < ERR_MARGIN_Y_DEPL) {
			// cacheX was filled for both objects by the getValueCached calls above.
			p1 = getValueXCached(o1);
			p2 = getValueXCached(o2);
			
			return p1.intValue() - p2.intValue();
		}
	
		return relativePosition;
	}
	
	/**
	 * compara os objetos considerando a posição relativa
	 * @param c1 - comp 1
	 * @param c2 - comp 2
	 * @return comparação das posições na composição hierarquica dos componentes
	 */
	protected int compareRelativeParent(Component c1, Component c2) {
		
		Container p1 = c1.getParent();
		Container p2 = c2.getParent();
		
		if (p1 == p2) {
			return comparePosition(c1, c2);
		}
		
		return comparePositionCommonParent(c1, c2);
	}
	
	/**
	 * compara a posição relativa levando em consideração o container
	 * mais alto em comum
	 * @param c1 - comp 1
	 * @param c2 - comp 2
	 * @return comparação da posição na heirarquia do container comum entre ambos
	 */
	private int comparePositionCommonParent(Component c1, Component c2) {
		
		// calc the index for the commom parent
		List<Container> pl1 = new ArrayList<Container>();
		List<Container> pl2 = new ArrayList<Container>();
		
		// create a list (revers) of parents list
		Container p1 = c1.getParent();
		// Collects ancestors from nearest to outermost, stopping below a BradescoPanel or at the
		// top.
		while ( (p1 != null) && (!(p1 instanceof BradescoPanel)) ) {
			pl1.add(p1);	
			p1 = p1.getParent();
		}
		
		Container p2 = c2.getParent();
		while ( (p2 != null) && (!(p2 instanceof BradescoPanel)) ) {
			pl2.add(p2);
			p2 = p2.getParent();
		}
		
		// ok, they have a parent comon i suppose
		int i1 = pl1.size()-1;
		int i2 = pl2.size()-1;
		while ( (i1 > 0) && (i2 > 0) ) {
			if(pl1.get(i1) != pl2.get(i2)) {
				break;
			}
			i1--;
			i2--;
		}
		
		return comparePosition( (i1 < 0) ? c1 : pl1.get(i1), (i2 < 0) ? c2 : pl2.get(i2) );
		
	}

	private int comparePosition(Component c1, Component c2) {

		// Order among siblings is the index in the parent.
		int i1 = c1.getAccessibleContext().getAccessibleIndexInParent();
		int i2 = c2.getAccessibleContext().getAccessibleIndexInParent();
		
		return i1 - i2;
		
	}

	protected Integer getValueCached(Object o) {
		
		Object i = cache.get(o);
		
		if (i == null) {
			Component c = (Component) o;
			Point p = c.getLocation();	
			
			// getLocation is in parent coordinates, so it is converted with the parent to get
			// screen coordinates.
			SwingUtilities.convertPointToScreen(p, c.getParent());
			i = new Integer((p.y<<DESPL_Y_X) + p.x);
			// The x value is stored alongside so getValueXCached can find it later.
			synchronized (cache) {
				cache.put(o, i);
			}
			
			Integer x = new Integer(p.x);
			synchronized (cacheX) {
				cacheX.put(o, x);
			}
			
		}

		return (Integer)i;
	}
	
	/**
	 * Returns null for an object never passed to getValueCached.
	 */
	protected Integer getValueXCached(Object o) {
		
		Object i = cacheX.get(o);

		return (Integer)i;
	}
	



}
