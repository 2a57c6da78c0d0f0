// Stand-in for JClass Chart, a commercial renderer that no registry serves; written from this project's callers.
package com.klg.jclass.chart;

import com.klg.jclass.chart.data.JCURLDataSource;

import java.awt.Color;
import java.util.ArrayList;
import java.util.List;

/** The data shown on one pair of axes: its series, chart type and settings. */
public class ChartDataView {

    private static final Color[] PALETTE = {Color.blue, Color.red, new Color(0, 150, 0),
        Color.orange, Color.magenta, Color.cyan, Color.gray, Color.pink};

    private int chartType;
    private List series = new ArrayList();
    private JCAxis xAxis;
    private JCAxis yAxis;
    private boolean inverted;
    private double holeValue = -1;

    ChartDataView(JCAxis xAxis, JCAxis yAxis) {
        this.xAxis = xAxis;
        this.yAxis = yAxis;
        xAxis.addView(this);
        yAxis.addView(this);
    }

    public int getChartType() { return chartType; }
    public void setChartType(int chartType) { this.chartType = chartType; }

    /** Makes one series for each series of the source, each with a style of its own. */
    public void setDataSource(JCURLDataSource source) {
        series.clear();
        for (int i = 0; i < source.getNumSeries(); i++) {
            JCChartStyle style = new JCChartStyle(PALETTE[i % PALETTE.length]);
            series.add(new ChartDataViewSeries(source.getSeriesLabel(i), source.getX(), source.getY(i), style));
        }
    }

    public int getNumSeries() { return series.size(); }
    public ChartDataViewSeries getSeries(int index) { return (ChartDataViewSeries) series.get(index); }
    public List getSeries() { return series; }

    public JCAxis getXAxis() { return xAxis; }
    public JCAxis getYAxis() { return yAxis; }

    public boolean isInverted() { return inverted; }
    public void setInverted(boolean inverted) { this.inverted = inverted; }
    public double getHoleValue() { return holeValue; }
    public void setHoleValue(double holeValue) { this.holeValue = holeValue; }
}
