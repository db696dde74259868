/*
 * Holds one record stack, saved under RecordItem only when it is not empty and read back only when
 * that key holds a compound. dispose clears it to EMPTY. Every change goes through setRecord,
 * which calls tick, so the chunk update and neighbour notification from BlockEntity run whenever a
 * level is set.
 */
package com.prisavo.client;

public final class JukeboxBlockEntity extends BlockEntity implements Disposable {

  private ItemStack record = ItemStack.EMPTY;

  public JukeboxBlockEntity(final BlockPos pos, final BlockState state) {
    super(BlockEntityType.JUKEBOX, pos, state);
  }

  public void setRecord(final ItemStack stack) {
    record = stack;
    // Also runs while loading; without a level, tick does nothing.
    tick();
  }

  public ItemStack getRecord() {
    return record;
  }

  @Override
  public CompoundTag saveAdditional(final CompoundTag compound) {
    super.saveAdditional(compound);
    if (!getRecord().isEmpty6()) {
      compound.put("RecordItem", getRecord().save(new CompoundTag()));
    }

    return compound;
  }

  @Override
  public void loadAdditional(final CompoundTag nbt) {
    super.loadAdditional(nbt);
    if (nbt.hasTagType("RecordItem", 10)) {
      setRecord(ItemStack.fromTag(nbt.getCompound("RecordItem")));
    }

  }

  @Override
  public void dispose() {
    setRecord(ItemStack.EMPTY);
  }
}
