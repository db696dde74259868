/*
 * Represents a tag id with no known type: both names embed the id, e.g. 99 gives "UNKNOWN_99" and
 * "INVALID[99]", and read always throws IllegalArgumentException.
 */
package com.prisavo.client;

import java.io.DataInput;

public final class UnknownTagType implements TagType {
	public final int id;

	public UnknownTagType(int id) {
		this.id = id;
	}

	@Override
	public String getName() {
		return "UNKNOWN_" + id;
	}

	@Override
	public EndTag read(DataInput input, int depth, NbtAccounter accounter) {
		throw new IllegalArgumentException("Invalid tag id: " + id);
	}

	@Override
	public String getTypeName() {
		return "INVALID[" + id + "]";
	}
}
