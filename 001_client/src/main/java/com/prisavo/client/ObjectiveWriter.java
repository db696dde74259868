/*
 * Fluent wrapper that records entries into a TagBuilder and passes the same name with every call.
 * add and addAll turn objects into keys through registries, addNbt and addTag add tag references,
 * and remove drops an entry.
 */
package com.prisavo.client;

import java.util.stream.Stream;

public final class ObjectiveWriter {
	private final TagBuilder builder;
	private final Registries registries;
	private final String name;
	
	public ObjectiveWriter(TagBuilder builder, Registries registries, String name) {
		this.builder = builder;
		this.registries = registries;
		this.name = name;
	}
	
	public ObjectiveWriter add(Object object) { builder.addElement(registries.getKey(object), name); return this; }
	@SafeVarargs
	public final ObjectiveWriter addAll(Object... values) {
		// Values are resolved and added in argument order; calling it with no arguments adds
		// nothing.
		Stream.of(values).map(registries::getKey).forEach(entry -> builder.addElement(entry, name));
		return this;
	}
	
	public ObjectiveWriter addNbt(TagHolder holder) { builder.addTag(holder.getName(), name); return this; }
	public ObjectiveWriter addTag(ResourceLocation id) { builder.addTag(id, name); return this; }
	
	public ObjectiveWriter remove(ResourceLocation id) { builder.removeEntry(id, name); return this; }
}
