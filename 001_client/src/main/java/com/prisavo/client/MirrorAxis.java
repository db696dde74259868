package com.prisavo.client;

/**
 * The flip that each Mirror stands for: none, across the Z axis, or across the X axis.
 */
public enum MirrorAxis {
  NONE,
  LEFT_RIGHT,
  FRONT_BACK;
}
