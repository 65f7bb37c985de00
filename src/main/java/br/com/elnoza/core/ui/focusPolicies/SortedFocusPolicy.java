/*
 * Drives keyboard focus traversal for a dialog by sorting the components of each focus cycle root
 * with a positional comparator and walking that sorted list forward or backward. The constructor
 * walks the dialog's root pane once. It installs this policy on panels and internal frames, makes
 * empty JPanels non-focusable, and records explicit links from beans that name a successor id.
 * Traversal first consults those explicit forward and backward links, and only when none exists
 * does it enumerate, filter and sort the cycle. It descends into nested cycle roots and climbs to
 * ancestors at the ends. A per-request cache of the last sorted cycle, and a visited set passed
 * through the recursive calls, keep one request from re-sorting the same root or looping forever.
 */
package br.com.elnoza.core.ui.focusPolicies;

import br.com.elnoza.core.ui.beans.basedialog.BradescoDialog;
import br.com.elnoza.core.ui.beans.basic.BradescoTable;
import br.com.elnoza.core.ui.beans.containers.BradescoInternalPanel;
import br.com.elnoza.core.ui.beans.containers.BradescoPanel;
import br.com.elnoza.core.ui.beans.interfaces.IBeanNextFocusableId;
import br.com.elnoza.core.ui.beans.table.BradescoBasicTable;

import java.awt.Component;
import java.awt.Container;
import java.awt.FocusTraversalPolicy;
import java.awt.Window;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.Map;
import java.util.Set;

import javax.swing.JInternalFrame;
import javax.swing.JPanel;
import javax.swing.JRootPane;

public class SortedFocusPolicy extends FocusTraversalPolicy implements IBradescoFocusPolicy, Serializable{

	private static final long serialVersionUID = -4776441234432734484L;

	private BradescoDialog dialog = null;
	
	/**
	 * Explicit successor links keyed by the component focus leaves; they are consulted before any
	 * sorting, so a link overrides positional order.
	 */
	private Map<Object, Object> forwardMap = new HashMap<Object, Object>();
	/**
	 * Inverse of forwardMap, keyed by the successor, so backward traversal follows the same
	 * explicit link in reverse.
	 */
	private Map<Object, Object> backwardMap = new HashMap<Object, Object>();
	
	/**
	 * First panel met during the constructor's depth-first walk; getInitialComponent starts from
	 * it when it is set.
	 */
	private Container initialComponent = null;
	
    /**
     * The same comparator both sorts each cycle and searches it, which binarySearch needs in order
     * to return a meaningful index.
     */
    private Comparator<Component> comparator;

    /**
     * When true, panels become their own focus cycle roots, and reaching an end of a nested cycle
     * climbs to the enclosing root; when false, panels are flattened into the parent cycle.
     */
    private boolean implicitDownCycleTraversal = true;
    /**
     * Sorted cycle and default-component map of the last root enumerated. They are reused while
     * the same root is queried again within one traversal request, compared by identity.
     */
    private Container cachedRoot = null;
    private List<Component> cachedCycle = null;
    private Map<Integer,Component> cachedDefRoots = null;
	
	/**
	 * Implicit down-cycle traversal is on by default.
	 */
	public SortedFocusPolicy( BradescoDialog bradescoDialog ) {
		this( bradescoDialog, true );
	}
	
	/**
	 * The dialog and the flag must be assigned before the tree walk, because the walk reads both.
	 * Afterwards the policy is installed on the dialog, which becomes a focusable cycle root.
	 */
	protected SortedFocusPolicy( BradescoDialog bradescoDialog, boolean useImplicitDownCycleTraversal ) {
		this.dialog = bradescoDialog;
		this.implicitDownCycleTraversal = useImplicitDownCycleTraversal;
		setFocusTraversalToCycles ( bradescoDialog.getRootPane( ) );
		comparator = new PositionalComparator();
		dialog.setFocusTraversalPolicy( this );
		dialog.setFocusCycleRoot( true );
		dialog.setFocusable( true );
	}
	
	/**
	 * Links componentA to componentB in both directions. Linking componentA again overwrites its
	 * forward entry, but the old backward entry stays in place.
	 */
	protected void setNextFocusableComponent( Object componentA, Object componentB ) {
		forwardMap.put( componentA, componentB );
		backwardMap.put( componentB, componentA );
	}

