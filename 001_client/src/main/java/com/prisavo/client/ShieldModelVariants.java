package com.prisavo.client;

/**
 * The two sprites a shield item is drawn with: one under banner patterns (a shield that carries
 * them), one for a plain shield. The code gives no sprite names; they are plain ones of the
 * client's own, in the block atlas the shield sheet draws from.
 */
public final class ShieldModelVariants {
    public static final MaterialKey WITH_PATTERN = new MaterialKey(MaterialTexture.BLOCKS, new ResourceLocation("entity/shield/base"));
    public static final MaterialKey WITHOUT_PATTERN = new MaterialKey(MaterialTexture.BLOCKS, new ResourceLocation("entity/shield/plain"));

    private ShieldModelVariants() {
    }
}
