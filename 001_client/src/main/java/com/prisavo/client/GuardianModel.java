/*
 * Builds and animates a guardian-shaped model made of a five-box head, twelve spikes, an eye and a
 * three-part tail chain. createGuardianLayer defines the mesh, and the constructor looks the same
 * parts up by name in the baked root. animateGuardian moves them each frame from the FlameSpirit's
 * hover, animation and target. Part names and the twelve-entry tables must stay in step across
 * these three places.
 */
package com.prisavo.client;

public final class GuardianModel extends ModelBackedRenderer {

    private final PartModel root;
    private final PartModel head;
    private final PartModel eye;
    private final PartModel[] spikes;
    private final PartModel[] tails;
    private static final String eyeName = "eye";
    private static final String tail0Name = "tail0";
    private static final String tail1Name = "tail1";
    private static final String tail2Name = "tail2";
    /**
     * Per-spike tables indexed 0 to 11: the three Base tables give rotations as multiples of PI,
     * and the Offset tables give distances that the wobble factor scales.
     */
    private static final float[] spikeYawBase = new float[]{1.75F, 0.25F, 0.0F, 0.0F, 0.5F, 0.5F, 0.5F, 0.5F, 1.25F, 0.75F, 0.0F, 0.0F};
    private static final float[] spikePitchBase = new float[]{0.0F, 0.0F, 0.0F, 0.0F, 0.25F, 1.75F, 1.25F, 0.75F, 0.0F, 0.0F, 0.0F, 0.0F};
    private static final float[] spikeRollBase = new float[]{0.0F, 0.0F, 0.25F, 1.75F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.75F, 1.25F};
    private static final float[] spikeOffsetX = new float[]{0.0F, 0.0F, 8.0F, -8.0F, -8.0F, 8.0F, 8.0F, -8.0F, 0.0F, 0.0F, 8.0F, -8.0F};
    private static final float[] spikeOffsetY = new float[]{-8.0F, -8.0F, -8.0F, -8.0F, 0.0F, 0.0F, 0.0F, 0.0F, 8.0F, 8.0F, 8.0F, 8.0F};
    private static final float[] spikeOffsetZ = new float[]{8.0F, -8.0F, 0.0F, 0.0F, -8.0F, -8.0F, 8.0F, 8.0F, 8.0F, -8.0F, 0.0F, 0.0F};

    public GuardianModel(PartModel root) {
        this.root = root;
        this.spikes = new PartModel[12];
        this.head = root.getChild("head");
        for(int index = 0; index < this.spikes.length; ++index) {
            this.spikes[index] = this.head.getChild(spikeName(index));
        }
        this.eye = this.head.getChild(eyeName);
        this.tails = new PartModel[3];
        this.tails[0] = this.head.getChild(tail0Name);
        // Each tail segment is fetched as a child of the previous one, matching the nesting built
        // in createGuardianLayer.
        this.tails[1] = this.tails[0].getChild(tail1Name);
        this.tails[2] = this.tails[1].getChild(tail2Name);
    }

    private static String spikeName(int index) {
        return "spike" + index;
    }

    public static RegionFactory createGuardianLayer() {
        RecipeHolder meshDefinition = new RecipeHolder();
        TreeNodeBuilder partDefinition = meshDefinition.getRecipes();

        // The variable named spike holds the head node here and is later reassigned down the tail
        // chain.
        TreeNodeBuilder spike = partDefinition.addChild("head", (EffectBuilder.create())
                .setSize(0, 0)
                .addUnnamedEntry(-6.0F, 10.0F, -8.0F, 12.0F, 12.0F, 16.0F)
                .setSize(0, 28)
                .addUnnamedEntry(-8.0F, 10.0F, -6.0F, 2.0F, 12.0F, 12.0F)
                .setSize(0, 28)
                .addUnnamedEntryFlagged(6.0F, 10.0F, -6.0F, 2.0F, 12.0F, 12.0F, true)
                .setSize(16, 40)
                .addUnnamedEntry(-6.0F, 8.0F, -6.0F, 12.0F, 2.0F, 12.0F)
                .setSize(16, 40)
                .addUnnamedEntry(-6.0F, 22.0F, -6.0F, 12.0F, 2.0F, 12.0F), FloatBox.EMPTY);

        EffectBuilder spikeDefinition = (EffectBuilder.create()).setSize(0, 0).addUnnamedEntry(-1.0F, -4.5F, -1.0F, 2.0F, 9.0F, 2.0F);
        for(int index = 0; index < 12; ++index) {
            // Rest positions use age 0 and hover 0, so the wobble is 1 + fastCos(index) × 0.01 and
            // each spike sits within 1% of its table offset.
            float xBase = getSpikeX(index, 0.0F, 0.0F);
            float yBase = getSpikeY(index, 0.0F, 0.0F);
            float zBase = getSpikeZ(index, 0.0F, 0.0F);
            float xRot = MathUtils.PI_F * spikeYawBase[index];
            float yRot = MathUtils.PI_F * spikePitchBase[index];
            float zRot = MathUtils.PI_F * spikeRollBase[index];
            spike.addChild(spikeName(index), spikeDefinition, FloatBox.of(xBase, yBase, zBase, xRot, yRot, zRot));
        }

        spike.addChild(eyeName, (EffectBuilder.create()).setSize(8, 0).addUnnamedEntry(-1.0F, 15.0F, 0.0F, 2.0F, 2.0F, 1.0F), FloatBox.ofMin(0.0F, 0.0F, -8.25F));
        spike = spike.addChild(tail0Name, (EffectBuilder.create()).setSize(40, 0).addUnnamedEntry(-2.0F, 14.0F, 7.0F, 4.0F, 4.0F, 8.0F), FloatBox.EMPTY);
        spike = spike.addChild(tail1Name, (EffectBuilder.create()).setSize(0, 54).addUnnamedEntry(0.0F, 14.0F, 0.0F, 3.0F, 3.0F, 7.0F), FloatBox.ofMin(-1.5F, 0.5F, 14.0F));
        spike.addChild(tail2Name, (EffectBuilder.create()).setSize(41, 32).addUnnamedEntry(0.0F, 14.0F, 0.0F, 2.0F, 2.0F, 6.0F).setSize(25, 19).addUnnamedEntry(1.0F, 10.5F, 3.0F, 1.0F, 9.0F, 9.0F), FloatBox.ofMin(0.5F, 0.5F, 6.0F));
        return RegionFactory.of(meshDefinition, 64, 64);
    }

