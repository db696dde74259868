/*
 * Item tied to a banner pattern, whose hover text adds one grey description line.
 */
package com.prisavo.client;

import java.util.List;

import javax.annotation.Nullable;

public final class DescribedItem extends Item
{
    private final BannerPattern block;

    public DescribedItem(final BannerPattern block, final ItemProperties properties) {
        super(properties);
        this.block = block;
    }

    public BannerPattern getBlock() {
        return this.block;
    }

    public TextBuilder getDescription() {
        // The translation key is the item's name followed by ".desc".
        return new TranslatableComponent(this.getName() + ".desc");
    }

    @Override
    public void appendHoverTextLines(final ItemStack itemStack, @Nullable final Level level, final List tooltip, final Checkable flag) {
        tooltip.add(this.getDescription().addModifier(ChatColor.GRAY));
    }
}
