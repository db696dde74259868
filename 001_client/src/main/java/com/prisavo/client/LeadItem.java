package com.prisavo.client;

import java.util.Iterator;
import java.util.List;

public final class LeadItem extends Item {

    /**
     * Moves every mob within range that p is holding onto a single knot at pos. The knot and its
     * sound happen once, on the first match, and the result is SUCCESS only if something was
     * attached.
     */
    public static ActionResult interactNearby(Player p, Level w, BlockPos pos) {

        LeashKnotEntity rope = null;
        boolean attached = false;

        double horizontal = 7.0;
        int x = pos.getX();
        int y = pos.getY();
        int z = pos.getZ();

        // The box extends 7 in each direction from the block's corner coordinates.
        List entities = w.getEntitiesOfClassDefault(EquippedMob.class, new BoundingBox(x - horizontal, y - horizontal, z - horizontal, x + horizontal, y + 7.0, z + horizontal));
        Iterator iterator = entities.iterator();

        while(iterator.hasNext()) {
            EquippedMob otherEntity = (EquippedMob) iterator.next();
            if (otherEntity.getLeashHolder() == p) {
                if (rope == null) {
                    rope = LeashKnotEntity.getOrCreate(w, pos);
                    rope.onBroken();
                }

                otherEntity.setLeashHolder(rope, true);
                attached = true;
            }
        }

        if (attached) {
            return ActionResult.SUCCESS;
        }

        return ActionResult.PASS;
    }

    @Override
    public ActionResult useOnEntity(BlockRenderContext cxt) {
        Level w = cxt.getLevel();
        BlockPos pos = cxt.getBlockPos();
        // Only blocks in the PROTECTED tag react; everything else passes.
        if (w.getState(pos).isInTag(BlockTags.PROTECTED)) {
            Player p = cxt.getBlockEntity();
            // Attaching happens only off the client, and the result of interactNearby is not used.
            if (!w.isClientSide && p != null) {
                interactNearby(p, w, pos);
            }

            return ActionResult.fromBoolean(w.isClientSide);
        }
        return ActionResult.PASS;
    }

    public LeadItem(ItemProperties settings) {
        super(settings);
    }
}
