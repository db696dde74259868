/*
 * Data fix that rewrites each entity value according to its type name, using the ENTITY choice
 * types of the input and output schemas. makeRule wraps each value as a Typed of its input type
 * and lets the subclass's fixChoice return a name and a Typed. That Typed's type is checked
 * against the output schema's type for that name. On a match, only the name and the raw value go
 * on; on a mismatch, the rule throws.
 */
package com.prisavo.client;

import com.mojang.datafixers.DataFix;
import com.mojang.datafixers.TypeRewriteRule;
import com.mojang.datafixers.Typed;
import com.mojang.datafixers.schemas.Schema;
import com.mojang.datafixers.types.Type;
import com.mojang.datafixers.types.templates.TaggedChoice;
import com.mojang.datafixers.util.Pair;
import com.mojang.serialization.DynamicOps;

public abstract class TaggedChoiceFix extends DataFix
{
	public final String ruleName;
	
	private Typed makeTypedValue(Object value, DynamicOps ops, Type type)
	{
		return new Typed(type, ops, value);
	}
	
	abstract public Pair fixChoice(String choiceName, Typed<?> typed);
	
	public TaggedChoiceFix(String ruleName, Schema outputSchema, boolean changesType)
	{
		super(outputSchema, changesType);
		this.ruleName = ruleName;
	}
	
	public TypeRewriteRule makeRule()
	{
		TaggedChoice.TaggedChoiceType TaggedChoice$taggedchoicetype = this.getInputSchema().findChoiceType(TypeReferences.ENTITY);
		final TaggedChoice.TaggedChoiceType TaggedChoice$taggedchoicetype1 = this.getOutputSchema().findChoiceType(TypeReferences.ENTITY);
		return this.fixTypeEverywhere(this.ruleName, TaggedChoice$taggedchoicetype, TaggedChoice$taggedchoicetype1, (ops) -> 
		{
			return (choice) -> 
			{
				String s = choice.getFirst();
				Type type = (Type) TaggedChoice$taggedchoicetype.types().get(s);
				Pair pair = this.fixChoice(s, this.makeTypedValue(choice.getSecond(), ops, type));
				// Looked up under the name that fixChoice returns, so a fix that renames an entity
				// is checked against its new type.
				Type type1 = (Type) TaggedChoice$taggedchoicetype1.types().get(pair.getFirst());

				if (!type1.equals(((Typed)pair.getSecond()).getType(), true, true)) 
				{
					// Throws rather than passing on a value whose type the output schema would not
					// expect for that name.
					throw new IllegalStateException(String.format("Dynamic type check failed: %s not equal to %s", new Object[] {type1, ((Typed)pair.getSecond()).getType()}));
				} 
				else 
				{
					return Pair.of((String) pair.getFirst(), ((Typed) pair.getSecond()).getValue());
				}
			};
		});
	}
}
