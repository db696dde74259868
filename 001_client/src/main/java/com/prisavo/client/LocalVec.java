/*
 * Holds a local coordinate in caret notation, read from a command as ^left ^up ^forward, and turns
 * it into a world position. parse reads the three caret numbers through readCaretDouble and
 * rewinds the reader to the argument start on a format error. createPath builds forward, up and
 * left axes from the command source's rotation, then moves the source's anchor position along them
 * by the stored offsets.
 */
package com.prisavo.client;

import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.util.Objects;

public final class LocalVec implements Navigator {
   private final double left;
   private final double forward;
   private final double up;
   public static final char CARET = '^';

   /**
    * Reads one component that starts with ^. A bare ^ followed by a space or the end of input
    * gives 0.0, so "^ ^ ^" resolves to the anchor itself. pos is the start of the whole argument,
    * used to rewind before reporting a missing caret.
    */
   private static double readCaretDouble(StringReader reader, int pos) throws CommandSyntaxException {
      // Running out of input is reported at the current cursor, without rewinding.
      if (!reader.canRead()) {
         throw RelativeCoordinate.MISSING_DOUBLE.createWithContext(reader);
      } else if (reader.peek() != '^') {
         reader.setCursor(pos);
         throw LocalCoordinateExceptions.EXPECTED_CARET.createWithContext(reader);
      } else {
         reader.skip();
         return reader.canRead() && reader.peek() != ' ' ? reader.readDouble() : 0.0D;
      }
   }

   public LocalVec(double left, double up, double forward) {
      this.left = left;
      this.up = up;
      this.forward = forward;
   }

   /**
    * All three components are required, each followed by exactly one space. "^1 ^2" fails as
    * INCOMPLETE. "^1  ^2 ^3", with two spaces, fails as EXPECTED_CARET, because the second space
    * is read where a caret should be.
    */
   public static LocalVec parse(StringReader stringReader) throws CommandSyntaxException {
      int i = stringReader.getCursor();
      double j = readCaretDouble(stringReader, i);
      if (stringReader.canRead() && stringReader.peek() == ' ') {
         stringReader.skip();
         double k = readCaretDouble(stringReader, i);
         if (stringReader.canRead() && stringReader.peek() == ' ') {
            stringReader.skip();
            double l = readCaretDouble(stringReader, i);
            return new LocalVec(j, k, l);
         } else {
            stringReader.setCursor(i);
            throw LocalCoordinateExceptions.INCOMPLETE.createWithContext(stringReader);
         }
      } else {
         stringReader.setCursor(i);
         throw LocalCoordinateExceptions.INCOMPLETE.createWithContext(stringReader);
      }
   }

   @Override
   public int hashCode() {
      // The hash uses the same three fields that equals compares, so equal vectors hash alike.
      return Objects.hash(this.left, this.up, this.forward);
   }

   @Override
   public boolean canUpdate() {
      return true;
   }

   @Override
   public boolean equals(Object object) {
      if (this == object) {
         return true;
      } else if (!(object instanceof LocalVec)) {
         return false;
      } else {
         LocalVec vec = (LocalVec)object;
         if (this.left == vec.left && this.up == vec.up && this.forward == vec.forward) {
            return true;
         } else {
            return false;
         }
      }
   }

   @Override
   public Vector3 createPath(CommandSourceStack source) {
      // rotation.y turns the facing horizontally and rotation.x tilts it vertically, as the axis
      // formulas below show.
      Vec2 rotation = source.getRotationValue();
      Vector3 src = source.getAnchor().resolveOffset(source);
      // Adding 90 degrees to rotation.y makes a zero rotation face +z. cos 90° = 0 and sin 90° =
      // 1, so with rotation.x at 0 the forward axis vec3 is (0, 0, 1).
      float cosRotY = MathUtils.fastCos((rotation.y + 90.0F) * MathUtils.DEG_TO_RAD_F);
      float sinRotY = MathUtils.fastSinUnwrapped((rotation.y + 90.0F) * MathUtils.DEG_TO_RAD_F);
      float cosRotX = MathUtils.fastCos(-rotation.x * MathUtils.DEG_TO_RAD_F);
      float sinRotX = MathUtils.fastSinUnwrapped(-rotation.x * MathUtils.DEG_TO_RAD_F);
      // The second axis is the facing tilted by a further 90 degrees, which gives the local up
      // direction. At zero rotation it is (0, 1, 0).
      float cosRotXM90 = MathUtils.fastCos((-rotation.x + 90.0F) * MathUtils.DEG_TO_RAD_F);
      float sinRotXM90 = MathUtils.fastSinUnwrapped((-rotation.x + 90.0F) * MathUtils.DEG_TO_RAD_F);
      Vector3 vec3 = new Vector3((double)(cosRotY * cosRotX), (double)sinRotX, (double)(sinRotY * cosRotX));
      Vector3 vec32 = new Vector3((double)(cosRotY * cosRotXM90), (double)sinRotXM90, (double)(sinRotY * cosRotXM90));
      // The third axis is the negated cross product of forward and up, so it is perpendicular to
      // both. It scales the left offset.
      Vector3 vec33 = vec3.cross(vec32).scale(-1.0D);
      // Each world component adds the three offsets times that axis's component. At zero rotation,
      // ^0 ^2 ^3 moves the anchor by (0, 2, 3).
      double d = vec3.x * this.forward + vec32.x * this.up + vec33.x * this.left;
      double e = vec3.y * this.forward + vec32.y * this.up + vec33.y * this.left;
      double g = vec3.z * this.forward + vec32.z * this.up + vec33.z * this.left;
      return new Vector3(src.x + d, src.y + e, src.z + g);
   }

   @Override
   public boolean isReady() {
      return true;
   }

   @Override
   public boolean isInterrupted() {
      return true;
   }

   /**
    * The rotation part is zero for every source; only the position depends on the source.
    */
   @Override
   public Vec2 getNode(CommandSourceStack source) {
      return Vec2.ZERO;
   }
}
