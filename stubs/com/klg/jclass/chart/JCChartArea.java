// Stand-in for JClass Chart, a commercial renderer that no registry serves; written from this project's callers.
package com.klg.jclass.chart;

import java.awt.BorderLayout;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JPanel;

/** The part of the chart that holds the axes and the plot area, with its 3D view settings. */
public class JCChartArea extends JPanel {

    private PlotArea plotArea = new PlotArea();
    private List xAxes = new ArrayList();
    private List yAxes = new ArrayList();
    private int rotation;
    private int depth;
    private int elevation;

    JCChartArea() {
        super(new BorderLayout());
        add(plotArea, BorderLayout.CENTER);
        xAxes.add(new JCAxis(false));
        yAxes.add(new JCAxis(true));
    }

    public PlotArea getPlotArea() { return plotArea; }
    public List getXAxes() { return xAxes; }
    public List getYAxes() { return yAxes; }
    public JCAxis getXAxis(int index) { return (JCAxis) xAxes.get(index); }
    public JCAxis getYAxis(int index) { return (JCAxis) yAxes.get(index); }

    public int getRotation() { return rotation; }
    public void setRotation(int rotation) { this.rotation = rotation; }
    public int getDepth() { return depth; }
    public void setDepth(int depth) { this.depth = depth; }
    public int getElevation() { return elevation; }
    public void setElevation(int elevation) { this.elevation = elevation; }
}
