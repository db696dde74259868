/*
 * Builds a fixed table of named entries and registers each one while the class initializes. Every
 * public static final field is set by createSoundEvent, which wraps the field's key string in a
 * ResourceLocation inside a new ConfigHolder and passes the key and the holder to
 * Registries.register against Registries.SOUND_EVENT; the field keeps whatever that call returns.
 * All of this runs as a side effect of static initialization, top to bottom in the written order,
 * on the first read of any field or the first construction of the class. The first block uses
 * dotted keys and derives field names from them; the later blocks use keys with no dots.
 */
package com.prisavo.client;

/**
 * The class is final and holds only static state, so no subclass can add or change entries; the
 * only way to add a key is a new field line here. The JVM runs this static initialization once per
 * class loader, under the class's initialization lock. If two threads read a field for the first
 * time at once, one runs every register call and the other waits, so this class never registers a
 * name twice by racing. Code reached from createSoundEvent must not read fields of this class,
 * because the initializing thread would see the fields further down still null.
 */
public final class SoundEventKeys {
	/**
	 * This is the first register call made during class initialization, since static field
	 * initializers run in the order written. If this call or any later one throws, initialization
	 * stops there and the fields further down stay unassigned. Every later attempt to use the
	 * class then fails with NoClassDefFoundError rather than retrying. In this dotted block each
	 * field name is the key upper-cased with its dots turned into underscores: "ambient.cave"
	 * gives AMBIENT_CAVE.
	 */
	public static final ConfigHolder AMBIENT_CAVE = createSoundEvent("ambient.cave");
	/**
	 * This key already has an underscore in a middle part. "ambient.basalt_deltas.additions"
	 * upper-cases to AMBIENT.BASALT_DELTAS.ADDITIONS, and replacing the dots gives
	 * AMBIENT_BASALT_DELTAS_ADDITIONS. After that step the field name no longer shows which
	 * underscores were dots, so only the string literal tells which key the registry receives.
	 */
	public static final ConfigHolder AMBIENT_BASALT_DELTAS_ADDITIONS = createSoundEvent("ambient.basalt_deltas.additions");
	public static final ConfigHolder AMBIENT_BASALT_DELTAS_LOOP = createSoundEvent("ambient.basalt_deltas.loop");
	public static final ConfigHolder AMBIENT_BASALT_DELTAS_MOOD = createSoundEvent("ambient.basalt_deltas.mood");
	/**
	 * Each prefix in this run, from basalt_deltas through warped_forest, is written as additions,
	 * loop and mood in that order, and registers in that order. The three lines of one prefix are
	 * independent calls: removing one drops that key and its field and leaves the other two
	 * registered.
	 */
	public static final ConfigHolder AMBIENT_CRIMSON_FOREST_ADDITIONS = createSoundEvent("ambient.crimson_forest.additions");
	public static final ConfigHolder AMBIENT_CRIMSON_FOREST_LOOP = createSoundEvent("ambient.crimson_forest.loop");
	public static final ConfigHolder AMBIENT_CRIMSON_FOREST_MOOD = createSoundEvent("ambient.crimson_forest.mood");
	public static final ConfigHolder AMBIENT_NETHER_WASTES_ADDITIONS = createSoundEvent("ambient.nether_wastes.additions");
	public static final ConfigHolder AMBIENT_NETHER_WASTES_LOOP = createSoundEvent("ambient.nether_wastes.loop");
	public static final ConfigHolder AMBIENT_NETHER_WASTES_MOOD = createSoundEvent("ambient.nether_wastes.mood");
	public static final ConfigHolder AMBIENT_SOUL_SAND_VALLEY_ADDITIONS = createSoundEvent("ambient.soul_sand_valley.additions");
	public static final ConfigHolder AMBIENT_SOUL_SAND_VALLEY_LOOP = createSoundEvent("ambient.soul_sand_valley.loop");
	public static final ConfigHolder AMBIENT_SOUL_SAND_VALLEY_MOOD = createSoundEvent("ambient.soul_sand_valley.mood");
	public static final ConfigHolder AMBIENT_WARPED_FOREST_ADDITIONS = createSoundEvent("ambient.warped_forest.additions");
	public static final ConfigHolder AMBIENT_WARPED_FOREST_LOOP = createSoundEvent("ambient.warped_forest.loop");
	public static final ConfigHolder AMBIENT_WARPED_FOREST_MOOD = createSoundEvent("ambient.warped_forest.mood");
	/**
	 * The underwater keys go deeper than three parts;
	 * "ambient.underwater.loop.additions.ultra_rare" has five. Depth makes no difference here,
	 * because createSoundEvent passes the literal unchanged both to new ResourceLocation and to
	 * Registries.register.
	 */
	public static final ConfigHolder AMBIENT_UNDERWATER_ENTER = createSoundEvent("ambient.underwater.enter");
	public static final ConfigHolder AMBIENT_UNDERWATER_EXIT = createSoundEvent("ambient.underwater.exit");
	public static final ConfigHolder AMBIENT_UNDERWATER_LOOP = createSoundEvent("ambient.underwater.loop");
	/**
	 * "ambient.underwater.loop" and "ambient.underwater.loop.additions" are two strings, one a
	 * prefix of the other, so they are two separate registrations. The shorter key is written
	 * first and so is registered first, but nothing in this class makes either depend on the
	 * other.
	 */
	public static final ConfigHolder AMBIENT_UNDERWATER_LOOP_ADDITIONS = createSoundEvent("ambient.underwater.loop.additions");
	public static final ConfigHolder AMBIENT_UNDERWATER_LOOP_ADDITIONS_RARE = createSoundEvent("ambient.underwater.loop.additions.rare");
	public static final ConfigHolder AMBIENT_UNDERWATER_LOOP_ADDITIONS_ULTRA_RARE = createSoundEvent("ambient.underwater.loop.additions.ultra_rare");
	/**
	 * From here the keys start with block., item., entity. and a few other first parts. The key
	 * appears only in the literal on each line. The compiler checks field names but not key
	 * spelling, so a misspelled literal registers the misspelled key while the field name still
	 * reads correctly.
	 */
	public static final ConfigHolder BLOCK_AMETHYST_BLOCK_BREAK = createSoundEvent("block.amethyst_block.break");
	public static final ConfigHolder BLOCK_AMETHYST_BLOCK_CHIME = createSoundEvent("block.amethyst_block.chime");
	public static final ConfigHolder BLOCK_AMETHYST_BLOCK_FALL = createSoundEvent("block.amethyst_block.fall");
	public static final ConfigHolder BLOCK_AMETHYST_BLOCK_HIT = createSoundEvent("block.amethyst_block.hit");
	public static final ConfigHolder BLOCK_AMETHYST_BLOCK_PLACE = createSoundEvent("block.amethyst_block.place");
	public static final ConfigHolder BLOCK_AMETHYST_BLOCK_STEP = createSoundEvent("block.amethyst_block.step");
	/**
	 * This group is written break, fall, hit, place, step, while the ancient_debris group below is
	 * written break, step, place, hit, fall. Initializers run in text order, so each group
	 * registers in exactly its written order. Reordering or sorting lines changes the order in
	 * which Registries.register receives the names.
	 */
	public static final ConfigHolder BLOCK_AMETHYST_CLUSTER_BREAK = createSoundEvent("block.amethyst_cluster.break");
	public static final ConfigHolder BLOCK_AMETHYST_CLUSTER_FALL = createSoundEvent("block.amethyst_cluster.fall");
	public static final ConfigHolder BLOCK_AMETHYST_CLUSTER_HIT = createSoundEvent("block.amethyst_cluster.hit");
	public static final ConfigHolder BLOCK_AMETHYST_CLUSTER_PLACE = createSoundEvent("block.amethyst_cluster.place");
	public static final ConfigHolder BLOCK_AMETHYST_CLUSTER_STEP = createSoundEvent("block.amethyst_cluster.step");
	public static final ConfigHolder BLOCK_ANCIENT_DEBRIS_BREAK = createSoundEvent("block.ancient_debris.break");
	public static final ConfigHolder BLOCK_ANCIENT_DEBRIS_STEP = createSoundEvent("block.ancient_debris.step");
	public static final ConfigHolder BLOCK_ANCIENT_DEBRIS_PLACE = createSoundEvent("block.ancient_debris.place");
	public static final ConfigHolder BLOCK_ANCIENT_DEBRIS_HIT = createSoundEvent("block.ancient_debris.hit");
	public static final ConfigHolder BLOCK_ANCIENT_DEBRIS_FALL = createSoundEvent("block.ancient_debris.fall");
	/**
	 * The anvil group has eight entries: destroy, land and use on top of break, fall, hit, place
	 * and step. Each line is its own call, so a group can hold any number of keys, and nothing
	 * here checks that a group has a fixed set.
	 */
	public static final ConfigHolder BLOCK_ANVIL_BREAK = createSoundEvent("block.anvil.break");
	public static final ConfigHolder BLOCK_ANVIL_DESTROY = createSoundEvent("block.anvil.destroy");
	public static final ConfigHolder BLOCK_ANVIL_FALL = createSoundEvent("block.anvil.fall");
	public static final ConfigHolder BLOCK_ANVIL_HIT = createSoundEvent("block.anvil.hit");
	public static final ConfigHolder BLOCK_ANVIL_LAND = createSoundEvent("block.anvil.land");
	public static final ConfigHolder BLOCK_ANVIL_PLACE = createSoundEvent("block.anvil.place");
	public static final ConfigHolder BLOCK_ANVIL_STEP = createSoundEvent("block.anvil.step");
	public static final ConfigHolder BLOCK_ANVIL_USE = createSoundEvent("block.anvil.use");
	/**
	 * The key "item.armor.equip_chain" has three dot parts, yet ITEM_ARMOR_EQUIP_CHAIN reads like
	 * four because equip_chain keeps its own underscore. To find the key a field registers, read
	 * its literal rather than rebuilding it from the field name. "item.armor.equip.chain" would
	 * map to the same field name but is a different key.
	 */
	public static final ConfigHolder ITEM_ARMOR_EQUIP_CHAIN = createSoundEvent("item.armor.equip_chain");
	public static final ConfigHolder ITEM_ARMOR_EQUIP_DIAMOND = createSoundEvent("item.armor.equip_diamond");
	public static final ConfigHolder ITEM_ARMOR_EQUIP_ELYTRA = createSoundEvent("item.armor.equip_elytra");
	public static final ConfigHolder ITEM_ARMOR_EQUIP_GENERIC = createSoundEvent("item.armor.equip_generic");
	public static final ConfigHolder ITEM_ARMOR_EQUIP_GOLD = createSoundEvent("item.armor.equip_gold");
	public static final ConfigHolder ITEM_ARMOR_EQUIP_IRON = createSoundEvent("item.armor.equip_iron");
	public static final ConfigHolder ITEM_ARMOR_EQUIP_LEATHER = createSoundEvent("item.armor.equip_leather");
	public static final ConfigHolder ITEM_ARMOR_EQUIP_NETHERITE = createSoundEvent("item.armor.equip_netherite");
	public static final ConfigHolder ITEM_ARMOR_EQUIP_TURTLE = createSoundEvent("item.armor.equip_turtle");
	/**
	 * The item.armor.* keys above and the entity.armor_stand.* keys here are unrelated. The ARMOR
	 * part their field names share creates no link between them in this class.
	 */
	public static final ConfigHolder ENTITY_ARMOR_STAND_BREAK = createSoundEvent("entity.armor_stand.break");
	public static final ConfigHolder ENTITY_ARMOR_STAND_FALL = createSoundEvent("entity.armor_stand.fall");
	public static final ConfigHolder ENTITY_ARMOR_STAND_HIT = createSoundEvent("entity.armor_stand.hit");
	public static final ConfigHolder ENTITY_ARMOR_STAND_PLACE = createSoundEvent("entity.armor_stand.place");
	public static final ConfigHolder ENTITY_ARROW_HIT = createSoundEvent("entity.arrow.hit");
	public static final ConfigHolder ENTITY_ARROW_HIT_PLAYER = createSoundEvent("entity.arrow.hit_player");
	public static final ConfigHolder ENTITY_ARROW_SHOOT = createSoundEvent("entity.arrow.shoot");
	/**
	 * item.axe.wax_off is written here, while item.honeycomb.wax_on sits much further down. Each
	 * registers at its own position in the initialization order, and nothing in this class pairs
	 * them.
	 */
	public static final ConfigHolder ITEM_AXE_STRIP = createSoundEvent("item.axe.strip");
	public static final ConfigHolder ITEM_AXE_SCRAPE = createSoundEvent("item.axe.scrape");
	public static final ConfigHolder ITEM_AXE_WAX_OFF = createSoundEvent("item.axe.wax_off");
	public static final ConfigHolder ENTITY_AXOLOTL_ATTACK = createSoundEvent("entity.axolotl.attack");
	public static final ConfigHolder ENTITY_AXOLOTL_DEATH = createSoundEvent("entity.axolotl.death");
	public static final ConfigHolder ENTITY_AXOLOTL_HURT = createSoundEvent("entity.axolotl.hurt");
	public static final ConfigHolder ENTITY_AXOLOTL_IDLE_AIR = createSoundEvent("entity.axolotl.idle_air");
	public static final ConfigHolder ENTITY_AXOLOTL_IDLE_WATER = createSoundEvent("entity.axolotl.idle_water");
	public static final ConfigHolder ENTITY_AXOLOTL_SPLASH = createSoundEvent("entity.axolotl.splash");
	public static final ConfigHolder ENTITY_AXOLOTL_SWIM = createSoundEvent("entity.axolotl.swim");
	/**
	 * The block.azalea.* and block.azalea_leaves.* keys share the field-name start BLOCK_AZALEA_,
	 * but their keys differ in the second dot part. A search of field names by that start matches
	 * both groups, so compare the literals to tell them apart. The block.flowering_azalea.* keys
	 * further down do not share that start.
	 */
	public static final ConfigHolder BLOCK_AZALEA_BREAK = createSoundEvent("block.azalea.break");
	public static final ConfigHolder BLOCK_AZALEA_FALL = createSoundEvent("block.azalea.fall");
	public static final ConfigHolder BLOCK_AZALEA_HIT = createSoundEvent("block.azalea.hit");
	public static final ConfigHolder BLOCK_AZALEA_PLACE = createSoundEvent("block.azalea.place");
	public static final ConfigHolder BLOCK_AZALEA_STEP = createSoundEvent("block.azalea.step");
	public static final ConfigHolder BLOCK_AZALEA_LEAVES_BREAK = createSoundEvent("block.azalea_leaves.break");
	public static final ConfigHolder BLOCK_AZALEA_LEAVES_FALL = createSoundEvent("block.azalea_leaves.fall");
	public static final ConfigHolder BLOCK_AZALEA_LEAVES_HIT = createSoundEvent("block.azalea_leaves.hit");
	public static final ConfigHolder BLOCK_AZALEA_LEAVES_PLACE = createSoundEvent("block.azalea_leaves.place");
	public static final ConfigHolder BLOCK_AZALEA_LEAVES_STEP = createSoundEvent("block.azalea_leaves.step");
	public static final ConfigHolder BLOCK_BAMBOO_BREAK = createSoundEvent("block.bamboo.break");
	public static final ConfigHolder BLOCK_BAMBOO_FALL = createSoundEvent("block.bamboo.fall");
	public static final ConfigHolder BLOCK_BAMBOO_HIT = createSoundEvent("block.bamboo.hit");
	public static final ConfigHolder BLOCK_BAMBOO_PLACE = createSoundEvent("block.bamboo.place");
	public static final ConfigHolder BLOCK_BAMBOO_STEP = createSoundEvent("block.bamboo.step");
	/**
	 * The bamboo_sapling group has three entries, break, hit and place, with no fall or step key.
	 * A key missing from this list is not registered by this class, so a lookup for
	 * "block.bamboo_sapling.step" finds nothing that was put there here.
	 */
	public static final ConfigHolder BLOCK_BAMBOO_SAPLING_BREAK = createSoundEvent("block.bamboo_sapling.break");
	public static final ConfigHolder BLOCK_BAMBOO_SAPLING_HIT = createSoundEvent("block.bamboo_sapling.hit");
	public static final ConfigHolder BLOCK_BAMBOO_SAPLING_PLACE = createSoundEvent("block.bamboo_sapling.place");
	public static final ConfigHolder BLOCK_BARREL_CLOSE = createSoundEvent("block.barrel.close");
	public static final ConfigHolder BLOCK_BARREL_OPEN = createSoundEvent("block.barrel.open");
	public static final ConfigHolder BLOCK_BASALT_BREAK = createSoundEvent("block.basalt.break");
	public static final ConfigHolder BLOCK_BASALT_STEP = createSoundEvent("block.basalt.step");
	public static final ConfigHolder BLOCK_BASALT_PLACE = createSoundEvent("block.basalt.place");
	public static final ConfigHolder BLOCK_BASALT_HIT = createSoundEvent("block.basalt.hit");
	public static final ConfigHolder BLOCK_BASALT_FALL = createSoundEvent("block.basalt.fall");
	/**
	 * The bat group has ambient, death, hurt, loop and takeoff. Entity groups here do not share
	 * one fixed set of final words; each lists only the keys written for it.
	 */
	public static final ConfigHolder ENTITY_BAT_AMBIENT = createSoundEvent("entity.bat.ambient");
	public static final ConfigHolder ENTITY_BAT_DEATH = createSoundEvent("entity.bat.death");
	public static final ConfigHolder ENTITY_BAT_HURT = createSoundEvent("entity.bat.hurt");
	public static final ConfigHolder ENTITY_BAT_LOOP = createSoundEvent("entity.bat.loop");
	public static final ConfigHolder ENTITY_BAT_TAKEOFF = createSoundEvent("entity.bat.takeoff");
	public static final ConfigHolder BLOCK_BEACON_ACTIVATE = createSoundEvent("block.beacon.activate");
	public static final ConfigHolder BLOCK_BEACON_AMBIENT = createSoundEvent("block.beacon.ambient");
	public static final ConfigHolder BLOCK_BEACON_DEACTIVATE = createSoundEvent("block.beacon.deactivate");
	public static final ConfigHolder BLOCK_BEACON_POWER_SELECT = createSoundEvent("block.beacon.power_select");
	public static final ConfigHolder ENTITY_BEE_DEATH = createSoundEvent("entity.bee.death");
	public static final ConfigHolder ENTITY_BEE_HURT = createSoundEvent("entity.bee.hurt");
	/**
	 * loop_aggressive is written, and so registered, before loop. They are distinct strings, and
	 * nothing here requires the shorter key to exist first.
	 */
	public static final ConfigHolder ENTITY_BEE_LOOP_AGGRESSIVE = createSoundEvent("entity.bee.loop_aggressive");
	public static final ConfigHolder ENTITY_BEE_LOOP = createSoundEvent("entity.bee.loop");
	public static final ConfigHolder ENTITY_BEE_STING = createSoundEvent("entity.bee.sting");
	public static final ConfigHolder ENTITY_BEE_POLLINATE = createSoundEvent("entity.bee.pollinate");
	public static final ConfigHolder BLOCK_BEEHIVE_DRIP = createSoundEvent("block.beehive.drip");
	public static final ConfigHolder BLOCK_BEEHIVE_ENTER = createSoundEvent("block.beehive.enter");
	public static final ConfigHolder BLOCK_BEEHIVE_EXIT = createSoundEvent("block.beehive.exit");
	public static final ConfigHolder BLOCK_BEEHIVE_SHEAR = createSoundEvent("block.beehive.shear");
	public static final ConfigHolder BLOCK_BEEHIVE_WORK = createSoundEvent("block.beehive.work");
	public static final ConfigHolder BLOCK_BELL_USE = createSoundEvent("block.bell.use");
	public static final ConfigHolder BLOCK_BELL_RESONATE = createSoundEvent("block.bell.resonate");
	/**
	 * This big_dripleaf group has the common five keys. Its tilt_down and tilt_up keys appear
	 * further down, after the pointed_dripstone group. Keys of one owner need not be adjacent;
	 * each registers at its own place in the order.
	 */
	public static final ConfigHolder BLOCK_BIG_DRIPLEAF_BREAK = createSoundEvent("block.big_dripleaf.break");
	public static final ConfigHolder BLOCK_BIG_DRIPLEAF_FALL = createSoundEvent("block.big_dripleaf.fall");
	public static final ConfigHolder BLOCK_BIG_DRIPLEAF_HIT = createSoundEvent("block.big_dripleaf.hit");
	public static final ConfigHolder BLOCK_BIG_DRIPLEAF_PLACE = createSoundEvent("block.big_dripleaf.place");
	public static final ConfigHolder BLOCK_BIG_DRIPLEAF_STEP = createSoundEvent("block.big_dripleaf.step");
	public static final ConfigHolder ENTITY_BLAZE_AMBIENT = createSoundEvent("entity.blaze.ambient");
	public static final ConfigHolder ENTITY_BLAZE_BURN = createSoundEvent("entity.blaze.burn");
	public static final ConfigHolder ENTITY_BLAZE_DEATH = createSoundEvent("entity.blaze.death");
	public static final ConfigHolder ENTITY_BLAZE_HURT = createSoundEvent("entity.blaze.hurt");
	public static final ConfigHolder ENTITY_BLAZE_SHOOT = createSoundEvent("entity.blaze.shoot");
	public static final ConfigHolder ENTITY_BOAT_PADDLE_LAND = createSoundEvent("entity.boat.paddle_land");
	public static final ConfigHolder ENTITY_BOAT_PADDLE_WATER = createSoundEvent("entity.boat.paddle_water");
	public static final ConfigHolder BLOCK_BONE_BLOCK_BREAK = createSoundEvent("block.bone_block.break");
	public static final ConfigHolder BLOCK_BONE_BLOCK_FALL = createSoundEvent("block.bone_block.fall");
	public static final ConfigHolder BLOCK_BONE_BLOCK_HIT = createSoundEvent("block.bone_block.hit");
	public static final ConfigHolder BLOCK_BONE_BLOCK_PLACE = createSoundEvent("block.bone_block.place");
	public static final ConfigHolder BLOCK_BONE_BLOCK_STEP = createSoundEvent("block.bone_block.step");
	public static final ConfigHolder ITEM_BONE_MEAL_USE = createSoundEvent("item.bone_meal.use");
	public static final ConfigHolder ITEM_BOOK_PAGE_TURN = createSoundEvent("item.book.page_turn");
	public static final ConfigHolder ITEM_BOOK_PUT = createSoundEvent("item.book.put");
	/**
	 * The literal writes blastfurnace as one word, so the field is
	 * BLOCK_BLASTFURNACE_FIRE_CRACKLE, with no underscore inside that word.
	 * block.furnace.fire_crackle further down is a different key, yet a search of field names for
	 * FURNACE_FIRE_CRACKLE finds both.
	 */
	public static final ConfigHolder BLOCK_BLASTFURNACE_FIRE_CRACKLE = createSoundEvent("block.blastfurnace.fire_crackle");
	public static final ConfigHolder ITEM_BOTTLE_EMPTY = createSoundEvent("item.bottle.empty");
	public static final ConfigHolder ITEM_BOTTLE_FILL = createSoundEvent("item.bottle.fill");
	/**
	 * fill_dragonbreath also keeps dragonbreath as one word, so ITEM_BOTTLE_FILL_DRAGONBREATH has
	 * no underscore there. "item.bottle.fill_dragon_breath" would be a different key with a
	 * different field name.
	 */
	public static final ConfigHolder ITEM_BOTTLE_FILL_DRAGONBREATH = createSoundEvent("item.bottle.fill_dragonbreath");
	public static final ConfigHolder BLOCK_BREWING_STAND_BREW = createSoundEvent("block.brewing_stand.brew");
	public static final ConfigHolder BLOCK_BUBBLE_COLUMN_BUBBLE_POP = createSoundEvent("block.bubble_column.bubble_pop");
	public static final ConfigHolder BLOCK_BUBBLE_COLUMN_UPWARDS_AMBIENT = createSoundEvent("block.bubble_column.upwards_ambient");
	public static final ConfigHolder BLOCK_BUBBLE_COLUMN_UPWARDS_INSIDE = createSoundEvent("block.bubble_column.upwards_inside");
	public static final ConfigHolder BLOCK_BUBBLE_COLUMN_WHIRLPOOL_AMBIENT = createSoundEvent("block.bubble_column.whirlpool_ambient");
	public static final ConfigHolder BLOCK_BUBBLE_COLUMN_WHIRLPOOL_INSIDE = createSoundEvent("block.bubble_column.whirlpool_inside");
	/**
	 * The bucket keys pair empty and fill with the same tails, axolotl, fish, lava and
	 * powder_snow, plus a bare empty and a bare fill. All five empty keys are written first and so
	 * register before any fill key.
	 */
	public static final ConfigHolder ITEM_BUCKET_EMPTY = createSoundEvent("item.bucket.empty");
	public static final ConfigHolder ITEM_BUCKET_EMPTY_AXOLOTL = createSoundEvent("item.bucket.empty_axolotl");
	public static final ConfigHolder ITEM_BUCKET_EMPTY_FISH = createSoundEvent("item.bucket.empty_fish");
	public static final ConfigHolder ITEM_BUCKET_EMPTY_LAVA = createSoundEvent("item.bucket.empty_lava");
	public static final ConfigHolder ITEM_BUCKET_EMPTY_POWDER_SNOW = createSoundEvent("item.bucket.empty_powder_snow");
	public static final ConfigHolder ITEM_BUCKET_FILL = createSoundEvent("item.bucket.fill");
	public static final ConfigHolder ITEM_BUCKET_FILL_AXOLOTL = createSoundEvent("item.bucket.fill_axolotl");
	public static final ConfigHolder ITEM_BUCKET_FILL_FISH = createSoundEvent("item.bucket.fill_fish");
	public static final ConfigHolder ITEM_BUCKET_FILL_LAVA = createSoundEvent("item.bucket.fill_lava");
	public static final ConfigHolder ITEM_BUCKET_FILL_POWDER_SNOW = createSoundEvent("item.bucket.fill_powder_snow");
	public static final ConfigHolder BLOCK_CAKE_ADD_CANDLE = createSoundEvent("block.cake.add_candle");
	public static final ConfigHolder BLOCK_CALCITE_BREAK = createSoundEvent("block.calcite.break");
	public static final ConfigHolder BLOCK_CALCITE_STEP = createSoundEvent("block.calcite.step");
	public static final ConfigHolder BLOCK_CALCITE_PLACE = createSoundEvent("block.calcite.place");
	public static final ConfigHolder BLOCK_CALCITE_HIT = createSoundEvent("block.calcite.hit");
	public static final ConfigHolder BLOCK_CALCITE_FALL = createSoundEvent("block.calcite.fall");
	public static final ConfigHolder BLOCK_CAMPFIRE_CRACKLE = createSoundEvent("block.campfire.crackle");
	/**
	 * The candle group has seven entries: ambient, break, extinguish, fall, hit, place and step,
	 * in alphabetical order. Here ambient and extinguish sit among the five words most block
	 * groups use.
	 */
	public static final ConfigHolder BLOCK_CANDLE_AMBIENT = createSoundEvent("block.candle.ambient");
	public static final ConfigHolder BLOCK_CANDLE_BREAK = createSoundEvent("block.candle.break");
	public static final ConfigHolder BLOCK_CANDLE_EXTINGUISH = createSoundEvent("block.candle.extinguish");
	public static final ConfigHolder BLOCK_CANDLE_FALL = createSoundEvent("block.candle.fall");
	public static final ConfigHolder BLOCK_CANDLE_HIT = createSoundEvent("block.candle.hit");
	public static final ConfigHolder BLOCK_CANDLE_PLACE = createSoundEvent("block.candle.place");
	public static final ConfigHolder BLOCK_CANDLE_STEP = createSoundEvent("block.candle.step");
	/**
	 * stray_ambient is written between ambient and death. For the registry it is a separate key,
	 * not a form of entity.cat.ambient.
	 */
	public static final ConfigHolder ENTITY_CAT_AMBIENT = createSoundEvent("entity.cat.ambient");
	public static final ConfigHolder ENTITY_CAT_STRAY_AMBIENT = createSoundEvent("entity.cat.stray_ambient");
	public static final ConfigHolder ENTITY_CAT_DEATH = createSoundEvent("entity.cat.death");
	public static final ConfigHolder ENTITY_CAT_EAT = createSoundEvent("entity.cat.eat");
	public static final ConfigHolder ENTITY_CAT_HISS = createSoundEvent("entity.cat.hiss");
	public static final ConfigHolder ENTITY_CAT_BEG_FOR_FOOD = createSoundEvent("entity.cat.beg_for_food");
	public static final ConfigHolder ENTITY_CAT_HURT = createSoundEvent("entity.cat.hurt");
	public static final ConfigHolder ENTITY_CAT_PURR = createSoundEvent("entity.cat.purr");
	public static final ConfigHolder ENTITY_CAT_PURREOW = createSoundEvent("entity.cat.purreow");
	/**
	 * The cave_vines group adds pick_berries after its five other keys.
	 * block.sweet_berry_bush.pick_berries further down ends in the same word but is an unrelated
	 * key with its own registration.
	 */
	public static final ConfigHolder BLOCK_CAVE_VINES_BREAK = createSoundEvent("block.cave_vines.break");
	public static final ConfigHolder BLOCK_CAVE_VINES_FALL = createSoundEvent("block.cave_vines.fall");
	public static final ConfigHolder BLOCK_CAVE_VINES_HIT = createSoundEvent("block.cave_vines.hit");
	public static final ConfigHolder BLOCK_CAVE_VINES_PLACE = createSoundEvent("block.cave_vines.place");
	public static final ConfigHolder BLOCK_CAVE_VINES_STEP = createSoundEvent("block.cave_vines.step");
	public static final ConfigHolder BLOCK_CAVE_VINES_PICK_BERRIES = createSoundEvent("block.cave_vines.pick_berries");
	public static final ConfigHolder BLOCK_CHAIN_BREAK = createSoundEvent("block.chain.break");
	public static final ConfigHolder BLOCK_CHAIN_FALL = createSoundEvent("block.chain.fall");
	public static final ConfigHolder BLOCK_CHAIN_HIT = createSoundEvent("block.chain.hit");
	public static final ConfigHolder BLOCK_CHAIN_PLACE = createSoundEvent("block.chain.place");
	public static final ConfigHolder BLOCK_CHAIN_STEP = createSoundEvent("block.chain.step");
	public static final ConfigHolder BLOCK_CHEST_CLOSE = createSoundEvent("block.chest.close");
	public static final ConfigHolder BLOCK_CHEST_LOCKED = createSoundEvent("block.chest.locked");
	public static final ConfigHolder BLOCK_CHEST_OPEN = createSoundEvent("block.chest.open");
	public static final ConfigHolder ENTITY_CHICKEN_AMBIENT = createSoundEvent("entity.chicken.ambient");
	public static final ConfigHolder ENTITY_CHICKEN_DEATH = createSoundEvent("entity.chicken.death");
	public static final ConfigHolder ENTITY_CHICKEN_EGG = createSoundEvent("entity.chicken.egg");
	public static final ConfigHolder ENTITY_CHICKEN_HURT = createSoundEvent("entity.chicken.hurt");
	public static final ConfigHolder ENTITY_CHICKEN_STEP = createSoundEvent("entity.chicken.step");
	/**
	 * block.chorus_flower.* and item.chorus_fruit.teleport both start with chorus but differ in
	 * both their first and second parts, so they are unrelated keys.
	 */
	public static final ConfigHolder BLOCK_CHORUS_FLOWER_DEATH = createSoundEvent("block.chorus_flower.death");
	public static final ConfigHolder BLOCK_CHORUS_FLOWER_GROW = createSoundEvent("block.chorus_flower.grow");
	public static final ConfigHolder ITEM_CHORUS_FRUIT_TELEPORT = createSoundEvent("item.chorus_fruit.teleport");
	public static final ConfigHolder ENTITY_COD_AMBIENT = createSoundEvent("entity.cod.ambient");
	public static final ConfigHolder ENTITY_COD_DEATH = createSoundEvent("entity.cod.death");
	public static final ConfigHolder ENTITY_COD_FLOP = createSoundEvent("entity.cod.flop");
	public static final ConfigHolder ENTITY_COD_HURT = createSoundEvent("entity.cod.hurt");
	public static final ConfigHolder BLOCK_COMPARATOR_CLICK = createSoundEvent("block.comparator.click");
	public static final ConfigHolder BLOCK_COMPOSTER_EMPTY = createSoundEvent("block.composter.empty");
	public static final ConfigHolder BLOCK_COMPOSTER_FILL = createSoundEvent("block.composter.fill");
	public static final ConfigHolder BLOCK_COMPOSTER_FILL_SUCCESS = createSoundEvent("block.composter.fill_success");
	public static final ConfigHolder BLOCK_COMPOSTER_READY = createSoundEvent("block.composter.ready");
	public static final ConfigHolder BLOCK_CONDUIT_ACTIVATE = createSoundEvent("block.conduit.activate");
	public static final ConfigHolder BLOCK_CONDUIT_AMBIENT = createSoundEvent("block.conduit.ambient");
	/**
	 * This key has four dot parts, block.conduit.ambient.short, and so does
	 * block.conduit.attack.target on the next line, while their neighbours have three. The field
	 * names give no sign of the extra level. "block.conduit.ambient" and
	 * "block.conduit.ambient.short" are both registered, as separate keys.
	 */
	public static final ConfigHolder BLOCK_CONDUIT_AMBIENT_SHORT = createSoundEvent("block.conduit.ambient.short");
	public static final ConfigHolder BLOCK_CONDUIT_ATTACK_TARGET = createSoundEvent("block.conduit.attack.target");
	public static final ConfigHolder BLOCK_CONDUIT_DEACTIVATE = createSoundEvent("block.conduit.deactivate");
	public static final ConfigHolder BLOCK_COPPER_BREAK = createSoundEvent("block.copper.break");
	public static final ConfigHolder BLOCK_COPPER_STEP = createSoundEvent("block.copper.step");
	public static final ConfigHolder BLOCK_COPPER_PLACE = createSoundEvent("block.copper.place");
	public static final ConfigHolder BLOCK_COPPER_HIT = createSoundEvent("block.copper.hit");
	public static final ConfigHolder BLOCK_COPPER_FALL = createSoundEvent("block.copper.fall");
	public static final ConfigHolder BLOCK_CORAL_BLOCK_BREAK = createSoundEvent("block.coral_block.break");
	public static final ConfigHolder BLOCK_CORAL_BLOCK_FALL = createSoundEvent("block.coral_block.fall");
	public static final ConfigHolder BLOCK_CORAL_BLOCK_HIT = createSoundEvent("block.coral_block.hit");
	public static final ConfigHolder BLOCK_CORAL_BLOCK_PLACE = createSoundEvent("block.coral_block.place");
	public static final ConfigHolder BLOCK_CORAL_BLOCK_STEP = createSoundEvent("block.coral_block.step");
	public static final ConfigHolder ENTITY_COW_AMBIENT = createSoundEvent("entity.cow.ambient");
	public static final ConfigHolder ENTITY_COW_DEATH = createSoundEvent("entity.cow.death");
	public static final ConfigHolder ENTITY_COW_HURT = createSoundEvent("entity.cow.hurt");
	public static final ConfigHolder ENTITY_COW_MILK = createSoundEvent("entity.cow.milk");
	public static final ConfigHolder ENTITY_COW_STEP = createSoundEvent("entity.cow.step");
	public static final ConfigHolder ENTITY_CREEPER_DEATH = createSoundEvent("entity.creeper.death");
	public static final ConfigHolder ENTITY_CREEPER_HURT = createSoundEvent("entity.creeper.hurt");
	public static final ConfigHolder ENTITY_CREEPER_PRIMED = createSoundEvent("entity.creeper.primed");
	/**
	 * block.crop.break and item.crop.plant share the crop part but sit under different first
	 * parts. item.nether_wart.plant further down has the same item.<word>.plant shape and is
	 * likewise its own key.
	 */
	public static final ConfigHolder BLOCK_CROP_BREAK = createSoundEvent("block.crop.break");
	public static final ConfigHolder ITEM_CROP_PLANT = createSoundEvent("item.crop.plant");
	public static final ConfigHolder ITEM_CROSSBOW_HIT = createSoundEvent("item.crossbow.hit");
	public static final ConfigHolder ITEM_CROSSBOW_LOADING_END = createSoundEvent("item.crossbow.loading_end");
	public static final ConfigHolder ITEM_CROSSBOW_LOADING_MIDDLE = createSoundEvent("item.crossbow.loading_middle");
	public static final ConfigHolder ITEM_CROSSBOW_LOADING_START = createSoundEvent("item.crossbow.loading_start");
	/**
	 * quick_charge_1 through quick_charge_3 are three separate literals, and nothing derives the
	 * number. A fourth level would need its own line and field, as would a fourth of the numbered
	 * trident riptide keys further down.
	 */
	public static final ConfigHolder ITEM_CROSSBOW_QUICK_CHARGE_1 = createSoundEvent("item.crossbow.quick_charge_1");
	public static final ConfigHolder ITEM_CROSSBOW_QUICK_CHARGE_2 = createSoundEvent("item.crossbow.quick_charge_2");
	public static final ConfigHolder ITEM_CROSSBOW_QUICK_CHARGE_3 = createSoundEvent("item.crossbow.quick_charge_3");
	public static final ConfigHolder ITEM_CROSSBOW_SHOOT = createSoundEvent("item.crossbow.shoot");
	/**
	 * block.deepslate_bricks.* is written before block.deepslate.*, and block.deepslate_tiles.*
	 * comes after both. BLOCK_DEEPSLATE_BREAK and BLOCK_DEEPSLATE_BRICKS_BREAK differ only by
	 * BRICKS_, while their keys differ in the whole second dot part.
	 */
	public static final ConfigHolder BLOCK_DEEPSLATE_BRICKS_BREAK = createSoundEvent("block.deepslate_bricks.break");
	public static final ConfigHolder BLOCK_DEEPSLATE_BRICKS_FALL = createSoundEvent("block.deepslate_bricks.fall");
	public static final ConfigHolder BLOCK_DEEPSLATE_BRICKS_HIT = createSoundEvent("block.deepslate_bricks.hit");
	public static final ConfigHolder BLOCK_DEEPSLATE_BRICKS_PLACE = createSoundEvent("block.deepslate_bricks.place");
	public static final ConfigHolder BLOCK_DEEPSLATE_BRICKS_STEP = createSoundEvent("block.deepslate_bricks.step");
	public static final ConfigHolder BLOCK_DEEPSLATE_BREAK = createSoundEvent("block.deepslate.break");
	public static final ConfigHolder BLOCK_DEEPSLATE_FALL = createSoundEvent("block.deepslate.fall");
	public static final ConfigHolder BLOCK_DEEPSLATE_HIT = createSoundEvent("block.deepslate.hit");
	public static final ConfigHolder BLOCK_DEEPSLATE_PLACE = createSoundEvent("block.deepslate.place");
	public static final ConfigHolder BLOCK_DEEPSLATE_STEP = createSoundEvent("block.deepslate.step");
	public static final ConfigHolder BLOCK_DEEPSLATE_TILES_BREAK = createSoundEvent("block.deepslate_tiles.break");
	public static final ConfigHolder BLOCK_DEEPSLATE_TILES_FALL = createSoundEvent("block.deepslate_tiles.fall");
	public static final ConfigHolder BLOCK_DEEPSLATE_TILES_HIT = createSoundEvent("block.deepslate_tiles.hit");
	public static final ConfigHolder BLOCK_DEEPSLATE_TILES_PLACE = createSoundEvent("block.deepslate_tiles.place");
	public static final ConfigHolder BLOCK_DEEPSLATE_TILES_STEP = createSoundEvent("block.deepslate_tiles.step");
	public static final ConfigHolder BLOCK_DISPENSER_DISPENSE = createSoundEvent("block.dispenser.dispense");
	public static final ConfigHolder BLOCK_DISPENSER_FAIL = createSoundEvent("block.dispenser.fail");
	public static final ConfigHolder BLOCK_DISPENSER_LAUNCH = createSoundEvent("block.dispenser.launch");
	public static final ConfigHolder ENTITY_DOLPHIN_AMBIENT = createSoundEvent("entity.dolphin.ambient");
	public static final ConfigHolder ENTITY_DOLPHIN_AMBIENT_WATER = createSoundEvent("entity.dolphin.ambient_water");
	public static final ConfigHolder ENTITY_DOLPHIN_ATTACK = createSoundEvent("entity.dolphin.attack");
	public static final ConfigHolder ENTITY_DOLPHIN_DEATH = createSoundEvent("entity.dolphin.death");
	public static final ConfigHolder ENTITY_DOLPHIN_EAT = createSoundEvent("entity.dolphin.eat");
	public static final ConfigHolder ENTITY_DOLPHIN_HURT = createSoundEvent("entity.dolphin.hurt");
	public static final ConfigHolder ENTITY_DOLPHIN_JUMP = createSoundEvent("entity.dolphin.jump");
	public static final ConfigHolder ENTITY_DOLPHIN_PLAY = createSoundEvent("entity.dolphin.play");
	public static final ConfigHolder ENTITY_DOLPHIN_SPLASH = createSoundEvent("entity.dolphin.splash");
	public static final ConfigHolder ENTITY_DOLPHIN_SWIM = createSoundEvent("entity.dolphin.swim");
	/**
	 * entity.donkey.chest, entity.llama.chest and entity.mule.chest are three separate keys with
	 * the same last word. Each is registered on its own line in its own group, and none stands in
	 * for another.
	 */
	public static final ConfigHolder ENTITY_DONKEY_AMBIENT = createSoundEvent("entity.donkey.ambient");
	public static final ConfigHolder ENTITY_DONKEY_ANGRY = createSoundEvent("entity.donkey.angry");
	public static final ConfigHolder ENTITY_DONKEY_CHEST = createSoundEvent("entity.donkey.chest");
	public static final ConfigHolder ENTITY_DONKEY_DEATH = createSoundEvent("entity.donkey.death");
	public static final ConfigHolder ENTITY_DONKEY_EAT = createSoundEvent("entity.donkey.eat");
	public static final ConfigHolder ENTITY_DONKEY_HURT = createSoundEvent("entity.donkey.hurt");
	public static final ConfigHolder BLOCK_DRIPSTONE_BLOCK_BREAK = createSoundEvent("block.dripstone_block.break");
	public static final ConfigHolder BLOCK_DRIPSTONE_BLOCK_STEP = createSoundEvent("block.dripstone_block.step");
	public static final ConfigHolder BLOCK_DRIPSTONE_BLOCK_PLACE = createSoundEvent("block.dripstone_block.place");
	public static final ConfigHolder BLOCK_DRIPSTONE_BLOCK_HIT = createSoundEvent("block.dripstone_block.hit");
	public static final ConfigHolder BLOCK_DRIPSTONE_BLOCK_FALL = createSoundEvent("block.dripstone_block.fall");
	/**
	 * pointed_dripstone has the five common keys plus land and four drip keys. Its break, step,
	 * place, hit, fall order matches dripstone_block just above rather than the alphabetical order
	 * of many other groups.
	 */
	public static final ConfigHolder BLOCK_POINTED_DRIPSTONE_BREAK = createSoundEvent("block.pointed_dripstone.break");
	public static final ConfigHolder BLOCK_POINTED_DRIPSTONE_STEP = createSoundEvent("block.pointed_dripstone.step");
	public static final ConfigHolder BLOCK_POINTED_DRIPSTONE_PLACE = createSoundEvent("block.pointed_dripstone.place");
	public static final ConfigHolder BLOCK_POINTED_DRIPSTONE_HIT = createSoundEvent("block.pointed_dripstone.hit");
	public static final ConfigHolder BLOCK_POINTED_DRIPSTONE_FALL = createSoundEvent("block.pointed_dripstone.fall");
	public static final ConfigHolder BLOCK_POINTED_DRIPSTONE_LAND = createSoundEvent("block.pointed_dripstone.land");
	public static final ConfigHolder BLOCK_POINTED_DRIPSTONE_DRIP_LAVA = createSoundEvent("block.pointed_dripstone.drip_lava");
	public static final ConfigHolder BLOCK_POINTED_DRIPSTONE_DRIP_WATER = createSoundEvent("block.pointed_dripstone.drip_water");
	/**
	 * The _into_cauldron keys differ from drip_lava and drip_water only by their longer tail. Each
	 * of the four is a separate registration, and removing a short key does not remove the
	 * matching long one.
	 */
	public static final ConfigHolder BLOCK_POINTED_DRIPSTONE_DRIP_LAVA_INTO_CAULDRON = createSoundEvent("block.pointed_dripstone.drip_lava_into_cauldron");
	public static final ConfigHolder BLOCK_POINTED_DRIPSTONE_DRIP_WATER_INTO_CAULDRON = createSoundEvent("block.pointed_dripstone.drip_water_into_cauldron");
	/**
	 * The tilt keys use the big_dripleaf prefix but are written here, after the dripstone keys.
	 * They register at this point in the order, not together with the earlier big_dripleaf group.
	 */
	public static final ConfigHolder BLOCK_BIG_DRIPLEAF_TILT_DOWN = createSoundEvent("block.big_dripleaf.tilt_down");
	public static final ConfigHolder BLOCK_BIG_DRIPLEAF_TILT_UP = createSoundEvent("block.big_dripleaf.tilt_up");
	/**
	 * The drowned group pairs ambient, death and hurt with _water forms, writing each plain key
	 * just before its water form. Each of the six is an independent key; shoot, step and swim have
	 * no water form.
	 */
	public static final ConfigHolder ENTITY_DROWNED_AMBIENT = createSoundEvent("entity.drowned.ambient");
	public static final ConfigHolder ENTITY_DROWNED_AMBIENT_WATER = createSoundEvent("entity.drowned.ambient_water");
	public static final ConfigHolder ENTITY_DROWNED_DEATH = createSoundEvent("entity.drowned.death");
	public static final ConfigHolder ENTITY_DROWNED_DEATH_WATER = createSoundEvent("entity.drowned.death_water");
	public static final ConfigHolder ENTITY_DROWNED_HURT = createSoundEvent("entity.drowned.hurt");
	public static final ConfigHolder ENTITY_DROWNED_HURT_WATER = createSoundEvent("entity.drowned.hurt_water");
	public static final ConfigHolder ENTITY_DROWNED_SHOOT = createSoundEvent("entity.drowned.shoot");
	public static final ConfigHolder ENTITY_DROWNED_STEP = createSoundEvent("entity.drowned.step");
	public static final ConfigHolder ENTITY_DROWNED_SWIM = createSoundEvent("entity.drowned.swim");
	public static final ConfigHolder ITEM_DYE_USE = createSoundEvent("item.dye.use");
	public static final ConfigHolder ENTITY_EGG_THROW = createSoundEvent("entity.egg.throw");
	/**
	 * This group lines up with the guardian group further down, with _land forms of ambient, death
	 * and hurt. Here curse appears where the guardian group has attack. The two owners are
	 * different second parts, so no elder_guardian key stands in for a guardian key.
	 */
	public static final ConfigHolder ENTITY_ELDER_GUARDIAN_AMBIENT = createSoundEvent("entity.elder_guardian.ambient");
	public static final ConfigHolder ENTITY_ELDER_GUARDIAN_AMBIENT_LAND = createSoundEvent("entity.elder_guardian.ambient_land");
	public static final ConfigHolder ENTITY_ELDER_GUARDIAN_CURSE = createSoundEvent("entity.elder_guardian.curse");
	public static final ConfigHolder ENTITY_ELDER_GUARDIAN_DEATH = createSoundEvent("entity.elder_guardian.death");
	public static final ConfigHolder ENTITY_ELDER_GUARDIAN_DEATH_LAND = createSoundEvent("entity.elder_guardian.death_land");
	public static final ConfigHolder ENTITY_ELDER_GUARDIAN_FLOP = createSoundEvent("entity.elder_guardian.flop");
	public static final ConfigHolder ENTITY_ELDER_GUARDIAN_HURT = createSoundEvent("entity.elder_guardian.hurt");
	public static final ConfigHolder ENTITY_ELDER_GUARDIAN_HURT_LAND = createSoundEvent("entity.elder_guardian.hurt_land");
	public static final ConfigHolder ITEM_ELYTRA_FLYING = createSoundEvent("item.elytra.flying");
	public static final ConfigHolder BLOCK_ENCHANTMENT_TABLE_USE = createSoundEvent("block.enchantment_table.use");
	public static final ConfigHolder BLOCK_ENDER_CHEST_CLOSE = createSoundEvent("block.ender_chest.close");
	public static final ConfigHolder BLOCK_ENDER_CHEST_OPEN = createSoundEvent("block.ender_chest.open");
	public static final ConfigHolder ENTITY_ENDER_DRAGON_AMBIENT = createSoundEvent("entity.ender_dragon.ambient");
	public static final ConfigHolder ENTITY_ENDER_DRAGON_DEATH = createSoundEvent("entity.ender_dragon.death");
	/**
	 * entity.dragon_fireball.explode sits among the ender_dragon keys, but its second part
	 * differs. Its field name ENTITY_DRAGON_FIREBALL_EXPLODE follows its own key, not its
	 * neighbours.
	 */
	public static final ConfigHolder ENTITY_DRAGON_FIREBALL_EXPLODE = createSoundEvent("entity.dragon_fireball.explode");
	public static final ConfigHolder ENTITY_ENDER_DRAGON_FLAP = createSoundEvent("entity.ender_dragon.flap");
	public static final ConfigHolder ENTITY_ENDER_DRAGON_GROWL = createSoundEvent("entity.ender_dragon.growl");
	public static final ConfigHolder ENTITY_ENDER_DRAGON_HURT = createSoundEvent("entity.ender_dragon.hurt");
	public static final ConfigHolder ENTITY_ENDER_DRAGON_SHOOT = createSoundEvent("entity.ender_dragon.shoot");
	public static final ConfigHolder ENTITY_ENDER_EYE_DEATH = createSoundEvent("entity.ender_eye.death");
	public static final ConfigHolder ENTITY_ENDER_EYE_LAUNCH = createSoundEvent("entity.ender_eye.launch");
	/**
	 * entity.enderman.*, entity.endermite.* and entity.ender_pearl.* begin alike but differ in the
	 * second part. The field starts ENTITY_ENDERMAN_ and ENTITY_ENDERMITE_ differ only in their
	 * last few letters, so read the literal before reusing one.
	 */
	public static final ConfigHolder ENTITY_ENDERMAN_AMBIENT = createSoundEvent("entity.enderman.ambient");
	public static final ConfigHolder ENTITY_ENDERMAN_DEATH = createSoundEvent("entity.enderman.death");
	public static final ConfigHolder ENTITY_ENDERMAN_HURT = createSoundEvent("entity.enderman.hurt");
	public static final ConfigHolder ENTITY_ENDERMAN_SCREAM = createSoundEvent("entity.enderman.scream");
	public static final ConfigHolder ENTITY_ENDERMAN_STARE = createSoundEvent("entity.enderman.stare");
	public static final ConfigHolder ENTITY_ENDERMAN_TELEPORT = createSoundEvent("entity.enderman.teleport");
	public static final ConfigHolder ENTITY_ENDERMITE_AMBIENT = createSoundEvent("entity.endermite.ambient");
	public static final ConfigHolder ENTITY_ENDERMITE_DEATH = createSoundEvent("entity.endermite.death");
	public static final ConfigHolder ENTITY_ENDERMITE_HURT = createSoundEvent("entity.endermite.hurt");
	public static final ConfigHolder ENTITY_ENDERMITE_STEP = createSoundEvent("entity.endermite.step");
	public static final ConfigHolder ENTITY_ENDER_PEARL_THROW = createSoundEvent("entity.ender_pearl.throw");
	/**
	 * block.end_portal_frame.fill is written before block.end_portal.spawn. The longer second part
	 * registers first, and this class makes neither depend on the other.
	 */
	public static final ConfigHolder BLOCK_END_GATEWAY_SPAWN = createSoundEvent("block.end_gateway.spawn");
	public static final ConfigHolder BLOCK_END_PORTAL_FRAME_FILL = createSoundEvent("block.end_portal_frame.fill");
	public static final ConfigHolder BLOCK_END_PORTAL_SPAWN = createSoundEvent("block.end_portal.spawn");
	public static final ConfigHolder ENTITY_EVOKER_AMBIENT = createSoundEvent("entity.evoker.ambient");
	public static final ConfigHolder ENTITY_EVOKER_CAST_SPELL = createSoundEvent("entity.evoker.cast_spell");
	public static final ConfigHolder ENTITY_EVOKER_CELEBRATE = createSoundEvent("entity.evoker.celebrate");
	public static final ConfigHolder ENTITY_EVOKER_DEATH = createSoundEvent("entity.evoker.death");
	/**
	 * entity.evoker_fangs.attack sits among the evoker keys, but its second part is evoker_fangs.
	 * "entity.evoker.fangs_attack" would give the same field name ENTITY_EVOKER_FANGS_ATTACK,
	 * which is why the dotted literal, not the field, identifies the key.
	 */
	public static final ConfigHolder ENTITY_EVOKER_FANGS_ATTACK = createSoundEvent("entity.evoker_fangs.attack");
	public static final ConfigHolder ENTITY_EVOKER_HURT = createSoundEvent("entity.evoker.hurt");
	public static final ConfigHolder ENTITY_EVOKER_PREPARE_ATTACK = createSoundEvent("entity.evoker.prepare_attack");
	public static final ConfigHolder ENTITY_EVOKER_PREPARE_SUMMON = createSoundEvent("entity.evoker.prepare_summon");
	public static final ConfigHolder ENTITY_EVOKER_PREPARE_WOLOLO = createSoundEvent("entity.evoker.prepare_wololo");
	public static final ConfigHolder ENTITY_EXPERIENCE_BOTTLE_THROW = createSoundEvent("entity.experience_bottle.throw");
	public static final ConfigHolder ENTITY_EXPERIENCE_ORB_PICKUP = createSoundEvent("entity.experience_orb.pickup");
	public static final ConfigHolder BLOCK_FENCE_GATE_CLOSE = createSoundEvent("block.fence_gate.close");
	public static final ConfigHolder BLOCK_FENCE_GATE_OPEN = createSoundEvent("block.fence_gate.open");
	public static final ConfigHolder ITEM_FIRECHARGE_USE = createSoundEvent("item.firecharge.use");
	/**
	 * Each _far key here is separate from its near form: blast and blast_far, large_blast and
	 * large_blast_far, twinkle and twinkle_far. That makes six of the eight firework keys in three
	 * pairs.
	 */
	public static final ConfigHolder ENTITY_FIREWORK_ROCKET_BLAST = createSoundEvent("entity.firework_rocket.blast");
	public static final ConfigHolder ENTITY_FIREWORK_ROCKET_BLAST_FAR = createSoundEvent("entity.firework_rocket.blast_far");
	public static final ConfigHolder ENTITY_FIREWORK_ROCKET_LARGE_BLAST = createSoundEvent("entity.firework_rocket.large_blast");
	public static final ConfigHolder ENTITY_FIREWORK_ROCKET_LARGE_BLAST_FAR = createSoundEvent("entity.firework_rocket.large_blast_far");
	public static final ConfigHolder ENTITY_FIREWORK_ROCKET_LAUNCH = createSoundEvent("entity.firework_rocket.launch");
	public static final ConfigHolder ENTITY_FIREWORK_ROCKET_SHOOT = createSoundEvent("entity.firework_rocket.shoot");
	public static final ConfigHolder ENTITY_FIREWORK_ROCKET_TWINKLE = createSoundEvent("entity.firework_rocket.twinkle");
	public static final ConfigHolder ENTITY_FIREWORK_ROCKET_TWINKLE_FAR = createSoundEvent("entity.firework_rocket.twinkle_far");
	/**
	 * block.fire.extinguish is one of several extinguish keys, along with block.candle.extinguish,
	 * block.lava.extinguish and entity.generic.extinguish_fire. Each is a distinct string and a
	 * distinct registration.
	 */
	public static final ConfigHolder BLOCK_FIRE_AMBIENT = createSoundEvent("block.fire.ambient");
	public static final ConfigHolder BLOCK_FIRE_EXTINGUISH = createSoundEvent("block.fire.extinguish");
	public static final ConfigHolder ENTITY_FISH_SWIM = createSoundEvent("entity.fish.swim");
	public static final ConfigHolder ENTITY_FISHING_BOBBER_RETRIEVE = createSoundEvent("entity.fishing_bobber.retrieve");
	public static final ConfigHolder ENTITY_FISHING_BOBBER_SPLASH = createSoundEvent("entity.fishing_bobber.splash");
	public static final ConfigHolder ENTITY_FISHING_BOBBER_THROW = createSoundEvent("entity.fishing_bobber.throw");
	public static final ConfigHolder ITEM_FLINTANDSTEEL_USE = createSoundEvent("item.flintandsteel.use");
	public static final ConfigHolder BLOCK_FLOWERING_AZALEA_BREAK = createSoundEvent("block.flowering_azalea.break");
	public static final ConfigHolder BLOCK_FLOWERING_AZALEA_FALL = createSoundEvent("block.flowering_azalea.fall");
	public static final ConfigHolder BLOCK_FLOWERING_AZALEA_HIT = createSoundEvent("block.flowering_azalea.hit");
	public static final ConfigHolder BLOCK_FLOWERING_AZALEA_PLACE = createSoundEvent("block.flowering_azalea.place");
	public static final ConfigHolder BLOCK_FLOWERING_AZALEA_STEP = createSoundEvent("block.flowering_azalea.step");
	/**
	 * The fox group has eleven keys in alphabetical order, from aggro to teleport. Adding one in
	 * its alphabetical place moves the registration time of every later line, not what gets
	 * registered.
	 */
	public static final ConfigHolder ENTITY_FOX_AGGRO = createSoundEvent("entity.fox.aggro");
	public static final ConfigHolder ENTITY_FOX_AMBIENT = createSoundEvent("entity.fox.ambient");
	public static final ConfigHolder ENTITY_FOX_BITE = createSoundEvent("entity.fox.bite");
	public static final ConfigHolder ENTITY_FOX_DEATH = createSoundEvent("entity.fox.death");
	public static final ConfigHolder ENTITY_FOX_EAT = createSoundEvent("entity.fox.eat");
	public static final ConfigHolder ENTITY_FOX_HURT = createSoundEvent("entity.fox.hurt");
	public static final ConfigHolder ENTITY_FOX_SCREECH = createSoundEvent("entity.fox.screech");
	public static final ConfigHolder ENTITY_FOX_SLEEP = createSoundEvent("entity.fox.sleep");
	public static final ConfigHolder ENTITY_FOX_SNIFF = createSoundEvent("entity.fox.sniff");
	public static final ConfigHolder ENTITY_FOX_SPIT = createSoundEvent("entity.fox.spit");
	public static final ConfigHolder ENTITY_FOX_TELEPORT = createSoundEvent("entity.fox.teleport");
	/**
	 * block.roots.*, block.hanging_roots.* and block.rooted_dirt.* are three distinct owners.
	 * BLOCK_ROOTS_ and BLOCK_ROOTED_DIRT_ differ in the field text itself, while
	 * BLOCK_HANGING_ROOTS_ carries its own first word.
	 */
	public static final ConfigHolder BLOCK_ROOTS_BREAK = createSoundEvent("block.roots.break");
	public static final ConfigHolder BLOCK_ROOTS_STEP = createSoundEvent("block.roots.step");
	public static final ConfigHolder BLOCK_ROOTS_PLACE = createSoundEvent("block.roots.place");
	public static final ConfigHolder BLOCK_ROOTS_HIT = createSoundEvent("block.roots.hit");
	public static final ConfigHolder BLOCK_ROOTS_FALL = createSoundEvent("block.roots.fall");
	public static final ConfigHolder BLOCK_FURNACE_FIRE_CRACKLE = createSoundEvent("block.furnace.fire_crackle");
	/**
	 * entity.generic.big_fall, entity.hostile.big_fall and entity.player.big_fall are three
	 * separate keys with the same last part, and the same holds for small_fall, death, hurt and
	 * splash across these owners.
	 */
	public static final ConfigHolder ENTITY_GENERIC_BIG_FALL = createSoundEvent("entity.generic.big_fall");
	public static final ConfigHolder ENTITY_GENERIC_BURN = createSoundEvent("entity.generic.burn");
	public static final ConfigHolder ENTITY_GENERIC_DEATH = createSoundEvent("entity.generic.death");
	public static final ConfigHolder ENTITY_GENERIC_DRINK = createSoundEvent("entity.generic.drink");
	public static final ConfigHolder ENTITY_GENERIC_EAT = createSoundEvent("entity.generic.eat");
	public static final ConfigHolder ENTITY_GENERIC_EXPLODE = createSoundEvent("entity.generic.explode");
	public static final ConfigHolder ENTITY_GENERIC_EXTINGUISH_FIRE = createSoundEvent("entity.generic.extinguish_fire");
	public static final ConfigHolder ENTITY_GENERIC_HURT = createSoundEvent("entity.generic.hurt");
	public static final ConfigHolder ENTITY_GENERIC_SMALL_FALL = createSoundEvent("entity.generic.small_fall");
	public static final ConfigHolder ENTITY_GENERIC_SPLASH = createSoundEvent("entity.generic.splash");
	public static final ConfigHolder ENTITY_GENERIC_SWIM = createSoundEvent("entity.generic.swim");
	public static final ConfigHolder ENTITY_GHAST_AMBIENT = createSoundEvent("entity.ghast.ambient");
	public static final ConfigHolder ENTITY_GHAST_DEATH = createSoundEvent("entity.ghast.death");
	public static final ConfigHolder ENTITY_GHAST_HURT = createSoundEvent("entity.ghast.hurt");
	public static final ConfigHolder ENTITY_GHAST_SCREAM = createSoundEvent("entity.ghast.scream");
	public static final ConfigHolder ENTITY_GHAST_SHOOT = createSoundEvent("entity.ghast.shoot");
	public static final ConfigHolder ENTITY_GHAST_WARN = createSoundEvent("entity.ghast.warn");
	public static final ConfigHolder BLOCK_GILDED_BLACKSTONE_BREAK = createSoundEvent("block.gilded_blackstone.break");
	public static final ConfigHolder BLOCK_GILDED_BLACKSTONE_FALL = createSoundEvent("block.gilded_blackstone.fall");
	public static final ConfigHolder BLOCK_GILDED_BLACKSTONE_HIT = createSoundEvent("block.gilded_blackstone.hit");
	public static final ConfigHolder BLOCK_GILDED_BLACKSTONE_PLACE = createSoundEvent("block.gilded_blackstone.place");
	public static final ConfigHolder BLOCK_GILDED_BLACKSTONE_STEP = createSoundEvent("block.gilded_blackstone.step");
	public static final ConfigHolder BLOCK_GLASS_BREAK = createSoundEvent("block.glass.break");
	public static final ConfigHolder BLOCK_GLASS_FALL = createSoundEvent("block.glass.fall");
	public static final ConfigHolder BLOCK_GLASS_HIT = createSoundEvent("block.glass.hit");
	public static final ConfigHolder BLOCK_GLASS_PLACE = createSoundEvent("block.glass.place");
	public static final ConfigHolder BLOCK_GLASS_STEP = createSoundEvent("block.glass.step");
	/**
	 * item.glow_ink_sac.use and item.ink_sac.use differ only by the glow_ start of the second
	 * part, and each is its own registration.
	 */
	public static final ConfigHolder ITEM_GLOW_INK_SAC_USE = createSoundEvent("item.glow_ink_sac.use");
	/**
	 * The glow_item_frame group uses the same five final words as the item_frame group further
	 * down: add_item, break, place, remove_item and rotate_item. ENTITY_GLOW_ITEM_FRAME_BREAK and
	 * ENTITY_ITEM_FRAME_BREAK register different keys.
	 */
	public static final ConfigHolder ENTITY_GLOW_ITEM_FRAME_ADD_ITEM = createSoundEvent("entity.glow_item_frame.add_item");
	public static final ConfigHolder ENTITY_GLOW_ITEM_FRAME_BREAK = createSoundEvent("entity.glow_item_frame.break");
	public static final ConfigHolder ENTITY_GLOW_ITEM_FRAME_PLACE = createSoundEvent("entity.glow_item_frame.place");
	public static final ConfigHolder ENTITY_GLOW_ITEM_FRAME_REMOVE_ITEM = createSoundEvent("entity.glow_item_frame.remove_item");
	public static final ConfigHolder ENTITY_GLOW_ITEM_FRAME_ROTATE_ITEM = createSoundEvent("entity.glow_item_frame.rotate_item");
	/**
	 * The glow_squid group has the same four final words as the squid group further down, ambient,
	 * death, hurt and squirt. The keys differ in their second part and are registered
	 * independently.
	 */
	public static final ConfigHolder ENTITY_GLOW_SQUID_AMBIENT = createSoundEvent("entity.glow_squid.ambient");
	public static final ConfigHolder ENTITY_GLOW_SQUID_DEATH = createSoundEvent("entity.glow_squid.death");
	public static final ConfigHolder ENTITY_GLOW_SQUID_HURT = createSoundEvent("entity.glow_squid.hurt");
	public static final ConfigHolder ENTITY_GLOW_SQUID_SQUIRT = createSoundEvent("entity.glow_squid.squirt");
	public static final ConfigHolder ENTITY_GOAT_AMBIENT = createSoundEvent("entity.goat.ambient");
	public static final ConfigHolder ENTITY_GOAT_DEATH = createSoundEvent("entity.goat.death");
	public static final ConfigHolder ENTITY_GOAT_EAT = createSoundEvent("entity.goat.eat");
	public static final ConfigHolder ENTITY_GOAT_HURT = createSoundEvent("entity.goat.hurt");
	public static final ConfigHolder ENTITY_GOAT_LONG_JUMP = createSoundEvent("entity.goat.long_jump");
	public static final ConfigHolder ENTITY_GOAT_MILK = createSoundEvent("entity.goat.milk");
	public static final ConfigHolder ENTITY_GOAT_PREPARE_RAM = createSoundEvent("entity.goat.prepare_ram");
	public static final ConfigHolder ENTITY_GOAT_RAM_IMPACT = createSoundEvent("entity.goat.ram_impact");
	/**
	 * The screaming variants add a fourth dot part, as in entity.goat.screaming.ambient, and
	 * mirror the plain entity.goat.* keys above except step. The two sets are unrelated
	 * registrations; in this class a plain key has no fallback to its screaming form or back.
	 */
	public static final ConfigHolder ENTITY_GOAT_SCREAMING_AMBIENT = createSoundEvent("entity.goat.screaming.ambient");
	public static final ConfigHolder ENTITY_GOAT_SCREAMING_DEATH = createSoundEvent("entity.goat.screaming.death");
	public static final ConfigHolder ENTITY_GOAT_SCREAMING_EAT = createSoundEvent("entity.goat.screaming.eat");
	public static final ConfigHolder ENTITY_GOAT_SCREAMING_HURT = createSoundEvent("entity.goat.screaming.hurt");
	public static final ConfigHolder ENTITY_GOAT_SCREAMING_LONG_JUMP = createSoundEvent("entity.goat.screaming.long_jump");
	public static final ConfigHolder ENTITY_GOAT_SCREAMING_MILK = createSoundEvent("entity.goat.screaming.milk");
	public static final ConfigHolder ENTITY_GOAT_SCREAMING_PREPARE_RAM = createSoundEvent("entity.goat.screaming.prepare_ram");
	public static final ConfigHolder ENTITY_GOAT_SCREAMING_RAM_IMPACT = createSoundEvent("entity.goat.screaming.ram_impact");
	public static final ConfigHolder ENTITY_GOAT_STEP = createSoundEvent("entity.goat.step");
	/**
	 * block.grass.* and block.wet_grass.* share the same five final words. BLOCK_GRASS_STEP and
	 * BLOCK_WET_GRASS_STEP are separate entries, and the wet_grass ones come much later in the
	 * order.
	 */
	public static final ConfigHolder BLOCK_GRASS_BREAK = createSoundEvent("block.grass.break");
	public static final ConfigHolder BLOCK_GRASS_FALL = createSoundEvent("block.grass.fall");
	public static final ConfigHolder BLOCK_GRASS_HIT = createSoundEvent("block.grass.hit");
	public static final ConfigHolder BLOCK_GRASS_PLACE = createSoundEvent("block.grass.place");
	public static final ConfigHolder BLOCK_GRASS_STEP = createSoundEvent("block.grass.step");
	public static final ConfigHolder BLOCK_GRAVEL_BREAK = createSoundEvent("block.gravel.break");
	public static final ConfigHolder BLOCK_GRAVEL_FALL = createSoundEvent("block.gravel.fall");
	public static final ConfigHolder BLOCK_GRAVEL_HIT = createSoundEvent("block.gravel.hit");
	public static final ConfigHolder BLOCK_GRAVEL_PLACE = createSoundEvent("block.gravel.place");
	public static final ConfigHolder BLOCK_GRAVEL_STEP = createSoundEvent("block.gravel.step");
	public static final ConfigHolder BLOCK_GRINDSTONE_USE = createSoundEvent("block.grindstone.use");
	public static final ConfigHolder ENTITY_GUARDIAN_AMBIENT = createSoundEvent("entity.guardian.ambient");
	public static final ConfigHolder ENTITY_GUARDIAN_AMBIENT_LAND = createSoundEvent("entity.guardian.ambient_land");
	public static final ConfigHolder ENTITY_GUARDIAN_ATTACK = createSoundEvent("entity.guardian.attack");
	public static final ConfigHolder ENTITY_GUARDIAN_DEATH = createSoundEvent("entity.guardian.death");
	public static final ConfigHolder ENTITY_GUARDIAN_DEATH_LAND = createSoundEvent("entity.guardian.death_land");
	public static final ConfigHolder ENTITY_GUARDIAN_FLOP = createSoundEvent("entity.guardian.flop");
	public static final ConfigHolder ENTITY_GUARDIAN_HURT = createSoundEvent("entity.guardian.hurt");
	public static final ConfigHolder ENTITY_GUARDIAN_HURT_LAND = createSoundEvent("entity.guardian.hurt_land");
	public static final ConfigHolder BLOCK_HANGING_ROOTS_BREAK = createSoundEvent("block.hanging_roots.break");
	public static final ConfigHolder BLOCK_HANGING_ROOTS_FALL = createSoundEvent("block.hanging_roots.fall");
	public static final ConfigHolder BLOCK_HANGING_ROOTS_HIT = createSoundEvent("block.hanging_roots.hit");
	public static final ConfigHolder BLOCK_HANGING_ROOTS_PLACE = createSoundEvent("block.hanging_roots.place");
	public static final ConfigHolder BLOCK_HANGING_ROOTS_STEP = createSoundEvent("block.hanging_roots.step");
	public static final ConfigHolder ITEM_HOE_TILL = createSoundEvent("item.hoe.till");
	/**
	 * converted_to_zombified appears for hoglin here and for piglin and piglin_brute further down.
	 * The husk key uses converted_to_zombie, a different last word, so these are four distinct
	 * keys.
	 */
	public static final ConfigHolder ENTITY_HOGLIN_AMBIENT = createSoundEvent("entity.hoglin.ambient");
	public static final ConfigHolder ENTITY_HOGLIN_ANGRY = createSoundEvent("entity.hoglin.angry");
	public static final ConfigHolder ENTITY_HOGLIN_ATTACK = createSoundEvent("entity.hoglin.attack");
	public static final ConfigHolder ENTITY_HOGLIN_CONVERTED_TO_ZOMBIFIED = createSoundEvent("entity.hoglin.converted_to_zombified");
	public static final ConfigHolder ENTITY_HOGLIN_DEATH = createSoundEvent("entity.hoglin.death");
	public static final ConfigHolder ENTITY_HOGLIN_HURT = createSoundEvent("entity.hoglin.hurt");
	public static final ConfigHolder ENTITY_HOGLIN_RETREAT = createSoundEvent("entity.hoglin.retreat");
	public static final ConfigHolder ENTITY_HOGLIN_STEP = createSoundEvent("entity.hoglin.step");
	/**
	 * The honey_block group adds slide to the five common words. It is written between place and
	 * step and registers there.
	 */
	public static final ConfigHolder BLOCK_HONEY_BLOCK_BREAK = createSoundEvent("block.honey_block.break");
	public static final ConfigHolder BLOCK_HONEY_BLOCK_FALL = createSoundEvent("block.honey_block.fall");
	public static final ConfigHolder BLOCK_HONEY_BLOCK_HIT = createSoundEvent("block.honey_block.hit");
	public static final ConfigHolder BLOCK_HONEY_BLOCK_PLACE = createSoundEvent("block.honey_block.place");
	public static final ConfigHolder BLOCK_HONEY_BLOCK_SLIDE = createSoundEvent("block.honey_block.slide");
	public static final ConfigHolder BLOCK_HONEY_BLOCK_STEP = createSoundEvent("block.honey_block.step");
	public static final ConfigHolder ITEM_HONEYCOMB_WAX_ON = createSoundEvent("item.honeycomb.wax_on");
	public static final ConfigHolder ITEM_HONEY_BOTTLE_DRINK = createSoundEvent("item.honey_bottle.drink");
	/**
	 * entity.horse.step and entity.horse.step_wood are separate keys. So are entity.horse.saddle,
	 * entity.pig.saddle, entity.strider.saddle and the bare saddle key in the last block.
	 */
	public static final ConfigHolder ENTITY_HORSE_AMBIENT = createSoundEvent("entity.horse.ambient");
	public static final ConfigHolder ENTITY_HORSE_ANGRY = createSoundEvent("entity.horse.angry");
	public static final ConfigHolder ENTITY_HORSE_ARMOR = createSoundEvent("entity.horse.armor");
	public static final ConfigHolder ENTITY_HORSE_BREATHE = createSoundEvent("entity.horse.breathe");
	public static final ConfigHolder ENTITY_HORSE_DEATH = createSoundEvent("entity.horse.death");
	public static final ConfigHolder ENTITY_HORSE_EAT = createSoundEvent("entity.horse.eat");
	public static final ConfigHolder ENTITY_HORSE_GALLOP = createSoundEvent("entity.horse.gallop");
	public static final ConfigHolder ENTITY_HORSE_HURT = createSoundEvent("entity.horse.hurt");
	public static final ConfigHolder ENTITY_HORSE_JUMP = createSoundEvent("entity.horse.jump");
	public static final ConfigHolder ENTITY_HORSE_LAND = createSoundEvent("entity.horse.land");
	public static final ConfigHolder ENTITY_HORSE_SADDLE = createSoundEvent("entity.horse.saddle");
	public static final ConfigHolder ENTITY_HORSE_STEP = createSoundEvent("entity.horse.step");
	public static final ConfigHolder ENTITY_HORSE_STEP_WOOD = createSoundEvent("entity.horse.step_wood");
	public static final ConfigHolder ENTITY_HOSTILE_BIG_FALL = createSoundEvent("entity.hostile.big_fall");
	public static final ConfigHolder ENTITY_HOSTILE_DEATH = createSoundEvent("entity.hostile.death");
	public static final ConfigHolder ENTITY_HOSTILE_HURT = createSoundEvent("entity.hostile.hurt");
	public static final ConfigHolder ENTITY_HOSTILE_SMALL_FALL = createSoundEvent("entity.hostile.small_fall");
	public static final ConfigHolder ENTITY_HOSTILE_SPLASH = createSoundEvent("entity.hostile.splash");
	public static final ConfigHolder ENTITY_HOSTILE_SWIM = createSoundEvent("entity.hostile.swim");
	public static final ConfigHolder ENTITY_HUSK_AMBIENT = createSoundEvent("entity.husk.ambient");
	public static final ConfigHolder ENTITY_HUSK_CONVERTED_TO_ZOMBIE = createSoundEvent("entity.husk.converted_to_zombie");
	public static final ConfigHolder ENTITY_HUSK_DEATH = createSoundEvent("entity.husk.death");
	public static final ConfigHolder ENTITY_HUSK_HURT = createSoundEvent("entity.husk.hurt");
	public static final ConfigHolder ENTITY_HUSK_STEP = createSoundEvent("entity.husk.step");
	public static final ConfigHolder ENTITY_ILLUSIONER_AMBIENT = createSoundEvent("entity.illusioner.ambient");
	public static final ConfigHolder ENTITY_ILLUSIONER_CAST_SPELL = createSoundEvent("entity.illusioner.cast_spell");
	public static final ConfigHolder ENTITY_ILLUSIONER_DEATH = createSoundEvent("entity.illusioner.death");
	public static final ConfigHolder ENTITY_ILLUSIONER_HURT = createSoundEvent("entity.illusioner.hurt");
	public static final ConfigHolder ENTITY_ILLUSIONER_MIRROR_MOVE = createSoundEvent("entity.illusioner.mirror_move");
	public static final ConfigHolder ENTITY_ILLUSIONER_PREPARE_BLINDNESS = createSoundEvent("entity.illusioner.prepare_blindness");
	public static final ConfigHolder ENTITY_ILLUSIONER_PREPARE_MIRROR = createSoundEvent("entity.illusioner.prepare_mirror");
	public static final ConfigHolder ITEM_INK_SAC_USE = createSoundEvent("item.ink_sac.use");
	public static final ConfigHolder BLOCK_IRON_DOOR_CLOSE = createSoundEvent("block.iron_door.close");
	public static final ConfigHolder BLOCK_IRON_DOOR_OPEN = createSoundEvent("block.iron_door.open");
	/**
	 * entity.iron_golem.damage and entity.iron_golem.hurt are both present as distinct keys. The
	 * bare damage and hurt keys in the last block are unrelated strings.
	 */
	public static final ConfigHolder ENTITY_IRON_GOLEM_ATTACK = createSoundEvent("entity.iron_golem.attack");
	public static final ConfigHolder ENTITY_IRON_GOLEM_DAMAGE = createSoundEvent("entity.iron_golem.damage");
	public static final ConfigHolder ENTITY_IRON_GOLEM_DEATH = createSoundEvent("entity.iron_golem.death");
	public static final ConfigHolder ENTITY_IRON_GOLEM_HURT = createSoundEvent("entity.iron_golem.hurt");
	public static final ConfigHolder ENTITY_IRON_GOLEM_REPAIR = createSoundEvent("entity.iron_golem.repair");
	public static final ConfigHolder ENTITY_IRON_GOLEM_STEP = createSoundEvent("entity.iron_golem.step");
	public static final ConfigHolder BLOCK_IRON_TRAPDOOR_CLOSE = createSoundEvent("block.iron_trapdoor.close");
	public static final ConfigHolder BLOCK_IRON_TRAPDOOR_OPEN = createSoundEvent("block.iron_trapdoor.open");
	public static final ConfigHolder ENTITY_ITEM_FRAME_ADD_ITEM = createSoundEvent("entity.item_frame.add_item");
	public static final ConfigHolder ENTITY_ITEM_FRAME_BREAK = createSoundEvent("entity.item_frame.break");
	public static final ConfigHolder ENTITY_ITEM_FRAME_PLACE = createSoundEvent("entity.item_frame.place");
	public static final ConfigHolder ENTITY_ITEM_FRAME_REMOVE_ITEM = createSoundEvent("entity.item_frame.remove_item");
	public static final ConfigHolder ENTITY_ITEM_FRAME_ROTATE_ITEM = createSoundEvent("entity.item_frame.rotate_item");
	/**
	 * ENTITY_ITEM_BREAK and ENTITY_ITEM_FRAME_BREAK differ only by FRAME_, while their keys differ
	 * in the second dot part, item against item_frame. Check the literal before assuming which one
	 * a field means.
	 */
	public static final ConfigHolder ENTITY_ITEM_BREAK = createSoundEvent("entity.item.break");
	public static final ConfigHolder ENTITY_ITEM_PICKUP = createSoundEvent("entity.item.pickup");
	public static final ConfigHolder BLOCK_LADDER_BREAK = createSoundEvent("block.ladder.break");
	public static final ConfigHolder BLOCK_LADDER_FALL = createSoundEvent("block.ladder.fall");
	public static final ConfigHolder BLOCK_LADDER_HIT = createSoundEvent("block.ladder.hit");
	public static final ConfigHolder BLOCK_LADDER_PLACE = createSoundEvent("block.ladder.place");
	public static final ConfigHolder BLOCK_LADDER_STEP = createSoundEvent("block.ladder.step");
	public static final ConfigHolder BLOCK_LANTERN_BREAK = createSoundEvent("block.lantern.break");
	public static final ConfigHolder BLOCK_LANTERN_FALL = createSoundEvent("block.lantern.fall");
	public static final ConfigHolder BLOCK_LANTERN_HIT = createSoundEvent("block.lantern.hit");
	public static final ConfigHolder BLOCK_LANTERN_PLACE = createSoundEvent("block.lantern.place");
	public static final ConfigHolder BLOCK_LANTERN_STEP = createSoundEvent("block.lantern.step");
	/**
	 * The large, medium and small amethyst bud keys each have only break and place. The
	 * amethyst_block and amethyst_cluster groups near the top have five keys each.
	 */
	public static final ConfigHolder BLOCK_LARGE_AMETHYST_BUD_BREAK = createSoundEvent("block.large_amethyst_bud.break");
	public static final ConfigHolder BLOCK_LARGE_AMETHYST_BUD_PLACE = createSoundEvent("block.large_amethyst_bud.place");
	/**
	 * The lava group has ambient, extinguish and pop. block.lava.ambient is a different key from
	 * the bare lava_step, lava_hurt and lava_death keys in the last block.
	 */
	public static final ConfigHolder BLOCK_LAVA_AMBIENT = createSoundEvent("block.lava.ambient");
	public static final ConfigHolder BLOCK_LAVA_EXTINGUISH = createSoundEvent("block.lava.extinguish");
	public static final ConfigHolder BLOCK_LAVA_POP = createSoundEvent("block.lava.pop");
	public static final ConfigHolder ENTITY_LEASH_KNOT_BREAK = createSoundEvent("entity.leash_knot.break");
	public static final ConfigHolder ENTITY_LEASH_KNOT_PLACE = createSoundEvent("entity.leash_knot.place");
	public static final ConfigHolder BLOCK_LEVER_CLICK = createSoundEvent("block.lever.click");
	public static final ConfigHolder ENTITY_LIGHTNING_BOLT_IMPACT = createSoundEvent("entity.lightning_bolt.impact");
	public static final ConfigHolder ENTITY_LIGHTNING_BOLT_THUNDER = createSoundEvent("entity.lightning_bolt.thunder");
	public static final ConfigHolder ENTITY_LINGERING_POTION_THROW = createSoundEvent("entity.lingering_potion.throw");
	public static final ConfigHolder ENTITY_LLAMA_AMBIENT = createSoundEvent("entity.llama.ambient");
	public static final ConfigHolder ENTITY_LLAMA_ANGRY = createSoundEvent("entity.llama.angry");
	public static final ConfigHolder ENTITY_LLAMA_CHEST = createSoundEvent("entity.llama.chest");
	public static final ConfigHolder ENTITY_LLAMA_DEATH = createSoundEvent("entity.llama.death");
	public static final ConfigHolder ENTITY_LLAMA_EAT = createSoundEvent("entity.llama.eat");
	public static final ConfigHolder ENTITY_LLAMA_HURT = createSoundEvent("entity.llama.hurt");
	public static final ConfigHolder ENTITY_LLAMA_SPIT = createSoundEvent("entity.llama.spit");
	public static final ConfigHolder ENTITY_LLAMA_STEP = createSoundEvent("entity.llama.step");
	public static final ConfigHolder ENTITY_LLAMA_SWAG = createSoundEvent("entity.llama.swag");
	/**
	 * entity.magma_cube.death_small is written here, before the lodestone keys, while the rest of
	 * the magma_cube keys follow them. Position only changes when a key registers relative to the
	 * others.
	 */
	public static final ConfigHolder ENTITY_MAGMA_CUBE_DEATH_SMALL = createSoundEvent("entity.magma_cube.death_small");
	public static final ConfigHolder BLOCK_LODESTONE_BREAK = createSoundEvent("block.lodestone.break");
	public static final ConfigHolder BLOCK_LODESTONE_STEP = createSoundEvent("block.lodestone.step");
	public static final ConfigHolder BLOCK_LODESTONE_PLACE = createSoundEvent("block.lodestone.place");
	public static final ConfigHolder BLOCK_LODESTONE_HIT = createSoundEvent("block.lodestone.hit");
	public static final ConfigHolder BLOCK_LODESTONE_FALL = createSoundEvent("block.lodestone.fall");
	/**
	 * item.lodestone_compass.lock sits under item. and a different second part, so it is unrelated
	 * to the block.lodestone.* group just above.
	 */
	public static final ConfigHolder ITEM_LODESTONE_COMPASS_LOCK = createSoundEvent("item.lodestone_compass.lock");
	public static final ConfigHolder ENTITY_MAGMA_CUBE_DEATH = createSoundEvent("entity.magma_cube.death");
	public static final ConfigHolder ENTITY_MAGMA_CUBE_HURT = createSoundEvent("entity.magma_cube.hurt");
	public static final ConfigHolder ENTITY_MAGMA_CUBE_HURT_SMALL = createSoundEvent("entity.magma_cube.hurt_small");
	public static final ConfigHolder ENTITY_MAGMA_CUBE_JUMP = createSoundEvent("entity.magma_cube.jump");
	public static final ConfigHolder ENTITY_MAGMA_CUBE_SQUISH = createSoundEvent("entity.magma_cube.squish");
	public static final ConfigHolder ENTITY_MAGMA_CUBE_SQUISH_SMALL = createSoundEvent("entity.magma_cube.squish_small");
	public static final ConfigHolder BLOCK_MEDIUM_AMETHYST_BUD_BREAK = createSoundEvent("block.medium_amethyst_bud.break");
	public static final ConfigHolder BLOCK_MEDIUM_AMETHYST_BUD_PLACE = createSoundEvent("block.medium_amethyst_bud.place");
	/**
	 * The two metal_pressure_plate keys are written inside the metal group, between place and
	 * step. Their second part is metal_pressure_plate, so they are separate owners despite sharing
	 * BLOCK_METAL_ at the start of their field names.
	 */
	public static final ConfigHolder BLOCK_METAL_BREAK = createSoundEvent("block.metal.break");
	public static final ConfigHolder BLOCK_METAL_FALL = createSoundEvent("block.metal.fall");
	public static final ConfigHolder BLOCK_METAL_HIT = createSoundEvent("block.metal.hit");
	public static final ConfigHolder BLOCK_METAL_PLACE = createSoundEvent("block.metal.place");
	public static final ConfigHolder BLOCK_METAL_PRESSURE_PLATE_CLICK_OFF = createSoundEvent("block.metal_pressure_plate.click_off");
	public static final ConfigHolder BLOCK_METAL_PRESSURE_PLATE_CLICK_ON = createSoundEvent("block.metal_pressure_plate.click_on");
	public static final ConfigHolder BLOCK_METAL_STEP = createSoundEvent("block.metal.step");
	/**
	 * "entity.minecart.inside.underwater" is written, and registered, before
	 * "entity.minecart.inside". The longer key goes first, and nothing here ties it to the shorter
	 * one.
	 */
	public static final ConfigHolder ENTITY_MINECART_INSIDE_UNDERWATER = createSoundEvent("entity.minecart.inside.underwater");
	public static final ConfigHolder ENTITY_MINECART_INSIDE = createSoundEvent("entity.minecart.inside");
	public static final ConfigHolder ENTITY_MINECART_RIDING = createSoundEvent("entity.minecart.riding");
	/**
	 * entity.mooshroom.milk and entity.mooshroom.suspicious_milk are separate keys, as are
	 * entity.cow.milk and entity.goat.milk. Each is registered on its own line.
	 */
	public static final ConfigHolder ENTITY_MOOSHROOM_CONVERT = createSoundEvent("entity.mooshroom.convert");
	public static final ConfigHolder ENTITY_MOOSHROOM_EAT = createSoundEvent("entity.mooshroom.eat");
	public static final ConfigHolder ENTITY_MOOSHROOM_MILK = createSoundEvent("entity.mooshroom.milk");
	public static final ConfigHolder ENTITY_MOOSHROOM_SUSPICIOUS_MILK = createSoundEvent("entity.mooshroom.suspicious_milk");
	public static final ConfigHolder ENTITY_MOOSHROOM_SHEAR = createSoundEvent("entity.mooshroom.shear");
	/**
	 * moss_carpet is written before moss. BLOCK_MOSS_CARPET_BREAK and BLOCK_MOSS_BREAK differ only
	 * by CARPET_, while their keys differ in the second part.
	 */
	public static final ConfigHolder BLOCK_MOSS_CARPET_BREAK = createSoundEvent("block.moss_carpet.break");
	public static final ConfigHolder BLOCK_MOSS_CARPET_FALL = createSoundEvent("block.moss_carpet.fall");
	public static final ConfigHolder BLOCK_MOSS_CARPET_HIT = createSoundEvent("block.moss_carpet.hit");
	public static final ConfigHolder BLOCK_MOSS_CARPET_PLACE = createSoundEvent("block.moss_carpet.place");
	public static final ConfigHolder BLOCK_MOSS_CARPET_STEP = createSoundEvent("block.moss_carpet.step");
	public static final ConfigHolder BLOCK_MOSS_BREAK = createSoundEvent("block.moss.break");
	public static final ConfigHolder BLOCK_MOSS_FALL = createSoundEvent("block.moss.fall");
	public static final ConfigHolder BLOCK_MOSS_HIT = createSoundEvent("block.moss.hit");
	public static final ConfigHolder BLOCK_MOSS_PLACE = createSoundEvent("block.moss.place");
	public static final ConfigHolder BLOCK_MOSS_STEP = createSoundEvent("block.moss.step");
	public static final ConfigHolder ENTITY_MULE_AMBIENT = createSoundEvent("entity.mule.ambient");
	public static final ConfigHolder ENTITY_MULE_ANGRY = createSoundEvent("entity.mule.angry");
	public static final ConfigHolder ENTITY_MULE_CHEST = createSoundEvent("entity.mule.chest");
	public static final ConfigHolder ENTITY_MULE_DEATH = createSoundEvent("entity.mule.death");
	public static final ConfigHolder ENTITY_MULE_EAT = createSoundEvent("entity.mule.eat");
	public static final ConfigHolder ENTITY_MULE_HURT = createSoundEvent("entity.mule.hurt");
	/**
	 * music.* and music_disc.* are different first parts. The first holds an underscore-free word
	 * and the second an underscore, yet both field families begin MUSIC_.
	 */
	public static final ConfigHolder MUSIC_CREATIVE = createSoundEvent("music.creative");
	public static final ConfigHolder MUSIC_CREDITS = createSoundEvent("music.credits");
	/**
	 * After mapping, "music_disc.11", "music.disc_11" and "music.disc.11" would all give
	 * MUSIC_DISC_11. Java rejects two fields with one name, so a second key that maps to an
	 * existing field name must be given some other field name. The digits here are fine because
	 * the field name starts with a letter.
	 */
	public static final ConfigHolder MUSIC_DISC_11 = createSoundEvent("music_disc.11");
	public static final ConfigHolder MUSIC_DISC_13 = createSoundEvent("music_disc.13");
	public static final ConfigHolder MUSIC_DISC_BLOCKS = createSoundEvent("music_disc.blocks");
	public static final ConfigHolder MUSIC_DISC_CAT = createSoundEvent("music_disc.cat");
	public static final ConfigHolder MUSIC_DISC_CHIRP = createSoundEvent("music_disc.chirp");
	public static final ConfigHolder MUSIC_DISC_FAR = createSoundEvent("music_disc.far");
	public static final ConfigHolder MUSIC_DISC_MALL = createSoundEvent("music_disc.mall");
	public static final ConfigHolder MUSIC_DISC_MELLOHI = createSoundEvent("music_disc.mellohi");
	public static final ConfigHolder MUSIC_DISC_PIGSTEP = createSoundEvent("music_disc.pigstep");
	public static final ConfigHolder MUSIC_DISC_STAL = createSoundEvent("music_disc.stal");
	public static final ConfigHolder MUSIC_DISC_STRAD = createSoundEvent("music_disc.strad");
	public static final ConfigHolder MUSIC_DISC_WAIT = createSoundEvent("music_disc.wait");
	public static final ConfigHolder MUSIC_DISC_WARD = createSoundEvent("music_disc.ward");
	public static final ConfigHolder MUSIC_DRAGON = createSoundEvent("music.dragon");
	public static final ConfigHolder MUSIC_END = createSoundEvent("music.end");
	public static final ConfigHolder MUSIC_GAME = createSoundEvent("music.game");
	public static final ConfigHolder MUSIC_MENU = createSoundEvent("music.menu");
	/**
	 * music.nether.basalt_deltas reuses the basalt_deltas word from the ambient keys at the top,
	 * under different first and second parts. The two are unrelated keys.
	 */
	public static final ConfigHolder MUSIC_NETHER_BASALT_DELTAS = createSoundEvent("music.nether.basalt_deltas");
	public static final ConfigHolder MUSIC_NETHER_NETHER_WASTES = createSoundEvent("music.nether.nether_wastes");
	public static final ConfigHolder MUSIC_NETHER_SOUL_SAND_VALLEY = createSoundEvent("music.nether.soul_sand_valley");
	public static final ConfigHolder MUSIC_NETHER_CRIMSON_FOREST = createSoundEvent("music.nether.crimson_forest");
	public static final ConfigHolder MUSIC_NETHER_WARPED_FOREST = createSoundEvent("music.nether.warped_forest");
	public static final ConfigHolder MUSIC_UNDER_WATER = createSoundEvent("music.under_water");
	public static final ConfigHolder BLOCK_NETHER_BRICKS_BREAK = createSoundEvent("block.nether_bricks.break");
	public static final ConfigHolder BLOCK_NETHER_BRICKS_STEP = createSoundEvent("block.nether_bricks.step");
	public static final ConfigHolder BLOCK_NETHER_BRICKS_PLACE = createSoundEvent("block.nether_bricks.place");
	public static final ConfigHolder BLOCK_NETHER_BRICKS_HIT = createSoundEvent("block.nether_bricks.hit");
	public static final ConfigHolder BLOCK_NETHER_BRICKS_FALL = createSoundEvent("block.nether_bricks.fall");
	/**
	 * block.nether_wart.break and item.nether_wart.plant share the owner word under block. and
	 * item. and are registered as two keys.
	 */
	public static final ConfigHolder BLOCK_NETHER_WART_BREAK = createSoundEvent("block.nether_wart.break");
	public static final ConfigHolder ITEM_NETHER_WART_PLANT = createSoundEvent("item.nether_wart.plant");
	public static final ConfigHolder BLOCK_STEM_BREAK = createSoundEvent("block.stem.break");
	public static final ConfigHolder BLOCK_STEM_STEP = createSoundEvent("block.stem.step");
	public static final ConfigHolder BLOCK_STEM_PLACE = createSoundEvent("block.stem.place");
	public static final ConfigHolder BLOCK_STEM_HIT = createSoundEvent("block.stem.hit");
	public static final ConfigHolder BLOCK_STEM_FALL = createSoundEvent("block.stem.fall");
	public static final ConfigHolder BLOCK_NYLIUM_BREAK = createSoundEvent("block.nylium.break");
	public static final ConfigHolder BLOCK_NYLIUM_STEP = createSoundEvent("block.nylium.step");
	public static final ConfigHolder BLOCK_NYLIUM_PLACE = createSoundEvent("block.nylium.place");
	public static final ConfigHolder BLOCK_NYLIUM_HIT = createSoundEvent("block.nylium.hit");
	public static final ConfigHolder BLOCK_NYLIUM_FALL = createSoundEvent("block.nylium.fall");
	public static final ConfigHolder BLOCK_NETHER_SPROUTS_BREAK = createSoundEvent("block.nether_sprouts.break");
	public static final ConfigHolder BLOCK_NETHER_SPROUTS_STEP = createSoundEvent("block.nether_sprouts.step");
	public static final ConfigHolder BLOCK_NETHER_SPROUTS_PLACE = createSoundEvent("block.nether_sprouts.place");
	public static final ConfigHolder BLOCK_NETHER_SPROUTS_HIT = createSoundEvent("block.nether_sprouts.hit");
	public static final ConfigHolder BLOCK_NETHER_SPROUTS_FALL = createSoundEvent("block.nether_sprouts.fall");
	public static final ConfigHolder BLOCK_FUNGUS_BREAK = createSoundEvent("block.fungus.break");
	public static final ConfigHolder BLOCK_FUNGUS_STEP = createSoundEvent("block.fungus.step");
	public static final ConfigHolder BLOCK_FUNGUS_PLACE = createSoundEvent("block.fungus.place");
	public static final ConfigHolder BLOCK_FUNGUS_HIT = createSoundEvent("block.fungus.hit");
	public static final ConfigHolder BLOCK_FUNGUS_FALL = createSoundEvent("block.fungus.fall");
	public static final ConfigHolder BLOCK_WEEPING_VINES_BREAK = createSoundEvent("block.weeping_vines.break");
	public static final ConfigHolder BLOCK_WEEPING_VINES_STEP = createSoundEvent("block.weeping_vines.step");
	public static final ConfigHolder BLOCK_WEEPING_VINES_PLACE = createSoundEvent("block.weeping_vines.place");
	public static final ConfigHolder BLOCK_WEEPING_VINES_HIT = createSoundEvent("block.weeping_vines.hit");
	public static final ConfigHolder BLOCK_WEEPING_VINES_FALL = createSoundEvent("block.weeping_vines.fall");
	public static final ConfigHolder BLOCK_WART_BLOCK_BREAK = createSoundEvent("block.wart_block.break");
	public static final ConfigHolder BLOCK_WART_BLOCK_STEP = createSoundEvent("block.wart_block.step");
	public static final ConfigHolder BLOCK_WART_BLOCK_PLACE = createSoundEvent("block.wart_block.place");
	public static final ConfigHolder BLOCK_WART_BLOCK_HIT = createSoundEvent("block.wart_block.hit");
	public static final ConfigHolder BLOCK_WART_BLOCK_FALL = createSoundEvent("block.wart_block.fall");
	public static final ConfigHolder BLOCK_NETHERITE_BLOCK_BREAK = createSoundEvent("block.netherite_block.break");
	public static final ConfigHolder BLOCK_NETHERITE_BLOCK_STEP = createSoundEvent("block.netherite_block.step");
	public static final ConfigHolder BLOCK_NETHERITE_BLOCK_PLACE = createSoundEvent("block.netherite_block.place");
	public static final ConfigHolder BLOCK_NETHERITE_BLOCK_HIT = createSoundEvent("block.netherite_block.hit");
	public static final ConfigHolder BLOCK_NETHERITE_BLOCK_FALL = createSoundEvent("block.netherite_block.fall");
	public static final ConfigHolder BLOCK_NETHERRACK_BREAK = createSoundEvent("block.netherrack.break");
	public static final ConfigHolder BLOCK_NETHERRACK_STEP = createSoundEvent("block.netherrack.step");
	public static final ConfigHolder BLOCK_NETHERRACK_PLACE = createSoundEvent("block.netherrack.place");
	public static final ConfigHolder BLOCK_NETHERRACK_HIT = createSoundEvent("block.netherrack.hit");
	public static final ConfigHolder BLOCK_NETHERRACK_FALL = createSoundEvent("block.netherrack.fall");
	/**
	 * The note_block group has sixteen keys, one per final word. iron_xylophone and xylophone are
	 * separate keys, and cow_bell keeps its underscore, giving BLOCK_NOTE_BLOCK_COW_BELL.
	 */
	public static final ConfigHolder BLOCK_NOTE_BLOCK_BASEDRUM = createSoundEvent("block.note_block.basedrum");
	public static final ConfigHolder BLOCK_NOTE_BLOCK_BASS = createSoundEvent("block.note_block.bass");
	public static final ConfigHolder BLOCK_NOTE_BLOCK_BELL = createSoundEvent("block.note_block.bell");
	public static final ConfigHolder BLOCK_NOTE_BLOCK_CHIME = createSoundEvent("block.note_block.chime");
	public static final ConfigHolder BLOCK_NOTE_BLOCK_FLUTE = createSoundEvent("block.note_block.flute");
	public static final ConfigHolder BLOCK_NOTE_BLOCK_GUITAR = createSoundEvent("block.note_block.guitar");
	public static final ConfigHolder BLOCK_NOTE_BLOCK_HARP = createSoundEvent("block.note_block.harp");
	public static final ConfigHolder BLOCK_NOTE_BLOCK_HAT = createSoundEvent("block.note_block.hat");
	public static final ConfigHolder BLOCK_NOTE_BLOCK_PLING = createSoundEvent("block.note_block.pling");
	public static final ConfigHolder BLOCK_NOTE_BLOCK_SNARE = createSoundEvent("block.note_block.snare");
	public static final ConfigHolder BLOCK_NOTE_BLOCK_XYLOPHONE = createSoundEvent("block.note_block.xylophone");
	public static final ConfigHolder BLOCK_NOTE_BLOCK_IRON_XYLOPHONE = createSoundEvent("block.note_block.iron_xylophone");
	public static final ConfigHolder BLOCK_NOTE_BLOCK_COW_BELL = createSoundEvent("block.note_block.cow_bell");
	public static final ConfigHolder BLOCK_NOTE_BLOCK_DIDGERIDOO = createSoundEvent("block.note_block.didgeridoo");
	public static final ConfigHolder BLOCK_NOTE_BLOCK_BIT = createSoundEvent("block.note_block.bit");
	public static final ConfigHolder BLOCK_NOTE_BLOCK_BANJO = createSoundEvent("block.note_block.banjo");
	public static final ConfigHolder ENTITY_OCELOT_HURT = createSoundEvent("entity.ocelot.hurt");
	public static final ConfigHolder ENTITY_OCELOT_AMBIENT = createSoundEvent("entity.ocelot.ambient");
	public static final ConfigHolder ENTITY_OCELOT_DEATH = createSoundEvent("entity.ocelot.death");
	public static final ConfigHolder ENTITY_PAINTING_BREAK = createSoundEvent("entity.painting.break");
	public static final ConfigHolder ENTITY_PAINTING_PLACE = createSoundEvent("entity.painting.place");
	/**
	 * pre_sneeze is written before sneeze. aggressive_ambient and worried_ambient are separate
	 * from entity.panda.ambient, and from the bare genetic_animal_* keys in the last block.
	 */
	public static final ConfigHolder ENTITY_PANDA_PRE_SNEEZE = createSoundEvent("entity.panda.pre_sneeze");
	public static final ConfigHolder ENTITY_PANDA_SNEEZE = createSoundEvent("entity.panda.sneeze");
	public static final ConfigHolder ENTITY_PANDA_AMBIENT = createSoundEvent("entity.panda.ambient");
	public static final ConfigHolder ENTITY_PANDA_DEATH = createSoundEvent("entity.panda.death");
	public static final ConfigHolder ENTITY_PANDA_EAT = createSoundEvent("entity.panda.eat");
	public static final ConfigHolder ENTITY_PANDA_STEP = createSoundEvent("entity.panda.step");
	public static final ConfigHolder ENTITY_PANDA_CANT_BREED = createSoundEvent("entity.panda.cant_breed");
	public static final ConfigHolder ENTITY_PANDA_AGGRESSIVE_AMBIENT = createSoundEvent("entity.panda.aggressive_ambient");
	public static final ConfigHolder ENTITY_PANDA_WORRIED_AMBIENT = createSoundEvent("entity.panda.worried_ambient");
	public static final ConfigHolder ENTITY_PANDA_HURT = createSoundEvent("entity.panda.hurt");
	public static final ConfigHolder ENTITY_PANDA_BITE = createSoundEvent("entity.panda.bite");
	public static final ConfigHolder ENTITY_PARROT_AMBIENT = createSoundEvent("entity.parrot.ambient");
	public static final ConfigHolder ENTITY_PARROT_DEATH = createSoundEvent("entity.parrot.death");
	public static final ConfigHolder ENTITY_PARROT_EAT = createSoundEvent("entity.parrot.eat");
	public static final ConfigHolder ENTITY_PARROT_FLY = createSoundEvent("entity.parrot.fly");
	public static final ConfigHolder ENTITY_PARROT_HURT = createSoundEvent("entity.parrot.hurt");
	/**
	 * Each imitate key has four dot parts, entity.parrot.imitate.<word>, with the word as plain
	 * text in its own literal. Covering another word takes a new line and field; nothing builds
	 * these names from a list.
	 */
	public static final ConfigHolder ENTITY_PARROT_IMITATE_BLAZE = createSoundEvent("entity.parrot.imitate.blaze");
	public static final ConfigHolder ENTITY_PARROT_IMITATE_CREEPER = createSoundEvent("entity.parrot.imitate.creeper");
	public static final ConfigHolder ENTITY_PARROT_IMITATE_DROWNED = createSoundEvent("entity.parrot.imitate.drowned");
	public static final ConfigHolder ENTITY_PARROT_IMITATE_ELDER_GUARDIAN = createSoundEvent("entity.parrot.imitate.elder_guardian");
	public static final ConfigHolder ENTITY_PARROT_IMITATE_ENDER_DRAGON = createSoundEvent("entity.parrot.imitate.ender_dragon");
	public static final ConfigHolder ENTITY_PARROT_IMITATE_ENDERMITE = createSoundEvent("entity.parrot.imitate.endermite");
	public static final ConfigHolder ENTITY_PARROT_IMITATE_EVOKER = createSoundEvent("entity.parrot.imitate.evoker");
	public static final ConfigHolder ENTITY_PARROT_IMITATE_GHAST = createSoundEvent("entity.parrot.imitate.ghast");
	public static final ConfigHolder ENTITY_PARROT_IMITATE_GUARDIAN = createSoundEvent("entity.parrot.imitate.guardian");
	public static final ConfigHolder ENTITY_PARROT_IMITATE_HOGLIN = createSoundEvent("entity.parrot.imitate.hoglin");
	public static final ConfigHolder ENTITY_PARROT_IMITATE_HUSK = createSoundEvent("entity.parrot.imitate.husk");
	public static final ConfigHolder ENTITY_PARROT_IMITATE_ILLUSIONER = createSoundEvent("entity.parrot.imitate.illusioner");
	public static final ConfigHolder ENTITY_PARROT_IMITATE_MAGMA_CUBE = createSoundEvent("entity.parrot.imitate.magma_cube");
	public static final ConfigHolder ENTITY_PARROT_IMITATE_PHANTOM = createSoundEvent("entity.parrot.imitate.phantom");
	public static final ConfigHolder ENTITY_PARROT_IMITATE_PIGLIN = createSoundEvent("entity.parrot.imitate.piglin");
	public static final ConfigHolder ENTITY_PARROT_IMITATE_PIGLIN_BRUTE = createSoundEvent("entity.parrot.imitate.piglin_brute");
	public static final ConfigHolder ENTITY_PARROT_IMITATE_PILLAGER = createSoundEvent("entity.parrot.imitate.pillager");
	public static final ConfigHolder ENTITY_PARROT_IMITATE_RAVAGER = createSoundEvent("entity.parrot.imitate.ravager");
	public static final ConfigHolder ENTITY_PARROT_IMITATE_SHULKER = createSoundEvent("entity.parrot.imitate.shulker");
	public static final ConfigHolder ENTITY_PARROT_IMITATE_SILVERFISH = createSoundEvent("entity.parrot.imitate.silverfish");
	public static final ConfigHolder ENTITY_PARROT_IMITATE_SKELETON = createSoundEvent("entity.parrot.imitate.skeleton");
	public static final ConfigHolder ENTITY_PARROT_IMITATE_SLIME = createSoundEvent("entity.parrot.imitate.slime");
	public static final ConfigHolder ENTITY_PARROT_IMITATE_SPIDER = createSoundEvent("entity.parrot.imitate.spider");
	public static final ConfigHolder ENTITY_PARROT_IMITATE_STRAY = createSoundEvent("entity.parrot.imitate.stray");
	public static final ConfigHolder ENTITY_PARROT_IMITATE_VEX = createSoundEvent("entity.parrot.imitate.vex");
	public static final ConfigHolder ENTITY_PARROT_IMITATE_VINDICATOR = createSoundEvent("entity.parrot.imitate.vindicator");
	public static final ConfigHolder ENTITY_PARROT_IMITATE_WITCH = createSoundEvent("entity.parrot.imitate.witch");
	public static final ConfigHolder ENTITY_PARROT_IMITATE_WITHER = createSoundEvent("entity.parrot.imitate.wither");
	public static final ConfigHolder ENTITY_PARROT_IMITATE_WITHER_SKELETON = createSoundEvent("entity.parrot.imitate.wither_skeleton");
	public static final ConfigHolder ENTITY_PARROT_IMITATE_ZOGLIN = createSoundEvent("entity.parrot.imitate.zoglin");
	public static final ConfigHolder ENTITY_PARROT_IMITATE_ZOMBIE = createSoundEvent("entity.parrot.imitate.zombie");
	public static final ConfigHolder ENTITY_PARROT_IMITATE_ZOMBIE_VILLAGER = createSoundEvent("entity.parrot.imitate.zombie_villager");
	public static final ConfigHolder ENTITY_PARROT_STEP = createSoundEvent("entity.parrot.step");
	public static final ConfigHolder ENTITY_PHANTOM_AMBIENT = createSoundEvent("entity.phantom.ambient");
	public static final ConfigHolder ENTITY_PHANTOM_BITE = createSoundEvent("entity.phantom.bite");
	public static final ConfigHolder ENTITY_PHANTOM_DEATH = createSoundEvent("entity.phantom.death");
	public static final ConfigHolder ENTITY_PHANTOM_FLAP = createSoundEvent("entity.phantom.flap");
	public static final ConfigHolder ENTITY_PHANTOM_HURT = createSoundEvent("entity.phantom.hurt");
	public static final ConfigHolder ENTITY_PHANTOM_SWOOP = createSoundEvent("entity.phantom.swoop");
	/**
	 * entity.pig.saddle is one of several saddle keys: horse, pig and strider each have one, and
	 * the last block has a bare saddle. All are separate registrations.
	 */
	public static final ConfigHolder ENTITY_PIG_AMBIENT = createSoundEvent("entity.pig.ambient");
	public static final ConfigHolder ENTITY_PIG_DEATH = createSoundEvent("entity.pig.death");
	public static final ConfigHolder ENTITY_PIG_HURT = createSoundEvent("entity.pig.hurt");
	public static final ConfigHolder ENTITY_PIG_SADDLE = createSoundEvent("entity.pig.saddle");
	public static final ConfigHolder ENTITY_PIG_STEP = createSoundEvent("entity.pig.step");
	public static final ConfigHolder ENTITY_PIGLIN_ADMIRING_ITEM = createSoundEvent("entity.piglin.admiring_item");
	public static final ConfigHolder ENTITY_PIGLIN_AMBIENT = createSoundEvent("entity.piglin.ambient");
	public static final ConfigHolder ENTITY_PIGLIN_ANGRY = createSoundEvent("entity.piglin.angry");
	public static final ConfigHolder ENTITY_PIGLIN_CELEBRATE = createSoundEvent("entity.piglin.celebrate");
	public static final ConfigHolder ENTITY_PIGLIN_DEATH = createSoundEvent("entity.piglin.death");
	public static final ConfigHolder ENTITY_PIGLIN_JEALOUS = createSoundEvent("entity.piglin.jealous");
	public static final ConfigHolder ENTITY_PIGLIN_HURT = createSoundEvent("entity.piglin.hurt");
	public static final ConfigHolder ENTITY_PIGLIN_RETREAT = createSoundEvent("entity.piglin.retreat");
	public static final ConfigHolder ENTITY_PIGLIN_STEP = createSoundEvent("entity.piglin.step");
	public static final ConfigHolder ENTITY_PIGLIN_CONVERTED_TO_ZOMBIFIED = createSoundEvent("entity.piglin.converted_to_zombified");
	/**
	 * "entity.piglin.brute_ambient" would map to the same field name as
	 * entity.piglin_brute.ambient, ENTITY_PIGLIN_BRUTE_AMBIENT. Only the literal shows that brute
	 * belongs to the second part here.
	 */
	public static final ConfigHolder ENTITY_PIGLIN_BRUTE_AMBIENT = createSoundEvent("entity.piglin_brute.ambient");
	public static final ConfigHolder ENTITY_PIGLIN_BRUTE_ANGRY = createSoundEvent("entity.piglin_brute.angry");
	public static final ConfigHolder ENTITY_PIGLIN_BRUTE_DEATH = createSoundEvent("entity.piglin_brute.death");
	public static final ConfigHolder ENTITY_PIGLIN_BRUTE_HURT = createSoundEvent("entity.piglin_brute.hurt");
	public static final ConfigHolder ENTITY_PIGLIN_BRUTE_STEP = createSoundEvent("entity.piglin_brute.step");
	public static final ConfigHolder ENTITY_PIGLIN_BRUTE_CONVERTED_TO_ZOMBIFIED = createSoundEvent("entity.piglin_brute.converted_to_zombified");
	public static final ConfigHolder ENTITY_PILLAGER_AMBIENT = createSoundEvent("entity.pillager.ambient");
	public static final ConfigHolder ENTITY_PILLAGER_CELEBRATE = createSoundEvent("entity.pillager.celebrate");
	public static final ConfigHolder ENTITY_PILLAGER_DEATH = createSoundEvent("entity.pillager.death");
	public static final ConfigHolder ENTITY_PILLAGER_HURT = createSoundEvent("entity.pillager.hurt");
	public static final ConfigHolder BLOCK_PISTON_CONTRACT = createSoundEvent("block.piston.contract");
	public static final ConfigHolder BLOCK_PISTON_EXTEND = createSoundEvent("block.piston.extend");
	/**
	 * The attack keys have four dot parts, as in entity.player.attack.crit.
	 * ENTITY_PLAYER_ATTACK_CRIT would equally come from "entity.player.attack_crit", which is not
	 * what is registered.
	 */
	public static final ConfigHolder ENTITY_PLAYER_ATTACK_CRIT = createSoundEvent("entity.player.attack.crit");
	public static final ConfigHolder ENTITY_PLAYER_ATTACK_KNOCKBACK = createSoundEvent("entity.player.attack.knockback");
	public static final ConfigHolder ENTITY_PLAYER_ATTACK_NODAMAGE = createSoundEvent("entity.player.attack.nodamage");
	public static final ConfigHolder ENTITY_PLAYER_ATTACK_STRONG = createSoundEvent("entity.player.attack.strong");
	public static final ConfigHolder ENTITY_PLAYER_ATTACK_SWEEP = createSoundEvent("entity.player.attack.sweep");
	public static final ConfigHolder ENTITY_PLAYER_ATTACK_WEAK = createSoundEvent("entity.player.attack.weak");
	public static final ConfigHolder ENTITY_PLAYER_BIG_FALL = createSoundEvent("entity.player.big_fall");
	public static final ConfigHolder ENTITY_PLAYER_BREATH = createSoundEvent("entity.player.breath");
	public static final ConfigHolder ENTITY_PLAYER_BURP = createSoundEvent("entity.player.burp");
	public static final ConfigHolder ENTITY_PLAYER_DEATH = createSoundEvent("entity.player.death");
	public static final ConfigHolder ENTITY_PLAYER_HURT = createSoundEvent("entity.player.hurt");
	/**
	 * hurt_drown, hurt_freeze, hurt_on_fire and hurt_sweet_berry_bush each register separately
	 * from entity.player.hurt. hurt_on_fire and hurt_sweet_berry_bush keep several underscores in
	 * one final part.
	 */
	public static final ConfigHolder ENTITY_PLAYER_HURT_DROWN = createSoundEvent("entity.player.hurt_drown");
	public static final ConfigHolder ENTITY_PLAYER_HURT_FREEZE = createSoundEvent("entity.player.hurt_freeze");
	public static final ConfigHolder ENTITY_PLAYER_HURT_ON_FIRE = createSoundEvent("entity.player.hurt_on_fire");
	public static final ConfigHolder ENTITY_PLAYER_HURT_SWEET_BERRY_BUSH = createSoundEvent("entity.player.hurt_sweet_berry_bush");
	public static final ConfigHolder ENTITY_PLAYER_LEVELUP = createSoundEvent("entity.player.levelup");
	public static final ConfigHolder ENTITY_PLAYER_SMALL_FALL = createSoundEvent("entity.player.small_fall");
	public static final ConfigHolder ENTITY_PLAYER_SPLASH = createSoundEvent("entity.player.splash");
	/**
	 * "entity.player.splash" and "entity.player.splash.high_speed" are both registered, the second
	 * with four dot parts. ENTITY_PLAYER_SPLASH_HIGH_SPEED does not show the extra dot.
	 */
	public static final ConfigHolder ENTITY_PLAYER_SPLASH_HIGH_SPEED = createSoundEvent("entity.player.splash.high_speed");
	public static final ConfigHolder ENTITY_PLAYER_SWIM = createSoundEvent("entity.player.swim");
	/**
	 * ambient_baby is a separate key from ambient. Other owners in this class write baby forms the
	 * same way: the turtle keys death_baby, hurt_baby and shamble_baby, and the bare angry_baby,
	 * hurt_baby and step_baby keys in the last block.
	 */
	public static final ConfigHolder ENTITY_POLAR_BEAR_AMBIENT = createSoundEvent("entity.polar_bear.ambient");
	public static final ConfigHolder ENTITY_POLAR_BEAR_AMBIENT_BABY = createSoundEvent("entity.polar_bear.ambient_baby");
	public static final ConfigHolder ENTITY_POLAR_BEAR_DEATH = createSoundEvent("entity.polar_bear.death");
	public static final ConfigHolder ENTITY_POLAR_BEAR_HURT = createSoundEvent("entity.polar_bear.hurt");
	public static final ConfigHolder ENTITY_POLAR_BEAR_STEP = createSoundEvent("entity.polar_bear.step");
	public static final ConfigHolder ENTITY_POLAR_BEAR_WARNING = createSoundEvent("entity.polar_bear.warning");
	public static final ConfigHolder BLOCK_POLISHED_DEEPSLATE_BREAK = createSoundEvent("block.polished_deepslate.break");
	public static final ConfigHolder BLOCK_POLISHED_DEEPSLATE_FALL = createSoundEvent("block.polished_deepslate.fall");
	public static final ConfigHolder BLOCK_POLISHED_DEEPSLATE_HIT = createSoundEvent("block.polished_deepslate.hit");
	public static final ConfigHolder BLOCK_POLISHED_DEEPSLATE_PLACE = createSoundEvent("block.polished_deepslate.place");
	public static final ConfigHolder BLOCK_POLISHED_DEEPSLATE_STEP = createSoundEvent("block.polished_deepslate.step");
	public static final ConfigHolder BLOCK_PORTAL_AMBIENT = createSoundEvent("block.portal.ambient");
	public static final ConfigHolder BLOCK_PORTAL_TRAVEL = createSoundEvent("block.portal.travel");
	public static final ConfigHolder BLOCK_PORTAL_TRIGGER = createSoundEvent("block.portal.trigger");
	public static final ConfigHolder BLOCK_POWDER_SNOW_BREAK = createSoundEvent("block.powder_snow.break");
	public static final ConfigHolder BLOCK_POWDER_SNOW_FALL = createSoundEvent("block.powder_snow.fall");
	public static final ConfigHolder BLOCK_POWDER_SNOW_HIT = createSoundEvent("block.powder_snow.hit");
	public static final ConfigHolder BLOCK_POWDER_SNOW_PLACE = createSoundEvent("block.powder_snow.place");
	public static final ConfigHolder BLOCK_POWDER_SNOW_STEP = createSoundEvent("block.powder_snow.step");
	public static final ConfigHolder ENTITY_PUFFER_FISH_AMBIENT = createSoundEvent("entity.puffer_fish.ambient");
	public static final ConfigHolder ENTITY_PUFFER_FISH_BLOW_OUT = createSoundEvent("entity.puffer_fish.blow_out");
	public static final ConfigHolder ENTITY_PUFFER_FISH_BLOW_UP = createSoundEvent("entity.puffer_fish.blow_up");
	public static final ConfigHolder ENTITY_PUFFER_FISH_DEATH = createSoundEvent("entity.puffer_fish.death");
	public static final ConfigHolder ENTITY_PUFFER_FISH_FLOP = createSoundEvent("entity.puffer_fish.flop");
	public static final ConfigHolder ENTITY_PUFFER_FISH_HURT = createSoundEvent("entity.puffer_fish.hurt");
	public static final ConfigHolder ENTITY_PUFFER_FISH_STING = createSoundEvent("entity.puffer_fish.sting");
	public static final ConfigHolder BLOCK_PUMPKIN_CARVE = createSoundEvent("block.pumpkin.carve");
	public static final ConfigHolder ENTITY_RABBIT_AMBIENT = createSoundEvent("entity.rabbit.ambient");
	public static final ConfigHolder ENTITY_RABBIT_ATTACK = createSoundEvent("entity.rabbit.attack");
	public static final ConfigHolder ENTITY_RABBIT_DEATH = createSoundEvent("entity.rabbit.death");
	public static final ConfigHolder ENTITY_RABBIT_HURT = createSoundEvent("entity.rabbit.hurt");
	public static final ConfigHolder ENTITY_RABBIT_JUMP = createSoundEvent("entity.rabbit.jump");
	/**
	 * event.raid.horn uses the first part event. The bare horn and raid_celebrate keys in the last
	 * block, and the event_<number> keys, are all distinct strings registered on their own lines.
	 */
	public static final ConfigHolder EVENT_RAID_HORN = createSoundEvent("event.raid.horn");
	public static final ConfigHolder ENTITY_RAVAGER_AMBIENT = createSoundEvent("entity.ravager.ambient");
	public static final ConfigHolder ENTITY_RAVAGER_ATTACK = createSoundEvent("entity.ravager.attack");
	public static final ConfigHolder ENTITY_RAVAGER_CELEBRATE = createSoundEvent("entity.ravager.celebrate");
	public static final ConfigHolder ENTITY_RAVAGER_DEATH = createSoundEvent("entity.ravager.death");
	public static final ConfigHolder ENTITY_RAVAGER_HURT = createSoundEvent("entity.ravager.hurt");
	public static final ConfigHolder ENTITY_RAVAGER_STEP = createSoundEvent("entity.ravager.step");
	/**
	 * entity.ravager.stunned is a separate key from the bare stun_end in the last block; the two
	 * words differ and neither registration refers to the other.
	 */
	public static final ConfigHolder ENTITY_RAVAGER_STUNNED = createSoundEvent("entity.ravager.stunned");
	public static final ConfigHolder ENTITY_RAVAGER_ROAR = createSoundEvent("entity.ravager.roar");
	/**
	 * nether_gold_ore is written before nether_ore. BLOCK_NETHER_GOLD_ORE_BREAK and
	 * BLOCK_NETHER_ORE_BREAK differ only by GOLD_, while their keys differ in the second part.
	 */
	public static final ConfigHolder BLOCK_NETHER_GOLD_ORE_BREAK = createSoundEvent("block.nether_gold_ore.break");
	public static final ConfigHolder BLOCK_NETHER_GOLD_ORE_FALL = createSoundEvent("block.nether_gold_ore.fall");
	public static final ConfigHolder BLOCK_NETHER_GOLD_ORE_HIT = createSoundEvent("block.nether_gold_ore.hit");
	public static final ConfigHolder BLOCK_NETHER_GOLD_ORE_PLACE = createSoundEvent("block.nether_gold_ore.place");
	public static final ConfigHolder BLOCK_NETHER_GOLD_ORE_STEP = createSoundEvent("block.nether_gold_ore.step");
	public static final ConfigHolder BLOCK_NETHER_ORE_BREAK = createSoundEvent("block.nether_ore.break");
	public static final ConfigHolder BLOCK_NETHER_ORE_FALL = createSoundEvent("block.nether_ore.fall");
	public static final ConfigHolder BLOCK_NETHER_ORE_HIT = createSoundEvent("block.nether_ore.hit");
	public static final ConfigHolder BLOCK_NETHER_ORE_PLACE = createSoundEvent("block.nether_ore.place");
	public static final ConfigHolder BLOCK_NETHER_ORE_STEP = createSoundEvent("block.nether_ore.step");
	public static final ConfigHolder BLOCK_REDSTONE_TORCH_BURNOUT = createSoundEvent("block.redstone_torch.burnout");
	/**
	 * set_spawn is one final part with an underscore, so BLOCK_RESPAWN_ANCHOR_SET_SPAWN comes from
	 * three dot parts, not four.
	 */
	public static final ConfigHolder BLOCK_RESPAWN_ANCHOR_AMBIENT = createSoundEvent("block.respawn_anchor.ambient");
	public static final ConfigHolder BLOCK_RESPAWN_ANCHOR_CHARGE = createSoundEvent("block.respawn_anchor.charge");
	public static final ConfigHolder BLOCK_RESPAWN_ANCHOR_DEPLETE = createSoundEvent("block.respawn_anchor.deplete");
	public static final ConfigHolder BLOCK_RESPAWN_ANCHOR_SET_SPAWN = createSoundEvent("block.respawn_anchor.set_spawn");
	public static final ConfigHolder BLOCK_ROOTED_DIRT_BREAK = createSoundEvent("block.rooted_dirt.break");
	public static final ConfigHolder BLOCK_ROOTED_DIRT_FALL = createSoundEvent("block.rooted_dirt.fall");
	public static final ConfigHolder BLOCK_ROOTED_DIRT_HIT = createSoundEvent("block.rooted_dirt.hit");
	public static final ConfigHolder BLOCK_ROOTED_DIRT_PLACE = createSoundEvent("block.rooted_dirt.place");
	public static final ConfigHolder BLOCK_ROOTED_DIRT_STEP = createSoundEvent("block.rooted_dirt.step");
	/**
	 * entity.cod.flop, entity.puffer_fish.flop, entity.salmon.flop and entity.tropical_fish.flop
	 * are four separate keys with the same last part, each registered in its own owner's group.
	 */
	public static final ConfigHolder ENTITY_SALMON_AMBIENT = createSoundEvent("entity.salmon.ambient");
	public static final ConfigHolder ENTITY_SALMON_DEATH = createSoundEvent("entity.salmon.death");
	public static final ConfigHolder ENTITY_SALMON_FLOP = createSoundEvent("entity.salmon.flop");
	public static final ConfigHolder ENTITY_SALMON_HURT = createSoundEvent("entity.salmon.hurt");
	/**
	 * BLOCK_SAND_BREAK and BLOCK_SOUL_SAND_BREAK register unrelated keys. The soul_sand group is
	 * written later, in break, step, place, hit, fall order, unlike the alphabetical order here.
	 */
	public static final ConfigHolder BLOCK_SAND_BREAK = createSoundEvent("block.sand.break");
	public static final ConfigHolder BLOCK_SAND_FALL = createSoundEvent("block.sand.fall");
	public static final ConfigHolder BLOCK_SAND_HIT = createSoundEvent("block.sand.hit");
	public static final ConfigHolder BLOCK_SAND_PLACE = createSoundEvent("block.sand.place");
	public static final ConfigHolder BLOCK_SAND_STEP = createSoundEvent("block.sand.step");
	public static final ConfigHolder BLOCK_SCAFFOLDING_BREAK = createSoundEvent("block.scaffolding.break");
	public static final ConfigHolder BLOCK_SCAFFOLDING_FALL = createSoundEvent("block.scaffolding.fall");
	public static final ConfigHolder BLOCK_SCAFFOLDING_HIT = createSoundEvent("block.scaffolding.hit");
	public static final ConfigHolder BLOCK_SCAFFOLDING_PLACE = createSoundEvent("block.scaffolding.place");
	public static final ConfigHolder BLOCK_SCAFFOLDING_STEP = createSoundEvent("block.scaffolding.step");
	/**
	 * clicking and clicking_stop are written before the five common sculk_sensor keys and so
	 * register first. clicking_stop is a separate key, not a form of clicking.
	 */
	public static final ConfigHolder BLOCK_SCULK_SENSOR_CLICKING = createSoundEvent("block.sculk_sensor.clicking");
	public static final ConfigHolder BLOCK_SCULK_SENSOR_CLICKING_STOP = createSoundEvent("block.sculk_sensor.clicking_stop");
	public static final ConfigHolder BLOCK_SCULK_SENSOR_BREAK = createSoundEvent("block.sculk_sensor.break");
	public static final ConfigHolder BLOCK_SCULK_SENSOR_FALL = createSoundEvent("block.sculk_sensor.fall");
	public static final ConfigHolder BLOCK_SCULK_SENSOR_HIT = createSoundEvent("block.sculk_sensor.hit");
	public static final ConfigHolder BLOCK_SCULK_SENSOR_PLACE = createSoundEvent("block.sculk_sensor.place");
	public static final ConfigHolder BLOCK_SCULK_SENSOR_STEP = createSoundEvent("block.sculk_sensor.step");
	/**
	 * entity.sheep.shear is one of several shear keys, with block.beehive.shear,
	 * entity.mooshroom.shear, entity.snow_golem.shear and the bare scarecrow_shear. All are
	 * distinct strings.
	 */
	public static final ConfigHolder ENTITY_SHEEP_AMBIENT = createSoundEvent("entity.sheep.ambient");
	public static final ConfigHolder ENTITY_SHEEP_DEATH = createSoundEvent("entity.sheep.death");
	public static final ConfigHolder ENTITY_SHEEP_HURT = createSoundEvent("entity.sheep.hurt");
	public static final ConfigHolder ENTITY_SHEEP_SHEAR = createSoundEvent("entity.sheep.shear");
	public static final ConfigHolder ENTITY_SHEEP_STEP = createSoundEvent("entity.sheep.step");
	public static final ConfigHolder ITEM_SHIELD_BLOCK = createSoundEvent("item.shield.block");
	public static final ConfigHolder ITEM_SHIELD_BREAK = createSoundEvent("item.shield.break");
	public static final ConfigHolder BLOCK_SHROOMLIGHT_BREAK = createSoundEvent("block.shroomlight.break");
	public static final ConfigHolder BLOCK_SHROOMLIGHT_STEP = createSoundEvent("block.shroomlight.step");
	public static final ConfigHolder BLOCK_SHROOMLIGHT_PLACE = createSoundEvent("block.shroomlight.place");
	public static final ConfigHolder BLOCK_SHROOMLIGHT_HIT = createSoundEvent("block.shroomlight.hit");
	public static final ConfigHolder BLOCK_SHROOMLIGHT_FALL = createSoundEvent("block.shroomlight.fall");
	public static final ConfigHolder ITEM_SHOVEL_FLATTEN = createSoundEvent("item.shovel.flatten");
	public static final ConfigHolder ENTITY_SHULKER_AMBIENT = createSoundEvent("entity.shulker.ambient");
	/**
	 * The block.shulker_box.* and entity.shulker_bullet.* keys are written inside the
	 * entity.shulker.* run, so the shulker entity keys are split around them in the registration
	 * order. Each key is still registered exactly once by its own line.
	 */
	public static final ConfigHolder BLOCK_SHULKER_BOX_CLOSE = createSoundEvent("block.shulker_box.close");
	public static final ConfigHolder BLOCK_SHULKER_BOX_OPEN = createSoundEvent("block.shulker_box.open");
	public static final ConfigHolder ENTITY_SHULKER_BULLET_HIT = createSoundEvent("entity.shulker_bullet.hit");
	public static final ConfigHolder ENTITY_SHULKER_BULLET_HURT = createSoundEvent("entity.shulker_bullet.hurt");
	public static final ConfigHolder ENTITY_SHULKER_CLOSE = createSoundEvent("entity.shulker.close");
	public static final ConfigHolder ENTITY_SHULKER_DEATH = createSoundEvent("entity.shulker.death");
	public static final ConfigHolder ENTITY_SHULKER_HURT = createSoundEvent("entity.shulker.hurt");
	public static final ConfigHolder ENTITY_SHULKER_HURT_CLOSED = createSoundEvent("entity.shulker.hurt_closed");
	public static final ConfigHolder ENTITY_SHULKER_OPEN = createSoundEvent("entity.shulker.open");
	public static final ConfigHolder ENTITY_SHULKER_SHOOT = createSoundEvent("entity.shulker.shoot");
	public static final ConfigHolder ENTITY_SHULKER_TELEPORT = createSoundEvent("entity.shulker.teleport");
	public static final ConfigHolder ENTITY_SILVERFISH_AMBIENT = createSoundEvent("entity.silverfish.ambient");
	public static final ConfigHolder ENTITY_SILVERFISH_DEATH = createSoundEvent("entity.silverfish.death");
	public static final ConfigHolder ENTITY_SILVERFISH_HURT = createSoundEvent("entity.silverfish.hurt");
	public static final ConfigHolder ENTITY_SILVERFISH_STEP = createSoundEvent("entity.silverfish.step");
	/**
	 * The skeleton_horse keys are written between entity.skeleton.death and entity.skeleton.hurt,
	 * so the skeleton keys are split around them in the registration order. converted_to_stray is
	 * its own key.
	 */
	public static final ConfigHolder ENTITY_SKELETON_AMBIENT = createSoundEvent("entity.skeleton.ambient");
	public static final ConfigHolder ENTITY_SKELETON_CONVERTED_TO_STRAY = createSoundEvent("entity.skeleton.converted_to_stray");
	public static final ConfigHolder ENTITY_SKELETON_DEATH = createSoundEvent("entity.skeleton.death");
	public static final ConfigHolder ENTITY_SKELETON_HORSE_AMBIENT = createSoundEvent("entity.skeleton_horse.ambient");
	public static final ConfigHolder ENTITY_SKELETON_HORSE_DEATH = createSoundEvent("entity.skeleton_horse.death");
	public static final ConfigHolder ENTITY_SKELETON_HORSE_HURT = createSoundEvent("entity.skeleton_horse.hurt");
	public static final ConfigHolder ENTITY_SKELETON_HORSE_SWIM = createSoundEvent("entity.skeleton_horse.swim");
	public static final ConfigHolder ENTITY_SKELETON_HORSE_AMBIENT_WATER = createSoundEvent("entity.skeleton_horse.ambient_water");
	public static final ConfigHolder ENTITY_SKELETON_HORSE_GALLOP_WATER = createSoundEvent("entity.skeleton_horse.gallop_water");
	public static final ConfigHolder ENTITY_SKELETON_HORSE_JUMP_WATER = createSoundEvent("entity.skeleton_horse.jump_water");
	public static final ConfigHolder ENTITY_SKELETON_HORSE_STEP_WATER = createSoundEvent("entity.skeleton_horse.step_water");
	public static final ConfigHolder ENTITY_SKELETON_HURT = createSoundEvent("entity.skeleton.hurt");
	public static final ConfigHolder ENTITY_SKELETON_SHOOT = createSoundEvent("entity.skeleton.shoot");
	public static final ConfigHolder ENTITY_SKELETON_STEP = createSoundEvent("entity.skeleton.step");
	/**
	 * The entity.slime.* small forms, death_small, hurt_small, jump_small and squish_small, are
	 * written much further down, after the strider keys. They register at that later point.
	 */
	public static final ConfigHolder ENTITY_SLIME_ATTACK = createSoundEvent("entity.slime.attack");
	public static final ConfigHolder ENTITY_SLIME_DEATH = createSoundEvent("entity.slime.death");
	public static final ConfigHolder ENTITY_SLIME_HURT = createSoundEvent("entity.slime.hurt");
	public static final ConfigHolder ENTITY_SLIME_JUMP = createSoundEvent("entity.slime.jump");
	public static final ConfigHolder ENTITY_SLIME_SQUISH = createSoundEvent("entity.slime.squish");
	public static final ConfigHolder BLOCK_SLIME_BLOCK_BREAK = createSoundEvent("block.slime_block.break");
	public static final ConfigHolder BLOCK_SLIME_BLOCK_FALL = createSoundEvent("block.slime_block.fall");
	public static final ConfigHolder BLOCK_SLIME_BLOCK_HIT = createSoundEvent("block.slime_block.hit");
	public static final ConfigHolder BLOCK_SLIME_BLOCK_PLACE = createSoundEvent("block.slime_block.place");
	public static final ConfigHolder BLOCK_SLIME_BLOCK_STEP = createSoundEvent("block.slime_block.step");
	public static final ConfigHolder BLOCK_SMALL_AMETHYST_BUD_BREAK = createSoundEvent("block.small_amethyst_bud.break");
	public static final ConfigHolder BLOCK_SMALL_AMETHYST_BUD_PLACE = createSoundEvent("block.small_amethyst_bud.place");
	/**
	 * block.small_dripleaf.* and block.big_dripleaf.* are separate owners with the same five
	 * common words. Neither group's keys stand in for the other's.
	 */
	public static final ConfigHolder BLOCK_SMALL_DRIPLEAF_BREAK = createSoundEvent("block.small_dripleaf.break");
	public static final ConfigHolder BLOCK_SMALL_DRIPLEAF_FALL = createSoundEvent("block.small_dripleaf.fall");
	public static final ConfigHolder BLOCK_SMALL_DRIPLEAF_HIT = createSoundEvent("block.small_dripleaf.hit");
	public static final ConfigHolder BLOCK_SMALL_DRIPLEAF_PLACE = createSoundEvent("block.small_dripleaf.place");
	public static final ConfigHolder BLOCK_SMALL_DRIPLEAF_STEP = createSoundEvent("block.small_dripleaf.step");
	public static final ConfigHolder BLOCK_SOUL_SAND_BREAK = createSoundEvent("block.soul_sand.break");
	public static final ConfigHolder BLOCK_SOUL_SAND_STEP = createSoundEvent("block.soul_sand.step");
	public static final ConfigHolder BLOCK_SOUL_SAND_PLACE = createSoundEvent("block.soul_sand.place");
	public static final ConfigHolder BLOCK_SOUL_SAND_HIT = createSoundEvent("block.soul_sand.hit");
	public static final ConfigHolder BLOCK_SOUL_SAND_FALL = createSoundEvent("block.soul_sand.fall");
	public static final ConfigHolder BLOCK_SOUL_SOIL_BREAK = createSoundEvent("block.soul_soil.break");
	public static final ConfigHolder BLOCK_SOUL_SOIL_STEP = createSoundEvent("block.soul_soil.step");
	public static final ConfigHolder BLOCK_SOUL_SOIL_PLACE = createSoundEvent("block.soul_soil.place");
	public static final ConfigHolder BLOCK_SOUL_SOIL_HIT = createSoundEvent("block.soul_soil.hit");
	public static final ConfigHolder BLOCK_SOUL_SOIL_FALL = createSoundEvent("block.soul_soil.fall");
	/**
	 * This key starts with particle, a first part no other line uses. It still goes into
	 * Registries.SOUND_EVENT like every other entry, since createSoundEvent takes no registry
	 * argument.
	 */
	public static final ConfigHolder PARTICLE_SOUL_ESCAPE = createSoundEvent("particle.soul_escape");
	public static final ConfigHolder BLOCK_SPORE_BLOSSOM_BREAK = createSoundEvent("block.spore_blossom.break");
	public static final ConfigHolder BLOCK_SPORE_BLOSSOM_FALL = createSoundEvent("block.spore_blossom.fall");
	public static final ConfigHolder BLOCK_SPORE_BLOSSOM_HIT = createSoundEvent("block.spore_blossom.hit");
	public static final ConfigHolder BLOCK_SPORE_BLOSSOM_PLACE = createSoundEvent("block.spore_blossom.place");
	public static final ConfigHolder BLOCK_SPORE_BLOSSOM_STEP = createSoundEvent("block.spore_blossom.step");
	/**
	 * entity.strider.step and entity.strider.step_lava are separate keys. The bare lava_step in
	 * the last block is a different string again.
	 */
	public static final ConfigHolder ENTITY_STRIDER_AMBIENT = createSoundEvent("entity.strider.ambient");
	public static final ConfigHolder ENTITY_STRIDER_HAPPY = createSoundEvent("entity.strider.happy");
	public static final ConfigHolder ENTITY_STRIDER_RETREAT = createSoundEvent("entity.strider.retreat");
	public static final ConfigHolder ENTITY_STRIDER_DEATH = createSoundEvent("entity.strider.death");
	public static final ConfigHolder ENTITY_STRIDER_HURT = createSoundEvent("entity.strider.hurt");
	public static final ConfigHolder ENTITY_STRIDER_STEP = createSoundEvent("entity.strider.step");
	public static final ConfigHolder ENTITY_STRIDER_STEP_LAVA = createSoundEvent("entity.strider.step_lava");
	public static final ConfigHolder ENTITY_STRIDER_EAT = createSoundEvent("entity.strider.eat");
	public static final ConfigHolder ENTITY_STRIDER_SADDLE = createSoundEvent("entity.strider.saddle");
	public static final ConfigHolder ENTITY_SLIME_DEATH_SMALL = createSoundEvent("entity.slime.death_small");
	public static final ConfigHolder ENTITY_SLIME_HURT_SMALL = createSoundEvent("entity.slime.hurt_small");
	public static final ConfigHolder ENTITY_SLIME_JUMP_SMALL = createSoundEvent("entity.slime.jump_small");
	public static final ConfigHolder ENTITY_SLIME_SQUISH_SMALL = createSoundEvent("entity.slime.squish_small");
	public static final ConfigHolder BLOCK_SMITHING_TABLE_USE = createSoundEvent("block.smithing_table.use");
	public static final ConfigHolder BLOCK_SMOKER_SMOKE = createSoundEvent("block.smoker.smoke");
	public static final ConfigHolder ENTITY_SNOWBALL_THROW = createSoundEvent("entity.snowball.throw");
	/**
	 * The snow keys are split by the snow_golem group. break and fall come before it, and hit,
	 * place and step after, so the snow keys register in two runs.
	 */
	public static final ConfigHolder BLOCK_SNOW_BREAK = createSoundEvent("block.snow.break");
	public static final ConfigHolder BLOCK_SNOW_FALL = createSoundEvent("block.snow.fall");
	public static final ConfigHolder ENTITY_SNOW_GOLEM_AMBIENT = createSoundEvent("entity.snow_golem.ambient");
	public static final ConfigHolder ENTITY_SNOW_GOLEM_DEATH = createSoundEvent("entity.snow_golem.death");
	public static final ConfigHolder ENTITY_SNOW_GOLEM_HURT = createSoundEvent("entity.snow_golem.hurt");
	public static final ConfigHolder ENTITY_SNOW_GOLEM_SHOOT = createSoundEvent("entity.snow_golem.shoot");
	public static final ConfigHolder ENTITY_SNOW_GOLEM_SHEAR = createSoundEvent("entity.snow_golem.shear");
	public static final ConfigHolder BLOCK_SNOW_HIT = createSoundEvent("block.snow.hit");
	public static final ConfigHolder BLOCK_SNOW_PLACE = createSoundEvent("block.snow.place");
	public static final ConfigHolder BLOCK_SNOW_STEP = createSoundEvent("block.snow.step");
	public static final ConfigHolder ENTITY_SPIDER_AMBIENT = createSoundEvent("entity.spider.ambient");
	public static final ConfigHolder ENTITY_SPIDER_DEATH = createSoundEvent("entity.spider.death");
	public static final ConfigHolder ENTITY_SPIDER_HURT = createSoundEvent("entity.spider.hurt");
	public static final ConfigHolder ENTITY_SPIDER_STEP = createSoundEvent("entity.spider.step");
	/**
	 * entity.splash_potion.throw and entity.lingering_potion.throw are distinct keys.
	 * entity.splash_potion.break has no lingering counterpart in this class.
	 */
	public static final ConfigHolder ENTITY_SPLASH_POTION_BREAK = createSoundEvent("entity.splash_potion.break");
	public static final ConfigHolder ENTITY_SPLASH_POTION_THROW = createSoundEvent("entity.splash_potion.throw");
	/**
	 * stop_using is a separate key from use, and ITEM_SPYGLASS_STOP_USING holds one final part
	 * with an underscore.
	 */
	public static final ConfigHolder ITEM_SPYGLASS_USE = createSoundEvent("item.spyglass.use");
	public static final ConfigHolder ITEM_SPYGLASS_STOP_USING = createSoundEvent("item.spyglass.stop_using");
	public static final ConfigHolder ENTITY_SQUID_AMBIENT = createSoundEvent("entity.squid.ambient");
	public static final ConfigHolder ENTITY_SQUID_DEATH = createSoundEvent("entity.squid.death");
	public static final ConfigHolder ENTITY_SQUID_HURT = createSoundEvent("entity.squid.hurt");
	public static final ConfigHolder ENTITY_SQUID_SQUIRT = createSoundEvent("entity.squid.squirt");
	/**
	 * The stone_button and stone_pressure_plate click keys are written inside the stone group.
	 * They have their own second parts, so they are separate owners even though their field names
	 * start with BLOCK_STONE_.
	 */
	public static final ConfigHolder BLOCK_STONE_BREAK = createSoundEvent("block.stone.break");
	public static final ConfigHolder BLOCK_STONE_BUTTON_CLICK_OFF = createSoundEvent("block.stone_button.click_off");
	public static final ConfigHolder BLOCK_STONE_BUTTON_CLICK_ON = createSoundEvent("block.stone_button.click_on");
	public static final ConfigHolder BLOCK_STONE_FALL = createSoundEvent("block.stone.fall");
	public static final ConfigHolder BLOCK_STONE_HIT = createSoundEvent("block.stone.hit");
	public static final ConfigHolder BLOCK_STONE_PLACE = createSoundEvent("block.stone.place");
	public static final ConfigHolder BLOCK_STONE_PRESSURE_PLATE_CLICK_OFF = createSoundEvent("block.stone_pressure_plate.click_off");
	public static final ConfigHolder BLOCK_STONE_PRESSURE_PLATE_CLICK_ON = createSoundEvent("block.stone_pressure_plate.click_on");
	public static final ConfigHolder BLOCK_STONE_STEP = createSoundEvent("block.stone.step");
	/**
	 * Besides these entity.stray.* keys, stray also appears as a word in entity.cat.stray_ambient,
	 * entity.parrot.imitate.stray and entity.skeleton.converted_to_stray. All are separate keys.
	 */
	public static final ConfigHolder ENTITY_STRAY_AMBIENT = createSoundEvent("entity.stray.ambient");
	public static final ConfigHolder ENTITY_STRAY_DEATH = createSoundEvent("entity.stray.death");
	public static final ConfigHolder ENTITY_STRAY_HURT = createSoundEvent("entity.stray.hurt");
	public static final ConfigHolder ENTITY_STRAY_STEP = createSoundEvent("entity.stray.step");
	public static final ConfigHolder BLOCK_SWEET_BERRY_BUSH_BREAK = createSoundEvent("block.sweet_berry_bush.break");
	public static final ConfigHolder BLOCK_SWEET_BERRY_BUSH_PLACE = createSoundEvent("block.sweet_berry_bush.place");
	public static final ConfigHolder BLOCK_SWEET_BERRY_BUSH_PICK_BERRIES = createSoundEvent("block.sweet_berry_bush.pick_berries");
	/**
	 * This key uses the first part enchant, which no other line uses. Like every entry it is
	 * registered into the same registry as the rest.
	 */
	public static final ConfigHolder ENCHANT_THORNS_HIT = createSoundEvent("enchant.thorns.hit");
	public static final ConfigHolder ENTITY_TNT_PRIMED = createSoundEvent("entity.tnt.primed");
	public static final ConfigHolder ITEM_TOTEM_USE = createSoundEvent("item.totem.use");
	public static final ConfigHolder ITEM_TRIDENT_HIT = createSoundEvent("item.trident.hit");
	public static final ConfigHolder ITEM_TRIDENT_HIT_GROUND = createSoundEvent("item.trident.hit_ground");
	public static final ConfigHolder ITEM_TRIDENT_RETURN = createSoundEvent("item.trident.return");
	/**
	 * riptide_1 through riptide_3 are three literals with the number written out. Nothing here
	 * computes or checks the number; each level is its own field and key.
	 */
	public static final ConfigHolder ITEM_TRIDENT_RIPTIDE_1 = createSoundEvent("item.trident.riptide_1");
	public static final ConfigHolder ITEM_TRIDENT_RIPTIDE_2 = createSoundEvent("item.trident.riptide_2");
	public static final ConfigHolder ITEM_TRIDENT_RIPTIDE_3 = createSoundEvent("item.trident.riptide_3");
	public static final ConfigHolder ITEM_TRIDENT_THROW = createSoundEvent("item.trident.throw");
	public static final ConfigHolder ITEM_TRIDENT_THUNDER = createSoundEvent("item.trident.thunder");
	public static final ConfigHolder BLOCK_TRIPWIRE_ATTACH = createSoundEvent("block.tripwire.attach");
	public static final ConfigHolder BLOCK_TRIPWIRE_CLICK_OFF = createSoundEvent("block.tripwire.click_off");
	public static final ConfigHolder BLOCK_TRIPWIRE_CLICK_ON = createSoundEvent("block.tripwire.click_on");
	public static final ConfigHolder BLOCK_TRIPWIRE_DETACH = createSoundEvent("block.tripwire.detach");
	public static final ConfigHolder ENTITY_TROPICAL_FISH_AMBIENT = createSoundEvent("entity.tropical_fish.ambient");
	public static final ConfigHolder ENTITY_TROPICAL_FISH_DEATH = createSoundEvent("entity.tropical_fish.death");
	public static final ConfigHolder ENTITY_TROPICAL_FISH_FLOP = createSoundEvent("entity.tropical_fish.flop");
	public static final ConfigHolder ENTITY_TROPICAL_FISH_HURT = createSoundEvent("entity.tropical_fish.hurt");
	public static final ConfigHolder BLOCK_TUFF_BREAK = createSoundEvent("block.tuff.break");
	public static final ConfigHolder BLOCK_TUFF_STEP = createSoundEvent("block.tuff.step");
	public static final ConfigHolder BLOCK_TUFF_PLACE = createSoundEvent("block.tuff.place");
	public static final ConfigHolder BLOCK_TUFF_HIT = createSoundEvent("block.tuff.hit");
	public static final ConfigHolder BLOCK_TUFF_FALL = createSoundEvent("block.tuff.fall");
	/**
	 * The turtle group has baby forms of death, hurt and shamble and three egg keys, egg_break,
	 * egg_crack and egg_hatch. The bare egg_hatch in the last block is a separate key.
	 */
	public static final ConfigHolder ENTITY_TURTLE_AMBIENT_LAND = createSoundEvent("entity.turtle.ambient_land");
	public static final ConfigHolder ENTITY_TURTLE_DEATH = createSoundEvent("entity.turtle.death");
	public static final ConfigHolder ENTITY_TURTLE_DEATH_BABY = createSoundEvent("entity.turtle.death_baby");
	public static final ConfigHolder ENTITY_TURTLE_EGG_BREAK = createSoundEvent("entity.turtle.egg_break");
	public static final ConfigHolder ENTITY_TURTLE_EGG_CRACK = createSoundEvent("entity.turtle.egg_crack");
	public static final ConfigHolder ENTITY_TURTLE_EGG_HATCH = createSoundEvent("entity.turtle.egg_hatch");
	public static final ConfigHolder ENTITY_TURTLE_HURT = createSoundEvent("entity.turtle.hurt");
	public static final ConfigHolder ENTITY_TURTLE_HURT_BABY = createSoundEvent("entity.turtle.hurt_baby");
	public static final ConfigHolder ENTITY_TURTLE_LAY_EGG = createSoundEvent("entity.turtle.lay_egg");
	public static final ConfigHolder ENTITY_TURTLE_SHAMBLE = createSoundEvent("entity.turtle.shamble");
	public static final ConfigHolder ENTITY_TURTLE_SHAMBLE_BABY = createSoundEvent("entity.turtle.shamble_baby");
	public static final ConfigHolder ENTITY_TURTLE_SWIM = createSoundEvent("entity.turtle.swim");
	/**
	 * The ui keys have three dot parts, ui.<word>.<word>. The loom, cartography_table and
	 * stonecutter take_result keys are three distinct strings.
	 */
	public static final ConfigHolder UI_BUTTON_CLICK = createSoundEvent("ui.button.click");
	public static final ConfigHolder UI_LOOM_SELECT_PATTERN = createSoundEvent("ui.loom.select_pattern");
	public static final ConfigHolder UI_LOOM_TAKE_RESULT = createSoundEvent("ui.loom.take_result");
	public static final ConfigHolder UI_CARTOGRAPHY_TABLE_TAKE_RESULT = createSoundEvent("ui.cartography_table.take_result");
	public static final ConfigHolder UI_STONECUTTER_TAKE_RESULT = createSoundEvent("ui.stonecutter.take_result");
	public static final ConfigHolder UI_STONECUTTER_SELECT_RECIPE = createSoundEvent("ui.stonecutter.select_recipe");
	public static final ConfigHolder UI_TOAST_CHALLENGE_COMPLETE = createSoundEvent("ui.toast.challenge_complete");
	public static final ConfigHolder UI_TOAST_IN = createSoundEvent("ui.toast.in");
	public static final ConfigHolder UI_TOAST_OUT = createSoundEvent("ui.toast.out");
	public static final ConfigHolder ENTITY_VEX_AMBIENT = createSoundEvent("entity.vex.ambient");
	public static final ConfigHolder ENTITY_VEX_CHARGE = createSoundEvent("entity.vex.charge");
	public static final ConfigHolder ENTITY_VEX_DEATH = createSoundEvent("entity.vex.death");
	public static final ConfigHolder ENTITY_VEX_HURT = createSoundEvent("entity.vex.hurt");
	public static final ConfigHolder ENTITY_VILLAGER_AMBIENT = createSoundEvent("entity.villager.ambient");
	public static final ConfigHolder ENTITY_VILLAGER_CELEBRATE = createSoundEvent("entity.villager.celebrate");
	public static final ConfigHolder ENTITY_VILLAGER_DEATH = createSoundEvent("entity.villager.death");
	public static final ConfigHolder ENTITY_VILLAGER_HURT = createSoundEvent("entity.villager.hurt");
	public static final ConfigHolder ENTITY_VILLAGER_NO = createSoundEvent("entity.villager.no");
	public static final ConfigHolder ENTITY_VILLAGER_TRADE = createSoundEvent("entity.villager.trade");
	public static final ConfigHolder ENTITY_VILLAGER_YES = createSoundEvent("entity.villager.yes");
	/**
	 * There are thirteen work_ keys, each a single final part with an underscore. A new one needs
	 * its own line; nothing builds them from a list.
	 */
	public static final ConfigHolder ENTITY_VILLAGER_WORK_ARMORER = createSoundEvent("entity.villager.work_armorer");
	public static final ConfigHolder ENTITY_VILLAGER_WORK_BUTCHER = createSoundEvent("entity.villager.work_butcher");
	public static final ConfigHolder ENTITY_VILLAGER_WORK_CARTOGRAPHER = createSoundEvent("entity.villager.work_cartographer");
	public static final ConfigHolder ENTITY_VILLAGER_WORK_CLERIC = createSoundEvent("entity.villager.work_cleric");
	public static final ConfigHolder ENTITY_VILLAGER_WORK_FARMER = createSoundEvent("entity.villager.work_farmer");
	public static final ConfigHolder ENTITY_VILLAGER_WORK_FISHERMAN = createSoundEvent("entity.villager.work_fisherman");
	public static final ConfigHolder ENTITY_VILLAGER_WORK_FLETCHER = createSoundEvent("entity.villager.work_fletcher");
	public static final ConfigHolder ENTITY_VILLAGER_WORK_LEATHERWORKER = createSoundEvent("entity.villager.work_leatherworker");
	public static final ConfigHolder ENTITY_VILLAGER_WORK_LIBRARIAN = createSoundEvent("entity.villager.work_librarian");
	public static final ConfigHolder ENTITY_VILLAGER_WORK_MASON = createSoundEvent("entity.villager.work_mason");
	public static final ConfigHolder ENTITY_VILLAGER_WORK_SHEPHERD = createSoundEvent("entity.villager.work_shepherd");
	public static final ConfigHolder ENTITY_VILLAGER_WORK_TOOLSMITH = createSoundEvent("entity.villager.work_toolsmith");
	public static final ConfigHolder ENTITY_VILLAGER_WORK_WEAPONSMITH = createSoundEvent("entity.villager.work_weaponsmith");
	public static final ConfigHolder ENTITY_VINDICATOR_AMBIENT = createSoundEvent("entity.vindicator.ambient");
	public static final ConfigHolder ENTITY_VINDICATOR_CELEBRATE = createSoundEvent("entity.vindicator.celebrate");
	public static final ConfigHolder ENTITY_VINDICATOR_DEATH = createSoundEvent("entity.vindicator.death");
	public static final ConfigHolder ENTITY_VINDICATOR_HURT = createSoundEvent("entity.vindicator.hurt");
	public static final ConfigHolder BLOCK_VINE_BREAK = createSoundEvent("block.vine.break");
	public static final ConfigHolder BLOCK_VINE_FALL = createSoundEvent("block.vine.fall");
	public static final ConfigHolder BLOCK_VINE_HIT = createSoundEvent("block.vine.hit");
	public static final ConfigHolder BLOCK_VINE_PLACE = createSoundEvent("block.vine.place");
	public static final ConfigHolder BLOCK_VINE_STEP = createSoundEvent("block.vine.step");
	/**
	 * block.lily_pad.place is the only lily_pad key, written right after the vine group; it
	 * registers on its own.
	 */
	public static final ConfigHolder BLOCK_LILY_PAD_PLACE = createSoundEvent("block.lily_pad.place");
	/**
	 * disappeared and reappeared are separate keys. The wandering_trader yes, no and trade keys
	 * are distinct from the same words under entity.villager.
	 */
	public static final ConfigHolder ENTITY_WANDERING_TRADER_AMBIENT = createSoundEvent("entity.wandering_trader.ambient");
	public static final ConfigHolder ENTITY_WANDERING_TRADER_DEATH = createSoundEvent("entity.wandering_trader.death");
	public static final ConfigHolder ENTITY_WANDERING_TRADER_DISAPPEARED = createSoundEvent("entity.wandering_trader.disappeared");
	public static final ConfigHolder ENTITY_WANDERING_TRADER_DRINK_MILK = createSoundEvent("entity.wandering_trader.drink_milk");
	public static final ConfigHolder ENTITY_WANDERING_TRADER_DRINK_POTION = createSoundEvent("entity.wandering_trader.drink_potion");
	public static final ConfigHolder ENTITY_WANDERING_TRADER_HURT = createSoundEvent("entity.wandering_trader.hurt");
	public static final ConfigHolder ENTITY_WANDERING_TRADER_NO = createSoundEvent("entity.wandering_trader.no");
	public static final ConfigHolder ENTITY_WANDERING_TRADER_REAPPEARED = createSoundEvent("entity.wandering_trader.reappeared");
	public static final ConfigHolder ENTITY_WANDERING_TRADER_TRADE = createSoundEvent("entity.wandering_trader.trade");
	public static final ConfigHolder ENTITY_WANDERING_TRADER_YES = createSoundEvent("entity.wandering_trader.yes");
	public static final ConfigHolder BLOCK_WATER_AMBIENT = createSoundEvent("block.water.ambient");
	/**
	 * "weather.rain" and "weather.rain.above" are both registered, the second with three dot
	 * parts, and WEATHER_RAIN_ABOVE hides that.
	 */
	public static final ConfigHolder WEATHER_RAIN = createSoundEvent("weather.rain");
	public static final ConfigHolder WEATHER_RAIN_ABOVE = createSoundEvent("weather.rain.above");
	public static final ConfigHolder BLOCK_WET_GRASS_BREAK = createSoundEvent("block.wet_grass.break");
	public static final ConfigHolder BLOCK_WET_GRASS_FALL = createSoundEvent("block.wet_grass.fall");
	public static final ConfigHolder BLOCK_WET_GRASS_HIT = createSoundEvent("block.wet_grass.hit");
	public static final ConfigHolder BLOCK_WET_GRASS_PLACE = createSoundEvent("block.wet_grass.place");
	public static final ConfigHolder BLOCK_WET_GRASS_STEP = createSoundEvent("block.wet_grass.step");
	/**
	 * These entity.witch.* keys are unrelated to the bare witch_* keys in the last block, such as
	 * witch_step and witch_swim, which have no dots.
	 */
	public static final ConfigHolder ENTITY_WITCH_AMBIENT = createSoundEvent("entity.witch.ambient");
	public static final ConfigHolder ENTITY_WITCH_CELEBRATE = createSoundEvent("entity.witch.celebrate");
	public static final ConfigHolder ENTITY_WITCH_DEATH = createSoundEvent("entity.witch.death");
	public static final ConfigHolder ENTITY_WITCH_DRINK = createSoundEvent("entity.witch.drink");
	public static final ConfigHolder ENTITY_WITCH_HURT = createSoundEvent("entity.witch.hurt");
	public static final ConfigHolder ENTITY_WITCH_THROW = createSoundEvent("entity.witch.throw");
	/**
	 * The wither_skeleton keys are written between entity.wither.shoot and entity.wither.spawn, so
	 * spawn registers after them. ENTITY_WITHER_SKELETON_ and ENTITY_WITHER_ share a field start
	 * but are different owners.
	 */
	public static final ConfigHolder ENTITY_WITHER_AMBIENT = createSoundEvent("entity.wither.ambient");
	public static final ConfigHolder ENTITY_WITHER_BREAK_BLOCK = createSoundEvent("entity.wither.break_block");
	public static final ConfigHolder ENTITY_WITHER_DEATH = createSoundEvent("entity.wither.death");
	public static final ConfigHolder ENTITY_WITHER_HURT = createSoundEvent("entity.wither.hurt");
	public static final ConfigHolder ENTITY_WITHER_SHOOT = createSoundEvent("entity.wither.shoot");
	public static final ConfigHolder ENTITY_WITHER_SKELETON_AMBIENT = createSoundEvent("entity.wither_skeleton.ambient");
	public static final ConfigHolder ENTITY_WITHER_SKELETON_DEATH = createSoundEvent("entity.wither_skeleton.death");
	public static final ConfigHolder ENTITY_WITHER_SKELETON_HURT = createSoundEvent("entity.wither_skeleton.hurt");
	public static final ConfigHolder ENTITY_WITHER_SKELETON_STEP = createSoundEvent("entity.wither_skeleton.step");
	public static final ConfigHolder ENTITY_WITHER_SPAWN = createSoundEvent("entity.wither.spawn");
	public static final ConfigHolder ENTITY_WOLF_AMBIENT = createSoundEvent("entity.wolf.ambient");
	public static final ConfigHolder ENTITY_WOLF_DEATH = createSoundEvent("entity.wolf.death");
	public static final ConfigHolder ENTITY_WOLF_GROWL = createSoundEvent("entity.wolf.growl");
	public static final ConfigHolder ENTITY_WOLF_HOWL = createSoundEvent("entity.wolf.howl");
	public static final ConfigHolder ENTITY_WOLF_HURT = createSoundEvent("entity.wolf.hurt");
	public static final ConfigHolder ENTITY_WOLF_PANT = createSoundEvent("entity.wolf.pant");
	public static final ConfigHolder ENTITY_WOLF_SHAKE = createSoundEvent("entity.wolf.shake");
	public static final ConfigHolder ENTITY_WOLF_STEP = createSoundEvent("entity.wolf.step");
	public static final ConfigHolder ENTITY_WOLF_WHINE = createSoundEvent("entity.wolf.whine");
	/**
	 * The wooden_door, wooden_trapdoor, wooden_button and wooden_pressure_plate keys interleave
	 * with the block.wood.* keys. Field starts BLOCK_WOODEN_ and BLOCK_WOOD_ differ by two
	 * letters, and the keys differ in the second part.
	 */
	public static final ConfigHolder BLOCK_WOODEN_DOOR_CLOSE = createSoundEvent("block.wooden_door.close");
	public static final ConfigHolder BLOCK_WOODEN_DOOR_OPEN = createSoundEvent("block.wooden_door.open");
	public static final ConfigHolder BLOCK_WOODEN_TRAPDOOR_CLOSE = createSoundEvent("block.wooden_trapdoor.close");
	public static final ConfigHolder BLOCK_WOODEN_TRAPDOOR_OPEN = createSoundEvent("block.wooden_trapdoor.open");
	public static final ConfigHolder BLOCK_WOOD_BREAK = createSoundEvent("block.wood.break");
	public static final ConfigHolder BLOCK_WOODEN_BUTTON_CLICK_OFF = createSoundEvent("block.wooden_button.click_off");
	public static final ConfigHolder BLOCK_WOODEN_BUTTON_CLICK_ON = createSoundEvent("block.wooden_button.click_on");
	public static final ConfigHolder BLOCK_WOOD_FALL = createSoundEvent("block.wood.fall");
	public static final ConfigHolder BLOCK_WOOD_HIT = createSoundEvent("block.wood.hit");
	public static final ConfigHolder BLOCK_WOOD_PLACE = createSoundEvent("block.wood.place");
	public static final ConfigHolder BLOCK_WOODEN_PRESSURE_PLATE_CLICK_OFF = createSoundEvent("block.wooden_pressure_plate.click_off");
	public static final ConfigHolder BLOCK_WOODEN_PRESSURE_PLATE_CLICK_ON = createSoundEvent("block.wooden_pressure_plate.click_on");
	public static final ConfigHolder BLOCK_WOOD_STEP = createSoundEvent("block.wood.step");
	public static final ConfigHolder BLOCK_WOOL_BREAK = createSoundEvent("block.wool.break");
	public static final ConfigHolder BLOCK_WOOL_FALL = createSoundEvent("block.wool.fall");
	public static final ConfigHolder BLOCK_WOOL_HIT = createSoundEvent("block.wool.hit");
	public static final ConfigHolder BLOCK_WOOL_PLACE = createSoundEvent("block.wool.place");
	public static final ConfigHolder BLOCK_WOOL_STEP = createSoundEvent("block.wool.step");
	public static final ConfigHolder ENTITY_ZOGLIN_AMBIENT = createSoundEvent("entity.zoglin.ambient");
	public static final ConfigHolder ENTITY_ZOGLIN_ANGRY = createSoundEvent("entity.zoglin.angry");
	public static final ConfigHolder ENTITY_ZOGLIN_ATTACK = createSoundEvent("entity.zoglin.attack");
	public static final ConfigHolder ENTITY_ZOGLIN_DEATH = createSoundEvent("entity.zoglin.death");
	public static final ConfigHolder ENTITY_ZOGLIN_HURT = createSoundEvent("entity.zoglin.hurt");
	public static final ConfigHolder ENTITY_ZOGLIN_STEP = createSoundEvent("entity.zoglin.step");
	/**
	 * The zombie attack keys name door kinds in the final part, attack_wooden_door and
	 * attack_iron_door, and keep each as one underscore-joined word.
	 */
	public static final ConfigHolder ENTITY_ZOMBIE_AMBIENT = createSoundEvent("entity.zombie.ambient");
	public static final ConfigHolder ENTITY_ZOMBIE_ATTACK_WOODEN_DOOR = createSoundEvent("entity.zombie.attack_wooden_door");
	public static final ConfigHolder ENTITY_ZOMBIE_ATTACK_IRON_DOOR = createSoundEvent("entity.zombie.attack_iron_door");
	public static final ConfigHolder ENTITY_ZOMBIE_BREAK_WOODEN_DOOR = createSoundEvent("entity.zombie.break_wooden_door");
	public static final ConfigHolder ENTITY_ZOMBIE_CONVERTED_TO_DROWNED = createSoundEvent("entity.zombie.converted_to_drowned");
	public static final ConfigHolder ENTITY_ZOMBIE_DEATH = createSoundEvent("entity.zombie.death");
	public static final ConfigHolder ENTITY_ZOMBIE_DESTROY_EGG = createSoundEvent("entity.zombie.destroy_egg");
	/**
	 * The zombie_horse and zombified_piglin keys are written inside the entity.zombie.* run, so
	 * the zombie keys register in pieces around them.
	 */
	public static final ConfigHolder ENTITY_ZOMBIE_HORSE_AMBIENT = createSoundEvent("entity.zombie_horse.ambient");
	public static final ConfigHolder ENTITY_ZOMBIE_HORSE_DEATH = createSoundEvent("entity.zombie_horse.death");
	public static final ConfigHolder ENTITY_ZOMBIE_HORSE_HURT = createSoundEvent("entity.zombie_horse.hurt");
	public static final ConfigHolder ENTITY_ZOMBIE_HURT = createSoundEvent("entity.zombie.hurt");
	public static final ConfigHolder ENTITY_ZOMBIE_INFECT = createSoundEvent("entity.zombie.infect");
	public static final ConfigHolder ENTITY_ZOMBIFIED_PIGLIN_AMBIENT = createSoundEvent("entity.zombified_piglin.ambient");
	public static final ConfigHolder ENTITY_ZOMBIFIED_PIGLIN_ANGRY = createSoundEvent("entity.zombified_piglin.angry");
	public static final ConfigHolder ENTITY_ZOMBIFIED_PIGLIN_DEATH = createSoundEvent("entity.zombified_piglin.death");
	public static final ConfigHolder ENTITY_ZOMBIFIED_PIGLIN_HURT = createSoundEvent("entity.zombified_piglin.hurt");
	public static final ConfigHolder ENTITY_ZOMBIE_STEP = createSoundEvent("entity.zombie.step");
	public static final ConfigHolder ENTITY_ZOMBIE_VILLAGER_AMBIENT = createSoundEvent("entity.zombie_villager.ambient");
	public static final ConfigHolder ENTITY_ZOMBIE_VILLAGER_CONVERTED = createSoundEvent("entity.zombie_villager.converted");
	public static final ConfigHolder ENTITY_ZOMBIE_VILLAGER_CURE = createSoundEvent("entity.zombie_villager.cure");
	public static final ConfigHolder ENTITY_ZOMBIE_VILLAGER_DEATH = createSoundEvent("entity.zombie_villager.death");
	public static final ConfigHolder ENTITY_ZOMBIE_VILLAGER_HURT = createSoundEvent("entity.zombie_villager.hurt");
	/**
	 * This is the last dotted key. The keys from here on contain no dots at all, so a field name
	 * and its key differ only in letter case.
	 */
	public static final ConfigHolder ENTITY_ZOMBIE_VILLAGER_STEP = createSoundEvent("entity.zombie_villager.step");
	/**
	 * The keys from here on are registered under their own field name in lower case. First the
	 * body, arms, legs, strict model and byte model keys that BodyLayout reads, in its order.
	 */
	public static final ConfigHolder DEFAULT_BODY = createSoundEvent("default_body");
	public static final ConfigHolder DEFAULT_ARMS = createSoundEvent("default_arms");
	public static final ConfigHolder DEFAULT_LEGS = createSoundEvent("default_legs");
	public static final ConfigHolder DEFAULT_STRICT_MODEL = createSoundEvent("default_strict_model");
	public static final ConfigHolder DEFAULT_BYTE_MODEL = createSoundEvent("default_byte_model");
	public static final ConfigHolder AIMING_BODY = createSoundEvent("aiming_body");
	public static final ConfigHolder AIMING_ARMS = createSoundEvent("aiming_arms");
	public static final ConfigHolder AIMING_LEGS = createSoundEvent("aiming_legs");
	public static final ConfigHolder AIMING_STRICT_MODEL = createSoundEvent("aiming_strict_model");
	public static final ConfigHolder AIMING_BYTE_MODEL = createSoundEvent("aiming_byte_model");
	public static final ConfigHolder HOVERING_BODY = createSoundEvent("hovering_body");
	public static final ConfigHolder HOVERING_ARMS = createSoundEvent("hovering_arms");
	public static final ConfigHolder HOVERING_LEGS = createSoundEvent("hovering_legs");
	public static final ConfigHolder HOVERING_STRICT_MODEL = createSoundEvent("hovering_strict_model");
	public static final ConfigHolder HOVERING_BYTE_MODEL = createSoundEvent("hovering_byte_model");
	/**
	 * looking has only a legs key. No looking_body, looking_arms, looking_strict_model or
	 * looking_byte_model is registered here.
	 */
	public static final ConfigHolder LOOKING_LEGS = createSoundEvent("looking_legs");
	public static final ConfigHolder SPINNING_BODY = createSoundEvent("spinning_body");
	public static final ConfigHolder SPINNING_ARMS = createSoundEvent("spinning_arms");
	public static final ConfigHolder SPINNING_LEGS = createSoundEvent("spinning_legs");
	public static final ConfigHolder SPINNING_STRICT_MODEL = createSoundEvent("spinning_strict_model");
	public static final ConfigHolder SPINNING_BYTE_MODEL = createSoundEvent("spinning_byte_model");
	public static final ConfigHolder LEANING_BODY = createSoundEvent("leaning_body");
	public static final ConfigHolder LEANING_ARMS = createSoundEvent("leaning_arms");
	public static final ConfigHolder LEANING_LEGS = createSoundEvent("leaning_legs");
	public static final ConfigHolder LEANING_STRICT_MODEL = createSoundEvent("leaning_strict_model");
	public static final ConfigHolder LEANING_BYTE_MODEL = createSoundEvent("leaning_byte_model");
	public static final ConfigHolder SPRINTING_BODY = createSoundEvent("sprinting_body");
	public static final ConfigHolder SPRINTING_ARMS = createSoundEvent("sprinting_arms");
	public static final ConfigHolder SPRINTING_LEGS = createSoundEvent("sprinting_legs");
	public static final ConfigHolder SPRINTING_STRICT_MODEL = createSoundEvent("sprinting_strict_model");
	public static final ConfigHolder SPRINTING_BYTE_MODEL = createSoundEvent("sprinting_byte_model");
	public static final ConfigHolder DANCING_BODY = createSoundEvent("dancing_body");
	public static final ConfigHolder DANCING_ARMS = createSoundEvent("dancing_arms");
	public static final ConfigHolder DANCING_LEGS = createSoundEvent("dancing_legs");
	public static final ConfigHolder DANCING_STRICT_MODEL = createSoundEvent("dancing_strict_model");
	public static final ConfigHolder DANCING_BYTE_MODEL = createSoundEvent("dancing_byte_model");
	/**
	 * "idle_body" and the other idle_ keys are separate from the bare idle and idle_sound keys in
	 * the last block. All of them are registered in the same registry.
	 */
	public static final ConfigHolder IDLE_BODY = createSoundEvent("idle_body");
	public static final ConfigHolder IDLE_ARMS = createSoundEvent("idle_arms");
	public static final ConfigHolder IDLE_LEGS = createSoundEvent("idle_legs");
	public static final ConfigHolder IDLE_STRICT_MODEL = createSoundEvent("idle_strict_model");
	public static final ConfigHolder IDLE_BYTE_MODEL = createSoundEvent("idle_byte_model");
	/**
	 * blocking_body is a whole word followed by a suffix, so BLOCKING_BODY cannot clash with any
	 * BLOCK_ field from the dotted block. Those names have an underscore straight after BLOCK.
	 */
	public static final ConfigHolder BLOCKING_BODY = createSoundEvent("blocking_body");
	public static final ConfigHolder BLOCKING_ARMS = createSoundEvent("blocking_arms");
	public static final ConfigHolder BLOCKING_LEGS = createSoundEvent("blocking_legs");
	public static final ConfigHolder BLOCKING_STRICT_MODEL = createSoundEvent("blocking_strict_model");
	public static final ConfigHolder BLOCKING_BYTE_MODEL = createSoundEvent("blocking_byte_model");
	public static final ConfigHolder STANDING_BODY = createSoundEvent("standing_body");
	public static final ConfigHolder STANDING_ARMS = createSoundEvent("standing_arms");
	public static final ConfigHolder STANDING_LEGS = createSoundEvent("standing_legs");
	public static final ConfigHolder STANDING_STRICT_MODEL = createSoundEvent("standing_strict_model");
	public static final ConfigHolder STANDING_BYTE_MODEL = createSoundEvent("standing_byte_model");
	public static final ConfigHolder HIDING_BODY = createSoundEvent("hiding_body");
	public static final ConfigHolder HIDING_ARMS = createSoundEvent("hiding_arms");
	public static final ConfigHolder HIDING_LEGS = createSoundEvent("hiding_legs");
	public static final ConfigHolder HIDING_STRICT_MODEL = createSoundEvent("hiding_strict_model");
	public static final ConfigHolder HIDING_BYTE_MODEL = createSoundEvent("hiding_byte_model");
	public static final ConfigHolder CRAWLING_BODY = createSoundEvent("crawling_body");
	public static final ConfigHolder CRAWLING_ARMS = createSoundEvent("crawling_arms");
	public static final ConfigHolder CRAWLING_LEGS = createSoundEvent("crawling_legs");
	public static final ConfigHolder CRAWLING_STRICT_MODEL = createSoundEvent("crawling_strict_model");
	public static final ConfigHolder CRAWLING_BYTE_MODEL = createSoundEvent("crawling_byte_model");
	public static final ConfigHolder PLAYING_BODY = createSoundEvent("playing_body");
	public static final ConfigHolder PLAYING_ARMS = createSoundEvent("playing_arms");
	public static final ConfigHolder PLAYING_LEGS = createSoundEvent("playing_legs");
	public static final ConfigHolder PLAYING_STRICT_MODEL = createSoundEvent("playing_strict_model");
	public static final ConfigHolder PLAYING_BYTE_MODEL = createSoundEvent("playing_byte_model");
	public static final ConfigHolder RIDING_BODY = createSoundEvent("riding_body");
	public static final ConfigHolder RIDING_ARMS = createSoundEvent("riding_arms");
	public static final ConfigHolder RIDING_LEGS = createSoundEvent("riding_legs");
	public static final ConfigHolder RIDING_STRICT_MODEL = createSoundEvent("riding_strict_model");
	public static final ConfigHolder RIDING_BYTE_MODEL = createSoundEvent("riding_byte_model");
	public static final ConfigHolder ATTACKING_BODY = createSoundEvent("attacking_body");
	public static final ConfigHolder ATTACKING_ARMS = createSoundEvent("attacking_arms");
	public static final ConfigHolder ATTACKING_LEGS = createSoundEvent("attacking_legs");
	public static final ConfigHolder ATTACKING_STRICT_MODEL = createSoundEvent("attacking_strict_model");
	public static final ConfigHolder ATTACKING_BYTE_MODEL = createSoundEvent("attacking_byte_model");
	public static final ConfigHolder TWITCHING_BODY = createSoundEvent("twitching_body");
	public static final ConfigHolder TWITCHING_ARMS = createSoundEvent("twitching_arms");
	public static final ConfigHolder TWITCHING_LEGS = createSoundEvent("twitching_legs");
	public static final ConfigHolder TWITCHING_STRICT_MODEL = createSoundEvent("twitching_strict_model");
	public static final ConfigHolder TWITCHING_BYTE_MODEL = createSoundEvent("twitching_byte_model");
	public static final ConfigHolder ARMORED_BODY = createSoundEvent("armored_body");
	public static final ConfigHolder ARMORED_ARMS = createSoundEvent("armored_arms");
	public static final ConfigHolder ARMORED_LEGS = createSoundEvent("armored_legs");
	public static final ConfigHolder ARMORED_STRICT_MODEL = createSoundEvent("armored_strict_model");
	public static final ConfigHolder ARMORED_BYTE_MODEL = createSoundEvent("armored_byte_model");
	/**
	 * jumping has body, legs and strict_model keys but no arms or byte_model. The three lines that
	 * are present still register in the usual suffix order.
	 */
	public static final ConfigHolder JUMPING_BODY = createSoundEvent("jumping_body");
	public static final ConfigHolder JUMPING_LEGS = createSoundEvent("jumping_legs");
	public static final ConfigHolder JUMPING_STRICT_MODEL = createSoundEvent("jumping_strict_model");
	public static final ConfigHolder WALKING_BODY = createSoundEvent("walking_body");
	public static final ConfigHolder WALKING_ARMS = createSoundEvent("walking_arms");
	public static final ConfigHolder WALKING_LEGS = createSoundEvent("walking_legs");
	public static final ConfigHolder WALKING_STRICT_MODEL = createSoundEvent("walking_strict_model");
	public static final ConfigHolder WALKING_BYTE_MODEL = createSoundEvent("walking_byte_model");
	/**
	 * begging has only body and legs. The same two-key shape appears for waving, narrow, drinking,
	 * burrowing and grazing further down.
	 */
	public static final ConfigHolder BEGGING_BODY = createSoundEvent("begging_body");
	public static final ConfigHolder BEGGING_LEGS = createSoundEvent("begging_legs");
	public static final ConfigHolder WAVING_BODY = createSoundEvent("waving_body");
	public static final ConfigHolder WAVING_LEGS = createSoundEvent("waving_legs");
	public static final ConfigHolder PRONE_BODY = createSoundEvent("prone_body");
	public static final ConfigHolder PRONE_ARMS = createSoundEvent("prone_arms");
	public static final ConfigHolder PRONE_LEGS = createSoundEvent("prone_legs");
	public static final ConfigHolder PRONE_STRICT_MODEL = createSoundEvent("prone_strict_model");
	public static final ConfigHolder PRONE_BYTE_MODEL = createSoundEvent("prone_byte_model");
	/**
	 * narrow has only body and legs. Its keys start narrow_ and share nothing with the wide_ keys
	 * later in this block.
	 */
	public static final ConfigHolder NARROW_BODY = createSoundEvent("narrow_body");
	public static final ConfigHolder NARROW_LEGS = createSoundEvent("narrow_legs");
	public static final ConfigHolder PEEKING_BODY = createSoundEvent("peeking_body");
	public static final ConfigHolder PEEKING_ARMS = createSoundEvent("peeking_arms");
	public static final ConfigHolder PEEKING_LEGS = createSoundEvent("peeking_legs");
	public static final ConfigHolder PEEKING_STRICT_MODEL = createSoundEvent("peeking_strict_model");
	public static final ConfigHolder PEEKING_BYTE_MODEL = createSoundEvent("peeking_byte_model");
	public static final ConfigHolder FALLING_BODY = createSoundEvent("falling_body");
	public static final ConfigHolder FALLING_ARMS = createSoundEvent("falling_arms");
	public static final ConfigHolder FALLING_LEGS = createSoundEvent("falling_legs");
	public static final ConfigHolder FALLING_STRICT_MODEL = createSoundEvent("falling_strict_model");
	public static final ConfigHolder FALLING_BYTE_MODEL = createSoundEvent("falling_byte_model");
	public static final ConfigHolder POUNCING_BODY = createSoundEvent("pouncing_body");
	public static final ConfigHolder POUNCING_ARMS = createSoundEvent("pouncing_arms");
	public static final ConfigHolder POUNCING_LEGS = createSoundEvent("pouncing_legs");
	public static final ConfigHolder POUNCING_STRICT_MODEL = createSoundEvent("pouncing_strict_model");
	public static final ConfigHolder POUNCING_BYTE_MODEL = createSoundEvent("pouncing_byte_model");
	public static final ConfigHolder SNIFFING_BODY = createSoundEvent("sniffing_body");
	public static final ConfigHolder SNIFFING_ARMS = createSoundEvent("sniffing_arms");
	public static final ConfigHolder SNIFFING_LEGS = createSoundEvent("sniffing_legs");
	public static final ConfigHolder SNIFFING_STRICT_MODEL = createSoundEvent("sniffing_strict_model");
	public static final ConfigHolder SNIFFING_BYTE_MODEL = createSoundEvent("sniffing_byte_model");
	public static final ConfigHolder SNEAKING_BODY = createSoundEvent("sneaking_body");
	public static final ConfigHolder SNEAKING_ARMS = createSoundEvent("sneaking_arms");
	public static final ConfigHolder SNEAKING_LEGS = createSoundEvent("sneaking_legs");
	public static final ConfigHolder SNEAKING_STRICT_MODEL = createSoundEvent("sneaking_strict_model");
	public static final ConfigHolder SNEAKING_BYTE_MODEL = createSoundEvent("sneaking_byte_model");
	public static final ConfigHolder CLIMBING_BODY = createSoundEvent("climbing_body");
	public static final ConfigHolder CLIMBING_ARMS = createSoundEvent("climbing_arms");
	public static final ConfigHolder CLIMBING_LEGS = createSoundEvent("climbing_legs");
	public static final ConfigHolder CLIMBING_STRICT_MODEL = createSoundEvent("climbing_strict_model");
	public static final ConfigHolder CLIMBING_BYTE_MODEL = createSoundEvent("climbing_byte_model");
	/**
	 * The default_zero_ keys share the default_ start with the set at the top of this block and
	 * with the bare default key in the last block. All are independent keys, registered at their
	 * own positions.
	 */
	public static final ConfigHolder DEFAULT_ZERO_BODY = createSoundEvent("default_zero_body");
	public static final ConfigHolder DEFAULT_ZERO_ARMS = createSoundEvent("default_zero_arms");
	public static final ConfigHolder DEFAULT_ZERO_LEGS = createSoundEvent("default_zero_legs");
	public static final ConfigHolder DEFAULT_ZERO_STRICT_MODEL = createSoundEvent("default_zero_strict_model");
	public static final ConfigHolder DEFAULT_ZERO_BYTE_MODEL = createSoundEvent("default_zero_byte_model");
	public static final ConfigHolder GLIDING_BODY = createSoundEvent("gliding_body");
	public static final ConfigHolder GLIDING_ARMS = createSoundEvent("gliding_arms");
	public static final ConfigHolder GLIDING_LEGS = createSoundEvent("gliding_legs");
	public static final ConfigHolder GLIDING_STRICT_MODEL = createSoundEvent("gliding_strict_model");
	public static final ConfigHolder GLIDING_BYTE_MODEL = createSoundEvent("gliding_byte_model");
	public static final ConfigHolder TRAVELING_BODY = createSoundEvent("traveling_body");
	public static final ConfigHolder TRAVELING_ARMS = createSoundEvent("traveling_arms");
	public static final ConfigHolder TRAVELING_LEGS = createSoundEvent("traveling_legs");
	public static final ConfigHolder TRAVELING_STRICT_MODEL = createSoundEvent("traveling_strict_model");
	public static final ConfigHolder TRAVELING_BYTE_MODEL = createSoundEvent("traveling_byte_model");
	public static final ConfigHolder KNEELING_BODY = createSoundEvent("kneeling_body");
	public static final ConfigHolder KNEELING_ARMS = createSoundEvent("kneeling_arms");
	public static final ConfigHolder KNEELING_LEGS = createSoundEvent("kneeling_legs");
	public static final ConfigHolder KNEELING_STRICT_MODEL = createSoundEvent("kneeling_strict_model");
	public static final ConfigHolder KNEELING_BYTE_MODEL = createSoundEvent("kneeling_byte_model");
	public static final ConfigHolder GUARDING_BODY = createSoundEvent("guarding_body");
	public static final ConfigHolder GUARDING_ARMS = createSoundEvent("guarding_arms");
	public static final ConfigHolder GUARDING_LEGS = createSoundEvent("guarding_legs");
	public static final ConfigHolder GUARDING_STRICT_MODEL = createSoundEvent("guarding_strict_model");
	public static final ConfigHolder GUARDING_BYTE_MODEL = createSoundEvent("guarding_byte_model");
	public static final ConfigHolder SCANNING_BODY = createSoundEvent("scanning_body");
	public static final ConfigHolder SCANNING_ARMS = createSoundEvent("scanning_arms");
	public static final ConfigHolder SCANNING_LEGS = createSoundEvent("scanning_legs");
	public static final ConfigHolder SCANNING_STRICT_MODEL = createSoundEvent("scanning_strict_model");
	public static final ConfigHolder SCANNING_BYTE_MODEL = createSoundEvent("scanning_byte_model");
	public static final ConfigHolder FLOATING_BODY = createSoundEvent("floating_body");
	public static final ConfigHolder FLOATING_ARMS = createSoundEvent("floating_arms");
	public static final ConfigHolder FLOATING_LEGS = createSoundEvent("floating_legs");
	public static final ConfigHolder FLOATING_STRICT_MODEL = createSoundEvent("floating_strict_model");
	public static final ConfigHolder FLOATING_BYTE_MODEL = createSoundEvent("floating_byte_model");
	public static final ConfigHolder EXPANDED_BODY = createSoundEvent("expanded_body");
	public static final ConfigHolder EXPANDED_ARMS = createSoundEvent("expanded_arms");
	public static final ConfigHolder EXPANDED_LEGS = createSoundEvent("expanded_legs");
	public static final ConfigHolder EXPANDED_STRICT_MODEL = createSoundEvent("expanded_strict_model");
	public static final ConfigHolder EXPANDED_BYTE_MODEL = createSoundEvent("expanded_byte_model");
	public static final ConfigHolder SCARED_BODY = createSoundEvent("scared_body");
	public static final ConfigHolder SCARED_ARMS = createSoundEvent("scared_arms");
	public static final ConfigHolder SCARED_LEGS = createSoundEvent("scared_legs");
	public static final ConfigHolder SCARED_STRICT_MODEL = createSoundEvent("scared_strict_model");
	public static final ConfigHolder SCARED_BYTE_MODEL = createSoundEvent("scared_byte_model");
	public static final ConfigHolder STUNNED_BODY = createSoundEvent("stunned_body");
	public static final ConfigHolder STUNNED_ARMS = createSoundEvent("stunned_arms");
	public static final ConfigHolder STUNNED_LEGS = createSoundEvent("stunned_legs");
	public static final ConfigHolder STUNNED_STRICT_MODEL = createSoundEvent("stunned_strict_model");
	public static final ConfigHolder STUNNED_BYTE_MODEL = createSoundEvent("stunned_byte_model");
	public static final ConfigHolder ROLLING_BODY = createSoundEvent("rolling_body");
	public static final ConfigHolder ROLLING_ARMS = createSoundEvent("rolling_arms");
	public static final ConfigHolder ROLLING_LEGS = createSoundEvent("rolling_legs");
	public static final ConfigHolder ROLLING_STRICT_MODEL = createSoundEvent("rolling_strict_model");
	public static final ConfigHolder ROLLING_BYTE_MODEL = createSoundEvent("rolling_byte_model");
	public static final ConfigHolder FISHING_BODY = createSoundEvent("fishing_body");
	public static final ConfigHolder FISHING_ARMS = createSoundEvent("fishing_arms");
	public static final ConfigHolder FISHING_LEGS = createSoundEvent("fishing_legs");
	public static final ConfigHolder FISHING_STRICT_MODEL = createSoundEvent("fishing_strict_model");
	public static final ConfigHolder FISHING_BYTE_MODEL = createSoundEvent("fishing_byte_model");
	public static final ConfigHolder SHAKING_BODY = createSoundEvent("shaking_body");
	public static final ConfigHolder SHAKING_ARMS = createSoundEvent("shaking_arms");
	public static final ConfigHolder SHAKING_LEGS = createSoundEvent("shaking_legs");
	public static final ConfigHolder SHAKING_STRICT_MODEL = createSoundEvent("shaking_strict_model");
	public static final ConfigHolder SHAKING_BYTE_MODEL = createSoundEvent("shaking_byte_model");
	public static final ConfigHolder DIVING_BODY = createSoundEvent("diving_body");
	public static final ConfigHolder DIVING_ARMS = createSoundEvent("diving_arms");
	public static final ConfigHolder DIVING_LEGS = createSoundEvent("diving_legs");
	public static final ConfigHolder DIVING_STRICT_MODEL = createSoundEvent("diving_strict_model");
	public static final ConfigHolder DIVING_BYTE_MODEL = createSoundEvent("diving_byte_model");
	public static final ConfigHolder QUADRUPED_BODY = createSoundEvent("quadruped_body");
	public static final ConfigHolder QUADRUPED_ARMS = createSoundEvent("quadruped_arms");
	public static final ConfigHolder QUADRUPED_LEGS = createSoundEvent("quadruped_legs");
	public static final ConfigHolder QUADRUPED_STRICT_MODEL = createSoundEvent("quadruped_strict_model");
	public static final ConfigHolder QUADRUPED_BYTE_MODEL = createSoundEvent("quadruped_byte_model");
	public static final ConfigHolder PANICKING_BODY = createSoundEvent("panicking_body");
	public static final ConfigHolder PANICKING_ARMS = createSoundEvent("panicking_arms");
	public static final ConfigHolder PANICKING_LEGS = createSoundEvent("panicking_legs");
	public static final ConfigHolder PANICKING_STRICT_MODEL = createSoundEvent("panicking_strict_model");
	public static final ConfigHolder PANICKING_BYTE_MODEL = createSoundEvent("panicking_byte_model");
	public static final ConfigHolder RESTING_BODY = createSoundEvent("resting_body");
	public static final ConfigHolder RESTING_ARMS = createSoundEvent("resting_arms");
	public static final ConfigHolder RESTING_LEGS = createSoundEvent("resting_legs");
	public static final ConfigHolder RESTING_STRICT_MODEL = createSoundEvent("resting_strict_model");
	public static final ConfigHolder RESTING_BYTE_MODEL = createSoundEvent("resting_byte_model");
	public static final ConfigHolder SWAYING_BODY = createSoundEvent("swaying_body");
	public static final ConfigHolder SWAYING_ARMS = createSoundEvent("swaying_arms");
	public static final ConfigHolder SWAYING_LEGS = createSoundEvent("swaying_legs");
	public static final ConfigHolder SWAYING_STRICT_MODEL = createSoundEvent("swaying_strict_model");
	public static final ConfigHolder SWAYING_BYTE_MODEL = createSoundEvent("swaying_byte_model");
	public static final ConfigHolder MOUNTED_BODY = createSoundEvent("mounted_body");
	public static final ConfigHolder MOUNTED_ARMS = createSoundEvent("mounted_arms");
	public static final ConfigHolder MOUNTED_LEGS = createSoundEvent("mounted_legs");
	public static final ConfigHolder MOUNTED_STRICT_MODEL = createSoundEvent("mounted_strict_model");
	public static final ConfigHolder MOUNTED_BYTE_MODEL = createSoundEvent("mounted_byte_model");
	/**
	 * drinking, burrowing and grazing each have only body and legs keys, written as pairs one
	 * after another.
	 */
	public static final ConfigHolder DRINKING_BODY = createSoundEvent("drinking_body");
	public static final ConfigHolder DRINKING_LEGS = createSoundEvent("drinking_legs");
	public static final ConfigHolder BURROWING_BODY = createSoundEvent("burrowing_body");
	public static final ConfigHolder BURROWING_LEGS = createSoundEvent("burrowing_legs");
	public static final ConfigHolder GRAZING_BODY = createSoundEvent("grazing_body");
	public static final ConfigHolder GRAZING_LEGS = createSoundEvent("grazing_legs");
	public static final ConfigHolder HUMPING_BODY = createSoundEvent("humping_body");
	public static final ConfigHolder HUMPING_ARMS = createSoundEvent("humping_arms");
	public static final ConfigHolder HUMPING_LEGS = createSoundEvent("humping_legs");
	public static final ConfigHolder HUMPING_STRICT_MODEL = createSoundEvent("humping_strict_model");
	public static final ConfigHolder HUMPING_BYTE_MODEL = createSoundEvent("humping_byte_model");
	public static final ConfigHolder SURFING_BODY = createSoundEvent("surfing_body");
	public static final ConfigHolder SURFING_ARMS = createSoundEvent("surfing_arms");
	public static final ConfigHolder SURFING_LEGS = createSoundEvent("surfing_legs");
	public static final ConfigHolder SURFING_STRICT_MODEL = createSoundEvent("surfing_strict_model");
	public static final ConfigHolder SURFING_BYTE_MODEL = createSoundEvent("surfing_byte_model");
	public static final ConfigHolder SLEEPING_BODY = createSoundEvent("sleeping_body");
	public static final ConfigHolder SLEEPING_ARMS = createSoundEvent("sleeping_arms");
	public static final ConfigHolder SLEEPING_LEGS = createSoundEvent("sleeping_legs");
	public static final ConfigHolder SLEEPING_STRICT_MODEL = createSoundEvent("sleeping_strict_model");
	public static final ConfigHolder SLEEPING_BYTE_MODEL = createSoundEvent("sleeping_byte_model");
	public static final ConfigHolder WIDE_BODY = createSoundEvent("wide_body");
	public static final ConfigHolder WIDE_ARMS = createSoundEvent("wide_arms");
	public static final ConfigHolder WIDE_LEGS = createSoundEvent("wide_legs");
	public static final ConfigHolder WIDE_STRICT_MODEL = createSoundEvent("wide_strict_model");
	public static final ConfigHolder WIDE_BYTE_MODEL = createSoundEvent("wide_byte_model");
	public static final ConfigHolder LUNGING_BODY = createSoundEvent("lunging_body");
	public static final ConfigHolder LUNGING_ARMS = createSoundEvent("lunging_arms");
	public static final ConfigHolder LUNGING_LEGS = createSoundEvent("lunging_legs");
	public static final ConfigHolder LUNGING_STRICT_MODEL = createSoundEvent("lunging_strict_model");
	public static final ConfigHolder LUNGING_BYTE_MODEL = createSoundEvent("lunging_byte_model");
	public static final ConfigHolder LYING_BODY = createSoundEvent("lying_body");
	public static final ConfigHolder LYING_ARMS = createSoundEvent("lying_arms");
	public static final ConfigHolder LYING_LEGS = createSoundEvent("lying_legs");
	public static final ConfigHolder LYING_STRICT_MODEL = createSoundEvent("lying_strict_model");
	public static final ConfigHolder LYING_BYTE_MODEL = createSoundEvent("lying_byte_model");
	public static final ConfigHolder CROUCHING_BODY = createSoundEvent("crouching_body");
	public static final ConfigHolder CROUCHING_ARMS = createSoundEvent("crouching_arms");
	public static final ConfigHolder CROUCHING_LEGS = createSoundEvent("crouching_legs");
	public static final ConfigHolder CROUCHING_STRICT_MODEL = createSoundEvent("crouching_strict_model");
	public static final ConfigHolder CROUCHING_BYTE_MODEL = createSoundEvent("crouching_byte_model");
	public static final ConfigHolder SHIVERING_BODY = createSoundEvent("shivering_body");
	public static final ConfigHolder SHIVERING_ARMS = createSoundEvent("shivering_arms");
	public static final ConfigHolder SHIVERING_LEGS = createSoundEvent("shivering_legs");
	public static final ConfigHolder SHIVERING_STRICT_MODEL = createSoundEvent("shivering_strict_model");
	public static final ConfigHolder SHIVERING_BYTE_MODEL = createSoundEvent("shivering_byte_model");
	public static final ConfigHolder HUNCHED_BODY = createSoundEvent("hunched_body");
	public static final ConfigHolder HUNCHED_ARMS = createSoundEvent("hunched_arms");
	public static final ConfigHolder HUNCHED_LEGS = createSoundEvent("hunched_legs");
	public static final ConfigHolder HUNCHED_STRICT_MODEL = createSoundEvent("hunched_strict_model");
	public static final ConfigHolder HUNCHED_BYTE_MODEL = createSoundEvent("hunched_byte_model");
	public static final ConfigHolder BOWING_BODY = createSoundEvent("bowing_body");
	public static final ConfigHolder BOWING_ARMS = createSoundEvent("bowing_arms");
	public static final ConfigHolder BOWING_LEGS = createSoundEvent("bowing_legs");
	public static final ConfigHolder BOWING_STRICT_MODEL = createSoundEvent("bowing_strict_model");
	public static final ConfigHolder BOWING_BYTE_MODEL = createSoundEvent("bowing_byte_model");
	public static final ConfigHolder TILTED_BODY = createSoundEvent("tilted_body");
	public static final ConfigHolder TILTED_ARMS = createSoundEvent("tilted_arms");
	public static final ConfigHolder TILTED_LEGS = createSoundEvent("tilted_legs");
	public static final ConfigHolder TILTED_STRICT_MODEL = createSoundEvent("tilted_strict_model");
	public static final ConfigHolder TILTED_BYTE_MODEL = createSoundEvent("tilted_byte_model");
	public static final ConfigHolder SQUATTING_BODY = createSoundEvent("squatting_body");
	public static final ConfigHolder SQUATTING_ARMS = createSoundEvent("squatting_arms");
	public static final ConfigHolder SQUATTING_LEGS = createSoundEvent("squatting_legs");
	public static final ConfigHolder SQUATTING_STRICT_MODEL = createSoundEvent("squatting_strict_model");
	public static final ConfigHolder SQUATTING_BYTE_MODEL = createSoundEvent("squatting_byte_model");
	public static final ConfigHolder NEUTRAL_BODY = createSoundEvent("neutral_body");
	public static final ConfigHolder NEUTRAL_ARMS = createSoundEvent("neutral_arms");
	public static final ConfigHolder NEUTRAL_LEGS = createSoundEvent("neutral_legs");
	public static final ConfigHolder NEUTRAL_STRICT_MODEL = createSoundEvent("neutral_strict_model");
	public static final ConfigHolder NEUTRAL_BYTE_MODEL = createSoundEvent("neutral_byte_model");
	public static final ConfigHolder EATING_BODY = createSoundEvent("eating_body");
	public static final ConfigHolder EATING_ARMS = createSoundEvent("eating_arms");
	public static final ConfigHolder EATING_LEGS = createSoundEvent("eating_legs");
	public static final ConfigHolder EATING_STRICT_MODEL = createSoundEvent("eating_strict_model");
	public static final ConfigHolder EATING_BYTE_MODEL = createSoundEvent("eating_byte_model");
	public static final ConfigHolder JOGGING_BODY = createSoundEvent("jogging_body");
	public static final ConfigHolder JOGGING_ARMS = createSoundEvent("jogging_arms");
	public static final ConfigHolder JOGGING_LEGS = createSoundEvent("jogging_legs");
	public static final ConfigHolder JOGGING_STRICT_MODEL = createSoundEvent("jogging_strict_model");
	public static final ConfigHolder JOGGING_BYTE_MODEL = createSoundEvent("jogging_byte_model");
	public static final ConfigHolder SWIMMING_BODY = createSoundEvent("swimming_body");
	public static final ConfigHolder SWIMMING_ARMS = createSoundEvent("swimming_arms");
	public static final ConfigHolder SWIMMING_LEGS = createSoundEvent("swimming_legs");
	public static final ConfigHolder SWIMMING_STRICT_MODEL = createSoundEvent("swimming_strict_model");
	public static final ConfigHolder SWIMMING_BYTE_MODEL = createSoundEvent("swimming_byte_model");
	public static final ConfigHolder HUGGING_BODY = createSoundEvent("hugging_body");
	public static final ConfigHolder HUGGING_ARMS = createSoundEvent("hugging_arms");
	public static final ConfigHolder HUGGING_LEGS = createSoundEvent("hugging_legs");
	public static final ConfigHolder HUGGING_STRICT_MODEL = createSoundEvent("hugging_strict_model");
	public static final ConfigHolder HUGGING_BYTE_MODEL = createSoundEvent("hugging_byte_model");
	public static final ConfigHolder TAMED_BODY = createSoundEvent("tamed_body");
	public static final ConfigHolder TAMED_ARMS = createSoundEvent("tamed_arms");
	public static final ConfigHolder TAMED_LEGS = createSoundEvent("tamed_legs");
	public static final ConfigHolder TAMED_STRICT_MODEL = createSoundEvent("tamed_strict_model");
	public static final ConfigHolder TAMED_BYTE_MODEL = createSoundEvent("tamed_byte_model");
	public static final ConfigHolder SITTING_BODY = createSoundEvent("sitting_body");
	public static final ConfigHolder SITTING_ARMS = createSoundEvent("sitting_arms");
	public static final ConfigHolder SITTING_LEGS = createSoundEvent("sitting_legs");
	public static final ConfigHolder SITTING_STRICT_MODEL = createSoundEvent("sitting_strict_model");
	public static final ConfigHolder SITTING_BYTE_MODEL = createSoundEvent("sitting_byte_model");
	public static final ConfigHolder TOSSING_BODY = createSoundEvent("tossing_body");
	public static final ConfigHolder TOSSING_ARMS = createSoundEvent("tossing_arms");
	public static final ConfigHolder TOSSING_LEGS = createSoundEvent("tossing_legs");
	public static final ConfigHolder TOSSING_STRICT_MODEL = createSoundEvent("tossing_strict_model");
	public static final ConfigHolder TOSSING_BYTE_MODEL = createSoundEvent("tossing_byte_model");
	public static final ConfigHolder WORKING_BODY = createSoundEvent("working_body");
	public static final ConfigHolder WORKING_ARMS = createSoundEvent("working_arms");
	public static final ConfigHolder WORKING_LEGS = createSoundEvent("working_legs");
	public static final ConfigHolder WORKING_STRICT_MODEL = createSoundEvent("working_strict_model");
	/**
	 * This is the last key of this block. The event keys that follow register after every key
	 * above.
	 */
	public static final ConfigHolder WORKING_BYTE_MODEL = createSoundEvent("working_byte_model");
	// Level event sounds, named by the event number they are played for.
	public static final ConfigHolder EVENT_1000 = createSoundEvent("event_1000");
	public static final ConfigHolder EVENT_1001 = createSoundEvent("event_1001");
	public static final ConfigHolder EVENT_1002 = createSoundEvent("event_1002");
	public static final ConfigHolder EVENT_1003 = createSoundEvent("event_1003");
	public static final ConfigHolder EVENT_1004 = createSoundEvent("event_1004");
	public static final ConfigHolder EVENT_1005 = createSoundEvent("event_1005");
	public static final ConfigHolder EVENT_1006 = createSoundEvent("event_1006");
	public static final ConfigHolder EVENT_1007 = createSoundEvent("event_1007");
	public static final ConfigHolder EVENT_1008 = createSoundEvent("event_1008");
	/**
	 * 1009 is the only number split into two keys, with the tails _data_0 and _data_1. No plain
	 * event_1009 key is registered here.
	 */
	public static final ConfigHolder EVENT_1009_DATA_0 = createSoundEvent("event_1009_data_0");
	public static final ConfigHolder EVENT_1009_DATA_1 = createSoundEvent("event_1009_data_1");
	/**
	 * 1010 has no key, so the run goes from the 1009 pair to 1011; EVENT_1010 does not exist in
	 * this class.
	 */
	public static final ConfigHolder EVENT_1011 = createSoundEvent("event_1011");
	public static final ConfigHolder EVENT_1012 = createSoundEvent("event_1012");
	public static final ConfigHolder EVENT_1013 = createSoundEvent("event_1013");
	public static final ConfigHolder EVENT_1014 = createSoundEvent("event_1014");
	public static final ConfigHolder EVENT_1015 = createSoundEvent("event_1015");
	public static final ConfigHolder EVENT_1016 = createSoundEvent("event_1016");
	public static final ConfigHolder EVENT_1017 = createSoundEvent("event_1017");
	public static final ConfigHolder EVENT_1018 = createSoundEvent("event_1018");
	public static final ConfigHolder EVENT_1019 = createSoundEvent("event_1019");
	public static final ConfigHolder EVENT_1020 = createSoundEvent("event_1020");
	public static final ConfigHolder EVENT_1021 = createSoundEvent("event_1021");
	public static final ConfigHolder EVENT_1022 = createSoundEvent("event_1022");
	/**
	 * 1023 has no key, so event_1022 is followed by event_1024.
	 */
	public static final ConfigHolder EVENT_1024 = createSoundEvent("event_1024");
	public static final ConfigHolder EVENT_1025 = createSoundEvent("event_1025");
	public static final ConfigHolder EVENT_1026 = createSoundEvent("event_1026");
	public static final ConfigHolder EVENT_1027 = createSoundEvent("event_1027");
	/**
	 * 1028 has no key, so event_1027 is followed by event_1029.
	 */
	public static final ConfigHolder EVENT_1029 = createSoundEvent("event_1029");
	public static final ConfigHolder EVENT_1030 = createSoundEvent("event_1030");
	public static final ConfigHolder EVENT_1031 = createSoundEvent("event_1031");
	public static final ConfigHolder EVENT_1032 = createSoundEvent("event_1032");
	public static final ConfigHolder EVENT_1033 = createSoundEvent("event_1033");
	public static final ConfigHolder EVENT_1034 = createSoundEvent("event_1034");
	public static final ConfigHolder EVENT_1035 = createSoundEvent("event_1035");
	public static final ConfigHolder EVENT_1036 = createSoundEvent("event_1036");
	public static final ConfigHolder EVENT_1037 = createSoundEvent("event_1037");
	/**
	 * 1038 has no key, so event_1037 is followed by event_1039.
	 */
	public static final ConfigHolder EVENT_1039 = createSoundEvent("event_1039");
	public static final ConfigHolder EVENT_1040 = createSoundEvent("event_1040");
	public static final ConfigHolder EVENT_1041 = createSoundEvent("event_1041");
	public static final ConfigHolder EVENT_1042 = createSoundEvent("event_1042");
	public static final ConfigHolder EVENT_1043 = createSoundEvent("event_1043");
	public static final ConfigHolder EVENT_1044 = createSoundEvent("event_1044");
	public static final ConfigHolder EVENT_1045 = createSoundEvent("event_1045");
	public static final ConfigHolder EVENT_1046 = createSoundEvent("event_1046");
	public static final ConfigHolder EVENT_1047 = createSoundEvent("event_1047");
	public static final ConfigHolder EVENT_1048 = createSoundEvent("event_1048");
	/**
	 * After 1048 the numbers jump to 1501, and within 1501 to 1505 there is no 1504 key.
	 */
	public static final ConfigHolder EVENT_1501 = createSoundEvent("event_1501");
	public static final ConfigHolder EVENT_1502 = createSoundEvent("event_1502");
	public static final ConfigHolder EVENT_1503 = createSoundEvent("event_1503");
	public static final ConfigHolder EVENT_1505 = createSoundEvent("event_1505");
	/**
	 * Only 2002 and 2006 have keys in the 2000 range. Numbers between them are not registered by
	 * this class.
	 */
	public static final ConfigHolder EVENT_2002 = createSoundEvent("event_2002");
	public static final ConfigHolder EVENT_2006 = createSoundEvent("event_2006");
	public static final ConfigHolder EVENT_3000 = createSoundEvent("event_3000");
	public static final ConfigHolder EVENT_3001 = createSoundEvent("event_3001");
	/**
	 * The 3000 range has 3000, 3001 and 3003, with no 3002 key. This is the last event key, and
	 * the bare keys follow.
	 */
	public static final ConfigHolder EVENT_3003 = createSoundEvent("event_3003");
	// Sounds that mobs, blocks and items name directly.
	public static final ConfigHolder ACTION = createSoundEvent("action");
	public static final ConfigHolder ADULT_ON_LAND = createSoundEvent("adult_on_land");
	public static final ConfigHolder ALERT = createSoundEvent("alert");
	/**
	 * "ambient" is a separate string from "ambient.cave" and from ambient_land, ambient_soul and
	 * ambient_sound. Each gets its own registration, and the dotted keys do not depend on this
	 * bare one.
	 */
	public static final ConfigHolder AMBIENT = createSoundEvent("ambient");
	public static final ConfigHolder AMBIENT_LAND = createSoundEvent("ambient_land");
	public static final ConfigHolder AMBIENT_SOUL = createSoundEvent("ambient_soul");
	public static final ConfigHolder AMBIENT_SOUND = createSoundEvent("ambient_sound");
	public static final ConfigHolder ANGRY = createSoundEvent("angry");
	public static final ConfigHolder ANGRY_BABY = createSoundEvent("angry_baby");
	public static final ConfigHolder ANIMATION = createSoundEvent("animation");
	public static final ConfigHolder BEE_AMBIENT = createSoundEvent("bee_ambient");
	/**
	 * "block.hit_sound" would also map to BLOCK_HIT_SOUND. Adding that dotted key would give a
	 * field name already used here, which Java rejects, so one of the two would need another name.
	 */
	public static final ConfigHolder BLOCK_HIT_SOUND = createSoundEvent("block_hit_sound");
	public static final ConfigHolder BOUNDED_MOB_AMBIENT = createSoundEvent("bounded_mob_ambient");
	public static final ConfigHolder BOUNDED_MOB_DEATH = createSoundEvent("bounded_mob_death");
	public static final ConfigHolder BOUNDED_MOB_HURT = createSoundEvent("bounded_mob_hurt");
	public static final ConfigHolder CHARGE = createSoundEvent("charge");
	public static final ConfigHolder CLICK_OFF = createSoundEvent("click_off");
	public static final ConfigHolder CLICK_ON = createSoundEvent("click_on");
	public static final ConfigHolder CONTAINER_CLOSE = createSoundEvent("container_close");
	public static final ConfigHolder CONTAINER_OPEN = createSoundEvent("container_open");
	public static final ConfigHolder CONVERTED_TO_OVERWORLD = createSoundEvent("converted_to_overworld");
	public static final ConfigHolder CONVERT_SOUND = createSoundEvent("convert_sound");
	public static final ConfigHolder CROSSBOW_SETTINGS_AMBIENT = createSoundEvent("crossbow_settings_ambient");
	public static final ConfigHolder CROSSBOW_SETTINGS_DEATH = createSoundEvent("crossbow_settings_death");
	public static final ConfigHolder CROSSBOW_SETTINGS_FALL = createSoundEvent("crossbow_settings_fall");
	public static final ConfigHolder CROSSBOW_SETTINGS_HURT = createSoundEvent("crossbow_settings_hurt");
	public static final ConfigHolder DAMAGE = createSoundEvent("damage");
	public static final ConfigHolder DAMAGE_SCREAMING = createSoundEvent("damage_screaming");
	/**
	 * The bare death key is separate from entity_death, mob_death and the many entity.<word>.death
	 * keys. All of them are registered, each on its own line.
	 */
	public static final ConfigHolder DEATH = createSoundEvent("death");
	public static final ConfigHolder DEATH_SOUL = createSoundEvent("death_soul");
	public static final ConfigHolder EAT = createSoundEvent("eat");
	public static final ConfigHolder EGG_HATCH = createSoundEvent("egg_hatch");
	public static final ConfigHolder EGG_TRAMPLE = createSoundEvent("egg_trample");
	/**
	 * A dotted key "entity.ambient" would map to the same field name as this "entity_ambient". No
	 * such dotted key exists here, so there is no clash, but adding one would force a different
	 * field name.
	 */
	public static final ConfigHolder ENTITY_AMBIENT = createSoundEvent("entity_ambient");
	public static final ConfigHolder ENTITY_DEATH = createSoundEvent("entity_death");
	public static final ConfigHolder ENTITY_HURT = createSoundEvent("entity_hurt");
	public static final ConfigHolder FIRE = createSoundEvent("fire");
	public static final ConfigHolder FUSE = createSoundEvent("fuse");
	public static final ConfigHolder GENETIC_ANIMAL_AGGRESSIVE_AMBIENT = createSoundEvent("genetic_animal_aggressive_ambient");
	public static final ConfigHolder GENETIC_ANIMAL_AMBIENT = createSoundEvent("genetic_animal_ambient");
	public static final ConfigHolder GENETIC_ANIMAL_BITE = createSoundEvent("genetic_animal_bite");
	public static final ConfigHolder GENETIC_ANIMAL_DEATH = createSoundEvent("genetic_animal_death");
	public static final ConfigHolder GENETIC_ANIMAL_EAT = createSoundEvent("genetic_animal_eat");
	public static final ConfigHolder GENETIC_ANIMAL_HISS = createSoundEvent("genetic_animal_hiss");
	public static final ConfigHolder GENETIC_ANIMAL_HURT = createSoundEvent("genetic_animal_hurt");
	public static final ConfigHolder GENETIC_ANIMAL_POUNCE_START = createSoundEvent("genetic_animal_pounce_start");
	public static final ConfigHolder GENETIC_ANIMAL_ROAR = createSoundEvent("genetic_animal_roar");
	public static final ConfigHolder GENETIC_ANIMAL_STEP = createSoundEvent("genetic_animal_step");
	public static final ConfigHolder GENETIC_ANIMAL_WORRIED_AMBIENT = createSoundEvent("genetic_animal_worried_ambient");
	public static final ConfigHolder GLOW_ITEM_FRAME_AMBIENT = createSoundEvent("glow_item_frame_ambient");
	public static final ConfigHolder GLOW_ITEM_FRAME_FRAME = createSoundEvent("glow_item_frame_frame");
	public static final ConfigHolder GOLEM_AMBIENT = createSoundEvent("golem_ambient");
	public static final ConfigHolder GUARD = createSoundEvent("guard");
	public static final ConfigHolder HIT_SOUND = createSoundEvent("hit_sound");
	public static final ConfigHolder HORN = createSoundEvent("horn");
	public static final ConfigHolder HOSTILE_AMBIENT = createSoundEvent("hostile_ambient");
	public static final ConfigHolder HOSTILE_STEP = createSoundEvent("hostile_step");
	/**
	 * The bare hurt key is distinct from hurt_baby, hurt_soul, entity_hurt, mob_hurt and
	 * material_hurt, each registered once on its own line.
	 */
	public static final ConfigHolder HURT = createSoundEvent("hurt");
	public static final ConfigHolder HURT_BABY = createSoundEvent("hurt_baby");
	public static final ConfigHolder HURT_SOUL = createSoundEvent("hurt_soul");
	public static final ConfigHolder IDLE = createSoundEvent("idle");
	public static final ConfigHolder IDLE_SOUND = createSoundEvent("idle_sound");
	public static final ConfigHolder IMPACT = createSoundEvent("impact");
	/**
	 * "item.throw" would also map to ITEM_THROW. Keep that in mind before adding such a dotted
	 * key: the field name is already taken by this underscore key.
	 */
	public static final ConfigHolder ITEM_THROW = createSoundEvent("item_throw");
	public static final ConfigHolder LAVA_DEATH = createSoundEvent("lava_death");
	public static final ConfigHolder LAVA_HURT = createSoundEvent("lava_hurt");
	public static final ConfigHolder LAVA_STEP = createSoundEvent("lava_step");
	public static final ConfigHolder LECTERN_BOOK_TAKE = createSoundEvent("lectern_book_take");
	public static final ConfigHolder LOVE = createSoundEvent("love");
	public static final ConfigHolder MATERIAL_DAMAGE = createSoundEvent("material_damage");
	public static final ConfigHolder MATERIAL_HURT = createSoundEvent("material_hurt");
	public static final ConfigHolder MOB_AMBIENT = createSoundEvent("mob_ambient");
	public static final ConfigHolder MOB_DEATH = createSoundEvent("mob_death");
	public static final ConfigHolder MOB_EAT = createSoundEvent("mob_eat");
	public static final ConfigHolder MOB_FLY = createSoundEvent("mob_fly");
	public static final ConfigHolder MOB_HURT = createSoundEvent("mob_hurt");
	public static final ConfigHolder MOB_STEP = createSoundEvent("mob_step");
	public static final ConfigHolder NORMAL = createSoundEvent("normal");
	/**
	 * "off" and "on" are the shortest keys here. They are unrelated to click_off, click_on and the
	 * many dotted click_off and click_on keys.
	 */
	public static final ConfigHolder OFF = createSoundEvent("off");
	public static final ConfigHolder ON = createSoundEvent("on");
	public static final ConfigHolder RAID_CELEBRATE = createSoundEvent("raid_celebrate");
	public static final ConfigHolder REDSTONE_AMBIENT = createSoundEvent("redstone_ambient");
	public static final ConfigHolder RUMBLE = createSoundEvent("rumble");
	public static final ConfigHolder SADDLE = createSoundEvent("saddle");
	public static final ConfigHolder SCARECROW_AMBIENT = createSoundEvent("scarecrow_ambient");
	public static final ConfigHolder SCARECROW_DEATH = createSoundEvent("scarecrow_death");
	public static final ConfigHolder SCARECROW_HURT = createSoundEvent("scarecrow_hurt");
	public static final ConfigHolder SCARECROW_SHEAR = createSoundEvent("scarecrow_shear");
	public static final ConfigHolder SCARECROW_SHOOT = createSoundEvent("scarecrow_shoot");
	public static final ConfigHolder SCREAMING = createSoundEvent("screaming");
	public static final ConfigHolder SCREAMING_HORN = createSoundEvent("screaming_horn");
	public static final ConfigHolder SCREAMING_IMPACT = createSoundEvent("screaming_impact");
	public static final ConfigHolder SKELETON_HORSE_SPLASH = createSoundEvent("skeleton_horse_splash");
	public static final ConfigHolder SLIME_AMBIENT = createSoundEvent("slime_ambient");
	public static final ConfigHolder SLIME_BURN = createSoundEvent("slime_burn");
	public static final ConfigHolder SPAWNER_MONSTER_AMBIENT = createSoundEvent("spawner_monster_ambient");
	public static final ConfigHolder SPAWNER_MONSTER_DEATH = createSoundEvent("spawner_monster_death");
	public static final ConfigHolder SPAWNER_MONSTER_STEP = createSoundEvent("spawner_monster_step");
	public static final ConfigHolder SPAWNER_MONSTER_WEAPON = createSoundEvent("spawner_monster_weapon");
	public static final ConfigHolder SPIRIT_AMBIENT = createSoundEvent("spirit_ambient");
	/**
	 * The bare step key is separate from step_baby, swim_step, hostile_step, mob_step, lava_step,
	 * spawner_monster_step and witch_step, each registered once.
	 */
	public static final ConfigHolder STEP = createSoundEvent("step");
	public static final ConfigHolder STEP_BABY = createSoundEvent("step_baby");
	public static final ConfigHolder STUN_END = createSoundEvent("stun_end");
	public static final ConfigHolder SWIM = createSoundEvent("swim");
	public static final ConfigHolder SWIMMER_AMBIENT = createSoundEvent("swimmer_ambient");
	public static final ConfigHolder SWIMMER_DEATH = createSoundEvent("swimmer_death");
	public static final ConfigHolder SWIMMER_HURT = createSoundEvent("swimmer_hurt");
	public static final ConfigHolder SWIMMER_SQUIRT = createSoundEvent("swimmer_squirt");
	public static final ConfigHolder SWIM_STEP = createSoundEvent("swim_step");
	public static final ConfigHolder WITCH_AMBIENT_IN_WATER = createSoundEvent("witch_ambient_in_water");
	public static final ConfigHolder WITCH_DEATH_IN_WATER = createSoundEvent("witch_death_in_water");
	public static final ConfigHolder WITCH_HURT_IN_WATER = createSoundEvent("witch_hurt_in_water");
	public static final ConfigHolder WITCH_STEP = createSoundEvent("witch_step");
	public static final ConfigHolder WITCH_SWIM = createSoundEvent("witch_swim");
	/**
	 * A field named DEFAULT is legal because Java identifiers are case-sensitive and only
	 * lower-case default is the keyword. The key is the plain string "default".
	 */
	public static final ConfigHolder DEFAULT = createSoundEvent("default");
	public static final ConfigHolder DEFAULT_LOOT = createSoundEvent("default_loot");
	public static final ConfigHolder EFFECT = createSoundEvent("effect");
	/**
	 * fallback is registered like every other key. Nothing in this class treats it specially or
	 * uses it when another key is missing.
	 */
	public static final ConfigHolder FALLBACK = createSoundEvent("fallback");
	public static final ConfigHolder ITEM_GROUP = createSoundEvent("item_group");
	public static final ConfigHolder LOOT_SOUND = createSoundEvent("loot_sound");
	public static final ConfigHolder LOOT_TABLE = createSoundEvent("loot_table");
	public static final ConfigHolder MATERIAL_FLUID = createSoundEvent("material_fluid");
	public static final ConfigHolder MATERIAL_SPAWN = createSoundEvent("material_spawn");
	public static final ConfigHolder MOD_TAB = createSoundEvent("mod_tab");
	/**
	 * This is the only field not in upper snake case. Its key "equipsound" is the whole name
	 * lower-cased with no underscore inserted, so it is not written "equip_sound".
	 */
	public static final ConfigHolder equipSound = createSoundEvent("equipsound");

	/**
	 * Public and empty, so an instance carries no state and everything useful is static. Calling
	 * new SoundEventKeys() triggers class initialization if it has not yet run, which makes all
	 * the register calls; later constructions make none of them again.
	 */
	public SoundEventKeys() {
	}

	/**
	 * Only the field initializers of this class call this method, once per field. It uses one
	 * string twice, as the ResourceLocation source and as register's name argument, so for every
	 * entry made here the two are the same. Every call site passes a string literal, so name is
	 * never null here. The compiler keeps field names unique, but nothing in this method checks
	 * whether a key string was already passed before.
	 */
	private static ConfigHolder createSoundEvent(String name) {
		// Registries.SOUND_EVENT is read at call time, during this class's initialization, so
		// whatever that field holds then is the target for all entries above. The ConfigHolder is
		// created before registration, so a failure in the ResourceLocation or ConfigHolder
		// constructor stops class initialization before that name reaches the registry.
		return Registries.register(Registries.SOUND_EVENT, name, new ConfigHolder(new ResourceLocation(name)));
	}
}
