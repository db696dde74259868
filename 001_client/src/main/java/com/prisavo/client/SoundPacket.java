/*
 * An immutable network message carrying a target set, a dimension key, a seed, the current and
 * optional previous game mode, and three flags. addListener writes the fields and the buffer
 * constructor reads them back. The two must keep exactly the same field order, because nothing in
 * the stream marks where one field ends. removeListener casts the handler to a visitor and
 * dispatches to handleSoundPacket.
 */
package com.prisavo.client;

import java.util.function.Supplier;

import javax.annotation.Nullable;

public final class SoundPacket implements Listenable {
   private final long seed;
   private final boolean debug;
   private final boolean instaBreak;
   @Nullable
   private final GameMode previousMode;
   private final GameMode gameMode;
   private final ResourceKey registryKey;
   private final boolean allowFlying;
   private final SoundSet target;

   public long getSeed() {
      return seed;
   }

   @Override
   public void addListener(ExtendedByteBuf buf) {
      // The target is written first, through its codec, and the reader decodes it first through
      // the same codec.
      buf.encodeWithCodec(SoundSet.CODEC, (Supplier<SoundSet>) () -> {
         return target;
      });
      // Only the location is sent, and the reader always rebuilds the key in the dimension
      // registry.
      buf.writeResourceLocation(registryKey.location());
      buf.writeLong(seed);
      buf.writeByte(gameMode.getId());
      // previousMode may be null and toNullableId encodes that case. The reader decodes this byte
      // with a signed readByte, while gameMode is read unsigned.
      buf.writeByte(GameMode.toNullableId(previousMode));
      buf.writeBoolean(debug);
      buf.writeBoolean(allowFlying);
      buf.writeBoolean(instaBreak);
   }

   public GameMode getGameMode() {
      return gameMode;
   }

   public SoundPacket(SoundSet target, ResourceKey registryKey, long seed, GameMode gameMode, @Nullable GameMode previousMode, boolean debug, boolean allowFlying, boolean instaBreak) {
      this.target = target;
      this.registryKey = registryKey;
      this.seed = seed;
      this.gameMode = gameMode;
      this.previousMode = previousMode;
      this.debug = debug;
      this.allowFlying = allowFlying;
      this.instaBreak = instaBreak;
   }

   public boolean isInstaBreak() {
      return instaBreak;
   }

   public void accept(EntityTypeVisitor visitor) {
      visitor.handleSoundPacket(this);
   }

   public boolean isDebug() {
      return debug;
   }

   public SoundSet getTarget() {
      return target;
   }

   /**
    * Reads fields in the same order addListener writes them: target, key, seed, mode, previous
    * mode, debug, flying, insta-break.
    */
   public SoundPacket(ExtendedByteBuf buf) {
      target = (SoundSet) ((Supplier)buf.decodeWithCodec(SoundSet.CODEC)).get();
      registryKey = ResourceKey.create(Registries.DIMENSION, buf.readResourceLocation());
      seed = buf.readLong();
      // Read unsigned, so ids 0 to 255 come back as written.
      gameMode = GameMode.byId(buf.readUnsignedByte());
      previousMode = GameMode.byNullableId(buf.readByte());
      debug = buf.readBoolean();
      allowFlying = buf.readBoolean();
      instaBreak = buf.readBoolean();
   }

   public boolean isAllowFlying() {
      return allowFlying;
   }

   public ResourceKey getRegistryKey() {
      return registryKey;
   }

   @Nullable
   public GameMode getPreviousMode() {
      return previousMode;
   }

   @Override
   public void removeListener(ScreenHost handler) {
      this.accept((EntityTypeVisitor)handler);
   }
}
