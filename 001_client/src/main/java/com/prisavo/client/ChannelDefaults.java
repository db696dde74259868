package com.prisavo.client;

/**
 * A SlotProvider whose getLevel returns FurnaceFlags.CRAFTING unless an implementer overrides it.
 */
public interface ChannelDefaults extends SlotProvider
{
    @Override
    default FurnaceFlags getLevel() {
        return FurnaceFlags.CRAFTING;
    }
}
