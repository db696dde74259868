package com.prisavo.client;

import com.google.common.collect.ImmutableMap;
import com.google.common.collect.Maps;
import com.google.common.collect.Sets;
import com.google.gson.JsonElement;

import java.util.Map;
import java.util.Set;
import java.util.function.BiConsumer;
import java.util.function.Consumer;
import java.util.function.Supplier;

/**
 * Writes the block-state files and the block items' models of the blocks BlockModelBuilder is run
 * over: a state file (a multipart file, MultipartModelBuilder) goes to output, a model file to
 * outputs. The code gives no table of which block property picks which model of a shape, so a
 * state file conditions only the models whose names name a property (a button's pressed model on
 * POWERED, a door's halves on HALF, a fence's sides on NORTH/EAST/SOUTH/WEST, each side turned to
 * its direction); every other model it is given is drawn in every state (plain reading, review).
 */
public final class ModelGenerator {
    /**
     * The builder step for each kind of family member (BlockModelBuilder.applyFamily); the cut,
     * cracked, chiseled and polished blocks are full blocks from their registered holder. Kinds
     * with no builder step (fence gate, pressure plate, trapdoor, wall, wall sign) are skipped; the
     * wall sign is written with its standing sign.
     */
    public static final Map<BlockSetType, BiConsumer<BlockModelBuilder, CustomBlock>> consumers = ImmutableMap.<BlockSetType, BiConsumer<BlockModelBuilder, CustomBlock>>builder()
            .put(BlockSetType.BUTTON, BlockModelBuilder::generateButton)
            .put(BlockSetType.CHISELED, BlockModelBuilder::generateFromRegistry)
            .put(BlockSetType.CRACKED, BlockModelBuilder::generateFromRegistry)
            .put(BlockSetType.CUT, BlockModelBuilder::generateFromRegistry)
            .put(BlockSetType.DOOR, BlockModelBuilder::generateDoor)
            .put(BlockSetType.FENCE, BlockModelBuilder::generateFence)
            .put(BlockSetType.POLISHED, BlockModelBuilder::generateFromRegistry)
            .put(BlockSetType.SIGN, BlockModelBuilder::generateWallSign)
            .put(BlockSetType.SLAB, BlockModelBuilder::generateSlab)
            .put(BlockSetType.STAIRS, BlockModelBuilder::generateStairs)
            .build();
    public final Consumer<PayloadSupplier> output;
    public final BiConsumer<ResourceLocation, Supplier<JsonElement>> outputs;
    /** Blocks whose state takes the custom path (generateOrMark). */
    public final Set<CustomBlock> customBlocks = Sets.newHashSet();
    /** The model holder of a block that does not take the plain cube (generateFromRegistry). */
    public final Map<CustomBlock, BlockHolder> blockHolders = Maps.newHashMap();
    /** The state writer of a block whose state is more than one model (generateCustom). */
    public final Map<CustomBlock, EntityCreator> entityCreators = Maps.newHashMap();
    /** Items that have their model already, or must get none (a wall sign's). */
    private final Set<Item> itemsDone = Sets.newHashSet();

    public ModelGenerator(Consumer<PayloadSupplier> output, BiConsumer<ResourceLocation, Supplier<JsonElement>> outputs) {
        this.output = output;
        this.outputs = outputs;
    }

    private static JsonMapBuilder model(ResourceLocation location) {
        return JsonMapBuilder.create().put(SerializerKeys.MODEL, location);
    }

    private static MultipartModelBuilder allOf(CustomBlock block, ResourceLocation... models) {
        MultipartModelBuilder state = MultipartModelBuilder.create(block);
        for (ResourceLocation location : models) {
            state.addPart(model(location));
        }
        return state;
    }

    /** One model in every state. */
    public static PayloadSupplier simpleState(CustomBlock block, ResourceLocation model) {
        return allOf(block, model);
    }

    /** The side model and the top model, drawn together. */
    public static PayloadSupplier sidedState(CustomBlock block, ResourceLocation side, ResourceLocation top) {
        return allOf(block, side, top);
    }

    /** The side, top and family full-block models, drawn together. */
    public static PayloadSupplier fullState(CustomBlock block, ResourceLocation side, ResourceLocation top, ResourceLocation full) {
        return allOf(block, side, top, full);
    }

