package com.prisavo.client;

import java.util.Map;

/**
 * The list on SettingsScreen2: one row (OptionInfoEntry) for each attribute of the screen's
 * ConfigRecord, its name over its value, which the screen turns into a readable text.
 */
public final class SignEditorScreen extends AbstractSelectionList {
    public SignEditorScreen(SettingsScreen2 screen, Minecraft client) {
        // Two lines of text a row (OptionInfoEntry draws the value 12 pixels below the name).
        super(client, screen.width, screen.height, 32, screen.height - 64, 24);
        for (Object object : screen.provider.attributes.entrySet()) {
            Map.Entry entry = (Map.Entry) object;
            this.addEntry(new OptionInfoEntry(screen, String.valueOf(entry.getKey()), String.valueOf(entry.getValue())));
        }
    }
}
