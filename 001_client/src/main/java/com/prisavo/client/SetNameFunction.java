/*
 * Sets an item stack's hover name from a stored text node, and can resolve that text against an
 * entity taken from the loot context. modify builds a text operator through resolveNameOperator
 * and applies it to the stored node. With no entity target, or no such entity in the context, the
 * operator returns the text unchanged. getDependencies reports the target's parameter when a
 * target is set.
 */
package com.prisavo.client;

import com.google.common.collect.ImmutableSet;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.util.Set;
import java.util.function.UnaryOperator;

import javax.annotation.Nullable;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public final class SetNameFunction extends ConditionalLootFunction {
    @Nullable
    public final BossBarStyle entityTarget;
    private static final Logger LOGGER = LogManager.getLogger();
    public final TextNode nameComponent;

    @Override
    public ItemStack modify(ItemStack stack, LootContext3 context) {
        // A null name leaves the stack as it is, even when an entity target is set.
        if (this.nameComponent != null) {
            stack.setHoverName((TextNode)resolveNameOperator(context, this.entityTarget).apply(this.nameComponent));
        }

        return stack;
    }

    public SetNameFunction(Condition[] conditionsIn, @Nullable TextNode nameIn, @Nullable BossBarStyle entityTargetIn) {
        super(conditionsIn);
        this.nameComponent = nameIn;
        this.entityTarget = entityTargetIn;
    }

    public static LootFunctionBuilder createWithEntity(TextNode name, BossBarStyle entityTarget) {
        return ofFunction((conditions) -> {
            return new SetNameFunction((Condition[]) conditions, name, entityTarget);
        });
    }

    @Override
    public LootItemFunctionType getOutput() {
        return Constants.SET_NAME;
    }

    public static LootFunctionBuilder create(TextNode nameIn) {
        return ofFunction((conditions) -> {
            return new SetNameFunction((Condition[]) conditions, nameIn, (BossBarStyle)null);
        });
    }

    public static UnaryOperator resolveNameOperator(LootContext3 context, @Nullable BossBarStyle entityTarget) {
        if (entityTarget != null) {
            Entity entity = (Entity)context.findParam(entityTarget.getParam());
            if (entity != null) {
                // The command source is built from the entity with permission level 2, and the
                // returned operator captures it along with the entity.
                CommandSourceStack source = entity.createCommandSourceStack().withPermission(2);
                return (text) -> {
                    try {
                        return ComponentUtils.resolveComponent(source, (TextNode)text, entity, 0);
                    } catch (CommandSyntaxException e) {
                        LOGGER.warn("Failed to resolve text component", e);
                        return text;
                    }
                };
            }
        }

        return (text) -> {
            return text;
        };
    }

    @Override
    public Set getDependencies() {
        return this.entityTarget != null ? ImmutableSet.of(this.entityTarget.getParam()) : ImmutableSet.of();
    }
}
