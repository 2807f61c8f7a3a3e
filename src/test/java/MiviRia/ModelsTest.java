/*
 * Tests the MiviRia models. SPIT_TypeModel refuses a second type with the same ID and reports
 * changes to a type only while it holds that type. RemoteSPITObjectTableModel shows objects with
 * their frame values turned into seconds, and its cell renderer draws in a given font size.
 * SinglePropertyChangeSupport keeps a listener only once. descriptionOf and typeOf build types
 * from nothing but an ID and a name.
 */
package MiviRia;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import BelvoVel.SPIT_Object;
import BelvoVel.SPIT_Type;

import DorneTra.SPIT_ObjectDescription;
import DorneTra.SPIT_TypeDescription;

import java.awt.Component;
import java.beans.PropertyChangeListener;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JTable;
import javax.swing.event.ListDataEvent;
import javax.swing.event.ListDataListener;

import org.junit.jupiter.api.Test;

public class ModelsTest {

	private static SPIT_TypeDescription descriptionOf(String p_ID, String p_Name) {

		SPIT_TypeDescription o_SPIT_TypeDescription = new SPIT_TypeDescription();
		o_SPIT_TypeDescription.setID(p_ID);
		o_SPIT_TypeDescription.setName(p_Name);

		return o_SPIT_TypeDescription;
	}

	private static SPIT_Type typeOf(String p_ID, String p_Name) {

		return new SPIT_Type(descriptionOf(p_ID, p_Name));
	}

	@Test
	void typeModelKeepsOneTypeAnIDAndTellsChanges() {

		SPIT_TypeModel o_SPIT_TypeModel = new SPIT_TypeModel();
		SPIT_Type o_SPIT_Type = typeOf("T", "Lights");
		List<Integer> o_Changed = new ArrayList<Integer>();

		o_SPIT_TypeModel.addListDataListener(new ListDataListener() {
			public void intervalAdded(ListDataEvent e) {
			}
			public void intervalRemoved(ListDataEvent e) {
			}
			public void contentsChanged(ListDataEvent e) {
				o_Changed.add(e.getIndex0());
			}
		});

		assertTrue(o_SPIT_TypeModel.addSPIT_Type(typeOf("S", "Sound")));
		assertTrue(o_SPIT_TypeModel.addSPIT_Type(o_SPIT_Type));
		// The same ID "T" under another name is refused, so the row count stays at 2.
		assertFalse(o_SPIT_TypeModel.addSPIT_Type(typeOf("T", "Other")));
		assertEquals(2, o_SPIT_TypeModel.getRowCount());
		assertSame(o_SPIT_Type, o_SPIT_TypeModel.getSPIT_Type("T"));

		// Reading a report into a held type makes the model fire contentsChanged for the type's
		// row. "T" is row 1 because it was added after "S".
		o_SPIT_Type.readReportSPITType(descriptionOf("T", "Spots"));
		assertEquals(List.of(1), o_Changed);

		// Once the type is removed, the model no longer hears it, so the later rename adds no
		// event.
		assertTrue(o_SPIT_TypeModel.removeSPIT_Type(o_SPIT_Type));
		o_SPIT_Type.readReportSPITType(descriptionOf("T", "Gone"));
		assertEquals(List.of(1), o_Changed, "a removed type no longer tells the model");
		assertNull(o_SPIT_TypeModel.getSPIT_Type("T"));
	}

	@Test
	void remoteObjectTableShowsObjectsInSeconds() {

		// FRAMESPERSECOND is a static field that every test can change. It is saved here and
		// restored in finally, even when an assertion fails.
		int intSavedFramesPerSecond = SPIT_ObjectModel.FRAMESPERSECOND;
		SPIT_ObjectModel.FRAMESPERSECOND = 25;

		try {
			RemoteSPITObjectTableModel o_TableModel = new RemoteSPITObjectTableModel();
			List<Integer> o_Inserted = new ArrayList<Integer>();
			o_TableModel.addTableModelListener(e -> o_Inserted.add(e.getType()));

			SPIT_ObjectDescription o_SPIT_ObjectDescription = new SPIT_ObjectDescription();
			o_SPIT_ObjectDescription.setID("O");
			o_SPIT_ObjectDescription.setName("Spot");
			o_SPIT_ObjectDescription.setSPITTypeID("T");
			o_SPIT_ObjectDescription.setFrameStart(50);
			o_SPIT_ObjectDescription.setFrameLength(100);
			SPIT_Object o_SPIT_Object = new SPIT_Object(o_SPIT_ObjectDescription);

			assertTrue(o_TableModel.addSPIT_Object(o_SPIT_Object));
			// A second object with the same ID "O" is refused.
			assertFalse(o_TableModel.addSPIT_Object(new SPIT_Object(o_SPIT_ObjectDescription)));
			assertEquals(1, o_TableModel.getRowCount());
			// At 25 frames per second, a start of 50 frames shows as 2.0 s and a length of 100
			// frames as 4.0 s. The columns are name, type ID, start and length.
			assertEquals(List.of("Spot", "T", 2.0, 4.0), List.of(o_TableModel.getValueAt(0, 0), o_TableModel.getValueAt(0, 1),
					o_TableModel.getValueAt(0, 2), o_TableModel.getValueAt(0, 3)));
			assertSame(o_SPIT_Object, o_TableModel.getSPIT_Object("O"));

			assertTrue(o_TableModel.removeSPIT_Object(o_SPIT_Object));
			assertEquals(0, o_TableModel.getRowCount());
			// There are two table events, one for the add and one for the remove; the refused add
			// sent none.
			assertEquals(2, o_Inserted.size());
		}
		finally {
			SPIT_ObjectModel.FRAMESPERSECOND = intSavedFramesPerSecond;
		}
	}

	@Test
	void cellRendererDrawsInItsFontSize() {

		// The size 21 passed to the renderer is expected as the point size of the component's
		// font.
		Component o_Component = new RemoteSPITObjectTableModel.RemoteSPITObjectCellRenderer(21)
				.getTableCellRendererComponent(new JTable(), "Spot", false, false, 0, 0);

		assertEquals(21, o_Component.getFont().getSize());
	}

	@Test
	void singlePropertyChangeSupportHoldsEachListenerOnce() {

		SinglePropertyChangeSupport o_Support = new SinglePropertyChangeSupport(this);
		List<String> o_Events = new ArrayList<String>();
		PropertyChangeListener o_Listener = e -> o_Events.add(e.getPropertyName());

		// The same listener is added twice, yet one fire gives one event. A plain
		// PropertyChangeSupport would call it twice.
		o_Support.addPropertyChangeListener(o_Listener);
		o_Support.addPropertyChangeListener(o_Listener);
		o_Support.firePropertyChange("Name", "a", "b");

		assertEquals(List.of("Name"), o_Events);
	}
}
