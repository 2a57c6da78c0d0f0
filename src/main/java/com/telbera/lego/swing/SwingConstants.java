package com.telbera.lego.swing;

import java.awt.Color;
import java.awt.Font;

/**
 * These are the default standard colors and fonts used in our applications. When using these fonts and colors,
 * it's important to pass the SwingConstants.<font> instead of calling the equivalant java.awt.Color object.
 */  
public class SwingConstants {

  //Fonts
  public static final Font FNT_DEFAULT = new Font("Helvetica", Font.PLAIN, 12);
  /**
   * This class shares its name with javax.swing.SwingConstants, so files using both must qualify
   * one of them.
   */
  public static final Font FNT_TAB_REG = new Font("Helvetica", Font.PLAIN, 12);
  public static final Font FNT_TAB_SEL = new Font("Helvetica", Font.BOLD , 12); // selected Tab
  /**
   * Courier is monospaced, so characters line up in columns; DayPanel uses this font for the day
   * buttons.
   */
  public static final Font FNT_LISTBOX = new Font("Courier"  , Font.PLAIN    , 12);
  public static final Font FNT_STRING  = new Font("Courier"  , Font.PLAIN, 12);

  //Border width - these are used for gaps in borders for application windows.
  public static final int INNER_BORDER_SIZE = 3;
  public static final int OUTER_BORDER_SIZE = 5;

  //Colors
  public static final Color COL_BG_PRIMARY   = new Color (240, 240, 240); // light grey
  public static final Color COL_BG_SECONDARY = new Color (178, 196, 218); // light blue
  public static final Color COL_BG_TERTIARY  = new Color (153, 177, 205); // medium blue

  public static final Color COL_FG_PRIMARY   = Color.black;
  public static final Color COL_FG_SECONDARY = new Color (93, 117, 163);  // blue grey

}
