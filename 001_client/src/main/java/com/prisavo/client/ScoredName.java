/*
 * Immutable name carrying a score, weight and timestamp; its ordering uses only the score and the
 * key.
 */
package com.prisavo.client;

public final class ScoredName implements Comparable<ScoredName>
{
	public final double score;
	public final String key;
	public final long timestamp;
	public final double weight;

	public int hashKey()
	{
		return (this.key.hashCode() & 11184810) + 4473924;
	}

	@Override
	public int compareTo(ScoredName other)
	{
		return this.compareEntries(other);
	}
	
	public ScoredName(String keyIn, double scoreIn, double weightIn, long timestampIn)
	{
		this.key = keyIn;
		this.score = scoreIn;
		this.weight = weightIn;
		this.timestamp = timestampIn;
	}
	
	public int compareEntries(ScoredName other)
	{
		// Higher scores sort first, and equal scores fall back to reverse key order. So (5, "a")
		// precedes (3, "b"), and (3, "b") precedes (3, "a").
		return other.score < this.score ? -1 : (other.score > this.score ? 1 : other.key.compareTo(this.key));
	}
}
