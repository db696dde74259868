/*
 * A smoke particle that drifts upward with random sideways motion, picks its sprite from its age
 * and hides itself while the local player is close. The constructor ignores the given vx and vz
 * except to test whether both are zero. tick advances the particle, updates the sprite and then
 * sets alpha.
 */
package com.prisavo.client;

import java.util.Random;

public final class SmokeParticle4
extends SpriteParticle2 {
    private final SpriteSet sprites;
    private static final Random RANDOM = new Random();

    public SmokeParticle4(ClientLevel clientWorld, double d, double e, double f, double vx, double vy, double vz, SpriteSet spriteProvider) {
        // The sideways speed is 0.5 minus a random double, so it lies in (-0.5, 0.5].
        super(clientWorld, d, e, f, 0.5 - RANDOM.nextDouble(), vy, 0.5 - RANDOM.nextDouble());
        this.friction = 0.96f;
        this.gravity = -0.1f;
        this.hasPhysics = true;
        this.sprites = spriteProvider;
        this.yd *= (double)0.2f;
        // When both given horizontal speeds are zero, the random drift shrinks tenfold, to at most
        // 0.05.
        if (vx == 0.0 && vz == 0.0) {
            this.xd *= (double)0.1f;
            this.zd *= (double)0.1f;
        }
        this.quadSize *= 0.75f;
        // Lifetime is 8 divided by a value in [0.2, 1.0), giving 8 to 40 ticks after truncation; a
        // random 0.5 gives 8 / 0.6 = 13.
        this.lifetime = (int)(8.0 / (Math.random() * 0.8 + 0.2));
        this.stoppedByCollision = false;
        this.setSpriteFromAge(spriteProvider);
        if (this.isPlayerNear()) {
            this.setAlpha(0.0f);
        }
    }

    @Override
    public ParticleRenderType getRenderType() {
        return ParticleRenderType.PARTICLE_SHEET_TRANSLUCENT;
    }

    @Override
    public void tick() {
        // super.tick runs first so the sprite is chosen from the age it has just advanced.
        super.tick();
        this.setSpriteFromAge(this.sprites);
        if (this.isPlayerNear()) {
            this.setAlpha(0.0f);
        } else {
            this.setAlpha(MathUtils.lerpFloat(0.05f, this.alpha, 1.0f));
        }
    }

    // hidden while the first-person player is within 3 blocks and the player check holds
    private boolean isPlayerNear() {
        Minecraft minecraftClient = Minecraft.getInstance();
        ClientPlayer clientPlayerEntity = minecraftClient.player;
        // A missing player short-circuits to false, and the 9.0 limit compares against the squared
        // distance.
        return clientPlayerEntity != null && clientPlayerEntity.position().distanceSquaredTo(this.x, this.y, this.z) <= 9.0 && minecraftClient.options.getCameraType().isFirstPerson() && clientPlayerEntity.isSleepingInBed();
    }
}
