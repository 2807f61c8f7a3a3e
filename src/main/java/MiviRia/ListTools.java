/*
 * Keeps an ordered, observable list of arbitrary objects that can back several Swing lists and
 * combo boxes at once, each with its own selection. ListModel owns the elements. It finds names,
 * sort prefixes and property-change hooks on the elements by reflection, and inserts items in
 * case-insensitive name order. It can also hide items that do not match a filter and restore them
 * later. Every change is reported first to the model's own ListDataListeners and then to each
 * registered ListModelWrapper, which repairs its own selection and forwards the event to its
 * listeners. ListRenderer draws each cell using the element's getName result when one is
 * available.
 */
package MiviRia;

import java.awt.Color;
import java.awt.Component;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.EventListener;

import javax.swing.ComboBoxModel;
import javax.swing.DefaultListCellRenderer;
import javax.swing.Icon;
import javax.swing.JList;
import javax.swing.MutableComboBoxModel;
import javax.swing.SwingConstants;
import javax.swing.border.Border;
import javax.swing.border.EmptyBorder;
import javax.swing.event.EventListenerList;
import javax.swing.event.ListDataEvent;
import javax.swing.event.ListDataListener;

/**
 * The nested classes share no static state; ListModel and ListModelWrapper are linked only through
 * the wrapper registration that ListModelWrapper's constructor performs.
 */
public class ListTools {

	//
	//------------------------------------------------------------
	//

	public static class ListModel<T> implements ComboBoxModel, PropertyChangeListener {

		//
		//------------------------------------------------------------
		//

		protected ArrayList<T> m_Elements;
		/**
		 * Holds elements hidden by filterByName; they are out of m_Elements, so they are invisible
		 * to size, get and index lookups until the filter is relaxed.
		 */
		protected ArrayList<T> m_ElementsFilterNegative;
		/**
		 * Scratch list used only inside filterByName to collect newly hidden elements, so they are
		 * not re-tested in the same pass; it is emptied before that method returns.
		 */
		protected ArrayList<T> m_ElementsFilterTemp;
		/**
		 * Guards structural changes to m_Elements; the lock is reentrant, so filterByName can call
		 * remove and addSortedByName, which lock it again, while already holding it.
		 */
		protected final Object m_SyncElements = new Object();

		/**
		 * Selection of the model itself when it is used directly as a ComboBoxModel; each wrapper
		 * keeps a separate selection.
		 */
		protected T m_SelectedElement;

		/**
		 * Wrappers receive every add, remove and change event after the model's own listeners have
		 * been notified.
		 */
		protected ArrayList<ListModelWrapper<T>> m_ListModelWrappers;
		protected final Object m_SyncWrappers = new Object();

		protected ArrayList<ListDataListener> m_ListDataListeners;
		/**
		 * Guards m_ListDataListeners, which only holds distinct, non-null listeners.
		 */
		protected final Object m_SyncListeners = new Object();

		//
		//------------------------------------------------------------
		//

		public ListModel() {

			initMembers();
		}

		public ListModel(T p_FirstElement) {

			initMembers();

			// Goes through addElement, so a first element that offers addPropertyChangeListener is
			// subscribed, and an add event is fired even though no listener can be registered yet.
			addElement(p_FirstElement);
		}

		//
		//------------------------------------------------------------
		//

		private void initMembers() {

			// Every list is created here and never replaced, so the fields are non-null for the
			// object's whole life.
			m_Elements = new ArrayList<T>();
			m_ElementsFilterNegative = new ArrayList<T>();
			m_ElementsFilterTemp = new ArrayList<T>();

			m_ListModelWrappers = new ArrayList<ListModelWrapper<T>>();

			m_SelectedElement = null;

			m_ListDataListeners = new ArrayList<ListDataListener>();
		}

		//
		//------------------------------------------------------------
		//

		public void close() {
			
			// Listeners are dropped before the elements are removed, so the removal events fired
			// by removeElementsAll below reach nobody.
			synchronized (m_SyncListeners) {
				
				for (int intListener = m_ListDataListeners.size() - 1; 
						intListener >= 0; 
						intListener--) {
					
					m_ListDataListeners.remove(intListener);
				}
			}
			
			synchronized (m_SyncWrappers) {
				
				// Walks backwards so each removal leaves the indices still to be visited
				// unchanged.
				for (int intWrapper = m_ListModelWrappers.size() - 1;
						intWrapper >= 0; 
						intWrapper--) {
					
					ListModelWrapper o_ListModelWrapper = 
							m_ListModelWrappers.get(intWrapper);
					
					removeListModelWrapper(o_ListModelWrapper);
				}
			}
			
			// Removing each element also unsubscribes the model from that element's property
			// changes.
			removeElementsAll();
		}

		public void addListModelWrapper(ListModelWrapper<T> p_ListModelWrapper) {

			if (p_ListModelWrapper == null)
				return;

			// With Lock
			synchronized (m_SyncWrappers) {

				// Duplicates are ignored, so a wrapper that registers twice still receives each
				// event once.
				if (m_ListModelWrappers.contains(p_ListModelWrapper))
					return;

				m_ListModelWrappers.add(p_ListModelWrapper);
			}
		}

		public void removeListModelWrapper(ListModelWrapper p_ListModelWrapper) {

			if (p_ListModelWrapper == null)
				return;

			// With Lock
			synchronized (m_SyncWrappers) {

				// Removing an unknown wrapper has no effect.
				m_ListModelWrappers.remove(p_ListModelWrapper);
			}
		}

		//
		//------------------------------------------------------------
		//

