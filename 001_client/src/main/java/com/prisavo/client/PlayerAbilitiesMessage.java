/*
 * A network message with three ability flags packed into one byte: 1 for invulnerable, 2 for
 * flying and 4 for may fly. It reaches a listener as a single flags update for one player id.
 */
package com.prisavo.client;

import java.util.UUID;

public final class PlayerAbilitiesMessage implements PlayerSessionHandler {
   private final boolean invulnerable;
   private final boolean flying;
   private final boolean mayFly;

   public PlayerAbilitiesMessage(boolean invulnerable, boolean flying, boolean mayFly) {
      this.invulnerable = invulnerable;
      this.flying = flying;
      this.mayFly = mayFly;
   }

   PlayerAbilitiesMessage(ExtendedByteBuf buf) {
      // For example, a byte of 5 sets invulnerable and mayFly and clears flying; any higher bits
      // are ignored.
      int flags = buf.readUnsignedByte();
      this.invulnerable = (flags & 1) > 0;
      this.flying = (flags & 2) > 0;
      this.mayFly = (flags & 4) > 0;
   }

   @Override
   public void handlePacket(ExtendedByteBuf buf) {
      // packFlags must use the same bit order that the reading constructor expects.
      buf.writeByte(UnitSpawnData.packFlags(this.invulnerable, this.flying, this.mayFly));
   }

   @Override
   public void addPlayer(UUID id, BossBarListener listener) {
      listener.onFlagsUpdate(id, this.invulnerable, this.flying, this.mayFly);
   }

   @Override
   public SerializerFactory getConnection() {
      return SerializerFactory.UPDATE_PROPERTIES;
   }
}
