package com.prisavo.client;

/**
 * Holds a {@link JsonAdapter}.
 */
public final class RegistrySerializerHolder extends OwnerHolder {

	/**
	 * Constructor.
	 *
	 * @param con	The {@link JsonAdapter} to hold.
	 */
	public RegistrySerializerHolder(JsonAdapter con) {
		super(con);
	}
}
