/*
 * Button for one shader option, with the option's ordinal as its id and a label of the form "name:
 * value".
 */
package com.prisavo.client;

public final class ShaderOptionButton extends MessageButton
{

    private ShaderOption option = null;

    public ShaderOption getOption()
    {
        return this.option;
    }

    /**
     * Static, because the constructor must build the label before the option field is set.
     */
    private static String buildLabel(ShaderOption option)
    {
        String s2 = Translations.translate(option.getTranslationKey()) + ": ";
        // Picks a formatter per option: levels, booleans, multipliers or depth. The two OLD_
        // options use their raw text, and every other option falls back to DebugLabels.getLabel.
        switch(option)
        {
            case ANTIALIASING -> {
                return s2 + OptionTexts.formatLevel(DebugLabels.ANTIALIASING);
            }
            case NORMAL_MAP -> {
                return s2 + OptionTexts.formatBoolean(DebugLabels.NORMAL_MAP);
            }
            case SPECULAR_MAP -> {
                return s2 + OptionTexts.formatBoolean(DebugLabels.SPECULAR_MAP);
            }
            case RENDER_RES_MUL -> {
                return s2 + OptionTexts.formatMultiplier(DebugLabels.RENDER_RES_MUL);
            }
            case SHADOW_RES_MUL -> {
                return s2 + OptionTexts.formatMultiplier(DebugLabels.SHADOW_RES_MUL);
            }
            case HAND_DEPTH_MUL -> {
                return s2 + OptionTexts.formatDepth(DebugLabels.HAND_DEPTH_MUL);
            }
            case CLOUD_SHADOW -> {
                return s2 + OptionTexts.formatBoolean(DebugLabels.CLOUD_SHADOW);
            }
            case OLD_HAND_LIGHT -> {
                return s2 + DebugLabels.OLD_HAND_LIGHT.getText();
            }
            case OLD_LIGHTING -> {
                return s2 + DebugLabels.OLD_LIGHTING.getText();
            }
            case SHADOW_CLIP_FRUSTRUM -> {
                return s2 + OptionTexts.formatBoolean(DebugLabels.SHADOW_CLIP_FRUSTRUM);
            }
            case TWEAK_BLOCK_DAMAGE -> {
                return s2 + OptionTexts.formatBoolean(DebugLabels.TWEAK_BLOCK_DAMAGE);
            }
            default -> {
                return s2 + DebugLabels.getLabel(option);
            }
        }
    }
    /**
     * Rebuilds the label from the current value, so it must be called after the option changes for
     * the text to update.
     */
    public void refreshLabel()
    {
        this.setMessage(buildLabel(this.option));

    }

    public ShaderOptionButton(ShaderOption option, int xIn, int yIn, int widthIn, int heightIn)
    {
        super(option.ordinal(), xIn, yIn, widthIn, heightIn, buildLabel(option));
        this.option = option;
    }

    @Override
    public boolean isLeftButton(int button)
    {
        // Accepts every mouse button, so all of them act like the left one.
        return true;
    }
}
