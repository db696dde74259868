package com.prisavo.client;

/**
 * A stew that, eaten, gives the effects written into its stack (see SuspiciousStew.addEffect: a
 * list under "Effects", each entry an EffectId and an EffectDuration) and leaves its bowl.
 */
public final class SuspiciousStewItem extends Item {
    public SuspiciousStewItem(ItemProperties properties) {
        super(properties);
    }

    @Override
    public ItemStack finishUsing(ItemStack stack, Level level, LivingEntity entity) {
        // The effects are read before eating, which may empty the stack.
        CompoundTag tag = stack.getTag();
        if (tag != null && tag.hasTagType("Effects", 9)) {
            ListTag effects = tag.getList("Effects", 10);
            for (int i = 0; i < effects.size(); ++i) {
                CompoundTag entry = effects.getCompound(i);
                MobEffect effect = MobEffect.byId(entry.getByte("EffectId"));
                if (effect != null) {
                    entity.addEffect(new MobEffectInstance(effect, entry.getInt("EffectDuration")));
                }
            }
        }
        ItemStack rest = super.finishUsing(stack, level, entity);
        // An emptied stack is replaced by its bowl, as with the other stews.
        return rest.isEmpty6() ? new ItemStack(Items.BOWL) : rest;
    }
}
