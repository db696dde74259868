/*
 * Base for persisted data: subclasses supply contents through writeExtra, and save writes them to
 * a file only while the dirty flag is set, together with the game's world version.
 */
package com.prisavo.client;

import java.io.File;
import java.io.IOException;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public abstract class SavedData {
   private static final Logger logger = LogManager.getLogger();
   private boolean dirty;

   public abstract CompoundTag writeExtra(CompoundTag tag);

   public void save(File file) {
      if (this.isDirty()) {
         CompoundTag data = new CompoundTag();
         // Subclass contents sit under "data", beside the integer "DataVersion" in the same root
         // tag.
         data.put("data", this.writeExtra(new CompoundTag()));
         data.putInt("DataVersion", Minecraft.getGameVersion().getWorldVersion());

         try {
            NbtIo.write(data, file);
         } catch (IOException e) {
            logger.error("Could not save data {}", this, e);
         }

         // The flag clears even after an IOException, so no further save writes until markDirty or
         // setDirty(true) is called.
         this.setDirty(false);
      }

   }

   public void setDirty(boolean dirty) {
      this.dirty = dirty;
   }

   public boolean isDirty() {
      return this.dirty;
   }

   public void markDirty() {
      this.setDirty(true);
   }
}
