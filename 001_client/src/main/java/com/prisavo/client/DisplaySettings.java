package com.prisavo.client;

import com.google.common.collect.Maps;

import java.util.Map;

/**
 * One block family: a base block and its variants keyed by BlockSetType, plus whether recipes
 * (enabled) and models (visible) are generated for it, its recipe group (title) and the name of
 * its unlock condition (description). Filled by BlockSetBuilder.
 */
public class DisplaySettings {
    public final CustomBlock baseBlock;
    final Map properties = Maps.newHashMap();
    boolean enabled = true;
    boolean visible = true;
    String title;
    String description;

    DisplaySettings(CustomBlock baseBlock) {
        this.baseBlock = baseBlock;
    }

    public Map getProperties() {
        return this.properties;
    }
}
