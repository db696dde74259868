/*
 * Loading screen that draws a square grid of chunk tiles coloured by generation status from the
 * ChunkViewCache, with a clamped percentage above it. Rendering marks the screen dirty at most
 * once per 2000 ms, and finish sets loaded so narration announces completion instead of the
 * percentage.
 */
package com.prisavo.client;

import it.unimi.dsi.fastutil.objects.Object2IntMap;
import it.unimi.dsi.fastutil.objects.Object2IntOpenHashMap;

import java.util.function.Consumer;

public final class MapGenerationScreen extends Screen2 {
	private final ChunkViewCache map;

	private static final Object2IntMap COLORS_BY_TILE = (Object2IntMap) Util.make(new Object2IntOpenHashMap(), (Consumer<Object2IntOpenHashMap>) (object2IntOpenHashMap) -> {
		object2IntOpenHashMap.defaultReturnValue(0);
		object2IntOpenHashMap.put(ChunkStatus.empty, 5526612);
		object2IntOpenHashMap.put(ChunkStatus.structureStarts, 10066329);
		object2IntOpenHashMap.put(ChunkStatus.structureReferences, 6250897);
		object2IntOpenHashMap.put(ChunkStatus.biomes, 8434258);
		object2IntOpenHashMap.put(ChunkStatus.noise, 13750737);
		object2IntOpenHashMap.put(ChunkStatus.surface, 7497737);
		object2IntOpenHashMap.put(ChunkStatus.carvers, 7169628);
		object2IntOpenHashMap.put(ChunkStatus.liquidCarvers, 3159410);
		object2IntOpenHashMap.put(ChunkStatus.features, 2213376);
		object2IntOpenHashMap.put(ChunkStatus.light, 13421772);
		object2IntOpenHashMap.put(ChunkStatus.spawn, 15884384);
		object2IntOpenHashMap.put(ChunkStatus.heightmapsStatus, 15658734);
		object2IntOpenHashMap.put(ChunkStatus.full, 16777215);

	});

	private long lastUpdateTime = -1L;

	private boolean loaded;

	@Override
	public boolean shouldCloseOnEsc() {
		return false;
	}

	@Override
	public void render(PoseStack poseStack, int i, int j, float f) {
		this.renderBackground(poseStack);
		long k = Util.getMillis();
		// Marks dirty only when more than 2000 ms have passed since the last mark.
		if (k - this.lastUpdateTime > 2000L) {
			this.lastUpdateTime = k;
			super.markDirty(true);
		}

		int l = this.width / 2;
		int m = this.height / 2;
		int n = 30;
		// The grid sits 30 pixels below the centre with 2-pixel tiles and no padding, so no border
		// is drawn; the percentage text is placed 34 pixels above the centre.
		drawMap(poseStack, this.map, l, m + n, 2, 0);
		this.drawCenteredString(poseStack, this.font, this.getProgressText(), l, m - 4 - n, 16777215);
	}

	private static final long UPDATE_INTERVAL = 2000L;

	public MapGenerationScreen(ChunkViewCache progressListener) {
		super(ComponentFactory.EMPTY);
		this.map = progressListener;
	}

	@Override
	public void updateNarration(FeedbackSender feedbackSender) {
		if (this.loaded) {
			feedbackSender.sendLocalized(MessageTarget.TITLE, new TranslatableComponent("narrator.loading.done"));
		} else {
			String string = this.getProgressText();
			feedbackSender.sendText(MessageTarget.TITLE, string);
		}
	}

	private String getProgressText() {
		// getDelegateSize is clamped to 0–100 before the percent sign is appended, e.g. 130 shows
		// as 100%.
		return MathUtils.clampInt(this.map.getDelegateSize(), 0, 100) + "%";
	}

	public static void drawMap(PoseStack poseStack, ChunkViewCache chunkStatusMap, int left, int top, int tileSize, int padding) {
		int gap = tileSize + padding;
		int viewSize = chunkStatusMap.getViewSize();
		// Pitch per tile is tileSize + padding with the trailing padding dropped: viewSize 5,
		// tileSize 2, padding 1 gives 5*3-1 = 14 pixels.
		int screenSize = viewSize * gap - padding;
		int maxSize = chunkStatusMap.getMaxSize();
		int mapSize = maxSize * gap - padding;
		// The full maxSize grid is centred on (left, top); with maxSize 11, tileSize 2 and padding
		// 0 it spans 22 pixels starting 11 to the left and above.
		int startX = left - mapSize / 2;
		int startY = top - mapSize / 2;
		int border = screenSize / 2 + 1;
		int color = -16772609;
		// A one-pixel frame around the view region, half its size plus one from the centre, is
		// drawn only when padding is nonzero.
		if (padding != 0) {
			fill(poseStack, left - border, top - border, left - border + 1, top + border, -16772609);
			fill(poseStack, left + border - 1, top - border, left + border, top + border, -16772609);
			fill(poseStack, left - border, top - border, left + border, top - border + 1, -16772609);
			fill(poseStack, left - border, top + border - 1, left + border, top + border, -16772609);
		}

		for (int x = 0; x < maxSize; ++x) {
			for (int y = 0; y < maxSize; ++y) {
				ChunkStatus status = chunkStatusMap.getChunk(x, y);
				int startX1 = startX + x * gap;
				int startY1 = startY + y * gap;
				int col = COLORS_BY_TILE.getInt(status);
				// ORing in 0xFF000000 gives full alpha, so even a status missing from the table
				// (default 0) draws as an opaque tile.
				fill(poseStack, startX1, startY1, startX1 + tileSize, startY1 + tileSize, col | 0xFF000000);
			}
		}

	}

	@Override
	public void finish() {
		this.loaded = true;
		super.markDirty(true);
	}
}
