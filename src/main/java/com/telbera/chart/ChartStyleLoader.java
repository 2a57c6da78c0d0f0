/*
 * Saves the visual style of a JClass chart to a text file and reads such a file back onto the same
 * chart. Each setting is one line of the form <PARAM NAME="key" VALUE="value">, with keys such as
 * "width", "legend.orientation", "yaxis1.gap" or "data0.series2.line.color". createChartStyleFile
 * walks the chart, its header, footer, legend, chart area, plot area, axes, data views and series
 * and writes one line per property. loadChartStyleFile reads lines one at a time, and loadStyle
 * sends each key to a setter by testing which substrings it contains. Colours, fonts and borders
 * each have a small text encoding, written by one group of helpers and parsed by its inverse.
 */
package com.telbera.chart;

import com.klg.jclass.chart.ChartDataView;
import com.klg.jclass.chart.ChartDataViewSeries;
import com.klg.jclass.chart.EventTrigger;
import com.klg.jclass.chart.JCAxis;
import com.klg.jclass.chart.JCAxisFormula;
import com.klg.jclass.chart.JCAxisTitle;
import com.klg.jclass.chart.JCChart;
import com.klg.jclass.chart.JCChartArea;
import com.klg.jclass.chart.JCChartStyle;
import com.klg.jclass.chart.PlotArea;
import com.klg.jclass.util.legend.JCLegend;

import java.awt.Color;
import java.awt.Font;
import java.awt.Insets;
import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.PrintStream;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JComponent;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.border.BevelBorder;
import javax.swing.border.Border;
import javax.swing.border.EmptyBorder;
import javax.swing.border.EtchedBorder;
import javax.swing.border.LineBorder;
import javax.swing.border.SoftBevelBorder;
import javax.swing.border.TitledBorder;
import javax.swing.plaf.BorderUIResource;

/**
 * Holds no state except the chart. Library int codes such as chart type, symbol shape or trigger
 * action are turned into names on save, and back into the same codes on load.
 */
public class ChartStyleLoader {

    /**
     * The one chart that every save reads and every load changes. It is set in the constructor and
     * never replaced.
     */
    private JCChart chart;

    public ChartStyleLoader(JCChart chart) {
        this.chart = chart;
    }

    /**
     * Asks for a target file with a save dialog and asks for confirmation only when that file
     * already exists. It then writes the sections in a fixed order: chart-level keys, triggers,
     * header and footer, legend, chart area with its plot-area background, x axes, y axes, and
     * last each data view with its series. The reader does not rely on this order, because every
     * line names its own target.
     */
    public void createChartStyleFile() {
        JFileChooser fc = new JFileChooser();
        final int command = fc.showSaveDialog(null);
        // Starts at 0, which equals both JOptionPane.YES_OPTION and OK_OPTION. A file that does
        // not exist yet passes the test below with no prompt. For an existing file, only OK in the
        // confirm dialog proceeds, and Cancel or closing the dialog stops the save.
        int overwrite = 0;
        if (fc.getSelectedFile() != null && fc.getSelectedFile().exists()) {
            overwrite = JOptionPane.showConfirmDialog(null, "Overwrite exisiting file?", "Save Chart's Style", JOptionPane.OK_CANCEL_OPTION);
        }

        // Both conditions must hold. Cancelling the file chooser skips the save even if the
        // overwrite prompt was answered OK.
        if (command == JFileChooser.APPROVE_OPTION && overwrite == JOptionPane.YES_OPTION) {
            PrintStream ps = null;
            try {
                // A failure to open the stream is logged and nothing is written.
                ps = new PrintStream(new FileOutputStream(fc.getSelectedFile()));
            } catch (FileNotFoundException ex) {
                Logger.getLogger(OpenitChart.class.getName()).log(Level.SEVERE, null, ex);
                return;
            }

            // Top-level keys carry no '.', which is how loadStyle tells them apart from component
            // keys.
            printChartStyle(ps);
            printTriggers(ps);
            // The header and footer are cast to JLabel, so a chart whose header or footer is some
            // other component throws ClassCastException at this point. Their ".font" key is
            // written again by printJComponent below with the same value.
            printJLabel((JLabel) chart.getHeader(), "header", ps);
            printJLabel((JLabel) chart.getFooter(), "footer", ps);

            printJComponent(chart.getHeader(), "header", ps);
            printJComponent(chart.getFooter(), "footer", ps);

            printJComponent(chart.getLegend(), "legend", ps);
            printLegend(chart.getLegend(), ps);

            printJComponent(chart.getChartArea(), "chartArea", ps);
            // The key contains both "chartArea" and "plotArea". loadStyle's chart-area branch
            // excludes "plotArea", so on load this line reaches the plot-area branch.
            final Color bg = chart.getChartArea().getPlotArea().getBackground();
            ps.println(getNameValueFormat("chartArea.plotArea.background", "" + bg.getRed() + "-" + bg.getGreen() + "-" + bg.getBlue()));
            // x and y axes are written by the same routine, with "xaxis" or "yaxis" as the key
            // base, so axis numbering restarts at 0 in each list.
            List list = chart.getChartArea().getXAxes();
            printAxesStyle(list, "xaxis", ps);
            list = chart.getChartArea().getYAxes();
            printAxesStyle(list, "yaxis", ps);

            List data = chart.getDataView();
            // Each data view gets its position in the list as its number. For example, the third
            // view writes keys that begin with "data2.".
            for (int i = 0; i < data.size(); i++) {
                ChartDataView dataView = (ChartDataView) data.get(i);
                List series = dataView.getSeries();
                ps.println(getNameValueFormat("data" + i + ".inverted", String.valueOf(dataView.isInverted())));
                // Chart type codes other than the six listed are all written as "Area". loadStyle
                // matches that name without regard to case and sets code 8.
                String type = "Area";
                switch (dataView.getChartType()) {
                    case 0:
                        type = "PLOT";
                        break;
                    case 1:
                        type = "SCATTER_PLOT";
                        break;
                    case 9:
                        type = "BAR";
                        break;
                    case 10:
                        type = "STACKING_BAR";
                        break;
                    case 11:
                        type = "PIE";
                        break;
                    case 12:
                        type = "STACKING_AREA";
                        break;
                }

                ps.println(getNameValueFormat("data" + i + ".chartType", type));
                ps.println(getNameValueFormat("data" + i + ".holeValue", String.valueOf(dataView.getHoleValue())));
                // Each series gets its position within its view as its number, so the keys of the
                // second series in view 0 begin with "data0.series1.".
                for (int j = 0; j < series.size(); j++) {
                    printDataSeriesStyle((ChartDataViewSeries) series.get(j), ps, j, i);
                }
            }
            ps.close();
        }
    }

