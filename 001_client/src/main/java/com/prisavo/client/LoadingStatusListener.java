/*
 * Mirrors a long-running task's callbacks onto the host overlay's boss bar and button. Progress
 * moves the bar's target and rewrites its label. An error or completion shows and enables the
 * button, and an error also turns the bar red. A plain message clears the bar and hides every
 * button returned by getWatchers.
 */
package com.prisavo.client;

import java.io.File;
import java.util.Iterator;

public final class LoadingStatusListener implements ProgressListener {
   public final BossBarOverlay3 host;

   public LoadingStatusListener(BossBarOverlay3 host) {
      this.host = host;
   }

   @Override
   public void onError(Throwable throwable) {
      throwable.printStackTrace();
      String msg = throwable.getMessage();

      host.bossBar.setName(new PlainTextComponent(msg));
      host.bossBar.setColor(BossBarColor.RED);
      host.button.visible = true;
      host.button.active = true;
   }

   @Override
   public void onMessage(String message) {
      host.bossBar.setTarget(0);
      host.bossBar.setName(new PlainTextComponent(""));

      // Hides each watcher button but does not touch host.button, so whatever the last onError or
      // onDone left stays in place.
      for (Iterator list = BossBarOverlay3.getWatchers(host).iterator(); list.hasNext();) {
         ButtonWidget button;
         (button = (ButtonWidget) list.next()).visible = false;
      }
   }

   @Override
   public void onProgress(String message, float progress) {
      host.bossBar.setTarget(progress);
      StringBuilder sb = new StringBuilder(LiteralCodec.decodeLiteral(""));
      // Gives a dot count from 0 to 3 for non-negative progress, so the label cycles as progress
      // rises. For example, 0.35 gives 3.5 % 4 = 3.5, which truncates to 3, and 0.5 gives 5 % 4 =
      // 1.
      int len = (int) (progress * 10.0F % 4);

      for (int dot = 0; dot < len; dot++) {
         sb.append(StringCodec.decodeString(""));
      }

      sb.append(LiteralCodec.decodeLiteral(""));
      sb.append(message);
      host.bossBar.setName(new PlainTextComponent(sb.toString()));
   }

   @Override
   public void onDone() {
      host.bossBar.setName(new PlainTextComponent(LiteralCodec.decodeLiteral("")));
      // A null colour is passed on to setColor as is, so the red set by onError is not kept after
      // completion.
      host.bossBar.setColor((BossBarColor)null);
      host.button.visible = true;
      host.button.active = true;
   }

   @Override
   public void onFileSaved(String fileName, File file) {
      host.bossBar.setName(new PlainTextComponent(String.format(StringCodec.decodeString(""), fileName)));
   }
}
