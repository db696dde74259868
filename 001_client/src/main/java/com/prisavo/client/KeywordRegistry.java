package com.prisavo.client;

import javax.annotation.Nullable;

public final class KeywordRegistry {
	public static final DataContainer booleanSerializer;
	public static final DataContainer byteSerializer;
	public static final DataContainer keySerializer;
	public static final DataContainer jcaSerializer;
	public static final DataContainer stringSerializer;
	public static final DataContainer directionCodec;
	public static final DataContainer vec3Serializer;
	public static final DataContainer catchSerializer;
	public static final DataContainer optionalIntSerializer;
	public static final DataContainer optionalUuidSerializer;
	public static final DataContainer optionalSerializer;
	public static final DataContainer caseSerializer;
	public static final DataContainer integerSerializer;
	public static final DataContainer compoundStreamCodec;
	public static final DataContainer objectSerializer;
	public static final DataContainer identitySerializer;
	public static final DataContainer floatStreamCodec;
	private static final IdentityBiMap registry;
	public static final DataContainer optionalBufferCodec;
	public static final DataContainer optionalSerializer2;
	
	public static int getId(DataContainer textcolor) {
		return registry.getRawId(textcolor);
	}

	/**
	 * Entries registered from outside receive ids after the 19 built-in ones.
	 */
	public static void register(DataContainer textcolor) {
		registry.append(textcolor);
	}
	
	private KeywordRegistry() {}

	/**
	 * May return null for an id with no registered entry.
	 */
	@Nullable
	public static DataContainer getKeyword(int id) {
		return (DataContainer) registry.getById(id);
	}

	static {
		// The map is created first because every register call below depends on it.
		registry = new IdentityBiMap(16);
		byteSerializer = new ByteSerializer();
		integerSerializer = new IntegerSerializer();
		floatStreamCodec = new FloatStreamCodec();
		stringSerializer = new StringSerializer();
		identitySerializer = new IdentitySerializer();
		optionalSerializer2 = new OptionalSerializer2();
		objectSerializer = new ObjectSerializer();
		optionalBufferCodec = new OptionalBufferCodec();
		booleanSerializer = new BooleanSerializer();
		catchSerializer = new CatchSerializer();
		vec3Serializer = new Vec3Serializer();
		keySerializer = new KeySerializer();
		optionalSerializer = new OptionalSerializer();
		directionCodec = new DirectionCodec();
		optionalUuidSerializer = new OptionalUuidSerializer();
		compoundStreamCodec = new CompoundStreamCodec();
		jcaSerializer = new VillagerDataSerializer();
		optionalIntSerializer = new OptionalIntSerializer();
		caseSerializer = new CaseSerializer();
		// Ids follow the order of these register calls, not construction order: byteSerializer
		// gets 0, integerSerializer 1, caseSerializer 18. Inserting or reordering a call changes
		// what getKeyword returns for every later id.
		register(byteSerializer);
		register(integerSerializer);
		register(floatStreamCodec);
		register(stringSerializer);
		register(identitySerializer);
		register(optionalSerializer2);
		register(objectSerializer);
		register(booleanSerializer);
		register(vec3Serializer);
		register(keySerializer);
		register(optionalSerializer);
		register(directionCodec);
		register(optionalUuidSerializer);
		register(optionalBufferCodec);
		register(compoundStreamCodec);
		register(catchSerializer);
		register(jcaSerializer);
		register(optionalIntSerializer);
		register(caseSerializer);
	}
}
