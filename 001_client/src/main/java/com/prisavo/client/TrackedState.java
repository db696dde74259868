/*
 * Mutable state holding a spawn position and angle, two time values, a difficulty holder, a flag
 * reported as flat and a weather flag, plus hardcore and precision settings fixed at construction.
 * Setters and interface getters pair up through shared fields, and setFromBlockPos writes the same
 * four spawn fields as the single setters. Fields no constructor or setter has touched keep Java
 * defaults of zero or false.
 */
package com.prisavo.client;

/**
 * Setters and getters share fields under different names: setX/getSpawnX, setY/getSpawnY,
 * setZ/getSpawnZ, setYaw/getSpawnAngle, setCooldown/getGameTime, setTimestamp/getDayTime,
 * setDirty/isFlat.
 */
public final class TrackedState implements PositionSettable {
   private long timestamp;
   private int index;
   private final boolean precise;
   private final boolean persistent;
   private Difficulty holder;
   private boolean dirty;
   /**
    * Created once in the constructor and returned by getDifficulty; no setter replaces it.
    */
   private final GameRules storage;
   private int count;
   private long cooldown;
   private int level;
   private float scale;
   /**
    * Written by setRaining but read by isThundering, while isRaining always returns false.
    */
   private boolean active;

   /**
    * Gives 1.0 when precise and 1/32 otherwise; no other field affects it.
    */
   public double getClearColorScale() {
      return this.precise ? 1.0D : 0.03125D;
   }

   /**
    * Only precise mode takes the value from the bounds; otherwise it is the constant 63 whatever
    * the bounds are.
    */
   public double getRange(SegmentRange bounds) {
      return this.precise ? bounds.start() : 63.0D;
   }

   /**
    * The height of the horizon for the sky, as getRange.
    */
   public double getHorizonHeight(SegmentRange bounds) {
      return this.getRange(bounds);
   }

   public TrackedState(Difficulty holder, boolean persistent, boolean precise) {
      this.holder = holder;
      this.persistent = persistent;
      this.precise = precise;
      this.storage = new GameRules();
   }

   public void setDirty(boolean flag) {
      this.dirty = flag;
   }

   public void setHolder(Difficulty newHolder) {
      // notify listeners with the new and the previous value before replacing it
      ClientEnv.events.onDifficultyChanged(newHolder, this.holder);
      this.holder = newHolder;
   }

   public void setCooldown(long gameTime) {
      this.cooldown = gameTime;
   }

   public void setTimestamp(long dayTime) {
      this.timestamp = dayTime;
   }

   @Override
   public GameRules getDifficulty() {
      return this.storage;
   }

   @Override
   public Difficulty getWorldType() {
      return this.holder;
   }

   @Override
   public boolean isFlat() {
      return this.dirty;
   }

   @Override
   public long getDayTime() {
      return this.timestamp;
   }

   @Override
   public boolean isRaining() {
      return false;
   }

   @Override
   public boolean isThundering() {
      return this.active;
   }

   @Override
   public void setX(int x) {
      this.index = x;
   }

   @Override
   public void setY(int y) {
      this.count = y;
   }

   @Override
   public void setZ(int z) {
      this.level = z;
   }

   @Override
   public void setYaw(float yaw) {
      this.scale = yaw;
   }

   @Override
   public void setRaining(boolean raining) {
      this.active = raining;
   }

   @Override
   public boolean isHardcore() {
      return this.persistent;
   }

   /**
    * Overwrites the same fields as setX, setY, setZ and setYaw, in one call.
    */
   @Override
   public void setFromBlockPos(BlockPos bp, float yaw) {
      this.index = bp.getX();
      this.count = bp.getY();
      this.level = bp.getZ();
      this.scale = yaw;
   }

   @Override
   public long getGameTime() {
      return cooldown;
   }

   @Override
   public int getSpawnX() {
      return index;
   }

   @Override
   public int getSpawnY() {
      return count;
   }

   @Override
   public int getSpawnZ() {
      return level;
   }

   @Override
   public float getSpawnAngle() {
      return scale;
   }

   /**
    * Delegates to the interface default without adding details.
    */
   @Override
   public void addCrashDetails(CrashCategory section, SegmentRange bounds) {
      PositionSettable.super.addCrashDetails(section, bounds);
   }

}
