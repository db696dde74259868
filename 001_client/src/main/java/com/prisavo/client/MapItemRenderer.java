/*
 * Draws one map item in three parts: a 128x128 dynamic texture rebuilt from the map's colour
 * bytes, a quad that shows it, and one icon quad plus an optional scaled name label for each
 * decoration. A dirty flag links them: markDirty and setMapData set it, and render rebuilds and
 * uploads the texture only while it is set, then clears it. The texture is registered with the
 * game renderer at construction and released by close.
 */
package com.prisavo.client;

public final class MapItemRenderer implements AutoCloseable {
    private final DynamicTexture texture;
    private final BlockRenderType textureHandle;
    private boolean dirty;
    private MapItemSavedData mapData;
    public final MapIconRenderer owner;

    public void markDirty() {
        this.dirty = true;
    }

    /**
     * Colours are read row by row (index x + y * 128). Each byte, taken unsigned, splits into a
     * base colour k / 4 and a shade k & 3, and base 0 is written as pixel 0; for example 30 gives
     * base 7, shade 2.
     */
    private void updateMapTexture() {
        for(int i = 0; i < 128; ++i) {
            for(int j = 0; j < 128; ++j) {
                int k = mapData.colors[j + i * 128] & 255;
                if (k / 4 == 0) {
                    this.texture.getTexture().setPixel(j, i, 0);
                } else {
                    this.texture.getTexture().setPixel(j, i, MapColor.colors[k / 4].getColor(k & 3));
                }
            }
        }

        this.texture.uploadTexture();
    }

