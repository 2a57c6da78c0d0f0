/*
 * Holds one logged message for Logger and its listeners; the fields are set only in the
 * constructor, and toString puts the prefix before the message.
 */
package com.telbera.lego.logging;

public class LoggerEvent {

	private int level;
	private String message;
	private String prefix;

	public LoggerEvent(int _level, String _message, String _prefix) {
		level = _level;
		message = _message;
		prefix = _prefix;
	}

	public int getLevel() {
		return level;
	}

	public String getMessage() {
		return message;
	}

	public String getPrefix() {
		return prefix;
	}

	public String toString() {
		return (getPrefix() + getMessage());
	}

}
