/*
 * Builds the vertex quads for one fluid block into a BufferBuilder: a sloped top surface, a bottom
 * face and up to four sides. tessellate decides each face from neighbouring fluids and occlusion
 * shapes. It takes the colour from an optional hook or from FluidColors, gets four corner heights
 * from getCornerBrightness, and lights vertices through getPackedLight. The sprite arrays filled
 * by initSprites are shared state and must be set before tessellate runs; index 0 holds the still
 * texture and index 1 the flowing one. Faces meant to be seen from both sides are written twice,
 * with reversed vertex order.
 */
package com.prisavo.client;

public final class FluidRenderer {
    private static final float occlusionThreshold = 0.8888889F;
    /**
     * Lava textures: index 0 is the still sprite from the lava block's model, index 1 the flowing
     * sprite; both stay null until initSprites runs.
     */
    private final AtlasSprite[] flowSprites = new AtlasSprite[2];
    /**
     * Water textures in the same layout: the still sprite from the water block's model at index 0,
     * the flowing sprite at index 1.
     */
    private final AtlasSprite[] sideSprites = new AtlasSprite[2];
    /**
     * Overlay sprite drawn on water sides next to certain neighbours in place of the flowing
     * texture; it is also set by initSprites.
     */
    private AtlasSprite emptySprite;

    /**
     * Must run before tessellate, which reads sprite sizes from sprites[0] without a null check.
     */
    public void initSprites() {
        this.flowSprites[0] = Minecraft.getInstance().getBlockRenderer().getBlockModelShaper().getResult(Blocks.lava.defaultBlockState());
        this.flowSprites[1] = SpriteMaterials.lavaFlow.getSprite();
        this.sideSprites[0] = Minecraft.getInstance().getBlockRenderer().getBlockModelShaper().getResult(Blocks.water.defaultBlockState());
        this.sideSprites[1] = SpriteMaterials.waterFlow.getSprite();
        this.emptySprite = SpriteMaterials.waterOverlay.getSprite();
    }

    /**
     * True when the fluid's own block state fully occludes this side: a full-height box is tested
     * against its own shape on the opposite direction.
     */
    private static boolean isFaceCovered(final BestPathSearch level, final BlockPos pos, final BlockState state, final Direction3 facing) {
        return isSideSolid(level, facing.getOpposite(), 1.0F, pos, state);
    }

    // Weighted average of the fluid heights around a corner; fluid above any of the four blocks gives a full corner
    private float getCornerBrightness(final BestPathSearch level, BlockPos pos, final Feature fluid) {
        int count = 0;
        float total = 0.0F;
        for (int i = 0; i < 4; ++i) {
            // i = 0..3 gives x/z offsets (0,0), (-1,0), (0,-1) and (-1,-1), so the four blocks
            // sharing this corner are pos and its west, north and north-west neighbours.
            final BlockPos cornerPos = pos.add(-(i & 1), 0, -(i >> 1 & 1));
            // The same fluid directly above any of the four blocks makes the corner full height
            // and ends the loop early.
            if (level.getSnapshot(cornerPos.up()).getBlockType().isSame(fluid)) return 1.0F;
            final FluidState state = level.getSnapshot(cornerPos);
            if (state.getBlockType().isSame(fluid)) {
                final float brightness = state.getShadeBrightness(level, cornerPos);
                // Samples of 0.8 or more count ten times. For example, a 0.9 sample, a 0.5 sample
                // and one non-solid block without fluid give (9 + 0.5) / (10 + 1 + 1), about 0.79,
                // pulling the corner toward the high neighbour.
                if (brightness >= 0.8F) {
                    count += 10;
                    total += brightness * 10.0F;
                } else {
                    ++count;
                    total += brightness;
                }
            } else if (!level.getState(cornerPos).getMaterial().isSolid()) {
                ++count;
            }
        }
        return total / count;
    }

    /**
     * Compares only the fluid types of this block and of the neighbour in the given direction, not
     * their level or flow.
     */
    private static boolean isNeighborSameFluid(final BestPathSearch level, BlockPos pos, final Direction3 offset, final FluidState fluidState) {
        pos = pos.offset(offset);
        final FluidState neighbourFluid = level.getSnapshot(pos);
        return neighbourFluid.getBlockType().isSame(fluidState.getBlockType());
    }

