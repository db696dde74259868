package com.prisavo.client;

import java.util.BitSet;
import java.util.Iterator;
import java.util.Set;

/**
 * Which outer faces of a render section can see each other through it: one bit for every ordered
 * pair of directions. OcclusionGraph fills it from the open regions it finds; the section's
 * PathfindingCache answers the culling walk from it.
 */
public class FaceSet {
   private static final int COUNT = Direction3.values().length;
   private final BitSet data = new BitSet(COUNT * COUNT);

   /**
    * Every face of one open region sees every other face of it, in both directions.
    */
   public void addFaces(Set faces) {
      Iterator outer = faces.iterator();
      while (outer.hasNext()) {
         Direction3 from = (Direction3) outer.next();
         Iterator inner = faces.iterator();
         while (inner.hasNext()) {
            this.set(from, (Direction3) inner.next(), true);
         }
      }
   }

   public void set(Direction3 from, Direction3 to, boolean visible) {
      this.data.set(from.ordinal() + to.ordinal() * COUNT, visible);
      this.data.set(to.ordinal() + from.ordinal() * COUNT, visible);
   }

   /**
    * Marks all pairs as seeing each other, or none.
    */
   public void setFull(boolean full) {
      this.data.set(0, COUNT * COUNT, full);
   }

   /**
    * Whether a path through the section leads from face from to face to.
    */
   public boolean update(Direction3 from, Direction3 to) {
      return this.data.get(from.ordinal() + to.ordinal() * COUNT);
   }
}
