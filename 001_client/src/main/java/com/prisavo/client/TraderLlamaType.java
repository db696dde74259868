/*
 * Registers the trader llama variant under the name trader_llama with a shadow size of 0.7.
 */
package com.prisavo.client;

public final class TraderLlamaType extends MobVariant
{
    public TraderLlamaType()
    {
        super(EntityType.TRADER_LLAMA, "trader_llama", 0.7F);
    }
}
