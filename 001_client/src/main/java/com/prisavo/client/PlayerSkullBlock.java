/*
 * After placement, copies the skull owner from the item's tag into the skull block entity as a
 * game profile.
 */
package com.prisavo.client;

import com.mojang.authlib.GameProfile;

import java.util.UUID;

import javax.annotation.Nullable;

import org.apache.commons.lang3.StringUtils;

public final class PlayerSkullBlock extends StandingSignBlock {
    public PlayerSkullBlock(BlockBehaviour properties) {
        super(HeadType.PLAYER, properties);
    }

    @Override
    public void setPlacedBy(Level level, BlockPos pos, BlockState state, @Nullable LivingEntity placer, ItemStack stack) {
        super.setPlacedBy(level, pos, state, placer, stack);
        BlockEntity blockentity = level.findEntry(pos);
        if (blockentity instanceof SkullBlockEntity) {
            SkullBlockEntity skullblockentity = (SkullBlockEntity)blockentity;
            GameProfile gameprofile = null;
            if (stack.hasTag()) {
                CompoundTag compoundtag = stack.getTag();
                // NBT type 10 is a compound read as a full profile; type 8 is a string used as a
                // name with no UUID, and a blank string is ignored.
                if (compoundtag.hasTagType("SkullOwner", 10)) {
                    gameprofile = NbtUtils.readGameProfile(compoundtag.getCompound("SkullOwner"));
                } else if (compoundtag.hasTagType("SkullOwner", 8) && !StringUtils.isBlank(compoundtag.getString("SkullOwner"))) {
                    gameprofile = new GameProfile((UUID)null, compoundtag.getString("SkullOwner"));
                }
            }

            // Also runs when the item has no usable tag, setting the profile to null.
            skullblockentity.setGameProfile(gameprofile);
        }

    }
}
