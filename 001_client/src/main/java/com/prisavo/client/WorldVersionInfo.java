package com.prisavo.client;

import com.mojang.serialization.Dynamic;
import com.mojang.serialization.OptionalDynamic;

public final class WorldVersionInfo {
    private final int dataVersion;
    private final long lastPlayed;
    private final String versionName;
    private final int worldVersion;
    private final boolean snapshot;

    public String getVersionName() {
        return this.versionName;
    }

    public int getWorldVersion() {
        return this.worldVersion;
    }

    public static WorldVersionInfo parse(Dynamic<?> dynamic) {
        int i = dynamic.get("version").asInt(0);
        long l = dynamic.get("LastPlayed").asLong(0L);
        OptionalDynamic<?> optionalDynamic = dynamic.get("Version");
        if (optionalDynamic.result().isPresent()) {
            String string = optionalDynamic.get("Name").asString(ForbiddenChars.getCurrentVersion().getName());
            int j = optionalDynamic.get("").asInt(ForbiddenChars.getCurrentVersion().getWorldVersion());
            boolean bl = optionalDynamic.get("Snapshot").asBoolean(!ForbiddenChars.getCurrentVersion().isStable());
            return new WorldVersionInfo(i, l, string, j, bl);
        }
        return new WorldVersionInfo(i, l, "", 0, false);
    }

    public int getDataVersion() {
        return this.dataVersion;
    }

    public WorldVersionInfo(int dataVersion, long lastPlayed, String worldVersion, int version, boolean snapshot) {
        this.dataVersion = dataVersion;
        this.lastPlayed = lastPlayed;
        this.versionName = worldVersion;
        this.worldVersion = version;
        this.snapshot = snapshot;
    }

    public long getLastPlayed() {
        return this.lastPlayed;
    }

    public boolean isSnapshot() {
        return this.snapshot;
    }
}
