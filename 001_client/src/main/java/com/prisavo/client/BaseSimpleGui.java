/*
 * Abstract subtype of TitledWidget that declares no members of its own.
 */
package com.prisavo.client;

public abstract class BaseSimpleGui extends TitledWidget {
}
