package com.prisavo.client;

/**
 * What a WrappedCostTask edit box belongs to: the owner whose detail line (a Label) the box's
 * narration reads out after its own text.
 */
public class Host {
    public final Label detail;

    public Host(Label detail) {
        this.detail = detail;
    }
}
