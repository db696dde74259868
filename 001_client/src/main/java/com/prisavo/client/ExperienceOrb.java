/*
 * An orb entity that carries a fixed amount of experience, drifts toward the nearest player and is
 * absorbed on touch. spawnOrbs breaks a total into fixed-size chunks and either folds each chunk
 * into an identical nearby orb or spawns a new one. Merged orbs stay one entity and track how many
 * orbs they stand for in count. Each tick applies gravity, fluid effects and the pull toward the
 * target. Every 20 ticks the orb also reselects its target and, on the server, absorbs matching
 * neighbours.
 */
package com.prisavo.client;

import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

public final class ExperienceOrb extends Entity {
   /**
    * Amount the orb's box is grown by when looking for neighbours to merge.
    */
   private static final double searchRadius = 0.5;
   /**
    * Distance passed to the nearest-player lookup; the pull in tick uses the matching squared
    * limit of 64.
    */
   private static final int seekRange = 8;
   /**
    * Age grows by one per tick, so the orb is removed on its 6000th tick unless a merge resets
    * age.
    */
   private static final int maxAge = 6000;
   
   private static final int checkInterval = 20;
   /**
    * Merges pair only orbs with equal values whose ids leave the same remainder modulo this value.
    */
   private static final int mergeInterval = 40;
   
   private int age;
   private int health = 5;
   private int value;
   /**
    * How many identical orbs this entity stands for; each player touch consumes one, and the
    * entity is removed when the count reaches zero.
    */
   private int count;
   /**
    * Player the orb accelerates toward; it is refreshed in mergeNearby and cleared in tick for
    * spectators and creative players.
    */
   private Player target;
   
   public ExperienceOrb(Level level, double x, double y, double z, int value) {
      this(EntityType.EXPERIENCE_ORB, level);
      this.setPos(x, y, z);
      
      setYRot((float)(random.nextDouble() * 360.0));
      // Horizontal speed is drawn from [-0.2, 0.2) and vertical speed from [0, 0.4), so a new orb
      // pops upward in a random direction.
      setDeltaMovement(
         (random.nextDouble() * (double)0.2F - (double)0.1F) * 2.0,
         random.nextDouble() * 0.2 * 2.0,
         (random.nextDouble() * (double)0.2F - (double)0.1F) * 2.0
      );
      this.value = value;
   }
   
   public ExperienceOrb(EntityType type, Level level) {
      super(type, level);
      // Starts at one so a freshly made orb counts as a single orb; the positional constructor
      // goes through here too.
      count = 1;
   }

   /**
    * Maps the value onto eleven size steps using the same thresholds as largestChunk; for example,
    * a value of 20 falls in the 17 band and gives 3.
    */
   public int getSizeTier() {
      if (value >= 2477) {
         return 10;
      } else if (value >= 1237) {
         return 9;
      } else if (value >= 617) {
         return 8;
      } else if (value >= 307) {
         return 7;
      } else if (value >= 149) {
         return 6;
      } else if (value >= 73) {
         return 5;
      } else if (value >= 37) {
         return 4;
      } else if (value >= 17) {
         return 3;
      } else if (value >= 7) {
         return 2;
      } else {
         return value >= 3 ? 1 : 0;
      }
   }

   @Override
   public boolean isAttackable() {
      return false;
   }

   @Override
   public void playerTouch(Player player) {
      // Only the server applies pickup, and it sets the player's cooldown to 2 so further touches
      // wait until the cooldown is back to 0.
      if (!this.level.isClientSide && player.xpCooldown == 0) {
         player.xpCooldown = 2;
         player.collect(this, 1);
         int remaining;
         // Experience left after repairs is what the player receives; the full value goes to the
         // player when nothing is repaired.
         if ((remaining = absorbNearbyValue(player, value)) > 0) {
            player.giveExperiencePoints(remaining);
         }
         
         count--;
         if (count == 0) {
            this.discard();
         }
      }
   }
   
   /**
    * Repairs up to twice the value in damage on one randomly chosen damaged item with the
    * enchantment, charges half the repaired amount, then recurses with what is left. For example,
    * value 5 and damage 4 repairs 4, charges 2 and recurses with 3. An odd repair of 3 charges
    * only 1 because halve rounds down. Returns the value still unused once no damaged item is
    * found.
    */
   private int absorbNearbyValue(Player player, int value) {
      Map.Entry entry;
      if ((entry = EnchantmentHelper.pickRandomEnchantment(EnchantmentType.MENDING, player, (Predicate<ItemStack>) ItemStack::isDamaged)) != null) {
         ItemStack stack = (ItemStack)entry.getValue();
         int min = Math.min(doubled(value), stack.getDamageValue());
         stack.setDamageValue(stack.getDamageValue() - min);
         int remaining;
         if ((remaining = value - halve(min)) > 0) {
            return absorbNearbyValue(player, remaining);
         } else {
            return 0;
         }
      } else {
         return value;
      }
   }