	/**
	 * Each map is cleared by its own key, so the pair must be the same two components that were
	 * linked.
	 */
	protected void unsetNextFocusableComponent( Object componentA, Object componentB ) {
		forwardMap.remove( componentA );
		backwardMap.remove( componentB );
	}

	/**
	 * Recursive walk of the component tree that configures each container and records explicit
	 * links. It does not descend into the two table types, so their children keep whatever policy
	 * they already have.
	 */
	private void setFocusTraversalToCycles ( Container focusCycleRoot ) {
		int count = focusCycleRoot.getComponentCount( );
		
		for ( int i = 0; i < count; i++ ) {
			Component c = focusCycleRoot.getComponent( i );
			if ( c instanceof Container ) {
				Container container = ( Container ) c;
				// BradescoInternalPanel (BradescoPanel tb) and Table have special
				// treatment. All other containers are set to inherit parent's focus
				// traversal
				
				if ( (container instanceof BradescoInternalPanel) || (container instanceof BradescoPanel) ) {
					// With implicit traversal, a panel becomes its own cycle root under this
					// policy, unless it already carries one of the custom policies, which is left
					// untouched.
					if ( getImplicitDownCycleTraversal( ) ) {
						if ( !(container.getFocusTraversalPolicy( ) instanceof IBradescoFocusPolicy) ) {
							container.setFocusTraversalPolicy( this );
							container.setFocusCycleRoot( true );
					        container.setFocusable( true );
						}
					}
					else {
						// Without implicit traversal the panel still uses this policy, but it is
						// neither a cycle root nor focusable, so its children join the parent
						// cycle.
						container.setFocusTraversalPolicy( this );
				        container.setFocusCycleRoot( false );
				        container.setFocusable( false );
					}

					// Only the plain panel type, not the internal panel, seeds initialComponent,
					// and only the first one met in depth-first order.
					if ( initialComponent == null && container instanceof BradescoPanel ) {
						initialComponent = container;
					}
				}
				else if ( container instanceof IBeanNextFocusableId ) {
					// A bean naming its successor by id gets a forward link from its last
					// focusable component to the first focusable component of the bean with that
					// id, or to that bean itself when it has none. Ids that resolve to null or to
					// a non-container are ignored.
					String nextId = ( ( IBeanNextFocusableId ) container ).getNextFocusableElementId( );
					
					if ( nextId != null ) {
						Object obj = dialog.getBeanFromId( nextId );
						if ( ( obj != null ) && ( obj instanceof Container ) ) {
							Container nextContainer = ( Container ) obj;
							
							Component prevComponent = BradescoBaseFocusPolicy.getLastFocusable( container );
							Component nextComponent = BradescoBaseFocusPolicy.getFirstFocusable( nextContainer );
							if ( nextComponent == null ) {
								nextComponent = nextContainer;
							}
							setNextFocusableComponent( prevComponent, nextComponent );
						}
					}
				}
				else if ( container instanceof JInternalFrame ) {
					// Internal frames become focusable cycle roots under this policy.
					container.setFocusTraversalPolicy( this );
					container.setFocusCycleRoot( true );
			        container.setFocusable( true );					
				}
				
				// Runs after the branches above, so an empty JPanel loses any policy or
				// focusability set there.
				if ( ( container instanceof JPanel ) && ( container.getComponentCount( ) == 0 ) ) {
					container.setFocusTraversalPolicy( null );
					container.setFocusCycleRoot( false );
			        container.setFocusable( false );
				}
				
				if ( ! ( container instanceof BradescoTable ) && ! ( container instanceof BradescoBasicTable ) ) {
					setFocusTraversalToCycles ( container );
				}
			}
		}
	}
	
	/**
	 * Validates the arguments, then clears the cache so this request sorts afresh, and starts the
	 * recursive search with an empty visited set. When the search finds nothing, focus stays on
	 * aComponent instead of returning null.
	 */
	@Override
	public Component getComponentBefore( Container focusCycleRoot, Component aComponent ) throws IllegalArgumentException {
		if ( ( focusCycleRoot == null ) || ( aComponent == null ) )
			throw new IllegalArgumentException( "focusCycleRoot and aComponent cannot be null" );
		
		if ( ! aComponent.isFocusCycleRoot( focusCycleRoot ) )
        	throw new IllegalArgumentException( "focusCycleRoot is not a focus cyle root of aComponent" );
		cachedRoot = null;
		Component component = getComponentBefore( focusCycleRoot, aComponent, new HashSet<Component> () );
		if ( component == null ) {
			component = aComponent;
		}
		return component;
	}
	
