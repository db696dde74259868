/*
 * Packs rectangles into an area as a tree of slots. insert claims a slot on an exact fit. On the
 * first partial fit it splits the slot into a child sized to the rectangle plus children for the
 * leftover space, then tries the children in list order. forEachLeaf walks the tree depth-first
 * and hands each occupied slot to a consumer, whose origin gives the placement.
 */
package com.prisavo.client;

import com.google.common.collect.Lists;

import java.util.Iterator;
import java.util.List;
import java.util.function.Consumer;

public final class TexturePackingSlot {
    private final int width;
    private final int originY;
    /**
     * Null until the first partial fit. Afterwards it holds the fitted child first, then the
     * leftover children.
     */
    private List subSlots;
    private final int height;
    /**
     * Set on an exact fit; an occupied slot refuses further inserts.
     */
    private SizeHolder texture;
    private final int originX;

    public TexturePackingSlot(int originX, int originY, int width, int height) {
        this.originX = originX;
        this.originY = originY;
        this.width = width;
        this.height = height;
    }

    public SizeHolder getTexture() {
        return texture;
    }

    public boolean insert(SizeHolder a) {
        if (this.texture != null) {
            return false;
        }
        int w = a.width;
        int h = a.height;
        // A rectangle larger than the slot in either dimension is rejected.
        if (w <= width && h <= this.height) {
            if (w == width && h == this.height) {
                this.texture = a;
                return true;
            }
            TexturePackingSlot target;
            if (subSlots == null) {
                // First insertion: split the free area into a fitting slot and the remaining space
                subSlots = Lists.newArrayListWithCapacity(1);
                subSlots.add(new TexturePackingSlot(originX, originY, w, h));
                int restW = width - w;
                int restH = this.height - h;
                if (restH > 0 && restW > 0) {
                    // Keeps the split whose larger side is bigger. Example: for a 16x16 slot and a
                    // 4x8 rectangle, restW is 12 and restH is 8. Since max(16,12)=16 >=
                    // max(16,8)=16, a 4x8 slot goes below and a 12x16 strip goes to the right.
                    if (Math.max(this.height, restW) >= Math.max(width, restH)) {
                        subSlots.add(new TexturePackingSlot(originX, originY + h, w, restH));
                        subSlots.add(new TexturePackingSlot(originX + w, originY, restW, this.height));
                    } else {
                        subSlots.add(new TexturePackingSlot(originX + w, originY, restW, h));
                        subSlots.add(new TexturePackingSlot(originX, originY + h, width, restH));
                    }
                    target = this;
                } else if (restW == 0) {
                    target = this;
                    target.subSlots.add(new TexturePackingSlot(originX, originY + h, w, restH));
                } else {
                    // The rectangle spans the full height, so only a strip to its right remains.
                    if (restH == 0) {
                        subSlots.add(new TexturePackingSlot(originX + w, originY, restW, h));
                    }
                    target = this;
                }
            } else {
                target = this;
            }
            // On a fresh split, the fitted child comes first and matches exactly, so it takes the
            // rectangle. Later inserts try the children in the same order.
            for (TexturePackingSlot child : (List<TexturePackingSlot>)target.subSlots) {
                if (child.insert(a)) {
                    return true;
                }
            }
            return false;
        }
        return false;
    }

    public int getOriginX() {
        return originX;
    }

    public int getOriginY() {
        return originY;
    }

    /**
     * Only slots holding a texture reach the consumer. Empty slots are skipped, and an occupied
     * slot's children are not visited.
     */
    public void forEachLeaf(Consumer consumer) {
        if (texture != null) {
            consumer.accept(this);
            return;
        }
        if (subSlots != null) {
            Iterator iterator;
            for (Iterator iterator1 = iterator = subSlots.iterator(); iterator1.hasNext(); iterator1 = iterator) {
                ((TexturePackingSlot)iterator.next()).forEachLeaf(consumer);
            }
        }
    }

    @Override
    public String toString() {
        return "Slot{originX=" + originX + ", originY=" + originY + ", width=" + width + ", height=" + height + ", texture=" + texture + ", subSlots=" + subSlots + "}";
    }
}
