package com.prisavo.client;

/**
 * Gives the label of a server-list button, from whether a working server is selected and the
 * button's title.
 */
public abstract class LabelProvider {
    public abstract String getLabel(boolean workingServerSelected, String title);
}
