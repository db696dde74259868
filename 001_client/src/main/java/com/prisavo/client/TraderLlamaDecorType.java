/*
 * Registered type named trader_llama_decor, bound to EntityType.TRADER_LLAMA with a float of 0.7.
 */
package com.prisavo.client;

public final class TraderLlamaDecorType extends RegisteredType
{
    public TraderLlamaDecorType()
    {
        super(EntityType.TRADER_LLAMA, "trader_llama_decor", 0.7F);
    }
}
