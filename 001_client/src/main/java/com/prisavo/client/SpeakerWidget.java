/*
 * Builds a horizontal row for one speaker: a 24×24 player head followed by a name label that takes
 * the remaining weight. The widget's own id and each child id are derived from the speaker UUID.
 * Equality and hashing depend only on that UUID, so two widgets for the same speaker compare
 * equal. The name is looked up once, at construction, from the client's level data.
 */
package com.prisavo.client;

import java.util.UUID;

public final class SpeakerWidget extends StackLayout {

   /**
    * Sole identity of the widget, used by equals, hashCode and every child id.
    */
   private UUID speakerId;
   private final Minecraft client = Minecraft.getInstance();

   @Override
   public int hashCode() {
      return speakerId.hashCode();
   }

   @Override
   public boolean equals(Object obj) {
      if (this == obj) {
         return true;
      } else if (obj != null && getClass() == obj.getClass()) {
         obj = (SpeakerWidget)obj;
         return speakerId.equals(((SpeakerWidget)obj).speakerId);
      } else {
         return false;
      }
   }

   private void initComponents() {
      // Properties are set before children are added, so both children are laid out in this
      // aligned, spaced row.
      this.putProperty(LayoutProperty.TEXT_ALIGNMENT, TextAlignment.LEFT);
      this.putProperty(LayoutProperty.VERTICAL_ALIGNMENT, VerticalAlignment.TOP);
      this.putProperty(LayoutProperty.ORIENTATION, Orientation.HORIZONTAL);
      this.putProperty(LayoutProperty.SPACING, 4);
      this.addChild(new PlayerHeadWidget(speakerId, 24, 24, "speakerhead" + speakerId));
      Label nameLabel = 
      new Label(this.getSpeakerName(speakerId),
      "speakername" + speakerId);
      nameLabel.putProperty(LayoutProperty.VERTICAL_ALIGNMENT, VerticalAlignment.TOP);
      // Weight 1 lets the name take the width left over after the fixed-size head.
      nameLabel.putProperty(LayoutProperty.WEIGHT, 1);
      this.addChild(nameLabel);
   }

   public UUID getSpeakerId() {
      return speakerId;
   }

   public SpeakerWidget(UUID speakerId) {
      super("speaker" + speakerId);
      this.speakerId = speakerId;
      this.initComponents();
   }

   private String getSpeakerName(UUID speakerId) {
      LevelData levelData;
      // Without level data, or without an entry for this UUID, textures stays null and the
      // fallback name is returned.
      PlayerTextures textures = (levelData = client.getLevelData()) != null ? levelData.getPlayerInfo(speakerId) : null;
      String name = SortEntry.translate("");
      if (textures != null) {
         // A display name takes precedence over the profile name; the profile name is only used
         // when it is not null.
         if (textures.getDisplayName() != null)
            return textures.getDisplayName().getString();

         if (textures.getProfile().getName() != null)
            name = textures.getProfile().getName();
      }

      return name;
   }
}
