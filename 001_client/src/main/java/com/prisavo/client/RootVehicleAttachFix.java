/*
 * Data fix on player data that rewrites UUIDs from most/least pairs into int arrays. Inside the
 * RootVehicle field it converts the Attach entry, and on the player itself it reads the UUID parts
 * and writes them back as an int array.
 */
package com.prisavo.client;

import com.mojang.datafixers.DSL;
import com.mojang.datafixers.OpticFinder;
import com.mojang.datafixers.TypeRewriteRule;
import com.mojang.datafixers.schemas.Schema;
import com.mojang.serialization.Dynamic;

public final class RootVehicleAttachFix extends UuidDataFix {
	@Override
	public TypeRewriteRule makeRule() {
		return fixTypeEverywhereTyped("PlayerUUIDFix", getInputSchema().getType(typeReference), typed -> {
			OpticFinder<?> opticfinder = typed.getType().findField("RootVehicle");
			// orElse(tag) keeps the vehicle tag unchanged when no Attach value can be converted.
			return typed.updateTyped(opticfinder, opticfinder.type(), vehicle -> vehicle.update(DSL.remainderFinder(), tag -> (Dynamic)convertMostLeastToIntArray(tag, "Attach", "Attach").orElse(tag)))
					.update(DSL.remainderFinder(), dynamic -> UuidUtils.writeUuidIntArray(UuidUtils.readUuidParts(dynamic)));
		});
	}

	public RootVehicleAttachFix(Schema schema) {
		super(schema, TypeReferences.PLAYER);
	}
}
