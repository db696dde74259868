/*
 * Six head kinds, whose ordinals follow the order they are declared in.
 */
package com.prisavo.client;

/**
 * 生物，头颅类型
 */
public enum HeadType implements Marker7 {
   SKELETON,
   WITHER_SKELETON,
   PLAYER,
   ZOMBIE,
   CREEPER,
   DRAGON;
}
