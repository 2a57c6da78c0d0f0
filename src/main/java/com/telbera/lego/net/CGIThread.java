package com.telbera.lego.net;

import com.telbera.lego.logging.Logger;

import java.applet.Applet;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Map;

/**
 * This class contains the logic necessary to accept user input and pass it to the server.
 * 
 */

public abstract class CGIThread extends Thread {
	
	/** Ask that information be sent to the CGI with a GET methiod */
	public static int GET = CGIUtils.GET;
	/** Ask that information be sent to the CGI with a POST methiod */
	public static int POST = CGIUtils.POST;
	
	/**
	 * Escapes HTML markup characters in a string so that it can be safely displayed.
	 * @param input String to be escaped
	 * @return escaped String
	 */
	public static final String escapeHTMLMarkupChars(String input) {
		// The input must not be null.
		return CGIUtils.escapeHTMLMarkupChars(input);
	}
	
	/**
	 * Converts escaped HTML markup characters back to their original state.
	 * 
	 * @param input Escaped String
	 * @return String with original values
	 */
	public static final String deEscapeHTMLMarkupChars(String input) {
		return CGIUtils.deEscapeHTMLMarkupChars(input);
	}
	
	
	/**
	 * Builds a "key=value&amp;" argument for use with callCGI. 
	 * @param _key The argument name
	 * @param _value The argument value
	 * @return A properly formatted string for adding to the end of the call args for callCGI
	 */
	public final String buildURLArg(String _key, int _value) {
		return buildURLArg(_key,String.valueOf(_value));
	}
	
	/**
	 * Builds a "key=value&amp;" argument for use with callCGI. This method will escape any unusual characters.
	 * @param _key The argument name
	 * @param _value The argument value
	 * @return A properly formatted string for adding to the end of the call args for callCGI
	 */
	public final String buildURLArg(String _key, String _value) {
		return CGIUtils.buildURLArg(_key,_value);
	}
	
	/**
	 * Calls a cgi script on the server, appending the parameters of this thread to the arguments.
	 * Allows for setting the type of call (GET or POST).
	 * 
	 * @param _cgiScript The cgi script in question. Usually a url
	 * @param _callArgs URL-encoded arguments to be passed to the script.
	 * @param _method The method to be used to call the cgi script. Valid methods are GET and POST
	 * @param _applet The Applet from which this call is made. Necessary for obtaining the document base
	 * @return The first result line of output from the cgi script, or null on error
	 */
	public String callCGI(String _cgiScript,String _callArgs, int _method, Applet _applet) {
		try {
			String urlargs="";
			
			// Keys must be Strings, and values are sent through toString(), so a map added with
			// addParameterMap may hold any non-null value type. Hashtable iteration order is
			// unspecified, so parameters reach the server in no fixed order.
			Iterator it = parameters.keySet().iterator();
			while (it.hasNext()) {
				String key = (String) it.next();
				String value = parameters.get(key).toString();
				urlargs = urlargs + buildURLArg(key, value);
			}
			// Thread parameters go after the caller's arguments. _callArgs should end with the "&"
			// that buildURLArg leaves, or its last value runs into the first parameter name.
			// Example: "a=1&" plus "b=2&" gives "a=1&b=2&".
			_callArgs=_callArgs+urlargs;
			
		return CGIUtils.callCGI(_cgiScript, _callArgs, _method, _applet);
		} catch (ClassCastException cce) {
		    // A ClassCastException is logged and the call returns null.
		    Logger.error(cce.getMessage());
		    cce.printStackTrace();
		}
        return null;
	}
	
	/**
	 * Executes a cgi script on the server. This is the basic primitive used to call the backend. It will call the cgi script specified
	 * by _cgiScript with the arguments specified by _callArgs using a GET action.
	 * 
	 * @param _cgiScript The cgi script in question. Usually a url
	 * @param _callArgs URL-encoded arguments to be passed to the script.
	 * @param _applet The Applet from which this call is made. Necessary for obtaining the document base
	 * @return The first result line of output from the cgi script, or null on error
	 */
	public String callCGI(String _cgiScript,String _callArgs,Applet _applet) {
			// GET is used when no method is given.
			return callCGI(_cgiScript,_callArgs,GET,_applet);		
	}
	
	/**
	 * Convenience function. Calls a cgi script on the server using no arguments
	 * 
	 * @param _cgiScript The cgi script in question. Usually a url
	 * @param _applet The Applet from which this call is made. Necessary for obtaining the document base
	 * @return The first result line of output from the cgi script, or null on error
	 */
	public String callCGI(String _cgiScript,Applet _applet) {
		return callCGI(_cgiScript,"",GET,_applet);
	}
	
	/**
	 * Appends a "debug=true" argument to a command when the logging level is at least 6,
	 * and a "verbose=true" argument when the logging level is at least 5.
	 * @param _cmd The string containing the desired command.
	 * @return The string with verbose and/or debug flags appended if necessary
	 */
	public static final String buildDebugVerboseFlags(String _cmd) {
		return CGIUtils.buildDebugVerboseFlags(_cmd);
	}
	
 	/**
	 * Creates the thread with the given name. Use start() to run it.
	 */
	public CGIThread(String _name) {
		// The thread is only named here; it does not run until start() is called.
		super(_name);
	}
	
	

	/**
	 * This is the method that does the useful stuff.
	 */
	public abstract void run();
	
	/**
	 * Convenience function to add a parameter to this thread.
	 * 
	 * @param _key
	 * @param _value
	 */
	protected void addParameter(String _key, String _value) {
		// Hashtable keeps one value per key, so adding a key again replaces its value. A null key
		// or value throws NullPointerException.
		parameters.put(_key, _value);
	}
	
	/**
	 * Convenience function to add a parameter to this thread.
	 * 
	 * @param _key
	 * @param _value
	 */
	protected void addParameter(String _key, int _value) {
		addParameter(_key,Integer.toString(_value));
	}
	
	/**
	 * Adds a map of keys and values (probably Strings) to the parameters
	 * of this object.
	 * 
	 * @param _map
	 */
	protected void addParameterMap(Map _map) {
	    // Entries whose keys are already present replace the current values.
	    parameters.putAll(_map);
	}
	
	/**
	 * Overrides the toString() command for the object to return a string indicating thread type and parameters passed in.
	 * @return String representing the thread and the parameters that will be passed to it.
	 */
	public String toString(){
		String call = "";
		// Values are shown raw, not URL-encoded, and each pair is followed by a space. Example: a
		// thread named "Fetch" with a=1 gives "Fetch a=1 ".
		Iterator it = parameters.keySet().iterator();
		
		while(it.hasNext()){
			String currentKey = (String)it.next();
			String currentValue = parameters.get(currentKey).toString();
			call = call + currentKey + "=" + currentValue+" ";
		}
		return this.getName()+" "+call;
	}
	
	/**
	 * Read by callCGI and toString; subclasses may also fill it directly.
	 */
	protected Hashtable parameters = new Hashtable();
	
}
