/*
 * Holds one FluidType. CODEC reads and writes it as a field named "step", through the constructor
 * and the public step field.
 */
package com.prisavo.client;

import com.mojang.serialization.Codec;

public final class StepConfig implements Defaults
{
    public static final Codec CODEC = FluidType.CODEC.fieldOf("step").xmap(StepConfig::new, config ->
    {
        return config.step;
    }).codec();

    public final FluidType step;

    public StepConfig(FluidType step)
    {
        this.step = step;
    }
}
