package com.prisavo.client;

/**
 * Adds no members; behaves exactly as RoomPieceNames.
 */
public final class EmptyLootTable extends RoomPieceNames {
}
