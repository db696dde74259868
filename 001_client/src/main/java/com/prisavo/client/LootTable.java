/*
 * Turns a table's pools and table-wide functions into item stacks. generateLoot runs each pool,
 * with a guard against a table re-entering itself. generate and generateStacks also cut oversized
 * stacks. fillContainer spreads the result over a container's empty slots in random order.
 */
package com.prisavo.client;

import com.google.common.collect.Lists;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Random;
import java.util.function.BiFunction;
import java.util.function.Consumer;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public final class LootTable {
    public static final ContextParams EMPTY;
    public final ContextParams paramSet;
    public static final LootTable EMPTY_TABLE;
    public static final Logger LOGGER = LogManager.getLogger();
    public final ResultConsumerFunction[] functions;
    public final LootPool[] pools;
    private final BiFunction composer;

    /**
     * Stacks under their max size pass through unchanged. Larger ones are cut into copies of at
     * most the max; for example, 150 items with max 64 give 64, 64 and 22.
     */
    public static Consumer splitToStacks(Consumer consumer) {
        return (Consumer<ItemStack>) stack -> {
            if (stack.getCount() < stack.getMaxStackSize()) {
                consumer.accept(stack);
            } else {
                int i = stack.getCount();

                while(i > 0) {
                    ItemStack itemStack2 = stack.copy();
                    itemStack2.setCount(Math.min(stack.getMaxStackSize(), i));
                    i -= itemStack2.getCount();
                    consumer.accept(itemStack2);
                }
            }

        };
    }

    public void fillContainer(ItemContainer inventory, LootContext3 context) {
        List list = this.generateStacks(context);
        Random random = context.getRandom();
        // The number of free slots tells splitStacks how many stacks the loot may be broken into.
        List list2 = this.getEmptySlots(inventory, random);
        this.splitStacks(list, list2.size(), random);
        Iterator iterator = list.iterator();

        while(true) {
            while(true) {
                if (iterator.hasNext()) {
                    ItemStack itemStack = (ItemStack)iterator.next();
                    // Slots are taken from the end of the shuffled list, so each stack lands in a
                    // random free slot. Once the slots run out, the remaining stacks are not
                    // placed and a warning is logged.
                    if (list2.isEmpty()) {
                        LOGGER.warn("Tried to over-fill a container");
                        return;
                    }

                    if (itemStack.isEmpty6()) {
                        inventory.setItem((Integer)list2.remove(list2.size() - 1), ItemStack.EMPTY);
                    } else {
                        inventory.setItem((Integer)list2.remove(list2.size() - 1), itemStack);
                    }
                    continue;
                }

                return;
            }
        }
    }

    private List getEmptySlots(ItemContainer inventory, Random random) {
        List list = Lists.newArrayList();

        for(int i = 0; i < inventory.getContainerSize(); ++i) {
            if (inventory.getItem(i).isEmpty6()) {
                list.add(i);
            }
        }

        Collections.shuffle(list, random);
        return list;
    }

    public LootTable(ContextParams paramSet, LootPool[] pools, ResultConsumerFunction[] functions) {
        this.paramSet = paramSet;
        this.pools = pools;
        this.functions = functions;
        this.composer = Constants.compose(functions);
    }

    public void generateLoot(LootContext3 context, Consumer acceptor) {
        // A false result from addListener is treated as a loop back into this table, and nothing
        // is generated. Otherwise the table is removed again after all pools have run.
        if (context.addListener(this)) {
            Consumer consumer2 = ResultConsumerFunction.applyThenAccept(this.composer, acceptor, context);
            LootPool[] poolArray = this.pools;
            int length = poolArray.length;

            for(int index = 0; index < length; ++index) {
                LootPool pool = poolArray[index];
                pool.addRandomItems(consumer2, context);
            }

            context.removeListener(this);
        } else {
            LOGGER.warn("Detected infinite loop in loot tables");
        }
    }

    /**
     * Drops empty stacks and moves every stack of more than one item into list2. Then, while there
     * are fewer stacks than i and list2 is not empty, it cuts a random stack in two. Each round
     * removes one stack and adds two, so the count grows by one per round and stops at most at i.
     */
    private void splitStacks(List list, int i, Random random) {
        List list2 = Lists.newArrayList();
        Iterator iterator = list.iterator();

        ItemStack itemStack2;
        while(iterator.hasNext()) {
            itemStack2 = (ItemStack)iterator.next();
            if (itemStack2.isEmpty6()) {
                iterator.remove();
            } else if (itemStack2.getCount() > 1) {
                list2.add(itemStack2);
                iterator.remove();
            }
        }

        while(i - list.size() - list2.size() > 0 && !list2.isEmpty()) {
            itemStack2 = (ItemStack)list2.remove(MathUtils.randomIntOrMin(random, 0, list2.size() - 1));
            // A part goes back into list2 only if it still holds more than one item and a coin
            // flip agrees; otherwise it is final.
            int splitCount = MathUtils.randomIntOrMin(random, 1, itemStack2.getCount() / 2);
            ItemStack itemStack3 = itemStack2.split(splitCount);
            if (itemStack2.getCount() > 1 && random.nextBoolean()) {
                list2.add(itemStack2);
            } else {
                list.add(itemStack2);
            }

            if (itemStack3.getCount() > 1 && random.nextBoolean()) {
                list2.add(itemStack3);
            } else {
                list.add(itemStack3);
            }
        }

        list.addAll(list2);
        // The shuffle mixes split parts with untouched stacks before slots are assigned.
        Collections.shuffle(list, random);
    }

    public ContextParams getContextType() {
        return this.paramSet;
    }

    /** The loot as a list of stacks, under the name some callers use (= generateStacks). */
    public List<ItemStack> generateLoot(LootContext3 context) {
        return this.generateStacks(context);
    }

    public List<ItemStack> generateStacks(LootContext3 context) {
        ArrayList<ItemStack> arrayList = Lists.newArrayList();
        this.generate(context, (Consumer<ItemStack>) arrayList::add);
        return arrayList;
    }

    public void generate(LootContext3 context, Consumer consumer) {
        this.generateLoot(context, splitToStacks(consumer));
    }

    /**
     * Prefixes such as ".pools[0]" or ".functions[2]" show which entry a reported problem belongs
     * to.
     */
    public void validate(AccessRules validationReporter) {
        int i;
        for(i = 0; i < this.pools.length; ++i) {
            this.pools[i].validate(validationReporter.withPrefix(".pools[" + i + "]"));
        }

        for(i = 0; i < this.functions.length; ++i) {
            this.functions[i].visit(validationReporter.withPrefix(".functions[" + i + "]"));
        }

    }

    public static RuleBuilder3 builder() {
        return new RuleBuilder3();
    }

    static {
        // EMPTY_TABLE has no pools or functions, so it yields nothing. EMPTY is assigned the
        // GENERIC parameter set.
        EMPTY_TABLE = new LootTable(LootContextParamSets.EMPTY, new LootPool[0], new ResultConsumerFunction[0]);
        EMPTY = LootContextParamSets.GENERIC;
    }
}
