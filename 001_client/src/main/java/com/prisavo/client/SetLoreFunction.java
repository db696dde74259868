/*
 * Loot function that writes lore lines onto an item stack's display data. modify finds or builds
 * the nested tag chain down to the lore list, optionally clears it, then resolves each line
 * through the operator that SetNameFunction.resolveNameOperator builds from the optional context
 * source, serializes it to JSON and appends it as a string tag. getDependencies reports the
 * context source's parameter so the loot system supplies it.
 */
package com.prisavo.client;

import com.google.common.collect.ImmutableList;
import com.google.common.collect.ImmutableSet;

import java.util.List;
import java.util.Set;
import java.util.function.UnaryOperator;

import javax.annotation.Nullable;

public final class SetLoreFunction extends ConditionalLootFunction {
    public final List loreLines;
    public final boolean overwrite;
    @Nullable
    public final BossBarStyle contextSource;

    /**
     * Walks stack tag, then display compound, then lore list; with create false it returns null at
     * the first missing level without touching the stack, and with create true it adds each
     * missing level.
     */
    @Nullable
    private ListTag getOrCreateLore(ItemStack stack, boolean create) {
        CompoundTag tag2;
        CompoundTag tag;
        if (stack.hasTag()) {
            tag = stack.getTag();
        } else {
            if (!create) {
                return null;
            }

            tag = new CompoundTag();
            stack.setTag(tag);
        }

        if (tag.hasTagType("display", 10)) {
            tag2 = tag.getCompound("display");
        } else {
            if (!create) {
                return null;
            }

            tag2 = new CompoundTag();
            tag.put("display", tag2);
        }

        if (tag2.hasTagType("Lore", 9)) {
            return tag2.getList("Lore", 8);
        } else if (create) {
            ListTag listTag2 = new ListTag();
            tag2.put("Lore", listTag2);
            return listTag2;
        } else {
            return null;
        }
    }

    public static SetLoreFunctionBuilder builder() {
        return new SetLoreFunctionBuilder();
    }

    public SetLoreFunction(Condition[] conditions, boolean overwrite, List loreLines, @Nullable BossBarStyle source) {
        super(conditions);
        this.overwrite = overwrite;
        // ImmutableList.copyOf copies the lines, so later changes to the caller's list do not
        // affect this function, and null elements are rejected.
        this.loreLines = ImmutableList.copyOf(loreLines);
        this.contextSource = source;
    }

    @Override
    public LootItemFunctionType getOutput() {
        return Constants.SET_LORE;
    }

    @Override
    public ItemStack modify(ItemStack stack, LootContext3 context) {
        ListTag listTag;
        // Tags are only created when there are lines to add, so an empty line list leaves a stack
        // without lore untouched; if lore already exists and overwrite is set, it is still
        // cleared, e.g. two existing lines become zero.
        if ((listTag = this.getOrCreateLore(stack, !this.loreLines.isEmpty())) != null) {
            if (this.overwrite) {
                listTag.clear();
            }

            UnaryOperator operator = SetNameFunction.resolveNameOperator(context, this.contextSource);
            // New lines are appended after any kept ones, keeping their configured order.
            this.loreLines
                    .stream()
                    .map(operator)
                    .map((line) -> ComponentSerializer.toJson((TextNode) line))
                    .map((json) -> StringTag.of((String) json))
                    .forEach(listTag::add);

        }

        return stack;
    }

    @Override
    public Set getDependencies() {
        // With no context source no parameters are required.
        return this.contextSource != null ? ImmutableSet.of(this.contextSource.getParam()) : ImmutableSet.of();
    }
}
