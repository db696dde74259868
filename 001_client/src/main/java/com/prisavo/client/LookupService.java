/*
 * Contract for single and batch lookups that return futures, plus flush and shutdown. INSTANCE is
 * a shared ImmediateLookupService.
 */
package com.prisavo.client;

import java.util.List;
import java.util.concurrent.CompletableFuture;

public interface LookupService {
	
	LookupService INSTANCE = new ImmediateLookupService();
	
	CompletableFuture lookup(String identifier);

	void shutdown();
	
	CompletableFuture lookupAll(List ids);
	
	void flush();

}
