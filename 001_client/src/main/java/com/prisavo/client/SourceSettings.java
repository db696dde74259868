package com.prisavo.client;

/**
 * A server's status: its version, description, players and favicon. Any part may be null.
 */
public final class SourceSettings {
   private NamedAmount primary;
   private TextNode secondary;
   private PlayerRoster tertiary;
   private String label;

   public NamedAmount getPrimary() {
      return this.primary;
   }

   public void setPrimary(NamedAmount version) {
      this.primary = version;
   }

   public TextNode getSecondary() {
      return this.secondary;
   }

   public void setSecondary(TextNode description) {
      this.secondary = description;
   }

   public PlayerRoster getTertiary() {
      return this.tertiary;
   }

   public void setTertiary(PlayerRoster players) {
      this.tertiary = players;
   }

   public String getLabel() {
      return this.label;
   }

   public void setLabel(String favicon) {
      this.label = favicon;
   }
}
