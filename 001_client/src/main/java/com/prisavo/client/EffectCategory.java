package com.prisavo.client;

public enum EffectCategory {
    BENEFICIAL(SGA.NORMAL), HARMFUL(SGA.WARNING), NEUTRAL(SGA.NORMAL);
    private final SGA category;

    EffectCategory(SGA category) {
        this.category = category;
    }

    public SGA getCategory() {
        return category;
    }
}
