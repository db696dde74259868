/*
 * Loot function that writes a player's game profile under the item's "SkullOwner" tag, and only
 * for player-head stacks. The player is read from the loot-context parameter named by skullSource.
 * getDependencies reports that same parameter so the loot system knows the function needs it.
 * builder defers construction until the conditions are supplied.
 */
package com.prisavo.client;

import com.google.common.collect.ImmutableSet;
import com.mojang.authlib.GameProfile;

import java.util.Set;
import java.util.function.Function;

public final class CopySkullOwnerFunction extends ConditionalLootFunction {

    public final BossBarStyle skullSource;

    @Override
    public ItemStack modify(ItemStack stack, LootContext3 context) {
        if(stack.isItem(ItemRegistry.PLAYER_HEAD)) {
            Entity entity = (Entity) context.findParam(this.skullSource.getParam());
            // A null or non-player entity fails this test and the stack is returned untouched.
            if (entity instanceof Player) {
                GameProfile profile = ((Player) entity).getGameProfile();
                stack.getOrCreateTag().put("SkullOwner", NbtUtils.writeGameProfile(new CompoundTag(), profile));
            }
        }
        return stack;
    }

    public CopySkullOwnerFunction(Condition[] conditions, BossBarStyle skullSource) {
        super(conditions);
        this.skullSource = skullSource;
    }

    @Override
    public LootItemFunctionType getOutput() {
        return Constants.COPY_SKULL_OWNER;
    }

    @Override
    public Set getDependencies() {
        return ImmutableSet.of(this.skullSource.getParam());
    }

    public static LootFunctionBuilder builder(BossBarStyle skullSource) {
        return ofFunction((Function<Condition[],ResultConsumerFunction>)(conditions -> { return new CopySkullOwnerFunction(conditions, skullSource); }));
    }

}
