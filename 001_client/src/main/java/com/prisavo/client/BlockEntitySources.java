package com.prisavo.client;

import java.util.Set;

import javax.annotation.Nullable;

public final class BlockEntitySources implements ItemSource {
	public final KeyedLookup delegate;
	private static final String BLOCK_ENTITY_KEY = "block_entity";
	public static final BlockEntitySources EMPTY;
	private static final KeyedLookup EMPTY_STORAGE;

	@Override
	public Set getEntries() {
		return this.delegate.getKeys();
	}

	public static BlockEntitySources parse(String id) {
		if (id.equals("block_entity")) {
			return new BlockEntitySources(EMPTY_STORAGE);
		} else {
			BossBarStyle style = BossBarStyle.byName(id);
			return new BlockEntitySources(createStorage(style));
		}
	}

	@Override
	@Nullable
	public Tag findEntry(LootContext3 context) {
		return this.delegate.lookup(context);
	}

	public static ItemSource wrap(BossBarStyle style) {
		return new BlockEntitySources(createStorage(style));
	}

	private BlockEntitySources(KeyedLookup delegate) {
		this.delegate = delegate;
	}

	private static KeyedLookup createStorage(BossBarStyle style) {
		return new RegistryKeyAdapter(style);
	}

	@Override
	public ConditionalSerializerBase getSource() {
		return BlockEntityTypes.contextType;
	}

	static {
		EMPTY = new BlockEntitySources(EMPTY_STORAGE = new BlockEntityTypeBinding());
	}
}