		public int size() {

			return getSize();
		}

		
		/**
		 * Reports visible elements only; elements hidden by filterByName are not counted.
		 */
		@Override
		public int getSize() {
			
			// No Lock needed
			return m_Elements.size();
		}

		//
		//------------------------------------------------------------
		//

		public boolean contains(T p_Element) {
			
			// Uses equals via ArrayList.contains, so a different but equal object counts as
			// present; null is allowed and is found if a null was added.
			return containsElement(p_Element);
		}

		public boolean containsElement(T p_Element) {

			// No Lock needed
			return m_Elements.contains(p_Element);
		}

		//
		//------------------------------------------------------------
		//		

		public String getListSortPreFix(T p_Element) {

			// Returns the result of a public no-argument getListSortPreFix method on the element,
			// or null when the element is null, has no such method, the call fails or the result
			// is not a String.
			if (p_Element == null)
				return null;

			Class<?> o_Class = p_Element.getClass();

			try {

				Method o_MethodSortPreFix = o_Class.getMethod("getListSortPreFix");

				if (o_MethodSortPreFix == null)
					return null;

				return (String) o_MethodSortPreFix.invoke(p_Element);
			}
			catch (Exception e) {

				return null;
			}
		}

		//
		//------------------------------------------------------------
		//		

		public boolean addSortedByName(T p_Element, 
				boolean p_ExludeFirst, boolean p_UseClassName, 
				boolean p_UseListSortPreFix) {

			// Inserts the element before the first visible element whose sort key compares
			// greater, ignoring case. The sort key is the optional sort prefix, then the optional
			// simple class name, then getName. Example: with keys "apple" and "melon" present, a
			// new "Kiwi" stops at "melon" and is inserted at index 1. Returns true at once if the
			// element is already present, without moving it.
			String 							stringTemp;
			String 							stringName;
			String 							stringNameNew;
			int 							intStartIndex;
			int 							intElement;
			T 								o_Element;		

			if (contains(p_Element))
				return true;

			if (p_ExludeFirst) {

				// Excluding the first element keeps index 0 in place, for example a fixed header
				// entry, and sorting starts at index 1.
				intStartIndex = 1;
			} 
			else {

				intStartIndex = 0;
			}

			// No Lock needed
			if ((m_Elements.size()) < intStartIndex + 1) {

				// With no sortable element yet, such as an empty list or only the excluded first
				// one, the new element is simply appended.
				return addElement(p_Element);
			}

			//
			// Calculate new Name as String
			//
			stringTemp = null;

			if (p_UseListSortPreFix) {

				stringTemp = getListSortPreFix(p_Element);
			}

			if (stringTemp != null) {

				stringNameNew = stringTemp;
			} 
			else {

				// A missing prefix contributes nothing, so the key starts with the class name or
				// the name.
				stringNameNew = "";
			}

			if (p_UseClassName) {

				if (p_Element != null) {

					stringNameNew = stringNameNew + p_Element.getClass().getSimpleName();
				}
			}

			stringTemp = getName(p_Element);

			if (stringTemp != null) {

				stringNameNew = stringNameNew + stringTemp;
			}

			//
			// Search index to insert new Entry in right position
			//

			// With Lock
			synchronized (m_SyncElements) {		

				// If no element compares greater, the loop ends at size and the element is
				// appended at the end.
				for (intElement = intStartIndex; intElement < m_Elements.size(); intElement++) {

					o_Element = m_Elements.get(intElement);

					//
					// Calculate Name of actual Element as String
					//
					stringTemp = null;

					if (p_UseListSortPreFix) {

						stringTemp = getListSortPreFix(o_Element);
					}

					if (stringTemp != null) {

						stringName = stringTemp;
					} 
					else {

						stringName = "";
					}

					if (p_UseClassName) {

						if (o_Element != null) {

							stringName = stringName + o_Element.getClass().getSimpleName();
						}
					}

					stringTemp = getName(o_Element);

					if (stringTemp != null) {

						stringName = stringName + stringTemp;
					}

					// Strictly greater means the new element goes after existing elements with an
					// equal key, so equal names keep their insertion order.
					if (stringName.compareToIgnoreCase(stringNameNew) > 0) {

						break;
					}
				}
			}

			//
			// Insert new Element in Position
			//		
			return add(intElement, p_Element);			
		}

