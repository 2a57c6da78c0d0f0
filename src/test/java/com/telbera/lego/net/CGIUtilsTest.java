/*
 * Tests CGIUtils and CGIThread against a real HTTP server on the loopback address, with each
 * handler answering with fixed text and a fixed content type. Each handler records the raw query
 * and body it received in fields that the test thread reads after the call returns. An Applet
 * whose stub answers only the dev_documentbase parameter points the calls at the server's /cgi/
 * base. A static Logger listener collects WARNING and worse events, so tests can check the
 * results, what reached the server and what was logged. setUp must initialize the Logger before it
 * adds the listener.
 */
package com.telbera.lego.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;
import com.telbera.lego.logging.Logger;
import com.telbera.lego.logging.LoggerEvent;
import com.telbera.lego.logging.LoggerListener;

import java.applet.Applet;
import java.applet.AppletContext;
import java.applet.AppletStub;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/** CGI calls against a web server on this machine, which the applet's dev_documentbase names. */
public class CGIUtilsTest {

    private HttpServer server;
    private Applet applet;
    /**
     * The handler thread writes this and the test thread reads it. It stays null when the request
     * URI has no query, which the POST test relies on, because JUnit 4 makes a fresh instance for
     * each test.
     */
    private String query;
    private String body;
    private final List<LoggerEvent> events = new ArrayList<LoggerEvent>();
    private final LoggerListener listener = new LoggerListener() {
        public void messageLogged(LoggerEvent event) {
            events.add(event);
        }
    };

    /**
     * Each request overwrites query and body, so a test sees only the last request. A context's
     * reply never changes.
     */
    private void serve(String path, final String contentType, final String output) {
        server.createContext(path, new HttpHandler() {
            public void handle(HttpExchange exchange) throws IOException {
                query = exchange.getRequestURI().getRawQuery();
                InputStream in = exchange.getRequestBody();
                // The handler reads the whole request body before it replies. ISO-8859-1 maps each
                // byte to one char, so the body compares as sent.
                body = new String(in.readAllBytes(), "ISO-8859-1");
                byte[] bytes = output.getBytes("ISO-8859-1");
                exchange.getResponseHeaders().set("Content-Type", contentType);
                // The length is the exact byte count, so the reply is sent with a fixed length,
                // and closing the stream completes the exchange.
                exchange.sendResponseHeaders(200, bytes.length);
                OutputStream out = exchange.getResponseBody();
                out.write(bytes);
                out.close();
            }
        });
    }

    @Before
    public void startServer() throws Exception {
        Logger.initialize();
        Logger.setLevel(Logger.INFO);
        // The listener is registered at WARNING, so INFO messages from the calls never reach
        // events.
        Logger.addLoggerListener(listener, Logger.WARNING);
        // Port 0 lets the system pick a free port, and a backlog of 0 uses the system default. The
        // port is read back below.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        serve("/cgi/report", "text/plain", "\nwarning: low disk\nOpen iT 42 licences\nsecond line\n");
        serve("/cgi/broken", "text/plain", "Open iT error: no such report\n42\n");
        serve("/cgi/page", "text/html", "42\n");
        // Differs from page only in its content type, a text/plain with a charset parameter.
        serve("/cgi/latin", "text/plain; charset=ISO-8859-1", "42\n");
        server.start();
        final URL base = new URL("http://127.0.0.1:" + server.getAddress().getPort() + "/cgi/");
        applet = new Applet();
        applet.setStub(new AppletStub() {
            public boolean isActive() { return true; }
            // Only the parameter is answered. The document base is null, so the calls can reach
            // the server only through dev_documentbase.
            public URL getDocumentBase() { return null; }
            public URL getCodeBase() { return null; }
            public String getParameter(String name) { return "dev_documentbase".equals(name) ? base.toString() : null; }
            public AppletContext getAppletContext() { return null; }
            public void appletResize(int width, int height) { }
        });
    }

    @After
    public void stopServer() {
        server.stop(0);
        // The Logger is static, so without this the listeners from earlier test instances would
        // pile up.
        Logger.removeLoggerListener(listener);
    }

