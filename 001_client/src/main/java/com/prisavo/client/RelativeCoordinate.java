/*
 * Represents one axis of a command position: a value plus a flag saying whether it is added to a
 * base coordinate. Both parse methods read an optional relative-prefix character from a Brigadier
 * StringReader, reject local ^ notation as mixed, and then read a number. resolve applies the
 * flag, and equals and hashCode compare both fields.
 */
package com.prisavo.client;

import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.exceptions.SimpleCommandExceptionType;

public final class RelativeCoordinate {

  public static final SimpleCommandExceptionType MISSING_INT = new SimpleCommandExceptionType(new TranslatableComponent("argument.pos.missing.int"));

  public static final SimpleCommandExceptionType MISSING_DOUBLE = new SimpleCommandExceptionType(new TranslatableComponent("argument.pos.missing.double"));

  private static final char RELATIVE_PREFIX = 126;

  private final double value;

  private final boolean relative;

  /**
   * A relative value of 3 with axis 10 gives 13; an absolute 3 gives 3 whatever the axis.
   */
  public double resolve(final double axis) {
    return relative ? value + axis : value;
  }

  /**
   * Consumes the prefix only when it is present. Both parse methods call this only after
   * confirming that the reader can read.
   */
  public static boolean readRelativeMarker(final StringReader reader) {
    if (reader.peek() == RELATIVE_PREFIX) {
      reader.skip();
      return true;
    } else {
      return false;
    }
  }

  public RelativeCoordinate(final boolean relative, final double value) {
    this.relative = relative;
    this.value = value;
  }

  public static RelativeCoordinate parseBlockCentered(final StringReader reader, final boolean centerCoordinates) throws CommandSyntaxException {
    if (reader.canRead() && reader.peek() == '^') {
      throw LocalCoordinates.ERROR_MIXED_TYPE.createWithContext(reader);
    } else if (!reader.canRead()) {
      throw MISSING_DOUBLE.createWithContext(reader);
    } else {
      final boolean relative = readRelativeMarker(reader);
      final int stringBegin = reader.getCursor();
      // When the prefix is followed by a space or the end of input, no number is read and the
      // value stays 0.
      double value = reader.canRead() && reader.peek() != ' ' ? reader.readDouble() : 0;
      final String string = reader.getString().substring(stringBegin, reader.getCursor());
      // A bare prefix means a relative offset of zero.
      if (relative && string.isEmpty()) {
        return new RelativeCoordinate(true, 0.0);
      } else {
        // When centring, whole absolute numbers get +0.5, so 5 becomes 5.5, while 5.0 stays 5.0
        // and a relative 5 stays 5.
        if (!string.contains(".") && !relative && centerCoordinates) {
          value += 0.5;
        }

        return new RelativeCoordinate(relative, value);
      }
    }
  }

  /**
   * Absolute values are read with readInt and relative ones with readDouble, so a relative 1.5 is
   * accepted while an absolute value must be an integer.
   */
  public static RelativeCoordinate parseOrRelative(final StringReader reader) throws CommandSyntaxException {
    if (reader.canRead() && reader.peek() == '^') {
      throw LocalCoordinates.ERROR_MIXED_TYPE.createWithContext(reader);
    } else if (!reader.canRead()) {
      // Missing input raises MISSING_INT here, whereas parseBlockCentered raises MISSING_DOUBLE.
      throw MISSING_INT.createWithContext(reader);
    } else {
      final boolean relative = readRelativeMarker(reader);
      double value;
      if (reader.canRead() && reader.peek() != ' ') {
        value = relative ? reader.readDouble() : reader.readInt();
      } else {
        value = 0;
      }

      return new RelativeCoordinate(relative, value);
    }
  }

  @Override
  public int hashCode() {
    // relative contributes 31 to the hash. The value's high bits are folded into the low bits,
    // matching the bit pattern that equals compares.
    int hash = relative ? 1 : 0;
    final long bits = Double.doubleToLongBits(value);
    return 31 * hash + (int) (bits ^ bits >>> 32);
  }

  @Override
  public boolean equals(final Object object) {
    if (this == object) {
      return true;
    } else if (!(object instanceof final RelativeCoordinate coordinate)) {
      return false;
    } else if (relative != coordinate.relative) {
      return false;
    } else {
      // Double.compare treats NaN as equal to NaN and 0.0 as different from -0.0, which stays
      // consistent with the doubleToLongBits hash.
      return Double.compare(coordinate.value, value) == 0;
    }
  }

  public boolean isRelative() {
    return relative;
  }
}
