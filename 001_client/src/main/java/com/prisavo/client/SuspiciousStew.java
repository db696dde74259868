package com.prisavo.client;

/**
 * Writes the effects a stew carries into its stack: a list under "Effects", each entry keeping
 * the effect id and its duration under the keys the mushroom cow saves its own stew effect with.
 */
public final class SuspiciousStew {
    private SuspiciousStew() {
    }

    public static void addEffect(ItemStack stack, MobEffect effect, int duration) {
        CompoundTag tag = stack.getOrCreateTag();
        // 9 is the NBT list type and 10 the compound type.
        ListTag effects = tag.hasTagType("Effects", 9) ? tag.getList("Effects", 10) : new ListTag();
        CompoundTag entry = new CompoundTag();
        entry.putByte("EffectId", (byte) MobEffect.getIdFor(effect));
        entry.putInt("EffectDuration", duration);
        effects.add(entry);
        tag.put("Effects", effects);
    }
}
