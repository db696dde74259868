/*
 * Holds the texture assignments for a block or item model: a map from texture slot to texture
 * location, built mostly by static factories that derive locations from registry keys. The
 * factories chain put calls on a fresh instance, instance methods add or copy entries, and
 * resolveTexture answers lookups by walking a slot's parent chain. A separate set tracks only the
 * slots added through putAndRecord or inheritAndRecordSlot and is exposed by slotStream; put,
 * inheritSlot and the entry copyWith adds leave that set unchanged.
 */
package com.prisavo.client;

import com.google.common.collect.Maps;
import com.google.common.collect.Sets;

import java.util.Map;
import java.util.Set;
import java.util.stream.Stream;

public final class TextureMapping {
    /**
     * Maps slot to texture; HashMap allows a null value, which inheritSlot can store and
     * resolveTexture treats as absent.
     */
    private final Map textures = Maps.newHashMap();
    /**
     * Holds only slots written through the recording methods; copyWith carries it into the copy.
     */
    private final Set addedSlots = Sets.newHashSet();

    public static TextureMapping cubeAll(CustomBlock block) {
        // For example, a block registered as a:b maps ALL to a:block/b.
        return single(TextureSlot.ALL, blockModelTexture(block));
    }

    public TextureMapping inheritSlot(TextureSlot from, TextureSlot to) {
        // Copies only the direct entry of from, not a parent's: if from is unset, to gets null and
        // later resolves through its own parents.
        textures.put(to, (ResourceLocation)textures.get(from));
        return this;
    }

    public static ResourceLocation itemModelWithSuffix(Item item, String suffix) {
        ResourceLocation resourcelocation = BuiltinRegistries.ITEM.getKey(item);
        // For example, item a:b with suffix _x gives a:item/b_x.
        return new ResourceLocation(resourcelocation.getNamespace(), "item/" + resourcelocation.getPath() + suffix);
    }

    public static TextureMapping cubeColumnAlt(CustomBlock block) {
        // Gives the same slot and texture as crossTextures.
        return single(TextureSlot.CROSS, blockModelTexture(block));
    }

    public static TextureMapping texture(ResourceLocation texture) {
        // Puts the caller-given location under TORCH.
        return new TextureMapping().put(TextureSlot.TORCH, texture);
    }

    public static TextureMapping wallTexture(ResourceLocation texture) {
        // Puts a caller-given location under LAYER0, the same slot that itemOnlyTexture fills from
        // an item.
        return new TextureMapping().put(TextureSlot.LAYER0, texture);
    }

    public static TextureMapping itemTexture(Item item) {
        // PARTICLE, not LAYER0, gets the item texture, a:item/b for an item a:b.
        return new TextureMapping().put(TextureSlot.PARTICLE, itemModelTexture(item));
    }

    public static TextureMapping crossTextures(CustomBlock block) {
        return single(TextureSlot.CROSS, blockModelTexture(block));
    }

    public static TextureMapping furnaceTextures(CustomBlock block, boolean lit) {
        // The frame textures come from the fixed FURNACE block; only CANDLE uses the given block,
        // with _lit when lit is true, so a lit a:b gets a:block/b_lit and an unlit one gets
        // a:block/b.
        return (new TextureMapping())
                .put(TextureSlot.PARTICLE, blockTextureSuffixed(Blocks.FURNACE, "_side"))
                .put(TextureSlot.BOTTOM, blockTextureSuffixed(Blocks.FURNACE, "_bottom"))
                .put(TextureSlot.TOP, blockTextureSuffixed(Blocks.FURNACE, "_top"))
                .put(TextureSlot.SIDE, blockTextureSuffixed(Blocks.FURNACE, "_side"))
                .put(TextureSlot.CANDLE, blockTextureSuffixed(block, lit ? "_lit" : ""));
    }

    public static ResourceLocation blockTextureSuffixed(CustomBlock block, String suffix) {
        ResourceLocation resourcelocation = BuiltinRegistries.BLOCK.getKey(block);
        // Builds namespace:block/path plus suffix from the block's registry key; for example, a:b
        // with _top gives a:block/b_top.
        return new ResourceLocation(resourcelocation.getNamespace(), "block/" + resourcelocation.getPath() + suffix);
    }

    public static TextureMapping pairTextures(ResourceLocation side, ResourceLocation end) {
        return new TextureMapping().put(TextureSlot.SIDE, side).put(TextureSlot.END, end);
    }

