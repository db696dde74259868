/*
 * Signals that a path's lock is already held; the message is the absolute path followed by a fixed
 * explanation.
 */
package com.prisavo.client;

import java.io.IOException;
import java.nio.file.Path;

public final class AlreadyLockedException extends IOException {
   private AlreadyLockedException(Path path, String message) {
      super(path.toAbsolutePath() + ": " + message);
   }

   /**
    * The only way to create one, since the constructor is private.
    */
   public static AlreadyLockedException forPath(Path path) {
      return new AlreadyLockedException(path, "already locked (possibly by other Minecraft instance?)");
   }
}
