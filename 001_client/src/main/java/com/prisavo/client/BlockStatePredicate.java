/*
 * Matches block states against one owner block plus optional per-property predicates. A matcher is
 * made with of(block) and narrowed by chained with(...) calls, which all change the same instance.
 * It is then used directly through matches, or as a plain Predicate through test.
 */
package com.prisavo.client;

import com.google.common.collect.Maps;

import java.util.Map;
import java.util.Set;
import java.util.function.Predicate;

import javax.annotation.Nullable;

public final class BlockStatePredicate implements Predicate {
	public static final Predicate ALWAYS_TRUE;
	
	private final StateDefinition definition;
	private final Map propertyPredicates = Maps.newHashMap();
	
	private BlockStatePredicate(StateDefinition definition) { this.definition = definition; }

	public BlockStatePredicate with(Property2 property, Predicate predicate) {
		// Rejects a property the owner's state definition lacks. Adding the same property twice
		// keeps only the later predicate, because the map entry is replaced.
		if (!definition.getProperties().contains(property)) throw new IllegalArgumentException(definition + " cannot support property " + property);
		else {
			propertyPredicates.put(property, predicate);
			return this;
		}
	}
	
	@Override
	public boolean test(@Nullable Object value) { return matches((BlockState) value); }
	
	public boolean matches(@Nullable BlockState state) {
		// A null state never matches, and neither does one whose behaviour differs from the owner;
		// both fail before any property is checked, and with no property predicates every state of
		// the owner matches.
		if (state == null || !state.getBehaviour().equals(definition.getOwner())) return false;
		else {
			if (propertyPredicates.isEmpty()) return true;
			for (Map.Entry entry : (Set<Map.Entry>) propertyPredicates.entrySet()) {
				if (!matchesProperty(state, (Property2) entry.getKey(), (Predicate) entry.getValue())) return false;
			}
			return true;
		}
	}

	@SuppressWarnings("unchecked")
	public boolean matchesProperty(BlockState state, Property2 property, Predicate predicate) { return predicate.test(state.getValue(property)); }

	public static BlockStatePredicate of(CustomBlock block) { return new BlockStatePredicate(block.getStateDefinition()); }
	
	static { ALWAYS_TRUE = (blockState) -> true; }
}
