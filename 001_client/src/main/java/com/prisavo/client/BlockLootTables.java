/*
 * Builds one loot table per block and passes each finished table, keyed by loot table id, to a
 * BiConsumer supplied by the caller. Small static helpers each assemble one table shape from
 * pools, entries, count functions and a few shared tool conditions. generate pairs blocks with
 * those helpers through registerTable, addDropLike, applyRule and similar methods, and every one
 * of them stores its result in the lootTables map under the block's own loot table id. generate
 * then walks the block registry, removes and emits each table once, and throws if a registered
 * block has no table or if any table is left unclaimed. Two helpers decide, by block type, whether
 * a builder gets an explosion step.
 */
package com.prisavo.client;

import com.google.common.collect.ImmutableSet;
import com.google.common.collect.Maps;
import com.google.common.collect.Sets;

import java.util.Map;
import java.util.Set;
import java.util.function.BiConsumer;
import java.util.function.Consumer;
import java.util.function.Function;
import java.util.stream.Stream;

/**
 * Raw Consumer: accept casts its argument to BiConsumer and runs generate, so any other argument
 * fails with ClassCastException. Each instance owns its own lootTables map, while the conditions
 * and chance arrays are static and shared by all instances.
 */
public final class BlockLootTables implements Consumer{
    /**
     * Condition met when the tool carries EnchantmentType.SILK_TOUCH at level 1 or more
     * (IntRange.atLeast(1)). invertedSilkTouchCondition, shearsOrSilkTouchCondition and, through
     * the latter, invertedShearsCondition are all derived from it, so this declaration must stay
     * above theirs.
     */
    private static final Provider silkTouchCondition = TagMatchPredicate.createProvider(
            PlacementBuilder.create().addPrimaryRule(
                    new EnchantmentPredicate(EnchantmentType.SILK_TOUCH, IntRange.atLeast(1))
            )
    );
    /**
     * Five chances given to saplingDrop for Blocks2.bc only; assigned in the static block at the
     * end of the class, not here.
     */
    private static final float[] rareFortuneChances;
    /**
     * Block types whose builders skip the explosion step in applyExplosionDecay and
     * applyExplosionCondition. Lookups use getBlockType() of whatever block or item those helpers
     * receive, so the same key form is used on both sides.
     */
    private static final Set noSilkTouchBlocks;
    /**
     * Loot table id to table builder. registerTable fills it during generate, and the registry
     * loop in generate drains it again with remove. A second put for the same id replaces the
     * first table without any warning.
     */
    private final Map lootTables = Maps.newHashMap();
    /**
     * Four chances given to saplingDrop and saplingAndStickDrop for every sapling table except
     * Blocks2.bc's; assigned in the static block.
     */
    private static final float[] normalFortuneChances;
    /**
     * Negation of silkTouchCondition, used only to gate the first entry group of the kG table. Its
     * initializer reads silkTouchCondition, which is already set because static fields initialize
     * in textual order.
     */
    private static final Provider invertedSilkTouchCondition =
            BlockLootTables.silkTouchCondition.invert();
    /**
     * Condition built from a PlacementBuilder flagged with ItemRegistry.NB. It gates
     * shearsOnlyDrop, doubleSlabDrop, candleDrop, the entry in doorDrop and every createShearsDrop
     * table.
     */
    private static final Provider shearsCondition = TagMatchPredicate.createProvider(PlacementBuilder.create().setFlags(ItemRegistry.NB));
    /**
     * Assigned in the static block as the inversion of shearsOrSilkTouchCondition, not of
     * shearsCondition alone. It gates the extra item pools that saplingDrop and
     * saplingAndStickDrop append.
     */
    private static final Provider invertedShearsCondition;
    /**
     * shearsCondition joined with silkTouchCondition through combineWith. Both operands are
     * declared above this line, so both are set before it runs. Used by createShearsOrSilkDrop and
     * inverted into invertedShearsCondition.
     */
    private static final Provider shearsOrSilkTouchCondition =
            BlockLootTables.shearsCondition.combineWith(BlockLootTables.silkTouchCondition);

    /**
     * The table holds the block itself behind silkTouchCondition and nothing else, so without that
     * enchantment it yields nothing.
     */
    public void addSelfDrop(CustomBlock block) {
        addSelfAs(block, block);
    }

    /**
     * createDrop gated by silkTouchCondition: the block yields itself under silk touch, chained
     * with builder's entry. Most ore and fixed-count helpers pass their item entry here.
     */
    private static RuleBuilder3 createSilkTouchDrop(CustomBlock block, AbstractBuilder builder) {
        return createDrop(block, silkTouchCondition, builder);
    }

    /**
     * The block yields itself with the BLOCK_ENTITY value source, copies Lock, LootTable and
     * LootTableSeed under BlockEntityTag, and adds the ShulkerBoxBlock.CONTENTS entry list. Every
     * block generate passes here is in noSilkTouchBlocks, so applyExplosionDecay hands the pool
     * back through getValue() without RandomChanceCondition.
     */
    private static RuleBuilder3 containerDrop(CustomBlock block) {
        return LootTableBuilder.builder().addFeature((LootPoolBuilder) applyExplosionDecay(block,
                LootPool.builder().setRolls(ConstantRange.of(1.0f)).addCondition(LootEntryBuilder.of(block).addFunction(SingleValueProvider.create(NameSourceKind.BLOCK_ENTITY)).addFunction(GatedFunction.builder(BlockEntitySources.EMPTY).copy("Lock", "BlockEntityTag.Lock").copy("LootTable",
                        "BlockEntityTag.LootTable").copy("LootTableSeed", "BlockEntityTag.LootTableSeed")).addFunction(EntryListNode.newBuilder().withEntry(ConfiguredNode.create(ShulkerBoxBlock.CONTENTS))))));
    }
    /**
     * createDrop gated by shearsCondition: the block yields itself when that condition holds,
     * chained with builder's entry. Used by stemDrop and the LD table.
     */
    private static RuleBuilder3 createShearsDrop(CustomBlock block, AbstractBuilder builder) {
        return createDrop(block, shearsCondition, builder);
    }

    /**
     * Runs function on block and stores the result under block's loot table id. function is raw,
     * so generate casts each lambda to Function<CustomBlock, RuleBuilder3>; a function returning
     * anything other than a RuleBuilder3 fails at the cast here.
     */
    private void applyRule(CustomBlock block, Function function) {
        registerTable(block, (RuleBuilder3) function.apply(block));
    }

    /**
     * Two pools of one roll each: the first yields Blocks2.aB, the second yields item. Each pool
     * takes its explosion check from its own drop, so aB's type decides the first pool and item's
     * type the second.
     */
    private static RuleBuilder3 twoPartDrop(ResultSupplier item) {
        return LootTableBuilder.builder().addFeature((LootPoolBuilder) applyExplosionDecay(Blocks2.aB, LootPool.builder().setRolls(ConstantRange.of(1.0f)).addCondition(LootEntryBuilder.of(Blocks2.aB)))).addFeature((LootPoolBuilder) applyExplosionDecay(item, LootPool.builder().setRolls(ConstantRange.of(1.0f)).addCondition(LootEntryBuilder.of(item))));
    }

    /**
     * One pool gated by shearsCondition that yields item once per roll. Neither explosion helper
     * is applied.
     */
    private static RuleBuilder3 shearsOnlyDrop(ResultSupplier item) {
        return LootTableBuilder.builder().addFeature(LootPool.builder().setRolls(ConstantRange.of(1.0f)).convertTo(shearsCondition).addCondition(LootEntryBuilder.of(item)));
    }

    // blocks listed in noSilkTouchBlocks keep the builder untouched
    private static Object applyExplosionCondition(ResultSupplier item, ContextProvider builder) {
        // The counterpart of applyExplosionDecay, but it adds BinomialCountFunction.create()
        // instead of a condition. Results are cast back by callers to LootPoolBuilder, AbstractBuilder
        // or RuleBuilder3, so getValue() must keep returning the builder's own type.
        if (!noSilkTouchBlocks.contains(item.getBlockType())) return builder.addFunction(BinomialCountFunction.create());
        // ContextProvider is broad enough that callers pass pool builders, entry builders and
        // whole LootTableBuilder results. cropWithSeedsDrop, for example, sends a full table
        // through here, so BinomialCountFunction is added to the table rather than to one entry.
        return builder.getValue();
    }
    /**
     * One pool of one roll yielding drop with OffsetModifier.of(BoundPair.of(3, 0.53333336f)). The
     * explosion step is chosen by block's type, not by drop's. The same BoundPair is the age 7
     * case in leafStickDrops.
     */
    private static RuleBuilder3 leavesDrop(CustomBlock block, Item drop) {
        return LootTableBuilder.builder().addFeature((LootPoolBuilder) applyExplosionCondition(block, LootPool.builder().setRolls(ConstantRange.of(1.0f)).addCondition(LootEntryBuilder.of(drop).addFunction(OffsetModifier.of(BoundPair.of(3, 0.53333336f))))));
    }

    /**
     * Stores selfDropTable(item) under block's id, so breaking block yields item; for example
     * Blocks2.tb yields Blocks2.mc. The explosion check uses item's type, not block's.
     */
    public void addDropLike(CustomBlock block, ResultSupplier item) {
        registerTable(block, selfDropTable(item));
    }

    /**
     * One pool of one roll yielding block, with no condition and no explosion helper. generate
     * uses it so that a block such as Blocks2.Li yields Blocks2.rA.
     */
    private static RuleBuilder3 selfDrop(CustomBlock block) {
        return LootTableBuilder.builder().addFeature(LootPool.builder().setRolls(ConstantRange.of(1.0f)).addCondition(LootEntryBuilder.of(block)));
    }

    /**
     * One pool of one roll yielding item, with RandomChanceCondition added to the pool unless
     * item's type is in noSilkTouchBlocks. For Blocks2.Re, which is in that set, the pool comes
     * back through getValue() with no condition added.
     */
    private static RuleBuilder3 selfDropTable(ResultSupplier item) {
        return LootTableBuilder.builder().addFeature((LootPoolBuilder) applyExplosionDecay(item, LootPool.builder().setRolls(ConstantRange.of(1.0f)).addCondition(LootEntryBuilder.of(item))));
    }

    /**
     * Under shearsCondition the block yields itself; the chained entry yields
     * ItemRegistry.strictfp_ behind ChancePredicate.ofChance(0.125f) with
     * FortuneEnchantFunction.buildWithLevel at 2. The explosion step goes on that chained entry
     * only, chosen by block's type.
     */
    private static RuleBuilder3 stemDrop(CustomBlock block) {
        return createShearsDrop(block, (AbstractBuilder) applyExplosionCondition(block, ((ItemCollectionBuilder) LootEntryBuilder.of(ItemRegistry.strictfp_).convertTo(ChancePredicate.ofChance(0.125f))).addFunction(FortuneEnchantFunction.buildWithLevel(EnchantmentType.FORTUNE, 2))));
    }

    /**
     * saplingDrop's table plus a third one-roll pool gated by invertedShearsCondition, yielding
     * ItemRegistry.h at five fortune chances from 0.005F up to 0.025F. That entry's explosion
     * decay is chosen by block's type.
     */
    private static RuleBuilder3 saplingAndStickDrop(CustomBlock block, CustomBlock sapling, final float ... chances) {
        return saplingDrop(block, sapling, chances).addFeature(LootPool.builder().setRolls(ConstantRange.of(1.0f)).convertTo(invertedShearsCondition).addCondition(((ItemCollectionBuilder) applyExplosionDecay(block, LootEntryBuilder.of(ItemRegistry.h))).convertTo(EnchantmentChanceCondition.builder(EnchantmentType.FORTUNE, 0.005F, 0.0055555557F, 0.00625F, 0.008333334F, 0.025F))));
    }
    /**
     * Silk touch yields block; the chained entry yields ItemRegistry.rG with a count from
     * CompositeMetric.fromFloats(2.0f, 3.0f) and FortuneEnchantFunction.buildWithoutLevel, plus
     * the explosion step chosen by block's type.
     */
    private static RuleBuilder3 flintDrop(CustomBlock block) {
        return createSilkTouchDrop(block, (AbstractBuilder) applyExplosionCondition(block, LootEntryBuilder.of(ItemRegistry.rG).addFunction(OffsetModifier.of(CompositeMetric.fromFloats(2.0f, 3.0f))).addFunction(FortuneEnchantFunction.buildWithoutLevel(EnchantmentType.FORTUNE))));
    }
    /**
     * One pool gated by shearsCondition, no rolls set, yielding block with a count of 2.0f and no
     * explosion helper. generate calls it with Blocks2.Pi and stores the result under Blocks2.Jf,
     * so the argument is the drop, not the block whose id receives the table.
     */
    private static RuleBuilder3 doubleSlabDrop(CustomBlock block) {
        return LootTableBuilder.builder().addFeature(LootPool.builder().convertTo(shearsCondition).addCondition(LootEntryBuilder.of(block).addFunction(OffsetModifier.of(ConstantRange.of(2.0f)))));
    }

    /**
     * Eight functions on one entry of leaf, one for each AGE_7 value from 0 to 7. The second
     * BoundPair value climbs by 0.06666667 per age: age 0 uses 0.06666667, age 4 uses 0.33333334
     * and age 7 uses 0.53333336. Adding or removing an age means editing both the property value
     * and its paired number.
     */
    private static RuleBuilder3 leafStickDrops(CustomBlock block, Item leaf) {
        return LootTableBuilder.builder().addFeature((LootPoolBuilder) applyExplosionCondition(block, LootPool.builder().setRolls(ConstantRange.of(1.0f)).addCondition(LootEntryBuilder.of(leaf)
                .addFunction(OffsetModifier.of(BoundPair.of(3, 0.06666667f)).convertTo(ComponentMatcher.builder(block).withMode(PropertyListBuilder.create().addInt(BlockStateProperties.AGE_7, 0))))
                .addFunction(OffsetModifier.of(BoundPair.of(3, 0.13333334f)).convertTo(ComponentMatcher.builder(block).withMode(PropertyListBuilder.create().addInt(BlockStateProperties.AGE_7, 1))))
                .addFunction(OffsetModifier.of(BoundPair.of(3, 0.2f)).convertTo(ComponentMatcher.builder(block).withMode(PropertyListBuilder.create().addInt(BlockStateProperties.AGE_7, 2))))
                .addFunction(OffsetModifier.of(BoundPair.of(3, 0.26666668f)).convertTo(ComponentMatcher.builder(block).withMode(PropertyListBuilder.create().addInt(BlockStateProperties.AGE_7, 3))))
                .addFunction(OffsetModifier.of(BoundPair.of(3, 0.33333334f)).convertTo(ComponentMatcher.builder(block).withMode(PropertyListBuilder.create().addInt(BlockStateProperties.AGE_7, 4))))
                .addFunction(OffsetModifier.of(BoundPair.of(3, 0.4f)).convertTo(ComponentMatcher.builder(block).withMode(PropertyListBuilder.create().addInt(BlockStateProperties.AGE_7, 5))))
                .addFunction(OffsetModifier.of(BoundPair.of(3, 0.46666667f)).convertTo(ComponentMatcher.builder(block).withMode(PropertyListBuilder.create().addInt(BlockStateProperties.AGE_7, 6))))
                .addFunction(OffsetModifier.of(BoundPair.of(3, 0.53333336f)).convertTo(ComponentMatcher.builder(block).withMode(PropertyListBuilder.create().addInt(BlockStateProperties.AGE_7, 7)))))));
    }

    /**
     * One pool gated by silkTouchCondition yielding item once per roll. The pool condition is
     * attached before the roll count, and neither explosion helper runs.
     */
    private static RuleBuilder3 silkTouchSelfDrop(ResultSupplier item) {
        return LootTableBuilder.builder().addFeature(LootPool.builder().convertTo(silkTouchCondition).setRolls(ConstantRange.of(1.0f)).addCondition(LootEntryBuilder.of(item)));
    }

