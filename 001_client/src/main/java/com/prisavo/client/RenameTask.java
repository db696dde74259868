/*
 * Moves the source path to the target when invoked as a BooleanSupplier. It returns true on
 * success, and on an IOException logs it and returns false; toString describes the move.
 */
package com.prisavo.client;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.function.BooleanSupplier;

public final class RenameTask implements BooleanSupplier {
   public final Path target;
   public final Path source;

   public boolean getAsBoolean() {
      try {
         Files.move(this.source, this.target);
         return true;
      } catch (IOException var2) {
         Util.LOGGER.error("Failed to rename", var2);
         return false;
      }
   }

   public String toString() {
      return "rename " + this.source + " to " + this.target;
   }

   public RenameTask(Path var1, Path var2) {
      this.source = var1;
      this.target = var2;
   }
}
