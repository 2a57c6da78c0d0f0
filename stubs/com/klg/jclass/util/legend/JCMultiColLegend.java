// Stand-in for JClass Chart, a commercial renderer that no registry serves; written from this project's callers.
package com.klg.jclass.util.legend;

/** A legend laid out in a number of columns. */
public class JCMultiColLegend extends JCLegend {

    private int numColumns = 1;

    public int getNumColumns() { return numColumns; }
    public void setNumColumns(int numColumns) { this.numColumns = numColumns; }
}
