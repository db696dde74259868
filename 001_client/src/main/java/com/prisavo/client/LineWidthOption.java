package com.prisavo.client;

import java.util.Objects;
import java.util.OptionalDouble;

public final class LineWidthOption extends Callbacks {
   private final OptionalDouble width;

   @Override
   public String toString() {
      return name + "[" + (width.isPresent() ? width.getAsDouble() : "window_scale") + "]";
   }

   /**
    * A width of exactly 1.0 changes nothing on setup or teardown. An empty width uses window width /
    * 1920 * 2.5, never less than 2.5. Teardown restores 1.0.
    */
   public LineWidthOption(OptionalDouble width) {
      super("line_width", () -> {
         if (!Objects.equals(width, OptionalDouble.of(1.0D))) {
            if (width.isPresent()) {
               RenderStateManager.setLineWidth((float)width.getAsDouble());
            } else {
               RenderStateManager.setLineWidth(Math.max(2.5F, Minecraft.getInstance().getWindow().getWidth() / 1920.0F * 2.5F));
            }
         }

      }, () -> {
         if (!Objects.equals(width, OptionalDouble.of(1.0D))) {
            RenderStateManager.setLineWidth(1.0F);
         }

      });
      this.width = width;
   }
}
