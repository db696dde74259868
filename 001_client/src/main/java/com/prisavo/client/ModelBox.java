/*
 * Builds vertex data for a flat textured box extruded from a sprite region. render shifts the pose
 * by the box's stored offsets scaled by 1/16 and flips the texture bounds by the part's mirror and
 * hidden flags. It then calls addBoxFaces and translates back. addBoxFaces emits a front quad, a
 * back quad and thin side quads for every texel column and row. addQuadVertex transforms each
 * vertex and normal by the current pose before passing it to the buffer. The part model's texture
 * size sets how many model units a texture span covers.
 */
package com.prisavo.client;

public final class ModelBox {
    private int sizeZ;
    private PartModel texture = null;
    private float offsetZ;
    private int sizeX;
    private int sizeY;
    private float textureU;
    private float textureV;
    private float maxU;
    private float maxV;
    private float minU;
    private float scale;
    private float minV;
    private int textureHeight = 0;
    private int textureWidth = 0;

    /**
     * The position goes through the pose's 4x4 matrix with w = 1, so its translation applies. The
     * normal goes through the 3x3 matrix only, so it is rotated but not moved. Only three rows of
     * the position product are computed. The other six floats and two ints reach the buffer
     * unchanged.
     */
    public static void addQuadVertex(PoseStack poseStack, BufferBuilder bufferBuilder, float f, float f2, float f3, float f4, float f5, float f6, float f7, float f8, float f9, int n, int n2, float f10, float f11, float f12) {
        PoseEntry pair2 = poseStack.last();
        Matrix4 matrix4 = pair2.getFirst();
        RotationMatrix3 rotationMatrix3 = pair2.getSecond();
        float f13 = rotationMatrix3.dotRow0(f10, f11, f12);
        float f14 = rotationMatrix3.dotColumn1(f10, f11, f12);
        float f15 = rotationMatrix3.dotRow2(f10, f11, f12);
        float f16 = matrix4.dotRow0(f, f2, f3, 1.0f);
        float f17 = matrix4.dotRow1(f, f2, f3, 1.0f);
        float f18 = matrix4.dotRow2(f, f2, f3, 1.0f);
        bufferBuilder.addVertex(f16, f17, f18, f4, f5, f6, f7, f8, f9, n, n2, f13, f14, f15);
    }

