package com.prisavo.client;
import com.google.common.collect.Sets;
import com.google.gson.JsonSyntaxException;

import it.unimi.dsi.fastutil.ints.Int2ObjectMap;
import it.unimi.dsi.fastutil.longs.Long2ObjectMap;
import it.unimi.dsi.fastutil.objects.ObjectLinkedOpenHashSet;

import java.io.IOException;
import java.util.List;
import java.util.Set;
import java.util.SortedSet;

import javax.annotation.Nullable;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * Client renderer that builds the cloud mesh, manages the outline post chain and tracks cloud
 * entries by id and by packed block position.
 */
public final class LevelRenderer implements AsyncReloadListener, AutoCloseable {
	private Set chunkRebuildQueue2 = new ObjectLinkedOpenHashSet();
	private int ticks;
	private static final Logger LOGGER = LogManager.getLogger();
	private List renderList;
	private int chunkCount;
	private CloudStorage cache;
	private double lastCameraX;
	private boolean needsUpdate;
	@Nullable
	private RenderTarget entityOverlay;
	@Nullable
	private PostChain cloudVboExtra;
	private final Long2ObjectMap chunkRenderers;
	private final Int2ObjectMap cloudsById;
	private final Minecraft client;

	/**
	 * Emits the cloud geometry around the camera into the builder. Texture coordinates use 1/256
	 * per unit (0.00390625), and the 1/1024 inset (0.0009765625) keeps inner faces just inside the
	 * cell edge.
	 */
	private void buildCloudMesh(VertexBuilder builder, double camX, double camY, double camZ, Vector3 color) {
		float cellSize = 4.0F;
		float uvScale = 0.00390625F;
		int cellWidth = 8;
		int cellHeight = 4;
		float epsilon = 0.0009765625F;
		// The texture scrolls with the camera's whole-block position. For example, camX = 300.7
		// floors to 300, giving an offset of 300 / 256 = 1.171875.
		float offsetU = MathUtils.floorToInt(camX) * 0.00390625F;
		float offsetV = MathUtils.floorToInt(camZ) * 0.00390625F;
		
		float colorR = (float)color.x;
		float colorG = (float)color.y;
		float colorB = (float)color.z;
		
		// Faces are shaded by direction: x sides at 0.9, z sides at 0.8 and the bottom at 0.7 of
		// the base colour. Every face uses alpha 0.8.
		float xSideR = colorR * 0.9F;
		float xSideG = colorG * 0.9F;
		float xSideB = colorB * 0.9F;
		
		float bottomR = colorR * 0.7F;
		float bottomG = colorG * 0.7F;
		float bottomB = colorB * 0.7F;
		
		float zSideR = colorR * 0.8F;
		float zSideG = colorG * 0.8F;
		float zSideB = colorB * 0.8F;
		RenderStateManager.setRenderTarget(GameRenderer::getPositionTexColorNormalShader);
		builder.begin(Attachment.POSITION_TEX_COLOR_NORMAL, ShapeTables.stairStates);
		// Snaps the layer to a multiple of the 4-unit cell height. For example, camY = 6.5 gives
		// floor(1.625) * 4 = 4.
		float baseY = (float)Math.floor(camY / 4.0) * 4.0F;
		if (ClientState.isShadowsEnabled()) {
			// The grid is 8 by 8 cells of 8 units each, spanning -24 to +40 on both axes.
			for (int xIndex = -3; xIndex <= 4; xIndex++) {
				for (int zIndex = -3; zIndex <= 4; zIndex++) {
					float originX = (float)(xIndex * 8);
					float originZ = (float)(zIndex * 8);
					
					// The bottom face is skipped once the layer is at or below -5, and the top
					// face only when the layer is above 5. Between those limits both are drawn.
					if (baseY > -5.0F) {
						builder.addVertex(originX + 0.0F, baseY + 0.0F, originZ + 8.0F).addPointTexture((originX + 0.0F) * 0.00390625F + offsetU, (originZ + 8.0F) * 0.00390625F + offsetV).setColor(bottomR, bottomG, bottomB, 0.8F).setNormal(0.0F, -1.0F, 0.0F).endVertex();
						builder.addVertex(originX + 8.0F, baseY + 0.0F, originZ + 8.0F).addPointTexture((originX + 8.0F) * 0.00390625F + offsetU, (originZ + 8.0F) * 0.00390625F + offsetV).setColor(bottomR, bottomG, bottomB, 0.8F).setNormal(0.0F, -1.0F, 0.0F).endVertex();
						builder.addVertex(originX + 8.0F, baseY + 0.0F, originZ + 0.0F).addPointTexture((originX + 8.0F) * 0.00390625F + offsetU, (originZ + 0.0F) * 0.00390625F + offsetV).setColor(bottomR, bottomG, bottomB, 0.8F).setNormal(0.0F, -1.0F, 0.0F).endVertex();
						builder.addVertex(originX + 0.0F, baseY + 0.0F, originZ + 0.0F).addPointTexture((originX + 0.0F) * 0.00390625F + offsetU, (originZ + 0.0F) * 0.00390625F + offsetV).setColor(bottomR, bottomG, bottomB, 0.8F).setNormal(0.0F, -1.0F, 0.0F).endVertex();
					}

					if (baseY <= 5.0F) {
						// The top sits 1/1024 below the cell's upper edge rather than exactly on
						// it.
						builder.addVertex(originX + 0.0F, baseY + 4.0F - 0.0009765625F, originZ + 8.0F).addPointTexture((originX + 0.0F) * 0.00390625F + offsetU, (originZ + 8.0F) * 0.00390625F + offsetV).setColor(colorR, colorG, colorB, 0.8F).setNormal(0.0F, 1.0F, 0.0F).endVertex();
						builder.addVertex(originX + 8.0F, baseY + 4.0F - 0.0009765625F, originZ + 8.0F).addPointTexture((originX + 8.0F) * 0.00390625F + offsetU, (originZ + 8.0F) * 0.00390625F + offsetV).setColor(colorR, colorG, colorB, 0.8F).setNormal(0.0F, 1.0F, 0.0F).endVertex();
						builder.addVertex(originX + 8.0F, baseY + 4.0F - 0.0009765625F, originZ + 0.0F).addPointTexture((originX + 8.0F) * 0.00390625F + offsetU, (originZ + 0.0F) * 0.00390625F + offsetV).setColor(colorR, colorG, colorB, 0.8F).setNormal(0.0F, 1.0F, 0.0F).endVertex();
						builder.addVertex(originX + 0.0F, baseY + 4.0F - 0.0009765625F, originZ + 0.0F).addPointTexture((originX + 0.0F) * 0.00390625F + offsetU, (originZ + 0.0F) * 0.00390625F + offsetV).setColor(colorR, colorG, colorB, 0.8F).setNormal(0.0F, 1.0F, 0.0F).endVertex();
					}

					// Faces pointing toward -x are only built for columns 0 to 4, and faces toward
					// +x only for columns -3 to 1 (the next check). Each cell side is split into 8
					// one-unit slices.
					if (xIndex > -1) {
						for (int step = 0; step < 8; step++) {
							// The texture is sampled at the slice centre (+0.5) so each slice
							// takes a single texel column.
							builder.addVertex(originX + step + 0.0F, baseY + 0.0F, originZ + 8.0F).addPointTexture((originX + step + 0.5F) * 0.00390625F + offsetU, (originZ + 8.0F) * 0.00390625F + offsetV).setColor(xSideR, xSideG, xSideB, 0.8F).setNormal(-1.0F, 0.0F, 0.0F).endVertex();
							builder.addVertex(originX + step + 0.0F, baseY + 4.0F, originZ + 8.0F).addPointTexture((originX + step + 0.5F) * 0.00390625F + offsetU, (originZ + 8.0F) * 0.00390625F + offsetV).setColor(xSideR, xSideG, xSideB, 0.8F).setNormal(-1.0F, 0.0F, 0.0F).endVertex();
							builder.addVertex(originX + step + 0.0F, baseY + 4.0F, originZ + 0.0F).addPointTexture((originX + step + 0.5F) * 0.00390625F + offsetU, (originZ + 0.0F) * 0.00390625F + offsetV).setColor(xSideR, xSideG, xSideB, 0.8F).setNormal(-1.0F, 0.0F, 0.0F).endVertex();
							builder.addVertex(originX + step + 0.0F, baseY + 0.0F, originZ + 0.0F).addPointTexture((originX + step + 0.5F) * 0.00390625F + offsetU, (originZ + 0.0F) * 0.00390625F + offsetV).setColor(xSideR, xSideG, xSideB, 0.8F).setNormal(-1.0F, 0.0F, 0.0F).endVertex();
						}
					}

					if (xIndex <= 1) {
						for (int step = 0; step < 8; step++) {
							// A +x slice is placed at step + 1 minus the inset, which is the far
							// edge of its one-unit column.
							builder.addVertex(originX + step + 1.0F - 0.0009765625F, baseY + 0.0F, originZ + 8.0F).addPointTexture((originX + step + 0.5F) * 0.00390625F + offsetU, (originZ + 8.0F) * 0.00390625F + offsetV).setColor(xSideR, xSideG, xSideB, 0.8F).setNormal(1.0F, 0.0F, 0.0F).endVertex();
							builder.addVertex(originX + step + 1.0F - 0.0009765625F, baseY + 4.0F, originZ + 8.0F).addPointTexture((originX + step + 0.5F) * 0.00390625F + offsetU, (originZ + 8.0F) * 0.00390625F + offsetV).setColor(xSideR, xSideG, xSideB, 0.8F).setNormal(1.0F, 0.0F, 0.0F).endVertex();
							builder.addVertex(originX + step + 1.0F - 0.0009765625F, baseY + 4.0F, originZ + 0.0F).addPointTexture((originX + step + 0.5F) * 0.00390625F + offsetU, (originZ + 0.0F) * 0.00390625F + offsetV).setColor(xSideR, xSideG, xSideB, 0.8F).setNormal(1.0F, 0.0F, 0.0F).endVertex();
							builder.addVertex(originX + step + 1.0F - 0.0009765625F, baseY + 0.0F, originZ + 0.0F).addPointTexture((originX + step + 0.5F) * 0.00390625F + offsetU, (originZ + 0.0F) * 0.00390625F + offsetV).setColor(xSideR, xSideG, xSideB, 0.8F).setNormal(1.0F, 0.0F, 0.0F).endVertex();
						}
					}

					// The z sides follow the same column limits and slicing as the x sides, but
					// along z.
					if (zIndex > -1) {
						for (int step = 0; step < 8; step++) {
							builder.addVertex(originX + 0.0F, baseY + 4.0F, originZ + step + 0.0F).addPointTexture((originX + 0.0F) * 0.00390625F + offsetU, (originZ + step + 0.5F) * 0.00390625F + offsetV).setColor(zSideR, zSideG, zSideB, 0.8F).setNormal(0.0F, 0.0F, -1.0F).endVertex();
							builder.addVertex(originX + 8.0F, baseY + 4.0F, originZ + step + 0.0F).addPointTexture((originX + 8.0F) * 0.00390625F + offsetU, (originZ + step + 0.5F) * 0.00390625F + offsetV).setColor(zSideR, zSideG, zSideB, 0.8F).setNormal(0.0F, 0.0F, -1.0F).endVertex();
							builder.addVertex(originX + 8.0F, baseY + 0.0F, originZ + step + 0.0F).addPointTexture((originX + 8.0F) * 0.00390625F + offsetU, (originZ + step + 0.5F) * 0.00390625F + offsetV).setColor(zSideR, zSideG, zSideB, 0.8F).setNormal(0.0F, 0.0F, -1.0F).endVertex();
							builder.addVertex(originX + 0.0F, baseY + 0.0F, originZ + step + 0.0F).addPointTexture((originX + 0.0F) * 0.00390625F + offsetU, (originZ + step + 0.5F) * 0.00390625F + offsetV).setColor(zSideR, zSideG, zSideB, 0.8F).setNormal(0.0F, 0.0F, -1.0F).endVertex();
						}
					}

					if (zIndex <= 1) {
						for (int step = 0; step < 8; step++) {
							builder.addVertex(originX + 0.0F, baseY + 4.0F, originZ + step + 1.0F - 0.0009765625F).addPointTexture((originX + 0.0F) * 0.00390625F + offsetU, (originZ + step + 0.5F) * 0.00390625F + offsetV).setColor(zSideR, zSideG, zSideB, 0.8F).setNormal(0.0F, 0.0F, 1.0F).endVertex();
							builder.addVertex(originX + 8.0F, baseY + 4.0F, originZ + step + 1.0F - 0.0009765625F).addPointTexture((originX + 8.0F) * 0.00390625F + offsetU, (originZ + step + 0.5F) * 0.00390625F + offsetV).setColor(zSideR, zSideG, zSideB, 0.8F).setNormal(0.0F, 0.0F, 1.0F).endVertex();
							builder.addVertex(originX + 8.0F, baseY + 0.0F, originZ + step + 1.0F - 0.0009765625F).addPointTexture((originX + 8.0F) * 0.00390625F + offsetU, (originZ + step + 0.5F) * 0.00390625F + offsetV).setColor(zSideR, zSideG, zSideB, 0.8F).setNormal(0.0F, 0.0F, 1.0F).endVertex();
							builder.addVertex(originX + 0.0F, baseY + 0.0F, originZ + step + 1.0F - 0.0009765625F).addPointTexture((originX + 0.0F) * 0.00390625F + offsetU, (originZ + step + 0.5F) * 0.00390625F + offsetV).setColor(zSideR, zSideG, zSideB, 0.8F).setNormal(0.0F, 0.0F, 1.0F).endVertex();
						}
					}
				}
			}
		} else {
			int step = 1;
			int size = 32;
			// Without the mode above, four flat 32-unit quads cover -32 to +32 at the layer
			// height, all in the base colour with a downward normal.
			for (int xIndex = -32; xIndex < 32; xIndex += 32) {
				for (int zIndex = -32; zIndex < 32; zIndex += 32) {
					builder.addVertex(xIndex + 0, baseY, zIndex + 32).addPointTexture((xIndex + 0) * 0.00390625F + offsetU, (zIndex + 32) * 0.00390625F + offsetV).setColor(colorR, colorG, colorB, 0.8F).setNormal(0.0F, -1.0F, 0.0F).endVertex();
					builder.addVertex(xIndex + 32, baseY, zIndex + 32).addPointTexture((xIndex + 32) * 0.00390625F + offsetU, (zIndex + 32) * 0.00390625F + offsetV).setColor(colorR, colorG, colorB, 0.8F).setNormal(0.0F, -1.0F, 0.0F).endVertex();
					builder.addVertex(xIndex + 32, baseY, zIndex + 0).addPointTexture((xIndex + 32) * 0.00390625F + offsetU, (zIndex + 0) * 0.00390625F + offsetV).setColor(colorR, colorG, colorB, 0.8F).setNormal(0.0F, -1.0F, 0.0F).endVertex();
					builder.addVertex(xIndex + 0, baseY, zIndex + 0).addPointTexture((xIndex + 0) * 0.00390625F + offsetU, (zIndex + 0) * 0.00390625F + offsetV).setColor(colorR, colorG, colorB, 0.8F).setNormal(0.0F, -1.0F, 0.0F).endVertex();
				}
			}
		}
		
	}

