/*
 * Pairs a first octave index with a list of amplitudes and serializes both through CODEC under the
 * keys firstOctave and amplitudes.
 */
package com.prisavo.client;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import it.unimi.dsi.fastutil.doubles.DoubleArrayList;
import it.unimi.dsi.fastutil.doubles.DoubleList;

import java.util.List;

public final class OctaveSettings {
    /**
     * Decoding goes through the List<Double> constructor, since the method reference must accept
     * an Integer and a list.
     */
    public static final Codec CODEC = RecordCodecBuilder.create(
    		(instance) -> instance.group(
    				Codec.INT.fieldOf("firstOctave").forGetter(OctaveSettings::getFirstOctave),
    				Codec.DOUBLE.listOf().fieldOf("amplitudes").forGetter(OctaveSettings::getAmplitudes)
    				).apply(instance, OctaveSettings::new));
    private final DoubleList amplitudes;
    private final int firstOctave;

    public OctaveSettings(int firstOctaveIn, double... amplitudesIn) {
        this.firstOctave = firstOctaveIn;
        this.amplitudes = new DoubleArrayList(amplitudesIn);
    }

    public OctaveSettings(int p_i232154_1_, List<Double> p_i232154_2_) {
        this.firstOctave = p_i232154_1_;
        this.amplitudes = new DoubleArrayList(p_i232154_2_);
    }

    /**
     * Returns the stored list itself, so changes made through it alter this object's amplitudes.
     */
    public DoubleList getAmplitudes() {
        return this.amplitudes;
    }

    public int getFirstOctave() {
        return this.firstOctave;
    }
}
