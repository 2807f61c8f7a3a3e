/*
 * Shows SPIT objects as a four-column Swing table of name, type ID, start and length. Rows live in
 * an SPIT_ObjectModel, which refuses null objects and duplicate IDs. Each add or remove it accepts
 * is followed by the matching table event, so attached JTables redraw just that row. Start and
 * length arrive as frame counts and are shown in seconds. The nested renderer draws every cell at
 * one fixed font size.
 */
package MiviRia;

import java.awt.Component;

import javax.swing.JTable;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.DefaultTableCellRenderer;

import DorneTra.SPIT_Object_Interface;

public class RemoteSPITObjectTableModel extends AbstractTableModel {

	//
	//------------------------------------------------------------
	//

	private static final String[] s_ColumnNames = { "Name", "Type", "Start [s]", "Length [s]" };

	private final SPIT_ObjectModel m_SPIT_ObjectModel = new SPIT_ObjectModel();

	//
	//------------------------------------------------------------
	//

	public boolean addSPIT_Object(SPIT_Object_Interface p_SPIT_Object_Interface) {

		if (m_SPIT_ObjectModel.addSPIT_Object(p_SPIT_Object_Interface) == false)
			return false;

		// The row is looked up after the insert, so the event names the position the list model
		// actually gave the object.
		int intRow = m_SPIT_ObjectModel.indexOf(p_SPIT_Object_Interface);

		fireTableRowsInserted(intRow, intRow);

		return true;
	}

	public boolean removeSPIT_Object(SPIT_Object_Interface p_SPIT_Object_Interface) {

		// The row must be read before removing, because afterwards the object can no longer be
		// found in the list.
		int intRow = m_SPIT_ObjectModel.indexOf(p_SPIT_Object_Interface);

		if (m_SPIT_ObjectModel.removeSPIT_Object(p_SPIT_Object_Interface) == false)
			return false;

		fireTableRowsDeleted(intRow, intRow);

		return true;
	}

	public SPIT_Object_Interface getSPIT_Object(int p_Index) {

		return m_SPIT_ObjectModel.getSPIT_Object(p_Index);
	}

	public SPIT_Object_Interface getSPIT_Object(String p_ID) {

		return m_SPIT_ObjectModel.getSPIT_Object(p_ID);
	}

	//
	//------------------------------------------------------------
	//

	@Override
	public int getRowCount() {

		return m_SPIT_ObjectModel.getRowCount();
	}

	@Override
	public int getColumnCount() {

		return s_ColumnNames.length;
	}

	@Override
	public String getColumnName(int p_Column) {

		return s_ColumnNames[p_Column];
	}

	@Override
	public Object getValueAt(int p_Row, int p_Column) {

		SPIT_Object_Interface o_SPIT_Object_Interface = getSPIT_Object(p_Row);

		if (o_SPIT_Object_Interface == null)
			return null;

		switch (p_Column) {

			case 0:
				return o_SPIT_Object_Interface.getName();

			case 1:
				return o_SPIT_Object_Interface.getSPITTypeID();

			case 2:
				// The double cast keeps fractions: 37 frames at 25 per second give 1.48 s, where
				// integer division would give 1.
				return o_SPIT_Object_Interface.getFrameStart() / (double) SPIT_ObjectModel.FRAMESPERSECOND;

			case 3:
				return o_SPIT_Object_Interface.getFrameLength() / (double) SPIT_ObjectModel.FRAMESPERSECOND;
		}

		// Columns other than the four named ones have no value.
		return null;
	}

	//
	//------------------------------------------------------------
	//

	public static class RemoteSPITObjectCellRenderer extends DefaultTableCellRenderer {

		private int m_FontSize;

		public RemoteSPITObjectCellRenderer(int p_FontSize) {

			m_FontSize = p_FontSize;
		}

		@Override
		public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {

			super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);

			// The float overload of deriveFont sets the size, while the int overload would set the
			// style instead.
			setFont(getFont().deriveFont((float) m_FontSize));

			return this;
		}
	}
}