    /**
     * One pool of one roll yielding item with OffsetModifier.of(count), the explosion step chosen
     * by item's type. generate uses it only for Blocks2.KH, with ItemRegistry.mB and
     * CompositeMetric.fromFloats(0.0F, 1.0F).
     */
    private static RuleBuilder3 dropWithCount(ResultSupplier item, Bound count) {
        return LootTableBuilder.builder().addFeature(LootPool.builder().setRolls(ConstantRange.of(1.0f)).addCondition((AbstractBuilder) applyExplosionCondition(item, LootEntryBuilder.of(item).addFunction(OffsetModifier.of(count)))));
    }

    /**
     * Silk touch yields block; the chained entry yields item, with RandomChanceCondition unless
     * block's type is in noSilkTouchBlocks. For example, Blocks2.MF yields Blocks2.return_ on this
     * chained entry.
     */
    private static RuleBuilder3 silkTouchItemDrop(CustomBlock block, ResultSupplier item) {
        return createSilkTouchDrop(block, (AbstractBuilder) applyExplosionDecay(block, LootEntryBuilder.of(item)));
    }

    /**
     * Silk touch yields block; the chained entry yields item with an OffsetModifier from
     * CompositeMetric.fromFloats(-6.0f, 2.0f), followed by
     * CountLimiter.limit(IntBounds.atLeast(0)). The -6.0f lower end lies below that limit, and the
     * limiter comes after the offset in the chain.
     */
    private static RuleBuilder3 oreDropWithFortune(CustomBlock block, ResultSupplier item) {
        return createSilkTouchDrop(block, (AbstractBuilder) applyExplosionCondition(block, LootEntryBuilder.of(item).addFunction(OffsetModifier.of(CompositeMetric.fromFloats(-6.0f, 2.0f))).addFunction(CountLimiter.limit(IntBounds.atLeast(0)))));
    }

    /**
     * Like containerDrop but copies only Patterns into BlockEntityTag.Patterns, together with the
     * BLOCK_ENTITY value source. RandomChanceCondition goes on the pool unless block's type is in
     * noSilkTouchBlocks.
     */
    private static RuleBuilder3 bannerDrop(CustomBlock block) {
        return LootTableBuilder.builder().addFeature((LootPoolBuilder) applyExplosionDecay(block, LootPool.builder().setRolls(ConstantRange.of(1.0f)).addCondition(LootEntryBuilder.of(block).addFunction(SingleValueProvider.create(NameSourceKind.BLOCK_ENTITY)).addFunction(GatedFunction.builder(BlockEntitySources.EMPTY).copy("Patterns", "BlockEntityTag.Patterns")))));

    }

    // blocks listed in noSilkTouchBlocks keep the builder untouched
    private static Object applyExplosionDecay(ResultSupplier item, ConfigSource builder) {
        // Adds RandomChanceCondition.provider() to the builder for every block outside
        // noSilkTouchBlocks. Callers cast the result back to the type they passed in (LootPoolBuilder,
        // AbstractBuilder or ItemCollectionBuilder), so both branches must return that same kind
        // of builder or the cast throws ClassCastException.
        if (!noSilkTouchBlocks.contains(item.getBlockType())) return builder.convertTo(RandomChanceCondition.provider());
        // For example, containerDrop for Blocks2.Ia reaches this line because Ia is in
        // noSilkTouchBlocks, so its pool gets no RandomChanceCondition.
        return builder.getValue();
    }

    /**
     * Pool one, via createShearsOrSilkDrop, yields the block itself under the combined condition,
     * chained with sapling behind EnchantmentChanceCondition for FORTUNE with chances. Pool two,
     * under invertedShearsCondition, yields ItemRegistry.TK with a count from fromFloats(1.0f,
     * 2.0f) at chances 0.02f to 0.1f. When chances is one of the static arrays, Java passes that
     * same array object to the varargs builder, and no copy is made here.
     */
    private static RuleBuilder3 saplingDrop(CustomBlock block, CustomBlock sapling, final float ... chances) {
        return createShearsOrSilkDrop(block, ((ItemCollectionBuilder) applyExplosionDecay(block, LootEntryBuilder.of(sapling))).convertTo(EnchantmentChanceCondition.builder(EnchantmentType.FORTUNE, chances))).addFeature(LootPool.builder().setRolls(ConstantRange.of(1.0f)).convertTo(invertedShearsCondition).addCondition(((ItemCollectionBuilder) applyExplosionCondition(block, LootEntryBuilder.of(ItemRegistry.TK).addFunction(OffsetModifier.of(CompositeMetric.fromFloats(1.0f, 2.0f))))).convertTo(EnchantmentChanceCondition.builder(EnchantmentType.FORTUNE, 0.02f, 0.022222223f, 0.025f, 0.033333335f, 0.1f))));
    }

    /**
     * A LootTableBuilder with no pools. Registering it still puts an id into lootTables, so the
     * registry loop finds a table and does not throw, but the emitted table yields nothing.
     */
    public static RuleBuilder3 emptyLootTable() {
        return LootTableBuilder.builder();
    }

    /**
     * One pool yielding ItemRegistry.vh, with the MaturableBlock.MATURE == true match attached to
     * the pool after its entry. No rolls are set and neither explosion helper runs.
     */
    private static RuleBuilder3 matureDrop(CustomBlock block) {
        return LootTableBuilder.builder().addFeature(LootPool.builder().addCondition(LootEntryBuilder.of(ItemRegistry.vh)).convertTo(ComponentMatcher.builder(block).withMode(PropertyListBuilder.create().addBoolean(MaturableBlock.MATURE, true))));
    }

    /**
     * Silk touch yields block; the chained entry yields item with OffsetModifier.of(condition), so
     * condition is the count Bound. Example: Blocks2.aa yields ItemRegistry.oe with
     * ConstantRange.of(3.0F).
     */
    private static RuleBuilder3 dropWithCondition(CustomBlock block, ResultSupplier item, Bound condition) {
        return createSilkTouchDrop(block, (AbstractBuilder) applyExplosionCondition(block, LootEntryBuilder.of(item).addFunction(OffsetModifier.of(condition))));
    }
    /**
     * createDrop gated by shearsOrSilkTouchCondition: the block yields itself when that combined
     * condition holds, chained with builder's entry.
     */
    private static RuleBuilder3 createShearsOrSilkDrop(CustomBlock block, AbstractBuilder builder) {
        return createDrop(block, shearsOrSilkTouchCondition, builder);
    }

    /**
     * Silk touch yields block; the chained entry yields ItemRegistry.Mc with a count from
     * fromFloats(4.0f, 5.0f) and FortuneEnchantFunction.buildWithOneLevel. Used for
     * Blocks2.throws_ and Blocks2.vG.
     */
    private static RuleBuilder3 dropWithBonus(CustomBlock block) {
        return createSilkTouchDrop(block, (AbstractBuilder) applyExplosionCondition(block, LootEntryBuilder.of(ItemRegistry.Mc).addFunction(OffsetModifier.of(CompositeMetric.fromFloats(4.0f, 5.0f))).addFunction(FortuneEnchantFunction.buildWithOneLevel(EnchantmentType.FORTUNE))));
    }