		/**
		 * Moves an already present element to its sorted place after its name has changed,
		 * comparing it against every other element from the start index onwards.
		 */
		public void resortByName(T p_Element, 
				boolean p_ExludeFirst, boolean p_UseClassName, 
				boolean p_UseListSortPreFix) {

			String				stringTemp;
			String 				stringName;
			String 				stringNameNew;
			int 				intElement;
			int 				intStartIndex;
			int 				intOldIndex;
			T 					o_Element;

			if (p_Element == null)
				return;

			//
			// Calculate new Name as String
			//
			stringTemp = null;

			if (p_UseListSortPreFix) {

				stringTemp = getListSortPreFix(p_Element);
			}

			if (stringTemp != null) {

				stringNameNew = stringTemp;
			} 
			else {

				stringNameNew = "";
			}

			if (p_UseClassName) {

				if (p_Element != null) {

					stringNameNew = stringNameNew + p_Element.getClass().getSimpleName();
				}
			}

			stringTemp = getName(p_Element);

			if (stringTemp != null) {

				stringNameNew = stringNameNew + stringTemp;
			}

			//
			// Search index to insert new Entry in right position
			//
			intOldIndex = m_Elements.indexOf(p_Element);

			// Elements that are not visible, including ones hidden by the filter, are left alone.
			if (intOldIndex < 0)
				return;

			if (p_ExludeFirst) {

				intStartIndex = 1;
			} 
			else {

				intStartIndex = 0;
			}

			intElement = intStartIndex;

			// With Lock
			synchronized (m_SyncElements) {		

				// Nothing to sort when the list holds no element past the excluded first one.
				if ((m_Elements.size()) < intStartIndex + 1) {

					return;
				}

				for (intElement = intStartIndex; intElement < m_Elements.size(); intElement++) {

					// The element's own slot is skipped, so the loop finds the insertion point as
					// if the element had already been taken out.
					if (intElement == intOldIndex) {
						
						// Skip own Position
						continue;
					}

					o_Element = m_Elements.get(intElement);

					//
					// Calculate Name of actual Element as String
					//
					stringTemp = null;

					if (p_UseListSortPreFix) {

						stringTemp = getListSortPreFix(o_Element);
					}

					if (stringTemp != null) {

						stringName = stringTemp;
					} 
					else {

						stringName = "";
					}

					if (p_UseClassName) {

						if (o_Element != null) {

							stringName = stringName + o_Element.getClass().getSimpleName();
						}
					}

					stringTemp = getName(o_Element);

					if (stringTemp != null) {

						stringName = stringName + stringTemp;
					}

					if (stringName.compareToIgnoreCase(stringNameNew) > 0) {

						break;
					}
				}
			}

			//
			// Is Element on Right Position ?
			//	
			if (intElement == intOldIndex + 1) {

				// A break index one past the old slot means the next larger element already
				// follows it, so nothing moves. This also happens when the last element needs no
				// move, because the loop then ends at size, which is its old index plus one.
				return;
			}

			// When moving up, the earlier slots do not shift on removal, so the break index is
			// used as it is.
			if (intElement < intOldIndex) {
				
				//
				// Remove Element from old Position
				//
				removeElement(p_Element);

				//
				// Insert new Element in new Position
				//		
				add(intElement, p_Element);
			}

			// When moving down, removal shifts the later elements left by one, so the element is
			// inserted at the break index minus one. Example: with "D","B","C" at 0 to 2,
			// resorting "D" gives a break index of 3, and it is reinserted at 2.
			if (intElement > intOldIndex) {

				//
				// Remove Element from old Position
				//
				removeElement(p_Element);

				//
				// Insert new Element in new Position
				//		
				add(intElement - 1, p_Element);
			}
		}

		//
		//------------------------------------------------------------
		//		

		private String getName(T p_Element) {

			// Same reflective lookup as getListSortPreFix, but for a public getName(); any failure
			// yields null.
			if (p_Element == null)
				return null;

			Class<?> o_Class = p_Element.getClass();

			try {

				Method o_MethodGetName = o_Class.getMethod("getName");

				if (o_MethodGetName == null)
					return null;

				return (String) o_MethodGetName.invoke(p_Element);
			}
			catch (Exception e) {

				return null;
			}
		}

		//
		//------------------------------------------------------------
		//		

		public T findByName(String p_SearchString) {

			// Returns the first visible element whose getName contains the search text, ignoring
			// case; a null or empty search returns null rather than matching everything.
			if (p_SearchString == null)
				return null;

			if (p_SearchString.length() <= 0)
				return null;

			String stringName;

			// With Lock
			synchronized (m_SyncElements) {		

				for (int intElement = 0; intElement < m_Elements.size(); intElement++) {

					T o_Element = m_Elements.get(intElement);

					stringName = getName(o_Element);

					if (stringName == null)
						continue;

					// A name shorter than the search text cannot contain it, so the case
					// conversion is skipped.
					if (stringName.length() < p_SearchString.length())
						continue;

					if (stringName.toLowerCase().contains(p_SearchString.toLowerCase())) {

						return o_Element;
					}
				}
			}

			return null;
		}

		//
		//------------------------------------------------------------
		//		

		public void filterByName(String p_FilterString, boolean p_ExludeFirst, boolean p_UseClassName, boolean p_UseListSortPreFix) {

			// A null filter puts every hidden element back in its sorted position; the loop runs
			// backwards so removing from the hidden list does not shift the entries still to be
			// visited.
			if (p_FilterString == null) {

				for (int intElement = m_ElementsFilterNegative.size() - 1; 
						intElement >= 0; 
						intElement--) {

					T o_Element = m_ElementsFilterNegative.get(intElement);					

					addSortedByName(o_Element, p_ExludeFirst, p_UseClassName, p_UseListSortPreFix);

					m_ElementsFilterNegative.remove(intElement);
				}

				return;
			}		

			// An empty filter behaves like null and shows everything again.
			if (p_FilterString.length() <= 0) {

				for (int intElement = m_ElementsFilterNegative.size() - 1; 
						intElement >= 0; 
						intElement--) {

					T o_Element = m_ElementsFilterNegative.get(intElement);					

					addSortedByName(o_Element, p_ExludeFirst, p_UseClassName, p_UseListSortPreFix);

					m_ElementsFilterNegative.remove(intElement);
				}

				return;
			}

			// Matching is a case-insensitive substring test on getName only; unlike sorting, it
			// ignores the sort prefix and the class name.
			String 	stringFilter = p_FilterString.toLowerCase();

			int		intStartIndex;
			String 	stringName;

			// When the first element is excluded it is never hidden, whatever its name.
			if (p_ExludeFirst) {

				intStartIndex = 1;
			} 
			else {

				intStartIndex = 0;
			}

			// With Lock
			synchronized (m_SyncElements) {	

				// Lines to remove
				for (int intElement = m_Elements.size() - 1; 
						intElement >= intStartIndex; 
						intElement--) {

					// Walking backwards keeps the lower indices valid while matching elements are
					// removed.
					T o_Element = m_Elements.get(intElement);
					
					stringName = getName(o_Element);
					// An element without a name counts as "", so any non-empty filter hides it.
					stringName = (stringName == null) ? "" : stringName.toLowerCase();
					
					if (stringName.contains(stringFilter) == false) {

						// Goes through remove, so views receive a removal event and the element's
						// property listener is unregistered while it is hidden.
						remove(o_Element);					
						
						m_ElementsFilterTemp.add(o_Element);
					}								
				}

				// Lines to add
				for (int intElement = m_ElementsFilterNegative.size() - 1; 
						intElement >= 0; 
						intElement--) {

					// Hidden elements that match the new filter return in sorted order and leave
					// the hidden list.
					T o_Element = m_ElementsFilterNegative.get(intElement);
			
					stringName = getName(o_Element);
					stringName = (stringName == null) ? "" : stringName.toLowerCase();
					
					if (stringName.contains(stringFilter) == true) {

						addSortedByName(o_Element, p_ExludeFirst, p_UseClassName, p_UseListSortPreFix);
						
						m_ElementsFilterNegative.remove(intElement);
					}								
				}
				
				// Newly hidden elements join the hidden list only now, so the restore loop above
				// does not bring them straight back.
				m_ElementsFilterNegative.addAll(m_ElementsFilterTemp);
				m_ElementsFilterTemp.clear();
			}
		}

