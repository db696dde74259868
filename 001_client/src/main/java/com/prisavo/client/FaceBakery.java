/*
 * Turns a model element face into a baked quad. The element bounds, in 0–16 model units, become a
 * six-entry min/max table. Each of the four corners takes its coordinates from that table, is
 * rotated by the element rotation and then by the model transform, and is packed as raw float bits
 * together with sprite UVs into an int array. bakeQuad drives this: it may UV-lock first, shrinks
 * the UVs toward their centre for the bake and restores them afterwards, then works out the facing
 * from the baked geometry. Static helpers also read and write ModelData texture fields.
 */
package com.prisavo.client;

import java.util.Map;

import javax.annotation.Nullable;

public final class FaceBakery {
    public static final int VERTEX_COUNT = 4;
    public static final int VERTEX_DATA_SIZE = 8;
    public static final int UV_COUNT = 4;
    /**
     * Equals 1/cos(22.5°) − 1, about 0.0824; once applyElementRotation adds 1 back, off-axis
     * coordinates are stretched by about 1.0824.
     */
    private static final float SCALE_22_5 = 1.0f / (float)Math.cos(0.39269909262657166) - 1.0f;
    /**
     * Equals 1/cos(45°) − 1, about 0.4142; it is used for every rescaled angle whose magnitude is
     * not exactly 22.5.
     */
    private static final float SCALE_45 = 1.0f / (float)Math.cos(0.7853981852531433) - 1.0f;
    /**
     * Slot 3 of each vertex is the one putVertex fills with -1.
     */
    private static final int COLOR_OFFSET = 3;

    public static ResourceLocation getTextureLocation(ModelData modelData) {
        return modelData.texture;
    }

    public static Map getTextureMap(ModelData modelData) {
        return modelData.textureMap;
    }

    public static void setModelData(ModelData data, ResourceLocation textureLocation) {
        data.texture = textureLocation;
    }

    /**
     * Divides by 16 so model units map to 0–1, and indexes by direction id so FaceInfo can choose
     * min or max per axis; for example, from (0,0,0) and to (16,8,16) give WEST 0 and UP 0.5.
     */
    private float[] getUvBounds(Vector3f from, Vector3f to) {
        float[] bounds = new float[Direction3.values().length];
        bounds[DirectionIds.WEST_ID] = from.getX() / 16.0f;
        bounds[DirectionIds.DOWN_ID] = from.getY() / 16.0f;
        bounds[DirectionIds.NORTH_ID] = from.getZ() / 16.0f;
        bounds[DirectionIds.EAST_ID] = to.getX() / 16.0f;
        bounds[DirectionIds.UP_ID] = to.getY() / 16.0f;
        bounds[DirectionIds.SOUTH_ID] = to.getZ() / 16.0f;
        return bounds;
    }

