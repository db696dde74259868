/*
 * Records why a reload ran, which packs it used and whether it finished, then writes these into a
 * crash report category. finished and details are public fields set from outside, and details are
 * written only when non-null.
 */
package com.prisavo.client;

import java.util.List;

import javax.annotation.Nullable;

public final class ReloadStatus {
	private final TriggerSource state;
	private final List packIds;
	public @Nullable ReloadDetails details;
	public boolean finished;

	public ReloadStatus(final TriggerSource state, final List packIds) {
		this.state = state;
		this.packIds = packIds;
	}

	public void writeDetails(final CrashCategory pCrashReportCategory) {
		pCrashReportCategory.setDetail("Reload reason", this.state.label);
		pCrashReportCategory.setDetail("Finished", this.finished ? "Yes" : "No");
		// The pack list is joined with ", " only when the supplier runs, so it reflects the list
		// at report time; its elements must be CharSequence or the join throws.
		pCrashReportCategory.setDetailSupplier("Packs", () -> {
			return String.join(", ", this.packIds);
		});
		if (this.details != null) {
			this.details.writeDetails(pCrashReportCategory);
		}

	}
}
