// Stand-in for JClass Chart, a commercial renderer that no registry serves; written from this project's callers.
package com.klg.jclass.chart;

import java.awt.Color;

/** Symbol, line and fill settings of a series or a grid, kept as set. */
public class JCChartStyle {

    private int symbolShape = 1;
    private Color symbolColor;
    private int symbolSize = 6;
    private JCLineStyle lineStyle = new JCLineStyle();
    private int lineWidth = 1;
    private int lineJoin;
    private int lineCap;
    private int linePattern = 1;
    private Color fillColor;
    private Color fillBackground;
    private int fillPattern = 1;

    public JCChartStyle() {
    }

    JCChartStyle(Color color) {
        symbolColor = color;
        fillColor = color;
        lineStyle.setColor(color);
    }

    public JCLineStyle getLineStyle() { return lineStyle; }

    public int getSymbolShape() { return symbolShape; }
    public void setSymbolShape(int symbolShape) { this.symbolShape = symbolShape; }
    public Color getSymbolColor() { return symbolColor; }
    public void setSymbolColor(Color symbolColor) { this.symbolColor = symbolColor; }
    public int getSymbolSize() { return symbolSize; }
    public void setSymbolSize(int symbolSize) { this.symbolSize = symbolSize; }

    public Color getLineColor() { return lineStyle.getColor(); }
    public void setLineColor(Color lineColor) { lineStyle.setColor(lineColor); }
    public int getLineWidth() { return lineWidth; }
    public void setLineWidth(int lineWidth) { this.lineWidth = lineWidth; }
    public int getLineJoin() { return lineJoin; }
    public void setLineJoin(int lineJoin) { this.lineJoin = lineJoin; }
    public int getLineCap() { return lineCap; }
    public void setLineCap(int lineCap) { this.lineCap = lineCap; }
    public int getLinePattern() { return linePattern; }
    public void setLinePattern(int linePattern) { this.linePattern = linePattern; }

    public Color getFillColor() { return fillColor; }
    public void setFillColor(Color fillColor) { this.fillColor = fillColor; }
    public Color getFillBackground() { return fillBackground; }
    public void setFillBackground(Color fillBackground) { this.fillBackground = fillBackground; }
    public int getFillPattern() { return fillPattern; }
    public void setFillPattern(int fillPattern) { this.fillPattern = fillPattern; }
}