	/**
	 * Recursive backward step. A component already visited in this request yields null, which
	 * stops cycles. An explicit backward link wins; otherwise the previous entry of the sorted
	 * cycle is taken, and index 0 either climbs to the ancestor root or wraps to the last
	 * component.
	 */
	protected Component getComponentBefore( Container focusCycleRoot, Component aComponent, Set<Component> sanity )
			throws IllegalArgumentException {
		
		if ( sanity.contains( aComponent ) ) {
			return null;
		}
		sanity.add(  aComponent );
		
		Component backComp = null;
		backComp = ( Component ) backwardMap.get( aComponent );
		
		List<Component> cycle = null;
        Map<Integer,Component> defaults = null;
		
		if ( backComp == null ) {
			// The cached sort is reused only when the same root, compared by identity, is queried
			// again within this request.
			if ( cachedRoot != focusCycleRoot ) {
		        cycle = new ArrayList<Component> ();
		        defaults = new HashMap<Integer,Component> ();
		        enumerateAndSortCycle ( focusCycleRoot, cycle, defaults );
		        cachedRoot = focusCycleRoot;
		        cachedCycle = cycle;
		        cachedDefRoots = defaults;
			}
			else {
				cycle = cachedCycle;
				defaults = cachedDefRoots;
			}
		
	        int index;
	        try {
	            // A ClassCastException from the comparator ends the search with null.
	            index = Collections.binarySearch ( cycle, aComponent, comparator );
	        }
	        catch ( ClassCastException e ) {
	            return null;
	        }
	        
	        // An absent component uses its insertion point: a result of -3 gives index 2, so the
	        // entry taken below is at index 1, the component positioned just ahead.
	        if ( index < 0 ) {
	            index = - index - 1;
	        }
	        
	        // Down-cycle traversal and wrap around
	        if ( index < 0 ) 
	            return null;
	        // At the start of the cycle, a nested root that is not a panel, root pane or internal
	        // frame steps back from itself in the enclosing cycle; the others wrap to their own
	        // last component.
	        if ( index == 0 ) {
	        	if ( implicitDownCycleTraversal && ! ( ( focusCycleRoot instanceof BradescoPanel ) || ( focusCycleRoot instanceof JRootPane ) || ( focusCycleRoot instanceof JInternalFrame ) ) ) {
            		Container up = focusCycleRoot.getFocusCycleRootAncestor ( );

	                // Will avoid infinite loop clause next at extremes
		            // Return null and let FocusManager wrap around
		            if ( up == null ) {
		                return null;
		            }
		            
		            backComp = getComponentBefore( up, focusCycleRoot, sanity );
	            }
	            else {
	            	// The cache is restored because a recursive call may have replaced it, so
	            	// getLastComponent reuses this sort.
	            	if ( cycle != null ) {
		            	cachedRoot = focusCycleRoot;
		    	        cachedCycle = cycle;
		    	        cachedDefRoots = defaults;
	            	}
	            	backComp = getLastComponent ( focusCycleRoot, sanity );
	            }
	        }
	        else {
		        // Two basic tables that report the same owning table count as one stop, so the
		        // step repeats from the earlier one.
		        backComp = cycle.get( index - 1 );
		        
		        // Accommodate for very specific behavior of tables!
		        if ( ( backComp instanceof BradescoBasicTable ) && ( aComponent instanceof BradescoBasicTable ) && ( aComponent != backComp ) ) {
		        	BradescoBasicTable t1 = ( BradescoBasicTable ) aComponent;
		        	BradescoBasicTable t2 = ( BradescoBasicTable ) backComp;
		        	if ( t1.getBradescoTable( ) == t2.getBradescoTable( ) ) {
		        		backComp = getComponentBefore( focusCycleRoot, backComp, sanity );
		        	}
		        }
	        }
		}

        // A cycle root reached by the step is entered from its end. If it yields nothing, the
        // search moves to whatever precedes it in its ancestor's cycle.
        if ( ( backComp instanceof Container ) && ( ( Container ) backComp ).isFocusCycleRoot( ) ) {
        	Component prevComp = getLastComponent ( ( Container ) backComp, sanity );
        	if ( prevComp == null ) {
        		Container up = backComp.getFocusCycleRootAncestor ( );

        		if ( up != null ) {
        			backComp = getComponentBefore ( up, backComp, sanity );
        		}
            }
        	else {
        		backComp = prevComp;
        	}
        }
        
        // Skip components that are blocked
        if ( ( backComp != null ) && ( backComp != aComponent ) && ! acceptEnabled ( backComp ) ) {
        	// Disabled components are skipped by stepping back again from them, and the visited
        	// set ends the chain if it circles round. The cache is restored first because nested
        	// calls may have replaced it.
        	if ( cycle != null ) {
            	cachedRoot = focusCycleRoot;
    	        cachedCycle = cycle;
    	        cachedDefRoots = defaults;
        	}
        	backComp = getComponentBefore ( focusCycleRoot, backComp, sanity );
        }

        return backComp;
	}
	
