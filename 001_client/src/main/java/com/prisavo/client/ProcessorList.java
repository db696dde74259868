package com.prisavo.client;

import java.util.List;

public final class ProcessorList
{
    private final List processors;

    public ProcessorList(List processors)
    {
        this.processors = processors;
    }

    public List getProcessors()
    {
        return this.processors;
    }

    @Override
    public String toString()
    {
        return "ProcessorList[" + this.processors + "]";
    }
}
