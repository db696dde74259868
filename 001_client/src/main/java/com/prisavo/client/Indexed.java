/*
 * Declares an index, update and reset hooks, and two shader-program accessors.
 */
package com.prisavo.client;

public interface Indexed
{
	public int getIndex();
	
	public void update();
	
	public void reset();
	
	public ShaderProgram getFirstPart();
	
	public ShaderProgram getSecondPart();
}
