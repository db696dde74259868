/*
 * Each tick copies key states from the options into the movement fields. It derives forward and
 * strafe impulses of 1, -1 or 0 from them. When the flag passed in is set, both impulses are
 * scaled down.
 */
package com.prisavo.client;

public final class ToggleStateSmoother extends MovementInput {

    private final GameOptions owner;

    private static final double SCALE_FACTOR = 0.3D;

    @Override
    public void tick(final boolean isKeyDown) {
        up = this.owner.keyUp.isDown();
        this.down = this.owner.keyDown.isDown();
        this.left = this.owner.keyLeft.isDown();
        this.right = this.owner.keyRight.isDown();
        // Opposite keys cancel: up and down held together, or neither, gives 0.
        forwardImpulse = this.up == this.down ? 0.0F : (this.up ? 1.0F : -1.0F);
        // Same rule, with left as the positive side and right as the negative side.
        strafeImpulse = this.left == this.right ? 0.0F : (this.left ? 1.0F : -1.0F);
        this.jumping = this.owner.keyJump.isDown();
        this.sneaking = this.owner.keyShift.isDown();
        if (isKeyDown) {
            // Example: a full forward impulse of 1.0 becomes 0.3, and -1.0 becomes -0.3.
            strafeImpulse = (float) ((double) strafeImpulse * 0.3D);
            forwardImpulse = (float) ((double) forwardImpulse * 0.3D);
        }

    }

    public ToggleStateSmoother(final GameOptions handler) {
        this.owner = handler;
    }

}
