/*
 * Sound resource kinds keyed by strings; fromKey scans the values in declaration order and returns
 * the first exact, case-sensitive match.
 */
package com.prisavo.client;

public enum SoundResourceType {
    FILE("file"),
    SOUND_EVENT("event");

    private final String key;

    private SoundResourceType(String key) {
        this.key = key;
    }

    public static SoundResourceType fromKey(String key) {
        SoundResourceType[] types;
        int i = (types = values()).length;

        for(int j = 0; j < i; ++j) {
            SoundResourceType type;
            if ((type = types[j]).key.equals(key)) {
                return type;
            }
        }

        // Any key that matches no type, null included, ends here with null.
        return null;
    }
}
