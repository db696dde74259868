/*
 * A loot function that sets the damage of damageable stacks from a Bound value read as the
 * fraction of durability left. The inverse flag adds the stack's current remaining fraction to
 * that value. Stacks that cannot take damage pass through unchanged, with a warning logged.
 */
package com.prisavo.client;

import java.util.Set;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public final class SetDamageFunction extends ConditionalLootFunction {
    private static final Logger LOGGER = LogManager.getLogger();
    public final Bound valueSource;
    public final boolean inverse;

    public SetDamageFunction(Condition[] pPredicates, Bound pValueSource, boolean pInverse) {
        super(pPredicates);
        this.valueSource = pValueSource;
        this.inverse = pInverse;
    }

    public static LootFunctionBuilder create(Bound pDurabilityRange) {
        return ConditionalLootFunction.ofFunction((pConditions) -> {
            return new SetDamageFunction((Condition[]) pConditions, pDurabilityRange, false);
        });
    }

    @Override
    public LootItemFunctionType getOutput() {
        return Constants.SET_DAMAGE;
    }

    @Override
    public ItemStack modify(ItemStack pStack, LootContext3 pContext) {
        if (pStack.isDamageableItem()) {
            int i = pStack.getMaxDamage();
            // With maxDamage 100, damage 40 and inverse set: f = 0.6, and a source value of 0.2
            // gives f1 = 1 - 0.8 = 0.2, so damage becomes 20. Without inverse, 0.75 gives damage
            // 25.
            float f = this.inverse ? 1.0F - (float)pStack.getDamageValue() / (float)i : 0.0F;
            // Clamping keeps f1 within 0 to 1, so the new damage stays between 0 and maxDamage.
            float f1 = 1.0F - MathUtils.clampFloat(this.valueSource.getFloat(pContext) + f, 0.0F, 1.0F);
            pStack.setDamageValue(MathUtils.floorFloatToInt(f1 * (float)i));
        } else {
            LOGGER.warn("Couldn't set damage of loot item {}", pStack);
        }

        return pStack;
    }

    @Override
    public Set getDependencies() {
        // Only the value source adds dependencies.
        return this.valueSource.getDependencies();
    }

    public static LootFunctionBuilder createInverse(Bound pDurabilityRange, boolean pAdd) {
        return ConditionalLootFunction.ofFunction((pConditions) -> {
            // pAdd becomes the inverse flag.
            return new SetDamageFunction((Condition[]) pConditions, pDurabilityRange, pAdd);
        });
    }
}