    /**
     * Registers every table first, then drains lootTables into output as (id, table) pairs.
     * Registration order matters only when two calls land on the same id, where the later put
     * wins; the order of output calls follows Registries.IB, not this list.
     */
    public void generate(BiConsumer output) {
        // Each call in this run stores selfDropTable(block): the block yields itself once per
        // roll, with RandomChanceCondition unless its type is in noSilkTouchBlocks, as holds for
        // Re, Cc, u, JA, HA, aE and Qc further down.
        addSelfLootTable(Blocks2.pb);
        addSelfLootTable(Blocks2.qF);
        addSelfLootTable(Blocks2.XA_2);
        addSelfLootTable(Blocks2.NE);
        addSelfLootTable(Blocks2.jF);
        addSelfLootTable(Blocks2.qE);
        addSelfLootTable(Blocks2.mc);
        addSelfLootTable(Blocks2.ZB);
        addSelfLootTable(Blocks2.return_);
        addSelfLootTable(Blocks2.BI);
        addSelfLootTable(Blocks2.Ad);
        addSelfLootTable(Blocks2.U);
        addSelfLootTable(Blocks2.jh);
        addSelfLootTable(Blocks2.oi);
        addSelfLootTable(Blocks2.qi);
        addSelfLootTable(Blocks2.ra);
        addSelfLootTable(Blocks2.fF);
        addSelfLootTable(Blocks2.Da);
        addSelfLootTable(Blocks2.Ye);
        addSelfLootTable(Blocks2.Xa);
        addSelfLootTable(Blocks2.Cd);
        addSelfLootTable(Blocks2.rF);
        addSelfLootTable(Blocks2.Ed);
        addSelfLootTable(Blocks2.Za);
        addSelfLootTable(Blocks2.try_);
        addSelfLootTable(Blocks2.private_);
        addSelfLootTable(Blocks2.na);
        addSelfLootTable(Blocks2.ob);
        addSelfLootTable(Blocks2.nc);
        addSelfLootTable(Blocks2.y);
        addSelfLootTable(Blocks2.i);
        addSelfLootTable(Blocks2.oD);
        addSelfLootTable(Blocks2.wB);
        addSelfLootTable(Blocks2.pH);
        addSelfLootTable(Blocks2.IB);
        addSelfLootTable(Blocks2.WB);
        addSelfLootTable(Blocks2.dE);
        addSelfLootTable(Blocks2.Rf);
        addSelfLootTable(Blocks2.sg);
        addSelfLootTable(Blocks2.fI);
        addSelfLootTable(Blocks2.Od);
        addSelfLootTable(Blocks2.hF);
        addSelfLootTable(Blocks2.Wd);
        addSelfLootTable(Blocks2.gc);
        addSelfLootTable(Blocks2.b);
        addSelfLootTable(Blocks2.DA);
        addSelfLootTable(Blocks2.oh);
        addSelfLootTable(Blocks2.AG);
        addSelfLootTable(Blocks2.QA);
        addSelfLootTable(Blocks2.fD);
        addSelfLootTable(Blocks2.bF);
        addSelfLootTable(Blocks2.XG);
        addSelfLootTable(Blocks2.G);
        addSelfLootTable(Blocks2.wH);
        addSelfLootTable(Blocks2.yB);
        addSelfLootTable(Blocks2.Td);
        addSelfLootTable(Blocks2.E);
        addSelfLootTable(Blocks2.Ff);
        addSelfLootTable(Blocks2.cc_2);
        addSelfLootTable(Blocks2.yF);
        addSelfLootTable(Blocks2.va);
        addSelfLootTable(Blocks2.long_);
        addSelfLootTable(Blocks2.sB);
        addSelfLootTable(Blocks2.throw_);
        addSelfLootTable(Blocks2.Gd);
        addSelfLootTable(Blocks2.xB);
        addSelfLootTable(Blocks2.Md);
        addSelfLootTable(Blocks2.Sf);
        addSelfLootTable(Blocks2.AB);
        addSelfLootTable(Blocks2.strictfp_);
        addSelfLootTable(Blocks2.pG);
        addSelfLootTable(Blocks2.Di);
        addSelfLootTable(Blocks2.VC);
        addSelfLootTable(Blocks2.Jd);
        addSelfLootTable(Blocks2.rh);
        addSelfLootTable(Blocks2.xD);
        addSelfLootTable(Blocks2.uC);
        addSelfLootTable(Blocks2.UA);
        addSelfLootTable(Blocks2.C);
        addSelfLootTable(Blocks2.xf);
        addSelfLootTable(Blocks2.pC);
        addSelfLootTable(Blocks2.IG);
        addSelfLootTable(Blocks2.rb);
        addSelfLootTable(Blocks2.Yf);
        addSelfLootTable(Blocks2.Lb);
        addSelfLootTable(Blocks2.Fb);
        addSelfLootTable(Blocks2.jH);
        addSelfLootTable(Blocks2.class_);
        addSelfLootTable(Blocks2.gD);
        addSelfLootTable(Blocks2.Fe);
        addSelfLootTable(Blocks2.bi);
        addSelfLootTable(Blocks2.instanceof_);
        addSelfLootTable(Blocks2.Qe);
        addSelfLootTable(Blocks2.qa);
        addSelfLootTable(Blocks2.WD);
        addSelfLootTable(Blocks2.vB);
        addSelfLootTable(Blocks2.ZG);
        addSelfLootTable(Blocks2.WA);
        addSelfLootTable(Blocks2.enum_);
        addSelfLootTable(Blocks2.TA);
        addSelfLootTable(Blocks2.nh);
        addSelfLootTable(Blocks2.Sa);
        addSelfLootTable(Blocks2.DI);
        addSelfLootTable(Blocks2.vE);
        addSelfLootTable(Blocks2.zh);
        addSelfLootTable(Blocks2.CI);
        addSelfLootTable(Blocks2.Zc);
        addSelfLootTable(Blocks2.gf);
        addSelfLootTable(Blocks2.LH);
        addSelfLootTable(Blocks2.abstract_);
        addSelfLootTable(Blocks2.Ud);
        addSelfLootTable(Blocks2.QE);
        addSelfLootTable(Blocks2.jf);
        addSelfLootTable(Blocks2.GC);
        addSelfLootTable(Blocks2.JH);
        addSelfLootTable(Blocks2.MB);
        addSelfLootTable(Blocks2.GH);
        addSelfLootTable(Blocks2.FA);
        addSelfLootTable(Blocks2.EG);
        addSelfLootTable(Blocks2.CC);
        addSelfLootTable(Blocks2.bb);
        addSelfLootTable(Blocks2.Nh);
        addSelfLootTable(Blocks2.gF);
        addSelfLootTable(Blocks2.hC);
        addSelfLootTable(Blocks2.Ac);
        addSelfLootTable(Blocks2.lb);
        addSelfLootTable(Blocks2.oF);
        addSelfLootTable(Blocks2.dC);
        addSelfLootTable(Blocks2.NC);
        addSelfLootTable(Blocks2.byte_);
        addSelfLootTable(Blocks2.kC);
        addSelfLootTable(Blocks2.default_);
        addSelfLootTable(Blocks2.ii);
        addSelfLootTable(Blocks2.bI);
        addSelfLootTable(Blocks2.yH);
        addSelfLootTable(Blocks2.fg);
        addSelfLootTable(Blocks2.a);
        addSelfLootTable(Blocks2.TG);
        addSelfLootTable(Blocks2.td);
        addSelfLootTable(Blocks2.Q);
        addSelfLootTable(Blocks2.YC);
        addSelfLootTable(Blocks2.Mc);
        addSelfLootTable(Blocks2.GF);
        addSelfLootTable(Blocks2.public_);
        addSelfLootTable(Blocks2.Tf);
        addSelfLootTable(Blocks2.ia);
        addSelfLootTable(Blocks2.W);
        addSelfLootTable(Blocks2.nB);
        addSelfLootTable(Blocks2.Oe);
        addSelfLootTable(Blocks2.AE);
        addSelfLootTable(Blocks2.MA);
        addSelfLootTable(Blocks2.iB);
        addSelfLootTable(Blocks2.dc);
        addSelfLootTable(Blocks2.Uf);
        addSelfLootTable(Blocks2.Eh);
        addSelfLootTable(Blocks2.li);
        addSelfLootTable(Blocks2.md);
        addSelfLootTable(Blocks2.we);
        addSelfLootTable(Blocks2.zB);
        addSelfLootTable(Blocks2.TC);
        addSelfLootTable(Blocks2.M);
        addSelfLootTable(Blocks2.Zb);
        addSelfLootTable(Blocks2.uh);
        addSelfLootTable(Blocks2.UD);
        addSelfLootTable(Blocks2.jc);
        addSelfLootTable(Blocks2.gE);
        addSelfLootTable(Blocks2.mA);
        addSelfLootTable(Blocks2.aB);
        addSelfLootTable(Blocks2.ef);
        addSelfLootTable(Blocks2.Gf);
        addSelfLootTable(Blocks2.ud);
        addSelfLootTable(Blocks2.native_);
        addSelfLootTable(Blocks2.la);
        addSelfLootTable(Blocks2.yE);
        addSelfLootTable(Blocks2.u);
        addSelfLootTable(Blocks2.JA);
        addSelfLootTable(Blocks2.HA);
        addSelfLootTable(Blocks2.aE);
        addSelfLootTable(Blocks2.Qc);
        addSelfLootTable(Blocks2.xi);
        addSelfLootTable(Blocks2.pB);
        addSelfLootTable(Blocks2.If);
        addSelfLootTable(Blocks2.lH);
        addSelfLootTable(Blocks2.ld);
        addSelfLootTable(Blocks2.ka);
        addSelfLootTable(Blocks2.Ic);
        addSelfLootTable(Blocks2.Ie);
        addSelfLootTable(Blocks2.qC);
        addSelfLootTable(Blocks2.TD);
        addSelfLootTable(Blocks2.rD);
        addSelfLootTable(Blocks2.ya);
        addSelfLootTable(Blocks2.LF);
        addSelfLootTable(Blocks2.vH);
        addSelfLootTable(Blocks2.ea);
        addSelfLootTable(Blocks2.XD);
        addSelfLootTable(Blocks2.nf);
        addSelfLootTable(Blocks2.cF);
        addSelfLootTable(Blocks2.ID);
        addSelfLootTable(Blocks2.qG);
        addSelfLootTable(Blocks2.MC);
        addSelfLootTable(Blocks2.extends_);
        addSelfLootTable(Blocks2.uD);
        addSelfLootTable(Blocks2.IH);
        addSelfLootTable(Blocks2.nb);
        addSelfLootTable(Blocks2.ZD);
        addSelfLootTable(Blocks2.iF);
        addSelfLootTable(Blocks2.oa);
        addSelfLootTable(Blocks2.Bg);
        addSelfLootTable(Blocks2.ue);
        addSelfLootTable(Blocks2.eD);
        addSelfLootTable(Blocks2.BF);
        addSelfLootTable(Blocks2.kA);
        addSelfLootTable(Blocks2.mG);
        addSelfLootTable(Blocks2.Nd);
        addSelfLootTable(Blocks2.J);
        addSelfLootTable(Blocks2.wA);
        addSelfLootTable(Blocks2.Sc);
        addSelfLootTable(Blocks2.rf);
        addSelfLootTable(Blocks2.DH);
        addSelfLootTable(Blocks2.Ta);
        addSelfLootTable(Blocks2.ff);
        addSelfLootTable(Blocks2.Zi);
        addSelfLootTable(Blocks2.wc);
        addSelfLootTable(Blocks2.ie);
        addSelfLootTable(Blocks2.Mh);
        addSelfLootTable(Blocks2.sb);
        addSelfLootTable(Blocks2.ib);
        addSelfLootTable(Blocks2.HD);
        addSelfLootTable(Blocks2.Ph);
        addSelfLootTable(Blocks2.dA);
        addSelfLootTable(Blocks2.hH);
        addSelfLootTable(Blocks2.Nb);
        addSelfLootTable(Blocks2.yf);
        addSelfLootTable(Blocks2.ke);
        addSelfLootTable(Blocks2.oe);
        addSelfLootTable(Blocks2.xb);
        addSelfLootTable(Blocks2.db);
        addSelfLootTable(Blocks2.EF);
        addSelfLootTable(Blocks2.mf);
        addSelfLootTable(Blocks2.Yb);
        addSelfLootTable(Blocks2.Ob);
        addSelfLootTable(Blocks2.ee);
        addSelfLootTable(Blocks2.CA);
        addSelfLootTable(Blocks2.h);
        addSelfLootTable(Blocks2.Vb);
        addSelfLootTable(Blocks2.A);
        addSelfLootTable(Blocks2.pg);
        addSelfLootTable(Blocks2.Aa);
        addSelfLootTable(Blocks2.oB);
        addSelfLootTable(Blocks2.of);
        addSelfLootTable(Blocks2.Xe);
        addSelfLootTable(Blocks2.od);
        addSelfLootTable(Blocks2.LA);
        addSelfLootTable(Blocks2.tE);
        addSelfLootTable(Blocks2.Ja);
        addSelfLootTable(Blocks2.Pf);
        addSelfLootTable(Blocks2.tH);
        addSelfLootTable(Blocks2.Ib);
        addSelfLootTable(Blocks2.tD);
        addSelfLootTable(Blocks2.xH);
        addSelfLootTable(Blocks2.sh);
        addSelfLootTable(Blocks2.Bc);
        addSelfLootTable(Blocks2.hA);
        addSelfLootTable(Blocks2.Oh);
        addSelfLootTable(Blocks2.Ef);
        addSelfLootTable(Blocks2.Fh);
        addSelfLootTable(Blocks2.k);
        addSelfLootTable(Blocks2.kE);
        addSelfLootTable(Blocks2.ai);
        addSelfLootTable(Blocks2.WG);
        addSelfLootTable(Blocks2.synchronized_);
        addSelfLootTable(Blocks2.gH);
        addSelfLootTable(Blocks2.Ld);
        addSelfLootTable(Blocks2.ah);
        addSelfLootTable(Blocks2.af);
        addSelfLootTable(Blocks2.xC);
        addSelfLootTable(Blocks2.GB);
        addSelfLootTable(Blocks2.w);
        addSelfLootTable(Blocks2.JG);
        addSelfLootTable(Blocks2.ta);
        addSelfLootTable(Blocks2.iA);
        addSelfLootTable(Blocks2.nG);
        addSelfLootTable(Blocks2.Lh);
        addSelfLootTable(Blocks2.yD);
        addSelfLootTable(Blocks2.lC);
        addSelfLootTable(Blocks2.NA);
        addSelfLootTable(Blocks2.YE);
        addSelfLootTable(Blocks2.GE);
        addSelfLootTable(Blocks2.wb);
        addSelfLootTable(Blocks2.je);
        addSelfLootTable(Blocks2.mg);
        addSelfLootTable(Blocks2.IC);
        addSelfLootTable(Blocks2.Wa);
        addSelfLootTable(Blocks2.UG);
        addSelfLootTable(Blocks2.Oc);
        addSelfLootTable(Blocks2.La);
        addSelfLootTable(Blocks2.package_);
        addSelfLootTable(Blocks2.rc);
        addSelfLootTable(Blocks2.gb);
        addSelfLootTable(Blocks2.Ga);
        addSelfLootTable(Blocks2.Z);
        addSelfLootTable(Blocks2.cd);
        addSelfLootTable(Blocks2.hc);
        addSelfLootTable(Blocks2.TH);
        addSelfLootTable(Blocks2.zi);
        addSelfLootTable(Blocks2.GD);
        addSelfLootTable(Blocks2.TB);
        addSelfLootTable(Blocks2.BA);
        addSelfLootTable(Blocks2.Pd);
        addSelfLootTable(Blocks2.qB);
        addSelfLootTable(Blocks2.O);
        addSelfLootTable(Blocks2.JD);
        addSelfLootTable(Blocks2.Cb);
        addSelfLootTable(Blocks2.ch);
        addSelfLootTable(Blocks2.tf);
        addSelfLootTable(Blocks2.SB);
        addSelfLootTable(Blocks2.HF);
        addSelfLootTable(Blocks2.HC);
        addSelfLootTable(Blocks2.lc);
        addSelfLootTable(Blocks2.Gc);
        addSelfLootTable(Blocks2.ce);
        addSelfLootTable(Blocks2.Cc);
        addSelfLootTable(Blocks2.Re);
        addSelfLootTable(Blocks2.double_);
        addSelfLootTable(Blocks2.ub);
        addSelfLootTable(Blocks2.uf);
        addSelfLootTable(Blocks2.Ya);
        addSelfLootTable(Blocks2.FF);
        addSelfLootTable(Blocks2.qe);
        addSelfLootTable(Blocks2.mF);
        addSelfLootTable(Blocks2.BB);
        addSelfLootTable(Blocks2.jB);
        addSelfLootTable(Blocks2.YG);
        addSelfLootTable(Blocks2.hD);
        addSelfLootTable(Blocks2.NB);
        addSelfLootTable(Blocks2.hg);
        addSelfLootTable(Blocks2.Eb);
        addSelfLootTable(Blocks2.Sd);
        addSelfLootTable(Blocks2.ve);
        addSelfLootTable(Blocks2.break_);
        addSelfLootTable(Blocks2.r);
        addSelfLootTable(Blocks2.EI);
        addSelfLootTable(Blocks2.Tg);
        addSelfLootTable(Blocks2.XF);
        addSelfLootTable(Blocks2.zC);
        addSelfLootTable(Blocks2.PB);
        addSelfLootTable(Blocks2.qb);
        addSelfLootTable(Blocks2.v);
        addSelfLootTable(Blocks2.Te);
        addSelfLootTable(Blocks2.Ge);
        addSelfLootTable(Blocks2.lf);
        addSelfLootTable(Blocks2.Xi);
        addSelfLootTable(Blocks2.xc);
        addSelfLootTable(Blocks2.RA);
        addSelfLootTable(Blocks2.OH);
        addSelfLootTable(Blocks2.Vi);
        addSelfLootTable(Blocks2.Db);
        addSelfLootTable(Blocks2.AD);
        addSelfLootTable(Blocks2.Pa);
        addSelfLootTable(Blocks2.nE);
        addSelfLootTable(Blocks2.ze);
        addSelfLootTable(Blocks2.cb);
        addSelfLootTable(Blocks2.pf);
        addSelfLootTable(Blocks2.Qb);
        addSelfLootTable(Blocks2.vf);
        addSelfLootTable(Blocks2.m);
        addSelfLootTable(Blocks2.oH);
        addSelfLootTable(Blocks2.kD);
        addSelfLootTable(Blocks2.Of);
        addSelfLootTable(Blocks2.vA);
        addSelfLootTable(Blocks2.Rb);
        addSelfLootTable(Blocks2.Rg);
        addSelfLootTable(Blocks2.Y);
        addSelfLootTable(Blocks2.Hb);
        addSelfLootTable(Blocks2.bA);
        addSelfLootTable(Blocks2.Ei);
        addSelfLootTable(Blocks2.else_);
        addSelfLootTable(Blocks2.ed);
        addSelfLootTable(Blocks2.nd);
        addSelfLootTable(Blocks2.fB);
        addSelfLootTable(Blocks2.Ma);
        addSelfLootTable(Blocks2.ig);
        addSelfLootTable(Blocks2.mC);
        addSelfLootTable(Blocks2.gG);
        addSelfLootTable(Blocks2.SC);
        addSelfLootTable(Blocks2.Ec);
        addSelfLootTable(Blocks2.eH);
        addSelfLootTable(Blocks2.rB);
        addSelfLootTable(Blocks2.kH);
        addSelfLootTable(Blocks2.wd);
        addSelfLootTable(Blocks2.VE);
        addSelfLootTable(Blocks2.wi);
        addSelfLootTable(Blocks2.KG);
        addSelfLootTable(Blocks2.Ea);
        addSelfLootTable(Blocks2.Tb);
        addSelfLootTable(Blocks2.hE);
        addSelfLootTable(Blocks2.Hd);
        addSelfLootTable(Blocks2.Uc);
        addSelfLootTable(Blocks2.gg);
        addSelfLootTable(Blocks2.jE);
        addSelfLootTable(Blocks2.Hf);
        addSelfLootTable(Blocks2.me);
        addSelfLootTable(Blocks2.Ra);
        addSelfLootTable(Blocks2.uB);
        addSelfLootTable(Blocks2.OC);
        addSelfLootTable(Blocks2.BE);
        addSelfLootTable(Blocks2.Ah);
        addSelfLootTable(Blocks2.ei);
        addSelfLootTable(Blocks2.pe);
        addSelfLootTable(Blocks2.GG);
        addSelfLootTable(Blocks2.jD);
        addSelfLootTable(Blocks2.VB);
        addSelfLootTable(Blocks2.df);
        addSelfLootTable(Blocks2.dd);
        addSelfLootTable(Blocks2.EH);
        addSelfLootTable(Blocks2.MH);
        addSelfLootTable(Blocks2.ad);
        addSelfLootTable(Blocks2.protected_);
        addSelfLootTable(Blocks2.ZA);
        addSelfLootTable(Blocks2.le);
        addSelfLootTable(Blocks2.Df);
        addSelfLootTable(Blocks2.PD);
        addSelfLootTable(Blocks2.Ba);
        addSelfLootTable(Blocks2.rE);
        addSelfLootTable(Blocks2.Ng);
        addSelfLootTable(Blocks2.wF);
        addSelfLootTable(Blocks2.Ue);
        addSelfLootTable(Blocks2.AC);
        addSelfLootTable(Blocks2.Kd);
        addSelfLootTable(Blocks2.zf);
        addSelfLootTable(Blocks2.do__2);
        addSelfLootTable(Blocks2.fe);
        addSelfLootTable(Blocks2.fG);
        addSelfLootTable(Blocks2.bE);
        addSelfLootTable(Blocks2.implements_);
        addSelfLootTable(Blocks2.bH);
        addSelfLootTable(Blocks2.Id);
        addSelfLootTable(Blocks2.eh);
        addSelfLootTable(Blocks2.dD);
        addSelfLootTable(Blocks2.Ce);
        addSelfLootTable(Blocks2.nD);
        addSelfLootTable(Blocks2.ED);
        addSelfLootTable(Blocks2.DC);
        addSelfLootTable(Blocks2.rC);
        addSelfLootTable(Blocks2.CB);
        addSelfLootTable(Blocks2.Dc);
        addSelfLootTable(Blocks2.Bd);
        addSelfLootTable(Blocks2.Mi);
        addSelfLootTable(Blocks2.g);
        addSelfLootTable(Blocks2.OD);
        addSelfLootTable(Blocks2.ec);
        addSelfLootTable(Blocks2.iC);
        addSelfLootTable(Blocks2.Vd);
        addSelfLootTable(Blocks2.vC);
        addSelfLootTable(Blocks2.Fd);
        addSelfLootTable(Blocks2.zA);
        addSelfLootTable(Blocks2.uA);
        addSelfLootTable(Blocks2.eB);
        // The first block's table yields the second: Blocks2.Dg yields ItemRegistry.U, and
        // Blocks2.lF, Ub and vF all yield Blocks2.md. The explosion check uses the second
        // argument's type.
        addDropLike(Blocks2.tb, Blocks2.mc);
        addDropLike(Blocks2.Dg, ItemRegistry.U);
        addDropLike(Blocks2.volatile_, Blocks2.mc);
        addDropLike(Blocks2.mH, Blocks2.tf);
        addDropLike(Blocks2.kc, Blocks2.double_);
        addDropLike(Blocks2.lF, Blocks2.md);
        addDropLike(Blocks2.Ub, Blocks2.md);
        addDropLike(Blocks2.vF, Blocks2.md);
        addDropLike(Blocks2.HE, Blocks2.eh);
        // The casts make each lambda fit applyRule's raw Function. Each block in this group yields
        // itself under silk touch and the named block on the chained entry, as with Blocks2.mb and
        // Blocks2.nD.
        applyRule(Blocks2.MF, (Function<CustomBlock, RuleBuilder3>) block -> silkTouchItemDrop(block, Blocks2.return_));
        applyRule(Blocks2.mb, (Function<CustomBlock, RuleBuilder3>) block -> silkTouchItemDrop(block, Blocks2.nD));
        applyRule(Blocks2.ha, (Function<CustomBlock, RuleBuilder3>) block -> silkTouchItemDrop(block, Blocks2.mc));
        applyRule(Blocks2.fC, (Function<CustomBlock, RuleBuilder3>) block -> silkTouchItemDrop(block, Blocks2.mc));
        applyRule(Blocks2.aG, (Function<CustomBlock, RuleBuilder3>) block -> silkTouchItemDrop(block, Blocks2.mc));
        applyRule(Blocks2.wE, (Function<CustomBlock, RuleBuilder3>) block -> silkTouchItemDrop(block, Blocks2.HF));
        applyRule(Blocks2.Cg, (Function<CustomBlock, RuleBuilder3>) block -> silkTouchItemDrop(block, Blocks2.HC));
        applyRule(Blocks2.WC, (Function<CustomBlock, RuleBuilder3>) block -> silkTouchItemDrop(block, Blocks2.lc));
        applyRule(Blocks2.Fi, (Function<CustomBlock, RuleBuilder3>) block -> silkTouchItemDrop(block, Blocks2.Gc));
        applyRule(Blocks2.Xf, (Function<CustomBlock, RuleBuilder3>) block -> silkTouchItemDrop(block, Blocks2.ce));
        applyRule(Blocks2.transient_, (Function<CustomBlock, RuleBuilder3>) block -> silkTouchItemDrop(block, Blocks2.NC));
        applyRule(Blocks2.const_, (Function<CustomBlock, RuleBuilder3>) block -> silkTouchItemDrop(block, Blocks2.NC));
        // Silk touch yields the block; otherwise a fixed count: aa gives 3 of ItemRegistry.oe, lE
        // 4 of ItemRegistry.Ke, continue_ 8 of Blocks2.WA and EC 4 of ItemRegistry.di.
        applyRule(Blocks2.aa, (Function<CustomBlock, RuleBuilder3>) block -> dropWithCondition(block, ItemRegistry.oe, ConstantRange.of(3.0F)));
        applyRule(Blocks2.lE, (Function<CustomBlock, RuleBuilder3>) block -> dropWithCondition(block, ItemRegistry.Ke, ConstantRange.of(4.0F)));
        applyRule(Blocks2.continue_, (Function<CustomBlock, RuleBuilder3>) block -> dropWithCondition(block, Blocks2.WA, ConstantRange.of(8.0F)));
        applyRule(Blocks2.EC, (Function<CustomBlock, RuleBuilder3>) block -> dropWithCondition(block, ItemRegistry.di, ConstantRange.of(4.0F)));
        // KH's table yields ItemRegistry.mB with a count from fromFloats(0.0F, 1.0F); the
        // explosion step is chosen by mB's type.
        registerTable(Blocks2.KH, dropWithCount(ItemRegistry.mB, CompositeMetric.fromFloats(0.0F, 1.0F)));
        // Each block in this run must be a PottedPlantBlock: addTwoPartLootTable casts it and
        // yields Blocks2.aB plus whatever getMimickedBlock returns.
        addTwoPartLootTable(Blocks2.WF);
        addTwoPartLootTable(Blocks2.uE);
        addTwoPartLootTable(Blocks2.tB);
        addTwoPartLootTable(Blocks2.BD);
        addTwoPartLootTable(Blocks2.Qh);
        addTwoPartLootTable(Blocks2.FG);
        addTwoPartLootTable(Blocks2.sF);
        addTwoPartLootTable(Blocks2.ga);
        addTwoPartLootTable(Blocks2.sG);
        addTwoPartLootTable(Blocks2.lh);
        addTwoPartLootTable(Blocks2.cC);
        addTwoPartLootTable(Blocks2.tA);
        addTwoPartLootTable(Blocks2.WH);
        addTwoPartLootTable(Blocks2.fA);
        addTwoPartLootTable(Blocks2.zg);
        addTwoPartLootTable(Blocks2.Na);
        addTwoPartLootTable(Blocks2.vh);
        addTwoPartLootTable(Blocks2.Yg);
        addTwoPartLootTable(Blocks2.ki);
        addTwoPartLootTable(Blocks2.pa);
        addTwoPartLootTable(Blocks2.RC);
        addTwoPartLootTable(Blocks2.AA);
        addTwoPartLootTable(Blocks2.JF);
        addTwoPartLootTable(Blocks2.SG);
        addTwoPartLootTable(Blocks2.WE);
        addTwoPartLootTable(Blocks2.hf);
        addTwoPartLootTable(Blocks2.Wf);
        addTwoPartLootTable(Blocks2.Ha);
        addTwoPartLootTable(Blocks2.Uh);
        addTwoPartLootTable(Blocks2.Fa);
        addTwoPartLootTable(Blocks2.IE);
        // tallFlowerDrop: each block yields itself, with a count of 2.0f only when SlabBlock.TYPE
        // is SlabType.DOUBLE.
        applyRule(Blocks2.xG, (Function<CustomBlock, RuleBuilder3>) BlockLootTables::tallFlowerDrop);
        applyRule(Blocks2.th, (Function<CustomBlock, RuleBuilder3>) BlockLootTables::tallFlowerDrop);
        applyRule(Blocks2.da, (Function<CustomBlock, RuleBuilder3>) BlockLootTables::tallFlowerDrop);
        applyRule(Blocks2.mD, (Function<CustomBlock, RuleBuilder3>) BlockLootTables::tallFlowerDrop);
        applyRule(Blocks2.mB, (Function<CustomBlock, RuleBuilder3>) BlockLootTables::tallFlowerDrop);
        applyRule(Blocks2.uc, (Function<CustomBlock, RuleBuilder3>) BlockLootTables::tallFlowerDrop);
        applyRule(Blocks2.ti, (Function<CustomBlock, RuleBuilder3>) BlockLootTables::tallFlowerDrop);
        applyRule(Blocks2.oA, (Function<CustomBlock, RuleBuilder3>) BlockLootTables::tallFlowerDrop);
        applyRule(Blocks2.H, (Function<CustomBlock, RuleBuilder3>) BlockLootTables::tallFlowerDrop);
        applyRule(Blocks2.goto_, (Function<CustomBlock, RuleBuilder3>) BlockLootTables::tallFlowerDrop);
        applyRule(Blocks2.yd, (Function<CustomBlock, RuleBuilder3>) BlockLootTables::tallFlowerDrop);
        applyRule(Blocks2.sc, (Function<CustomBlock, RuleBuilder3>) BlockLootTables::tallFlowerDrop);
        applyRule(Blocks2.Hh, (Function<CustomBlock, RuleBuilder3>) BlockLootTables::tallFlowerDrop);
        applyRule(Blocks2.yg, (Function<CustomBlock, RuleBuilder3>) BlockLootTables::tallFlowerDrop);
        applyRule(Blocks2.B, (Function<CustomBlock, RuleBuilder3>) BlockLootTables::tallFlowerDrop);
        applyRule(Blocks2.SE, (Function<CustomBlock, RuleBuilder3>) BlockLootTables::tallFlowerDrop);
        applyRule(Blocks2.R, (Function<CustomBlock, RuleBuilder3>) BlockLootTables::tallFlowerDrop);
        applyRule(Blocks2.uH, (Function<CustomBlock, RuleBuilder3>) BlockLootTables::tallFlowerDrop);
        applyRule(Blocks2.UC, (Function<CustomBlock, RuleBuilder3>) BlockLootTables::tallFlowerDrop);
        applyRule(Blocks2.We, (Function<CustomBlock, RuleBuilder3>) BlockLootTables::tallFlowerDrop);
        applyRule(Blocks2.cB, (Function<CustomBlock, RuleBuilder3>) BlockLootTables::tallFlowerDrop);
        applyRule(Blocks2.he, (Function<CustomBlock, RuleBuilder3>) BlockLootTables::tallFlowerDrop);
        applyRule(Blocks2.if__2, (Function<CustomBlock, RuleBuilder3>) BlockLootTables::tallFlowerDrop);
        applyRule(Blocks2.QF, (Function<CustomBlock, RuleBuilder3>) BlockLootTables::tallFlowerDrop);
        applyRule(Blocks2.zG, (Function<CustomBlock, RuleBuilder3>) BlockLootTables::tallFlowerDrop);
        applyRule(Blocks2.za, (Function<CustomBlock, RuleBuilder3>) BlockLootTables::tallFlowerDrop);
        applyRule(Blocks2.Bh, (Function<CustomBlock, RuleBuilder3>) BlockLootTables::tallFlowerDrop);
        applyRule(Blocks2.Ke, (Function<CustomBlock, RuleBuilder3>) BlockLootTables::tallFlowerDrop);
        applyRule(Blocks2.kf, (Function<CustomBlock, RuleBuilder3>) BlockLootTables::tallFlowerDrop);
        applyRule(Blocks2.eb, (Function<CustomBlock, RuleBuilder3>) BlockLootTables::tallFlowerDrop);
        applyRule(Blocks2.false_, (Function<CustomBlock, RuleBuilder3>) BlockLootTables::tallFlowerDrop);
        applyRule(Blocks2.kh, (Function<CustomBlock, RuleBuilder3>) BlockLootTables::tallFlowerDrop);
        applyRule(Blocks2.s, (Function<CustomBlock, RuleBuilder3>) BlockLootTables::tallFlowerDrop);
        applyRule(Blocks2.DB, (Function<CustomBlock, RuleBuilder3>) BlockLootTables::tallFlowerDrop);
        applyRule(Blocks2.aC, (Function<CustomBlock, RuleBuilder3>) BlockLootTables::tallFlowerDrop);
        applyRule(Blocks2.hb, (Function<CustomBlock, RuleBuilder3>) BlockLootTables::tallFlowerDrop);
        applyRule(Blocks2.tC, (Function<CustomBlock, RuleBuilder3>) BlockLootTables::tallFlowerDrop);
        applyRule(Blocks2.DF, (Function<CustomBlock, RuleBuilder3>) BlockLootTables::tallFlowerDrop);
        applyRule(Blocks2.nH, (Function<CustomBlock, RuleBuilder3>) BlockLootTables::tallFlowerDrop);
        applyRule(Blocks2.RH, (Function<CustomBlock, RuleBuilder3>) BlockLootTables::tallFlowerDrop);
        applyRule(Blocks2.true_, (Function<CustomBlock, RuleBuilder3>) BlockLootTables::tallFlowerDrop);
        applyRule(Blocks2.final_, (Function<CustomBlock, RuleBuilder3>) BlockLootTables::tallFlowerDrop);
        applyRule(Blocks2.iG, (Function<CustomBlock, RuleBuilder3>) BlockLootTables::tallFlowerDrop);
        applyRule(Blocks2.eA, (Function<CustomBlock, RuleBuilder3>) BlockLootTables::tallFlowerDrop);
        applyRule(Blocks2.z, (Function<CustomBlock, RuleBuilder3>) BlockLootTables::tallFlowerDrop);
        applyRule(Blocks2.CF, (Function<CustomBlock, RuleBuilder3>) BlockLootTables::tallFlowerDrop);
        applyRule(Blocks2.De, (Function<CustomBlock, RuleBuilder3>) BlockLootTables::tallFlowerDrop);
        applyRule(Blocks2.pA, (Function<CustomBlock, RuleBuilder3>) BlockLootTables::tallFlowerDrop);
        applyRule(Blocks2.Rd, (Function<CustomBlock, RuleBuilder3>) BlockLootTables::tallFlowerDrop);
        applyRule(Blocks2.XE, (Function<CustomBlock, RuleBuilder3>) BlockLootTables::tallFlowerDrop);
        applyRule(Blocks2.yA, (Function<CustomBlock, RuleBuilder3>) BlockLootTables::tallFlowerDrop);
        applyRule(Blocks2.VD, (Function<CustomBlock, RuleBuilder3>) BlockLootTables::tallFlowerDrop);
        // slabDrop: each block yields itself only while DoorBlock.HALF is DoubleBlockHalf.LOWER.
        applyRule(Blocks2.Og, (Function<CustomBlock, RuleBuilder3>) BlockLootTables::slabDrop);
        applyRule(Blocks2.xd, (Function<CustomBlock, RuleBuilder3>) BlockLootTables::slabDrop);
        applyRule(Blocks2.void_, (Function<CustomBlock, RuleBuilder3>) BlockLootTables::slabDrop);
        applyRule(Blocks2.AF, (Function<CustomBlock, RuleBuilder3>) BlockLootTables::slabDrop);
        applyRule(Blocks2.QC, (Function<CustomBlock, RuleBuilder3>) BlockLootTables::slabDrop);
        applyRule(Blocks2.MD, (Function<CustomBlock, RuleBuilder3>) BlockLootTables::slabDrop);
        applyRule(Blocks2.Jg, (Function<CustomBlock, RuleBuilder3>) BlockLootTables::slabDrop);
        applyRule(Blocks2.Ii, (Function<CustomBlock, RuleBuilder3>) BlockLootTables::slabDrop);
        applyRule(Blocks2.RD, (Function<CustomBlock, RuleBuilder3>) BlockLootTables::slabDrop);
        // These blocks yield themselves only when BedBlock.PART equals ArmorSlot.HEAD.
        // propertyDrop takes raw Property2 and Comparable, so the compiler does not check that the
        // value fits the property.
        applyRule(Blocks2.ba, (Function<CustomBlock, RuleBuilder3>) block -> propertyDrop(block, BedBlock.PART, ArmorSlot.HEAD));
        applyRule(Blocks2.oc, (Function<CustomBlock, RuleBuilder3>) block -> propertyDrop(block, BedBlock.PART, ArmorSlot.HEAD));
        applyRule(Blocks2.QB, (Function<CustomBlock, RuleBuilder3>) block -> propertyDrop(block, BedBlock.PART, ArmorSlot.HEAD));
        applyRule(Blocks2.Lg, (Function<CustomBlock, RuleBuilder3>) block -> propertyDrop(block, BedBlock.PART, ArmorSlot.HEAD));
        applyRule(Blocks2.Le, (Function<CustomBlock, RuleBuilder3>) block -> propertyDrop(block, BedBlock.PART, ArmorSlot.HEAD));
        applyRule(Blocks2.j, (Function<CustomBlock, RuleBuilder3>) block -> propertyDrop(block, BedBlock.PART, ArmorSlot.HEAD));
        applyRule(Blocks2.Wb, (Function<CustomBlock, RuleBuilder3>) block -> propertyDrop(block, BedBlock.PART, ArmorSlot.HEAD));
        applyRule(Blocks2.F, (Function<CustomBlock, RuleBuilder3>) block -> propertyDrop(block, BedBlock.PART, ArmorSlot.HEAD));
        applyRule(Blocks2.rd, (Function<CustomBlock, RuleBuilder3>) block -> propertyDrop(block, BedBlock.PART, ArmorSlot.HEAD));
        applyRule(Blocks2.yG, (Function<CustomBlock, RuleBuilder3>) block -> propertyDrop(block, BedBlock.PART, ArmorSlot.HEAD));
        applyRule(Blocks2.VH, (Function<CustomBlock, RuleBuilder3>) block -> propertyDrop(block, BedBlock.PART, ArmorSlot.HEAD));
        applyRule(Blocks2.PE, (Function<CustomBlock, RuleBuilder3>) block -> propertyDrop(block, BedBlock.PART, ArmorSlot.HEAD));
        applyRule(Blocks2.X, (Function<CustomBlock, RuleBuilder3>) block -> propertyDrop(block, BedBlock.PART, ArmorSlot.HEAD));
        applyRule(Blocks2.gB, (Function<CustomBlock, RuleBuilder3>) block -> propertyDrop(block, BedBlock.PART, ArmorSlot.HEAD));
        applyRule(Blocks2.Sb, (Function<CustomBlock, RuleBuilder3>) block -> propertyDrop(block, BedBlock.PART, ArmorSlot.HEAD));
        applyRule(Blocks2.JE, (Function<CustomBlock, RuleBuilder3>) block -> propertyDrop(block, BedBlock.PART, ArmorSlot.HEAD));
        // These four yield themselves only when DoubleHeightBlock.HALF is DoubleBlockHalf.LOWER,
        // the same shape slabDrop builds with DoorBlock.HALF.
        applyRule(Blocks2.e, (Function<CustomBlock, RuleBuilder3>) block -> propertyDrop(block, DoubleHeightBlock.HALF, DoubleBlockHalf.LOWER));
        applyRule(Blocks2.KE, (Function<CustomBlock, RuleBuilder3>) block -> propertyDrop(block, DoubleHeightBlock.HALF, DoubleBlockHalf.LOWER));
        applyRule(Blocks2.OB, (Function<CustomBlock, RuleBuilder3>) block -> propertyDrop(block, DoubleHeightBlock.HALF, DoubleBlockHalf.LOWER));
        applyRule(Blocks2.P, (Function<CustomBlock, RuleBuilder3>) block -> propertyDrop(block, DoubleHeightBlock.HALF, DoubleBlockHalf.LOWER));
        // ui yields itself only when TntBlock.UNSTABLE is false; the pool gets
        // RandomChanceCondition unless ui's type is in noSilkTouchBlocks.
        registerTable(Blocks2.ui, LootTableBuilder.builder().addFeature((LootPoolBuilder) applyExplosionDecay(Blocks2.ui, LootPool.builder().setRolls(ConstantRange.of(1.0f)).addCondition(LootEntryBuilder.of(Blocks2.ui).convertTo(ComponentMatcher.builder(Blocks2.ui).withMode(PropertyListBuilder.create().addBoolean(TntBlock.UNSTABLE, false)))))));
        // lB yields ItemRegistry.pH; the OffsetModifier of 3.0f carries the GrowingPlantBlock.AGE
        // == 2 match, so only that age gets the count of 3.
        applyRule(Blocks2.lB, (Function<CustomBlock, RuleBuilder3>) block -> LootTableBuilder.builder().addFeature(LootPool.builder().setRolls(ConstantRange.of(1.0f)).addCondition((AbstractBuilder) applyExplosionCondition(block, LootEntryBuilder.of(ItemRegistry.pH).addFunction(OffsetModifier.of(ConstantRange.of(3.0f)).convertTo(ComponentMatcher.builder(block).withMode(PropertyListBuilder.create().addInt(GrowingPlantBlock.AGE, 2))))))));
        // Je yields itself, with counts 2, 3 and 4 tied to SproutBlock2.AGE 2, 3 and 4. The
        // explosion step names Blocks2.Je directly, which matches block because this rule is
        // applied only to Je.
        applyRule(Blocks2.Je, (Function<CustomBlock, RuleBuilder3>) block -> LootTableBuilder.builder().addFeature(LootPool.builder().setRolls(ConstantRange.of(1.0f)).addCondition((AbstractBuilder) applyExplosionCondition(Blocks2.Je, LootEntryBuilder.of(block)
                .addFunction(OffsetModifier.of(ConstantRange.of(2.0f)).convertTo(ComponentMatcher.builder(block).withMode(PropertyListBuilder.create().addInt(SproutBlock2.AGE, 2))))
                .addFunction(OffsetModifier.of(ConstantRange.of(3.0f)).convertTo(ComponentMatcher.builder(block).withMode(PropertyListBuilder.create().addInt(SproutBlock2.AGE, 3))))
                .addFunction(OffsetModifier.of(ConstantRange.of(4.0f)).convertTo(ComponentMatcher.builder(block).withMode(PropertyListBuilder.create().addInt(SproutBlock2.AGE, 4))))))));
        // Two pools with no rolls set: the first yields ItemRegistry.Eb with the explosion step,
        // the second yields ItemRegistry.Cj only when Composter.ageProperty is 8.
        applyRule(Blocks2.lA, (Function<CustomBlock, RuleBuilder3>) block -> LootTableBuilder.builder().addFeature(LootPool.builder().addCondition((AbstractBuilder) applyExplosionCondition(block, LootEntryBuilder.of(ItemRegistry.Eb)))).addFeature(LootPool.builder().addCondition(LootEntryBuilder.of(ItemRegistry.Cj)).convertTo(ComponentMatcher.builder(block).withMode(PropertyListBuilder.create().addInt(Composter.ageProperty, 8)))));
        // gA and eI yield ItemRegistry.vh only when MaturableBlock.MATURE is true.
        applyRule(Blocks2.gA, (Function<CustomBlock, RuleBuilder3>) BlockLootTables::matureDrop);
        applyRule(Blocks2.eI, (Function<CustomBlock, RuleBuilder3>) BlockLootTables::matureDrop);
        // cropDrop: each block yields itself with count 2, 3 or 4 at CropBlock4.AGE 2, 3 or 4.
        // Each of these blocks also becomes the drop of a second block through selfDrop further
        // down, for example Blocks2.Li yielding Blocks2.rA.
        applyRule(Blocks2.rA, (Function<CustomBlock, RuleBuilder3>) BlockLootTables::cropDrop);
        applyRule(Blocks2.int_, (Function<CustomBlock, RuleBuilder3>) BlockLootTables::cropDrop);
        applyRule(Blocks2.se, (Function<CustomBlock, RuleBuilder3>) BlockLootTables::cropDrop);
        applyRule(Blocks2.catch_, (Function<CustomBlock, RuleBuilder3>) BlockLootTables::cropDrop);
        applyRule(Blocks2.kb, (Function<CustomBlock, RuleBuilder3>) BlockLootTables::cropDrop);
        applyRule(Blocks2.Me, (Function<CustomBlock, RuleBuilder3>) BlockLootTables::cropDrop);
        applyRule(Blocks2.c, (Function<CustomBlock, RuleBuilder3>) BlockLootTables::cropDrop);
        applyRule(Blocks2.YA, (Function<CustomBlock, RuleBuilder3>) BlockLootTables::cropDrop);
        applyRule(Blocks2.hd, (Function<CustomBlock, RuleBuilder3>) BlockLootTables::cropDrop);
        applyRule(Blocks2.LB, (Function<CustomBlock, RuleBuilder3>) BlockLootTables::cropDrop);
        applyRule(Blocks2.bD, (Function<CustomBlock, RuleBuilder3>) BlockLootTables::cropDrop);
        applyRule(Blocks2.Bf, (Function<CustomBlock, RuleBuilder3>) BlockLootTables::cropDrop);
        applyRule(Blocks2.ma, (Function<CustomBlock, RuleBuilder3>) BlockLootTables::cropDrop);
        applyRule(Blocks2.sA, (Function<CustomBlock, RuleBuilder3>) BlockLootTables::cropDrop);
        applyRule(Blocks2.V, (Function<CustomBlock, RuleBuilder3>) BlockLootTables::cropDrop);
        applyRule(Blocks2.YB, (Function<CustomBlock, RuleBuilder3>) BlockLootTables::cropDrop);
        applyRule(Blocks2.new_, (Function<CustomBlock, RuleBuilder3>) BlockLootTables::cropDrop);
        // blockEntityDrop: each block yields itself with the BLOCK_ENTITY value source. ic is in
        // noSilkTouchBlocks, so its pool gets no RandomChanceCondition.
        applyRule(Blocks2.ic, (Function<CustomBlock, RuleBuilder3>) BlockLootTables::blockEntityDrop);
        applyRule(Blocks2.p, (Function<CustomBlock, RuleBuilder3>) BlockLootTables::blockEntityDrop);
        applyRule(Blocks2.kd, (Function<CustomBlock, RuleBuilder3>) BlockLootTables::blockEntityDrop);
        applyRule(Blocks2.Dd, (Function<CustomBlock, RuleBuilder3>) BlockLootTables::blockEntityDrop);
        applyRule(Blocks2.AH, (Function<CustomBlock, RuleBuilder3>) BlockLootTables::blockEntityDrop);
        applyRule(Blocks2.XH, (Function<CustomBlock, RuleBuilder3>) BlockLootTables::blockEntityDrop);
        applyRule(Blocks2.LE, (Function<CustomBlock, RuleBuilder3>) BlockLootTables::blockEntityDrop);
        applyRule(Blocks2.DG, (Function<CustomBlock, RuleBuilder3>) BlockLootTables::blockEntityDrop);
        applyRule(Blocks2.PA, (Function<CustomBlock, RuleBuilder3>) BlockLootTables::blockEntityDrop);
        applyRule(Blocks2.Ve, (Function<CustomBlock, RuleBuilder3>) BlockLootTables::blockEntityDrop);
        applyRule(Blocks2.fi, (Function<CustomBlock, RuleBuilder3>) BlockLootTables::blockEntityDrop);
        applyRule(Blocks2.QG, (Function<CustomBlock, RuleBuilder3>) BlockLootTables::blockEntityDrop);
        applyRule(Blocks2.mh, (Function<CustomBlock, RuleBuilder3>) BlockLootTables::blockEntityDrop);
        applyRule(Blocks2.bf, (Function<CustomBlock, RuleBuilder3>) BlockLootTables::blockEntityDrop);
        applyRule(Blocks2.qf, (Function<CustomBlock, RuleBuilder3>) BlockLootTables::blockEntityDrop);
        applyRule(Blocks2.vg, (Function<CustomBlock, RuleBuilder3>) BlockLootTables::blockEntityDrop);
        applyRule(Blocks2.fh, (Function<CustomBlock, RuleBuilder3>) BlockLootTables::blockEntityDrop);
        applyRule(Blocks2.mE, (Function<CustomBlock, RuleBuilder3>) BlockLootTables::blockEntityDrop);
        // The method reference compiles because a CustomBlock is accepted as a ResultSupplier, as
        // addSelfLootTable's call to addDropLike shows; each result is what addSelfLootTable would
        // register.
        applyRule(Blocks2.jd, (Function<CustomBlock, RuleBuilder3>) BlockLootTables::selfDropTable);
        applyRule(Blocks2.Zh, (Function<CustomBlock, RuleBuilder3>) BlockLootTables::selfDropTable);
        applyRule(Blocks2.dB, (Function<CustomBlock, RuleBuilder3>) BlockLootTables::selfDropTable);
        // containerDrop: all seventeen blocks here are in noSilkTouchBlocks, so none of their
        // pools gets RandomChanceCondition.
        applyRule(Blocks2.Ia, (Function<CustomBlock, RuleBuilder3>) BlockLootTables::containerDrop);
        applyRule(Blocks2.GA, (Function<CustomBlock, RuleBuilder3>) BlockLootTables::containerDrop);
        applyRule(Blocks2.lD, (Function<CustomBlock, RuleBuilder3>) BlockLootTables::containerDrop);
        applyRule(Blocks2.TE, (Function<CustomBlock, RuleBuilder3>) BlockLootTables::containerDrop);
        applyRule(Blocks2.ME, (Function<CustomBlock, RuleBuilder3>) BlockLootTables::containerDrop);
        applyRule(Blocks2.te, (Function<CustomBlock, RuleBuilder3>) BlockLootTables::containerDrop);
        applyRule(Blocks2.ac, (Function<CustomBlock, RuleBuilder3>) BlockLootTables::containerDrop);
        applyRule(Blocks2.EB, (Function<CustomBlock, RuleBuilder3>) BlockLootTables::containerDrop);
        applyRule(Blocks2.ND, (Function<CustomBlock, RuleBuilder3>) BlockLootTables::containerDrop);
        applyRule(Blocks2.Ze, (Function<CustomBlock, RuleBuilder3>) BlockLootTables::containerDrop);
        applyRule(Blocks2.xe, (Function<CustomBlock, RuleBuilder3>) BlockLootTables::containerDrop);
        applyRule(Blocks2.Kh, (Function<CustomBlock, RuleBuilder3>) BlockLootTables::containerDrop);
        applyRule(Blocks2.de, (Function<CustomBlock, RuleBuilder3>) BlockLootTables::containerDrop);
        applyRule(Blocks2.zd, (Function<CustomBlock, RuleBuilder3>) BlockLootTables::containerDrop);
        applyRule(Blocks2.Mb, (Function<CustomBlock, RuleBuilder3>) BlockLootTables::containerDrop);
        applyRule(Blocks2.BG, (Function<CustomBlock, RuleBuilder3>) BlockLootTables::containerDrop);
        applyRule(Blocks2.ca, (Function<CustomBlock, RuleBuilder3>) BlockLootTables::containerDrop);
        // bannerDrop: each block yields itself with Patterns copied from the block entity.
        applyRule(Blocks2.Se, (Function<CustomBlock, RuleBuilder3>) BlockLootTables::bannerDrop);
        applyRule(Blocks2.yb, (Function<CustomBlock, RuleBuilder3>) BlockLootTables::bannerDrop);
        applyRule(Blocks2.wf, (Function<CustomBlock, RuleBuilder3>) BlockLootTables::bannerDrop);
        applyRule(Blocks2.Lc, (Function<CustomBlock, RuleBuilder3>) BlockLootTables::bannerDrop);
        applyRule(Blocks2.S, (Function<CustomBlock, RuleBuilder3>) BlockLootTables::bannerDrop);
        applyRule(Blocks2.KB, (Function<CustomBlock, RuleBuilder3>) BlockLootTables::bannerDrop);
        applyRule(Blocks2.zc, (Function<CustomBlock, RuleBuilder3>) BlockLootTables::bannerDrop);
        applyRule(Blocks2.Yh, (Function<CustomBlock, RuleBuilder3>) BlockLootTables::bannerDrop);
        applyRule(Blocks2.Kf, (Function<CustomBlock, RuleBuilder3>) BlockLootTables::bannerDrop);
        applyRule(Blocks2.XC, (Function<CustomBlock, RuleBuilder3>) BlockLootTables::bannerDrop);
        applyRule(Blocks2.Yc, (Function<CustomBlock, RuleBuilder3>) BlockLootTables::bannerDrop);
        applyRule(Blocks2.Af, (Function<CustomBlock, RuleBuilder3>) BlockLootTables::bannerDrop);
        applyRule(Blocks2.vc, (Function<CustomBlock, RuleBuilder3>) BlockLootTables::bannerDrop);
        applyRule(Blocks2.import_, (Function<CustomBlock, RuleBuilder3>) BlockLootTables::bannerDrop);
        applyRule(Blocks2.gd, (Function<CustomBlock, RuleBuilder3>) BlockLootTables::bannerDrop);
        applyRule(Blocks2.YD, (Function<CustomBlock, RuleBuilder3>) BlockLootTables::bannerDrop);
        // K yields itself with SkullOwner copied to SkullOwner; K is in noSilkTouchBlocks, so no
        // RandomChanceCondition is added.
        applyRule(Blocks2.K, (Function<CustomBlock, RuleBuilder3>) block -> LootTableBuilder.builder().addFeature((LootPoolBuilder) applyExplosionDecay(block, LootPool.builder().setRolls(ConstantRange.of(1.0f)).addCondition(LootEntryBuilder.of(block).addFunction(GatedFunction.builder(BlockEntitySources.EMPTY).copy("SkullOwner", "SkullOwner"))))));
        // FC yields itself only under silk touch, carrying Bees and HONEY_LEVEL. Kc's silk-touch
        // entry carries the same data and is chained with a plain entry of Kc.
        applyRule(Blocks2.FC, (Function<CustomBlock, RuleBuilder3>) BlockLootTables::beeNestDrop);
        applyRule(Blocks2.Kc, (Function<CustomBlock, RuleBuilder3>) BlockLootTables::beeNestShearsDrop);
        // Sapling tables: bc alone takes rareFortuneChances, and jG and cA also get the
        // ItemRegistry.h pool through saplingAndStickDrop.
        applyRule(Blocks2.qA, (Function<CustomBlock, RuleBuilder3>) block -> saplingDrop(block, Blocks2.Da, normalFortuneChances));
        applyRule(Blocks2.IF, (Function<CustomBlock, RuleBuilder3>) block -> saplingDrop(block, Blocks2.Xa, normalFortuneChances));
        applyRule(Blocks2.bc, (Function<CustomBlock, RuleBuilder3>) block -> saplingDrop(block, Blocks2.Ye, rareFortuneChances));
        applyRule(Blocks2.tG, (Function<CustomBlock, RuleBuilder3>) block -> saplingDrop(block, Blocks2.fF, normalFortuneChances));
        applyRule(Blocks2.jG, (Function<CustomBlock, RuleBuilder3>) block -> saplingAndStickDrop(block, Blocks2.ra, normalFortuneChances));
        applyRule(Blocks2.cA, (Function<CustomBlock, RuleBuilder3>) block -> saplingAndStickDrop(block, Blocks2.Cd, normalFortuneChances));
        applyRule(Blocks2.ge, (Function<CustomBlock, RuleBuilder3>) block -> saplingDrop(block, Blocks2.bH, normalFortuneChances));
        applyRule(Blocks2.iD, (Function<CustomBlock, RuleBuilder3>) block -> saplingDrop(block, Blocks2.implements_, normalFortuneChances));
        // The age match is built once and passed to cropWithSeedsDrop, which attaches that same
        // Provider to both pools: nA matches CropBlock5.AGE 3, and D below matches AGE_7 at 7.
        Provider provider =
                ComponentMatcher.builder(Blocks2.nA).withMode(PropertyListBuilder.create().addInt(CropBlock5.AGE, 3));
        registerTable(Blocks2.nA, cropWithSeedsDrop(Blocks2.nA, ItemRegistry.xc, ItemRegistry.BA, provider));
        Provider provider1 = ComponentMatcher.builder(Blocks2.D).withMode(PropertyListBuilder.create().addInt(BlockStateProperties.AGE_7, 7));
        registerTable(Blocks2.D, cropWithSeedsDrop(Blocks2.D, ItemRegistry.LE, ItemRegistry.strictfp_, provider1));
        Provider provider2 = ComponentMatcher.builder(Blocks2.ci)
                        .withMode(PropertyListBuilder.create().addInt(BlockStateProperties.AGE_7, 7));
        // ci: one pool yields ItemRegistry.ld with no age match, and a second pool gated by
        // provider2 yields ld with buildWithFortune(FORTUNE, 0.5714286F, 3). The whole table goes
        // through applyExplosionCondition and is cast back to RuleBuilder3.
        registerTable(Blocks2.ci,
                (RuleBuilder3) applyExplosionCondition(Blocks2.ci, LootTableBuilder.builder().addFeature(LootPool.builder().addCondition(LootEntryBuilder.of(ItemRegistry.ld)))
                        .addFeature(LootPool.builder().convertTo(provider2).addCondition(LootEntryBuilder.of(ItemRegistry.ld).addFunction(FortuneEnchantFunction.buildWithFortune(EnchantmentType.FORTUNE, 0.5714286F, 3)))))
        );
        // aA follows ci's layout with ItemRegistry.Ml and adds a third pool, also gated by
        // provider3, yielding ItemRegistry.Ed behind ChancePredicate 0.02F.
        Provider provider3 =
                ComponentMatcher.builder(Blocks2.aA).withMode(PropertyListBuilder.create().addInt(BlockStateProperties.AGE_7, 7));
        registerTable(Blocks2.aA, (RuleBuilder3) applyExplosionCondition(Blocks2.aA, LootTableBuilder.builder().addFeature(LootPool.builder().addCondition(LootEntryBuilder.of(ItemRegistry.Ml)))
                .addFeature(LootPool.builder().convertTo(provider3).addCondition(LootEntryBuilder.of(ItemRegistry.Ml).addFunction(FortuneEnchantFunction.buildWithFortune(EnchantmentType.FORTUNE, 0.5714286F, 3))))
                .addFeature(LootPool.builder().convertTo(provider3).addCondition(LootEntryBuilder.of(ItemRegistry.Ed).convertTo(ChancePredicate.ofChance(0.02F))))));
        // Ne: at SweetBerryBush.AGE 3 the pool yields ItemRegistry.Wb with a count from
        // fromFloats(2.0F, 3.0F), at AGE 2 from fromFloats(1.0F, 2.0F), and other ages match
        // neither pool. Here count and fortune are added to the pool, not to the entry.
        applyRule(Blocks2.Ne, (Function<CustomBlock, RuleBuilder3>) block -> (RuleBuilder3) applyExplosionCondition(block, LootTableBuilder.builder()
                .addFeature(LootPool.builder().convertTo(ComponentMatcher.builder(Blocks2.Ne).withMode(PropertyListBuilder.create().addInt(SweetBerryBush.AGE, 3))).addCondition(LootEntryBuilder.of(ItemRegistry.Wb)).addFunction(OffsetModifier.of(CompositeMetric.fromFloats(2.0F, 3.0F))).addFunction(FortuneEnchantFunction.buildWithOneLevel(EnchantmentType.FORTUNE)))
                .addFeature(LootPool.builder().convertTo(ComponentMatcher.builder(Blocks2.Ne).withMode(PropertyListBuilder.create().addInt(SweetBerryBush.AGE, 2))).addCondition(LootEntryBuilder.of(ItemRegistry.Wb)).addFunction(OffsetModifier.of(CompositeMetric.fromFloats(1.0F, 2.0F))).addFunction(FortuneEnchantFunction.buildWithOneLevel(EnchantmentType.FORTUNE)))));
        // oreDropWithFortune: pD yields Blocks2.instanceof_ and Vf yields Blocks2.Qe on the
        // chained entry, with the -6 to 2 offset and the atLeast(0) limiter.
        applyRule(Blocks2.pD, (Function<CustomBlock, RuleBuilder3>) block -> oreDropWithFortune(block, Blocks2.instanceof_));
        applyRule(Blocks2.Vf, (Function<CustomBlock, RuleBuilder3>) block -> oreDropWithFortune(block, Blocks2.Qe));
        // fortuneOreDrop pairs: Zf and LC yield ItemRegistry.qf, IA and sf yield Ie, Qd yields wb,
        // and re and wa yield Ce.
        applyRule(Blocks2.Zf, (Function<CustomBlock, RuleBuilder3>) block -> fortuneOreDrop(block, ItemRegistry.qf));
        applyRule(Blocks2.LC, (Function<CustomBlock, RuleBuilder3>) block -> fortuneOreDrop(block, ItemRegistry.qf));
        applyRule(Blocks2.IA, (Function<CustomBlock, RuleBuilder3>) block -> fortuneOreDrop(block, ItemRegistry.Ie));
        applyRule(Blocks2.sf, (Function<CustomBlock, RuleBuilder3>) block -> fortuneOreDrop(block, ItemRegistry.Ie));
        applyRule(Blocks2.Qd, (Function<CustomBlock, RuleBuilder3>) block -> fortuneOreDrop(block, ItemRegistry.wb));
        applyRule(Blocks2.re, (Function<CustomBlock, RuleBuilder3>) block -> fortuneOreDrop(block, ItemRegistry.Ce));
        applyRule(Blocks2.wa, (Function<CustomBlock, RuleBuilder3>) block -> fortuneOreDrop(block, ItemRegistry.Ce));
        // flintDrop for cE and Wc: the chained entry yields ItemRegistry.rG with a count of 2 to
        // 3.
        applyRule(Blocks2.cE, (Function<CustomBlock, RuleBuilder3>) BlockLootTables::flintDrop);
        applyRule(Blocks2.Wc, (Function<CustomBlock, RuleBuilder3>) BlockLootTables::flintDrop);
        // Same fortuneOreDrop shape: qc and ab yield ItemRegistry.YF, ua and jb yield
        // ItemRegistry.UH.
        applyRule(Blocks2.qc, (Function<CustomBlock, RuleBuilder3>) block -> fortuneOreDrop(block, ItemRegistry.YF));
        applyRule(Blocks2.ab, (Function<CustomBlock, RuleBuilder3>) block -> fortuneOreDrop(block, ItemRegistry.YF));
        applyRule(Blocks2.ua, (Function<CustomBlock, RuleBuilder3>) block -> fortuneOreDrop(block, ItemRegistry.UH));
        applyRule(Blocks2.jb, (Function<CustomBlock, RuleBuilder3>) block -> fortuneOreDrop(block, ItemRegistry.UH));
        // pE: silk touch yields itself; the chained entry yields ItemRegistry.Ac with a count from
        // fromFloats(2.0F, 6.0F) and buildWithoutLevel fortune.
        applyRule(Blocks2.pE, (Function<CustomBlock, RuleBuilder3>) block -> createSilkTouchDrop(block, (AbstractBuilder) applyExplosionCondition(block, LootEntryBuilder.of(ItemRegistry.Ac).addFunction(OffsetModifier.of(CompositeMetric.fromFloats(2.0F, 6.0F))).addFunction(FortuneEnchantFunction.buildWithoutLevel(EnchantmentType.FORTUNE)))));
        // largeOreDrop: eF and Eg yield ItemRegistry.n with a count from fromFloats(4.0f, 9.0f) on
        // the chained entry.
        applyRule(Blocks2.eF, (Function<CustomBlock, RuleBuilder3>) BlockLootTables::largeOreDrop);
        applyRule(Blocks2.Eg, (Function<CustomBlock, RuleBuilder3>) BlockLootTables::largeOreDrop);
        // NG yields itself under shearsOrSilkTouchCondition; its chained entry yields
        // ItemRegistry.U with RandomChanceCondition unless NG's type is in noSilkTouchBlocks.
        applyRule(Blocks2.NG, (Function<CustomBlock, RuleBuilder3>) block -> createShearsOrSilkDrop(block, (AbstractBuilder) applyExplosionDecay(block, LootEntryBuilder.of(ItemRegistry.U))));
        // LD yields itself under shearsCondition; its chained entry yields ItemRegistry.TK with a
        // count from fromFloats(0.0F, 2.0F).
        applyRule(Blocks2.LD, (Function<CustomBlock, RuleBuilder3>) block -> createShearsDrop(block, (AbstractBuilder) applyExplosionCondition(block, LootEntryBuilder.of(ItemRegistry.TK).addFunction(OffsetModifier.of(CompositeMetric.fromFloats(0.0F, 2.0F))))));
        // shearsOnlyDrop: these blocks yield themselves only under shearsCondition; hG, placed
        // among them, uses candleDrop instead.
        applyRule(Blocks2.QD, (Function<CustomBlock, RuleBuilder3>) BlockLootTables::shearsOnlyDrop);
        applyRule(Blocks2.Pi, (Function<CustomBlock, RuleBuilder3>) BlockLootTables::shearsOnlyDrop);
        applyRule(Blocks2.ja, (Function<CustomBlock, RuleBuilder3>) BlockLootTables::shearsOnlyDrop);
        applyRule(Blocks2.hG, (Function<CustomBlock, RuleBuilder3>) BlockLootTables::candleDrop);
        applyRule(Blocks2.aF, (Function<CustomBlock, RuleBuilder3>) BlockLootTables::shearsOnlyDrop);
        applyRule(Blocks2.xA, (Function<CustomBlock, RuleBuilder3>) BlockLootTables::shearsOnlyDrop);
        // Jf's table yields two of Blocks2.Pi under shearsCondition, not Jf itself.
        registerTable(Blocks2.Jf, doubleSlabDrop(Blocks2.Pi));
        // KC's table yields Blocks2.ZC and YH's yields Blocks2.Rc through doorDrop; ZC and Rc get
        // their own stemDrop tables further down.
        applyRule(Blocks2.KC, (Function<CustomBlock, RuleBuilder3>) block -> doorDrop(block, Blocks2.ZC));
        applyRule(Blocks2.YH, (Function<CustomBlock, RuleBuilder3>) block -> doorDrop(block, Blocks2.Rc));
        // n and Cf use the eight-age table, while wC and cD use the fixed age 7 BoundPair;
        // ItemRegistry.tA pairs with n and wC, ItemRegistry.qc with Cf and cD.
        applyRule(Blocks2.n, (Function<CustomBlock, RuleBuilder3>) block -> leafStickDrops(block, ItemRegistry.tA));
        applyRule(Blocks2.wC, (Function<CustomBlock, RuleBuilder3>) block -> leavesDrop(block, ItemRegistry.tA));
        applyRule(Blocks2.Cf, (Function<CustomBlock, RuleBuilder3>) block -> leafStickDrops(block, ItemRegistry.qc));
        applyRule(Blocks2.cD, (Function<CustomBlock, RuleBuilder3>) block -> leavesDrop(block, ItemRegistry.qc));
        // Rh yields itself once per roll, with RandomChanceCondition unless its type is in
        // noSilkTouchBlocks and with EntityPredicateCondition.fromContext(Data.THIS) attached to
        // the entry.
        applyRule(Blocks2.Rh, (Function<CustomBlock, RuleBuilder3>) block -> LootTableBuilder.builder().addFeature(LootPool.builder().setRolls(ConstantRange.of(1.0f)).addCondition(((ItemCollectionBuilder) applyExplosionDecay(block, LootEntryBuilder.of(block))).convertTo(EntityPredicateCondition.fromContext(Data.THIS)))));
        applyRule(Blocks2.ZC, (Function<CustomBlock, RuleBuilder3>) BlockLootTables::stemDrop);
        applyRule(Blocks2.Rc, (Function<CustomBlock, RuleBuilder3>) BlockLootTables::stemDrop);
        // Silk touch yields the block itself. On the chained entry fa yields ItemRegistry.bj with
        // a count of 2 to 4, one-level fortune and CountLimiter between 1 and 4; Qa yields
        // ItemRegistry.Sh with 3 to 7, bounded by atMost(9).
        applyRule(Blocks2.fa, (Function<CustomBlock, RuleBuilder3>) block -> createSilkTouchDrop(block, (AbstractBuilder) applyExplosionCondition(block, LootEntryBuilder.of(ItemRegistry.bj).addFunction(OffsetModifier.of(CompositeMetric.fromFloats(2.0F, 4.0F))).addFunction(FortuneEnchantFunction.buildWithOneLevel(EnchantmentType.FORTUNE)).addFunction(CountLimiter.limit(IntBounds.between(1, 4))))));
        applyRule(Blocks2.Qa, (Function<CustomBlock, RuleBuilder3>) block -> createSilkTouchDrop(block, (AbstractBuilder) applyExplosionCondition(block, LootEntryBuilder.of(ItemRegistry.Sh).addFunction(OffsetModifier.of(CompositeMetric.fromFloats(3.0F, 7.0F))).addFunction(FortuneEnchantFunction.buildWithOneLevel(EnchantmentType.FORTUNE)).addFunction(CountLimiter.limit(IntBounds.atMost(9))))));
        // dropWithBonus for throws_ and vG: ItemRegistry.Mc with a count of 4 to 5 without silk
        // touch.
        applyRule(Blocks2.throws_, (Function<CustomBlock, RuleBuilder3>) BlockLootTables::dropWithBonus);
        applyRule(Blocks2.vG, (Function<CustomBlock, RuleBuilder3>) BlockLootTables::dropWithBonus);
        // Ua: the chained entry yields ItemRegistry.CG with a count of 2 to 3, one-level fortune
        // and a limit between 1 and 5.
        applyRule(Blocks2.Ua, (Function<CustomBlock, RuleBuilder3>) block -> createSilkTouchDrop(block, (AbstractBuilder) applyExplosionCondition(block, LootEntryBuilder.of(ItemRegistry.CG).addFunction(OffsetModifier.of(CompositeMetric.fromFloats(2.0F, 3.0F))).addFunction(FortuneEnchantFunction.buildWithOneLevel(EnchantmentType.FORTUNE)).addFunction(CountLimiter.limit(IntBounds.between(1, 5))))));
        // fH yields ItemRegistry.zB; the 2 to 4 count and the fortune function each carry their
        // own TwigBlock.AGE == 3 match, so at any other age the entry has neither.
        applyRule(Blocks2.fH, (Function<CustomBlock, RuleBuilder3>) block -> LootTableBuilder.builder().addFeature((LootPoolBuilder) applyExplosionCondition(block, LootPool.builder().setRolls(ConstantRange.of(1.0f)).addCondition(LootEntryBuilder.of(ItemRegistry.zB).addFunction(OffsetModifier.of(CompositeMetric.fromFloats(2.0F, 4.0F)).convertTo(ComponentMatcher.builder(block).withMode(PropertyListBuilder.create().addInt(TwigBlock.AGE, 3)))).addFunction(FortuneEnchantFunction.buildWithOneLevel(EnchantmentType.FORTUNE).convertTo(ComponentMatcher.builder(block).withMode(PropertyListBuilder.create().addInt(TwigBlock.AGE, 3))))))));
        // kG: one pool gated by EntityPredicateCondition.fromContext(Data.THIS) holding an
        // OrCondition of two groups. Each group has one entry per CropBlock.AGE from 1 to 7 with a
        // count equal to the age, no offset at age 1, then a last entry with no age match: 8.0f of
        // ItemRegistry.di in the first group, Blocks2.EC in the second. Only the first group,
        // which yields di, carries invertedSilkTouchCondition; the second yields kG.
        applyRule(Blocks2.kG, (Function<CustomBlock, RuleBuilder3>) block -> LootTableBuilder.builder().addFeature(LootPool.builder().convertTo(EntityPredicateCondition.fromContext(Data.THIS)).addCondition(OrCondition.of(OrCondition.of(
                LootEntryBuilder.of(ItemRegistry.di).convertTo(ComponentMatcher.builder(block).withMode(PropertyListBuilder.create().addInt(CropBlock.AGE, 1))),
                ((ItemCollectionBuilder) LootEntryBuilder.of(ItemRegistry.di).convertTo(ComponentMatcher.builder(block).withMode(PropertyListBuilder.create().addInt(CropBlock.AGE, 2)))).addFunction(OffsetModifier.of(ConstantRange.of(2.0f))),
                ((ItemCollectionBuilder) LootEntryBuilder.of(ItemRegistry.di).convertTo(ComponentMatcher.builder(block).withMode(PropertyListBuilder.create().addInt(CropBlock.AGE, 3)))).addFunction(OffsetModifier.of(ConstantRange.of(3.0f))),
                ((ItemCollectionBuilder) LootEntryBuilder.of(ItemRegistry.di).convertTo(ComponentMatcher.builder(block).withMode(PropertyListBuilder.create().addInt(CropBlock.AGE, 4)))).addFunction(OffsetModifier.of(ConstantRange.of(4.0f))),
                ((ItemCollectionBuilder) LootEntryBuilder.of(ItemRegistry.di).convertTo(ComponentMatcher.builder(block).withMode(PropertyListBuilder.create().addInt(CropBlock.AGE, 5)))).addFunction(OffsetModifier.of(ConstantRange.of(5.0f))),
                ((ItemCollectionBuilder) LootEntryBuilder.of(ItemRegistry.di).convertTo(ComponentMatcher.builder(block).withMode(PropertyListBuilder.create().addInt(CropBlock.AGE, 6)))).addFunction(OffsetModifier.of(ConstantRange.of(6.0f))),
                ((ItemCollectionBuilder) LootEntryBuilder.of(ItemRegistry.di).convertTo(ComponentMatcher.builder(block).withMode(PropertyListBuilder.create().addInt(CropBlock.AGE, 7)))).addFunction(OffsetModifier.of(ConstantRange.of(7.0f))),
                LootEntryBuilder.of(ItemRegistry.di).addFunction(OffsetModifier.of(ConstantRange.of(8.0f)))).convertTo(invertedSilkTouchCondition),
                OrCondition.of(
                LootEntryBuilder.of(Blocks2.kG).convertTo(ComponentMatcher.builder(block).withMode(PropertyListBuilder.create().addInt(CropBlock.AGE, 1))),
                LootEntryBuilder.of(Blocks2.kG).addFunction(OffsetModifier.of(ConstantRange.of(2.0f))).convertTo(ComponentMatcher.builder(block).withMode(PropertyListBuilder.create().addInt(CropBlock.AGE, 2))),
                LootEntryBuilder.of(Blocks2.kG).addFunction(OffsetModifier.of(ConstantRange.of(3.0f))).convertTo(ComponentMatcher.builder(block).withMode(PropertyListBuilder.create().addInt(CropBlock.AGE, 3))),
                LootEntryBuilder.of(Blocks2.kG).addFunction(OffsetModifier.of(ConstantRange.of(4.0f))).convertTo(ComponentMatcher.builder(block).withMode(PropertyListBuilder.create().addInt(CropBlock.AGE, 4))),
                LootEntryBuilder.of(Blocks2.kG).addFunction(OffsetModifier.of(ConstantRange.of(5.0f))).convertTo(ComponentMatcher.builder(block).withMode(PropertyListBuilder.create().addInt(CropBlock.AGE, 5))),
                LootEntryBuilder.of(Blocks2.kG).addFunction(OffsetModifier.of(ConstantRange.of(6.0f))).convertTo(ComponentMatcher.builder(block).withMode(PropertyListBuilder.create().addInt(CropBlock.AGE, 6))),
                LootEntryBuilder.of(Blocks2.kG).addFunction(OffsetModifier.of(ConstantRange.of(7.0f))).convertTo(ComponentMatcher.builder(block).withMode(PropertyListBuilder.create().addInt(CropBlock.AGE, 7))),
                LootEntryBuilder.of(Blocks2.EC))))));
        // tg: silk touch yields itself; the chained entry yields ItemRegistry.PE behind
        // EnchantmentChanceCondition with chances 0.1F, 0.14285715F, 0.25F and 1.0F, chained again
        // with tg itself. RandomChanceCondition is added unless tg's type is in noSilkTouchBlocks.
        applyRule(Blocks2.tg, (Function<CustomBlock, RuleBuilder3>) block -> createSilkTouchDrop(block, (AbstractBuilder) applyExplosionDecay(block, ((ItemCollectionBuilder) LootEntryBuilder.of(ItemRegistry.PE).convertTo(EnchantmentChanceCondition.builder(EnchantmentType.FORTUNE, 0.1F, 0.14285715F, 0.25F, 1.0F))).chainWith(LootEntryBuilder.of(block)))));
        // VA: the chained entry yields two of ItemRegistry.KK, with RandomChanceCondition unless
        // VA's type is in noSilkTouchBlocks.
        applyRule(Blocks2.VA, (Function<CustomBlock, RuleBuilder3>) block -> createSilkTouchDrop(block, (AbstractBuilder) applyExplosionDecay(block, LootEntryBuilder.of(ItemRegistry.KK).addFunction(OffsetModifier.of(ConstantRange.of(2.0f))))));
        // Nc has tg's layout with ItemRegistry.Ac and a count from fromFloats(2.0F, 5.0F).
        applyRule(Blocks2.Nc, (Function<CustomBlock, RuleBuilder3>) block -> createSilkTouchDrop(block, (AbstractBuilder) applyExplosionDecay(block, ((ItemCollectionBuilder) LootEntryBuilder.of(ItemRegistry.Ac).addFunction(OffsetModifier.of(CompositeMetric.fromFloats(2.0F, 5.0F))).convertTo(EnchantmentChanceCondition.builder(EnchantmentType.FORTUNE, 0.1F, 0.14285715F, 0.25F, 1.0F))).chainWith(LootEntryBuilder.of(block)))));
        // aD: the chained entry yields one of ItemRegistry.wG through ConstantRange.of(1.0f).
        applyRule(Blocks2.aD, (Function<CustomBlock, RuleBuilder3>) block -> createSilkTouchDrop(block, (AbstractBuilder) applyExplosionDecay(block, LootEntryBuilder.of(ItemRegistry.wG).addFunction(OffsetModifier.of(ConstantRange.of(1.0f))))));
        // With a tool in ItemTags.REQUIRED_TOOLS, iD drops at a count of 4 plus the fortune
        // bonus. Otherwise the chained fallback drops 2 with the binomial explosion step.
        applyRule(Blocks2.finally_, (Function<CustomBlock, RuleBuilder3>) block -> createSilkTouchDrop(block, ((ItemCollectionBuilder) LootEntryBuilder.of(ItemRegistry.iD).addFunction(OffsetModifier.of(ConstantRange.of(4.0f))).addFunction(
                FortuneEnchantFunction.buildWithoutLevel(EnchantmentType.FORTUNE)).convertTo(TagMatchPredicate.createProvider(
                PlacementBuilder.create().withTag(ItemTags.REQUIRED_TOOLS)))).chainWith(
                (AbstractBuilder) applyExplosionCondition(block, LootEntryBuilder.of(ItemRegistry.iD).addFunction(OffsetModifier.of(
                        ConstantRange.of(2.0f))))
        )));
        // addSelfDrop: each block yields itself only under silk touch and nothing otherwise.
        addSelfDrop(Blocks2.KF);
        addSelfDrop(Blocks2.Vc);
        addSelfDrop(Blocks2.id);
        addSelfDrop(Blocks2.Kb);
        addSelfDrop(Blocks2.pd);
        addSelfDrop(Blocks2.f);
        addSelfDrop(Blocks2.super_);
        addSelfDrop(Blocks2.d);
        addSelfDrop(Blocks2.He);
        addSelfDrop(Blocks2.FE);
        addSelfDrop(Blocks2.Pc);
        addSelfDrop(Blocks2.sE);
        addSelfDrop(Blocks2.JC);
        addSelfDrop(Blocks2.iE);
        addSelfDrop(Blocks2.YF);
        addSelfDrop(Blocks2.Va);
        addSelfDrop(Blocks2.FB);
        addSelfDrop(Blocks2.SA);
        addSelfDrop(Blocks2.nC);
        addSelfDrop(Blocks2.x);
        addSelfDrop(Blocks2.sa);
        addSelfDrop(Blocks2.eE);
        addSelfDrop(Blocks2.sD);
        addSelfDrop(Blocks2.tF);
        addSelfDrop(Blocks2.sC);
        addSelfDrop(Blocks2.zD);
        addSelfDrop(Blocks2.xE);
        addSelfDrop(Blocks2.o);
        addSelfDrop(Blocks2.wg);
        addSelfDrop(Blocks2.wD);
        addSelfDrop(Blocks2.Gg);
        addSelfDrop(Blocks2.SF);
        addSelfDrop(Blocks2.Lf);
        addSelfDrop(Blocks2.assert_);
        addSelfDrop(Blocks2.bd);
        addSelfDrop(Blocks2.vd);
        addSelfDrop(Blocks2.Ab);
        addSelfDrop(Blocks2.static_);
        addSelfDrop(Blocks2.Ri);
        addSelfDrop(Blocks2.sd);
        addSelfDrop(Blocks2.Yd);
        addSelfDrop(Blocks2.Gb);
        addSelfDrop(Blocks2.oC);
        addSelfDrop(Blocks2.Qf);
        addSelfDrop(Blocks2.vb);
        addSelfDrop(Blocks2.qd);
        addSelfDrop(Blocks2.xa);
        addSelfDrop(Blocks2.Xb);
        addSelfDrop(Blocks2.DD);
        addSelfDrop(Blocks2.UE);
        addSelfDrop(Blocks2.FH);
        addSelfDrop(Blocks2.T);
        addSelfDrop(Blocks2.HB);
        addSelfDrop(Blocks2.jA);
        addSelfDrop(Blocks2.gC);
        addSelfDrop(Blocks2.XB);
        addSelfDrop(Blocks2.Pb);
        addSelfDrop(Blocks2.Ca);
        addSelfDrop(Blocks2.jC);
        addSelfDrop(Blocks2.AI);
        addSelfDrop(Blocks2.Pe);
        addSelfDrop(Blocks2.xF);
        // addSelfAs: under silk touch OF yields Blocks2.MF, Xc yields Blocks2.return_, and so on;
        // nothing is yielded without silk touch.
        addSelfAs(Blocks2.OF, Blocks2.MF);
        addSelfAs(Blocks2.Xc, Blocks2.return_);
        addSelfAs(Blocks2.SD, Blocks2.Tf);
        addSelfAs(Blocks2.wh, Blocks2.ia);
        addSelfAs(Blocks2.DE, Blocks2.W);
        addSelfAs(Blocks2.ag, Blocks2.nB);
        addSelfAs(Blocks2.qD, Blocks2.mb);
        // addTwoBlockDrop: KA's table is also stored under fc's id, so breaking fc yields KA;
        // short_ and char_ are paired the same way.
        addTwoBlockDrop(Blocks2.KA, Blocks2.fc);
        addTwoBlockDrop(Blocks2.short_, Blocks2.char_);
        // hi gets a table with no pools, so the registry loop finds an entry for it and the table
        // yields nothing.
        registerTable(Blocks2.hi, emptyLootTable());
        // Each block here yields a different block from the cropDrop list, once per roll, with no
        // conditions and no explosion helper.
        registerTable(Blocks2.Li, selfDrop(Blocks2.rA));
        registerTable(Blocks2.OA, selfDrop(Blocks2.int_));
        registerTable(Blocks2.ye, selfDrop(Blocks2.se));
        registerTable(Blocks2.OE, selfDrop(Blocks2.catch_));
        registerTable(Blocks2.fb, selfDrop(Blocks2.kb));
        registerTable(Blocks2.Fc, selfDrop(Blocks2.Me));
        registerTable(Blocks2.Ae, selfDrop(Blocks2.c));
        registerTable(Blocks2.kB, selfDrop(Blocks2.YA));
        registerTable(Blocks2.Ih, selfDrop(Blocks2.hd));
        registerTable(Blocks2.bC, selfDrop(Blocks2.LB));
        registerTable(Blocks2.l, selfDrop(Blocks2.bD));
        registerTable(Blocks2.PC, selfDrop(Blocks2.Bf));
        registerTable(Blocks2.kF, selfDrop(Blocks2.ma));
        registerTable(Blocks2.this_, selfDrop(Blocks2.sA));
        registerTable(Blocks2.gh, selfDrop(Blocks2.V));
        registerTable(Blocks2.Ci, selfDrop(Blocks2.YB));
        registerTable(Blocks2.switch_, selfDrop(Blocks2.new_));
        // More tables with no pools, so the registry loop finds an entry for each of these ids.
        registerTable(Blocks2.MG, emptyLootTable());
        registerTable(Blocks2.vD, emptyLootTable());
        registerTable(Blocks2.N, emptyLootTable());
        registerTable(Blocks2.Jb, emptyLootTable());
        registerTable(Blocks2.q, emptyLootTable());
        registerTable(Blocks2.eC, emptyLootTable());
        registerTable(Blocks2.eg, emptyLootTable());
        // Ids the loop has already handled. HashSet uses equals, so two distinct ResourceLocation
        // objects with the same value count as one id.
        Set visited = Sets.newHashSet();

        // every registered block with a loot table id needs exactly one table
        for (CustomBlock block : (Iterable<CustomBlock>) Registries.IB) {
            // The skip test below uses != against LootTableIds.EMPTY, which compares references: a
            // block is skipped only when getLootTableId returns that very object, and an equal but
            // separate ResourceLocation is handled as a real id.
            ResourceLocation id;
            // A block whose id equals LootTableIds.EMPTY is skipped and never needs a table. The
            // visited set lets several blocks share one id: the first block with that id takes the
            // table and later blocks are passed over. Without the set, the second block would find
            // the entry already removed and throw.
            if ((id = block.getLootTableId()) != LootTableIds.EMPTY && visited.add(id)) {
                RuleBuilder3 table;
                // remove rather than get, so each claimed table leaves the map and the emptiness
                // check after the loop sees only unclaimed ones. The message names both the id and
                // the registry key of the first block that reported it.
                if ((table = (RuleBuilder3) lootTables.remove(id)) == null) throw new IllegalStateException(String.format("Missing loottable '%s' for '%s'", id, Registries.IB.getKey(block)));

                // Called once per distinct id, in Registries.IB iteration order; two blocks
                // sharing one id produce a single call.
                output.accept(id, table);
            }
        }

        // Every table must be consumed by the loop above. A leftover entry means registerTable was
        // given a block whose loot table id no registered block reports, or reports only as
        // LootTableIds.EMPTY. Generation fails as a whole instead of writing a partial set.
        if (!lootTables.isEmpty()) throw new IllegalStateException("Created block loot tables for non-blocks: " + lootTables.keySet());
    }