		//
		//------------------------------------------------------------
		//

		public boolean add(T p_Element) {

			return addElement(p_Element);
		}

		/**
		 * Appends the element, or returns true without any event if an equal element is already
		 * present. A null element can be stored once. The model subscribes to the element's
		 * property changes before it is added, so a change event can never refer to an index not
		 * yet announced.
		 */
		public boolean addElement(Object p_Element) {

			boolean 	boolAdded = false;
			T 			o_Element;
			int 		intIndex;

			try {

				if (p_Element != null) {

					o_Element = (T) p_Element;
				} 
				else {

					o_Element = null;
				}
			}
			catch (Exception e) {

				return false;
			}

			if (containsElement(o_Element))
				return true;

			if (o_Element != null) {

				call_AddPropertyChangeListener(o_Element);
			}

			// With Lock
			synchronized (m_SyncElements) {		

				boolAdded = m_Elements.add(o_Element);
			}

			if (boolAdded) {

				// Once added, the element is the last one, so the index found here is size minus
				// one, unless an earlier equal element would be found first.
				intIndex = m_Elements.indexOf(p_Element);

				try {

					// Errors thrown by listeners during the add event are swallowed, so the add
					// still reports success.
					fireIntervalAdded(this, intIndex, intIndex);
				}
				catch (Exception e) {
				}

				return true;
			}

			return false;
		}

		//
		//------------------------------------------------------------
		//

		public boolean add(int p_Index, T p_Element) {

			// Forwards with the arguments swapped to match the Swing argument order.
			return insertElementAt(p_Element, p_Index);
		}

		/**
		 * Inserts at the given position, shifting later elements right. A duplicate returns true
		 * without moving the element. An index outside 0 to size makes ArrayList.add throw; that
		 * is caught and reported as false with no event and no subscription.
		 */
		public boolean insertElementAt(T anObject, int index) {

			if (contains(anObject))
				return true;

			boolean boolAdded = false;

			// With Lock
			synchronized (m_SyncElements) {	

				try {

					m_Elements.add(index, anObject);
					boolAdded = true;
				}
				catch (Exception e) {

					boolAdded = false;
				}
			}

			if (boolAdded) {

				if (anObject != null) {

					// The subscription follows the insertion here, whereas addElement subscribes
					// before adding.
					call_AddPropertyChangeListener(anObject);
				}

				// Unlike addElement, exceptions from listeners propagate to the caller.
				fireIntervalAdded(this, index, index);			
			}

			return boolAdded;
		}

		//
		//------------------------------------------------------------
		//

		public boolean remove(T p_Element) {

			return removeElement(p_Element);
		}

		/**
		 * Removes the first equal element and reports its former index in the removal event;
		 * returns false, with no event, when the element is absent.
		 */
		public boolean removeElement(Object p_Element) {

			int		intIndex;		
			boolean boolRemoved;
			T 		o_Element;

			try {

				if (p_Element != null) {

					o_Element = (T) p_Element;
				} 
				else {

					o_Element = null;
				}
			}
			catch (Exception e) {

				return false;
			}

			// With Lock
			synchronized (m_SyncElements) {		

				// The index must be taken before removal, because afterwards it no longer points
				// to this element.
				intIndex = m_Elements.indexOf(o_Element);

				if (intIndex < 0)
					return false;			

				if (o_Element != null) {

					call_RemovePropertyChangeListener(o_Element);
				}

				// ArrayList.remove(Object) removes the first equal entry, the same one indexOf
				// found while the lock is held.
				boolRemoved = m_Elements.remove(o_Element);
			}

			if (boolRemoved) {

				fireIntervalRemoved(this, intIndex, intIndex);
			}

			return boolRemoved;
		}

		//
		//------------------------------------------------------------
		//

		public void remove(int p_Index) {

			removeElementAt(p_Index);
		}

		/**
		 * An index outside the list is ignored silently instead of throwing.
		 */
		public void removeElementAt(int index) {

			Object o_Object = null;

			// With Lock
			synchronized (m_SyncElements) {		

				if ((index < 0) || (index >= m_Elements.size()))
					return;

				try {

					o_Object = m_Elements.remove(index);					
				}
				catch (Exception e) {

					o_Object = null;
				}
			}

			// The event is fired outside the lock, so listeners can query the model without
			// waiting on it.
			if (o_Object != null) {

				call_RemovePropertyChangeListener(o_Object);
				fireIntervalRemoved(this, index, index);
			}
		}

