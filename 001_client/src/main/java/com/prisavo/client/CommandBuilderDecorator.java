package com.prisavo.client;

import com.mojang.brigadier.builder.ArgumentBuilder;

@FunctionalInterface
public interface CommandBuilderDecorator {
   /**
    * Returns a builder built from the given builder and command.
    */
   ArgumentBuilder decorate(ArgumentBuilder pBuilder, ExecutableCommand pCommand);
}
