package com.prisavo.client;

/**
 * Writes particle options as their particle type's registry id followed by the options' own data,
 * which the type's deserializer reads back. Copying returns the same options unchanged.
 */
public final class ParticleOptionsSerializer implements DataContainer {
   @Override
   public Source read(ExtendedByteBuf buf) {
      ParticleType type = (ParticleType) Registries.PARTICLE_TYPE.byId(buf.readVarInt());
      return type.getDeserializer().parseContext(type, buf);
   }

   @Override
   public void write(ExtendedByteBuf buf, Object value) {
      Source options = (Source) value;
      buf.writeVarInt(Registries.PARTICLE_TYPE.getId(options.getWorld()));
      options.setOwner(buf);
   }

   @Override
   public Object copy(Object value) {
      return value;
   }
}
