/*
 * Pins the string helpers' edge cases: how split treats empty tokens and null, which tokens the
 * number splits skip, URL decoding, joining and merging arrays, searching a Vector, and what
 * counts as a double.
 */
package com.telbera.lego;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.Vector;

import org.junit.Test;

/** The string helpers. */
public class StringUtilsTest {

    @Test
    public void splitDropsEmptyTokens() {
        // Runs of spaces, tabs and newlines make no empty tokens, and empty input gives an empty
        // array rather than null.
        assertArrayEquals(new String[] {"a", "b", "c"}, StringUtils.split(" a\t b\n\nc "));
        assertArrayEquals(new String[] {"a", "b"}, StringUtils.split("a,,b", ','));
        assertArrayEquals(new String[0], StringUtils.split(""));
        assertNull(StringUtils.split(null, ","));
    }

    @Test
    public void splitToIntSkipsWhatIsNoNumber() {
        // "aap" and "noot" are skipped rather than failing the call, and " 3" with a leading space
        // is skipped too, so tokens are not trimmed.
        assertArrayEquals(new int[] {12, 2, 3, 7}, StringUtils.splitToInt("12,2,3,aap,noot,7"));
        assertArrayEquals(new int[] {4, 5}, StringUtils.splitToInt("4;x;5", ';'));
        assertArrayEquals(new Integer[] {1, 2}, StringUtils.splitToInteger("1,2, 3"));
        assertNull(StringUtils.splitToInteger(null));
    }

    @Test
    public void deURLifyDecodesPlusesAndEscapes() {
        // A plus becomes a space and each %XX escape its character, so %2B gives a literal plus.
        assertEquals("a b+cA", StringUtils.deURLify("a+b%2Bc%41"));
    }

    @Test
    public void joinMergeAndSearch() {
        assertEquals("1;2", StringUtils.join(';', new Object[] {1, 2}));
        assertEquals("a,b", StringUtils.join(new Object[] {"a", "b"}));
        // Names and values are paired with '=' and the pairs joined with ','; a null name gives an
        // empty entry even though its value 2 exists.
        assertEquals("a=1,,c=3", StringUtils.merge(',', new Object[] {"a", null, "c"}, '=', new Object[] {1, 2, 3}));
        Vector names = new Vector();
        names.add("x");
        names.add("y");
        assertTrue(StringUtils.isStringInVector(names, "y"));
        assertFalse(StringUtils.isStringInVector(names, "z"));
    }

    @Test
    public void isDoubleAcceptsWhatDoubleParses() {
        assertTrue(StringUtils.isDouble("1e3"));
        // " 1.5 " passes because Double.parseDouble ignores leading and trailing whitespace, while
        // the empty string fails.
        assertTrue(StringUtils.isDouble(" 1.5 "));
        assertFalse(StringUtils.isDouble("abc"));
        assertFalse(StringUtils.isDouble(""));
    }
}
