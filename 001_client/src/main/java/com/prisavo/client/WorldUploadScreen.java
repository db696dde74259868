/*
 * Packs a local world folder into a temporary gzip-compressed tar file and sends it for a given
 * world id and slot, showing progress on screen and through narration. init starts the work at
 * once, or, when the world entry has a selection, through a task queued on that entry. startUpload
 * then runs on its own thread: it fetches upload details with retries, checks the archive against
 * a 5 GiB cap and hands it to a FileUploader. That thread and the render thread share state
 * through volatile fields such as cancelled, done, statusText and statusLines. A static lock lets
 * only one upload run at a time across instances.
 */
package com.prisavo.client;

import com.google.common.collect.Lists;
import com.google.common.util.concurrent.RateLimiter;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.ReentrantLock;
import java.util.zip.GZIPOutputStream;

import org.apache.commons.compress.archivers.tar.TarArchiveEntry;
import org.apache.commons.compress.archivers.tar.TarArchiveOutputStream;
import org.apache.commons.compress.utils.IOUtils;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public final class WorldUploadScreen extends BaseScreen {

   /**
    * Cycled by drawLoadingDots, advancing one entry every 10 ticks and wrapping after the fourth.
    */
   private static final String[] loadingTexts = new String[]{"", ProxyHolder.decodeString(""), Text.decodeString(""), ProxyHolder.decodeString("")};
   /**
    * Shown by render once the two progress counters match but the upload has not yet been marked
    * done.
    */
   private static final TextNode blankLabel = new TranslatableComponent(Text.decodeString(""));
   private static final Logger logger = LogManager.getLogger();
   /**
    * Static, so it is shared by every instance; a second worker waits at most one second for it
    * and otherwise ends with a status message.
    */
   private static final ReentrantLock uploadLock = new ReentrantLock();
   private final long worldId;
   private final WorldEntry worldEntry;
   private final WorldSummary worldSource;
   /**
    * Created at 0.1 permits per second, so tick narrates the status at most once every ten
    * seconds.
    */
   private final RateLimiter rateLimiter;
   private volatile boolean done;
   /**
    * updateSpeed takes this snapshot of progress.second, with lastTime, every 20 ticks; it is null
    * until the first snapshot, so no speed is computed on that first pass.
    */
   private Long lastProgress;
   private Long lastTime;
   private volatile TextNode statusText = new TranslatableComponent(Text.decodeString(""));
   /**
    * Set by the worker for errors; when non-null, these lines are drawn in red below the bar and
    * added to narration.
    */
   private volatile TextNode[] statusLines;
   private int tickCount;
   private ButtonWidget mainButton;
   private ButtonWidget cancelButton;
   private final int slot;
   private volatile boolean cancelled;
   private final Runnable onCancel;
   private volatile String progressText;
   /**
    * Becomes false when the worker that holds the lock finishes; Escape then runs the callback
    * instead of cancelling, and the loading text is no longer drawn.
    */
   private volatile boolean cancellable = true;
   /**
    * Keeps a second worker from starting when init runs again or when the queued task shows this
    * screen again.
    */
   private volatile boolean started;
   private final Progress progress;
   /**
    * Last computed rate, kept so the speed text stays on screen between the 20-tick
    * recomputations.
    */
   private long speed;

   public WorldUploadScreen(long worldId, int slot, WorldEntry worldEntry, WorldSummary worldSource, Runnable onCancel) {
      super(ComponentFactory.EMPTY);
      this.worldId = worldId;
      this.slot = slot;
      this.worldEntry = worldEntry;
      this.worldSource = worldSource;
      this.progress = new Progress();
      this.rateLimiter = RateLimiter.create(0.1F);
      this.onCancel = onCancel;
   }

   /**
    * Run by the Back button, and by Escape once the upload can no longer be cancelled.
    */
   private void runCallback() {
      this.onCancel.run();
   }

   private void setStatusLines(TextNode... statusLines) {
      this.statusLines = statusLines;
   }

   @Override
   public void onClose() {
      this.minecraft.keyboardHandler.setSendRepeatsToGui(false);
   }

   @Override
   public void init() {
      this.minecraft.keyboardHandler.setSendRepeatsToGui(true);
      // Both buttons share one position; Back stays hidden until the worker's finally block shows
      // it and hides Cancel.
      this.mainButton = this.addButton(new ButtonWidget(this.width / 2 - 100, this.height - 42, 200, 20, ComponentFactory.BACK, (button) -> {
         this.runCallback();
      }));
      this.mainButton.visible = false;
      this.cancelButton = this.addButton(new ButtonWidget(this.width / 2 - 100, this.height - 42, 200, 20, ComponentFactory.CANCEL, (button) -> {
         this.cancel();
      }));
      if(!this.started) {
         // With a selection of -1 the upload starts at once; otherwise the queued task checks
         // started again and shows this screen before starting, so only one worker is started.
         if(this.worldEntry.selected == -1) {
            this.startUpload();
         } else {
            this.worldEntry.runQueued(() -> {
               if(!this.started) {
                  this.started = true;
                  this.minecraft.setScreen(this);
                  this.startUpload();
               }
            });
         }
      }

   }

   private void startUpload() {
      this.started = true;
      (new Thread(() -> {
         // Declared outside the try so that finally can delete the temporary archive.
         File uploadFile = null;
         RealmsApiClient serviceManager = RealmsApiClient.create();
         long worldId = this.worldId;

         try {
            // If the lock is not obtained within one second, only a status is set, and finally
            // skips its cleanup because this thread does not hold the lock.
            if(uploadLock.tryLock(1L, TimeUnit.SECONDS)) {
               UploadInfo accessInfo = null;

               // Up to 20 attempts. A ClampedIntSetting carries a wait in seconds that is slept
               // before the next attempt, e.g. a value of 3 sleeps 3000 ms. A null reply moves on
               // to the next attempt with no wait.
               for(int i = 0; i < 20; ++i) {
                  try {
                     if(this.cancelled) {
                        this.resetStatus();
                        return;
                     }

                     accessInfo = serviceManager.fetchServerAddress(worldId, LabelStore.getLabel(worldId));
                     if(accessInfo != null) {
                        break;
                     }
                  } catch (ClampedIntSetting retryException) {
                     Thread.sleep(1000 * retryException.value);
                  }
               }

               if(accessInfo == null) {
                  this.statusText = new TranslatableComponent(Text.decodeString(""));
               } else {
                  // The token from the reply is stored under the world id and removed again only
                  // after a 2xx result.
                  LabelStore.putLabel(worldId, accessInfo.getToken());
                  if(!accessInfo.isValid()) {
                     this.statusText = new TranslatableComponent(Text.decodeString(""));
                  } else {
                     if(this.cancelled) {
                        this.resetStatus();
                     } else {
                        File gameDir = new File(this.minecraft.gameDirectory.getAbsolutePath(), ProxyHolder.decodeString(""));
                        uploadFile = this.compressToTarGz(new File(gameDir, this.worldSource.getName()));
                        // Checked again because addToArchive stops adding entries once cancelled,
                        // so the archive may be partial at this point.
                        if(this.cancelled) {
                           this.resetStatus();
                        } else if(!this.isUnderSizeLimit(uploadFile)) {
                           long worldSize = uploadFile.length();
                           SizeUnit unit = SizeUnit.of(worldSize);
                           SizeUnit limitUnit = SizeUnit.of(5368709120L);
                           // same rounded value as the limit: show both one unit lower so they differ
                           if(SizeUnit.scale(worldSize, unit).equals(SizeUnit.scale(5368709120L, limitUnit)) && unit != SizeUnit.BYTES) {
                              // Steps to the constant declared just before unit; the condition
                              // keeps BYTES out of this step.
                              SizeUnit lower = SizeUnit.values()[unit.ordinal() - 1];
                              this.setStatusLines(new TranslatableComponent(ProxyHolder.decodeString(""), this.worldSource.getDisplayName()), new TranslatableComponent(Text.decodeString(""), SizeUnit.scale(worldSize, lower), SizeUnit.scale(5368709120L, lower)));
                           } else {
                              this.setStatusLines(new TranslatableComponent(Text.decodeString(""), this.worldSource.getDisplayName()), new TranslatableComponent(ProxyHolder.decodeString(""), SizeUnit.scale(worldSize, unit), SizeUnit.scale(5368709120L, limitUnit)));
                           }
                        } else {
                           this.statusText = new TranslatableComponent(ProxyHolder.decodeString(""), this.worldSource.getDisplayName());
                           // The shared progress object is passed in, so the uploader's updates
                           // are what render reads for the bar and the speed.
                           FileUploader fileUpload = new FileUploader(uploadFile, this.worldId, this.slot, accessInfo, this.minecraft.getSessionService(), Minecraft.getInstance().getUser().getUsername(), this.progress);
                           fileUpload.upload((result) -> {
                              // Any status from 200 to 299 counts as success; a 400 with a name
                              // shows that name, and any other status, e.g. 503, shows its number.
                              if(result.numericId >= 200 && result.numericId < 300) {
                                 this.done = true;
                                 this.statusText = new TranslatableComponent(Text.decodeString(""));
                                 this.mainButton.setMessage(ComponentFactory.FINISHED);
                                 LabelStore.removeLabel(worldId);
                              } else if(result.numericId == 400 && result.name != null) {
                                 this.setStatusLines(new TranslatableComponent(ProxyHolder.decodeString(""), result.name));
                              } else {
                                 this.setStatusLines(new TranslatableComponent(Text.decodeString(""), result.numericId));
                              }

                           });
                           FileUploader watched = fileUpload;

                           // an interrupted sleep is only logged; waiting goes on until the upload finishes or is cancelled
                           while(!watched.isFinished()) {
                              // Polled every 500 ms; on cancel the uploader is stopped before
                              // returning, and finally still unlocks and deletes the archive.
                              if(this.cancelled) {
                                 fileUpload.cancel();
                                 this.resetStatus();
                                 return;
                              }

                              try {
                                 Thread.sleep(500L);
                                 watched = fileUpload;
                              } catch (InterruptedException interrupted) {
                                 logger.error(ProxyHolder.decodeString(""));
                              }
                           }
                        }
                     }
                  }
               }
            } else {
               this.statusText = new TranslatableComponent(ProxyHolder.decodeString(""));
            }
         } catch (IOException ioException) {
            this.setStatusLines(new TranslatableComponent(ProxyHolder.decodeString(""), ioException.getMessage()));
         } catch (RealmsServiceException serviceException) {
            this.setStatusLines(new TranslatableComponent(ProxyHolder.decodeString(""), serviceException.toString()));
         } catch (InterruptedException interrupted) {
            logger.error(ProxyHolder.decodeString(""));
         } finally {
            // Set on every exit, so render stops blanking the status text and disabling Cancel
            // after the worker ends.
            this.done = true;
            // Only the thread that took the lock unlocks it, swaps the buttons and deletes the
            // archive; the result of delete is ignored.
            if(uploadLock.isHeldByCurrentThread()) {
               uploadLock.unlock();
               this.cancellable = false;
               this.mainButton.visible = true;
               this.cancelButton.visible = false;
               if(uploadFile != null) {
                  logger.debug(ProxyHolder.decodeString(""), uploadFile.getAbsolutePath());
                  uploadFile.delete();
               }
            }

         }

      })).start();
   }

   /**
    * Sets the flag the worker polls and goes straight back to the world entry screen; the worker
    * reacts at its next check, not at once.
    */
   private void cancel() {
      this.cancelled = true;
      this.minecraft.setScreen(this.worldEntry);
   }

   /**
    * Builds the narration: the status first, then the progress text once drawProgressBar has set
    * it, then any error lines.
    */
   private TextNode collectStatusLines() {
      List texts;
      (texts = Lists.newArrayList()).add(this.statusText);
      if(this.progressText != null) {
         texts.add(new PlainTextComponent(this.progressText + ""));
      }

      if(this.statusLines != null) {
         texts.addAll(Arrays.asList(this.statusLines));
      }

      return ComponentFactory.combine(texts);
   }

   // upload limit of 5 GiB
   private boolean isUnderSizeLimit(File world) {
      // Measures the compressed archive, so a file of exactly 5,368,709,120 bytes is rejected.
      long size = world.length();
      return size < 5368709120L;
   }

   @Override
   public void tick() {
      super.tick();
      ++this.tickCount;
      // tryAcquire returns false without blocking, so most ticks skip narration.
      if(this.statusText != null && this.rateLimiter.tryAcquire(1)) {
         TextNode text = this.collectStatusLines();
         Align.NARRATOR.say(text);
      }

   }

   @Override
   public boolean keyPressed(int keyCode, int width, int height) {
      // Key 256 cancels while the upload is cancellable and otherwise acts like Back; either way
      // the key counts as handled.
      if(keyCode == 256) {
         if(this.cancellable) {
            this.cancel();
         } else {
            this.runCallback();
         }

         return true;
      } else {
         return super.keyPressed(keyCode, width, height);
      }
   }

   @Override
   public void render(PoseStack matrices, int width, int height, float y) {
      this.renderBackground(matrices);
      // When the counters match and no result has arrived, the status is blanked and Cancel is
      // disabled.
      if(!this.done && this.progress.second != 0L && this.progress.second == this.progress.first) {
         this.statusText = blankLabel;
         this.cancelButton.active = false;
      }

      drawCenteredComponent(matrices, this.font, this.statusText, this.width / 2, 50, 16777215);
      if(this.cancellable) {
         this.drawLoadingDots(matrices);
      }

      // The bar and speed appear only after progress.second becomes non-zero, and are hidden once
      // cancelled.
      if(this.progress.second != 0L && !this.cancelled) {
         this.drawProgressBar(matrices);
         this.updateSpeed(matrices);
      }

      if(this.statusLines != null) {
         for(int i = 0; i < this.statusLines.length; ++i) {
            // Lines start at y 110 and are spaced 12 pixels apart, e.g. the second is at y 122.
            drawCenteredComponent(matrices, this.font, this.statusLines[i], this.width / 2, 110 + 12 * i, 16711680);
         }
      }

      super.render(matrices, width, height, y);
   }

   private void updateSpeed(PoseStack matrices) {
      // On ticks that are a multiple of 20 the rate is recomputed from the change since the last
      // snapshot; other frames redraw the stored rate. Example: a rise of 2,000,000 over 1,000 ms
      // gives 1000 * 2000000 / 1000 = 2,000,000 per second.
      if(this.tickCount % 20 == 0) {
         if(this.lastProgress != null) {
            long ms;
            // A zero interval is raised to 1 ms so the division below cannot divide by zero.
            if((ms = Util.getMillis() - this.lastTime.longValue()) == 0L) {
               ms = 1L;
            }

            this.speed = 1000L * (this.progress.second - this.lastProgress.longValue()) / ms;
            this.drawSpeed(matrices, this.speed);
         }

         this.lastProgress = this.progress.second;
         this.lastTime = Util.getMillis();
      } else {
         this.drawSpeed(matrices, this.speed);
      }
   }

   private void drawSpeed(PoseStack matrices, long s) {
      // Nothing is drawn for a zero or negative rate; the text sits 15 pixels to the right of the
      // centered progress text.
      if(s > 0L) {
         int progTextWidth = this.font.measureString(this.progressText);
         String speed = "" + SizeUnit.formatSpeed(s) + "";
         this.font.drawStringNoShadow(matrices, speed, this.width / 2 + progTextWidth / 2 + 15, 84.0F, 16777215);
      }

   }

   private void drawLoadingDots(PoseStack matrices) {
      int stLength = this.font.measureWidth(this.statusText);
      // Example: at tick 35, 35 / 10 = 3 and 3 % 4 = 3, so the last entry is shown.
      int atExpr = this.tickCount / 10 % loadingTexts.length;
      this.font.drawStringNoShadow(matrices, loadingTexts[atExpr], this.width / 2 + stLength / 2 + 5, 50.0F, 16777215);
   }

   private void drawProgressBar(PoseStack matrices) {
      // The fraction is capped at 1.0; e.g. 750 of 1000 gives 0.75, a filled width of 150 of the
      // 200 pixels.
      double progress = Math.min((double)this.progress.second / (double)this.progress.first, 1.0D);
      this.progressText = String.format(Locale.ROOT, ProxyHolder.decodeString(""), Double.valueOf(progress * 100.0D));
      RenderStateManager.setCurrentShader(GameRenderer::getPositionTexShader);
      RenderStateManager.setClearColorSafe(1.0F, 1.0F, 1.0F, 1.0F);
      RenderStateManager.resetViewport();
      double atX = (double)(this.width / 2 - 100);
      double atY = 0.5D;
      BufferPool tessellator = BufferPool.getInstance();
      VertexBuilder vertexBuilder = tessellator.getBuffer();
      vertexBuilder.begin(DrawMode.POSITION_COLOR, ShapeTables.positionColorFormat);
      // The first quad is a light outline half a pixel larger on each side, and the grey quad
      // after it is drawn over it; both are as wide as the completed fraction.
      vertexBuilder.vertex(atX - atY, 95.5D, 0.0D).createVertexPart(217, 210, 210, 255).endVertex();
      vertexBuilder.vertex(atX + 200.0D * progress + atY, 95.5D, 0.0D).createVertexPart(217, 210, 210, 255).endVertex();
      vertexBuilder.vertex(atX + 200.0D * progress + atY, 79.5D, 0.0D).createVertexPart(217, 210, 210, 255).endVertex();
      vertexBuilder.vertex(atX - atY, 79.5D, 0.0D).createVertexPart(217, 210, 210, 255).endVertex();
      vertexBuilder.vertex(atX, 95.0D, 0.0D).createVertexPart(128, 128, 128, 255).endVertex();
      vertexBuilder.vertex(atX + 200.0D * progress, 95.0D, 0.0D).createVertexPart(128, 128, 128, 255).endVertex();
      vertexBuilder.vertex(atX + 200.0D * progress, 80.0D, 0.0D).createVertexPart(128, 128, 128, 255).endVertex();
      vertexBuilder.vertex(atX, 80.0D, 0.0D).createVertexPart(128, 128, 128, 255).endVertex();
      tessellator.release();
      RenderStateManager.clearBuffers();
      drawCenteredString(matrices, this.font, this.progressText + "", this.width / 2, 84, 16777215);
   }

   private File compressToTarGz(File path) throws IOException {
      TarArchiveOutputStream out = null;

      try {
         File tar = File.createTempFile(Text.decodeString(""), ProxyHolder.decodeString(""));
         out = new TarArchiveOutputStream(new GZIPOutputStream(new FileOutputStream(tar)));
         // Mode 3 is the POSIX long-file mode, which allows entry names longer than 100
         // characters.
         out.setLongFileMode(3);
         // With setToParent true, the world folder's entry takes the given name unchanged, and its
         // contents are named beneath it.
         this.addToArchive(out, path.getAbsolutePath(), Text.decodeString(""), true);
         // finish writes the tar trailer; close in finally also closes the gzip and file streams,
         // including when archiving throws.
         out.finish();
         return tar;
      } finally {
         if(out != null) {
            out.close();
         }

      }
   }

   private void addToArchive(TarArchiveOutputStream out, String filePath, String parent, boolean setToParent) throws IOException {
      // Once cancelled, the rest of the tree is skipped, leaving a partial archive.
      if(!this.cancelled) {
         File file = new File(filePath);
         // Children are named from the parent's entry name joined with their own file name,
         // building each path from the root down.
         String name = setToParent?parent:parent + file.getName();
         out.putArchiveEntry(new TarArchiveEntry(file, name));
         if(file.isFile()) {
            IOUtils.copy(new FileInputStream(file), out);
            out.closeArchiveEntry();
         } else {
            out.closeArchiveEntry();
            File[] children;
            // listFiles returns null when a directory cannot be listed; such a folder keeps its
            // own entry but gets no contents.
            if((children = file.listFiles()) != null) {
               File[] entries = children;
               int count = children.length;

               for(int i = 0; i < count; ++i) {
                  this.addToArchive(out, entries[i].getAbsolutePath(), name + "", false);
               }
            }
         }
      }

   }

   /**
    * Called on each cancellation path in the worker; it only sets the status and logs, and finally
    * does the cleanup.
    */
   private void resetStatus() {
      this.statusText = new TranslatableComponent(Text.decodeString(""));
      logger.debug(ProxyHolder.decodeString(""));
   }
}