    public static void addBoxFaces(PoseStack poseStack, BufferBuilder bufferBuilder, float f, float f2, float f3, float f4, int n, int n2, float f5, float f6, float f7, int n3, int n4, float f8, float f9, float f10, float f11) {
        float f12;
        float f13;
        int n5;
        int n6;
        int n7;
        int n8;
        // Depth has a floor of 0.000625, so the front quad at z = f5 never lies on the back quad
        // at z = 0.
        if (f5 < 0.000625f) {
            f5 = 0.000625f;
        }
        float f14 = f3 - f;
        float f15 = f4 - f2;
        // Quad size in model units is the texture span times the texture size over 16. Example: u
        // from 0 to 0.25 on a 64-wide texture gives 0.25 * 64 / 16 = 1.0. abs keeps the size
        // positive when render has swapped the bounds.
        float f16 = MathUtils.absFloat(f14) * (f6 / 16.0f);
        float f17 = MathUtils.absFloat(f15) * (f7 / 16.0f);
        // back face
        float f18 = 0.0f;
        float f19 = 0.0f;
        float f20 = -1.0f;
        // The back and front quads both cover the full texture range. Their vertex orders are
        // reversed to match their opposite normals.
        ModelBox.addQuadVertex(poseStack, bufferBuilder, 0.0f, f17, 0.0f, f8, f9, f10, f11, f, f4, n4, n3, f18, f19, f20);
        ModelBox.addQuadVertex(poseStack, bufferBuilder, f16, f17, 0.0f, f8, f9, f10, f11, f3, f4, n4, n3, f18, f19, f20);
        ModelBox.addQuadVertex(poseStack, bufferBuilder, f16, 0.0f, 0.0f, f8, f9, f10, f11, f3, f2, n4, n3, f18, f19, f20);
        ModelBox.addQuadVertex(poseStack, bufferBuilder, 0.0f, 0.0f, 0.0f, f8, f9, f10, f11, f, f2, n4, n3, f18, f19, f20);
        // front face
        float f21 = 0.0f;
        float f22 = 0.0f;
        float f23 = 1.0f;
        ModelBox.addQuadVertex(poseStack, bufferBuilder, 0.0f, 0.0f, f5, f8, f9, f10, f11, f, f2, n4, n3, f21, f22, f23);
        ModelBox.addQuadVertex(poseStack, bufferBuilder, f16, 0.0f, f5, f8, f9, f10, f11, f3, f2, n4, n3, f21, f22, f23);
        ModelBox.addQuadVertex(poseStack, bufferBuilder, f16, f17, f5, f8, f9, f10, f11, f3, f4, n4, n3, f21, f22, f23);
        ModelBox.addQuadVertex(poseStack, bufferBuilder, 0.0f, f17, f5, f8, f9, f10, f11, f, f4, n4, n3, f21, f22, f23);
        // Half of one texel in u and in v. It is added to each slice's start so the slice samples
        // the middle of its texel. Example: u from 0 to 0.25 with n = 16 gives a texel of 0.015625
        // and f24 = 0.0078125, so slice 0 uses u = 0.0078125.
        float f24 = 0.5f * f14 / (float)n;
        float f25 = 0.5f * f15 / (float)n2;
        // one slice per texel column, facing -x
        float f26 = -1.0f;
        float f27 = 0.0f;
        float f28 = 0.0f;
        // Each -x slice stands at its column's left edge, i/n of the width. The +x loop below
        // places its partner at the right edge, (i+1)/n. Both use the same constant u, so each
        // column's side strips show that one column stretched over the depth.
        for (n8 = 0; n8 < n; ++n8) {
            float f29 = (float)n8 / (float)n;
            float f30 = f + f14 * f29 + f24;
            ModelBox.addQuadVertex(poseStack, bufferBuilder, f29 * f16, f17, f5, f8, f9, f10, f11, f30, f4, n4, n3, f26, f27, f28);
            ModelBox.addQuadVertex(poseStack, bufferBuilder, f29 * f16, f17, 0.0f, f8, f9, f10, f11, f30, f4, n4, n3, f26, f27, f28);
            ModelBox.addQuadVertex(poseStack, bufferBuilder, f29 * f16, 0.0f, 0.0f, f8, f9, f10, f11, f30, f2, n4, n3, f26, f27, f28);
            ModelBox.addQuadVertex(poseStack, bufferBuilder, f29 * f16, 0.0f, f5, f8, f9, f10, f11, f30, f2, n4, n3, f26, f27, f28);
        }
        // one slice per texel column, facing +x
        float f31 = 1.0f;
        float f32 = 0.0f;
        float f33 = 0.0f;
        for (n7 = 0; n7 < n; ++n7) {
            float f34 = (float)n7 / (float)n;
            float f35 = f + f14 * f34 + f24;
            f12 = f34 + 1.0f / (float)n;
            ModelBox.addQuadVertex(poseStack, bufferBuilder, f12 * f16, 0.0f, f5, f8, f9, f10, f11, f35, f2, n4, n3, f31, f32, f33);
            ModelBox.addQuadVertex(poseStack, bufferBuilder, f12 * f16, 0.0f, 0.0f, f8, f9, f10, f11, f35, f2, n4, n3, f31, f32, f33);
            ModelBox.addQuadVertex(poseStack, bufferBuilder, f12 * f16, f17, 0.0f, f8, f9, f10, f11, f35, f4, n4, n3, f31, f32, f33);
            ModelBox.addQuadVertex(poseStack, bufferBuilder, f12 * f16, f17, f5, f8, f9, f10, f11, f35, f4, n4, n3, f31, f32, f33);
        }
        // one slice per texel row, facing +y
        float f36 = 0.0f;
        float f37 = 1.0f;
        float f38 = 0.0f;
        // The rows follow the same pattern as the columns. Each +y slice sits at its row's upper
        // edge, (i+1)/n2, and each -y slice sits at its lower edge, i/n2, each with a constant v
        // from the middle of the row.
        for (n6 = 0; n6 < n2; ++n6) {
            float f39 = (float)n6 / (float)n2;
            f13 = f2 + f15 * f39 + f25;
            float f40 = f39 + 1.0f / (float)n2;
            ModelBox.addQuadVertex(poseStack, bufferBuilder, 0.0f, f40 * f17, f5, f8, f9, f10, f11, f, f13, n4, n3, f36, f37, f38);
            ModelBox.addQuadVertex(poseStack, bufferBuilder, f16, f40 * f17, f5, f8, f9, f10, f11, f3, f13, n4, n3, f36, f37, f38);
            ModelBox.addQuadVertex(poseStack, bufferBuilder, f16, f40 * f17, 0.0f, f8, f9, f10, f11, f3, f13, n4, n3, f36, f37, f38);
            ModelBox.addQuadVertex(poseStack, bufferBuilder, 0.0f, f40 * f17, 0.0f, f8, f9, f10, f11, f, f13, n4, n3, f36, f37, f38);
        }
        // one slice per texel row, facing -y
        float f41 = 0.0f;
        float f42 = -1.0f;
        float f43 = 0.0f;
        for (n5 = 0; n5 < n2; ++n5) {
            float f44 = (float)n5 / (float)n2;
            f12 = f2 + f15 * f44 + f25;
            ModelBox.addQuadVertex(poseStack, bufferBuilder, f16, f44 * f17, f5, f8, f9, f10, f11, f3, f12, n4, n3, f41, f42, f43);
            ModelBox.addQuadVertex(poseStack, bufferBuilder, 0.0f, f44 * f17, f5, f8, f9, f10, f11, f, f12, n4, n3, f41, f42, f43);
            ModelBox.addQuadVertex(poseStack, bufferBuilder, 0.0f, f44 * f17, 0.0f, f8, f9, f10, f11, f, f12, n4, n3, f41, f42, f43);
            ModelBox.addQuadVertex(poseStack, bufferBuilder, f16, f44 * f17, 0.0f, f8, f9, f10, f11, f3, f12, n4, n3, f41, f42, f43);
        }
    }

