/*
 * Keeps a fixed set of entity data serializers and maps each one to a numeric id and back. This
 * lets a serializer be named by number, and the number be turned back into the serializer. The
 * static block creates nineteen instances, then registers them in a set order that fixes their
 * ids. getId and getSerializer both look up that one registry, and register can append further
 * serializers after the built-in ones.
 */
package com.prisavo.client;

import javax.annotation.Nullable;

public final class EntityDataSerializers {
	/**
	 * Every public serializer field below is registered in the static block, so each has an id
	 * from 0 to 18.
	 */
	public static final DataContainer booleanSerializer;
	public static final DataContainer byteSerializer;
	public static final DataContainer blockPosSerializer;
	public static final DataContainer villagerDataSerializer;
	public static final DataContainer stringSerializer;
	public static final DataContainer directionCodec;
	public static final DataContainer vec3Serializer;
	public static final DataContainer particleSerializer;
	public static final DataContainer optionalIntSerializer;
	public static final DataContainer optionalUuidSerializer;
	public static final DataContainer optionalBlockPosSerializer;
	public static final DataContainer poseSerializer;
	public static final DataContainer integerSerializer;
	public static final DataContainer compoundStreamCodec;
	public static final DataContainer itemStackSerializer;
	public static final DataContainer componentSerializer;
	public static final DataContainer floatStreamCodec;
	/**
	 * getId, register and getSerializer all share this registry; it must exist before any register
	 * call, which is why the static block creates it first.
	 */
	private static final IdentityBiMap registry;
	public static final DataContainer optionalBlockStateSerializer;
	public static final DataContainer optionalComponentSerializer;
	
	/**
	 * Returns the id assigned when this instance was registered; for example, stringSerializer
	 * gives 3, being the fourth register call.
	 */
	public static int getId(DataContainer textcolor) {
		return registry.getRawId(textcolor);
	}

	/**
	 * Appends to the end of the registry, so a serializer registered after the static block gets
	 * the next id after poseSerializer's 18.
	 */
	public static void register(DataContainer textcolor) {
		registry.append(textcolor);
	}
	
	private EntityDataSerializers() {}

	@Nullable
	public static DataContainer getSerializer(int id) {
		return (DataContainer) registry.getById(id);
	}

	static {
		registry = new IdentityBiMap(16);
		byteSerializer = new ByteSerializer();
		integerSerializer = new IntegerSerializer();
		floatStreamCodec = new FloatStreamCodec();
		stringSerializer = new StringSerializer();
		componentSerializer = new TextComponentSerializer();
		optionalComponentSerializer = new OptionalComponentSerializer();
		itemStackSerializer = new ItemStackSerializer();
		optionalBlockStateSerializer = new OptionalBlockStateSerializer();
		booleanSerializer = new BooleanSerializer();
		particleSerializer = new ParticleOptionsSerializer();
		vec3Serializer = new Vec3Serializer();
		blockPosSerializer = new BlockPosSerializer();
		optionalBlockPosSerializer = new OptionalBlockPosSerializer();
		directionCodec = new DirectionCodec();
		optionalUuidSerializer = new OptionalUuidSerializer();
		compoundStreamCodec = new CompoundStreamCodec();
		villagerDataSerializer = new VillagerDataSerializer();
		optionalIntSerializer = new OptionalIntSerializer();
		poseSerializer = new PoseSerializer();
		// Ids follow the order of these register calls, not construction order: byteSerializer
		// gets 0, integerSerializer 1, poseSerializer 18. Inserting or reordering a call changes
		// what getSerializer returns for every later id.
		register(byteSerializer);
		register(integerSerializer);
		register(floatStreamCodec);
		register(stringSerializer);
		register(componentSerializer);
		register(optionalComponentSerializer);
		register(itemStackSerializer);
		register(booleanSerializer);
		register(vec3Serializer);
		register(blockPosSerializer);
		register(optionalBlockPosSerializer);
		register(directionCodec);
		register(optionalUuidSerializer);
		register(optionalBlockStateSerializer);
		register(compoundStreamCodec);
		register(particleSerializer);
		register(villagerDataSerializer);
		register(optionalIntSerializer);
		register(poseSerializer);
	}
}
