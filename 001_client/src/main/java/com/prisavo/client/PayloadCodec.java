/*
 * Declares reading and writing a compound-tag payload, both able to throw CommandSyntaxException,
 * plus three methods producing TextNode values.
 */
package com.prisavo.client;

import com.mojang.brigadier.exceptions.CommandSyntaxException;

public interface PayloadCodec {
    CompoundTag readPayload() throws CommandSyntaxException;

    TextNode createPayload();

    void writePayload(CompoundTag tag) throws CommandSyntaxException;

    TextNode spawnParticle(CommandChain chain, double scale, int count);

    TextNode getEntityData(Tag tag);
}
