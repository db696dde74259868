/*
 * A Brigadier argument type that reads a score holder: an entity selector starting with '@', the
 * wildcard '*', or a plain name up to the next space. Parsing returns a CommandArgumentParser that
 * defers the lookup. resolve later runs it with the command source and a supplier of known names,
 * and throws when the result is empty. The static SUGGESTIONS provider offers selector completions
 * plus the source's tags.
 */
package com.prisavo.client;

import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.exceptions.SimpleCommandExceptionType;
import com.mojang.brigadier.suggestion.SuggestionProvider;
import com.mojang.brigadier.suggestion.SuggestionsBuilder;

import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Set;
import java.util.function.Supplier;

public final class ScoreHolderArgument implements ArgumentType {
	private static final byte DEFAULT_LIMIT = 1;
	private static final SimpleCommandExceptionType EMPTY_EXCEPTION = new SimpleCommandExceptionType(new TranslatableComponent("argument.scoreHolder.empty"));
	private static final Collection EXAMPLES = Arrays.asList("Player", "0123", "*", "@e");
	public static final SuggestionProvider SUGGESTIONS;
	public final boolean allowMultiple;

	@Override
	public Object parse(StringReader reader) throws CommandSyntaxException {
		return parseScoreHolder(reader);
	}

	public static ScoreHolderArgument scoreHolders() {
		return new ScoreHolderArgument(false);
	}

	@Override
	public Collection getExamples() {
		return EXAMPLES;
	}

	public ScoreHolderArgument(boolean allowMultiple) {
		this.allowMultiple = allowMultiple;
	}

	public CommandArgumentParser parseScoreHolder(StringReader reader) throws CommandSyntaxException {
		if (reader.canRead() && reader.peek() == '@') {
			EntitySelectorParser parser;
			EntitySelector selector = (parser = new EntitySelectorParser(reader)).parse();
			// Without allowMultiple, a selector that may match more than one entity is rejected at
			// parse time; scoreHolders() builds this single form and multiple() builds the other.
			if (!allowMultiple && selector.getMaxResults() > 1) {
				throw EntityExceptions.NOT_SINGLE_ENTITY.create();
			}
			return new EntityNameArgument(selector);
		}
		int start = reader.getCursor();
		// Example: the input 'Alex 5' reads 'Alex' and leaves the cursor on the space.
		while (reader.canRead() && reader.peek() != ' ') {
			reader.skip();
		}
		String name = reader.getString().substring(start, reader.getCursor());
		if (name.equals("*")) {
			// The wildcard yields whatever the supplier returns and throws EMPTY_EXCEPTION when
			// that is empty. getScoreHolders supplies an empty list, so '*' always fails there.
			return (source, supplier) -> {
				Collection collection;
				if ((collection = (Collection) supplier.get()).isEmpty()) {
					throw EMPTY_EXCEPTION.create();
				}
				return collection;
			};
		}
		Set set = Collections.singleton(name);
		// A plain name resolves to itself, with no check that it exists.
		return (source, supplier) -> set;
	}

	public static Collection getScoreHolders(CommandContext commandContext, String name) throws CommandSyntaxException {
		return resolve(commandContext, name, Collections::emptyList);
	}

	public static Collection getPlayerNames(CommandContext commandContext, String name) throws CommandSyntaxException {
		return resolve(commandContext, name, ((CommandSourceStack) commandContext.getSource()).getServer().getScoreboard()::getTrackedPlayers);
	}

	public static String getSingleScoreHolder(CommandContext commandContext, String name) throws CommandSyntaxException {
		// Takes the first holder in iteration order; resolve has already ensured the collection is
		// not empty.
		return (String) getScoreHolders(commandContext, name).iterator().next();
	}

	public static ScoreHolderArgument multiple() {
		return new ScoreHolderArgument(true);
	}

	public static Collection resolve(CommandContext commandContext, String name, Supplier supplier) throws CommandSyntaxException {
		Collection collection;
		if ((collection = ((CommandArgumentParser) commandContext.getArgument(name, CommandArgumentParser.class)).parse((CommandSourceStack) commandContext.getSource(), supplier)).isEmpty()) {
			throw EntityExceptions.NO_MATCHES.create();
		}
		return collection;
	}

	static {
		SUGGESTIONS = (commandContext, suggestionsBuilder) -> {
			StringReader reader;
			(reader = new StringReader(suggestionsBuilder.getInput())).setCursor(suggestionsBuilder.getStart());
			EntitySelectorParser parser = new EntitySelectorParser(reader);
			try {
				parser.parse();
			} catch (CommandSyntaxException e) {
				// parse errors are ignored; suggestions are built from the partial selector
			}
			return parser.suggest(suggestionsBuilder, builder -> SuggestionProvider2.suggestIterable(((CommandSourceStack) commandContext.getSource()).getTags(), (SuggestionsBuilder) builder));
		};
	}

}
