// Stand-in for JClass Chart, a commercial renderer that no registry serves; written from this project's callers.
package com.klg.jclass.chart;

import java.awt.Color;
import java.awt.Font;

/** The title of an axis. */
public class JCAxisTitle {

    private String text;
    private Font font;
    private Color background;
    private Color foreground;
    private boolean visible = true;

    public JCAxisTitle(String text) {
        this.text = text;
    }

    public String getText() { return text; }
    public void setText(String text) { this.text = text; }
    public Font getFont() { return font; }
    public void setFont(Font font) { this.font = font; }
    public Color getBackground() { return background; }
    public void setBackground(Color background) { this.background = background; }
    public Color getForeground() { return foreground; }
    public void setForeground(Color foreground) { this.foreground = foreground; }
    public boolean isVisible() { return visible; }
    public void setVisible(boolean visible) { this.visible = visible; }
}
