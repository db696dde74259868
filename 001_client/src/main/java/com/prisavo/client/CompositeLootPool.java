/*
 * Merges a list of Selector entries into one ContainerSource, where each entry supplies a variant
 * that answers the same queries. getFiltered and getAll ask every variant and gather the results
 * into one set, so an item returned by several variants appears once. findItem asks each variant
 * for a PlacementRule2 and adds each hit to a RuleBuilder under the entry's predicate, built
 * against the shared StateDefinition. Equality and hashing use both the context and the entry
 * list.
 */
package com.prisavo.client;

import com.google.common.collect.Sets;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;
import java.util.Set;
import java.util.function.Function;
import java.util.stream.Collectors;

import javax.annotation.Nullable;

public final class CompositeLootPool implements ContainerSource {
	private final StateDefinition context;
	private final List entries;

	public CompositeLootPool(StateDefinition context, List entries) {
		this.context = context;
		this.entries = entries;
	}
	
	public Set collectKeys() {
		Set set = Sets.newHashSet();
		Iterator iterator;
		// Walks the entries once and adds each Selector's variant, so a variant shared by several
		// selectors is kept once; an empty list gives an empty set.
		Iterator lootitemcondition = iterator = this.entries.iterator();
		while(lootitemcondition.hasNext()) {
			Selector lootitemcondition1 = (Selector)iterator.next();
			lootitemcondition = iterator;
			set.add(lootitemcondition1.getVariant());
		}
		return set;
	}

	@Override
	public Collection getFiltered(Function resolver, Set exclusions) {
		return (Collection)this.getEntries().stream().flatMap((entry) -> {
			return ((Selector)entry).getVariant().getFiltered(resolver, exclusions).stream();
		}).collect(Collectors.toSet());
	}
	
	@Override
	public Collection getAll() {
		return (Collection)this.getEntries().stream().flatMap((entry) -> {
			return ((Selector)entry).getVariant().getAll().stream();
		}).collect(Collectors.toSet());
	}

	@Override
	public int hashCode() {
		// Hashes the same two fields that equals compares, so equal pools give equal hashes.
		return Objects.hash(this.context, this.entries);
	}
	
	public List getEntries() {
		return entries;
	}

	@Override
	@Nullable
	public PlacementRule2 findItem(BakeContext lootContext, Function resolver, StatusProvider status, ResourceLocation location) {
		RuleBuilder composite$builder = new RuleBuilder();
		
		// Rules are added in list order, and an entry whose variant returns null adds no rule.
		for(Selector lootitemcondition : (List<Selector>)this.getEntries()) {
			PlacementRule2 lootitemcondition1;
			if ((lootitemcondition1 = lootitemcondition.getVariant().findItem(lootContext, resolver, status, location)) != null) {
				composite$builder.addRule(lootitemcondition.toPredicate(this.context), lootitemcondition1);
			}
		}
		
		// What build returns when no rule was added is decided inside RuleBuilder, which is why
		// the method is marked Nullable.
		return composite$builder.build();
	}
	
	@Override
	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
      
      if (!(obj instanceof CompositeLootPool)) {
    	  return false;
      }
      
      CompositeLootPool other = (CompositeLootPool)obj;
      
      if (Objects.equals(this.context, other.context) && Objects.equals(this.entries, other.entries)) {
    	  return true;
      }
    
      return false;
   }
}
