/*
 * Builds a fixed set of chest loot tables and passes each one, together with its LootTableIds key,
 * to a BiConsumer supplied by the caller. Control enters through accept, which casts its Object
 * argument and forwards it, or directly through registerTables, which calls consumer.accept once
 * per key in a fixed top-to-bottom order. Each table is assembled with LootTable.builder from
 * pools. Every pool has a roll count or roll range and a list of weighted entries, and an entry
 * may chain offset, damage, enchantment, map or status-effect functions. The class keeps no
 * fields, so calls share no state, and each call creates every builder again.
 */
package com.prisavo.client;

import java.util.function.BiConsumer;
import java.util.function.Consumer;

/**
 * Hands each chest loot table to a BiConsumer as a (LootTableIds key, LootTable builder) pair.
 * It implements the raw Consumer type so it can be passed wherever a plain Consumer is expected.
 * The argument therefore arrives as Object and is narrowed in accept.
 */
public final class TableRegistrar implements Consumer {

    /**
     * Runs when this object is passed as a plain Consumer. It does nothing beyond the cast and the
     * hand-off, so everything registerTables does applies here unchanged, including its call order
     * and its stop on a consumer exception. Because the parameter is declared as Object, the
     * compiler cannot check what callers pass, and a wrong argument shows up only at run time. It
     * returns nothing, so callers learn which tables were registered only through what the
     * BiConsumer itself records.
     */
    @Override
    public void accept(Object o) {
        // Java checks this cast at run time. An argument that is not a BiConsumer throws
        // ClassCastException here, before any table is built. A null argument passes the cast, as
        // any cast of null does. It then fails with a NullPointerException at the first
        // consumer.accept call, so again no table is delivered. The cast is to the raw type, so
        // the parameter types the consumer declares are not checked here. A consumer whose lambda
        // expects other types instead fails with ClassCastException on its first call.
        registerTables((BiConsumer) o);
    }

