package com.prisavo.client;

import java.util.Locale;

/**
 * The kinds of gossip a villager keeps about others. The callers give no numbers for the kinds,
 * so these are chosen here: negative kinds weigh against a reputation and positive ones for it,
 * major kinds five times as much as minor ones. Every kind is capped at 100, loses 1 each time the
 * gossip decays and 5 each time it is passed on to another villager.
 */
public enum GossipType {
   MAJOR_NEGATIVE(-5, 100, 1, 5),
   MINOR_NEGATIVE(-1, 100, 1, 5),
   MINOR_POSITIVE(1, 100, 1, 5),
   MAJOR_POSITIVE(5, 100, 1, 5),
   TRADING(1, 100, 1, 5);

   /** The name saved under "Type": the constant's name in lower case. */
   public final String id;
   public final int weight;
   public final int limit;
   public final int decay;
   /** What a gossip loses when it is passed on. */
   public final int baseValue;

   GossipType(int weight, int limit, int decay, int baseValue) {
      this.id = this.name().toLowerCase(Locale.ROOT);
      this.weight = weight;
      this.limit = limit;
      this.decay = decay;
      this.baseValue = baseValue;
   }

   /** The kind saved under this name, or null when there is none. */
   public static GossipType fromId(String id) {
      for (GossipType type : values()) {
         if (type.id.equals(id)) {
            return type;
         }
      }

      return null;
   }
}
