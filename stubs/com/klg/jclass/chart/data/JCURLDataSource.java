// Stand-in for JClass Chart, a commercial renderer that no registry serves; written from this project's callers.
package com.klg.jclass.chart.data;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

/**
 * Chart data read from a URL as text. '#' starts a comment line and blank lines are skipped;
 * the line labelled X holds the x values; every other line is one series: its label, ':', then
 * its y values, separated by white space. Without an X line the x values are 0, 1, 2, ...
 */
public class JCURLDataSource {

    private double[] x;
    private List labels = new ArrayList();
    private List yValues = new ArrayList();

    public JCURLDataSource(String url) throws MalformedURLException, IOException {
        BufferedReader in = new BufferedReader(new InputStreamReader(new URL(url).openStream(), "UTF-8"));
        try {
            int lineNumber = 0;
            for (String line = in.readLine(); line != null; line = in.readLine()) {
                lineNumber++;
                line = line.trim();
                if (line.length() == 0 || line.startsWith("#")) {
                    continue;
                }
                int colon = line.indexOf(':');
                if (colon < 0) {
                    throw new IOException("Line " + lineNumber + " has no label: " + line);
                }
                String label = line.substring(0, colon).trim();
                double[] values = parse(line.substring(colon + 1).trim(), lineNumber, line);
                if (label.equals("X")) {
                    x = values;
                } else {
                    labels.add(label);
                    yValues.add(values);
                }
            }
        } finally {
            in.close();
        }
        if (x == null) {
            int points = 0;
            for (int i = 0; i < yValues.size(); i++) {
                points = Math.max(points, getY(i).length);
            }
            x = new double[points];
            for (int i = 0; i < points; i++) {
                x[i] = i;
            }
        }
    }

    private static double[] parse(String text, int lineNumber, String line) throws IOException {
        if (text.length() == 0) {
            return new double[0];
        }
        String[] words = text.split("\\s+");
        double[] values = new double[words.length];
        for (int i = 0; i < words.length; i++) {
            try {
                values[i] = Double.parseDouble(words[i]);
            } catch (NumberFormatException nfe) {
                throw new IOException("Line " + lineNumber + " holds a bad number '" + words[i] + "': " + line);
            }
        }
        return values;
    }

    public int getNumSeries() { return labels.size(); }
    public String getSeriesLabel(int series) { return (String) labels.get(series); }
    public double[] getX() { return x; }
    public double[] getY(int series) { return (double[]) yValues.get(series); }
}
