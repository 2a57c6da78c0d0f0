package com.telbera.lego;

import com.telbera.lego.logging.Logger;

import java.util.StringTokenizer;
import java.util.Vector;

/**
 This class is totally stateless and all methods contained within are
 therefore static.
*/

public final class StringUtils {

	/**
	 Splits a String on space, tab, CR, LF and FF
	 */
	public static String[] split(String inString ) {
		return split(inString, " \t\r\n\f");
	}

	/**
	 Splits <i>inString</i> on <i>delim</i>
	 */
	public static String[] split(String inString, char delim) {
		return split(inString, ""+delim);
	}

	/**
	 Splits <i>inString</i> on any character in <i>delim</i>
	 */
	public static String[] split(String inString, String delim) {
		Logger.trace("Splitting String: '" + inString + "'; using delimiter: '" + delim + "'");

		if (inString == null) return null;
		// StringTokenizer merges adjacent delimiters and drops empty tokens: "a,,b" gives
		// {"a","b"}, and "" gives an empty array.
		StringTokenizer parser = new StringTokenizer(inString, delim);
		// Sized from countTokens before the loop consumes the tokens.
		String[] splitStrings = new String[parser.countTokens()];

		for (int i = 0; parser.hasMoreTokens(); i++) {
			splitStrings[i] = parser.nextToken();
		}

		return splitStrings;

	} // End of split

	/**
	 Splits a string on commas (,) to get an array of integers.
	 Any non-number string parts (such as "aap" and "noot" in
	 the example below) are treated as non-existent
	 @param inString The string which shall be split<br><br>
	 <i>example</i>:<br>12,2,3,aap,noot,7
	 @return An array of all numbers in the string<br><br>
	 <i>example</i>:<br>{12,2,3,7}
	 */
	public static final int[] splitToInt(String inString) {
		return splitToInt(inString, ',');
	}

	/**
	 Splits a string on commas (,) to get an array of integers.
	 Any non-number string parts (such as "aap" and "noot" in
	 the example below) are treated as non-existent
	 @param inString The string which shall be split<br><br>
	 <i>example</i>:<br>12,2,3,aap,noot,7
	 @return An array of all numbers in the string<br><br>
	 <i>example</i>:<br>{12,2,3,7}
	 */
	public static final Integer[] splitToInteger(String inString) {
		if (inString == null) return null;
		int[] temp = splitToInt(inString);
		Integer[] newArray = new Integer[temp.length];
		for (int i = 0; i < temp.length; i++) {
			newArray[i] = new Integer(temp[i]);
		}
		return newArray;
	}

	/**
	 Splits a string on <i>delimiter</i> to get an array of integers.
	 Any non-number string parts (such as "aap" and "noot" in
	 the example below) are treated as non-existent
	 @param inString The string which shall be split<br><br>
	 <i>example</i>:<br>12,2,3,aap,noot,7
	 @return An array of all numbers in the string<br><br>
	 <i>example</i>:<br>{12,2,3,7}
	 */
	public static final int[] splitToInt(String inString, char delimiter) {
		if (inString == null) return null;
		String[] temp = split(inString, delimiter);
		int[] list = new int[temp.length];
		int j = 0;
		for (int i = 0; i < temp.length; i++) {
			try {
				// Tokens are not trimmed, so "1, 2" gives {1}; out-of-range values such as
				// "99999999999" are dropped too.
				int value = Integer.parseInt(temp[i]);
				list[j++] = value;
			} catch (NumberFormatException nfe) {
				// not a number; skipped
			}
		}
		// Trim to the j numbers actually parsed.
		int[] result = new int[j];
		System.arraycopy(list, 0, result, 0, j);
		return result;
	}

	/**
	 De-URLify a string by replacing '+' with spaces and decoding %XX escapes
	 */
	public final static String deURLify(String hexified) {
		// replace pluses by spaces the java way first
		String search = hexified.replace('+', ' ');
		StringBuffer dehexified = new StringBuffer();
		int prev = 0;
		// Pluses were replaced before decoding, so "%2B" still yields a literal '+'. Every '%'
		// must be followed by two hex digits or this throws; each escape becomes exactly one char,
		// with no multi-byte decoding.
		for (int now = 0; (now = search.indexOf('%', prev)) >= 0; ) {
			dehexified.append(search.substring(prev, now));
			String hexChar = search.substring(now+1, now+3);
			dehexified.append((char)Integer.parseInt(hexChar, 16));
			prev = now+3;
		}
		dehexified.append(search.substring(prev));
		return dehexified.toString();
	}

	/**
	 Iterates through a vector, checking for the occurrence of a given String
	 @param vector The vector in which to search
	 @param string The String to search for
	 @return true if <i>string</i> is found anywhere in <i>vector</i>
	 */
	public final static boolean isStringInVector(Vector vector, String string) {
		for (int i = 0; i < vector.size(); i++) {
			// Every element must be a non-null String, or the cast or the equals call throws.
			if (((String)vector.elementAt(i)).equals(string)) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Takes <i>items</i> from the Objects array, calls <i>toString()</i> on
	 * them and appends them into a String, separated by <i>separator</i>.
	 */
	public final static String join(char separator, Object[] items) {
		StringBuffer str = new StringBuffer();
		for (int i=0; i<items.length; i++) {
			if (i > 0) str.append(separator);
			// Items must be non-null; an empty array gives "". Example: join(';', {1, 2}) gives
			// "1;2".
			str.append(items[i].toString());
		}
		return str.toString();
	}

	/**
	 * Takes <i>items</i> from the Objects array, calls <i>toString()</i> on
	 * them and appends them into a String, separated by a comma.
	 */
	public final static String join(Object[] items) {
		return join(',' , items);
	}

	/**
	 * Takes <i>items1</i> from the Objects array, calls <i>toString()</i> on
	 * them and appends them into a String, separated by <i>indexSeparator</i>.
	 * Each item in <i>items1</i> is combined in index-match to the String representation
	 * of each object in <i>items2</i>.
	 */
	public final static String merge(char indexSeparator, Object[] items1, char mergeSeparator, Object[] items2) {
		StringBuffer str = new StringBuffer();
		for (int i=0; i<items1.length; i++) {
			if (i > 0) str.append(indexSeparator);
			// items2 must be at least as long as items1. A pair with a null still gets its
			// separator, leaving an empty slot: {a,null,c} and {1,2,3} with '=' give "a=1,,c=3".
			if (items1[i] == null || items2[i] == null) continue;
			str.append(items1[i].toString());
			str.append(mergeSeparator);
			str.append(items2[i].toString());
		}
		return str.toString();
	}

	/**
	 * Does this string consist only of a "double"?
	 */
	public static boolean isDouble(String string) {
		if (string == "") return false;
		try {
			// Accepts whatever Double parsing accepts, so " 1.5 ", "NaN" and "1e3" all count as
			// doubles.
			new Double(string);
			return true;
		} catch (NumberFormatException nfe) {
			return false;
		}
	}
} // End of class StringUtils
