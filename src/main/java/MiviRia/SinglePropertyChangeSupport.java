/*
 * Property change support that registers a listener at most once. Adding the same listener again,
 * or adding null, is ignored, so a repeated add cannot make a listener receive each event twice.
 */
package MiviRia;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.util.Arrays;

public class SinglePropertyChangeSupport extends PropertyChangeSupport {

	//
	//------------------------------------------------------------
	//

	public SinglePropertyChangeSupport(Object p_Source) {

		super(p_Source);
	}

	//
	//------------------------------------------------------------
	//

	// Holds each listener once
	@Override
	public synchronized void addPropertyChangeListener(PropertyChangeListener p_PropertyChangeListener) {

		if (p_PropertyChangeListener == null)
			return;

		if (Arrays.asList(getPropertyChangeListeners()).contains(p_PropertyChangeListener))
			return;

		super.addPropertyChangeListener(p_PropertyChangeListener);
	}
}
