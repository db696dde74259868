/*
 * Writes the block-state and block-item models for a group of custom blocks through the shared
 * generator's output consumer and its item registration. Each builder is bound to one generator
 * and one texture mapping. Each generate method builds model files from templates into the
 * generator's outputs, then emits a state that combines them. generateCustom stores the model it
 * builds as the full-block model, which generateEach and generateFull reuse, so it must run first
 * on the same builder or those two throw. applyFamily stores a display-settings family, which
 * generateWallSign later reads, and hands each family entry to the consumer registered under its
 * key.
 */
package com.prisavo.client;

import com.google.common.collect.Maps;

import java.util.Map;
import java.util.function.BiConsumer;

import javax.annotation.Nullable;

public final class BlockModelBuilder {
    /**
     * Template cache filled by getOrCreate: the first block to reach a template fixes the location
     * returned for that template to every later block on this builder.
     */
    private final Map<ItemModelBuilder, ResourceLocation> entries;
    private final TextureMapping context;
    public final ModelGenerator generator;
    @Nullable
    private ResourceLocation fullBlock;
    @Nullable
    private DisplaySettings family;

    public BlockModelBuilder(ModelGenerator holder, TextureMapping textures) {
        this.generator = holder;
        this.entries = Maps.newHashMap();
        this.context = textures;
    }

    public BlockModelBuilder applyFamily(DisplaySettings d) {
        this.family = d;
        d.getProperties().forEach((k, vb)-> {
            // Entries whose key has no registered consumer are skipped; each value is cast to
            // CustomBlock, so a value of another type fails with ClassCastException.
            BiConsumer<BlockModelBuilder, CustomBlock> consumer = ModelGenerator.consumers.get(k);
            if (consumer != null)
                consumer.accept(this, (CustomBlock) vb);
        });
        return this;
    }

    public BlockModelBuilder generateEach(CustomBlock... blocks) {
        if (fullBlock == null) {
            throw new IllegalStateException("Full block not generated yet");
        }
        for (CustomBlock s : blocks) {
            // Every listed block gets a single-variant state and an item, both pointing at the
            // shared full-block model; an empty call emits nothing but still requires fullBlock.
            this.generator.output.accept(ModelGenerator.simpleState(s, fullBlock));
            this.generator.registerBlockItem(s, fullBlock);
        }
        return this;
    }

    public BlockModelBuilder generateSimple(CustomBlock b) {
        final ResourceLocation side = ModelTemplates.SIDE.buildModelWithParentSuffix(b, this.context, this.generator.outputs);
        final ResourceLocation top = ModelTemplates.TOP.buildModelWithParentSuffix(b, this.context, this.generator.outputs);
        this.generator.output.accept(ModelGenerator.sidedState(b, side, top));
        return this;
    }

    public BlockModelBuilder generateFull(CustomBlock b) {
        if (fullBlock == null) {
            throw new IllegalStateException("Full block not generated yet");
        }
        // Side and top come from the per-builder cache, so a second generateFull on this builder
        // reuses the first block's side and top models.
        final ResourceLocation side = this.getOrCreate(ModelTemplates.TEXTURE_SIDE, b);
        final ResourceLocation top = this.getOrCreate(ModelTemplates.TEXTURE_TOP, b);
        this.generator.output.accept(ModelGenerator.fullState(b, side, top, fullBlock));
        // The item model is the side model, not the combined full state.
        this.generator.registerBlockItem(b, side);
        return this;
    }

    public BlockModelBuilder generateButton(CustomBlock b) {
        final ResourceLocation variant1 = ModelTemplates.BUTTON.buildModelWithParentSuffix(b, this.context, this.generator.outputs);
        final ResourceLocation variant2 = ModelTemplates.BUTTON_PRESSED.buildModelWithParentSuffix(b, this.context, this.generator.outputs);
        this.generator.output.accept(ModelGenerator.buttonState(b, variant1, variant2));
        final ResourceLocation item = ModelTemplates.BUTTON_ITEM.buildModelWithParentSuffix(b, this.context, this.generator.outputs);
        this.generator.registerBlockItem(b, item);
        return this;
    }

    public BlockModelBuilder generateFence(CustomBlock b) {
        final ResourceLocation post = ModelTemplates.FENCE_POST.buildModelWithParentSuffix(b, this.context, this.generator.outputs);
        final ResourceLocation side = ModelTemplates.FENCE_SIDE.buildModelWithParentSuffix(b, this.context, this.generator.outputs);
        final ResourceLocation gate = ModelTemplates.FENCE_GATE.buildModelWithParentSuffix(b, this.context, this.generator.outputs);
        final ResourceLocation inventory = ModelTemplates.FENCE_INVENTORY.buildModelWithParentSuffix(b, this.context, this.generator.outputs);
        this.generator.output.accept(ModelGenerator.fenceState(b, post, side, gate, inventory));
        return this;
    }

