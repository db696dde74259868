/*
 * Explosion-style particle that can spawn stationary copies of itself during the first half of its
 * life and can blink during the rest. Copies are handed to the shared ParticleSplitter and inherit
 * colour, blink and split settings, but never split themselves.
 */
package com.prisavo.client;

public final class SplittingParticle extends TintedParticle {
    private final ParticleSplitter splitter;
    private boolean skipFrames;
    private boolean canSplit;
    private boolean hasSplitState;
    private float splitBaseSpeed;
    private float splitBaseDistance;
    private float splitScale;

    public SplittingParticle(ClientLevel clientLevel, double d, double e, double f, double g, double h, double i, ParticleSplitter explosionCloud, SpriteSet item) {
        super(clientLevel, d, e, f, item, 0.1f);
        this.xd = g;
        this.yd = h;
        this.zd = i;
        this.splitter = explosionCloud;
        this.quadSize *= 0.75f;
        // Lifetime is 48 to 59 ticks.
        this.lifetime = 48 + this.random.nextInt(12);
        this.setSpriteFromAge(item);
    }

    public void setSkipFrames(boolean bl) {
        this.skipFrames = bl;
    }

    public void setCanSplit(boolean bl) {
        this.canSplit = bl;
    }

    @Override
    public void tick() {
        super.tick();
        // Splits on every other tick of the first half, because the parity of age + lifetime
        // alternates as age advances.
        if (this.canSplit && this.age < this.lifetime / 2 && (this.age + this.lifetime) % 2 == 0) {
            SplittingParticle explosionParticle = new SplittingParticle(this.level, this.x, this.y, this.z, 0.0, 0.0, 0.0, this.splitter, this.sprite3);
            explosionParticle.setAlpha(0.99f);
            explosionParticle.setColor(this.rCol, this.gCol, this.bCol);
            // Starting the copy at half its own lifetime, with canSplit left false, stops copies
            // from splitting again.
            explosionParticle.age = explosionParticle.lifetime / 2;
            if (this.hasSplitState) {
                explosionParticle.hasSplitState = true;
                explosionParticle.splitBaseDistance = this.splitBaseDistance;
                explosionParticle.splitBaseSpeed = this.splitBaseSpeed;
                explosionParticle.splitScale = this.splitScale;
            }
            explosionParticle.skipFrames = this.skipFrames;
            this.splitter.spawn(explosionParticle);
        }
    }

    @Override
    public void render(BufferBuilder vertexConsumer, EntityCamera camera, float f) {
        // From a third of the lifetime on, visibility toggles every three ticks. With lifetime 48,
        // age 18 draws (66/3 = 22, even) and age 21 is skipped (69/3 = 23, odd).
        if (this.skipFrames && this.age >= this.lifetime / 3 && (this.age + this.lifetime) / 3 % 2 != 0) {
            return;
        }
        super.render(vertexConsumer, camera, f);
    }
}