    /**
     * Shared shape for the silk, shears and combined helpers: one pool of one roll whose entry
     * yields block behind provider, chained through chainWith with builder. Example:
     * createSilkTouchDrop(block, x) gives block under silkTouchCondition, chained with x.
     */
    private static RuleBuilder3 createDrop(CustomBlock block, Provider provider, AbstractBuilder builder) {
        return LootTableBuilder.builder().addFeature(LootPool.builder().setRolls(ConstantRange.of(1.0f)).addCondition(((ItemCollectionBuilder) LootEntryBuilder.of(block).convertTo(provider)).chainWith(builder)));
    }
    /**
     * Public and static, so it can be called without an instance; the explosion decision comes
     * from propertyDrop and block's type.
     */
    public static RuleBuilder3 slabDrop(CustomBlock block) {
        // Delegates to propertyDrop with DoorBlock.HALF equal to DoubleBlockHalf.LOWER. The block drops
        // only from that state; any other HALF value drops nothing.
        return propertyDrop(block, DoorBlock.HALF, DoubleBlockHalf.LOWER);
    }

    /**
     * Each block given here must be a PottedPlantBlock, or the cast in the lambda throws
     * ClassCastException when applyRule runs it. The table comes from twoPartDrop on
     * getMimickedBlock().
     */
    public void addTwoPartLootTable(CustomBlock block) {
        applyRule(block, (Function<CustomBlock, RuleBuilder3>) other -> {
            return twoPartDrop(((PottedPlantBlock)other).getMimickedBlock());
        });
    }


