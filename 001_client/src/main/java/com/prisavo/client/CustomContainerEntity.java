/*
 * Holds an optional custom name and animation state for a block entity registered as
 * BlockEntityType.ENCHANTING_TABLE. Each call to the static tickMovement first copies the current
 * values into the prev fields. It then turns headYaw toward the nearest player within 3 blocks,
 * ramps alertLevel by 0.1 within 0 to 1, eases bodyYaw toward headYaw, and drives oscillation
 * toward a randomly shifting targetWobble. The name is stored as JSON under CustomName.
 */
package com.prisavo.client;

import java.util.Random;

import javax.annotation.Nullable;

public final class CustomContainerEntity extends BlockEntity implements CustomEntity{
    public float prevSpin;
    public float spinSpeed;
    public float headYaw;
    public float bodyYaw;
    public float targetWobble;
    public float prevAlertLevel;
    private TextNode container;
    public float alertLevel;
    public float prevBodyYaw;
    private final static Random random = new Random();
    public float oscillation;
    public int age;
    public void setContainer(@Nullable TextNode container) {
        this.container = container;
    }

    @Override
    @Nullable
    public TextNode getContainer() {
        return this.container;
    }

    @Override
    public TextNode getDisplayName() {
        if (this.container != null) {
            return this.container;
        }

        return new TranslatableComponent("container.enchant");
    }
    public static void tickMovement(Level world, BlockPos pos, BlockState state, CustomContainerEntity entity) {
        entity.prevAlertLevel = entity.alertLevel;
        entity.prevBodyYaw = entity.bodyYaw;
        Player playerEntity = world.getNearestPlayer(pos.getX() + 0.5, pos.getY() + 0.5, pos.getZ() + 0.5, 3.0, false);
        if (playerEntity != null) {
            double d = playerEntity.getX() - ((double)pos.getX() + 0.5);
            double e = playerEntity.getZ() - ((double)pos.getZ() + 0.5);
            entity.headYaw = (float)MathUtils.fastAtan2(e,d);
            entity.alertLevel += 0.1F;
            // A new wobble target is picked while alertLevel is below 0.5, otherwise on a 1-in-40
            // roll; nextInt(4) - nextInt(4) lies in -3..3 and can be 0, so the do-while repeats
            // until the target moves.
            if (entity.alertLevel < 0.5F || random.nextInt(40) == 0) {
                float f = entity.targetWobble;

                do {
                    entity.targetWobble += (float)(random.nextInt(4) - random.nextInt(4));
                } while(f == entity.targetWobble);
            }
        } else {
            entity.headYaw += 0.02F;
            entity.alertLevel -= 0.1F;
        }

        // Both yaws are wrapped into [-pi, pi) so the difference below stays small.
        while(entity.bodyYaw >= MathUtils.PI_F) {
            entity.bodyYaw -= MathUtils.TWO_PI_F;
        }

        while(entity.bodyYaw < -MathUtils.PI_F) {
            entity.bodyYaw += MathUtils.TWO_PI_F;
        }

        while(entity.headYaw >= MathUtils.PI_F) {
            entity.headYaw -= MathUtils.TWO_PI_F;
        }

        while(entity.headYaw < -MathUtils.PI_F) {
            entity.headYaw += MathUtils.TWO_PI_F;
        }

        // g is the shortest signed turn from body to head, and bodyYaw closes 40% of it per call.
        // For example, head 3.0 and body -3.0 give g = 6.0, wrapped to about -0.283, so the body
        // moves about -0.113 across the -pi seam.
        float g = entity.headYaw - entity.bodyYaw;

        while(g >= MathUtils.PI_F) {
            g -= MathUtils.TWO_PI_F;
        }

        while(g < -MathUtils.PI_F) {
            g += MathUtils.TWO_PI_F;
        }

        entity.bodyYaw += g * 0.4F;
        entity.alertLevel = MathUtils.clampFloat(entity.alertLevel, 0.0F, 1.0F);
        ++entity.age;
        entity.prevSpin = entity.oscillation;
        // Damped follow: h is 40% of the gap, capped at ±0.2. With target 3 and oscillation 0, h
        // caps at 0.2, speed goes from 0 to 0.18, and oscillation becomes 0.18.
        float h = (entity.targetWobble - entity.oscillation) * 0.4F;
        float i = 0.2F;
        h = MathUtils.clampFloat(h, -0.2F, 0.2F);
        entity.spinSpeed += (h - entity.spinSpeed) * 0.9F;
        entity.oscillation += entity.spinSpeed;
    }

    @Override
    public void loadAdditional(CompoundTag nbt) {
        super.loadAdditional(nbt);
        // The name is read only when CustomName is a string tag (NBT type 8); otherwise container
        // keeps its current value.
        if(nbt.hasTagType("CustomName", 8)){
            container = ComponentSerializer.fromJson(nbt.getString("CustomName"));
        }
    }

    @Override
    public CompoundTag saveAdditional(CompoundTag compoundTag) {
        super.saveAdditional(compoundTag);

        if (this.hasCustomName()) {
            compoundTag.putString("CustomName", ComponentSerializer.toJson(this.container));
        }

        return compoundTag;
    }

    public CustomContainerEntity(BlockPos blockPos, BlockState blockState) {
        super(BlockEntityType.ENCHANTING_TABLE,blockPos, blockState);
    }
}
