/*
 * A position tied to a TextNode owner. It is stamped with Util.getMillis at creation and on each
 * setPosition, so getTimestamp gives the time of the last change.
 */
package com.prisavo.client;

public final class TimedPosition {
 private long timestamp;
 private Vector3 position;
 private final TextNode owner;
 public Vector3 getPosition() {
   return position;
 }
 public void setPosition(final Vector3 position) {
   this.position = position;
   timestamp = Util.getMillis();
 }
 public TimedPosition(final TextNode owner, final Vector3 position) {
   timestamp = Util.getMillis();
   this.owner = owner;
   this.position = position;
 }
 public long getTimestamp() {
   return timestamp;
 }
 public TextNode getOwner() {
   return owner;
 }
}
