/*
 * Wraps a GameOptions and answers createState with the same static Registry2 object, so every
 * holder shares one state instance.
 */
package com.prisavo.client;

public final class ResourceHolder extends ToggleableComponent {
	
	private static final Registry2 INSTANCE = new Registry2();
	private final GameOptions wrapped;
	
	public ResourceHolder(GameOptions options)
	{
		wrapped = options;
	}
	
	@Override
	public Registry2 createState()
	{
		return INSTANCE;
	}
	
	public GameOptions getWrapped()
	{
		return wrapped;
	}
	
}
