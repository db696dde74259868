/*
 * An event handler that creates a push-to-talk key mapping, stores it on the voice chat feature,
 * saves its key code back to the settings and appends it to the wrapped options' key list.
 */
package com.prisavo.client;

import org.apache.commons.lang3.ArrayUtils;

public final class ItemTabInjector implements MarkerInterface2 {
    public final VoiceChatFeature screen;

    @MarkerAnnotation
    public void addItemToTab(ResourceHolder event) {
        this.screen.rootScreen = new KeyBindingEntry(ParallelArrays.decryptString(""), this.screen.settings.getPttKey(), DrawHelper2.decryptString(""));
        this.screen.settings.setPttKey(this.screen.rootScreen.getKey().getKeyCode());
        // ArrayUtils.add returns a new array that is one entry longer, so each call to this
        // handler appends another mapping.
        event.getWrapped().keyMappings = ArrayUtils.add(event.getWrapped().keyMappings, this.screen.rootScreen);
    }

    public ItemTabInjector(VoiceChatFeature screen) {
        this.screen = screen;
    }
}