    // Registers every chest loot table together with its pools and entries.
    public void registerTables(BiConsumer consumer) {
        // The consumer receives one call per key, in the order written in this method, and each
        // LootTableIds key appears only once here. Adding a second call with an existing key
        // hands the consumer two tables for it, and what happens then is up to the consumer. An
        // exception thrown by the consumer stops the method, so keys after the failing one are
        // never passed on. In this first table, pool one has one fixed roll with explicit weights
        // 20, 30, 10, 5 and 5, plus Items.JC at the builder's default weight. Its EmptyEntry holds
        // 5 of those shares and yields no item when drawn. Pool two's weights total 98
        // (10+5+5+5+3+10+15+15+10+10+10). Pool three draws three times from weights totalling 50,
        // so Blocks.QE, at 20, holds 20 of 50 shares on each draw.
        consumer.accept(LootTableIds.ABANDONED_MINESHAFT, LootTable.builder()
                .withPool(LootPool.builder().rolls(ConstantRange.of(1.0F))
                        .addEntry(LootEntryBuilder.of(Items.ne).weight(20))
                        .addEntry(LootEntryBuilder.of(Items.JC))
                        .addEntry(LootEntryBuilder.of(Items.GE).weight(30))
                        .addEntry(LootEntryBuilder.of(Items.oe).weight(10).apply(RandomEnchantFunction.create()))
                        .addEntry(LootEntryBuilder.of(Items.qB).weight(5))
                        .addEntry(EmptyEntry.create().weight(5)))
                .withPool(LootPool.builder().rolls(CompositeMetric.fromFloats(2.0F, 4.0F))
                        .addEntry(LootEntryBuilder.of(Items.jG).weight(10).apply(OffsetModifier.of(CompositeMetric.fromFloats(1.0F, 5.0F))))
                        .addEntry(LootEntryBuilder.of(Items.BF).weight(5).apply(OffsetModifier.of(CompositeMetric.fromFloats(1.0F, 3.0F))))
                        .addEntry(LootEntryBuilder.of(Items.Mc).weight(5).apply(OffsetModifier.of(CompositeMetric.fromFloats(4.0F, 9.0F))))
                        .addEntry(LootEntryBuilder.of(Items.n).weight(5).apply(OffsetModifier.of(CompositeMetric.fromFloats(4.0F, 9.0F))))
                        .addEntry(LootEntryBuilder.of(Items.Ce).weight(3).apply(OffsetModifier.of(CompositeMetric.fromFloats(1.0F, 2.0F))))
                        .addEntry(LootEntryBuilder.of(Items.qf).weight(10).apply(OffsetModifier.of(CompositeMetric.fromFloats(3.0F, 8.0F))))
                        .addEntry(LootEntryBuilder.of(Items.dG).weight(15).apply(OffsetModifier.of(CompositeMetric.fromFloats(1.0F, 3.0F))))
                        .addEntry(LootEntryBuilder.of(Items.vh).weight(15).apply(OffsetModifier.of(CompositeMetric.fromFloats(3.0F, 6.0F))))
                        .addEntry(LootEntryBuilder.of(Items.tA).weight(10).apply(OffsetModifier.of(CompositeMetric.fromFloats(2.0F, 4.0F))))
                        .addEntry(LootEntryBuilder.of(Items.qc).weight(10).apply(OffsetModifier.of(CompositeMetric.fromFloats(2.0F, 4.0F))))
                        .addEntry(LootEntryBuilder.of(Items.BA).weight(10).apply(OffsetModifier.of(CompositeMetric.fromFloats(2.0F, 4.0F))))
                )
                .withPool(LootPool.builder().rolls(ConstantRange.of(3.0F))
                        .addEntry(LootEntryBuilder.of(Blocks.QE).weight(20).apply(OffsetModifier.of(CompositeMetric.fromFloats(4.0F, 8.0F))))
                        .addEntry(LootEntryBuilder.of(Blocks.cc_2).weight(5).apply(OffsetModifier.of(CompositeMetric.fromFloats(1.0F, 4.0F))))
                        .addEntry(LootEntryBuilder.of(Blocks.yF).weight(5).apply(OffsetModifier.of(CompositeMetric.fromFloats(1.0F, 4.0F))))
                        .addEntry(LootEntryBuilder.of(Blocks.LF).weight(5).apply(OffsetModifier.of(CompositeMetric.fromFloats(1.0F, 4.0F))))
                        .addEntry(LootEntryBuilder.of(Blocks.TA).weight(15).apply(OffsetModifier.of(CompositeMetric.fromFloats(1.0F, 16.0F))))
                )
        );

        // Pool one has one roll and Blocks.Vi as its only entry, with OffsetModifier at constant
        // 1, so its draw can land only on that entry and its weight has no effect while it stays
        // alone. Pool two draws 1 to 2 times from 13 entries, and none sets a weight, so each
        // holds 1 of 13 equal shares per draw. Giving any one of them an explicit weight would
        // shift every share. Items.Jg gets SetDamageFunction over 0.1F to 0.5F before its random
        // enchant. Pool three draws 2 to 4 times from five default-weight entries, one fifth each.
        consumer.accept(LootTableIds.BASTION_BRIDGE, LootTable.builder()
                .withPool(LootPool.builder().rolls(ConstantRange.of(1.0F)).addEntry(LootEntryBuilder.of(Blocks.Vi).apply(OffsetModifier.of(ConstantRange.of(1.0F)))))
                .withPool(LootPool.builder().rolls(CompositeMetric.fromFloats(1.0F, 2.0F))
                        .addEntry(LootEntryBuilder.of(Items.Jg).apply(SetDamageFunction.create(CompositeMetric.fromFloats(0.1F, 0.5F))).apply(RandomEnchantFunction.create()))
                        .addEntry(LootEntryBuilder.of(Items.uD).apply(OffsetModifier.of(CompositeMetric.fromFloats(10.0F, 28.0F))))
                        .addEntry(LootEntryBuilder.of(Blocks.Nc).apply(OffsetModifier.of(CompositeMetric.fromFloats(8.0F, 12.0F))))
                        .addEntry(LootEntryBuilder.of(Blocks.enum_).apply(OffsetModifier.of(CompositeMetric.fromFloats(3.0F, 8.0F))))
                        .addEntry(LootEntryBuilder.of(Blocks.qa).apply(OffsetModifier.of(ConstantRange.of(1.0F))))
                        .addEntry(LootEntryBuilder.of(Items.BF).apply(OffsetModifier.of(CompositeMetric.fromFloats(4.0F, 9.0F))))
                        .addEntry(LootEntryBuilder.of(Items.jG).apply(OffsetModifier.of(CompositeMetric.fromFloats(4.0F, 9.0F))))
                        .addEntry(LootEntryBuilder.of(Items.OD).apply(OffsetModifier.of(ConstantRange.of(1.0F))))
                        .addEntry(LootEntryBuilder.of(Items.this_).apply(OffsetModifier.of(ConstantRange.of(1.0F))).apply(RandomEnchantFunction.create()))
                        .addEntry(LootEntryBuilder.of(Items.GI).apply(OffsetModifier.of(ConstantRange.of(1.0F))).apply(RandomEnchantFunction.create()))
                        .addEntry(LootEntryBuilder.of(Items.RJ).apply(OffsetModifier.of(ConstantRange.of(1.0F))).apply(RandomEnchantFunction.create()))
                        .addEntry(LootEntryBuilder.of(Items.gj).apply(OffsetModifier.of(ConstantRange.of(1.0F))).apply(RandomEnchantFunction.create()))
                        .addEntry(LootEntryBuilder.of(Items.WA).apply(OffsetModifier.of(ConstantRange.of(1.0F))).apply(RandomEnchantFunction.create())))
                .withPool(LootPool.builder().rolls(CompositeMetric.fromFloats(2.0F, 4.0F))
                        .addEntry(LootEntryBuilder.of(Items.U).apply(OffsetModifier.of(CompositeMetric.fromFloats(1.0F, 6.0F))))
                        .addEntry(LootEntryBuilder.of(Items.yJ).apply(OffsetModifier.of(CompositeMetric.fromFloats(1.0F, 3.0F))))
                        .addEntry(LootEntryBuilder.of(Items.oa).apply(OffsetModifier.of(CompositeMetric.fromFloats(5.0F, 17.0F))))
                        .addEntry(LootEntryBuilder.of(Items.og).apply(OffsetModifier.of(CompositeMetric.fromFloats(2.0F, 6.0F))))
                        .addEntry(LootEntryBuilder.of(Items.Ac).apply(OffsetModifier.of(CompositeMetric.fromFloats(2.0F, 6.0F))))
                )
        );

        // Pool one's explicit weights total exactly 100 (15+12+8+12+5+12+16+10+10), so each weight
        // reads as a percent chance on its single draw; Blocks.qa, at 16, wins 16 of 100. Items.F
        // has two entries: weight 12 with OffsetModifier constant 1, and weight 5 with constant 2.
        // Together they hold 17 of 100, so changing either one alters both that share and the pool
        // total. Items.CB and TG both apply SetDamageFunction and then a random enchant. Pool two
        // draws 3 to 4 times from 14 default-weight entries, one fourteenth each.
        consumer.accept(LootTableIds.BASTION_HOGLIN_STABLE, LootTable.builder()
                .withPool(LootPool.builder().rolls(ConstantRange.of(1.0F))
                        .addEntry(LootEntryBuilder.of(Items.CB).weight(15).apply(SetDamageFunction.create(CompositeMetric.fromFloats(0.15F, 0.8F))).apply(RandomEnchantFunction.create()))
                        .addEntry(LootEntryBuilder.of(Items.TG).weight(12).apply(SetDamageFunction.create(CompositeMetric.fromFloats(0.15F, 0.95F))).apply(OffsetModifier.of(ConstantRange.of(1.0F))).apply(RandomEnchantFunction.create()))
                        .addEntry(LootEntryBuilder.of(Items.nK).weight(8).apply(OffsetModifier.of(ConstantRange.of(1.0F))))
                        .addEntry(LootEntryBuilder.of(Items.F).weight(12).apply(OffsetModifier.of(ConstantRange.of(1.0F))))
                        .addEntry(LootEntryBuilder.of(Items.F).weight(5).apply(OffsetModifier.of(ConstantRange.of(2.0F))))
                        .addEntry(LootEntryBuilder.of(Items.R).weight(12).apply(OffsetModifier.of(ConstantRange.of(1.0F))))
                        .addEntry(LootEntryBuilder.of(Blocks.qa).weight(16).apply(OffsetModifier.of(CompositeMetric.fromFloats(2.0F, 4.0F))))
                        .addEntry(LootEntryBuilder.of(Items.we).weight(10).apply(OffsetModifier.of(CompositeMetric.fromFloats(8.0F, 17.0F))))
                        .addEntry(LootEntryBuilder.of(Items.ne).weight(10).apply(OffsetModifier.of(ConstantRange.of(1.0F)))))
                .withPool(LootPool.builder().rolls(CompositeMetric.fromFloats(3.0F, 4.0F))
                        .addEntry(LootEntryBuilder.of(Items.WA).apply(OffsetModifier.of(ConstantRange.of(1.0F))).apply(RandomEnchantFunction.create()))
                        .addEntry(LootEntryBuilder.of(Blocks.enum_).apply(OffsetModifier.of(CompositeMetric.fromFloats(1.0F, 5.0F))))
                        .addEntry(LootEntryBuilder.of(Blocks.fa).apply(OffsetModifier.of(CompositeMetric.fromFloats(3.0F, 6.0F))))
                        .addEntry(LootEntryBuilder.of(Blocks.Nc).apply(OffsetModifier.of(CompositeMetric.fromFloats(2.0F, 5.0F))))
                        .addEntry(LootEntryBuilder.of(Blocks.byte_).apply(OffsetModifier.of(CompositeMetric.fromFloats(2.0F, 7.0F))))
                        .addEntry(LootEntryBuilder.of(Blocks.transient_).apply(OffsetModifier.of(CompositeMetric.fromFloats(2.0F, 7.0F))))
                        .addEntry(LootEntryBuilder.of(Items.Ac).apply(OffsetModifier.of(CompositeMetric.fromFloats(2.0F, 8.0F))))
                        .addEntry(LootEntryBuilder.of(Items.yJ).apply(OffsetModifier.of(CompositeMetric.fromFloats(1.0F, 3.0F))))
                        .addEntry(LootEntryBuilder.of(Items.oa).apply(OffsetModifier.of(CompositeMetric.fromFloats(5.0F, 17.0F))))
                        .addEntry(LootEntryBuilder.of(Items.U).apply(OffsetModifier.of(CompositeMetric.fromFloats(3.0F, 8.0F))))
                        .addEntry(LootEntryBuilder.of(Items.nC).apply(OffsetModifier.of(CompositeMetric.fromFloats(2.0F, 5.0F))))
                        .addEntry(LootEntryBuilder.of(Items.synchronized_).apply(OffsetModifier.of(CompositeMetric.fromFloats(2.0F, 5.0F))))
                        .addEntry(LootEntryBuilder.of(Blocks.pf).apply(OffsetModifier.of(CompositeMetric.fromFloats(2.0F, 7.0F))))
                        .addEntry(LootEntryBuilder.of(Blocks.Hf).apply(OffsetModifier.of(CompositeMetric.fromFloats(2.0F, 7.0F))))
                )
        );

        // Pool one's weights total 89 (6+6+6+12+4+10+9+5+12+9+10). Only its Items.oe entry uses an
        // enchantment function keyed to EnchantmentType.SOUL_SPEED instead of a random enchant. In
        // pool two, Items.gj appears twice: once with the SOUL_SPEED enchantment function and once
        // with count 1 only. Both have the default weight. Pool two mixes explicit weight 2
        // entries with default-weight entries, so its total depends on that default. Pool three
        // does the same.
        consumer.accept(LootTableIds.BASTION_OTHER, LootTable.builder()
                .withPool(LootPool.builder().rolls(ConstantRange.of(1.0F))
                        .addEntry(LootEntryBuilder.of(Items.TG).weight(6).apply(OffsetModifier.of(ConstantRange.of(1.0F))).apply(RandomEnchantFunction.create()))
                        .addEntry(LootEntryBuilder.of(Items.CB).weight(6).apply(OffsetModifier.of(ConstantRange.of(1.0F))))
                        .addEntry(LootEntryBuilder.of(Items.Jg).weight(6).apply(SetDamageFunction.create(CompositeMetric.fromFloats(0.1F, 0.9F))).apply(RandomEnchantFunction.create()))
                        .addEntry(LootEntryBuilder.of(Items.F).weight(12).apply(OffsetModifier.of(ConstantRange.of(1.0F))))
                        .addEntry(LootEntryBuilder.of(Items.nK).weight(4).apply(OffsetModifier.of(ConstantRange.of(1.0F))))
                        .addEntry(LootEntryBuilder.of(Items.uD).weight(10).apply(OffsetModifier.of(CompositeMetric.fromFloats(10.0F, 22.0F))))
                        .addEntry(LootEntryBuilder.of(Items.Ad).weight(9).apply(OffsetModifier.of(ConstantRange.of(1.0F))))
                        .addEntry(LootEntryBuilder.of(Items.cl).weight(5).apply(OffsetModifier.of(ConstantRange.of(1.0F))))
                        .addEntry(LootEntryBuilder.of(Items.we).weight(12).apply(OffsetModifier.of(CompositeMetric.fromFloats(6.0F, 17.0F))))
                        .addEntry(LootEntryBuilder.of(Items.ne).weight(9).apply(OffsetModifier.of(ConstantRange.of(1.0F))))
                        .addEntry(LootEntryBuilder.of(Items.oe).weight(10).apply(RandomEnchantFunction.builder().addKey(EnchantmentType.SOUL_SPEED)))
                )
                .withPool(LootPool.builder().rolls(ConstantRange.of(2.0F))
                        .addEntry(LootEntryBuilder.of(Items.Rc).weight(2).apply(SetDamageFunction.create(CompositeMetric.fromFloats(0.1F, 0.9F))).apply(OffsetModifier.of(ConstantRange.of(1.0F))).apply(RandomEnchantFunction.create()))
                        .addEntry(LootEntryBuilder.of(Blocks.WD).weight(2).apply(OffsetModifier.of(ConstantRange.of(1.0F))))
                        .addEntry(LootEntryBuilder.of(Items.gj).apply(OffsetModifier.of(ConstantRange.of(1.0F))).apply(RandomEnchantFunction.builder().addKey(EnchantmentType.SOUL_SPEED)))
                        .addEntry(LootEntryBuilder.of(Items.WA).apply(OffsetModifier.of(ConstantRange.of(1.0F))).apply(RandomEnchantFunction.create()))
                        .addEntry(LootEntryBuilder.of(Blocks.qa).weight(2).apply(OffsetModifier.of(ConstantRange.of(1.0F))))
                        .addEntry(LootEntryBuilder.of(Items.Jg).apply(OffsetModifier.of(ConstantRange.of(1.0F))))
                        .addEntry(LootEntryBuilder.of(Items.BF).weight(2).apply(OffsetModifier.of(CompositeMetric.fromFloats(1.0F, 6.0F))))
                        .addEntry(LootEntryBuilder.of(Items.jG).weight(2).apply(OffsetModifier.of(CompositeMetric.fromFloats(1.0F, 6.0F))))
                        .addEntry(LootEntryBuilder.of(Items.OD).apply(OffsetModifier.of(ConstantRange.of(1.0F))))
                        .addEntry(LootEntryBuilder.of(Items.this_).apply(OffsetModifier.of(ConstantRange.of(1.0F))))
                        .addEntry(LootEntryBuilder.of(Items.GI).apply(OffsetModifier.of(ConstantRange.of(1.0F))))
                        .addEntry(LootEntryBuilder.of(Items.RJ).apply(OffsetModifier.of(ConstantRange.of(1.0F))))
                        .addEntry(LootEntryBuilder.of(Items.gj).apply(OffsetModifier.of(ConstantRange.of(1.0F))))
                        .addEntry(LootEntryBuilder.of(Blocks.enum_).weight(2).apply(OffsetModifier.of(CompositeMetric.fromFloats(1.0F, 5.0F))))
                )
                .withPool(LootPool.builder().rolls(CompositeMetric.fromFloats(3.0F, 4.0F))
                        .addEntry(LootEntryBuilder.of(Blocks.Nc).weight(2).apply(OffsetModifier.of(CompositeMetric.fromFloats(1.0F, 5.0F))))
                        .addEntry(LootEntryBuilder.of(Blocks.gg).apply(OffsetModifier.of(CompositeMetric.fromFloats(2.0F, 10.0F))))
                        .addEntry(LootEntryBuilder.of(Items.Lh).weight(2).apply(OffsetModifier.of(CompositeMetric.fromFloats(2.0F, 6.0F))))
                        .addEntry(LootEntryBuilder.of(Blocks.Oh).apply(OffsetModifier.of(CompositeMetric.fromFloats(3.0F, 6.0F))))
                        .addEntry(LootEntryBuilder.of(Items.og).apply(OffsetModifier.of(CompositeMetric.fromFloats(2.0F, 8.0F))))
                        .addEntry(LootEntryBuilder.of(Blocks.WA).apply(OffsetModifier.of(CompositeMetric.fromFloats(4.0F, 6.0F))))
                        .addEntry(LootEntryBuilder.of(Items.Ac).apply(OffsetModifier.of(CompositeMetric.fromFloats(2.0F, 8.0F))))
                        .addEntry(LootEntryBuilder.of(Items.U).apply(OffsetModifier.of(CompositeMetric.fromFloats(4.0F, 6.0F))))
                        .addEntry(LootEntryBuilder.of(Items.oa).weight(2).apply(OffsetModifier.of(CompositeMetric.fromFloats(5.0F, 17.0F))))
                        .addEntry(LootEntryBuilder.of(Items.synchronized_).apply(OffsetModifier.of(ConstantRange.of(1.0F))))
                ))
        ;

        // Pool one draws three times from weights that also total 100 (15+10+8+4, then five 6s, 6,
        // four 5s, 5 and 2). Items.oA, import_, fd, Be and aj each appear twice. One copy has
        // weight 6 with SetDamageFunction over 0.8F to 1.0F plus a random enchant. The plain copy
        // has weight 6 for oA and 5 for the rest, so oA holds 12 of 100 and each of the other four
        // holds 11. Blocks.ig also appears twice, at 10 with constant 1 and at 4 with constant 2,
        // 14 of 100 together. Pool two draws 3 to 4 times from nine default-weight entries.
        consumer.accept(LootTableIds.BASTION_TREASURE, LootTable.builder()
                .withPool(LootPool.builder().rolls(ConstantRange.of(3.0F))
                                .addEntry(LootEntryBuilder.of(Items.Eg).weight(15).apply(OffsetModifier.of(ConstantRange.of(1.0F))))
                                .addEntry(LootEntryBuilder.of(Blocks.ig).weight(10).apply(OffsetModifier.of(ConstantRange.of(1.0F))))
                                .addEntry(LootEntryBuilder.of(Items.nK).weight(8).apply(OffsetModifier.of(ConstantRange.of(1.0F))))
                                .addEntry(LootEntryBuilder.of(Blocks.ig).weight(4).apply(OffsetModifier.of(ConstantRange.of(2.0F))))
                                .addEntry(LootEntryBuilder.of(Items.oA).weight(6).apply(SetDamageFunction.create(CompositeMetric.fromFloats(0.8F, 1.0F))).apply(RandomEnchantFunction.create()))
                                .addEntry(LootEntryBuilder.of(Items.import_).weight(6).apply(SetDamageFunction.create(CompositeMetric.fromFloats(0.8F, 1.0F))).apply(RandomEnchantFunction.create()))
                                .addEntry(LootEntryBuilder.of(Items.fd).weight(6).apply(SetDamageFunction.create(CompositeMetric.fromFloats(0.8F, 1.0F))).apply(RandomEnchantFunction.create()))
                                .addEntry(LootEntryBuilder.of(Items.Be).weight(6).apply(SetDamageFunction.create(CompositeMetric.fromFloats(0.8F, 1.0F))).apply(RandomEnchantFunction.create()))
                                .addEntry(LootEntryBuilder.of(Items.aj).weight(6).apply(SetDamageFunction.create(CompositeMetric.fromFloats(0.8F, 1.0F))).apply(RandomEnchantFunction.create()))
                                .addEntry(LootEntryBuilder.of(Items.oA).weight(6))
                                .addEntry(LootEntryBuilder.of(Items.import_).weight(5))
                                .addEntry(LootEntryBuilder.of(Items.fd).weight(5))
                                .addEntry(LootEntryBuilder.of(Items.aj).weight(5))
                                .addEntry(LootEntryBuilder.of(Items.Be).weight(5))
                                .addEntry(LootEntryBuilder.of(Items.Ce).weight(5).apply(OffsetModifier.of(CompositeMetric.fromFloats(2.0F, 6.0F))))
                                .addEntry(LootEntryBuilder.of(Items.JC).weight(2).apply(OffsetModifier.of(ConstantRange.of(1.0F))))
                )
                .withPool(LootPool.builder().rolls(CompositeMetric.fromFloats(3.0F, 4.0F))
                        .addEntry(LootEntryBuilder.of(Items.uD).apply(OffsetModifier.of(CompositeMetric.fromFloats(12.0F, 25.0F))))
                        .addEntry(LootEntryBuilder.of(Blocks.qa).apply(OffsetModifier.of(CompositeMetric.fromFloats(2.0F, 5.0F))))
                        .addEntry(LootEntryBuilder.of(Blocks.WD).apply(OffsetModifier.of(CompositeMetric.fromFloats(2.0F, 5.0F))))
                        .addEntry(LootEntryBuilder.of(Items.BF).apply(OffsetModifier.of(CompositeMetric.fromFloats(3.0F, 9.0F))))
                        .addEntry(LootEntryBuilder.of(Items.jG).apply(OffsetModifier.of(CompositeMetric.fromFloats(3.0F, 9.0F))))
                        .addEntry(LootEntryBuilder.of(Blocks.enum_).apply(OffsetModifier.of(CompositeMetric.fromFloats(3.0F, 5.0F))))
                        .addEntry(LootEntryBuilder.of(Items.wb).apply(OffsetModifier.of(CompositeMetric.fromFloats(8.0F, 23.0F))))
                        .addEntry(LootEntryBuilder.of(Blocks.Nc).apply(OffsetModifier.of(CompositeMetric.fromFloats(5.0F, 15.0F))))
                        .addEntry(LootEntryBuilder.of(Items.Lh).apply(OffsetModifier.of(CompositeMetric.fromFloats(3.0F, 8.0F))))
                )
        )
        ;

        // Five pools. Pool one's single roll can land only on Items.eI, which has no function.
        // Pool two draws 5 to 8 times from weights 20, 10 and 5, total 35, so Items.jG takes 20 of
        // 35, four sevenths, on each draw. Pool three draws 1 to 3 times from three weight-5
        // entries, a third each. Pool four's roll range starts at 0.0F, so the range allows zero
        // draws; Items.T and Rc split it evenly at the default weight. Pool five draws twice from
        // Items.Kg and hD, each with an OffsetModifier range of 2 to 4.
        consumer.accept(LootTableIds.BURIED_TREASURE, LootTable.builder()
                .withPool(LootPool.builder().rolls(ConstantRange.of(1.0F)).addEntry(LootEntryBuilder.of(Items.eI)))
                .withPool(LootPool.builder().rolls(CompositeMetric.fromFloats(5.0F, 8.0F))
                        .addEntry(LootEntryBuilder.of(Items.jG).weight(20).apply(OffsetModifier.of(CompositeMetric.fromFloats(1.0F, 4.0F))))
                        .addEntry(LootEntryBuilder.of(Items.BF).weight(10).apply(OffsetModifier.of(CompositeMetric.fromFloats(1.0F, 4.0F))))
                        .addEntry(LootEntryBuilder.of(Blocks.ui).weight(5).apply(OffsetModifier.of(CompositeMetric.fromFloats(1.0F, 2.0F))))
                )
                .withPool(LootPool.builder().rolls(CompositeMetric.fromFloats(1.0F, 3.0F))
                        .addEntry(LootEntryBuilder.of(Items.Ie).weight(5).apply(OffsetModifier.of(CompositeMetric.fromFloats(4.0F, 8.0F))))
                        .addEntry(LootEntryBuilder.of(Items.Ce).weight(5).apply(OffsetModifier.of(CompositeMetric.fromFloats(1.0F, 2.0F))))
                        .addEntry(LootEntryBuilder.of(Items.CG).weight(5).apply(OffsetModifier.of(CompositeMetric.fromFloats(1.0F, 5.0F))))
                )
                .withPool(LootPool.builder().rolls(CompositeMetric.fromFloats(0.0F, 1.0F))
                        .addEntry(LootEntryBuilder.of(Items.T))
                        .addEntry(LootEntryBuilder.of(Items.Rc)))
               .withPool(LootPool.builder().rolls(ConstantRange.of(2.0F))
                        .addEntry(LootEntryBuilder.of(Items.Kg).apply(OffsetModifier.of(CompositeMetric.fromFloats(2.0F, 4.0F))))
                       .addEntry(LootEntryBuilder.of(Items.hD).apply(OffsetModifier.of(CompositeMetric.fromFloats(2.0F, 4.0F))))
               )
        );

        // Pool one draws 2 to 4 times from weights totalling 232
        // (5+15+15+15+25+25+25+20+15+10+5+20+20+2+15). The EmptyEntry's 15 shares make about 6.5
        // percent of each draw, so removing it raises every other entry's chance. Items.EK, AC and
        // ZE lead at 25 each, 75 of 232 together. Pool two draws exactly four times from five
        // weight-10 entries, each with an OffsetModifier range of 1 to 8, a one-in-five pick per
        // draw. Its first four items match SIMPLE_DUNGEON's third pool, which draws three times
        // and has no Blocks.rF; each table builds its own entries.
        consumer.accept(LootTableIds.DESERT_PYRAMID, LootTable.builder()
                .withPool(LootPool.builder().rolls(CompositeMetric.fromFloats(2.0F, 4.0F))
                                .addEntry(LootEntryBuilder.of(Items.Ce).weight(5).apply(OffsetModifier.of(CompositeMetric.fromFloats(1.0F, 3.0F))))
                                .addEntry(LootEntryBuilder.of(Items.jG).weight(15).apply(OffsetModifier.of(CompositeMetric.fromFloats(1.0F, 5.0F))))
                                .addEntry(LootEntryBuilder.of(Items.BF).weight(15).apply(OffsetModifier.of(CompositeMetric.fromFloats(2.0F, 7.0F))))
                                .addEntry(LootEntryBuilder.of(Items.Ie).weight(15).apply(OffsetModifier.of(CompositeMetric.fromFloats(1.0F, 3.0F))))
                        .addEntry(LootEntryBuilder.of(Items.EK).weight(25).apply(OffsetModifier.of(CompositeMetric.fromFloats(4.0F, 6.0F))))
                        .addEntry(LootEntryBuilder.of(Items.AC).weight(25).apply(OffsetModifier.of(CompositeMetric.fromFloats(1.0F, 3.0F))))
                        .addEntry(LootEntryBuilder.of(Items.ZE).weight(25).apply(OffsetModifier.of(CompositeMetric.fromFloats(3.0F, 7.0F))))
                                .addEntry(LootEntryBuilder.of(Items.R).weight(20))
                                .addEntry(LootEntryBuilder.of(Items.xg).weight(15))
                                .addEntry(LootEntryBuilder.of(Items.be).weight(10))
                                .addEntry(LootEntryBuilder.of(Items.TB).weight(5))
                                .addEntry(LootEntryBuilder.of(Items.oe).weight(20).apply(RandomEnchantFunction.create()))
                                .addEntry(LootEntryBuilder.of(Items.ne).weight(20))
                                .addEntry(LootEntryBuilder.of(Items.JC).weight(2))
                                .addEntry(EmptyEntry.create().weight(15))
                )
                .withPool(LootPool.builder().rolls(ConstantRange.of(4.0F))
                        .addEntry(LootEntryBuilder.of(Items.EK).weight(10).apply(OffsetModifier.of(CompositeMetric.fromFloats(1.0F, 8.0F))))
                        .addEntry(LootEntryBuilder.of(Items.Lc).weight(10).apply(OffsetModifier.of(CompositeMetric.fromFloats(1.0F, 8.0F))))
                        .addEntry(LootEntryBuilder.of(Items.ZE).weight(10).apply(OffsetModifier.of(CompositeMetric.fromFloats(1.0F, 8.0F))))
                        .addEntry(LootEntryBuilder.of(Items.U).weight(10).apply(OffsetModifier.of(CompositeMetric.fromFloats(1.0F, 8.0F))))
                        .addEntry(LootEntryBuilder.of(Blocks.rF).weight(10).apply(OffsetModifier.of(CompositeMetric.fromFloats(1.0F, 8.0F))))
                )
        );

        // One pool, drawn 2 to 6 times. The first six entries have weights 5, 10, 15, 2, 5 and 3,
        // and the 14 entries from Items.oA to OA have 3 each, which makes 40 + 42 = 82. Items.xg,
        // be and TB add three default-weight shares on top of that. Each of those 14 entries
        // builds its own ConditionalFunction over 20.0F to 39.0F, so changing that range means
        // editing all 14 calls. Items.BA has the widest offset range in this pool, 1 to 10.
        consumer.accept(LootTableIds.END_CITY_TREASURE, LootTable.builder()
                .withPool(LootPool.builder().rolls(CompositeMetric.fromFloats(2.0F, 6.0F))
                        .addEntry(LootEntryBuilder.of(Items.Ce).weight(5).apply(OffsetModifier.of(CompositeMetric.fromFloats(2.0F, 7.0F))))
                        .addEntry(LootEntryBuilder.of(Items.jG).weight(10).apply(OffsetModifier.of(CompositeMetric.fromFloats(4.0F, 8.0F))))
                        .addEntry(LootEntryBuilder.of(Items.BF).weight(15).apply(OffsetModifier.of(CompositeMetric.fromFloats(2.0F, 7.0F))))
                        .addEntry(LootEntryBuilder.of(Items.Ie).weight(2).apply(OffsetModifier.of(CompositeMetric.fromFloats(2.0F, 6.0F))))
                        .addEntry(LootEntryBuilder.of(Items.BA).weight(5).apply(OffsetModifier.of(CompositeMetric.fromFloats(1.0F, 10.0F))))
                        .addEntry(LootEntryBuilder.of(Items.R).weight(3))
                        .addEntry(LootEntryBuilder.of(Items.xg))
                        .addEntry(LootEntryBuilder.of(Items.be))
                        .addEntry(LootEntryBuilder.of(Items.TB))
                        .addEntry(LootEntryBuilder.of(Items.oA).weight(3).apply(ConditionalFunction.create(CompositeMetric.fromFloats(20.0F, 39.0F))))
                        .addEntry(LootEntryBuilder.of(Items.aj).weight(3).apply(ConditionalFunction.create(CompositeMetric.fromFloats(20.0F, 39.0F))))
                        .addEntry(LootEntryBuilder.of(Items.import_).weight(3).apply(ConditionalFunction.create(CompositeMetric.fromFloats(20.0F, 39.0F))))
                        .addEntry(LootEntryBuilder.of(Items.Be).weight(3).apply(ConditionalFunction.create(CompositeMetric.fromFloats(20.0F, 39.0F))))
                        .addEntry(LootEntryBuilder.of(Items.fd).weight(3).apply(ConditionalFunction.create(CompositeMetric.fromFloats(20.0F, 39.0F))))
                        .addEntry(LootEntryBuilder.of(Items.TG).weight(3).apply(ConditionalFunction.create(CompositeMetric.fromFloats(20.0F, 39.0F))))
                        .addEntry(LootEntryBuilder.of(Items.CB).weight(3).apply(ConditionalFunction.create(CompositeMetric.fromFloats(20.0F, 39.0F))))
                        .addEntry(LootEntryBuilder.of(Items.Rc).weight(3).apply(ConditionalFunction.create(CompositeMetric.fromFloats(20.0F, 39.0F))))
                        .addEntry(LootEntryBuilder.of(Items.vI).weight(3).apply(ConditionalFunction.create(CompositeMetric.fromFloats(20.0F, 39.0F))))
                        .addEntry(LootEntryBuilder.of(Items.Cl).weight(3).apply(ConditionalFunction.create(CompositeMetric.fromFloats(20.0F, 39.0F))))
                        .addEntry(LootEntryBuilder.of(Items.vF).weight(3).apply(ConditionalFunction.create(CompositeMetric.fromFloats(20.0F, 39.0F))))
                        .addEntry(LootEntryBuilder.of(Items.package_).weight(3).apply(ConditionalFunction.create(CompositeMetric.fromFloats(20.0F, 39.0F))))
                        .addEntry(LootEntryBuilder.of(Items.qB).weight(3).apply(ConditionalFunction.create(CompositeMetric.fromFloats(20.0F, 39.0F))))
                        .addEntry(LootEntryBuilder.of(Items.OA).weight(3).apply(ConditionalFunction.create(CompositeMetric.fromFloats(20.0F, 39.0F))))

                )
        )
        ;

        // Pool one draws 2 to 8 times. Its explicit weights 15, 15, 10, 2, 10 and 10 total 62, and
        // Items.Ie adds one default-weight share, so Items.h and qf each hold 15 of that total.
        // Items.qf, Ac, Ie and LE reappear in UNDERWATER_RUIN_BIG's first pool with the same
        // ranges, though there Items.qf weighs 10. Items.Vk, at 2, is the rarest explicit entry
        // and has no function. Pool two rolls once over only Items.ne, so its draw can land only
        // there, and the weight of that entry does not matter while it stays alone.
        consumer.accept(LootTableIds.IGLOO_CHEST, LootTable.builder()
                .withPool(LootPool.builder().rolls(CompositeMetric.fromFloats(2.0F, 8.0F))
                        .addEntry(LootEntryBuilder.of(Items.h).weight(15).apply(OffsetModifier.of(CompositeMetric.fromFloats(1.0F, 3.0F))))
                        .addEntry(LootEntryBuilder.of(Items.qf).weight(15).apply(OffsetModifier.of(CompositeMetric.fromFloats(1.0F, 4.0F))))
                        .addEntry(LootEntryBuilder.of(Items.Ac).weight(10).apply(OffsetModifier.of(CompositeMetric.fromFloats(1.0F, 3.0F))))
                        .addEntry(LootEntryBuilder.of(Items.Vk).weight(2))

                        .addEntry(LootEntryBuilder.of(Items.ZE).weight(10))
                        .addEntry(LootEntryBuilder.of(Items.Ie))
                        .addEntry(LootEntryBuilder.of(Items.LE).weight(10).apply(OffsetModifier.of(CompositeMetric.fromFloats(2.0F, 3.0F))))

                )
                .withPool(LootPool.builder().rolls(ConstantRange.of(1.0F))
                        .addEntry(LootEntryBuilder.of(Items.ne))
                )

        );

        // A single pool, drawn 2 to 6 times. Explicit weights total 84 (3+10+15+15+2+20+16+3), and
        // four entries, Items.xg, be, TB and oe, add default-weight shares, so the exact odds also
        // depend on that default. Items.EK, at 20, is the heaviest. The final Items.oe entry
        // applies ConditionalFunction with a constant 30.0F rather than a range. The three
        // STRONGHOLD tables use the same setting, but each builds its own instance, so editing one
        // leaves the others unchanged.
        consumer.accept(LootTableIds.JUNGLE_TEMPLE, LootTable.builder()
                .withPool(LootPool.builder().rolls(CompositeMetric.fromFloats(2.0F, 6.0F))
                        .addEntry(LootEntryBuilder.of(Items.Ce).weight(3).apply(OffsetModifier.of(CompositeMetric.fromFloats(1.0F, 3.0F))))
                        .addEntry(LootEntryBuilder.of(Items.jG).weight(10).apply(OffsetModifier.of(CompositeMetric.fromFloats(1.0F, 5.0F))))
                        .addEntry(LootEntryBuilder.of(Items.BF).weight(15).apply(OffsetModifier.of(CompositeMetric.fromFloats(2.0F, 7.0F))))
                        .addEntry(LootEntryBuilder.of(Blocks.double_).weight(15).apply(OffsetModifier.of(CompositeMetric.fromFloats(1.0F, 3.0F))))
                        .addEntry(LootEntryBuilder.of(Items.Ie).weight(2).apply(OffsetModifier.of(CompositeMetric.fromFloats(1.0F, 3.0F))))
                        .addEntry(LootEntryBuilder.of(Items.EK).weight(20).apply(OffsetModifier.of(CompositeMetric.fromFloats(4.0F, 6.0F))))
                        .addEntry(LootEntryBuilder.of(Items.ZE).weight(16).apply(OffsetModifier.of(CompositeMetric.fromFloats(3.0F, 7.0F))))
                        .addEntry(LootEntryBuilder.of(Items.R).weight(3))
                        .addEntry(LootEntryBuilder.of(Items.xg))
                        .addEntry(LootEntryBuilder.of(Items.be))
                        .addEntry(LootEntryBuilder.of(Items.TB))
                        .addEntry(LootEntryBuilder.of(Items.oe).apply(ConditionalFunction.create(ConstantRange.of(30.0F))))
                )
        );

        // One pool drawn 1 to 2 times, with a single entry: Items.oa at weight 30 and an
        // OffsetModifier range of 2 to 7. Because the entry is alone, its 30 shares make up the
        // whole total, and any positive weight gives it every draw. The weight starts to matter
        // only once a second entry joins the pool. For example, adding an entry at weight 10 would
        // leave Items.oa with 30 of 40, three quarters of each draw.
        consumer.accept(LootTableIds.JUNGLE_TEMPLE_DISPENSER, LootTable.builder()
                .withPool(LootPool.builder().rolls(CompositeMetric.fromFloats(1.0F, 2.0F))
                        .addEntry(LootEntryBuilder.of(Items.oa).weight(30).apply(OffsetModifier.of(CompositeMetric.fromFloats(2.0F, 7.0F))))
                )
        );

        // One pool drawn 2 to 4 times. Every weight is explicit and they total 73
        // (5+5+15+5+5+5+5+10+8+5+3+2). Items.BF, at 15, wins 15 of 73, about 20.5 percent of each
        // draw, and Blocks.WA, at 2, about 2.7 percent. Items.OD, this_ and wi have no function,
        // while Items.zB gets an OffsetModifier range of 3 to 7. Because no entry relies on the
        // default, these odds do not depend on the builder's default weight, unlike
        // JUNGLE_TEMPLE's.
        consumer.accept(LootTableIds.NETHER_BRIDGE, LootTable.builder()
                .withPool(LootPool.builder().rolls(CompositeMetric.fromFloats(2.0F, 4.0F))
                        .addEntry(LootEntryBuilder.of(Items.Ce).weight(5).apply(OffsetModifier.of(CompositeMetric.fromFloats(1.0F, 3.0F))))
                        .addEntry(LootEntryBuilder.of(Items.jG).weight(5).apply(OffsetModifier.of(CompositeMetric.fromFloats(1.0F, 5.0F))))
                        .addEntry(LootEntryBuilder.of(Items.BF).weight(15).apply(OffsetModifier.of(CompositeMetric.fromFloats(1.0F, 3.0F))))
                        .addEntry(LootEntryBuilder.of(Items.OD).weight(5))
                        .addEntry(LootEntryBuilder.of(Items.this_).weight(5))
                        .addEntry(LootEntryBuilder.of(Items.wi).weight(5))
                        .addEntry(LootEntryBuilder.of(Items.zB).weight(5).apply(OffsetModifier.of(CompositeMetric.fromFloats(3.0F, 7.0F))))
                        .addEntry(LootEntryBuilder.of(Items.R).weight(10))
                        .addEntry(LootEntryBuilder.of(Items.be).weight(8))
                        .addEntry(LootEntryBuilder.of(Items.xg).weight(5))
                        .addEntry(LootEntryBuilder.of(Items.TB).weight(3))
                        .addEntry(LootEntryBuilder.of(Blocks.WA).weight(2).apply(OffsetModifier.of(CompositeMetric.fromFloats(2.0F, 4.0F))))
                )
        )
        ;

        // Four pools. Pool one has a roll range of 0.0F to 1.0F over only Items.Jg, so the range
        // allows zero draws and the pool may add nothing. Pool two draws 2 to 3 times from weights
        // 7, 5 and 5, total 17. Pool three draws 1 to 3 times over only Blocks.nc, with an
        // OffsetModifier range of 2 to 3. Pool four draws 2 to 3 times from 7+4+4+3+3+1 = 22, so
        // the enchanted Items.oe, set explicitly to 1, wins 1 of 22, about 4.5 percent, on each
        // draw.
        consumer.accept(LootTableIds.PILLAGER_OUTPOST, LootTable.builder()
                .withPool(LootPool.builder().rolls(CompositeMetric.fromFloats(0.0F, 1.0F))
                        .addEntry(LootEntryBuilder.of(Items.Jg))
                )
                .withPool(LootPool.builder().rolls(CompositeMetric.fromFloats(2.0F, 3.0F))
                        .addEntry(LootEntryBuilder.of(Items.LE).weight(7).apply(OffsetModifier.of(CompositeMetric.fromFloats(3.0F, 5.0F))))
                        .addEntry(LootEntryBuilder.of(Items.Ml).weight(5).apply(OffsetModifier.of(CompositeMetric.fromFloats(2.0F, 5.0F))))
                        .addEntry(LootEntryBuilder.of(Items.ld).weight(5).apply(OffsetModifier.of(CompositeMetric.fromFloats(3.0F, 5.0F))))
                )
                .withPool(LootPool.builder().rolls(CompositeMetric.fromFloats(1.0F, 3.0F))
                        .addEntry(LootEntryBuilder.of(Blocks.nc).apply(OffsetModifier.of(CompositeMetric.fromFloats(2.0F, 3.0F))))
                )
                .withPool(LootPool.builder().rolls(CompositeMetric.fromFloats(2.0F, 3.0F))
                        .addEntry(LootEntryBuilder.of(Items.fh).weight(7))
                        .addEntry(LootEntryBuilder.of(Items.U).weight(4).apply(OffsetModifier.of(CompositeMetric.fromFloats(1.0F, 6.0F))))
                        .addEntry(LootEntryBuilder.of(Items.oa).weight(4).apply(OffsetModifier.of(CompositeMetric.fromFloats(2.0F, 7.0F))))
                        .addEntry(LootEntryBuilder.of(Items.DI).weight(3).apply(OffsetModifier.of(CompositeMetric.fromFloats(1.0F, 3.0F))))
                        .addEntry(LootEntryBuilder.of(Items.jG).weight(3).apply(OffsetModifier.of(CompositeMetric.fromFloats(1.0F, 3.0F))))
                        .addEntry(LootEntryBuilder.of(Items.oe).weight(1).apply(RandomEnchantFunction.create()))
                )
        );

        // Pool one always yields one Items.wc entry with an EXPLORER map function. That function
        // is set to Feature3.BURIED_TREASURE, MapDecorationType.RED_X, zoom 1 and
        // setSpawnFlag(false). UNDERWATER_RUIN_BIG and UNDERWATER_RUIN_SMALL build the
        // same function with the same settings, so a change here leaves those two unchanged. The
        // (byte) cast is needed because an int literal is not narrowed automatically when passed
        // to a byte parameter. Pool two draws three times. Its explicit weights are 20, 10 and 5,
        // and Items.tc, wc and AA use the default weight.
        consumer.accept(LootTableIds.SHIPWRECK_MAP, LootTable.builder()

                .withPool(LootPool.builder().rolls(ConstantRange.of(1.0F))
                        .addEntry(LootEntryBuilder.of(Items.wc)
                                .apply(ExplorerMapFunction.builder().setType(Feature3.BURIED_TREASURE).setSettings(MapDecorationType.RED_X).setFlagByte((byte) 1).setSpawnFlag(false)
                                       ))
                )
                .withPool(LootPool.builder().rolls(ConstantRange.of(3.0F))
                      .addEntry(LootEntryBuilder.of(Items.tc))
                      .addEntry(LootEntryBuilder.of(Items.wc))
                      .addEntry(LootEntryBuilder.of(Items.AA))
                      .addEntry(LootEntryBuilder.of(Items.yE).weight(20).apply(OffsetModifier.of(CompositeMetric.fromFloats(1.0F, 10.0F))))
                      .addEntry(LootEntryBuilder.of(Items.NA).weight(10).apply(OffsetModifier.of(CompositeMetric.fromFloats(1.0F, 5.0F))))
                      .addEntry(LootEntryBuilder.of(Items.oe).weight(5).apply(OffsetModifier.of(CompositeMetric.fromFloats(1.0F, 5.0F))))
                )

        );

        // The pool draws 3 to 10 times. Its explicit weights total 83
        // (8+7+7+7+7+7+10+6+5+2+2+3+3+3+3+3), and Blocks.ui uses the default weight. Items.Dh, at
        // weight 10, carries a status effect function with six Effects entries, each with its own range.
        // POISON has the widest range, 10.0F to 20.0F. Four entries carry a random enchant,
        // Items.Dd, T, YD and E, at weight 3 each.
        consumer.accept(LootTableIds.SHIPWRECK_SUPPLY, LootTable.builder()
           .withPool(LootPool.builder().rolls(CompositeMetric.fromFloats(3.0F, 10.0F))
                   .addEntry(LootEntryBuilder.of(Items.yE).weight(8).apply(OffsetModifier.of(CompositeMetric.fromFloats(1.0F, 12.0F))))
                   .addEntry(LootEntryBuilder.of(Items.Ml).weight(7).apply(OffsetModifier.of(CompositeMetric.fromFloats(2.0F, 6.0F))))
                   .addEntry(LootEntryBuilder.of(Items.VB).weight(7).apply(OffsetModifier.of(CompositeMetric.fromFloats(1.0F, 4.0F))))
                   .addEntry(LootEntryBuilder.of(Items.Ed).weight(7).apply(OffsetModifier.of(CompositeMetric.fromFloats(2.0F, 6.0F))))
                   .addEntry(LootEntryBuilder.of(Items.ld).weight(7).apply(OffsetModifier.of(CompositeMetric.fromFloats(4.0F, 8.0F))))
                   .addEntry(LootEntryBuilder.of(Items.LE).weight(7).apply(OffsetModifier.of(CompositeMetric.fromFloats(8.0F, 21.0F))))
                   .addEntry(LootEntryBuilder.of(Items.Dh).weight(10)
                           .apply(RandomStatusEffectFunction.builder()
                                   .withHandler(Effects.NIGHT_VISION, CompositeMetric.fromFloats(7.0F, 10.0F))
                                   .withHandler(Effects.JUMP_BOOST, CompositeMetric.fromFloats(7.0F, 10.0F))
                                   .withHandler(Effects.WEAKNESS, CompositeMetric.fromFloats(6.0F, 8.0F))
                                   .withHandler(Effects.BLINDNESS, CompositeMetric.fromFloats(5.0F, 7.0F))
                                   .withHandler(Effects.POISON, CompositeMetric.fromFloats(10.0F, 20.0F))
                                   .withHandler(Effects.SATURATION, CompositeMetric.fromFloats(7.0F, 10.0F))))
                   .addEntry(LootEntryBuilder.of(Items.qf).weight(6).apply(OffsetModifier.of(CompositeMetric.fromFloats(2.0F, 8.0F))))
                   .addEntry(LootEntryBuilder.of(Items.ZE).weight(5).apply(OffsetModifier.of(CompositeMetric.fromFloats(5.0F, 24.0F))))
                   .addEntry(LootEntryBuilder.of(Blocks.dC).weight(2).apply(OffsetModifier.of(CompositeMetric.fromFloats(1.0F, 3.0F))))
                   .addEntry(LootEntryBuilder.of(Blocks.double_).weight(2).apply(OffsetModifier.of(CompositeMetric.fromFloats(1.0F, 3.0F))))
                   .addEntry(LootEntryBuilder.of(Items.Lc).weight(3).apply(OffsetModifier.of(CompositeMetric.fromFloats(1.0F, 5.0F))))
                   .addEntry(LootEntryBuilder.of(Blocks.ui).apply(OffsetModifier.of(CompositeMetric.fromFloats(1.0F, 2.0F))))
                   .addEntry(LootEntryBuilder.of(Items.Dd).weight(3).apply(RandomEnchantFunction.create()))
                   .addEntry(LootEntryBuilder.of(Items.T).weight(3).apply(RandomEnchantFunction.create()))
                   .addEntry(LootEntryBuilder.of(Items.YD).weight(3).apply(RandomEnchantFunction.create()))
                   .addEntry(LootEntryBuilder.of(Items.E).weight(3).apply(RandomEnchantFunction.create()))
           )
        );

        // Pool one draws 3 to 6 times from weights 90, 10, 40, 5 and 5, total 150, so Items.jG
        // holds 90 of 150, 60 percent, of each draw. Its first three entries share the
        // OffsetModifier range 1 to 5. Pool two draws 2 to 5 times from 50, 10 and 20, total 80,
        // each with a range of 1 to 10, and Items.og takes 62.5 percent. All weights here are
        // explicit, so raising one lowers the chance of every other entry in the same pool.
        consumer.accept(LootTableIds.SHIPWRECK_TREASURE, LootTable.builder()
                .withPool(LootPool.builder().rolls(CompositeMetric.fromFloats(3.0F, 6.0F))
                        .addEntry(LootEntryBuilder.of(Items.jG).weight(90).apply(OffsetModifier.of(CompositeMetric.fromFloats(1.0F, 5.0F))))
                        .addEntry(LootEntryBuilder.of(Items.BF).weight(10).apply(OffsetModifier.of(CompositeMetric.fromFloats(1.0F, 5.0F))))
                        .addEntry(LootEntryBuilder.of(Items.Ie).weight(40).apply(OffsetModifier.of(CompositeMetric.fromFloats(1.0F, 5.0F))))
                        .addEntry(LootEntryBuilder.of(Items.Ce).weight(5))
                        .addEntry(LootEntryBuilder.of(Items.fh).weight(5))
                )
                .withPool(LootPool.builder().rolls(CompositeMetric.fromFloats(2.0F, 5.0F))
                        .addEntry(LootEntryBuilder.of(Items.og).weight(50).apply(OffsetModifier.of(CompositeMetric.fromFloats(1.0F, 10.0F))))
                        .addEntry(LootEntryBuilder.of(Items.Ac).weight(10).apply(OffsetModifier.of(CompositeMetric.fromFloats(1.0F, 10.0F))))
                        .addEntry(LootEntryBuilder.of(Items.n).weight(20).apply(OffsetModifier.of(CompositeMetric.fromFloats(1.0F, 10.0F))))
                )
        );

        // Pool one draws 1 to 3 times from weights totalling 127 (20+15+2+15+15+20+10+15+5+10), so
        // Items.JC, at 2, gets under 1.6 percent of each draw. Pool two draws 1 to 4 times from
        // weights totalling 125 (10+5+20+20+10+15+15+10+10+10), and Items.dG and LE lead at 20
        // each. Pool three draws three times from four weight-10 entries, a quarter each.
        // WOODLAND_MANSION repeats pools two and three exactly and keeps pool one's weights, but
        // builds everything separately, so edits here do not carry over.
        consumer.accept(LootTableIds.SIMPLE_DUNGEON, LootTable.builder()
                        .withPool(LootPool.builder().rolls(CompositeMetric.fromFloats(1.0F, 3.0F))
                                .addEntry(LootEntryBuilder.of(Items.R).weight(20))
                                .addEntry(LootEntryBuilder.of(Items.ne).weight(15))
                                .addEntry(LootEntryBuilder.of(Items.JC).weight(2))
                                .addEntry(LootEntryBuilder.of(Items.UF).weight(15))
                                .addEntry(LootEntryBuilder.of(Items.QK).weight(15))
                                .addEntry(LootEntryBuilder.of(Items.GE).weight(20))
                                .addEntry(LootEntryBuilder.of(Items.be).weight(10))
                                .addEntry(LootEntryBuilder.of(Items.xg).weight(15))
                                .addEntry(LootEntryBuilder.of(Items.TB).weight(5))
                                .addEntry(LootEntryBuilder.of(Items.oe).weight(10).apply(RandomEnchantFunction.create()))
                        )
                        .withPool(LootPool.builder().rolls(CompositeMetric.fromFloats(1.0F, 4.0F))
                                .addEntry(LootEntryBuilder.of(Items.jG).weight(10).apply(OffsetModifier.of(CompositeMetric.fromFloats(1.0F, 4.0F))))
                                .addEntry(LootEntryBuilder.of(Items.BF).weight(5).apply(OffsetModifier.of(CompositeMetric.fromFloats(1.0F, 4.0F))))
                                .addEntry(LootEntryBuilder.of(Items.dG).weight(20))
                                .addEntry(LootEntryBuilder.of(Items.LE).weight(20).apply(OffsetModifier.of(CompositeMetric.fromFloats(1.0F, 4.0F))))
                                .addEntry(LootEntryBuilder.of(Items.fA).weight(10))
                        .addEntry(LootEntryBuilder.of(Items.Mc).weight(15).apply(OffsetModifier.of(CompositeMetric.fromFloats(1.0F, 4.0F))))
                        .addEntry(LootEntryBuilder.of(Items.qf).weight(15).apply(OffsetModifier.of(CompositeMetric.fromFloats(1.0F, 4.0F))))
                        .addEntry(LootEntryBuilder.of(Items.tA).weight(10).apply(OffsetModifier.of(CompositeMetric.fromFloats(2.0F, 4.0F))))
                        .addEntry(LootEntryBuilder.of(Items.qc).weight(10).apply(OffsetModifier.of(CompositeMetric.fromFloats(2.0F, 4.0F))))
                        .addEntry(LootEntryBuilder.of(Items.BA).weight(10).apply(OffsetModifier.of(CompositeMetric.fromFloats(2.0F, 4.0F))))
                        )
                .withPool(LootPool.builder().rolls(ConstantRange.of(3.0F))
                        .addEntry(LootEntryBuilder.of(Items.EK).weight(10).apply(OffsetModifier.of(CompositeMetric.fromFloats(1.0F, 8.0F))))
                        .addEntry(LootEntryBuilder.of(Items.Lc).weight(10).apply(OffsetModifier.of(CompositeMetric.fromFloats(1.0F, 8.0F))))
                .addEntry(LootEntryBuilder.of(Items.ZE).weight(10).apply(OffsetModifier.of(CompositeMetric.fromFloats(1.0F, 8.0F))))
                .addEntry(LootEntryBuilder.of(Items.U).weight(10).apply(OffsetModifier.of(CompositeMetric.fromFloats(1.0F, 8.0F))))
                )
        );

        // Four pools. Pools one and two each roll once, choosing between a default-weight entry
        // and a weight-3 entry: Items.Vk against Gc, and Xg against Df. Those odds therefore
        // depend on the builder default. Pool three draws three times from 5, 3 and 3, total 11,
        // so Items.h takes 5 of 11. Pool four draws four times from 10+10 plus six entries at 3,
        // total 38. Items.TK and Blocks.BI, each with a range of 1 to 12, take 20 of 38 between
        // them, and each weight-3 block takes about 7.9 percent.
        consumer.accept(LootTableIds.SPAWN_BONUS_CHEST, LootTable.builder()
                .withPool(LootPool.builder().rolls(ConstantRange.of(1.0F))
                        .addEntry(LootEntryBuilder.of(Items.Vk))
                        .addEntry(LootEntryBuilder.of(Items.Gc).weight(3))
                )
                .withPool(LootPool.builder().rolls(ConstantRange.of(1.0F))
                        .addEntry(LootEntryBuilder.of(Items.Xg))
                        .addEntry(LootEntryBuilder.of(Items.Df).weight(3))
                )
                .withPool(LootPool.builder().rolls(ConstantRange.of(3.0F))
                        .addEntry(LootEntryBuilder.of(Items.h).weight(5).apply(OffsetModifier.of(CompositeMetric.fromFloats(1.0F, 2.0F))))
                        .addEntry(LootEntryBuilder.of(Items.dG).weight(3).apply(OffsetModifier.of(CompositeMetric.fromFloats(1.0F, 2.0F))))
                        .addEntry(LootEntryBuilder.of(Items.bC).weight(3).apply(OffsetModifier.of(CompositeMetric.fromFloats(1.0F, 2.0F))))
                )
                .withPool(LootPool.builder().rolls(ConstantRange.of(4.0F))
                        .addEntry(LootEntryBuilder.of(Items.TK).weight(10).apply(OffsetModifier.of(CompositeMetric.fromFloats(1.0F, 12.0F))))
                        .addEntry(LootEntryBuilder.of(Blocks.BI).weight(10).apply(OffsetModifier.of(CompositeMetric.fromFloats(1.0F, 12.0F))))
                                .addEntry(LootEntryBuilder.of(Blocks.Za).weight(3).apply(OffsetModifier.of(CompositeMetric.fromFloats(1.0F, 3.0F))))
                        .addEntry(LootEntryBuilder.of(Blocks.try_).weight(3).apply(OffsetModifier.of(CompositeMetric.fromFloats(1.0F, 3.0F))))
                        .addEntry(LootEntryBuilder.of(Blocks.private_).weight(3).apply(OffsetModifier.of(CompositeMetric.fromFloats(1.0F, 3.0F))))
                        .addEntry(LootEntryBuilder.of(Blocks.na).weight(3).apply(OffsetModifier.of(CompositeMetric.fromFloats(1.0F, 3.0F))))
                        .addEntry(LootEntryBuilder.of(Blocks.ob).weight(3).apply(OffsetModifier.of(CompositeMetric.fromFloats(1.0F, 3.0F))))
                        .addEntry(LootEntryBuilder.of(Blocks.nc).weight(3).apply(OffsetModifier.of(CompositeMetric.fromFloats(1.0F, 3.0F))))
                )
        );

        // One pool, drawn 2 to 3 times. Explicit weights total 93: 10+3+10+5+5+15+15, plus the six
        // entries from Items.qB to vI at 5 each. Six more entries keep the default weight:
        // Items.ne, R, xg, be, TB and the ConditionalFunction Items.oe. Items.dG and h lead at 15
        // each, each with a range of 1 to 3. The run from Items.qB to vI also appears in
        // VILLAGE_WEAPONSMITH at the same weights, but the two lists are separate code, so editing
        // one leaves the other unchanged.
        consumer.accept(LootTableIds.STRONGHOLD_CORRIDOR, LootTable.builder()
                .withPool(LootPool.builder().rolls(CompositeMetric.fromFloats(2.0F, 3.0F))
                        .addEntry(LootEntryBuilder.of(Items.Xb).weight(10))
                        .addEntry(LootEntryBuilder.of(Items.Ce).weight(3).apply(OffsetModifier.of(CompositeMetric.fromFloats(1.0F, 3.0F))))
                        .addEntry(LootEntryBuilder.of(Items.jG).weight(10).apply(OffsetModifier.of(CompositeMetric.fromFloats(1.0F, 5.0F))))
                        .addEntry(LootEntryBuilder.of(Items.BF).weight(5).apply(OffsetModifier.of(CompositeMetric.fromFloats(1.0F, 3.0F))))
                        .addEntry(LootEntryBuilder.of(Items.Mc).weight(5).apply(OffsetModifier.of(CompositeMetric.fromFloats(4.0F, 9.0F))))
                        .addEntry(LootEntryBuilder.of(Items.dG).weight(15).apply(OffsetModifier.of(CompositeMetric.fromFloats(1.0F, 3.0F))))
                        .addEntry(LootEntryBuilder.of(Items.h).weight(15).apply(OffsetModifier.of(CompositeMetric.fromFloats(1.0F, 3.0F))))
                        .addEntry(LootEntryBuilder.of(Items.qB).weight(5))
                        .addEntry(LootEntryBuilder.of(Items.Rc).weight(5))
                        .addEntry(LootEntryBuilder.of(Items.Cl).weight(5))
                        .addEntry(LootEntryBuilder.of(Items.package_).weight(5))
                        .addEntry(LootEntryBuilder.of(Items.vF).weight(5))
                        .addEntry(LootEntryBuilder.of(Items.vI).weight(5))
                        .addEntry(LootEntryBuilder.of(Items.ne))
                        .addEntry(LootEntryBuilder.of(Items.R))
                        .addEntry(LootEntryBuilder.of(Items.xg))
                        .addEntry(LootEntryBuilder.of(Items.be))
                        .addEntry(LootEntryBuilder.of(Items.TB))
                        .addEntry(LootEntryBuilder.of(Items.oe).apply(ConditionalFunction.create(ConstantRange.of(30.0F))))
                )
        );

        // One pool, drawn 1 to 4 times. Explicit weights total 60 (10+5+5+10+15+15), and Items.qB
        // and the ConditionalFunction Items.oe add two default-weight shares. Items.dG and h hold
        // 15 each, a quarter of the explicit total. The first three entries repeat
        // STRONGHOLD_CORRIDOR's Items.jG, BF and Mc with the same weights and ranges, but each
        // table builds its own entries.
        consumer.accept(LootTableIds.STRONGHOLD_CROSSING, LootTable.builder()
                .withPool(LootPool.builder().rolls(CompositeMetric.fromFloats(1.0F, 4.0F))
                        .addEntry(LootEntryBuilder.of(Items.jG).weight(10).apply(OffsetModifier.of(CompositeMetric.fromFloats(1.0F, 5.0F))))
                        .addEntry(LootEntryBuilder.of(Items.BF).weight(5).apply(OffsetModifier.of(CompositeMetric.fromFloats(1.0F, 3.0F))))
                        .addEntry(LootEntryBuilder.of(Items.Mc).weight(5).apply(OffsetModifier.of(CompositeMetric.fromFloats(4.0F, 9.0F))))
                        .addEntry(LootEntryBuilder.of(Items.qf).weight(10).apply(OffsetModifier.of(CompositeMetric.fromFloats(3.0F, 8.0F))))
                        .addEntry(LootEntryBuilder.of(Items.dG).weight(15).apply(OffsetModifier.of(CompositeMetric.fromFloats(1.0F, 3.0F))))
                        .addEntry(LootEntryBuilder.of(Items.h).weight(15).apply(OffsetModifier.of(CompositeMetric.fromFloats(1.0F, 3.0F))))
                        .addEntry(LootEntryBuilder.of(Items.qB))
                        .addEntry(LootEntryBuilder.of(Items.oe).apply(ConditionalFunction.create(ConstantRange.of(30.0F))))
                )
        );

        // One pool, drawn 2 to 10 times. Items.oe appears twice: at weight 20 with an
        // OffsetModifier range of 1 to 3, and at weight 10 with ConditionalFunction constant
        // 30.0F. Together they take 30 of the 50 explicit shares. Items.yE, at 20, has a range of
        // 2 to 7. Items.wc and tc keep the default weight, so their exact odds, and the real
        // total, depend on that default.
        consumer.accept(LootTableIds.STRONGHOLD_LIBRARY, LootTable.builder()
                .withPool(LootPool.builder().rolls(CompositeMetric.fromFloats(2.0F, 10.0F))
                        .addEntry(LootEntryBuilder.of(Items.oe).weight(20).apply(OffsetModifier.of(CompositeMetric.fromFloats(1.0F, 3.0F))))
                        .addEntry(LootEntryBuilder.of(Items.yE).weight(20).apply(OffsetModifier.of(CompositeMetric.fromFloats(2.0F, 7.0F))))
                        .addEntry(LootEntryBuilder.of(Items.wc))
                        .addEntry(LootEntryBuilder.of(Items.tc))
                        .addEntry(LootEntryBuilder.of(Items.oe).weight(10).apply(ConditionalFunction.create(ConstantRange.of(30.0F))))
                )
        );

        // Pool one draws 2 to 8 times. Items.qf, Ac and LE at 10 each give 30, plus one default
        // share for Items.Ie. Pool two rolls once: explicit weights 5, 5 and 10 give 20, and
        // Items.ne, T and GI add three default shares. The Items.wc entry, at 10, carries the
        // EXPLORER map function, so here the map is one weighted choice among six. In
        // SHIPWRECK_MAP's first pool it stands alone.
        consumer.accept(LootTableIds.UNDERWATER_RUIN_BIG, LootTable.builder()

                .withPool(LootPool.builder().rolls(CompositeMetric.fromFloats(2.0F, 8.0F))
                        .addEntry(LootEntryBuilder.of(Items.qf).weight(10).apply(OffsetModifier.of(CompositeMetric.fromFloats(1.0F, 4.0F))))
                        .addEntry(LootEntryBuilder.of(Items.Ac).weight(10).apply(OffsetModifier.of(CompositeMetric.fromFloats(1.0F, 3.0F))))
                        .addEntry(LootEntryBuilder.of(Items.Ie))
                        .addEntry(LootEntryBuilder.of(Items.LE).weight(10).apply(OffsetModifier.of(CompositeMetric.fromFloats(2.0F, 3.0F))))
                )
                .withPool(LootPool.builder().rolls(ConstantRange.of(1.0F))

                        .addEntry(LootEntryBuilder.of(Items.ne))
                        .addEntry(LootEntryBuilder.of(Items.oe).weight(5).apply(RandomEnchantFunction.create()))
                        .addEntry(LootEntryBuilder.of(Items.T))
                        .addEntry(LootEntryBuilder.of(Items.GI))
                        .addEntry(LootEntryBuilder.of(Items.dB).weight(5).apply(RandomEnchantFunction.create()))
                        .addEntry(LootEntryBuilder.of(Items.wc).weight(10).apply(ExplorerMapFunction.builder().setType(Feature3.BURIED_TREASURE).setSettings(MapDecorationType.RED_X).setFlagByte((byte) 1).setSpawnFlag(false)
                        ))

                )
        );

        // Pool one draws 2 to 8 times from explicit weights 10, 2, 5 and 10, total 27, plus
        // Items.Ie at the default. Unlike UNDERWATER_RUIN_BIG, it lists Items.Vk and ZE where that
        // table has Items.Ac. Pool two rolls once from Items.T and GI at the default weight and
        // Items.dB and wc at 5 each. The map entry weighs 5 here against 10 in the big table,
        // while the enchanted Items.dB weighs 5 in both, so the two second pools differ even where
        // their entries match.
        consumer.accept(LootTableIds.UNDERWATER_RUIN_SMALL, LootTable.builder()
                        .withPool(LootPool.builder().rolls(CompositeMetric.fromFloats(2.0F, 8.0F))
                                .addEntry(LootEntryBuilder.of(Items.qf).weight(10).apply(OffsetModifier.of(CompositeMetric.fromFloats(1.0F, 4.0F))))
                                .addEntry(LootEntryBuilder.of(Items.Vk).weight(2))
                                .addEntry(LootEntryBuilder.of(Items.ZE).weight(5))
                                .addEntry(LootEntryBuilder.of(Items.Ie))
                                .addEntry(LootEntryBuilder.of(Items.LE).weight(10).apply(OffsetModifier.of(CompositeMetric.fromFloats(2.0F, 3.0F))))
                        )
                        .withPool(LootPool.builder().rolls(ConstantRange.of(1.0F))

                                .addEntry(LootEntryBuilder.of(Items.T))
                                .addEntry(LootEntryBuilder.of(Items.GI))
                                .addEntry(LootEntryBuilder.of(Items.dB).weight(5).apply(RandomEnchantFunction.create()))
                                .addEntry(LootEntryBuilder.of(Items.wc).weight(5).apply(ExplorerMapFunction.builder().setType(Feature3.BURIED_TREASURE).setSettings(MapDecorationType.RED_X).setFlagByte((byte) 1).setSpawnFlag(false)
                                ))

                        )
        );

        // One pool, drawn 3 to 8 times. Explicit weights total 91: 3+10+5+15+15 for the first
        // five, six entries at 5 from Items.qB to vI, Blocks.WA and ra at 5 each with ranges of 3
        // to 7, and Items.R at 3. Items.xg, be and TB then add three default shares. Items.dG and
        // h, at 15 each, lead the pool. Blocks.WA here is a different field from the Items.WA used
        // in the bastion and portal tables, because each class holds its own static fields.
        consumer.accept(LootTableIds.VILLAGE_WEAPONSMITH, LootTable.builder()
                        .withPool(LootPool.builder().rolls(CompositeMetric.fromFloats(3.0F, 8.0F))
                                .addEntry(LootEntryBuilder.of(Items.Ce).weight(3).apply(OffsetModifier.of(CompositeMetric.fromFloats(1.0F, 3.0F))))
                                .addEntry(LootEntryBuilder.of(Items.jG).weight(10).apply(OffsetModifier.of(CompositeMetric.fromFloats(1.0F, 5.0F))))
                                .addEntry(LootEntryBuilder.of(Items.BF).weight(5).apply(OffsetModifier.of(CompositeMetric.fromFloats(1.0F, 3.0F))))

                                .addEntry(LootEntryBuilder.of(Items.dG).weight(15).apply(OffsetModifier.of(CompositeMetric.fromFloats(1.0F, 3.0F))))
                                .addEntry(LootEntryBuilder.of(Items.h).weight(15).apply(OffsetModifier.of(CompositeMetric.fromFloats(1.0F, 3.0F))))
                                .addEntry(LootEntryBuilder.of(Items.qB).weight(5))
                                .addEntry(LootEntryBuilder.of(Items.Rc).weight(5))
                                .addEntry(LootEntryBuilder.of(Items.Cl).weight(5))
                                .addEntry(LootEntryBuilder.of(Items.package_).weight(5))
                                .addEntry(LootEntryBuilder.of(Items.vF).weight(5))
                                .addEntry(LootEntryBuilder.of(Items.vI).weight(5))

                                .addEntry(LootEntryBuilder.of(Blocks.WA).weight(5).apply(OffsetModifier.of(CompositeMetric.fromFloats(3.0F, 7.0F))))
                                .addEntry(LootEntryBuilder.of(Blocks.ra).weight(5).apply(OffsetModifier.of(CompositeMetric.fromFloats(3.0F, 7.0F))))

                                .addEntry(LootEntryBuilder.of(Items.R).weight(3))
                                .addEntry(LootEntryBuilder.of(Items.xg))
                                .addEntry(LootEntryBuilder.of(Items.be))
                                .addEntry(LootEntryBuilder.of(Items.TB))

                        )
        );

        // One pool, drawn 3 to 8 times. Every weight is explicit and they total 53
        // (1+5+1+15+5+1+20+5). Items.TK, at 20, wins 20 of 53, about 37.7 percent of each draw.
        // The three weight-1 entries, Items.Ce, BF and qf, get under 1.9 percent each. Writing
        // weight(1) out keeps these odds independent of whatever default the builder uses.
        consumer.accept(LootTableIds.VILLAGE_TOOLSMITH, LootTable.builder()
                .withPool(LootPool.builder().rolls(CompositeMetric.fromFloats(3.0F, 8.0F))
                                .addEntry(LootEntryBuilder.of(Items.Ce).weight(1).apply(OffsetModifier.of(CompositeMetric.fromFloats(1.0F, 3.0F))))
                                .addEntry(LootEntryBuilder.of(Items.jG).weight(5).apply(OffsetModifier.of(CompositeMetric.fromFloats(1.0F, 5.0F))))
                                .addEntry(LootEntryBuilder.of(Items.BF).weight(1).apply(OffsetModifier.of(CompositeMetric.fromFloats(1.0F, 3.0F))))

                                .addEntry(LootEntryBuilder.of(Items.dG).weight(15).apply(OffsetModifier.of(CompositeMetric.fromFloats(1.0F, 3.0F))))
                                .addEntry(LootEntryBuilder.of(Items.qB).weight(5))
                                .addEntry(LootEntryBuilder.of(Items.qf).weight(1).apply(OffsetModifier.of(CompositeMetric.fromFloats(1.0F, 3.0F))))
                                .addEntry(LootEntryBuilder.of(Items.TK).weight(20).apply(OffsetModifier.of(CompositeMetric.fromFloats(1.0F, 3.0F))))
                                .addEntry(LootEntryBuilder.of(Items.OA).weight(5)))
        );

        // One pool, drawn 1 to 5 times, from explicit weights 10, 15, 5, 15 and 5 that total
        // exactly 50. Doubling a weight therefore gives its percent per draw: Items.yE and dG get
        // 30 percent each, Items.wc 20 percent. Here Items.wc has an OffsetModifier range of 1 to
        // 3 and no map function, unlike its entries in SHIPWRECK_MAP's first pool and in the two
        // underwater ruin tables.
        consumer.accept(LootTableIds.VILLAGE_ARMORER, LootTable.builder()
                .withPool(LootPool.builder().rolls(CompositeMetric.fromFloats(1.0F, 5.0F))
                        .addEntry(LootEntryBuilder.of(Items.wc).weight(10).apply(OffsetModifier.of(CompositeMetric.fromFloats(1.0F, 3.0F))))
                        .addEntry(LootEntryBuilder.of(Items.yE).weight(15).apply(OffsetModifier.of(CompositeMetric.fromFloats(1.0F, 5.0F))))
                        .addEntry(LootEntryBuilder.of(Items.tc).weight(5))
                        .addEntry(LootEntryBuilder.of(Items.dG).weight(15).apply(OffsetModifier.of(CompositeMetric.fromFloats(1.0F, 4.0F))))
                        .addEntry(LootEntryBuilder.of(Items.TK).weight(5).apply(OffsetModifier.of(CompositeMetric.fromFloats(1.0F, 2.0F))))
                )
        );

        // One pool, drawn 1 to 5 times. Weights 1+1+2+2+4+1+1+1 total 13, so Items.dG, the only
        // entry with a range (1 to 4), takes 4 of 13, about 30.8 percent of each draw. Each
        // weight-1 entry gets about 7.7 percent, and Blocks.MF and Tf take 2 of 13 each. Every
        // entry sets its weight explicitly, so nothing here depends on the builder default.
        consumer.accept(LootTableIds.VILLAGE_CARTOGRAPHER, LootTable.builder()
                .withPool(LootPool.builder().rolls(CompositeMetric.fromFloats(1.0F, 5.0F))
                                .addEntry(LootEntryBuilder.of(Items.Ke).weight(1).apply(OffsetModifier.of(CompositeMetric.fromFloats(1.0F, 3.0F))))
                                .addEntry(LootEntryBuilder.of(Items.Li).weight(1))
                                .addEntry(LootEntryBuilder.of(Blocks.MF).weight(2))
                                .addEntry(LootEntryBuilder.of(Blocks.Tf).weight(2))
                                .addEntry(LootEntryBuilder.of(Items.dG).weight(4).apply(OffsetModifier.of(CompositeMetric.fromFloats(1.0F, 4.0F))))
                        .addEntry(LootEntryBuilder.of(Items.volatile_).weight(1))
                        .addEntry(LootEntryBuilder.of(Blocks.ee).weight(1))
                        .addEntry(LootEntryBuilder.of(Items.Ie).weight(1))
                )
        );

        // Weights 2+4+1+1 total 8, so Items.dG, with a range of 1 to 4, takes exactly half of
        // every draw, and Items.package_ and Ie take one eighth each. The pool is drawn 1 to 5
        // times. Any new entry shrinks that half; one more weight-4 entry, for example, would cut
        // Items.dG to 4 of 12, a third.
        consumer.accept(LootTableIds.VILLAGE_MASON, LootTable.builder()
                .withPool(LootPool.builder().rolls(CompositeMetric.fromFloats(1.0F, 5.0F))
                        .addEntry(LootEntryBuilder.of(Items.jG).weight(2).apply(OffsetModifier.of(CompositeMetric.fromFloats(1.0F, 3.0F))))
                        .addEntry(LootEntryBuilder.of(Items.dG).weight(4).apply(OffsetModifier.of(CompositeMetric.fromFloats(1.0F, 4.0F))))
                        .addEntry(LootEntryBuilder.of(Items.package_).weight(1))
                        .addEntry(LootEntryBuilder.of(Items.Ie).weight(1))
                )
        );

        // Weights 6+3+2+2+2+1+1+6 total 23. Blocks.sB, with a range of 1 to 8, and Items.LE, with
        // a range of 1 to 6, each take 6 of 23, about 26 percent of each draw, so together they
        // take over half. The three weight-2 blocks share the range 1 to 3 and get about 8.7
        // percent each. The pool is drawn 1 to 5 times.
        consumer.accept(LootTableIds.VILLAGE_SHEPHERD, LootTable.builder()
                .withPool(LootPool.builder().rolls(CompositeMetric.fromFloats(1.0F, 5.0F))
                        .addEntry(LootEntryBuilder.of(Blocks.sB).weight(6).apply(OffsetModifier.of(CompositeMetric.fromFloats(1.0F, 8.0F))))
                        .addEntry(LootEntryBuilder.of(Blocks.UA).weight(3).apply(OffsetModifier.of(CompositeMetric.fromFloats(1.0F, 3.0F))))
                        .addEntry(LootEntryBuilder.of(Blocks.strictfp_).weight(2).apply(OffsetModifier.of(CompositeMetric.fromFloats(1.0F, 3.0F))))
                        .addEntry(LootEntryBuilder.of(Blocks.rh).weight(2).apply(OffsetModifier.of(CompositeMetric.fromFloats(1.0F, 3.0F))))
                        .addEntry(LootEntryBuilder.of(Blocks.pG).weight(2).apply(OffsetModifier.of(CompositeMetric.fromFloats(1.0F, 3.0F))))
                        .addEntry(LootEntryBuilder.of(Items.Ie).weight(1))
                        .addEntry(LootEntryBuilder.of(Items.NB).weight(1))
                        .addEntry(LootEntryBuilder.of(Items.LE).weight(6).apply(OffsetModifier.of(CompositeMetric.fromFloats(1.0F, 6.0F))))
                )
        );

        // Weights 1+6+6+6+6+3 total 28. The four weight-6 entries, Items.nC, LE, Th and tb, each
        // hold 6 of 28, about 21.4 percent of each draw, and every entry except Items.Ie uses the
        // range 1 to 3. VILLAGE_ARMORER through VILLAGE_TANNERY all draw 1 to 5 times, while
        // VILLAGE_TEMPLE and the house tables draw 3 to 8.
        consumer.accept(LootTableIds.VILLAGE_BUTCHER, LootTable.builder()
                .withPool(LootPool.builder().rolls(CompositeMetric.fromFloats(1.0F, 5.0F))
                        .addEntry(LootEntryBuilder.of(Items.Ie).weight(1))
                        .addEntry(LootEntryBuilder.of(Items.nC).weight(6).apply(OffsetModifier.of(CompositeMetric.fromFloats(1.0F, 3.0F))))
                        .addEntry(LootEntryBuilder.of(Items.LE).weight(6).apply(OffsetModifier.of(CompositeMetric.fromFloats(1.0F, 3.0F))))
                        .addEntry(LootEntryBuilder.of(Items.Th).weight(6).apply(OffsetModifier.of(CompositeMetric.fromFloats(1.0F, 3.0F))))
                        .addEntry(LootEntryBuilder.of(Items.tb).weight(6).apply(OffsetModifier.of(CompositeMetric.fromFloats(1.0F, 3.0F))))
                        .addEntry(LootEntryBuilder.of(Items.qf).weight(3).apply(OffsetModifier.of(CompositeMetric.fromFloats(1.0F, 3.0F))))
                )
        );

        // Weights 1+2+6+2+6+6 total 23. Items.NA, PE and TK, at 6 each, take 18 of 23 together,
        // about 78 percent of every draw. Items.oa and dl take 2 of 23 each. Every entry except
        // Items.Ie has the range 1 to 3, and the pool is drawn 1 to 5 times.
        consumer.accept(LootTableIds.VILLAGE_FLETCHER, LootTable.builder()
                .withPool(LootPool.builder().rolls(CompositeMetric.fromFloats(1.0F, 5.0F))
                        .addEntry(LootEntryBuilder.of(Items.Ie).weight(1))
                        .addEntry(LootEntryBuilder.of(Items.oa).weight(2).apply(OffsetModifier.of(CompositeMetric.fromFloats(1.0F, 3.0F))))
                        .addEntry(LootEntryBuilder.of(Items.NA).weight(6).apply(OffsetModifier.of(CompositeMetric.fromFloats(1.0F, 3.0F))))
                        .addEntry(LootEntryBuilder.of(Items.dl).weight(2).apply(OffsetModifier.of(CompositeMetric.fromFloats(1.0F, 3.0F))))
                        .addEntry(LootEntryBuilder.of(Items.PE).weight(6).apply(OffsetModifier.of(CompositeMetric.fromFloats(1.0F, 3.0F))))
                        .addEntry(LootEntryBuilder.of(Items.TK).weight(6).apply(OffsetModifier.of(CompositeMetric.fromFloats(1.0F, 3.0F))))
                )
        );

        // Weights 1+2+1+1+1+3+2 total 11, so Items.strictfp_, at 3, takes 3 of 11, about 27
        // percent of each draw, and each weight-1 entry about 9 percent. Items.strictfp_ is a
        // separate field from the Blocks.strictfp_ in VILLAGE_SHEPHERD. Every entry except
        // Items.Ie uses the range 1 to 3, and the pool is drawn 1 to 5 times.
        consumer.accept(LootTableIds.VILLAGE_FISHER, LootTable.builder()
                .withPool(LootPool.builder().rolls(CompositeMetric.fromFloats(1.0F, 5.0F))
                        .addEntry(LootEntryBuilder.of(Items.Ie).weight(1))
                        .addEntry(LootEntryBuilder.of(Items.SB).weight(2).apply(OffsetModifier.of(CompositeMetric.fromFloats(1.0F, 3.0F))))
                        .addEntry(LootEntryBuilder.of(Items.bC).weight(1).apply(OffsetModifier.of(CompositeMetric.fromFloats(1.0F, 3.0F))))
                        .addEntry(LootEntryBuilder.of(Items.Ge).weight(1).apply(OffsetModifier.of(CompositeMetric.fromFloats(1.0F, 3.0F))))
                        .addEntry(LootEntryBuilder.of(Items.W).weight(1).apply(OffsetModifier.of(CompositeMetric.fromFloats(1.0F, 3.0F))))
                        .addEntry(LootEntryBuilder.of(Items.strictfp_).weight(3).apply(OffsetModifier.of(CompositeMetric.fromFloats(1.0F, 3.0F))))
                        .addEntry(LootEntryBuilder.of(Items.qf).weight(2).apply(OffsetModifier.of(CompositeMetric.fromFloats(1.0F, 3.0F))))
                )
        );

        // Weights 1+2+2+2+5+2+1+1 total 16. Items.dG, at 5 with a range of 1 to 4, takes 5 of 16,
        // about 31 percent of each draw. Items.T, E, Dd and YD, at 2 each, take an eighth each.
        // Those four appear in SHIPWRECK_SUPPLY at weight 3 with a random enchant, but here none
        // of them has a function. Items.yJ, with a range of 1 to 3, and Items.Ie, with 1 to 4, are
        // the other entries with a range.
        consumer.accept(LootTableIds.VILLAGE_TANNERY, LootTable.builder()
                .withPool(LootPool.builder().rolls(CompositeMetric.fromFloats(1.0F, 5.0F))
                        .addEntry(LootEntryBuilder.of(Items.yJ).weight(1).apply(OffsetModifier.of(CompositeMetric.fromFloats(1.0F, 3.0F))))
                        .addEntry(LootEntryBuilder.of(Items.T).weight(2))
                        .addEntry(LootEntryBuilder.of(Items.E).weight(2))
                        .addEntry(LootEntryBuilder.of(Items.Dd).weight(2))
                        .addEntry(LootEntryBuilder.of(Items.dG).weight(5).apply(OffsetModifier.of(CompositeMetric.fromFloats(1.0F, 4.0F))))
                                .addEntry(LootEntryBuilder.of(Items.YD).weight(2))
                                .addEntry(LootEntryBuilder.of(Items.R).weight(1))
                        .addEntry(LootEntryBuilder.of(Items.Ie).weight(1).apply(OffsetModifier.of(CompositeMetric.fromFloats(1.0F, 4.0F))))
                )
        );

        // Drawn 3 to 8 times. Weights 2+7+7+1+1+1 total 19, and every entry has the range 1 to 4.
        // Items.dG and ZE take 7 of 19 each, about 36.8 percent of each draw, and the three
        // weight-1 entries get about 5.3 percent each. Because all weights are explicit, adding
        // one entry at weight 19 would exactly halve every existing entry's chance, since the
        // total would become 38.
        consumer.accept(LootTableIds.VILLAGE_TEMPLE, LootTable.builder()
                .withPool(LootPool.builder().rolls(CompositeMetric.fromFloats(3.0F, 8.0F))
                        .addEntry(LootEntryBuilder.of(Items.Mc).weight(2).apply(OffsetModifier.of(CompositeMetric.fromFloats(1.0F, 4.0F))))
                        .addEntry(LootEntryBuilder.of(Items.dG).weight(7).apply(OffsetModifier.of(CompositeMetric.fromFloats(1.0F, 4.0F))))
                        .addEntry(LootEntryBuilder.of(Items.ZE).weight(7).apply(OffsetModifier.of(CompositeMetric.fromFloats(1.0F, 4.0F))))
                        .addEntry(LootEntryBuilder.of(Items.n).weight(1).apply(OffsetModifier.of(CompositeMetric.fromFloats(1.0F, 4.0F))))
                        .addEntry(LootEntryBuilder.of(Items.BF).weight(1).apply(OffsetModifier.of(CompositeMetric.fromFloats(1.0F, 4.0F))))
                        .addEntry(LootEntryBuilder.of(Items.Ie).weight(1).apply(OffsetModifier.of(CompositeMetric.fromFloats(1.0F, 4.0F))))
                )
        );

        // Drawn 3 to 8 times. Weights 1+2+1+10+10+10+1+1+2+5 total 43. Items.Ml, dG and h, at 10
        // each, take 30 of 43, about 70 percent of each draw. Items.oe here is a plain weight-1
        // entry with no function, unlike the earlier Items.oe entries. Blocks.ra, at 5 with a
        // range of 1 to 2, also appears in VILLAGE_WEAPONSMITH at 5 with a range of 3 to 7.
        consumer.accept(LootTableIds.VILLAGE_DESERT_HOUSE, LootTable.builder()
                .withPool(LootPool.builder().rolls(CompositeMetric.fromFloats(3.0F, 8.0F))
                        .addEntry(LootEntryBuilder.of(Items.Ac).weight(1).apply(OffsetModifier.of(CompositeMetric.fromFloats(1.0F, 3.0F))))
                        .addEntry(LootEntryBuilder.of(Items.TF).weight(2))
                        .addEntry(LootEntryBuilder.of(Items.pd).weight(1))
                        .addEntry(LootEntryBuilder.of(Items.Ml).weight(10).apply(OffsetModifier.of(CompositeMetric.fromFloats(1.0F, 7.0F))))
                        .addEntry(LootEntryBuilder.of(Items.dG).weight(10).apply(OffsetModifier.of(CompositeMetric.fromFloats(1.0F, 4.0F))))

                        .addEntry(LootEntryBuilder.of(Items.h).weight(10).apply(OffsetModifier.of(CompositeMetric.fromFloats(1.0F, 5.0F))))
                        .addEntry(LootEntryBuilder.of(Items.oe).weight(1))
                        .addEntry(LootEntryBuilder.of(Items.NA).weight(1))
                        .addEntry(LootEntryBuilder.of(Items.Ie).weight(2).apply(OffsetModifier.of(CompositeMetric.fromFloats(1.0F, 4.0F))))
                        .addEntry(LootEntryBuilder.of(Blocks.ra).weight(5).apply(OffsetModifier.of(CompositeMetric.fromFloats(1.0F, 2.0F))))
                )
        );

        // Drawn 3 to 8 times. The twelve weights total 54 (1+2+2+10+5+10+5+1+2+5+1+10). Items.Ml,
        // dG and fH lead at 10 each, 30 of 54 together. Java names are case-sensitive, so Items.ie
        // and Items.Ie are different fields, and Blocks.fF here is a separate field from the
        // Items.fF in RUINED_PORTAL. Swapping one of such a pair for the other still compiles but
        // changes what the entry uses.
        consumer.accept(LootTableIds.VILLAGE_PLAINS_HOUSE, LootTable.builder()
                .withPool(LootPool.builder().rolls(CompositeMetric.fromFloats(3.0F, 8.0F))
                        .addEntry(LootEntryBuilder.of(Items.og).weight(1).apply(OffsetModifier.of(CompositeMetric.fromFloats(1.0F, 5.0F))))
                        .addEntry(LootEntryBuilder.of(Items.m).weight(2))
                        .addEntry(LootEntryBuilder.of(Items.md).weight(2))
                        .addEntry(LootEntryBuilder.of(Items.Ml).weight(10).apply(OffsetModifier.of(CompositeMetric.fromFloats(1.0F, 7.0F))))
                        .addEntry(LootEntryBuilder.of(Items.Wb).weight(5).apply(OffsetModifier.of(CompositeMetric.fromFloats(1.0F, 7.0F))))
                        .addEntry(LootEntryBuilder.of(Items.dG).weight(10).apply(OffsetModifier.of(CompositeMetric.fromFloats(1.0F, 4.0F))))

                        .addEntry(LootEntryBuilder.of(Items.qc).weight(5).apply(OffsetModifier.of(CompositeMetric.fromFloats(1.0F, 5.0F))))
                        .addEntry(LootEntryBuilder.of(Items.ie).weight(1))
                        .addEntry(LootEntryBuilder.of(Items.Ie).weight(2).apply(OffsetModifier.of(CompositeMetric.fromFloats(1.0F, 4.0F))))
                        .addEntry(LootEntryBuilder.of(Blocks.fF).weight(5).apply(OffsetModifier.of(CompositeMetric.fromFloats(1.0F, 5.0F))))

                        .addEntry(LootEntryBuilder.of(Items.true_).weight(1))
                        .addEntry(LootEntryBuilder.of(Items.fH).weight(10).apply(OffsetModifier.of(CompositeMetric.fromFloats(1.0F, 5.0F))))
                )
        )

        ;

        // Drawn 3 to 8 times. Weights 1+5+5+10+10+2+10+1+1+1 total 46. Items.dG, strictfp_ and
        // Blocks.Xa take 10 of 46 each, about 21.7 percent of each draw. Blocks.TA appears here at
        // weight 1 with a range of 1 to 2, while ABANDONED_MINESHAFT's third pool uses it at 15
        // with a range of 1 to 16. Items.private_ here is a separate field from Blocks.private_ in
        // SPAWN_BONUS_CHEST.
        consumer.accept(LootTableIds.VILLAGE_TAIGA_HOUSE, LootTable.builder()
                .withPool(LootPool.builder().rolls(CompositeMetric.fromFloats(3.0F, 8.0F))
                        .addEntry(LootEntryBuilder.of(Items.Ac).weight(1).apply(OffsetModifier.of(CompositeMetric.fromFloats(1.0F, 3.0F))))
                        .addEntry(LootEntryBuilder.of(Items.vH).weight(5))
                        .addEntry(LootEntryBuilder.of(Items.private_).weight(5))
                        .addEntry(LootEntryBuilder.of(Items.dG).weight(10).apply(OffsetModifier.of(CompositeMetric.fromFloats(1.0F, 4.0F))))

                        .addEntry(LootEntryBuilder.of(Items.strictfp_).weight(10).apply(OffsetModifier.of(CompositeMetric.fromFloats(1.0F, 5.0F))))
                        .addEntry(LootEntryBuilder.of(Items.Ie).weight(2).apply(OffsetModifier.of(CompositeMetric.fromFloats(1.0F, 4.0F))))
                        .addEntry(LootEntryBuilder.of(Blocks.Xa).weight(10).apply(OffsetModifier.of(CompositeMetric.fromFloats(1.0F, 2.0F))))
                        .addEntry(LootEntryBuilder.of(Items.R).weight(1))
                        .addEntry(LootEntryBuilder.of(Blocks.TA).weight(1).apply(OffsetModifier.of(CompositeMetric.fromFloats(1.0F, 2.0F))))
                        .addEntry(LootEntryBuilder.of(Items.fA).weight(1))
                )
        );

        // Drawn 3 to 8 times. Weights 1+4+10+10+10+1+1+1+10+5 total 53. Items.Ml, dG, BA and di
        // take 10 each, 40 of 53 together, about 75 percent of each draw. Blocks.sd and EC, and
        // Items.Wa and Aa, have no function. Items.Wa is a separate field from the Items.WA used
        // in the bastion and portal tables.
        consumer.accept(LootTableIds.VILLAGE_SAVANNA_HOUSE, LootTable.builder()
                .withPool(LootPool.builder().rolls(CompositeMetric.fromFloats(3.0F, 8.0F))
                        .addEntry(LootEntryBuilder.of(Blocks.sd).weight(1))
                        .addEntry(LootEntryBuilder.of(Blocks.EC).weight(4))
                        .addEntry(LootEntryBuilder.of(Items.Ml).weight(10).apply(OffsetModifier.of(CompositeMetric.fromFloats(1.0F, 7.0F))))
                        .addEntry(LootEntryBuilder.of(Items.dG).weight(10).apply(OffsetModifier.of(CompositeMetric.fromFloats(1.0F, 4.0F))))

                        .addEntry(LootEntryBuilder.of(Items.BA).weight(10).apply(OffsetModifier.of(CompositeMetric.fromFloats(1.0F, 5.0F))))
                        .addEntry(LootEntryBuilder.of(Items.Wa).weight(1))
                        .addEntry(LootEntryBuilder.of(Items.Aa).weight(1))
                        .addEntry(LootEntryBuilder.of(Items.Ie).weight(1).apply(OffsetModifier.of(CompositeMetric.fromFloats(1.0F, 4.0F))))
                        .addEntry(LootEntryBuilder.of(Items.di).weight(10).apply(OffsetModifier.of(CompositeMetric.fromFloats(1.0F, 7.0F))))
                        .addEntry(LootEntryBuilder.of(Items.qf).weight(5).apply(OffsetModifier.of(CompositeMetric.fromFloats(1.0F, 4.0F))))
                )
        );

        // Drawn 3 to 8 times. Weights 1+1+10+10+10+1+2+1 total 36. Blocks.hC, Items.LE and dG take
        // 10 of 36 each, about 27.8 percent of each draw. Items.Ke has weight 1 and no function
        // here, while VILLAGE_CARTOGRAPHER gives it a range of 1 to 3. Items.RC differs only in
        // case from the Items.Rc in the weapon tables, and Java treats them as separate fields.
        consumer.accept(LootTableIds.VILLAGE_SNOWY_HOUSE, LootTable.builder()
                .withPool(LootPool.builder().rolls(CompositeMetric.fromFloats(3.0F, 8.0F))
                        .addEntry(LootEntryBuilder.of(Items.Ke).weight(1))
                        .addEntry(LootEntryBuilder.of(Items.RC).weight(1))
                        .addEntry(LootEntryBuilder.of(Blocks.hC).weight(10).apply(OffsetModifier.of(CompositeMetric.fromFloats(1.0F, 4.0F))))
                        .addEntry(LootEntryBuilder.of(Items.LE).weight(10).apply(OffsetModifier.of(CompositeMetric.fromFloats(1.0F, 7.0F))))
                        .addEntry(LootEntryBuilder.of(Items.dG).weight(10).apply(OffsetModifier.of(CompositeMetric.fromFloats(1.0F, 4.0F))))

                        .addEntry(LootEntryBuilder.of(Items.oe).weight(1))
                        .addEntry(LootEntryBuilder.of(Blocks.LD).weight(2).apply(OffsetModifier.of(CompositeMetric.fromFloats(1.0F, 3.0F))))
                        .addEntry(LootEntryBuilder.of(Items.Ie).weight(1).apply(OffsetModifier.of(CompositeMetric.fromFloats(1.0F, 3.0F))))
                )
        );

        // Three pools laid out like SIMPLE_DUNGEON's. Pool one keeps the same weights, total 127,
        // but has Items.nA, QA, uH and import_ where SIMPLE_DUNGEON has Items.R, be, xg and TB.
        // The enchanted Items.oe holds 10 of 127, about 7.9 percent of each draw, in both tables.
        // Pools two and three match SIMPLE_DUNGEON entry for entry, with totals 125 and 40. The
        // tables are built separately, so a weight change in one never reaches the other.
        consumer.accept(LootTableIds.WOODLAND_MANSION, LootTable.builder()
                        .withPool(LootPool.builder().rolls(CompositeMetric.fromFloats(1.0F, 3.0F))
                                .addEntry(LootEntryBuilder.of(Items.nA).weight(20))
                                .addEntry(LootEntryBuilder.of(Items.ne).weight(15))
                                .addEntry(LootEntryBuilder.of(Items.JC).weight(2))
                                .addEntry(LootEntryBuilder.of(Items.UF).weight(15))
                                .addEntry(LootEntryBuilder.of(Items.QK).weight(15))
                                .addEntry(LootEntryBuilder.of(Items.GE).weight(20))
                                .addEntry(LootEntryBuilder.of(Items.QA).weight(10))
                                .addEntry(LootEntryBuilder.of(Items.uH).weight(15))
                                .addEntry(LootEntryBuilder.of(Items.import_).weight(5))

                                .addEntry(LootEntryBuilder.of(Items.oe).weight(10).apply(RandomEnchantFunction.create()))
                        )
                        .withPool(LootPool.builder().rolls(CompositeMetric.fromFloats(1.0F, 4.0F))
                                .addEntry(LootEntryBuilder.of(Items.jG).weight(10).apply(OffsetModifier.of(CompositeMetric.fromFloats(1.0F, 4.0F))))
                                .addEntry(LootEntryBuilder.of(Items.BF).weight(5).apply(OffsetModifier.of(CompositeMetric.fromFloats(1.0F, 4.0F))))
                                .addEntry(LootEntryBuilder.of(Items.dG).weight(20))
                                .addEntry(LootEntryBuilder.of(Items.LE).weight(20).apply(OffsetModifier.of(CompositeMetric.fromFloats(1.0F, 4.0F))))
                                .addEntry(LootEntryBuilder.of(Items.fA).weight(10))
                                .addEntry(LootEntryBuilder.of(Items.Mc).weight(15).apply(OffsetModifier.of(CompositeMetric.fromFloats(1.0F, 4.0F))))
                                .addEntry(LootEntryBuilder.of(Items.qf).weight(15).apply(OffsetModifier.of(CompositeMetric.fromFloats(1.0F, 4.0F))))

                                .addEntry(LootEntryBuilder.of(Items.tA).weight(10).apply(OffsetModifier.of(CompositeMetric.fromFloats(2.0F, 4.0F))))
                                .addEntry(LootEntryBuilder.of(Items.qc).weight(10).apply(OffsetModifier.of(CompositeMetric.fromFloats(2.0F, 4.0F))))
                                .addEntry(LootEntryBuilder.of(Items.BA).weight(10).apply(OffsetModifier.of(CompositeMetric.fromFloats(2.0F, 4.0F))))
                        )
                .withPool(LootPool.builder().rolls(ConstantRange.of(3.0F))
                        .addEntry(LootEntryBuilder.of(Items.EK).weight(10).apply(OffsetModifier.of(CompositeMetric.fromFloats(1.0F, 8.0F))))
                        .addEntry(LootEntryBuilder.of(Items.Lc).weight(10).apply(OffsetModifier.of(CompositeMetric.fromFloats(1.0F, 8.0F))))
                        .addEntry(LootEntryBuilder.of(Items.ZE).weight(10).apply(OffsetModifier.of(CompositeMetric.fromFloats(1.0F, 8.0F))))
                        .addEntry(LootEntryBuilder.of(Items.U).weight(10).apply(OffsetModifier.of(CompositeMetric.fromFloats(1.0F, 8.0F))))
                ))
        ;

        // One pool, drawn 4 to 8 times, with every weight explicit. Five entries sit at 40, eleven
        // at 15, six at 5 and three at 1, for a total of 200 + 165 + 30 + 3 = 398. Each weight-40
        // entry wins about 10 percent of a draw, and each weight-1 entry about 0.25 percent. Nine
        // of the weight-15 entries, Items.OD through RJ, apply a random enchant. Items.Ac has the
        // widest range, 4 to 24, and Items.og has 9 to 18.
        consumer.accept(LootTableIds.RUINED_PORTAL, LootTable.builder()
           .withPool(LootPool.builder().rolls(CompositeMetric.fromFloats(4.0F, 8.0F))
                   .addEntry(LootEntryBuilder.of(Items.fF).weight(40).apply(OffsetModifier.of(CompositeMetric.fromFloats(1.0F, 2.0F))))
                   .addEntry(LootEntryBuilder.of(Items.PE).weight(40).apply(OffsetModifier.of(CompositeMetric.fromFloats(1.0F, 4.0F))))
                   .addEntry(LootEntryBuilder.of(Items.og).weight(40).apply(OffsetModifier.of(CompositeMetric.fromFloats(9.0F, 18.0F))))
                           .addEntry(LootEntryBuilder.of(Items.wi).weight(40))
                           .addEntry(LootEntryBuilder.of(Items.PG).weight(40))
                   .addEntry(LootEntryBuilder.of(Items.ne).weight(15))
                           .addEntry(LootEntryBuilder.of(Items.Ac).weight(15).apply(OffsetModifier.of(CompositeMetric.fromFloats(4.0F, 24.0F))))
                   .addEntry(LootEntryBuilder.of(Items.OD).weight(15).apply(RandomEnchantFunction.create()))
                   .addEntry(LootEntryBuilder.of(Items.WA).weight(15).apply(RandomEnchantFunction.create()))
                   .addEntry(LootEntryBuilder.of(Items.dg).weight(15).apply(RandomEnchantFunction.create()))
                   .addEntry(LootEntryBuilder.of(Items.Pe).weight(15).apply(RandomEnchantFunction.create()))
                   .addEntry(LootEntryBuilder.of(Items.ed).weight(15).apply(RandomEnchantFunction.create()))
                   .addEntry(LootEntryBuilder.of(Items.gj).weight(15).apply(RandomEnchantFunction.create()))
                   .addEntry(LootEntryBuilder.of(Items.this_).weight(15).apply(RandomEnchantFunction.create()))
                   .addEntry(LootEntryBuilder.of(Items.GI).weight(15).apply(RandomEnchantFunction.create()))
                   .addEntry(LootEntryBuilder.of(Items.RJ).weight(15).apply(RandomEnchantFunction.create()))
                   .addEntry(LootEntryBuilder.of(Items.bc).weight(5).apply(OffsetModifier.of(CompositeMetric.fromFloats(4.0F, 12.0F))))
                           .addEntry(LootEntryBuilder.of(Items.be).weight(5))
                           .addEntry(LootEntryBuilder.of(Items.Fh).weight(5))
                           .addEntry(LootEntryBuilder.of(Items.we).weight(5).apply(OffsetModifier.of(CompositeMetric.fromFloats(4.0F, 12.0F))))
                           .addEntry(LootEntryBuilder.of(Items.AA).weight(5))
                           .addEntry(LootEntryBuilder.of(Items.BF).weight(5).apply(OffsetModifier.of(CompositeMetric.fromFloats(2.0F, 8.0F))))
                   .addEntry(LootEntryBuilder.of(Items.sC).weight(1))
                   .addEntry(LootEntryBuilder.of(Items.JC).weight(1))
                   .addEntry(LootEntryBuilder.of(Items.ug).weight(1).apply(OffsetModifier.of(CompositeMetric.fromFloats(1.0F, 2.0F))))
           ))

        ;
    }
}
