package com.telbera.lego.swing;

import com.telbera.lego.date.DateInfo;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * Standard calendar DayPanel.
 * 
 */
public class DayPanel extends JPanel implements DateInfo {
    
    
    private CalendarPanel calendar;
    private int year;
    private int month;
    private JPanel dayTable = null;
    private JButton selectedDay = null;
    private JPanel dayHeaders = null;
        
    /**
     * Constructor for day panel.
     * 
     * @param caller calendar parent.
     */
    public DayPanel(CalendarPanel caller) {
        
        this.calendar = caller;
        
        setLayout (new BorderLayout());
        
        dayHeaders = new JPanel ();
        dayHeaders.setLayout (new GridLayout(0, 7));
        
        // Create abbreviated header day labels
        for (int i = 0; i < 7; i++) {
            dayHeaders.add (makeDaynameHeaderLabel (i));
        }
        add (dayHeaders, BorderLayout.NORTH);
    }
    
    private JLabel makeDaynameHeaderLabel (int day) {
        JLabel dayHeader;
        // Fully qualified because this package's own SwingConstants hides
        // javax.swing.SwingConstants. Each header shows the first two characters of the name.
        dayHeader = new JLabel (DayPanel.dayname[day].substring(0, 2), javax.swing.SwingConstants.CENTER);
        dayHeader.setFont (SwingConstants.FNT_DEFAULT);
        return dayHeader;
    }
    
    /**
     * For given year and month, standard JButtons are created with the days of the selected month.
     * Each button gets an ActionListener so the day may be selected.
     * 
     * Day panel is completely regenerated here.
     * 
     * @param year year to display
     * @param month single-based month to display
     * @return button for today if today is in the displayed month, otherwise null.
     */
    public JButton drawDays(int year, int month) {
        JButton FocusButton = null;   
        int i;

        // The old grid is removed, so repeated calls do not stack grids.
        if (dayTable != null) remove (dayTable);

        dayTable = new JPanel();
        dayTable.setLayout (new GridLayout(0, 7));

        // Determine desired month:
        GregorianCalendar firstOfMonth = new GregorianCalendar (year, month - 1, 1);
        
        // day of week for first day of the month, zero-based (Sunday = 0):
        int dayOfWeek = firstOfMonth.get (Calendar.DAY_OF_WEEK) - 1;
        
        // Variable dayOfWeek will now be the number of blanks to insert before 
        // the first day of the month:

        if (dayOfWeek == 0) dayOfWeek = 6;
        else dayOfWeek--;

        // Prepend the blank day labels:
        for (i = 0; i < dayOfWeek; i++) {
            // Weeks start on Monday. A month starting on Sunday gets six blanks; one starting on
            // Wednesday (DAY_OF_WEEK 4) gets two.
            dayTable.add (new JLabel (" "));
        }

        // Set matchday to today if displayed calendar month is today's calendar month.
        // Otherwise it is set to an impossible value:
        int matchday = -1;
        // Otherwise matchday stays -1, which no day number matches.
        GregorianCalendar today = new GregorianCalendar ();
        if (today.get (Calendar.YEAR) == year && today.get (Calendar.MONTH) == month - 1) {
            matchday = today.get (Calendar.DATE);
        }

        // Now add the day buttons:
        // Construct Date for first day of next month (i.e. that following whose days 
        // are displayed in current month). This will be used for day validation;
        //
        int nyear, nmonth;

        if (month == 12) { nyear = year + 1; nmonth = 0; }
        else { nyear = year; nmonth = month; }
        
        Date limitdate = new GregorianCalendar (nyear, nmonth, 1).getTime();
        
        for (i = 1; i < 32; i++) {
                // GregorianCalendar is lenient, so days past the month's end roll into the next
                // month; the test against limitdate ends the loop there.
                Date day = new GregorianCalendar(year, month - 1, i).getTime();
                if (! day.before(limitdate)) break;
            JButton dayButton;
            dayTable.add (dayButton = new JButton(Integer.toString(i)));
	    
	    class CalendarActionListener implements ActionListener {
		    public CalendarActionListener (DayPanel pan, JButton buttonArg) { 
			panel  = pan;
			button = buttonArg;
		    }

		    public void actionPerformed (ActionEvent e) {
			// Only one day is highlighted; the previous choice goes back to the panel's
			// foreground.
			if (selectedDay != null) {
			    selectedDay.setForeground (panel.getForeground());
			}
			selectedDay = button;
			selectedDay.setForeground (Color.blue);
			int dayNumber;
			try {
			    // The action command defaults to the button text, which is the day number.
			    dayNumber = Integer.parseInt (e.getActionCommand ());
			    calendar.setDay (dayNumber);
			}
			catch (NumberFormatException nfe) {
			    ;//ignore non-numeric commands
			}
		    }

		    private DayPanel panel;
		    private JButton button;
		}
	    
	    dayButton.addActionListener (new CalendarActionListener (this, dayButton));	    
	    dayButton.setFont (SwingConstants.FNT_LISTBOX);
	    if (i == matchday) FocusButton = dayButton; 
	} //end for
	
	// Now pad with blank labels:

	for (; i < 37; i++) {
		// Pads to 36 day cells after the leading blanks. Example: a 30-day month leaves i at 31
		// and adds six labels.
		dayTable.add (new JLabel (" "));
	}

	// In BorderLayout this replaces the previous center component.
	add ("Center", dayTable);
	// The old buttons are gone, so no selection carries over.
	selectedDay = null;
	return FocusButton;
    } //end method drawDays()
}
