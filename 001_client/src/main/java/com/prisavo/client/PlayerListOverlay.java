/*
 * Draws the tab player list. renderPlayerList sorts the online players, measures name and score
 * widths, and splits up to 80 entries into columns of at most 20 rows. It then draws the header,
 * rows and footer centred on screen. Each row shows an optional head, the display name, a score
 * from renderHealth and an icon from renderPing. renderHealth keeps per-entry state on
 * PlayerTextures and compares it with lastUpdateTime, which setVisible refreshes when the list
 * goes from hidden to shown.
 */
package com.prisavo.client;

import com.google.common.collect.Ordering;
import com.mojang.authlib.GameProfile;

import java.util.Iterator;
import java.util.List;

import javax.annotation.Nullable;

public final class PlayerListOverlay extends DrawHelper {
   /**
    * Texture u offsets matching the literals renderHealth passes to blitAtOffset for heart
    * sprites.
    */
   public static final int HEART_CONTAINER_BLINK = 25;
   public static final int HEALTH_FLASH_TICKS = 20;
   public static final int FULL_HEART_SECOND_ROW = 160;
   public static final int ABSORPTION_HALF_HEART = 79;
   public static final int HALF_HEART = 61;
   public static final int FULL_HEART = 52;
   public static final int HALF_HEART_SECOND_ROW = 169;
   public static final int ABSORPTION_FULL_HEART = 70;
   public static final int HEART_CONTAINER = 16;
   private static final Ordering playerOrdering;
   private final InGameHud ticker;
   private final Minecraft gui;
   @Nullable
   private TextNode header;
   @Nullable
   private TextNode footer;
   /**
    * Millisecond time the list was last opened. renderHealth compares each entry's loaded time
    * with it to detect the first draw after opening.
    */
   private long lastUpdateTime;
   private boolean visible;

   public PlayerListOverlay(Minecraft gui, InGameHud ticker) {
      this.gui = gui;
      this.ticker = ticker;
   }

   public TextNode getDisplayName(PlayerTextures entry) {
      // A server-supplied display name wins; otherwise the profile name is coloured by the entry's
      // team.
      if (entry.getDisplayName() != null) {
         return this.applySpectatorStyle(entry, entry.getDisplayName().getFormatted());
      } else {
         TextBuilder name = StyleState.resolveColor(entry.getTeam(), new PlainTextComponent(entry.getProfile().getName()));
         return this.applySpectatorStyle(entry, name);
      }
   }

   public void reset() {
      this.header = null;
      this.footer = null;
   }

   private TextNode applySpectatorStyle(PlayerTextures entry, TextBuilder name) {
      // Entries in spectator mode get gray text.
      return entry.getChatSession() == GameMode.SPECTATOR ? name.addModifier(ChatColor.GRAY) : name;
   }

   public void renderPing(PoseStack poseStack, int width, int x, int y, PlayerTextures entry) {
      RenderStateManager.setClearColorSafe(1.0F, 1.0F, 1.0F, 1.0F);
      RenderStateManager.bindTexture(0, iconsTexture);
      int iconColumn = 0;
      int pingIcon;
      // Negative values pick icon 5. Otherwise the thresholds 150, 300, 600 and 1000 pick icons 0
      // to 4; for example, 400 gives icon 2, read from v = 176 + 2 * 8 = 192.
      if (entry.getExperienceLevel() < 0) {
         pingIcon = 5;
      } else if (entry.getExperienceLevel() < 150) {
         pingIcon = 0;
      } else if (entry.getExperienceLevel() < 300) {
         pingIcon = 1;
      } else if (entry.getExperienceLevel() < 600) {
         pingIcon = 2;
      } else if (entry.getExperienceLevel() < 1000) {
         pingIcon = 3;
      } else {
         pingIcon = 4;
      }

      // Raises the blit offset by 100 for this one draw, then restores it so later draws keep the
      // old offset.
      this.setBlitOffset(this.getBlitOffset() + 100);
      // Places the 10-wide icon 11 pixels in from the column's right edge.
      this.blitAtOffset(poseStack, x + width - 11, y, 0, 176 + pingIcon * 8, 10, 8);
      this.setBlitOffset(this.getBlitOffset() - 100);
   }

