package com.prisavo.client;

/**
 * The texture the sign edit screen draws its sign preview with: the one the sign renderer uses
 * for the same wood type (SignMaterials).
 */
public final class SignModelHelper {
    private SignModelHelper() {
    }

    public static ShulkerTexture getTextureId(WoodType woodType) {
        return SignMaterials.forWood(woodType);
    }
}
