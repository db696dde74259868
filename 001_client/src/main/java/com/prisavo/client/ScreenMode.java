package com.prisavo.client;

/**
 * Which of its two labels the pause menu shows for the loaded profile.
 */
public enum ScreenMode {
    PRIMARY,
    SECONDARY;
}
