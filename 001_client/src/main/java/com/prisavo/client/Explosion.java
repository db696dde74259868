package com.prisavo.client;

import com.google.common.collect.Sets;

import java.util.List;
import java.util.Optional;
import java.util.Random;
import java.util.Set;

import javax.annotation.Nullable;

/**
 * An explosion at a point. explode collects the blocks it reaches and hurts and pushes the
 * entities near it; finalizeExplosion then breaks the collected blocks, drops their loot, and
 * lights fires when the explosion burns.
 */
public class Explosion {
    private final Level level;
    @Nullable
    private final Entity source;
    private final DamageSource damageSource;
    private final ExplosionDamageCalculator damageCalculator;
    private final double x;
    private final double y;
    private final double z;
    private final float radius;
    private final boolean fire;
    private final DestroyResult destroyResult;
    private final Random random = new Random();
    private final Set<BlockPos> toBlow = Sets.newHashSet();

    public Explosion(Level level, @Nullable Entity source, @Nullable DamageSource damageSource, @Nullable ExplosionDamageCalculator damageCalculator, double x, double y, double z, float radius, boolean fire, DestroyResult destroyResult) {
        this.level = level;
        this.source = source;
        this.damageSource = damageSource == null ? DamageSource.explosion(this) : damageSource;
        // Without a calculator of its own, an explosion caused by an entity lets that entity decide.
        this.damageCalculator = damageCalculator != null ? damageCalculator : (source == null ? new ExplosionDamageCalculator() : new ForwardingBlockModel(source));
        this.x = x;
        this.y = y;
        this.z = z;
        this.radius = radius;
        this.fire = fire;
        this.destroyResult = destroyResult;
    }

    /**
     * The living entity to blame, if the explosion came from one.
     */
    @Nullable
    public LivingEntity getExploder() {
        return this.source instanceof LivingEntity ? (LivingEntity)this.source : null;
    }

    /**
     * Casts rays from the centre toward every cell on the faces of a 16 x 16 x 16 cube. Each ray
     * starts with a strength of 0.7 to 1.3 times the radius and walks in steps of 0.3 blocks,
     * losing strength to the resistance of each block it crosses; blocks passed while it is still
     * strong are collected. Entities within twice the radius are then hurt and pushed, the more the
     * closer they are.
     */
    public void explode() {
        for (int i = 0; i < 16; ++i) {
            for (int j = 0; j < 16; ++j) {
                for (int k = 0; k < 16; ++k) {
                    if (i != 0 && i != 15 && j != 0 && j != 15 && k != 0 && k != 15) {
                        continue;
                    }
                    double dx = (double)i / 15.0D * 2.0D - 1.0D;
                    double dy = (double)j / 15.0D * 2.0D - 1.0D;
                    double dz = (double)k / 15.0D * 2.0D - 1.0D;
                    double length = Math.sqrt(dx * dx + dy * dy + dz * dz);
                    dx = dx / length * 0.3D;
                    dy = dy / length * 0.3D;
                    dz = dz / length * 0.3D;
                    float strength = this.radius * (0.7F + this.random.nextFloat() * 0.6F);
                    double px = this.x;
                    double py = this.y;
                    double pz = this.z;
                    while (strength > 0.0F) {
                        BlockPos pos = new BlockPos(px, py, pz);
                        if (!this.level.isPositionInBounds(pos)) {
                            break;
                        }
                        BlockState state = this.level.getState(pos);
                        Optional resistance = this.damageCalculator.getLightLevel(this, this.level, pos, state, state.getFluidState());
                        if (resistance.isPresent()) {
                            strength -= ((Float)resistance.get() + 0.3F) * 0.3F;
                        }
                        if (strength > 0.0F && this.damageCalculator.canSpawnAt(this, this.level, pos, state, strength)) {
                            this.toBlow.add(pos);
                        }
                        px += dx;
                        py += dy;
                        pz += dz;
                        strength -= 0.22500001F;
                    }
                }
            }
        }

        float reach = this.radius * 2.0F;
        BoundingBox area = new BoundingBox(this.x - reach - 1.0D, this.y - reach - 1.0D, this.z - reach - 1.0D, this.x + reach + 1.0D, this.y + reach + 1.0D, this.z + reach + 1.0D);
        List<Entity> entities = this.level.getEntitiesInBox(this.source, area, entity -> true);
        for (Entity entity : entities) {
            if (entity.ignoreExplosion()) {
                continue;
            }
            double ex = entity.getX() - this.x;
            double ey = entity.getEyeY() - this.y;
            double ez = entity.getZ() - this.z;
            double distance = Math.sqrt(ex * ex + ey * ey + ez * ez);
            double closeness = 1.0D - distance / (double)reach;
            if (closeness <= 0.0D || distance == 0.0D) {
                continue;
            }
            // Damage grows with the square of the closeness, up to 7 per block of reach at the centre.
            entity.hurt(this.damageSource, (float)((closeness * closeness + closeness) / 2.0D * 7.0D * (double)reach + 1.0D));
            Vector3 motion = entity.getDeltaMovement();
            entity.setDeltaMovement(motion.x + ex / distance * closeness, motion.y + ey / distance * closeness, motion.z + ez / distance * closeness);
        }
    }

