/*
 * Seven constants naming kinds of system toast; the enum holds no data.
 */
package com.prisavo.client;

public enum SystemToastId {

    TUTORIAL_HINT,
    NARRATOR_TOGGLE,
    WORLD_BACKUP,
    WORLD_GEN_SETTINGS_TRANSFER,
    PACK_LOAD_FAILURE,
    WORLD_ACCESS_FAILURE,
    PACK_COPY_FAILURE;

}
