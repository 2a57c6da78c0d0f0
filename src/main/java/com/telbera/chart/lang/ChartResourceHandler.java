package com.telbera.chart.lang;

import com.telbera.lego.ResourceHandler;
import com.telbera.lego.logging.Logger;

import java.util.Locale;

/**
 * Loads all Messages and multilingual strings from resources
 */
public class ChartResourceHandler extends ResourceHandler {

	/**
	 * The constructor must always follow this scheme
	 */
	public ChartResourceHandler() {
		// The default locale is read once, on the first getResourceHandler call.
		super(Locale.getDefault());
	}
	
	/**
	 * ALWAYS use this method to get a reference to the
	 * ChartResourceHandler.<br>
	 * Speaking in terms of programming patterns: This
	 * class is a singleton
	 */
	public static synchronized ChartResourceHandler getResourceHandler() {
		if (handler == null) {
			Logger.verbose("Initializing new ChartResourceHandler");
			handler = new ChartResourceHandler();
		}
		// handler is shared by every ResourceHandler subclass, so this returns null when the
		// bundle failed to load, and the cast throws if another subclass set handler first.
		return (ChartResourceHandler)handler;
	}

}
