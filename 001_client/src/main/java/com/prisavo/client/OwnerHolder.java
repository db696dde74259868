/*
 * Immutable holder giving read access to one JsonAdapter fixed at construction.
 */
package com.prisavo.client;

public class OwnerHolder{
    private final JsonAdapter owner;
    public OwnerHolder(JsonAdapter owner){
        this.owner = owner;
    }

    public JsonAdapter getOwner(){
        return this.owner;
    }

}
