package com.prisavo.client;

/**
 * One float member of a model part, named "part.member" in an animation expression: the
 * expression reads it as a value, and an ExpressionBinding writes its result back to it.
 */
public final class FloatOption implements FloatValue {
    private final String name;
    private final PartModel modelPart;
    private final ValueStore member;

    public FloatOption(String name, PartModel modelPart, ValueStore member) {
        this.name = name;
        this.modelPart = modelPart;
        this.member = member;
    }

    @Override
    public float getValue() {
        return this.member.getFloat(this.modelPart);
    }

    public void setValue(float value) {
        this.member.setFloat(this.modelPart, value);
    }
}
