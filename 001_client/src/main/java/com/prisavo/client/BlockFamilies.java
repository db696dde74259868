/*
 * Registers every block family in one static table. Each constant starts from a base block, adds
 * its variants (slabs, stairs, walls, polished or cut forms and so on) through a chained
 * BlockSetBuilder, and keeps the settings the chain ends with. createFamily also records each base
 * block in FAMILIES and rejects a second family for the same base, and getFamilies exposes the
 * recorded settings as a stream. All of this work happens during class initialization, so the
 * table is complete once that finishes.
 */
package com.prisavo.client;

import com.google.common.collect.Maps;

import java.util.Map;
import java.util.stream.Stream;

public final class BlockFamilies {

	/**
	 * One constant per family, holding the settings returned at the end of its chain. Each is
	 * assigned exactly once in the static block below, 59 in all.
	 */
	public static final DisplaySettings ACACIA_PLANKS;
	public static final DisplaySettings BIRCH_PLANKS;
	public static final DisplaySettings CRIMSON_PLANKS;
	public static final DisplaySettings JUNGLE_PLANKS;
	public static final DisplaySettings OAK_PLANKS;
	public static final DisplaySettings DARK_OAK_PLANKS;
	public static final DisplaySettings SPRUCE_PLANKS;
	public static final DisplaySettings WARPED_PLANKS;
	public static final DisplaySettings ANDESITE;
	public static final DisplaySettings POLISHED_ANDESITE;
	public static final DisplaySettings BLACKSTONE;
	public static final DisplaySettings POLISHED_BLACKSTONE;
	public static final DisplaySettings POLISHED_BLACKSTONE_BRICKS;
	public static final DisplaySettings BRICKS;
	public static final DisplaySettings END_STONE_BRICKS;
	public static final DisplaySettings MOSSY_STONE_BRICKS;
	public static final DisplaySettings COPPER_BLOCK;
	public static final DisplaySettings CUT_COPPER;
	public static final DisplaySettings WAXED_COPPER_BLOCK;
	public static final DisplaySettings WAXED_CUT_COPPER;
	public static final DisplaySettings EXPOSED_COPPER;
	public static final DisplaySettings EXPOSED_CUT_COPPER;
	public static final DisplaySettings WAXED_EXPOSED_COPPER;
	public static final DisplaySettings WAXED_EXPOSED_CUT_COPPER;
	public static final DisplaySettings WEATHERED_COPPER;
	public static final DisplaySettings WEATHERED_CUT_COPPER;
	public static final DisplaySettings WAXED_WEATHERED_COPPER;
	public static final DisplaySettings WAXED_WEATHERED_CUT_COPPER;
	public static final DisplaySettings OXIDIZED_COPPER;
	public static final DisplaySettings OXIDIZED_CUT_COPPER;
	public static final DisplaySettings WAXED_OXIDIZED_COPPER;
	public static final DisplaySettings WAXED_OXIDIZED_CUT_COPPER;
	public static final DisplaySettings COBBLESTONE;
	public static final DisplaySettings MOSSY_COBBLESTONE;
	public static final DisplaySettings DIORITE;
	public static final DisplaySettings POLISHED_DIORITE;
	public static final DisplaySettings GRANITE;
	public static final DisplaySettings POLISHED_GRANITE;
	public static final DisplaySettings NETHER_BRICKS;
	public static final DisplaySettings PRISMARINE;
	public static final DisplaySettings RED_NETHER_BRICKS;
	public static final DisplaySettings PURPUR;
	public static final DisplaySettings PRISMARINE_BRICKS;
	public static final DisplaySettings DARK_PRISMARINE;
	public static final DisplaySettings QUARTZ;
	public static final DisplaySettings SMOOTH_QUARTZ;
	public static final DisplaySettings SANDSTONE;
	public static final DisplaySettings CUT_SANDSTONE;
	public static final DisplaySettings SMOOTH_SANDSTONE;
	public static final DisplaySettings RED_SANDSTONE;
	public static final DisplaySettings CUT_RED_SANDSTONE;
	public static final DisplaySettings SMOOTH_RED_SANDSTONE;
	public static final DisplaySettings STONE;
	public static final DisplaySettings STONE_BRICKS;
	public static final DisplaySettings DEEPSLATE;
	public static final DisplaySettings COBBLED_DEEPSLATE;
	public static final DisplaySettings POLISHED_DEEPSLATE;
	public static final DisplaySettings DEEPSLATE_BRICKS;
	public static final DisplaySettings DEEPSLATE_TILES;