		//
		//------------------------------------------------------------
		//

		public void removeElementsAll() {

			int intSize; 

			intSize = getSize();

			// Removes from the end, so each event reports the current last index and no element
			// shifts during the loop.
			for (int intElement = intSize - 1; intElement >= 0; intElement--) {

				removeElementAt(intElement);
			}
		}

		public void clear() {

			removeElementsAll();
		}

		//
		//------------------------------------------------------------
		//

		@Override
		public T getElementAt(int p_Index) {

			// Returns null for any index outside the list instead of throwing.
			return get(p_Index);
		}

		public T get(int p_Index) {

			// With Lock
			synchronized (m_SyncElements) {		

				if (p_Index < 0)
					return null;

				if (p_Index >= m_Elements.size())
					return null;

				return m_Elements.get(p_Index);
			}
		}

		//
		//------------------------------------------------------------
		//

		public ArrayList<T> getArrayList() {

			// Returns the live backing list; changes made through it bypass locking, subscriptions
			// and events.
			return m_Elements;
		}

		//
		//------------------------------------------------------------
		//

		public int indexOf(T p_Element) {

			// Uses equals and ignores hidden elements; returns -1 when the element is absent.
			return m_Elements.indexOf(p_Element);
		}

		//
		//------------------------------------------------------------
		//

		protected void call_AddPropertyChangeListener(Object p_Element) {

			// Registers this model as a listener through a public
			// addPropertyChangeListener(PropertyChangeListener) method if the element's class has
			// one. Elements without it, and any failure, are skipped silently, so plain objects
			// can be stored too.
			if (p_Element == null)
				return;

			Method o_Method = null;

			try {

				Class[] classes = new Class[1];
				classes[0] = PropertyChangeListener.class;

				o_Method = p_Element.getClass().getMethod("addPropertyChangeListener", classes);

				if (o_Method != null) {

					o_Method.invoke(p_Element, this);
				}
			}
			catch (Exception e) {
			}
		}

		/**
		 * Mirror of call_AddPropertyChangeListener, used on removal so removed or hidden elements
		 * no longer trigger change events.
		 */
		protected void call_RemovePropertyChangeListener(Object p_Element) {

			if (p_Element == null)
				return;

			Method o_Method = null;

			try {

				Class[] classes = new Class[1];
				classes[0] = PropertyChangeListener.class;

				o_Method = p_Element.getClass().getMethod("removePropertyChangeListener", classes);

				if (o_Method != null) {

					o_Method.invoke(p_Element, this);
				}
			}
			catch (Exception e) {
			}
		}

		//
		//------------------------------------------------------------
		//

		public Object[] toArray() {

			Object[] o_Array;
			T o_Element;

			// The length is fixed from the size at entry; elements come through getElementAt, so
			// an index that no longer exists becomes null.
			o_Array = new Object[getSize()];

			for (int intElement = 0; intElement < getSize(); intElement++) {

				o_Element = getElementAt(intElement);
				o_Array[intElement] = o_Element;
			}

			return o_Array;
		}

		public ArrayList<T> toArrayList() {

			// ArrayList.clone makes a shallow copy: the list can be changed freely, but the
			// elements are shared with the model.
			return (ArrayList<T>) this.m_Elements.clone();
		}

		//
		//------------------------------------------------------------
		//

		@Override
		public T getSelectedItem() {

			// Not affected by wrappers, which keep their own selection.
			return m_SelectedElement;
		}

		//
		//------------------------------------------------------------
		//

		protected void fireContentsChanged(Object source, int index0, int index1) {

			// The event sent to the model's own listeners always has this model as source;
			// wrappers get the source argument and build their own events.
			ListDataEvent 	o_ListDataEvent = new ListDataEvent(this, ListDataEvent.CONTENTS_CHANGED, index0, index1);

			ArrayList<ListDataListener> o_ListDataListeners; 
			ListDataListener 			o_Listener;

			// With Lock
			synchronized (m_SyncListeners) {
				
				// Listeners are copied under the lock and called outside it, so a listener can add
				// or remove listeners during the callback without a concurrent modification or a
				// held lock.
				o_ListDataListeners = new ArrayList<ListDataListener>(m_ListDataListeners.size());
				o_ListDataListeners.addAll(m_ListDataListeners);
			}
			
			for (int intListener = 0; intListener < o_ListDataListeners.size(); intListener++) {

				o_Listener = o_ListDataListeners.get(intListener);
				
				o_Listener.contentsChanged(o_ListDataEvent);
			}

			// Wrappers are notified after the direct listeners, in registration order.
			ArrayList<ListModelWrapper> o_ListModelWrappers;

			// With Lock
			synchronized (m_SyncWrappers) {
				
				o_ListModelWrappers = new ArrayList<ListModelWrapper>(m_ListModelWrappers.size());
				o_ListModelWrappers.addAll(m_ListModelWrappers);
			}
			
			for (int intSingleModel = 0; intSingleModel < o_ListModelWrappers.size(); intSingleModel++) {

				o_ListModelWrappers.get(intSingleModel).fireContentsChanged(source, index0, index1);
			}
		}

		//
		//------------------------------------------------------------
		//

