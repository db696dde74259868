/*
 * Fans every vertex-building call out to an array of BufferBuilder delegates, so one stream of
 * vertex data is written into all of them in array order. Chained setters return the composite
 * itself, and the first delegate is also handed to DelegatingWrapper as its wrapped builder.
 */
package com.prisavo.client;

import java.util.function.Consumer;

public final class CompositePathSink extends DelegatingWrapper implements BufferBuilder {

    private final BufferBuilder[] delegates;

    public CompositePathSink(BufferBuilder[] delegates) {
        // An empty array passes null to the superclass instead of failing on the index.
        super(delegates.length > 0 ? delegates[0] : null);
        // Rejects the same builder appearing twice by reference, since it would otherwise receive
        // every call twice; the pairwise check is quadratic in the array length.
        for (int i = 0; i < delegates.length; i++) {
            for (int j = i + 1; j < delegates.length; j++) {
                if (delegates[i] == delegates[j])
                    throw new IllegalArgumentException(Messages2.resolve(""));
            }
        }
        // The caller's array is kept as is, not copied.
        this.delegates = delegates;
    }

    private void forEachDelegate(Consumer<BufferBuilder> action) {
        for (BufferBuilder d : delegates) action.accept(d);
    }

    @Override
    public BufferBuilder vertex(double x1, double y1, double x2) {
        forEachDelegate(d -> d.vertex(x1, y1, x2));
        // Returning the composite rather than a delegate's result keeps chained calls going to all
        // delegates.
        return this;
    }

    @Override
    public BufferBuilder normal(float x1, float y1, float x2) {
        forEachDelegate(d -> d.normal(x1, y1, x2));
        return this;
    }

    @Override
    public BufferBuilder overlayCoords(int x, int y) {
        forEachDelegate(d -> d.overlayCoords(x, y));
        return this;
    }

    @Override
    public BufferBuilder uv2(int dx, int dy) {
        forEachDelegate(d -> d.uv2(dx, dy));
        return this;
    }

    @Override
    public BufferBuilder color(int x1, int y1, int x2, int y2) {
        forEachDelegate(d -> d.color(x1, y1, x2, y2));
        return this;
    }

    @Override
    public BufferBuilder uv(float x, float y) {
        forEachDelegate(d -> d.uv(x, y));
        return this;
    }

    @Override
    public void endVertex() {
        forEachDelegate(BufferBuilder::endVertex);
    }

    @Override
    public void reset() {
        forEachDelegate(BufferBuilder::reset);
    }

    @Override
    public void addVertex(float v0, float v1, float v2, float v3, float v4, float v5,
            float v6, float v7, float v8,
            int v9, int v10, float v11, float v12, float v13) {
        forEachDelegate(d -> d.addVertex(v0, v1, v2, v3, v4, v5, v6, v7, v8, v9, v10, v11, v12, v13));
    }

    @Override
    public void defaultColor(int x1, int y1, int x2, int y2) {
        forEachDelegate(d -> d.defaultColor(x1, y1, x2, y2));
    }
}
