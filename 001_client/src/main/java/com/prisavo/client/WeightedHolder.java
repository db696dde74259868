package com.prisavo.client;

import java.util.List;

import javax.annotation.Nullable;

public abstract class WeightedHolder extends Screen2 {
    @Nullable
    public final List conditions;
    public final GameruleEditScreen owner;

    public WeightedHolder(GameruleEditScreen owner, List conditions) {
        this.owner = owner;
        this.conditions = conditions;
    }
}
