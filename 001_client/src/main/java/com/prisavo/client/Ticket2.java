/*
 * Holds a position, a name, a level, a count, a boolean and a long. The constructor stores its
 * boolean argument in flag and its long in seed.
 */
package com.prisavo.client;

public final class Ticket2 {
	public final BlockPos pos;
	public final String name;
	public final int level;
	public final int count;
	public final boolean flag;
	public final long seed;
	public Ticket2(final BlockPos pos, final String name, final int level, final int count, final boolean radius, final long flag) {
		this.pos = pos;
		this.name = name;
		this.level = level;
		this.count = count;
		this.flag = radius;
		this.seed = flag;
	}
}
