package com.telbera.lego.net;

import com.telbera.lego.logging.Logger;

import java.applet.Applet;
import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;

/**
 * This class allows you to call CGI scripts on a server. It will URL-encode command arguments, call the cgi script,
 * and return the output.
 * 
 */
public class CGIUtils {
	
	/** Ask that information be sent to the CGI with a GET methiod */
	public static int GET = 1;
	/** Ask that information be sent to the CGI with a POST methiod */
	public static int POST = 2;
	
	/**
	 * Delimiter between URL arguments.
	 */
	protected static final String DELIMITER = "&";

	/**
	 * Escapes HTML markup characters in a string so that it can be safely displayed.
	 * @param input String to be escaped
	 * @return escaped String
	 */
	public static final String escapeHTMLMarkupChars(String input) {
		// The input must not be null. Each character is handled on its own, so an existing "&lt;"
		// becomes "&amp;lt;". deEscapeHTMLMarkupChars undoes exactly these four replacements, so
		// escaping and then de-escaping returns the original string.
		StringBuffer escaped = new StringBuffer();
		
		for (int x=0; x<input.length();x++) {
			if (input.charAt(x) == '\"'){
				escaped.append("&quot;");
			} else if (input.charAt(x) == '&') {
				escaped.append("&amp;");
			} else if (input.charAt(x) == '<') {
				escaped.append("&lt;");
			} else if (input.charAt(x) == '>') {
				escaped.append("&gt;");
			} else {
				escaped.append(input.charAt(x));
			}
		}	
		
		return escaped.toString();
	}
	
	/**
	 * Converts escaped HTML markup characters back to their original state.
	 * 
	 * @param input Escaped String
	 * @return String with original values
	 */
	public static final String deEscapeHTMLMarkupChars(String input) {
		int pos=0,newpos=0;
		StringBuffer deescaped = new StringBuffer();
		
		// An "&" that starts none of the four entities is copied through, and scanning resumes one
		// character later. Example: "a&lt;b&x" becomes "a<b&x".
		while ((newpos = input.indexOf('&',pos)) > -1) {
			deescaped.append(input.substring(pos,newpos));
			if (input.startsWith("&quot;",newpos)) {
				deescaped.append('\"');
				pos=newpos+6;
			} else if (input.startsWith("&amp;",newpos)) {
				deescaped.append('&');
				pos=newpos+5;
			} else if (input.startsWith("&lt;",newpos)) {
				deescaped.append('<');
				pos=newpos+4;
			} else if (input.startsWith("&gt;",newpos)) {
				deescaped.append('>');
				pos=newpos+4;
			} else {
				deescaped.append("&");
				pos=newpos+1;			
			}

		}
		// Copies whatever follows the last "&"; a string without "&" is returned whole.
		if (pos < input.length()){
			deescaped.append(input.substring(pos));
		}	
		return deescaped.toString();
	}
	
	/**
	 * Builds a "key=value&amp;" argument for use with callCGI. 
	 * 
	 * @param _key The argument name
	 * @param _value The argument value
	 * @return A properly formatted string for adding to the end of the call args for callCGI
	 */
	public static final String buildURLArg(String _key, int _value) {
		return buildURLArg(_key,String.valueOf(_value));
	}
	
	/**
	 * Builds a "key=value&amp;" argument for use with callCGI. This method will escape any unusual characters.
	 * @param _key The argument name
	 * @param _value The argument value
	 * @return A properly formatted string for adding to the end of the call args for callCGI
	 */
	public static final String buildURLArg(String _key, String _value) {
		// The key is copied as given; only the value is encoded, and the value must not be null.
		StringBuffer buf= new StringBuffer(_key+"=");
			for (int x=0;x<_value.length();x++) {
			if (_value.charAt(x) == ' ') { //space must be encoded as a plus
				buf.append('+');
			} else if (    
				(_value.charAt(x) >= '0' && _value.charAt(x) <= '9') ||
				(_value.charAt(x) >= 'A' && _value.charAt(x) <= 'Z') ||
				(_value.charAt(x) >= 'a' && _value.charAt(x) <= 'z') ||
				(_value.charAt(x) >= 128)) {
					// 128 and above: only the low byte of the hex value is kept
					if (_value.charAt(x) > 127) {
						String temp=Integer.toString(_value.charAt(x),16);
						if (temp.length()>2) {
							buf.append("%"+temp.substring(temp.length()-2));
						} else {
							buf.append("%"+temp); 
						}
					} else {
						buf.append(_value.charAt(x));
					}
								
			} else {
				// Other ASCII characters become "%" and two lowercase hex digits, zero-padded
				// below 16. Example: '&' (38) gives "%26", and '\n' (10) gives "%0a".
				buf.append("%"+(_value.charAt(x)<16?"0":"")+Integer.toString(_value.charAt(x),16));
				
			}
		}
		// Every argument ends with "&", so a joined argument string always carries a trailing "&".
		return buf.toString() + DELIMITER;
	}
	
