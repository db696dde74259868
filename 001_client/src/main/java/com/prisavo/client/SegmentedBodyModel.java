/*
 * A model with seven body segments laid end to end along Z and three extra layers resting on some
 * of them. createBodyLayer builds the part tree from the fixed size and offset tables, the
 * constructor looks the parts up by the same generated names, and render swings each segment every
 * frame. Each layer copies the motion of the segment it sits on.
 */
package com.prisavo.client;

import java.util.Arrays;

public final class SegmentedBodyModel extends ModelBackedRenderer {
    private static final int segmentCount = 7;
    private final PartModel root;
    /**
     * Filled by the constructor in index order, and indexed 0 to 6 by render.
     */
    private final PartModel[] segments = new PartModel[segmentCount];
    private final PartModel[] layers = new PartModel[3];
    /**
     * For each segment, the width, height and depth (X, Y, Z) of its box.
     */
    private static final int[][] segmentSizes = {{3, 2, 2}, {4, 3, 2}, {6, 4, 3}, {3, 3, 3}, {2, 2, 3}, {2, 1, 2}, {1, 1, 2}};
    /**
     * For each segment, the two values handed to setSize, matched by index with segmentSizes.
     */
    private static final int[][] segmentOffsets = {{0, 0}, {0, 4}, {0, 9}, {0, 16}, {0, 22}, {11, 0}, {13, 4}};

    public SegmentedBodyModel(PartModel root) {
        this.root = root;
        // Children are looked up by the names createBodyLayer gave them, so both must keep using
        // segmentName and layerName.
        Arrays.setAll(this.segments, i -> root.getChild(segmentName(i)));
        Arrays.setAll(this.layers, i -> root.getChild(layerName(i)));
    }

    private static String layerName(int segment) {
        return "layer" + segment;
    }

    private static String segmentName(int segment) {
        return "segment" + segment;
    }

    public static RegionFactory createBodyLayer() {
        RecipeHolder meshdefinition = new RecipeHolder();
        TreeNodeBuilder partdefinition = meshdefinition.getRecipes();
        // Records each segment's Z so the layers can be placed at segments 1, 2 and 4.
        float[] partZPos = new float[7];
        float zPos = -3.5F;

        for (int i = 0; i < 7; ++i) {
            // Each box is centred on its pivot in X and Z, and a pivot Y of 24 minus the height
            // makes every box end exactly at Y 24.
            partdefinition.addChild(
                segmentName(i),
                EffectBuilder.create().setSize(segmentOffsets[i][0], segmentOffsets[i][1])
                    .addUnnamedEntry(-0.5F * (float)segmentSizes[i][0], 0.0F, -0.5F * (float)segmentSizes[i][2], (float)segmentSizes[i][0], (float)segmentSizes[i][1], (float)segmentSizes[i][2]),
                FloatBox.ofMin(0.0F, (float)(24 - segmentSizes[i][1]), zPos)
            );
            partZPos[i] = zPos;
            // The last segment has no successor, so this guard keeps the read inside the tables.
            if (i < 6) {
                // Z advances by half this depth plus half the next: -3.5, then -1.5 (depths 2 and
                // 2), then 1.0 (depths 2 and 3), and so on up to 11.5.
                zPos += 0.5F * (float)(segmentSizes[i][2] + segmentSizes[i + 1][2]);
            }
        }

        // Layer 0 sits at segment 2's Z, using segment 2's depth.
        partdefinition.addChild(
            layerName(0), EffectBuilder.create().setSize(20, 0).addUnnamedEntry(-5.0F, 0.0F, -0.5F * (float)segmentSizes[2][2], 10.0F, 8.0F, (float)segmentSizes[2][2]), FloatBox.ofMin(0.0F, 16.0F, partZPos[2])
        );

        partdefinition.addChild(
            layerName(1), EffectBuilder.create().setSize(20, 11).addUnnamedEntry(-3.0F, 0.0F, -0.5F * (float)segmentSizes[4][2], 6.0F, 4.0F, (float)segmentSizes[4][2]), FloatBox.ofMin(0.0F, 20.0F, partZPos[4])
        );

        // Layer 2 sits at segment 1's Z.
        partdefinition.addChild(
            layerName(2), EffectBuilder.create().setSize(20, 18).addUnnamedEntry(-3.0F, 0.0F, -0.5F * (float)segmentSizes[4][2], 6.0F, 5.0F, (float)segmentSizes[1][2]), FloatBox.ofMin(0.0F, 19.0F, partZPos[1])
        );

        return RegionFactory.of(meshdefinition, 64, 32);
    }

    @Override
    public PartModel getModel() {
        return this.root;
    }

    @Override
    public void render(Entity entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch) {
        for (int i = 0; i < this.segments.length; ++i) {
            // A phase step of 0.15π per segment sends a wave along the body, and the amplitude
            // factor 1 + |i - 2| is smallest at segment 2; segment 0, for example, gets π·0.05·3.
            this.segments[i].rotateAngleY = MathUtils.fastCos(ageInTicks * 0.9F + (float)i * 0.15F * (float)Math.PI) * (float)Math.PI * 0.05F * (float)(1 + Math.abs(i - 2));
            // The sideways shift uses |i - 2| without the 1 +, so segment 2 never shifts and
            // segment 6 gets a factor of 0.2π·4.
            this.segments[i].rotationPointX = MathUtils.fastSinUnwrapped(ageInTicks * 0.9F + (float)i * 0.15F * (float)Math.PI) * (float)Math.PI * 0.2F * (float)Math.abs(i - 2);
        }

        // Layer 0 copies only the angle, which matches segment 2, whose shift is always zero.
        this.layers[0].rotateAngleY = this.segments[2].rotateAngleY;
        this.layers[1].rotateAngleY = this.segments[4].rotateAngleY;
        this.layers[1].rotationPointX = this.segments[4].rotationPointX;
        this.layers[2].rotateAngleY = this.segments[1].rotateAngleY;
        this.layers[2].rotationPointX = this.segments[1].rotationPointX;
    }
}
