/*
 * Supplies the built-in pack with id "vanilla". dispatch opens an entry placed at the bottom of
 * the stack, whose supplier returns the one PackLocation held by this object. It passes the entry
 * on only when open returns non-null.
 */
package com.prisavo.client;

import java.util.function.Consumer;

public final class VanillaPackSource implements IPackEntryDispatcher {
    public static final String PACK_ID = "vanilla";
    /**
     * The pack info pairs a translated description with the server-data pack format for the
     * running game version.
     */
    public static final TextComponentCount PACK_INFO = new TextComponentCount(new TranslatableComponent("dataPack.vanilla.description"), PackCategory.SERVER_DATA.getPackFormat(Minecraft.getGameVersion()));
    private final PackLocation packLocation = new PackLocation(PACK_INFO, "minecraft");

    /** The built-in pack this source offers; it serves what no selected pack holds. */
    public DefaultResourcePack getDefaultPack() {
        return this.packLocation;
    }

    @Override
    public void dispatch(Consumer<ResourcePackEntry> packAdder, PackEntryFactory PackConstructor) {
        ResourcePackEntry resourcePackProfile = ResourcePackEntry.open(PACK_ID, false, () -> packLocation, PackConstructor, StackSide.BOTTOM, PackSource.BUILT_IN);
        if (resourcePackProfile != null) {
            packAdder.accept(resourcePackProfile);
        }
    }
}
