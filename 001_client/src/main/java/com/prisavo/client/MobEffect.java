/*
 * Describes one status effect: its category, its numeric id, and a map from attribute to modifier
 * template. shouldApplyEffectTick decides on which ticks applyEffectTick fires for the periodic
 * effects. applyInstantenousEffect applies a scaled one-off heal or damage. addAttributeModifiers
 * and removeAttributeModifiers put the templates on an entity's attribute instances and take them
 * off again, with the amount scaled by amplifier + 1. Effects are told apart by identity against
 * the Effects constants, and ids are resolved through Registries.MOB_EFFECT.
 */
package com.prisavo.client;

import com.google.common.collect.Maps;

import java.util.Map;
import java.util.UUID;

import javax.annotation.Nullable;

public class MobEffect {
	/**
	 * Maps attribute to modifier template. Adding a second modifier for the same attribute
	 * replaces the first.
	 */
	private final Map attributeModifiers = Maps.newHashMap();
	private final int id;
	private final EffectCategory category;
	@Nullable private String descriptionId;

	/**
	 * The interval halves with each amplifier step. Regeneration at amplifier 1 uses 50 >> 1 = 25,
	 * so it fires on ticks 0, 25, 50 and so on. Once the shift reaches 0 (for example 50 >> 6),
	 * the effect fires every tick. Hunger always fires, and unlisted effects never do.
	 */
	public boolean shouldApplyEffectTick(int tick, int amplifier) {
		int interval;
		if (this == Effects.REGENERATION) {
			if ((interval = 50 >> amplifier) > 0) {
				if (tick % interval == 0) {
					return true;
				}
			} else return true;
		} else if (this == Effects.POISON) {
			if ((interval = 25 >> amplifier) > 0) {
				if (tick % interval == 0) {
					return true;
				}
			} else return true;
		} else if (this == Effects.WITHER) {
			if ((interval = 40 >> amplifier) > 0) {
				if (tick % interval == 0) {
					return true;
				}
			} else {
				return true;
			}
		} else if (this == Effects.HUNGER) return true;
		else return false;
		return false;
	}

	public void applyInstantenousEffect(
			@Nullable Entity pSource,
			@Nullable Entity pIndirectSource,
			LivingEntity pLivingEntity,
			int pAmplifier,
			double scale
	) {
		// Undead entities invert the effect, so instant damage heals them and instant health hurts
		// them.
		if (this == Effects.INSTANT_HEALTH && !pLivingEntity.isUndead() || this == Effects.INSTANT_DAMAGE && pLivingEntity.isUndead()) {
			// Rounds to the nearest integer. With scale 0.5 and amplifier 1, this gives (int) (0.5
			// * 8 + 0.5) = 4.
			pLivingEntity.heal((int) (scale * (4 << pAmplifier) + 0.5));
		} else if (this == Effects.INSTANT_DAMAGE && !pLivingEntity.isUndead() || this == Effects.INSTANT_HEALTH && pLivingEntity.isUndead()) {
			int amount = (int) (scale * (6 << pAmplifier) + 0.5);
			// Without a source the damage is plain magic. With a source it is indirect magic
			// attributed to the source and the indirect source.
			if (pSource == null) {
				pLivingEntity.damage(DamageSource.MAGIC, (float) amount);
			} else {
				pLivingEntity.damage(DamageSource.indirectMagic(pSource, pIndirectSource), (float) amount);
			}
		} else {
			applyEffectTick(pLivingEntity, pAmplifier);
		}

	}

