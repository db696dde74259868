/*
 * Registers EntityType.TNT_MINECART as "tnt_minecart" and builds its renderer, injecting the given
 * model through a field accessor rather than a setter and applying the given shadow radius.
 */
package com.prisavo.client;

public final class TntMinecartRenderSetup
extends EntityRegistration {

    @Override
    public TexturedModelHolder newRenderer(Model object, float f) {
        EntityRenderDispatcher entityRenderDispatcher = Minecraft.getInstance().getEntityRenderDispatcher();
        BlinkingEffectRenderer minecartRenderer = new BlinkingEffectRenderer(entityRenderDispatcher.getEntityLayerRenderer());
        // When the accessor's field does not exist, a warning is logged and null is returned, so
        // the caller receives no renderer.
        if (!ClientEnv.MODEL_MINECART_FIELD.exists()) {
            ClientState.logWarnMessage("Field not found: RenderMinecart.modelMinecart");
            return null;
        }
        // The model object is stored as given, with no type check here.
        ClientEnv.setFieldValue(minecartRenderer, ClientEnv.MODEL_MINECART_FIELD, object);
        minecartRenderer.shadowRadius = f;
        return minecartRenderer;
    }

    public TntMinecartRenderSetup() {
        super(EntityType.TNT_MINECART, "tnt_minecart", 0.5f);
    }
}
