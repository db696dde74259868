package com.prisavo.client;

import java.io.File;

/**
 * Where the player model configs come from (PlayerModelCache loads "<base>/users/<name>.cfg").
 * The code names no server for them, so the base is read like PlayerModelCache's reload switch:
 * the system property "player.models.url" when it is set, otherwise a folder "playermodels" in the
 * client's game directory, given as a file URL (plain name).
 */
public final class ModelSettings {
    private ModelSettings() {
    }

    public static String getBaseLocation() {
        String url = System.getProperty("player.models.url");
        if (url != null && !url.isEmpty()) {
            return url;
        }
        File folder = new File(Minecraft.getInstance().gameDirectory, "playermodels");
        return folder.toURI().toString().replaceAll("/$", "");
    }
}
