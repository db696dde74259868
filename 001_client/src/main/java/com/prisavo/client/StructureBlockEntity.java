/*
 * A block entity for structure blocks. It stores a structure name, author, metadata, an offset and
 * size, mirror, rotation, mode, display flags, integrity and seed. Those settings round-trip
 * through saveAdditional and loadAdditional and reach clients through getUpdateTag and
 * getUpdatePacket. The mode decides which action works: SAVE allows detectSize and saveStructure,
 * and LOAD allows the loading methods. The mode is also copied into the block state's
 * BLOCK_ENTITY_TYPE property.
 */
package com.prisavo.client;

import java.util.Iterator;
import java.util.Objects;
import java.util.Optional;
import java.util.Random;
import java.util.function.Consumer;
import java.util.stream.Stream;

import javax.annotation.Nullable;

public final class StructureBlockEntity extends BlockEntity {
    private boolean ignoreEntities;
    public static final int MAX_OFFSET = 48;
    private Mirror mirror;
    public static final int MAX_SIZE = 48;
    private boolean powered;
    /**
     * Offset from this block to the structure's origin. It defaults to (0,1,0), is clamped to
     * -48..48 on load, and is added to getPos() when saving or placing.
     */
    private BlockPos position;
    /**
     * Zero means createRandom seeds from the current time, so placement differs on each load.
     */
    private long seed;
    private String author = "";
    private String metadata = "";
    public static final String AUTHOR_TAG = "author";
    private boolean showBoundingBox;
    private StructureBlockMode mode;
    private Rotation3 rotation;
    /**
     * Values below 1.0 add an IntegrityProcessor at placement. The stored value is not clamped;
     * only the copy passed to the processor is.
     */
    private float integrity;
    private boolean showAir;
    private static final int DEFAULT_PRIORITY = 5;
    private ResourceLocation structureName;
    /**
     * Extent of the saved region, clamped to 0..48 per axis on load and replaced by a template's
     * size when one is applied.
     */
    private BlockPos size;

    public boolean hasStructureName() {
        if (this.structureName != null) {
            return true;
        }
        return false;
    }

    // Positions of corner-mode structure blocks with the same structure name inside the given area
    private Stream getRelatedCorners(final BlockPos start, final BlockPos end) {
        // Checks every position in the closed box, which for detectSize is 161×161 columns over
        // the full build height. This block counts only if it is itself in CORNER mode.
        // Objects.equals makes a null name match other unnamed corners.
        return BlockPos.betweenClosedStream(start, end).filter(pos -> level.getBlockState(pos).isBehaviour(Blocks2.STRUCTURE_BLOCK)).map(level::getBlockEntity).filter(blockEntity -> blockEntity instanceof StructureBlockEntity).map(blockEntity -> (StructureBlockEntity) blockEntity).filter(blockEntity -> {
            if (blockEntity.mode == StructureBlockMode.CORNER && Objects.equals(this.structureName, blockEntity.structureName)) {
                return true;
            }
            return false;
        }).map(BlockEntity::getPos);
    }

    public boolean handleUse(final Player player) {
        // Returns false without doing anything when isIdleWithoutFood is false. Otherwise it
        // returns true, and onTradeSelected runs only for players with the instabuild ability.
        if (!player.isIdleWithoutFood()) {
            return false;
        }
        if (player.getAbilities().instabuild) {
            player.onTradeSelected(this);
        }
        return true;
    }

    private void updateBlockState() {
        // The level is null until the entity is placed in one, so during loadAdditional this step
        // may do nothing.
        if (this.level != null) {
            BlockPos blockPos1 = this.getPos();
            BlockState blockState1;
            if ((blockState1 = this.level.getBlockState(blockPos1)).isBehaviour(Blocks2.STRUCTURE_BLOCK)) {
                this.level.setBlock(blockPos1, blockState1.withProperty(StructureBlock.BLOCK_ENTITY_TYPE, this.mode), 2);
            }
        }
    }

    public boolean isShowBoundingBox() {
        return this.showBoundingBox;
    }

    public void setStructureName(@Nullable final String name) {
        // A null or empty string clears the name instead of parsing it.
        this.setResourceLocation(StringUtil.isNullOrEmpty(name) ? null : ResourceLocation.parse(name));
    }

    public BlockPos getPosition() {
        return this.position;
    }

    public String getMetadata() {
        return this.metadata;
    }

    /**
     * The full string form is what saveAdditional writes, so setStructureName can parse it back.
     * getNamespacedName uses toShortString instead.
     */
    public String getStructureNameString() {
        if (this.structureName == null) {
            return "";
        }
        return this.structureName.toString();
    }

