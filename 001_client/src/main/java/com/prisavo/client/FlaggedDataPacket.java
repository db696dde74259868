/*
 * Carries a full boss bar state: a text component, a float, a color, an overlay and three flags.
 * It serializes that state to an ExtendedByteBuf, reads it back, and hands it to a BossBarListener
 * as a full update.
 */
package com.prisavo.client;

import java.util.UUID;

public final class FlaggedDataPacket implements PlayerSessionHandler {
   private final BossBarColor dataValue;
   private final boolean isLocked;
   private final TextNode item;
   private final float chance;
   private final BossBarOverlay tag;
   private final boolean isHidden;
   private final boolean isGlowing;

   /**
    * Reads each flag from its own PacketBuffer accessor rather than unpacking a flag byte.
    */
   public FlaggedDataPacket(PacketBuffer source) {
      super();
      this.item = source.readComponent();
      this.chance = source.readFloat();
      this.dataValue = source.readDyeColor();
      this.tag = source.readOverlay();
      this.isHidden = source.readIsHidden();
      this.isLocked = source.readIsLocked();
      this.isGlowing = source.readIsGlowing();
   }

   @Override
   public void handlePacket(ExtendedByteBuf buf) {
      buf.writeComponent(this.item);
      buf.writeFloat(this.chance);
      buf.writeEnum(this.dataValue);
      buf.writeEnum(this.tag);
      // All three flags share one byte, and packFlags must use the same bits the reading
      // constructor masks: 1 hidden, 2 locked, 4 glowing.
      buf.writeByte(UnitSpawnData.packFlags(this.isHidden, this.isLocked, this.isGlowing));
   }

   FlaggedDataPacket(ExtendedByteBuf buf) {
      super();
      this.item = buf.readComponent();
      this.chance = buf.readFloat();
      this.dataValue = (BossBarColor) buf.readEnum(BossBarColor.class);
      this.tag = (BossBarOverlay) buf.readEnum(BossBarOverlay.class);
      // Flags 5 (binary 101) gives hidden and glowing true and locked false; bits above 4 are
      // ignored.
      short flags = buf.readUnsignedByte();
      this.isHidden = (flags & 1) > 0;
      this.isLocked = (flags & 2) > 0;
      this.isGlowing = (flags & 4) > 0;
   }

   @Override
   public void addPlayer(UUID id, BossBarListener listener) {
      listener.onFullUpdate(id, this.item, this.chance, this.dataValue, this.tag, this.isHidden, this.isLocked, this.isGlowing);
   }

   @Override
   public SerializerFactory getConnection() {
      return SerializerFactory.ADD;
   }
}
