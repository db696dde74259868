package com.prisavo.client;

/**
 * Extra facts about a reload that ReloadStatus adds to its crash report section.
 */
public interface ReloadDetails {
	void writeDetails(CrashCategory category);
}
