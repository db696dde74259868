/*
 * Rewrites each entry of an entity's Gossips list so its Target UUID, stored as most and least
 * halves, becomes an int array. ChoiceTypeFix applies this to the named entity type only, and
 * fixTyped touches only the untyped remainder.
 */
package com.prisavo.client;

import com.mojang.datafixers.DSL;
import com.mojang.datafixers.DataFixUtils;
import com.mojang.datafixers.Typed;
import com.mojang.datafixers.schemas.Schema;
import com.mojang.serialization.DataResult;
import com.mojang.serialization.Dynamic;

import java.util.stream.Stream;

public final class GossipTargetFixer extends ChoiceTypeFix
{
	public GossipTargetFixer(Schema schema, String name)
	{
		super(schema, false, "Gossip for for " + name, TypeReferences.ENTITY, name);
	}

	@Override
	public Typed fixTyped(Typed choice)
	{
		return choice.update(DSL.remainderFinder(), dynamic ->
		{
			return dynamic.update("Gossips", dynamic2 ->
			{
				DataResult<? extends Stream<? extends Dynamic<?>>> asList;
				// If Gossips is not a list, it is returned unchanged, and an entry whose Target
				// cannot be converted is kept as it was.
				return DataFixUtils.orElse((asList = dynamic2.asStreamOpt()).result().map(stream ->
				{
					return stream.map(gossip ->
					{
						return UuidDataFix.convertMostLeastToIntArray(gossip, "Target", "Target").orElse(gossip);
					});
				}).map(dynamic2::createList), dynamic2);
			});
		});
	}

}
