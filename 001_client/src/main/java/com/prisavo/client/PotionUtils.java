/*
 * Reads and writes potion data in an item's compound tag: the potion id under potionKey, extra
 * effects under effectsKey and an explicit color under colorKey. The effect lists come from the
 * potion's children followed by the custom effects, in that order. Those lists feed the tooltip
 * builder, which adds effect lines and then attribute modifier lines. They also feed the color
 * mixer, which averages effect colors weighted by amplifier.
 */
package com.prisavo.client;

import com.google.common.collect.Lists;
import com.mojang.datafixers.util.Pair;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.annotation.Nullable;

public final class PotionUtils {
    
    public static final String potionKey = "Potion";
    private static final TextNode noEffectText = new TranslatableComponent("effect.none").addModifier(ChatColor.GRAY);
    public static final String effectsKey = "CustomPotionEffects";
    public static final String colorKey = "CustomPotionColor";
    private static final int defaultColor = 16253176;

    public static ModifierGroup getPotion(ItemStack stack) {
        return getPotionFromTag(stack.getTag());
    }

    /**
     * Uses only the potion's own effects, not any custom effects on a stack.
     */
    public static int getPotionColor(ModifierGroup type) {
        return type == Potions.EMPTY ? defaultColor : getColorForEffects(type.getChildren());
    }

    public static ItemStack setCustomEffects(ItemStack stack, Collection effects) {
        if (effects.isEmpty()) {
            return stack;
        } else {
            CompoundTag tag;
            // New effects are appended after any entries already stored, so repeated calls add up
            // and duplicates are not merged. An empty collection leaves the stack untouched and
            // creates no tag.
            ListTag list = (tag = stack.getOrCreateTag()).getList(effectsKey, 10);
            Iterator iterator;

            for(iterator = effects.iterator(); iterator.hasNext(); ) {
                MobEffectInstance info = (MobEffectInstance) iterator.next();
                list.add(info.save(new CompoundTag()));
            }

            tag.put(effectsKey, list);
            return stack;
        }
    }

    public static ItemStack setPotion(ItemStack stack, ModifierGroup pot) {
        ResourceLocation rl = Registries.POTION.getKey(pot);
        // The EMPTY potion is stored by removing the key instead of writing an id.
        if (pot == Potions.EMPTY) {
            stack.removeTagKey(potionKey);
        } else {
            stack.getOrCreateTag().putString(potionKey, rl.toString());
        }

        return stack;
    }

    public static ModifierGroup getPotionFromTag(@Nullable CompoundTag tag) {
        // A null tag means EMPTY, and otherwise the potionKey string is resolved.
        return tag == null ? Potions.EMPTY : ModifierGroup.fromResource(tag.getString(potionKey));
    }

    public static List getAllEffects(ItemStack stack) {
        return getAllEffectsFromTag(stack.getTag());
    }

    public static int getItemColor(ItemStack stack) {
        CompoundTag compoundnbt;
        // An explicit colorKey number overrides everything. Without it, a stack whose potion is
        // EMPTY gets defaultColor even if it carries custom effects. Otherwise the potion and
        // custom effects are mixed together.
        if ((compoundnbt = stack.getTag()) != null && compoundnbt.hasTagType(colorKey, 99)) {
            return compoundnbt.getInt(colorKey);
        } else {
            return getPotion(stack) == Potions.EMPTY ? defaultColor : getColorForEffects(getAllEffects(stack));
        }
    }

    public static void addCustomEffects(@Nullable CompoundTag tag, List destination) {
        // A null tag or a missing effects list adds nothing. Entries that fail to load are
        // skipped, and destination is appended to, not cleared.
        if (tag != null && tag.hasTagType(effectsKey, 9)) {
            ListTag list = tag.getList(effectsKey, 10);

            for(int i = 0; i < list.size(); ++i) {
                MobEffectInstance info;
                if ((info = MobEffectInstance.load(list.getCompound(i))) != null) {
                    destination.add(info);
                }
            }
        } 
    }

