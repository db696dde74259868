/*
 * Produces an angle wrapped by wrapDegreesFloat. It uses the base alone, or, when relative, the
 * base plus the source's rotation, e.g. base 10 with rotation 30 wraps 40.
 */
package com.prisavo.client;

public final class ScaledFloatProvider {
    private final   boolean relative;
    private final   float   base;

    public float computeValue(CommandSourceStack source) {
        return MathUtils.wrapDegreesFloat(relative ? base + source.getRotationValue().degrees : base);
    }

    public ScaledFloatProvider(float base, boolean relative) {
        this.base = base;
        this.relative = relative;
    }
}
