/*
 * Three load stages, declared in the order FRESH, PENDING, LOADED.
 */
package com.prisavo.client;

public enum LoadState {
    FRESH,
    PENDING,
    LOADED
}
