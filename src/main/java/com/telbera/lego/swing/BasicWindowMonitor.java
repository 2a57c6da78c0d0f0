package com.telbera.lego.swing;

import com.telbera.lego.logging.Logger;

import java.awt.Window;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/**
 * This window monitor hides and disposes a window when it is closed.
 */
public class BasicWindowMonitor extends WindowAdapter {
	
	/**
	 * Constructs the window monitor without an identifier.
	 */
	public BasicWindowMonitor () {	
		
	}
	
	/**
	 * Constructs the window adapter with an ID. This ID is shown in the log when the window is closed.
	 * @param ID identifier for the window.
	 */
	public BasicWindowMonitor (String ID) {	
		// The ": " is folded in here, so the log reads "Shutting down: main." for ID "main" and
		// "Shutting down." without an ID.
		windowIdentifier=": "+ID;
	}
  
	/**
	 * Logs the shutdown, then hides and disposes the closing window.
	 */
	public void windowClosing(WindowEvent e) {
		Logger.verbose("Shutting down"+windowIdentifier+".");
		Window w = e.getWindow ();

		w.setVisible(false);
		w.dispose ();
		
	}
	String windowIdentifier="";
}