		protected void fireIntervalAdded(Object source, int index0, int index1) {

			// Same snapshot-then-notify pattern as fireContentsChanged; each wrapper may change
			// its own selection before passing the event on.
			ListDataEvent 	o_ListDataEvent = new ListDataEvent(this, ListDataEvent.INTERVAL_ADDED, index0, index1);	

			ArrayList<ListDataListener> o_ListDataListeners; 
			ListDataListener 			o_Listener;

			// With Lock
			synchronized (m_SyncListeners) {
				
				o_ListDataListeners = new ArrayList<ListDataListener>(m_ListDataListeners.size());
				o_ListDataListeners.addAll(m_ListDataListeners);
			}
			
			for (int intListener = 0; intListener < o_ListDataListeners.size(); intListener++) {

				o_Listener = o_ListDataListeners.get(intListener);
				
				o_Listener.intervalAdded(o_ListDataEvent);
			}

			ArrayList<ListModelWrapper> o_ListModelWrappers;

			// With Lock
			synchronized (m_SyncWrappers) {
				
				o_ListModelWrappers = new ArrayList<ListModelWrapper>(m_ListModelWrappers.size());
				o_ListModelWrappers.addAll(m_ListModelWrappers);
			}
			
			for (int intSingleModel = 0; intSingleModel < o_ListModelWrappers.size(); intSingleModel++) {

				o_ListModelWrappers.get(intSingleModel).fireIntervalAdded(source, index0, index1);
			}
		}

		//
		//------------------------------------------------------------
		//

		protected void fireIntervalRemoved(Object source, int index0, int index1) {

			// Fired after the element is already gone, so wrappers that check their selection here
			// see the list without it.
			ListDataEvent 	o_ListDataEvent = new ListDataEvent(this, ListDataEvent.INTERVAL_REMOVED, index0, index1);

			ArrayList<ListDataListener> o_ListDataListeners; 
			ListDataListener 			o_Listener;

			// With Lock
			synchronized (m_SyncListeners) {
				
				o_ListDataListeners = new ArrayList<ListDataListener>(m_ListDataListeners.size());
				o_ListDataListeners.addAll(m_ListDataListeners);
			}
			
			for (int intListener = 0; intListener < o_ListDataListeners.size(); intListener++) {

				o_Listener = o_ListDataListeners.get(intListener);
				
				o_Listener.intervalRemoved(o_ListDataEvent);
			}

			ArrayList<ListModelWrapper> o_ListModelWrappers;

			// With Lock
			synchronized (m_SyncWrappers) {
				
				o_ListModelWrappers = new ArrayList<ListModelWrapper>(m_ListModelWrappers.size());
				o_ListModelWrappers.addAll(m_ListModelWrappers);
			}
			
			for (int intSingleModel = 0; intSingleModel < o_ListModelWrappers.size(); intSingleModel++) {

				o_ListModelWrappers.get(intSingleModel).fireIntervalRemoved(source, index0, index1);
			}
		}

		//
		//------------------------------------------------------------
		//		

		public void changed(T p_Element) {

			// Elements that are unknown or hidden produce no event.
			int intIndex = indexOf(p_Element);

			if (intIndex < 0)
				return;

			fireContentsChanged(this, intIndex, intIndex);
		}

		@Override
		public void propertyChange(PropertyChangeEvent evt) {

			// The event source must be the changed element itself; for a source that is not in the
			// list, changed finds no index and does nothing.
			changed((T) evt.getSource());
		}

		//
		//------------------------------------------------------------
		//

		// Mini Override for ComboboxModel

		@Override
		public void setSelectedItem(Object anItem) {

			// The -1 to -1 range is the Swing ComboBoxModel convention for a selection change, not
			// for a change of content.
			m_SelectedElement = (T) anItem;
			fireContentsChanged(this, -1, -1);
		}

		@Override
		public void addListDataListener(ListDataListener l) {
			
			if (l == null)
				return;
			
			// With Lock
			synchronized (m_SyncListeners) {
				
				// Duplicate registrations are ignored, so each listener gets each event once.
				if (m_ListDataListeners.contains(l))
					return;
								
				m_ListDataListeners.add(l);				
			}
		}

		@Override
		public void removeListDataListener(ListDataListener l) {
			
			// With Lock
			synchronized (m_SyncListeners) {
				
				m_ListDataListeners.remove(l);
			}
		}
	}

	//
	//------------------------------------------------------------
	//

	public static class ListModelWrapper<T> implements MutableComboBoxModel {

		//
		//------------------------------------------------------------
		//

		private ListModel<T> 		m_ListModel;
		/**
		 * Each wrapper keeps its own selection, so several combo boxes on one model can show
		 * different choices.
		 */
		private T 					m_SelectedElement;
		/**
		 * EventListenerList stores class and listener pairs and accepts the same listener more
		 * than once.
		 */
		protected EventListenerList	m_ListenerList;
		private final Object 		m_SyncEventListeners = new Object();

		//
		//------------------------------------------------------------	
		//

		public ListModelWrapper(ListModel<T> p_ListModel) {

			initMembers();

			m_ListModel = p_ListModel;
			// Registration means every later change to the shared model is forwarded through this
			// wrapper's fire methods.
			m_ListModel.addListModelWrapper(this);

			// A model holding exactly one element starts with that element selected; with more
			// than one, nothing is selected.
			if (m_ListModel.getSize() == 1) {

				setSelectedItem(m_ListModel.getElementAt(0));
			}
		}

		//
		//------------------------------------------------------------
		//

		private void initMembers() {

			m_SelectedElement = null;
			m_ListenerList = new EventListenerList();
		}	

		//
		//------------------------------------------------------------
		//

		public void close() {
			
			// After closing, the wrapper still delegates reads and writes to the model but no
			// longer receives its events.
			if (m_ListModel != null)
				m_ListModel.removeListModelWrapper(this);
		}

		//
		//------------------------------------------------------------
		//

		public ListModel<T> getListModel() {

			return m_ListModel;
		}

