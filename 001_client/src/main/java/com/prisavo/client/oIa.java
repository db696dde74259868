package com.prisavo.client;

public enum oIa {
    MAIN_HAND, OFF_HAND,
}
