package com.prisavo.client;

import java.lang.annotation.Documented;

/**
 * Marks a method that is offered to code outside the client.
 */
@Documented
public @interface Exported {
}
