/*
 * Abstract subclass of Screen2 that declares no members of its own.
 */
package com.prisavo.client;

public abstract class AbstractWrapper extends Screen2 {
}
