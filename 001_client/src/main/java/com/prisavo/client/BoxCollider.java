/*
 * Declares overlap tests against six box coordinates or a BoundingBox, plus translation.
 */
package com.prisavo.client;

public interface BoxCollider {
	boolean intersects( double aabbX0, double aabbY0, double aabbZ0, double aabbX1, double aabbY1, double aabbZ1 );
	void moveBy( double x, double y, double z );
	boolean collidesWith( BoundingBox box );
	
}
