/*
 * Draws a box around each stored section position that lies within 60 blocks of the point passed
 * to render. Callers add and remove positions, and postRender empties the set. A position is
 * therefore drawn only in render calls made before the next postRender.
 */
package com.prisavo.client;

import com.google.common.collect.Sets;

import java.util.Set;
import java.util.function.Consumer;

public final class HitboxRenderer implements Renderer {
	private final Set entities = Sets.newHashSet();
	private static final int RANGE = 60;

	private void renderNearby(double x, double y, double z) {
		BlockPos center = new BlockPos(x, y, z);
		this.entities.forEach((Consumer<PackedSectionPos>) (box) -> {
			// Distance runs from the block position built from x, y, z to each entry's block
			// centre, and the box spans one unit each way from that centre.
			if (center.closerThan(box.toBlockCenter(), 60.0D)) {
				renderBox(box);
			}
		});
	}

	public void remove(PackedSectionPos box) {
		this.entities.remove(box);
	}

	@Override
	public void postRender() {
		this.entities.clear();
	}

	private static void renderBox(PackedSectionPos box) {
		float scale = 1.0F;
		BlockPos pos = box.toBlockCenter();
		DebugDrawing.drawBox(pos.offsetBy(-1.0D, -1.0D, -1.0D), pos.offsetBy(1.0D, 1.0D, 1.0D), 0.2F, 1.0F, 0.2F, 0.15F);
	}

	public void add(PackedSectionPos box) {
		this.entities.add(box);
	}

	@Override
	public void render(PoseStack poseStack, Renderable buffers, double x, double y, double z) {
		RenderStateManager.clearDepthBuffer();
		RenderStateManager.setDefaultBlend();
		RenderStateManager.resetViewport();
		renderNearby(x, y, z);
		RenderStateManager.clearBuffers();
		RenderStateManager.disableBlend();
	}
}
