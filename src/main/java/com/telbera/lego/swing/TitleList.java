package com.telbera.lego.swing;

import com.telbera.lego.ResourceHandler;
import com.telbera.lego.logging.Logger;

import java.awt.BorderLayout;
import java.util.Vector;

import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionListener;

/**
 * Holds a label and a list. "TitleList" is directly added to your Layout.
 * This is a wrapper class, making it easy to use. 
 * 
 * It extends JPanel and wraps a JList.
 * addItem,delItem,replaceItem and getItem are methods for adding,removing and replacing items 
 * of the List and for retrieving the display string of an item.
 * @see javax.swing.JList 
 */

public class TitleList extends JPanel {
	/**
	 * Public, so callers can change the selection directly on the JList as well as through these
	 * methods.
	 */
	public JList list;
	
	private JScrollPane scrollpane;
	private JLabel titleLabel;
	private DefaultListModel model;
	
	private ResourceHandler resources;
	
	
	public TitleList (String title, boolean multi, ResourceHandler _resources) {
		super(new BorderLayout());
		resources = _resources;
		Logger.debug("Creating Titlelist with title '"+title+"'. Multi = "+multi);
		model = new DefaultListModel();
		list = new JList(model);
		// Without this call the JList keeps its default of multiple-interval selection.
		if (!multi) list.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
	
		titleLabel = new JLabel(title);
		add (titleLabel,BorderLayout.NORTH);
	
		scrollpane = new JScrollPane(list);
		add (scrollpane,BorderLayout.CENTER);

		list.setFont(SwingConstants.FNT_LISTBOX);	
	}

	public void removeAll() {
		if (getItemCount () > 0) {
				int [] indexes = getSelectedIndexes ();
				for (int i=0;i<indexes.length;i++)
					deselect (indexes [i]);
				for (int i = getItemCount ()-1;i>=0;i--)
					delItem (i);
				removeAll();
		}
	}

	/**
	 * Appends an item to the list.
	 */
	public void addItem(String item)
	{
		model.addElement(item);
	}
	
	/** Deletes an item from the list.
	 */
	public void delItem (int index) {
		model.removeElementAt(index);
	}
	
	/**
	 * Replaces an item in the list.
	 */
	public void replaceItem(String item, int index) {
		// Removing and then inserting keeps the item at the same position. The index must be below
		// getItemCount(). Listeners see a remove event followed by an add event.
		model.removeElementAt(index);
		model.insertElementAt(item,index);
	}
	
	/**
	 * Returns the item at index from the list as String.
	 */
	public String getItem(int index) {
		return model.get(index).toString();
	}

	public int getRows () {
		return model.size();
	}
	
	/** Returns the number of items selected in the list.
	 */
	public int getSelectedRows() {
		return this.getSelectedIndexes().length;
	}
	
	/** Returns the index of the selected item in the list.
	 */
	public int getSelectedIndex() {
		return list.getSelectedIndex();
	}
	
	public int[] getSelectedIndexes() {
		// never return "null" as the selected item array
		// this allows callers to directly iterate over the selected items
		int[] selIndexes = list.getSelectedIndices();
		// Guarantees a non-null array; an empty selection gives length 0.
		if (selIndexes == null) {
			return new int[0];	
		}else{
			return selIndexes;		
		}
	}
	
	/** Returns the item selected in the list.
	 * Returns "null", if no item was selected.
	 */
	public String getSelectedItem() {
		Object selItem = list.getSelectedValue(); 
		if (selItem == null) return null;
		return selItem.toString();
	}

	public String[] getSelectedItems () {
		Object [] values = list.getSelectedValues ();
		// The values come in ascending index order; each string is the toString of the stored
		// element.
		String [] selstr = new String[values.length];
		for (int i=0;i<values.length;i++)
			selstr[i] = values[i].toString();
		return selstr;
	}
	
	/**
	 * Returns the position of the item equal to "str" among all selected items (counting from 1).
	 * Returns 0 if no selected item equals "str".
	 * 
	 * @param str the item to look for
	 * @return position of the item among the selected items, or 0
	 */
	public int getSelectedNumber (String str) {
		// Only selected items are counted. Example: items A,B,C,D with B and D selected,
		// getSelectedNumber("D") returns 2 and getSelectedNumber("C") returns 0.
		int counter = 0;
		int len = getItemCount ();
		for (int i = 0;i<len;i++) {
			if (isIndexSelected (i)) {
				counter++;
				if (str.equals(getItem (i))) 
					return counter;
			}
		}
		return 0;
	}
	
	
	/**
	 * Returns ordinal number of an item 
	 * starting with 0 for the first item.
	 * 
	 * @param str the item to look for
	 * @return index of the item, 0 for the first item, -1 if not found
	 */
	public int getOrdinalNumber (String str) {
		int len = getItemCount ();
		for (int i=0;i<len;i++) {
			// The first match wins, so with duplicate items the lowest index is returned.
			if (str.equals(getItem(i))) {
				return i;
			}
		}
		return -1;
	}
	

	/** Deselects the Item at index.
		*/
	public void deselect (int index) {
		list.removeSelectionInterval (index,index);
	}
	
	/** Returns the number of items in the list.
	 *  @return int: number of items in list
	 */
	public int getItemCount() {
		return model.size();
	}
	
	/** Tests if an item in the list is selected.
	 */
	public boolean isIndexSelected (int index) {
		return list.isSelectedIndex (index);
	}
	
	/**
	 * Adds an item only, if it is not already in list.
	 */
	public void addUnique(String str) {
		 boolean found = false;
		 int len = getItemCount ();
		 // The comparison uses case-sensitive equals; the scan continues after a match.
		 for (int i=0;i<len;i++) {
             if (str.equals(getItem (i))) {
			 	found = true;
             }
		 }
		 if (!found){
			addItem (str);
		 }
	}
	
	public void removeCurFromVector (JButton but,Vector vec) {
		// An item must be selected and vec must hold one element per list row at the same indices.
		// With no selection i is -1, and the removal throws.
		int i = getSelectedIndex ();
		delItem (i);
		but.setEnabled (false);
		vec.removeElementAt (i);
	}
	
	public void setEnabled(boolean isEnabled) {
		// Only the list and the title follow; the panel's own enabled state is left unchanged.
		list.setEnabled(isEnabled);	
		titleLabel.setEnabled(isEnabled);
	}
	

	public boolean isThisMyJList (Object stranger) {
		// Identity comparison, meant for matching an event source against the wrapped JList.
		return list == stranger;
	}
	
	public void addListSelectionListener(ListSelectionListener listener) {
		list.addListSelectionListener(listener);
	}
	
}
