package com.prisavo.client;

import java.util.AbstractList;

/**
 * A tag that holds an ordered run of tags of one element type. The checked forms answer false
 * instead of taking a tag of another type; the others throw.
 */
public abstract class TagListBase extends AbstractList implements Tag {

    /**
     * Puts the tag at the index and returns the tag it replaces.
     */
    public abstract Tag setTag(int index, Tag tag);

    /**
     * Replaces the tag at the index where the type fits.
     */
    public abstract boolean insertTag(int index, Tag tag);

    /**
     * Inserts the tag before the index where the type fits.
     */
    public abstract boolean addTagChecked(int index, Tag tag);

    /**
     * Inserts the tag before the index.
     */
    public abstract void addTagAt(int index, Tag tag);

    public abstract byte getElementType();
}
