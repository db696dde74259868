/*
 * Runs the breeding step for a fox-specific breed goal. It spawns a child at the first parent's
 * position, gives it an owner from the parents' love causes, credits a breeder, and resets both
 * parents. Starting the goal halts both foxes' navigation first.
 */
package com.prisavo.client;

public final class AnimalBreedGoal extends BreedGoal {

	@Override
	public void breed() {

		ServerLevel level = (ServerLevel) this.level;
		Fox child;

		// If no child is created, nothing else happens: no stats, no age reset, no experience.
		if((child = (Fox) animal.createBreedChild(level, mate)) != null) {

			ServerSidePlayer player = animal.getLoveCause();
			ServerSidePlayer mateLover = mate.getLoveCause();
			ServerSidePlayer breeder = player;

			// The owner comes from the animal's love cause, then is replaced by the mate's love
			// cause when that is non-null and a different player. The breeder falls back to the
			// mate's lover only when the animal has none.
			if(player != null) {
				child.setOwnerUuid(player.getUuid());
			} else {
				breeder = mateLover;
			}

			if(mateLover != null && player != mateLover) {
				child.setOwnerUuid(mateLover.getUuid());
			}

			if(breeder != null) {
				breeder.awardStat(Stat.ANIMALS_BRED);
				CriteriaTriggers.animalsBred.trigger(breeder, animal, mate, child);
			}

			animal.setAge(6000);
			mate.setAge(6000);
			animal.resetLove();
			mate.resetLove();
			child.setAge(-24000);
			child.moveTo(animal.getX(), animal.getY(), animal.getZ(), 0.0F, 0.0F);
			level.spawnEntity(child);
			this.level.onEntityEvent(animal, (byte) 18);

			if(this.level.getWorldData().getBoolean(GameRules.doMobLoot)) {
				// The orb's value is nextInt(7) + 1, so it ranges from 1 to 7.
				this.level.addFreshEntity(new ExperienceOrb(this.level, animal.getX(), animal.getY(), animal.getZ(), animal.getRandom().nextInt(7) + 1));
			}

		}

	}

	public AnimalBreedGoal(Fox animal, double speed) {

		super(animal, speed);

		// The same fox is also kept in animal2, typed as Fox, beside the inherited field.
		this.animal2 = animal;

	}

	public final Fox animal2;

	@Override
	public void start() {

		((Fox) animal).stopNavigation();
		((Fox) mate).stopNavigation();
		super.start();

	}

}
