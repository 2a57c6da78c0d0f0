package com.telbera.lego.swing;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Point;
import java.awt.Window;
import java.util.Vector;

import javax.swing.AbstractButton;
import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.UIManager;
import javax.swing.border.Border;

/**
 * Contains a number of utility methods for GUI programming.
 * This class should contain all general methods used for Swing GUI programming.
 */
public class SwingUtils {
	
	/**
	 * Every container passed to addGBy or addGBxy gets this background, replacing whatever it had.
	 */
	public final static Color COL_BG_DEFAULT = new Color(204,204, 204);
	public final static Color COL_FG_DEFAULT = Color.black;
	
	
	/** 
	 *  Adds a component to the GridBagLayout (single column)
	 * 
	 *  @param parent is the container using a GridBagLayout
	 *  @param gbc is the GridBagConstraints
	 *  @param comp is the component to insert
	 *  @param ypos is the row of the component in the GridBagLayout
	 *  @param weightY is the vertical weight of the component
	 */
	public static final void addGBy(Container  parent,
							   GridBagConstraints gbc,
							   Component  comp,
							   int  ypos,
							   double  weightY)
	{

		// Only position and weights are set here. gridwidth and gridheight keep whatever the
		// shared gbc last held, so a span set by addGBxy carries over to the next addGBy.
		gbc.gridx      = 0;
		gbc.gridy      = ypos;
		gbc.weightx    = 1.0; 
		gbc.weighty    = weightY;
	
		// GridBagLayout stores its own copy of the constraints on add, so the caller can keep
		// changing gbc for the next component.
		parent.add  (comp,gbc);
		parent.setBackground (COL_BG_DEFAULT);
		// fails if the parent does not use a GridBagLayout
		GridBagLayout gbl = (GridBagLayout) parent.getLayout ();
	} 
	
	/**
	 *  Adds a component to the GridBagLayout, occupying a single cell
	 * 
	 *  @param parent is the container using a GridBagLayout
	 *  @param gbc is the GridBagConstraints
	 *  @param comp is the component to insert
	 *  @param x is the column of the component in the GridBagLayout
	 *  @param y is the row of the component in the GridBagLayout
	 */
	public static final void addGBxy(Container  parent,
							   GridBagConstraints gbc,
							   Component  comp,
                               int x,
							   int  y,
							   double  weightX,
							   double  weightY)
	{
		// A span of 1 x 1 resets gridwidth and gridheight on the shared gbc.
		addGBxy(parent, gbc, comp, x, y, weightX, weightY, 1, 1);
	
	}
	
	/**
	 *  Adds a component to the GridBagLayout, spanning the given number of cells
	 * 
	 *  @param parent is the container using a GridBagLayout
	 *  @param gbc is the GridBagConstraints
	 *  @param comp is the component to insert
	 *  @param x is the column of the component in the GridBagLayout
	 *  @param y is the row of the component in the GridBagLayout
	 *  @param stretchWidth is the number of columns the component spans
	 *  @param stretchHeight is the number of rows the component spans
	 */
	public static final void addGBxy(Container  parent,
							   GridBagConstraints gbc,
							   Component  comp,
                               int x,
							   int  y,
							   double  weightX,
							   double  weightY,
                               int stretchWidth,
                               int stretchHeight)
	{
 
		gbc.gridx      = x;
		gbc.gridy      = y;
		gbc.weightx    = weightX; 
		gbc.weighty    = weightY;
        gbc.gridwidth = stretchWidth;
        gbc.gridheight = stretchHeight;
	
		parent.add  (comp,gbc);
		parent.setBackground (COL_BG_DEFAULT);
		// fails if the parent does not use a GridBagLayout
		GridBagLayout gbl = (GridBagLayout) parent.getLayout ();
	
	}
	

	

