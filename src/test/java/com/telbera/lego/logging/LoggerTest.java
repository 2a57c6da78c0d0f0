/*
 * Tests the static Logger: which messages reach stderr, how levels parse from names and numbers,
 * and which events reach a listener. Each test resets the Logger and points stderr at a buffer;
 * @After restores stderr, removes the listener and sets the level back to INFO, because all of
 * this state is shared between tests.
 */
package com.telbera.lego.logging;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/** Levels, stderr output and listeners. */
public class LoggerTest {

    private final ByteArrayOutputStream err = new ByteArrayOutputStream();
    private PrintStream oldErr;
    private final List<LoggerEvent> events = new ArrayList<LoggerEvent>();
    private final LoggerListener listener = new LoggerListener() {
        public void messageLogged(LoggerEvent event) {
            events.add(event);
        }
    };

    @Before
    public void captureStderr() {
        Logger.initialize();
        oldErr = System.err;
        System.setErr(new PrintStream(err, true));
    }

    @After
    public void restore() {
        System.setErr(oldErr);
        Logger.removeLoggerListener(listener);
        Logger.setLevel(Logger.INFO);
    }

    @Test
    public void messagesAtOrAboveTheLevelGoToStderrWithTheirPrefix() {
        Logger.setLevel(Logger.WARNING);
        Logger.warning("low disk");
        Logger.info("hidden");
        String out = err.toString();
        // Every line starts with a fixed bracketed prefix and then the level tag padded to 11
        // characters, "[WARNING]" plus two spaces.
        assertTrue(out, out.contains("[Open iT] "));
        assertTrue(out, out.contains("[WARNING]  low disk"));
        assertTrue(out, !out.contains("hidden"));
    }

    @Test
    public void levelsByNumberAndByFirstLetter() {
        // Names match by their first letter in any case, so "wombat" gives WARNING. "xyz" and ""
        // fall back to INFO, as do the numbers 8 and -1, while 0 is accepted and silences even
        // critical messages.
        Logger.setLevel("Verbose");
        assertEquals(Logger.VERBOSE, Logger.getLevel());
        Logger.setLevel("wombat");
        assertEquals(Logger.WARNING, Logger.getLevel());
        Logger.setLevel("TRACE");
        assertEquals(Logger.TRACE, Logger.getLevel());
        Logger.setLevel("xyz");
        assertEquals(Logger.INFO, Logger.getLevel());
        Logger.setLevel("");
        assertEquals(Logger.INFO, Logger.getLevel());
        Logger.setLevel(8);
        assertEquals(Logger.INFO, Logger.getLevel());
        Logger.setLevel(-1);
        assertEquals(Logger.INFO, Logger.getLevel());
        Logger.setLevel(0);
        Logger.critical("silenced");
        assertTrue(!err.toString().contains("silenced"));
    }

    @Test
    public void listenersGetTheLevelsTheyRegisteredForUntilRemoved() {
        Logger.setLevel(Logger.TRACE);
        // Although the Logger prints everything at TRACE, a listener registered at ERROR gets only
        // the critical and error events, and nothing at all once it is removed.
        Logger.addLoggerListener(listener, Logger.ERROR);
        Logger.critical("one");
        Logger.error("two");
        Logger.warning("three");
        Logger.trace("four");
        assertEquals(2, events.size());
        assertEquals(Logger.CRITICAL, events.get(0).getLevel());
        assertEquals("[ERROR]    two", events.get(1).toString());
        Logger.removeLoggerListener(listener);
        Logger.critical("five");
        assertEquals(2, events.size());
    }
}