    /**
     * Plays the blast, breaks the collected blocks (dropping their loot on the server when the
     * explosion destroys), and in a burning explosion sets fire to a third of the air blocks among
     * them that stand on solid ground.
     */
    public void finalizeExplosion(boolean spawnParticles) {
        if (this.level.isClientSide) {
            this.level.playLocalSound(this.x, this.y, this.z, SoundEventKeys.ENTITY_GENERIC_EXPLODE, MobType.BLOCKS, 4.0F, (1.0F + (this.random.nextFloat() - this.random.nextFloat()) * 0.2F) * 0.7F, false);
        }
        if (spawnParticles) {
            this.level.addParticle(this.radius >= 2.0F && this.destroyResult != DestroyResult.NONE ? ParticleTypes.EXPLOSION_EMITTER : ParticleTypes.EXPLOSION, this.x, this.y, this.z, 1.0D, 0.0D, 0.0D);
        }
        if (this.destroyResult != DestroyResult.NONE) {
            for (BlockPos pos : this.toBlow) {
                BlockState state = this.level.getState(pos);
                if (state.isAir()) {
                    continue;
                }
                if (this.level instanceof ServerLevel) {
                    ServerLevel server = (ServerLevel)this.level;
                    LootContextBuilder builder = new LootContextBuilder(server).withRandom(server.random)
                            .withParameter(ComponentKeys.ORIGIN, Vector3.ofBlockCenter(pos))
                            .withParameter(ComponentKeys.TOOL, ItemStack.EMPTY)
                            .withOptionalParameter(ComponentKeys.BLOCK_ENTITY, this.level.findEntry(pos))
                            .withOptionalParameter(ComponentKeys.THIS_ENTITY, this.source);
                    if (this.destroyResult == DestroyResult.DESTROY) {
                        builder.withParameter(ComponentKeys.EXPLOSION_RADIUS, this.radius);
                    }
                    CustomBlock.dropLoot(state, builder);
                }
                this.level.setBlock(pos, Blocks.AIR.defaultBlockState(), 3);
                state.getBlock().onRemove(this.level, pos, this);
            }
        }
        if (this.fire) {
            for (BlockPos pos : this.toBlow) {
                if (this.random.nextInt(3) == 0 && this.level.getState(pos).isAir() && !this.level.getState(pos.down()).isAir() && !this.level.getState(pos.down()).isLiquid()) {
                    this.level.setBlock(pos, Blocks.FIRE.defaultBlockState(), 3);
                }
            }
        }
    }
}
