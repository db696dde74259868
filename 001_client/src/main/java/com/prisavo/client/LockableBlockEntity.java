/*
 * Base for block entities whose menu is guarded by an item lock and which can carry a custom name.
 * createMenu asks canOpen, which runs checkLock with the stored lock and the display name, and
 * returns null when refused. Subclasses supply the default name and build the actual menu. The
 * lock and the custom name are saved to NBT after the base data and read back in the same way.
 */
package com.prisavo.client;

import javax.annotation.Nullable;

public abstract class LockableBlockEntity extends BlockEntity implements ItemContainer, MenuProvider, Tickable, Nameable
{
	private ItemLock lockKey = ItemLock.EMPTY;
	private TextNode customName;

	public void setCustomName(TextNode name)
	{
		this.customName = name;
	}

	public static boolean checkLock(Player player, ItemLock lock, TextNode name)
	{
		// Spectators always pass. Anyone else must hold a main-hand item that the lock accepts;
		// otherwise they get the locked message with the container name and the locked-chest
		// sound.
		if(!player.isSpectator() && !lock.matches(player.getMainHandItem()))
		{
			player.onChatMessage(new TranslatableComponent("container.isLocked", name), true);
			player.onPlaySound(SoundEventKeys.BLOCK_CHEST_LOCKED, MobType.BLOCKS, 1.0F, 1.0F);
			return false;
		}
		return true;
	}

	@Override
	public TextNode getDisplayName()
	{
		return getName();
	}

	@Override
	public TextNode getName()
	{
		// A set custom name wins over the subclass default, so the lock message in canOpen shows
		// it too.
		if(customName != null)
		{
			return customName;
		}
		else
		{
			return this.getDefaultName();
		}
	}

	@Override
	public CompoundTag saveAdditional(CompoundTag nbt)
	{
		super.saveAdditional(nbt);
		lockKey.writeTo(nbt);
		if(customName != null)
		{
			// The name is stored as a JSON string under CustomName and only when one is set.
			nbt.putString("CustomName", ComponentSerializer.toJson(customName));
		}
		return nbt;
	}

	public LockableBlockEntity(BlockEntityType blockEntityType, BlockPos pos, BlockState state)
	{
		super(blockEntityType, pos, state);
	}

	@Override
	@Nullable
	public AbstractContainerMenu createMenu(int syncId, PlayerInventory inventory, Player player)
	{
		if(this.canOpen(player))
		{
			return createMenuInstance(syncId, inventory);
		}
		else
		{
			return null;
		}
	}

	public abstract TextNode getDefaultName();

	public abstract AbstractContainerMenu createMenuInstance(int syncId, PlayerInventory playerInventory);

	@Override
	public void loadAdditional(CompoundTag nbt)
	{
		super.loadAdditional(nbt);
		this.lockKey = ItemLock.read(nbt);
		// Only a string-typed CustomName entry is parsed; an entry of any other type is ignored.
		if((nbt.hasTagType("CustomName", 8)))
		{
			this.customName = ComponentSerializer.fromJson(nbt.getString("CustomName"));
		}
	}

	@Override
	@Nullable
	public TextNode getCustomName()
	{
		return this.customName;
	}

	@Override
	public boolean hasCustomName()
	{
		return this.customName != null;
	}

	public boolean canOpen(Player player)
	{
		return checkLock(player, this.lockKey, this.getDisplayName());
	}
}
