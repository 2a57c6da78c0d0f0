/*
 * Adds children to a component whose layout is a GridBagLayout, applying one shared constraints
 * object on each add; callers adjust that object through getContraints between adds to place the
 * next child.
 */
package com.telbera.lego.swing;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;

import javax.swing.JComponent;

/**
 *  Holds three variable and a few tiny methods that  
 *  simplify using GridBagLayout.  
 *
 *   
 */
public class GridBagAdder {
    private JComponent parent;
    private GridBagLayout layout;
    private GridBagConstraints constraints;

    public GridBagAdder(JComponent _parent) {
        this.parent = _parent;
        // Throws ClassCastException unless the parent's layout is already a GridBagLayout.
        this.layout = (GridBagLayout) parent.getLayout();
        this.constraints = new GridBagConstraints();
    }

    public GridBagAdder(JComponent _parent, GridBagConstraints _constraints) {
        this.parent = _parent;
        this.constraints = _constraints;
        this.layout = (GridBagLayout) parent.getLayout();
    }

    public GridBagConstraints getContraints() {
        return constraints;
    }

    public void add(JComponent componentToBeAdded) {
        // GridBagLayout keeps its own copy of the constraints, so later changes affect only later
        // additions.
        layout.setConstraints(componentToBeAdded, constraints);
        parent.add(componentToBeAdded);
    }

}
