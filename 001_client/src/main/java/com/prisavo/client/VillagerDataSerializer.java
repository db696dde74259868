/*
 * Writes villager data as three varints (the type's BIOME_VARIANT id, the profession id and the
 * level) and reads them back in that order; copy hands back the same instance.
 */
package com.prisavo.client;

public final class VillagerDataSerializer implements DataContainer {
    @Override
    public void write(ExtendedByteBuf buf, Object value) {
        writeVillagerData(buf, (VillagerData) value);
    }

    @Override
    public Object copy(Object value) { return copyVillagerData((VillagerData) value); }

    public VillagerData copyVillagerData(VillagerData data) {
        return data;
    }

    public void writeVillagerData(ExtendedByteBuf pBuffer, VillagerData pType) {
        pBuffer.writeVarInt(Registries.BIOME_VARIANT.getId(pType.getType()));
        pBuffer.writeVarInt(Registries.VILLAGER_PROFESSION.getId(pType.getProfession()));
        pBuffer.writeVarInt(pType.getLevel());
    }

    @Override
    public VillagerData read(ExtendedByteBuf pBuffer) {
        // Java evaluates constructor arguments left to right, so the three reads follow the write
        // order.
        return new VillagerData((BiomeVariant) Registries.BIOME_VARIANT.byId(pBuffer.readVarInt()), (VillagerProfession) Registries.VILLAGER_PROFESSION.byId(pBuffer.readVarInt()), pBuffer.readVarInt());
    }
}
