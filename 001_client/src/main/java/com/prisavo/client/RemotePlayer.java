/*
 * Client-side copy of another player. Each tick it eases position, rotation and body yaw toward
 * lerp targets received earlier, updates the bob and swing animations, and pushes nearby entities.
 * Incoming damage is not applied here, and chat messages sent by the local player's own UUID are
 * ignored.
 */
package com.prisavo.client;

import com.mojang.authlib.GameProfile;

import java.util.UUID;

public final class RemotePlayer extends AbstractClientPlayer {

    @Override
    public void updateFrequentPlayer() {

        if (lerpSteps > 0) {

            // Each step covers 1/lerpSteps of the remaining gap. With 3 steps left and a 6-unit
            // gap, it moves 2. Wrapping the yaw makes it turn the short way.
            double x = this.getX() + (lerpX - this.getX()) / lerpSteps;
            double y = this.getY() + (lerpY - this.getY()) / lerpSteps;
            double z = this.getZ() + (lerpZ - this.getZ()) / lerpSteps;

            this.setYRot(getYRot() + (float) (MathUtils.wrapDegrees(lerpYRot  - getYRot())) / lerpSteps);
            this.setXRot(getXRot() + (float) (lerpXRot - getXRot()) / lerpSteps);
            // Decremented before the move, so the final step (divisor 1) lands exactly on the
            // target.
            this.lerpSteps--;

            this.setPos(x, y, z);
            this.setRot(getYRot(), getXRot());
        }
        if (lerpSteps > 0) {
            // Uses the already-decremented count, so body yaw is not eased on the step that
            // reaches 0.
            this.yBodyRot = (float) ((double) yBodyRot + MathUtils.wrapDegrees(lerpYRot - yBodyRot) / (double) lerpSteps);
        }

        this.prevBob = this.bob;
        this.updateSwingTime();

        // Eases 40% per tick toward min(0.1, walk speed) when on the ground and not dying (as
        // Player's own bob), and toward 0 otherwise.
        this.bob += ((onGround && !this.isDeadOrDying() ? (float) Math.min(0.1D, this.getAttributes().getWalkSpeed()) : 0.0F) - this.bob) * 0.4F;

        level.getProfiler().push("push");

        this.pushEntities();
        level.getProfiler().pop();
    }

    @Override
    public boolean damage(DamageSource source, float amount) {
        // Reports success without applying any damage.
        return true;
    }

    @Override
    public void updatePose() {}

    @Override
    public void sendMessage(TextNode msg, UUID uuid) {
        Minecraft client;

        // Messages from the local player's own UUID are not added to chat.
        if (!(client = Minecraft.getInstance()).isSelf(uuid)) {
            client.gui.getChatHud().addMessage(msg);
        }
    }

    public RemotePlayer(ClientLevel level, GameProfile data) {
        super(level, data);
        this.stepHeight = 1.0F;
        this.noPhysics = true;
    }

    @Override
    public void tickMovement() {
        super.tickMovement();
        this.calculateEntityAnimation(this, false);
    }

    @Override
    public boolean shouldRenderAtSqrDistance(double distance) {
        double space;

        // A NaN average size falls back to 1. For example, size 0.6 gives 6 × 64 = 384 at view
        // scale 1, so the player renders while the squared distance is below 147456.
        if (Double.isNaN(space = this.getBoundingBox().getAverageSize() * 10.0)) {
            space = 1.0;
        }

        space *= 64.0 * this.getViewScale();

        return distance < space * space;
    }
}
