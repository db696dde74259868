/*
 * Pairs a MessageTarget with an int index, both held in final fields.
 */
package com.prisavo.client;

public final class IndexedTarget
{
    public final int index;
    public final MessageTarget target;

    public IndexedTarget(MessageTarget target, int index)
    {
        this.target = target;
        this.index = index;
    }
}
