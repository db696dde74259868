/*
 * Slime-style model made of eight stacked 8×1×8 slabs around a 4×4×4 inner cube, in which the
 * slabs spread apart vertically as the squish grows. The constructor looks up parts by the names
 * cubeName gives createLayer, so the two must stay in step.
 */
package com.prisavo.client;

import java.util.Arrays;

public final class CubeRingModel extends ModelBackedRenderer {
    private static final int CUBE_COUNT = 8;
    private final PartModel model;
    private final PartModel[] cubes = new PartModel[8];

    private static String cubeName(int idx) {
        return "cube" + idx;
    }

    public static RegionFactory createLayer() {
        RecipeHolder mesh = new RecipeHolder();
        TreeNodeBuilder root = mesh.getRecipes();
        for (int i = 0; i < 8; ++i) {
            int v = i;
            int u = 0;
            // Slabs 2 and 3 use (24, 10) and (24, 19) as their setSize pair instead of (0, i), and
            // slab i sits at y = 16 + i.
            if (i == 2) {
                u = 24;
                v = 10;
            } else if (i == 3) {
                u = 24;
                v = 19;
            }
            root.addChild(cubeName(i), EffectBuilder.create().setSize(u, v).addUnnamedEntry(-4.0f, 16 + i, -4.0f, 8.0f, 1.0f, 8.0f), FloatBox.EMPTY);
        }
        root.addChild("inside_cube", EffectBuilder.create().setSize(0, 16).addUnnamedEntry(-2.0f, 18.0f, -2.0f, 4.0f, 4.0f, 4.0f), FloatBox.EMPTY);
        return RegionFactory.of(mesh, 64, 32);
    }

    public void setupAnimFull(SlimeEntity slime, float f, float g, float h, float k, float l) {
    }

    public void setupAnim(SlimeEntity slime, float f, float g, float h) {
        // The squish is interpolated by the partial tick h and clamped at 0, so a negative squish
        // leaves the slabs stacked.
        float j = MathUtils.lerpFloat(h, slime.prevSquish, slime.squish);
        if (j < 0.0f) {
            j = 0.0f;
        }
        for (int k = 0; k < this.cubes.length; ++k) {
            // Offsets grow outward from slab 4. With a squish of 1, slab 0 gets -6.8, slab 4 gets
            // 0 and slab 7 gets 5.1.
            this.cubes[k].rotationPointY = -(4 - k) * j * 1.7f;
        }
    }

    @Override
    public PartModel getModel() {
        return this.model;
    }

    public CubeRingModel(PartModel part) {
        this.model = part;
        Arrays.setAll(this.cubes, idx -> part.getChild(CubeRingModel.cubeName(idx)));
    }

    @Override
    public void setupAnim(Entity Entity, float f, float g, float h) {
        this.setupAnim((SlimeEntity) Entity, f, g, h);
    }

    @Override
    public void render(Entity Entity, float f, float g, float h, float k, float l) {
        this.setupAnimFull((SlimeEntity) Entity, f, g, h, k, l);
    }
}
