package com.telbera.lego.logging;

import java.util.Date;

import javax.swing.event.EventListenerList;

/**
 A class for loglevel info, descriptive output to stderr and listener hooks. <br><br>
 Provides public static methods for various loglevels:
 <ul>
 	<li>critical</li>
 	<li>error</li>
 	<li>warning</li>
 	<li>info</li>
 	<li>verbose</li>
 	<li>debug</li>
 	<li>trace</li>
 </ul>
 <br><br>
 Specify the loglevel by calling setLevel(). Messages on or above the
 set level are logged.
 <br><br>
 All [critical] messages are logged.<br>
 All [error] messages are logged.<br>
 All [warning] messages are logged.<br>
 (default level) All [info] messages are logged.<br>
 All [verbose] messages are logged.<br>
 All [debug] messages are logged.<br>
 All [trace] messages are logged.<br><br>

 */
public class Logger {
	/***************************************
	 LOGLEVELS
	 ***************************************/

	public static final int CRITICAL = 1;

	/**
	 * Lower numbers are more severe; a message is logged when logLevel is at least its level, so
	 * at INFO (4) a verbose (5) message is dropped.
	 */
	public static final int ERROR = 2;

	public static final int WARNING = 3;

	public static final int INFO = 4;

	public static final int VERBOSE = 5;

	public static final int DEBUG = 6;

	public static final int TRACE = 7;

	/**
	 * Index 0 is unused so that each level constant indexes its own name.
	 */
	private static final String[] levelsAsStrings = 
		{"", "CRITICAL", "ERROR", "WARNING", "Info", "verbose", "debug", "trace"};

	/***************************************
	 DEFAULT LOGLEVEL
	 ***************************************/
	private static final int DEFAULT_LEVEL = INFO;
	private static final int HIGHEST_LEVEL = TRACE;

	/***************************************
	 SETUP VARIABLES
	 ***************************************/
	private static int logLevel = DEFAULT_LEVEL;

	/***************************************
	 CONSTANTS
	 ***************************************/

	/*** Prefixed to all output */
	private final static String OPENIT_PREFIX = "[Open iT] ";

	/**
	 * Indexed directly by level, with slot 0 unused. Every slot stays null until initialize()
	 * runs, so initialize() must come before adding listeners or logging anything that passes the
	 * level check.
	 */
	private static EventListenerList[] listenerLists = 
		new EventListenerList[HIGHEST_LEVEL + 1];

	/*****************************************************
	 ===============INITIALIZATION=======================
	 *****************************************************/
	public static void initialize() {
		// Calling this again keeps existing lists and their listeners.
		for (int i = 1; i <= HIGHEST_LEVEL; i++) {
			if (listenerLists[i] == null) {
				listenerLists[i] = new EventListenerList();
			}
		}
	}

	/*****************************************************
	 ===============SETUP-METHODS========================
	 *****************************************************/

	/**
	 Make Logger only log messages on or above <i>newLevel</i>
	 @param newLevel The new level
	 */
	public static void setLevel(int newLevel) {
		// 0 is accepted and silences every level, including critical; anything outside 0 to 7
		// falls back to INFO.
		if (newLevel < 0 || newLevel > HIGHEST_LEVEL) {
			newLevel = DEFAULT_LEVEL;
		}
		logLevel = newLevel;
		// Printed directly, so the change always reaches stderr whatever the level, and listeners
		// never see it.
		printMessage("Log level set to '"+levelsAsStrings[newLevel]+"'");
	}

	/**
	 Make Logger only log messages on or above <i>newLevel</i>
	 @param newLevel The new level, must be one of 
	 {critical, error, warning, info, verbose, debug, trace}
	 */
	public static void setLevel(String newLevel) {
		char newLevelAsChar;
		if (newLevel == null || newLevel.equals("")) {
			newLevelAsChar = ' ';
		} else {
			newLevel = newLevel.toLowerCase();
			try {
				newLevelAsChar = newLevel.charAt(0);
			} catch (IndexOutOfBoundsException ioobe) {
				newLevelAsChar = ' ';
			}
		}
		// Only the first letter counts, case-insensitively: "Warn" and "wombat" both give WARNING.
		switch (newLevelAsChar) {
		case ' ' :
			setLevel(DEFAULT_LEVEL);
			break;
		case 'c' :
			setLevel(CRITICAL);
			break;
		case 'e' :
			setLevel(ERROR);
			break;
		case 'w' :
			setLevel(WARNING);
			break;
		case 'i' :
			setLevel(INFO);
			break;
		case 'v' :
			setLevel(VERBOSE);
			break;
		case 'd' :
			setLevel(DEBUG);
			break;
		case 't' :
			setLevel(TRACE);
			break;
		default :
			// This warning is filtered by the old level, since the reset comes after it.
			warning("Unrecognized loglevel '"+newLevel+"'. Setting loglevel to default");
			setLevel(DEFAULT_LEVEL);
		}
	}

