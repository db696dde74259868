/*
 * Block that opens a crafting menu when used. On the client use only reports success. On the
 * server it opens the menu from getMenuProvider, counts the interaction stat and returns CONSUME.
 */
package com.prisavo.client;

public class CraftingTableBlock extends CustomBlock {
	private static final TextNode TITLE;

	@Override
	public ActionResult onUse(BlockState state, Level level, BlockPos pos, Player player, HandSlot hand, BlockHitResult hit) {
		if (level.isClientSide) {
			return ActionResult.SUCCESS;
		} else {
			player.openMenu(state.getMenuProvider(level, pos));
			player.awardStat(Stat.INTERACT_WITH_CRAFTING_TABLE);
			return ActionResult.CONSUME;
		}
	}

	public CraftingTableBlock(BehaviorBuilder properties) {
		super(properties);
	}

	@Override
	public MenuProvider getMenuProvider(BlockState state, Level level, BlockPos pos) {
		// The provider builds the menu only when it is opened, passing a lookup tied to this level
		// and position, and shows it under the translatable crafting title.
		return new SimpleMenuProvider((containerId, inventory, player) -> {
			return new CraftingMenu(containerId, inventory, EntityLookup.create(level, pos));
		}, TITLE);
	}

	static {
		TITLE = new TranslatableComponent("container.crafting");
	}
}
