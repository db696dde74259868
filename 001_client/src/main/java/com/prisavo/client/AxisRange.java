/*
 * Gives access to one axis's values as a DoubleList, with their count and a predicate visit.
 */
package com.prisavo.client;

import it.unimi.dsi.fastutil.doubles.DoubleList;

public interface AxisRange {
	
	int size();
	
	DoubleList values();
	
	boolean visit(PositionPredicate predicate);

}
