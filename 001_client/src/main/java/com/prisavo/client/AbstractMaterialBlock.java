/*
 * Abstract block base that offers subclasses the standard facing property under the name
 * material2.
 */
package com.prisavo.client;

public abstract class AbstractMaterialBlock extends CustomBlock
{
    public static final EnumOptionGroup material2 = BlockStateProperties.FACING;

    public AbstractMaterialBlock(BehaviorBuilder props)
    {
        super(props);
    }
}
