// Stand-in for JClass Chart, a commercial renderer that no registry serves; written from this project's callers.
package com.klg.jclass.chart;

import java.awt.Color;
import java.awt.Font;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * An x or a y axis. A default min or max answers with the extent of the data on the axis; every
 * other setting is kept as set.
 */
public class JCAxis {

    private boolean vertical;
    private List views = new ArrayList();

    private boolean minIsDefault = true;
    private boolean maxIsDefault = true;
    private double min;
    private double max;

    private boolean gridVisible;
    private boolean gridSpacingIsDefault = true;
    private JCChartStyle gridStyle = new JCChartStyle();
    private JCAxisTitle title = new JCAxisTitle("");
    private JCAxisFormula formula;
    private double origin;
    private int annotationMethod;
    private int gap;
    private Date timeBase = new Date(0);
    private long timeUnit = 1000L;
    private boolean logarithmic;
    private int annotationRotation;
    private Color background;
    private Color foreground;
    private Font font;
    private double gridSpacing;
    private boolean editable = true;
    private boolean reversed;
    private boolean visible = true;
    private double numSpacing;
    private double placementLocation;
    private int precision;
    private double tickSpacing;
    private String timeFormat;

    JCAxis(boolean vertical) {
        this.vertical = vertical;
    }

    void addView(ChartDataView view) {
        views.add(view);
    }

    /** The smallest (or largest) value on this axis of all the data of its views; 0 without data. */
    private double extent(boolean largest) {
        double result = 0;
        boolean found = false;
        for (int v = 0; v < views.size(); v++) {
            ChartDataView view = (ChartDataView) views.get(v);
            for (int s = 0; s < view.getNumSeries(); s++) {
                ChartDataViewSeries series = view.getSeries(s);
                for (int p = series.getFirstPoint(); p <= series.getLastPoint(); p++) {
                    double value = vertical ? series.getY(p) : series.getX(p);
                    if (!found || (largest ? value > result : value < result)) {
                        result = value;
                        found = true;
                    }
                }
            }
        }
        return result;
    }

    public double getMin() { return minIsDefault ? extent(false) : min; }
    public void setMin(double min) { this.min = min; minIsDefault = false; }
    public double getMax() { return maxIsDefault ? extent(true) : max; }
    public void setMax(double max) { this.max = max; maxIsDefault = false; }
    public void setMinIsDefault(boolean isDefault) { minIsDefault = isDefault; }
    public void setMaxIsDefault(boolean isDefault) { maxIsDefault = isDefault; }

    public void setGridVisible(boolean gridVisible) { this.gridVisible = gridVisible; }
    public void setGridSpacingIsDefault(boolean isDefault) { gridSpacingIsDefault = isDefault; }
    public JCChartStyle getGridStyle() { return gridStyle; }
    public JCAxisTitle getTitle() { return title; }
    public void setTitle(JCAxisTitle title) { this.title = title; }
    public JCAxisFormula getFormula() { return formula; }
    public double getOrigin() { return origin; }
    public void setOrigin(double origin) { this.origin = origin; }
    public int getAnnotationMethod() { return annotationMethod; }
    public void setAnnotationMethod(int annotationMethod) { this.annotationMethod = annotationMethod; }
    public int getGap() { return gap; }
    public void setGap(int gap) { this.gap = gap; }
    public Date getTimeBase() { return timeBase; }
    public void setTimeBase(Date timeBase) { this.timeBase = timeBase; }
    public long getTimeUnit() { return timeUnit; }
    public boolean isLogarithmic() { return logarithmic; }
    public void setLogarithmic(boolean logarithmic) { this.logarithmic = logarithmic; }
    public int getAnnotationRotation() { return annotationRotation; }
    public void setAnnotationRotation(int rotation) { annotationRotation = rotation; }
    public Color getBackground() { return background; }
    public Color getForeground() { return foreground; }
    public void setForeground(Color foreground) { this.foreground = foreground; }
    public Font getFont() { return font; }
    public void setFont(Font font) { this.font = font; }
    public double getGridSpacing() { return gridSpacing; }
    public void setGridSpacing(double gridSpacing) { this.gridSpacing = gridSpacing; }
    public boolean isEditable() { return editable; }
    public void setEditable(boolean editable) { this.editable = editable; }
    public boolean isReversed() { return reversed; }
    public void setReversed(boolean reversed) { this.reversed = reversed; }
    public boolean isVisible() { return visible; }
    public void setVisible(boolean visible) { this.visible = visible; }
    public double getNumSpacing() { return numSpacing; }
    public void setNumSpacing(double numSpacing) { this.numSpacing = numSpacing; }
    public double getPlacementLocation() { return placementLocation; }
    public void setPlacementLocation(double location) { placementLocation = location; }
    public int getPrecision() { return precision; }
    public void setPrecision(int precision) { this.precision = precision; }
    public double getTickSpacing() { return tickSpacing; }
    public void setTickSpacing(double tickSpacing) { this.tickSpacing = tickSpacing; }
    public String getTimeFormat() { return timeFormat; }
    public void setTimeFormat(String timeFormat) { this.timeFormat = timeFormat; }
}
