/*
 * Computes a tidy tree layout for advancements and writes each node's depth and horizontal
 * position to its display. The constructor mirrors the advancement tree, attaching visible
 * descendants of hidden advancements directly to the nearest visible ancestor. layout then runs
 * firstWalk, a post-order pass that places each node relative to its siblings and pushes
 * overlapping subtrees apart through apportion. finalizeX then folds the accumulated modifiers
 * into absolute positions, a shift makes the smallest x zero, and applyPositions writes the
 * results.
 */
package com.prisavo.client;

import com.google.common.collect.Lists;

import java.util.Iterator;
import java.util.List;

import javax.annotation.Nullable;

public final class TreeNodePosition {
    private final int index;
    /**
     * Counts levels below the root, which is 0.
     */
    private int depth;
    private final List children = Lists.newArrayList();
    private final TreeNodePosition parent;
    private final TreeNodePosition previousSibling;
    /**
     * shift and spacing are deferred moves recorded by distributeShift and consumed by the
     * parent's applyShifts.
     */
    private float shift;
    private float spacing;
    private float x;
    /**
     * Offset added to every descendant's x during finalizeX, but not to this node's own x.
     */
    private float modifier;
    private final Advancement advancement;
    /**
     * Starts as this node; apportion points each node on a subtree's right contour at that
     * subtree's root, so ancestorOrDefault can find which sibling the node belongs to.
     */
    private TreeNodePosition thread;
    /**
     * Contour link into a neighbouring subtree, set when this subtree ends before its neighbour
     * does; leftContour and rightContour follow it before any children.
     */
    private TreeNodePosition extraThread;

    public TreeNodePosition(Advancement advancement, @Nullable TreeNodePosition parent, @Nullable TreeNodePosition previousSibling, int index, int depth) {
        if (advancement.getDisplay() == null) {
            throw new IllegalArgumentException("Can't position an invisible advancement!");
        } else {
            this.advancement = advancement;
            this.parent = parent;
            this.previousSibling = previousSibling;
            this.index = index;
            this.thread = this;
            this.depth = depth;
            // Placeholder until firstWalk assigns the preliminary position.
            this.x = -1.0F;
            TreeNodePosition previousChildThread = null;

            // previousChildThread chains each new child to the one added before it, giving every
            // child its previous sibling.
            for (Iterator iterator = advancement.getChildren().iterator(); iterator.hasNext(); ) {
                previousChildThread = this.addDescendants((Advancement) iterator.next(), previousChildThread);
            }
        }
    }

    /**
     * delta is the sum of the ancestors' modifiers; returns the smallest absolute x in the
     * subtree, starting from the minimum the caller passes in.
     */
    private float finalizeX(float delta, int depth, float minX) {
        this.x += delta;
        this.depth = depth;
        if (this.x < minX) {
            minX = this.x;
        }

        for (Iterator iterator = this.children.iterator(); iterator.hasNext(); ) {
            minX = ((TreeNodePosition) iterator.next()).finalizeX(delta + this.modifier, depth + 1, minX);
        }

        return minX;
    }

    @Nullable
    private TreeNodePosition addDescendants(Advancement advancement, @Nullable TreeNodePosition previousChildThread) {
        if (advancement.getDisplay() != null) {
            // Indices are 1-based in insertion order; if visible A has a hidden child H whose
            // children are B and C, A gets B at index 1 and C at index 2, with B as C's previous
            // sibling.
            previousChildThread = new TreeNodePosition(advancement, this, previousChildThread, this.children.size() + 1, this.depth + 1);
            this.children.add(previousChildThread);
        } else {
            for (Iterator iterator = advancement.getChildren().iterator(); iterator.hasNext(); ) {
                previousChildThread = this.addDescendants((Advancement) iterator.next(), previousChildThread);
            }
        }
        return previousChildThread;
    }

    private void firstWalk() {
        // A leaf sits one unit right of its previous sibling, or at 0 when it is the first child.
        if (this.children.isEmpty()) {
            if (this.previousSibling != null) {
                this.x = this.previousSibling.x + 1.0F;
            } else {
                this.x = 0.0F;
            }

        } else {
            TreeNodePosition defaultAncestor = null;

            for (Iterator iterator = this.children.iterator(); iterator.hasNext(); ) {
                TreeNodePosition child = (TreeNodePosition) iterator.next();
                child.firstWalk();
                // The first child serves as its own default ancestor, and after that each
                // apportion result carries forward.
                defaultAncestor = child.apportion(defaultAncestor == null ? child : defaultAncestor);
            }

            this.applyShifts();
            // Example: children at 0 and 2 give mid 1; with a previous sibling at 3, this node
            // goes to 4, and modifier 3 later moves the children to 3 and 5.
            float mid = (((TreeNodePosition) this.children.get(0)).x + ((TreeNodePosition) this.children.get(this.children.size() - 1)).x) / 2.0F;
            if (this.previousSibling != null) {
                this.x = this.previousSibling.x + 1.0F;
                this.modifier = this.x - mid;
            } else {
                this.x = mid;
            }

        }
    }

    private void applyShifts() {
        float shift = 0.0F;
        float shiftSum = 0.0F;

        // Right to left, shift accumulates spacing plus the running shift sum; after
        // distributeShift of 2 between children 1 and 3, child 3 gains nothing more, child 2 moves
        // 1 and child 1 moves 0.
        for (int i = this.children.size() - 1; i >= 0; --i) {
            TreeNodePosition child = (TreeNodePosition) this.children.get(i);
            child.x += shift;
            child.modifier += shift;
            shiftSum += child.shift;
            shift += child.spacing + shiftSum;
        }

    }