    public Stream slotStream() {
        // Streams recorded slots only; a slot written just through put, inheritSlot or a factory
        // does not appear.
        return addedSlots.stream();
    }

    public static TextureMapping columnTextures(CustomBlock block) {
        // Four suffixed textures of one block: _side, _front, _top and _bottom.
        return new TextureMapping()
                .put(TextureSlot.SIDE, blockTextureSuffixed(block, "_side"))
                .put(TextureSlot.FRONT, blockTextureSuffixed(block, "_front"))
                .put(TextureSlot.TOP, blockTextureSuffixed(block, "_top"))
                .put(TextureSlot.BOTTOM, blockTextureSuffixed(block, "_bottom"));
    }

    public static TextureMapping stairTextures(CustomBlock block) {
        // Like columnTextures but without a BOTTOM entry.
        return new TextureMapping().put(TextureSlot.SIDE, blockTextureSuffixed(block, "_side")).put(TextureSlot.FRONT, blockTextureSuffixed(block, "_front")).put(TextureSlot.TOP, blockTextureSuffixed(block, "_top"));
    }

    public TextureMapping inheritAndRecordSlot(TextureSlot from, TextureSlot to) {
        textures.put(to, (ResourceLocation)textures.get(from));
        // The only difference from inheritSlot is that the target slot is recorded for slotStream.
        addedSlots.add(to);
        return this;
    }

    public static TextureMapping particleTexture(ResourceLocation texture) {
        return single(TextureSlot.PARTICLE, texture);
    }

    public static TextureMapping trapdoorTextures(CustomBlock block) {
        return new TextureMapping().put(TextureSlot.SIDE, blockTextureSuffixed(block, "_side")).put(TextureSlot.END, blockTextureSuffixed(block, "_top"));
    }

    public TextureMapping copyWith(TextureSlot from, ResourceLocation to) {
        // A new instance is filled so that this one stays unchanged; the map and set are copied
        // entry by entry, and the texture locations themselves are shared.
        TextureMapping texturemapping = new TextureMapping();
        texturemapping.textures.putAll(textures);
        texturemapping.addedSlots.addAll(addedSlots);
        // This is a plain put, so the new slot is not added to the copied set, although recorded
        // slots copied from this mapping stay in it.
        texturemapping.put(from, to);
        return texturemapping;
    }

    public static ResourceLocation blockModelTexture(CustomBlock block) {
        ResourceLocation resourcelocation = BuiltinRegistries.BLOCK.getKey(block);
        // The suffix-free form of blockTextureSuffixed: a:b gives a:block/b.
        return new ResourceLocation(resourcelocation.getNamespace(), "block/" + resourcelocation.getPath());
    }

    public static TextureMapping topBottomTextures(CustomBlock block) {
        ResourceLocation resourcelocation = blockModelTexture(block);
        // WALL and SIDE share the block's base texture; END uses its _top.
        return new TextureMapping()
                .put(TextureSlot.WALL, resourcelocation)
                .put(TextureSlot.SIDE, resourcelocation)
                .put(TextureSlot.END, blockTextureSuffixed(block, "_top"));
    }

    public static TextureMapping cubeWithInner(ResourceLocation content) {
        // Every cauldron part comes from the fixed CAULDRON block; only CONTENT varies with the
        // argument.
        return (new TextureMapping())
                .put(TextureSlot.PARTICLE, blockTextureSuffixed(Blocks.CAULDRON, "_side"))
                .put(TextureSlot.SIDE, blockTextureSuffixed(Blocks.CAULDRON, "_side"))
                .put(TextureSlot.TOP, blockTextureSuffixed(Blocks.CAULDRON, "_top"))
                .put(TextureSlot.BOTTOM, blockTextureSuffixed(Blocks.CAULDRON, "_bottom"))
                .put(TextureSlot.INSIDE, blockTextureSuffixed(Blocks.CAULDRON, "_inner"))
                .put(TextureSlot.CONTENT, content);
    }

    public static TextureMapping pistonTextures(CustomBlock block) {
        ResourceLocation resourcelocation = blockModelTexture(block);
        // Same as topBottomTextures for WALL and SIDE, but with separate TOP and BOTTOM entries
        // instead of END.
        return new TextureMapping()
                .put(TextureSlot.WALL, resourcelocation)
                .put(TextureSlot.SIDE, resourcelocation)
                .put(TextureSlot.TOP, blockTextureSuffixed(block, "_top"))
                .put(TextureSlot.BOTTOM, blockTextureSuffixed(block, "_bottom"));
    }

