package com.prisavo.client;

public class ChatComponentHolder implements TagInterface {

    public final PackMonster packMonster;
    
    /**
     * Wraps a PackMonster as a TagInterface through a public final field.
     */
    public ChatComponentHolder(final PackMonster packMonster) {
        this.packMonster = packMonster;
    }
}