    /**
     * Writes eleven keys for one series, named
     * "data<dataIndex>.series<seriesIndex>.<group>.<property>". The groups are symbol (shape,
     * colour, size), line (colour, width, join, cap, pattern) and fill (colour, background,
     * pattern). Each int code is turned into a name by a switch with a default for unlisted codes,
     * and loadStyle holds the inverse tables.
     */
    private void printDataSeriesStyle(ChartDataViewSeries series, PrintStream ps, int seriesIndex, int dataIndex) {
        JCChartStyle style = series.getStyle();
        // "Dot" is the default, so code 1 and any code not listed are both written as "Dot". On
        // load, "Dot" sets shape 1.
        String val = "Dot";
        switch (style.getSymbolShape()) {
            case 0:
                val = "None";
                break;
            case 2:
                val = "Box";
                break;
            case 3:
                val = "Triangle";
                break;
            case 4:
                val = "Diamond";
                break;
            case 5:
                val = "Star";
                break;
            case 6:
                val = "Vert_Line";
                break;
            case 7:
                val = "Horiz_Line";
                break;
            case 8:
                val = "Cross";
                break;
            case 9:
                val = "Circle";
                break;
            case 10:
                val = "Square";
                break;
        }

        ps.println(getNameValueFormat("data" + dataIndex + ".series" + seriesIndex + ".symbol.shape", val));
        // A null colour comes back from getRGBString as null, and the string concatenation in
        // getNameValueFormat writes it as "null". getRGB reads "null" back as a null colour.
        ps.println(getNameValueFormat("data" + dataIndex + ".series" + seriesIndex + ".symbol.color", getRGBString(style.getSymbolColor())));
        ps.println(getNameValueFormat("data" + dataIndex + ".series" + seriesIndex + ".symbol.size", String.valueOf(style.getSymbolSize())));

        ps.println(getNameValueFormat("data" + dataIndex + ".series" + seriesIndex + ".line.color", getRGBString(style.getLineColor())));
        ps.println(getNameValueFormat("data" + dataIndex + ".series" + seriesIndex + ".line.width", String.valueOf(style.getLineWidth())));
        // Line join: code 1 is Round, 2 is Bevel, and anything else is written as Miter, which
        // loads as 0.
        val = "Miter";
        switch (style.getLineJoin()) {
            case 1:
                val = "Round";
                break;
            case 2:
                val = "Bevel";
                break;
        }
        ps.println(getNameValueFormat("data" + dataIndex + ".series" + seriesIndex + ".line.join", val));
        // Line cap: code 1 is Round, 2 is Square, and anything else is written as Butt, which
        // loads as 0.
        val = "Butt";
        switch (style.getLineCap()) {
            case 1:
                val = "Round";
                break;
            case 2:
                val = "Square";
                break;
        }
        ps.println(getNameValueFormat("data" + dataIndex + ".series" + seriesIndex + ".line.cap", val));

        // Line pattern codes 1 to 5 have names. Any other code is written as "None", which loads
        // as 0.
        val = "None";
        switch (style.getLinePattern()) {
            case 1:
                val = "Solid";
                break;
            case 2:
                val = "Long_Dash";
                break;
            case 3:
                val = "Short_Dash";
                break;
            case 4:
                val = "LSL_Dash";
                break;
            case 5:
                val = "Dash_Dot";
                break;
        }
        ps.println(getNameValueFormat("data" + dataIndex + ".series" + seriesIndex + ".line.pattern", val));

        ps.println(getNameValueFormat("data" + dataIndex + ".series" + seriesIndex + ".fill.color", getRGBString(style.getFillColor())));
        ps.println(getNameValueFormat("data" + dataIndex + ".series" + seriesIndex + ".fill.background", getRGBString(style.getFillBackground())));
        // Fill pattern codes 1 to 12 have names. Any other code is written as "None", which loads
        // as 0.
        val = "None";
        switch (style.getFillPattern()) {
            case 1:
                val = "Solid";
                break;
            case 2:
                val = "Per_25";
                break;
            case 3:
                val = "Per_50";
                break;
            case 4:
                val = "Per_75";
                break;
            case 5:
                val = "Horiz_Stripe";
                break;
            case 6:
                val = "Vert_Stripe";
                break;
            case 7:
                val = "Stripe_45";
                break;
            case 8:
                val = "Stripe_135";
                break;
            case 9:
                val = "Diag_Hatched";
                break;
            case 10:
                val = "Cross_Hatched";
                break;
            case 11:
                val = "Custom_Fill";
                break;
            case 12:
                val = "Custom_Stack";
                break;
        }
        ps.println(getNameValueFormat("data" + dataIndex + ".series" + seriesIndex + ".fill.pattern", val));
    }

    /**
     * Writes one line per chart trigger. The key is the action name and the value is the modifier
     * name, for example <PARAM NAME="ZoomTrigger" VALUE="Shift">. These keys contain "Trigger" and
     * no '.', so loadStyle sends them to its top-level branch, where each line becomes one
     * addTrigger call.
     */
    private void printTriggers(PrintStream ps) {
        for (int i = 0; i < chart.getNumTriggers(); i++) {
            EventTrigger et = chart.getTrigger(i);
            String modifier = "";
            String action = "";
            // A modifier or action code outside the listed cases leaves its string empty, so the
            // line is written with an empty name or value.
            switch (et.getModifiers()) {
                case 0:
                    modifier = "None";
                    break;
                case 1:
                    modifier = "Shift";
                    break;
                case 2:
                    modifier = "Ctrl";
                    break;
                case 3:
                    modifier = "Alt";
                    break;
                case 4:
                    modifier = "Meta";
                    break;
            }

            switch (et.getAction()) {
                case -1:
                    action = "NoneTrigger";
                    break;
                case 0:
                    action = "RotateTrigger";
                    break;
                case 1:
                    action = "ZoomTrigger";
                    break;
                case 2:
                    action = "TranslateTrigger";
                    break;
                case 3:
                    action = "EditTrigger";
                    break;
                case 4:
                    action = "PickTrigger";
                    break;
                case 5:
                    action = "DepthTrigger";
                    break;
                case 6:
                    action = "CustomizeTrigger";
                    break;
            }
            ps.println(getNameValueFormat(action, modifier));

        }
    }

    /**
     * Writes the chart's own keys, none of which contains '.'. Font and border lines are written
     * only when the value is non-null. A border of a class that borderToString does not know is
     * written as "null", and stringToBorder turns that into a null border on load.
     */
    private void printChartStyle(PrintStream ps) {
        ps.println(getNameValueFormat("allowUserChanges", String.valueOf(chart.getAllowUserChanges())));
        ps.println(getNameValueFormat("width", String.valueOf(chart.getWidth())));
        ps.println(getNameValueFormat("height", String.valueOf(chart.getHeight())));

        Color bg = chart.getBackground();
        // Colours are written as red-green-blue decimal components joined by '-', for example
        // "238-238-238".
        ps.println(getNameValueFormat("background", "" + bg.getRed() + "-" + bg.getGreen() + "-" + bg.getBlue()));
        bg = chart.getForeground();
        ps.println(getNameValueFormat("foreground", "" + bg.getRed() + "-" + bg.getGreen() + "-" + bg.getBlue()));
        if (chart.getFont() != null) {
            ps.println(getNameValueFormat("font", fontToString(chart.getFont())));
        }

        if (chart.getBorder() != null) {
            ps.println(getNameValueFormat("border", borderToString(chart.getBorder())));
        }
    }

