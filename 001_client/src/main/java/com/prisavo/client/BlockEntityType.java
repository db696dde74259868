/*
 * Holds the registry of block entity kinds, each created once at class initialisation by register
 * and added to Registries.BLOCK_ENTITY_TYPE under its name. Each instance keeps a factory that
 * builds a new block entity from a position and state, the set of blocks it may sit on, and a data
 * type fetched for its name. isValidState checks a state's block against that set. getBlockEntity
 * looks up whatever entity a view holds at a position and keeps it only if its type is this same
 * instance. newBlockEntity hands creation to the factory.
 */
package com.prisavo.client;

import com.mojang.datafixers.types.Type;

import java.util.Set;

import javax.annotation.Nullable;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public final class BlockEntityType {
   /**
    * Declared before the constants because static fields initialise in textual order; if it came
    * later, register would still see it as null when it tries to log a warning for an empty
    * builder.
    */
   private static final Logger LOGGER = LogManager.getLogger();
   /**
    * Each constant calls register while the class initialises, so the types are registered in the
    * order they are declared here.
    */
   public static final BlockEntityType FURNACE = register("furnace", BlockEntityTypeBuilder.of(FurnaceMenu::new, Blocks.FURNACE));
   public static final BlockEntityType CHEST = register("chest", BlockEntityTypeBuilder.of(ChestBlockEntity3::new, Blocks.CHEST));
   public static final BlockEntityType TRAPPED_CHEST = register("trapped_chest", BlockEntityTypeBuilder.of(BlockUpdateFeature::new, Blocks.TRAPPED_CHEST));
   public static final BlockEntityType ENDER_CHEST = register("ender_chest", BlockEntityTypeBuilder.of(EnderChestBlockEntity::new, Blocks.ENDER_CHEST));
   public static final BlockEntityType JUKEBOX = register("jukebox", BlockEntityTypeBuilder.of(JukeboxBlockEntity::new, Blocks.JUKEBOX));
   public static final BlockEntityType DISPENSER = register("dispenser", BlockEntityTypeBuilder.of(DispenserBlockEntity::new, Blocks.DISPENSER));
   public static final BlockEntityType DROPPER = register("dropper", BlockEntityTypeBuilder.of(DropperBlockEntity::new, Blocks.DROPPER));
   /**
    * One type can cover many blocks; isValidState accepts a state from any block listed here, so
    * all sixteen sign variants share the single SIGN type.
    */
   public static final BlockEntityType SIGN = register("sign", BlockEntityTypeBuilder.of(SignBlockEntity::new, Blocks.OAK_SIGN, Blocks.SPRUCE_SIGN, Blocks.BIRCH_SIGN, Blocks.ACACIA_SIGN, Blocks.JUNGLE_SIGN, Blocks.DARK_OAK_SIGN, Blocks.OAK_WALL_SIGN, Blocks.SPRUCE_WALL_SIGN, Blocks.BIRCH_WALL_SIGN, Blocks.ACACIA_WALL_SIGN, Blocks.JUNGLE_WALL_SIGN, Blocks.DARK_OAK_WALL_SIGN, Blocks.CRIMSON_SIGN, Blocks.CRIMSON_WALL_SIGN, Blocks.WARPED_SIGN, Blocks.WARPED_WALL_SIGN));
   public static final BlockEntityType MOB_SPAWNER = register("mob_spawner", BlockEntityTypeBuilder.of(SpawnerBlockEntity::new, Blocks.SPAWNER));
   public static final BlockEntityType PISTON = register("piston", BlockEntityTypeBuilder.of(MovingPistonEntity::new, Blocks.MOVING_PISTON));
   public static final BlockEntityType BREWING_STAND = register("brewing_stand", BlockEntityTypeBuilder.of(BrewingStandBlockEntity::new, Blocks.BREWING_STAND));
   public static final BlockEntityType ENCHANTING_TABLE = register("enchanting_table", BlockEntityTypeBuilder.of(CustomContainerEntity::new, Blocks.ENCHANTING_TABLE));
   public static final BlockEntityType END_PORTAL = register("end_portal", BlockEntityTypeBuilder.of(YAxisMatcher::new, Blocks.END_PORTAL));
   public static final BlockEntityType BEACON = register("beacon", BlockEntityTypeBuilder.of(BeaconBlockEntity::new, Blocks.BEACON));
   public static final BlockEntityType SKULL = register("skull", BlockEntityTypeBuilder.of(SkullBlockEntity::new, Blocks.SKELETON_SKULL, Blocks.SKELETON_WALL_SKULL, Blocks.CREEPER_HEAD, Blocks.CREEPER_WALL_HEAD, Blocks.DRAGON_HEAD, Blocks.DRAGON_WALL_HEAD, Blocks.ZOMBIE_HEAD, Blocks.ZOMBIE_WALL_HEAD, Blocks.WITHER_SKELETON_SKULL, Blocks.WITHER_SKELETON_WALL_SKULL, Blocks.PLAYER_HEAD, Blocks.PLAYER_WALL_HEAD));
   public static final BlockEntityType DAYLIGHT_DETECTOR = register("daylight_detector", BlockEntityTypeBuilder.of(DaylightDetectorBlockEntity::new, Blocks.DAYLIGHT_DETECTOR));
   public static final BlockEntityType HOPPER = register("hopper", BlockEntityTypeBuilder.of(Hopper::new, Blocks.HOPPER));
   public static final BlockEntityType COMPARATOR = register("comparator", BlockEntityTypeBuilder.of(RedstoneSignalEntity::new, Blocks.COMPARATOR));
   public static final BlockEntityType BANNER = register("banner", BlockEntityTypeBuilder.of(BannerBlockEntity::new, Blocks.WHITE_BANNER, Blocks.ORANGE_BANNER, Blocks.MAGENTA_BANNER, Blocks.LIGHT_BLUE_BANNER, Blocks.YELLOW_BANNER, Blocks.LIME_BANNER, Blocks.PINK_BANNER, Blocks.GRAY_BANNER, Blocks.LIGHT_GRAY_BANNER, Blocks.CYAN_BANNER, Blocks.PURPLE_BANNER, Blocks.BLUE_BANNER, Blocks.BROWN_BANNER, Blocks.GREEN_BANNER, Blocks.RED_BANNER, Blocks.BLACK_BANNER, Blocks.WHITE_WALL_BANNER, Blocks.ORANGE_WALL_BANNER, Blocks.MAGENTA_WALL_BANNER, Blocks.LIGHT_BLUE_WALL_BANNER, Blocks.YELLOW_WALL_BANNER, Blocks.LIME_WALL_BANNER, Blocks.PINK_WALL_BANNER, Blocks.GRAY_WALL_BANNER, Blocks.LIGHT_GRAY_WALL_BANNER, Blocks.CYAN_WALL_BANNER, Blocks.PURPLE_WALL_BANNER, Blocks.BLUE_WALL_BANNER, Blocks.BROWN_WALL_BANNER, Blocks.GREEN_WALL_BANNER, Blocks.RED_WALL_BANNER, Blocks.BLACK_WALL_BANNER));
   public static final BlockEntityType STRUCTURE_BLOCK = register("structure_block", BlockEntityTypeBuilder.of(StructureBlockEntity::new, Blocks.STRUCTURE_BLOCK));
   public static final BlockEntityType END_GATEWAY = register("end_gateway", BlockEntityTypeBuilder.of(ConfigurableBlockEntity::new, Blocks.END_GATEWAY));
   public static final BlockEntityType COMMAND_BLOCK = register("command_block", BlockEntityTypeBuilder.of(ExecutorBlockEntity::new, Blocks.COMMAND_BLOCK, Blocks.CHAIN_COMMAND_BLOCK, Blocks.REPEATING_COMMAND_BLOCK));
   public static final BlockEntityType SHULKER_BOX = register("shulker_box", BlockEntityTypeBuilder.of(ShulkerBoxBlockEntity::new, Blocks.SHULKER_BOX, Blocks.BLACK_SHULKER_BOX, Blocks.BLUE_SHULKER_BOX, Blocks.BROWN_SHULKER_BOX, Blocks.CYAN_SHULKER_BOX, Blocks.GRAY_SHULKER_BOX, Blocks.GREEN_SHULKER_BOX, Blocks.LIGHT_BLUE_SHULKER_BOX, Blocks.LIGHT_GRAY_SHULKER_BOX, Blocks.LIME_SHULKER_BOX, Blocks.MAGENTA_SHULKER_BOX, Blocks.ORANGE_SHULKER_BOX, Blocks.PINK_SHULKER_BOX, Blocks.PURPLE_SHULKER_BOX, Blocks.RED_SHULKER_BOX, Blocks.WHITE_SHULKER_BOX, Blocks.YELLOW_SHULKER_BOX));
   public static final BlockEntityType BED = register("bed", BlockEntityTypeBuilder.of(ThrownWeapon::new, Blocks.RED_BED, Blocks.BLACK_BED, Blocks.BLUE_BED, Blocks.BROWN_BED, Blocks.CYAN_BED, Blocks.GRAY_BED, Blocks.GREEN_BED, Blocks.LIGHT_BLUE_BED, Blocks.LIGHT_GRAY_BED, Blocks.LIME_BED, Blocks.MAGENTA_BED, Blocks.ORANGE_BED, Blocks.PINK_BED, Blocks.PURPLE_BED, Blocks.WHITE_BED, Blocks.YELLOW_BED));
   public static final BlockEntityType CONDUIT = register("conduit", BlockEntityTypeBuilder.of(GuardianBoss::new, Blocks.CONDUIT));
   public static final BlockEntityType BARREL = register("barrel", BlockEntityTypeBuilder.of(BarrelBlockEntity::new, Blocks.BARREL));
   public static final BlockEntityType SMOKER = register("smoker", BlockEntityTypeBuilder.of(SmokerMenu::new, Blocks.SMOKER));
   public static final BlockEntityType BLAST_FURNACE = register("blast_furnace", BlockEntityTypeBuilder.of(BlastFurnaceBlock::new, Blocks.BLAST_FURNACE));
   public static final BlockEntityType LECTERN = register("lectern", BlockEntityTypeBuilder.of(LecternBlockEntity::new, Blocks.LECTERN));
   public static final BlockEntityType BELL = register("bell", BlockEntityTypeBuilder.of(BellBlockEntity::new, Blocks.BELL));
   public static final BlockEntityType JIGSAW = register("jigsaw", BlockEntityTypeBuilder.of(JigsawBlockEntity::new, Blocks.JIGSAW));
   public static final BlockEntityType CAMPFIRE = register("campfire", BlockEntityTypeBuilder.of(CampfireBlockEntity::new, Blocks.CAMPFIRE, Blocks.SOUL_CAMPFIRE));
   public static final BlockEntityType BEEHIVE = register("beehive", BlockEntityTypeBuilder.of(BeehiveBlockEntity::new, Blocks.BEE_NEST, Blocks.BEEHIVE));
   public static final BlockEntityType SCULK_SENSOR = register("sculk_sensor", BlockEntityTypeBuilder.of(VibrationSensorBlockEntity::new, Blocks.SCULK_SENSOR));
   /**
    * Called only by newBlockEntity with the position and state it receives.
    */
   private final PlacementFunction factory;
   /**
    * Checked against state.getBlock() in isValidState, so block state properties play no part in
    * the match.
    */
   private final Set validBlocks;
   /**
    * The value register looked up with Util.fetchChoiceType for this type's name.
    */
   private final Type dataType;

   /**
    * Stores the three references exactly as passed in, with no copying; register supplies them
    * indirectly through builder.build.
    */
   public BlockEntityType(PlacementFunction factory, Set validBlocks, Type dataType) {
      this.factory = factory;
      this.validBlocks = validBlocks;
      this.dataType = dataType;
   }

   /**
    * Returns null when the view has no entity at pos or when the entity there belongs to another
    * type; the check uses identity (==), so querying a chest position through FURNACE yields null.
    */
   @Nullable
   public BlockEntity getBlockEntity(BestPathSearch level, BlockPos pos) {
      BlockEntity blockEntity = level.findEntry(pos);
      return blockEntity != null && blockEntity.getType() == this ? blockEntity : null;
   }

   /**
    * Works only while validBlocks is non-empty; a type registered with an empty set makes this
    * return false for every state.
    */
   public boolean isValidState(BlockState state) {
      return this.validBlocks.contains(state.getBlock());
   }

   /**
    * Asks the block entity type registry for this type's name; annotated nullable, covering a type
    * that the registry does not hold.
    */
   @Nullable
   public static ResourceLocation getKey(BlockEntityType type) {
      return Registries.BLOCK_ENTITY_TYPE.getKey(type);
   }

   /**
    * Passes pos and state straight to the factory and returns whatever it builds, which the
    * annotation allows to be null.
    */
   @Nullable
   public BlockEntity newBlockEntity(BlockPos pos, BlockState state) {
      return this.factory.create(pos, state);
   }

   /**
    * Builds the type from the builder, attaches the data type fetched for name, registers it under
    * name and returns the registered value, cast back to BlockEntityType.
    */
   private static BlockEntityType register(String name, BlockEntityTypeBuilder builder) {
      // An empty block set only triggers a logged warning; registration still goes ahead.
      if (builder.validBlocks.isEmpty()) {
         LOGGER.warn("Block entity type {} requires at least one valid block to be defined!", name);
      }

      // The lookup runs once per name, before build, so the finished type already carries its data
      // type when it is registered.
      Type type = Util.fetchChoiceType(TypeReferences.BLOCK_ENTITY, name);
      return (BlockEntityType)Registries.register(Registries.BLOCK_ENTITY_TYPE, name, builder.build(type));
   }
}
