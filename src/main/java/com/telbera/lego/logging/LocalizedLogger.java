/*
 * Turns message keys into log lines: each method looks its key up through the inherited
 * getMessage, fills any "$$" placeholders and passes the text to the Logger method of the same
 * level, which then decides whether to print it. The lookup runs before that level check, and a
 * missing key is logged as "#####".
 */
package com.telbera.lego.logging;

import com.telbera.lego.ResourceHandler;

import java.util.Locale;

public abstract class LocalizedLogger extends ResourceHandler {

	/**
	 * The bundle is located from the subclass's package, and a successful load also puts this
	 * object in ResourceHandler's shared handler slot, replacing any handler already there.
	 */
	public LocalizedLogger() {
		super(Locale.getDefault());
	}

	public void trace(String key) {
		Logger.trace(getMessage(key));
	}

	public void trace(String key, Object var) {
		Logger.trace(getMessage(key, var));
	}

	/**
	 * Placeholders are filled from the end: "a $$ b $$" with {1, 2} gives "a 1 b 2".
	 */
	public void trace(String key, Object[] vars) {
		Logger.trace(getMessage(key, vars));
	}


	public void debug(String key) {
		Logger.debug(getMessage(key));
	}

	public void debug(String key, Object var) {
		Logger.debug(getMessage(key, var));
	}

	public void debug(String key, Object[] vars) {
		Logger.debug(getMessage(key, vars));
	}


	public void verbose(String key) {
		Logger.verbose(getMessage(key));
	}

	public void verbose(String key, Object var) {
		Logger.verbose(getMessage(key, var));
	}

	public void verbose(String key, Object[] vars) {
		Logger.verbose(getMessage(key, vars));
	}


	public void info(String key) {
		Logger.info(getMessage(key));
	}

	public void info(String key, Object var) {
		Logger.info(getMessage(key, var));
	}

	public void info(String key, Object[] vars) {
		Logger.info(getMessage(key, vars));
	}


	public void warning(String key) {
		Logger.warning(getMessage(key));
	}

	public void warning(String key, Object var) {
		Logger.warning(getMessage(key, var));
	}

	public void warning(String key, Object[] vars) {
		Logger.warning(getMessage(key, vars));
	}


	public void error(String key) {
		Logger.error(getMessage(key));
	}

	public void error(String key, Object var) {
		Logger.error(getMessage(key, var));
	}

	public void error(String key, Object[] vars) {
		Logger.error(getMessage(key, vars));
	}


	public void critical(String key) {
		Logger.critical(getMessage(key));
	}

	public void critical(String key, Object var) {
		Logger.critical(getMessage(key, var));
	}

	public void critical(String key, Object[] vars) {
		Logger.critical(getMessage(key, vars));
	}

}
