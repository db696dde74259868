package com.prisavo.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.mojang.brigadier.StringReader;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.junit.jupiter.api.Test;

// The server's commands as a player's line reaches them (Commands.performCommand), with a source
// that keeps what it is sent: the parsing and error rules the chat's commands rest on.
class CommandsTest {
    private final Commands commands = new Commands(false);
    private final List<TextNode> sent = new ArrayList<>();

    private CommandSourceStack source(int permissionLevel) {
        CommandOutput output = new CommandOutput() {
            @Override
            public boolean acceptsSuccess() {
                return true;
            }

            @Override
            public boolean acceptsFailure() {
                return true;
            }

            @Override
            public boolean shouldInformAdmins() {
                return false;
            }

            @Override
            public void sendMessage(TextNode message, UUID senderId) {
                CommandsTest.this.sent.add(message);
            }
        };
        return new CommandSourceStack(output, Vector3.ZERO, Vec2.ZERO, null, permissionLevel, "Tester", new PlainTextComponent("Tester"), null, null);
    }

    /** The one failure sent: red, the library's message with its place in the line. */
    private TranslatableComponent failure() {
        assertEquals(1, this.sent.size());
        TextNode message = this.sent.get(0);
        assertEquals(TextColor.fromLegacy(ChatColor.RED), message.getStyle().getColor());
        TranslatableComponent error = (TranslatableComponent) message.getSiblings().get(0);
        assertEquals("command.context.parse_error", error.getKey());
        return error;
    }

    @Test
    void aLineNoCommandReadsGivesTheUnknownCommandErrorAtItsStart() {
        assertEquals(0, this.commands.performCommand(this.source(0), "/nope"));
        Object[] args = this.failure().getArgs();
        assertEquals("Unknown command", ((TextNode) args[0]).getString());
        assertEquals(1, args[1]);
        assertEquals("/<--[HERE]", args[2]);
    }

    @Test
    void aCommandTheSourceMayNotUseIsUnknownToIt() {
        this.commands.performCommand(this.source(0), "/say hi");
        assertEquals("Unknown command", ((TextNode) this.failure().getArgs()[0]).getString());
    }

    @Test
    void textLeftAfterACommandIsAnIncorrectArgumentThere() {
        assertEquals(0, this.commands.performCommand(this.source(0), "/seed 12"));
        Object[] args = this.failure().getArgs();
        assertEquals("Incorrect argument for command", ((TextNode) args[0]).getString());
        assertEquals(6, args[1]);
    }

    @Test
    void anArgumentThatFailsToParseGivesItsOwnError() {
        this.commands.performCommand(this.source(2), "gamerule randomTickSpeed many");
        assertEquals("Expected integer", ((TextNode) this.failure().getArgs()[0]).getString());
    }

    @Test
    void helpListsTheCommandsTheSourceMayUseAndFailsOnAnUnknownOne() {
        assertEquals(3, this.commands.performCommand(this.source(0), "/help"));
        List<String> lines = new ArrayList<>();
        this.sent.forEach(line -> lines.add(line.getString()));
        assertEquals(List.of("/help [<command>]", "/me <action>", "/seed"), lines.stream().sorted().toList());
        this.sent.clear();
        assertEquals(0, this.commands.performCommand(this.source(0), "/help nope"));
        assertEquals(1, this.sent.size());
        assertTrue(this.sent.get(0).getSiblings().get(0) instanceof TranslatableComponent failed && failed.getKey().equals("commands.help.failed"));
    }

    // A selector's x and y rotation ranges pick the entity by where it looks, not where it stands.
    @Test
    void aSelectorsRotationRangesPickTheEntityByWhereItLooks() throws Exception {
        Entity self = EntityType.ARMOR_STAND.create(null);
        self.moveTo(100.0, 64.0, -40.0, 90.0F, 30.0F);
        EntitySelectorParser parser = new EntitySelectorParser(new StringReader("@s"));
        parser.setXSort(FloatRange.between(20.0F, 40.0F));
        parser.setYSort(FloatRange.between(80.0F, 100.0F));
        EntitySelector selector = parser.parse();
        CommandSourceStack source = new CommandSourceStack(null, self.position(), Vec2.ZERO, null, 2, "Tester", new PlainTextComponent("Tester"), null, self);
        assertEquals(List.of(self), selector.findEntities(source));
    }
}
