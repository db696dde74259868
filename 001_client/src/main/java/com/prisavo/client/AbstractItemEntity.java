/*
 * Projectile entity that carries an item stack in synced entity data under ITEM_KEY, starting as
 * ItemStack.EMPTY. Saving writes the stack under "Item" only when isEmpty6 is false, and loading
 * sends it back through setItem, so the same filter applies. getStack substitutes a new stack of
 * createDefaultItem when the stored one is empty, which is why setItem can skip an untagged
 * default item: the fallback already yields it.
 */
package com.prisavo.client;

import java.util.function.Consumer;

public abstract class AbstractItemEntity extends ThrowableItemProjectile
		implements ItemHolder3 {
  private static final EntityData ITEM_KEY =
    EntityDataManager.defineId(AbstractItemEntity.class, EntityDataSerializers.itemStackSerializer);

	public AbstractItemEntity(EntityType type, double x,
			double y, double z, Level level) {
		super(type, x, y, z, level);
	}

	public AbstractItemEntity(EntityType type,
			LivingEntity owner, Level level) {
		super(type, owner, level);
	}

  @Override
  public void defineSynchedData() {
    this.getEntityData().define(ITEM_KEY, ItemStack.EMPTY);
  }

  @Override
  public void addAdditionalSaveData(CompoundTag tag) {
    super.addAdditionalSaveData(tag);
    ItemStack item;
    if (!(item = this.getItem()).isEmpty6()) {
      tag.put("Item", item.save(new CompoundTag()));
    }
  }

	@Override
	public void readAdditionalSaveData(CompoundTag tag) {
		super.readAdditionalSaveData(tag);
		this.setItem(ItemStack.fromTag(tag.getCompound("Item")));
	}

	public ItemStack getItem() {
		return (ItemStack) (this.getEntityData().get(ITEM_KEY));
	}

	public abstract Item createDefaultItem();

	@Override
	public ItemStack getStack() {
		ItemStack item;
		if ((item = this.getItem()).isEmpty6()) {
			return (new ItemStack(this.createDefaultItem()));
		}

		return item;
	}

  public void setItem(ItemStack item) {
    // When this check fails the stored value stays as it was; stacks stored here get count 1, so a
    // stack of 16 is stored with count 1.
    if (!item.isItem(this.createDefaultItem()) || item.hasTag()) {
      this.getEntityData().set(ITEM_KEY,
                               Util.make(item.copy(),
                                         (Consumer<ItemStack>)item1 -> item1.setCount(1)));
    }
  }

  public AbstractItemEntity(EntityType type, Level level) {
    super(type, level);
  }
}
