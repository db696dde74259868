/*
 * Base widget that keeps a fixed, public reference to the MatchListScreen it belongs to.
 */
package com.prisavo.client;

public abstract class AbstractOwnedHolder extends TitledWidget
{
    public final MatchListScreen owner;

    public AbstractOwnedHolder(MatchListScreen owner)
    {
        this.owner = owner;
    }
}