   @Override
   public void readAdditionalSaveData(CompoundTag tag) {
      health = tag.getShort("Health");
      age = tag.getShort("Age");
      value = tag.getShort("Value");
      // Count is clamped to at least one, so a stored count of zero or less still loads as a
      // single orb.
      count = Math.max(tag.getInt("Count"), 1);
   }

   @Override
   public void addAdditionalSaveData(CompoundTag tag) {
      tag.putShort("Health", (short)health);
      tag.putShort("Age", (short)age);
      tag.putShort("Value", (short)value);
      tag.putInt("Count", count);
   }

   @Override
   public void tick() {
      super.tick();

      xOld = getX();
      yOld = getY();
      zOld = getZ();
      // In water, applyFriction replaces gravity: horizontal speed is damped by 0.99 and vertical
      // speed rises by 0.0005 per tick, up to 0.06.
      if (this.isEyeInFluid(FluidTags.water)) {
         applyFriction();
      } else if (!isNoGravity()) {
         setDeltaMovement(getDeltaMovement().add(0.0, -0.03, 0.0));
      }
      
      if (this.level.getSnapshot(getBlockPos()).isInTag(FluidTags.lava)) {
         // Lava overrides the velocity with a small random sideways push and a fixed upward speed
         // of 0.2.
         setDeltaMovement((random.nextFloat() - random.nextFloat()) * 0.2F, (double)0.2F, (random.nextFloat() - random.nextFloat()) * 0.2F);
      }
      
      if (!this.level.noCollision(getBoundingBox())) {
         // When the box overlaps blocks, the orb is re-centred vertically on its box before it
         // moves.
         moveTo(getX(), (getBoundingBox().minY + getBoundingBox().maxY) / 2.0, getZ());
      }
      
      // tickCount % 20 == 1 runs mergeNearby on ticks 1, 21, 41 and so on.
      if (tickCount % checkInterval == 1) {
         mergeNearby();
      }
      
      if (target != null && (target.isSpectator() || target.isCreative())) {
         target = null;
      }
      
      double distSq;
      Vector3 toTarget;
      // The pull applies only within 8 blocks (squared distance under 64) and aims at the middle
      // of the player's height.
      if (target != null && (distSq = (toTarget = new Vector3(target.getX() - getX(), target.getY() + target.getBbHeight() / 2.0 - getY(), target.getZ() - getZ())).lengthSquared()) < 64.0) {
         // The pull grows as the orb gets closer: at 4 blocks d is 0.5, and 0.5 * 0.5 * 0.1 adds
         // 0.025 toward the player.
         double d = 1.0 - Math.sqrt(distSq) / 8.0;
         setDeltaMovement(getDeltaMovement().add(toTarget.normalize().scale(d * d * 0.1)));
      }
      
      move(MoverType.SELF, getDeltaMovement());
      
      float f = (float)0.98;
      if (onGround) {
         // On the ground, the friction of the block below times 0.98 scales horizontal speed
         // instead of the plain 0.98.
         f = this.level.getState(new BlockPos(getX(), getY() - 1.0, getZ())).getBlock().getFriction() * 0.98F;
      }
      
      setDeltaMovement(getDeltaMovement().multiply(f, 0.98, f));
      if (onGround) {
         // Flipping and shrinking the vertical speed on the ground makes the orb bounce back with
         // 90 percent of it.
         setDeltaMovement(getDeltaMovement().multiply(1.0, -0.9, 1.0));
      }
      
      age++;
      if (age >= maxAge) {
         this.discard();
      }
   }

   @Override
   public MovementEmitter getMovementEmission() {
      return MovementEmitter.NONE;
   }

   @Override
   public boolean hurt(DamageSource source, float amount) {
      if (isInvulnerableTo(source)) {
         return false;
      } else {
         markHurt();
         // Damage is subtracted, then the result is truncated: health 5 hit for 2.5 becomes 2.
         health = (int)(health - amount);
         if (health <= 0) {
            discard();
         }
         
         return true;
      }
   }

