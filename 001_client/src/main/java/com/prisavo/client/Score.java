package com.prisavo.client;

import java.util.Comparator;

/**
 * One player's score in one objective. A change of value is reported to the scoreboard.
 */
public final class Score {
   /**
    * Lowest score first; equal scores in player-name order.
    */
   public static final Comparator<Score> COMPARATOR = Comparator.comparingInt(Score::getScore).thenComparing(Score::getPlayerName);
   private final Scoreboard scoreboard;
   private final PayloadSource objective;
   private final String playerName;
   private int score;
   private boolean locked;

   public Score(Scoreboard scoreboard, PayloadSource objective, String playerName) {
      this.scoreboard = scoreboard;
      this.objective = objective;
      this.playerName = playerName;
   }

   public PayloadSource getTeam() {
      return this.objective;
   }

   public String getPlayerName() {
      return this.playerName;
   }

   public int getScore() {
      return this.score;
   }

   public void setScore(int score) {
      int old = this.score;
      this.score = score;
      if (old != score) {
         this.scoreboard.onScoreUpdated(this);
      }
   }

   public void add(int amount) {
      this.setScore(this.score + amount);
   }

   public void increment() {
      this.add(1);
   }

   public void reset() {
      this.setScore(0);
   }

   public boolean isLocked() {
      return this.locked;
   }

   public void setLocked(boolean locked) {
      this.locked = locked;
   }
}
