package com.prisavo.client;

// Ordinal lookup table used by switches over SocialFilter.
public final class VisibilitySwitchMap2 {
    public static final int[] $SwitchMap$com$prisavo$client$SocialFilter = new int[SocialFilter.values().length];

    static {
        try {
            $SwitchMap$com$prisavo$client$SocialFilter[SocialFilter.ALL.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$prisavo$client$SocialFilter[SocialFilter.HIDDEN.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$prisavo$client$SocialFilter[SocialFilter.BLOCKED.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
    }
}
