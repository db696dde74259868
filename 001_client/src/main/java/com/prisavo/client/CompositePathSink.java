package com.prisavo.client;

import java.util.function.Consumer;

public final class CompositePathSink extends DelegatingWrapper implements BakedModel {

    private final BakedModel[] delegates;

    public CompositePathSink(BakedModel[] delegates) {
        super(delegates.length > 0 ? delegates[0] : null);
        for (int i = 0; i < delegates.length; i++) {
            for (int j = i + 1; j < delegates.length; j++) {
                if (delegates[i] == delegates[j])
                    throw new IllegalArgumentException(Messages2.resolve(""));
            }
        }
        this.delegates = delegates;
    }

    private void forEachDelegate(Consumer<BakedModel> action) {
        for (BakedModel d : delegates) action.accept(d);
    }

    @Override
    public BakedModel curveToDouble(double x1, double y1, double x2) {
        forEachDelegate(d -> d.curveToDouble(x1, y1, x2));
        return this;
    }

    @Override
    public BakedModel curveTo(float x1, float y1, float x2) {
        forEachDelegate(d -> d.curveTo(x1, y1, x2));
        return this;
    }

    @Override
    public BakedModel moveTo(int x, int y) {
        forEachDelegate(d -> d.moveTo(x, y));
        return this;
    }

    @Override
    public BakedModel moveRelative(int dx, int dy) {
        forEachDelegate(d -> d.moveRelative(dx, dy));
        return this;
    }

    @Override
    public BakedModel quadTo(int x1, int y1, int x2, int y2) {
        forEachDelegate(d -> d.quadTo(x1, y1, x2, y2));
        return this;
    }

    @Override
    public BakedModel lineTo(float x, float y) {
        forEachDelegate(d -> d.lineTo(x, y));
        return this;
    }

    @Override
    public void beginPath() {
        forEachDelegate(BakedModel::beginPath);
    }

    @Override
    public void endPath() {
        forEachDelegate(BakedModel::endPath);
    }

    @Override
    public void setVertex(float v0, float v1, float v2, float v3, float v4, float v5,
            float v6, float v7, float v8,
            int v9, int v10, float v11, float v12, float v13) {
        forEachDelegate(d -> d.setVertex(v0, v1, v2, v3, v4, v5, v6, v7, v8, v9, v10, v11, v12, v13));
    }

    @Override
    public void clipRect(int x1, int y1, int x2, int y2) {
        forEachDelegate(d -> d.clipRect(x1, y1, x2, y2));
    }
}
