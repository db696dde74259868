package com.prisavo.client;

import java.util.Optional;
import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.exceptions.DynamicCommandExceptionType;

/**
 * Reads particle options written as text: the type's name, then whatever that type's
 * deserializer reads after it.
 */
public final class ParticleArgument {
    private static final DynamicCommandExceptionType UNKNOWN_PARTICLE = new DynamicCommandExceptionType(name -> new TranslatableComponent("particle.notFound", name));

    private ParticleArgument() {
    }

    public static Source parse(StringReader reader) throws CommandSyntaxException {
        ResourceLocation name = ResourceLocation.read(reader);
        ParticleType type = (ParticleType) ((Optional<?>) Registries.PARTICLE_TYPE.getOptional(name)).orElseThrow(() -> UNKNOWN_PARTICLE.create(name));
        return type.getDeserializer().parse(type, reader);
    }
}