    /**
     * The returned quad keeps the caller's shade flag even when vertex shading is forced off. The
     * face's UV payload is changed in place during baking and put back before return.
     */
    public BakedQuad bakeQuad(Vector3f from, Vector3f to, Placement face, AtlasSprite sprite, Direction3 facing, StatusProvider transform, @Nullable RenderLayerEntry rotation, boolean shade, ResourceLocation location) {
        FaceUvs uv = face.payload;
        // With UV lock active, a new FaceUvs from applyUvLock replaces the face's own payload for
        // this bake only.
        if (transform.isActive()) {
            uv = FaceBakery.applyUvLock(face.payload, facing, transform.getStatus(), location);
        }
        // This snapshot lets the in-place shrink below be undone; without the restore, a shared
        // face payload would shrink again on every bake.
        float[] originalUvs = new float[uv.uvs.length];
        System.arraycopy(uv.uvs, 0, originalUvs, 0, originalUvs.length);
        float f = sprite.getUvShrinkFactor();
        // g and h are the centres of the U and V ranges; each bound is counted twice, so dividing
        // by 4 gives the mean of the two. For u0=0 and u2=16, g=(0+0+16+16)/4=8, and u0 and u2 are
        // then interpolated toward 8 by the sprite's shrink factor.
        float g = (uv.uvs[0] + uv.uvs[0] + uv.uvs[2] + uv.uvs[2]) / 4.0f;
        float h = (uv.uvs[1] + uv.uvs[1] + uv.uvs[3] + uv.uvs[3]) / 4.0f;
        uv.uvs[0] = MathUtils.lerpFloat(f, uv.uvs[0], g);
        uv.uvs[2] = MathUtils.lerpFloat(f, uv.uvs[2], g);
        uv.uvs[1] = MathUtils.lerpFloat(f, uv.uvs[1], h);
        uv.uvs[3] = MathUtils.lerpFloat(f, uv.uvs[3], h);
        // Only the vertex data is baked unshaded; the quad keeps the requested shade flag.
        boolean vertexShade = shade;
        if (ClientEnv.actionHandler.hasMethod()) {
            vertexShade = false;
        }
        int[] vertexData = this.bakeVertices(uv, sprite, facing, this.getUvBounds(from, to), transform.getStatus(), rotation, vertexShade);
        // The facing is taken from the baked, rotated positions rather than from the facing
        // argument, so a model rotation can change it.
        Direction3 quadFacing = FaceBakery.getFacingFromVertices(vertexData);
        System.arraycopy(originalUvs, 0, uv.uvs, 0, originalUvs.length);
        // fixVertexUv runs only without an element rotation, because it snaps corners to the
        // axis-aligned bounding box, which would distort an element rotated off the grid.
        if (rotation == null) {
            this.fixVertexUv(vertexData, quadFacing);
        }
        // packNormalColor needs quadFacing, so it has to run after getFacingFromVertices; both
        // branches build the same BakedQuad.
        if (ClientEnv.actionHandler.hasMethod()) {
            ClientHooks.packNormalColor(vertexData, quadFacing);
            return new BakedQuad(vertexData, face.slot, quadFacing, sprite, shade);
        }
        return new BakedQuad(vertexData, face.slot, quadFacing, sprite, shade);
    }

    /**
     * Reads the positions of vertices 0, 1 and 2 using a stride of a quarter of the array. The
     * normal is (v2−v1) × (v0−v1). For v0=(0,1,0), v1=(0,1,1) and v2=(1,1,1), this is
     * (1,0,0)×(0,0,−1) = (0,1,0), so the direction whose normal is +Y scores 1 and wins.
     */
    public static Direction3 getFacingFromVertices(int[] vertexData) {
        int i = vertexData.length / 4;
        int j = i * 2;
        Vector3f first = new Vector3f(Float.intBitsToFloat(vertexData[0]), Float.intBitsToFloat(vertexData[1]), Float.intBitsToFloat(vertexData[2]));
        Vector3f second = new Vector3f(Float.intBitsToFloat(vertexData[i]), Float.intBitsToFloat(vertexData[i + 1]), Float.intBitsToFloat(vertexData[i + 2]));
        Vector3f third = new Vector3f(Float.intBitsToFloat(vertexData[j]), Float.intBitsToFloat(vertexData[j + 1]), Float.intBitsToFloat(vertexData[j + 2]));
        Vector3f edgeA = first.copy();
        edgeA.subtract(second);
        Vector3f edgeB = third.copy();
        edgeB.subtract(second);
        Vector3f normal = edgeB.copy();
        normal.cross(edgeA);
        normal.normalize();
        Direction3 best = null;
        float f = 0.0f;
        for (Direction3 direction : Direction3.values()) {
            float g;
            BlockPos directionNormal = direction.getNormal();
            Vector3f directionVector = new Vector3f(directionNormal.getX(), directionNormal.getY(), directionNormal.getZ());
            // A direction is kept only when its dot product is non-negative and strictly above the
            // best so far. Ties therefore keep the earlier direction in values() order, and a NaN
            // fails both tests.
            if (!((g = normal.dot(directionVector)) >= 0.0f) || !(g > f)) continue;
            f = g;
            best = direction;
        }
        // No dot product rose above zero, for example when the three points are collinear, so UP
        // is the fallback.
        if (best == null) {
            return Direction3.UP;
        }
        return best;
    }

