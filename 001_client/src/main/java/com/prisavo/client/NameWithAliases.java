/*
 * Toggleable component holding a fixed name and a replaceable array of alias names.
 */
package com.prisavo.client;

public final class NameWithAliases extends ToggleableComponent{
    
    private static final Registry2 DEFAULT = new Registry2();
    
    private final String name;
    /**
     * The array is stored and returned by reference, so a caller that edits it changes this
     * component's aliases.
     */
    private String[] names;
    
    /**
     * Every instance returns the same shared static object rather than a new state.
     */
    @Override
    public Registry2 createState(){
        return DEFAULT;
    }
    
    public NameWithAliases(String name, String[] names){
        this.name = name;
        this.names = names;
    }
    
    public String getName(){
        return name;
    }
    
    public String[] getNames(){
        return names;
    }
    
    public void setNames(String[] names){
        this.names = names;
    }
    
}
