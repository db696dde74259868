/*
 * Screen that shows a SignEditorScreen list under a centred title, and both the Done button and
 * the escape key return to the parent screen. init turns on key repeats to the GUI and onClose
 * turns them off again. resolveText turns a key and value into display text. For keys that contain
 * certain substrings it reads the value as an index into ProfileSettingsScreen's game-mode or
 * difficulty list; for any other key it shows the value itself.
 */
package com.prisavo.client;

import java.util.Locale;

public final class SettingsScreen2 extends BaseScreen
{
    @Override
    public void onShow()
    {
    }

    /**
     * Any exception falls back to emptyText, such as the value "abc" or an index past the end of
     * the list.
     */
    private TextNode lookupImplementsTitle(String value)
    {
        try
        {
            return ((Difficulty) ProfileSettingsScreen.difficulties.get(Integer.parseInt(value))).getDisplayName();
        }
        catch (Exception e)
        {
            return emptyText;
        }
    }

    private TextNode lookupThrowsTitle(String value)
    {
        try
        {
            return ((GameMode) ProfileSettingsScreen.gameModes.get(Integer.parseInt(value))).getDisplayName();
        }
        catch (Exception e)
        {
            return emptyText;
        }
    }

    private SignEditorScreen list;
    private final Screen2 target;

    @Override
    public void render(PoseStack poseStack, int mouseX, int mouseY, float partialTick)
    {
        this.renderBackground(poseStack);
        this.list.render(poseStack, mouseX, mouseY, partialTick);
        drawCenteredComponent(poseStack, this.font, this.title, this.width / 2, 10, 0x00ffffff);
        super.render(poseStack, mouseX, mouseY, partialTick);
    }

    public final ConfigRecord provider;

    private static final TextNode emptyText = new PlainTextComponent(StringDecrypter.decrypt(""));

    public SettingsScreen2(Screen2 parent, ConfigRecord provider)
    {
        super(new PlainTextComponent(StepResult.decodeString("")));

        this.target = parent;
        this.provider = provider;
    }

    @Override
    public void init()
    {
        this.minecraft.keyboardHandler.setSendRepeatsToGui(true);

        this.addButton(new ButtonWidget(this.width / 2 - 100, this.height / 4 + 120 + 24, 200, 20, ComponentFactory.DONE, (widget) ->
        {
            this.minecraft.setScreen(this.target);
        }));

        this.list = new SignEditorScreen(this, this.minecraft);
        this.addChild(this.list);
        this.setInitialFocus(this.list);
    }

    /**
     * Returns the screen's minecraft field to code outside this class.
     */
    public static Minecraft getMinecraftOf(SettingsScreen2 screen)
    {
        return screen.minecraft;
    }

    @Override
    public boolean keyPressed(int keyCode, int scanCode, int modifiers)
    {
        // 256 is the escape key
        if (keyCode == 256)
        {
            this.minecraft.setScreen(this.target);
            return true;
        }

        return super.keyPressed(keyCode, scanCode, modifiers);
    }

    public TextNode resolveText(String key, String value)
    {
        // Lower-casing with Locale.ROOT keeps the substring checks the same whatever the default
        // locale is.
        key = key.toLowerCase(Locale.ROOT);

        // The first branch that matches wins, so a key that passes both checks resolves to a game
        // mode.
        if (key.contains(StringDecrypter.decrypt("")) && key.contains(StepResult.decodeString("")))
        {
            return this.lookupThrowsTitle(value);
        }
        else if (key.contains(StringDecrypter.decrypt("")) && key.contains(StepResult.decodeString("")))
        {
            return this.lookupImplementsTitle(value);
        }
        return new PlainTextComponent(value);
    }

    @Override
    public void onClose()
    {
        this.minecraft.keyboardHandler.setSendRepeatsToGui(false);
    }
}
