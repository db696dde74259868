/*
 * Carries an x and z pair of doubles and a long time, built from a buffer or from a WorldView.
 * addListener writes the fields in the order the buffer constructor reads them: x, then z, then
 * time as a varlong. Changing one side without the other breaks round-tripping. removeListener
 * casts its argument to EntityTypeVisitor and dispatches to visit.
 */
package com.prisavo.client;

public final class PositionData implements Listenable {

   private final double x;
   private final double z;
   private final long time;

    public PositionData(ExtendedByteBuf buf) {
        this.x = buf.readDouble();
        this.z = buf.readDouble();
        this.time = buf.readVarLong();
    }

    public void visit(EntityTypeVisitor factory) {
        factory.visit(this);
    }

   public double getX() {
      return this.x;
   }

   public double getZ() {
      return this.z;
   }

   public long getTime() {
      return this.time;
   }

    public PositionData(WorldView event) {
        this.x = event.getX();
        this.z = event.getZ();
        this.time = event.getTime();
    }

    @Override
    public void removeListener(ScreenHost factory) {
        this.visit((EntityTypeVisitor) factory);
    }

    @Override
    public void addListener(ExtendedByteBuf buf) {
        buf.writeDouble(this.x);
        buf.writeDouble(this.z);
        buf.writeVarLong(this.time);
    }
}
