package com.prisavo.client;

public enum Axis2 {
    X, Y, Z
}
