package com.telbera.lego.swing;

import com.telbera.lego.logging.Logger;

import java.awt.BorderLayout;

import javax.swing.JComboBox;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
* Holds a text box for entering a number and a combobox for comparison types (&gt;, &gt;=, =, &lt;=, &lt;, &lt;&gt;).
* To instantiate the class, use the constructor.
* To read the settings of the current instance, use the following methods:
* <ul>
* <li> getDoubleValueAsString()    returns the entered value as a float string
* <li> getThresholdQuantifier()    returns the selected comparison operator
* <li> toString()                  returns value and operator in the format 0.45:&lt;
* </ul>
*/


public class ThresholdPanel extends JPanel {
	
	/**
	 * Every option is "X " followed by the operator. getThresholdQuantifier strips exactly these
	 * two characters, so the prefix must stay two characters long, and trims the padding in "X > "
	 * and "X < ".
	 */
	private final static String[] THRESHOLD_OPTIONS = {"X > ","X >=","X =","X <=","X < ", "X <>"};
	private final static String THRESHOLD_DEFAULT = THRESHOLD_OPTIONS[0];
	private final static int TEXTFIELD_SIZE = 10;	
	
	JComboBox comboBox = new JComboBox(THRESHOLD_OPTIONS);
    JTextField textfield;

	public ThresholdPanel() {
		super(new BorderLayout());
		
		comboBox.setSelectedItem(THRESHOLD_DEFAULT);
		SwingUtils.setRaisedBevelBorder(comboBox);
		add(comboBox,BorderLayout.WEST);
		
		textfield = new JTextField(TEXTFIELD_SIZE);
		textfield.setFont(SwingConstants.FNT_STRING);
		add(textfield,BorderLayout.CENTER);	
	}

	/**
	 * Returns the current selections of the combobox
	 */
	public String getSelection() {
		return (String) comboBox.getSelectedItem();
	}

	/**
	 * Returns the text currently entered in the threshold text field
	 */
	public String getValue() {
        return textfield.getText();
	}	
	
	/**
	 * Returns the entered threshold value as a float string,
	 * or an empty string if nothing or no valid float was entered.
	 */
	public String getDoubleValueAsString() {
        String value = getValue();
        if (value.equals("")) {
            return value;
        }

        Float numbervalue;
        try {
            // Float.valueOf ignores surrounding whitespace and normalises the text, for example
            // "1e3" becomes "1000.0" and "0.45" stays "0.45".
            numbervalue = Float.valueOf(value);
            return numbervalue.toString();
        } catch (NumberFormatException nfe) {
            Logger.warning("Threshold value '"+value+"' is not a valid float.");
            return "";
        }
    }

	/**
	 * Extracts and Returns the current quantifier (&gt;,&gt;=,=,&lt;=,&lt;,&lt;&gt;) from the combobox selection
	 */
	public String getThresholdQuantifier() {
        String quantifier = getSelection();
        // Example: "X <=" gives "<=", and "X > " gives ">".
        return quantifier.substring(2).trim();
	}
    
    public String toString() {
        // Example: "0.45:<=". With an empty or invalid value the result starts with the colon, for
        // example ":<=".
        return getDoubleValueAsString()+":"+getThresholdQuantifier();
    }

}
