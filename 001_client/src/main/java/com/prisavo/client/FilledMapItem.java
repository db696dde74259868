package com.prisavo.client;

import com.google.common.collect.Iterables;
import com.google.common.collect.LinkedHashMultiset;
import com.google.common.collect.Multiset;
import com.google.common.collect.Multisets;

import java.util.List;

import javax.annotation.Nullable;

public final class FilledMapItem extends ThrowableItem {
	public static final int MAP_WIDTH = 128;
	private static final int DEFAULT_COLOR = -12173266;
	public static final int MAP_HEIGHT = 128;
	private static final String MAP_KEY = "map";

	public static int getMapColor(ItemStack stack) {
		CompoundTag nbtCompound;
		if ((nbtCompound = stack.getTagElement("display")) != null && nbtCompound.hasTagType("MapColor", 99)) {
			// & binds before |, so only the low 24 bits are kept and alpha is forced to opaque: a
			// stored 0x123456 returns 0xFF123456.
			return 0xFF000000 | nbtCompound.getInt("MapColor") & 0xFFFFFF;
		}
		// Returned when the display tag or its MapColor entry is absent.
		return DEFAULT_COLOR;
	}

	public static void updateMapColors(ServerLevel serverWorld, ItemStack stack) {
		MapItemSavedData mapState;
		if ((mapState = getMapState(stack, serverWorld)) != null) {
			if (serverWorld.getDimensionKey() == mapState.dimension) {
				// Blocks per map pixel along each axis: scale 2 gives 4.
				int i = 1 << mapState.scale;
				int j = mapState.xCenter;
				int k = mapState.zCenter;
				// One entry per block column of the 128*i by 128*i area, filled row by row with m
				// as the z offset and n as the x offset.
				Biome[] worldChunks = new Biome[MAP_HEIGHT * i * (MAP_WIDTH * i)];
				int m;
				int n;
				for (m = 0; m < 128 * i; ++m) {
					for (n = 0; n < 128 * i; n += 1) {
						// The area starts (j / i - 64) * i blocks from the origin: centre 0 at i =
						// 1 starts at -64.
						worldChunks[m * 128 * i + n] = serverWorld.getBiome(new BlockPos((j / i - 64) * i + n, 0,
								(k / i - 64) * i + m));
					}
				}

				for (m = 0; m < 128; ++m) {
					for (n = 0; n < 128; ++n) {
						// Border pixels are skipped so the ±1 neighbour reads below stay inside
						// the array.
						if (m > 0 && n > 0 && m < 127 && n < 127) {
							Biome worldChunk = worldChunks[m * i + n * i * 128 * i];
							// Starts at 8 and loses one for each of the eight neighbours that
							// isLandAt reports as land.
							int o = 8;
							if (isLandAt(worldChunks, i, m - 1, n - 1)) {
								--o;
							}

							if (isLandAt(worldChunks, i, m - 1, n + 1)) {
								--o;
							}

							if (isLandAt(worldChunks, i, m - 1, n)) {
								--o;
							}

							if (isLandAt(worldChunks, i, m + 1, n - 1)) {
								--o;
							}

							if (isLandAt(worldChunks, i, m + 1, n + 1)) {
								--o;
							}

							if (isLandAt(worldChunks, i, m + 1, n)) {
								--o;
							}

							if (isLandAt(worldChunks, i, m, n - 1)) {
								--o;
							}

							if (isLandAt(worldChunks, i, m, n + 1)) {
								--o;
							}

							int p = 3;
							MapColor mapColor = MapColor.NONE;
							if (worldChunk.getDepth() < 0.0F) {
								mapColor = MapColor.UNDERWATER;
								if (o > 7 && n % 2 == 0) {
									p = (m + (int) (MathUtils.fastSinUnwrapped((float) n + 0.0F) * 7.0F)) / 8 % 5;
									if (p == 3) {
										p = 1;
										mapColor = MapColor.UNDERWATER;
									} else if (p == 4) {
										p = 0;
										mapColor = MapColor.UNDERWATER;
									}
								} else if (o > 7) {
									mapColor = MapColor.NONE;
								} else if (o > 5) {
									p = 1;
									mapColor = MapColor.UNDERWATER;
								} else if (o > 3) {
									p = 0;
									mapColor = MapColor.UNDERWATER;
								} else if (o > 1) {
									p = 0;
									mapColor = MapColor.UNDERWATER;
								}
							} else if (o > 0) {
								mapColor = MapColor.WATER;
								if (o > 3) {
									p = 1;
								} else {
									p = 3;
								}
							}

							// Pixels left at NONE keep whatever colour the map already had.
							if (mapColor != MapColor.NONE) {
								// The byte packs colour id * 4 + shade p, with p in 0..3: id 12
								// with shade 1 gives 49.
								mapState.setColor(m, n, (byte) (mapColor.id * 4 + p));
							}
						}
					}
				}
			}
		}
	}

