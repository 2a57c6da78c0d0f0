// Stand-in for JClass Chart, a commercial renderer that no registry serves; written from this project's callers.
package com.klg.jclass.chart;

/** Ties an axis to another one: value = multiplier * originator value + constant. */
public class JCAxisFormula {

    private double constant;
    private double multiplier = 1;
    private JCAxis originator;

    public double getConstant() { return constant; }
    public void setConstant(double constant) { this.constant = constant; }
    public double getMultiplier() { return multiplier; }
    public void setMultiplier(double multiplier) { this.multiplier = multiplier; }
    public JCAxis getOriginator() { return originator; }
    public void setOriginator(JCAxis originator) { this.originator = originator; }
}
