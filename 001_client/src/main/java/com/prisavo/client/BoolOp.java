package com.prisavo.client;

/**
 * How two shapes' cells combine: apply is asked whether a cell belongs to the result, given
 * whether it is filled in the first and in the second shape.
 */
public interface BoolOp {
   BoolOp ONLY_FIRST = (first, second) -> first && !second;
   BoolOp ONLY_SECOND = (first, second) -> !first && second;
   BoolOp AND = (first, second) -> first && second;
   BoolOp OR = (first, second) -> first || second;
   BoolOp NOT_SAME = (first, second) -> first != second;

   boolean apply(boolean first, boolean second);
}
