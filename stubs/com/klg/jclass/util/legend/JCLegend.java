// Stand-in for JClass Chart, a commercial renderer that no registry serves; written from this project's callers.
package com.klg.jclass.util.legend;

import javax.swing.JPanel;

/** The chart's legend; the chart fills it with one label a series. */
public class JCLegend extends JPanel {

    private int orientation = 1;

    public int getOrientation() { return orientation; }
    public void setOrientation(int orientation) { this.orientation = orientation; }
}
