/*
 * Resolves a bed spawn for an address from a sleep finder, a POI finder and a validator. The
 * shared instance uses their defaults, and the constructor lets tests pass in others.
 */
package com.prisavo.client;

import com.google.common.annotations.VisibleForTesting;

import java.util.Optional;

public final class SpawnPointResolver {
	@VisibleForTesting
	public SpawnPointResolver(
			final SleepFinder sleepFinder,
			final PoiFinder poiFinder,
			final SpawnValidator spawnValidator) {
		this.sleepFinder = sleepFinder;
		this.poiFinder = poiFinder;
		this.spawnValidator = spawnValidator;
	}

	public static final SpawnPointResolver instance = new SpawnPointResolver(
			SleepFinder.DEFAULT,
			PoiFinder.createDefault(),
			SpawnValidator.createDefault());

	public Optional findBedSpawn(final ServerAddress2 address) {
		Optional spawn = sleepFinder.findAddress(address);
		// A first spawn that fails validation ends the lookup with empty, before the address or
		// POI checks run.
		if (spawn.isPresent()) {
			if (!spawnValidator.isValid((ServerAddress) spawn.get())) {
				return Optional.empty();
			}
		}
		// Checked whether or not a spawn was found.
		if (!spawnValidator.isAllowed(address)) {
			return Optional.empty();
		}
		final Optional poi = poiFinder.findPoi(address);
		// A POI replaces the first result with a lookup at the POI, filtered by isValid; with no
		// POI, the first result, which may be empty, is returned.
		if (poi.isPresent()) {
			spawn = sleepFinder.findAddress((ServerAddress2) poi.get()).filter(spawnValidator::isValid);
		}
		return spawn;
	}

	private final SleepFinder sleepFinder;
	private final PoiFinder poiFinder;
	private final SpawnValidator spawnValidator;
}
