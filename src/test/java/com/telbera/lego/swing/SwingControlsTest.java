/*
 * Builds the Swing controls, finds their child components by type and drives them through ordinary
 * Swing calls, then checks what the controls report. The Logger is static, so each test first
 * resets it to INFO, and tests that add listeners remove them again. The calendar tests need the
 * day and header layout below, found by walking the component tree. The frame and dialog tests
 * create real windows, which AWT refuses in headless mode.
 */
package com.telbera.lego.swing;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.telbera.lego.logging.Logger;
import com.telbera.lego.logging.LoggerListener;

import java.awt.CardLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Point;
import java.awt.event.WindowEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.UIManager;
import javax.swing.border.LineBorder;

import org.junit.Before;
import org.junit.Test;

/** The Swing controls, used as a caller uses them. */
public class SwingControlsTest {

    @Before
    public void logger() {
        Logger.initialize();
        Logger.setLevel(Logger.INFO);
    }

    /**
     * Walks depth-first, adding each parent before its children, so results follow component
     * order. Every Swing component is a Container, so the walk also reaches internal children such
     * as a combo box's arrow button.
     */
    private static <T extends Component> List<T> all(Container in, Class<T> type, List<T> found) {
        for (Component c : in.getComponents()) {
            if (type.isInstance(c)) {
                found.add(type.cast(c));
            }
            if (c instanceof Container) {
                all((Container) c, type, found);
            }
        }
        return found;
    }

    /**
     * Returns the first button whose text is exactly the number. If no button matches, the
     * AssertionError fails the test.
     */
    private static JButton day(CalendarPanel calendar, String number) {
        for (JButton b : all(calendar, JButton.class, new ArrayList<JButton>())) {
            if (b.getText().equals(number)) {
                return b;
            }
        }
        throw new AssertionError("no day " + number);
    }

    private static int days(CalendarPanel calendar) {
        int n = 0;
        for (JButton b : all(calendar, JButton.class, new ArrayList<JButton>())) {
            // Only all-digit texts count, so combo box arrow buttons and any blank or navigation
            // buttons are left out.
            n += b.getText().matches("\\d+") ? 1 : 0;
        }
        return n;
    }

    @Test
    public void calendarGivesBackThePickedDate() {
        CalendarPanel calendar = new CalendarPanel();
        // The test takes the first box found as the year and the second as the month.
        List<JComboBox> boxes = all(calendar, JComboBox.class, new ArrayList<JComboBox>());
        boxes.get(0).setSelectedItem(String.valueOf(calendar.getYear() - 1));
        boxes.get(1).setSelectedItem("February");
        try {
            // Before any day is clicked, getDay is expected to throw rather than return a default.
            calendar.getDay();
            fail("a day was given before one was picked");
        } catch (RuntimeException expected) {
        }
        // doClick runs the action listeners synchronously, so the pick is visible on the next
        // line.
        day(calendar, "14").doClick();
        assertEquals(14, calendar.getDay());
        // Months are 1-based, so February gives 2.
        assertEquals(2, calendar.getMonth());

        calendar.setDate(2025, 2, 3);
        assertEquals("2025", boxes.get(0).getSelectedItem());
        assertEquals("February", boxes.get(1).getSelectedItem());
        assertEquals(3, calendar.getDay());
        // The year set here is not a leap year, so February shows 28 day buttons.
        assertEquals(28, days(calendar));
        calendar.setDate(2026, 12, 1);
        assertEquals(31, days(calendar));
        assertEquals(2026, calendar.getYear());
    }

    @Test
    public void daysStartOnMondayWithBlanksBefore() {
        CalendarPanel calendar = new CalendarPanel();
        // The first of the month set here falls on a Sunday. With Monday as the first column, six
        // blank labels (grid indexes 0 to 5) come before "1" at index 6.
        calendar.setDate(2026, 3, 1);
        DayPanel days = all(calendar, DayPanel.class, new ArrayList<DayPanel>()).get(0);
        Container header = (Container) days.getComponent(0);
        assertEquals("Mo", ((JLabel) header.getComponent(0)).getText());
        assertEquals("Su", ((JLabel) header.getComponent(6)).getText());
        Container grid = (Container) days.getComponent(1);
        assertEquals("1", ((JButton) grid.getComponent(6)).getText());
        assertEquals(" ", ((JLabel) grid.getComponent(5)).getText());
    }

    @Test
    public void thresholdGivesValueAndOperator() {
        ThresholdPanel threshold = new ThresholdPanel();
        JComboBox operators = all(threshold, JComboBox.class, new ArrayList<JComboBox>()).get(0);
        JTextField value = all(threshold, JTextField.class, new ArrayList<JTextField>()).get(0);
        operators.setSelectedItem("X <=");
        value.setText("0.45");
        // The value is parsed as a double, so "1e3" gives "1000.0". The "X" and the spaces of the
        // operator item are expected to be dropped.
        assertEquals("0.45:<=", threshold.toString());
        operators.setSelectedItem("X > ");
        value.setText("1e3");
        assertEquals("1000.0:>", threshold.toString());

        final List<String> warnings = new ArrayList<String>();
        LoggerListener listener = e -> warnings.add(e.getMessage());
        Logger.addLoggerListener(listener, Logger.WARNING);
        value.setText("lots");
        operators.setSelectedItem("X <=");
        // An unparseable value gives an empty value part. Exactly one warning is expected across
        // the text change, the operator change and toString.
        assertEquals(":<=", threshold.toString());
        Logger.removeLoggerListener(listener);
        assertEquals(1, warnings.size());
    }

