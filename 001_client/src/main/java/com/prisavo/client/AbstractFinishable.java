/*
 * A sound instance whose isEnabled becomes true only once finish has run; finish also clears the
 * inherited relative flag.
 */
package com.prisavo.client;

public abstract class AbstractFinishable extends SoundInstanceBase implements Protectable
{
    public AbstractFinishable(ConfigHolder group, MobType mob)
    {
        super(group, mob);
    }

    @Override
    public boolean isEnabled()
    {
        return this.finished;
    }

    public final void finish()
    {
        this.finished = true;
        relative = false;
    }

    private boolean finished;

}