	/**
	 * WOODEN is passed to setEnumName and HAS_PLANKS to setTryName for each of the eight plank
	 * families. Being compile-time constants, they are ready before the static block runs.
	 */
	private static final String HAS_PLANKS = "has_planks";
	private static final String WOODEN = "wooden";

	/**
	 * Creates the builder for a base block and records it in FAMILIES before any variant is added,
	 * so the map holds whatever getSettings returned at that moment. Callers chain variants on the
	 * returned builder and finish with getSettings.
	 */
	private static BlockSetBuilder createFamily(CustomBlock block) {
		BlockSetBuilder builder = new BlockSetBuilder(block);
		// Map.put returns the previous value for the key, so a second family for the same base
		// block throws IllegalStateException naming its registry key. Thrown during static
		// initialization, this surfaces as ExceptionInInitializerError, and later uses of the
		// class fail.
		if (FAMILIES.put(block, builder.getSettings()) != null) {
			throw new IllegalStateException("Duplicate family definition for " + Registries.BLOCK.getKey(block));
		} else {
			return builder;
		}
	}

	/**
	 * Static initializers run in textual order, so this map exists when createFamily first runs;
	 * moving it below the static block would leave it null, and the first put would throw
	 * NullPointerException. Because it is private, only createFamily writes to it, and only base
	 * blocks become keys.
	 */
	private static final Map FAMILIES = Maps.newHashMap();

