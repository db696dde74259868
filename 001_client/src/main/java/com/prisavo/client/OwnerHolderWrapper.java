/*
 * Adapts a JsonAdapter to OwnerHolder and adds no behavior of its own.
 */
package com.prisavo.client;

public final class OwnerHolderWrapper extends OwnerHolder {
    public OwnerHolderWrapper(JsonAdapter jsonAdapter) {
        super(jsonAdapter);
    }
}
