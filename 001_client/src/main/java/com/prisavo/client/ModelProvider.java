package com.prisavo.client;

/**
 * The settings of one client feature: gson stores the subclass's fields, and createModel builds
 * the panel that edits them inside the given area.
 */
public abstract class ModelProvider {
    public abstract CompositeWidget createModel(FixedBox area);

    public CompositeWidget createView(FixedBox area) {
        return this.createModel(area);
    }
}
