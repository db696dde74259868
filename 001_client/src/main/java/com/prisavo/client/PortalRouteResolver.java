/*
 * Looks up the block entity of blockEntityType at pos and, unless the state's type is SINGLE,
 * tries to pair it with the block entity one step away in the direction the state gives. It yields
 * an empty mapper when the first entity is missing or when pos or a qualifying partner's position
 * is blocked. It yields a SingleValueHolder when there is no valid partner, and a
 * PairedValueHolder otherwise.
 */
package com.prisavo.client;

import java.util.function.BiPredicate;
import java.util.function.Function;

// Resolves a block entity and, for two-part blocks, pairs it with its neighbour
public final class PortalRouteResolver
{
    public static ResultMapper resolveTeleportTarget(final BlockEntityType blockEntityType, final Function typeOf, final Function directionOf, final EnumOptionGroup group, final BlockState state, final WorldAccessor2 level, final BlockPos pos, final BiPredicate blocked) {
        BlockEntity blockEntity;
        if ((blockEntity = blockEntityType.getBlockEntity(level, pos)) == null) {
            return ObjectOperations::empty;
        }
        if (blocked.test(level, pos)) {
            return ObjectOperations::empty;
        }
        final ComboStage firstType;
        final boolean flag = (firstType = (ComboStage)typeOf.apply(state)) == ComboStage.SINGLE;
        final boolean flag2 = firstType == ComboStage.FIRST;
        if (flag) {
            return new SingleValueHolder(blockEntity);
        }
        final BlockPos neighbourPos = pos.offset((Direction3)directionOf.apply(state));
        final BlockState neighbourState;
        ComboStage neighbourType;
        // A partner needs the same behaviour, a non-SINGLE type different from this one and an
        // equal group value. Failing any of these, or lacking a block entity, leaves the single
        // holder below.
        if ((neighbourState = level.getState(neighbourPos)).isBehaviour(state.getBehaviour()) && (neighbourType = (ComboStage) typeOf.apply(neighbourState)) != ComboStage.SINGLE && firstType != neighbourType && neighbourState.getValue(group) == state.getValue(group)) {
            if (blocked.test(level, neighbourPos)) {
                return ObjectOperations::empty;
            }
            final BlockEntity neighbourBlockEntity;
            if ((neighbourBlockEntity = blockEntityType.getBlockEntity(level, neighbourPos)) != null) {
                // When this block's type is FIRST its entity leads the pair; otherwise the
                // neighbour's entity does. E.g. a FIRST block at pos gives (entity at pos,
                // neighbour's entity).
                final BlockEntity first = flag2 ? blockEntity : neighbourBlockEntity;
                final BlockEntity second = flag2 ? neighbourBlockEntity : blockEntity;
                return new PairedValueHolder(first, second);
            }
        }
        return new SingleValueHolder(blockEntity);
    }
}