    private void printLegend(JCLegend legend, PrintStream ps) {
        // Only orientation 1 is written as "Vertical". Every other value is written as
        // "Horizontal", which loads as 0.
        ps.println(getNameValueFormat("legend.orientation", (legend.getOrientation() == 1 ? "Vertical" : "Horizontal")));
    }

    /**
     * Writes the common Swing properties of a component under the prefix prop, for example
     * "legend.width". "isShowing" is written for reference only, and every branch in loadStyle
     * either skips it or has no case that matches it. Font and border lines are written only when
     * the value is non-null.
     */
    private void printJComponent(JComponent component, String prop, PrintStream ps) {
        Color bg = component.getBackground();
        ps.println(getNameValueFormat(prop + ".background", "" + bg.getRed() + "-" + bg.getGreen() + "-" + bg.getBlue()));
        bg = component.getForeground();
        ps.println(getNameValueFormat(prop + ".foreground", "" + bg.getRed() + "-" + bg.getGreen() + "-" + bg.getBlue()));
        ps.println(getNameValueFormat(prop + ".opaque", String.valueOf(component.isOpaque())));
        ps.println(getNameValueFormat(prop + ".visible", String.valueOf(component.isVisible())));
        ps.println(getNameValueFormat(prop + ".width", String.valueOf(component.getWidth())));
        ps.println(getNameValueFormat(prop + ".height", String.valueOf(component.getHeight())));
        ps.println(getNameValueFormat(prop + ".isShowing", String.valueOf(component.isShowing())));
        if (component.getFont() != null) {
            ps.println(getNameValueFormat(prop + ".font", fontToString(component.getFont())));
        }
        if (component.getBorder() != null) {
            ps.println(getNameValueFormat(prop + ".border", borderToString(component.getBorder())));
        }
    }

    /**
     * The label's text is written, and its font is written when present. The font key matches the
     * one printJComponent writes, so the file holds that line twice.
     */
    private void printJLabel(JLabel jLabel, String prop, PrintStream ps) {
        ps.println(getNameValueFormat(prop + ".text", jLabel.getText()));
        if (jLabel.getFont() != null) {
            ps.println(getNameValueFormat(prop + ".font", fontToString(jLabel.getFont())));
        }
    }

    /**
     * The first axis in the list keeps the base name and each later axis gets its index appended,
     * so the y axes are written as "yaxis", "yaxis1", "yaxis2". loadStyle reads this suffix back
     * from the character before the first '.', and with no digit there it uses the first axis.
     */
    private void printAxesStyle(List list, String axisName, PrintStream ps) {
        Color bg = null;
        String baseName = axisName;
        for (int i = 0; i < list.size(); i++) {
            JCAxis axis = (JCAxis) list.get(i);
            JCAxisFormula formula = axis.getFormula();
            String name = baseName;
            // axisName is reassigned only for i > 0, so the first axis uses the value passed in,
            // which equals baseName.
            if (i > 0) {
                axisName = baseName + i;
            }

            // Formula lines are written only for axes that have a formula. On load they update an
            // existing formula and never create one.
            if (formula != null) {
                ps.println(getNameValueFormat(axisName + ".formula.constant", String.valueOf(formula.getConstant())));
                ps.println(getNameValueFormat(axisName + ".formula.multiplier", String.valueOf(formula.getMultiplier())));

                if (formula.getOriginator() != null) {
                    // The originator is written as an axis name from the same list: position 0
                    // gives the base name and position 2 gives "yaxis2". loadStyle parses the last
                    // character of this value to find the axis again.
                    int j = list.indexOf(formula.getOriginator());
                    ps.println(getNameValueFormat(axisName + ".formula.originator", name + (j == 0 ? "" : String.valueOf(j))));
                }
            }
            // Null axis and title colours are skipped, not written as "null".
            bg = axis.getBackground();
            if (bg != null) {
                ps.println(getNameValueFormat(axisName + ".background", "" + bg.getRed() + "-" + bg.getGreen() + "-" + bg.getBlue()));
            }
            bg = axis.getForeground();
            if (bg != null) {
                ps.println(getNameValueFormat(axisName + ".foreground", "" + bg.getRed() + "-" + bg.getGreen() + "-" + bg.getBlue()));
            }
            // Annotation method codes 0 to 3 each get a name. Any other code writes no line at
            // all.
            switch (axis.getAnnotationMethod()) {
                case 0:
                    ps.println(getNameValueFormat(axisName + ".annotationMethod", "VALUE"));
                    break;
                case 1:
                    ps.println(getNameValueFormat(axisName + ".annotationMethod", "VALUE_LABELS"));
                    break;
                case 2:
                    ps.println(getNameValueFormat(axisName + ".annotationMethod", "TIME_LABELS"));
                    break;
                case 3:
                    ps.println(getNameValueFormat(axisName + ".annotationMethod", "POINT_LABELS"));
                    break;
            }

            ps.println(getNameValueFormat(axisName + ".gap", String.valueOf(axis.getGap())));
            if (axis.getFont() != null) {
                ps.println(getNameValueFormat(axisName + ".font", fontToString(axis.getFont())));
            }
            // time unit in milliseconds
            long tu = axis.getTimeUnit();
            // Only these seven exact millisecond values produce a timeUnit line. Any other unit is
            // left out of the file.
            if (tu == 1000L) {
                ps.println(getNameValueFormat(axisName + ".timeUnit", "SECONDS"));
            } else if (tu == 60000L) {
                ps.println(getNameValueFormat(axisName + ".timeUnit", "MINUTES"));
            } else if (tu == 3600000L) {
                ps.println(getNameValueFormat(axisName + ".timeUnit", "HOURS"));
            } else if (tu == 86400000L) {
                ps.println(getNameValueFormat(axisName + ".timeUnit", "DAYS"));
            } else if (tu == 604800000L) {
                ps.println(getNameValueFormat(axisName + ".timeUnit", "WEEKS"));
            } else if (tu == 2678400000L) {
                ps.println(getNameValueFormat(axisName + ".timeUnit", "MONTHS"));
            } else if (tu == 31536000000L) {
                ps.println(getNameValueFormat(axisName + ".timeUnit", "YEARS"));
            }

            JCAxisTitle axisTitle = axis.getTitle();
            if (axisTitle != null) {
                if (axisTitle.getFont() != null) {
                    ps.println(getNameValueFormat(axisName + ".title.font", fontToString(axisTitle.getFont())));
                }
                // Title text is written only when it is non-null and not empty.
                if (axisTitle.getText() != null && !axisTitle.getText().equalsIgnoreCase("")) {
                    ps.println(getNameValueFormat(axisName + ".title.text", axisTitle.getText()));
                }
                bg = axisTitle.getBackground();
                if (bg != null) {
                    ps.println(getNameValueFormat(axisName + ".title.background", "" + bg.getRed() + "-" + bg.getGreen() + "-" + bg.getBlue()));
                }
                bg = axisTitle.getForeground();
                if (bg != null) {
                    ps.println(getNameValueFormat(axisName + ".title.foreground", "" + bg.getRed() + "-" + bg.getGreen() + "-" + bg.getBlue()));
                }
                ps.println(getNameValueFormat(axisName + ".title.visible", String.valueOf(axisTitle.isVisible())));
            }
            // Annotation rotation codes 1, 2 and 3 are written as 90, 180 and 270 degrees. Any
            // other code is written as 0, and loadStyle reverses this table.
            switch (axis.getAnnotationRotation()) {
                case 1:
                    ps.println(getNameValueFormat(axisName + ".annotationRotation", "90"));
                    break;
                case 2:
                    ps.println(getNameValueFormat(axisName + ".annotationRotation", "180"));
                    break;
                case 3:
                    ps.println(getNameValueFormat(axisName + ".annotationRotation", "270"));
                    break;
                default:
                    ps.println(getNameValueFormat(axisName + ".annotationRotation", "0"));
                    break;
            }

            ps.println(getNameValueFormat(axisName + ".gridSpacing", String.valueOf(axis.getGridSpacing())));
            ps.println(getNameValueFormat(axisName + ".editable", String.valueOf(axis.isEditable())));
            ps.println(getNameValueFormat(axisName + ".logarithmic", String.valueOf(axis.isLogarithmic())));
            ps.println(getNameValueFormat(axisName + ".reversed", String.valueOf(axis.isReversed())));
            ps.println(getNameValueFormat(axisName + ".visible", String.valueOf(axis.isVisible())));
            ps.println(getNameValueFormat(axisName + ".min", String.valueOf(axis.getMin())));
            ps.println(getNameValueFormat(axisName + ".max", String.valueOf(axis.getMax())));
            ps.println(getNameValueFormat(axisName + ".numSpacing", String.valueOf(axis.getNumSpacing())));
            ps.println(getNameValueFormat(axisName + ".origin", String.valueOf(axis.getOrigin())));
            ps.println(getNameValueFormat(axisName + ".placementLocation", String.valueOf(axis.getPlacementLocation())));
            ps.println(getNameValueFormat(axisName + ".precision", String.valueOf(axis.getPrecision())));
            ps.println(getNameValueFormat(axisName + ".tickSpacing", String.valueOf(axis.getTickSpacing())));
            ps.println(getNameValueFormat(axisName + ".timeBase", String.valueOf(axis.getTimeBase())));
            ps.println(getNameValueFormat(axisName + ".timeFormat", String.valueOf(axis.getTimeFormat())));
        }
    }