	/**
	 * The logic is here for calling a script, using GET or POST, then converting the response into useful data.
	 * It also logs warnings and errors passed back from the server.
	 * 
	 * @param _cgiScript Script to be called. Should already be formatted
	 * @param _callArgs Arguments to be passed to the script
	 * @param _method How to call the script: GET or POST
	 * @param _applet Applet used to determine the document base.
	 * 
	 * @return The first result line from the cgi script, or null on error
	 */
	public static String callCGI(String _cgiScript,String _callArgs,int _method, Applet _applet) {
    	String s = null;
    	BufferedReader in = null;
    	
    	// The method is compared by value, so it must equal the current CGIUtils.GET or POST.
    	if (_method == GET){
    		 in = getCGIOutput(_cgiScript,_callArgs,_applet);
    	} else if (_method == POST) {
    		in = postCGIOutput(_cgiScript,_callArgs,_applet);
    	} else {
    		Logger.error("(callCGI) Unknown method: "+_method);
    		return null;
    	}
		
		
		// The helpers have already logged the reason.
		if (in == null) {
			return null;
		}
		
		try {
			
			
			// Empty lines are skipped and warning lines are logged; the first other line is
			// returned. If the output ends first, s is null and so is the result.
			while ((s = in.readLine()) != null) {
				Logger.debug("input: "+s);
				if (s.length() == 0) { //ignore empty lines
					continue;
				} else if (s.regionMatches(0,"Open iT ",0,8)) { //strip the echoed prefix
					// A line holding only the eight-character prefix becomes empty and is returned
					// as an empty string.
					s = s.substring(8);
				}
				
				// Tags match in any case. substring(7) drops the six-character tag and the one
				// character after it; warnings likewise drop nine characters. A bare tag logs "".
				if (s.regionMatches(true,0,"error:",0,6) || s.regionMatches(true,0,"fatal:",0,6)) { 
					Logger.error(s.substring(Math.min(7, s.length())));
					in.close();
					return  null;
				} else if (s.regionMatches(true,0,"warning:",0,8)) {
					Logger.warning(s.substring(Math.min(9, s.length())));
				} else {
					
					break;
				}
			}
			
			in.close();
		} catch (IOException ioe) {
			Logger.error("IOException: " + ioe);
			return null;
		}
		
		return s;
	}
	
	/**
	 * Appends a "debug=true" argument to a command when the logging level is at least 6,
	 * and a "verbose=true" argument when the logging level is at least 5.
	 * @param _cmd The string containing the desired command.
	 * @return The string with verbose and/or debug flags appended if necessary
	 */
	public static final String buildDebugVerboseFlags(String _cmd) {
		StringBuffer cmdWithFlags = new StringBuffer(_cmd == null ? "" : _cmd);
		// Level 6 and up gets both flags, debug first. Example: "a=1&" at level 6 gives
		// "a=1&debug=true&verbose=true&". A null command is treated as empty.
		if (Logger.getLevel() >= Logger.DEBUG) {
			cmdWithFlags.append(buildURLArg("debug", "true"));
		}
		if (Logger.getLevel() >= Logger.VERBOSE) {
			cmdWithFlags.append(buildURLArg("verbose", "true"));
		}
		return cmdWithFlags.toString(); 
	}
	
	/**
	 * Calls the script with a GET request and returns a reader on its output.
	 * 
	 * @param _cgiScript Script to be called. Should already be formatted
	 * @param _callArgs Arguments to be passed to the script
	 * @param _applet Applet used to determine the document base.
	 * 
	 * @return BufferedReader the output from the CGI script, or null on error.
	 */
    public static final BufferedReader getCGIOutput(String _cgiScript,String _callArgs, Applet _applet) {
    	
    	BufferedReader in = null;
    	String args=buildDebugVerboseFlags(_callArgs);
    	
    	try {
    	 	// args is never null here, since buildDebugVerboseFlags always returns a string. So
    	 	// "?" is always appended, even with no arguments.
    	 	String cgiString = _cgiScript + (args == null?"":("?"+args));
  	 	
    	 	// A relative script name is resolved against the document base.
    	 	URL url = new URL(getDocumentBase(_applet), cgiString);
    	 	Logger.debug("dataURL='" + url + "'");
    	    URLConnection connection = url.openConnection();
    	    
    	    boolean appletViewer = false;
    	    
    	    // Asking for the content type opens the connection and sends the request.
    	    String contentType = connection.getContentType();

    	    Logger.debug("Content type: '" + contentType + "'");
    	    if (contentType == null) {
    	    	Logger.debug("No Content-Type in HTTP input");
    	    } else if (contentType.equals("content/unknown")) {
    	        // Appletviewer doesn't generate Content-Type headers!
    	        appletViewer = true;
    	    } else if (!contentType.startsWith("text/plain")) {
    	    	// The prefix match lets a charset parameter follow "text/plain".
    	    	Logger.error("Illegal input from server, Content-Type: " + contentType);
    	    	return null;
    	    }
    	    
    	    try {
    	        // Try Japanese auto-detection first, fall back to the default encoding.
                String desiredEncoding = "JISAutoDetect";
                in = new BufferedReader(new InputStreamReader(connection.getInputStream(),
                        desiredEncoding));
                // Reaching this line means the JISAutoDetect decoder was available; otherwise the
                // platform default encoding is used.
                Logger.verbose("Able to read stream from server with encoding set to '" + desiredEncoding + "'");
            }catch(UnsupportedEncodingException uee){
                Logger.verbose("Unable to read stream from server with encoding set to Japanese. Trying again with no set encoding");
                in = new BufferedReader(new InputStreamReader(connection.getInputStream()));
            }     
            // If appletviewer is being used, we need to skip the request header.
    	    if (appletViewer) {
    	    	String s;
    	        // Lines up to and including the first empty line are dropped. If the stream ends
    	        // first, the reader is returned at its end.
    	        while ( ((s = in.readLine()) != null) && (!s.equals("")) ) {
    	            Logger.debug("Skipping input: " + s);
    	        }
    	    }

		} catch (MalformedURLException mue) {
			Logger.error("MalformedURLException: " + mue );
			return null;
		} catch (IOException ioe) {
			Logger.error("IOException: " + ioe);
			return null;
		}
    	return in;
    }
    