	/**
	 * Every element must be a JPanel using a CardLayout, otherwise a ClassCastException is thrown.
	 * An empty vector does nothing.
	 */
	public static final void putCardsFirst (Vector  panelVector) 
	{
		for (int i=0;i<panelVector.size ();i++) {
	   		JPanel p = (JPanel) panelVector.elementAt (i);
			((CardLayout) p.getLayout ()).first (p);
		}
	}

	/**
	 * Same preconditions as putCardsFirst: each element must be a JPanel with a CardLayout.
	 */
	public static final void putCardsLast (Vector  panelVector) 
	{
		for (int i=0;i<panelVector.size ();i++) {
			JPanel p = (JPanel) panelVector.elementAt (i);
			((CardLayout) p.getLayout ()).last(p);
		}
	}

	/**
	 * Centers the dialog window over a parent frame.
	 */
	public static final void centerDialog( Window dialog, Frame parent ) 
	{
		// The dialog must already have its size (for example after pack), or its top-left corner
		// is what gets centred.
		Dimension dialogDim  = dialog.getSize ();
		Dimension parentDim = parent.getSize ();
		Point parentPnt = parent.getLocation ();

		// Example: parent at (100,50) with size 800x600 and a 200x100 dialog gives x = 100+400-100
		// = 400 and y = 50+300-50 = 300. The result is not clamped, so a dialog larger than its
		// parent can get a negative position.
		int x = parentPnt.x + parentDim.width/2;
		int y = parentPnt.y + parentDim.height/2;

		x -= dialogDim.width/2;
		y -= dialogDim.height/2;

		dialog.setLocation (x, y);
	}
	
	/**
	 * Left aligns the given component in a JPanel
	 */
	public static final JPanel leftAlign(JComponent content)
	{
		JPanel panel = new JPanel(new BorderLayout());
		// WEST keeps the content at its preferred width; extra width stays empty on the right.
		panel.add(content,BorderLayout.WEST);
		return panel;	
	}
	
	/**
	 * Right aligns the given component in a JPanel
	 */
	public static final JPanel rightAlign(JComponent content)
	{
		JPanel panel = new JPanel(new BorderLayout());
		panel.add(content,BorderLayout.EAST);
		return panel;	
	}
	
	/**
	 * TopAligns the given component in a JPanel
	 */
	public static final JPanel topAlign(JComponent content)
	{
		JPanel panel = new JPanel(new BorderLayout());
		panel.add(content,BorderLayout.NORTH);
		return panel;	
	}

	/**
	 * Returns the given component width its required preferred size inside a JPanel
	 */
	public static final JPanel useRequiredSpace(JComponent content)
	{
		// The default FlowLayout keeps the content at its preferred size instead of stretching it.
		JPanel panel = new JPanel();
		panel.add(content);
		return panel;	
	}
	
	/**
	 * Assigns a label to a JComponent.
	 */
	public static final JPanel makeLabelledComponent(String label, JComponent content)
	{
		JPanel panel = new JPanel(new BorderLayout());
		panel.add(new JLabel(label),BorderLayout.WEST);
		// The label keeps its preferred width and the content takes the remaining space.
		panel.add(content,BorderLayout.CENTER);
		return panel;	
	}
	
	/**
	 * Shows the card with identification string ID in the container container.
	 */
	public static final void showCard(JComponent container, String ID)
	{
		// The container must use a CardLayout. If no card was added under ID, CardLayout.show
		// leaves the current card shown.
		CardLayout layout = (CardLayout) container.getLayout();
		layout.show(container,ID);		
	}
	/**
	 * Returns the default border to be used around components.
	 */
	public static Border getInnerBorder() 
	{
		return getBorder(SwingConstants.INNER_BORDER_SIZE);	
	}
	/**
	 * Returns the default border to be used to separate content.
	 */
	public static Border getOuterBorder() 
	{
		return getBorder(SwingConstants.OUTER_BORDER_SIZE);
	}
	/**
	 * Returns a line border with the given thickness.
	 * The color of the border is defined by the secondary foreground color.
	 */
	private static Border getBorder(int size) 
	{
		// A new Border is built on every call, so each caller gets its own instance.
		return 	BorderFactory.createLineBorder(SwingConstants.COL_FG_SECONDARY, size);
	}
		
