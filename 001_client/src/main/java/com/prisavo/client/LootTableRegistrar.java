/*
 * Builds the fishing loot tables and hands each one, paired with its id, to a caller-supplied
 * BiConsumer. The FISHING table picks one of three sub-table references per roll, and
 * FISHING_FISH, FISHING_JUNK and FISHING_TREASURE hold the item entries those references name. The
 * seven Provider fields are built once in the static block, and in this class only the conditional
 * bamboo entry of the junk table uses them. Data flows one way: accept casts its argument and
 * calls registerLootTables, which makes four accept calls on the consumer and keeps no state of
 * its own.
 */
package com.prisavo.client;

import java.util.function.BiConsumer;
import java.util.function.Consumer;

/**
 * This class implements the raw Consumer type, so the compiler checks nothing about what accept
 * receives; the cast in accept is the only type check.
 */
public final class LootTableRegistrar implements Consumer {

    @Override
    public void accept(final Object o) {
        // An argument that is not a BiConsumer fails this cast with ClassCastException. Null
        // passes the cast, then fails with NullPointerException at the first biConsumer.accept
        // call in registerLootTables.
        registerLootTables((BiConsumer) o);
    }

    /**
     * Calls biConsumer.accept four times, in the order FISHING, FISHING_FISH, FISHING_JUNK,
     * FISHING_TREASURE. Each call passes a table built from a single pool through withPool. The
     * key is the LootTableIds constant and the value is a newly built table, so each call of this
     * method hands the consumer four new table objects. What happens on a repeated key is up to
     * the consumer.
     */
    public void registerLootTables(final BiConsumer biConsumer) {
        // A single constant roll chosen from three table references. Their setStackSize values sum
        // to 100 (junk 10, treasure 5, fish 85), and their setSlotCount values are -2, 2 and -1.
        // The treasure reference is the only entry here with a when condition, built from
        // FishingHookPredicate.of(true) through EntityPredicateBuilder and EntityPredicateCondition. Changing any
        // of these numbers changes the 100 total, unless another entry is adjusted to match.
        biConsumer.accept(LootTableIds.FISHING,
                          LootTable.builder().withPool(LootPool.builder()
                                                                       .setRolls(ConstantRange.of(1.0F))
                                                                       .addCondition(LootTableReference.reference(
                                                                               LootTableIds.FISHING_JUNK)
                                                                                    .setStackSize(10)
                                                                                    .setSlotCount(-2))
                                                                       .addCondition(LootTableReference.reference(
                                                                                    LootTableIds.FISHING_TREASURE)
                                                                                    .setStackSize(5)
                                                                                    .setSlotCount(
                                                                                            2)
                                                                                    .when(EntityPredicateCondition.ofSupplier(
                                                                                            BossBarStyle.THIS,
                                                                                            EntityPredicateBuilder.create()
                                                                                                             .setLayout(
                                                                                                                     FishingHookPredicate.of(
                                                                                                                             true))
                                                                                    )))
                                                                       .addCondition(LootTableReference.reference(
                                                                               LootTableIds.FISHING_FISH)
                                                                                    .setStackSize(85)
                                                                                    .setSlotCount(-1)))
        );
        // Unlike FISHING, this pool has no setRolls call. Its four setStackSize values sum to 100:
        // cod 60, salmon 25, tropical fish 2 and pufferfish 13. No entry here has a condition or a
        // function, so changing one value changes the total the other three are set against.
        biConsumer.accept(LootTableIds.FISHING_FISH,
                          LootTable.builder().withPool(LootPool.builder()
                                                        .addCondition(LootEntryBuilder.lootItem(ItemRegistry.COD)
                                                                                     .setStackSize(60))
                                                        .addCondition(LootEntryBuilder.lootItem(ItemRegistry.SALMON)
                                                                                     .setStackSize(25))
                                                        .addCondition(LootEntryBuilder.lootItem(ItemRegistry.TROPICAL_FISH)
                                                                                     .setStackSize(2))
                                                        .addCondition(LootEntryBuilder.lootItem(ItemRegistry.PUFFERFISH)
                                                                                     .setStackSize(13)))
        );
        // Thirteen entries. The first twelve setStackSize values sum to 100: lily pad 17, leather
        // boots 10, leather 10, bone 10, potion 10, string 5, fishing rod 2, bowl 10, stick 5, ink
        // sac 1, tripwire hook 10 and rotten flesh 10. The last entry, bamboo, adds 10 more for a
        // total of 110, and it is the only entry here with a when condition. The boots and the rod
        // get SetDamageFunction over 0.0 to 0.9, and the ink sac gets an OffsetModifier with a
        // constant 10.
        biConsumer.accept(LootTableIds.FISHING_JUNK,
                          LootTable.builder().withPool(LootPool.builder()
                                                        .addCondition(LootEntryBuilder.lootItem(Blocks2.LILY_PAD)
                                                                                     .setStackSize(17))
                                                        .addCondition(LootEntryBuilder.lootItem(ItemRegistry.LEATHER_BOOTS)
                                                                                     .setStackSize(10)
                                                                                     .apply(SetDamageFunction.create(
                                                                                             CompositeMetric.fromFloats(
                                                                                                     0.0F,
                                                                                                     0.9F)
                                                                                     )))
                                                        .addCondition(LootEntryBuilder.lootItem(ItemRegistry.LEATHER)
                                                                                     .setStackSize(10))
                                                        .addCondition(LootEntryBuilder.lootItem(ItemRegistry.BONE)
                                                                                     .setStackSize(10))
                                                        .addCondition(LootEntryBuilder.lootItem(ItemRegistry.POTION)
                                                                                     .setStackSize(10)
                                                                                     .apply(StoredValueFunction.create(
                                                                                             Util.make(new CompoundTag(),
                                                                                                        compoundTag -> compoundTag.putString(
                                                                                                                "Potion",
                                                                                                                "minecraft:water"
                                                                                                        )
                                                                                                )
                                                                                     )))
                                                        .addCondition(LootEntryBuilder.lootItem(ItemRegistry.STRING)
                                                                                     .setStackSize(5))
                                                        .addCondition(LootEntryBuilder.lootItem(ItemRegistry.FISHING_ROD)
                                                                                     .setStackSize(2)
                                                                                     .apply(SetDamageFunction.create(
                                                                                             CompositeMetric.fromFloats(
                                                                                                     0.0F,
                                                                                                     0.9F)
                                                                                     )))
                                                        .addCondition(LootEntryBuilder.lootItem(ItemRegistry.BOWL)
                                                                                     .setStackSize(10))
                                                        .addCondition(LootEntryBuilder.lootItem(ItemRegistry.STICK)
                                                                                     .setStackSize(5))
                                                        .addCondition(LootEntryBuilder.lootItem(ItemRegistry.INK_SAC)
                                                                                     .setStackSize(1)
                                                                                     .apply(OffsetModifier.of(
                                                                                             ConstantRange.of(
                                                                                                     10.0F))))
                                                        .addCondition(LootEntryBuilder.lootItem(Blocks2.TRIPWIRE_HOOK)
                                                                                     .setStackSize(10))
                                                        .addCondition(LootEntryBuilder.lootItem(ItemRegistry.ROTTEN_FLESH)
                                                                                     .setStackSize(10))
                                                        .addCondition(LootEntryBuilder.lootItem(Blocks2.BAMBOO)
                                                                                     .when(WEAPON_ITEMS.combineWith(
                                                                                                     ARMOR_ITEMS)
                                                                                                     .combineWith(
                                                                                                             TOOL_ITEMS)
                                                                                                     .combineWith(
                                                                                                             FOOD_ITEMS)
                                                                                                     .combineWith(
                                                                                                             BUCKET_ITEMS)
                                                                                                     .combineWith(
                                                                                                             POTION_ITEMS)
                                                                                                     .combineWith(
                                                                                                             BOOK_ITEMS))
                                                                                     .setStackSize(
                                                                                             10)))
        );
        // Six entries, and none calls setStackSize. The bow and the fishing rod each chain
        // SetDamageFunction over 0.0 to 0.25 and then ConditionalFunction with a constant 30 and
        // allowTreasure, in the order written. The book gets only the ConditionalFunction step,
        // and the name tag, saddle and nautilus shell get no function at all. The damage range
        // here is narrower than the 0.0 to 0.9 used for the junk table's rod and boots.
        biConsumer.accept(LootTableIds.FISHING_TREASURE,
                          LootTable.builder().withPool(LootPool.builder()
                                                        .addCondition(LootEntryBuilder.lootItem(ItemRegistry.NAME_TAG))
                                                        .addCondition(LootEntryBuilder.lootItem(ItemRegistry.SADDLE))
                                                        .addCondition(LootEntryBuilder.lootItem(ItemRegistry.BOW)
                                                                                     .apply(SetDamageFunction.create(
                                                                                             CompositeMetric.fromFloats(
                                                                                                     0.0F,
                                                                                                     0.25F)))
                                                                                     .apply(ConditionalFunction.create(
                                                                                             ConstantRange.of(30.0F))
                                                                                                              .allowTreasure()))
                                                        .addCondition(LootEntryBuilder.lootItem(ItemRegistry.FISHING_ROD)
                                                                                     .apply(SetDamageFunction.create(
                                                                                             CompositeMetric.fromFloats(
                                                                                                     0.0F,
                                                                                                     0.25F)))
                                                                                     .apply(ConditionalFunction.create(
                                                                                             ConstantRange.of(30.0F))
                                                                                                              .allowTreasure()))
                                                        .addCondition(LootEntryBuilder.lootItem(ItemRegistry.BOOK)
                                                                                     .apply(ConditionalFunction.create(
                                                                                             ConstantRange.of(30.0F))
                                                                                                              .allowTreasure()))
                                                        .addCondition(LootEntryBuilder.lootItem(ItemRegistry.NAUTILUS_SHELL)))
        );
    }

