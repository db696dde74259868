/*
 * Turns an item's flat layer textures into a thin 3D block model. Each present layer adds one slab
 * between z 7.5 and 8.5 showing the whole texture front and back, plus edge faces wherever an
 * opaque pixel borders a transparent pixel or the sprite's edge. Edge pixels are gathered as
 * PixelFaceSpan runs per direction and row or column, then scaled from pixels into the model's 0
 * to 16 units. The result keeps the source model's parent, transforms and GUI light.
 */
package com.prisavo.client;

import com.google.common.collect.Lists;
import com.google.common.collect.Maps;
import com.mojang.datafixers.util.Either;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.function.Function;

public final class ItemModelGenerator {
	public static final List LAYER_NAMES = Lists.newArrayList(new String[] { "layer0", "layer1", "layer2", "layer3", "layer4" });
	private static final float LAYER_FRONT_Z = 8.5F;
	private static final float LAYER_BACK_Z = 7.5F;

	public BlockModel bakeItemModel(Function spriteGetter, BlockModel model) {
		Map<String, Either<MaterialKey, String>> material = Maps.newHashMap();
		List<FaceUvData> mesh = Lists.newArrayList();
		int counter = 0;

		// Layers are read in order until the first missing name, so a layer2 without layer1 is
		// ignored; the loop index goes into every face of that layer.
		for (; counter < LAYER_NAMES.size(); counter++) {
			String s = (String) LAYER_NAMES.get(counter);
			if (!model.hasTexture(s)) {
				break;
			}

			MaterialKey textureMaterial = model.getTexture(s);
			material.put(s, Either.left(textureMaterial));
			AtlasSprite sprite = (AtlasSprite) spriteGetter.apply(textureMaterial);
			mesh.addAll(buildLayerElements(counter, s, sprite));
		}

		// Without its own particle texture the model reuses layer0's entry, which is null when
		// layer0 is absent too.
		material.put("particle", model.hasTexture("particle") ? Either.left(model.getTexture("particle")) : (Either) material.get("layer0"));
		 BlockModel blockmodel = new BlockModel((ResourceLocation) null, mesh, material, false, model.getTransforms(), model.getGuiLight(), model.getParticleIcon());
		blockmodel.parent = model.parent;
		return blockmodel;
	}

	private List buildSideFaces(AtlasSprite texture, String name, int layerIndex) {
		float width = texture.getWidth();
		float height = texture.getHeight();
		List list = Lists.newArrayList();
		for (Object element : createPixelFaces(texture)) {
			PixelFaceSpan span = (PixelFaceSpan) element;
			float minX = 0.0F;
			float minY = 0.0F;
			float maxX = 0.0F;
			float maxY = 0.0F;
			float u0 = 0.0F;
			float u1 = 0.0F;
			float v0 = 0.0F;
			float v1 = 0.0F;
			// Pixel coordinates become model units through 16 / size. Example: on a 16×16 sprite,
			// an UP span on row 3 from x 2 to 5 becomes a flat box from (2, 13, 7.5) to (6, 13,
			// 8.5).
			float scaleX = 16.0F / width;
			float scaleY = 16.0F / height;
			float min = span.getMin();
			float max = span.getMax();
			float index = span.getIndex();
			CardinalDirection facing = span.getOwner();
			switch (facing) {
			case UP:
				u0 = minX = min;
				u1 = maxX = max + 1.0F;
				v0 = minY = index;
				maxY = index;
				v1 = index + 1.0F;
				break;
			case DOWN:
				v0 = index;
				v1 = index + 1.0F;
				u0 = minX = min;
				u1 = maxX = max + 1.0F;
				minY = index + 1.0F;
				maxY = index + 1.0F;
				break;
			case LEFT:
				u0 = minX = index;
				maxX = index;
				u1 = index + 1.0F;
				v1 = minY = min;
				// For LEFT and RIGHT, v0 takes the larger end and v1 the smaller, the reverse of
				// the UP and DOWN cases.
				v0 = maxY = max + 1.0F;
				break;
			case RIGHT:
				u0 = index;
				u1 = index + 1.0F;
				minX = index + 1.0F;
				maxX = index + 1.0F;
				v1 = minY = min;
				v0 = maxY = max + 1.0F;
				break;
			default:
				break;
			}

			float x0 = minX * scaleX;
			float x1 = maxX * scaleX;
			// Sprite rows count downward while model y counts upward, so y is measured from 16.
			float top = 16.0F - minY * scaleY;
			float bottom = 16.0F - maxY * scaleY;
			HashMap map = Maps.newHashMap();
			map.put(facing.getOpposite(), new Placement((Direction3) null, layerIndex, name, new FaceUvs(new float[] { u0 * scaleX, v0 * scaleY, u1 * scaleX, v1 * scaleY }, 0)));

			switch (facing) {
			case UP:
				list.add(new FaceUvData(new Vector3f(x0, top, 7.5F), new Vector3f(x1, top, 8.5F), map,
						(RenderLayerEntry) null, true));
				break;
			case DOWN:
				list.add(new FaceUvData(new Vector3f(x0, bottom, 7.5F), new Vector3f(x1, bottom, 8.5F), map,
						(RenderLayerEntry) null, true));
				break;
			case LEFT:
				list.add(new FaceUvData(new Vector3f(x0, top, 7.5F), new Vector3f(x0, bottom, 8.5F), map,
						(RenderLayerEntry) null, true));
				break;
			case RIGHT:
				list.add(new FaceUvData(new Vector3f(x1, top, 7.5F), new Vector3f(x1, bottom, 8.5F), map,
						(RenderLayerEntry) null, true));
				break;
			default:
				break;
			}
		}
		return list;
	}

