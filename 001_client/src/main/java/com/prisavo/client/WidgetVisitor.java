package com.prisavo.client;

/**
 * What a button does when it is pressed; the button hands itself in.
 */
@FunctionalInterface
public interface WidgetVisitor {
	void visit(ButtonWidget button);
}
