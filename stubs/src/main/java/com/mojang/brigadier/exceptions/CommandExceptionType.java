// Stand-in for the command library (com.mojang.brigadier): written from the client's calls.
package com.mojang.brigadier.exceptions;

/**
 * The kind of a command error; a CommandSyntaxException names the type that made it.
 */
public interface CommandExceptionType {
}
