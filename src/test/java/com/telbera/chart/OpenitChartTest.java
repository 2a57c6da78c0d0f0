/*
 * Runs the chart applet the way a page host would and checks what it builds, its menu actions,
 * style files, printing and logging. pageParameters writes a data file into a temporary folder and
 * fills a parameter map; start() creates the applet on the event thread with a stub that serves
 * those parameters and uses that folder as the document base, calls init(), shows the applet in a
 * frame, then reads the private chart field by reflection. Buttons and menu items are looked up by
 * their private field names and clicked on the event thread. Actions that open a modal dialog are
 * clicked with invokeLater, while the test thread polls for the dialog, answers it and then waits
 * on a latch. A recorder collects log events at WARNING and above, and @After removes it and
 * disposes every window so the next test starts clean.
 */
package com.telbera.chart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.klg.jclass.chart.ChartDataView;
import com.klg.jclass.chart.EventTrigger;
import com.klg.jclass.chart.JCAxis;
import com.klg.jclass.chart.JCChart;
import com.klg.jclass.chart.JCChartLabel;
import com.telbera.lego.logging.Logger;
import com.telbera.lego.logging.LoggerEvent;
import com.telbera.lego.logging.LoggerListener;

import java.applet.AppletContext;
import java.applet.AppletStub;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.Font;
import java.awt.Window;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.event.WindowEvent;
import java.awt.image.BufferedImage;
import java.awt.print.PageFormat;
import java.awt.print.Printable;
import java.io.File;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.net.URL;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import javax.swing.AbstractButton;
import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JOptionPane;
import javax.swing.JRootPane;
import javax.swing.KeyStroke;
import javax.swing.SwingUtilities;
import javax.swing.ToolTipManager;
import javax.swing.border.BevelBorder;
import javax.swing.border.EtchedBorder;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** The chart applet, run through init() with a test stub of the applet's host. */
public class OpenitChartTest {

    /**
     * The data holds a comment line, an X row of 8 9 10 and three series with a blank line between
     * them. The tests expect 3 series, x bounds 8 to 10, a y extent of 0 to 5, and labels reading
     * "CPU:  1.0" despite the space before the colon.
     */
    private static final String DATA = "# test data\nX: 8 9 10\nCPU : 1 0 3\n\nDisk: 2 5 0\nNet: 0 0 4\n";

    /**
     * A new folder is made for each test and used as the page's location, so the relative name
     * "chart.dat" resolves to the file written in pageParameters.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * The stub reads this map on each call, so a test must change it before calling start(); a
     * removed key gives null, as an absent PARAM would.
     */
    private Map<String, String> params = new HashMap<String, String>();
    private JFrame frame;
    private OpenitChart applet;
    private JCChart chart;
    /**
     * Filled by the recorder once start() has registered it at WARNING, so an empty list after
     * start means nothing at warning level or above was logged.
     */
    private final List<LoggerEvent> logged = new ArrayList<LoggerEvent>();
    private final LoggerListener recorder = new LoggerListener() {
        public void messageLogged(LoggerEvent event) {
            logged.add(event);
        }
    };

    /**
     * The data file is rewritten before every test, so a test that overwrites chart.dat does not
     * affect the others.
     */
    @Before
    public void pageParameters() throws Exception {
        Files.write(folder.getRoot().toPath().resolve("chart.dat"), DATA.getBytes("UTF-8"));
        params.put("chart.data.chartType", "BAR");
        params.put("chart.dataFile", "chart.dat");
        params.put("chart.footer.text", "Footer");
        params.put("chart.yaxis.title.text", "Load");
        // With these bounds the y axis shows -1 to 10; tests that remove them expect the data
        // extent of 0 to 5 instead.
        params.put("chart.yaxis.min", "-1");
        params.put("chart.yaxis.max", "10");
        params.put("chart.xaxis.title.text", "Hour");
        params.put("chart.xaxis.annotationMethod", "Point_Labels");
        params.put("chart.xaxis.gap", "2");
        params.put("chart.chartArea.rotation", "20");
        params.put("chart.chartArea.depth", "10");
        params.put("chart.chartArea.elevation", "15");
    }

