/*
 * Relays each entity event callback to the one WorldView given at construction. The owner argument
 * is dropped, so the delegate receives every event whichever view raised it, and the remaining
 * arguments are passed on in order.
 */
package com.prisavo.client;

public final class ForwardingListener2 implements EntityEventListener {
	private final WorldView delegate;

	@Override
	public void onPositionSet(WorldView owner, double clientTime, double update) {
		delegate.setPosition(clientTime, update);
	}

	@Override
	public void onDoubleChanged(WorldView owner, double step) {
		delegate.updateDouble(step);
	}

	@Override
	public void onIntChanged(WorldView owner, int source) {
		delegate.updateInt(source);
	}

	@Override
	public void onTimedMove(WorldView owner, double target, double factor, long serverTime) {
		// The server time is passed through untouched; this class does no timing of its own.
		delegate.moveTo(target, factor, serverTime);
	}

	@Override
	public void onScaleChanged(WorldView owner, double factor) {
		delegate.setScale(factor);
	}

	public ForwardingListener2(WorldView delegate) {
		this.delegate = delegate;
	}

	@Override
	public void onIntSet(WorldView owner, int source) {
		delegate.setInt(source);
	}

	@Override
	public void onAmountChanged(WorldView owner, double value) {
		delegate.setAmount(value);
	}
}
