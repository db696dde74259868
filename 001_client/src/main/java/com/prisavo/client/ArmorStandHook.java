/*
 * Data-fixer hook that wraps the raw value and its ops in a Dynamic and passes it to
 * EntityConverter as an ENTITY of "minecraft:armor_stand".
 */
package com.prisavo.client;

import com.mojang.datafixers.types.templates.Hook;
import com.mojang.serialization.Dynamic;
import com.mojang.serialization.DynamicOps;

public final class ArmorStandHook implements Hook.HookFunction {
     public Object apply(DynamicOps dynamicOps, Object single) {
          Dynamic dynamic = new Dynamic(dynamicOps, single);
          return EntityConverter.convert(dynamic, TypeReferences.ENTITY, "minecraft:armor_stand");
     }
}