	public static int getLevel() {
		return logLevel;
	}

	/*****************************************************
	 ===============LOGGING-METHODS======================
	 *****************************************************/

	private static void printMessage(String message) {
		Date now = new Date();
		System.err.println(OPENIT_PREFIX + now + " " + message);
	}

	/**
	 Logs a critical message. The user may need this to continue software usage
	 @param message The message which shall be logged
	 */
	public static void critical(String message) {
		if (getLevel() >= CRITICAL) {
			String prefix = "[CRITICAL] ";
			fireLoggerEvent(new LoggerEvent(CRITICAL, message, prefix));
		}
	}

	/**
	 Logs an error message. The user may need this to continue software usage
	 @param message The message which shall be logged
	 */
	public static void error(String message) {
		if (getLevel() >= ERROR) {
			String prefix = "[ERROR]    ";
			fireLoggerEvent(new LoggerEvent(ERROR, message, prefix));
		}
	}

	/**
	 Logs a warning messages. 
	 @param message The message which shall be logged
	 */
	public static void warning(String message) {
		if (getLevel() >= WARNING) {
			String prefix = "[WARNING]  ";
			fireLoggerEvent(new LoggerEvent(WARNING, message, prefix));
		}
	}

	/**
	 Logs an informative message
	 @param message The message which shall be logged
	 */
	public static void info(String message) {
		if (getLevel() >= INFO) {
			String prefix = "[Info]     ";
			fireLoggerEvent(new LoggerEvent(INFO, message, prefix));
		}
	}

	/**
	 Logs a verbose message
	 @param message The message which shall be logged
	 */
	public static void verbose(String message) {
		if (getLevel() >= VERBOSE) {
			String prefix = "[verbose]  ";
			fireLoggerEvent(new LoggerEvent(VERBOSE, message, prefix));
		}
	}

	/**
	 Logs a debug message .
	 @param message The message which shall be logged
	 */
	public static void debug(String message) {
		if (getLevel() >= DEBUG) {
			String prefix = "[debug]    ";
			fireLoggerEvent(new LoggerEvent(DEBUG, message, prefix));
		}
	}


	/**
	 Logs a trace message. Use this for 'function entered' and 'function exited' messages
	 @param message The message/description of the state of the application
	 */
	public static void trace(String message) {
		if (getLevel() >= TRACE) {
			String prefix = "[trace]    ";
			fireLoggerEvent(new LoggerEvent(TRACE, message, prefix));
		}
	}

	/*****************************************************
	 ===============LISTENER-METHODS=====================
	 *****************************************************/

	/**
	 Add a listener (possibly GUI) to the Logger which may perform some action on certain logmessages
	 */
	public static void addLoggerListener(LoggerListener listener, int level) {
		// level must be 1 to 7. A listener registered at WARNING receives critical, error and
		// warning events, the more severe levels included.
		for (int i=CRITICAL; i<=level; i++) { 
			listenerLists[i].add(LoggerListener.class, listener);
			debug("Added listener for level '"+levelsAsStrings[i]+"' of class '"+listener.getClass().getName()+"'");
		}
	}

	/**
	 Remove a LoggerListener from all the level lists it's in
	 */
	public static void removeLoggerListener(LoggerListener listener) {
		debug("Removing listener of class '"+listener.getClass().getName()+"' from all LoggerListenerLists.");
		for (int i=CRITICAL; i<=HIGHEST_LEVEL; i++) { 
			// Removes from every level, whatever level the listener was added at.
			listenerLists[i].remove(LoggerListener.class, listener);
		}
	}

	/**
	 Send currentEvent to all listeners
	 */
	private static void fireLoggerEvent(LoggerEvent event) {
		// Every event passing the level check is printed to stderr, with or without listeners.
		printMessage(event.toString());
		EventListenerList listenerList = listenerLists[event.getLevel()];
		// The array alternates listener class and listener, hence the step of 2 starting at length
		// - 2; listeners run last-added first, on the thread that logged.
		Object[] listeners = listenerList.getListenerList();
		// Process the listeners last to first, notifying
		// those that are interested in this event
		for (int i=listeners.length - 2; i>=0; i-=2) {
			if (listeners[i]==LoggerListener.class) {
				((LoggerListener)listeners[i+1]).messageLogged(event);
			}          
		}
	}

} // End of class Logger