	static {
		// All eight plank families use the same chain: button, fence, fence gate, pressure plate,
		// standing and wall sign, slab, stairs, door and trapdoor, then WOODEN and HAS_PLANKS.
		ACACIA_PLANKS = createFamily(Blocks.ACACIA_PLANKS).button(Blocks.ACACIA_BUTTON)
				.fence(Blocks.ACACIA_FENCE).fenceGate(Blocks.ACACIA_FENCE_GATE).pressurePlate(Blocks.ACACIA_PRESSURE_PLATE)
				.sign(Blocks.ACACIA_SIGN, Blocks.ACACIA_WALL_SIGN).slab(Blocks.ACACIA_SLAB).stairs(Blocks.ACACIA_STAIRS)
				.door(Blocks.ACACIA_DOOR).trapdoor(Blocks.ACACIA_TRAPDOOR).setEnumName(WOODEN)
				.setTryName(HAS_PLANKS).getSettings();
		BIRCH_PLANKS = createFamily(Blocks.BIRCH_PLANKS).button(Blocks.BIRCH_BUTTON)
				.fence(Blocks.BIRCH_FENCE).fenceGate(Blocks.BIRCH_FENCE_GATE).pressurePlate(Blocks.BIRCH_PRESSURE_PLATE)
				.sign(Blocks.BIRCH_SIGN, Blocks.BIRCH_WALL_SIGN).slab(Blocks.BIRCH_SLAB).stairs(Blocks.BIRCH_STAIRS)
				.door(Blocks.BIRCH_DOOR).trapdoor(Blocks.BIRCH_TRAPDOOR).setEnumName(WOODEN)
				.setTryName(HAS_PLANKS).getSettings();
		CRIMSON_PLANKS = createFamily(Blocks.CRIMSON_PLANKS).button(Blocks.CRIMSON_BUTTON)
				.fence(Blocks.CRIMSON_FENCE).fenceGate(Blocks.CRIMSON_FENCE_GATE).pressurePlate(Blocks.CRIMSON_PRESSURE_PLATE)
				.sign(Blocks.CRIMSON_SIGN, Blocks.CRIMSON_WALL_SIGN).slab(Blocks.CRIMSON_SLAB).stairs(Blocks.CRIMSON_STAIRS)
				.door(Blocks.CRIMSON_DOOR).trapdoor(Blocks.CRIMSON_TRAPDOOR).setEnumName(WOODEN)
				.setTryName(HAS_PLANKS).getSettings();
		JUNGLE_PLANKS = createFamily(Blocks.JUNGLE_PLANKS).button(Blocks.JUNGLE_BUTTON)
				.fence(Blocks.JUNGLE_FENCE).fenceGate(Blocks.JUNGLE_FENCE_GATE).pressurePlate(Blocks.JUNGLE_PRESSURE_PLATE)
				.sign(Blocks.JUNGLE_SIGN, Blocks.JUNGLE_WALL_SIGN).slab(Blocks.JUNGLE_SLAB).stairs(Blocks.JUNGLE_STAIRS)
				.door(Blocks.JUNGLE_DOOR).trapdoor(Blocks.JUNGLE_TRAPDOOR).setEnumName(WOODEN)
				.setTryName(HAS_PLANKS).getSettings();
		OAK_PLANKS = createFamily(Blocks.OAK_PLANKS).button(Blocks.OAK_BUTTON)
				.fence(Blocks.OAK_FENCE).fenceGate(Blocks.OAK_FENCE_GATE).pressurePlate(Blocks.OAK_PRESSURE_PLATE)
				.sign(Blocks.OAK_SIGN, Blocks.OAK_WALL_SIGN).slab(Blocks.OAK_SLAB).stairs(Blocks.OAK_STAIRS)
				.door(Blocks.OAK_DOOR).trapdoor(Blocks.OAK_TRAPDOOR).setEnumName(WOODEN)
				.setTryName(HAS_PLANKS).getSettings();
		DARK_OAK_PLANKS = createFamily(Blocks.DARK_OAK_PLANKS).button(Blocks.DARK_OAK_BUTTON)
				.fence(Blocks.DARK_OAK_FENCE).fenceGate(Blocks.DARK_OAK_FENCE_GATE).pressurePlate(Blocks.DARK_OAK_PRESSURE_PLATE)
				.sign(Blocks.DARK_OAK_SIGN, Blocks.DARK_OAK_WALL_SIGN).slab(Blocks.DARK_OAK_SLAB).stairs(Blocks.DARK_OAK_STAIRS)
				.door(Blocks.DARK_OAK_DOOR).trapdoor(Blocks.DARK_OAK_TRAPDOOR).setEnumName(WOODEN)
				.setTryName(HAS_PLANKS).getSettings();
		SPRUCE_PLANKS = createFamily(Blocks.SPRUCE_PLANKS).button(Blocks.SPRUCE_BUTTON)
				.fence(Blocks.SPRUCE_FENCE).fenceGate(Blocks.SPRUCE_FENCE_GATE).pressurePlate(Blocks.SPRUCE_PRESSURE_PLATE)
				.sign(Blocks.SPRUCE_SIGN, Blocks.SPRUCE_WALL_SIGN).slab(Blocks.SPRUCE_SLAB).stairs(Blocks.SPRUCE_STAIRS)
				.door(Blocks.SPRUCE_DOOR).trapdoor(Blocks.SPRUCE_TRAPDOOR).setEnumName(WOODEN)
				.setTryName(HAS_PLANKS).getSettings();
		WARPED_PLANKS = createFamily(Blocks.WARPED_PLANKS).button(Blocks.WARPED_BUTTON)
				.fence(Blocks.WARPED_FENCE).fenceGate(Blocks.WARPED_FENCE_GATE).pressurePlate(Blocks.WARPED_PRESSURE_PLATE)
				.sign(Blocks.WARPED_SIGN, Blocks.WARPED_WALL_SIGN).slab(Blocks.WARPED_SLAB).stairs(Blocks.WARPED_STAIRS)
				.door(Blocks.WARPED_DOOR).trapdoor(Blocks.WARPED_TRAPDOOR).setEnumName(WOODEN)
				.setTryName(HAS_PLANKS).getSettings();
		// A block named as a variant, like POLISHED_ANDESITE here, can still be a family base
		// later, because the duplicate check sees only the base blocks passed to createFamily.
		ANDESITE = createFamily(Blocks.ANDESITE).wall(Blocks.ANDESITE_WALL).stairs(Blocks.ANDESITE_STAIRS)
				.slab(Blocks.ANDESITE_SLAB).polished(Blocks.POLISHED_ANDESITE).getSettings();
		POLISHED_ANDESITE = createFamily(Blocks.POLISHED_ANDESITE).stairs(Blocks.POLISHED_ANDESITE_STAIRS)
				.slab(Blocks.POLISHED_ANDESITE_SLAB).getSettings();
		BLACKSTONE = createFamily(Blocks.BLACKSTONE).wall(Blocks.BLACKSTONE_WALL).stairs(Blocks.BLACKSTONE_STAIRS)
				.slab(Blocks.BLACKSTONE_SLAB).polished(Blocks.POLISHED_BLACKSTONE).getSettings();
		// Families link in chains: blackstone names polished blackstone, which names the polished
		// bricks, and the bricks have their own family with a cracked form.
		POLISHED_BLACKSTONE = createFamily(Blocks.POLISHED_BLACKSTONE).wall(Blocks.POLISHED_BLACKSTONE_WALL)
				.pressurePlate(Blocks.POLISHED_BLACKSTONE_PRESSURE_PLATE).button(Blocks.POLISHED_BLACKSTONE_BUTTON)
				.stairs(Blocks.POLISHED_BLACKSTONE_STAIRS).slab(Blocks.POLISHED_BLACKSTONE_SLAB)
				.polished(Blocks.POLISHED_BLACKSTONE_BRICKS).chiseled(Blocks.CHISELED_POLISHED_BLACKSTONE).getSettings();
		POLISHED_BLACKSTONE_BRICKS = createFamily(Blocks.POLISHED_BLACKSTONE_BRICKS)
				.wall(Blocks.POLISHED_BLACKSTONE_BRICK_WALL).stairs(Blocks.POLISHED_BLACKSTONE_BRICK_STAIRS)
				.slab(Blocks.POLISHED_BLACKSTONE_BRICK_SLAB).cracked(Blocks.CRACKED_POLISHED_BLACKSTONE_BRICKS).getSettings();
		BRICKS = createFamily(Blocks.BRICKS).wall(Blocks.BRICK_WALL).stairs(Blocks.BRICK_STAIRS)
				.slab(Blocks.BRICK_SLAB).getSettings();
		END_STONE_BRICKS = createFamily(Blocks.END_STONE_BRICKS).wall(Blocks.END_STONE_BRICK_WALL)
				.stairs(Blocks.END_STONE_BRICK_STAIRS).slab(Blocks.END_STONE_BRICK_SLAB).getSettings();
		MOSSY_STONE_BRICKS = createFamily(Blocks.MOSSY_STONE_BRICKS).wall(Blocks.MOSSY_STONE_BRICK_WALL)
				.stairs(Blocks.MOSSY_STONE_BRICK_STAIRS).slab(Blocks.MOSSY_STONE_BRICK_SLAB).getSettings();
		// Every copper family calls skipRecipes. The plain ones add only a cut form, and each cut
		// one adds a slab and stairs.
		COPPER_BLOCK = createFamily(Blocks.COPPER_BLOCK).cut(Blocks.CUT_COPPER).skipRecipes().getSettings();
		CUT_COPPER = createFamily(Blocks.CUT_COPPER).slab(Blocks.CUT_COPPER_SLAB).stairs(Blocks.CUT_COPPER_STAIRS)
				.skipRecipes().getSettings();
		// Each waxed pair, base and cut alike, sets its enum name to the waxed cut name of its
		// stage; for example, both WAXED_EXPOSED_COPPER and WAXED_EXPOSED_CUT_COPPER use
		// waxed_exposed_cut_copper. Unwaxed copper sets no enum name.
		WAXED_COPPER_BLOCK = createFamily(Blocks.WAXED_COPPER_BLOCK).cut(Blocks.WAXED_CUT_COPPER)
				.setEnumName("waxed_cut_copper").skipRecipes().getSettings();
		WAXED_CUT_COPPER = createFamily(Blocks.WAXED_CUT_COPPER).slab(Blocks.WAXED_CUT_COPPER_SLAB)
				.stairs(Blocks.WAXED_CUT_COPPER_STAIRS).setEnumName("waxed_cut_copper").skipRecipes().getSettings();
		EXPOSED_COPPER = createFamily(Blocks.EXPOSED_COPPER).cut(Blocks.EXPOSED_CUT_COPPER).skipRecipes().getSettings();
		EXPOSED_CUT_COPPER = createFamily(Blocks.EXPOSED_CUT_COPPER).slab(Blocks.EXPOSED_CUT_COPPER_SLAB)
				.stairs(Blocks.EXPOSED_CUT_COPPER_STAIRS).skipRecipes().getSettings();
		WAXED_EXPOSED_COPPER = createFamily(Blocks.WAXED_EXPOSED_COPPER).cut(Blocks.WAXED_EXPOSED_CUT_COPPER)
				.setEnumName("waxed_exposed_cut_copper").skipRecipes().getSettings();
		WAXED_EXPOSED_CUT_COPPER = createFamily(Blocks.WAXED_EXPOSED_CUT_COPPER).slab(Blocks.WAXED_EXPOSED_CUT_COPPER_SLAB)
				.stairs(Blocks.WAXED_EXPOSED_CUT_COPPER_STAIRS).setEnumName("waxed_exposed_cut_copper").skipRecipes()
				.getSettings();
		WEATHERED_COPPER = createFamily(Blocks.WEATHERED_COPPER).cut(Blocks.WEATHERED_CUT_COPPER).skipRecipes().getSettings();
		WEATHERED_CUT_COPPER = createFamily(Blocks.WEATHERED_CUT_COPPER).slab(Blocks.WEATHERED_CUT_COPPER_SLAB)
				.stairs(Blocks.WEATHERED_CUT_COPPER_STAIRS).skipRecipes().getSettings();
		WAXED_WEATHERED_COPPER = createFamily(Blocks.WAXED_WEATHERED_COPPER).cut(Blocks.WAXED_WEATHERED_CUT_COPPER)
				.setEnumName("waxed_weathered_cut_copper").skipRecipes().getSettings();
		WAXED_WEATHERED_CUT_COPPER = createFamily(Blocks.WAXED_WEATHERED_CUT_COPPER)
				.slab(Blocks.WAXED_WEATHERED_CUT_COPPER_SLAB).stairs(Blocks.WAXED_WEATHERED_CUT_COPPER_STAIRS)
				.setEnumName("waxed_weathered_cut_copper").skipRecipes().getSettings();
		OXIDIZED_COPPER = createFamily(Blocks.OXIDIZED_COPPER).cut(Blocks.OXIDIZED_CUT_COPPER).skipRecipes().getSettings();
		OXIDIZED_CUT_COPPER = createFamily(Blocks.OXIDIZED_CUT_COPPER).slab(Blocks.OXIDIZED_CUT_COPPER_SLAB)
				.stairs(Blocks.OXIDIZED_CUT_COPPER_STAIRS).skipRecipes().getSettings();
		WAXED_OXIDIZED_COPPER = createFamily(Blocks.WAXED_OXIDIZED_COPPER).cut(Blocks.WAXED_OXIDIZED_CUT_COPPER)
				.setEnumName("waxed_oxidized_cut_copper").skipRecipes().getSettings();
		WAXED_OXIDIZED_CUT_COPPER = createFamily(Blocks.WAXED_OXIDIZED_CUT_COPPER)
				.slab(Blocks.WAXED_OXIDIZED_CUT_COPPER_SLAB).stairs(Blocks.WAXED_OXIDIZED_CUT_COPPER_STAIRS)
				.setEnumName("waxed_oxidized_cut_copper").skipRecipes().getSettings();
		COBBLESTONE = createFamily(Blocks.COBBLESTONE).wall(Blocks.COBBLESTONE_WALL).stairs(Blocks.COBBLESTONE_STAIRS)
				.slab(Blocks.COBBLESTONE_SLAB).getSettings();
		MOSSY_COBBLESTONE = createFamily(Blocks.MOSSY_COBBLESTONE).wall(Blocks.MOSSY_COBBLESTONE_WALL)
				.stairs(Blocks.MOSSY_COBBLESTONE_STAIRS).slab(Blocks.MOSSY_COBBLESTONE_SLAB).getSettings();
		DIORITE = createFamily(Blocks.DIORITE).wall(Blocks.DIORITE_WALL).stairs(Blocks.DIORITE_STAIRS)
				.slab(Blocks.DIORITE_SLAB).polished(Blocks.POLISHED_DIORITE).getSettings();
		POLISHED_DIORITE = createFamily(Blocks.POLISHED_DIORITE).stairs(Blocks.POLISHED_DIORITE_STAIRS)
				.slab(Blocks.POLISHED_DIORITE_SLAB).getSettings();
		GRANITE = createFamily(Blocks.GRANITE).wall(Blocks.GRANITE_WALL).stairs(Blocks.GRANITE_STAIRS)
				.slab(Blocks.GRANITE_SLAB).polished(Blocks.POLISHED_GRANITE).getSettings();
		POLISHED_GRANITE = createFamily(Blocks.POLISHED_GRANITE).stairs(Blocks.POLISHED_GRANITE_STAIRS)
				.slab(Blocks.POLISHED_GRANITE_SLAB).getSettings();
		NETHER_BRICKS = createFamily(Blocks.NETHER_BRICKS).fence(Blocks.NETHER_BRICK_FENCE).wall(Blocks.NETHER_BRICK_WALL)
				.stairs(Blocks.NETHER_BRICK_STAIRS).slab(Blocks.NETHER_BRICK_SLAB).chiseled(Blocks.CHISELED_NETHER_BRICKS)
				.cracked(Blocks.CRACKED_NETHER_BRICKS).getSettings();
		PRISMARINE = createFamily(Blocks.PRISMARINE).slab(Blocks.PRISMARINE_SLAB).stairs(Blocks.PRISMARINE_STAIRS)
				.wall(Blocks.PRISMARINE_WALL).getSettings();
		RED_NETHER_BRICKS = createFamily(Blocks.RED_NETHER_BRICKS).wall(Blocks.RED_NETHER_BRICK_WALL)
				.stairs(Blocks.RED_NETHER_BRICK_STAIRS).slab(Blocks.RED_NETHER_BRICK_SLAB).getSettings();
		// skipModels is called here and for QUARTZ, SANDSTONE, RED_SANDSTONE and STONE_BRICKS
		// only.
		PURPUR = createFamily(Blocks.PURPUR_BLOCK).stairs(Blocks.PURPUR_STAIRS).slab(Blocks.PURPUR_SLAB).skipModels()
				.getSettings();
		PRISMARINE_BRICKS = createFamily(Blocks.PRISMARINE_BRICKS).stairs(Blocks.PRISMARINE_BRICK_STAIRS)
				.slab(Blocks.PRISMARINE_BRICK_SLAB).getSettings();
		DARK_PRISMARINE = createFamily(Blocks.DARK_PRISMARINE).stairs(Blocks.DARK_PRISMARINE_STAIRS)
				.slab(Blocks.DARK_PRISMARINE_SLAB).getSettings();
		QUARTZ = createFamily(Blocks.QUARTZ_BLOCK).stairs(Blocks.QUARTZ_STAIRS).slab(Blocks.QUARTZ_SLAB)
				.chiseled(Blocks.CHISELED_QUARTZ_BLOCK).skipModels().getSettings();
		SMOOTH_QUARTZ = createFamily(Blocks.SMOOTH_QUARTZ).stairs(Blocks.SMOOTH_QUARTZ_STAIRS)
				.slab(Blocks.SMOOTH_QUARTZ_SLAB).getSettings();
		// CUT_SANDSTONE is named here as the cut form and is registered again below as a base with
		// just a slab; the same holds for the red sandstone pair.
		SANDSTONE = createFamily(Blocks.SANDSTONE).wall(Blocks.SANDSTONE_WALL).stairs(Blocks.SANDSTONE_STAIRS)
				.slab(Blocks.SANDSTONE_SLAB).chiseled(Blocks.CHISELED_SANDSTONE).cut(Blocks.CUT_SANDSTONE).skipModels()
				.getSettings();
		CUT_SANDSTONE = createFamily(Blocks.CUT_SANDSTONE).slab(Blocks.CUT_SANDSTONE_SLAB).getSettings();
		SMOOTH_SANDSTONE = createFamily(Blocks.SMOOTH_SANDSTONE).slab(Blocks.SMOOTH_SANDSTONE_SLAB)
				.stairs(Blocks.SMOOTH_SANDSTONE_STAIRS).getSettings();
		RED_SANDSTONE = createFamily(Blocks.RED_SANDSTONE).wall(Blocks.RED_SANDSTONE_WALL)
				.stairs(Blocks.RED_SANDSTONE_STAIRS).slab(Blocks.RED_SANDSTONE_SLAB).chiseled(Blocks.CHISELED_RED_SANDSTONE)
				.cut(Blocks.CUT_RED_SANDSTONE).skipModels().getSettings();
		CUT_RED_SANDSTONE = createFamily(Blocks.CUT_RED_SANDSTONE).slab(Blocks.CUT_RED_SANDSTONE_SLAB).getSettings();
		SMOOTH_RED_SANDSTONE = createFamily(Blocks.SMOOTH_RED_SANDSTONE).slab(Blocks.SMOOTH_RED_SANDSTONE_SLAB)
				.stairs(Blocks.SMOOTH_RED_SANDSTONE_STAIRS).getSettings();
		// Stone gets a pressure plate and a button but no wall, unlike the stone bricks below.
		STONE = createFamily(Blocks.STONE).slab(Blocks.STONE_SLAB).pressurePlate(Blocks.STONE_PRESSURE_PLATE)
				.button(Blocks.STONE_BUTTON).stairs(Blocks.STONE_STAIRS).getSettings();
		STONE_BRICKS = createFamily(Blocks.STONE_BRICKS).wall(Blocks.STONE_BRICK_WALL).stairs(Blocks.STONE_BRICK_STAIRS)
				.slab(Blocks.STONE_BRICK_SLAB).chiseled(Blocks.CHISELED_STONE_BRICKS).cracked(Blocks.CRACKED_STONE_BRICKS)
				.skipModels().getSettings();
		// A family with no variants at all; it is still registered, so getFamilies includes it.
		DEEPSLATE = createFamily(Blocks.DEEPSLATE).getSettings();
		COBBLED_DEEPSLATE = createFamily(Blocks.COBBLED_DEEPSLATE).slab(Blocks.COBBLED_DEEPSLATE_SLAB)
				.stairs(Blocks.COBBLED_DEEPSLATE_STAIRS).wall(Blocks.COBBLED_DEEPSLATE_WALL)
				.chiseled(Blocks.CHISELED_DEEPSLATE).polished(Blocks.POLISHED_DEEPSLATE).getSettings();
		POLISHED_DEEPSLATE = createFamily(Blocks.POLISHED_DEEPSLATE).slab(Blocks.POLISHED_DEEPSLATE_SLAB)
				.stairs(Blocks.POLISHED_DEEPSLATE_STAIRS).wall(Blocks.POLISHED_DEEPSLATE_WALL).getSettings();
		DEEPSLATE_BRICKS = createFamily(Blocks.DEEPSLATE_BRICKS).slab(Blocks.DEEPSLATE_BRICK_SLAB)
				.stairs(Blocks.DEEPSLATE_BRICK_STAIRS).wall(Blocks.DEEPSLATE_BRICK_WALL)
				.cracked(Blocks.CRACKED_DEEPSLATE_BRICKS).getSettings();
		DEEPSLATE_TILES = createFamily(Blocks.DEEPSLATE_TILES).slab(Blocks.DEEPSLATE_TILE_SLAB)
				.stairs(Blocks.DEEPSLATE_TILE_STAIRS).wall(Blocks.DEEPSLATE_TILE_WALL)
				.cracked(Blocks.CRACKED_DEEPSLATE_TILES).getSettings();
	}

	/**
	 * Streams the values recorded by createFamily. HashMap iteration does not follow declaration
	 * order, so callers get no particular sequence.
	 */
	public static Stream getFamilies() {
		return FAMILIES.values().stream();
	}

}
