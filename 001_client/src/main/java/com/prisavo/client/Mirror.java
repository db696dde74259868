package com.prisavo.client;

/**
 * Defines an abstract mirror property
 */
public enum Mirror {
  NONE(new TranslatableComponent("mirror.none"), MirrorAxis.NONE),
  LEFT_RIGHT(new TranslatableComponent("mirror.left_right"), MirrorAxis.LEFT_RIGHT),
  FRONT_BACK(new TranslatableComponent("mirror.front_back"), MirrorAxis.FRONT_BACK);

  private final MirrorAxis axis;
  private final TextNode displayName;

  /**
   * These are the same axis pairs that mirrorFace flips. The result is a half turn when the facing
   * lies on the mirrored axis, and no rotation otherwise.
   */
  public Rotation3 rotationFor(Direction3 direction) {
    Axis dirAxis = direction.getAxis();
    if (this == Mirror.LEFT_RIGHT && dirAxis == Axis.Z ||
        this == Mirror.FRONT_BACK && dirAxis == Axis.X) {
      return Rotation3.CLOCKWISE_180;
    }
    return Rotation3.NONE;
  }

  public MirrorAxis getAxis() {
    return this.axis;
  }

  private Mirror(TextNode displayName, MirrorAxis axis) {
    this.displayName = displayName;
    this.axis = axis;
  }

  /**
   * Calculates the new {@link Direction3} of a geometry element starting as {@code
   * direction} under the mirror property represented by {@code this}
   */
  public Direction3 mirrorFace(Direction3 direction) {
    if (this == FRONT_BACK && direction.getAxis() == Axis.X) {
      return direction.getOpposite();
    }
    else {
      return (this == LEFT_RIGHT && direction.getAxis() == Axis.Z) ? direction.getOpposite() : direction;
    }
  }

  /**
   * Mirrors both faces of the orientation.
   */
  public FrontAndTop transform(FrontAndTop orientation) {
    return FrontAndTop.fromDirections(this.mirrorFace(orientation.getFront()), this.mirrorFace(orientation.getTop()));
  }

  public TextNode getDisplayName() {
    return this.displayName;
  }

  /**
   * Computes the new index of a value within a given set of values
   *
   * @param indexIn The current index of the element
   * @param range   The number of elements in the set
   *
   * @return The new index
   */
  public int mirrorIndex(int indexIn, int range) {
    int half = range / 2;
    // Indices above half become negative, so both formulas below keep a positive left operand for
    // %. For example, with range 16: index 10 becomes -6, LEFT_RIGHT gives 14 and FRONT_BACK gives
    // 6; index 3 gives 5 and 13.
    int index = indexIn > half ? indexIn - range : indexIn;

    // A range of zero throws ArithmeticException here for LEFT_RIGHT and FRONT_BACK, but NONE
    // returns indexIn unchanged.
    switch (this) {
      case LEFT_RIGHT:
        return (half - index + range) % range;
      case FRONT_BACK:
        return (range - index) % range;
      default:
        return indexIn;
    }
  }
}
