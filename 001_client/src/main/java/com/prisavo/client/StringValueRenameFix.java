/*
 * Data fix registered under the name typeId that, for every value of the input schema's structure
 * type, rebuilds the keys of its remainder map by passing each key's string through the supplied
 * function.
 */
package com.prisavo.client;

import com.mojang.datafixers.DSL;
import com.mojang.datafixers.DataFix;
import com.mojang.datafixers.TypeRewriteRule;
import com.mojang.datafixers.Typed;
import com.mojang.datafixers.schemas.Schema;
import com.mojang.serialization.Dynamic;

import java.util.function.Function;

public class StringValueRenameFix extends DataFix {
	private final Function valueRenamer;
	private final String typeId;

	/**
	 * b goes to DataFix as its changes-type flag.
	 */
	public StringValueRenameFix(Schema schema, boolean b, String string, Function renamingFunction) {
		super(schema, b);
		this.typeId = string;
		this.valueRenamer = renamingFunction;
	}


	@Override
    public TypeRewriteRule makeRule() {
		// Rewrites every map key through the renaming function
		return fixTypeEverywhereTyped(this.typeId, getInputSchema().getType(TypeReferences.STRUCTURE), (Typed<?> typed) -> typed.update(DSL.remainderFinder(), dynamic -> dynamic.updateMapValues(p -> {
			// A non-string key reads as "" and is still passed through the function.
			String mapper = ((Dynamic<?>)p.getFirst()).asString("");
			return p.mapFirst(key -> dynamic.createString((String) this.valueRenamer.apply(mapper)));
		})));
	}
}
