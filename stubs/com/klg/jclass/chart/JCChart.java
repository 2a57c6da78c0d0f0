// Stand-in for JClass Chart, a commercial renderer that no registry serves; written from this project's callers.
package com.klg.jclass.chart;

import com.klg.jclass.util.legend.JCLegend;
import com.klg.jclass.util.legend.JCMultiColLegend;

import java.awt.BorderLayout;
import java.awt.GridLayout;
import java.awt.Point;
import java.awt.Window;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

/**
 * The chart component: header at the top, footer at the bottom, legend at the right and the
 * chart area in the middle. It keeps the chart's state and does not draw data, zoom or rotate.
 */
public class JCChart extends JPanel {

    private List dataViews = new ArrayList();
    private List triggers = new ArrayList();
    private boolean allowUserChanges;
    private JComponent header = new JLabel();
    private JComponent footer = new JLabel();
    private JCLegend legend = new JCLegend();
    private JCChartArea chartArea = new JCChartArea();
    private JCChartLabelManager labelManager = new JCChartLabelManager();
    private boolean batched;

    public JCChart() {
        super(new BorderLayout());
        dataViews.add(new ChartDataView(chartArea.getXAxis(0), chartArea.getYAxis(0)));
        add(header, BorderLayout.NORTH);
        add(footer, BorderLayout.SOUTH);
        add(legend, BorderLayout.EAST);
        add(chartArea, BorderLayout.CENTER);
    }

    public ChartDataView getDataView(int index) { return (ChartDataView) dataViews.get(index); }
    public List getDataView() { return dataViews; }
    public int getNumData() { return dataViews.size(); }

    /** Puts the trigger at the position, adding it at the end where the position is the count. */
    public void setTrigger(int index, EventTrigger trigger) {
        if (index == triggers.size()) {
            triggers.add(trigger);
        } else {
            triggers.set(index, trigger);
        }
    }

    public EventTrigger getTrigger(int index) { return (EventTrigger) triggers.get(index); }
    public int getNumTriggers() { return triggers.size(); }

    /** Gives the modifier the action: replaces the trigger with that modifier, or adds one. */
    public void addTrigger(int modifier, int action) {
        for (int i = 0; i < triggers.size(); i++) {
            if (getTrigger(i).getModifiers() == modifier) {
                triggers.set(i, new EventTrigger(modifier, action));
                return;
            }
        }
        triggers.add(new EventTrigger(modifier, action));
    }

    public boolean getAllowUserChanges() { return allowUserChanges; }
    public void setAllowUserChanges(boolean allow) { allowUserChanges = allow; }

    public JComponent getHeader() { return header; }

    public void setHeader(JComponent header) {
        remove(this.header);
        this.header = header;
        add(header, BorderLayout.NORTH);
        relayout();
    }

    public JComponent getFooter() { return footer; }
    public JCLegend getLegend() { return legend; }

    /** Puts the legend in place of the old one, with one label a series in its columns. */
    public void setLegend(JCLegend legend) {
        remove(this.legend);
        this.legend = legend;
        for (int v = 0; v < getNumData(); v++) {
            ChartDataView view = getDataView(v);
            for (int s = 0; s < view.getNumSeries(); s++) {
                JLabel label = new JLabel(view.getSeries(s).getLabel());
                label.setForeground(view.getSeries(s).getStyle().getFillColor());
                legend.add(label);
            }
        }
        int columns = legend instanceof JCMultiColLegend ? ((JCMultiColLegend) legend).getNumColumns() : 1;
        legend.setLayout(new GridLayout(0, Math.max(1, Math.min(columns, legend.getComponentCount()))));
        add(legend, BorderLayout.EAST);
        relayout();
    }

    public JCChartArea getChartArea() { return chartArea; }
    public JCChartLabelManager getChartLabelManager() { return labelManager; }

    /** While batched, relayout and repaint wait until batching ends. */
    public void setBatched(boolean batched) {
        this.batched = batched;
        relayout();
    }

    private void relayout() {
        if (!batched) {
            revalidate();
            repaint();
        }
    }

    /** Opens a plain "Chart properties" dialog at the point: the library's editor is not rebuilt. */
    protected void launchPropertyPage(Point point) {
        Window owner = SwingUtilities.getWindowAncestor(this);
        JDialog dialog = new JDialog(owner, "Chart properties");
        dialog.getContentPane().add(new JLabel("  Chart properties  "));
        dialog.pack();
        Point location = new Point(point);
        if (isShowing()) {
            SwingUtilities.convertPointToScreen(location, this);
        }
        dialog.setLocation(location);
        dialog.setVisible(true);
    }
}