    /**
     * A neighbour that cannot occlude never hides the face; otherwise a full-width box of the
     * given height is tested against the neighbour's occlusion shape on the given side.
     */
    private static boolean isSideSolid(final BestPathSearch level, final Direction3 sideBoundary, final float height, final BlockPos neighbourPos, final BlockState neighbourState) {
        if (!neighbourState.canOcclude()) return false;
        return RegionOps.isInside(RegionOps.checkedBox(0.0D, 0.0D, 0.0D, 1.0D, height, 1.0D), neighbourState.getOcclusionShape(level, neighbourPos), sideBoundary);
    }

    /**
     * Writes one vertex; every vertex gets an upward normal, including the vertices of side and
     * bottom faces.
     */
    private void putVertex(final BufferBuilder consumer, double x, double y, double z, final float red, final float green, final float blue, final float alpha, final float texU, final float texV, final int packedLight) {
        consumer.vertex(x, y, z).color(red, green, blue, alpha).uv(texU, texV)
                .uv2(packedLight).normal(0.0F, 1.0F, 0.0F).endVertex();
    }

    /**
     * Returns true when at least one quad was written, and false when every face was hidden.
     */
    public boolean tessellate(final LightingLevel level, final BlockPos pos, final BufferBuilder bb, final FluidState fluidState) {
        final BlockState blockstate = fluidState.getRenderShapeType();
        boolean rendered = false;
        try {
            // Paired with the pop in the finally block, so the batching state is restored even if
            // rendering throws.
            if (ClientState.isShaders()) Batching.pushEntity(blockstate, bb);
            // Lava uses the flowSprites pair; any other fluid uses the sideSprites pair.
            final boolean isLava = fluidState.isPathfindable(FluidTags.lava);
            AtlasSprite[] sprites;
            if (isLava) sprites = this.flowSprites;
            else sprites = this.sideSprites;
            final BlockState blockStateOwn = level.getState(pos);
            AtlasSprite[] overrideSprites;
            // An optional hook may supply its own sprite array; a null result keeps the default
            // pair.
            if (ClientEnv.fluidSpritesMethod.hasMethod() && (overrideSprites = (AtlasSprite[]) ClientEnv.call(ClientEnv.fluidSpritesMethod, level, pos, fluidState)) != null) {
                sprites = overrideSprites;
            }
            // Used here only for the fallback colour lookup further down.
            final CompileContext renderChunkRegion = bb.getOrCreateBuilder(blockstate, pos);
            // -1 means no custom color; it is then computed once a face is known to be rendered
            int color = -1;
            float alpha = 1.0F;
            // When the optional attribute field and colour method both exist, they supply the
            // colour, and its top byte sets alpha: a top byte of 0x40 gives 64 / 255, about 0.25.
            if (ClientEnv.fluidAttributesField.exists()) {
                final Object colorSource = ClientEnv.getFieldValue(fluidState.getBlockType(), ClientEnv.fluidAttributesField);
                if (colorSource != null && ClientEnv.colorMethod.hasMethod()) {
                    color = ClientEnv.callInt(colorSource, ClientEnv.colorMethod, level, pos);
                    alpha = (float) (color >> 24 & 0xff) / 255.0F;
                }
            }
            // The top is a candidate whenever the block above holds a different fluid; its
            // occlusion is checked later against the lowest corner height.
            final boolean renderUp = !isNeighborSameFluid(level, pos, Direction3.UP, fluidState);
            // The bottom also requires that the block below does not occlude a box 0.8888889 high
            // on its facing side.
            final boolean renderDown = shouldRenderFace(level, pos, fluidState, blockStateOwn, Direction3.DOWN) && !isFaceCoveredAt(level, pos, Direction3.DOWN, 0.8888889F);
            // Each side needs its face not covered by the fluid's own block state, and a neighbour
            // that does not hold the same fluid.
            final boolean renderNorth = shouldRenderFace(level, pos, fluidState, blockStateOwn, Direction3.NORTH);
            final boolean renderSouth = shouldRenderFace(level, pos, fluidState, blockStateOwn, Direction3.SOUTH);
            final boolean renderWest = shouldRenderFace(level, pos, fluidState, blockStateOwn, Direction3.WEST);
            final boolean renderEast = shouldRenderFace(level, pos, fluidState, blockStateOwn, Direction3.EAST);

            // Colour, corner heights and positions are computed only when at least one face may be
            // drawn.
            if (renderUp || renderDown || renderEast || renderWest || renderNorth || renderSouth) {
                if (color < 0) color = FluidColors.getFluidColor(level, blockstate, pos, renderChunkRegion);
                // Splits 0xRRGGBB into 0..1 channels; 0x3F76E4 gives r about 0.25, g about 0.46
                // and b about 0.89.
                final float r = (float) (color >> 16 & 0xff) / 255.0F;
                final float g = (float) (color >> 8 & 0xff) / 255.0F;
                final float b = (float) (color & 0xff) / 255.0F;
                level.getAmbient(Direction3.DOWN, true);
                // Shade for upward faces; it also scales the colour of the side faces further
                // down.
                final float upShade = level.getAmbient(Direction3.UP, true);
                level.getAmbient(Direction3.NORTH, true);
                level.getAmbient(Direction3.WEST, true);
                // Corner heights: NW from pos, SW from the block to the south, SE from the
                // south-east block, NE from the east block, each averaging the four blocks around
                // that corner.
                float heightNW = this.getCornerBrightness(level, pos, fluidState.getBlockType());
                float heightSW = this.getCornerBrightness(level, pos.south(), fluidState.getBlockType());
                float heightSE = this.getCornerBrightness(level, pos.east().south(), fluidState.getBlockType());
                float heightNE = this.getCornerBrightness(level, pos.east(), fluidState.getBlockType());
                // Positions are local to the 16-block section: x = 300 gives 300 & 15 = 12.
                double x0Render = pos.getX() & 15;
                double y0Render = pos.getY() & 15;
                double z0Render = pos.getZ() & 15;
                // With render regions, the section's offset inside its 256-block region is added
                // in x and z, and the full section origin in y. For x = 300 the section origin is
                // 288 and the region origin 256, so x becomes 12 + 32 = 44.
                if (ClientState.isRenderRegions()) {
                    final int subrenderOriginChunkX = (pos.getX() >> 4) << 4;
                    final int subrenderOriginY = (pos.getY() >> 4) << 4;
                    final int subrenderOriginChunkZ = (pos.getZ() >> 4) << 4;
                    final int shift = 8;
                    final int rderChunkOriginX = (subrenderOriginChunkX >> shift) << shift;
                    final int rderChunkOriginZ = (subrenderOriginChunkZ >> shift) << shift;
                    final int subrenderOriginX = subrenderOriginChunkX - rderChunkOriginX;
                    final int subrenderOriginZ = subrenderOriginChunkZ - rderChunkOriginZ;
                    x0Render += subrenderOriginX;
                    y0Render += subrenderOriginY;
                    z0Render += subrenderOriginZ;
                }
                // Passes the block centre to addVertexPos, only with shaders on and debug labels
                // enabled.
                if (ClientState.isShaders() && DebugLabels.enabled) bb.addVertexPos((float) (x0Render + 0.5D), (float) (y0Render + 0.5D), (float) (z0Render + 0.5D));
                // The bottom face and the lower edge of the side quads sit 0.001 above the block
                // floor when the bottom face is drawn, and exactly at the floor otherwise.
                final float bottomOffset = renderDown ? 0.001F : 0.0F;
                // The top is skipped when the block above occludes up to the lowest of the four
                // corner heights.
                if (renderUp && !isFaceCoveredAt(level, pos, Direction3.UP, Math.min(Math.min(heightNW, heightSW), Math.min(heightSE, heightNE)))) {
                    rendered = true;
                    // The corners drop by 0.001 only once the top is drawn, and the side faces
                    // below then use these lowered heights too.
                    heightNW -= 0.001F;
                    heightSW -= 0.001F;
                    heightSE -= 0.001F;
                    heightNE -= 0.001F;
                    float u0;
                    float v0;
                    float u1;
                    float v1;
                    float u2;
                    float v2;
                    float u3;
                    float v3;
                    float uFirst;
                    Vector3 vec3 = fluidState.getFlow(level, pos);
                    // With no horizontal flow, the whole still sprite, 0 to 16 texels, is mapped
                    // unrotated onto the four corners.
                    if (vec3.x == 0.0D && vec3.z == 0.0D) {
                        final AtlasSprite textureatlassprite = sprites[0];
                        bb.setSprite(textureatlassprite);
                        u0 = textureatlassprite.getU(0.0D);
                        v0 = textureatlassprite.getV(0.0D);
                        u1 = u0;
                        v1 = textureatlassprite.getV(16.0D);
                        u2 = textureatlassprite.getU(16.0D);
                        v2 = v1;
                        u3 = u2;
                        v3 = v0;
                        uFirst = u0;
                    } else {
                        final AtlasSprite textureatlassprite1 = sprites[1];
                        bb.setSprite(textureatlassprite1);
                        // Flowing fluid uses the flow sprite, with a square of half-width 4 texels
                        // around the sprite centre turned by the flow angle minus a quarter turn.
                        float angle = (float) MathUtils.fastAtan2(vec3.z, vec3.x) - 1.570796370506f;
                        final float sideOffset = MathUtils.fastSinUnwrapped(angle) * 0.25F;
                        final float forwardOffset = MathUtils.fastCos(angle) * 0.25F;
                        u0 = textureatlassprite1.getU(8.0F + (-forwardOffset - sideOffset) * 16.0F);
                        v0 = textureatlassprite1.getV(8.0F + (-forwardOffset + sideOffset) * 16.0F);
                        u1 = textureatlassprite1.getU(8.0F + (-forwardOffset + sideOffset) * 16.0F);
                        v1 = textureatlassprite1.getV(8.0F + (forwardOffset + sideOffset) * 16.0F);
                        u2 = textureatlassprite1.getU(8.0F + (forwardOffset + sideOffset) * 16.0F);
                        v2 = textureatlassprite1.getV(8.0F + (forwardOffset - sideOffset) * 16.0F);
                        u3 = textureatlassprite1.getU(8.0F + (forwardOffset - sideOffset) * 16.0F);
                        v3 = textureatlassprite1.getV(8.0F + (-forwardOffset - sideOffset) * 16.0F);
                        uFirst = u0;
                    }
                    // Centre of the four UVs; each UV is then blended toward it by shrinkRatio,
                    // which is 4 divided by the larger of the sprite's texels per UV unit in u and
                    // v.
                    float uCenter = (uFirst + u1 + u2 + u3) / 4.0F;
                    float vCenter = (v0 + v1 + v2 + v3) / 4.0F;
                    final float uScale = sprites[0].getWidth() / (sprites[0].getMaxU() - sprites[0].getMinU());
                    final float shrinkRatio = 4.0F / Math.max(sprites[0].getHeight() / (sprites[0].getMaxV() - sprites[0].getMinV()), uScale);
                    u0 = MathUtils.lerpFloat(shrinkRatio, u0, uCenter);
                    v0 = MathUtils.lerpFloat(shrinkRatio, v0, vCenter);
                    u1 = MathUtils.lerpFloat(shrinkRatio, u1, uCenter);
                    v1 = MathUtils.lerpFloat(shrinkRatio, v1, vCenter);
                    u2 = MathUtils.lerpFloat(shrinkRatio, u2, uCenter);
                    v2 = MathUtils.lerpFloat(shrinkRatio, v2, vCenter);
                    u3 = MathUtils.lerpFloat(shrinkRatio, u3, uCenter);
                    v3 = MathUtils.lerpFloat(shrinkRatio, v3, vCenter);
                    // One packed light for all top vertices, taking per channel the brighter of
                    // this block and the block above.
                    final int light = this.getPackedLight(level, pos);
                    final float topR = upShade * r;
                    final float topG = upShade * g;
                    final float topB = upShade * b;
                    // Vertices go NW, SW, SE, NE, each at its own corner height.
                    this.putVertex(bb, x0Render + 0.0D, y0Render + heightNW, z0Render + 0.0D, topR, topG, topB, alpha, u0, v0, light);
                    this.putVertex(bb, x0Render + 0.0D, y0Render + heightSW, z0Render + 1.0D, topR, topG, topB, alpha, u1, v1, light);
                    this.putVertex(bb, x0Render + 1.0D, y0Render + heightSE, z0Render + 1.0D, topR, topG, topB, alpha, u2, v2, light);
                    this.putVertex(bb, x0Render + 1.0D, y0Render + heightNE, z0Render + 0.0D, topR, topG, topB, alpha, u3, v3, light);
                    // When the fluid reports an exposed face above, the same quad is written again
                    // in reverse order so the surface can be seen from underneath.
                    if (fluidState.hasExposedFace(level, pos.up())) {
                        this.putVertex(bb, x0Render + 0.0D, y0Render + heightNW, z0Render + 0.0D, topR, topG, topB, alpha, u0, v0, light);
                        this.putVertex(bb, x0Render + 1.0D, y0Render + heightNE, z0Render + 0.0D, topR, topG, topB, alpha, u3, v3, light);
                        this.putVertex(bb, x0Render + 1.0D, y0Render + heightSE, z0Render + 1.0D, topR, topG, topB, alpha, u2, v2, light);
                        this.putVertex(bb, x0Render + 0.0D, y0Render + heightSW, z0Render + 1.0D, topR, topG, topB, alpha, u1, v1, light);
                    }
                }

                // The bottom maps the whole still sprite and takes its light from the block below.
                if (renderDown) {
                    bb.setSprite(sprites[0]);
                    final float minU = sprites[0].getMinU();
                    final float maxU = sprites[0].getMaxU();
                    final float minV = sprites[0].getMinV();
                    final float maxV = sprites[0].getMaxV();
                    final int downLight = this.getPackedLight(level, pos.down());
                    final float downShade = level.getAmbient(Direction3.DOWN, true);
                    final float downR = downShade * r;
                    final float downG = downShade * g;
                    final float downB = downShade * b;
                    this.putVertex(bb, x0Render, y0Render + bottomOffset, z0Render + 1.0D, downR, downG, downB, alpha, minU, maxV, downLight);
                    this.putVertex(bb, x0Render, y0Render + bottomOffset, z0Render, downR, downG, downB, alpha, minU, minV, downLight);
                    this.putVertex(bb, x0Render + 1.0D, y0Render + bottomOffset, z0Render, downR, downG, downB, alpha, maxU, minV, downLight);
                    this.putVertex(bb, x0Render + 1.0D, y0Render + bottomOffset, z0Render + 1.0D, downR, downG, downB, alpha, maxU, maxV, downLight);
                    rendered = true;
                }

                // All four sides share the light computed at pos.
                final int sideLight = this.getPackedLight(level, pos);
                for (int side = 0; side < 4; ++side) {
                    float height1;
                    float height2;
                    double x1;
                    double x2;
                    double z1;
                    double z2;
                    Direction3 direction;
                    boolean renderSide;
                    // Each side picks its two top corners, its end points and its facing; the quad
                    // is pulled 0.001 into the block, for example the north side at z0 + 0.001 and
                    // the south side at z0 + 1 - 0.001.
                    if (side == 0) {
                        height1 = heightNW;
                        height2 = heightNE;
                        x1 = x0Render;
                        x2 = x0Render + 1.0D;
                        z1 = z0Render + (double) 0.0010000000474974513F;
                        z2 = z0Render + (double) 0.0010000000474974513F;
                        direction = Direction3.NORTH;
                        renderSide = renderNorth;
                    } else if (side == 1) {
                        height1 = heightSE;
                        height2 = heightSW;
                        x1 = x0Render + 1.0D;
                        x2 = x0Render;
                        z1 = z0Render + 1.0D - (double) 0.0010000000474974513F;
                        z2 = z0Render + 1.0D - (double) 0.0010000000474974513F;
                        direction = Direction3.SOUTH;
                        renderSide = renderSouth;
                    } else if (side == 2) {
                        height1 = heightSW;
                        height2 = heightNW;
                        x1 = x0Render + (double) 0.0010000000474974513F;
                        x2 = x0Render + (double) 0.0010000000474974513F;
                        z1 = z0Render + 1.0D;
                        z2 = z0Render;
                        direction = Direction3.WEST;
                        renderSide = renderWest;
                    } else {
                        height1 = heightNE;
                        height2 = heightSE;
                        x1 = x0Render + 1.0D - (double) 0.0010000000474974513F;
                        x2 = x0Render + 1.0D - (double) 0.0010000000474974513F;
                        z1 = z0Render;
                        z2 = z0Render + 1.0D;
                        direction = Direction3.EAST;
                        renderSide = renderEast;
                    }
                    // A side is skipped when the neighbour's shape covers it up to the higher of
                    // its two corners.
                    if (renderSide && !isFaceCoveredAt(level, pos, direction, Math.max(height1, height2))) {
                        rendered = true;
                        BlockPos neighborPos = pos.offset(direction);
                        AtlasSprite sideSprite = sprites[1];
                        float overrideHeight = 0.0F;
                        float overrideHeightNC = 0.0F;
                        // By default only non-lava fluids look at the neighbour for a different
                        // sprite or clamp height.
                        boolean renderEmptySprite = !isLava;
                        if (ClientEnv.overlayMethod.hasMethod()) {
                            renderEmptySprite = sprites[2] != null;
                        }
                        if (renderEmptySprite) {
                            final BlockState neighborBlockState = level.getState(neighborPos);
                            final CustomBlock neighborBlockType = neighborBlockState.getBlock();
                            boolean renderEmptySprite2 = false;
                            if (ClientEnv.overlayMethod.hasMethod()) {
                                renderEmptySprite2 = ClientEnv.callBoolean(neighborBlockState, ClientEnv.overlayMethod, level, neighborPos, fluidState);
                            }
                            // The overlay sprite replaces the flowing one when the hook says so,
                            // or when the neighbour is one of the listed block kinds.
                            if (renderEmptySprite2
                                    || neighborBlockType instanceof TaggedRuleBlock ||
                                    neighborBlockType instanceof SproutBlock ||
                                    neighborBlockType == Blocks.barrier) {
                                sideSprite = this.emptySprite;
                            }
                            // Farmland and dirt paths set the clamp heights to 0.9375 and bottom
                            // slabs set them to 0.5; otherwise they stay 0.
                            if (neighborBlockType == Blocks.farmland || neighborBlockType == Blocks.dirtPath) {
                                overrideHeight = 0.9375f;
                                overrideHeightNC = 0.9375f;
                            }
                            if (neighborBlockType instanceof SlabBlock) {
                                if (neighborBlockState.getValue(SlabBlock.TYPE) == SlabType.BOTTOM) {
                                    overrideHeight = 0.5f;
                                    overrideHeightNC = 0.5f;
                                }
                            }
                        }
                        bb.setSprite(sideSprite);
                        // The side is drawn unless both corners are at or below their clamp
                        // heights; with the default clamp of 0, any positive corner passes.
                        if (!(height1 <= overrideHeight) || !(height2 <= overrideHeightNC)) {
                            // The clamp only sets the bottom V coordinate, and the bottom vertices
                            // stay at bottomOffset. A bottom-slab neighbour with a corner at 0.8
                            // gives a min of 0.5, then lowered to 0.499.
                            float minHeight = Math.min(overrideHeight, height1);
                            float minHeight2 = Math.min(overrideHeightNC, height2);
                            if (minHeight > 0.001f) minHeight -= 0.001f;
                            if (minHeight2 > 0.001f) minHeight2 -= 0.001f;
                            // V spans the upper half of the sprite: height h maps to (1 - h) * 8
                            // texels, so h = 0.889 lands about 0.89 texels from the top.
                            final float vBottom = sideSprite.getV((1.0f - minHeight) * 16.0f * 0.5f);
                            final float vBottom2 = sideSprite.getV((1.0f - minHeight2) * 16.0f * 0.5f);
                            // U covers the left half of the sprite, from 0 to 8 texels.
                            final float u2 = sideSprite.getU(0.0D);
                            final float u3 = sideSprite.getU(8.0D);
                            final float v = sideSprite.getV((1.0f - height1) * 16.0f * 0.5f);
                            final float v1 = sideSprite.getV((1.0f - height2) * 16.0f * 0.5f);
                            sideSprite.getV(8.0D);
                            float sideShade;
                            // North and south sides take the NORTH shade and west and east sides
                            // the WEST shade; both are multiplied by the up shade and the colour.
                            if (side < 2) sideShade = level.getAmbient(Direction3.NORTH, true);
                            else sideShade = level.getAmbient(Direction3.WEST, true);
                            final float sideR = upShade * sideShade * r;
                            final float sideG = upShade * sideShade * g;
                            final float sideB = upShade * sideShade * b;
                            // Front quad: the two top corners first, then down to the bottom edge.
                            this.putVertex(bb, x1, y0Render + height1, z1, sideR, sideG, sideB, alpha, u2, v, sideLight);
                            this.putVertex(bb, x2, y0Render + height2, z2, sideR, sideG, sideB, alpha, u3, v1, sideLight);
                            this.putVertex(bb, x2, y0Render + bottomOffset, z2, sideR, sideG, sideB, alpha, u3, vBottom2, sideLight);
                            this.putVertex(bb, x1, y0Render + bottomOffset, z1, sideR, sideG, sideB, alpha, u2, vBottom, sideLight);

                            // Sides with the regular sprite get a reversed back quad; the overlay
                            // sprite is drawn one-sided.
                            if (sideSprite != this.emptySprite) {
                                this.putVertex(bb, x1, y0Render + bottomOffset, z1, sideR, sideG, sideB, alpha, u2, vBottom, sideLight);
                                this.putVertex(bb, x2, y0Render + bottomOffset, z2, sideR, sideG, sideB, alpha, u3, vBottom2, sideLight);
                                this.putVertex(bb, x2, y0Render + height2, z2, sideR, sideG, sideB, alpha, u3, v1, sideLight);
                                this.putVertex(bb, x1, y0Render + height1, z1, sideR, sideG, sideB, alpha, u2, v, sideLight);
                            }
                        }
                    }
                }
                // Clears the sprite set on the buffer once all faces are written.
                bb.setSprite((AtlasSprite) null);
            }
        } finally {
            if (ClientState.isShaders()) Batching.popEntity(bb);
        }
        return rendered;
    }

