package com.prisavo.client;

/**
 * A pack's origin note together with how its format compares with the game's. BUILT_IN marks the packs the
 * client ships, LOCAL those of the player's own folder; create(...) works out the format state from a pack's
 * info for one category.
 */
public final class PackSource implements PackMetadata, PackStatus {
    public static final PackSource BUILT_IN = new PackSource("pack.origin.builtIn", 0);
    /** The packs of the player's own resourcepacks folder: no origin note. */
    public static final PackSource LOCAL = new PackSource(null, 0);

    // Translation key of the origin note, or null for a pack without one.
    private final String originKey;
    // Sign of (pack format - game format): 0 fits, negative older, positive newer.
    private final int formatDifference;

    private PackSource(String originKey, int formatDifference) {
        this.originKey = originKey;
        this.formatDifference = formatDifference;
    }

    public static PackSource create(TextComponentCount packInfo, PackCategory category) {
        int gameFormat = category.getPackFormat(Minecraft.getGameVersion());
        return new PackSource(null, Integer.signum(Integer.compare(packInfo.getCount(), gameFormat)));
    }

    @Override
    public TextNode decorate(TextNode text) {
        if (this.originKey == null) {
            return text;
        }
        return new TranslatableComponent("pack.withOrigin", text, new TranslatableComponent(this.originKey));
    }

    @Override
    public boolean isEmpty() {
        return this.formatDifference == 0;
    }

    @Override
    public TextNode getDefault() {
        if (this.formatDifference < 0) {
            return new TranslatableComponent("pack.format.older");
        }
        if (this.formatDifference > 0) {
            return new TranslatableComponent("pack.format.newer");
        }
        return new TranslatableComponent("pack.format.fits");
    }
}