	/**
	 * Uses the same validation and fresh cache as the backward direction. If acceptForward refuses
	 * the result, focus stays on aComponent. Otherwise a Window root, an internal-frame result or
	 * a null result is replaced by the root's first component, which gives wrap-around.
	 */
	@Override
	public Component getComponentAfter( Container focusCycleRoot, Component aComponent )	throws IllegalArgumentException {
		if ( ( focusCycleRoot == null ) || ( aComponent == null ) )
			throw new IllegalArgumentException( "focusCycleRoot and aComponent cannot be null" );
		if ( ! aComponent.isFocusCycleRoot( focusCycleRoot ) )
        	throw new IllegalArgumentException( "focusCycleRoot is not a focus cyle root of aComponent" );
		cachedRoot = null;
		Component component = getComponentAfter( focusCycleRoot, aComponent, new HashSet<Component> () );
		
		if ( ( aComponent != null ) && BradescoBaseFocusPolicy.acceptForward( aComponent, component, dialog ) ) {
			if ( ( component instanceof JInternalFrame ) ) {
				component = getFirstComponent( focusCycleRoot );
			}
			else if ( focusCycleRoot instanceof Window ) {
				component = getFirstComponent( focusCycleRoot );
			}
			else if ( component == null ) {
				component = getFirstComponent( focusCycleRoot );
			}
		}
		else {
			component = aComponent;
		}
		return component;
	}

	
	/**
	 * Forward mirror of the backward step. The explicit forward link wins; otherwise it takes a
	 * recorded default component or the next sorted entry, or, at the end, the ancestor cycle.
	 */
	protected Component getComponentAfter( Container focusCycleRoot, Component aComponent, Set<Component> sanity )
			throws IllegalArgumentException {
		
		if ( sanity.contains( aComponent ) ) {
			return null;
		}
		sanity.add( aComponent );

		Component forwardComp = null;

		forwardComp = ( Component ) forwardMap.get( aComponent );

		List<Component> cycle = null;
        Map<Integer,Component> defaults = null;

        if ( forwardComp == null ) {
			if ( cachedRoot != focusCycleRoot ) {
		        cycle = new ArrayList<Component> ();
		        defaults = new HashMap<Integer,Component> ();
		        enumerateAndSortCycle ( focusCycleRoot, cycle, defaults );
		        cachedRoot = focusCycleRoot;
		        cachedCycle = cycle;
		        cachedDefRoots = defaults;
			}
			else {
				cycle = cachedCycle;
				defaults = cachedDefRoots;
			}
			
	        int index;
	        try {
	            index = Collections.binarySearch ( cycle, aComponent, comparator );
	        }
	        catch ( ClassCastException e1 ) {
	            return null;
	        }

	        // binarySearch returns the index of the object or (-(insertion point) -1) if
	        // the object doesn't exist. The insertion point is defined as the point at which
	        // the key would be inserted into the list.
	        
	        if ( index < 0 ) {
	        	// An absent component maps to the entry before its insertion point, so that after
	        	// the increment the index lands on the insertion point: -3 gives 1, then 2.
	        	index = - index - 2;
	        }
	        
	        // We want the component after the index of the object:
	        index++;

        
	        // Down-cycle traversal and wrap around
	        if ( index >= cycle.size( ) ) {
	        	// Past the end, a nested root other than a panel, root pane or internal frame
	        	// continues after itself in the enclosing cycle. The others wrap to their first
	        	// component, with the cache kept so that call reuses this sort.
	        	if ( implicitDownCycleTraversal && ! ( ( focusCycleRoot instanceof BradescoPanel ) || ( focusCycleRoot instanceof JRootPane ) || ( focusCycleRoot instanceof JInternalFrame ) ) ) {
            		Container up = focusCycleRoot.getFocusCycleRootAncestor ( );

	                // Will avoid infinite loop clause next at extremes
		            // Return null and let FocusManager wrap around
		            if ( up == null ) {
		                return null;
		            }
		            
		            forwardComp = getComponentAfter( up, focusCycleRoot, sanity );
	            }
	            else {
	            	cachedRoot = focusCycleRoot;
	    	        cachedCycle = cycle;
	    	        cachedDefRoots = defaults;
	    	        
	            	forwardComp = getFirstComponent ( focusCycleRoot, sanity );
	            }
	        }
	        else {
	            // Check if there is a default component corresponding to this index
	        	Component defComp = defaults.get( new Integer( index ) );
	            // A default component recorded for this slot by enumerateAndSortCycle replaces the
	            // plain entry, so moving onto a nested cycle root lands on that root's default
	            // component.
	            if ( defComp != null ) {
	                forwardComp = defComp;
	            }
	            else {
	            	forwardComp = cycle.get( index );
	        		// Accommodate for very specific behavior of tables!
			        if ( ( forwardComp instanceof BradescoBasicTable ) && ( aComponent instanceof BradescoBasicTable ) && ( aComponent != forwardComp ) ) {
			        	BradescoBasicTable t1 = ( BradescoBasicTable ) aComponent;
			        	BradescoBasicTable t2 = ( BradescoBasicTable ) forwardComp;
			        	// Follows the same table rule as the backward step: a sibling view of the
			        	// same owning table is passed over.
			        	if ( t1.getBradescoTable( ) == t2.getBradescoTable( ) ) {
			        		forwardComp = getComponentAfter( focusCycleRoot, forwardComp, sanity );
			        	}
			        }
	            }
	        }
		}
        
        // A cycle root is entered from its start. If it has nothing, the search continues after it
        // in its ancestor's cycle.
        if ( ( forwardComp instanceof Container ) && ( ( Container ) forwardComp ).isFocusCycleRoot( ) ) {
        	Component nextComp = getFirstComponent ( ( Container ) forwardComp, sanity );
        	if ( nextComp == null ) {
        		Container up = forwardComp.getFocusCycleRootAncestor ( );

        		if ( up != null ) {
        			forwardComp = getComponentAfter ( up, forwardComp, sanity );
        		}
            }
        	else {
        		forwardComp = nextComp;
        	}
        }
        
        // Skip components that are blocked
        if ( ( forwardComp != null ) && ( forwardComp != aComponent ) && ! acceptEnabled ( forwardComp ) ) {
        	// Disabled components are skipped by stepping forward from them; the cache is restored
        	// for the same reason as in the backward step.
        	if ( cycle != null ) {
            	cachedRoot = focusCycleRoot;
    	        cachedCycle = cycle;
    	        cachedDefRoots = defaults;
        	}
        	forwardComp = getComponentAfter ( focusCycleRoot, forwardComp, sanity );
        }

        return forwardComp;
	}