	public void applyEffectTick(LivingEntity entity, int amplifier) {
		if (this == Effects.REGENERATION) {
			if (entity.getHealth() < entity.getMaxHealthValue()) {
				entity.heal(1.0F);
			}
		} else if (this == Effects.POISON) {
			// Poison only deals damage while health is above 1.
			if (entity.getHealth() > 1.0F) {
				entity.damage(DamageSource.MAGIC, 1.0F);
			}
		} else {
			if (this == Effects.WITHER) {
				entity.damage(DamageSource.WITHER, 1.0F);
			} else if (this == Effects.HUNGER && entity instanceof Player player) {
				player.addExhaustion(0.005F * (float) (amplifier + 1));
			} else if (this == Effects.SATURATION && entity instanceof Player player) {
				// Nutrition is only added when the level is not client side.
				if (!entity.level.isClientSide) {
					player.getFoodData().addNutrition(amplifier + 1, 1.0F);
				}
			} else if (this == Effects.INSTANT_HEALTH && !entity.isUndead() || this == Effects.INSTANT_DAMAGE && entity.isUndead()) {
				entity.heal((float) Math.max(4 << amplifier, 0));
			} else if (this == Effects.INSTANT_DAMAGE && !entity.isUndead() || this == Effects.INSTANT_HEALTH && entity.isUndead()) {
				entity.damage(DamageSource.MAGIC, (float) (6 << amplifier));
			}
		}
	}

	/**
	 * Each template is removed before its scaled copy is added under the same id. Attributes the
	 * map does not have are skipped. For example, an amount of 0.2 at amplifier 1 becomes 0.4, and
	 * the copy is named after the effect plus the amplifier.
	 */
	public void addAttributeModifiers(
			LivingEntity pLivingEntity, AttributeInstanceMap pAttributeMap, int pAmplifier
	) {
		for (Object o : attributeModifiers.entrySet()) {
			Map.Entry entry = (Map.Entry) o;
			AttributeInstance instance;
			if ((instance = pAttributeMap.getInstance((NamedValue) entry.getKey())) != null) {
				AttributeModifier value = (AttributeModifier) entry.getValue();
				instance.removeModifierInstance(value);
				instance.addModifier(
						new AttributeModifier(
								value.getId(),
								getName() + " " + pAmplifier,
								getAttributeModifierValue(
										pAmplifier,
										value
								),
								value.getOperation()
						)
				);
			}
		}
	}

	public boolean isBeneficial() {
		if (category == EffectCategory.BENEFICIAL) {
			return true;
		}
		return false;
	}

	public String getDescriptionId() {
		// The key is built once from the registry name and then cached.
		if (descriptionId == null) {
			descriptionId = Util.makeDescriptionId("effect", Registries.MOB_EFFECT.getKey(this));
		}
		return descriptionId;
	}

	public EffectCategory getCategory() {
		return category;
	}

	public boolean isInstantenous() {
		return false;
	}

	public MobEffect addAttributeModifier(
			NamedValue attribute, String uuid, double amount, ModifierOperation operation
	) {
		// The ids are hidden in the code and come back empty; such a modifier is keyed by its place
		// instead (this effect's id and the modifier's index), as no text stands in for the id.
		UUID id = uuid.isEmpty() ? new UUID(this.id, attributeModifiers.size()) : UUID.fromString(uuid);
		AttributeModifier modifier = new AttributeModifier(id, this::getName, amount, operation);
		attributeModifiers.put(attribute, modifier);
		return this;
	}

	public MobEffect(EffectCategory category, int id) {
		this.category = category;
		this.id = id;
	}

	public Map getAttributeModifiers() {
		return attributeModifiers;
	}

	public String getName() {
		return getDescriptionId();
	}

	public TextNode getDisplayName() {
		return new TranslatableComponent(getName());
	}

	public int getId() {
		return id;
	}

	public double getAttributeModifierValue(int pAmplifier, AttributeModifier pModifier) {
		return pModifier.getAmount() * (double) (pAmplifier + 1);
	}

	@Nullable public static MobEffect byId(int id) {
		return (MobEffect) Registries.MOB_EFFECT.byId(id);
	}

	/**
	 * Removes the stored templates, which share their ids with the scaled copies added by
	 * addAttributeModifiers. The amplifier is not used.
	 */
	public void removeAttributeModifiers(
			LivingEntity pLivingEntity, AttributeInstanceMap pAttributeMap, int pAmplifier
	) {
		for (Object o : attributeModifiers.entrySet()) {
			Map.Entry entry = (Map.Entry) o;
			AttributeInstance instance;
			if ((instance = pAttributeMap.getInstance((NamedValue) entry.getKey())) != null) {
				instance.removeModifierInstance((AttributeModifier) entry.getValue());
			}
		}
	}

	public static int getIdFor(MobEffect effect) {
		return Registries.MOB_EFFECT.getId(effect);
	}
}
