/*
 * Holds a map from stat entries to int counts and converts it to and from an ExtendedByteBuf. Each
 * key is sent as two varints, first the stat type's id in Registries.statTypes and then the
 * value's id in that type's own registry, followed by the count as a varint. The reading
 * constructor and addListener keep that same order.
 */
package com.prisavo.client;

import it.unimi.dsi.fastutil.objects.Object2IntMap;
import it.unimi.dsi.fastutil.objects.Object2IntOpenHashMap;

import java.util.Map;

public final class BlockCountData implements Listenable {
	private final Object2IntMap counts;
	
	public BlockCountData(ExtendedByteBuf buffer) {
		this.counts = (Object2IntMap) buffer.readMapWith(
			Object2IntOpenHashMap::new,
			buffer$Intermediate -> {
				final int typeId = buffer$Intermediate.readVarInt();
				final int valueId = buffer$Intermediate.readVarInt();
				// The type id picks a StatMap, and decodeEntry then resolves valueId through that
				// StatMap's own registry.
				final StatMap statHolder = (StatMap) Registries.statTypes.byId(typeId);
				return BlockCountData.decodeEntry(statHolder, valueId);
			},
			ExtendedByteBuf::readVarInt
		);
	}
	
	@Override
	public void removeListener(ScreenHost visitor) { ((EntityTypeVisitor) visitor).visit(this); }
	
	private static StatType decodeEntry(StatMap type, int value) {
		StatType stat = type.getOrCreateStat(type.getStatType().byId(value));
		return stat;
	}
	
	@Override
	public void addListener(ExtendedByteBuf buf) {
		buf.writeMap(
			this.counts,
			(buf$Immediate, entry) -> {
				// The order here must match the reading constructor: type id, then value id, then
				// the count.
				buf$Immediate.writeVarInt(Registries.statTypes.getId(((StatType) entry).getType()));
				buf$Immediate.writeVarInt(this.encodeBlockId((StatType) entry));
			},
			ExtendedByteBuf::writeVarInt
		);
	}
	
	private int encodeBlockId(StatType entry) {
		return entry.getType().getStatType().getId(entry.getValue());
	}
	
	public BlockCountData(Object2IntMap counts) {
		this.counts = counts;
	}
	
	public Map getCounts() {
		return this.counts;
	}
}
