/*
 * Schema whose choice lookups pass the name through ResourceLocation.tryParse before delegating to
 * the parent. It also exposes one primitive type built on NamespacedStringCodec.
 */
package com.prisavo.client;

import com.mojang.datafixers.DSL;
import com.mojang.datafixers.schemas.Schema;
import com.mojang.datafixers.types.Type;
import com.mojang.datafixers.types.templates.Const;
import com.mojang.serialization.codecs.PrimitiveCodec;

/**
 * A schema utility subclass that adds support for namespaced types.
 */
public class TypeNameSchema extends Schema {
	public static final PrimitiveCodec codec = new NamespacedStringCodec();
	/**
	 * Built once from codec, so every getPrimitiveType caller shares the same Type instance.
	 */
	private static final Type primitiveType = new Const.PrimitiveType(codec);

	public TypeNameSchema(int p_17989_, Schema p_17990_) {
		super(p_17989_, p_17990_);
	}

	public static Type getPrimitiveType() {
		return primitiveType;
	}

	@Override
	public Type getChoiceType(DSL.TypeReference pType, String pChoiceName) {
		return super.getChoiceType(pType, normalizeChoiceName(pChoiceName));
	}

	public static String normalizeChoiceName(String pChoiceName) {
		ResourceLocation resourcelocation = ResourceLocation.tryParse(pChoiceName);
		// When tryParse gives null, the raw name is kept, so the lookup still receives the
		// caller's name.
		return resourcelocation != null ? resourcelocation.toString() : pChoiceName;
	}
}
