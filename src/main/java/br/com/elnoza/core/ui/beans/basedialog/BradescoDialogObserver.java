package br.com.elnoza.core.ui.beans.basedialog;

import br.com.elnoza.core.ui.beans.helper.BeansHelper;
import br.com.elnoza.core.ui.beans.interfaces.IBeanDialog;
import br.com.elnoza.core.ui.beans.interfaces.IBeanEventValueStateModify;
import br.com.elnoza.core.ui.beans.interfaces.IObservable;

import java.awt.Component;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

/**
 * Un observador para el dialogo. Permite saber si un dialogo cambio para
 * habilitar o deshabilitar los botones
 * 
 */
public class BradescoDialogObserver implements PropertyChangeListener,
		ItemListener {
	private BradescoDialog dialog;
	/**
	 * 2 means not modified and 1 means modified. change() fires the dialog event only when the
	 * state moves between these two values.
	 */
	private int currentState = 2; // no modificado
	/**
	 * Estructura que almacena los estados de los beans a observar
	 */
	private ArrayList<Integer> arrayObserver = new ArrayList<Integer>();
	/**
	 * Mapeo entre el objeto IObservable y la posición del elemento
	 */
	private HashMap<Object, Integer> hashObserver = new HashMap<Object, Integer>();

	/**
	 * El contructor de BradescoDialogObserver
	 * 
	 * @param dialog
	 */
	public BradescoDialogObserver(BradescoDialog dialog) {
		this.dialog = dialog;
	}

	/**
	 * Agrega el objeto IObservable a la lista de observadores. Aqui se coloca
	 * el estado "no modificado"
	 * 
	 * @param obs
	 *            el objeto IObservable a agregar
	 */
	public void addObservable(IObservable obs) {
		// Se agregan todos los objetos que se deba observar para cambios
		// por lo menos al principio no son modificados
		arrayObserver.add(new Integer(2));
		// The map holds each observable's index into arrayObserver. Slots are never removed, so
		// indexes stay valid. Adding the same object again points it at a new slot, and the old
		// slot keeps its last value.
		hashObserver.put(obs, new Integer(arrayObserver.size() - 1));
	}

	/**
	 * Evento generado cuando una propiedad cambio
	 */
	public void propertyChange(PropertyChangeEvent evt) {
		Object field = evt.getSource();
		Object newObj = evt.getNewValue();
		Integer newValue = null;
		// The source must have been registered with addObservable. An unknown source makes get
		// return null, and unboxing that throws NullPointerException.
		int pos = hashObserver.get(field).intValue();
		
		if (newObj instanceof Integer) {
			newValue = (Integer)newObj;
		} else if (newObj instanceof Boolean) {
			// true = modificado (1), false = no modificado (0)
			if ((Boolean) newObj) { 
				newValue = 1;
			} else {
				newValue = 0;
			}
		} else {
			// Values other than Integer or Boolean leave the slot unchanged and send no
			// notification.
			return;
		}
		
		arrayObserver.set(pos, newValue);
		
		change(field);
	}

	/**
	 * Evento generado cuando un item cambio para ComboBox
	 */
	public void itemStateChanged(ItemEvent ie) {
		// Item events come from an inner component. The registered observable is its parent, so
		// the parent is the lookup key.
		Object field = ((Component) ie.getSource()).getParent();
		int pos = hashObserver.get(field).intValue();
		// getStateChange gives ItemEvent.SELECTED (1) or DESELECTED (2), the same codes used here
		// for modified and not modified.
		arrayObserver.set(pos, ie.getStateChange());
		
		change(field);
	}

	/**
	 * Vuelve a comprobar todos los campos observados y dice si se cambio alguno.
	 * Si el estado del dialogo cambia entre modificado y no modificado
	 * se dispara el evento del observador
	 * 
	 * @param field El compo que genero el evento.
	 */
	public void change(Object field) {
		boolean changed = false;
		for (int i = 0; i < arrayObserver.size(); i++) {
			Integer valor = arrayObserver.get(i);
			// Only 1 counts as modified; 0, 2 and null all count as unchanged.
			if ((valor != null) &&
					(valor.intValue() == 1)) {
				changed = true;
				break;
			}
		}
		// Notifying only on a transition means repeated edits while already modified send no
		// further events. field must be an IBeanDialog or the cast throws.
		if (changed && (currentState == 2)) {
			currentState = 1;
			BeansHelper.ejecutaEvento(dialog.getObserverEvent(), (IBeanDialog) field, true);
		} else if (!changed && (currentState == 1)) {
			currentState = 2;
			BeansHelper.ejecutaEvento(dialog.getObserverEvent(), (IBeanDialog) field, true);
		}
	}

	/**
	 * Vuelve a valores iniciales los campos observados, volviendo a colocar
	 * como valor inicial el valor actual, se actualiza el arreglo diciendo que
	 * todos los campos llegaron al estado de no-modicado
	 */
	public void resetValues() {
		Iterator<Object> obs = hashObserver.keySet().iterator();
		while (obs.hasNext()) {
			Object obj = obs.next();

			// saco para evento del observador
			if (obj instanceof IBeanEventValueStateModify) {
				((Component) obj).removePropertyChangeListener(this);
			}

			// The listener was removed first and is added back after setInitialValue, so changes
			// fired by the reset are not delivered here.
			if (obj instanceof IBeanEventValueStateModify) {
				((IBeanEventValueStateModify) obj).setInitialValue(((IBeanEventValueStateModify) obj).getCurrentValue());
				((Component) obj).addPropertyChangeListener(this);
			}
		}
		// se coloca el arreglo con valores no modificados
		Integer noMod = 2;
		
		for (int i = 0; i < arrayObserver.size(); i++) {
			arrayObserver.set(i, noMod);
		}
		// No event is fired here, even if the dialog was in the modified state.
		currentState = 2;
	}

}
