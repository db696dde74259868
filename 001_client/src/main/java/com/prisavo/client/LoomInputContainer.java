package com.prisavo.client;

public final class LoomInputContainer extends ItemStackHandler
{
   public final LoomMenu owner;

   public LoomInputContainer(LoomMenu parent, int index)
   {
      super(index);
      this.owner = parent;
   }

   /**
    * After every tick, once the parent tick has finished, the owner works out its result and then
    * its listener runs.
    */
   @Override
   public void tick()
   {
      super.tick();
      this.owner.slotsChanged(this);
      this.owner.listener.run();
   }
}
