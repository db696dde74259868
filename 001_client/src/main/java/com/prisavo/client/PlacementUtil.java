/*
 * Static helpers for item use: starting use of the held item, swapping a used stack for a result
 * item, and spawning item entities.
 */
package com.prisavo.client;

import java.util.function.Consumer;
import java.util.stream.Stream;

public final class PlacementUtil {
	public static StepResult createStack(Level level, Player player, HandSlot hand) {
		player.startUsingItem(hand);
		return StepResult.consume(player.getItemInHand(hand));
	}

	public static ItemStack tryInsert(final ItemStack stack, final Player player, final ItemStack toInsert, final boolean extraCheck) {
		final boolean abilities = player.getAbilities().instabuild;
		// With instabuild and extraCheck, the held stack stays whole and toInsert is added only if
		// the inventory lacks it. Without instabuild, one item is used up; an emptied stack is
		// replaced by toInsert, otherwise toInsert goes to the inventory or is dropped when it
		// doesn't fit.
		if (extraCheck && abilities) {
			if (!player.getInventory().contains(toInsert)) {
				player.getInventory().add(toInsert);
			}

			return stack;
		} else if (!abilities) {
			stack.shrink(1);
		}

		if (stack.isEmpty6()) {
			return toInsert;
		} else {
			if (!player.getInventory().add(toInsert)) {
				player.dropItemStack(toInsert, false);
			}

			return stack;
		}
	}

	public static ItemStack insertSafely(final ItemStack stack, final Player player, final ItemStack toInsert) {
		return tryInsert(stack, player, toInsert, true);
	}

	public static void addAllItems(final ItemEntity entity, final Stream stacks) {
		final Level world = entity.level;
		// Spawns only on the server, one entity per stack at this entity's position.
		if (!world.isClientSide) {
			stacks.forEach((Consumer<ItemStack>) (i -> world.addFreshEntity(new ItemEntity(world, entity.getX(), entity.getY(), entity.getZ(), i))));
		}
	}
}
