package com.prisavo.client;

/**
 * The name the level renderer uses for one uploaded vertex buffer (stars and sky discs). The GPU
 * work is done by the RenderBuffers it holds.
 */
public final class VertexBuffer implements AutoCloseable {
    private final RenderBuffers buffers = new RenderBuffers();

    /** Uploads what the builder holds, replacing the previous contents. */
    public void upload(VertexBuilder builder) {
        this.buffers.upload(builder);
    }

    /** Draws the uploaded vertices with the shader RenderStateManager has set now. */
    public void drawWithShader(Matrix4 modelView, Matrix4 projection) {
        this.buffers.renderWithBuffers(modelView, projection, RenderStateManager.getShader());
    }

    @Override
    public void close() {
        this.buffers.close();
    }
}
