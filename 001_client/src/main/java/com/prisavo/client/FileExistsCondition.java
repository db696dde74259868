/*
 * Boolean check, repeated on each getAsBoolean call, that the path currently names a regular file;
 * toString turns the check into readable text.
 */
package com.prisavo.client;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.function.BooleanSupplier;

public final class FileExistsCondition implements BooleanSupplier {
	public final Path file;

	public FileExistsCondition(Path path) {
		this.file = path;
	}

	@Override
	public boolean getAsBoolean() {
		return Files.isRegularFile(this.file);
	}

	@Override
	public String toString() {
		return "verify that " + this.file + " is present";
	}
}
