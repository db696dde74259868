package com.prisavo.client;

/**
 * Every field starts from a Callbacks default, so build only sees an unset field if a setter was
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
        mapColor = Callbacks.DEFAULT_TEXTURE_RESOURCE;
        collision = Callbacks.DEFAULT_SHADER_REF;
        instrument = Callbacks.DEFAULT_ACTION_PAIR;
        lightLevel = Callbacks.DEFAULT_DEPTH_TEST_STATE;
        material = Callbacks.DEFAULT_CULL_TOGGLE;
        pushReaction = Callbacks.DEFAULT_LIGHTMAP_OPTION;
        mapColorValue = Callbacks.DEFAULT_OVERLAY_TOGGLE;
        sound = Callbacks.DEFAULT_ACTION_BUTTON;
        soundType = Callbacks.DEFAULT_DUAL_ACTION_BUTTON;
        dropTable = Callbacks.DEFAULT_CALLBACK_TASK;
        offsetType = Callbacks.DEFAULT_WRITE_MASK_STATE;
        pushBehavior = Callbacks.DEFAULT_LINE_WIDTH_OPTION;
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
}
