/*
 * Four lid states; declaration order fixes their ordinal values 0 to 3.
 */
package com.prisavo.client;

public enum LidState {
	CLOSED, OPENING, OPENED, CLOSING;
}