	/**
	 * Adds a RaisedBevelBorder to a given Combobox.
	 */
	public static void setRaisedBevelBorder(JComboBox combobox) 
	{
		// set border painted on subcomponents to false
		for (int i=0;i<combobox.getComponentCount();i++) {
			// The arrow button of the combobox is an AbstractButton child. Hiding its border
			// leaves only the outer bevel visible. Only children that exist at call time are
			// affected.
			if (combobox.getComponent(i) instanceof AbstractButton) {
				((AbstractButton)combobox.getComponent(i)).setBorderPainted(false);
			}
		}

		// set raised bevel border on combobox itself
		combobox.setBorder(BorderFactory.createRaisedBevelBorder());
	}
	
	/**
	 * Adds a RaisedBevelBorder to a given JButton.
	 */
	public static void setRaisedBevelBorder(JButton button) 
	{
		Border raised = BorderFactory.createRaisedBevelBorder();
		// Padding inside the bevel: 2 pixels top and bottom, 10 pixels left and right.
		Border empty = BorderFactory.createEmptyBorder(2,10,2,10);
		button.setBorder(BorderFactory.createCompoundBorder(raised,empty));
	}
	
	/**
	 * This method initializes the entire Swing environment, modifying
	 * the defaults to look like the openit swing environment.
	 */
	public static void initializeOpenitLookAndFeel()
	{
		// UIManager defaults are read when a component installs its UI, so this must run before
		// the components it should affect are created.
		UIManager.put("ScrollPane.background",getPrimaryBackground());	
		UIManager.put("Panel.background",getPrimaryBackground());
		UIManager.put("Label.background",getPrimaryBackground());
		UIManager.put("CheckBox.background",getPrimaryBackground());
		UIManager.put("TextArea.background",getPrimaryBackground());
		UIManager.put("MenuItem.background",getPrimaryBackground());
		UIManager.put("ComboBox.background",getPrimaryBackground());
		UIManager.put("TextField.background",getPrimaryBackground());
		UIManager.put("RadioButton.background",getPrimaryBackground());
		UIManager.put("TextArea.background",getPrimaryBackground());
		UIManager.put("Tree.background",getPrimaryBackground());
		UIManager.put("TextPane.background",getPrimaryBackground());
		UIManager.put("ScrollBar.background",getPrimaryBackground());
		UIManager.put("ProgressBar.background",getPrimaryBackground());
		UIManager.put("OptionPane.background",getPrimaryBackground());
		UIManager.put("SplitPane.background",getPrimaryBackground());
		
		UIManager.put("TabbedPane.selected",getSecondaryBackground());
		UIManager.put("TextField.inactiveBackground",getSecondaryBackground());
		UIManager.put("ComboBox.disabledBackground",getSecondaryBackground());
		UIManager.put("Button.background",getSecondaryBackground());
		UIManager.put("MenuBar.background",getSecondaryBackground());
		UIManager.put("Menu.background",getSecondaryBackground());

		UIManager.put("TableHeader.background",getTertiaryBackground());
		UIManager.put("Table.selectionBackground",getTertiaryBackground());

		// getInnerBorder builds a separate Border for each key.
		UIManager.put("List.border",getInnerBorder());
		UIManager.put("ComboBox.border",getInnerBorder());
		UIManager.put("TextPane.border",getInnerBorder());
		UIManager.put("TextField.border",getInnerBorder());
		
	}

	/** Returns the color used for primary background areas. */
	public static Color getPrimaryBackground() {
		return 	SwingConstants.COL_BG_PRIMARY;
	}
	/** Returns the color used for secondary background areas. */
	public static Color getSecondaryBackground() {
		return 	SwingConstants.COL_BG_SECONDARY;
	}
	/** Returns the color used for tertiary background areas. */
	public static Color getTertiaryBackground() {
		return 	SwingConstants.COL_BG_TERTIARY;
	}
}
