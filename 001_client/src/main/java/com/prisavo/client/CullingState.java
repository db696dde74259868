/*
 * Holds global culling state in static bit sets indexed by sprite tracking id. visibleIds records
 * which tracked sprites are visible, and forcedIds records ids that have been forced separately.
 * The enabled flag is a cached copy of the settings value and changes only when refreshEnabled
 * runs.
 */
package com.prisavo.client;

import java.util.BitSet;

public final class CullingState
{
    private static BitSet visibleIds;
    private static BitSet forcedIds;
    private static boolean enabled;
    
    public static void refreshEnabled() {
        CullingState.enabled = ClientState.getSettings().cullingEnabled;
    }
    
    /**
     * Untracked sprites always count as visible, and a tracked sprite with a negative id never
     * does.
     */
    public static boolean isVisible(final AtlasSprite geom) {
        if (!geom.isTracked()) {
            return true;
        }
        final int id;
        if ((id = geom.getTrackingId()) < 0) {
            return false;
        }
        return CullingState.visibleIds.get(id);
    }
    
    public static void clearForced() {
        CullingState.forcedIds.clear();
    }
    
    public static void markVisible(final AtlasSprite geom) {
        int id;
        if (geom.isTracked() && (id = geom.getTrackingId()) >= 0) {
            CullingState.visibleIds.set(id);
        }
    }
    
    /**
     * Clears only when the material is tracking, so a non-tracking pass leaves earlier visibility
     * bits in place.
     */
    public static void clearVisible(final MaterialTexture opts) {
        if (opts.isTracking()) {
            CullingState.visibleIds.clear();
        }
    }
    
    public static void forceId(final int previousSection) {
        if (previousSection >= 0) {
            CullingState.forcedIds.set(previousSection);
        }
    }
    
    public static void markAllVisible(final BitSet bs) {
        if (bs != null) {
            CullingState.visibleIds.or(bs);
        }
    }
    
    public static boolean isForced(final int id) {
        if (id < 0) {
            return false;
        }
        return CullingState.forcedIds.get(id);
    }
    
    public static boolean isActive() {
        // Needs both the cached setting and DebugLabels.suspended being false.
        return CullingState.enabled && !DebugLabels.suspended;
    }
    
    static {
        CullingState.visibleIds = new BitSet();
        CullingState.forcedIds = new BitSet();
    }
}