    public String getNamespacedName() {
        if (this.structureName == null) {
            return "";
        }
        return this.structureName.toShortString();
    }

    // Box spanning all given positions; with a single position the box also includes the origin
    private static Optional<BoundingBox2> createBoundingBox(final BlockPos origin, final Stream positions) {
        final Iterator iterator;
        if (!(iterator = positions.iterator()).hasNext()) {
            return Optional.empty();
        }
        final BlockPos first = (BlockPos) iterator.next();
        final BoundingBox2 box = new BoundingBox2(first);
        BoundingBox2 region = box;
        // Example: positions {A, B} give the box A..B without the origin. {A} alone gives
        // A..origin, and an empty stream gives Optional.empty().
        if (iterator.hasNext()) {
            iterator.forEachRemaining((Consumer<BlockPos>) region::includePos);
        } else {
            region.includePos(origin);
        }
        return Optional.of(region);
    }

    public boolean isShowAir() {
        return this.showAir;
    }

    public void setResourceLocation(@Nullable final ResourceLocation structureName) {
        this.structureName = structureName;
    }

    public void setMirror(final Mirror mirror) {
        this.mirror = mirror;
    }

    public Mirror getMirror() {
        return this.mirror;
    }

    public StructureBlockMode getMode() {
        return this.mode;
    }

    @Override
    @Nullable
    public SlotReference getUpdatePacket() {
        // Sends the full tag from getUpdateTag with packet type 7.
        return new SlotReference(this.pos, 7, this.getUpdateTag());
    }

    public StructureBlockEntity(final BlockPos blockPos, final BlockState blockState) {
        super(BlockEntityType.STRUCTURE_BLOCK, blockPos, blockState);
        this.position = new BlockPos(0, 1, 0);
        this.size = BlockPos.ZERO;
        this.mirror = Mirror.NONE;
        this.rotation = Rotation3.NONE;
        this.ignoreEntities = true;
        this.showBoundingBox = true;
        this.integrity = 1.0f;
        // The initial mode comes from the block state's property, so the entity matches the block
        // it is created for.
        this.mode = blockState.getValue(StructureBlock.BLOCK_ENTITY_TYPE);
    }

    public boolean isStructureAvailable() {
        // Only answers for LOAD mode, on the server, with a name set. A lookup error counts as
        // unavailable. this.level must be non-null here because it is dereferenced.
        if (this.mode == StructureBlockMode.LOAD && !this.level.isClientSide && this.structureName != null) {
            final StructureManager manager = ((ServerLevel) this.level).getStructureManager();
            try {
                return manager.get(this.structureName).isPresent();
            } catch (ClientRuntimeException e) {
                return false;
            }
        }
        return false;
    }

    public boolean save() {
        // Same as saveStructure(true), so the template is also written to disk.
        return this.saveStructure(true);
    }

    public void setIgnoreEntities(final boolean ignoreEntities) {
        this.ignoreEntities = ignoreEntities;
    }

    public void setMetadata(final String metadata) {
        this.metadata = metadata;
    }

    public void setShowBoundingBox(final boolean showBoundingBox) {
        this.showBoundingBox = showBoundingBox;
    }

    public boolean detectSize() {
        if (this.mode != StructureBlockMode.SAVE) {
            return false;
        }
        final BlockPos pos = this.getPos();
        final int radius = 80;
        // The search box spans 80 blocks each way horizontally and the whole build height.
        final BlockPos start = new BlockPos(pos.getX() - 80, this.level.getMinBuildHeight(), pos.getZ() - 80);
        final BlockPos end = new BlockPos(pos.getX() + 80, this.level.getMaxBuildHeight() - 1, pos.getZ() + 80);
        return createBoundingBox(pos, this.getRelatedCorners(start, end)).filter(box -> {
            final int width = box.getMaxX() - box.getMinX();
            final int height = box.getMaxY() - box.getMinY();
            final int depth = box.getMaxZ() - box.getMinZ();
            // Example: with this block at (0,64,0) and corners at (-5,60,2) and (5,70,12), width,
            // height and depth are all 10. position becomes (-4,-3,3) and size becomes (9,9,9), so
            // the region lies strictly inside the corners. A span of 1 or less leaves no inner
            // block and is rejected.
            if (width > 1 && height > 1 && depth > 1) {
                this.position = new BlockPos(box.getMinX() - pos.getX() + 1, box.getMinY() - pos.getY() + 1, box.getMinZ() - pos.getZ() + 1);
                this.size = new BlockPos(width - 1, height - 1, depth - 1);
                // Calls tick() and then sends a block update with flag 3 so the new offset and
                // size take effect for this position.
                this.tick();
                final BlockState state = this.level.getBlockState(pos);
                this.level.sendBlockUpdated(pos, state, state, 3);
                return true;
            }
            return false;
        }).isPresent();
    }

