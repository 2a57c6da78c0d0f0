// A short example of the lego library. After mvn package:
//   java -cp target/classes example/LegoExample.java

import com.telbera.lego.StringUtils;
import com.telbera.lego.logging.Logger;
import com.telbera.lego.swing.BasicWindowMonitor;
import com.telbera.lego.swing.CalendarPanel;
import com.telbera.lego.swing.StatusPanel;
import com.telbera.lego.swing.SwingUtils;
import com.telbera.lego.swing.ThresholdPanel;
import com.telbera.lego.swing.TitleList;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JPanel;

/**
 * Builds one window from the library's calendar, threshold, licence list and status panels, and
 * logs the current choices each time the Show button is pressed.
 */
public class LegoExample {

	public static void main(String[] args) {
		// The logger is set up before any panel exists, so the Logger.info and Logger.warning
		// calls made later by the Show button go to a set-up logger.
		Logger.initialize();
		SwingUtils.initializeOpenitLookAndFeel();

		final CalendarPanel calendar = new CalendarPanel();
		final ThresholdPanel threshold = new ThresholdPanel();
		final TitleList licences = new TitleList("Licences", true, null);
		licences.addItem("Design");
		licences.addItem("Analysis");
		licences.addItem("Reports");
		StatusPanel status = new StatusPanel(5, 40, "Pick a day, a threshold and licences.");

		JButton show = new JButton("Show");
		show.addActionListener(e -> {
			try {
				// The parts are joined with dashes and no padding, so month 3 and day 9 of year 7
				// give "7-3-9" rather than "7-03-09".
				String date = calendar.getYear() + "-" + calendar.getMonth() + "-" + calendar.getDay();
				Logger.info("Date " + date + ", threshold " + threshold + ", licences "
						+ StringUtils.join(licences.getSelectedItems()));
			} catch (RuntimeException noDay) {
				// A RuntimeException from any getter used in the line is logged as a warning with
				// its message instead of escaping the action listener.
				Logger.warning(noDay.getMessage());
			}
		});

		JPanel panel = new JPanel(new GridBagLayout());
		GridBagConstraints gbc = new GridBagConstraints();
		// Fill is set once on the one constraints object that is passed to every addGBxy call
		// below.
		gbc.fill = GridBagConstraints.BOTH;
		SwingUtils.addGBxy(panel, gbc, calendar, 0, 0, 1.0, 1.0, 1, 2);
		SwingUtils.addGBxy(panel, gbc, threshold, 1, 0, 1.0, 0.0);
		SwingUtils.addGBxy(panel, gbc, licences, 1, 1, 1.0, 1.0);
		SwingUtils.addGBxy(panel, gbc, show, 0, 2, 0.0, 0.0, 2, 1);
		SwingUtils.addGBxy(panel, gbc, status, 0, 3, 1.0, 0.5, 2, 1);

		JFrame frame = new JFrame("Lego example");
		// With DO_NOTHING_ON_CLOSE the frame neither hides nor disposes itself when its close box
		// is pressed, so what closing does is left to the window listener added next.
		frame.setDefaultCloseOperation(JFrame.DO_NOTHING_ON_CLOSE);
		frame.addWindowListener(new BasicWindowMonitor("example"));
		frame.getContentPane().add(panel);
		// pack sizes the frame to the panel's preferred size before it is shown.
		frame.pack();
		frame.setVisible(true);
	}
}
