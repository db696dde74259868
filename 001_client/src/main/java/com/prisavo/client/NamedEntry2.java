/*
 * Immutable value holding a name, a DisplayMode and a required flag, all set once by the
 * constructor and only read afterwards.
 */
package com.prisavo.client;

public final class NamedEntry2{
    
    private final boolean required;
    private final String name;
    private final DisplayMode data;
    
    public DisplayMode getData(){
        return data;
    }
    
    public boolean isRequired(){
        return required;
    }
    
    public NamedEntry2(String name, DisplayMode data, boolean required){
        this.name = name;
        this.data = data;
        this.required = required;
    }
    
    public String getName(){
        return name;
    }
    
}
