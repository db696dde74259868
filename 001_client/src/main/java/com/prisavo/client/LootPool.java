package com.prisavo.client;

import com.google.common.collect.Lists;

import java.util.List;
import java.util.Random;
import java.util.function.BiFunction;
import java.util.function.Consumer;
import java.util.function.Predicate;

/**
 * One pool of a loot table: when its conditions hold, it draws rolls (plus bonus rolls scaled by
 * luck) entries at random, each entry weighted by its weight for the context's luck.
 */
public final class LootPool {
    public final ConditionGroup[] entries;
    public final Condition[] conditions;
    private final Predicate compositeCondition;
    public final ResultConsumerFunction[] functions;
    private final BiFunction compositeFunction;
    public final Bound rolls;
    public final Bound bonusRolls;

    public LootPool(ConditionGroup[] entries, Condition[] conditions, ResultConsumerFunction[] functions, Bound rolls, Bound bonusRolls) {
        this.entries = entries;
        this.conditions = conditions;
        this.compositeCondition = PredicateTypes.allOf(conditions);
        this.functions = functions;
        this.compositeFunction = Constants.compose(functions);
        this.rolls = rolls;
        this.bonusRolls = bonusRolls;
    }

    private void addRandomItem(Consumer consumer, LootContext3 context) {
        Random random = context.getRandom();
        List choices = Lists.newArrayList();
        int[] totalWeight = new int[1];

        for (ConditionGroup entry : this.entries) {
            entry.visit(context, (Consumer<ModelPartVisitor>) choice -> {
                int weight = choice.getBrightness(context.getLuck());
                if (weight > 0) {
                    choices.add(choice);
                    totalWeight[0] += weight;
                }
            });
        }

        int count = choices.size();
        if (totalWeight[0] != 0 && count != 0) {
            if (count == 1) {
                ((ModelPartVisitor) choices.get(0)).dispatch(consumer, context);
            } else {
                // A number below the total weight picks the choice whose weight band it falls in.
                int pick = random.nextInt(totalWeight[0]);

                for (Object object : choices) {
                    ModelPartVisitor choice = (ModelPartVisitor) object;
                    pick -= choice.getBrightness(context.getLuck());
                    if (pick < 0) {
                        choice.dispatch(consumer, context);
                        return;
                    }
                }
            }
        }
    }

    public void addRandomItems(Consumer consumer, LootContext3 context) {
        if (this.compositeCondition.test(context)) {
            Consumer output = ResultConsumerFunction.applyThenAccept(this.compositeFunction, consumer, context);
            int count = this.rolls.getInt(context) + MathUtils.floor(this.bonusRolls.getFloat(context) * context.getLuck());

            for (int i = 0; i < count; ++i) {
                this.addRandomItem(output, context);
            }
        }
    }

    public void validate(AccessRules rules) {
        int i;
        for (i = 0; i < this.conditions.length; ++i) {
            this.conditions[i].visit(rules.withPrefix(".condition[" + i + "]"));
        }

        for (i = 0; i < this.functions.length; ++i) {
            this.functions[i].visit(rules.withPrefix(".functions[" + i + "]"));
        }

        for (i = 0; i < this.entries.length; ++i) {
            this.entries[i].validate(rules.withPrefix(".entries[" + i + "]"));
        }

        this.rolls.visit(rules.withPrefix(".rolls"));
        this.bonusRolls.visit(rules.withPrefix(".bonusRolls"));
    }

    public static LootPoolBuilder builder() {
        return new LootPoolBuilder();
    }
}
