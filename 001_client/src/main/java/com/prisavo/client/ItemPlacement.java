/*
 * Holds where one item's data sits within a buffer and computes its byte offset from the block
 * size, the item index and the stride. Extra data is attached only through the package-private
 * constructor; otherwise it stays null.
 */
package com.prisavo.client;

public final class ItemPlacement {

    private ItemStackArray extra;
    private final int index;
    private final int stride;
    private final ElementFormat block;
    private final boolean hidden;
    private final DrawMode attachment;
    private final LayoutInfo layout;
    private final boolean mirrored;

    public boolean isMirrored() {
        return mirrored;
    }

    /**
     * Example: index 2 with a block total size of 32 gives 64, and stride 3 with layout bytes 4
     * adds 12, for an offset of 76.
     */
    public int getTotalOffset() {
        return getBlockOffset() + getStrideOffset();
    }

    public ItemStackArray getExtra() {
        return extra;
    }

    public DrawMode getAttachment() {
        return attachment;
    }

    public int getStride() {
        return stride;
    }

    public LayoutInfo getLayout() {
        return layout;
    }

    public int getIndex() {
        return index;
    }

    public int getBlockOffset() {
        return index * block.getTotalSize();
    }

    private int getStrideOffset() {
        // A hidden placement contributes no stride offset, so its total offset is the block offset
        // alone.
        if (hidden) return 0;
        return stride * layout.bytes;
    }

    ItemPlacement(ElementFormat block, int index, int stride, DrawMode attachment,
            LayoutInfo layout, boolean mirrored, boolean hidden,
            ItemStackArray extra) {
        this(block, index, stride, attachment, layout, mirrored, hidden);
        this.extra = extra;
    }

    public boolean isHidden() {
        return hidden;
    }

    public ElementFormat getBlock() {
        return block;
    }

    public ItemPlacement(ElementFormat block, int index, int stride, DrawMode attachment,
            LayoutInfo layout, boolean mirrored, boolean hidden) {
        this.block = block;
        this.index = index;
        this.stride = stride;
        this.attachment = attachment;
        this.layout = layout;
        this.mirrored = mirrored;
        this.hidden = hidden;
    }
}
