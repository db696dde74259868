/*
 * Holds one four-vertex quad as packed int vertex data with tint, facing, sprite and shading, and
 * fills in the rest lazily. getVertexData runs ensureVertexSize first. That call resizes the array
 * between two format sizes, chosen by ClientState.isOptiFineLoaded(), so the sprite, bounds,
 * facing and UV-locked copy are all derived from the adjusted array. Derived values are computed
 * on first request and kept in fields. UVs sit at ints 4 and 5 of each vertex and are read as
 * float bits.
 */
package com.prisavo.client;

public class BakedQuad implements ActionHandler2 {

    /**
     * Four vertices are packed back to back with equal stride (length / 4), and U and V are stored
     * as raw float bits at offsets 4 and 5 of each vertex. ensureVertexSize may replace this array
     * with a resized copy.
     */
    public int[] vertexData;
    public final int tintIndex;
    public Direction3 direction;
    public AtlasSprite sprite;
    private final boolean shade;
    /**
     * Set after the first getOverlay call, so the overlay is looked up only once, even when that
     * lookup yields null.
     */
    private boolean spriteResolved;
    private BakedQuad overlay;
    private FloatBoundingBox bounds;
    /**
     * Cached copy of the vertex data with UVs remapped through the sprite. It is rebuilt whenever
     * its length no longer matches the current vertex array.
     */
    private int[] uvLockedVertices = null;
    private RandomPortHost layerCache;

    @Override
    public String toString() {
        return "vertexData: " + this.vertexData.length + ", tint: " + this.tintIndex + ", facing: " + this.direction + ", sprite: " + this.sprite;
    }

    public BakedQuad(int[] vertexData, int tintIndex, Direction3 direction, AtlasSprite sprite, boolean shade) {
        this.vertexData = vertexData;
        this.tintIndex = tintIndex;
        this.direction = direction;
        this.sprite = sprite;
        this.shade = shade;
        // Resizes at once so the stored array already matches the active format before any getter
        // runs.
        this.ensureVertexSize();
    }

    public int[] getUvLockedVertices() {
        if (this.uvLockedVertices == null) {
            this.uvLockedVertices = remapUvToSprite(this.getVertexData(), this.getSprite());
        }
        // Catches a cached copy made before vertexData was resized to the other format size. The
        // new copy is remapped with getSprite(), which may itself be derived from the vertices.
        if (this.uvLockedVertices.length != this.getVertexData().length) {
            this.uvLockedVertices = remapUvToSprite(this.getVertexData(), this.getSprite());
        }
        return this.uvLockedVertices;
    }

    @Override
    public void handle(Controller handler) {
        ClientEnv.invoke(ClientEnv.handler, handler, this);
    }

    /**
     * Takes the centre of the quad's UV extent and asks the current screen for the sprite there.
     * For example, U from 0.25 to 0.5 and V from 0.0 to 0.125 sample at (0.375, 0.0625). The
     * extremes start at 1 and 0, so the search expects UVs within [0,1].
     */
    private static AtlasSprite findSpriteFromVertices(int[] vertexData) {
        float minU = 1.0F;
        float minV = 1.0F;
        float maxU = 0.0F;
        float maxV = 0.0F;
        int stride = vertexData.length / 4;

        for (int v = 0; v < 4; ++v) {
            int base = v * stride;
            float u = Float.intBitsToFloat(vertexData[base + 4]);
            float vCoord = Float.intBitsToFloat(vertexData[base + 4 + 1]);
            minU = Math.min(minU, u);
            minV = Math.min(minV, vCoord);
            maxU = Math.max(maxU, u);
            maxV = Math.max(maxV, vCoord);
        }

        float sampleU = (minU + maxU) / 2.0F;
        float sampleV = (minV + maxV) / 2.0F;
        return ClientState.getCurrentScreen().getSprite(sampleU, sampleV);
    }

    /**
     * Gives each vertex a new stride of dstSize / 4 and copies min(old, new) ints per vertex.
     * Growing leaves the extra ints at zero, and shrinking drops the tail. For example, 28 ints
     * (stride 7) grown to 32 give stride 8, with the last int of each vertex left at 0.
     */
    private static int[] resizeVertexData(int[] srcData, int dstSize) {
        int srcStride = srcData.length / 4;
        dstSize /= 4;
        int[] dstData = new int[dstSize * 4];

        for (int v = 0; v < 4; ++v) {
            int srcBase = v * srcStride;
            int dstBase = v * dstSize;
            int length = Math.min(srcStride, dstSize);
            System.arraycopy(srcData, srcBase, dstData, dstBase, length);
        }

        return dstData;
    }

