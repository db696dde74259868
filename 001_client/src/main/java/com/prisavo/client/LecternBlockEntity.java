package com.prisavo.client;

import javax.annotation.Nullable;

/**
 * The book lying on a lectern and the page it is open at. The comparator signal grows with the
 * page: 1 on the first page, 15 on the last.
 */
public final class LecternBlockEntity extends BlockEntity implements MenuProvider {
    private ItemStack book = ItemStack.EMPTY;
    private int page;
    private int pageCount;

    public LecternBlockEntity(BlockPos pos, BlockState state) {
        super(BlockEntityType.LECTERN, pos, state);
    }

    public ItemStack getBook() {
        return this.book;
    }

    public boolean hasBook() {
        return !this.book.isEmpty6();
    }

    /**
     * Lays the book down open at its first page.
     */
    public void setBook(ItemStack book) {
        this.book = book;
        this.page = 0;
        this.pageCount = WrittenBookItem.getPageCount(book);
        this.tick();
    }

    public void clearBook() {
        this.book = ItemStack.EMPTY;
        this.page = 0;
        this.pageCount = 0;
        this.tick();
    }

    public int getRedstoneSignal() {
        float progress = this.pageCount > 1 ? (float) this.page / ((float) this.pageCount - 1.0F) : 1.0F;
        return MathUtils.floorFloatToInt(progress * 14.0F) + (this.hasBook() ? 1 : 0);
    }

    @Override
    public void loadAdditional(CompoundTag tag) {
        super.loadAdditional(tag);
        if (tag.hasTagType("Book", 10)) {
            this.book = ItemStack.fromTag(tag.getCompound("Book"));
        } else {
            this.book = ItemStack.EMPTY;
        }

        this.pageCount = WrittenBookItem.getPageCount(this.book);
        this.page = MathUtils.clamp(tag.getInt("Page"), 0, Math.max(this.pageCount - 1, 0));
    }

    @Override
    public CompoundTag saveAdditional(CompoundTag tag) {
        super.saveAdditional(tag);
        if (this.hasBook()) {
            tag.put("Book", this.book.save(new CompoundTag()));
            tag.putInt("Page", this.page);
        }

        return tag;
    }

    /**
     * The client has no lectern screen of its own, so no menu is opened here.
     */
    @Nullable
    @Override
    public AbstractContainerMenu createMenu(int containerId, PlayerInventory inventory, Player player) {
        return null;
    }

    @Override
    public TextNode getDisplayName() {
        return new TranslatableComponent("container.lectern");
    }
}
