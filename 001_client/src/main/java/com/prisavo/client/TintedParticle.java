/*
 * A translucent sprite particle that picks its frame from its age, slows with friction 0.91 and
 * falls with the gravity passed in. Past half its lifetime it fades out, and once enableTint has
 * been called it also eases its colour toward the tint each tick.
 */
package com.prisavo.client;

public class TintedParticle extends SpriteParticle2 {

    private float blueComponent;

    private float greenComponent;

    private boolean tinted;
    public final SpriteSet sprite3;
    private float redComponent;

    public void setRgbColor(int rgbIn)
    {
        // Unpacks the RGB bytes into 0..1 channels; for example 16744448 gives red 1.0, green
        // about 0.502, blue 0.
        float f = (float)((rgbIn & 16711680) >> 16) / 255.0F;
        float f1 = (float)((rgbIn & 65280) >> 8) / 255.0F;
        float f2 = (float)((rgbIn & 255) >> 0) / 255.0F;
        float f3 = 1.0F;
        this.setColor(f * 1.0F, f1 * 1.0F, f2 * 1.0F);
    }

    public TintedParticle(ClientLevel pLevel, double pX, double pY, double pZ, SpriteSet pSprite, float pYAux1){
        super(pLevel,pX,pY,pZ);
        this.friction = 0.91f;
        this.gravity = pYAux1;
        this.sprite3 = pSprite;
    }


    @Override
    public ParticleRenderType getRenderType() {
        return ParticleRenderType.PARTICLE_SHEET_TRANSLUCENT;
    }

    @Override
    public void tick() {
        super.tick();
        this.setSpriteFromAge(this.sprite3);
        // Alpha falls linearly after the halfway age. With lifetime 20, age 15 gives 1 -
        // 5/20 = 0.75, and age 20 gives 0.5.
        if(this.age > lifetime / 2){
            this.setAlpha(1.0f - ((float)this.age - lifetime / 2) / lifetime);
            if(this.tinted){
                // Each tick closes 20% of the remaining gap: moving from 1.0 toward 0, red goes to
                // 0.8, then 0.64.
                this.rCol = this.rCol + (this.redComponent - this.rCol) * 0.2f;
                this.gCol = this.gCol + (this.greenComponent - this.gCol) * 0.2f;
                this.bCol = this.bCol + (this.blueComponent - this.bCol) * 0.2f;
            }
        }
    }

    /**
     * Sets the colour the particle fades towards as it ages, from a packed RGB integer
     */
    public void enableTint(int pRgb) {
        this.redComponent = (float)((pRgb & 16711680) >> 16) / 255.0F;
        this.greenComponent = (float)((pRgb & '\uff00') >> 8) / 255.0F;
        this.blueComponent = (float)((pRgb & 255) >> 0) / 255.0F;
        // Until this is called, tick leaves the colour alone even during the fade.
        this.tinted = true;
    }

    @Override
    public int getLightColor(float pPartialTick) {
        return 15728880;
    }
}
