package com.prisavo.client;

public class ChatComponentHolder implements TagInterface {

    public final PackMonster packMonster;
    
    /**
     * Wraps a PackMonster as a TagInterface through a public final field.
     */
    public ChatComponentHolder(final PackMonster packMonster) {
        this.packMonster = packMonster;
        this.leader = packMonster;
    }

    /**
     * The leader of the spawn group: the mob that made this data.
     */
    public final PackMonster leader;
}
