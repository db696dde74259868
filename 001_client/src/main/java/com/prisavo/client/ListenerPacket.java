/*
 * Pairs an outgoing packet with an optional future listener, null when none, so both travel as one
 * value.
 */
package com.prisavo.client;

import io.netty.util.concurrent.GenericFutureListener;

import javax.annotation.Nullable;

public final class ListenerPacket {
	@Nullable
	public final GenericFutureListener listener;
	public final Listenable packet;

	public ListenerPacket(Listenable packet, @Nullable GenericFutureListener genericFutureListener) {
		this.packet = packet;
		this.listener = genericFutureListener;
	}
}