    @Test
    public void titleListKeepsItemsAndSelection() {
        TitleList list = new TitleList("Licences", true, null);
        for (String item : new String[] {"A", "B", "C", "D"}) {
            list.addItem(item);
        }
        // addUnique skips the "A" that is already there and adds "E", so the count goes from 4 to
        // 5.
        list.addUnique("A");
        list.addUnique("E");
        assertEquals(5, list.getItemCount());
        list.list.setSelectedIndices(new int[] {1, 3});
        assertArrayEquals(new String[] {"B", "D"}, list.getSelectedItems());
        // getSelectedNumber gives the 1-based place among the selected items, so D, the second one
        // selected, gives 2. An unselected item gives 0.
        assertEquals(2, list.getSelectedNumber("D"));
        assertEquals(0, list.getSelectedNumber("C"));
        // getOrdinalNumber gives the 0-based index among all items, or -1 when the item is absent.
        assertEquals(2, list.getOrdinalNumber("C"));
        list.replaceItem("X", 2);
        assertEquals("X", list.getItem(2));
        assertEquals(-1, list.getOrdinalNumber("C"));
        list.delItem(4);
        // Deleting "E" at index 4 is expected to leave the row count equal to the 4 remaining
        // items.
        assertEquals(4, list.getRows());
        list.removeAll();
        assertEquals(0, list.getItemCount());
        assertEquals(0, list.getSelectedIndexes().length);
        // removeAll empties the items and the selection but leaves the panel's own child
        // components in place.
        assertTrue(list.getComponentCount() > 0);
    }

    @Test
    public void statusPanelShowsMessagesUpToInfo() {
        // The panel registers itself as a Logger listener, which is why the test removes it below.
        StatusPanel status = new StatusPanel(3, 20, "Ready");
        // At VERBOSE the "chatter" message is logged, but the panel is expected to show only INFO
        // and worse. Each shown message goes on a new line, indented by two spaces, and errors
        // carry an "[ERROR]" tag.
        Logger.setLevel(Logger.VERBOSE);
        Logger.info("hello");
        Logger.verbose("chatter");
        Logger.error("bad");
        Logger.removeLoggerListener(status);
        JTextArea text = all(status, JTextArea.class, new ArrayList<JTextArea>()).get(0);
        assertEquals("Ready\n  hello\n  [ERROR]    bad", text.getText());
    }

    @Test
    public void layoutHelpersAndLook() {
        JPanel panel = new JPanel(new GridBagLayout());
        GridBagConstraints gbc = new GridBagConstraints();
        JLabel wide = new JLabel("wide");
        // The arguments map to gridx 1, gridy 2 and gridwidth 3, which the test checks through the
        // constraints the layout keeps.
        SwingUtils.addGBxy(panel, gbc, wide, 1, 2, 0.5, 0.0, 3, 1);
        GridBagConstraints kept = ((GridBagLayout) panel.getLayout()).getConstraints(wide);
        assertEquals(1, kept.gridx);
        assertEquals(2, kept.gridy);
        assertEquals(3, kept.gridwidth);
        assertEquals(SwingUtils.COL_BG_DEFAULT, panel.getBackground());
        GridBagAdder adder = new GridBagAdder(panel);
        // The adder's constraints are read when a component is added, so setting gridy first
        // places the next component at row 5. GridBagLayout keeps a copy of the constraints, so
        // later changes do not move it.
        adder.getContraints().gridy = 5;
        JLabel next = new JLabel("next");
        adder.add(next);
        assertEquals(5, ((GridBagLayout) panel.getLayout()).getConstraints(next).gridy);

        JPanel cards = new JPanel(new CardLayout());
        JLabel one = new JLabel("1");
        JLabel two = new JLabel("2");
        cards.add(one, "one");
        cards.add(two, "two");
        SwingUtils.showCard(cards, "two");
        assertTrue(two.isVisible());
        assertFalse(one.isVisible());

        // This changes UIManager defaults, which are global and stay in effect for later tests in
        // the same JVM.
        SwingUtils.initializeOpenitLookAndFeel();
        assertEquals(SwingConstants.COL_BG_PRIMARY, UIManager.get("Panel.background"));
        assertEquals(SwingConstants.COL_BG_SECONDARY, UIManager.get("Button.background"));
        UIParameters parameters = new UIParameters();
        assertEquals(3, ((LineBorder) parameters.getInnerBorder()).getThickness());
        assertEquals(5, ((LineBorder) SwingUtils.getOuterBorder()).getThickness());
    }

    @Test
    public void dialogIsCenteredOverItsParent() {
        JFrame parent = new JFrame();
        parent.setBounds(100, 50, 800, 600);
        JDialog dialog = new JDialog(parent);
        dialog.setSize(200, 100);
        SwingUtils.centerDialog(dialog, parent);
        // x = 100 + (800 − 200) / 2 = 400 and y = 50 + (600 − 100) / 2 = 300.
        assertEquals(new Point(400, 300), dialog.getLocation());
        parent.dispose();
    }

    @Test
    public void windowMonitorHidesAndDisposesAClosingWindow() {
        JFrame frame = new JFrame();
        // DO_NOTHING_ON_CLOSE keeps the frame's own close handling out of the way, so hiding and
        // disposal can come only from the monitor.
        frame.setDefaultCloseOperation(JFrame.DO_NOTHING_ON_CLOSE);
        frame.addWindowListener(new BasicWindowMonitor("main"));
        frame.setVisible(true);
        frame.dispatchEvent(new WindowEvent(frame, WindowEvent.WINDOW_CLOSING));
        assertFalse(frame.isVisible());
        // A disposed window is no longer displayable, which shows that the monitor disposed of the
        // frame and did not just hide it.
        assertFalse(frame.isDisplayable());
    }
}
