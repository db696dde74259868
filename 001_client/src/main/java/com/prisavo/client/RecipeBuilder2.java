package com.prisavo.client;

public final class RecipeBuilder2 {
    private IntRange type = IntRange.ANY;

    public static RecipeBuilder2 create() {
        return new RecipeBuilder2();
    }

    public LightCondition build() {
        return new LightCondition(this.type);
    }


    public RecipeBuilder2 setType(IntRange type) {
        this.type = type;
        return this;
    }
}
