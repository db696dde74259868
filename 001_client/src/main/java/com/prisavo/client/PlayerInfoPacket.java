/*
 * Carries a list action and one entry per player, each holding the game profile, latency, game
 * mode and tab-list display name. Entries come either from server player objects or from a buffer.
 * When reading from a buffer, the action is read first and its readEntry decodes each entry.
 * addListener writes the same action and then the entries through its writeEntry, so both sides
 * depend on that order.
 */
package com.prisavo.client;

import com.google.common.base.MoreObjects;
import com.google.common.collect.Lists;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.function.BiConsumer;
import java.util.function.Function;

import javax.annotation.Nullable;

public final class PlayerInfoPacket implements Listenable {
   private final PlayerInfoAction action;
   private final List<PlayerListEntry> entries;

   /**
    * Both player constructors copy the same four values per player when the packet is built.
    */
   public PlayerInfoPacket(PlayerInfoAction action, Collection<ServerSidePlayer> entityPlayerMPs) {
      this.action = action;
      this.entries = Lists.newArrayListWithCapacity(entityPlayerMPs.size());
      Iterator iterator = entityPlayerMPs.iterator();

      while(iterator.hasNext()) {
         ServerSidePlayer entityPlayerMP = (ServerSidePlayer)iterator.next();
         this.entries.add(new PlayerListEntry(entityPlayerMP.getGameProfile(), entityPlayerMP.latency, entityPlayerMP.gameMode.getGameMode(), entityPlayerMP.getTabListDisplayName()));
      }

   }

   public PlayerInfoPacket(ExtendedByteBuf buf) {
      this.action = (PlayerInfoAction)buf.readEnum(PlayerInfoAction.class);
      this.entries = buf.readList((Function<ExtendedByteBuf, PlayerListEntry>) this.action::readEntry);
   }

   public PlayerInfoPacket(PlayerInfoAction action, ServerSidePlayer... entityPlayerMPs) {
      this.action = action;
      this.entries = Lists.newArrayListWithCapacity(entityPlayerMPs.length);
      ServerSidePlayer[] players = entityPlayerMPs;
      int length = entityPlayerMPs.length;

      for(int i = 0; i < length; ++i) {
         ServerSidePlayer entityPlayerMP = players[i];
         this.entries.add(new PlayerListEntry(entityPlayerMP.getGameProfile(), entityPlayerMP.latency, entityPlayerMP.gameMode.getGameMode(), entityPlayerMP.getTabListDisplayName()));
      }

   }

   @Override
   public void addListener(ExtendedByteBuf buf) {
      buf.writeEnum(this.action);
      buf.writeCollection(this.entries, (BiConsumer<ExtendedByteBuf, PlayerListEntry>) this.action::writeEntry);
   }

   /**
    * The handler must also be an EntityTypeVisitor, or the cast throws ClassCastException.
    */
   public void removeListener(ScreenHost handler) {
      ((EntityTypeVisitor)handler).visit(this);
   }

   public PlayerInfoAction getAction() {
      return this.action;
   }

   public List<PlayerListEntry> getEntries() {
      return this.entries;
   }

   @Override
   public String toString() {
      return MoreObjects.toStringHelper(this).add("action", this.action).add("entries", this.entries).toString();
   }

   @Nullable
   public static TextNode readNullableTag(ExtendedByteBuf buf) {
      return buf.readBoolean() ? buf.readComponent() : null;
   }

   public static void writeNullableTag(ExtendedByteBuf buf, @Nullable TextNode component) {
      if (component == null) {
         buf.writeBoolean(false);
      } else {
         buf.writeBoolean(true);
         buf.writeComponent(component);
      }

   }
}
