/*
 * Stores the application's colors and border sizes as entries in the shared UIManager defaults,
 * then reads them back to set the background colors and line borders that Swing components pick up
 * from those defaults. The constructor runs init first, because every getter looks up a key that
 * init put; the component keys are then filled from those lookups. Because the entries live in the
 * global defaults, each instance writes to the same table, and components created afterwards use
 * the new values.
 */
package com.telbera.lego.swing;

import java.awt.Color;

import javax.swing.BorderFactory;
import javax.swing.UIManager;
import javax.swing.border.Border;

/**
 * An instance of this class contains the default parameters for the Swing UI.
 * 
 * Constructing an instance registers the application colors and borders
 * in the UIManager defaults.
 */
public class UIParameters extends UIManager {

	public UIParameters() {
		// Must come before the puts below: without it getColor returns null for the colors, and
		// getInnerBorder fails when unboxing a missing size.
		init();

		UIManager.put("TabbedPane.selected",getSecondaryBackground());
		UIManager.put("TextField.inactiveBackground",getSecondaryBackground());
		UIManager.put("ComboBox.disabledBackground",getSecondaryBackground());
		UIManager.put("Button.background",getSecondaryBackground());

		UIManager.put("Panel.background",getPrimaryBackground());
		UIManager.put("Label.background",getPrimaryBackground());
		UIManager.put("CheckBox.background",getPrimaryBackground());
		UIManager.put("TextArea.background",getPrimaryBackground());
		UIManager.put("MenuItem.background",getPrimaryBackground());
		UIManager.put("ComboBox.background",getPrimaryBackground());
		UIManager.put("TextField.background",getPrimaryBackground());
		UIManager.put("TextArea.background",getPrimaryBackground());
		UIManager.put("Tree.background",getPrimaryBackground());
		UIManager.put("TextPane.background",getPrimaryBackground());
		UIManager.put("ScrollBar.background",getPrimaryBackground());
		UIManager.put("ScrollBar.foreground",getPrimaryBackground());
		UIManager.put("OptionPane.background",getPrimaryBackground());
		UIManager.put("SplitPane.background",getPrimaryBackground());

		UIManager.put("List.border", getInnerBorder());
		UIManager.put("ComboBox.border", getInnerBorder());
		UIManager.put("TextPane.border", getInnerBorder());
		UIManager.put("TextArea.border", getInnerBorder());
		UIManager.put("TextField.border", getInnerBorder());
	}

	/**
	 * Registers the raw values under the keys the getters read; put here is UIManager's static put
	 * into the global defaults. The sizes are boxed as Integer so getInnerBorder and
	 * getOuterBorder can cast them back.
	 */
	protected void init() {
		put("primaryForeground",SwingConstants.COL_FG_PRIMARY);
		put("secondaryForeground",SwingConstants.COL_FG_SECONDARY);

		put("primaryBackground",SwingConstants.COL_BG_PRIMARY);
		put("secondaryBackground",SwingConstants.COL_BG_SECONDARY);
		put("tertiaryBackground",SwingConstants.COL_BG_TERTIARY);

		put("innerBorderSize",new Integer(SwingConstants.INNER_BORDER_SIZE));
		put("outerBorderSize",new Integer(SwingConstants.OUTER_BORDER_SIZE));
	}

	public Color getPrimaryForeground() {
		return getColor("primaryForeground");
	}
	public Color getSecondaryForeground() {
		return getColor("secondaryForeground");
	}
	public Color getPrimaryBackground() {
		return getColor("primaryBackground");
	}
	public Color getSecondaryBackground() {
		return getColor("secondaryBackground");
	}
	public Color getTertiaryBackground() {
		return getColor("tertiaryBackground");
	}
	public Border getInnerBorder() {
		// The cast and unboxing fail if the key was never set or holds something other than an
		// Integer.
		Integer size = (Integer) get("innerBorderSize");
		return getBorder(size.intValue());
	}
	public Border getOuterBorder() {
		Integer size = (Integer) get("outerBorderSize");
		return getBorder(size.intValue());
	}
	/**
	 * Both border kinds use the secondary foreground color, so they differ only in thickness.
	 */
	protected Border getBorder(int size) {
		return 	BorderFactory.createLineBorder(getSecondaryForeground(), size);
	}
}