	public void clearClouds() {
		this.chunkRebuildQueue2.clear();
		this.cache.clearCache();
	}

	public void render() {
		if (Minecraft.isShaderActive()) {
			this.loadShaders();
		} else {
			this.releaseBuffers();
		}
	}

	/**
	 * Closes any previous chain before building a new one. On an I/O or JSON parse failure both
	 * the chain and its "final" target are left null, which makes shouldUseOutline return false.
	 */
	public void loadShader() {
		if (this.cloudVboExtra != null) {
			this.cloudVboExtra.close();
		}

		ResourceLocation shaderLocation = new ResourceLocation("shaders/post/entity_outline.json");
		try {
			this.cloudVboExtra = new PostChain(this.client.getGameRenderer(), this.client.getResourcePackSource(), this.client.getMainRenderTarget(),
					shaderLocation);
			// The chain is sized to the current window immediately after it is created.
			this.cloudVboExtra.resize(this.client.getWindow().getWidth(), this.client.getWindow().getHeight());
			this.entityOverlay = this.cloudVboExtra.getTarget("final");
		} catch (IOException e) {
			LOGGER.warn("Failed to load shader: {}", shaderLocation, e);
			this.cloudVboExtra = null;
			this.entityOverlay = null;
		} catch (JsonSyntaxException e) {
			LOGGER.warn("Failed to parse shader: {}", shaderLocation, e);
			this.cloudVboExtra = null;
			this.entityOverlay = null;
		}
	}

