/*
 * Collects coloured cubes through addBox and draws all of them in one position-colour batch when
 * render runs. Each box is spread over six parallel lists at the same index, and render reads
 * index i from every list to rebuild one box. render reads the lists without emptying them. Boxes
 * are centred on their block and shifted by the camera position passed to render.
 */
package com.prisavo.client;

import com.google.common.collect.Lists;

import java.util.List;

public final class BoxBatchRenderer implements Renderer {

    /**
     * The lists are parallel and matched by index: colorList holds alpha, depthList red, widthList
     * green and heightList blue, alongside positionList and sizeList.
     */
    private final List positionList = Lists.newArrayList();
    private final List sizeList = Lists.newArrayList();
    private final List colorList = Lists.newArrayList();
    private final List depthList = Lists.newArrayList();
    private final List widthList = Lists.newArrayList();
    private final List heightList = Lists.newArrayList();

    public void addBox(final BlockPos pos, final float size, final float red, final float green, final float blue, final float alpha) {
        positionList.add(pos);
        sizeList.add(size);
        colorList.add(alpha);
        depthList.add(red);
        widthList.add(green);
        heightList.add(blue);
    }

    @Override
    public void render(final PoseStack matrixStack, final Renderable renderTypeBuffer, final double xIn, final double yIn, final double zIn) {
        // Render state is set before begin, so the batch is built with the default blend and the
        // shader supplied by GameRenderer.
        RenderStateManager.clearDepthBuffer();
        RenderStateManager.setDefaultBlend();
        RenderStateManager.resetViewport();
        RenderStateManager.setCurrentShader(GameRenderer::getShader);
        final BufferPool tessellator;
        final VertexBuilder bufferBuilder;
        bufferBuilder = (tessellator = BufferPool.getInstance()).getBuffer();
        bufferBuilder.begin(DrawMode.POSITION_COLOR, ShapeTables.positionColorFormat);
        int i = 0;
        while (i < positionList.size()) {
            final BlockPos pos;
            pos = (BlockPos) positionList.get(i);
            final float size;
            // Half the size gives the extent on each side of the block centre. For example, size
            // 1.0 at block x 10 spans 10.0 to 11.0 before xIn is subtracted.
            size = (Float) sizeList.get(i) / 2.0F;
            final double x, y, z, x1, y1, z1;
            x = pos.getX() + 0.5F - size - xIn;
            y = pos.getY() + 0.5F - size - yIn;
            z = pos.getZ() + 0.5F - size - zIn;
            x1 = pos.getX() + 0.5F + size - xIn;
            y1 = pos.getY() + 0.5F + size - yIn;
            z1 = pos.getZ() + 0.5F + size - zIn;
            final float red, green, blue, alpha;
            red = (Float) depthList.get(i);
            green = (Float) widthList.get(i);
            blue = (Float) heightList.get(i);
            alpha = (Float) colorList.get(i);
            ++i;
            LevelRenderer.addBoxVertices(bufferBuilder, x, y, z, x1, y1, z1, red, green, blue, alpha);
        }
        tessellator.release();
        RenderStateManager.clearBuffers();
    }

}
