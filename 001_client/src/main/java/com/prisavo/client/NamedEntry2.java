package com.prisavo.client;

public final class NamedEntry2{
    
    private final boolean required;
    private final String name;
    private final EntryValue data;
    
    public EntryValue getData(){
        return data;
    }
    
    public boolean isRequired(){
        return required;
    }
    
    public NamedEntry2(String name, EntryValue data, boolean required){
        this.name = name;
        this.data = data;
        this.required = required;
    }
    
    public String getName(){
        return name;
    }
    
}
