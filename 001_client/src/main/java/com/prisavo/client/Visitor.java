package com.prisavo.client;

/** Callback receiving three ints, a long and two further ints per visited entry. */
@FunctionalInterface
public interface Visitor
{ void visit(int const1, int const2, int const3, long const4, int Type, int Neighbors);
}