    /**
     * Shows an open dialog and applies the chosen file to this loader's chart, not to the
     * openitChart argument's own state. A missing file is logged and nothing changes. The reader
     * is closed in the finally block even when loading fails. An IOException is logged, while
     * runtime errors from a malformed line, such as NumberFormatException, propagate after the
     * close, and lines read before the failure stay applied.
     */
    public void loadChartStyleFile(OpenitChart openitChart) {
        JFileChooser fc = new JFileChooser();
        final int command = fc.showOpenDialog(null);
        if (command == JFileChooser.APPROVE_OPTION) {
            BufferedReader br = null;
            try {
                br = new BufferedReader(new FileReader(fc.getSelectedFile()));
            } catch (FileNotFoundException ex) {
                Logger.getLogger(ChartStyleLoader.class.getName()).log(Level.SEVERE, null, ex);
                return;
            }
            try {
                try {
                    loadStyle(br, openitChart);
                } finally {
                    br.close();
                }
            } catch (IOException ex) {
                Logger.getLogger(ChartStyleLoader.class.getName()).log(Level.SEVERE, null, ex);
            }
        }
    }

    /**
     * Each line is split into a trimmed name and value and then matched by substring tests in a
     * fixed order: chart area, data, header or footer, plot area, legend, axis, then keys without
     * '.'. The order matters because keys overlap. "chartArea.plotArea.background" contains
     * "chartArea", so the first test explicitly excludes "plotArea". Every line, blank ones
     * included, must contain both NAME= and VALUE=, or getParamName or getParamValue throws. A key
     * that matches no test is ignored.
     */
    private void loadStyle(BufferedReader br, OpenitChart openitChart) throws IOException {
        String line;
        line = br.readLine();
        while (line != null) {
            String paramName = getParamName(line).trim();
            String paramValue = getParamValue(line).trim();

            JCChartArea chartArea;

            // Within this branch, "background" and "foreground" are tested before the shorter
            // words. Width and height each keep the other dimension at its current size.
            if (paramName.indexOf("chartArea") != -1 && paramName.indexOf("plotArea") == -1) {
                chartArea = chart.getChartArea();
                if (paramName.indexOf("background") != -1) {
                    chartArea.setBackground(getRGB(paramValue));
                } else if (paramName.indexOf("foreground") != -1) {
                    chartArea.setForeground(getRGB(paramValue));
                } else if (paramName.indexOf("opaque") != -1) {
                    chartArea.setOpaque(Boolean.valueOf(paramValue));
                } else if (paramName.indexOf("visible") != -1) {
                    chartArea.setVisible(Boolean.valueOf(paramValue));
                } else if (paramName.indexOf("width") != -1) {
                    chartArea.setSize(Integer.parseInt(paramValue), chartArea.getHeight());
                } else if (paramName.indexOf("height") != -1) {
                    chartArea.setSize(chartArea.getWidth(), Integer.parseInt(paramValue));
                } else if (paramName.indexOf("showing") != -1) {
                    // read-only, skipped
                } else if (paramName.indexOf("font") != -1) {
                    chartArea.setFont(stringToFont(paramValue));
                } else if (paramName.indexOf("border") != -1) {
                    chartArea.setBorder(stringToBorder(paramValue));
                }
            } else if (paramName.indexOf("data") != -1) {
                // The view number is the single character right after "data". For example,
                // "data1.series0.line.width" splits into "" and "1.series0.line.width", which
                // gives 1. The view must already exist, or get throws IndexOutOfBoundsException.
                List dataView = chart.getDataView();
                String[] temp = paramName.split("data");
                int dataIndex = Integer.parseInt("" + temp[1].charAt(0));
                ChartDataView cDataView = (ChartDataView) dataView.get(dataIndex);
                if (paramName.indexOf("inverted") != -1) {
                    cDataView.setInverted(Boolean.valueOf(paramValue));
                } else if (paramName.indexOf("holeValue") != -1) {
                    cDataView.setHoleValue(Float.parseFloat(paramValue));
                } else if (paramName.indexOf("chartType") != -1) {
                    // These names match what the writer produces, including "Area" for its default
                    // case, which sets code 8.
                    if (paramValue.equalsIgnoreCase("AREA")) {
                        cDataView.setChartType(8);
                    } else if (paramValue.equalsIgnoreCase("STACKING_AREA")) {
                        cDataView.setChartType(12);
                    } else if (paramValue.equalsIgnoreCase("BAR")) {
                        cDataView.setChartType(9);
                    } else if (paramValue.equalsIgnoreCase("STACKING_BAR")) {
                        cDataView.setChartType(10);
                    } else if (paramValue.equalsIgnoreCase("PLOT")) {
                        cDataView.setChartType(0);
                    } else if (paramValue.equalsIgnoreCase("SCATTER_PLOT")) {
                        cDataView.setChartType(1);
                    } else if (paramValue.equalsIgnoreCase("PIE")) {
                        cDataView.setChartType(11);
                    }
                } else if (paramName.indexOf("series") != -1) {
                    // The series number is all the text between "series" and the next '.', so
                    // "data0.series12.fill.color" gives 12. A series number at or past the view's
                    // series count skips the line without an error.
                    temp = paramName.split("series");
                    int index = Integer.parseInt(temp[1].split("\\.")[0]);
                    if (index < cDataView.getSeries().size()) {
                        ChartDataViewSeries series = cDataView.getSeries(index);
                        JCChartStyle style = series.getStyle();
                        // The groups are tested in the order symbol, line, fill. Within each group
                        // the property word, such as "color" or "width", picks the setter.
                        if (paramName.indexOf("symbol") != -1) {
                            if (paramName.indexOf("shape") != -1) {
                                if (paramValue.equalsIgnoreCase("None")) {
                                    style.setSymbolShape(0);
                                } else if (paramValue.equalsIgnoreCase("Dot")) {
                                    style.setSymbolShape(1);
                                } else if (paramValue.equalsIgnoreCase("Box")) {
                                    style.setSymbolShape(2);
                                } else if (paramValue.equalsIgnoreCase("Triangle")) {
                                    style.setSymbolShape(3);
                                } else if (paramValue.equalsIgnoreCase("Diamond")) {
                                    style.setSymbolShape(4);
                                } else if (paramValue.equalsIgnoreCase("Star")) {
                                    style.setSymbolShape(5);
                                } else if (paramValue.equalsIgnoreCase("Vert_Line")) {
                                    style.setSymbolShape(6);
                                } else if (paramValue.equalsIgnoreCase("Horiz_Line")) {
                                    style.setSymbolShape(7);
                                } else if (paramValue.equalsIgnoreCase("Cross")) {
                                    style.setSymbolShape(8);
                                } else if (paramValue.equalsIgnoreCase("Circle")) {
                                    style.setSymbolShape(9);
                                } else if (paramValue.equalsIgnoreCase("Square")) {
                                    style.setSymbolShape(10);
                                }
                            } else if (paramName.indexOf("color") != -1) {
                                style.setSymbolColor(getRGB(paramValue));
                            } else if (paramName.indexOf("size") != -1) {
                                style.setSymbolSize(Integer.parseInt(paramValue));
                            }
                        } else if (paramName.indexOf("line") != -1) {
                            if (paramName.indexOf("color") != -1) {
                                style.setLineColor(getRGB(paramValue));
                            } else if (paramName.indexOf("width") != -1) {
                                style.setLineWidth(Integer.parseInt(paramValue));
                            } else if (paramName.indexOf("pattern") != -1) {
                                // These are two separate chains, but they test different names, so
                                // at most one setLinePattern call runs for any value. An unknown
                                // name leaves the pattern unchanged.
                                if (paramValue.equalsIgnoreCase("Solid")) {
                                    style.setLinePattern(1);
                                } else if (paramValue.equalsIgnoreCase("LSL_Dash")) {
                                    style.setLinePattern(4);
                                }
                                if (paramValue.equalsIgnoreCase("Dash_Dot")) {
                                    style.setLinePattern(5);
                                } else if (paramValue.equalsIgnoreCase("Long_Dash")) {
                                    style.setLinePattern(2);
                                } else if (paramValue.equalsIgnoreCase("Short_Dash")) {
                                    style.setLinePattern(3);
                                } else if (paramValue.equalsIgnoreCase("None")) {
                                    style.setLinePattern(0);
                                }
                            } else if (paramName.indexOf("join") != -1) {
                                // The inverse of the writer's join table: Miter 0, Round 1, Bevel
                                // 2. Any other value leaves the join as it was.
                                if (paramValue.equalsIgnoreCase("Miter")) {
                                    style.setLineJoin(0);
                                } else if (paramValue.equalsIgnoreCase("Bevel")) {
                                    style.setLineJoin(2);
                                } else if (paramValue.equalsIgnoreCase("Round")) {
                                    style.setLineJoin(1);
                                }
                            } else if (paramName.indexOf("cap") != -1) {
                                // The inverse of the writer's cap table: Butt 0, Round 1, Square
                                // 2.
                                if (paramValue.equalsIgnoreCase("Butt")) {
                                    style.setLineCap(0);
                                } else if (paramValue.equalsIgnoreCase("Round")) {
                                    style.setLineCap(1);
                                } else if (paramValue.equalsIgnoreCase("Square")) {
                                    style.setLineCap(2);
                                }
                            }
                        } else if (paramName.indexOf("fill") != -1) {
                            if (paramName.indexOf("color") != -1) {
                                style.setFillColor(getRGB(paramValue));
                            } else if (paramName.indexOf("background") != -1) {
                                style.setFillBackground(getRGB(paramValue));
                            } else if (paramName.indexOf("pattern") != -1) {
                                // The inverse of the writer's fill table, tested in a different
                                // order. Names are compared without regard to case, and an unknown
                                // name leaves the pattern unchanged.
                                if (paramValue.equalsIgnoreCase("Cross_Hatched")) {
                                    style.setFillPattern(10);
                                } else if (paramValue.equalsIgnoreCase("Custom_Stack")) {
                                    style.setFillPattern(12);
                                } else if (paramValue.equalsIgnoreCase("Diag_Hatched")) {
                                    style.setFillPattern(9);
                                } else if (paramValue.equalsIgnoreCase("Horiz_Stripe")) {
                                    style.setFillPattern(5);
                                } else if (paramValue.equalsIgnoreCase("None")) {
                                    style.setFillPattern(0);
                                } else if (paramValue.equalsIgnoreCase("Per_25")) {
                                    style.setFillPattern(2);
                                } else if (paramValue.equalsIgnoreCase("Per_50")) {
                                    style.setFillPattern(3);
                                } else if (paramValue.equalsIgnoreCase("Per_75")) {
                                    style.setFillPattern(4);
                                } else if (paramValue.equalsIgnoreCase("Solid")) {
                                    style.setFillPattern(1);
                                } else if (paramValue.equalsIgnoreCase("Stripe_135")) {
                                    style.setFillPattern(8);
                                } else if (paramValue.equalsIgnoreCase("Stripe_45")) {
                                    style.setFillPattern(7);
                                } else if (paramValue.equalsIgnoreCase("Vert_Stripe")) {
                                    style.setFillPattern(6);
                                }
                            }
                        }
                    }
                }

            } else if (paramName.indexOf("header") != -1 || paramName.indexOf("footer") != -1) {
                // A key containing "header" selects the header. Any other key in this branch
                // contains "footer" and selects the footer.
                JComponent component;
                if (paramName.indexOf("header") != -1) {
                    component = chart.getHeader();
                } else {
                    component = chart.getFooter();
                }
                if (paramName.indexOf("background") != -1) {
                    component.setBackground(getRGB(paramValue));
                } else if (paramName.indexOf("foreground") != -1) {
                    component.setForeground(getRGB(paramValue));
                } else if (paramName.indexOf("opaque") != -1) {
                    component.setOpaque(Boolean.valueOf(paramValue));
                } else if (paramName.indexOf("visible") != -1) {
                    component.setVisible(Boolean.valueOf(paramValue));
                } else if (paramName.indexOf("width") != -1) {
                    component.setSize(Integer.parseInt(paramValue), component.getHeight());
                } else if (paramName.indexOf("height") != -1) {
                    component.setSize(component.getWidth(), Integer.parseInt(paramValue));
                } else if (paramName.indexOf("font") != -1) {
                    component.setFont(stringToFont(paramValue));
                } else if (paramName.indexOf("border") != -1) {
                    component.setBorder(stringToBorder(paramValue));
                }
            } else if (paramName.indexOf("plotArea") != -1) {
                // Only background and foreground are applied here. The writer emits only the
                // plot-area background.
                PlotArea plotArea = chart.getChartArea().getPlotArea();
                if (paramName.indexOf("background") != -1) {
                    plotArea.setBackground(getRGB(paramValue));
                } else if (paramName.indexOf("foreground") != -1) {
                    plotArea.setForeground(getRGB(paramValue));
                }
            } else if (paramName.indexOf("legend") != -1) {
                JCLegend legend = chart.getLegend();
                if (paramName.indexOf("background") != -1) {
                    legend.setBackground(getRGB(paramValue));
                } else if (paramName.indexOf("foreground") != -1) {
                    legend.setForeground(getRGB(paramValue));
                } else if (paramName.indexOf("font") != -1) {
                    legend.setFont(stringToFont(paramValue));
                } else if (paramName.indexOf("width") != -1) {
                    legend.setSize(Integer.parseInt(paramValue), legend.getHeight());
                } else if (paramName.indexOf("height") != -1) {
                    legend.setSize(legend.getWidth(), Integer.parseInt(paramValue));
                } else if (paramName.indexOf("isShowing") != -1) {
                    // read-only, skipped
                } else if (paramName.indexOf("visible") != -1) {
                    legend.setVisible(Boolean.valueOf(paramValue));
                } else if (paramName.indexOf("orientation") != -1) {
                    // Orientation "Horizontal" sets 0 and "Vertical" sets 1. Any other value
                    // leaves the legend unchanged.
                    if (paramValue.equalsIgnoreCase("Horizontal")) {
                        legend.setOrientation(0);
                    } else if (paramValue.equalsIgnoreCase("Vertical")) {
                        legend.setOrientation(1);
                    }
                } else if (paramName.indexOf("border") != -1) {
                    legend.setBorder(stringToBorder(paramValue));
                }
            } else if (paramName.indexOf("axis") != -1) {
                // A digit ending the axis name, before the first '.', selects an axis from the list:
                // "yaxis1.gap" gives 1. Any other character leaves index at -1 and the first axis
                // is used.
                int index;
                try {
                    // For "xaxis.gap" the character before '.' is 's', so parsing throws and index
                    // falls back to -1.
                    index = Integer.parseInt(String.valueOf(paramName.charAt(paramName.indexOf('.') - 1)));
                } catch (NumberFormatException ex) {
                    index = -1;
                }
                List axes = null;
                // The key must name xaxis or yaxis. That choice fixes both the axis being set and
                // the list used to look up a formula originator.
                if (paramName.indexOf("xaxis") != -1) {
                    axes = chart.getChartArea().getXAxes();
                } else if (paramName.indexOf("yaxis") != -1) {
                    axes = chart.getChartArea().getYAxes();
                }
                // An index of -1 means the first axis. A numbered axis must exist in the list, or
                // get throws.
                JCAxis axis = (JCAxis) axes.get(0);
                if (index != -1) {
                    axis = (JCAxis) axes.get(index);
                }

                if (paramName.indexOf("formula") != -1) {
                    JCAxisFormula formula = axis.getFormula();
                    if (formula != null) {
                        if (paramName.indexOf("constant") != -1) {
                            formula.setConstant(Double.parseDouble(paramValue));
                        } else if (paramName.indexOf("multiplier") != -1) {
                            formula.setMultiplier(Double.parseDouble(paramValue));
                        } else if (paramName.indexOf("originator") != -1) {
                            // The originator's number is the last character of the value. "yaxis2"
                            // gives 2, and the bare "yaxis" ends in 's', which falls back to 0.
                            // The originator is always taken from the same list as the axis being
                            // changed.
                            try {
                                index = Integer.parseInt(String.valueOf(paramValue.charAt(paramValue.length() - 1)));
                            } catch (NumberFormatException ex) {
                                index = 0;
                            }
                            formula.setOriginator((JCAxis) axes.get(index));
                        }
                    }
                } else if (paramName.indexOf(".title.") != -1) {
                    // Title keys also hold "font", "foreground" and "visible", so they are
                    // tested before the axis's own.
                    JCAxisTitle title = axis.getTitle();
                    // An axis title must already exist here. The title's own properties are tested
                    // in the order font, text, background, foreground, visible.
                    if (paramName.indexOf("font") != -1) {
                        title.setFont(stringToFont(paramValue));
                    } else if (paramName.indexOf("text") != -1) {
                        title.setText(paramValue);
                    } else if (paramName.indexOf("background") != -1) {
                        title.setBackground(getRGB(paramValue));
                    } else if (paramName.indexOf("foreground") != -1) {
                        title.setForeground(getRGB(paramValue));
                    } else if (paramName.indexOf("visible") != -1) {
                        title.setVisible(Boolean.valueOf(paramValue));
                    }
                } else if (paramName.indexOf("foreground") != -1) {
                    axis.setForeground(getRGB(paramValue));
                } else if (paramName.indexOf("annotationMethod") != -1) {
                    // not restored
                } else if (paramName.indexOf("annotationRotation") != -1) {
                    // The inverse of the writer's rotation table: 90, 180 and 270 degrees map to
                    // codes 1, 2 and 3, and any other whole number maps to 0. A value that is not
                    // an integer throws NumberFormatException.
                    int rotation = Integer.parseInt(paramValue);
                    switch (rotation) {
                        case 90:
                            axis.setAnnotationRotation(1);
                            break;
                        case 180:
                            axis.setAnnotationRotation(2);
                            break;
                        case 270:
                            axis.setAnnotationRotation(3);
                            break;
                        default:
                            axis.setAnnotationRotation(0);
                            break;
                    }
                } else if (paramName.indexOf("gap") != -1) {
                    // Keys for formula and title were handled above, so from here on "font",
                    // "visible" and "origin" can only be the axis's own properties. For example,
                    // "formula.originator" never reaches the "origin" test.
                    axis.setGap(Integer.parseInt(paramValue));
                } else if (paramName.indexOf("font") != -1) {
                    axis.setFont(stringToFont(paramValue));
                } else if (paramName.indexOf("timeUnit") != -1) {
                    // not restored
                } else if (paramName.indexOf("gridSpacing") != -1) {
                    axis.setGridSpacing(Double.parseDouble(paramValue));
                } else if (paramName.indexOf("editable") != -1) {
                    axis.setEditable(Boolean.valueOf(paramValue));
                } else if (paramName.indexOf("logarithmic") != -1) {
                    axis.setLogarithmic(Boolean.valueOf(paramValue));
                } else if (paramName.indexOf("reversed") != -1) {
                    axis.setReversed(Boolean.valueOf(paramValue));
                } else if (paramName.indexOf("visible") != -1) {
                    axis.setVisible(Boolean.valueOf(paramValue));
                } else if (paramName.indexOf(".min") != -1) {
                    // not restored
                } else if (paramName.indexOf(".max") != -1) {
                    // The leading '.' in ".min" and ".max" makes these tests match only the
                    // property name itself.
                    axis.setMax(Double.parseDouble(paramValue));
                } else if (paramName.indexOf("numSpacing") != -1) {
                    axis.setNumSpacing(Double.parseDouble(paramValue));
                } else if (paramName.indexOf("origin") != -1) {
                    // not restored
                } else if (paramName.indexOf("placementLocation") != -1) {
                    axis.setPlacementLocation(Double.parseDouble(paramValue));
                } else if (paramName.indexOf("precision") != -1) {
                    axis.setPrecision(Integer.parseInt(paramValue));
                } else if (paramName.indexOf("tickSpacing") != -1) {
                    axis.setTickSpacing(Double.parseDouble(paramValue));
                } else if (paramName.indexOf("timeBase") != -1) {
                    // not restored
                } else if (paramName.indexOf("timeFormat") != -1) {
                    axis.setTimeFormat(paramValue);
                }

            } else if (paramName.indexOf(".") == -1) {
                if (paramName.indexOf("background") != -1) {
                    chart.setBackground(getRGB(paramValue));
                } else if (paramName.indexOf("foreground") != -1) {
                    chart.setForeground(getRGB(paramValue));
                } else if (paramName.indexOf("allowUserChanges") != -1) {
                    chart.setAllowUserChanges(Boolean.valueOf(paramValue));
                } else if (paramName.indexOf("width") != -1) {
                    chart.setSize(Integer.parseInt(paramValue), chart.getHeight());
                } else if (paramName.indexOf("height") != -1) {
                    chart.setSize(chart.getWidth(), Integer.parseInt(paramValue));
                } else if (paramName.indexOf("font") != -1) {
                    chart.setFont(stringToFont(paramValue));
                } else if (paramName.indexOf("border") != -1) {
                    chart.setBorder(stringToBorder(paramValue));
                } else if (paramName.indexOf("Trigger") != -1) {
                    // A modifier name that is not listed leaves mod at -1, and that value is
                    // passed on to addTrigger as it is.
                    int mod = -1;
                    if (paramValue.equalsIgnoreCase("None")) {
                        mod = 0;
                    } else if (paramValue.equalsIgnoreCase("Shift")) {
                        mod = 1;
                    } else if (paramValue.equalsIgnoreCase("Ctrl")) {
                        mod = 2;
                    } else if (paramValue.equalsIgnoreCase("Alt")) {
                        mod = 3;
                    } else if (paramValue.equalsIgnoreCase("Meta")) {
                        mod = 4;
                    }
                    // Each if tests one trigger name and the last match wins, but a key written by
                    // printTriggers holds only one name. Every trigger line adds a trigger, and
                    // nothing here removes the triggers the chart already has.
                    int action = -1;
                    if (paramName.indexOf("CustomizeTrigger") != -1) {
                        action = 6;
                    }
                    if (paramName.indexOf("DepthTrigger") != -1) {
                        action = 5;
                    }
                    if (paramName.indexOf("EditTrigger") != -1) {
                        action = 3;
                    }
                    if (paramName.indexOf("PickTrigger") != -1) {
                        action = 4;
                    }
                    if (paramName.indexOf("RotateTrigger") != -1) {
                        action = 0;
                    }
                    if (paramName.indexOf("TranslateTrigger") != -1) {
                        action = 2;
                    }
                    if (paramName.indexOf("ZoomTrigger") != -1) {
                        action = 1;
                    }
                    chart.addTrigger(mod, action);

                }
            }
            line = br.readLine();
        }
    }

