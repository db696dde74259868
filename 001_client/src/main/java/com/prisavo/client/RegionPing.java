/*
 * An immutable pair of region name and ping, serialised by Gson and turned into text for display.
 */
package com.prisavo.client;

import com.google.gson.annotations.SerializedName;

import java.util.Locale;

public final class RegionPing
        extends FieldDumpBase
        implements GsonSerializable {
    /**
     * Gson reads and writes these fields under the given JSON key names.
     */
    @SerializedName("regionName")
    private final String regionName;
    @SerializedName("ping")
    private final int ping;

    @Override
    public String toString() {
        // Locale.ROOT keeps the output the same on every default locale. The int ping is boxed as
        // a Float for the format argument.
        return String.format(Locale.ROOT, MobSpawnUtil.decryptString(""), this.regionName, Float.valueOf(this.ping));
    }

    public int getPing() {
        return this.ping;
    }

    public RegionPing(String regionName, int ping) {
        this.regionName = regionName;
        this.ping = ping;
    }
}
