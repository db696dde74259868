/*
 * Holds an index paired with a name, which is written to or read from a byte buffer as a var-int
 * followed by a string of at most 32500 characters. It can also hand itself to a message visitor.
 */
package com.prisavo.client;

public final class IndexedName implements Listenable {

	private final int index;
	private final String name;

	@Override
	public void removeListener(ScreenHost arg) {
		// Casts the host to a message visitor, so any other host type throws ClassCastException.
		dispatch((MessageVisitor)arg);
	}

	public void dispatch(MessageVisitor arg) {
		arg.visitIndexedName(this);
	}

	public String getName() {
		return name;
	}

	@Override
	public void addListener(ExtendedByteBuf arg) {
		// The buffer constructor reads fields in this same order, so the two must change together.
		arg.writeVarInt(index);
		arg.writeBoundedString(name, 32500);
	}

	public int getIndex() {
		return index;
	}

	public IndexedName(int id, String arg1) {
		index = id;
		name = arg1;
	}

	public IndexedName(ExtendedByteBuf arg) {
        index = arg.readVarInt();
		name = arg.readBoundedString(32500);
	}
}
