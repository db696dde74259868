/*
 * Schedules an entity's goals on each tick in three passes. First it stops running goals that can
 * no longer continue or that use a blocked flag. Then it starts idle goals whose flags are free or
 * held by goals they may displace. Finally it ticks every running goal. lockedGoals records which
 * goal holds each control flag, and the flags set lists blocked flags. Starting a goal takes over
 * its flags and stops their previous holders.
 */
package com.prisavo.client;

import com.google.common.annotations.VisibleForTesting;
import com.google.common.collect.Sets;

import java.util.EnumMap;
import java.util.EnumSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.function.Supplier;
import java.util.stream.Stream;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public final class GoalManager {
   private static final Logger LOGGER = LogManager.getLogger();
   // Stands in for flags that no goal currently holds
   private static final PriorityWrapper noGoal = new PassiveGoalWrapper(2147483647, new EmptyGoal());
   /**
    * Holds the goal that currently owns each flag. Absent flags are read as held by noGoal.
    */
   private final Map<GoalFlag, PriorityWrapper> lockedGoals = new EnumMap<>(GoalFlag.class);
   /**
    * The insertion-ordered set makes every pass visit goals in the order they were added, not
    * sorted by priority.
    */
   private final Set<PriorityWrapper> goals = Sets.newLinkedHashSet();
   private final Supplier<ProfilerSection> profilerSupplier;
   /**
    * Any goal using a flag in this set is stopped and is not started. enableFlag adds to the set,
    * and setFlag(flag, true) removes from it.
    */
   private final EnumSet<GoalFlag> flags = EnumSet.noneOf(GoalFlag.class);
   private int tickRate = 3;
   private int timer;

   @VisibleForTesting
   public void clearGoals() {
      this.goals.clear();
   }

   public void disableFlag(GoalFlag flag) {
      this.flags.remove(flag);
   }

   /**
    * A goal may claim its flags only if every current holder reports hasHigherPriority against it.
    * A free flag is checked against noGoal, whose priority is Integer.MAX_VALUE. A goal with no
    * flags always passes.
    */
   private static boolean canUseFlags(PriorityWrapper goal, EnumSet<GoalFlag> goalFlags, Map<GoalFlag, PriorityWrapper> locked) {
      if (goalFlags.isEmpty()) {
         return true;
      }
      for (GoalFlag flag : goalFlags) {
         if (!locked.getOrDefault(flag, noGoal).hasHigherPriority(goal)) {
            return false;
         }
      }
      return true;
   }

   public GoalManager(Supplier profilerSupplier) {
      this.profilerSupplier = profilerSupplier;
   }

   public void addGoal(int priority, Goal goal) {
      this.goals.add(new PriorityWrapper(priority, goal));
   }

   public Stream runningGoals() {
      return this.goals.stream().filter(PriorityWrapper::isRunning);
   }

   /**
    * For each flag, the current holder is stopped (noGoal when the flag is free) and the new goal
    * is recorded. tick runs this before goal.start(), so the displaced goal stops before the new
    * one begins.
    */
   private static void startGoals(PriorityWrapper goal, EnumSet<GoalFlag> goalFlags, Map<GoalFlag, PriorityWrapper> locked) {
      if (!goalFlags.isEmpty()) {
         for (GoalFlag flag : goalFlags) {
            locked.getOrDefault(flag, noGoal).stop();
            locked.put(flag, goal);
         }
      }
   }

   public void tick() {
      ProfilerSection profiler = this.profilerSupplier.get();
      profiler.setPath("goalCleanup");
      if (this.goals.size() > 0) {
         Iterator iterator = this.goals.iterator();

         while(iterator.hasNext()) {
            PriorityWrapper goal;
            // Stops a running goal when one of its flags is blocked or when canContinueToUse
            // returns false.
            if ((goal = (PriorityWrapper)iterator.next()).isRunning() && (!goal.isRunning() || SetUtils.intersects(goal.getFlags(), this.flags) || !goal.canContinueToUse())) {
               goal.stop();
            }
         }
      }

      // Drops flags whose holder is no longer running. This frees those flags for the update pass
      // and clears holders that were stopped by removeGoal.
      if (this.lockedGoals.size() > 0) {
         this.lockedGoals.forEach((flag, goal) -> {
            if (!goal.isRunning()) {
               this.lockedGoals.remove(flag);
            }

         });
      }

      profiler.flush();
      profiler.setPath("goalUpdate");
      if (this.goals.size() > 0) {
         Iterator iterator = this.goals.iterator();

         while(iterator.hasNext()) {
            PriorityWrapper goal;
            // An idle goal starts only if none of its flags is blocked, each flag can be claimed,
            // and canUse returns true. canUse comes last, so it is called only for goals that pass
            // the flag checks.
            if (!(goal = (PriorityWrapper)iterator.next()).isRunning() && SetUtils.disjoint(goal.getFlags(), this.flags) && canUseFlags(goal, goal.getFlags(), this.lockedGoals) && goal.canUse()) {
               startGoals(goal, goal.getFlags(), this.lockedGoals);
               goal.start();
            }
         }
      }

      profiler.flush();
      profiler.setPath("goalTick");
      if (this.goals.size() > 0) {
         Iterator iterator = this.goals.iterator();

         while(iterator.hasNext()) {
            PriorityWrapper goal;
            // Goals started in the update pass above are ticked in this same call.
            if ((goal = (PriorityWrapper)iterator.next()).isRunning()) {
               goal.tick();
            }
         }
      }

      profiler.flush();
   }

   public void enableFlag(GoalFlag flag) {
      this.flags.add(flag);
   }

   /**
    * Matches goals by identity of the wrapped delegate. Running matches are stopped before every
    * matching wrapper is removed. Their lockedGoals entries stay until the next tick's cleanup
    * drops them.
    */
   public void removeGoal(Goal goal) {
      this.goals.stream().filter((wrapper) -> {
         boolean matches;
         if (wrapper.getDelegate() == goal) {
            matches = true;
         } else {
            matches = false;
         }

         return matches;
      }).filter(PriorityWrapper::isRunning).forEach(PriorityWrapper::stop);
      this.goals.removeIf((wrapper) -> {
         boolean matches;
         if (wrapper.getDelegate() == goal) {
            matches = true;
         } else {
            matches = false;
         }

         return matches;
      });
   }

   public void setTickRate(int tickRate) {
      this.tickRate = tickRate;
   }

   /**
    * Passing true removes the flag from the blocked set, letting goals use it. Passing false
    * blocks it.
    */
   public void setFlag(GoalFlag flag, boolean enabled) {
      if (enabled) {
         this.disableFlag(flag);
      } else {
         this.enableFlag(flag);
      }

   }

   public Set getGoals() {
      // Returns the live set itself, so changes made through it alter what tick schedules.
      return this.goals;
   }
}
