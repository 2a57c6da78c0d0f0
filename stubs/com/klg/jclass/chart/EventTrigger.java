// Stand-in for JClass Chart, a commercial renderer that no registry serves; written from this project's callers.
package com.klg.jclass.chart;

/** A mouse-drag trigger: the modifier key held and the action it starts. */
public class EventTrigger {

    private int modifiers;
    private int action;

    public EventTrigger(int modifiers, int action) {
        this.modifiers = modifiers;
        this.action = action;
    }

    public int getModifiers() {
        return modifiers;
    }

    public int getAction() {
        return action;
    }
}