   private void renderHealth(PayloadSource objective, int y, String playerName, int left, int right, PlayerTextures entry, PoseStack poseStack) {
      int score = objective.getScoreboard().getOrCreateScore(playerName, objective).getScore();
      int hearts;
      if (objective.getRenderType() == DisplayType.HEARTS) {
         RenderStateManager.bindTexture(0, iconsTexture);
         long now = Util.getMillis();
         // Only while the list stays open can a change since the last draw start a blink. A drop
         // blinks for 20 ticks and a rise for 10.
         if (this.lastUpdateTime == entry.getLoadedTime()) {
            if (score < entry.getFadeTicks()) {
               entry.setCachedTime(now);
               entry.setExpiryTime(this.ticker.getTicks() + 20);
            } else if (score > entry.getFadeTicks()) {
               entry.setCachedTime(now);
               entry.setExpiryTime(this.ticker.getTicks() + 10);
            }
         }

         // After more than a second, or on the first draw after opening, the previous value stored
         // as ping catches up to the current score.
         if (now - entry.getCachedTime() > 1000L || this.lastUpdateTime != entry.getLoadedTime()) {
            entry.setFadeTicks(score);
            entry.setPing(score);
            entry.setCachedTime(now);
         }

         entry.setLoadedTime(this.lastUpdateTime);
         entry.setFadeTicks(score);
         // hearts is the larger of current and previous score, halved and rounded up. maxHearts is
         // at least 10. For example, score 7 and ping 10 give hearts 5 and maxHearts max(3, 5, 10)
         // = 10.
         hearts = MathUtils.ceilToInt(Math.max(score, entry.getPing()) / 2.0F);
         int maxHearts = Math.max(MathUtils.ceilToInt(score / 2), Math.max(MathUtils.ceilToInt(entry.getPing() / 2), 10));
         // blink while a recent health change is still being shown
         boolean blinking = entry.getExpiryTime() > this.ticker.getTicks() && (entry.getExpiryTime() - this.ticker.getTicks()) / 3L % 2L == 1L;
         if (hearts > 0) {
            // Spreads the width, minus 4 pixels, over maxHearts, capped at 9. For example, a
            // 90-wide column gives 86 / 10 = 8.6, floored to 8.
            int spacing = MathUtils.floorFloatToInt(Math.min((float)(right - left - 4) / maxHearts, 9.0F));
            // At 3 pixels or less the hearts would overlap, so the score is drawn as text instead.
            // Its colour moves from red to green as score/20 rises; score 10 gives 127 in both
            // channels.
            if (spacing <= 3) {
               float fraction = MathUtils.clampFloat(score / 20.0F, 0.0F, 1.0F);
               int color = (int)((1.0F - fraction) * 255.0F) << 16 | (int)(fraction * 255.0F) << 8;
               // Score 7 gives "3.5". The "hp" suffix is added only if the text still fits right
               // of left.
               String text = "" + score / 2.0F;
               if (right - this.gui.font.measureString(text + "hp") >= left) {
                  text = text + "hp";
               }

               this.gui.font.drawStringWithShadow(poseStack, text, (right + left) / 2 - this.gui.font.measureString(text) / 2, y, color);
               return;
            }

            int index;
            // Empty containers fill the slots from hearts up to maxHearts.
            for(index = hearts; index < maxHearts; ++index) {
               this.blitAtOffset(poseStack, left + index * spacing, y, blinking ? 25 : 16, 0, 9, 9);
            }

            // Each heart draws a container first. While blinking, it overlays the previous value:
            // full where both halves are below ping, half where ping ends mid-heart. It then
            // overlays the current score the same way, using second-row sprites from index 10. For
            // example, score 5 gives full hearts at 0 and 1 and a half heart at 2.
            for(index = 0; index < hearts; ++index) {
               this.blitAtOffset(poseStack, left + index * spacing, y, blinking ? 25 : 16, 0, 9, 9);
               if (blinking) {
                  if (index * 2 + 1 < entry.getPing()) {
                     this.blitAtOffset(poseStack, left + index * spacing, y, 70, 0, 9, 9);
                  }

                  if (index * 2 + 1 == entry.getPing()) {
                     this.blitAtOffset(poseStack, left + index * spacing, y, 79, 0, 9, 9);
                  }
               }

               if (index * 2 + 1 < score) {
                  this.blitAtOffset(poseStack, left + index * spacing, y, index >= 10 ? 160 : 52, 0, 9, 9);
               }

               if (index * 2 + 1 == score) {
                  this.blitAtOffset(poseStack, left + index * spacing, y, index >= 10 ? 169 : 61, 0, 9, 9);
               }
            }
         }
      } else {
         // Non-heart objectives show a yellow number, right-aligned in the score area.
         String text = "" + ChatColor.YELLOW + score;
         this.gui.font.drawStringWithShadow(poseStack, text, right - this.gui.font.measureString(text), y, 16777215);
      }

   }