	/**
	 * Filter applied while building cycles; which components qualify is decided by the base
	 * policy's helper.
	 */
	protected boolean accept( Component aComponent ) {
		return BradescoBaseFocusPolicy.allowBradescoFocus( aComponent );
	}
	
	/**
	 * Only disabled components are skipped during traversal; null counts as not enabled.
	 */
	protected boolean acceptEnabled( Component aComponent ) {
		if ( ( aComponent != null ) && aComponent.isEnabled( ) ) {
			return true;
		}
		return false;
	}

	/**
	 * Clears the cache so the search sorts afresh, and starts with an empty visited set.
	 */
	@Override
	public Component getFirstComponent( Container focusCycleRoot ) throws IllegalArgumentException {
		cachedRoot = null;
		return getFirstComponent( focusCycleRoot, new HashSet<Component> ( ) );
	}
		
	/**
	 * Takes entries from the front of the sorted cycle until one yields a component, descending
	 * into nested cycle roots; an empty nested root yields null, and the next entry is tried. A
	 * disabled pick is replaced by the forward step from it. A root already visited yields null.
	 */
	protected Component getFirstComponent( Container focusCycleRoot, Set<Component> sanity ) throws IllegalArgumentException {
        if ( focusCycleRoot == null ) {
        	throw new IllegalArgumentException( "focusCycleRoot cannot be null" );
        }
		
		if ( sanity.contains( focusCycleRoot ) ) {
			return null;
		}
		List<Component> cycle;
		
		// Reuses the sort only when the caller left this root in the cache; no defaults map is
		// needed here.
		if ( cachedRoot != focusCycleRoot ) {
	        cycle = new ArrayList<Component>();
	        enumerateAndSortCycle( focusCycleRoot, cycle, null );
		}
		else {
			cycle = cachedCycle;
		}
		
        Component firstComp = null;
        int i = 0;
        int size = cycle.size( );
    	
        while ( ( ( firstComp == null ) ) && ( i < size ) ) {
        	sanity.add( firstComp );
        	firstComp = cycle.get( i++ );
        	if ( ( firstComp instanceof Container ) && ( ( Container ) firstComp ).isFocusCycleRoot( ) ) {
	        	firstComp = getFirstComponent ( ( Container ) firstComp, sanity );
	        }
        }

        if ( i > size ) {
        	sanity.add( focusCycleRoot );
        	return null;
        }

        // Skip components that are blocked
        if ( ( firstComp != null ) && ! sanity.contains( firstComp ) && ! acceptEnabled ( firstComp ) ) {
        	firstComp = getComponentAfter ( focusCycleRoot, firstComp, sanity );
        }
        
        return firstComp;
	}

	
	@Override
	public Component getLastComponent( Container focusCycleRoot ) throws IllegalArgumentException {
		cachedRoot = null;
		return getLastComponent( focusCycleRoot, new HashSet<Component> ( ) );
	}
	
