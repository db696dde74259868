package com.prisavo.client;

/**
 * Base of the plain data objects read from a JSON reply (their fromJson fills public fields). It
 * adds no members of its own.
 */
public abstract class JsonContainer {
}
