/*
 * Keeps SPIT objects in a list model where each ID occurs at most once, so a lookup by ID finds a
 * single object. FRAMESPERSECOND is 25, the rate the table model uses to turn frame counts into
 * seconds.
 */
package MiviRia;

import DorneTra.SPIT_Object_Interface;

public class SPIT_ObjectModel extends ListTools.ListModel<SPIT_Object_Interface> {

	//
	//------------------------------------------------------------
	//

	public static int FRAMESPERSECOND = 25;

	//
	//------------------------------------------------------------
	//

	public int getRowCount() {

		return getSize();
	}

	public SPIT_Object_Interface getSPIT_Object(int p_Index) {

		return get(p_Index);
	}

	public SPIT_Object_Interface getSPIT_Object(String p_ID) {

		if (p_ID == null)
			return null;

		// With Lock
		synchronized (m_SyncElements) {

			// Linear search under the list's lock, returning the first object whose ID equals
			// p_ID.
			for (int intElement = 0; intElement < m_Elements.size(); intElement++) {

				SPIT_Object_Interface o_SPIT_Object_Interface = m_Elements.get(intElement);

				if (p_ID.equals(o_SPIT_Object_Interface.getID()))
					return o_SPIT_Object_Interface;
			}
		}

		return null;
	}

	//
	//------------------------------------------------------------
	//

	public boolean addSPIT_Object(SPIT_Object_Interface p_SPIT_Object_Interface) {

		if (p_SPIT_Object_Interface == null)
			return false;

		// An object whose ID is already held is refused, so the caller gets false and nothing is
		// added.
		if (getSPIT_Object(p_SPIT_Object_Interface.getID()) != null)
			return false;

		return addElement(p_SPIT_Object_Interface);
	}

	public boolean removeSPIT_Object(SPIT_Object_Interface p_SPIT_Object_Interface) {

		return removeElement(p_SPIT_Object_Interface);
	}
}
