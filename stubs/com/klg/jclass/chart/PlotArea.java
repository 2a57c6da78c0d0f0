// Stand-in for JClass Chart, a commercial renderer that no registry serves; written from this project's callers.
package com.klg.jclass.chart;

import java.awt.Color;

import javax.swing.BorderFactory;
import javax.swing.JPanel;

/** The region inside the axes where the data would be drawn; the stand-in draws no data. */
public class PlotArea extends JPanel {

    PlotArea() {
        setBackground(Color.white);
        setBorder(BorderFactory.createLineBorder(Color.gray));
    }
}