    /**
     * Encodes a font as family-STYLE-size, for example "Dialog-BOLDITALIC-12". Font.PLAIN is 0, so
     * the else test is always true and any font without bold or italic is written as PLAIN.
     * stringToFont splits on '-' and expects exactly these three fields in this order.
     */
    private String fontToString(Font font) {
        String name = font.getFamily();
        String styleString = "";
        int style = font.getStyle();
        int size = font.getSize();
        if ((style & Font.BOLD) == Font.BOLD || (style & Font.ITALIC) == Font.ITALIC) {
            if ((style & Font.BOLD) == Font.BOLD) {
                styleString += "BOLD";
            }
            if ((style & Font.ITALIC) == Font.ITALIC) {
                styleString += "ITALIC";
            }
        } else if ((style & Font.PLAIN) == Font.PLAIN) {
            styleString += "PLAIN";
        }
        return name + "-" + styleString + "-" + size;
    }

    /**
     * Decodes family-STYLE-size by splitting on '-'. Style words are found as substrings, so
     * "BOLDITALIC" sets both bits and "PLAIN" adds 0. For example, "Dialog-BOLD-12" becomes new
     * Font("Dialog", Font.BOLD, 12). Fewer than three fields, or a size that is not a number,
     * throws.
     */
    private Font stringToFont(String param) {
        final String[] params = param.split("-");
        int style = 0;
        final int size = Integer.parseInt(params[2]);
        if (params[1].indexOf("BOLD") != -1) {
            style |= Font.BOLD;
        }
        if (params[1].indexOf("PLAIN") != -1) {
            style |= Font.PLAIN;
        }
        if (params[1].indexOf("ITALIC") != -1) {
            style |= Font.ITALIC;
        }
        return new Font(params[0], style, size);
    }