    @After
    public void closeWindows() throws Exception {
        // Logger listeners are held statically, so without this the recorder would keep collecting
        // events from later tests.
        Logger.removeLoggerListener(recorder);
        // Every window is disposed, including dialogs a failed test left open, and this is done on
        // the event thread.
        onEdt(new Runnable() {
            public void run() {
                for (Window w : Window.getWindows()) {
                    w.dispose();
                }
            }
        });
    }

    /** Starts the applet as its host does: stub, size, init(), then shown in a window. */
    private void start(final int height) throws Exception {
        // Both the document base and the code base are this URL inside the temporary folder, so a
        // relative data file name resolves next to it.
        final URL page = new URL(folder.getRoot().toURI().toURL(), "chart.html");
        onEdt(new Runnable() {
            public void run() {
                applet = new OpenitChart();
                applet.setStub(new AppletStub() {
                    public boolean isActive() { return true; }
                    public URL getDocumentBase() { return page; }
                    public URL getCodeBase() { return page; }
                    public String getParameter(String name) { return params.get(name); }
                    public AppletContext getAppletContext() { return null; }
                    public void appletResize(int width, int height) { }
                });
                // The size is set before init(), so the height passed in is the one init() works
                // with; legendStartsHiddenPastTwoColumns depends on this.
                applet.setSize(800, height);
                // The logger is reset and the recorder added before init(), so errors raised while
                // loading the data file are caught.
                Logger.initialize();
                Logger.addLoggerListener(recorder, Logger.WARNING);
                applet.init();
                frame = new JFrame("chart");
                frame.getContentPane().add(applet);
                frame.setSize(800, height + 60);
                frame.setVisible(true);
            }
        });
        // invokeAndWait has returned by now, so init() has finished and the chart field is set.
        chart = (JCChart) field(applet, "chart");
    }

    private void start() throws Exception {
        start(500);
    }

    /**
     * getDeclaredField looks only at fields declared in the applet's own class, not inherited
     * ones, and setAccessible lets a private field be read.
     */
    private static Object field(Object owner, String name) throws Exception {
        Field f = owner.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return f.get(owner);
    }

    /**
     * invokeAndWait blocks until the runnable has run on the event thread; an exception thrown
     * there comes back wrapped in InvocationTargetException.
     */
    private static void onEdt(Runnable r) throws Exception {
        SwingUtilities.invokeAndWait(r);
    }

    private void click(String fieldName) throws Exception {
        click((AbstractButton) field(applet, fieldName));
    }

    /**
     * doClick runs the action listeners at once on the event thread, so their effects can be seen
     * as soon as click returns.
     */
    private static void click(final AbstractButton button) throws Exception {
        onEdt(new Runnable() {
            public void run() {
                button.doClick();
            }
        });
    }

