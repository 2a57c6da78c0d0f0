// Stand-in for JClass Chart, a commercial renderer that no registry serves; written from this project's callers.
package com.klg.jclass.chart;

import java.util.ArrayList;
import java.util.List;

/** Holds the chart's labels. */
public class JCChartLabelManager {

    private List labels = new ArrayList();

    public void addChartLabel(JCChartLabel label) {
        labels.add(label);
    }

    public List getChartLabels() {
        return labels;
    }
}