   /**
    * Greedily splits the total into the largest allowed chunks; for example, 10 becomes 7 then 3.
    * A total of zero or less spawns nothing.
    */
   public static void spawnOrbs(ServerLevel level, Vector3 pos, int value) {
      int chunk;
      while (value > 0) {
         chunk = largestChunk(value);
         value -= chunk;
         if (!tryMergeInto(level, pos, chunk)) {
            level.addFreshEntity(
               new ExperienceOrb(level, pos.getX(), pos.getY(), pos.getZ(), chunk)
            );
         }
      }
   }

   private static boolean tryMergeInto(ServerLevel level, Vector3 pos, int value) {
      BoundingBox box = BoundingBox.ofSize(pos, 1.0, 1.0, 1.0);
      // A random remainder in [0, 40) decides which orbs may receive the merge; only orbs whose
      // ids fall in that residue class are candidates.
      int i = level.getRandom().nextInt(mergeInterval);
    
      List<ExperienceOrb> listOfOrbs;
      ExperienceOrb experienceOrb;
      if (!(listOfOrbs = level.getEntitiesOfClass(ExperienceOrb.class, box, (Predicate<ExperienceOrb>) orb -> canMerge(orb, i, value))).isEmpty()) {
         experienceOrb = listOfOrbs.get(0);
         // The found orb absorbs the new chunk by counting up and restarting its lifetime, instead
         // of another entity being spawned.
         experienceOrb.count++;
         experienceOrb.age = 0;
         return true;
      } else {
         return false;
      }
   }

   private static boolean canMerge(ExperienceOrb orb, int modulo, int value) {
      // A zero remainder is required, so the id and modulo must agree modulo 40; removed orbs and
      // orbs of other values never match.
      return !orb.isRemoved() && (orb.getId() - modulo) % mergeInterval == 0 && orb.value == value;
   }

   /**
    * Returns the largest chunk not above the value; any value below 3, including zero or a
    * negative value, yields 1.
    */
   public static int largestChunk(int value) {
      if (value >= 2477) {
         return 2477;
      } else if (value >= 1237) {
         return 1237;
      } else if (value >= 617) {
         return 617;
      } else if (value >= 307) {
         return 307;
      } else if (value >= 149) {
         return 149;
      } else if (value >= 73) {
         return 73;
      } else if (value >= 37) {
         return 37;
      } else if (value >= 17) {
         return 17;
      } else if (value >= 7) {
         return 7;
      } else if (value >= 3) {
         return 3;
      } else {
         return 1;
      }
   }

   public int getValue() {
      return value;
   }

   private int doubled(int value) {
      return value * 2;
   }

   private int halve(int value) {
      return value / 2;
   }

   @Override
   public void defineSynchedData() {}

   @Override
   public void onClientRemoval() {}

   @Override
   public MobType getSoundSource() {
      return MobType.AMBIENT;
   }

   @Override
   public Listenable createSpawnPacket() {
      return new PositionPacket(this);
   }

   private void applyFriction() {
		Vector3 movement;
		setDeltaMovement(
            (movement = getDeltaMovement()).x * (double)0.99F,
            Math.min(movement.y + (double)5.0E-4F, (double)0.06F),
            movement.z * (double)0.99F
        );
	}
	
	private void mergeNearby() {
		// The target is refreshed only when there is none or it is beyond 8 blocks.
		if (target == null || target.distanceToSqr(this) > 64.0) {
			target = this.level.getNearestPlayer(this, seekRange);
		}
		
		if (this.level instanceof ServerLevel) {
			Iterator<ExperienceOrb> iterator = this.level.
		    getEntitiesOfClass(
		    	ExperienceOrb.class,
		        getBoundingBox().grow(searchRadius),
		        (Predicate<ExperienceOrb>) this::isMergeable
		    ).iterator();
			
			while (iterator.hasNext()) {
				mergeFrom(iterator.next());
			}
		}
	}

	private boolean isMergeable(ExperienceOrb orb) {
		// Passing this orb's id as the modulo limits merges to orbs whose ids share its remainder
		// modulo 40 and whose value matches.
		return orb != this && canMerge(orb, getId(), value);
	}

	private void mergeFrom(ExperienceOrb orb) {
		count += orb.count;
	 	// The merged orb keeps the younger of the two ages, so merging never shortens its
	 	// remaining life.
	 	age = Math.min(age, orb.age);
	 	orb.discard();
	}
}
