/*
 * Holds a click action together with its string value, with value equality over both fields. The
 * value may be null, and equals and hashCode treat null the same way as each other.
 */
package com.prisavo.client;

public final class ClickEvent {
    private final ClickEventAction action;
    private final String value;

    public ClickEvent(ClickEventAction pAction, String pValue) {
        this.action = pAction;
        this.value = pValue;
    }

    public ClickEventAction getAction() {
        return this.action;
    }

    public String getValue() {
        return this.value;
    }

    @Override
    public boolean equals(Object pOther) {
        if (this == pOther) {
            return true;
        } else if (pOther != null && this.getClass() == pOther.getClass()) {
            ClickEvent clickevent = (ClickEvent)pOther;
            // Actions are compared by reference, not with equals.
            if (this.action != clickevent.action) {
                return false;
            } else {
                // A null value only equals another null value.
                if (this.value != null) {
                    return this.value.equals(clickevent.value);
                } else {
                    return clickevent.value == null;
                }
            }
        } else {
            return false;
        }
    }

    @Override
    public String toString() {
        return "ClickEvent{action=" + this.action + ", value='" + this.value + "'}";
    }

    @Override
    public int hashCode() {
        // Combines both fields as 31 * actionHash + valueHash, with 0 standing for a null value,
        // which keeps it consistent with equals.
        int i = this.action.hashCode();
        return 31 * i + (this.value != null ? this.value.hashCode() : 0);
    }
}
