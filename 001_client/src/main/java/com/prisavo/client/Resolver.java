/*
 * Builds the final quad list for one block face. It culls the face against the neighbour,
 * optionally smooths lighting, and passes each quad through `resolveOne`, which can expand it into
 * variants or apply occlusion. Results go into the compile context's reusable list, which is
 * cleared at the start of every call, so a returned list is only valid until the next call. Quads
 * that carry an overlay also register that overlay in the slot for the render type.
 */
package com.prisavo.client;

import com.google.common.collect.ImmutableList;

import java.util.List;

public final class Resolver {
    /**
     * A shared empty list is returned whenever the face is culled.
     */
    private static final List defaultList = ImmutableList.of();

    public static List resolveAll(List quads,
                             LightingLevel reader,
                             BlockState state,
                             BlockPos pos,
                             Direction3 side,
                             BlockRenderType renderType,
                             long rand,
                             CompileContext renderer) {

        // A null side stands for non-directional quads, which skip both the culling and the
        // smoothing steps.
        if (side != null) {

            BlockState relativeState;

            if (renderer.isPresentCheck()) {

                // The neighbour is read at the position one step along the face's side.
                relativeState = reader.getState(pos.offset(side));

                if (CullingUtil.isCulled(relativeState, state)) {

                    return defaultList;
                }
            }

            // Smoothing is applied only when the context does not treat the list as mode one and
            // `ClientState.isNotCustomSky()` is true.
            if (!renderer.isModeOneList(quads)) {

                if (ClientState.isNotCustomSky()) {

                    quads = SmoothLighting.smoothQuads(reader, state, pos, side, quads);
                }
            }
        }

        var list = renderer.getList();

        // The context's list is reused across calls, so results from any earlier call are
        // discarded here.
        list.clear();

        for (int i = 0; i < quads.size(); i++) {

            BakedQuad quad = (BakedQuad) quads.get(i);

            BakedQuad[] render = resolveOne(quad, reader, state, pos, side, rand, renderer);

            // a single quad that stays unchanged and has no overlay lets the input list be reused
            if (i == 0
                    && quads.size() == 1
                    && render.length == 1
                    && render[0] == quad
                    && quad.getOverlay() == null) {
                return quads;
            }

            for (BakedQuad q : render) {
                list.add(q);

                // Each output quad with an overlay adds that overlay to the slot for the
                // normalised render type and sets the context's uses-check flag.
                if (q.getOverlay() != null) {
                    renderer.getSlot(nonNullOrDefault(renderType)).add(q.getOverlay(), state);

                    renderer.setUsesCheck(true);
                }
            }
        }

        return list;
    }

    /**
     * Culls the rule against the state only when the context's present-check is on; otherwise the
     * rule is returned as given.
     */
    public static PlacementRule2 applyIfEnabled(PlacementRule2 rule, BlockState state, CompileContext renderer) {

        if (renderer.isPresentCheck()) {

            rule = CullingUtil.cull(rule, state);
        }

        return rule;
    }

    private static BakedQuad[] resolveOne(BakedQuad q,
                                         LightingLevel random,
                                         BlockState bs,
                                         BlockPos pos,
                                         Direction3 side,
                                         long rand,
                                         CompileContext renderer) {

        // Mode-one quads skip both variant lookup and occlusion.
        if (renderer.isModeOne(q)) return renderer.oneArg(q);

        BakedQuad[] smooth;

        BakedQuad orig = q;

        if (ClientState.isSmoothSky()) {

            smooth = QuadVariants.getVariants(random, bs, pos, q, renderer);

            // A variant result counts as changed when it has other than one element or its element
            // is a different object. A changed result is returned as is and skips occlusion.
            if (smooth.length != 1 || smooth[0] != q) {

                return smooth;
            }
        }

        if (ClientState.isOcclusionCulling()) {

            // With occlusion off, or when it leaves the quad unchanged, the original quad is
            // wrapped by `oneArg` just the same.
            if ((q = OcclusionUtil.occlude(pos, q)) != orig) return renderer.oneArg(q);
        }

        return renderer.oneArg(q);
    }

    private static BlockRenderType nonNullOrDefault(BlockRenderType blockRenderType) {

        // A null type and `LIST_TAG` both become `INT_TAG`; any other type passes through
        // unchanged.
        if (blockRenderType == null || blockRenderType == TagTypes.LIST_TAG) {

            blockRenderType = TagTypes.INT_TAG;
        }

        return blockRenderType;
    }
}
