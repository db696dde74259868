/*
 * Passes the given JsonAdapter straight to the OwnerHolder constructor and adds no behaviour of
 * its own.
 */
package com.prisavo.client;

public final class ForwardingTypeWrapper extends OwnerHolder
{
    public ForwardingTypeWrapper(JsonAdapter adapter)
    {
        super(adapter);
    }
}
