/*
 * Tests the ListTools list model, its wrapper and its renderer using Named elements, which hold a
 * name and fire a "Name" property change when it is set. sortedOf builds a model through
 * addSortedByName, and namesOf reads the visible elements back through getSize and getElementAt.
 * recorderOf turns each ListDataEvent into a short text, so every test compares plain lists of
 * strings. The tests cover name order without regard to case, filtering by part of a name, lookup,
 * the events sent by a model and by a wrapper, and where the wrapper's selection goes after
 * removals.
 */
package MiviRia;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.event.ListDataEvent;
import javax.swing.event.ListDataListener;

import org.junit.jupiter.api.Test;

public class ListToolsTest {

	//
	//------------------------------------------------------------
	//

	/** an element as the lists hold them: a name, and it tells its changes */
	public static class Named {

		private String m_Name;
		private final PropertyChangeSupport m_PropertyChangeSupport = new PropertyChangeSupport(this);

		public Named(String p_Name) {

			m_Name = p_Name;
		}

		public String getName() {

			return m_Name;
		}

		/**
		 * The old name is kept before the assignment so the event carries both old and new.
		 * PropertyChangeSupport fires nothing when both are equal and non-null.
		 */
		public void setName(String p_Name) {

			String stringOld = m_Name;
			m_Name = p_Name;
			m_PropertyChangeSupport.firePropertyChange("Name", stringOld, p_Name);
		}

		/**
		 * The events test expects a model holding this element to turn its renames into
		 * contentsChanged at the element's index.
		 */
		public void addPropertyChangeListener(PropertyChangeListener p_PropertyChangeListener) {

			m_PropertyChangeSupport.addPropertyChangeListener(p_PropertyChangeListener);
		}
	}

	/**
	 * Counts only what the model shows, so elements hidden by a filter are left out of getSize.
	 */
	private static List<String> namesOf(ListTools.ListModel<Named> p_ListModel) {

		List<String> o_Names = new ArrayList<String>();

		for (int intElement = 0; intElement < p_ListModel.getSize(); intElement++)
			o_Names.add(p_ListModel.getElementAt(intElement).getName());

		return o_Names;
	}

	/** a listener that notes each event of a list as "added", "removed" or "changed" and its first index */
	private static ListDataListener recorderOf(List<String> p_Events) {

		return new ListDataListener() {
			public void intervalAdded(ListDataEvent e) {
				p_Events.add("added " + e.getIndex0());
			}
			public void intervalRemoved(ListDataEvent e) {
				p_Events.add("removed " + e.getIndex0());
			}
			public void contentsChanged(ListDataEvent e) {
				p_Events.add("changed " + e.getIndex0());
			}
		};
	}

	/**
	 * The names are added one by one through addSortedByName with three false flags, so the model
	 * is in name order as it is built.
	 */
	private static ListTools.ListModel<Named> sortedOf(String... p_Names) {

		ListTools.ListModel<Named> o_ListModel = new ListTools.ListModel<Named>();

		for (String stringName : p_Names)
			o_ListModel.addSortedByName(new Named(stringName), false, false, false);

		return o_ListModel;
	}

	//
	//------------------------------------------------------------
	//

	@Test
	void addSortedByNameKeepsTheOrderOfNames() {

		// The order ignores case: alpha, Bravo, charlie, Delta. Plain String order would put the
		// capitalised names first.
		assertEquals(List.of("alpha", "Bravo", "charlie", "Delta"), namesOf(sortedOf("Delta", "alpha", "charlie", "Bravo")));
	}

	@Test
	void filterByNameHidesAndBringsBack() {

		ListTools.ListModel<Named> o_ListModel = sortedOf("Delta", "alpha", "charlie", "Bravo");

		// Matching ignores case and accepts any part of a name, so "ha" finds alpha and charlie.
		// The next filter, "EL", finds Delta even though "ha" had hidden it, so each filter starts
		// again from the full set.
		o_ListModel.filterByName("ha", false, false, false);
		assertEquals(List.of("alpha", "charlie"), namesOf(o_ListModel));

		o_ListModel.filterByName("EL", false, false, false);
		assertEquals(List.of("Delta"), namesOf(o_ListModel));

		// An empty filter shows every element again, in sorted order.
		o_ListModel.filterByName("", false, false, false);
		assertEquals(List.of("alpha", "Bravo", "charlie", "Delta"), namesOf(o_ListModel));

		/* an element removed while the list is not filtered stays removed */
		o_ListModel.remove(o_ListModel.get(3));
		// get(3) was Delta. Filtering and clearing the filter must not bring it back, so the full
		// set has lost it too.
		o_ListModel.filterByName("a", false, false, false);
		o_ListModel.filterByName("", false, false, false);
		assertEquals(List.of("alpha", "Bravo", "charlie"), namesOf(o_ListModel));

		/* an element without a name is hidden by a filter */
		ListTools.ListModel<Object> o_Mixed = new ListTools.ListModel<Object>();
		Object o_Nameless = new Object();
		o_Mixed.add(new Named("alpha"));
		o_Mixed.add(o_Nameless);
		// The plain Object has no name, so "al" keeps only the Named alpha; clearing the filter
		// shows both again.
		o_Mixed.filterByName("al", false, false, false);
		assertEquals(1, o_Mixed.getSize());
		o_Mixed.filterByName("", false, false, false);
		assertEquals(2, o_Mixed.getSize());
	}

