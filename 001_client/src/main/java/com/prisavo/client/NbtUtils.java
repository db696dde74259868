package com.prisavo.client;

import com.mojang.authlib.GameProfile;
import com.mojang.authlib.properties.Property;
import com.mojang.datafixers.DataFixer;
import com.mojang.serialization.Dynamic;

import java.util.UUID;

import javax.annotation.Nullable;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * Tags for the values saves keep: ids as four ints, positions as X/Y/Z, block states as Name and
 * Properties, profiles as Name, Id and Properties.
 */
public final class NbtUtils {
    private static final Logger LOGGER = LogManager.getLogger();

    private NbtUtils() {
    }

    public static IntArrayTag createUUID(UUID uuid) {
        long most = uuid.getMostSignificantBits();
        long least = uuid.getLeastSignificantBits();
        return new IntArrayTag(new int[]{(int) (most >> 32), (int) most, (int) (least >> 32), (int) least});
    }

    /**
     * Refuses anything but an int array of four.
     */
    public static UUID loadUUID(Tag tag) {
        if (!(tag instanceof IntArrayTag)) {
            throw new IllegalArgumentException("Expected UUID-Tag to be of type IntArrayTag, but found " + (tag == null ? "null" : tag.getType().getName()) + ".");
        }
        int[] ints = ((IntArrayTag) tag).getData();
        if (ints.length != 4) {
            throw new IllegalArgumentException("Expected UUID-Array to be of length 4, but found " + ints.length + ".");
        }
        return new UUID((long) ints[0] << 32 | ints[1] & 0xFFFFFFFFL, (long) ints[2] << 32 | ints[3] & 0xFFFFFFFFL);
    }

    public static IntArrayTag writeUuid(UUID uuid) {
        return createUUID(uuid);
    }

    public static UUID readUuid(Tag tag) {
        return loadUUID(tag);
    }

    public static BlockPos readBlockPos(CompoundTag tag) {
        return new BlockPos(tag.getInt("X"), tag.getInt("Y"), tag.getInt("Z"));
    }

    public static CompoundTag writeBlockPos(BlockPos pos) {
        CompoundTag tag = new CompoundTag();
        tag.putInt("X", pos.getX());
        tag.putInt("Y", pos.getY());
        tag.putInt("Z", pos.getZ());
        return tag;
    }

    /**
     * Null, with the reason logged, where the tag names no known state.
     */
    @Nullable
    public static BlockState readBlockState(CompoundTag tag) {
        return BlockState.CODEC.parse(NbtOps.INSTANCE, tag).resultOrPartial(LOGGER::error).orElse(null);
    }

    public static CompoundTag writeBlockState(BlockState state) {
        return (CompoundTag) BlockState.CODEC.encodeStart(NbtOps.INSTANCE, state).getOrThrow(false, LOGGER::error);
    }

    /**
     * Null where the tag holds neither a name nor an id.
     */
    @Nullable
    public static GameProfile readGameProfile(CompoundTag tag) {
        String name = tag.hasTagType("Name", 8) ? tag.getString("Name") : null;
        UUID id = tag.hasUUID("Id") ? tag.getUUID("Id") : null;
        if (name == null && id == null) {
            return null;
        }
        GameProfile profile = new GameProfile(id, name);
        if (tag.hasTagType("Properties", 10)) {
            CompoundTag properties = tag.getCompound("Properties");
            for (Object key : properties.getAllKeys()) {
                ListTag values = properties.getList((String) key, 10);
                for (int i = 0; i < values.size(); i++) {
                    CompoundTag value = values.getCompound(i);
                    String signature = value.hasTagType("Signature", 8) ? value.getString("Signature") : null;
                    profile.getProperties().put((String) key, new Property((String) key, value.getString("Value"), signature));
                }
            }
        }
        return profile;
    }

    public static CompoundTag writeGameProfile(CompoundTag tag, GameProfile profile) {
        if (profile.getName() != null && !profile.getName().isEmpty()) {
            tag.putString("Name", profile.getName());
        }
        if (profile.getId() != null) {
            tag.putUUID("Id", profile.getId());
        }
        if (!profile.getProperties().isEmpty()) {
            CompoundTag properties = new CompoundTag();
            for (String key : profile.getProperties().keySet()) {
                ListTag values = new ListTag();
                for (Property property : profile.getProperties().get(key)) {
                    CompoundTag value = new CompoundTag();
                    value.putString("Value", property.getValue());
                    if (property.getSignature() != null) {
                        value.putString("Signature", property.getSignature());
                    }
                    values.add(value);
                }
                properties.put(key, values);
            }
            tag.put("Properties", properties);
        }
        return tag;
    }

    /**
     * Whether everything the expected tag holds is in the actual one: a compound's keys each
     * match, and with partial lists each expected list element matches some actual element.
     * No expected tag matches anything.
     */
    public static boolean compareNbt(@Nullable Tag expected, @Nullable Tag actual, boolean partialLists) {
        if (expected == actual || expected == null) {
            return true;
        }
        if (actual == null || !expected.getClass().equals(actual.getClass())) {
            return false;
        }
        if (expected instanceof CompoundTag) {
            CompoundTag expectedCompound = (CompoundTag) expected;
            CompoundTag actualCompound = (CompoundTag) actual;
            for (Object key : expectedCompound.getAllKeys()) {
                if (!compareNbt(expectedCompound.getTag((String) key), actualCompound.getTag((String) key), partialLists)) {
                    return false;
                }
            }
            return true;
        }
        if (expected instanceof ListTag && partialLists) {
            ListTag expectedList = (ListTag) expected;
            ListTag actualList = (ListTag) actual;
            if (expectedList.isEmpty()) {
                return actualList.isEmpty();
            }
            for (int i = 0; i < expectedList.size(); i++) {
                boolean found = false;
                for (int j = 0; j < actualList.size() && !found; j++) {
                    found = compareNbt(expectedList.get(i), actualList.get(j), partialLists);
                }
                if (!found) {
                    return false;
                }
            }
            return true;
        }
        return expected.equals(actual);
    }

    public static boolean tagMatches(@Nullable Tag expected, @Nullable Tag actual, boolean partialLists) {
        return compareNbt(expected, actual, partialLists);
    }

    /**
     * Runs the fixes of the type from one data version to another.
     */
    public static CompoundTag update(DataFixer fixer, DataFixTypes type, CompoundTag tag, int version, int newVersion) {
        return (CompoundTag) fixer.update(type.getType(), new Dynamic(NbtOps.INSTANCE, tag), version, newVersion).getValue();
    }

    /**
     * Runs the fixes of the type from the given data version up to the client's own.
     */
    public static CompoundTag update(DataFixer fixer, DataFixTypes type, CompoundTag tag, int version) {
        return update(fixer, type, tag, version, ForbiddenChars.getCurrentVersion().getWorldVersion());
    }

    /**
     * The same as update(fixer, type, tag, version): up to the client's own data version.
     */
    public static CompoundTag updateToCurrent(DataFixer fixer, DataFixTypes type, CompoundTag tag, int version) {
        return update(fixer, type, tag, version);
    }
}