    static {
        // Must run after the field initializers above: Java runs static initializers in textual
        // order, and one of them sets shearsOrSilkTouchCondition. With this block above that
        // declaration, invert would be called on null and class initialization would fail.
        invertedShearsCondition = BlockLootTables.shearsOrSilkTouchCondition.invert();
        // Twenty-six blocks mapped to getBlockType() and collected into a Guava ImmutableSet,
        // which drops duplicates and throws UnsupportedOperationException on any later add. Among
        // them are Blocks2.ic, K, the containerDrop blocks and the self-dropping Re, Cc, u, JA,
        // HA, aE and Qc.
        noSilkTouchBlocks = (Set)Stream.of(Blocks2.Re, Blocks2.ic, Blocks2.Cc, Blocks2.u, Blocks2.JA, Blocks2.K, Blocks2.HA, Blocks2.aE, Blocks2.Qc, Blocks2.Ia, Blocks2.GA, Blocks2.lD, Blocks2.TE, Blocks2.ME, Blocks2.te, Blocks2.ac, Blocks2.EB, Blocks2.ND, Blocks2.Ze, Blocks2.xe, Blocks2.Kh, Blocks2.de, Blocks2.zd, Blocks2.Mb, Blocks2.BG, Blocks2.ca).map(ResultSupplier::getBlockType).collect(ImmutableSet.toImmutableSet());
        // normalFortuneChances has four values and rareFortuneChances five. Both reach
        // EnchantmentChanceCondition.builder as varargs without a copy here, so editing an entry
        // affects every sapling table built afterwards.
        normalFortuneChances = new float[]{0.05F, 0.0625F, 0.083333336F, 0.1F};
        rareFortuneChances = new float[]{0.025F, 0.027777778F, 0.03125F, 0.041666668F, 0.1F};
    }
    /**
     * Stores selfDropTable(block) under block's own id: the block yields itself once per roll,
     * with the explosion step chosen by its type.
     */
    public void addSelfLootTable(CustomBlock block) {
        addDropLike(block, block);
    }