    /**
     * Parses "r-g-b" into a Color, so "255-0-0" gives pure red. The text "null", in any case,
     * gives a null colour. Components outside 0 to 255 make the Color constructor throw
     * IllegalArgumentException.
     */
    private Color getRGB(String paramValue) {
        if (!paramValue.equalsIgnoreCase("null")) {
            String[] rgb = paramValue.split("-");
            return new Color(Integer.parseInt(rgb[0]), Integer.parseInt(rgb[1]), Integer.parseInt(rgb[2]));
        } else {
            return null;
        }
    }

    /**
     * The inverse of getRGB. A null colour returns null, which shows up as "null" once it is
     * concatenated into a line.
     */
    private String getRGBString(Color c) {
        if (c != null) {
            return "" + c.getRed() + "-" + c.getGreen() + "-" + c.getBlue();
        } else {
            return null;
        }
    }

    // Lines have the form <PARAM NAME="..." VALUE="...">
    private String getParamName(String line) {
        // The regex "NAME*=" matches "NAME=", and [1] is everything after it. Splitting on
        // "\"*\"", which means one or more quotes, turns "\"width\" VALUE=\"400\">" into "",
        // "width", " VALUE=", "400", ">", so [1] is the name. A name that contains a quote would
        // be cut at that quote.
        final String value = line.split("NAME*=")[1];
        return value.split("\"*\"")[1];
    }