    public static void addPotionTooltip(ItemStack stack, List destination, float duration) {
        Iterator iterator;
        TextBuilder component;
        List effects = getAllEffects(stack);
        // Collects every effect's attribute modifiers so they can be listed after all the effect
        // lines.
        List exclusion = Lists.newArrayList();
        if (!effects.isEmpty()) {
            Iterator effectIterator = effects.iterator();

            while(effectIterator.hasNext()) {
                MobEffectInstance effect = (MobEffectInstance) effectIterator.next();
                component = new TranslatableComponent(effect.getDescriptionId());
                MobEffect base;
                Map mapData;
                if (!(mapData = (base = effect.getEffect()).getAttributeModifiers()).isEmpty()) {
                    iterator = mapData.entrySet().iterator();

                    while(iterator.hasNext()) {
                        Map.Entry entry = (Map.Entry) iterator.next();
                        AttributeModifier modifier = (AttributeModifier) entry.getValue();
                        // Copies the modifier with its amount recomputed by the effect for its
                        // amplifier, keeping the same name and operation.
                        AttributeModifier cloned = new AttributeModifier(modifier.getName(), base.getAttributeModifierValue(effect.getAmplifier(), modifier), modifier.getOperation());
                        exclusion.add(new Pair((NamedValue) entry.getKey(), cloned));
                    }
                }

                // Amplifier 0 shows no potency. Amplifier 1 uses the key "potion.potency.1".
                if (effect.getAmplifier() > 0) {
                    component = new TranslatableComponent("potion.withAmplifier", component, new TranslatableComponent("potion.potency." + effect.getAmplifier()));
                }

                // Effects lasting 20 or fewer ticks get no duration text.
                if (effect.getDuration() > 20) {
                    component = new TranslatableComponent("potion.withDuration", component, DisplayUtils.formatDuration(effect, duration));
                }

                destination.add(component.addModifier(base.getCategory().getColor()));
            }
        } else {
            // With no effects, the modifier section is also skipped because exclusion stays empty.
            destination.add(noEffectText);
        }

        if (!exclusion.isEmpty()) {
            destination.add(PlainTextComponent.EMPTY);
            destination.add(new TranslatableComponent("potion.whenDrank").addModifier(ChatColor.DARK_PURPLE));
            iterator = exclusion.iterator();

            while(iterator.hasNext()) {
                Pair pair = (Pair) iterator.next();
                AttributeModifier m = (AttributeModifier) pair.getSecond();
                double amount = m.getAmount();
                double d1, d0;
                // Multiply operations are shown as percentages, so 0.2 displays as 20. Other
                // operations show the raw amount.
                if (m.getOperation() != ModifierOperation.MULTIPLY_BASE && m.getOperation() != ModifierOperation.MULTIPLY_TOTAL) {
                    d1 = m.getAmount();
                    d0 = amount;
                } else {
                    d1 = m.getAmount() * 100.0D;
                    d0 = amount;
                }

                // A positive amount uses the blue "plus" key. A negative amount uses the red
                // "take" key with the value negated, so -0.15 on a multiply shows 15. An amount of
                // exactly zero adds no line.
                if (d0 > 0.0D) {
                    destination.add(new TranslatableComponent("attribute.modifier.plus." + m.getOperation().getId(), ItemStack.DECIMAL_FORMAT.format(d1), new TranslatableComponent(((NamedValue) pair.getFirst()).getName())).addModifier(ChatColor.BLUE));
                } else if (amount < 0.0D) {
                    destination.add(new TranslatableComponent("attribute.modifier.take." + m.getOperation().getId(), ItemStack.DECIMAL_FORMAT.format(d1 * -1.0D), new TranslatableComponent(((NamedValue) pair.getFirst()).getName())).addModifier(ChatColor.RED));
                }
            }
        } 
    }

    public static List getCustomEffects(ItemStack stack) {
        return getCustomEffectsFromTag(stack.getTag());
    }

    public static List getCustomEffectsFromTag(@Nullable CompoundTag tag) {
        // Builds a new list on each call, so callers may change it freely.
        ArrayList compiled = Lists.newArrayList();
        addCustomEffects(tag, compiled);
        return compiled;
    }

    public static List getAllEffectsOf(ModifierGroup itemTypeIn, Collection effects) {
        List the;
        (the = Lists.newArrayList()).addAll(itemTypeIn.getChildren());
        the.addAll(effects);
        return the;
    }

    public static List getAllEffectsFromTag(@Nullable CompoundTag tag) {
        ArrayList combined;
        (combined = Lists.newArrayList()).addAll(getPotionFromTag(tag).getChildren());
        addCustomEffects(tag, combined);
        return combined;
    }

    /**
     * With no effects, the result is a fixed color or EffectColors' override for a null effect.
     * Otherwise it is a weighted average of the effects that show particles. For example, two
     * amplifier-0 effects colored 0xFF0000 and 0x0000FF give r=1, b=1, j=2, so the result is
     * 0x7F007F.
     */
    public static int getColorForEffects(Collection effects) {
        int i = 3694022;
        if (effects.isEmpty()) {
            if (ClientState.isRenderRegions()) {
                return EffectColors.getColor((MobEffect) null, i);
            } else {
                return 3694022;
            }
        } else {
            float r = 0.0F;
            float g = 0.0F;
            float b = 0.0F;
            int j = 0;
            Iterator iterator = effects.iterator();

            while(true) {
                MobEffectInstance effect;
                do {
                    if (!iterator.hasNext()) {
                        // When every effect hides its particles, the weight stays 0 and black (0)
                        // is returned instead of dividing by zero.
                        if (j == 0) {
                            return 0;
                        }

                        return (int) (r / (float)j * 255.0F) << 16 | (int) (g / (float)j * 255.0F) << 8 | (int) (b / (float)j * 255.0F);
                    }

                    effect = (MobEffectInstance) iterator.next();
                } while(!effect.getShowParticles());

                // The base color value comes from getId. EffectColors may replace it when region
                // rendering is on.
                int color = effect.getEffect().getId();
                if (ClientState.isRenderRegions()) {
                    color = EffectColors.getColor(effect.getEffect(), color);
                }

                // The weight is amplifier + 1, so amplifier 2 counts three times as much as
                // amplifier 0.
                int k = effect.getAmplifier() + 1;
                r += (float)(k * (color >> 16 & 255)) / 255.0F;
                g += (float)(k * (color >> 8 & 255)) / 255.0F;
                b += (float)(k * (color >> 0 & 255)) / 255.0F;
                j += k;
            }
        }
    }
}
