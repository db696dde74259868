/*
 * Single-method interface that turns a RenderBundle into an EntityDataHolder, so lambdas can act
 * as converters.
 */
package com.prisavo.client;

@FunctionalInterface
public interface Converter
{
    EntityDataHolder convert(RenderBundle context);
}
