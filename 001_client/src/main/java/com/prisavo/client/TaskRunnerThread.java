package com.prisavo.client;

import com.mojang.datafixers.util.Either;

public final class TaskRunnerThread extends Thread {
    public final ListScreen2 owner;
    public final LevelSettings task;
    public TaskRunnerThread(ListScreen2 owner, String name, LevelSettings task) {
        super(name);
        this.owner = owner;
        this.task = task;
    }

    @Override
    public void run() {
        LevelSettings level = task;
        RealmsApiClient client = RealmsApiClient.create();
        while (level != null) {
            Either<LevelSettings, Exception> result = owner.tryLoad(level, client);
            level = ListScreen2.executor(owner).submit(() -> {
                if(result.right().isPresent()){
                    ListScreen2.LOGGER.error(ProxyHolder.decodeString(""),result.right().get());
                    if (owner.nativeSettings.isEmpty()){
                        String errorMessage = Translations.translate(SortEntry.decodeString(""));
                        owner.template = TemplateParser.parse(errorMessage);
                    }
                    return null;
                }
                LevelSettings it = result.left().get();
                for (AdvancementInfo entry : (Iterable<AdvancementInfo>) it.entries) {
                    owner.nativeSettings.add(entry);
                }
                if (it.entries.isEmpty()){
                    if (owner.nativeSettings.isEmpty()){
                        String message = Translations.translate(ProxyHolder.decodeString(""), SortEntry.decodeString(""));
                        TemplateArgument test = TemplateArgument.of(Translations.translate(ProxyHolder.decodeString("")),SortEntry.decodeString(""));
                        owner.template = TemplateParser.parse(message,test);
                    }
                    return null;
                }
                return it;
            }).join();
        }
    }
}
