/*
 * Serializes the bounds of a brigadier float argument to JSON or to a byte buffer, leaving out
 * each bound that equals the float type's extreme default. The buffer form writes one flag byte
 * followed by the bounds that are present, min before max, and deserializeFromBuffer reads them
 * back in that same order.
 */
package com.prisavo.client;

import com.google.gson.JsonObject;
import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.arguments.FloatArgumentType;

public final class FloatArgumentSerializer implements ArgumentSerializer {
	public void writeJsonBounds(FloatArgumentType argument, JsonObject json) {
		// -3.4028235E38F is -Float.MAX_VALUE, the unbounded minimum; for example, floatArg(0)
		// writes only "min": 0.0.
		if (argument.getMinimum() != -3.4028235E38F) {
			json.addProperty("min", argument.getMinimum());
		}

		if (argument.getMaximum() != Float.MAX_VALUE) {
			json.addProperty("max", argument.getMaximum());
		}
	}

	@Override
	public void serializeToJson(ArgumentType argument, JsonObject json) {
		this.writeJsonBounds((FloatArgumentType)argument, json);
	}

	@Override
	public void serializeToBuffer(ArgumentType argument, ExtendedByteBuf buffer) {
		this.writeBufferBounds((FloatArgumentType)argument, buffer);
	}

	public void writeBufferBounds(FloatArgumentType argument, ExtendedByteBuf buffer) {
		boolean writeMin = argument.getMinimum() != -3.4028235E38F;
		boolean writeMax = argument.getMaximum() != Float.MAX_VALUE;
		// The flag byte must come before the floats; for example, with only a max set the flag
		// marks max, and a single float follows, so the reader skips min.
		buffer.writeByte(ArgumentFlags.encode(writeMin, writeMax));
		if (writeMin) {
			buffer.writeFloat(argument.getMinimum());
		}

		if (writeMax) {
			buffer.writeFloat(argument.getMaximum());
		}
	}

	@Override
	public FloatArgumentType deserializeFromBuffer(ExtendedByteBuf buffer) {
		// the flag byte tells which bounds follow in the buffer
		byte flags = buffer.readByte();
		float min = ArgumentFlags.hasMin(flags) ? buffer.readFloat() : -3.4028235E38F;
		float max = ArgumentFlags.hasMax(flags) ? buffer.readFloat() : Float.MAX_VALUE;
		// A missing bound falls back to the full float range, so an unbounded argument survives a
		// round trip.
		return FloatArgumentType.floatArg(min, max);
	}
}
