/*
 * Immutable pair of doubles, an energy budget and a charge, with a Codec that reads and writes
 * them as the fields "energy_budget" and "charge".
 */
package com.prisavo.client;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.function.BiFunction;

public final class EnergyChargeState {
	/**
	 * Both fields use fieldOf, so both must be present when decoding, and the decoded values reach
	 * the constructor in the order listed: budget first, then charge.
	 */
	public static final Codec CODEC = RecordCodecBuilder.create((instance) -> {
		return instance.group(Codec.DOUBLE.fieldOf("energy_budget").forGetter((state) -> {
			return ((EnergyChargeState)state).energyBudget;
		}), Codec.DOUBLE.fieldOf("charge").forGetter((state) -> {
			return ((EnergyChargeState)state).charge;
		})).apply(instance, (BiFunction<Double, Double, EnergyChargeState>)EnergyChargeState::new);
	});
	private final double energyBudget;
	private final double charge;
	
	public EnergyChargeState(double energyBudget, double charge) {
		this.energyBudget = energyBudget;
		this.charge = charge;
	}
	
	public double getEnergyBudget() {
		return this.energyBudget;
	}
	
	public double getCharge() {
		return this.charge;
	}
}
