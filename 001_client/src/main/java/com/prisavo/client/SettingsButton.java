/*
 * Screen button that draws a checkbox for the screen's started flag and, when pressed, opens the
 * screen's protectedName through the platform.
 */
package com.prisavo.client;

public final class SettingsButton extends ButtonWidget
{
    public final MatchListScreen screen;

    @Override
    public void onPress()
    {
        // Without protectedName a press does nothing; after opening it, a set started flag is
        // cleared both on the screen and as hasUnreadNews in the stored settings.
        if (this.screen.protectedName != null)
        {
            Util.getPlatform().open(this.screen.protectedName);
            if (this.screen.started)
            {
                UnreadNewsStatus newsStatus = NewsSettings.readSettings();
                newsStatus.hasUnreadNews = false;
                this.screen.started = false;
                NewsSettings.writeSettings(newsStatus);
            }
        }
    }

    @Override
    public void renderButton(PoseStack matrix, int mouseX, int mouseY, float partialTicks)
    {
        this.screen.drawCheckbox(matrix, mouseX, mouseY, this.screen.started, this.x, this.y, this.isHoveredOrFocused(), this.active);
    }

    public SettingsButton(MatchListScreen listScreen)
    {
        super(listScreen.width - 62, 6, 20, 20, new TranslatableComponent(ParallelArrays.applyCallerKey("")), null);
        this.screen = listScreen;
    }
}
