/*
 * Declares drawing and state calls for curves, rectangles, lines, quads, triangles, sprites,
 * boxes, matrices, scissor, blend, colour mask, viewport, textures and vertex upload. Every body
 * is empty, so each call returns without effect, no state is kept between calls, and no call order
 * matters.
 */
package com.prisavo.client;

public class VertexEmitter{

	/**
	 * Takes twelve floats, as emitCurve does; nothing is emitted.
	 */
	public void emitCurve12(float f, float f1, float f2, float f3, float f4, float f5, float f6, float f7, float f8, float f9, float f10, float f11) {
	}

	public void emitRectangle(float f, float f1, float f2, float f3, float f4, float f5) {
	}

	public void emitLine(float f, float f1, float f2, float f3) {
	}

	public void setViewportSize(int l, int i) {
	}

	public void bindBuffer(Vector4 vector4f) {
	}

	public void setScissor(float f, float f1, float f2, float f3) {
	}

	public void setBlendMode(int i, int j, int k) {
	}

	/**
	 * The array is never read, so any length, including zero, is accepted.
	 */
	public void uploadVertices(float[] pixels) {
	}

	public void setColorMask(int i, int j, int k, int l) {
	}

	/**
	 * Nine values here against sixteen in setMatrix4; neither is stored.
	 */
	public void setMatrix3(float f, float f1, float f2, float f3, float f4, float f5, float f6, float f7, float f8) {
	}

	public void moveTo(float x, float y) {
	}

	public void emitQuad(float l, float i1, float i0, float i2, float j2, float k2, float k1, float k0) {
	}

	public void setRegion(int l0, int i1, int j1, int k1) {
	}

	/**
	 * Sixteen floats, none stored.
	 */
	public void setMatrix4(float f, float f1, float f2, float f3, float f4, float f5, float f6, float f7, float f8, float f9, float f10, float f11, float f12, float f13, float f14, float f15) {
	}

	public void emitCurve(float x1, float y1, float x2, float y2, float x3, float y3, float x4, float y4, float x5, float y5, float x6, float y6) {
	}

	public void bindTexture(Matrix4 quaternionf) {
	}

	public void setLineWidth(float p0) {
	}

	public void emitTriangle(float x0, float y0, float x1, float y1, float x2, float y2) {
	}

	public void emitSprite(float p0, float p1, float p2, float p3, float p4, float p5, float p6, float p7) {
	}

	public void setShader(Vector3f vector3f) {
	}

    /**
     * Four floats; the call has no effect.
     */
    public void emitBox(float y, float z, float x, float i) {
    }

    public void translate3(float i, float j, float k) {
	}

	public void setActiveTexture(int k) {
	}
}