    private String getParamValue(String line) {
        // The same two splits after "VALUE=": "\"400\">" gives "", "400", ">", so [1] is the
        // value.
        final String value = line.split("VALUE*=")[1];
        return value.split("\"*\"")[1];
    }

    /**
     * Builds the line that getParamName and getParamValue take apart. A null value is written as
     * the text "null".
     */
    private String getNameValueFormat(String name, String value) {
        return "<PARAM NAME=\"" + name + "\" VALUE=\"" + value + "\">";
    }

    /**
     * The first '|'-separated field names the border type, compared without regard to case. Any
     * other type, including the "null" written for an unknown border, returns null.
     */
    private Border stringToBorder(String param) {
        final String type = param.split("\\|")[0];
        if (type.equalsIgnoreCase("empty")) {
            return getEmptyBorder(param);
        } else if (type.equalsIgnoreCase("softbevel")) {
            return getSoftBevelBorder(param);
        } else if (type.equalsIgnoreCase("bevel")) {
            return getBevelBorder(param);
        } else if (type.equalsIgnoreCase("etched")) {
            return getEtchedBorder(param);
        } else if (type.equalsIgnoreCase("line")) {
            return getLineBorder(param);
        } else if (type.equalsIgnoreCase("titled")) {
            return getTitledBorder(param);
        }
        return null;
    }

