/*
 * Callback given a regex match, a string array and an event router.
 */
package com.prisavo.client;

import java.util.regex.Matcher;

public interface RegexHandler {
	void handle(Matcher matcher, String[] sp, EventRouter forwarder);
}