    private int[] bakeVertices(FaceUvs uv, AtlasSprite sprite, Direction3 facing, float[] bounds, ModelTransform2 transform, @Nullable RenderLayerEntry rotation, boolean shade) {
        // The length comes from one of two block format sizes chosen by a ClientState check. Every
        // per-vertex offset is derived as length/4, so either size works.
        int[] vertexData = new int[(ClientState.isOptiFineLoaded() ? ShapeTables.extendedBlockFormatSize : ShapeTables.baseBlockFormatSize)];
        for (int i = 0; i < 4; ++i) {
            this.bakeVertex(vertexData, i, facing, uv, bounds, sprite, transform, rotation, shade);
        }
        return vertexData;
    }

    private void bakeVertex(int[] vertexData, int i, Direction3 facing, FaceUvs uv, float[] bounds, AtlasSprite sprite, ModelTransform2 transform, @Nullable RenderLayerEntry rotation, boolean shade) {
        // FaceInfo gives, for each corner of this facing, which of the six bounds entries to use
        // for x, y and z.
        IntVec3 vertexInfo = FaceInfo.get(facing).getVertexInfo(i);
        Vector3f position = new Vector3f(bounds[vertexInfo.posX], bounds[vertexInfo.posY], bounds[vertexInfo.posZ]);
        // The element rotation is applied first, around its own pivot; the whole-model transform
        // follows around the block centre, so the order matters.
        this.applyElementRotation(position, rotation);
        this.applyModelRotation(position, transform);
        VectorUtils.fixPrecision(position);
        this.putVertex(vertexData, i, position, sprite, uv);
    }

    private void applyElementRotation(Vector3f position, @Nullable RenderLayerEntry rotation) {
        if (rotation == null) {
            return;
        }
        Vector3f axis;
        Vector3f scaleVector;
        // The scale vector is zero on the rotation axis, so rescaling only ever stretches the two
        // axes perpendicular to it.
        switch (rotation.model) {
            case X: {
                axis = Vector3f.UNIT_X;
                scaleVector = new Vector3f(0.0f, 1.0f, 1.0f);
                break;
            }
            case Y: {
                axis = Vector3f.UNIT_Y;
                scaleVector = new Vector3f(1.0f, 0.0f, 1.0f);
                break;
            }
            case Z: {
                axis = Vector3f.UNIT_Z;
                scaleVector = new Vector3f(1.0f, 1.0f, 0.0f);
                break;
            }
            default: {
                // Only X, Y and Z are handled; any other axis value is rejected here before any
                // vertex is moved.
                throw new IllegalArgumentException("There are only 3 axes");
            }
        }
        Quaternion quaternion = axis.asSegment(rotation.scale);
        // When rescaling, the off-axis components become 1/cos of the angle (the stored offset
        // plus 1) and the rotation axis stays at 1; otherwise all three are 1.
        if (rotation.visible) {
            if (Math.abs(rotation.scale) == 22.5f) {
                scaleVector.scale(SCALE_22_5);
            } else {
                scaleVector.scale(SCALE_45);
            }
            scaleVector.addComponents(1.0f, 1.0f, 1.0f);
        } else {
            scaleVector.set(1.0f, 1.0f, 1.0f);
        }
        // The rotation pivots on rotation.layer; rotateVertex only reads the origin it is given.
        this.rotateVertex(position, rotation.layer.copy(), new Matrix4(quaternion), scaleVector);
    }