	/**
	 * Mirror of getFirstComponent: it scans from the back and replaces a disabled pick with the
	 * backward step from it.
	 */
	protected Component getLastComponent( Container focusCycleRoot, Set<Component> sanity ) throws IllegalArgumentException {
		if ( focusCycleRoot == null ) {
			throw new IllegalArgumentException( "focusCycleRoot cannot be null" );
		}
		
		if ( sanity.contains( focusCycleRoot ) ) {
			return null;
		}
		List<Component> cycle;
		if ( cachedRoot != focusCycleRoot ) {
	        cycle = new ArrayList<Component> ();
	        enumerateAndSortCycle( focusCycleRoot, cycle, null );
		}
		else {
			cycle = cachedCycle;
		}

        Component lastComp = null;
        int i = cycle.size( ) - 1;
        
        while ( ( i >= 0 ) && ( lastComp == null ) ) {
        	sanity.add( lastComp );
            cycle.get( i );
        	lastComp = cycle.get( i-- );
        	if ( ( lastComp instanceof Container ) && ( ( Container ) lastComp ).isFocusCycleRoot( ) ) {
	        	lastComp = getLastComponent ( ( Container ) lastComp, sanity );
	        }
        }
        
        // Every entry was tried without a result, so the root is marked visited, and later calls
        // in this request return null for it at once.
        if ( ( i < 0 ) && ( lastComp == null ) ) {
        	sanity.add( focusCycleRoot );
        	return null;
        }

        // Skip components that are blocked
        if ( ( lastComp != null ) && ! sanity.contains( lastComp ) && ! acceptEnabled ( lastComp ) ) {
        	lastComp = getComponentBefore ( focusCycleRoot, lastComp, sanity );
        }
        
        return lastComp;
	}
	
	
	/**
	 * An internal frame's default is the first component of its root pane rather than of the frame
	 * itself; other roots use their own first component.
	 */
	@Override
	public Component getDefaultComponent( Container focusCycleRoot ) throws IllegalArgumentException {
		if ( focusCycleRoot instanceof JInternalFrame ) {
			return getFirstComponent ( ( ( JInternalFrame ) focusCycleRoot ).getRootPane( ) );
		}
		else {
			return getFirstComponent( focusCycleRoot );
		}
	}
	
