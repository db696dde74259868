/*
 * Exposes a settable model of type OneOf and a settable texture location.
 */
package com.prisavo.client;

public interface TexturedModelHolder {

    public OneOf getModel();

    public void setTexture(ResourceLocation texture);

    public ResourceLocation getTexture();

    public void setModel(OneOf model);
}
