/*
 * Computes a compass needle value for an item stack as a fraction of a full turn in [0, 1).
 * computeLightValue picks a target: the lodestone position stored in the stack's tag, or the level
 * spawn in natural dimensions. It drops the target when the holder stands on it. Without a target
 * it mixes a stored random value with a per-call scramble; with one it turns the angle from holder
 * to target into a turn fraction relative to the holder's heading. Two AngleStore fields keep
 * state keyed by the level seed across calls.
 */
package com.prisavo.client;

import java.util.Optional;

import javax.annotation.Nullable;

public final class CompassAngle implements LightProvider2 {
	private final AngleStore randomAngle;
	private final AngleStore targetAngle;

	public CompassAngle() {
		this.targetAngle = new AngleStore();
		this.randomAngle = new AngleStore();
	}

	/**
	 * Returns the stored lodestone position only when the tag has both keys, readLodestone yields
	 * a value, and that value is the same object (compared with ==) as the level's dimension key;
	 * otherwise returns null.
	 */
	@Nullable
	private BlockPos findLodestoneTarget(final Level level, final CompoundTag tag) {
		final boolean bl = tag.contains("LodestonePos");
		final boolean bl2 = tag.contains("LodestoneDimension");
		final Optional optional;
		if (bl && bl2 && (optional = LodestoneCompassItem.readLodestone(tag))
				.isPresent() && level.getDimensionKey() == optional.get()) {
			return NbtUtils.readBlockPos(tag.getCompound("LodestonePos"));
		}
		return null;
	}

	private int scrambleSeed(final int p_117929_) {
		return p_117929_ * 1327217883;
	}

	private double getRailAngle(final ItemFrame itemFrame) {
		final Direction3 direction = itemFrame.getFacing();
		// A vertical facing adds plus or minus 90 by axis direction. Example: horizontal index 2,
		// rotation 1 and a horizontal axis give 180 + 180 + 45 + 0 = 405 before wrapping.
		final int i = direction.getAxis().isVertical() ? 90 * direction.getAxisDirection().getStep() : 0;
		return MathUtils.wrapDegreesInt(180 + (direction.getHorizontalIndex() * 90) + itemFrame.getRotation() * 45 + i);
	}

	private double angleTo(final Vector3 vec3, final Entity entity) {
		// Angle in radians from the entity to the target in the X-Z plane, in the range atan2
		// gives, -pi to pi.
		return Math.atan2(vec3.getZ() - entity.getZ(), vec3.getX() - entity.getX());
	}

	@Override
	public float computeLightValue(final ItemStack p_174672_, @Nullable final ClientLevel p_174673_,
			@Nullable final LivingEntity p_174674_, final int p_174675_) {
		// The explicit living entity wins; otherwise the stack's holder is used, such as an item
		// frame or dropped item; with neither, 0 is returned.
		final Entity entity = p_174674_ != null ? p_174674_ : p_174672_.getHolder();
		if (entity == null) {
			return 0.0F;
		} else {
			final ClientLevel clientlevel = p_174673_ == null && entity.level instanceof ClientLevel
					? (ClientLevel) entity.level
					: p_174673_;
			double d0;
			final BlockPos blockpos = this
					.findValidPos(
							LodestoneCompassItem.isLodestoneTagged(p_174672_)
									? this.findLodestoneTarget(clientlevel, p_174672_.getOrCreateTag())
									: this.findSpawnTarget(clientlevel), entity);
			// The seed is the key for both AngleStore entries, so the stored values belong to one
			// level seed.
			final long i = clientlevel.getSeed();
			if (blockpos == null) {
				if (this.randomAngle.hasAngle(i)) {
					this.randomAngle.putAngle(i, Math.random());
				}

				// The int product may overflow and wrap; dividing by about 2^31 puts the scramble
				// roughly in [-1, 1], so each p_174675_ shifts the stored random value differently
				// before it is reduced modulo 1.
				final double d1 = this.randomAngle.value + this.scrambleSeed(p_174675_) / 2.1474836E9F;
				return MathUtils.modPositiveFloat((float) d1, 1.0F);
			} else {
				final boolean flag = p_174674_ instanceof Player && ((Player) p_174674_).isLocalPlayer();
				d0 = 0.0;
				if (flag) {
					d0 = p_174674_.getYRot();
				} else if (entity instanceof ItemFrame) {
					d0 = this.getRailAngle((ItemFrame) entity);
				} else if (entity instanceof ItemEntity) {
					// The bob offset in radians is converted to degrees and subtracted from 180.
					d0 = 180.0F - ((ItemEntity) entity).getBobOffset(0.5F) / ((float) Math.PI * 2F) * 360.0F;
				} else if (p_174674_ != null) {
					d0 = p_174674_.yHeadRot;
				}

				// Both headings are now in turns: d0 converted from degrees, d2 from radians.
				d0 = MathUtils.modPositiveDouble(d0 / 360.0, 1.0);
				final double d2 = this.angleTo(Vector3.ofBlockCenter(blockpos), entity) / (double) ((float) Math.PI * 2F);
				final double d3;
				// For the local player, the stored targetAngle value is added to d2 instead of the
				// current heading being used directly.
				if (flag) {
					if (this.targetAngle.hasAngle(i)) {
						this.targetAngle.putAngle(i, 0.5 - (d0 - 0.25));
					}

					d3 = d2 + this.targetAngle.value;
				} else {
					// Example: d0 = 0.25 and d2 = 0.1 give 0.5 - (0.25 - 0.25 - 0.1) = 0.6.
					d3 = 0.5 - (d0 - 0.25 - d2);
				}

				return MathUtils.modPositiveFloat((float) d3, 1.0F);
			}
		}
	}

	/**
	 * Discards the target when the entity is horizontally within about 0.003 blocks (squared
	 * 1.0E-5) of the block center; the entity's own Y is used, so height never counts.
	 */
	@Nullable
	private BlockPos findValidPos(@Nullable final BlockPos pos, final Entity entity) {
		return pos == null || entity.position().distanceToSqr(pos.getX() + 0.5, entity.position().getY(),
				pos.getZ() + 0.5) < 1.0E-5F ? null
						: pos;
	}

	/**
	 * Only natural dimensions give a spawn target; other dimensions return null, which leads to
	 * the random-angle branch.
	 */
	@Nullable
	private BlockPos findSpawnTarget(final ClientLevel level) {
		if (level.getDimension().isNatural()) {
			final BlockPos blockpos = level.getSpawnPosition();
			return blockpos;
		} else {
			return null;
		}
	}
}