		//
		//------------------------------------------------------------
		//

		public boolean containsElement(T p_Element) {

			return m_ListModel.containsElement(p_Element);
		}

		//
		//------------------------------------------------------------
		//	

		@Override
		public void addElement(Object p_Element) {

			// ComboBoxModel addElement returns void, so the model's success flag is dropped here.
			m_ListModel.addElement(p_Element);
		}

		@Override
		public void removeElement(Object p_Element) {

			m_ListModel.removeElement(p_Element);
		}

		//
		//------------------------------------------------------------
		//

		public void clear() {

			removeElementsAll();
		}

		/**
		 * Removes elements from the shared model, so every other wrapper and listener of it sees
		 * them go.
		 */
		public void removeElementsAll() {

			m_ListModel.removeElementsAll();
		}

		//
		//------------------------------------------------------------
		//

		@Override
		public int getSize() {

			return m_ListModel.getSize();
		}

		@Override
		public Object getElementAt(int index) {

			return m_ListModel.getElementAt(index);
		}

		//
		//------------------------------------------------------------
		//

		public int getIndexOf(T anObject) {

			return m_ListModel.indexOf(anObject);
		}

		//
		//------------------------------------------------------------
		//

		@Override
		public T getSelectedItem() {

			return m_SelectedElement;
		}

		/**
		 * Fires a -1 to -1 contents change to this wrapper's listeners only, not to the model or
		 * to other wrappers.
		 */
		@Override
		public void setSelectedItem(Object p_Element) {

			try {

				m_SelectedElement = (T) p_Element;
				fireContentsChanged(this, -1, -1);
			}
			catch (Exception e) {
			}
		}

		//
		//------------------------------------------------------------
		//

		@Override
		public void addListDataListener(ListDataListener l) {

			synchronized (m_SyncEventListeners) {
				
				m_ListenerList.add(ListDataListener.class, l);
			}
		}

		@Override
		public void removeListDataListener(ListDataListener l) {

			synchronized (m_SyncEventListeners) {
				
				m_ListenerList.remove(ListDataListener.class, l);
			}
		}

		/**
		 * Returns a new array from EventListenerList, so callers cannot change the registered set
		 * through it.
		 */
		public ListDataListener[] getListDataListeners() {

			ListDataListener[] o_ListDataListener = null;
			
			synchronized (m_SyncEventListeners) {
				
				o_ListDataListener = m_ListenerList.getListeners(ListDataListener.class);
			}
			
			return o_ListDataListener;
		}

		//
		//------------------------------------------------------------
		//

		protected void fireContentsChanged(Object source, int index0, int index1) {

			Object[] listeners 			= null;
			Object[]				listenersCopy 	= null;
			ListDataEvent 			e 				= null;

			// The copy taken under the lock lets listeners change the registration while the loop
			// runs.
			synchronized (m_SyncEventListeners) {
				
				listeners = m_ListenerList.getListenerList();
								
				listenersCopy = new Object[listeners.length];
				System.arraycopy(listeners, 0, listenersCopy, 0, listeners.length);
			}
			
			// Process the listeners last to first, notifying those
			// that are interested in this event
			for (int i = listenersCopy.length - 2; i >= 0; i -= 2) {

				// Entries sit in pairs, class at even index and listener after it; walking from
				// the end notifies the most recently added listener first.
				if (listenersCopy[i] == ListDataListener.class) {

					// The event is built lazily, only if at least one ListDataListener exists, and
					// shared by all of them.
					if (e == null) {

						e = new ListDataEvent(source, ListDataEvent.CONTENTS_CHANGED, index0, index1);
					}

					((ListDataListener) listenersCopy[i + 1]).contentsChanged(e);
				}
			}
		}

		//
		//------------------------------------------------------------
		//				

		protected void fireIntervalAdded(Object source, int index0, int index1) {

			Object[] 			listeners 		= null;
			Object[]		listenersCopy 	= null;	
			ListDataEvent 		e 				= null;

			synchronized (m_SyncEventListeners) {
				
				listeners = m_ListenerList.getListenerList();
								
				listenersCopy = new Object[listeners.length];
				System.arraycopy(listeners, 0, listenersCopy, 0, listeners.length);
			}
			
			// Select the only element of the list
			if (m_ListModel.getSize() == 1) {

				// This selection change fires a contents change before the add event itself
				// reaches the listeners.
				setSelectedItem(m_ListModel.getElementAt(0));
			}

			// Process the listeners last to first, notifying those
			// that are interested in this event
			for (int i = listenersCopy.length - 2; i >= 0; i -= 2) {

				if (listenersCopy[i] == ListDataListener.class) {

					if (e == null) {

						e = new ListDataEvent(source, ListDataEvent.INTERVAL_ADDED, index0, index1);
					}

					((ListDataListener) listenersCopy[i + 1]).intervalAdded(e);
				}
			}
		}

		//
		//------------------------------------------------------------
		//				

