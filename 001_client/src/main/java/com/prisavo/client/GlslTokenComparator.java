/*
 * Comparator for ordering strings such as shader source lines. Exact matches of six control
 * keywords sort by a fixed rank. Among strings starting with "uniform ", exact matches of eight
 * type keywords sort by their own rank. Every other pair falls back to natural String order.
 */
package com.prisavo.client;

import java.util.Comparator;

public final class GlslTokenComparator implements Comparator<String> {
	@Override
	public int compare(String str1, String str2) {
		int result = this.compareTokens(str1, str2);
		return result;
	}

	/**
	 * Sentinel rank for strings that match no keyword. As the largest int, it places unmatched
	 * strings after every ranked one.
	 */
	private static final int NOT_KEYWORD_RANK = Integer.MAX_VALUE;

	public int compareTokens(String str1, String str2) {
		if (str1.startsWith("") && str2.startsWith("")) {
			int controlRank1 = this.rankControlKeyword(str1);
			int controlRank2 = this.rankControlKeyword(str2);
			if (controlRank1 != NOT_KEYWORD_RANK || controlRank2 != NOT_KEYWORD_RANK) {
				// Ranks are 0 to 7, so the difference cannot overflow. For example, rank 2 against
				// NOT_KEYWORD_RANK gives 2 - Integer.MAX_VALUE, a large negative, so the keyword
				// sorts first.
				return controlRank1 - controlRank2;
			}
		}

		if (str1.startsWith("uniform ") && str2.startsWith("uniform ")) {
			int typeRank1 = this.rankTypeKeyword(str1);
			int typeRank2 = this.rankTypeKeyword(str2);
			if (typeRank1 != NOT_KEYWORD_RANK || typeRank2 != NOT_KEYWORD_RANK) {
				return typeRank1 - typeRank2;
			}
		}

		// Reached when neither side has a rank in the branches above, which keeps plain strings in
		// lexical order.
		return str1.compareTo(str2);
	}

	/**
	 * Compares the whole string with the six control keyword texts and returns its position, 0 to
	 * 5, in this fixed order.
	 */
	private int rankControlKeyword(String keywordName) {
		if (keywordName.equals(GlslKeyword.CONTROL_0.getText())) {
			return 0;
		} else if (keywordName.equals(GlslKeyword.CONTROL_1.getText())) {
			return 1;
		} else if (keywordName.equals(GlslKeyword.CONTROL_2.getText())) {
			return 2;
		} else if (keywordName.equals(GlslKeyword.CONTROL_3.getText())) {
			return 3;
		} else if (keywordName.equals(GlslKeyword.CONTROL_4.getText())) {
			return 4;
		} else {
			return keywordName.equals(GlslKeyword.CONTROL_5.getText()) ? 5 : NOT_KEYWORD_RANK;
		}
	}

	/**
	 * Same scheme for the eight type keyword texts, giving ranks 0 to 7.
	 */
	private int rankTypeKeyword(String keywordName) {
		if (keywordName.equals(GlslKeyword.TYPE_0.getText())) {
			return 0;
		} else if (keywordName.equals(GlslKeyword.TYPE_1.getText())) {
			return 1;
		} else if (keywordName.equals(GlslKeyword.TYPE_2.getText())) {
			return 2;
		} else if (keywordName.equals(GlslKeyword.TYPE_3.getText())) {
			return 3;
		} else if (keywordName.equals(GlslKeyword.TYPE_4.getText())) {
			return 4;
		} else if (keywordName.equals(GlslKeyword.TYPE_5.getText())) {
			return 5;
		} else if (keywordName.equals(GlslKeyword.TYPE_6.getText())) {
			return 6;
		} else {
			return keywordName.equals(GlslKeyword.TYPE_7.getText()) ? 7 : NOT_KEYWORD_RANK;
		}
	}
}
