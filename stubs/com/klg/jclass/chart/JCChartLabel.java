// Stand-in for JClass Chart, a commercial renderer that no registry serves; written from this project's callers.
package com.klg.jclass.chart;

/** A text label attached to the chart, here to a data point. */
public class JCChartLabel {

    private String text;
    private JCDataIndex dataIndex;
    private int attachMethod;
    private boolean dwellLabel;
    private int anchor;

    public JCChartLabel(String text) {
        this.text = text;
    }

    public String getText() { return text; }
    public void setDataIndex(JCDataIndex dataIndex) { this.dataIndex = dataIndex; }
    public void setAttachMethod(int attachMethod) { this.attachMethod = attachMethod; }
    public boolean isDwellLabel() { return dwellLabel; }
    public void setDwellLabel(boolean dwellLabel) { this.dwellLabel = dwellLabel; }
    public void setAnchor(int anchor) { this.anchor = anchor; }
}
