package com.telbera.lego;

import com.telbera.lego.logging.Logger;

import java.awt.Image;
import java.awt.Toolkit;
import java.net.URL;
import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

import javax.swing.ImageIcon;

/**
 On-demand loads and holds all resources accessible from the GUI
 <br>
 Extending classes must always include this piece of code<br>
 <code><pre>
 	public [ExtendingClass] () {
		super(Locale.getDefault());
	}

 	public static synchronized [ExtendingClass] getResourceHandler() {
		if (!(handler instanceof [ExtendingClass])) {
			Logger.verbose("Initializing new [ExtendingClass]");
			handler = new [ExtendingClass]();
		}
		return ([ExtendingClass])handler;
	}
 * </pre></code>
 */
public abstract class ResourceHandler {

	/**
	 * A single slot for all subclasses, set only by a constructor whose bundle loaded.
	 */
	protected static ResourceHandler handler = null;

	private ResourceBundle messages;
	private String graphicsDir;

	public ResourceHandler(Locale locale) {

		Logger.verbose("Config locale currently set to " + locale);
		String className = this.getClass().getName();
		// The subclass must be in a named package. Example:
		// com.telbera.chart.lang.ChartResourceHandler gives bundle
		// com.telbera.chart.lang.lang.messages and graphicsDir /com/telbera/chart/lang/graphics/.
		String resourceBaseDir = className.substring(0, className.lastIndexOf('.'));
		String bundle = resourceBaseDir + ".lang.messages";
		graphicsDir = "/" + resourceBaseDir.replace('.','/') + "/graphics/";

		try {
			Logger.verbose("Trying to load messages from file '" + bundle + "'");
			messages = ResourceBundle.getBundle( bundle, locale );
			Logger.verbose("Resourcebundle/messagefile '" + getMessage("bundle.ID") +"' loaded. Description: " + getMessage("bundle.description"));
			// Set only after loading succeeds; on failure messages stays null and handler keeps
			// its previous value.
			handler = this;

		} catch(MissingResourceException mre) {
			Logger.error("Unable to find any valid message file: "+mre);
			mre.printStackTrace();

		} catch(NullPointerException npe) {
			Logger.error("Something bad happened while loading message file: "+npe);
			npe.printStackTrace();

		}

	}

	/**
	 Returns the messagestring associated with <i>key</i> for the currently set language
	 */
	public String getMessage(String key) {
		String myString = "";
		try {
			myString = messages.getString(key);
		} catch (MissingResourceException | NullPointerException mre) {
			Logger.warning("Failed to load string from key '"+key+"'; does not even exist in default message-file");
			// Callers get this marker instead of an exception when the key is missing, or when no
			// message file loaded and messages is null.
			myString = "#####";
		}
		return myString;
	}
	/**
	 Returns the messagestring associated with <i>key</i> for the currently set language,
	 with each "$$" placeholder replaced by the matching entry of <i>variables</i>
	 */
	public String getMessage(String key, Object[] variables) {
		String message = getMessage(key);
		// Placeholders are filled from the end, so the last "$$" takes the last variable.
		// Replacing right to left keeps earlier indexes of message valid in buf, and inserted text
		// is never rescanned. Example: "$$ of $$" with {3} gives "$$ of 3"; null variables become
		// "".
		StringBuffer buf = new StringBuffer(message);
		// replace variables
		for (int i = variables.length - 1, index = buf.length(); 
			i >= 0 && (index = message.lastIndexOf("$$", index-1)) != -1; 
			--i) {
			buf.replace(index, index + 2, variables[i] != null ? variables[i].toString() : ""); 
		}
		return buf.toString();
	}
	public String getMessage(String key, Object variable) {
		return getMessage(key, new Object[] {variable});
	}

	/**
	 * Returns the mnemonic associated with <i>key</i> for the currently set language
	 */
	public char getMnemonic(String key) {
		String myString = getMessage(key);
		// A missing key yields '#'; an empty message throws StringIndexOutOfBoundsException.
		char myChar = myString.charAt(0);
		return myChar;
	}

	/**
	 * Returns the Image specified by <i>imageName</i>
	 */
	public Image getImage(String imageName) {
		Logger.debug("Trying to load image '" + graphicsDir + imageName + "'");
		// The leading slash in graphicsDir makes the lookup absolute on the class path; null is
		// returned when the file is not found.
		URL url = ResourceHandler.class.getResource(graphicsDir + imageName);
		if (url == null) {
			Logger.error("Unable to get image " + imageName);
			return null;
		} else {
			return Toolkit.getDefaultToolkit().getImage(url);
		}
	}
	public ImageIcon getImageIcon(String imageName) {
		Image image = getImage(imageName);
		if (image == null) return null;
		Logger.debug("Converting '" + imageName + "' to imageicon");
		return new ImageIcon(image);
	}

} // End of class ResourceHandler
