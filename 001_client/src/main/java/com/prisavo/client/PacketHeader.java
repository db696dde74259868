/*
 * Decodes a fixed-layout packet header from a Netty buffer into fields that are exposed only
 * through getters. Both the constructor and read fill the fields, so read can refill the same
 * instance from a later buffer.
 */
package com.prisavo.client;

import io.netty.buffer.ByteBuf;

public final class PacketHeader {
   private String title;
   private String description;
   private byte flags;
   private int sequence;
   private byte mode;
   private byte priority;
   private int payloadSize;
   private char tag;

   public PacketHeader(ByteBuf slice) {
      this.read(slice);
   }

   public void read(ByteBuf slice) {
      // The field order is the wire format: int, int, byte, byte, byte, char, then two strings.
      // That is a 13-byte fixed prefix of 4+4+1+1+1+2 bytes. Netty throws if fewer bytes are
      // readable.
      this.sequence = slice.readInt();
      this.payloadSize = slice.readInt();
      this.flags = slice.readByte();
      this.mode = slice.readByte();
      this.priority = slice.readByte();
      this.tag = slice.readChar();
      this.title = PacketStrings.readString(slice);
      this.description = PacketStrings.readString(slice);
   }

   public String getTitle() {
      return this.title;
   }

   public String getDescription() {
      return this.description;
   }

   public byte getFlags() {
      return this.flags;
   }

   public int getSequence() {
      return this.sequence;
   }

   public byte getMode() {
      return this.mode;
   }

   public byte getPriority() {
      return this.priority;
   }

   public int getPayloadSize() {
      return this.payloadSize;
   }

   public char getTag() {
      return this.tag;
   }
}