    @Override
    public void accept(Object o) {
        // generate receives o directly; any argument that is not a BiConsumer fails here with
        // ClassCastException.
        generate((BiConsumer) o);
    }

    /**
     * One pool, no rolls set, yielding block only under shearsCondition. Six ofRelative(1.0f)
     * steps each carry one ConnectingShapeBlock direction match (EAST, WEST, NORTH, SOUTH, UP,
     * DOWN), and a final ofRelative(-1.0f) step carries none. Example: with EAST and UP true, the
     * two matching +1.0f steps run plus the unconditional -1.0f step. The explosion step is
     * applied to the whole entry.
     */
    private static RuleBuilder3 candleDrop(CustomBlock block) {
        return LootTableBuilder.builder().addFeature(LootPool.builder().addCondition((AbstractBuilder) applyExplosionCondition(block, ((ItemCollectionBuilder) LootEntryBuilder.of(block).convertTo(shearsCondition))
                .addFunction(OffsetModifier.ofRelative(ConstantRange.of(1.0f), true).convertTo(ComponentMatcher.builder(block).withMode(PropertyListBuilder.create().addBoolean(ConnectingShapeBlock.EAST, true))))
                .addFunction(OffsetModifier.ofRelative(ConstantRange.of(1.0f), true).convertTo(ComponentMatcher.builder(block).withMode(PropertyListBuilder.create().addBoolean(ConnectingShapeBlock.WEST, true))))
                .addFunction(OffsetModifier.ofRelative(ConstantRange.of(1.0f), true).convertTo(ComponentMatcher.builder(block).withMode(PropertyListBuilder.create().addBoolean(ConnectingShapeBlock.NORTH, true))))
                .addFunction(OffsetModifier.ofRelative(ConstantRange.of(1.0f), true).convertTo(ComponentMatcher.builder(block).withMode(PropertyListBuilder.create().addBoolean(ConnectingShapeBlock.SOUTH, true))))
                .addFunction(OffsetModifier.ofRelative(ConstantRange.of(1.0f), true).convertTo(ComponentMatcher.builder(block).withMode(PropertyListBuilder.create().addBoolean(ConnectingShapeBlock.UP, true))))
                .addFunction(OffsetModifier.ofRelative(ConstantRange.of(1.0f), true).convertTo(ComponentMatcher.builder(block).withMode(PropertyListBuilder.create().addBoolean(ConnectingShapeBlock.DOWN, true))))
                .addFunction(OffsetModifier.ofRelative(ConstantRange.of(-1.0f), true)))));
    }