    public boolean isIgnoreEntities() {
        return this.ignoreEntities;
    }

    public boolean saveStructure(final boolean writeToDisk) {
        // Only SAVE mode on the server with a name set does anything; every other case returns
        // false.
        if (this.mode == StructureBlockMode.SAVE && !this.level.isClientSide && this.structureName != null) {
            final BlockPos origin = this.getPos().offset(this.position);
            final StructureManager manager = ((ServerLevel) this.level).getStructureManager();
            StructureTemplate template;
            try {
                template = manager.getOrCreate(this.structureName);
            } catch (ClientRuntimeException e) {
                return false;
            }
            // Entities are captured only when ignoreEntities is false. The region starts at
            // getPos() plus position and spans size.
            template.fillFromWorld(this.level, origin, this.size, !this.ignoreEntities, Blocks2.IGNORE_BLOCK);
            // The author string is stored as the template's name, which applyLoadedStructure later
            // reads back as the author.
            template.setName(this.author);
            // With writeToDisk false the template is filled in memory only and the method returns
            // true.
            if (writeToDisk) {
                try {
                    return manager.save(this.structureName);
                } catch (ClientRuntimeException e) {
                    return false;
                }
            }
            return true;
        }
        return false;
    }

    @Override
    public void loadAdditional(final CompoundTag tag) {
        super.loadAdditional(tag);
        this.setStructureName(tag.getString("name"));
        this.author = tag.getString("author");
        this.metadata = tag.getString("metadata");
        // Out-of-range values are clamped rather than rejected, so a stored posX of 100 loads as
        // 48.
        int x = MathUtils.clampInt(tag.getInt("posX"), -48, 48);
        int y = MathUtils.clampInt(tag.getInt("posY"), -48, 48);
        int z = MathUtils.clampInt(tag.getInt("posZ"), -48, 48);
        this.position = new BlockPos(x, y, z);
        x = MathUtils.clampInt(tag.getInt("sizeX"), 0, 48);
        y = MathUtils.clampInt(tag.getInt("sizeY"), 0, 48);
        z = MathUtils.clampInt(tag.getInt("sizeZ"), 0, 48);
        this.size = new BlockPos(x, y, z);
        // Unknown or empty enum names fall back to defaults: NONE for rotation and mirror, DATA
        // for mode.
        try {
            this.rotation = Rotation3.valueOf(tag.getString("rotation"));
        } catch (IllegalArgumentException e) {
            this.rotation = Rotation3.NONE;
        }
        try {
            this.mirror = Mirror.valueOf(tag.getString("mirror"));
        } catch (IllegalArgumentException e) {
            this.mirror = Mirror.NONE;
        }
        try {
            this.mode = StructureBlockMode.valueOf(tag.getString("mode"));
        } catch (IllegalArgumentException e) {
            this.mode = StructureBlockMode.DATA;
        }
        this.ignoreEntities = tag.getBoolean("ignoreEntities");
        this.powered = tag.getBoolean("powered");
        this.showAir = tag.getBoolean("showair");
        this.showBoundingBox = tag.getBoolean("showboundingbox");
        // Integrity defaults to 1.0 only when the key is absent; a stored value is kept as is.
        if (tag.contains("integrity")) {
            this.integrity = tag.getFloat("integrity");
        } else {
            this.integrity = 1.0f;
        }
        this.seed = tag.getLong("seed");
        // Copies the loaded mode into the block state property.
        this.updateBlockState();
    }

    public BlockPos getSize() {
        return this.size;
    }

    // A seed of 0 means a fresh random each time
    private static Random createRandom(final long seed) {
        if (seed == 0L) {
            return new Random(Util.getMillis());
        }
        return new Random(seed);
    }

    public Rotation3 getRotation() {
        return this.rotation;
    }

    public void setIntegrity(final float integrity) {
        this.integrity = integrity;
    }

    public void setSize(final BlockPos size) {
        this.size = size;
    }

    public long getSeed() {
        return this.seed;
    }

    public void setPowered(final boolean powered) {
        this.powered = powered;
    }

    public boolean loadStructureIfExists(final ServerLevel level, final boolean requireMatchingSize) {
        // Returns false outside LOAD mode, without a name, when the lookup throws, or when no
        // template exists.
        if (this.mode == StructureBlockMode.LOAD && this.structureName != null) {
            final StructureManager manager = level.getStructureManager();
            Optional template;
            try {
                template = manager.get(this.structureName);
            } catch (ClientRuntimeException e) {
                return false;
            }
            if (!template.isPresent()) {
                return false;
            }
            return this.applyLoadedStructure(level, requireMatchingSize, (StructureTemplate) template.get());
        }
        return false;
    }

