/*
 * Lets a pack monster with no followers find a leader by periodically scanning for others of its
 * class, then follow that leader while it is nearby. Leaving the leader happens when the goal
 * stops.
 */
package com.prisavo.client;

import java.util.List;
import java.util.function.Predicate;

public final class SearchGoal extends Goal {
	private static final int SEARCH_TICKS = 200;
	private final PackMonster owner;
	private int cooldownTicks;
	private int searchTimer;
	
	public SearchGoal(PackMonster pack) {
		this.owner = pack;
		this.searchTimer = randomCooldown(pack);
	}

	public int randomCooldown(PackMonster pack) {
		// The result is 200 plus a value from 0 to 19, so scans happen every 200–219 calls.
		return SEARCH_TICKS + pack.getRandom().nextInt(SEARCH_TICKS) % 20;
	}
	
	@Override
	public void start() {
		this.cooldownTicks = 0;
	}
	
	@Override
	public void stop() {
		this.owner.leaveLeader();
	}
	
	@Override
	public boolean canContinueToUse() {
		return this.owner.hasLeader() && this.owner.isLeaderNearby();
	}

	@Override
	public void tick() {
		// start resets the counter to 0, so the first tick moves toward the leader at once, and
		// later ticks move every 10.
		if (--this.cooldownTicks <= 0) {
			this.cooldownTicks = 10;
			this.owner.moveToLeader();
		}
	}
	
	@Override
	public boolean canUse() {
		if (owner.hasFollowers()) { return false; }
		if (!this.owner.hasLeader()) {
			if (this.searchTimer > 0) {
				searchTimer -= 1;
				return false;
			}
			
			this.searchTimer = this.randomCooldown(this.owner);
			Predicate<PackMonster> predicate = (a) -> {
				// The scan keeps monsters that can recruit or have no leader. It drops only
				// non-recruiters that already follow someone.
				return !a.canRecruit() && a.hasLeader() ? false : true;
			};
			List<PackMonster> list = this.owner.level.getEntitiesOfClass((Class<PackMonster>) this.owner.getClass(), this.owner.getBoundingBox().inflate(8.0D, 8.0D, 8.0D), predicate);
			// If none can recruit, the owner itself becomes the candidate leader. Its recruiting
			// decides whether this goal starts.
			PackMonster leader = list.stream().filter(PackMonster::canRecruit).findAny().orElse(this.owner);
			leader.recruitFollowers(list.stream().filter(a -> {
				return !a.hasLeader();
			}));
			return this.owner.hasLeader();
		} else {
			return true;
		}
	}
}
