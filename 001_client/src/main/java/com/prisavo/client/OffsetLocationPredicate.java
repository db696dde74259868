/*
 * Loot condition that tests a location predicate at the context's position shifted by a fixed
 * block offset. The static factories return providers that build a new predicate from the builder
 * on each call; create uses BlockPos.ORIGIN as the offset.
 */
package com.prisavo.client;

public final class OffsetLocationPredicate implements Condition{
    
    public final LocationPredicate locationPredicate;
    public final BlockPos offset;
    
    /**
     * Any argument that is not a LootContext3 fails the cast with a ClassCastException.
     */
    @Override
    public boolean test(Object o){
        return matches((LootContext3)o);
    }
    
    public OffsetLocationPredicate(LocationPredicate locationPredicate, BlockPos offset){
        this.locationPredicate = locationPredicate;
        this.offset = offset;
    }
    
    public boolean matches(LootContext3 context){
        
        Vector3 position;
        
        // With no position parameter the condition is false. Otherwise a position of (10, 64, -3)
        // with an offset of (0, -1, 0) is tested at (10, 63, -3).
        if ((position = (Vector3)context.findParam(ComponentKeys.POSITION)) != null){
            if (locationPredicate.matches(context.getLevelInfo(), position.getX() + offset.getX(), position.getY() + offset.getY(), position.getZ() + offset.getZ())){
                return true;
            }
        }
        
        return false;
        
    }
    
    public static Provider createWithOffset(LocationPredicateBuilder builder, BlockPos offset){
        return () -> new OffsetLocationPredicate(builder.build(), offset);
    }
    
    @Override
    public RegistrySerializerHolder getSource(){
        return PredicateTypes.LOCATION;
    }
    
    public static Provider create(LocationPredicateBuilder builder){
        return () -> new OffsetLocationPredicate(builder.build(), BlockPos.ORIGIN);
    }
    
}