	public boolean shouldUseOutline() {
		// Both the chain and its target must be non-null, which only holds after a successful
		// loadShader.
		return !ClientState.isOptiFineLoaded() && !ClientState.hasQuality() && !this.client.player.isSpectator() && this.entityOverlay != null && this.cloudVboExtra != null && this.client.level != null;
	}

	public CloudStorage getCloudBuffer2() {
		return this.cache;
	}

	/**
	 * Keeps at most one entry per cloud id. A thickness in 0..9 creates or updates the entry; any
	 * other value removes it.
	 */
	public void addCloud(int cloudId, BlockPos position, int thickness) {
		// Values outside 0..9 remove the entry instead of updating it
		if (thickness < 0 || thickness >= 10) {
			PrioritizedEntry oldEntry = (PrioritizedEntry)this.cloudsById.remove(cloudId);
			if (oldEntry != null) {
				this.untrackEntity(oldEntry);
			}
			return;
		}
		PrioritizedEntry oldEntry = (PrioritizedEntry)this.cloudsById.get(cloudId);
		if (oldEntry != null) {
			this.untrackEntity(oldEntry);
		}
		
		// The existing entry is reused only when it is at the same block position. Otherwise a new
		// entry replaces it under the same id.
		if (oldEntry == null || oldEntry.getPos().getX() != position.getX() || oldEntry.getPos().getY() != position.getY() || oldEntry.getPos().getZ() != position.getZ()) {
			oldEntry = new PrioritizedEntry(cloudId, position);
			this.cloudsById.put(cloudId, oldEntry);
		}
		
		// Priority and group are set before the entry goes into the tree set, because a tree set
		// does not reorder elements that change after insertion. The group records the current
		// tick count.
		oldEntry.setPriority(thickness);
		oldEntry.setGroup(this.ticks);
		((SortedSet) this.chunkRenderers.computeIfAbsent(oldEntry.getPos().asLong(), key -> Sets.newTreeSet())).add(oldEntry);
	}

