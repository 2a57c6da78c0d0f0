/*
 * Checks handlers that look up messages, mnemonics and images in a resource bundle: known keys,
 * the "#####" and '#' fallbacks for unknown keys, placeholder filling, logging a looked-up
 * message, and image loading. Each test calls Logger.initialize() first, and @After removes the
 * listener because Logger keeps listeners statically across tests.
 */
package com.telbera.lego;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import com.telbera.chart.lang.ChartResourceHandler;
import com.telbera.lego.logging.Logger;
import com.telbera.lego.logging.LoggerEvent;
import com.telbera.lego.logging.LoggerListener;
import com.telbera.lego.sample.SampleLogger;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;

/** Messages from the bundle named after the subclass's package. */
public class ResourceHandlerTest {

    private final List<LoggerEvent> events = new ArrayList<LoggerEvent>();
    private final LoggerListener listener = new LoggerListener() {
        public void messageLogged(LoggerEvent event) {
            events.add(event);
        }
    };

    @After
    public void removeListener() {
        Logger.removeLoggerListener(listener);
    }

    @Test
    public void chartHandlerReadsTheChartBundle() {
        Logger.initialize();
        ChartResourceHandler handler = new ChartResourceHandler();
        assertEquals("File", handler.getMessage("menu.file"));
        assertEquals('S', handler.getMnemonic("menu.settings"));
        assertEquals("#####", handler.getMessage("no.such.key"));
        assertEquals('#', handler.getMnemonic("no.such.key"));
        // Another subclass takes the shared slot; the chart's accessor still gives chart messages.
        new SampleLogger();
        assertEquals("File", ChartResourceHandler.getResourceHandler().getMessage("menu.file"));
    }

    /**
     * With two arguments both placeholders are filled. With one, "host1" fills the last
     * placeholder and the first stays "$$", and null arguments become empty text.
     */
    @Test
    public void placeholdersAreFilledFromTheEnd() {
        Logger.initialize();
        SampleLogger sample = new SampleLogger();
        assertEquals("Disk sda is full on host1", sample.getMessage("disk.full", new Object[] {"sda", "host1"}));
        assertEquals("Disk $$ is full on host1", sample.getMessage("disk.full", "host1"));
        assertEquals("Disk  is full on ", sample.getMessage("disk.full", new Object[] {null, null}));
    }

    /**
     * The key is looked up before logging, so the warning carries the filled text, and an unknown
     * key is still logged, as "#####".
     */
    @Test
    public void localizedLoggerLogsTheMessageAtItsLevel() {
        Logger.initialize();
        Logger.setLevel(Logger.INFO);
        Logger.addLoggerListener(listener, Logger.TRACE);
        SampleLogger sample = new SampleLogger();
        sample.warning("disk.full", new Object[] {"sda", "host1"});
        sample.verbose("disk.full");
        sample.error("no.such.key");
        assertEquals(Logger.WARNING, events.get(0).getLevel());
        assertEquals("Disk sda is full on host1", events.get(0).getMessage());
        assertEquals(3, events.size());
        assertEquals("#####", events.get(2).getMessage());
    }

    /**
     * dot.png is 4 pixels wide; a missing image gives null rather than an exception.
     */
    @Test
    public void imagesComeFromThePackagesGraphicsFolder() {
        Logger.initialize();
        SampleLogger sample = new SampleLogger();
        assertEquals(4, sample.getImageIcon("dot.png").getIconWidth());
        assertNotNull(sample.getImage("dot.png"));
        assertNull(sample.getImageIcon("missing.png"));
    }
}