    /**
     * Keys by block.getLootTableId(), so each table lands under the id the registry loop reads
     * later. Two blocks sharing an id, or two calls for one block, keep only the last table, and a
     * table stored under an id no registered block reports is left over and makes generate throw
     * after the loop.
     */
    private void registerTable(CustomBlock block, RuleBuilder3 table) {
        lootTables.put(block.getLootTableId(), table);
    }
    /**
     * The block yields itself once per roll; a count of 2.0f, 3.0f or 4.0f applies when
     * CropBlock4.AGE is 2, 3 or 4, and lower ages get no count function. The explosion step is
     * chosen by block's type.
     */
    private static RuleBuilder3 cropDrop(CustomBlock block) {
        return LootTableBuilder.builder().addFeature(LootPool.builder().setRolls(ConstantRange.of(1.0f)).addCondition((AbstractBuilder) applyExplosionCondition(block, LootEntryBuilder.of(block)
                .addFunction(OffsetModifier.of(ConstantRange.of(2.0f)).convertTo(ComponentMatcher.builder(block).withMode(PropertyListBuilder.create().addInt(CropBlock4.AGE, 2))))
                .addFunction(OffsetModifier.of(ConstantRange.of(3.0f)).convertTo(ComponentMatcher.builder(block).withMode(PropertyListBuilder.create().addInt(CropBlock4.AGE, 3))))
                .addFunction(OffsetModifier.of(ConstantRange.of(4.0f)).convertTo(ComponentMatcher.builder(block).withMode(PropertyListBuilder.create().addInt(CropBlock4.AGE, 4)))))));
    }