	@Test
	void findByNameFindsByPartOfAName() {

		ListTools.ListModel<Named> o_ListModel = sortedOf("alpha", "Bravo");

		// "RAV" finds Bravo because case is ignored and part of a name is enough; a name with no
		// match gives null.
		assertEquals("Bravo", o_ListModel.findByName("RAV").getName());
		assertNull(o_ListModel.findByName("zulu"));
	}

	@Test
	void listDataListenersGetAddedRemovedAndChanged() {

		ListTools.ListModel<Named> o_ListModel = new ListTools.ListModel<Named>();
		List<String> o_Events = new ArrayList<String>();

		o_ListModel.addListDataListener(recorderOf(o_Events));

		Named o_Alpha = new Named("alpha");
		Named o_Bravo = new Named("Bravo");
		// The expected events are: adds at 0 and 1, Bravo's rename at 1, and alpha's removal at 0,
		// which moves Bravo to index 0. Then come Charlie added at 1, its rename at 1, and the
		// selection change.
		o_ListModel.add(o_Alpha);
		o_ListModel.add(o_Bravo);
		o_Bravo.setName("Beta");
		o_ListModel.remove(o_Alpha);

		/* an element that inherits addPropertyChangeListener, and the selection of a combo box */
		Named o_Charlie = new Named("charlie") {};
		// Charlie is an anonymous subclass and so gets addPropertyChangeListener only by
		// inheritance; its rename is still expected to send contentsChanged.
		o_ListModel.add(o_Charlie);
		o_Charlie.setName("Chi");
		// A selection change is reported as contentsChanged with index -1, not with the index of
		// the selected element.
		o_ListModel.setSelectedItem(o_Charlie);

		assertEquals(List.of("added 0", "added 1", "changed 1", "removed 0", "added 1", "changed 1", "changed -1"), o_Events);
	}

	@Test
	void wrapperSelectionMovesWhenItsElementIsRemoved() {

		ListTools.ListModel<Named> o_ListModel = sortedOf("alpha", "Bravo", "charlie");
		ListTools.ListModelWrapper<Named> o_Wrapper = new ListTools.ListModelWrapper<Named>(o_ListModel);

		// Bravo is selected at index 1. Removing index 1 through the wrapper moves the selection
		// to alpha at index 0.
		o_Wrapper.setSelectedItem(o_ListModel.get(1));
		o_Wrapper.removeElementAt(1);
		assertSame(o_ListModel.get(0), o_Wrapper.getSelectedItem());

		// The same happens when charlie, now at index 1, is removed from the model directly rather
		// than through the wrapper.
		o_Wrapper.setSelectedItem(o_ListModel.get(1));
		o_ListModel.remove(o_ListModel.get(1));
		assertSame(o_ListModel.get(0), o_Wrapper.getSelectedItem());

		/* the wrapper's listeners hear each change once, and a refused insert not at all */
		List<String> o_Events = new ArrayList<String>();
		o_Wrapper.addListDataListener(recorderOf(o_Events));
		// A new "Bravo" is inserted at 1. Inserting alpha, which the list already holds, is the
		// refused insert.
		o_Wrapper.insertElementAt(new Named("Bravo"), 1);
		o_Wrapper.insertElementAt(o_ListModel.get(0), 1);
		o_Wrapper.setSelectedItem(o_ListModel.get(1));
		o_Wrapper.removeElementAt(0);
		// Only one event per change reaches the wrapper's listener: the add at 1, the selection at
		// -1 and the removal at 0.
		assertEquals(List.of("added 1", "changed -1", "removed 0"), o_Events);
	}

	@Test
	void listRendererShowsTheName() {

		// Rendered for an empty JList, the label's text is expected to be the element's name.
		JLabel o_Label = (JLabel) new ListTools.ListRenderer().getListCellRendererComponent(new JList<Named>(), new Named("Spot"), 0, false, false);

		assertEquals("Spot", o_Label.getText());
	}
}