    public void animateGuardian(FlameSpirit entity, float yawOffset, float pitchOffset, float ageInTicks, float netHeadYaw, float headPitch) {
        // The part of ageInTicks beyond the whole tick count, used to interpolate hover and tail
        // animation.
        float animTime = ageInTicks - entity.tickCount;
        this.head.rotateAngleY = netHeadYaw * MathUtils.DEG_TO_RAD_F;
        this.head.rotateAngleX = headPitch * MathUtils.DEG_TO_RAD_F;
        float hoverAmount = 1.0F - entity.getLerpedHover(animTime);
        // Hover 1 gives 0 and leaves the spikes at full offset. Hover 0 gives 0.55 and pulls them
        // in to about 45%, for example moving spike 0's Y from 8 to about 12.4.
        hoverAmount *= 0.55F;
        updateSpikes(ageInTicks, hoverAmount);
        Entity target = Minecraft.getInstance().getCameraEntity();
        // The camera entity is the default look target, and an entity with its own target looks at
        // that instead. A null result skips all eye movement.
        if (entity.hasTarget()) {
            target = entity.getTargetEntity();
        }

        if (target != null) {
            Vector3 eyePos = entity.getEyePosition(0.0F);
            Vector3 targetPos = target.getEyePosition(0.0F);
            double yDiff = targetPos.y - eyePos.y;
            if (yDiff > 0.0) {
                this.eye.rotationPointY = 0.0F;
            } else {
                this.eye.rotationPointY = 1.0F;
            }

            Vector3 lookVec = entity.getViewVector(0.0F);
            Vector3 lookVec2D = new Vector3(lookVec.x, 0.0, lookVec.z);
            Vector3 entityPos = new Vector3(eyePos.x - targetPos.x, 0.0, eyePos.z - targetPos.z);
            // Dot of the flattened look vector with the target-to-eye direction turned a quarter
            // turn about Y. The result is sqrt(|dot|) × 2 with the sign kept, so a dot of 0.25
            // gives 1.0 and a dot of −1 gives −2.
            double dot = lookVec2D.dot(entityPos.normalize().rotateY(1.5707964F));
            this.eye.rotationPointX = MathUtils.sqrtFloat((float)Math.abs(dot)) * 2.0F * (float)Math.signum(dot);
        }

        this.eye.visible = true;
        float lerpedAnim = entity.getLerpedAnim(animTime);
        // All three tail segments share one sine value, with amplitudes rising from 0.05 to 0.15
        // of PI along the chain.
        this.tails[0].rotateAngleY = MathUtils.fastSinUnwrapped(lerpedAnim) * MathUtils.PI_F * 0.05F;
        this.tails[1].rotateAngleY = MathUtils.fastSinUnwrapped(lerpedAnim) * MathUtils.PI_F * 0.1F;
        this.tails[2].rotateAngleY = MathUtils.fastSinUnwrapped(lerpedAnim) * MathUtils.PI_F * 0.15F;
    }

    private void updateSpikes(float ageInTicks, float hoverAmount) {
        for(int index = 0; index < 12; ++index) {
            this.spikes[index].rotationPointX = getSpikeX(index, ageInTicks, hoverAmount);
            this.spikes[index].rotationPointY = getSpikeY(index, ageInTicks, hoverAmount);
            this.spikes[index].rotationPointZ = getSpikeZ(index, ageInTicks, hoverAmount);
        }

    }

    /**
     * Scales all three offsets alike, with Y measured around a centre of 16.
     */
    private static float getSpikeWobble(int index, float ageInTicks, float hoverAmount) {
        return 1.0F + MathUtils.fastCos(ageInTicks * 1.5F + (float)index) * 0.01F - hoverAmount;
    }

    private static float getSpikeX(int index, float ageInTicks, float hoverAmount) {
        return spikeOffsetX[index] * getSpikeWobble(index, ageInTicks, hoverAmount);
    }

    private static float getSpikeY(int index, float ageInTicks, float hoverAmount) {
        return 16.0F + spikeOffsetY[index] * getSpikeWobble(index, ageInTicks, hoverAmount);
    }

    private static float getSpikeZ(int index, float ageInTicks, float hoverAmount) {
        return spikeOffsetZ[index] * getSpikeWobble(index, ageInTicks, hoverAmount);
    }

    @Override
    public PartModel getModel() {
        return this.root;
    }

    @Override
    public void render(Entity entity, float yawOffset, float pitchOffset, float ageInTicks, float netHeadYaw, float headPitch) {
        // Only FlameSpirit entities are accepted; any other entity fails the cast.
        animateGuardian((FlameSpirit) entity, yawOffset, pitchOffset, ageInTicks, netHeadYaw, headPitch);
    }
}