    public void render(PoseStack matrixStackIn, Renderable bufferIn, boolean hiddenFrame, int combinedLightIn) {
        if (this.dirty) {
            this.updateMapTexture();
            this.dirty = false;
        }

        int i = 0;
        int j = 0;
        float f = 0.0F;

        Matrix4 matrix4f = matrixStackIn.last().pose();
        BufferBuilder vertexconsumer = bufferIn.resolve(this.textureHandle);
        // The map quad spans 0 to 128 in x and y at z -0.01, samples the whole texture, and uses
        // white vertex colour so the texture is drawn unchanged.
        vertexconsumer.vertex(matrix4f, (float)i + 0.0F, (float)(j + 128), -0.01F).color(255, 255, 255, 255).uv(0.0F, 1.0F).light(combinedLightIn).endVertex();
        vertexconsumer.vertex(matrix4f, (float)(i + 128), (float)(j + 128), -0.01F).color(255, 255, 255, 255).uv(1.0F, 1.0F).light(combinedLightIn).endVertex();
        vertexconsumer.vertex(matrix4f, (float)(i + 128), (float)j + 0.0F, -0.01F).color(255, 255, 255, 255).uv(1.0F, 0.0F).light(combinedLightIn).endVertex();
        vertexconsumer.vertex(matrix4f, (float)i + 0.0F, (float)j + 0.0F, -0.01F).color(255, 255, 255, 255).uv(0.0F, 0.0F).light(combinedLightIn).endVertex();
        // l counts the decorations drawn; each gets depth l * -0.001, so no two icons share the
        // same depth.
        int l = 0;

        for(BlockStateEntry mapdecoration : (Iterable<BlockStateEntry>) mapData.getDecorations()) {
            // With hiddenFrame set, only decorations whose isFullBlock is true are drawn.
            if (!hiddenFrame || mapdecoration.isFullBlock()) {
                matrixStackIn.pushPose();
                // Decoration coordinates are halved and shifted by 64, putting 0 at the map
                // centre; for example -128 maps to 0 and 126 maps to 127.
                matrixStackIn.translate((double)((float)i + 0.0F + (float)mapdecoration.getLight() / 2.0F + 64.0F), (double)((float)j + 0.0F + (float)mapdecoration.getBlockLight() / 2.0F + 64.0F), (double)-0.02F);
                // Angle = value * 360 / 16, so a value of 4 gives 90.
                matrixStackIn.mulPose(Vector3f.UNIT_Z.asSegment((float)(mapdecoration.getSkyLight() * 360) / 16.0F));
                matrixStackIn.scale(4.0F, 4.0F, 3.0F);
                matrixStackIn.translate(-0.125D, 0.125D, 0.0D);
                byte b0 = mapdecoration.getStateId();
                // The icon atlas is a 16x16 grid: id 18 picks column 2, row 1, giving u from 2/16
                // to 3/16 and v from 1/16 to 2/16.
                float f1 = (float)(b0 % 16 + 0) / 16.0F;
                float f2 = (float)(b0 / 16 + 0) / 16.0F;
                float f3 = (float)(b0 % 16 + 1) / 16.0F;
                float f4 = (float)(b0 / 16 + 1) / 16.0F;
                Matrix4 matrix4f1 = matrixStackIn.last().pose();
                float f7 = -0.001F;
                vertexconsumer = bufferIn.resolve(MapIconRenderer.iconTexture);
                vertexconsumer.vertex(matrix4f1, -1.0F, 1.0F, (float)l * -0.001F).color(255, 255, 255, 255).uv(f1, f2).light(combinedLightIn).endVertex();
                vertexconsumer.vertex(matrix4f1, 1.0F, 1.0F, (float)l * -0.001F).color(255, 255, 255, 255).uv(f3, f2).light(combinedLightIn).endVertex();
                vertexconsumer.vertex(matrix4f1, 1.0F, -1.0F, (float)l * -0.001F).color(255, 255, 255, 255).uv(f3, f4).light(combinedLightIn).endVertex();
                vertexconsumer.vertex(matrix4f1, -1.0F, -1.0F, (float)l * -0.001F).color(255, 255, 255, 255).uv(f1, f4).light(combinedLightIn).endVertex();
                matrixStackIn.popPose();
                if (mapdecoration.getBlockEntityData() != null) {
                    TextRenderer font = Minecraft.getInstance().font;
                    TextNode component = mapdecoration.getBlockEntityData();
                    float f5 = (float)font.measureWidth(component);
                    // Label scale is 25 divided by the label width, capped at 2/3: width 50 gives
                    // 0.5, and width 30 would give 0.83 and is capped. Subtracting width * scale /
                    // 2 centres the label, 4 units below the icon position.
                    float f6 = MathUtils.clampFloat(25.0F / f5, 0.0F, 0.6666667F);
                    matrixStackIn.pushPose();
                    matrixStackIn.translate((double)((float)i + 0.0F + (float)mapdecoration.getLight() / 2.0F + 64.0F - f5 * f6 / 2.0F), (double)((float)j + 0.0F + (float)mapdecoration.getBlockLight() / 2.0F + 64.0F + 4.0F), (double)-0.025F);
                    matrixStackIn.scale(f6, f6, 1.0F);
                    matrixStackIn.translate(0.0D, 0.0D, (double)-0.1F);
                    font.drawComponentLine(component, 0.0F, 0.0F, -1, false, matrixStackIn.last().pose(), bufferIn, false, Integer.MIN_VALUE, combinedLightIn);
                    matrixStackIn.popPose();
                }

                ++l;
            }
        }

    }

    @Override
    public void close() {
        this.texture.close();
    }

    public void setMapData(MapItemSavedData mapdataIn) {
        // Only a different object marks the texture dirty; if the same object's colours change,
        // markDirty has to be called.
        boolean flag = this.mapData != mapdataIn;
        this.mapData = mapdataIn;
        this.dirty |= flag;
    }

    public MapItemRenderer(MapIconRenderer mapRenderer, int pMapId, MapItemSavedData pMapData) {
        this.owner = mapRenderer;
        // Starts dirty so the first render builds the texture from the map data.
        this.dirty = true;
        this.mapData = pMapData;
        this.texture = new DynamicTexture(128, 128, true);
        // The texture is registered under the name map/<id>, and the returned handle becomes the
        // render type used for the map quad.
        this.textureHandle = BlockRenderType.getText(Minecraft.getInstance().getGameRenderer().registerDynamicTexture("map/" + pMapId, this.texture));
    }
}
