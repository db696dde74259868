/*
 * Reacts to progress events from a ProgressOutputStream. Once the byte count reaches
 * progress.lastUpdate and the download isn't cancelled, it compares the file's SHA-1 with the
 * expected hash. On a match the file is copied to extractedDir and unavailable is set. A mismatch
 * deletes the file and marks the state failed, and so does an I/O error, without the deletion.
 */
package com.prisavo.client;

import com.google.common.hash.Hashing;
import com.google.common.io.Files;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.io.IOException;

import org.apache.commons.io.FileUtils;

public final class DownloadProgressListener2 implements ActionListener {
   private final WorldConfig expectedHash;
   private final OwnedTimestamps progress;
   public final ArchiveDownloader state;
   private final File file;

   @Override
   public void actionPerformed(ActionEvent event) {
      // lastTick is overwritten on every event, so it holds the latest byte count from the stream.
      this.progress.lastTick = ((ProgressOutputStream)event.getSource()).getByteCount();
      if (this.progress.lastTick >= this.progress.lastUpdate && !this.state.cancelled) {
         try {
            // The whole file is read into memory, then Guava's lowercase hex form of the SHA-1 is
            // compared with expectedHash.target.
            String actualHash = Hashing.sha1().hashBytes(Files.toByteArray(this.file)).toString();
            if (actualHash.equals(this.expectedHash.target)) {
               FileUtils.copyFile(this.file, this.state.extractedDir);
               this.state.unavailable = true;
            } else {
               ArchiveDownloader.logger.error(Text.decode(""), this.expectedHash.target, actualHash);
               // deleteQuietly swallows a failed deletion, so failed is still set.
               FileUtils.deleteQuietly(this.file);
               this.state.failed = true;
            }
         } catch (IOException e) {
            ArchiveDownloader.logger.error(BadIndexException.decodeText(""), e.getMessage());
            this.state.failed = true;
         }
      }

   }

   public DownloadProgressListener2(ArchiveDownloader state, File file, OwnedTimestamps progress, WorldConfig expectedHash) {
      super();
      this.state = state;
      this.file = file;
      this.progress = progress;
      this.expectedHash = expectedHash;
   }
}
