/*
 * Writes, reads and copies untyped state through a buffer; createKey pairs an id with this
 * container.
 */
package com.prisavo.client;

public interface DataContainer {
	
	void write( ExtendedByteBuf buf, Object state );
	Object read( ExtendedByteBuf buf );
	
	Object copy( Object state );
	
	default EntityData createKey( int id ) {
		return new EntityData( id, this );
	}
	
}
