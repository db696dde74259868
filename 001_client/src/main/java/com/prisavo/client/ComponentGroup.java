package com.prisavo.client;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Groups {@link CustomUniform CustomUniforms} with the {@link Updatable3 Updatable3} parts
 * that are updated along with them.
 */
public final class ComponentGroup
{
    private CustomUniform[] tickables;
    private Updatable3[] tickingParts;
    
    /**
     * Sets a value to every {@link CustomUniform CustomUniforms}.
     * @param index the value to set.
     */
    public void tickAll(int index) {
        for (int i = 0, size = tickables.length; i < size; i++) tickables[i].setValue(index); }
    
    /** Update every {@link CustomUniform CustomUniform} and {@link Updatable3 Updatable3}. */
    public void updateAll() {
        resetParts();
        for (int i = 0, size = tickables.length; i < size; i++) tickables[i].update(); }
    
    /** Resets every {@link CustomUniform CustomUniforms}. */
    public void reset() {
        for (int i = 0, size = tickables.length; i < size; i++) tickables[i].reset(); }
    
    /** Creates a {@link ComponentGroup} with the supplied data. */
    public ComponentGroup(CustomUniform[] values, Map<String, Renderable2> objects)
    {
        tickables = values;
        List<Updatable3> updatables = new ArrayList<Updatable3>();
        for (String i : objects.keySet())
        {
            Renderable2 object = objects.get(i);
            if (object instanceof Updatable3) updatables.add((Updatable3)object);
        }
        tickingParts = updatables.toArray(new Updatable3[updatables.size()]);
    }
    
    private void resetParts()
    {
        for (int i = 0, size = tickingParts.length; i < size; i++)
        {
            tickingParts[i].update();
        }
    }
}