    public static TextureMapping zeroTexture(CustomBlock block) {
        // FIRE gets the _0 texture.
        return new TextureMapping().put(TextureSlot.FIRE, blockTextureSuffixed(block, "_0"));
    }

    public static TextureMapping crossSlotTexture(ResourceLocation texture) {
        return single(TextureSlot.CROSS, texture);
    }

    public static TextureMapping sideTopBottom(CustomBlock block) {
        // Same as columnTextures minus FRONT.
        return new TextureMapping()
                .put(TextureSlot.SIDE, blockTextureSuffixed(block, "_side"))
                .put(TextureSlot.TOP, blockTextureSuffixed(block, "_top"))
                .put(TextureSlot.BOTTOM, blockTextureSuffixed(block, "_bottom"));
    }

    public static TextureMapping doubleBlockTextures(CustomBlock block, CustomBlock bottomBlock) {
        // The front texture goes on NORTH, SOUTH and PARTICLE, the side texture on EAST and WEST
        // and the top on UP, while DOWN takes a second block's base texture.
        return new TextureMapping()
                .put(TextureSlot.PARTICLE, blockTextureSuffixed(block, "_front"))
                .put(TextureSlot.DOWN, blockModelTexture(bottomBlock))
                .put(TextureSlot.UP, blockTextureSuffixed(block, "_top"))
                .put(TextureSlot.NORTH, blockTextureSuffixed(block, "_front"))
                .put(TextureSlot.SOUTH, blockTextureSuffixed(block, "_front"))
                .put(TextureSlot.EAST, blockTextureSuffixed(block, "_side"))
                .put(TextureSlot.WEST, blockTextureSuffixed(block, "_side"));
    }

    public static TextureMapping plantTexture(ResourceLocation texture) {
        return single(TextureSlot.PLANT, texture);
    }

    public static TextureMapping frontSideTextures(CustomBlock block, CustomBlock bottomBlock) {
        // Differs from doubleBlockTextures only in the faces: front on NORTH and WEST, side on
        // EAST and SOUTH.
        return new TextureMapping()
                .put(TextureSlot.PARTICLE, blockTextureSuffixed(block, "_front"))
                .put(TextureSlot.DOWN, blockModelTexture(bottomBlock))
                .put(TextureSlot.UP, blockTextureSuffixed(block, "_top"))
                .put(TextureSlot.NORTH, blockTextureSuffixed(block, "_front"))
                .put(TextureSlot.EAST, blockTextureSuffixed(block, "_side"))
                .put(TextureSlot.SOUTH, blockTextureSuffixed(block, "_side"))
                .put(TextureSlot.WEST, blockTextureSuffixed(block, "_front"));
    }

    public static TextureMapping topOnly(CustomBlock block) {
        // Only TOP is set, from _top; any other slot must resolve through its parents or
        // resolveTexture throws.
        return new TextureMapping().put(TextureSlot.TOP, blockTextureSuffixed(block, "_top"));
    }

    public static TextureMapping paneTextures(CustomBlock pane, CustomBlock edge) {
        // The edge comes from another block's _top, so a pane of a:b edged by a:c uses a:block/b
        // and a:block/c_top.
        return new TextureMapping()
                .put(TextureSlot.PANE, blockModelTexture(pane))
                .put(TextureSlot.EDGE, blockTextureSuffixed(edge, "_top"));
    }

    public TextureMapping put(TextureSlot from, ResourceLocation to) {
        // Replaces any earlier texture for the slot and returns this for chaining; the slot is not
        // recorded.
        textures.put(from, to);
        return this;
    }

    public static TextureMapping endTextures(CustomBlock block) {
        // Same SIDE and FRONT as columnTextures, with END taking _end.
        return new TextureMapping()
                .put(TextureSlot.SIDE, blockTextureSuffixed(block, "_side"))
                .put(TextureSlot.FRONT, blockTextureSuffixed(block, "_front"))
                .put(TextureSlot.END, blockTextureSuffixed(block, "_end"));
    }

    public static TextureMapping itemOnlyTexture(Item item) {
        // LAYER0 gets the item texture a:item/b for an item registered as a:b.
        return new TextureMapping().put(TextureSlot.LAYER0, itemModelTexture(item));
    }

