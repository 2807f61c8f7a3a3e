/*
 * Keeps SPIT types in a list model, found by position or by ID. Adding refuses null and any type
 * whose ID is already present, so IDs stay unique.
 */
package MiviRia;

import DorneTra.SPIT_Type_Interface;

public class SPIT_TypeModel extends ListTools.ListModel<SPIT_Type_Interface> {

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

	public SPIT_Type_Interface getSPIT_Type(int p_Index) {

		return get(p_Index);
	}

	public SPIT_Type_Interface getSPIT_Type(String p_ID) {

		if (p_ID == null)
			return null;

		// With Lock
		synchronized (m_SyncElements) {

			// Scans the types under the list's lock and returns the first with an equal ID, or
			// null when none matches.
			for (int intElement = 0; intElement < m_Elements.size(); intElement++) {

				SPIT_Type_Interface o_SPIT_Type_Interface = m_Elements.get(intElement);

				if (p_ID.equals(o_SPIT_Type_Interface.getID()))
					return o_SPIT_Type_Interface;
			}
		}

		return null;
	}

	//
	//------------------------------------------------------------
	//

	public boolean addSPIT_Type(SPIT_Type_Interface p_SPIT_Type_Interface) {

		if (p_SPIT_Type_Interface == null)
			return false;

		if (getSPIT_Type(p_SPIT_Type_Interface.getID()) != null)
			return false;

		return addElement(p_SPIT_Type_Interface);
	}

	public boolean removeSPIT_Type(SPIT_Type_Interface p_SPIT_Type_Interface) {

		// Removal goes by the type itself, not by its ID.
		return removeElement(p_SPIT_Type_Interface);
	}
}