    private EmptyBorder getEmptyBorder(String param) {
        final String[] vals = param.split("\\|");
        // Fields 1 to 4 are top, left, bottom and right, the same order that
        // getEmptyBorder(EmptyBorder) writes. For example, "empty|2|4|2|4" gives insets of 2, 4,
        // 2, 4.
        final Insets insets = new Insets(Integer.parseInt(vals[1]), Integer.parseInt(vals[2]), Integer.parseInt(vals[3]), Integer.parseInt(vals[4]));
        return new BorderUIResource.EmptyBorderUIResource(insets);
    }

    private SoftBevelBorder getSoftBevelBorder(String param) {
        final String[] vals = param.split("\\|");
        // Only "lowered" gives a lowered bevel. Any other text gives a raised one.
        final int type = (vals[1].equalsIgnoreCase("lowered") ? SoftBevelBorder.LOWERED
                : SoftBevelBorder.RAISED);
        final Color highlight = getRGB(vals[2]);
        final Color shadow = getRGB(vals[3]);
        // Null colours, as a default border has, leave the colours to the look and feel.
        return (highlight == null || shadow == null ? new SoftBevelBorder(type)
                : new SoftBevelBorder(type, highlight, shadow));
    }

    /**
     * Expects "bevel|type|highlight|shadow". When both colours are present they are passed to the
     * two-colour constructor. If either one is "null", the one-argument constructor is used.
     */
    private BevelBorder getBevelBorder(String param) {
        final String[] vals = param.split("\\|");
        final int type = (vals[1].equalsIgnoreCase("lowered") ? BevelBorder.LOWERED
                : BevelBorder.RAISED);
        final Color highlight = getRGB(vals[2]);
        final Color shadow = getRGB(vals[3]);
        return (highlight == null || shadow == null ? new BevelBorder(type)
                : new BevelBorder(type, highlight, shadow));
    }

    private EtchedBorder getEtchedBorder(String param) {
        final String[] vals = param.split("\\|");
        final int type = (vals[1].equalsIgnoreCase("lowered") ? EtchedBorder.LOWERED
                : EtchedBorder.RAISED);
        // Colours are passed on even when "null" decodes them to null.
        return new EtchedBorder(type, getRGB(vals[2]), getRGB(vals[3]));
    }

    private LineBorder getLineBorder(String param) {
        // Expects "line|colour|thickness", for example "line|0-0-0|2" for a black border 2 pixels
        // thick.
        final String[] vals = param.split("\\|");
        final Color c = getRGB(vals[1]);
        final int thick = Integer.parseInt(vals[2]);
        return new LineBorder(c, thick);
    }

    private TitledBorder getTitledBorder(String param) {
        // Only the title text is restored, and any text after a '|' in the title is dropped.
        final String[] title = param.split("\\|");
        return new TitledBorder(title[1]);
    }

    /**
     * SoftBevelBorder extends BevelBorder, so it must be tested first, or soft bevels would be
     * saved as "bevel". Borders of any other class return null.
     */
    private String borderToString(Border border) {
        if (border instanceof EmptyBorder) {
            return getEmptyBorder((EmptyBorder) border);
        } else if (border instanceof SoftBevelBorder) {
            return getSoftBevelBorder((SoftBevelBorder) border);
        } else if (border instanceof BevelBorder) {
            return getBevelBorder((BevelBorder) border);
        } else if (border instanceof EtchedBorder) {
            return getEtchedBorder((EtchedBorder) border);
        } else if (border instanceof LineBorder) {
            return getLineBorder((LineBorder) border);
        } else if (border instanceof TitledBorder) {
            return getTitledBorder((TitledBorder) border);
        }
        return null;
    }

    private String getEmptyBorder(EmptyBorder border) {
        String name = "empty";
        final Insets insets = border.getBorderInsets();
        // Inset order top|left|bottom|right matches the Insets constructor that
        // getEmptyBorder(String) calls.
        name += ("|" + insets.top + "|" + insets.left + "|" + insets.bottom + "|" + insets.right);
        return name;
    }

    private String getTitledBorder(TitledBorder border) {
        // Only the title text is saved. Font, colour and position of the title are not saved.
        String name = "titled";
        final String title = border.getTitle();
        name += ("|" + title);
        return name;
    }

    private String getLineBorder(LineBorder border) {
        String name = "line";
        // Gives "line|colour|thickness". A null line colour is written as "null".
        final String color = getRGBString(border.getLineColor());
        final int thick = border.getThickness();
        name += ("|" + color);
        name += ("|" + thick);
        return name;
    }

    private String getSoftBevelBorder(SoftBevelBorder border) {
        String name = "softbevel";
        // Any bevel type other than LOWERED is written as "raised". Only the inner highlight and
        // shadow colours are saved.
        final String type = (border.getBevelType() == SoftBevelBorder.LOWERED ? "lowered" : "raised");
        final String highlight = getRGBString(border.getHighlightInnerColor());
        final String shadow = getRGBString(border.getShadowInnerColor());
        name += ("|" + type);
        // A null colour is written as "null", which getRGB reads back as null, so the reader
        // always finds both fields.
        name += ("|" + highlight);
        name += ("|" + shadow);
        return name;
    }

    private String getBevelBorder(BevelBorder border) {
        String name = "bevel";
        // The same layout as the soft bevel, "bevel|type|highlight|shadow", using the inner
        // colours. A null colour is written as "null".
        final String type = (border.getBevelType() == BevelBorder.LOWERED ? "lowered" : "raised");
        final String highlight = getRGBString(border.getHighlightInnerColor());
        final String shadow = getRGBString(border.getShadowInnerColor());
        name += ("|" + type);
        name += ("|" + highlight);
        name += ("|" + shadow);
        return name;
    }

    private String getEtchedBorder(EtchedBorder border) {
        String name = "etched";
        // Gives "etched|type|highlight|shadow". Null colours are written as "null" and read back
        // as null by getEtchedBorder(String).
        final String type = (border.getEtchType() == EtchedBorder.LOWERED ? "lowered" : "raised");
        final String highlight = getRGBString(border.getHighlightColor());
        final String shadow = getRGBString(border.getShadowColor());
        name += ("|" + type);
        name += ("|" + highlight);
        name += ("|" + shadow);
        return name;
    }
}
