package com.prisavo.client;

public final class StaticLabelProvider extends LabelProvider {
   @Override
   public String getLabel(boolean workingServerSelected, String title) {
      return CombatBehaviors.decodeString("");
   }
}
