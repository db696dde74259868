/*
 * Handles a chat command that lists or selects voice input devices, replying through the chat HUD
 * of the held Minecraft instance. splitArguments may add an extra alias to a command's names.
 * handleMicCommand runs only for a matching name while the voice manager is enabled. It then
 * either switches to the device at a given index or prints the current device followed by a
 * numbered list of all devices.
 */
package com.prisavo.client;

import java.util.List;

public final class MicrophoneCommand implements MarkerInterface2 {

    public MicrophoneCommand(Minecraft minecraft) {
        this.minecraft = minecraft;
    }

    @MarkerAnnotation
    public void splitArguments(NameWithAliases commandNames) {
        // Appends the fixed alias only when the fixed name string starts with the command's
        // current name.
        if (StringDecrypter.decrypt("").startsWith(commandNames.getName())) commandNames.setNames((String[]) ArrayUtil.appendElement(commandNames.getNames(), OffsetGrid3D.xorText("")));
    }

    // With an index argument selects that microphone, otherwise lists the current and available ones.
    @MarkerAnnotation
    public void handleMicCommand(NamedOptions command) {
        // Either early return leaves the command untouched, so setEnabled below is skipped.
        if (!command.getName().startsWith(StringDecrypter.decrypt(""))) return;
        if (!ClientBootstrap.getInstance().getServer().getVoiceManager().isEnabled()) return;
        ConnectionWrapper connection = ClientBootstrap.getInstance().getServer().getVoiceManager().getConnection();
        // With exactly two options, the second one is read as the device index.
        if (command.getOptions().length == 2) {
            try {
                int number = Integer.parseInt(command.getOptions()[1]);
                List<AudioInputDevice> devices = connection.getStats().getDevices().getAll();
                // An index outside 0..size-1 is ignored without any chat message.
                if (number >= 0 && number < devices.size()) {
                    connection.getStats().setCurrentDevice(devices.get(number));
                    PlainTextComponent msg = new PlainTextComponent("Impostato il microfono " + devices.get(number).getNameOrEmpty());
                    minecraft.gui.getChatHud().addMessage(msg);
                }
            } catch (NumberFormatException numberFormatException) {
                PlainTextComponent msg = new PlainTextComponent(OffsetGrid3D.xorText(""));
                minecraft.gui.getChatHud().addMessage(msg);
            }
        } else {
            List<AudioInputDevice> devices = connection.getStats().getDevices().getAll();
            if (connection.getStats().getCurrentDevice() != null) {
                String currentDeviceName = connection.getStats().getCurrentDevice().getNameOrEmpty();
                PlainTextComponent msg = new PlainTextComponent("Microfono attuale: " + currentDeviceName);
                minecraft.gui.getChatHud().addMessage(msg);
            }
            PlainTextComponent msg = new PlainTextComponent("Microfoni trovati: " + devices.size());
            minecraft.gui.getChatHud().addMessage(msg);
            // k and j advance together, so each line is the index followed directly by the name
            // with no separator, for example "0" + name.
            int k = 0;
            for (int j = 0; j < devices.size(); ++j) {
                PlainTextComponent message;
                minecraft.gui.getChatHud().addMessage(message = new PlainTextComponent(k + "" + devices.get(k).getNameOrEmpty()));
                k++;
            }
        }
        // Reached after either branch, including a rejected or invalid index.
        command.setEnabled(true);
    }

    private static final String prefix = StringDecrypter.decrypt("");

    private final Minecraft minecraft;
}