    /**
     * Pool one yields product behind condition, chained with seeds. Pool two, also behind
     * condition, yields seeds with buildWithFortune(FORTUNE, 0.5714286F, 3). The same condition
     * object serves both pools, and the whole table passes through applyExplosionCondition before
     * the cast back to RuleBuilder3.
     */
    private static RuleBuilder3 cropWithSeedsDrop(CustomBlock block, Item product, Item seeds, Provider condition) {
        return (RuleBuilder3) applyExplosionCondition(block, LootTableBuilder.builder().addFeature(LootPool.builder().addCondition(((ItemCollectionBuilder) LootEntryBuilder.of(product).convertTo(condition)).chainWith(LootEntryBuilder.of(seeds)))).addFeature(LootPool.builder().convertTo(condition).addCondition(LootEntryBuilder.of(seeds).addFunction(FortuneEnchantFunction.buildWithFortune(EnchantmentType.FORTUNE, 0.5714286F, 3)))));
    }

    /**
     * The first entry, behind silkTouchCondition, yields block with Bees copied into
     * BlockEntityTag.Bees and the HONEY_LEVEL property copied; it is chained with a plain entry of
     * block. Used only for Blocks2.Kc.
     */
    private static RuleBuilder3 beeNestShearsDrop(CustomBlock block) {
        return LootTableBuilder.builder().addFeature(LootPool.builder().setRolls(ConstantRange.of(1.0f)).addCondition(((ItemCollectionBuilder) LootEntryBuilder.of(block).convertTo(silkTouchCondition)).addFunction(GatedFunction.builder(BlockEntitySources.EMPTY).copy("Bees", "BlockEntityTag.Bees")).addFunction(BlockStateTagFunction.create(block).copyProperty(BeehiveBlock.HONEY_LEVEL)).chainWith(LootEntryBuilder.of(block))));
    }

    /**
     * Stores silkTouchSelfDrop(other) under block's id; block and other may be the same object, as
     * in addSelfDrop.
     */
    public void addSelfAs(CustomBlock block, CustomBlock other) {
        registerTable(block, silkTouchSelfDrop(other));
    }

    /**
     * The block yields itself once per roll; the 2.0f count carries the SlabBlock.TYPE ==
     * SlabType.DOUBLE match, so other TYPE values keep the entry without that count. The explosion
     * step is chosen by block's type.
     */
    private static RuleBuilder3 tallFlowerDrop(CustomBlock block) {
        return LootTableBuilder.builder().addFeature(LootPool.builder().setRolls(ConstantRange.of(1.0f)).addCondition((AbstractBuilder) applyExplosionCondition(block, LootEntryBuilder.of(block).addFunction(OffsetModifier.of(ConstantRange.of(2.0f)).convertTo(ComponentMatcher.builder(block).withMode(PropertyListBuilder.create().addComparable(SlabBlock.TYPE, SlabType.DOUBLE)))))));
    }

    /**
     * Two pools hold the same dropEntry instance. Pool one needs HALF LOWER on block and a block
     * passing the memories(block) and HALF UPPER filter at offset (0, 1, 0); pool two needs HALF
     * UPPER and HALF LOWER at (0, -1, 0). A block state has a single HALF value, so at most one
     * pool matches per break.
     */
    private static RuleBuilder3 doorDrop(CustomBlock block, CustomBlock other) {
        // Yields other with a count of 2.0f behind shearsCondition, chained with
        // ItemRegistry.strictfp_ behind ChancePredicate 0.125F, with RandomChanceCondition unless
        // block's type is in noSilkTouchBlocks.
        CompositeBuilder dropEntry = ((ItemCollectionBuilder) LootEntryBuilder.of(other).addFunction(OffsetModifier.of(ConstantRange.of(2.0f))).convertTo(shearsCondition)).chainWith(((ItemCollectionBuilder) applyExplosionDecay(block, LootEntryBuilder.of(ItemRegistry.strictfp_))).convertTo(ChancePredicate.ofChance(0.125F)));
        return LootTableBuilder.builder()
                .addFeature(LootPool.builder().addCondition(dropEntry).convertTo(ComponentMatcher.builder(block).withMode(PropertyListBuilder.create().addComparable(DoubleHeightBlock.HALF, DoubleBlockHalf.LOWER)))
                        .convertTo(OffsetLocationPredicate.createWithOffset(LocationPredicateBuilder.create().setMode(BlockPredicateBuilder.create().memories(block).typeFilter(PropertyListBuilder.create().addComparable(DoubleHeightBlock.HALF, DoubleBlockHalf.UPPER).build()).build()), new BlockPos(0, 1, 0))))
                .addFeature(LootPool.builder().addCondition(dropEntry).convertTo(ComponentMatcher.builder(block).withMode(PropertyListBuilder.create().addComparable(DoubleHeightBlock.HALF, DoubleBlockHalf.UPPER)))
                        .convertTo(OffsetLocationPredicate.createWithOffset(LocationPredicateBuilder.create().setMode(BlockPredicateBuilder.create().memories(block).typeFilter(PropertyListBuilder.create().addComparable(DoubleHeightBlock.HALF, DoubleBlockHalf.LOWER).build()).build()), new BlockPos(0, -1, 0))));
    }

    /**
     * One pool behind silkTouchCondition yields block with Bees and HONEY_LEVEL copied; without
     * silk touch the table yields nothing. Used only for Blocks2.FC.
     */
    private static RuleBuilder3 beeNestDrop(CustomBlock block) {
        return LootTableBuilder.builder().addFeature(LootPool.builder().convertTo(silkTouchCondition).setRolls(ConstantRange.of(1.0F)).addCondition(LootEntryBuilder.of(block).addFunction(GatedFunction.builder(BlockEntitySources.EMPTY).copy("Bees", "BlockEntityTag.Bees")).addFunction(BlockStateTagFunction.create(block).copyProperty(BeehiveBlock.HONEY_LEVEL))));
    }

    /**
     * Silk touch yields block; the chained entry yields item with
     * FortuneEnchantFunction.buildWithoutLevel and no base count function, plus the explosion step
     * chosen by block's type.
     */
    private static RuleBuilder3 fortuneOreDrop(CustomBlock block, Item item) {
        return createSilkTouchDrop(block, (AbstractBuilder) applyExplosionCondition(block, LootEntryBuilder.of(item).addFunction(FortuneEnchantFunction.buildWithoutLevel(EnchantmentType.FORTUNE))));
    }

    /**
     * Silk touch yields block; the chained entry yields ItemRegistry.n with a count from
     * fromFloats(4.0f, 9.0f) and buildWithoutLevel fortune.
     */
    private static RuleBuilder3 largeOreDrop(CustomBlock block) {
        return createSilkTouchDrop(block, (AbstractBuilder) applyExplosionCondition(block, LootEntryBuilder.of(ItemRegistry.n).addFunction(OffsetModifier.of(CompositeMetric.fromFloats(4.0f, 9.0f))).addFunction(FortuneEnchantFunction.buildWithoutLevel(EnchantmentType.FORTUNE))));
    }

    /**
     * One pool of one roll yielding block only when property equals value. Property2 and
     * Comparable are raw, so the compiler does not check that value fits property;
     * RandomChanceCondition goes on the pool unless block's type is in noSilkTouchBlocks.
     */
    private static RuleBuilder3 propertyDrop(CustomBlock block, Property2 property, Comparable value) {
        return LootTableBuilder.builder().addFeature((LootPoolBuilder) applyExplosionDecay(block, LootPool.builder().setRolls(ConstantRange.of(1.0f)).addCondition(LootEntryBuilder.of(block).convertTo(ComponentMatcher.builder(block).withMode(PropertyListBuilder.create().addComparable(property, value))))));
    }
    /**
     * Builds one table and stores it under both ids. Both entries yield block: first behind
     * shearsOrSilkTouchCondition, then chained with block again behind fortune chances 0.33F,
     * 0.55F, 0.77F and 1.0F. Neither explosion helper runs.
     */
    private void addTwoBlockDrop(CustomBlock block, CustomBlock other) {
        RuleBuilder3 table = createShearsOrSilkDrop(block, LootEntryBuilder.of(block).convertTo(EnchantmentChanceCondition.builder(EnchantmentType.FORTUNE, 0.33F, 0.55F, 0.77F, 1.0F)));
        registerTable(block, table);
        // If block and other share an id, this put stores the same table again under it.
        registerTable(other, table);
    }
    /**
     * One pool of one roll yielding block with
     * SingleValueProvider.create(NameSourceKind.BLOCK_ENTITY); RandomChanceCondition is added
     * unless block's type is in noSilkTouchBlocks.
     */
    private static RuleBuilder3 blockEntityDrop(CustomBlock block) {
        return LootTableBuilder.builder().addFeature((LootPoolBuilder) applyExplosionDecay(block, LootPool.builder().setRolls(ConstantRange.of(1.0f)).addCondition(LootEntryBuilder.of(block).addFunction(SingleValueProvider.create(NameSourceKind.BLOCK_ENTITY)))));
    }
}
