package com.prisavo.client;

import java.util.function.Consumer;

/**
 * A fireball: a powered projectile that carries an item stack for its looks. An empty stack shows
 * as a fire charge. The stack is synced and saved under "Item".
 */
public abstract class ItemHolderEntity extends PowerProjectile implements ItemHolder3 {
    private static final EntityData ITEM_KEY = EntityDataManager.defineId(ItemHolderEntity.class, EntityDataSerializers.itemStackSerializer);

    public ItemHolderEntity(EntityType type, Level level) {
        super(type, level);
    }

    public ItemHolderEntity(EntityType type, double x, double y, double z, double dx, double dy, double dz, Level level) {
        super(type, x, y, z, dx, dy, dz, level);
    }

    public ItemHolderEntity(EntityType type, LivingEntity shooter, double dx, double dy, double dz, Level level) {
        super(type, shooter, dx, dy, dz, level);
    }

    @Override
    public void defineSynchedData() {
        super.defineSynchedData();
        this.getEntityData().define(ITEM_KEY, ItemStack.EMPTY);
    }

    public ItemStack getItem() {
        return (ItemStack) this.getEntityData().get(ITEM_KEY);
    }

    /**
     * A plain fire charge leaves the stored stack as it is; any other stack is stored as a copy of
     * one item.
     */
    public void setItem(ItemStack item) {
        if (!item.isItem(Items.FIRE_CHARGE) || item.hasTag()) {
            this.getEntityData().set(ITEM_KEY, Util.make(item.copy(), (Consumer<ItemStack>) copy -> copy.setCount(1)));
        }
    }

    @Override
    public ItemStack getStack() {
        ItemStack item = this.getItem();
        return item.isEmpty6() ? new ItemStack(Items.FIRE_CHARGE) : item;
    }

    @Override
    public void addAdditionalSaveData(CompoundTag tag) {
        super.addAdditionalSaveData(tag);
        ItemStack item = this.getItem();
        if (!item.isEmpty6()) {
            tag.put("Item", item.save(new CompoundTag()));
        }
    }

    @Override
    public void readAdditionalSaveData(CompoundTag tag) {
        super.readAdditionalSaveData(tag);
        this.setItem(ItemStack.fromTag(tag.getCompound("Item")));
    }
}
