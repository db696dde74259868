/*
 * Holds one block position, block state, PlayerAction and enabled flag, and moves them through an
 * ExtendedByteBuf. addListener writes the fields and the buffer constructor reads them back.
 * removeListener casts the ScreenHost to EntityTypeVisitor and hands this object to it through
 * acceptVisitor.
 */
package com.prisavo.client;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public final class BlockPlacement implements Listenable {
   private static final Logger LOGGER = LogManager.getLogger();
   private final BlockState state;
   private final BlockPos pos;
   private final PlayerAction template;
   private final boolean enabled;

   public void acceptVisitor(EntityTypeVisitor visitor) {
      visitor.visit(this);
   }

   public BlockPos getPos() {
      return this.pos;
   }

   public BlockState getState() {
      return this.state;
   }

   public PlayerAction getTemplate() {
      return this.template;
   }

   public boolean isEnabled() {
      return this.enabled;
   }

   public BlockPlacement(BlockPos pos, BlockState state, PlayerAction template, boolean isExists, String renderedTextCache) {
      this.pos = pos.immutable();
      this.state = state;
      this.template = template;
      this.enabled = isExists;
   }

   public BlockPlacement(ExtendedByteBuf packetByteBuf) {
      this.pos = packetByteBuf.readBlockPos();
      this.state = (BlockState) CustomBlock.BLOCK_STATE_REGISTRY.byId(packetByteBuf.readVarInt());
      this.template = packetByteBuf.readEnum(PlayerAction.class);
      this.enabled = packetByteBuf.readBoolean();
   }

   @Override
   public void addListener(ExtendedByteBuf packetByteBuf) {
      packetByteBuf.writeBlockPos(this.pos);
      packetByteBuf.writeVarInt(CustomBlock.getStateId(this.state));
      packetByteBuf.writeEnum(this.template);
      packetByteBuf.writeBoolean(this.enabled);
   }

   @Override
   public void removeListener(ScreenHost visitor) {
      this.acceptVisitor((EntityTypeVisitor)visitor);
   }
}