	/**
	 * Prefers the first component of the first panel found at construction, and falls back to the
	 * frame's default component.
	 */
	public Component getInitialComponent ( JInternalFrame frame ) throws IllegalArgumentException {
		if ( initialComponent != null ) {
			return getFirstComponent( initialComponent );
		}
		else {
			return getDefaultComponent( frame );
			
		}
	}
	
	
    /**
     * Fills cycle with the root's qualifying descendants sorted by position. When defaults is
     * given and implicit traversal is on, it also maps each nested cycle root's slot to that
     * root's default component. A root that is not showing leaves cycle empty.
     */
    private void enumerateAndSortCycle ( Container focusCycleRoot, List<Component> cycle, Map<Integer,Component> defaults ) {
        List<Component> defaultRoots = null;

        // Verify focusCycleRoot is actually visible before continuing, return if not
        if ( ! focusCycleRoot.isShowing( ) ) 
            return;

        // Enumerate components in cycle
        enumerateCycle ( focusCycleRoot, cycle );
        // enumerateCycle adds the root itself, but the root is not part of its own cycle.
        cycle.remove ( focusCycleRoot );
        // The first and last lookups pass null defaults, so no default components are gathered for
        // them.
        boolean addDefaultComponents = (defaults != null && implicitDownCycleTraversal);

        if ( addDefaultComponents ) {
            defaultRoots = new ArrayList<Component>();
            // Keep track of focus cycle roots to determine their default components later
            Iterator childIter = cycle.iterator ( );

            while ( childIter.hasNext( ) ) {
                Component comp = ( Component ) childIter.next( );
                // Roots are collected before the accept filter, so a root dropped from the cycle
                // still gets a slot; the search below then yields the entry before its position.
                if ((comp instanceof Container) && ((Container)comp).isFocusCycleRoot()) {
                    defaultRoots.add(comp);
                }
            }

            // And sort them
            Collections.sort(defaultRoots, comparator);
        }

        // Remove unwanted components
        Iterator iter = cycle.iterator();
        while (iter.hasNext()) {
            Component comp = (Component) iter.next();
            if (!accept(comp)) {
                iter.remove();
            }
        }

        // Finally, sort the list
        Collections.sort(cycle, comparator);

        if (addDefaultComponents) {
            // Add the default component of each focus cycle root
            ListIterator<Component> defaultRootsIter =
                defaultRoots.listIterator(defaultRoots.size());

            // Roots are walked from last to first, so when two roots map to the same slot the
            // earlier root's default wins.
            while (defaultRootsIter.hasPrevious()) {
                Container root = (Container) defaultRootsIter.previous();
                Component defComp =
                    root.getFocusTraversalPolicy().getDefaultComponent(root);
                if (defComp != null && defComp.isShowing()) {
                    // A root found at index k keys its default at k, the slot the forward step
                    // reaches when it moves onto that root. An absent root keys at the entry
                    // before its insertion point: -4 gives 2.
                    int index = Collections.binarySearch(cycle, root, comparator);
                    if (index < 0) {
                        index = - index - 2;
                    }
                    defaults.put(new Integer(index), defComp);
                }
            }
        }
    }

    /**
     * Depth-first: adds the container, then its children, and adds nested cycle roots as single
     * entries without descending into them. A hidden or undisplayable container is skipped along
     * with all its children, but children that are not plain containers are added without a
     * visibility check.
     */
    private void enumerateCycle( Container container, List<Component> cycle ) {
        if ( ! container.isVisible( ) || ! container.isDisplayable( ) ) 
            return;
        cycle.add( container );
        Component[] components = container.getComponents( );
        for ( int i = 0; i < components.length; i++ ) {
            Component comp = components[ i ];
            if ( comp instanceof Container && ! ( ( Container ) comp ).isFocusCycleRoot( ) ) {
                enumerateCycle ( ( Container ) comp, cycle );
            }
            else {
                cycle.add( comp );
            }
        }
    }
    
    /**
     * Changing this after construction affects traversal but not the panel configuration the
     * constructor already applied.
     */
    public void setImplicitDownCycleTraversal( boolean implicitDownCycleTraversal ) {
        this.implicitDownCycleTraversal = implicitDownCycleTraversal;
    }
    
    public boolean getImplicitDownCycleTraversal( ) {
        return implicitDownCycleTraversal;
    }
}
