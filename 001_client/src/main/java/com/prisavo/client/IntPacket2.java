/*
 * Custom packet with id 0 carrying one int, written as four bytes.
 */
package com.prisavo.client;

import io.netty.buffer.ByteBuf;

public final class IntPacket2 extends CustomPacket {
   private int value;

   public byte getPacketId() {
      return 0;
   }

   public IntPacket2(int value) {
      this.value = value;
   }

   public void write(ByteBuf byteBuf) {
      byteBuf.writeInt(this.value);
   }
}
