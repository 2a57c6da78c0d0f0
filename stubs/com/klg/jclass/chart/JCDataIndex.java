// Stand-in for JClass Chart, a commercial renderer that no registry serves; written from this project's callers.
package com.klg.jclass.chart;

/** Points at one data point: view, series and point index. */
public class JCDataIndex {

    private ChartDataView view;
    private ChartDataViewSeries series;
    private int seriesIndex;
    private int point;

    public JCDataIndex(ChartDataView view, ChartDataViewSeries series, int seriesIndex, int point) {
        this.view = view;
        this.series = series;
        this.seriesIndex = seriesIndex;
        this.point = point;
    }
}
