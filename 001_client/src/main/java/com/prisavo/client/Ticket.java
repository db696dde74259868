/*
 * Ticket ordered by priority, then by the identity hash of its type, then by the type's comparator
 * on the keys. Equality and hashing use type, priority and key but ignore the timestamp.
 */
package com.prisavo.client;

import java.util.Objects;

public final class Ticket implements Comparable {
	private long timestamp;
	private final Object key;
	private final TicketType type;
	private final int priority;

	public int getPriority() {
		return this.priority;
	}

	public void setTimestamp(long timestamp) {
		this.timestamp = timestamp;
	}

	@Override
	public String toString() {
		return "Ticket[" + this.type + " " + this.priority + " (" + this.key + ")] at " + this.timestamp;
	}

	@Override
	public int compareTo(Object other) {
		return this.compareTicket((Ticket) other);
	}

	@Override
	public boolean equals(Object other) {
		if (this == other) {
			return true;
		} else if (!(other instanceof Ticket)) {
			return false;
		} else {
			Ticket o = (Ticket)other;
			return this.priority == o.priority && Objects.equals(this.type, o.type) && Objects.equals(this.key, o.key);
		}
	}

	@Override
	public int hashCode() {
		return Objects.hash(this.type, this.priority, this.key);
	}

	public int compareTicket(Ticket other) {
		int i = Integer.compare(this.priority, other.priority);
		if (i != 0) {
			return i;
		} else {
			i = Integer.compare(System.identityHashCode(this.type), System.identityHashCode(other.type));
			return i != 0 ? i : this.type.getComparator().compare(this.key, other.key);
		}
	}

	public TicketType getType() {
		return this.type;
	}

	public Ticket(TicketType type, int priority, Object key) {
		this.type = type;
		this.priority = priority;
		this.key = key;
	}

	public boolean isExpired(long timestamp) {
		long i = this.type.getTimeout();
		// A timeout of 0 means it never expires; otherwise more than the timeout must pass, so
		// with timeout 300 set at 1000 it expires at 1301, not at 1300.
		return i != 0L && timestamp - this.timestamp > i;
	}
}