   public void renderPlayerList(PoseStack poseStack, int screenWidth, Scoreboard scoreboard, @Nullable PayloadSource objective) {
      int nameWidth = 0;
      int scoreWidth = 0;
      LevelData networkHandler = this.gui.player.connection;
      // sortedCopy returns a new list, so the connection's own collection keeps its order.
      List players = playerOrdering.sortedCopy(networkHandler.getOnlinePlayers());

      for (PlayerTextures entry : (List<PlayerTextures>) players) {
         nameWidth = Math.max(nameWidth, this.gui.font.measureWidth(this.getDisplayName(entry)));
         // Only non-heart scores are measured; heart objectives get a fixed 90-pixel column below.
         if (objective != null && objective.getRenderType() != DisplayType.HEARTS) {
            scoreWidth = Math.max(scoreWidth, this.gui.font.measureString(" " + scoreboard.getOrCreateScore(entry.getProfile().getName(), objective).getScore()));
         }
      }

      List shownPlayers = players.subList(0, Math.min(players.size(), 80));
      int rows;
      int shownCount = rows = shownPlayers.size();
      int columns;
      // add columns until no column holds more than 20 rows
      for(columns = 1; rows > 20; rows = (shownCount + columns - 1) / columns) {
         ++columns;
      }

      // Heads are drawn only on an integrated server or an encrypted connection.
      boolean showHeads = this.gui.isIntegratedServerRunning() || this.gui.getConnection().getConnection().isEncrypted();
      int scoreColumnWidth;
      if (objective != null) {
         if (objective.getRenderType() == DisplayType.HEARTS) {
            scoreColumnWidth = 90;
         } else {
            scoreColumnWidth = scoreWidth;
         }
      } else {
         scoreColumnWidth = 0;
      }

      // Each column needs an optional 9 for the head, plus name, score and 13 padding. The total
      // is capped at screenWidth - 50 and then divided back. For example, 2 columns needing 100
      // each on a 180-wide screen get min(200, 130) / 2 = 65.
      int columnWidth = Math.min(columns * ((showHeads ? 9 : 0) + nameWidth + scoreColumnWidth + 13), screenWidth - 50) / columns;
      // Centres the grid, which includes 5-pixel gaps between columns.
      int left = screenWidth / 2 - (columnWidth * columns + (columns - 1) * 5) / 2;
      int y = 10;
      // Starts as the grid width. Wider header or footer lines widen it, and it sets the width of
      // every background box.
      int maxLineWidth = columnWidth * columns + (columns - 1) * 5;
      List headerLines = null;
      if (this.header != null) {
         headerLines = this.gui.font.splitLines(this.header, screenWidth - 50);

         for(Iterator lineIterator = headerLines.iterator(); lineIterator.hasNext(); ) {
            OrderedText line = (OrderedText)lineIterator.next();
            maxLineWidth = Math.max(maxLineWidth, this.gui.font.measureGlyph(line));
         }
      }

      List footerLines = null;
      if (this.footer != null) {
         footerLines = this.gui.font.splitLines(this.footer, screenWidth - 50);

         for(Iterator lineIterator = footerLines.iterator(); lineIterator.hasNext(); ) {
            OrderedText line = (OrderedText)lineIterator.next();
            maxLineWidth = Math.max(maxLineWidth, this.gui.font.measureGlyph(line));
         }
      }

      int lineWidth;
      if (headerLines != null) {
         // The header background spans 9 pixels per wrapped line.
         fill(poseStack, screenWidth / 2 - maxLineWidth / 2 - 1, y - 1, screenWidth / 2 + maxLineWidth / 2 + 1, y + headerLines.size() * 9, Integer.MIN_VALUE);

         for(Iterator lineIterator = headerLines.iterator(); lineIterator.hasNext(); y += 9) {
            OrderedText line = (OrderedText)lineIterator.next();
            lineWidth = this.gui.font.measureGlyph(line);
            this.gui.font.drawShadow(poseStack, line, (float)(screenWidth / 2 - lineWidth / 2), y, -1);
         }

         // Leaves a 1-pixel gap between the header and the grid.
         ++y;
      }

      fill(poseStack, screenWidth / 2 - maxLineWidth / 2 - 1, y - 1, screenWidth / 2 + maxLineWidth / 2 + 1, y + rows * 9, Integer.MIN_VALUE);
      int rowColor = this.gui.options.getTextBackgroundColor(553648127);

      for(int index = 0; index < shownCount; ++index) {
         // Entries fill down a column, then across. For example, with 15 rows, index 17 lands in
         // column 1, row 2.
         int column = index / rows;
         int row = index % rows;
         int x = left + column * columnWidth + column * 5;
         int rowY = y + row * 9;
         fill(poseStack, x, rowY, x + columnWidth, rowY + 8, rowColor);
         // Render state is reset for every row, since the previous row's head and text draws may
         // have changed it.
         RenderStateManager.setClearColorSafe(1.0F, 1.0F, 1.0F, 1.0F);
         RenderStateManager.clearDepthBuffer();
         RenderStateManager.setDefaultBlend();
         if (index < shownPlayers.size()) {
            PlayerTextures entry = (PlayerTextures)shownPlayers.get(index);
            GameProfile profile = entry.getProfile();
            if (showHeads) {
               Player player = this.gui.level.getPlayerById(profile.getId());
               // heads of these player names are drawn upside down
               boolean upsideDown = player != null && player.hasPlayerModelPart(PlayerModelPart.CAPE) && ("Topsy".equals(profile.getName()) || "Turvy".equals(profile.getName()));
               RenderStateManager.bindTexture(0, entry.getSkin());
               // Samples the 8x8 face at u 8, v 8 of a 64x64 skin. Upside-down heads start at v 16
               // with a height of -8 to flip the image; the hat layer below uses u 40.
               blitTexture(poseStack, x, rowY, 8, 8, 8.0F, 8 + (upsideDown ? 8 : 0), 8, 8 * (upsideDown ? -1 : 1), 64, 64);
               if (player != null && player.hasPlayerModelPart(PlayerModelPart.HAT)) {
                  blitTexture(poseStack, x, rowY, 8, 8, 40.0F, 8 + (upsideDown ? 8 : 0), 8, 8 * (upsideDown ? -1 : 1), 64, 64);
               }

               // Moves the name past the 9-pixel head.
               x += 9;
            }

            this.gui.font.drawComponent(poseStack, this.getDisplayName(entry), x, rowY, entry.getChatSession() == GameMode.SPECTATOR ? -1862270977 : -1);
            // Spectators get no score. Other entries get one only when the score area is more than
            // 5 pixels wide.
            if (objective != null && entry.getChatSession() != GameMode.SPECTATOR) {
               int scoreLeft = x + nameWidth + 1;
               int scoreRight = scoreLeft + scoreColumnWidth;
               if (scoreRight - scoreLeft > 5) {
                  this.renderHealth(objective, rowY, profile.getName(), scoreLeft, scoreRight, entry, poseStack);
               }
            }

            // Undoes the head shift so the icon lines up with the column's right edge.
            this.renderPing(poseStack, columnWidth, x - (showHeads ? 9 : 0), rowY, entry);
         }
      }

      if (footerLines != null) {
         // The footer starts 1 pixel below the last grid row.
         y += rows * 9 + 1;
         fill(poseStack, screenWidth / 2 - maxLineWidth / 2 - 1, y - 1, screenWidth / 2 + maxLineWidth / 2 + 1, y + footerLines.size() * 9, Integer.MIN_VALUE);

         for(Iterator lineIterator = footerLines.iterator(); lineIterator.hasNext(); y += 9) {
            OrderedText line = (OrderedText)lineIterator.next();
            lineWidth = this.gui.font.measureGlyph(line);
            this.gui.font.drawShadow(poseStack, line, (float)(screenWidth / 2 - lineWidth / 2), y, -1);
         }
      }

   }

   public void setFooter(@Nullable TextNode footer) {
      this.footer = footer;
   }

   public void setVisible(boolean visible) {
      // Only a hidden-to-shown change updates the time. renderHealth then sees mismatched loaded
      // times and resets each entry's state.
      if (visible && !this.visible) {
         this.lastUpdateTime = Util.getMillis();
      }

      this.visible = visible;
   }

   public void setHeader(@Nullable TextNode header) {
      this.header = header;
   }

   static {
      playerOrdering = Ordering.from(new PlayerEntryComparator());
   }
}