	/**
	 * Passes the fill colour as both colour sets to addBoxVertices.
	 */
	public static void drawCloudsShaded(PoseStack poseStack, BufferBuilder builder, double x, double y, double z, double sizeX, double sizeY, double sizeZ, float red, float green, float blue, float alpha) {
		addBoxVertices(poseStack, builder, x, y, z, sizeX, sizeY, sizeZ, red, green, blue, alpha, red, green, blue);
	}

	public static void drawCloudsSimple(BufferBuilder builder, double x, double y, double z, double sizeX, double sizeY, double sizeZ, float red, float green, float blue, float alpha) {
		// Uses a new PoseStack instead of a caller-supplied one.
		addBoxVertices(new PoseStack(), builder, x, y, z, sizeX, sizeY, sizeZ, red, green, blue, alpha, red, green, blue);
	}

	@Nullable
	private CloudHit findCloud(BlockPos pos, CloudHit source, Direction3 direction, boolean checkDistance, int maxHeight) {
		source = source.getNeighborOrNull(direction);
		if (source == null) {
			return null;
		}
		if (source.getPos().getY() > maxHeight) {
			return null;
		}
		// Optionally reject neighbours beyond the squared horizontal distance limit
		if (checkDistance) {
			BlockPos neighborPos = source.getPos();
			int dx = pos.getX() - neighborPos.getX();
			int dz = pos.getZ() - neighborPos.getZ();
			// Compares squared horizontal distance to chunkCount, and equality passes. For
			// example, dx = 3 and dz = 4 give 25, which is rejected only when chunkCount is below
			// 25.
			if (dx * dx + dz * dz > this.chunkCount) {
				return null;
			}
		}
		
		return source;
	}

}