    public static TextureMapping logTextures(CustomBlock block) {
        // Both entries add suffixes to the block path: a:b gives a:block/b_log_lit and
        // a:block/b_fire.
        return new TextureMapping()
                .put(TextureSlot.LIT_LOG, blockTextureSuffixed(block, "_log_lit"))
                .put(TextureSlot.FIRE, blockTextureSuffixed(block, "_fire"));
    }

    /**
     * For example, if slot X's parent is Y and only Y is set, X resolves to Y's texture; a chain
     * that ends without a non-null entry throws IllegalStateException naming the slot that was
     * asked for.
     */
    public ResourceLocation resolveTexture(TextureSlot slot) {
        TextureSlot textureslot = slot;

        // Falls back to the parent slots until one of them has a texture
        while(textureslot != null) {
            ResourceLocation resourcelocation = (ResourceLocation)textures.get(textureslot);
            if (resourcelocation != null) {
                return resourcelocation;
            }

            textureslot = textureslot.getParent();
        }

        throw new IllegalStateException("Can't find texture for slot " + slot);
    }

    public TextureMapping putAndRecord(TextureSlot from, ResourceLocation to) {
        textures.put(from, to);
        // Records the slot so that slotStream reports it, unlike put.
        addedSlots.add(from);
        return this;
    }

    public static TextureMapping sideTextures(CustomBlock block) {
        // SIDE and TOP get the _side and _top textures; no BOTTOM is set.
        return new TextureMapping()
                .put(TextureSlot.SIDE, blockTextureSuffixed(block, "_side"))
                .put(TextureSlot.TOP, blockTextureSuffixed(block, "_top"));
    }

    public static ResourceLocation itemModelTexture(Item item) {
        ResourceLocation resourcelocation = BuiltinRegistries.ITEM.getKey(item);
        // The item counterpart of blockModelTexture: a:b gives a:item/b.
        return new ResourceLocation(resourcelocation.getNamespace(), "item/" + resourcelocation.getPath());
    }

    public static TextureMapping stemTextures(CustomBlock stem, CustomBlock upperStem) {
        // Two blocks each supply their base texture: STEM comes from stem and UPPER_STEM from
        // upperStem.
        return new TextureMapping().put(TextureSlot.STEM, blockModelTexture(stem)).put(TextureSlot.UPPER_STEM, blockModelTexture(upperStem));
    }

    public static TextureMapping cropTexture(ResourceLocation textureLocation) {
        return single(TextureSlot.CROP, textureLocation);
    }

    public static TextureMapping sideEndPair(ResourceLocation top, ResourceLocation bottom) {
        // Stores the given locations as they are, TOP then BOTTOM, with nothing derived from a
        // registry.
        return new TextureMapping().put(TextureSlot.TOP, top).put(TextureSlot.BOTTOM, bottom);
    }

    public static TextureMapping allBlockTexture(CustomBlock block) {
        // Gives the same result as cubeAll: ALL mapped to the block's base texture.
        return allTexture(blockModelTexture(block));
    }

    public static TextureMapping textureOnly(ResourceLocation texture) {
        return new TextureMapping().put(TextureSlot.TEXTURE, texture);
    }

    public static TextureMapping railTexture(ResourceLocation texture) {
        return single(TextureSlot.RAIL, texture);
    }

    public static TextureMapping particleFromBlock(CustomBlock block) {
        return new TextureMapping().put(TextureSlot.PARTICLE, blockModelTexture(block));
    }

    public static TextureMapping backTextures(CustomBlock block) {
        // SIDE, FRONT and BACK come from the _side, _front and _back textures.
        return new TextureMapping()
                .put(TextureSlot.SIDE, blockTextureSuffixed(block, "_side"))
                .put(TextureSlot.FRONT, blockTextureSuffixed(block, "_front"))
                .put(TextureSlot.BACK, blockTextureSuffixed(block, "_back"));
    }

    public static TextureMapping lanternTexture(CustomBlock block) {
        return new TextureMapping().put(TextureSlot.LANTERN, blockModelTexture(block));
    }

    public static TextureMapping layer0FromBlock(CustomBlock block) {
        return new TextureMapping().put(TextureSlot.LAYER0, blockModelTexture(block));
    }

    public static TextureMapping woolTexture(CustomBlock block) {
        return single(TextureSlot.WOOL, blockModelTexture(block));
    }

    public static TextureMapping blockTextureOnly(CustomBlock block) {
        return textureOnly(blockModelTexture(block));
    }

