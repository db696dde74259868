/*
 * Pairs a particle type with a block state for naming, encoding and network writing. getName joins
 * the type's registry key with the serialized state, setOwner writes the state's registry id as a
 * VarInt, and the codec round-trips the state alone.
 */
package com.prisavo.client;

import com.mojang.serialization.Codec;

public final class BlockParticleData implements Source {

    public static final CommandArgumentParser2 TYPE = new BlockStateArgumentParser();
    private final BlockState state;
    private final ParticleType biomeSource;

    public BlockParticleData(ParticleType reader, BlockState state){
        this.biomeSource = reader;
        this.state = state;
    }

    /**
     * Only the state is encoded. Decoding rebuilds the object with the reader passed here, so the
     * particle type never passes through the codec.
     */
    public static Codec codec(ParticleType reader){
        return BlockState.CODEC.xmap(state -> new BlockParticleData(reader, state), entry -> entry.state);
    }

    public BlockState getState(){
        return this.state;
    }

    @Override
    public String getName() {
        return Registries.PARTICLE_TYPE.getKey(this.getWorld()) + " " + BlockStateParser.serialize(state);
    }

    @Override
    public void setOwner(ExtendedByteBuf buffer) {
        buffer.writeVarInt(CustomBlock.BLOCK_STATE_REGISTRY.getId(state));
    }

    @Override
    public ParticleType getWorld(){
        return this.biomeSource;
    }
}
