package com.prisavo.client;

public final class ScheduledTask2 extends ItemStackHandler
{
   public final LoomMenu owner;

   public ScheduledTask2(LoomMenu parent, int index)
   {
      super(index);
      this.owner = parent;
   }

   /**
    * The owner's listener runs after every tick, once the parent tick has finished.
    */
   @Override
   public void tick()
   {
      super.tick();
      this.owner.listener.run();
   }
}
