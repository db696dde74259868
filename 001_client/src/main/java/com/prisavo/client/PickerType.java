package com.prisavo.client;

import com.mojang.serialization.Codec;

/**
 * The kind of a RandomPicker2: it gives the codec its pickers are read and written with. The one
 * kind the client has is the plain number (LEFT_TYPE), a Wrapper, which RandomPicker2.CODEC also
 * reads and writes as a bare integer.
 */
@FunctionalInterface
public interface PickerType<P extends RandomPicker2> {
    PickerType<Wrapper> LEFT_TYPE = () -> Codec.INT.xmap(Wrapper::fromLeft, Wrapper::getValue);

    Codec<P> getCodec();
}
