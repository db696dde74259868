package com.prisavo.client;

/**
 * Every field starts from a BlockRenderType default, so build only sees an unset field if a setter was
 * given null.
 */
public final class BlockPropertiesBuilder
{
    private CullToggle material;
    private ActionPair instrument;
    private DualActionButton soundType;
    private OverlayToggleAction mapColorValue;
    private TextureResource mapColor;
    private ShaderRef collision;
    private LineWidthOption pushBehavior;
    private LightmapOption pushReaction;
    private ActionButton sound;
    private CallbackTask dropTable;
    private WriteMaskState offsetType;
    private DepthTestState lightLevel;
    
    /**
     * Setter names do not always match field names: setCollision writes mapColor,
     * setCollisionShape writes collision, and setMapColor writes mapColorValue.
     */
    public BlockPropertiesBuilder() {
        mapColor = BlockRenderType.DEFAULT_TEXTURE_RESOURCE;
        collision = BlockRenderType.DEFAULT_SHADER_REF;
        instrument = BlockRenderType.DEFAULT_ACTION_PAIR;
        lightLevel = BlockRenderType.DEFAULT_DEPTH_TEST_STATE;
        material = BlockRenderType.DEFAULT_CULL_TOGGLE;
        pushReaction = BlockRenderType.DEFAULT_LIGHTMAP_OPTION;
        mapColorValue = BlockRenderType.DEFAULT_OVERLAY_TOGGLE;
        sound = BlockRenderType.DEFAULT_ACTION_BUTTON;
        soundType = BlockRenderType.DEFAULT_DUAL_ACTION_BUTTON;
        dropTable = BlockRenderType.DEFAULT_CALLBACK_TASK;
        offsetType = BlockRenderType.DEFAULT_WRITE_MASK_STATE;
        pushBehavior = BlockRenderType.DEFAULT_LINE_WIDTH_OPTION;
    }
    
    /**
     * Setters neither copy nor check their argument and return this for chaining.
     */
    public BlockPropertiesBuilder setMaterial(final CullToggle valueIn) {
        material = valueIn;
        return this;
    }
    
    public BlockPropertiesBuilder setPushBehavior(final LineWidthOption valueIn) {
        pushBehavior = valueIn;
        return this;
    }
    
    public BlockPropertiesBuilder setMapColor(final OverlayToggleAction valueIn) {
        mapColorValue = valueIn;
        return this;
    }
    
    public BlockPropertiesBuilder setSoundType(final DualActionButton valueIn) {
        soundType = valueIn;
        return this;
    }
    
    /**
     * Ends the chain: builds with AFFECTS_OUTLINE when true and NONE otherwise.
     */
    public CompositeState setOutlined(final boolean outlined) {
        return this.build(outlined ? OutlineMode.AFFECTS_OUTLINE : OutlineMode.NONE);
    }
    
    public BlockPropertiesBuilder setLightLevel(final DepthTestState valueIn) {
        lightLevel = valueIn;
        return this;
    }
    
    public BlockPropertiesBuilder setInstrument(final ActionPair valueIn) {
        instrument = valueIn;
        return this;
    }
    
    public BlockPropertiesBuilder setDropTable(final CallbackTask valueIn) {
        dropTable = valueIn;
        return this;
    }
    
    public BlockPropertiesBuilder setCollision(final TextureResource valueIn) {
        mapColor = valueIn;
        return this;
    }
    
    public BlockPropertiesBuilder setCollisionShape(final ShaderRef valueIn) {
        collision = valueIn;
        return this;
    }
    
    public BlockPropertiesBuilder setPushReaction(final LightmapOption valueIn) {
        pushReaction = valueIn;
        return this;
    }
    
    /**
     * The argument order must match the CompositeState constructor. The builder can be reused, and
     * each build takes the current field values.
     */
    public CompositeState build(final OutlineMode outliner) {
        return new CompositeState(mapColor, collision, instrument, lightLevel, material, pushReaction, mapColorValue, sound, soundType, dropTable, offsetType, pushBehavior, outliner);
    }
    
    public BlockPropertiesBuilder setSound(final ActionButton valueIn) {
        sound = valueIn;
        return this;
    }
    
    public BlockPropertiesBuilder setOffsetType(final WriteMaskState valueIn) {
        offsetType = valueIn;
        return this;
    }

    // The names BlockRenderType builds its states with.

    public BlockPropertiesBuilder setTexture(final TextureResource valueIn) {
        return this.setCollision(valueIn);
    }

    public BlockPropertiesBuilder setShader(final ShaderRef valueIn) {
        return this.setCollisionShape(valueIn);
    }

    public BlockPropertiesBuilder setTransparency(final ActionPair valueIn) {
        return this.setInstrument(valueIn);
    }

    public BlockPropertiesBuilder setDepthTest(final DepthTestState valueIn) {
        return this.setLightLevel(valueIn);
    }

    public BlockPropertiesBuilder setCull(final CullToggle valueIn) {
        return this.setMaterial(valueIn);
    }

    public BlockPropertiesBuilder setTexturing(final LightmapOption valueIn) {
        return this.setPushReaction(valueIn);
    }

    public BlockPropertiesBuilder setOverlay(final OverlayToggleAction valueIn) {
        return this.setMapColor(valueIn);
    }

    public BlockPropertiesBuilder setLayering(final ActionButton valueIn) {
        return this.setSound(valueIn);
    }

    public BlockPropertiesBuilder setOutputTarget(final DualActionButton valueIn) {
        return this.setSoundType(valueIn);
    }

    public BlockPropertiesBuilder setOffsetTexturing(final CallbackTask valueIn) {
        return this.setDropTable(valueIn);
    }

    public BlockPropertiesBuilder setWriteMask(final WriteMaskState valueIn) {
        return this.setOffsetType(valueIn);
    }

    public BlockPropertiesBuilder setLineWidth(final LineWidthOption valueIn) {
        return this.setPushBehavior(valueIn);
    }

    public CompositeState createCompositeState(final boolean outlined) {
        return this.setOutlined(outlined);
    }
}
