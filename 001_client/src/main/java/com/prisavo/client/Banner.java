/*
 * Holds a banner's block position, base dye colour and optional custom name as a value object,
 * with equals and hashCode over all three fields. fromNbt and toNbt convert it to and from a
 * CompoundTag under the keys "Pos", "Color" and "Name". fromLevel builds one from the banner block
 * entity at a position. getId turns the position into a text key, and getBannerBlock turns the
 * colour into a map decoration type.
 */
package com.prisavo.client;

import java.util.Objects;

import javax.annotation.Nullable;

public final class Banner
{
    private final BlockPos pos;
    private final DyeColor color;
    @Nullable private final TextNode name;

    public DyeColor getColor()
    {
        return this.color;
    }

    public BlockPos getPos()
    {
        return this.pos;
    }

    public static Banner fromNbt(final CompoundTag tag) {
        final BlockPos pos = NbtUtils.readBlockPos(tag.getCompound("Pos"));
        // WHITE is the fallback passed to fromName for the "Color" string.
        final DyeColor color = DyeColor.fromName(tag.getString("Color"), DyeColor.WHITE);
        final TextBuilder name;
        // The name is optional both ways: a tag with no "Name" key gives a null name, and toNbt
        // writes the key only when the name is non-null, so a missing name stays missing across a
        // round trip.
        if (tag.contains("Name")) {
            name = ComponentSerializer.deserialize(tag.getString("Name"));
        }
        else {
            name = null;
        }
        return new Banner(pos, color, name);
    }

    public String getId()
    {
        // The key depends only on position, e.g. (10, 64, -3) gives "banner-10,64,-3", so two
        // banners at one spot with different colours share an id but are not equal.
        return "banner-" + this.pos.getX() + "," + this.pos.getY() + "," + this.pos.getZ();
    }

    public Banner(final BlockPos pos, final DyeColor color, @Nullable final TextNode name)
    {
        this.pos = pos;
        this.color = color;
        this.name = name;
    }

    @Override
    public boolean equals(final Object other)
    {
        if (this == other) {
            return true;
        }
        if (other == null || this.getClass() != other.getClass()) {
            return false;
        }
        final Banner banner = (Banner)other;
        // Colour is compared by identity because it is an enum constant, and Objects.equals lets
        // two null names match.
        return Objects.equals(this.pos, banner.pos) && this.color == banner.color && Objects.equals(this.name, banner.name);
    }

    public CompoundTag toNbt()
    {
        final CompoundTag tag = new CompoundTag();
        tag.put("Pos", NbtUtils.writeBlockPos(this.pos));
        tag.putString("Color", this.color.getName());
        if (this.name != null) {
            tag.putString("Name", ComponentSerializer.serialize(this.name));
        }
        return tag;
    }

    public MapDecorationType getBannerBlock() {
        // Fifteen colours have their own case; any other colour falls to the default and gets
        // BANNER_BLACK.
        switch (this.color) {
            case WHITE: {
                return MapDecorationType.BANNER_WHITE;
            }
            case ORANGE: {
                return MapDecorationType.BANNER_ORANGE;
            }
            case MAGENTA: {
                return MapDecorationType.BANNER_MAGENTA;
            }
            case LIGHT_BLUE: {
                return MapDecorationType.BANNER_LIGHT_BLUE;
            }
            case YELLOW: {
                return MapDecorationType.BANNER_YELLOW;
            }
            case LIME: {
                return MapDecorationType.BANNER_LIME;
            }
            case PINK: {
                return MapDecorationType.BANNER_PINK;
            }
            case GRAY: {
                return MapDecorationType.BANNER_GRAY;
            }
            case LIGHT_GRAY: {
                return MapDecorationType.BANNER_LIGHT_GRAY;
            }
            case CYAN: {
                return MapDecorationType.BANNER_CYAN;
            }
            case PURPLE: {
                return MapDecorationType.BANNER_PURPLE;
            }
            case BLUE: {
                return MapDecorationType.BANNER_BLUE;
            }
            case BROWN: {
                return MapDecorationType.BANNER_BROWN;
            }
            case GREEN: {
                return MapDecorationType.BANNER_GREEN;
            }
            case RED: {
                return MapDecorationType.BANNER_RED;
            }
            default: {
                return MapDecorationType.BANNER_BLACK;
            }
        }
    }

    @Override
    public int hashCode()
    {
        // Hashes the same three fields that equals compares, so equal banners hash alike.
        return Objects.hash(this.pos, this.color, this.name);
    }

    @Nullable
    public static Banner fromLevel(final BestPathSearch level, final BlockPos pos) {
        // A null or non-banner entry fails the instanceof test, and the method then returns null.
        final BlockEntity blockEntity = level.findEntry(pos);
        if (blockEntity instanceof BannerBlockEntity) {
            final BannerBlockEntity bannerEntity = (BannerBlockEntity)blockEntity;
            final DyeColor color = bannerEntity.getBaseColor();
            final TextNode name;
            // The name is taken only when the entity reports a custom one; otherwise it stays
            // null, as in fromNbt.
            if (bannerEntity.hasCustomName()) {
                name = bannerEntity.getCustomName();
            }
            else {
                name = null;
            }
            return new Banner(pos, color, name);
        }
        return null;
    }

    @Nullable
    public TextNode getName()
    {
        return this.name;
    }
}
