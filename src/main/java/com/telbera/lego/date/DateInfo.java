package com.telbera.lego.date;

/**
 * Names of the days and months shown by the calendar controls. The days start on Monday, like
 * the DayPanel's grid.
 */
public interface DateInfo {

	public static final String[] dayname = {"Monday", "Tuesday", "Wednesday", "Thursday",
		"Friday", "Saturday", "Sunday"};

	public static final String[] monthname = {"January", "February", "March", "April", "May",
		"June", "July", "August", "September", "October", "November", "December"};

}
