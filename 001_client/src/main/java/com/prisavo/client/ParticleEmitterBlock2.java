/*
 * A block backed by a ConfigurableBlockEntity that has no clone item, refuses spawning and ticks
 * its entity with a client or a server routine chosen by side. On each animation tick it reads the
 * entity's particle count and emits that many smoke particles, each pinned to one face and pushed
 * outward.
 */
package com.prisavo.client;

import java.util.Random;

import javax.annotation.Nullable;

public final class ParticleEmitterBlock2 extends AbstractTileBlock {
	@Override
	public ItemStack getCloneItem(BestPathSearch level, BlockPos pos, BlockState state) {
		return ItemStack.EMPTY;
	}

	@Override
	public BlockEntity newBlockEntity(BlockPos pos, BlockState state) {
		return new ConfigurableBlockEntity(pos, state);
	}

	@Override
	public boolean isValidSpawn(BlockState state, Feature feature) {
		return false;
	}

	public ParticleEmitterBlock2(BehaviorBuilder properties) {
		super(properties);
	}

	@Nullable
	@Override
	public QuadAction getTicker(Level level, BlockState state, BlockEntityType type) {
		return getBlockEntityIfSide(
			type,
			BlockEntityType.END_GATEWAY,
			level.isClientSide
				? (tickLevel, tickPos, tickState, blockEntity) -> ConfigurableBlockEntity.clientTick(tickLevel, tickPos, tickState, (ConfigurableBlockEntity)blockEntity)
				: (tickLevel, tickPos, tickState, blockEntity) -> ConfigurableBlockEntity.serverTick(tickLevel, tickPos, tickState, (ConfigurableBlockEntity)blockEntity)
		);
	}

	@Override
	public void animateTick(BlockState state, Level level, BlockPos pos, Random random) {
		BlockEntity blockEntity;
		// Nothing is emitted when the entity at pos is missing or of another type.
		if ((blockEntity = level.findEntry(pos)) instanceof ConfigurableBlockEntity) {
			int count = ((ConfigurableBlockEntity)blockEntity).getParticleCount();

			for (int i = 0; i < count; i++) {
				double x = (double)pos.getX() + random.nextDouble();
				double y = (double)pos.getY() + random.nextDouble();
				double z = (double)pos.getZ() + random.nextDouble();
				double xSpeed = (random.nextDouble() - 0.5) * 0.5;
				double ySpeed = (random.nextDouble() - 0.5) * 0.5;
				double zSpeed = (random.nextDouble() - 0.5) * 0.5;
				// side is -1 or +1; it picks the face and the sign of the outward speed.
				int side = random.nextInt(2) * 2 - 1;
				// Half the time the particle sits 0.25 from the centre on z, otherwise on x; for
				// example, pos z 10 with side -1 gives z 10.25 and a z speed in (-2, 0].
				if (random.nextBoolean()) {
					z = (double)pos.getZ() + 0.5 + 0.25 * (double)side;
					zSpeed = (double)(random.nextFloat() * 2.0F * (float)side);
				} else {
					x = (double)pos.getX() + 0.5 + 0.25 * (double)side;
					xSpeed = (double)(random.nextFloat() * 2.0F * (float)side);
				}

				level.addParticle(ParticleTypes.SMOKE, x, y, z, xSpeed, ySpeed, zSpeed);
			}
		}
	}
}
