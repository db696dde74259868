/*
 * Packs rectangles into a fixed area by binary splitting: each node is a free leaf, a filled leaf,
 * or a parent whose two children together cover its area. insert takes the requested width from
 * the source's XP and the height from its level. It returns the leaf that now holds the request at
 * its exact size, or null when nothing fits.
 */
package com.prisavo.client;

import javax.annotation.Nullable;

public final class AtlasNode {
    /**
     * Set only when a leaf matches a request exactly; a filled leaf refuses every later insert.
     */
    private boolean filled;
    private final int width;
    public final int x;
    public final int y;
    private final int height;
    private AtlasNode first;
    private AtlasNode second;

    @Nullable
    public AtlasNode insert(LevelProgressSource source) {
        // A node with children only routes the request: second is tried first, and first gets the
        // request only if second returns null.
        if (this.second != null && this.first != null) {
            AtlasNode result;
            if ((result = this.second.insert(source)) == null) {
                result = this.first.insert(source);
            }

            return result;
        } else if (this.filled) {
            return null;
        } else {
            int requiredWidth = source.getXp();
            int requiredHeight = source.getLevel();
            // A request larger than this node on either side fails here, and that null sends a
            // parent on to its other child.
            if (requiredWidth <= this.width && requiredHeight <= this.height) {
                if (requiredWidth == this.width && requiredHeight == this.height) {
                    this.filled = true;
                    return this;
                } else {
                    // Split along the side with more space left, so the two parts cover the whole area.
                    if (this.width - requiredWidth > this.height - requiredHeight) {
                        this.second = new AtlasNode(this.x, this.y, requiredWidth, this.height);
                        // Example: width 10 and request 4 give second 4 wide at x and first 6 wide
                        // at x+4.
                        this.first = new AtlasNode(this.x + requiredWidth, this.y, this.width - requiredWidth, this.height);
                    } else {
                        this.second = new AtlasNode(this.x, this.y, this.width, requiredHeight);
                        this.first = new AtlasNode(this.x, this.y + requiredHeight, this.width, this.height - requiredHeight);
                    }

                    // The new second child already matches the request along the cut, so this
                    // recursion either fills it or splits it once more along the other side.
                    return this.second.insert(source);
                }
            } else {
                return null;
            }
        }
    }

    public AtlasNode(int x, int y, int width, int height) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
    }
}