    /**
     * Combines this block's light with the block above, taking the maximum per channel, with block
     * light in the low byte and sky light in bits 16 to 23. Block 5 and sky 10 here with block 3
     * and sky 15 above give 5 | (15 << 16).
     */
    private int getPackedLight(final LightingLevel level, final BlockPos pos) {
        final int light = LevelRenderer.getLightColor(level, pos);
        final int lightAbove = LevelRenderer.getLightColor(level, pos.up());
        final int block = light & 0xff;
        final int blockAbove = lightAbove & 0xff;
        final int sky = light >> 16 & 0xff;
        final int skyAbove = lightAbove >> 16 & 0xff;
        return (block > blockAbove ? block : blockAbove) | ((sky > skyAbove ? sky : skyAbove) << 16);
    }

    /**
     * Looks up the neighbour in the given direction and checks whether its shape covers that side
     * up to the given height.
     */
    private static boolean isFaceCoveredAt(final BestPathSearch level, BlockPos neighbourPos, final Direction3 facing, float height) {
        neighbourPos = neighbourPos.offset(facing);
        final BlockState neighbourState = level.getState(neighbourPos);
        return isSideSolid(level, facing, height, neighbourPos, neighbourState);
    }

    private void putVertexBasic(final BufferBuilder consumer, double x, double y, double z, final float red, final float green, final float blue, final float texU, final float texV, final int packedLight) {
        consumer.vertex(x, y, z).color(red, green, blue, 1.0F)
                .uv(texU, texV).uv2(packedLight).normal(0.0F, 1.0F, 0.0F).endVertex();
    }

    /**
     * Also used for each side: a face shows unless the fluid's own block covers it or the
     * neighbour holds the same fluid.
     */
    public static boolean shouldRenderFace(final LightingLevel level, final BlockPos pos, final FluidState fluidState, final BlockState state, final Direction3 direction) {
        return !isFaceCovered(level, pos, state, direction) && !isNeighborSameFluid(level, pos, direction, fluidState);
    }
}
