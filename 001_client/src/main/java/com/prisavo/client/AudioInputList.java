/*
 * Keeps a list of capture devices, one for each mixer that can open a TargetDataLine in the shared
 * audio format, and looks devices up by name or by the system default line. Every lookup searches
 * only the list that refreshLines fills, so until refreshLines has run each lookup returns null.
 */
package com.prisavo.client;

import java.util.ArrayList;
import java.util.List;

import javax.sound.sampled.AudioSystem;
import javax.sound.sampled.DataLine;
import javax.sound.sampled.LineUnavailableException;
import javax.sound.sampled.Mixer;
import javax.sound.sampled.TargetDataLine;

public final class AudioInputList
{
    private final List<AudioInputDevice> lines = new ArrayList<>();

    /**
     * Asks AudioSystem for its default capture line in the shared format and returns the listed
     * device whose line info equals it. Returns null when the format is unsupported, when the line
     * is unavailable or when no listed device matches.
     */
    public AudioInputDevice findDefaultInput()
    {
        DataLine.Info info = new DataLine.Info(TargetDataLine.class, AudioFormats.getAudioFormat());
        if (AudioSystem.isLineSupported(info))
        {
            TargetDataLine l;
            try
            {
                l = (TargetDataLine) AudioSystem.getLine(info);
            }
            catch (LineUnavailableException e)
            {
                ClientApplication.getLogger().warn(StringDecrypter.decrypt(""));
                return null;
            }

            if (l != null)
            {
                return findByLine(l);
            }

            return null;
        }
        else
        {
            ClientApplication.getLogger().warn(CriterionInstance.unmaskText(""));
            return null;
        }
    }

    /**
     * Returns the live list itself, so callers see later refreshes and can change its contents;
     * getAll returns the same list with its element type.
     */
    public List getLines()
    {
        return this.lines;
    }

    /**
     * Exact, case-sensitive name match; the first device wins if names repeat, and null means no
     * match.
     */
    public AudioInputDevice findByName(String name)
    {
        return this.lines.stream()
                .filter(line -> line.getNameOrEmpty().equals(name)).findFirst().orElse(null);
    }

    /**
     * The microphone to record from for a saved name (VoiceChatFeature): the device of that name, else
     * the default input, as the settings start with.
     */
    public AudioInputDevice findTarget(String name)
    {
        AudioInputDevice device = this.findByName(name);
        return device != null ? device : this.findDefaultInput();
    }

    /** The devices found by the last refresh, typed (MicrophoneCommand lists them). */
    public List<AudioInputDevice> getAll()
    {
        return this.lines;
    }

    private AudioInputDevice findByLine(TargetDataLine line)
    {
        return this.lines.stream()
                .filter(l -> l.getLine().getLineInfo().equals(line.getLineInfo())).findFirst().orElse(null);
    }

    public List refreshLines()
    {
        // Clearing first means a device that vanished since the last call drops out of the list.
        this.lines.clear();
        Mixer.Info[] mixerInfos = AudioSystem.getMixerInfo();

        for (Mixer.Info mixerInfo : mixerInfos)
        {
            Mixer mixer = AudioSystem.getMixer(mixerInfo);

            // A mixer without such a line throws here; it is logged and skipped, so the scan goes
            // on with the next mixer.
            try
            {
                TargetDataLine line = (TargetDataLine) mixer.getLine(new DataLine.Info(TargetDataLine.class, AudioFormats.getAudioFormat()));
                if (mixerInfo != null)
                {
                    this.lines.add(new AudioInputDevice(line, mixerInfo));
                }
            }
            catch (LineUnavailableException | IllegalArgumentException e)
            {
                ClientApplication.getLogger().error(e.getMessage());
            }
        }

        return this.lines;
    }
}
