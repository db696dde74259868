/*
 * Holds the state of one map: a 128×128 color grid, its center, scale and dimension, plus named
 * decorations, banners and item-frame markers, and converts all of it to and from NBT. Trackers
 * for each player are kept both in a map keyed by player and in a list. Every change to colors or
 * decorations marks this data dirty and reaches every tracker through notifyAllListeners or
 * markDirtyArea. updatePlayer registers trackers, prunes stale ones and refreshes player, frame
 * and item-tag markers through putDecoration, which turns world coordinates into map-space bytes.
 * load, copy, zoom and forPosition build new instances through the private constructor.
 */
package com.prisavo.client;

import com.google.common.collect.Lists;
import com.google.common.collect.Maps;
import com.mojang.serialization.Dynamic;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;

import javax.annotation.Nullable;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public final class MapItemSavedData extends SavedData {

    public final ResourceKey dimension;
    public final int zCenter;
    public final int xCenter;
    public final boolean locked;
    public final byte scale;
    private static final int MAP_SIZE = 128;
    private static final Logger LOGGER = LogManager.getLogger();
    /**
     * Row-major grid indexed as x + y * 128, 16384 bytes in all; load replaces it only when the
     * stored array has exactly this length.
     */
    public byte[] colors = new byte[16384];
    private static final int HALF_MAP_SIZE = 64;
    /**
     * Trackers keyed by player; each entry also sits in trackerList, and updatePlayer and
     * getOrCreateTracker add to both while updatePlayer removes from both.
     */
    private final Map CLIENT = Maps.newHashMap();
    private final List trackerList = Lists.newArrayList();
    private final Map banners = Maps.newHashMap();
    /**
     * Linked map, so values iterate in insertion order; keys are a player's display name, "frame-"
     * plus an entity id, a banner id, or "icon-" plus an index from setDecorations.
     */
    public final Map decorations = Maps.newLinkedHashMap();
    /**
     * Filled under FrameState.describe() keys, while updatePlayer and removeFrame look entries up
     * or remove them by FrameState.describePos(pos).
     */
    private final Map frames = Maps.newHashMap();
    /**
     * Number of decorations whose type reports isTracked; putDecoration, removeDecoration and
     * setDecorations keep it in step, and toggleBanner checks it against 256.
     */
    private int trackedDecorationCount;
    private final boolean trackingPosition;
    private final boolean unlimitedTracking;
    public static final int MAX_SCALE = 4;
    public static final int MAX_DECORATIONS = 256;

    /**
     * Appends a decoration entry to the item's "Decorations" list (NBT type 9 is list, 10
     * compound), creating and attaching an empty list when the item has none; updatePlayer reads
     * these entries back. Rotation is always stored as 180, and types with a map color also write
     * display.MapColor.
     */
    public static void saveDecoration(ItemStack heldItem, BlockPos pos, String icon, MapDecorationType type) {
        ListTag listtag;
        if (heldItem.hasTag() && heldItem.getTag().hasTagType("Decorations", 9)) {
            listtag = heldItem.getTag().getList("Decorations", 10);
        } else {
            listtag = new ListTag();
            heldItem.putTagElement("Decorations", listtag);
        }

        CompoundTag compoundtag = new CompoundTag();
        compoundtag.putByte("type", type.getIcon());
        compoundtag.putString("id", icon);
        compoundtag.putDouble("x", (double) pos.getX());
        compoundtag.putDouble("z", (double) pos.getZ());
        compoundtag.putDouble("rot", 180.0D);
        listtag.add(compoundtag);

        if (type.hasMapColor()) {
            CompoundTag compoundtag1 = heldItem.getOrCreateTagElement("display");
            compoundtag1.putInt("MapColor", type.getMapColor());
        }
    }

    public boolean reachesDecorationCount(int count) {
        if (this.trackedDecorationCount >= count) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * The fresh map is centered at 0,0 with position tracking and unlimited tracking both off.
     */
    public static MapItemSavedData createFresh(byte scale, boolean locked, ResourceKey dimension) {
        return new MapItemSavedData(0, 0, scale, false, false, locked, dimension);
    }

    public void updatePlayer(Player player, ItemStack mapStack) {
        if (!this.CLIENT.containsKey(player)) {
            MapUpdateTracker tracker = new MapUpdateTracker(this, player);
            this.CLIENT.put(player, tracker);
            this.trackerList.add(tracker);
        }

        // A player who no longer carries this stack loses their own marker, looked up by display
        // name.
        if (!player.getInventory().contains(mapStack)) {
            this.removeDecoration(player.getDisplayName().getString());
        }

        int i = 0;

        // A tracker is dropped from both collections, with its marker, when its player is removed,
        // or lacks the stack while the stack is not framed; j is decremented so the tracker
        // shifted into slot j is not skipped.
        for (int j = 0; j < this.trackerList.size(); ++j) {
            MapUpdateTracker otherTracker = (MapUpdateTracker) this.trackerList.get(j);
            String s = otherTracker.chunkSource.getDisplayName().getString();

            if (otherTracker.chunkSource.isRemoved() || !otherTracker.chunkSource.getInventory().contains(mapStack) && !mapStack.isInItemFrame()) {
                this.CLIENT.remove(otherTracker.chunkSource);
                this.trackerList.remove(otherTracker);
                --j;
                this.removeDecoration(s);
            } else if (!mapStack.isInItemFrame() && otherTracker.chunkSource.level.getDimensionKey() == this.dimension && this.trackingPosition) {
                this.putDecoration(MapDecorationType.PLAYER, otherTracker.chunkSource.level, s, otherTracker.chunkSource.getX(), otherTracker.chunkSource.getZ(), otherTracker.chunkSource.getYRot(), (TextNode) null);
            }
        }

        // If another frame entity was recorded at the same block, its old "frame-" marker is
        // removed before this one is added. Rotation is the horizontal index times 90, so index 2
        // gives 180.
        if (mapStack.isInItemFrame() && this.trackingPosition) {
            ItemFrame itemframe = mapStack.getItemFrame();
            BlockPos blockpos = itemframe.getPosition();
            FrameState mapframe = (FrameState) this.frames.get(FrameState.describePos(blockpos));

            if (mapframe != null && itemframe.getId() != mapframe.getEntityId() && this.frames.containsKey(mapframe.describe())) {
                this.removeDecoration("frame-" + mapframe.getEntityId());
            }

            FrameState mapframe1 = new FrameState(blockpos, itemframe.getDirection().getHorizontalIndex() * 90, itemframe.getId());
            this.putDecoration(MapDecorationType.FRAME, player.level, "frame-" + itemframe.getId(), (double) blockpos.getX(), (double) blockpos.getZ(), itemframe.getDirection().getHorizontalIndex() * 90, (TextNode) null);
            this.frames.put(mapframe1.describe(), mapframe1);
        }

        // Entries written by saveDecoration are added only when no decoration of that id exists,
        // so stored entries never overwrite live markers.
        CompoundTag compoundtag = mapStack.getTag();

        if (compoundtag != null && compoundtag.hasTagType("Decorations", 9)) {
            ListTag listtag = compoundtag.getList("Decorations", 10);

            for (int k = 0; k < listtag.size(); ++k) {
                CompoundTag compoundtag1 = listtag.getCompound(k);

                if (!this.decorations.containsKey(compoundtag1.getString("id"))) {
                    this.putDecoration(MapDecorationType.byId(compoundtag1.getByte("type")), player.level, compoundtag1.getString("id"), compoundtag1.getDouble("x"), compoundtag1.getDouble("z"), compoundtag1.getDouble("rot"), (TextNode) null);
                }
            }
        }

    }

    public Collection getBanners() {
        return this.banners.values();
    }

    private void notifyAllListeners() {
        this.markDirty();
        this.trackerList.forEach((Consumer<MapUpdateTracker>) MapUpdateTracker::markDirty);
    }

    /**
     * The copy is always locked and takes banners, decorations, the tracked count and colors;
     * frames and trackers are not carried over. arraycopy fills the copy's own array, so later
     * color edits stay separate.
     */
    public MapItemSavedData copy() {
        MapItemSavedData mapitemsaveddata = new MapItemSavedData(this.xCenter, this.zCenter, this.scale, this.trackingPosition, this.unlimitedTracking, true, this.dimension);
        mapitemsaveddata.banners.putAll(this.banners);
        mapitemsaveddata.decorations.putAll(this.decorations);
        mapitemsaveddata.trackedDecorationCount = this.trackedDecorationCount;
        System.arraycopy(this.colors, 0, mapitemsaveddata.colors, 0, this.colors.length);
        mapitemsaveddata.markDirty();
        return mapitemsaveddata;
    }

    /**
     * The dimension must parse as a resource location, otherwise IllegalArgumentException is
     * thrown. Scale is clamped to 0..4, so 7 becomes 4; trackingPosition defaults to true unless a
     * byte tag (type 1) says otherwise. Banners and frames are re-added with a null level, which
     * skips the nether rotation branch.
     */
    public static MapItemSavedData load(CompoundTag tag) {
        ResourceKey resourcekey = (ResourceKey) ResourceLocation.CODEC.parse(new Dynamic<>(NbtOps.INSTANCE, tag.getTag("dimension"))).map(location -> ResourceKey.create(Registries.DIMENSION, location)).resultOrPartial(LOGGER::error).orElseThrow(() -> new IllegalArgumentException("Invalid map dimension: " + tag.getTag("dimension")));
        int i = tag.getInt("xCenter");
        int j = tag.getInt("zCenter");
        byte b0 = (byte) MathUtils.clampInt(tag.getByte("scale"), 0, 4);
        boolean flag = !tag.hasTagType("trackingPosition", 1) || tag.getBoolean("trackingPosition");
        boolean flag1 = tag.getBoolean("unlimitedTracking");
        boolean flag2 = tag.getBoolean("locked");
        MapItemSavedData mapitemsaveddata = new MapItemSavedData(i, j, b0, flag, flag1, flag2, resourcekey);
        byte[] abyte = tag.getByteArray("colors");

        // A colors array of any other length is ignored and the blank grid stays.
        if (abyte.length == 16384) {
            mapitemsaveddata.colors = abyte;
        }

        ListTag listtag = tag.getList("banners", 10);

        for (int k = 0; k < listtag.size(); ++k) {
            Banner mapbanner = Banner.fromNbt(listtag.getCompound(k));
            mapitemsaveddata.banners.put(mapbanner.getId(), mapbanner);
            mapitemsaveddata.putDecoration(mapbanner.getBannerBlock(), (WorldAccessor2) null, mapbanner.getId(), (double) mapbanner.getPos().getX(), (double) mapbanner.getPos().getZ(), 180.0D, mapbanner.getName());
        }

        ListTag listtag1 = tag.getList("frames", 10);

        for (int l = 0; l < listtag1.size(); ++l) {
            FrameState mapframe = FrameState.fromNbt(listtag1.getCompound(l));
            mapitemsaveddata.frames.put(mapframe.describe(), mapframe);
            mapitemsaveddata.putDecoration(MapDecorationType.FRAME, (WorldAccessor2) null, "frame-" + mapframe.getEntityId(), (double) mapframe.getPos().getX(), (double) mapframe.getPos().getZ(), mapframe.getRotation(), (TextNode) null);
        }

        return mapitemsaveddata;
    }

    /**
     * Besides marking the data dirty, each tracker widens its pending area to include (x, y).
     */
    private void markDirtyArea(int x, int y) {
        this.markDirty();

        for (MapUpdateTracker tracker : (List<MapUpdateTracker>) this.trackerList) {
            tracker.expandBounds(x, y);
        }

    }

    public Iterable getDecorations() {
        return this.decorations.values();
    }

    /**
     * Returns a new, unlocked map with scale plus direction clamped to 0..4, so scale 4 zoomed by
     * 1 stays 4; forPosition re-snaps the center for the new scale, and no colors or markers are
     * copied.
     */
    public MapItemSavedData zoom(int direction) {
        return forPosition(this.xCenter, this.zCenter, (byte) MathUtils.clampInt(this.scale + direction, 0, 4), this.trackingPosition, this.unlimitedTracking, this.dimension);
    }

    public void removeFrame(BlockPos pos, int id) {
        this.removeDecoration("frame-" + id);
        this.frames.remove(FrameState.describePos(pos));
    }

    /**
     * Listeners are notified even when no decoration had that name.
     */
    private void removeDecoration(String name) {
        BlockStateEntry mapdecoration = (BlockStateEntry) this.decorations.remove(name);

        if (mapdecoration != null && mapdecoration.getState().isTracked()) {
            --this.trackedDecorationCount;
        }

        this.notifyAllListeners();
    }

    /**
     * x and y must lie in 0..127; only a differing byte is written, so unchanged pixels don't
     * dirty the trackers.
     */
    public boolean setColorIfChanged(int x, int y, byte color) {
        if (this.colors[x + y * 128] != color) {
            this.setColor(x, y, color);
            return true;
        } else {
            return false;
        }
    }

    /**
     * Replaces all decorations with the list, naming them "icon-0", "icon-1" and so on in order
     * and recounting tracked ones; no listeners are notified and banners and frames stay as they
     * are.
     */
    public void setDecorations(List currentMapDecorations) {
        this.decorations.clear();
        this.trackedDecorationCount = 0;

        for (int i = 0; i < currentMapDecorations.size(); ++i) {
            BlockStateEntry mapdecoration = (BlockStateEntry) currentMapDecorations.get(i);
            this.decorations.put("icon-" + i, mapdecoration);

            if (mapdecoration.getState().isTracked()) {
                ++this.trackedDecorationCount;
            }
        }

    }

    /**
     * The y parameter carries world z. Offsets from the center are divided by 2^scale, then
     * doubled and rounded into a byte; for scale 1, center 0 and x = 50, f is 25 and the byte is
     * (int) 50.5 = 50.
     */
    private void putDecoration(MapDecorationType type, @Nullable WorldAccessor2 level, String pDecorationName, double x, double y, double rotation, @Nullable TextNode component) {
        int i = 1 << this.scale;
        float f = (float) (x - (double) this.xCenter) / (float) i;
        float f1 = (float) (y - (double) this.zCenter) / (float) i;
        byte b0 = (byte) ((int) ((double) (f * 2.0F) + 0.5D));
        byte b1 = (byte) ((int) ((double) (f1 * 2.0F) + 0.5D));
        int j = 63;
        byte b2;
        if (f >= -63.0F && f1 >= -63.0F && f <= 63.0F && f1 <= 63.0F) {
            // Degrees become one of 16 steps: adding 8 away from zero then scaling by 16/360, so
            // 180 gives 188 * 16 / 360 = 8.35, truncated to 8.
            rotation += rotation < 0.0D ? -8.0D : 8.0D;
            b2 = (byte) ((int) (rotation * 16.0D / 360.0D));
            if (this.dimension == Level.netherKey && level != null) {
                // pseudo-random rotation that changes with the game time
                int i1 = (int) (level.getLevelProvider().getGameTime() / 10L);
                b2 = (byte) (i1 * i1 * 34187121 + i1 * 121 >> 15 & 15);
            }
        } else {
            // Outside ±63 only player markers survive: within 320 they become PLAYER_OFF_MAP,
            // farther they become PLAYER_OFF_LIMITS only with unlimitedTracking, otherwise
            // removed. Each axis past ±63 is pinned to -128 or 127 and rotation is 0.
            if (type != MapDecorationType.PLAYER) {
                this.removeDecoration(pDecorationName);
                return;
            }

            j = 320;
            if (Math.abs(f) < 320.0F && Math.abs(f1) < 320.0F) {
                type = MapDecorationType.PLAYER_OFF_MAP;
            } else {
                if (!this.unlimitedTracking) {
                    this.removeDecoration(pDecorationName);
                    return;
                }

                type = MapDecorationType.PLAYER_OFF_LIMITS;
            }

            b2 = 0;
            if (f <= -63.0F) {
                b0 = -128;
            }

            if (f1 <= -63.0F) {
                b1 = -128;
            }

            if (f >= 63.0F) {
                b0 = 127;
            }

            if (f1 >= 63.0F) {
                b1 = 127;
            }
        }

        // The count and listeners change only when the new marker differs from the one it
        // replaced; the old one's tracked state is subtracted before the new type's is added.
        BlockStateEntry mapdecoration = new BlockStateEntry(type, b0, b1, b2, component);
        BlockStateEntry mapdecoration1 = (BlockStateEntry) this.decorations.put(pDecorationName, mapdecoration);

        if (!mapdecoration.equals(mapdecoration1)) {
            if (mapdecoration1 != null && mapdecoration1.getState().isTracked()) {
                --this.trackedDecorationCount;
            }

            if (type.isTracked()) {
                ++this.trackedDecorationCount;
            }

            this.notifyAllListeners();
        }

    }

    /**
     * Every new instance starts dirty.
     */
    private MapItemSavedData(int xCenter, int zCenter, byte scale, boolean trackingPosition, boolean unlimitedTracking, boolean locked, ResourceKey level) {
        this.scale = scale;
        this.xCenter = xCenter;
        this.zCenter = zCenter;
        this.dimension = level;
        this.trackingPosition = trackingPosition;
        this.unlimitedTracking = unlimitedTracking;
        this.locked = locked;
        this.markDirty();
    }

    /**
     * The dimension is written only if encoding succeeds, with errors logged. Trackers,
     * decorations and the tracked count are not saved; load rebuilds banner and frame markers from
     * their lists.
     */
    @Override
    public CompoundTag writeExtra(CompoundTag pCompoundTag) {
        ResourceLocation.CODEC.encodeStart(NbtOps.INSTANCE, this.dimension.getLocation()).resultOrPartial(LOGGER::error).ifPresent((encoded) -> {
            pCompoundTag.put("dimension", encoded);
        });
        pCompoundTag.putInt("xCenter", this.xCenter);
        pCompoundTag.putInt("zCenter", this.zCenter);
        pCompoundTag.putByte("scale", this.scale);
        pCompoundTag.putByteArray("colors", this.colors);
        pCompoundTag.putBoolean("trackingPosition", this.trackingPosition);
        pCompoundTag.putBoolean("unlimitedTracking", this.unlimitedTracking);
        pCompoundTag.putBoolean("locked", this.locked);
        ListTag listtag = new ListTag();

        for (Banner mapbanner : (Collection<Banner>) this.banners.values()) {
            listtag.add(mapbanner.toNbt());
        }

        pCompoundTag.put("banners", listtag);
        ListTag listtag1 = new ListTag();

        for (FrameState mapframe : (Collection<FrameState>) this.frames.values()) {
            listtag1.add(mapframe.toNbt());
        }

        pCompoundTag.put("frames", listtag1);
        return pCompoundTag;
    }

    /**
     * Uses the block center (+0.5) and acts only inside ±63 map units. An equal stored banner is
     * removed; otherwise the banner is added while fewer than 256 tracked markers exist.
     * remove(id, banner) matches the value too, so a changed banner with the same id is replaced
     * rather than removed.
     */
    public boolean toggleBanner(WorldAccessor2 blockGetter, BlockPos blockPos) {
        double d0 = (double) blockPos.getX() + 0.5D;
        double d1 = (double) blockPos.getZ() + 0.5D;
        int i = 1 << this.scale;
        double d2 = (d0 - (double) this.xCenter) / (double) i;
        double d3 = (d1 - (double) this.zCenter) / (double) i;
        int j = 63;
        if (d2 >= -63.0D && d3 >= -63.0D && d2 <= 63.0D && d3 <= 63.0D) {
            Banner mapbanner = Banner.fromLevel(blockGetter, blockPos);
            if (mapbanner == null) {
                return false;
            }

            if (this.banners.remove(mapbanner.getId(), mapbanner)) {
                this.removeDecoration(mapbanner.getId());
                return true;
            }

            if (!this.reachesDecorationCount(256)) {
                this.banners.put(mapbanner.getId(), mapbanner);
                this.putDecoration(mapbanner.getBannerBlock(), blockGetter, mapbanner.getId(), d0, d1, 180.0D, mapbanner.getName());
                return true;
            }
        }

        return false;
    }

    public boolean hasStructureDecoration() {
        for (BlockStateEntry mapdecoration : (Collection<BlockStateEntry>) this.decorations.values()) {
            if (mapdecoration.getState() == MapDecorationType.MONUMENT || mapdecoration.getState() == MapDecorationType.MANSION) {
                return true;
            }
        }

        return false;
    }

    /**
     * Snaps the center onto cells 128 × 2^scale wide, offset by 64; the y parameter carries z. For
     * scale 0 and x = 100: i = 128, j = floor(164 / 128) = 1, center = 128 + 64 - 64 = 128, which
     * covers 64..192.
     */
    public static MapItemSavedData forPosition(double x, double y, byte scale, boolean trackingPosition, boolean unlimitedTracking, ResourceKey dimension) {
        int i = 128 * (1 << scale);
        int j = MathUtils.floorToInt((x + 64.0D) / (double) i);
        int k = MathUtils.floorToInt((y + 64.0D) / (double) i);
        int l = j * i + i / 2 - 64;
        int i1 = k * i + i / 2 - 64;
        return new MapItemSavedData(l, i1, scale, trackingPosition, unlimitedTracking, false, dimension);
    }

    /**
     * Null when this player has no tracker.
     */
    @Nullable
    public Listenable getUpdatePacket(int mapId, Player player) {
        MapUpdateTracker tracker = (MapUpdateTracker) this.CLIENT.get(player);
        return tracker == null ? null : tracker.createPacket(mapId);
    }

    /**
     * Banners in column (x, z) are re-read from the level; any that no longer equals its stored
     * copy is removed through the iterator, so the map can change while it is walked, and its
     * marker is cleared.
     */
    public void removeBannersAt(BestPathSearch level, int x, int z) {
        Iterator<Banner> iterator = this.banners.values().iterator();

        while (iterator.hasNext()) {
            Banner mapbanner = iterator.next();

            if (mapbanner.getPos().getX() == x && mapbanner.getPos().getZ() == z) {
                Banner mapbanner1 = Banner.fromLevel(level, mapbanner.getPos());

                if (!mapbanner.equals(mapbanner1)) {
                    iterator.remove();
                    this.removeDecoration(mapbanner.getId());
                }
            }
        }

    }

    /**
     * Registers a new tracker in both the map and the list, as updatePlayer does.
     */
    public MapUpdateTracker getOrCreateTracker(Player player) {
        MapUpdateTracker tracker = (MapUpdateTracker) this.CLIENT.get(player);

        if (tracker == null) {
            tracker = new MapUpdateTracker(this, player);
            this.CLIENT.put(player, tracker);
            this.trackerList.add(tracker);
        }

        return tracker;
    }

    /**
     * Writes unconditionally, then widens every tracker's dirty area.
     */
    public void setColor(int x, int y, byte color) {
        this.colors[x + y * 128] = color;
        this.markDirtyArea(x, y);
    }
}
