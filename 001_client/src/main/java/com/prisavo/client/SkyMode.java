/*
 * Three mode values: NONE, NORMAL and END.
 */
package com.prisavo.client;

public enum SkyMode {
	NONE, NORMAL, END
}
