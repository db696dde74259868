/*
 * Defines and animates a squid-shaped model of one body box and eight tentacles. createSquidLayer
 * builds the mesh with parts named tentacle0 to tentacle7. The constructor fetches those names
 * back from the baked root, which it also keeps as the body.
 */
package com.prisavo.client;

import java.util.Arrays;

public final class SquidModel extends ModelBackedRenderer {

    private final PartModel[] tentacles;
    private final PartModel body;

    public SquidModel(PartModel root) {
        this.tentacles = new PartModel[8];
        this.body = root;
        Arrays.setAll(this.tentacles, (index) -> {
            return root.getChild(tentacleName(index));
        });
    }

    private static String tentacleName(int index) {
        return "tentacle" + index;
    }

    public static RegionFactory createSquidLayer() {
        RecipeHolder meshDefinition = new RecipeHolder();
        TreeNodeBuilder partDefinition = meshDefinition.getRecipes();
        int yOffset = -16;
        partDefinition.addChild("body", (EffectBuilder.create()).setSize(0, 0).addUnnamedEntry(-6.0F, -8.0F, -6.0F, 12.0F, 16.0F, 12.0F), FloatBox.ofMin(0.0F, 8.0F, 0.0F));
        int tentacleAmount = 8;
        EffectBuilder tentacleDefinition = (EffectBuilder.create()).setSize(48, 0).addUnnamedEntry(-1.0F, 0.0F, -1.0F, 2.0F, 18.0F, 2.0F);

        for(int index = 0; index < 8; ++index) {
            // Tentacles sit on a circle of radius 5 at y 15, one every eighth of a turn, and yRot
            // is π/2 minus that angle. For example, index 0 sits at (5, 15, 0) with yRot π/2, and
            // index 2 sits near (0, 15, 5) with yRot 0.
            double dt = index * 3.141592653589793 * 2.0 / 8.0;
            float x = (float)Math.cos(dt) * 5.0F;
            float y = 15.0F;
            float z = (float)Math.sin(dt) * 5.0F;
            float yRot = (float)(index * 3.141592653589793 * -2.0 / 8.0 + 1.5707963267948966);
            partDefinition.addChild(tentacleName(index), tentacleDefinition, FloatBox.of(x, y, z, 0.0F, yRot, 0.0F));
        }

        return RegionFactory.of(meshDefinition, 64, 32);
    }

    @Override
    public PartModel getModel() {
        return this.body;
    }

    @Override
    public void render(Entity entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch) {
        PartModel[] parts = this.tentacles;
        int count = parts.length;

        for(int index = 0; index < count; ++index) {
            PartModel tentacle = parts[index];
            // Only ageInTicks is read, and its raw value becomes the X rotation of every tentacle.
            tentacle.rotateAngleX = ageInTicks;
        }

    }
}