	private boolean isTransparent(AtlasSprite texture, int layer, int x, int y, int width, int height) {
		// Coordinates outside the sprite count as transparent, so opaque pixels on the border
		// always get an outward face.
		return x >= 0 && y >= 0 && x < width && y < height ? texture.isPixelTransparent(layer, x, y) : true;
	}

	private List buildLayerElements(int layerIndex, String materialName, AtlasSprite texture) {
		Map faceData = Maps.newHashMap();
		faceData.put(Direction3.SOUTH,
				new Placement((Direction3) null, layerIndex, materialName, new FaceUvs(new float[] { 0.0F, 0.0F, 16.0F, 16.0F }, 0)));
		// NORTH gets the same texture with u reversed, 16 to 0.
		faceData.put(Direction3.NORTH,
				new Placement((Direction3) null, layerIndex, materialName, new FaceUvs(new float[] { 16.0F, 0.0F, 0.0F, 16.0F }, 0)));
		List faceList = Lists.newArrayList();
		faceList.add(new FaceUvData(new Vector3f(0.0F, 0.0F, 7.5F), new Vector3f(16.0F, 16.0F, 8.5F), faceData,
				(RenderLayerEntry) null, true));
		faceList.addAll(buildSideFaces(texture, materialName, layerIndex));
		return faceList;
	}

	private List createPixelFaces(AtlasSprite texture) {
		int width = texture.getWidth();
		int height = texture.getHeight();
		ArrayList faceRanges = Lists.newArrayList();
		// Spans from every layer index of the sprite go into the same list.
		texture.getLayerIndexes().forEach(layer -> {
			for (int y = 0; y < height; y++) {
				for (int x = 0; x < width; x++) {
					boolean isOpaque = !isTransparent(texture, layer, x, y, width, height);
					addFaceIfVisible(CardinalDirection.UP, faceRanges, texture, layer, x, y, width, height,
							isOpaque);
					addFaceIfVisible(CardinalDirection.DOWN, faceRanges, texture, layer, x, y, width, height,
							isOpaque);
					addFaceIfVisible(CardinalDirection.LEFT, faceRanges, texture, layer, x, y, width, height,
							isOpaque);
					addFaceIfVisible(CardinalDirection.RIGHT, faceRanges, texture, layer, x, y, width, height,
							isOpaque);
				}
			}
		});
		return faceRanges;
	}

	private void addFaceIfVisible(CardinalDirection direction, List faceRanges, AtlasSprite texture, int layer, int x, int y, int width, int height, boolean isOpaque) {
		// A face is kept only for an opaque pixel whose neighbour one step in that direction is
		// transparent or outside the sprite.
		if (isTransparent(texture, layer, x + direction.getDx(), y + direction.getDz(), width, height) && isOpaque) {
			addOrMergeFace(faceRanges, direction, x, y);
		}
	}

	private void addOrMergeFace(List faceRanges, CardinalDirection direction, int x, int y) {
		PixelFaceSpan existingRange = null;
		Iterator iterator = faceRanges.iterator();

		while (iterator.hasNext()) {
			PixelFaceSpan currentRange = (PixelFaceSpan) iterator.next();
			if (currentRange.getOwner() != direction) {
				continue;
			}

			// When direction.isVertical() holds, spans are keyed by row y and run along x;
			// otherwise keyed by column x and run along y. The first span with the same direction
			// and key is extended, and only when none exists is a new one added.
			int coordinate = direction.isVertical() ? y : x;
			if (currentRange.getIndex() == coordinate) {
				existingRange = currentRange;
				break;
			}
		}

		int coordinate = direction.isVertical() ? y : x;
		int position = direction.isVertical() ? x : y;
		if (existingRange == null) {
			faceRanges.add(new PixelFaceSpan(direction, position, coordinate));
		} else {
			existingRange.expandTo(position);
		}
	}



}
