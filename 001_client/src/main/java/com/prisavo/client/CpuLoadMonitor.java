/*
 * Reports per-processor CPU load as a percentage from OSHI tick counters, refreshing the sample at
 * most about every half second and returning the cached value in between.
 */
package com.prisavo.client;

import oshi.SystemInfo;
import oshi.hardware.CentralProcessor;

public final class CpuLoadMonitor {
	private final SystemInfo systemInfo = new SystemInfo();
	public final int logicalProcessorCount;
	private final CentralProcessor processor;
	private long[][] lastTicks;
	private double[] loadBetweenTicks;
	private long lastSampleTime;

	public CpuLoadMonitor() {
		this.processor = this.systemInfo.getHardware().getProcessor();
		this.logicalProcessorCount = this.processor.getLogicalProcessorCount();
		this.lastTicks = this.processor.getProcessorCpuLoadTicks();
		this.loadBetweenTicks = this.processor.getProcessorCpuLoadBetweenTicks(this.lastTicks);
	}

	public double getCpuLoad(int i) {
		long currentTime = System.currentTimeMillis();
		// A zero sample time means no call has sampled yet; otherwise more than 501 ms must pass,
		// e.g. last sample at 1000 refreshes only from 1502 on.
		if (this.lastSampleTime == 0 || (this.lastSampleTime + 501) < currentTime) {
			// Load is taken against the previous ticks before they are replaced, so it covers the
			// interval between the two samples.
			this.loadBetweenTicks = this.processor.getProcessorCpuLoadBetweenTicks(this.lastTicks);
			this.lastTicks = this.processor.getProcessorCpuLoadTicks();
			this.lastSampleTime = currentTime;
		}
		// i must be below logicalProcessorCount; the fraction is scaled to 0-100.
		return loadBetweenTicks[i] * 100;
	}
}