    /** Clicks the item later, for an action that opens a modal dialog; the latch opens when it is done. */
    private CountDownLatch clickLater(String fieldName) throws Exception {
        // A modal dialog opened inside doClick blocks it until the dialog closes, so invokeAndWait
        // would leave the test thread unable to answer it. The latch counts down only after the
        // dialog has closed and the action has finished.
        final AbstractButton button = (AbstractButton) field(applet, fieldName);
        final CountDownLatch done = new CountDownLatch(1);
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                button.doClick();
                done.countDown();
            }
        });
        return done;
    }

    /**
     * Depth-first search in component order: each child is tested, then its own subtree is
     * searched before the next sibling. The container passed in is never matched itself, and null
     * means nothing was found.
     */
    private static <T extends Component> T find(Container in, Class<T> type) {
        for (Component c : in.getComponents()) {
            if (type.isInstance(c)) {
                return type.cast(c);
            }
            if (c instanceof Container) {
                T found = find((Container) c, type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Waits for a showing dialog that holds a component of the type. */
    private static <T extends Component> T waitFor(Class<T> type) throws Exception {
        // Polls up to 200 times at 50 ms intervals, about ten seconds, looking only at Dialog
        // windows that are showing, and then fails with the type's name.
        for (int i = 0; i < 200; i++) {
            for (Window w : Window.getWindows()) {
                if (w instanceof Dialog && w.isShowing()) {
                    T found = find(w, type);
                    if (found != null) {
                        return found;
                    }
                }
            }
            Thread.sleep(50);
        }
        throw new AssertionError("no dialog with a " + type.getSimpleName());
    }

    /**
     * Acts like choosing a file and pressing the approve button, which ends the chooser's modal
     * loop in the clicked action.
     */
    private static void choose(final File file) throws Exception {
        final JFileChooser chooser = waitFor(JFileChooser.class);
        onEdt(new Runnable() {
            public void run() {
                chooser.setSelectedFile(file);
                chooser.approveSelection();
            }
        });
    }

    /**
     * Setting the option pane's value closes a dialog made by JOptionPane, and the waiting action
     * sees that option as its answer.
     */
    private static void answer(final int option) throws Exception {
        final JOptionPane pane = waitFor(JOptionPane.class);
        onEdt(new Runnable() {
            public void run() {
                pane.setValue(Integer.valueOf(option));
            }
        });
    }

    /** Closes the next dialog that shows, as its close box does: a message box or the JDK's page setup or print dialog. */
    private static void close() throws Exception {
        // Every Swing dialog holds a JRootPane, so waiting for one finds whichever dialog shows
        // next. WINDOW_CLOSING then lets that dialog's own close handling run, as a press of its
        // close box would.
        final Window dialog = SwingUtilities.getWindowAncestor(waitFor(JRootPane.class));
        onEdt(new Runnable() {
            public void run() {
                dialog.dispatchEvent(new WindowEvent(dialog, WindowEvent.WINDOW_CLOSING));
            }
        });
    }

    /**
     * A null answer means no overwrite prompt is expected; when one is expected it comes after the
     * file choice, and the latch waits up to ten seconds for the whole action to finish.
     */
    private void save(File file, Integer overwriteAnswer) throws Exception {
        CountDownLatch done = clickLater("save");
        choose(file);
        if (overwriteAnswer != null) {
            answer(overwriteAnswer.intValue());
        }
        assertTrue(done.await(10, TimeUnit.SECONDS));
    }

    private void load(File file) throws Exception {
        CountDownLatch done = clickLater("load");
        choose(file);
        assertTrue(done.await(10, TimeUnit.SECONDS));
    }

    /**
     * Data view 0 is the view that the page's data file is loaded into.
     */
    private ChartDataView view() {
        return chart.getDataView(0);
    }

    /**
     * The page's BAR gives type 9, the same type as menu item 2 that chartTypeMenuSetsEachType
     * finds selected at start.
     */
    @Test
    public void startBuildsTheChartFromThePageParameters() throws Exception {
        start();
        assertEquals(9, view().getChartType());
        assertEquals(3, view().getNumSeries());
        assertEquals("Footer", ((JLabel) chart.getFooter()).getText());
        JCAxis y = chart.getChartArea().getYAxis(0);
        assertSame(y, view().getYAxis());
        assertEquals("Load", y.getTitle().getText());
        assertEquals(-1.0, y.getMin(), 0);
        assertEquals(10.0, y.getMax(), 0);
        JCAxis x = chart.getChartArea().getXAxis(0);
        assertEquals("Hour", x.getTitle().getText());
        assertEquals(-1.0, x.getOrigin(), 0);
        // Point_Labels gives annotation method 3 and keeps the page's gap of 2; Time_Labels gives
        // 2 and a gap of 0 in the next test.
        assertEquals(3, x.getAnnotationMethod());
        assertEquals(2, x.getGap());
        assertEquals(20, chart.getChartArea().getRotation());
        assertEquals(10, chart.getChartArea().getDepth());
        assertEquals(15, chart.getChartArea().getElevation());

        // Five labels matches the count of non-zero values in DATA (1 and 3 for CPU, 2 and 5 for
        // Disk, 4 for Net); the first belongs to CPU and the last to Net.
        List labels = chart.getChartLabelManager().getChartLabels();
        assertEquals(5, labels.size());
        JCChartLabel first = (JCChartLabel) labels.get(0);
        assertEquals("CPU:  1.0", first.getText());
        assertTrue(first.isDwellLabel());
        assertEquals("Net:  4.0", ((JCChartLabel) labels.get(4)).getText());

        JMenuBar bar = applet.getJMenuBar();
        assertEquals("File", ((JMenu) bar.getComponent(0)).getText());
        assertEquals("Settings", ((JMenu) bar.getComponent(1)).getText());
        // The help label is expected as the last component of the menu bar, after the File and
        // Settings menus.
        assertSame(field(applet, "help"), bar.getComponent(bar.getComponentCount() - 1));
        JButton print = (JButton) field(applet, "printButton");
        assertTrue(print.isShowing());
        assertTrue(((JLabel) field(applet, "statusLabel")).isShowing());
        assertTrue(logged.isEmpty());
    }

    /**
     * chart.xaxis.gap is still 2 in the map, yet time labels end up with a gap of 0. Without page
     * bounds the y axis runs from 0, the smallest series value, to 5, Disk's peak.
     */
    @Test
    public void timeLabelsSkipTheGapAndNoYBoundsLeaveTheDataExtent() throws Exception {
        params.put("chart.xaxis.annotationMethod", "Time_Labels");
        params.remove("chart.yaxis.min");
        params.remove("chart.yaxis.max");
        start();
        JCAxis x = chart.getChartArea().getXAxis(0);
        assertEquals(2, x.getAnnotationMethod());
        assertEquals(0, x.getGap());
        assertEquals(0.0, view().getYAxis().getMin(), 0);
        assertEquals(5.0, view().getYAxis().getMax(), 0);
    }

    /**
     * A missing file leaves the view empty and its first logged event is an ERROR with this fixed
     * text, while init() still goes on to build the menu bar.
     */
    @Test
    public void aMissingDataFileLogsAnErrorAndTheAppletStillOpens() throws Exception {
        params.put("chart.dataFile", "missing.dat");
        start();
        assertEquals(0, view().getNumSeries());
        assertEquals(Logger.ERROR, logged.get(0).getLevel());
        assertEquals("Unable to load data from URL", logged.get(0).getMessage());
        assertNotNull(applet.getJMenuBar());
    }

    /**
     * One bad token rejects the whole file, giving 0 series rather than a CPU series with two
     * points.
     */
    @Test
    public void aBadNumberInTheDataFileIsAnError() throws Exception {
        Files.write(folder.getRoot().toPath().resolve("chart.dat"), "CPU: 1 x 3\n".getBytes("UTF-8"));
        start();
        assertEquals(0, view().getNumSeries());
        assertEquals(Logger.ERROR, logged.get(0).getLevel());
    }

    /**
     * "wide" cannot be read as an int, so the gap becomes 0 and the warning names the parameter.
     */
    @Test
    public void aNonNumberInAnIntParameterGivesZeroAndAWarning() throws Exception {
        params.put("chart.xaxis.gap", "wide");
        start();
        assertEquals(0, chart.getChartArea().getXAxis(0).getGap());
        assertEquals(Logger.WARNING, logged.get(0).getLevel());
        assertTrue(logged.get(0).getMessage().indexOf("chart.xaxis.gap") != -1);
    }

    /**
     * Lower-case "stacking_bar" still matches and gives 10, while the unknown DONUT leaves the
     * default of 0. closeWindows is called in the middle so the second start() begins with no
     * windows and a freshly added recorder.
     */
    @Test
    public void chartTypeNamesMatchInAnyCaseAndAnUnknownOneKeepsTheDefault() throws Exception {
        params.put("chart.data.chartType", "stacking_bar");
        start();
        assertEquals(10, view().getChartType());
        closeWindows();
        params.put("chart.data.chartType", "DONUT");
        start();
        assertEquals(0, view().getChartType());
    }

    @Test
    public void chartTypeMenuSetsEachType() throws Exception {
        start();
        JMenu types = (JMenu) field(applet, "chartType");
        // Expected types follow the menu order. The accelerators are Ctrl+1 to Ctrl+7 in order,
        // and VK_1 + i works because the key codes for '1' to '9' run in sequence.
        int[] expected = {8, 12, 9, 10, 0, 1, 11};
        assertEquals(expected.length, types.getItemCount());
        assertTrue(types.getItem(2).isSelected());
        for (int i = 0; i < expected.length; i++) {
            assertEquals(KeyStroke.getKeyStroke(KeyEvent.VK_1 + i, InputEvent.CTRL_MASK),
                    types.getItem(i).getAccelerator());
            click(types.getItem(i));
            assertEquals(expected[i], view().getChartType());
        }
    }

    /**
     * Setting axis bounds stands in for a zoom. Reset gives x back its data range of 8 to 10 from
     * the X row and y back the page's -1 to 10.
     */
    @Test
    public void resetZoomRestoresDefaultsAndThePageBounds() throws Exception {
        start();
        JCAxis x = view().getXAxis();
        JCAxis y = view().getYAxis();
        x.setMin(9);
        x.setMax(9.5);
        y.setMin(2);
        y.setMax(3);
        click("reset");
        assertEquals(8.0, x.getMin(), 0);
        assertEquals(10.0, x.getMax(), 0);
        assertEquals(-1.0, y.getMin(), 0);
        assertEquals(10.0, y.getMax(), 0);
    }

    /**
     * With no page bounds, reset gives y the data extent of 0 to 5.
     */
    @Test
    public void resetZoomWithoutPageBoundsGivesTheDataExtent() throws Exception {
        params.remove("chart.yaxis.min");
        params.remove("chart.yaxis.max");
        start();
        JCAxis y = view().getYAxis();
        y.setMin(2);
        y.setMax(3);
        click("reset");
        assertEquals(0.0, y.getMin(), 0);
        assertEquals(5.0, y.getMax(), 0);
    }

    @Test
    public void invertAxesFlipsTheView() throws Exception {
        start();
        click("invertAxes");
        assertTrue(view().isInverted());
        click("invertAxes");
        assertFalse(view().isInverted());
    }

    /**
     * Turning logarithmic on sets the hole value to 0 together with the log scale, and turning it
     * off sets it back to -1.
     */
    @Test
    public void logarithmicSetsTheHoleValueAndTheScale() throws Exception {
        start();
        click("logarithmic");
        assertEquals(0.0, view().getHoleValue(), 0);
        assertTrue(view().getYAxis().isLogarithmic());
        click("logarithmic");
        assertEquals(-1.0, view().getHoleValue(), 0);
        assertFalse(view().getYAxis().isLogarithmic());
    }

    /**
     * The legend holds one entry for each of the three series.
     */
    @Test
    public void legendStartsShownAndToggles() throws Exception {
        start();
        assertTrue(chart.getLegend().isVisible());
        assertEquals(3, chart.getLegend().getComponentCount());
        click("legend");
        assertFalse(chart.getLegend().isVisible());
        click("legend");
        assertTrue(chart.getLegend().isVisible());
    }

    /**
     * Replaces chart.dat with count series named S0, S1 and so on, each with the values 1 and 2
     * and with no X row.
     */
    private void writeSeries(int count) throws Exception {
        StringBuilder data = new StringBuilder();
        for (int i = 0; i < count; i++) {
            data.append("S").append(i).append(": 1 2\n");
        }
        Files.write(folder.getRoot().toPath().resolve("chart.dat"), data.toString().getBytes("UTF-8"));
    }

    /**
     * At a height of 400 the switch lies between 40 and 41 series: 41 hides the legend and leaves
     * the legend item unchecked, while 40 shows it.
     */
    @Test
    public void legendStartsHiddenPastTwoColumns() throws Exception {
        writeSeries(41);
        start(400);
        assertFalse(chart.getLegend().isVisible());
        assertFalse(((AbstractButton) field(applet, "legend")).isSelected());
        closeWindows();
        writeSeries(40);
        start(400);
        assertTrue(chart.getLegend().isVisible());
    }

    /**
     * The rotate item switches the x annotation rotation between 3 and 0.
     */
    @Test
    public void rotateLabelsTurnsTheXAnnotations() throws Exception {
        start();
        click("rotXAxis");
        assertEquals(3, view().getXAxis().getAnnotationRotation());
        click("rotXAxis");
        assertEquals(0, view().getXAxis().getAnnotationRotation());
    }

    @Test
    public void advancedSettingsOpensThePropertyPage() throws Exception {
        start();
        click("advance");
        // click() returned while the property page was showing, so that page is not modal; the
        // last showing dialog found is taken as the page.
        Window page = null;
        for (Window w : Window.getWindows()) {
            if (w instanceof Dialog && w.isShowing()) {
                page = w;
            }
        }
        assertEquals("Chart properties", ((Dialog) page).getTitle());
    }

    @Test
    public void saveStyleWritesParamLinesAndAsksBeforeOverwriting() throws Exception {
        start();
        File style = new File(folder.getRoot(), "style.txt");
        save(style, null);
        List<String> lines = Files.readAllLines(style.toPath());
        // Each saved line is a PARAM tag with a non-empty name and a value that may be empty, and
        // the current chart type and customize trigger are among them.
        assertTrue(lines.contains("<PARAM NAME=\"data0.chartType\" VALUE=\"BAR\">"));
        assertTrue(lines.contains("<PARAM NAME=\"CustomizeTrigger\" VALUE=\"Meta\">"));
        for (String line : lines) {
            assertTrue(line, line.matches("<PARAM NAME=\"[^\"]+\" VALUE=\"[^\"]*\">"));
        }

        // With "kept" in the file, Cancel on the overwrite prompt leaves it as it is, and OK
        // rewrites exactly the lines of the first save because the chart has not changed since.
        Files.write(style.toPath(), "kept".getBytes("UTF-8"));
        save(style, JOptionPane.CANCEL_OPTION);
        assertEquals("kept", new String(Files.readAllBytes(style.toPath()), "UTF-8"));
        save(style, JOptionPane.OK_OPTION);
        assertEquals(lines, Files.readAllLines(style.toPath()));
    }

    @Test
    public void loadStyleGivesBackTheSavedStyleAndTriggers() throws Exception {
        start();
        File saved = new File(folder.getRoot(), "saved.txt");
        save(saved, null);
        // After the save, view settings, series style, triggers and x bounds are all changed so
        // that load has something to restore.
        click("invertAxes");
        click("rotXAxis");
        view().setChartType(11);
        view().getSeries(1).getStyle().setLineWidth(7);
        chart.setTrigger(0, new EventTrigger(4, 1));
        chart.setTrigger(2, new EventTrigger(0, 5));
        view().getXAxis().setMin(9);

        load(saved);
        assertEquals(9, view().getChartType());
        assertFalse(view().isInverted());
        assertEquals(0, view().getXAxis().getAnnotationRotation());
        assertEquals(8.0, view().getXAxis().getMin(), 0);
        // Load replaces the two triggers set above with the three that were saved at start.
        assertEquals(3, chart.getNumTriggers());
        int[][] triggers = {{4, 6}, {1, 2}, {0, 0}};
        for (int i = 0; i < triggers.length; i++) {
            assertEquals(triggers[i][0], chart.getTrigger(i).getModifiers());
            assertEquals(triggers[i][1], chart.getTrigger(i).getAction());
        }
        // A second save after loading writes the same lines as the first, so load restored every
        // value that save writes.
        File again = new File(folder.getRoot(), "again.txt");
        save(again, null);
        assertEquals(Files.readAllLines(saved.toPath()), Files.readAllLines(again.toPath()));
        // On Linux each entry of /proc/self/fd links to a file this process has open, so finding
        // none that resolves to the saved file shows that load closed it.
        for (File fd : new File("/proc/self/fd").listFiles()) {
            assertFalse(saved.getCanonicalPath().equals(fd.getCanonicalPath()));
        }
    }

    @Test
    public void loadStyleGivesEachAxisTitleAndDefaultBorderBackToItsOwnPart() throws Exception {
        start();
        // The extra y axis is made through JCAxis's declared boolean constructor by reflection and
        // given its own gap of 7.
        Constructor<JCAxis> axis = JCAxis.class.getDeclaredConstructor(boolean.class);
        axis.setAccessible(true);
        JCAxis second = axis.newInstance(true);
        chart.getChartArea().getYAxes().add(second);
        second.setGap(7);
        JCAxis y = chart.getChartArea().getYAxis(0);
        // These settings are saved and then undone, so after load each one must come back to its
        // own axis, title, header or footer.
        y.getTitle().setFont(new Font("Serif", Font.BOLD, 20));
        y.getTitle().setVisible(false);
        chart.getHeader().setBorder(BorderFactory.createRaisedBevelBorder());
        chart.getFooter().setBorder(BorderFactory.createEtchedBorder());
        File saved = new File(folder.getRoot(), "axes.txt");
        save(saved, null);
        second.setGap(1);
        y.getTitle().setFont(null);
        y.getTitle().setVisible(true);
        chart.getHeader().setBorder(null);
        chart.getFooter().setBorder(null);

        load(saved);
        assertEquals(7, second.getGap());
        // The first axis keeps a gap of 0, and the title's font and hidden state stay on the title
        // without changing the axis's own font or visibility.
        assertEquals(0, y.getGap());
        assertEquals(20, y.getTitle().getFont().getSize());
        assertFalse(y.getTitle().isVisible());
        assertTrue(y.isVisible());
        assertFalse(new Font("Serif", Font.BOLD, 20).equals(y.getFont()));
        assertEquals(BevelBorder.class, chart.getHeader().getBorder().getClass());
        assertEquals(EtchedBorder.class, chart.getFooter().getBorder().getClass());
    }

    /**
     * The path lies under folders that do not exist, so save writes nothing and load changes
     * nothing, with the chart staying at type 9; neither throws.
     */
    @Test
    public void aStyleFileThatCannotBeOpenedIsOnlyLogged() throws Exception {
        start();
        File nowhere = new File(folder.getRoot(), "no/such/folder/style.txt");
        save(nowhere, null);
        assertFalse(nowhere.exists());
        load(nowhere);
        assertEquals(9, view().getChartType());
    }

    @Test
    public void helpLabelShowsTheDragHelpAtOnce() throws Exception {
        start();
        final JLabel help = (JLabel) field(applet, "help");
        assertEquals("<HTML><DIV>Drag: rotate the chart<br>Shift + drag: move the chart<br>"
                + "Meta + drag: customize the chart</DIV></HTML>", help.getToolTipText());
        onEdt(new Runnable() {
            public void run() {
                // Entering the help label sets the shared ToolTipManager's initial delay to 0 so
                // the tip shows at once, and leaving sets it back to 1000; the manager is shared
                // by every component in the JVM.
                applet.mouseEntered(new MouseEvent(help, MouseEvent.MOUSE_ENTERED, 0, 0, 1, 1, 0, false));
            }
        });
        assertEquals(0, ToolTipManager.sharedInstance().getInitialDelay());
        onEdt(new Runnable() {
            public void run() {
                applet.mouseExited(new MouseEvent(help, MouseEvent.MOUSE_EXITED, 0, 0, 1, 1, 0, false));
            }
        });
        assertEquals(1000, ToolTipManager.sharedInstance().getInitialDelay());
    }

    /**
     * The print button opens two dialogs in turn, which are closed one after the other; the latch
     * shows the action then returns.
     */
    @Test
    public void printReportAsksForPageSetupAndAPrinter() throws Exception {
        start();
        CountDownLatch done = clickLater("printButton");
        close();
        close();
        assertTrue(done.await(10, TimeUnit.SECONDS));
    }

    @Test
    public void printPaintsOnePage() throws Exception {
        start();
        final BufferedImage image = new BufferedImage(800, 600, BufferedImage.TYPE_INT_RGB);
        final PageFormat format = new PageFormat();
        final int[] result = new int[2];
        onEdt(new Runnable() {
            public void run() {
                result[0] = applet.print(image.createGraphics(), format, 0);
                result[1] = applet.print(image.createGraphics(), format, 1);
            }
        });
        assertEquals(Printable.PAGE_EXISTS, result[0]);
        assertEquals(Printable.NO_SUCH_PAGE, result[1]);
        int x = (int) format.getImageableX() + 5;
        int y = (int) format.getImageableY() + 5;
        assertEquals(0, image.getRGB(x - 10, y - 10) & 0xffffff);
        assertTrue((image.getRGB(x, y) & 0xffffff) != 0);
    }

    @Test
    public void statusLabelShowsSevereMessagesInRed() throws Exception {
        start();
        JLabel status = (JLabel) field(applet, "statusLabel");
        Logger.warning("disk nearly full");
        assertEquals("<HTML><FONT COLOR='red'>[WARNING]  disk nearly full</FONT></HTML>", status.getText());
        Logger.info("just so you know");
        assertEquals("<HTML><FONT COLOR='red'>[WARNING]  disk nearly full</FONT></HTML>", status.getText());
        Logger.critical("gone");
        assertEquals("<HTML><FONT COLOR='red'>[CRITICAL] gone</FONT></HTML>", status.getText());
    }
}
