/*
 * Shows a year box and a month box side by side and forwards each selection to the owning calendar
 * as a 1-based month or a year number. The year box lists every year from the minimum to the
 * maximum as strings, and the month box lists the twelve month names in order, so indexes map
 * directly: month index 0 is month 1, year index 0 is the minimum year.
 */
package com.telbera.lego.swing;

import com.telbera.lego.date.DateInfo;
import com.telbera.lego.logging.Logger;

import java.awt.FlowLayout;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.JComboBox;
import javax.swing.JPanel;

/**
 * The panel shown at the top of a CalendarPanel, which allows the user
 * to select month and year (Combobox).
 * 
 * YearMonthPanel notifies the calendar of any changes from within this panel.
 * 
 */

public class YearMonthPanel extends JPanel implements ItemListener {

	CalendarPanel calendar;
    private JComboBox CHO_Month;
    private JComboBox CHO_Year;
	private int maxYear,minYear;
	

	public YearMonthPanel(CalendarPanel caller,int mymonth,int myyear,int minYearIn, int maxYearIn) {
		
		minYear  = minYearIn;
		maxYear  = maxYearIn;
		calendar = caller;

		this.setLayout(new FlowLayout());
		
		CHO_Year = new JComboBox();
		// Registered before the items are added, so filling the box and selecting myyear already
		// notify the calendar during construction.
		CHO_Year.addItemListener(this);

		for (int i=minYearIn;i<=maxYearIn;i++) {
			CHO_Year.addItem(""+i);
		}

		CHO_Year.setSelectedItem("" + myyear);
		this.add(CHO_Year);
		
        CHO_Month = new JComboBox();
        this.CHO_Month.addItemListener(this);
		for (int i=0;i<12;i++){
			CHO_Month.addItem(DateInfo.monthname[i]);			
        }

        this.CHO_Month.setSelectedIndex(mymonth -1);
		this.add(CHO_Month);

	}
	
	public void setMonth(int inmonth) {
		CHO_Month.setSelectedIndex(inmonth -1);
	}	

	public void setYear(int inyear) {
		// Example: with minYear 2000, setYear(2003) selects index 3; a year outside the range
		// gives an index the combobox rejects.
		CHO_Year.setSelectedIndex(inyear - minYear);
	}	


	
	/**
	 * Deselection and selection both arrive here, so the calendar is told the old value and then
	 * the new one; the month number comes from matching the item's name.
	 */
	public void itemStateChanged(ItemEvent ie) {
		Object source = ie.getSource();
		if ( source == CHO_Month) {
			
			for (int i = 0; i< 12; i++) {
				if (DateInfo.monthname[i].equals((String) ie.getItem())) {
					calendar.setMonth(i+1);
					return;
				}	
			}
		} 
		else if (source == CHO_Year) {
			int year = 0;
			try {
				year = Integer.parseInt((String) ie.getItem());
			} catch (Exception ex) {
				return;
			}
			calendar.setYear(year);						
		}else{
			Logger.error("YearMonthPanel: Unregonized source for itemStateChanged.");
		}
	}
}
