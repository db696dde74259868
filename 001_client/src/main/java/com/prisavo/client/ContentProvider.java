/*
 * Supplies item rendering hooks, defaulting to the game's item model renderer and no overlay text.
 */
package com.prisavo.client;

public interface ContentProvider {
    ContentProvider DEFAULT=new NoOpAction();

    default ItemModelRenderer getRenderer() {
        return Minecraft.getInstance().getItemRenderer().getItemModelRenderer();
    }

    default TextRenderer getOverlay(final ItemStack version) {
        return null;
    }
}