    /**
     * The seven Provider fields are final and set exactly once, in the static block below.
     * registerLootTables is an instance method, so class initialization has assigned them before
     * it can run. In this class they are read only by the bamboo entry of FISHING_JUNK. Its when
     * condition starts from WEAPON_ITEMS and chains the other six with combineWith, in declaration
     * order, ending with BOOK_ITEMS.
     */
    public static final Provider WEAPON_ITEMS;

    public static final Provider ARMOR_ITEMS;
    public static final Provider TOOL_ITEMS;
    public static final Provider FOOD_ITEMS;
    public static final Provider BUCKET_ITEMS;

    public static final Provider POTION_ITEMS;
    public static final Provider BOOK_ITEMS;

    static {
        // Each provider wraps its own LocationPredicateBuilder with a single BiomeKeys fallback owner:
        // JUNGLE here, then JUNGLE_HILLS, JUNGLE_EDGE, BAMBOO_JUNGLE, MODIFIED_JUNGLE,
        // MODIFIED_JUNGLE_EDGE and BAMBOO_JUNGLE_HILLS.
        WEAPON_ITEMS = OffsetLocationPredicate.create(
                LocationPredicateBuilder.builder()
                                    .setFallbackOwner(BiomeKeys.JUNGLE)
        );
        // ARMOR_ITEMS through BOOK_ITEMS repeat the WEAPON_ITEMS pattern and differ only in their
        // BiomeKeys constant. A new provider added here changes the bamboo condition only if it is
        // also added to the combineWith chain in FISHING_JUNK.
        ARMOR_ITEMS = OffsetLocationPredicate.create(
                LocationPredicateBuilder.builder()
                                    .setFallbackOwner(BiomeKeys.JUNGLE_HILLS)
        );
        TOOL_ITEMS = OffsetLocationPredicate.create(
                LocationPredicateBuilder.builder()
                                    .setFallbackOwner(BiomeKeys.JUNGLE_EDGE)
        );
        FOOD_ITEMS = OffsetLocationPredicate.create(
                LocationPredicateBuilder.builder()
                                    .setFallbackOwner(BiomeKeys.BAMBOO_JUNGLE)
        );
        BUCKET_ITEMS = OffsetLocationPredicate.create(
                LocationPredicateBuilder.builder()
                                    .setFallbackOwner(BiomeKeys.MODIFIED_JUNGLE)
        );
        POTION_ITEMS = OffsetLocationPredicate.create(
                LocationPredicateBuilder.builder()
                                    .setFallbackOwner(BiomeKeys.MODIFIED_JUNGLE_EDGE)
        );
        BOOK_ITEMS = OffsetLocationPredicate.create(
                LocationPredicateBuilder.builder()
                                    .setFallbackOwner(BiomeKeys.BAMBOO_JUNGLE_HILLS)
        );
    }
}
