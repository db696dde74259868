package com.prisavo.client;

public final class ModeBuilder {
    public ModeBuilder setBackgroundMode(ModeState backgroundMode) {
        this.backgroundMode = backgroundMode;
        return this;
    }

    public ModeBuilder setBorderMode(ModeState borderMode) {
        this.borderMode = borderMode;
        return this;
    }

    public ModeBuilder setTextMode(ModeState textMode) {
        this.textMode = textMode;
        return this;
    }

    public ModeBuilder() {
        shadowMode = ModeState.DEFAULT;
        borderMode = ModeState.DEFAULT;
        fillMode = ModeState.DEFAULT;
    }

    public ModeBuilder setOutlineMode(ModeState outlineMode) {
        this.outlineMode = outlineMode;
        return this;
    }

    public ModeSettings build() {
        return new ModeSettings(outlineMode, textMode, backgroundMode, shadowMode, borderMode, fillMode);
    }

    public ModeBuilder setFillMode(ModeState fillMode) {
        this.fillMode = fillMode;
        return this;
    }

    public static ModeBuilder builder() {
        return new ModeBuilder();
    }

    private ModeState textMode = ModeState.DEFAULT;
    private ModeState backgroundMode = ModeState.DEFAULT;
    private ModeState outlineMode = ModeState.DEFAULT;
    private ModeState shadowMode;
    private ModeState borderMode;
    private ModeState fillMode;

    public ModeBuilder setShadowMode(ModeState shadowMode) {
        this.shadowMode = shadowMode;
        return this;
    }
}
