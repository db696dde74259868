/*
 * Steers a FlameSpirit toward its move target while navigation is still running. Each tick it
 * turns the body yaw toward the target and sets a charge speed with onFall. It adds a small
 * bobbing motion driven by the tick count and a per-owner offset, and nudges vertical speed toward
 * the target's height. It also eases the look point toward a spot two blocks ahead along the
 * direction of travel. With no active move, the speed goes to zero and the charging flag is
 * cleared.
 */
package com.prisavo.client;

public final class HomingMoveTask extends MovementController {
   private final FlameSpirit owner;

   public HomingMoveTask(FlameSpirit toHover) {
      super(toHover);
      this.owner = toHover;
   }

   @Override
   public void tick() {
      if (this.state == MoveMode.MOVE_TO && !this.owner.getRootNavigation().isDone()) {
         // This is the offset from the owner to the target, and d0 to d2 below are its unit
         // direction.
         Vector3 vector3 = new Vector3(this.targetX - this.owner.getX(), this.targetY - this.owner.getY(), this.targetZ - this.owner.getZ());
         Vector3 vector32 = vector3;
         double length = vector3.length();
         double d0 = vector3.x / length;
         double d1 = vector3.y / length;
         double d2 = vector3.z / length;
         // radians to degrees
         float f = (float)(MathUtils.fastAtan2(vector3.z, vector32.x) * 57.2957763671875D) - 90.0F;
         this.owner.setYRot(this.turnTowards(this.owner.getYRot(), f, 90.0F));
         this.owner.yHeadRot = this.owner.getYRot();
         // The wanted speed is the controller's speed times the owner's movement-speed attribute.
         float f1 = (float)(this.speed * this.owner.getAttributeValue(Mobs.MOVEMENT_SPEED));
         float f2 = MathUtils.lerpFloat(0.125F, this.owner.getAttackStrengthScale(), f1);
         this.owner.onFall(f2);
         // d3 and d6 are wobbles of amplitude 0.05 at 0.5 and 0.75 radians per tick. The tick
         // offset shifts the phase for each owner.
         double d3 = Math.sin((double)((float)this.owner.tickCount + this.owner.getTickOffset()) * 0.5D) * 0.05D;
         double d4 = Math.cos((double)(this.owner.getYRot() * ((float)Math.PI / 180F)));
         double d5 = Math.sin((double)(this.owner.getYRot() * ((float)Math.PI / 180F)));
         double d6 = Math.sin((double)((float)this.owner.tickCount + this.owner.getTickOffset()) * 0.75D) * 0.05D;
         // The horizontal wobble follows the yaw's cos and sin. The vertical term adds a wobble
         // plus f2 * d1 * 0.1, which climbs or sinks with the target's height.
         this.owner.setDeltaMovement(this.owner.getDeltaMovement().add(d3 * d4, d6 * (d5 + d4) * 0.25D + (double)f2 * d1 * 0.1D, d3 * d5));
         LookController lookcontrol = this.owner.getLookControl();
         double d7 = this.owner.getX() + d0 * 2.0D;
         double d8 = this.owner.getEyeY() + d1 / length;
         double d9 = this.owner.getZ() + d2 * 2.0D;
         double d10 = lookcontrol.getWantedX();
         double d11 = lookcontrol.getWantedY();
         double d12 = lookcontrol.getWantedZ();
         // With no current look target, easing starts from the ahead point, so the gaze does not
         // swing in from an old spot.
         if (!lookcontrol.hasTarget()) {
            d10 = d7;
            d11 = d8;
            d12 = d9;
         }

         // Each tick the look point is eased with factor 0.125 from the previous wanted spot
         // toward the ahead point.
         this.owner.getLookControl().setLookAt(MathUtils.lerp(0.125D, d10, d7), MathUtils.lerp(0.125D, d11, d8), MathUtils.lerp(0.125D, d12, d9), 10.0F, 40.0F);
         this.owner.setCharging(true);
      } else {
         // Outside an active move, speed is zeroed and charging is turned off.
         this.owner.onFall(0.0F);
         this.owner.setCharging(false);
      }

   }
}