    private void putVertex(int[] vertexData, int i, Vector3f position, AtlasSprite sprite, FaceUvs uv) {
        int j = i * (vertexData.length / 4);
        vertexData[j] = Float.floatToRawIntBits(position.getX());
        vertexData[j + 1] = Float.floatToRawIntBits(position.getY());
        vertexData[j + 2] = Float.floatToRawIntBits(position.getZ());
        // -1 sets every bit of the colour slot, which is full white and fully opaque in any
        // 8-bit-per-channel packing.
        vertexData[j + 3] = -1;
        // Slots 4 and 5 hold the corner's face UV mapped into the sprite's atlas region; any later
        // slots stay zero unless packNormalColor fills them.
        vertexData[j + 4] = Float.floatToRawIntBits(sprite.getInterpolatedU(uv.getU(i)));
        vertexData[j + 4 + 1] = Float.floatToRawIntBits(sprite.getInterpolatedV(uv.getV(i)));
    }

    public void applyModelRotation(Vector3f position, ModelTransform2 transform) {
        // The identity transform is detected by reference and skipped; the pivot is the block
        // centre, 0.5 on each axis.
        if (transform == ModelTransform2.identity()) {
            return;
        }
        this.rotateVertex(position, new Vector3f(0.5f, 0.5f, 0.5f), transform.getMatrix(), new Vector3f(1.0f, 1.0f, 1.0f));
    }

    private void rotateVertex(Vector3f position, Vector3f origin, Matrix4 matrix, Vector3f scale) {
        // w=1 means the matrix's translation part also applies to the point.
        Vector4 relative = new Vector4(position.getX() - origin.getX(), position.getY() - origin.getY(), position.getZ() - origin.getZ(), 1.0f);
        relative.transform(matrix);
        // Scaling happens after rotation and relative to the pivot, so the rescale stretches the
        // already-rotated offset.
        relative.scaleXyz(scale);
        position.set(relative.getX() + origin.getX(), relative.getY() + origin.getY(), relative.getZ() + origin.getZ());
    }

    public static FaceUvs applyUvLock(FaceUvs uv, Direction3 facing, ModelTransform2 transform, ResourceLocation location) {
        // The error text is built inside a supplier, so the string is concatenated only if
        // composeTransform calls it.
        Matrix4 matrix = ModelRotations.composeTransform(transform, facing, () -> "Unable to resolve UVLock for model: " + location).getMatrix();
        // Corners inverseRotate(0) and inverseRotate(2) are opposite corners. Their 0–16 UVs are
        // scaled to 0–1, transformed as points, and scaled back.
        float f = uv.getU(uv.inverseRotate(0));
        float g = uv.getV(uv.inverseRotate(0));
        Vector4 first = new Vector4(f / 16.0f, g / 16.0f, 0.0f, 1.0f);
        first.transform(matrix);
        float h = 16.0f * first.getX();
        float i = 16.0f * first.getY();
        float j = uv.getU(uv.inverseRotate(2));
        float k = uv.getV(uv.inverseRotate(2));
        Vector4 second = new Vector4(j / 16.0f, k / 16.0f, 0.0f, 1.0f);
        second.transform(matrix);
        float l = 16.0f * second.getX();
        float m = 16.0f * second.getY();
        float n = h;
        float o = l;
        // The pair is swapped so the new U bounds run in the same direction as the originals. For
        // example, if U went 0→16 and the transform yields 16→0, the signs differ and the result
        // becomes 0, 16.
        if (Math.signum(j - f) != Math.signum(l - h)) {
            n = l;
            o = h;
        }
        float q = i;
        float r = m;
        if (Math.signum(k - g) != Math.signum(m - i)) {
            q = m;
            r = i;
        }
        float t = (float)Math.toRadians(uv.rotation);
        Vector3f rotationVector = new Vector3f(MathUtils.fastCos(t), MathUtils.fastSinUnwrapped(t), 0.0f);
        rotationVector.transform(new RotationMatrix3(matrix));
        // The transformed rotation vector's angle is rounded to a multiple of 90, negated, and
        // wrapped into 0–270. A vector ending at (0,1) gives atan2 90°, which rounds to 1, becomes
        // −90, and floorMod turns it into 270.
        int u = Math.floorMod(-((int)Math.round(Math.toDegrees(Math.atan2(rotationVector.getY(), rotationVector.getX())) / 90.0)) * 90, 360);
        return new FaceUvs(new float[]{n, q, o, r}, u);
    }

