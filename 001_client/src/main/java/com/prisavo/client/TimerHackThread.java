/*
 * A named thread that sleeps in an endless loop, and logs a warning and exits if it is
 * interrupted.
 */
package com.prisavo.client;

public final class TimerHackThread extends Thread {
	
	@Override
	public void run() {
		try {
			while (true)
				Thread.sleep(2147483647L);
		} catch (InterruptedException e) {
			Util.LOGGER.warn("Timer hack thread interrupted, that really should not happen");
			return;
		} 
	}
	
	public TimerHackThread(String name)
	{
		super(name);
	}
}