    public BlockModelBuilder generateCustom(CustomBlock b, ItemModelBuilder u) {
        this.fullBlock = u.buildModelWithParentSuffix(b, this.context, this.generator.outputs);
        // A block with a registered entity creator gets the creator's state instead of the simple
        // one; fullBlock is set in both cases.
        if (this.generator.entityCreators.containsKey(b)) {
            var creator = this.generator.entityCreators.get(b);
            this.generator.output.accept(creator.create(b, fullBlock, this.context, generator.outputs));
            return this;
        }
        this.generator.output.accept(ModelGenerator.simpleState(b, fullBlock));
        return this;
    }

    public BlockModelBuilder generateDoor(CustomBlock b) {
        final ResourceLocation bottom = ModelTemplates.DOOR_BOTTOM.buildModelWithParentSuffix(b, this.context, this.generator.outputs);
        final ResourceLocation top = ModelTemplates.DOOR_TOP.buildModelWithParentSuffix(b, this.context, this.generator.outputs);
        this.generator.output.accept(ModelGenerator.doorState(b, bottom, top));
        final ResourceLocation item = ModelTemplates.DOOR_ITEM.buildModelWithParentSuffix(b, this.context, this.generator.outputs);
        this.generator.registerBlockItem(b, item);
        return this;
    }

    public BlockModelBuilder generateWallSign(CustomBlock b) {
        if (this.family == null) throw new IllegalStateException("Family not defined");
        final CustomBlock wall = (CustomBlock) this.family.getProperties().get(BlockSetType.WALL_SIGN);
        // The standing block and the family's wall block share this single sign model.
        final ResourceLocation sign = ModelTemplates.SIGN.buildModelWithParentSuffix(b, this.context, this.generator.outputs);
        this.generator.output.accept(ModelGenerator.simpleState(b, sign));
        this.generator.output.accept(ModelGenerator.simpleState(wall, sign));
        this.generator.registerStanding(b.getBlockType());
        this.generator.registerWall(wall);
        return this;
    }

    public BlockModelBuilder generateStairs(CustomBlock b) {
        final ResourceLocation outer = this.getOrCreate(ModelTemplates.STAIRS_BASE, b);
        final ResourceLocation top = this.getOrCreate(ModelTemplates.STAIRS_TOP, b);
        final ResourceLocation inner = this.getOrCreate(ModelTemplates.STAIRS_INNER, b);
        this.generator.output.accept(ModelGenerator.stairsState(b, outer, top, inner));
        // The stairs item shows the top model.
        this.generator.registerBlockItem(b, top);
        return this;
    }

    public BlockModelBuilder generateSlab(CustomBlock b) {
        final ResourceLocation bottom = ModelTemplates.SLAB_BOTTOM.buildModelWithParentSuffix(b, this.context, this.generator.outputs);
        final ResourceLocation side = ModelTemplates.SLAB_SIDE.buildModelWithParentSuffix(b, this.context, this.generator.outputs);
        final ResourceLocation top = ModelTemplates.SLAB_TOP.buildModelWithParentSuffix(b, this.context, this.generator.outputs);
        this.generator.output.accept(ModelGenerator.slabState(b, bottom, side, top));
        final ResourceLocation item = ModelTemplates.SLAB_ITEM.buildModelWithParentSuffix(b, this.context, this.generator.outputs);
        this.generator.registerBlockItem(b, item);
        return this;
    }

    final BlockModelBuilder markBlock(CustomBlock b) {
        this.generator.registerBlock(b);
        return this;
    }

    final void generateOrMark(CustomBlock b) {
        // Blocks listed in the generator's customBlocks go to registerCustom; all others go to
        // registerDefault.
        if (this.generator.customBlocks.contains(b)) {
            this.generator.registerCustom(b);
        } else {
            this.generator.registerDefault(b);
        }
    }

    final BlockModelBuilder generateFromRegistry(CustomBlock b) {
        // getOrDefault builds the BlockHolder.BLOCK fallback on every call, even when a holder is
        // already registered for b.
        final BlockHolder bh = this.generator.blockHolders.getOrDefault(b, BlockHolder.BLOCK.forBlock(b));
        this.generator.output.accept(ModelGenerator.simpleState(b, bh.place(b, this.generator.outputs)));
        return this;
    }

    private ResourceLocation getOrCreate(ItemModelBuilder b, CustomBlock block) {
        // The model is built only on the first use of a template, so block matters only at that
        // point.
        return this.entries.computeIfAbsent(b, (k)->k.buildModelWithParentSuffix(block, this.context, this.generator.outputs));
    }

}
