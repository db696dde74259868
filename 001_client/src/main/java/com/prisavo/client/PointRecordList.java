/*
 * Collects BlockHitInfo records through notifyUpdate, replays them into another UpdateSink, and
 * writes them to or reads them from an NBT list. Targets are stored by the id that pointFunction
 * gives them, and reading turns ids back into targets through a lookup supplied by the caller.
 */
package com.prisavo.client;

import com.google.common.collect.Lists;

import java.util.Iterator;
import java.util.List;
import java.util.function.Consumer;
import java.util.function.Function;
import java.util.stream.Collectors;

public final class PointRecordList implements UpdateSink {
   private final List records;
   /**
    * The idFunction given at construction. It maps a record's target to the ResourceLocation
    * written under key i.
    */
   private final Function pointFunction;

   public void forEachRecord(UpdateSink sink) {
      records.forEach((Consumer<BlockHitInfo>) (record) -> {
         sink.notifyUpdate(record.pos, record.target, record.distance, record.side);
      });
   }

   /**
    * Each record becomes one compound: i holds the target id, x, y and z hold the position, t
    * holds the distance and p holds the side's 3D data value.
    */
   public ListTag toNbt() {
      ListTag list = new ListTag();
      Iterator iterator = records.iterator();

      while(iterator.hasNext()) {
         BlockHitInfo record = (BlockHitInfo)iterator.next();
         CompoundTag tag = new CompoundTag();
         tag.putString("i", ((ResourceLocation)pointFunction.apply(record.target)).toString());
         tag.putInt("x", record.pos.getX());
         tag.putInt("y", record.pos.getY());
         tag.putInt("z", record.pos.getZ());
         tag.putInt("t", record.distance);
         tag.putInt("p", record.side.get3DDataValue());
         list.add(tag);
      }

      return list;
   }

   public static PointRecordList fromNbt(ListTag list, Function idFunction, Function targetLookup) {
      List records = Lists.newArrayList();

      CompoundTag tag;
      BlockPos pos;
      for(int i = 0; i < list.size(); ++i) {
         tag = list.getCompound(i);
         // Records whose id the lookup maps to null are dropped silently, so the result can be
         // shorter than the list.
         Object target = targetLookup.apply(new ResourceLocation(tag.getString("i")));
         if (target != null) {
            pos = new BlockPos(tag.getInt("x"), tag.getInt("y"), tag.getInt("z"));
            records.add(new BlockHitInfo(target, pos, tag.getInt("t"), TickPriority.fromId(tag.getInt("p"))));
         }
      }

      return new PointRecordList(idFunction, records);
   }

   public PointRecordList(Function idFunction, List entries, long baseTime) {
      this(idFunction, (List)((List<QueuedEvent>)entries).stream().map((entry) -> {
         // Times are stored relative to baseTime: an entry at 1050 with baseTime 1000 gets
         // distance 50. The (int) cast keeps only the low 32 bits of a larger gap.
         return new BlockHitInfo(entry.getOwner(), entry.position, (int)(entry.time - baseTime), entry.priority);
      }).collect(Collectors.toList()));
   }

   @Override
   public boolean isAllowed(BlockPos pos, Object target) {
      return false;
   }

   @Override
   public int getStrength() {
      return records.size();
   }

   private PointRecordList(Function idFunction, List records) {
      super();
      this.records = records;
      pointFunction = idFunction;
   }

   @Override
   public boolean isBlocked(BlockPos pos, Object target) {
      return false;
   }

   @Override
   public void notifyUpdate(BlockPos pos, Object target, int distance, TickPriority side) {
      records.add(new BlockHitInfo(target, pos, distance, side));
   }
}
