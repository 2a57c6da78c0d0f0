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
		// handler is shared by every ResourceHandler subclass, so one made by another subclass
		// is replaced here rather than cast.
		if (!(handler instanceof ChartResourceHandler)) {
			Logger.verbose("Initializing new ChartResourceHandler");
			handler = new ChartResourceHandler();
		}
		return (ChartResourceHandler)handler;
	}

}