    /** The button's model while it is not powered, its pressed model while it is. */
    public static PayloadSupplier buttonState(CustomBlock block, ResourceLocation unpressed, ResourceLocation pressed) {
        return MultipartModelBuilder.create(block)
                .addVariantPart(ActionSupplier.builder().term(BlockStateProperties.POWERED, false), model(unpressed))
                .addVariantPart(ActionSupplier.builder().term(BlockStateProperties.POWERED, true), model(pressed));
    }

    /**
     * The post in every state and a side toward each connected direction, the side model turned
     * from north by a quarter per step. The gate and inventory models are no state of the fence.
     */
    public static PayloadSupplier fenceState(CustomBlock block, ResourceLocation post, ResourceLocation side, ResourceLocation gate, ResourceLocation inventory) {
        return MultipartModelBuilder.create(block)
                .addPart(model(post))
                .addVariantPart(ActionSupplier.builder().term(BlockStateProperties.NORTH, true), model(side).put(SerializerKeys.Y, Rotation2.R0))
                .addVariantPart(ActionSupplier.builder().term(BlockStateProperties.EAST, true), model(side).put(SerializerKeys.Y, Rotation2.R90))
                .addVariantPart(ActionSupplier.builder().term(BlockStateProperties.SOUTH, true), model(side).put(SerializerKeys.Y, Rotation2.R180))
                .addVariantPart(ActionSupplier.builder().term(BlockStateProperties.WEST, true), model(side).put(SerializerKeys.Y, Rotation2.R270));
    }

    /** The bottom model for the lower half, the top model for the upper half. */
    public static PayloadSupplier doorState(CustomBlock block, ResourceLocation bottom, ResourceLocation top) {
        return MultipartModelBuilder.create(block)
                .addVariantPart(ActionSupplier.builder().term(BlockStateProperties.HALF, DoubleBlockHalf.LOWER), model(bottom))
                .addVariantPart(ActionSupplier.builder().term(BlockStateProperties.HALF, DoubleBlockHalf.UPPER), model(top));
    }

    /** The outer, top and inner models, drawn together. */
    public static PayloadSupplier stairsState(CustomBlock block, ResourceLocation outer, ResourceLocation top, ResourceLocation inner) {
        return allOf(block, outer, top, inner);
    }

    /** The bottom, side and top models, drawn together. */
    public static PayloadSupplier slabState(CustomBlock block, ResourceLocation bottom, ResourceLocation side, ResourceLocation top) {
        return allOf(block, bottom, side, top);
    }

    /** The block's item model is the given model (a model that names it as its parent). */
    public void registerBlockItem(CustomBlock block, ResourceLocation model) {
        Item item = block.getBlockType();
        if (this.itemsDone.add(item)) {
            this.outputs.accept(ModelLocations.itemModelOf(item), new ParentModelSupplier(model));
        }
    }

    /** A standing sign's item is a flat item model of its own texture. */
    public void registerStanding(Item item) {
        if (this.itemsDone.add(item)) {
            ModelTemplates.GENERATED.buildModel(ModelLocations.itemModelOf(item), TextureMapping.itemOnlyTexture(item), this.outputs);
        }
    }

    /** A wall sign gets no item model: its item is the standing sign's. */
    public void registerWall(CustomBlock wall) {
        this.itemsDone.add(wall.getBlockType());
    }

    /** The block's item model is its block model, unless its item has one already. */
    public void registerBlock(CustomBlock block) {
        this.registerBlockItem(block, ModelLocations.blockModel(block));
    }

    /**
     * The custom path: the block's registered holder (or the plain cube) makes its model, and its
     * state writer, if it has one, its state file; otherwise that model is its state.
     */
    public void registerCustom(CustomBlock block) {
        ResourceLocation model = this.blockHolders.getOrDefault(block, BlockHolder.BLOCK.forBlock(block)).place(block, this.outputs);
        EntityCreator creator = this.entityCreators.get(block);
        this.output.accept(creator != null ? creator.create(block, model, TextureMapping.cubeAll(block), this.outputs) : simpleState(block, model));
        this.registerBlockItem(block, model);
    }

    /** The default path: a plain cube of the block's own textures, in every state. */
    public void registerDefault(CustomBlock block) {
        ResourceLocation model = BlockHolder.BLOCK.forBlock(block).place(block, this.outputs);
        this.output.accept(simpleState(block, model));
        this.registerBlockItem(block, model);
    }
}
