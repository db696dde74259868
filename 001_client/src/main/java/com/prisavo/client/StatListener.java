/*
 * Cooldown tracker for one server player. It sends each cooldown start and expiry to that player's
 * connection as a PositionedEntry, with expiry sent as duration 0.
 */
package com.prisavo.client;

public final class StatListener extends CooldownTracker {

   private final ServerSidePlayer owner;

   public StatListener(final ServerSidePlayer owner) {
      this.owner = owner;
   }

   @Override
   public void onAdded(final Item item, final int duration) {
      super.onAdded(item, duration);
      this.owner.connection.send(new PositionedEntry(item, duration));
   }

   @Override
   public void onExpired(final Item item) {
      super.onExpired(item);
      this.owner.connection.send(new PositionedEntry(item, 0));
   }
}
