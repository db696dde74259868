package com.prisavo.client;

import com.mojang.datafixers.types.templates.Hook;
import com.mojang.serialization.Dynamic;
import com.mojang.serialization.DynamicOps;

public final class ArmorStandFixer implements Hook.HookFunction {
	@Override
	public <T> T apply(DynamicOps<T> ops, T value) {
		// Wraps the raw value in a Dynamic so EntityConverter can convert it as an ArmorStand entry.
		return EntityConverter.convert(new Dynamic(ops, value), TypeReferences.ENTITY, "ArmorStand");
	}
}