	public static void lockMap(Level world, ItemStack stack) {
		MapItemSavedData mapState;
		if ((mapState = getMapState(stack, world)) != null) {
			int i = world.getLightLevelLimit();
			// The state returned by copy() goes under a fresh id and the stack is repointed, so
			// the old key is no longer read through this stack.
			world.setMapData(getMapKey(i), mapState.copy());
			setMapId(stack, i);
		}

	}

	@Override
	public void onCraftedBy(ItemStack stack, Level world, Player player) {
		CompoundTag nbtCompound;
		// A pending scale is applied first; the lock tag is only handled when no scale tag is
		// present. Each tag is removed after use so it runs once.
		if ((nbtCompound = stack.getTag()) != null && nbtCompound.hasTagType("map_scale_direction", 99)) {
			scaleMap(stack, world, nbtCompound.getInt("map_scale_direction"));
			nbtCompound.remove("map_scale_direction");
		} else if (nbtCompound != null && nbtCompound.hasTagType("map_to_lock", 1) && nbtCompound.getBoolean("map_to_lock")) {
			lockMap(world, stack);
			nbtCompound.remove("map_to_lock");
		}
	}

	public void updateMapData(Level world, Entity entity, MapItemSavedData state) {
		if (world.getDimensionKey() == state.dimension && entity instanceof Player) {
			int i = 1 << state.scale;
			int j = state.xCenter;
			int k = state.zCenter;
			// Player position in map pixels: 10 blocks east of centre at i = 2 gives 10 / 2 + 64 =
			// 69.
			int l = MathUtils.floorToInt(entity.getX() - j) / i + 64;
			int m = MathUtils.floorToInt(entity.getZ() - k) / i + 64;
			// Radius in pixels that gets redrawn, halved in dimensions with a ceiling.
			int n = 128 / i;
			if (world.getDimension().hasCeiling()) {
				n /= 2;
			}

			MapUpdateTracker playerUpdateTracker = state.getOrCreateTracker((Player) entity);
			// Only columns whose low 4 bits match this counter are redrawn, so each column
			// refreshes every 16 calls; bl also forces the column after one that changed.
			++playerUpdateTracker.flags;
			boolean bl = false;

			for (int o = l - n + 1; o < l + n; ++o) {
				if ((o & 15) == (playerUpdateTracker.flags & 15) || bl) {
					bl = false;
					double d = 0.0;

					// Starts one row above the radius so d holds the previous row's height; that
					// row is never written (p >= 0 below).
					for (int p = m - n - 1; p < m + n; ++p) {
						if (o >= 0 && p >= -1 && o < 128 && p < 128) {
							int q = o - l;
							int r = p - m;
							// Pixels on the outer ring are only drawn on odd checkerboard cells
							// (see the write condition).
							boolean bl2 = q * q + r * r > (n - 2) * (n - 2);
							int s = (j / i + o - 64) * i;
							int t = (k / i + p - 64) * i;
							Multiset<MapColor> multiset = LinkedHashMultiset.create();
							WorldChunk worldChunk;
							if (!(worldChunk = world.getChunkAt2(new BlockPos(s, 0, t))).isEmpty()) {
								ColumnPos chunkPos = worldChunk.getHeightmaps();
								int v = 0;
								double f = 0.0;
								int w;
								// With a ceiling no blocks are scanned: a hash of s and t picks
								// one of two states by bit 20, and the fixed height of 100 keeps
								// shading flat.
								if (world.getDimension().hasCeiling()) {
									w = s + t * 231871;
									w = w * w * 31287121 + w * 11;
									if ((w >> 20 & 1) == 0) {
										multiset.add(Blocks.LOW_BLOCK.defaultBlockState().getMapColor(world, BlockPos.ORIGIN), 10);
									} else {
										multiset.add(Blocks.HIGH_BLOCK.defaultBlockState().getMapColor(world, BlockPos.ORIGIN), 100);
									}

									f = 100.0;
								} else {
									MutableVec3 mutable = new MutableVec3();
									MutableVec3 mutable2 = new MutableVec3();
									for (w = 0; w < i; ++w) {
										for (int x = 0; x < i; ++x) {
											int y;
											BlockState blockState;
											if ((y = worldChunk.getSurfaceY(Heightmap.WORLD_SURFACE,
													w + (s &= 15), x + (t &= 15)) + 1) > world.getMinBuildHeight() + 1) {
												// Steps down from one above the surface until a
												// block has a map colour or the minimum build height
												// is reached.
												do {
													--y;
													mutable.setComponents(chunkPos.localX() + w + s, y, chunkPos.localZ() + x + t);
													blockState = worldChunk.getState(mutable);
												} while (blockState.getMapColor(world, mutable) == MapColor.NONE
														&& y > world.getMinBuildHeight());

												if (y > world.getMinBuildHeight() && !blockState.getFluidState().isOpaque()) {
													int z = y - 1;
													mutable2.copyFrom(mutable);

													BlockState blockState2;
													// v counts blocks stepped below the surface block
													// until a block whose fluid state isOpaque, or the
													// minimum height, is reached.
													do {
														mutable2.withY(z);
														++v;
														--z;
														blockState2 = worldChunk.getState(mutable2);
													} while (z > world.getMinBuildHeight() && !blockState2.getFluidState().isOpaque());

													blockState = findSurfaceSpot(world, blockState, mutable);
												}
											} else {
												blockState = Blocks.AIR.defaultBlockState();
											}

											state.removeBannersAt(world, chunkPos.localX() + w + s, chunkPos.localZ() + x + t);
											// f ends as the average surface y over the i * i
											// columns.
											f += (double) y / (i * i);
											multiset.add(blockState.getMapColor(world, mutable));
										}
									}
								}

								v /= i * i;
								// Most frequent colour wins; NONE only if the multiset is empty.
								MapColor mapColor = Iterables.getFirst(Multisets.copyHighestCountFirst(multiset), MapColor.NONE);
								MapColor mapColor2;
								int aa;
								if (mapColor == MapColor.WATER_DEEP) {
									// Shade from average depth plus checkerboard dither: v = 3 on
									// an even cell gives 0.3, so aa = 2.
									double g = v * 0.1 + (o + p & 1) * 0.2;
									mapColor2 = MapColor.WATER_DEEP;
									aa = 1;
									if (g < 0.5) {
										aa = 2;
									}

									if (g > 0.9) {
										aa = 0;
									}
								} else {
									// Shade from slope against the previous row: at i = 1 a rise
									// of 1 gives 0.8, then ±0.2 dither gives 1.0 (aa 2) or 0.6 (aa
									// 1, since 0.6 is not above 0.6).
									double g = (f - d) * 4.0 / (i + 4) + ((o + p & 1) - 0.5) * 0.4;
									mapColor2 = mapColor;
									aa = 1;
									if (g > 0.6) {
										aa = 2;
									}

									if (g < -0.6) {
										aa = 0;
									}
								}

								// Carries this row's height into the next row's slope.
								d = f;
								if (p >= 0 && q * q + r * r < n * n && (!bl2 || (o + p & 1) != 0)) {
									// A changed pixel sets bl so the next column is redrawn too.
									bl |= state.setColorIfChanged(o, p, (byte) (mapColor2.id * 4 + aa));
								}
							}
						}
					}
				}
			}

		}
	}

