package com.telbera.lego.swing;

import java.awt.BorderLayout;
import java.util.Calendar;
import java.util.GregorianCalendar;

import javax.swing.JButton;
import javax.swing.JPanel;

/**
 * Standard calendar panel.
 * 
 */
public class CalendarPanel extends JPanel {

  private int year;
  private int month;
  private int dayOfMonth;

  private DayPanel dp = null;
  private YearMonthPanel ymp;

  /**
   * Constructor.
   * 
   */
  public CalendarPanel() {
    GregorianCalendar calendar = new GregorianCalendar();
    // dp must exist before setMonth, which redraws the days through it.
    dp = new DayPanel(this);

    year = calendar.get(Calendar.YEAR);
    // Calendar.MONTH is zero-based; this class keeps months from 1 to 12.
    setMonth(calendar.get(Calendar.MONTH) + 1);

    // The year selector covers three years back and two ahead: year Y offers Y-3 to Y+2.
    ymp = new YearMonthPanel(this, getMonth(), year, year - 3, year + 2);
     
    setLayout (new BorderLayout());
    add (ymp, BorderLayout.NORTH);

    add(dp, BorderLayout.CENTER);
  } 

	/**
	 * Return selected day.
	 * @return single-based day of month.
	 * @throws RuntimeException if no day is selected.
	 **/
	public int getDay () {
		// Day 0 means none is selected. setMonth and setYear reset it, so this throws until a day
		// is chosen.
		if (dayOfMonth == 0) throw new RuntimeException ("No day of month selected.");

		return dayOfMonth;
	}

	/**
	 * Return selected month from 1 to 12.
	 * @return single-based month number (January = month = 1)
	 **/
	public int getMonth () {
		return month;
	}

	/**
	 * Return year of calendar date (4 digit).
	 * @return year as int
	 **/
	public int getYear () {
		return year;
	}

	/**
	 * Set day in calendar.
	 * @param inday day of month.
	 **/
	public void setDay (int inday) {
		dayOfMonth = inday;
	}

	/**
	 * Set month in calendar.
	 * @param inmonth single-based month number.
	 **/
	protected void setMonth (int inmonth) {
		month = inmonth;
		dayOfMonth = 0;
		addDays ();
	}

	/**
	 * Set year in calendar.
	 * @param inyear year of calendar date.
	 **/
	protected void setYear (int inyear) {
		year = inyear;
		dayOfMonth = 0;
		addDays ();
	}

	/**
	 * Set year, month and day of calendar simultaneously.
	 * @param inyear year of date.
	 * @param inmonth single-based month (January = 1)
	 * @param inday day of month.
	 **/
	public void setDate (int inyear, int inmonth, int inday) {
		year = inyear;
		month = inmonth;
		dayOfMonth = inday;
		// Unlike setMonth and setYear, this keeps the given day, and the day is not range-checked.
		addDays ();
		ymp.setMonth (month);
		ymp.setYear (year);
	}

	/**
	 * Completely regenerate calendar.
	 **/
	public void addDays () {
		
		// Invalidate before replacing the day grid and validate after, so the new buttons are laid
		// out.
		invalidate();
		
                JButton focus = dp.drawDays (year, month);
		
		validate();
		if (focus != null) focus.requestFocus(); //needs to follow validate
	}	
}
