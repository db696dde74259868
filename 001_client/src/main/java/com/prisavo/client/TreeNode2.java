package com.prisavo.client;

/**
 * List node whose position lives in its own Link. An index of -1 means no index has been assigned
 * yet.
 */
public final class TreeNode2 {
    /**
     * The index of the node.
     */
    private int index;

    /**
     * The depth of the node.
     */
    private int depth;

    /**
     * The link of this node in its list.
     */
    private Link link;



    /**
     * @param number The new depth of the node.
     */
    public void setDepth(int number) {
        depth = number;
    }

    /**
     * @return The previous node. May be null.
     */
    public TreeNode2 getPrevious() {
        // The link is created in the constructor, so it is never null. A null previous link marks
        // the head.
        Link previous = link.getPrevious();
        return previous == null ? null : ((TreeNode2) previous.getValue());
    }

    /**
     * Default Constructor
     */
    public TreeNode2() {
        index = -1;
        depth = 0;
        // The link wraps this node, so getValue casts back to TreeNode2 when neighbours are read.
        link = new Link(this);
    }

    /**
     * @return The next node. May be null.
     */
    public TreeNode2 getNext() {
        Link next = link.getNext();
        return (next == null ? null : (TreeNode2) next.getValue());
    }

    /**
     * @param number The new index of the node.
     */
    public void setIndex(int number) {
        index = number;
    }

    /**
     * @return The link of this node.
     */
    public Link getLink() {
        return link;
    }

    /**
     * @return The index, the depth and their sum.
     */
    @Override
    public String toString() {
        return index + "/" + depth + "/" + (index + depth);
    }

    /**
     * @return The index of the node.
     */
    public int getIndex() {
        return index;
    }

    /**
     * @return The index plus the depth.
     */
    public int getIndexAndDepthSum() {
        // For example, index 3 and depth 2 give 5, and toString gives "3/2/5". A fresh node gives
        // -1.
        return index + depth;
    }

    /**
     * @return The depth of the node.
     */
    public int getDepth() {
        return depth;
    }
}