    /**
     * f5 is 1/16 and turns the stored values into model units. The translation is undone at the
     * end by an equal negative translate instead of a push and pop, so the caller's pose returns
     * to its prior state apart from float rounding.
     */
    public void render(PoseStack poseStack, BufferBuilder bufferBuilder, int n, int n2, float f, float f2, float f3, float f4) {
        float f5 = 0.0625f;
        poseStack.translate(this.textureU * f5, this.textureV * f5, this.offsetZ * f5);
        float f6 = this.minU;
        float f7 = this.maxU;
        float f8 = this.minV;
        float f9 = this.maxV;
        // mirror swaps the u bounds and hidden swaps the v bounds. addBoxFaces then gets a
        // negative span, which flips the texture, while its abs keeps the size the same.
        if (this.texture.mirror) {
            f6 = this.maxU;
            f7 = this.minU;
        }
        if (this.texture.hidden) {
            f8 = this.maxV;
            f9 = this.minV;
        }
        // Box depth is sizeZ / 16, and the slice counts are sizeX and sizeY. n and n2 arrive in
        // addBoxFaces as n3 and n4, which it passes to addQuadVertex in swapped order.
        ModelBox.addBoxFaces(poseStack, bufferBuilder, f6, f8, f7, f9, this.sizeX, this.sizeY, f5 * (float)this.sizeZ, this.texture.textureWidth, this.texture.textureHeight, n, n2, f, f2, f3, f4);
        poseStack.translate(-this.textureU * f5, -this.textureV * f5, -this.offsetZ * f5);
    }

    public ModelBox(PartModel partModel, int n, int n2, float f, float f2, float f3, int n3, int n4, int n5, float f4) {
        this.textureU = 0.0f;
        this.textureV = 0.0f;
        this.offsetZ = 0.0f;
        this.sizeX = 0;
        this.sizeY = 0;
        this.sizeZ = 0;
        this.scale = 0.0f;
        this.minU = 0.0f;
        this.minV = 0.0f;
        this.maxU = 0.0f;
        this.maxV = 0.0f;
        this.texture = partModel;
        this.textureWidth = n;
        this.textureHeight = n2;
        this.textureU = f;
        this.textureV = f2;
        this.offsetZ = f3;
        this.sizeX = n3;
        this.sizeY = n4;
        this.sizeZ = n5;
        this.scale = f4;
        // The texture bounds are the pixel rectangle that starts at (n, n2) and has size sizeX by
        // sizeY, divided by the part model's texture width and height.
        this.minU = n / partModel.textureWidth;
        this.minV = n2 / partModel.textureHeight;
        this.maxU = (n + n3) / partModel.textureWidth;
        this.maxV = (n2 + n4) / partModel.textureHeight;
    }
}