	private static void setMapData(ItemStack stack, Level world, int i, int j, int k, boolean bl, boolean bl2,
			ResourceKey dimension) {
		setMapId(stack, createMapState(world, i, j, k, bl, bl2, dimension));
	}

	public static ItemStack createMapStack(Level world, int i, int j, byte scale, boolean showIcons,
			boolean unlimitedTracking) {
		ItemStack itemStack = new ItemStack(Items.FILLED_MAP);
		setMapData(itemStack, world, i, j, scale, showIcons, unlimitedTracking, world.getDimensionKey());
		return itemStack;
	}

	private static boolean isLandAt(Biome[] worldChunks, int radius, int x, int z) {
		// Land means depth >= 0; indexing matches the sample taken for the centre pixel.
		return worldChunks[x * radius + z * radius * MAP_WIDTH * radius].getDepth() >= 0.0F ? true : false;
	}

	@Override
	public ActionResult useOnEntity(BlockRenderContext context) {
		if (context.getLevel().getState(context.getBlockPos()).hasFlag(BlockTags.INTERACTABLE)) {
			MapItemSavedData mapState;
			// On the server, FAIL only if a map state exists and toggleBanner returns false; every
			// other case returns fromBoolean(isClientSide).
			return !context.getLevel().isClientSide
					&& (mapState = getMapState(context.getItemStack(), context.getLevel())) != null
							&& !mapState.toggleBanner(context.getLevel(), context.getBlockPos()) ? ActionResult.FAIL
							: ActionResult.fromBoolean(context.getLevel().isClientSide);
		} else {
			return super.useOnEntity(context);
		}
	}