    public static TextureMapping oneTexture(CustomBlock block) {
        // FIRE gets the _1 texture, the counterpart of the _0 that zeroTexture uses.
        return new TextureMapping().put(TextureSlot.FIRE, blockTextureSuffixed(block, "_1"));
    }

    public static TextureMapping topBottomOnly(CustomBlock block) {
        // TOP and BOTTOM come from _top and _bottom; doorTextures reuses this.
        return new TextureMapping()
                .put(TextureSlot.TOP, blockTextureSuffixed(block, "_top"))
                .put(TextureSlot.BOTTOM, blockTextureSuffixed(block, "_bottom"));
    }

    public static TextureMapping single(TextureSlot slot, ResourceLocation texture) {
        // The base of the one-slot factories: a fresh mapping with a single plain put.
        return new TextureMapping().put(slot, texture);
    }

    public static TextureMapping stemTexture(CustomBlock block) {
        return single(TextureSlot.STEM, blockModelTexture(block));
    }

    public static TextureMapping fanTexture(CustomBlock block) {
        return single(TextureSlot.FAN, blockModelTexture(block));
    }

    public static TextureMapping sideWithTopEnd(CustomBlock block) {
        // SIDE takes the unsuffixed texture and END the _top one; frameTextures returns exactly
        // this.
        return new TextureMapping().put(TextureSlot.SIDE, blockModelTexture(block)).put(TextureSlot.END, blockTextureSuffixed(block, "_top"));
    }

    public static TextureMapping plantFromBlock(CustomBlock block) {
        return single(TextureSlot.PLANT, blockModelTexture(block));
    }

    public static TextureMapping allTexture(ResourceLocation texture) {
        // Puts a given location under ALL; cubeAll, allBlockTexture and fromTexture build this
        // same entry.
        return new TextureMapping().put(TextureSlot.ALL, texture);
    }

    /**
     * One texture on every face (BlockHolder.ofTexture's default-parent model).
     */
    public static TextureMapping fromTexture(ResourceLocation texture) {
        return allTexture(texture);
    }

    /**
     * The block's own texture on every face (the shared model ItemBatchInserter builds for a block).
     */
    public static TextureMapping nativeTexture(CustomBlock block) {
        return fromTexture(blockModelTexture(block));
    }

    // The mappings below serve BlockHolder's shared parents (ModelParents): the code gives no slot
    // layout for them, so each takes the plainest one its name says, from the block's own textures.

    /**
     * The block's texture on every face (BLOCK, BLOCK_VARIANT, BLOCK_SECONDARY: only the parent differs).
     */
    public static TextureMapping blockTextures(CustomBlock block) {
        return allBlockTexture(block);
    }

    /**
     * One flat texture (FLAT, FLAT_ALT).
     */
    public static TextureMapping flatTextures(CustomBlock block) {
        return blockTextureOnly(block);
    }

    /**
     * A frame: the block's texture on the sides, its "_top" on the ends (FRAME, FRAME_ALT).
     */
    public static TextureMapping frameTextures(CustomBlock block) {
        return sideWithTopEnd(block);
    }

    /**
     * A door: upper half "_top", lower half "_bottom".
     */
    public static TextureMapping doorTextures(CustomBlock block) {
        return topBottomOnly(block);
    }

    /**
     * The block's texture on every face with its "_overlay" texture on the front.
     */
    public static TextureMapping overlayTextures(CustomBlock block) {
        // Starts from the ALL mapping and adds FRONT as a:block/b_overlay for a block a:b, leaving
        // ALL in place.
        return allBlockTexture(block).put(TextureSlot.FRONT, blockTextureSuffixed(block, "_overlay"));
    }

    /**
     * A panel is drawn as a pane whose edge is its own "_top".
     */
    public static TextureMapping panelTextures(CustomBlock block) {
        return paneTextures(block, block);
    }

    public static TextureMapping wallTextures(CustomBlock block) {
        // Sets WALL alone to the block's base texture; topBottomTextures and pistonTextures also
        // set WALL, along with more slots.
        return single(TextureSlot.WALL, blockModelTexture(block));
    }

    public static TextureMapping torchTexture(CustomBlock block) {
        return new TextureMapping().put(TextureSlot.TORCH, blockModelTexture(block));
    }

    public static TextureMapping particle(ResourceLocation texture) {
        // Builds the same mapping as particleTexture.
        return new TextureMapping().put(TextureSlot.PARTICLE, texture);
    }
}
