/*
 * Debug tool for block state properties. On the server, a left-click selects the block's next
 * property and stores its name in the held stack's DebugProperty tag, under the block's registry
 * id. Using the item on a block changes that property to its next value and sets the new state.
 * Crouching steps backwards in both cases, and each action sends the player a game-info message
 * whose key is built from the item name.
 */
package com.prisavo.client;

import java.util.Collection;

import javax.annotation.Nullable;

/**
 * Item implementation used to debug Blocks and their properties.
 */
public final class PropertyStickItem extends Item {
	public PropertyStickItem(ItemProperties properties) {
		super(properties);
	}
	
	//selects the next property of the block instead of breaking it
	@Override
	public boolean canHarvestBlock(BlockState state, Level world, BlockPos pos, Player player) {
		// Returns false in every case; the selection happens only on the server.
		if (!world.isClientSide) {
			ItemStack stack = player.getItemInHand(HandSlot.MAIN_HAND);
			applyProperty(player, state, world, pos, false, stack);
		}
		return false;
	}
	
	@Override
	public ActionResult useOnEntity(BlockRenderContext context) {
		Player player = context.getBlockEntity();
		Level world = context.getLevel();
		if (!world.isClientSide && player != null) {
			BlockPos pos = context.getBlockPos();
			BlockState state = world.getState(pos);
			ItemStack stack = context.getItemStack();
			// A failed apply returns FAIL; otherwise the result depends only on whether the level
			// is client side.
			if (!applyProperty(player, state, world, pos, true, stack)) {
				return ActionResult.FAIL;
			}
		}
		return ActionResult.fromBoolean(world.isClientSide);
	}
	
	@Override
	public boolean isDamaged(ItemStack stack) {
		return true;
	}
	
	@SuppressWarnings("unchecked")
	private boolean applyProperty(Player player, BlockState state, Level world, BlockPos pos, boolean setValue, ItemStack stack){
		// Nothing happens, and the call counts as failed, unless player.isIdleWithoutFood() is
		// true.
		if (!player.isIdleWithoutFood()) {
			return false;
		}
		
		CustomBlock block = state.getBehaviour();
		StateDefinition<CustomBlock, BlockState> stateDefinition = block.getStateDefinition();
		Collection<Property2<?>> properties = stateDefinition.getProperties();
		String blockId = BuiltinRegistries.BLOCK.getKey(block).toString();
		// A block without properties gets the .empty message and counts as a failure.
		if (properties.isEmpty()) {
			sendMessage(player, new TranslatableComponent(getName() + ".empty", blockId));
			return false;
		}else {
			CompoundTag compound = stack.getOrCreateTagElement("DebugProperty");
			String identifier = compound.getString(blockId);
			Property2<?> collectiveProperty = stateDefinition.getProperty(identifier);
			if (setValue) {
				// If no selection is stored for this block, or the stored name is not one of its
				// properties, the first property is changed.
				if (collectiveProperty == null) {
					collectiveProperty = properties.iterator().next();
				}
				BlockState updated = cycleProperty(state, collectiveProperty, player.isCrouching());
				world.setBlock(pos, updated, 18);
				sendMessage(player, new TranslatableComponent(getName() + ".update", collectiveProperty.getName(), valueName(updated, collectiveProperty)));
			}else {
				// Selection steps through the block's property list from the stored name, and the
				// new name is written back so later uses change that property.
				collectiveProperty = nextAllowedValue(properties, collectiveProperty, player.isCrouching());
				identifier = collectiveProperty.getName();
				compound.putString(blockId, identifier);
				sendMessage(player, new TranslatableComponent(getName() + ".select", identifier, valueName(state, collectiveProperty)));
			}
		}
		return true;
	}
	
	private static <T extends Comparable<T>> BlockState cycleProperty(BlockState state, Property2<T> property, boolean reverse) {
		return state.withProperty(property, nextAllowedValue(property.getPossibleValues(), state.getValue(property), reverse));
	}
	
	private static <T extends Comparable<T>> String valueName(BlockState state, Property2<T> property) {
		return property.serializeValue(state.getValue(property));
	}
	
	private static <T> T nextAllowedValue(Iterable<T> allowedValues, @Nullable T currentValue, boolean reverse) {
		if (reverse) {
			return Util.previousValue(allowedValues, currentValue);
		}
		return Util.nextValue(allowedValues, currentValue);
	}
	
	/**
	 * The cast assumes a server-side player; both callers reach it only when the level is not
	 * client side.
	 */
	private static void sendMessage(Player player, TextNode message) {
		((ServerSidePlayer)player).sendChatMessage(message, ChatMessageType.GAME_INFO, Util.NIL_UUID);
	}
}
