package com.prisavo.client;

import java.text.DateFormat;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.TimeZone;

import javax.annotation.Nullable;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public final class PauseMenuScreen extends BaseScreen {
    private static final TextNode HEADER_TEXT = new TranslatableComponent(ProximityTracker.decodeString(""));
    private static final TextNode NAME_TEXT = new TranslatableComponent(BadIndexException.decodeText(""));
    private static final TextNode PRIMARY_LABEL = new TranslatableComponent(ProximityTracker.decodeString(""));
    private static final TextNode SECONDARY_LABEL = new TranslatableComponent(BadIndexException.decodeText(""));
    private static final TextNode PERMANENT_TEXT = new TranslatableComponent(ProximityTracker.decodeString(""));
    private static final TextNode INSTANT_TEXT = new TranslatableComponent(BadIndexException.decodeText(""));
    private static final TextNode SINGULAR_UNIT_TEXT = new TranslatableComponent(ProximityTracker.decodeString(""));
    private static final TextNode PLURAL_UNIT_TEXT = new TranslatableComponent(BadIndexException.decodeText(""));
    private static final TextNode SINGULAR_SUFFIX = new TranslatableComponent(ProximityTracker.decodeString(""));
    private static final TextNode PLURAL_SUFFIX = new TranslatableComponent(BadIndexException.decodeText(""));

    private static final TextNode EMPTY_TEXT = new TranslatableComponent(ProximityTracker.decodeString(""));
    private static final String TITLE_KEY = BadIndexException.decodeText("");
    public static final Logger LOGGER = LogManager.getLogger();
    private TextNode durationText = EMPTY_TEXT;
    private TextNode dateText = EMPTY_TEXT;
    private final Screen2 parent;
    @Nullable
    private ScreenMode mode;
    public final Screen2 returnTo;
    public final UnitProfile profile;
    private void onConfirm(boolean value) {
        if (value){
            DataLoaderThread holder = new DataLoaderThread(this,ProximityTracker.decodeString(""));
            holder.start();
        }
        minecraft.setScreen(this);
    }

    private TextNode formatDuration(int version) {
        if (version < 0 && profile.enabled) {
            return PERMANENT_TEXT;
        } else if (version <= 1) {
            return INSTANT_TEXT;
        } else {
            int i = version / 30;
            version %= 30;
            TextBuilder tc = new PlainTextComponent( "");


            if (i > 0) {
                tc.addText(Integer.toString(i))
                        .addText(ProximityTracker.decodeString(""));
                if (i == 1) {
                    tc.append(SINGULAR_UNIT_TEXT);
                } else {
                    tc.append(PLURAL_UNIT_TEXT);
                }
            }

            if (version > 0) {
                if (i > 0) {
                    tc.addText(BadIndexException.decodeText(""));
                }

                tc.addText(Integer.toString(version))
                        .addText(ProximityTracker.decodeString(""));
                if (version == 1) {
                    tc.append(SINGULAR_SUFFIX);
                } else {
                    tc.append(PLURAL_SUFFIX);
                }
            }

            return tc;
        }
    }

    public static Minecraft getMinecraft(PauseMenuScreen screen) {
        return screen.minecraft;
    }

    public PauseMenuScreen(Screen2 parent, UnitProfile profile, Screen2 returnTo) {
        super(ComponentFactory.EMPTY);
        this.parent = parent;
        this.profile = profile;
        this.returnTo = returnTo;
    }

    @Override
    public TextNode getNarrationMessage() {
        return ComponentFactory.compose(HEADER_TEXT, NAME_TEXT, this.dateText, PRIMARY_LABEL, this.durationText);
    }

    @Override
    public void onClose() {
        this.minecraft.keyboardHandler.setSendRepeatsToGui(false);
    }

    @Override
    public boolean keyPressed(int keyCode, int scanCode, int modifiers) {
        if (keyCode == 256) {
            this.minecraft.setScreen(this.parent);
            return true;
        } else {
            return super.keyPressed(keyCode, scanCode, modifiers);
        }
    }

    private static TextNode formatDate(long timeMillis) {
        Calendar gregoriancalendar = new GregorianCalendar(TimeZone.getDefault());
        gregoriancalendar.setTimeInMillis(timeMillis);
        return new PlainTextComponent(DateFormat.getDateTimeInstance().format(gregoriancalendar.getTime()));
    }

    private void loadProfile(long profileId) {
        RealmsApiClient worldtemplatelist$entry = RealmsApiClient.create();

        try {
            JsonSettings levelsummary = worldtemplatelist$entry.fetchJsonSettings(profileId);
            this.durationText = this.formatDuration(levelsummary.version);
            this.dateText = formatDate(levelsummary.time);
            this.mode = levelsummary.mode;
        } catch (RealmsServiceException realmsserviceexception) {
            LOGGER.error(BadIndexException.decodeText(""));
            this.minecraft.setScreen(new Failure(realmsserviceexception, this.parent));
        }

    }

    @Override
    public void render(PoseStack pose, int mouseX, int mouseY, float partialTick) {
        this.renderBackground(pose);
        int i = this.width / 2 - 100;
        drawCenteredComponent(pose, this.font, HEADER_TEXT, this.width / 2, 17, 16777215);
        this.font.drawString(pose, NAME_TEXT, i, getSlotY(0), 10526880);
        this.font.drawString(pose, this.dateText, i, getSlotY(1), 16777215);
        if (this.mode == ScreenMode.PRIMARY) {
            this.font.drawString(pose, PRIMARY_LABEL, i, getSlotY(3), 10526880);
        } else if (this.mode == ScreenMode.SECONDARY) {
            this.font.drawString(pose, SECONDARY_LABEL, i, getSlotY(3), 10526880);
        }

        this.font.drawString(pose, this.durationText, i, getSlotY(4), 16777215);
        super.render(pose, mouseX, mouseY, partialTick);
    }
    @Override
    public void init() {
        this.loadProfile(profile.version);
        this.minecraft.keyboardHandler.setSendRepeatsToGui(true);
        ButtonWidget button = new ButtonWidget(this.width / 2 - 100, getSlotY(6), 200, 20,new TranslatableComponent(ProximityTracker.decodeString("")),button1 -> {
            String s = "" + this.profile.details + "" + this.minecraft.getUser().describe();
            this.minecraft.keyboardHandler.setClipboard(s);
            Util.getPlatform().copyToClipboard(s);
        });
        ButtonWidget button1 =  new ButtonWidget(this.width / 2 - 100, getSlotY(12), 200, 20,ComponentFactory.BACK,pressed -> {
            this.minecraft.setScreen(this.parent);
        });
        this.addWidget(button);
        this.addWidget(button1);
        if (this.profile.enabled) {
            ButtonWidget button2 = new ButtonWidget(this.width / 2 - 100, getSlotY(10), 200, 20,new TranslatableComponent(BadIndexException.decodeText("")),button1x -> {
                TranslatableComponent component = new TranslatableComponent(BadIndexException.decodeText(""));
                TranslatableComponent component1 = new TranslatableComponent(ProximityTracker.decodeString(""));
                this.minecraft.setScreen(new ConfirmScreen(this::onConfirm, ConfirmType.WARNING, component, component1, true));
            });

            this.addWidget(button2);
        }
    }

    public static Minecraft accessMinecraft(PauseMenuScreen screen) {
        return screen.minecraft;
    }
}