	@Override
	@Nullable
	public Listenable getUseAnimation(ItemStack stack, Level world, Player player) {
		Integer integer;
		MapItemSavedData mapState;
		return (mapState = findMapState(integer = getMapId(stack), world)) != null
				? mapState.getUpdatePacket(integer, player)
				: null;
	}

	private static void setMapId(ItemStack stack, int mapId) {
		stack.getOrCreateTag().putInt(MAP_KEY, mapId);
	}

	@Override
	public void appendHoverTextLines(ItemStack stack, @Nullable Level world, List tooltip, Checkable context) {
		Integer integer = getMapId(stack);
		// With no world the map counts as unknown.
		MapItemSavedData mapState = world == null ? null : findMapState(integer, world);
		if (mapState != null && mapState.locked) {
			tooltip.add(new TranslatableComponent("filled_map.locked", integer).withStyle(ChatColor.GRAY));
		}

		if (context.isValid()) {
			if (mapState != null) {
				tooltip.add(new TranslatableComponent("filled_map.id", integer).withStyle(ChatColor.GRAY));
				// Scale is shown as blocks per pixel, 1 << scale.
				tooltip.add(new TranslatableComponent("filled_map.scale", 1 << mapState.scale)
						.withStyle(ChatColor.GRAY));
				tooltip.add(new TranslatableComponent("filled_map.level", mapState.scale, 4)
						.withStyle(ChatColor.GRAY));
			} else {
				tooltip.add(new TranslatableComponent("filled_map.unknown").withStyle(ChatColor.GRAY));
			}
		}
	}

	@Nullable
	public static MapItemSavedData getMapState(ItemStack stack, Level world) {
		return findMapState(getMapId(stack), world);
	}

	@Nullable
	public static MapItemSavedData findMapState(@Nullable Integer mapId, Level world) {
		// A null id returns null without a lookup.
		return mapId == null ? null : world.getMapData(getMapKey(mapId));
	}

	private static int createMapState(Level world, int centerX, int centerZ, int scale, boolean showIcons,
			boolean unlimitedTracking, ResourceKey dimension) {
		MapItemSavedData mapState = MapItemSavedData.forPosition(centerX, centerZ, (byte) scale, showIcons,
				unlimitedTracking, dimension);
		// The map id is taken from getLightLevelLimit and returned for the stack.
		int i = world.getLightLevelLimit();
		world.setMapData(getMapKey(i), mapState);
		return i;
	}

	private static void scaleMap(ItemStack stack, Level world, int newScale) {
		MapItemSavedData scaledMapState;
		if ((scaledMapState = getMapState(stack, world)) != null) {
			int i = world.getLightLevelLimit();
			// The zoomed state gets a new id; the stack is repointed only if a state was found.
			world.setMapData(getMapKey(i), scaledMapState.zoom(newScale));
			setMapId(stack, i);
		}
	}

	@Override
	public void inventoryTick(ItemStack stack, Level world, Entity entity, int slot, boolean selected) {
		MapItemSavedData mapState;
		// Server only. Player data refreshes every tick, but pixels are redrawn only for unlocked
		// maps that are selected or in use.
		if (!world.isClientSide && (mapState = getMapState(stack, world)) != null) {
			if (entity instanceof Player playerEntity) {
				mapState.updatePlayer(playerEntity, stack);
			}

			if (!mapState.locked
					&& (selected || entity instanceof Player && ((Player) entity).getUseItem() == stack)) {
				updateMapData(world, entity, mapState);
			}
		}

	}

	public FilledMapItem(ItemProperties settings) {
		super(settings);
	}

	public static String getMapKey(int id) {
		// Id 5 gives "map_5".
		return MAP_KEY + '_' + id;
	}

	@Nullable
	public static Integer getMapId(ItemStack stack) {
		CompoundTag nbtCompound = stack.getTag();
		// Null when there is no tag or no map entry.
		return nbtCompound != null && nbtCompound.hasTagType(MAP_KEY, 99) ? nbtCompound.getInt(MAP_KEY) : null;
	}

	private BlockState findSurfaceSpot(Level world, BlockState blockState, BlockPos pos) {
		FluidState fluidState;
		// A non-opaque fluid on a block that canPlaceDefault rejects from above is replaced by its
		// getRenderShapeType state.
		if (!(fluidState = blockState.getFluidState()).isOpaque()
				&& !blockState.canPlaceDefault(world, pos, Direction3.UP)) {
			return fluidState.getRenderShapeType();
		} else {
			return blockState;
		}
	}
}