    private static int[] remapUvToSprite(int[] vertexData, AtlasSprite sprite) {
        // Works on a clone so the quad's own vertex data keeps its original UVs.
        vertexData = vertexData.clone();
        int stride = vertexData.length / 4;

        for (int v = 0; v < 4; ++v) {
            int base = v * stride;
            float u = Float.intBitsToFloat(vertexData[base + 4]);
            float vCoord = Float.intBitsToFloat(vertexData[base + 4 + 1]);
            float remappedU = sprite.remapU(u);
            float remappedV = sprite.remapV(vCoord);
            vertexData[base + 4] = Float.floatToRawIntBits(remappedU);
            vertexData[base + 4 + 1] = Float.floatToRawIntBits(remappedV);
        }

        return vertexData;
    }

    public boolean hasTintIndex() {
        // A tint index of -1 marks a quad with no tint.
        return this.tintIndex != -1;
    }

    public boolean isOnFace() {
        return this.getBounds().isFullFace(this.direction);
    }

    public boolean isFullFace() {
        return this.isOnFace() && this.isCoveringFace();
    }

    public boolean isCoveringFace() {
        return this.getBounds().isFlatOnFace(this.direction);
    }

    public AtlasSprite getSprite() {
        // A null sprite is derived once from the UV centre and then stored in the field.
        if (this.sprite == null) {
            this.sprite = findSpriteFromVertices(this.getVertexData());
        }
        return this.sprite;
    }

    public FloatBoundingBox getBounds() {
        // Built from the vertex data on the first call. It is not rebuilt if vertexData is resized
        // later.
        if (this.bounds == null) {
            this.bounds = new FloatBoundingBox(this.getVertexData());
        }
        return this.bounds;
    }

    public int[] getVertexData() {
        this.ensureVertexSize();
        return this.vertexData;
    }

    public void ensureVertexSize() {
        // Only the two known sizes are converted: base to extended when the check is true,
        // extended to base when it is false. Any other length is left alone. Because every
        // getVertexData call runs this, the array follows the check if it changes.
        if (ClientState.isOptiFineLoaded()) {
            if (this.vertexData.length == ShapeTables.baseBlockFormatSize) {
                this.vertexData = resizeVertexData(this.vertexData, ShapeTables.extendedBlockFormatSize);
            }
        } else if (this.vertexData.length == ShapeTables.extendedBlockFormatSize) {
            this.vertexData = resizeVertexData(this.vertexData, ShapeTables.baseBlockFormatSize);
        }
    }

    /**
     * Reads the sprite field directly rather than getSprite, so a sprite not yet derived gives no
     * overlay. Since spriteResolved is set either way, that null result then sticks.
     */
    public BakedQuad getOverlay() {
        if (!this.spriteResolved) {
            if (this.overlay == null && this.sprite != null && this.sprite.texture != null) {
                this.overlay = new UvRemappedBakedQuad(this, this.sprite.texture);
            }
            this.spriteResolved = true;
        }
        return this.overlay;
    }

    /**
     * Creates the cache on first use and casts whatever getOrCreate returns for that count.
     */
    public MotionTracker[] getLayers(int layerCount) {
        if (this.layerCache == null) {
            this.layerCache = new RandomPortHost();
        }
        return (MotionTracker[]) this.layerCache.getOrCreate(layerCount);
    }

    public Direction3 getDirection() {
        // The facing is derived from the vertices only while the field is null.
        if (this.direction == null) {
            this.direction = FaceBakery.getFacingFromVertices(this.getVertexData());
        }
        return this.direction;
    }

    public int getTintIndex() {
        return this.tintIndex;
    }

    public boolean isShade() {
        return this.shade;
    }

    /**
     * Each centre coordinate is the midpoint of the bounding box on that axis. X and Y widen the
     * float result to double, while Z stays float.
     */
    public double getCenterX() {
        FloatBoundingBox bb = this.getBounds();
        return (bb.getMaxX() + bb.getMinX()) / 2.0F;
    }

    public float getCenterZ() {
        FloatBoundingBox bb = this.getBounds();
        return (bb.getMaxZ() + bb.getMinZ()) / 2.0F;
    }

    public double getCenterY() {
        FloatBoundingBox bb = this.getBounds();
        return (bb.getMaxY() + bb.getMinY()) / 2.0F;
    }
}
