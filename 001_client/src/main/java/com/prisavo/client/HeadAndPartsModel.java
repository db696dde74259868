/*
 * Model of a head surrounded by twelve small parts in three rings, each ring circling at its own
 * speed while its parts bob up and down. createBodyLayer builds the mesh with children named
 * "head" and "part0" to "part11", and the constructor looks them up by the same names. render
 * overwrites each part's rotation point every frame, and at ageInTicks 0 these positions match the
 * layer's.
 */
package com.prisavo.client;

import java.util.Arrays;

public final class HeadAndPartsModel extends ModelBackedRenderer {
    private final PartModel headPart;
    private final PartModel[] partArray;
    private final PartModel headBox;

    public HeadAndPartsModel(PartModel root) {
        headPart = root;
        headBox = root.getChild("head");
        // Size 12 must match the parts created in createBodyLayer, since each index is fetched by
        // name.
        partArray = new PartModel[12];
        Arrays.setAll(partArray, (name) -> root.getChild(partName(name)));
    }

    private static String partName(int index) {
        return "part" + index;
    }

    public static RegionFactory createBodyLayer() {
        RecipeHolder mesh = new RecipeHolder();
        TreeNodeBuilder root = mesh.getRecipes();
        root.addChild("head", EffectBuilder.create().setSize(0, 0).addUnnamedEntry(-4.0F, -4.0F, -4.0F, 8.0F, 8.0F, 8.0F), FloatBox.EMPTY);
        float angle = 0.0F;
        EffectBuilder partBox = EffectBuilder.create().setSize(0, 16).addUnnamedEntry(0.0F, 0.0F, 0.0F, 2.0F, 8.0F, 2.0F);

        int i;
        float y;
        float z;
        float x;

        // First ring: radius 9 around y ≈ −2, with the angle advancing one radian per part; the
        // other rings use radius 7 around y ≈ 2 and radius 5 around y ≈ 11.
        for (i = 0; i < 4; ++i) {
            x = MathUtils.fastCos(angle) * 9.0F;
            y = -2.0F + MathUtils.fastCos((float) (i * 2) * 0.25F);
            z = MathUtils.fastSinUnwrapped(angle) * 9.0F;
            root.addChild(partName(i), partBox, FloatBox.ofMin(x, y, z));
            ++angle;
        }

        angle = 0.7853982F;

        for (i = 4; i < 8; ++i) {
            x = MathUtils.fastCos(angle) * 7.0F;
            y = 2.0F + MathUtils.fastCos((float) (i * 2) * 0.25F);
            z = MathUtils.fastSinUnwrapped(angle) * 7.0F;
            root.addChild(partName(i), partBox, FloatBox.ofMin(x, y, z));
            ++angle;
        }

        angle = 0.47123894F;

        for (i = 8; i < 12; ++i) {
            x = MathUtils.fastCos(angle) * 5.0F;
            y = 11.0F + MathUtils.fastCos((float) i * 1.5F * 0.5F);
            z = MathUtils.fastSinUnwrapped(angle) * 5.0F;
            root.addChild(partName(i), partBox, FloatBox.ofMin(x, y, z));
            ++angle;
        }

        // Texture sheet is 64 by 32; the head box samples from (0,0), and every part shares the
        // 2×8×2 box at (0,16).
        return RegionFactory.of(mesh, 64, 32);
    }

    @Override
    public PartModel getModel() {
        return this.headPart;
    }

    @Override
    public void render(Entity entity, float limbSwing, float limbSwingAmount, float ageInTicks, float headYaw, float headPitch) {
        // The three rings turn at −0.1π, 0.03π and −0.05π radians per tick, each starting from its
        // layer angle.
        float angle = ageInTicks * MathUtils.PI_F * -0.1F;

        int i;
        for (i = 0; i < 4; ++i) {
            this.partArray[i].rotationPointY = -2.0F + MathUtils.fastCos(((float) (i * 2) + ageInTicks) * 0.25F);
            this.partArray[i].rotationPointX = MathUtils.fastCos(angle) * 9.0F;
            this.partArray[i].rotationPointZ = MathUtils.fastSinUnwrapped(angle) * 9.0F;
            ++angle;
        }

        angle = 0.7853982F + ageInTicks * MathUtils.PI_F * 0.03F;

        for (i = 4; i < 8; ++i) {
            this.partArray[i].rotationPointY = 2.0F + MathUtils.fastCos(((float) (i * 2) + ageInTicks) * 0.25F);
            this.partArray[i].rotationPointX = MathUtils.fastCos(angle) * 7.0F;
            this.partArray[i].rotationPointZ = MathUtils.fastSinUnwrapped(angle) * 7.0F;
            ++angle;
        }

        angle = 0.47123894F + ageInTicks * MathUtils.PI_F * -0.05F;

        for (i = 8; i < 12; ++i) {
            this.partArray[i].rotationPointY = 11.0F + MathUtils.fastCos(((float) i * 1.5F + ageInTicks) * 0.5F);
            this.partArray[i].rotationPointX = MathUtils.fastCos(angle) * 5.0F;
            this.partArray[i].rotationPointZ = MathUtils.fastSinUnwrapped(angle) * 5.0F;
            ++angle;
        }

        // Head yaw and pitch arrive in degrees and are converted to radians.
        this.headBox.rotateAngleY = headYaw * MathUtils.DEG_TO_RAD_F;
        this.headBox.rotateAngleX = headPitch * MathUtils.DEG_TO_RAD_F;
    }
}
