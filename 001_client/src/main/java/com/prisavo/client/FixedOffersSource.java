/*
 * Returns the array given at construction on every call and ignores the trades passed in.
 */
package com.prisavo.client;

public final class FixedOffersSource implements ParamSpec {
    private UniformType[] offers;

    public FixedOffersSource(UniformType[] offers) {
        this.offers = offers;
    }

    @Override
    public UniformType[] getParameterTypes(Renderable2[] trades) {
        return this.offers;
    }
}
