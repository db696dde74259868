package com.prisavo.client;

import com.mojang.serialization.Codec;

/**
 * One kind of vibration target: how it is written to and read from JSON and the network.
 */
public interface PositionSourceType
{
   PositionSourceType BLOCK = new BlockPosComponentType();

   Codec codec();

   TypedEntry readData(ExtendedByteBuf buf);

   void writeData(ExtendedByteBuf buf, TypedEntry data);
}
