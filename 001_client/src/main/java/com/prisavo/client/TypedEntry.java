package com.prisavo.client;

import java.util.Optional;

/**
 * A place a vibration travels to: its kind, and the block position it stands at in a level, if
 * any.
 */
public interface TypedEntry
{
   PositionSourceType getType();

   Optional findFor(Level level);
}