    /**
     * Returns the document base of the applet, or the URL given in its "dev_documentbase" parameter if set.
     * 
     * @param _applet Applet to take the document base from.
     * 
     * @return URL the document base.
     */
    private static URL getDocumentBase(Applet _applet) throws MalformedURLException {
    	URL documentBase = null;
    	
    	// A "dev_documentbase" applet parameter overrides the page's document base. A malformed
    	// value throws MalformedURLException, which the callers log and turn into null.
    	if (_applet.getParameter("dev_documentbase") != null) {
    		documentBase = new URL(_applet.getParameter("dev_documentbase"));
    	} else {
    		documentBase = _applet.getDocumentBase();
    	}
    	
    	return documentBase;
    }

    /**
     * Calls a cgi script with a POST request and returns a reader on its output.
     * 
     * @param _cgiScript The cgi script in question
     * @param _callArgs The URL-encoded arguments to be posted to the cgi script.
     * @param _applet Applet used to determine the document base.
     * 
     * @return BufferedReader the output from the cgi script, or null on error.
     */
    public static final BufferedReader postCGIOutput(String _cgiScript, String _callArgs, Applet _applet) {
    	
    	BufferedReader in = null;
    	String args=buildDebugVerboseFlags(_callArgs);
    	
    	try {    	 	
    	 	// The arguments go in the body, so the URL names the script alone.
    	 	URL url = new URL(getDocumentBase(_applet), _cgiScript);
    	 	Logger.debug("dataURL='" + url + "'");
    	    URLConnection connection = url.openConnection();
    	    connection.setDoOutput(true);
    	    connection.setDoInput(true);
    	    connection.setAllowUserInteraction(false);
    	    //...and make sure we don't use caching
    	    connection.setUseCaches(false);
    	    
	        // Request properties must be set before getOutputStream connects; setting them
	        // afterwards throws IllegalStateException.
	        connection.setRequestProperty("Content-Type", "application/x-psm");
	        // DataOutputStream.writeBytes writes one byte per char, so the char count equals the
	        // bytes sent.
	        connection.setRequestProperty("Content-Length",String.valueOf(args.length()));
    	    
    		DataOutputStream output = new DataOutputStream(connection.getOutputStream());
    		
    		Logger.debug("Content-Length:" + String.valueOf(args.length()));
		    Logger.debug("cmdFlagged='" + args + "'");
		    
    		output.writeBytes(args);
    		output.flush();
    		output.close();	
    	    
    	    // This must follow writing the body, since it commits the request and waits for the
    	    // response.
    	    String contentType = connection.getContentType();
    	    Logger.debug("Content type: '" + contentType + "'");
    	    if (contentType == null) {
    	    	Logger.debug("No Content-Type in HTTP input");
    	    } else if (!contentType.equals("text/plain")) {
    	    	// Unlike GET, POST requires exactly "text/plain", so a charset parameter is
    	    	// rejected.
    	    	Logger.error("Illegal input from server, Content-Type: " + contentType);
    	    	return null;
    	    }
    	    
            // The response is read with the platform default encoding, not JISAutoDetect.
            in=new BufferedReader(new InputStreamReader(connection.getInputStream()));   
    	
		} catch (MalformedURLException mue) {
			Logger.error("MalformedURLException: " + mue);
			return null;
		} catch (IOException ioe) {
			Logger.error("IOException: " + ioe);
			return null;
		}
    	return in;
    }    
    
}