    @Test
    public void getReturnsTheFirstResultLineAndLogsWarnings() {
        // The reply starts with an empty line and a "warning: " line. The test expects only the
        // text after "Open iT " on the result line, and the warning to be logged once without its
        // prefix.
        String result = CGIUtils.callCGI("report", "user=bob+smith&", CGIUtils.GET, applet);
        assertEquals("42 licences", result);
        assertEquals("user=bob+smith&", query);
        assertEquals(1, events.size());
        assertEquals("low disk", events.get(0).getMessage());
    }

    @Test
    public void postSendsTheArgumentsInTheBody() {
        assertEquals("42 licences", CGIUtils.callCGI("report", "a=1&", CGIUtils.POST, applet));
        assertEquals("a=1&", body);
        assertNull(query);
    }

    @Test
    public void anErrorLineGivesNullAndIsLogged() {
        // An "Open iT error: " line is expected to give null even though a value line follows it,
        // and to be logged at ERROR without its prefix.
        assertNull(CGIUtils.callCGI("broken", "", CGIUtils.GET, applet));
        assertEquals(Logger.ERROR, events.get(0).getLevel());
        assertEquals("no such report", events.get(0).getMessage());
    }

    @Test
    public void aWrongContentTypeIsRefused() {
        assertNull(CGIUtils.callCGI("page", "", CGIUtils.GET, applet));
        assertEquals("42", CGIUtils.callCGI("latin", "", CGIUtils.GET, applet));
        assertNull(CGIUtils.callCGI("latin", "", CGIUtils.POST, applet));
        // A method code of 3 is expected to give null even for a page that GET would accept.
        assertNull(CGIUtils.callCGI("page", "", 3, applet));
    }

    @Test
    public void aThreadAppendsItsOwnParameters() {
        CGIThread thread = new CGIThread("fetch") {
            {
                addParameter("user", "bob smith");
            }

            public void run() {
            }
        };
        // The thread's own parameters are expected after the given argument, encoded, with each
        // one ending in "&".
        assertEquals("42 licences", thread.callCGI("report", thread.buildURLArg("n", 3), applet));
        assertEquals("n=3&user=bob+smith&", query);
        // toString gives the name, then each parameter as name=value with the raw value, each
        // followed by a space. A thread without parameters gives just "bare ".
        assertEquals("fetch user=bob smith ", thread.toString());

        CGIThread bare = new CGIThread("bare") {
            public void run() {
            }
        };
        assertEquals("42 licences", bare.callCGI("report", "a=1&", applet));
        assertEquals("a=1&", query);
        assertEquals("bare ", bare.toString());
    }

    @Test
    public void escapingRoundTrip() {
        String html = "<a href=\"x\">&amp;</a>";
        String escaped = CGIThread.escapeHTMLMarkupChars(html);
        assertEquals("&lt;a href=&quot;x&quot;&gt;&amp;amp;&lt;/a&gt;", escaped);
        assertEquals(html, CGIThread.deEscapeHTMLMarkupChars(escaped));
        // "&x" is not a known escape, so it is expected to stay as it is.
        assertEquals("a<b&x", CGIUtils.deEscapeHTMLMarkupChars("a&lt;b&x"));
    }

    @Test
    public void urlArgumentsEncodeTheValue() {
        // A space becomes "+", while "&", the newline and é become lowercase %xx. Letters and
        // digits pass through unchanged.
        assertEquals("k=a+b%26%0a%e9Z9&", CGIUtils.buildURLArg("k", "a b&\n\u00e9Z9"));
        assertEquals("n=7&", CGIUtils.buildURLArg("n", 7));
        // Only the low eight bits of a char are expected in the output: U+0101 gives %01.
        assertEquals("k=%01&", CGIUtils.buildURLArg("k", "\u0101"));
    }

    @Test
    public void debugAndVerboseFlagsFollowTheLogLevel() {
        Logger.setLevel(Logger.DEBUG);
        assertEquals("a=1&debug=true&verbose=true&", CGIThread.buildDebugVerboseFlags("a=1&"));
        Logger.setLevel(Logger.VERBOSE);
        // Null is treated as an empty argument string. VERBOSE adds only the verbose flag, whereas
        // DEBUG adds both.
        assertEquals("verbose=true&", CGIUtils.buildDebugVerboseFlags(null));
        Logger.setLevel(Logger.INFO);
        assertEquals("a=1&", CGIUtils.buildDebugVerboseFlags("a=1&"));
    }
}
