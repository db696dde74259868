/*
 * Captures a header from a received datagram, taking bytes 3 to 6 of its data as a 4-byte header
 * that is also decoded as UTF-8 text, plus a random nonce, a formatted payload and the creation
 * time. Every field is set once in the constructor, and isStaleAt compares the creation time with
 * a caller's clock.
 */
package com.prisavo.client;

import java.net.DatagramPacket;
import java.nio.charset.StandardCharsets;
import java.util.Date;
import java.util.Random;

public final class PacketHeader2 {
   
   private final int nonce;
   
   private final byte[] header;
   
   private final String text;
   
   private final byte[] payload;

   private final long timestamp;

   public String getText() {
      return this.text;
   }

   public byte[] getPayload() {
      return this.payload;
   }

   public int getNonce() {
      return this.nonce;
   }

   public PacketHeader2(DatagramPacket packetIn) {
        this.timestamp = new Date().getTime();
        byte[] data = packetIn.getData();
        this.header = new byte[4];
        // The packet's buffer must hold at least 7 bytes, or these copies throw
        // ArrayIndexOutOfBoundsException.
        this.header[0] = data[3];
        this.header[1] = data[4];
        this.header[2] = data[5];
        this.header[3] = data[6];
        this.text = new String(this.header, StandardCharsets.UTF_8);
        // The nonce lies in [0, 16777216), that is below 2^24.
        this.nonce = new Random().nextInt(16777216);
        this.payload = String.format("", this.text, this.nonce).getBytes(StandardCharsets.UTF_8);
    }

   public Boolean isStaleAt(long currentTimeMillis) {
      return this.timestamp < currentTimeMillis;
   }

   public byte[] getHeader() {
      return this.header;
   }
}
