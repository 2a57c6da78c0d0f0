// Stand-in for JClass Chart, a commercial renderer that no registry serves; written from this project's callers.
package com.klg.jclass.chart;

/** One series of a data view: its label, its points and its style. */
public class ChartDataViewSeries {

    private String label;
    private double[] x;
    private double[] y;
    private JCChartStyle style;

    ChartDataViewSeries(String label, double[] x, double[] y, JCChartStyle style) {
        this.label = label;
        this.x = x;
        this.y = y;
        this.style = style;
    }

    public String getLabel() {
        return label;
    }

    public int getFirstPoint() {
        return 0;
    }

    public int getLastPoint() {
        return y.length - 1;
    }

    public double getY(int point) {
        return y[point];
    }

    double getX(int point) {
        return point < x.length ? x[point] : point;
    }

    public JCChartStyle getStyle() {
        return style;
    }
}
