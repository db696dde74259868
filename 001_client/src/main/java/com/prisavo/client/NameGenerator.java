/*
 * Abstract source of names, titles, surnames, prefixes and suffixes, each drawn from a Random the
 * caller passes in; the two formatted variants also take a female flag.
 */
package com.prisavo.client;

import java.util.Random;

public abstract class NameGenerator {
	
	public abstract String nextName(Random random);
	
	public abstract String nextTitle(Random random);
	
	public abstract String nextSurname(Random random);
	
	public abstract String nextFormattedName(Random random, boolean isFemale);
	
	public abstract String nextPrefix(Random random);
	
	public abstract String nextSuffix(Random random);
	
	public abstract String nextFormattedSuffix(Random random, boolean isFemale);
}
