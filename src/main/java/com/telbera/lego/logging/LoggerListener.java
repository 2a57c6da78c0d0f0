package com.telbera.lego.logging;

import java.util.EventListener;

/**
 * Classes wishing to listen (possibly in GUI) to messages posted by the logger
 */
public interface LoggerListener extends EventListener {

	/**
	 * Called on the logging thread, only for levels it was registered for.
	 */
	public void messageLogged(LoggerEvent lme);

}
