package com.prisavo.client;

import com.google.common.collect.Iterables;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.util.List;

/**
 * How a copy rule puts the tags found at its source path into the target path: the last one
 * replaces what is there, all of them are appended to the lists there, or each compound is merged
 * into the compounds there. A rule names its operation by id.
 */
public enum TransferOperation {
    REPLACE("replace") {
        @Override
        public void apply(Tag target, CommandChain path, List sources) throws CommandSyntaxException {
            path.executeAndSumWith(target, (Tag) Iterables.getLast(sources));
        }
    },
    APPEND("append") {
        @Override
        public void apply(Tag target, CommandChain path, List sources) throws CommandSyntaxException {
            for (Object found : path.executeLast(target, ListTag::new)) {
                if (found instanceof ListTag) {
                    ListTag list = (ListTag) found;
                    for (Object source : sources) {
                        list.addTagChecked(list.size(), ((Tag) source).copy());
                    }
                }
            }
        }
    },
    MERGE("merge") {
        @Override
        public void apply(Tag target, CommandChain path, List sources) throws CommandSyntaxException {
            for (Object found : path.executeLast(target, CompoundTag::new)) {
                if (found instanceof CompoundTag) {
                    for (Object source : sources) {
                        if (source instanceof CompoundTag) {
                            ((CompoundTag) found).merge(((CompoundTag) source).copy());
                        }
                    }
                }
            }
        }
    };

    public final String id;

    TransferOperation(String id) {
        this.id = id;
    }

    public abstract void apply(Tag target, CommandChain path, List sources) throws CommandSyntaxException;

    public static TransferOperation parse(String id) {
        for (TransferOperation operation : values()) {
            if (operation.id.equals(id)) {
                return operation;
            }
        }
        throw new IllegalArgumentException("Invalid copy operation " + id);
    }
}
