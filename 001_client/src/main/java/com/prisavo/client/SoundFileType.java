/*
 * AudioFileFormat.Type subclass that exposes the public name-and-extension constructor, plus one
 * shared DEFAULT_TYPE created when the class loads.
 */
package com.prisavo.client;

import javax.sound.sampled.AudioFileFormat;

public final class SoundFileType
extends AudioFileFormat.Type {
    public SoundFileType(String string, String string2) {
        super(string, string2);
    }

    public static final AudioFileFormat.Type DEFAULT_TYPE = new SoundFileType(ScriptedEntryHolder.decryptString(""), CombatBehaviors.decodeString(""));

}