    private void fixVertexUv(int[] vertices, Direction3 facing) {
        int l;
        int[] original = new int[vertices.length];
        System.arraycopy(vertices, 0, original, 0, vertices.length);
        float[] bounds = new float[Direction3.values().length];
        // The ±999 sentinels are replaced by the first vertex's coordinates, so the table ends up
        // holding the true min and max per axis.
        bounds[DirectionIds.WEST_ID] = 999.0f;
        bounds[DirectionIds.DOWN_ID] = 999.0f;
        bounds[DirectionIds.NORTH_ID] = 999.0f;
        bounds[DirectionIds.EAST_ID] = -999.0f;
        bounds[DirectionIds.UP_ID] = -999.0f;
        bounds[DirectionIds.SOUTH_ID] = -999.0f;
        int i = vertices.length / 4;
        for (int j = 0; j < 4; ++j) {
            l = i * j;
            float f = Float.intBitsToFloat(original[l]);
            float g = Float.intBitsToFloat(original[l + 1]);
            float h = Float.intBitsToFloat(original[l + 2]);
            if (f < bounds[DirectionIds.WEST_ID]) {
                bounds[DirectionIds.WEST_ID] = f;
            }
            if (g < bounds[DirectionIds.DOWN_ID]) {
                bounds[DirectionIds.DOWN_ID] = g;
            }
            if (h < bounds[DirectionIds.NORTH_ID]) {
                bounds[DirectionIds.NORTH_ID] = h;
            }
            if (f > bounds[DirectionIds.EAST_ID]) {
                bounds[DirectionIds.EAST_ID] = f;
            }
            if (g > bounds[DirectionIds.UP_ID]) {
                bounds[DirectionIds.UP_ID] = g;
            }
            if (!(h > bounds[DirectionIds.SOUTH_ID])) continue;
            bounds[DirectionIds.SOUTH_ID] = h;
        }
        // Corners are rewritten in FaceInfo's canonical order for this facing, which undoes any
        // reordering the model rotation caused.
        FaceInfo faceInfo = FaceInfo.get(facing);
        for (l = 0; l < 4; ++l) {
            int m = i * l;
            IntVec3 vertexInfo = faceInfo.getVertexInfo(l);
            float x = bounds[vertexInfo.posX];
            float y = bounds[vertexInfo.posY];
            float z = bounds[vertexInfo.posZ];
            vertices[m] = Float.floatToRawIntBits(x);
            vertices[m + 1] = Float.floatToRawIntBits(y);
            vertices[m + 2] = Float.floatToRawIntBits(z);
            for (int n = 0; n < 4; ++n) {
                int o = i * n;
                float otherX = Float.intBitsToFloat(original[o]);
                float otherY = Float.intBitsToFloat(original[o + 1]);
                float otherZ = Float.intBitsToFloat(original[o + 2]);
                // Each corner takes the UVs of the original vertex at the same position. If
                // several match, the last one wins; if none match, the corner keeps the UVs
                // already in its own slots.
                if (!MathUtils.approxEqualsFloat(x, otherX) || !MathUtils.approxEqualsFloat(y, otherY) || !MathUtils.approxEqualsFloat(z, otherZ)) continue;
                vertices[m + 4] = original[o + 4];
                vertices[m + 4 + 1] = original[o + 4 + 1];
            }
        }
    }
}