		protected void fireIntervalRemoved(Object source, int index0, int index1) {

			Object[] 					listeners 		= null;
			Object[]		listenersCopy 	= null;	
			ListDataEvent 				e 				= null;

			boolean 		boolSelectedFound;
			T 				o_Element;
			
			// With Lock
			synchronized (m_SyncEventListeners) {
				
				listeners = m_ListenerList.getListenerList();
				
				listenersCopy = new Object[listeners.length];
				System.arraycopy(listeners, 0, listenersCopy, 0, listeners.length);
			}

			// Is SelectedElement still in List ?
			boolSelectedFound = false;

			// Compares by identity, not equals, so an equal but different object does not count as
			// the selection.
			for (int intElement = 0; intElement < m_ListModel.getSize(); intElement++) {

				o_Element = m_ListModel.getElementAt(intElement);

				if (o_Element == m_SelectedElement) {

					boolSelectedFound = true;						
					break;
				}
			}

			// A lost selection falls back to the first remaining element, or to null once the list
			// is empty; listeners see this change before the removal event.
			if (boolSelectedFound == false) {

				if (m_ListModel.getSize() <= 0) {

					setSelectedItem(null);
				}
				else {

					setSelectedItem(m_ListModel.getElementAt(0));
				}
			}
					
			// Process the listeners last to first, notifying those
			// that are interested in this event
			for (int i = listenersCopy.length - 2; i >= 0; i -= 2) {

				if (listenersCopy[i] == ListDataListener.class) {

					if (e == null) {

						e = new ListDataEvent(source, ListDataEvent.INTERVAL_REMOVED, index0, index1);
					}

					((ListDataListener) listenersCopy[i + 1]).intervalRemoved(e);
				}
			}
		}

		//
		//------------------------------------------------------------
		//			

		public <T extends EventListener> T[] getListeners(Class<T> listenerType) {

			// The method's own T shadows the class parameter T, so the result type follows the
			// listener class passed in.
			EventListener[] listeners;
			
			synchronized (m_SyncEventListeners) {
				
				listeners = m_ListenerList.getListeners(listenerType);
			}
			
			return (T[]) listeners;
		}	

		//
		//------------------------------------------------------------
		//				

		@Override
		public void insertElementAt(Object anObject, int index) {

			// The unchecked cast lets objects through that the model stores as T.
			m_ListModel.insertElementAt((T)anObject, index);	
		}

		@Override
		public void removeElementAt(int index) {

			// Moves the selection before removal, so it lands on a neighbour instead of falling
			// back to the first element. Example: with A, B, C and B selected, removing index 1
			// selects A; removing a selected index 0 selects the next element, or null if it was
			// the only one.
			if (getElementAt(index) == m_SelectedElement) {

				if (index == 0) {

					setSelectedItem(getSize() == 1 ? null : getElementAt(index + 1));
				} 
				else {

					setSelectedItem(getElementAt(index - 1));
				}
			}

			// Goes through the shared model, so every wrapper and listener of it is told.
			m_ListModel.removeElementAt(index);
		}		
	}

	//
	//------------------------------------------------------------
	//

	public static class ListRenderer extends DefaultListCellRenderer {

		//
		//------------------------------------------------------------
		//

		private static final Border DEFAULT_NO_FOCUS_BORDER = new EmptyBorder(2, 2, 2, 2);

		//
		//------------------------------------------------------------
		//

		protected Border m_NoFocusBorder;

		//
		//------------------------------------------------------------
		//

		public ListRenderer() {

			// The 2-pixel empty border is used in every focus state, so a cell never changes size
			// or outline when it gains focus.
			m_NoFocusBorder = DEFAULT_NO_FOCUS_BORDER;

			// Cell text and icons are centred horizontally.
			setHorizontalAlignment(SwingConstants.CENTER);
		}

		//
		//------------------------------------------------------------
		//

		private Border getNoFocusBorder() {

			return m_NoFocusBorder;
		}

		//
		//------------------------------------------------------------
		//		

		private String getName(Object p_Object) {

			// Same reflective getName lookup as in ListModel; the renderer cannot rely on the
			// list's model to give names.
			if (p_Object == null)
				return null;

			Class<?> o_Class = p_Object.getClass();

			try {

				Method o_MethodGetName = o_Class.getMethod("getName");

				if (o_MethodGetName == null)
					return null;

				return (String) o_MethodGetName.invoke(p_Object);
			}
			catch (Exception e) {

				return null;
			}
		}

		//
		//------------------------------------------------------------
		//

		@Override
		public Component getListCellRendererComponent(JList<?> list, Object value, int index, boolean isSelected, boolean cellHasFocus) {

			setComponentOrientation(list.getComponentOrientation());

			Color bg = null;
			Color fg = null;

			// During drag and drop, a drop onto this cell, rather than between cells, is drawn
			// with the selection colours.
			JList.DropLocation dropLocation = list.getDropLocation();

			if (dropLocation != null && !dropLocation.isInsert() && dropLocation.getIndex() == index) {

				isSelected = true;
			}

			// bg and fg are never assigned, so selected cells always take the list's selection
			// colours.
			if (isSelected) {
				setBackground(bg == null ? list.getSelectionBackground() : bg);
				setForeground(fg == null ? list.getSelectionForeground() : fg);
			} else {
				setBackground(list.getBackground());
				setForeground(list.getForeground());
			}
			
			// Label choice: an Icon value is drawn as an icon with no text, then a getName result
			// is used as the label, then toString, and a null value shows an empty label.
			String stringName = getName(value);

			if (value instanceof Icon) {
				
				setIcon((Icon)value);
				setText("");
			} 
			else if (stringName != null) {
				
				setIcon(null);
				setText(stringName);
			} 
			else {
				
				setIcon(null);
				setText((value == null) ? "" : value.toString());
			}

			setEnabled(list.isEnabled());
			setFont(list.getFont());

			// Each branch below ends with the renderer's own border, so focus and selection never
			// change the border.
			Border border = null;
			
			if (cellHasFocus) {
				
				if (isSelected) {
					
					border = getNoFocusBorder();				
				}
				
				if (border == null) {
					
					border = getNoFocusBorder();
				}
			} 
			else {
				
				border = getNoFocusBorder();
			}
			
			setBorder(border);

			// The same component is reused for every cell, which is why every property is set
			// again on each call.
			return this;
		}
	}
}
