package com.prisavo.client;

/**
 * The level renderer's per-section render information: one slot per section of the view area,
 * made anew (LevelRenderer) each time the view area is rebuilt. The code reads no slot yet.
 */
public final class RenderInfoMap {
    private final Object[] infos;

    public RenderInfoMap(int sectionCount) {
        this.infos = new Object[sectionCount];
    }
}