    private void distributeShift(TreeNodePosition other, float amount) {
        // Called on the left-hand ancestor with the subtree root being pushed; the move is split
        // evenly over the siblings between them, and an index gap of zero skips that split.
        float ratio = (float) (other.index - this.index);
        if (ratio != 0.0F) {
            other.shift -= amount / ratio;
            this.shift += amount / ratio;
        }

        other.spacing += amount;
        // The pushed root moves at once, while the siblings between wait for applyShifts.
        other.x += amount;
        other.modifier += amount;
    }

    private void shiftSubtree(float amount) {
        // Moves this node and every descendant by amount; it runs after finalizeX, when the
        // modifiers are already folded in.
        this.x += amount;

        for (Iterator iterator = this.children.iterator(); iterator.hasNext(); ) {
            ((TreeNodePosition) iterator.next()).shiftSubtree(amount);
        }

    }

    private TreeNodePosition ancestorOrDefault(TreeNodePosition other, TreeNodePosition defaultAncestor) {
        // other must have a parent; returns thread when it is one of other's siblings, otherwise
        // the supplied default.
        return this.thread != null && other.parent.children.contains(this.thread) ? this.thread : defaultAncestor;
    }

    public static void layout(Advancement advancement) {
        if (advancement.getDisplay() == null) {
            throw new IllegalArgumentException("Can't position children of an invisible root!");
        } else {
            // The root gets index 1 and depth 0, matching the children's 1-based indices.
            TreeNodePosition node = new TreeNodePosition(advancement, null, null, 1, 0);
            node.firstWalk();
            float minX = node.finalizeX(0.0F, 0, node.x);
            // Example: a smallest x of -1.5 moves the whole tree right by 1.5, so the leftmost
            // node sits at 0.
            if (minX < 0.0F) {
                node.shiftSubtree(-minX);
            }

            node.applyPositions();
        }
    }

    @Nullable
    private TreeNodePosition leftContour() {
        // Next node down the left edge: the contour link if set, else the first child, or null for
        // a leaf without a link.
        return this.extraThread != null ? this.extraThread : (!this.children.isEmpty() ? (TreeNodePosition) this.children.get(0) : null);
    }

    private void applyPositions() {
        if (this.advancement.getDisplay() != null) {
            // Depth is passed as the first coordinate and x as the second.
            this.advancement.getDisplay().setPosition(this.depth, this.x);
        }

        if (!this.children.isEmpty()) {
            for (Iterator iterator = this.children.iterator(); iterator.hasNext(); ) {
                ((TreeNodePosition) iterator.next()).applyPositions();
            }
        }

    }

    private TreeNodePosition apportion(TreeNodePosition defaultAncestor) {
        if (this.previousSibling == null) {
            return defaultAncestor;
        } else {
            TreeNodePosition innerLeft = this;
            TreeNodePosition innerRight = this;
            // outerRight walks the right edge of the left neighbours and innerLeft the left edge
            // of this subtree; the four modifier sums turn each node's x into a position relative
            // to the shared parent level.
            TreeNodePosition outerRight = this.previousSibling;
            TreeNodePosition outerLeft = (TreeNodePosition) this.parent.children.get(0);
            float innerLeftModifier = this.modifier;
            float innerRightModifier = this.modifier;
            float outerRightModifier = outerRight.modifier;
            float outerLeftModifier = outerLeft.modifier;

            // Stops at the level where either contour ends.
            while (outerRight.rightContour() != null && innerLeft.leftContour() != null) {
                outerRight = outerRight.rightContour();
                innerLeft = innerLeft.leftContour();
                outerLeft = outerLeft.leftContour();
                innerRight = innerRight.rightContour();
                innerRight.thread = this;
                // A gap under one unit means overlap: outerRight at 2 and innerLeft at 1.5 give
                // diff 1.5, which moves this subtree right by 1.5.
                float diff = outerRight.x + outerRightModifier - (innerLeft.x + innerLeftModifier) + 1.0F;
                if (diff > 0.0F) {
                    TreeNodePosition other = outerRight.ancestorOrDefault(this, defaultAncestor);
                    other.distributeShift(this, diff);
                    innerLeftModifier += diff;
                    innerRightModifier += diff;
                }

                outerRightModifier += outerRight.modifier;
                innerLeftModifier += innerLeft.modifier;
                outerLeftModifier += outerLeft.modifier;
                innerRightModifier += innerRight.modifier;
            }

            // When the left side is deeper, this subtree's right edge is linked to it, with the
            // modifier corrected so the sums stay consistent; when this side is deeper, the
            // leftmost sibling's left edge is linked to this subtree.
            if (outerRight.rightContour() != null && innerRight.rightContour() == null) {
                innerRight.extraThread = outerRight.rightContour();
                innerRight.modifier += outerRightModifier - innerRightModifier;
            } else {
                if (innerLeft.leftContour() != null && outerLeft.leftContour() == null) {
                    outerLeft.extraThread = innerLeft.leftContour();
                    outerLeft.modifier += innerLeftModifier - outerLeftModifier;
                }

                // This node becomes the default ancestor for later siblings unless the left side
                // was deeper.
                defaultAncestor = this;
            }

            return defaultAncestor;
        }
    }

    @Nullable
    private TreeNodePosition rightContour() {
        // Mirror of leftContour, using the last child.
        return this.extraThread != null ? this.extraThread : (!this.children.isEmpty() ? (TreeNodePosition) this.children.get(this.children.size() - 1) : null);
    }
}
