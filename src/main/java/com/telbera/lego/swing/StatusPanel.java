package com.telbera.lego.swing;

import com.telbera.lego.logging.Logger;
import com.telbera.lego.logging.LoggerEvent;
import com.telbera.lego.logging.LoggerListener;

import java.awt.BorderLayout;

import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.ScrollPaneConstants;
import javax.swing.border.Border;

/**
 * This panel is used for feedback to the user. It is a scrolling, read-only text area
 * that shows the messages reported through the Logger.
 */
public class StatusPanel extends JPanel implements LoggerListener {
	
	/**
	 * Constructor sets properties of the status window for use through the applet.
	 * @param rows This is the size of the window shown in rows
	 * @param columns This is the size of the window shown in columns
	 * @param initialMessage String with initial message to be displayed
	 * @pre value of rows,columns and initialMessage
	 * @post initialized status panel
	 */
	public StatusPanel (int rows, int columns, String initialMessage) {
		
		// set layout to BorderLayout
		this.setLayout(new BorderLayout());
		
		// Set parameters of scrollable text area.
		textarea = new JTextArea();
		// Line wrapping, together with the absent horizontal scrollbar, keeps long messages within
		// the panel's width.
		textarea.setRows(rows);
		textarea.setEditable(false);
		textarea.setLineWrap(true);
		textarea.setBackground(SwingConstants.COL_BG_PRIMARY);
		textarea.setFont(SwingConstants.FNT_DEFAULT);
		
		//Set initial text for status panel
		textarea.append(initialMessage);
		
		//Instantiate a scroll pane containing the text area,
		//with a vertical scrollbar as needed and no horizontal scrollbar.
		scrollpane=new JScrollPane(textarea,
		          ScrollPaneConstants.VERTICAL_SCROLLBAR_AS_NEEDED,
				  ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
		
		//Create and apply border to status panel
		border=BorderFactory.createLoweredBevelBorder();
		scrollpane.setBorder(border);  
		
		//add scrollpane with text area to status panel
		this.add(scrollpane,BorderLayout.CENTER);
		
		// Register for logger messages up to INFO.
		Logger.addLoggerListener(this, Logger.INFO);			
			
	}
		
	/**
	 * Defines behavior of statuspanel when there is a message to be logged.
	 * @param le event carrying the message to be logged
	 */
	public void messageLogged(LoggerEvent le) {
		String message = "";
		// Messages of level WARNING and below are shown with their full description
		if (le.getLevel() <= Logger.WARNING){
			// Messages at WARNING and below show the event's full text; INFO shows the message
			// alone.
			message=le.toString();
		}
		else {
		message=le.getMessage();
		}
		
		
	textarea.append("\n  "+message);
	// After the append the document holds at least three characters, so length minus one is a
	// valid position. Moving the caret there keeps the newest text in view.
	textarea.setCaretPosition(textarea.getDocument().getLength()-1);
	}
	
	
	private JTextArea textarea=null;
	private JScrollPane scrollpane=null;
	private Border border=null;

}
