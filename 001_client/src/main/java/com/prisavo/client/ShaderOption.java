package com.prisavo.client;

/**
 * A shader setting that has its own button. Its name and tooltip are looked up under one key,
 * made as the download button's tooltip key is: the settings prefix and the option's name.
 */
public enum ShaderOption {
    ANTIALIASING,
    NORMAL_MAP,
    SPECULAR_MAP,
    RENDER_RES_MUL,
    SHADOW_RES_MUL,
    HAND_DEPTH_MUL,
    CLOUD_SHADOW,
    OLD_HAND_LIGHT,
    OLD_LIGHTING,
    SHADOW_CLIP_FRUSTRUM,
    TWEAK_BLOCK_DAMAGE;

    private final String key = "of.options.shaders." + this.name();

    public String getTranslationKey() {
        return this.key;
    }

    public String getTooltipKey() {
        return this.key;
    }
}