    public boolean applyLoadedStructure(final ServerLevel level, final boolean requireMatchingSize, final StructureTemplate structureTemplate) {
        final BlockPos pos = this.getPos();
        // An empty template name leaves the current author unchanged.
        if (!StringUtil.isNullOrEmpty(structureTemplate.getName())) {
            this.author = structureTemplate.getName();
        }
        final BlockPos templateSize = structureTemplate.getSize();
        final boolean sameSize = this.size.equals(templateSize);
        // The size is updated and a block update is sent before the size check. A mismatched call
        // with requireMatchingSize therefore still resizes this block and returns false, and a
        // repeated call then matches.
        if (!sameSize) {
            this.size = templateSize;
            this.tick();
            final BlockState state = level.getBlockState(pos);
            level.sendBlockUpdated(pos, state, state, 3);
        }
        if (requireMatchingSize && !sameSize) {
            return false;
        }
        final SettingsBuilder settings = new SettingsBuilder().setMode(this.mirror).setType(this.rotation).setFlag(this.ignoreEntities);
        // Integrity of 1.0 or more places every block. Below that the layers are replaced by one
        // IntegrityProcessor whose value is clamped to 0..1, so -0.2 acts as 0.
        if (this.integrity < 1.0f) {
            settings.clearLayers().addLayer(new IntegrityProcessor(MathUtils.clampFloat(this.integrity, 0.0f, 1.0f))).setRandom(createRandom(this.seed));
        }
        final BlockPos origin = pos.offset(this.position);
        // The same origin is passed as both placement positions, with block flag 2.
        structureTemplate.placeInWorld(level, origin, origin, settings, createRandom(this.seed), 2);
        return true;
    }

    public void setSeed(final long seed) {
        this.seed = seed;
    }

    public void setShowAir(final boolean showAir) {
        this.showAir = showAir;
    }

    public void setPosition(final BlockPos position) {
        this.position = position;
    }

    public void setMode(final StructureBlockMode mode) {
        this.mode = mode;
        // Unlike updateBlockState, this dereferences level without a null check, so it needs an
        // entity already placed in a level.
        final BlockState state = this.level.getBlockState(this.getPos());
        if (state.isBehaviour(Blocks2.STRUCTURE_BLOCK)) {
            this.level.setBlock(this.getPos(), state.withProperty(StructureBlock.BLOCK_ENTITY_TYPE, mode), 2);
        }
    }

    @Override
    public CompoundTag saveAdditional(final CompoundTag tag) {
        super.saveAdditional(tag);
        // Keys match those read in loadAdditional. Enums are read back with valueOf, so they
        // round-trip only while toString returns the constant name.
        tag.putString("name", this.getStructureNameString());
        tag.putString("author", this.author);
        tag.putString("metadata", this.metadata);
        tag.putInt("posX", this.position.getX());
        tag.putInt("posY", this.position.getY());
        tag.putInt("posZ", this.position.getZ());
        tag.putInt("sizeX", this.size.getX());
        tag.putInt("sizeY", this.size.getY());
        tag.putInt("sizeZ", this.size.getZ());
        tag.putString("rotation", this.rotation.toString());
        tag.putString("mirror", this.mirror.toString());
        tag.putString("mode", this.mode.toString());
        tag.putBoolean("ignoreEntities", this.ignoreEntities);
        tag.putBoolean("powered", this.powered);
        tag.putBoolean("showair", this.showAir);
        tag.putBoolean("showboundingbox", this.showBoundingBox);
        tag.putFloat("integrity", this.integrity);
        tag.putLong("seed", this.seed);
        return tag;
    }

    public void setAuthorFromComponent(final LivingEntity entity) {
        // The author is the entity's display name as a plain string.
        this.author = entity.getName().getString();
    }

    public boolean isPowered() {
        return this.powered;
    }

    public float getIntegrity() {
        return this.integrity;
    }

    public void deleteStructure() {
        if (this.structureName != null) {
            ((ServerLevel) this.level).getStructureManager().invalidate(this.structureName);
        }
    }

    public void setRotation(final Rotation3 rotation) {
        this.rotation = rotation;
    }

    public boolean loadStructure(final ServerLevel level) {
        // Requires the stored size to match the template, so a mismatch resizes this block and
        // returns false without placing.
        return this.loadStructureIfExists(level, true);
    }

    @Override
    public CompoundTag getUpdateTag() {
        // Builds the update tag from saveAdditional on a fresh tag, so clients receive the same
        // fields that are saved.
        return this.saveAdditional(new CompoundTag());
    }
}
