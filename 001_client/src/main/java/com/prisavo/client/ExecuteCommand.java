/*
 * Builds the Brigadier tree for the execute command. Modifier subcommands (as, at, positioned,
 * rotated, facing, align, anchored, in) derive new CommandSourceStack values and redirect or fork
 * back to the registered execute node, so they can be chained; run redirects to the dispatcher
 * root so any command can end the chain. The if and unless branches share one set of condition
 * builders: as a fork inside a chain they keep or drop the current source, and as the last node
 * they report a pass or throw a failure. The store branches attach a callback to the source that
 * writes the later command result, or a 1/0 success flag, into scores, boss bars or data paths.
 * Each callback is passed to withCallback together with chainedResultConsumer.
 */
package com.prisavo.client;

import com.google.common.collect.Lists;
import com.mojang.brigadier.Command;
import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.ResultConsumer;
import com.mojang.brigadier.arguments.DoubleArgumentType;
import com.mojang.brigadier.builder.ArgumentBuilder;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.builder.RequiredArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.exceptions.Dynamic2CommandExceptionType;
import com.mojang.brigadier.exceptions.DynamicCommandExceptionType;
import com.mojang.brigadier.exceptions.SimpleCommandExceptionType;
import com.mojang.brigadier.suggestion.SuggestionProvider;
import com.mojang.brigadier.tree.CommandNode;
import com.mojang.brigadier.tree.LiteralCommandNode;

import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.OptionalInt;
import java.util.function.BiPredicate;
import java.util.function.BinaryOperator;
import java.util.function.Function;
import java.util.function.IntFunction;

public final class ExecuteCommand {
	/**
	 * Thrown whenever an if/unless check does not hold, both from the final executes handlers and
	 * from passWithCount.
	 */
	private static final SimpleCommandExceptionType conditionalFailException = new SimpleCommandExceptionType(new TranslatableComponent("commands.execute.conditional.fail"));
	/**
	 * Upper bound on the number of blocks in the source region of the blocks condition, checked
	 * before any block is read.
	 */
	private static final int maxBlocks = 32768;
	/**
	 * Formats the limit first and the actual volume second, matching the argument order used in
	 * countMatchingVolume.
	 */
	private static final Dynamic2CommandExceptionType blocksTooBigException = new Dynamic2CommandExceptionType((limit, volume) -> new TranslatableComponent("commands.execute.blocks.toobig", limit, volume));
	/**
	 * Merges two result consumers into one that calls both in order; built in the static block and
	 * handed to every withCallback call here.
	 */
	private static final BinaryOperator chainedResultConsumer;
	/**
	 * Used by unless checks that found matches; the message carries the count that made the check
	 * fail.
	 */
	private static final DynamicCommandExceptionType failCountException;
	private static final SuggestionProvider predicateSuggestions;

	/**
	 * Reads both score holders and objectives from the parsed arguments and applies the comparator
	 * as comparator(targetScore, sourceScore), so "<" means target below source.
	 */
	private static boolean compareScores(CommandContext context, BiPredicate comparator) throws CommandSyntaxException {
		String target = ScoreHolderArgument.getSingleScoreHolder(context, "target");
		PayloadSource targetObjective = ObjectiveArgument.getObjective(context, "targetObjective");
		String source = ScoreHolderArgument.getSingleScoreHolder(context, "source");
		PayloadSource sourceObjective = ObjectiveArgument.getObjective(context, "sourceObjective");
		Scoreboard scoreboard;
		// If either holder has no score in its objective the result is false, so an unset score
		// never satisfies =, <, <=, > or >=; getOrCreateScore is only reached once both hasScore
		// checks have passed.
		return !(scoreboard = ((CommandSourceStack)context.getSource()).getServer().getScoreboard()).hasScore(target, targetObjective)
				|| !scoreboard.hasScore(source, sourceObjective)
				? false
				: comparator.test(scoreboard.getOrCreateScore(target, targetObjective).getScore(), scoreboard.getOrCreateScore(source, sourceObjective).getScore());
	}

	/**
	 * Adds an all or masked leaf for the blocks condition: the fork keeps the source when the
	 * regions match (for if) or differ (for unless), and executes reports through passWithCount or
	 * failIfCountMatches.
	 */
	private static ArgumentBuilder buildBlocksSubcommand(CommandNode node, ArgumentBuilder builder, boolean expected, boolean masked) {
		return builder.fork(node, context -> forkSourceIfMatch(context, expected, countMatchingBlocks(context, masked).isPresent())).executes(expected
				? ctx -> passWithCount(ctx, masked)
				: ctx -> failIfCountMatches(ctx, masked));
	}

	/**
	 * Resolves the start, end and destination arguments in the source's dimension and delegates
	 * the comparison; an empty result means the regions differ.
	 */
	private static OptionalInt countMatchingBlocks(CommandContext context, boolean masked) throws CommandSyntaxException {
		return countMatchingVolume(((CommandSourceStack)context.getSource())
						.getDimensionValue(),
				BlockPosArgument.getBlockPos(context, "start"),
				BlockPosArgument.getBlockPos(context, "end"),
				BlockPosArgument.getBlockPos(context, "destination"),
				masked
		);
	}

	/**
	 * Returns a copy of the source whose result callback writes into every target's score in the
	 * objective once the chained command completes.
	 */
	private static CommandSourceStack setScores(CommandSourceStack source, Collection targets, PayloadSource objective, boolean store) {
		ScoreboardSyncListener scoreboard = source.getServer().getScoreboard();
		return source.withCallback((context, success, result) -> {
			Iterator iterator = targets.iterator();
			while (true){
				if (!iterator.hasNext()) {
					break;
				}

				Score score = scoreboard.getOrCreateScore((String) iterator.next(), objective);
				// In result mode the command's integer result is stored; in success mode 1 or 0.
				// For example, a command that returns 5 stores 5 with store result and 1 with
				// store success.
				int value = store ? result : (success ? 1 : 0);
				score.setScore(value);
			}
		}, chainedResultConsumer);
	}

	/**
	 * Final handler for if blocks: returns the number of compared blocks, which is the command's
	 * result, or throws the conditional failure when the regions differ.
	 */
	private static int passWithCount(CommandContext context, boolean masked) throws CommandSyntaxException {
		OptionalInt result;
		if (!(result = countMatchingBlocks(context, masked)).isPresent()) {
			throw conditionalFailException.create();
		}
		else {
			((CommandSourceStack)context.getSource()).sendSuccess(new TranslatableComponent("commands.execute.conditional.pass_count", new Object[]{result.getAsInt()}), false);
			return result.getAsInt();
		}
	}

	/**
	 * Evaluates the path against the payload the codec reads and returns how many results it has;
	 * zero means the data condition did not match.
	 */
	private static int countDataMatches(PayloadCodec codec, CommandChain chain) throws CommandSyntaxException {
		return chain.countResults(codec.readPayload());
	}

	/**
	 * Shared builder for boolean conditions. The fork passes the source on only when check.matches
	 * equals expected; the executes handler re-evaluates the check and returns 1 or throws.
	 */
	private static ArgumentBuilder buildConditionalNode(CommandNode node, ArgumentBuilder builder, boolean expected, CommandCheck check) {
		return builder.fork(node, context -> forkSourceIfMatch(context, expected, check.matches(context))).executes(context -> {
			if (expected == check.matches(context)) {
				((CommandSourceStack)context.getSource()).sendSuccess(new TranslatableComponent("commands.execute.conditional.pass"), false);
				return 1;
			} else {
				throw conditionalFailException.create();
			}
		});
	}

	/**
	 * Returns a copy of the source whose callback reads the payload, writes the mapped value at
	 * the path and writes the payload back.
	 */
	private static CommandSourceStack storeDataResult(CommandSourceStack source, PayloadCodec codec, CommandChain chain, IntFunction mapper, boolean store) {
		return source.withCallback((context, success, result) -> {
			try {
				CompoundTag tag = codec.readPayload();
				int value = store ? result : (success ? 1 : 0);
				// The mapper turns the stored int into the target tag type with its scale applied.
				chain.executeAndSum(tag, () -> (Tag)mapper.apply(value));
				// Runs only after the write at the path succeeded; a CommandSyntaxException from
				// reading or writing skips it and is swallowed, so the callback never propagates
				// the error.
				codec.writePayload(tag);
			} catch (CommandSyntaxException ignored) {}

		}, chainedResultConsumer);
	}

	/**
	 * The fork result is a single-element list with the unchanged source when the condition
	 * matches its expected value and an empty list otherwise, so an empty fork stops that branch.
	 */
	private static Collection forkSourceIfMatch(CommandContext context, boolean expected, boolean matches) {
		return matches == expected ? Collections.singleton((CommandSourceStack)context.getSource()) : Collections.emptyList();
	}

	/**
	 * Compares the box from start to end against a box of the same lengths at destination, cell by
	 * cell, and returns the number of compared cells, or empty at the first difference.
	 */
	private static OptionalInt countMatchingVolume(ServerLevel level, BlockPos start, BlockPos end, BlockPos destination, boolean masked) throws CommandSyntaxException {
		BoundingBox2 box = BoundingBox2.fromCorners(start, end);
		BoundingBox2 destBox = BoundingBox2.fromCorners(
				destination,
				destination.add2(box.getLengths())
		);

		// Offset from each source cell to its destination cell. For start (0,0,0), end (1,1,1) and
		// destination (10,0,0) the offset is (10,0,0), so (1,1,0) is compared with (11,1,0).
		BlockPos outerCorner = new BlockPos(
				destBox.getMinX() - box.getMinX(),
				destBox.getMinY() - box.getMinY(),
				destBox.getMinZ() - box.getMinZ()
		);

		int volume, count;
		// The volume is the product of the three spans; a 2×2×2 box is 8 cells, while anything
		// above 32768 is rejected before the loops start.
		if ((volume = box.getXSpan() * box.getYSpan() * box.getZSpan()) > maxBlocks) {
			throw blocksTooBigException.create(
					maxBlocks,
					volume
			);
		} else {
			count = 0;

			for (int z = box.getMinZ(); z <= box.getMaxZ(); ++z) {
				for (int y = box.getMinY(); y <= box.getMaxY(); ++y) {
					for (int x = box.getMinX(); x <= box.getMaxX(); ++x) {
						BlockPos sourcePos = new BlockPos(x, y, z);
						BlockPos destPos = sourcePos.add2(outerCorner);
						BlockState state = level.getBlockState(sourcePos);
						// In masked mode air cells in the source are skipped and are not counted;
						// in all mode every cell is compared.
						if (!masked || !state.is(Blocks2.AIR)) {
							// Block states are compared with != on the references.
							if (state != level.getBlockState(destPos)) {
								return OptionalInt.empty();
							}

							BlockEntity blockEntityA = level.getBlockEntity(sourcePos);
							BlockEntity blockEntityB = level.getBlockEntity(destPos);
							if (blockEntityA != null) {
								if (blockEntityB == null) {
									return OptionalInt.empty();
								}

								// Both block entities are saved and the x, y and z keys removed,
								// so the copies are compared by content and not by their differing
								// positions.
								CompoundTag tagA = blockEntityA.saveAdditional(new CompoundTag());
								tagA.remove("x");
								tagA.remove("y");
								tagA.remove("z");

								CompoundTag tagB = blockEntityB.saveAdditional(new CompoundTag());
								tagB.remove("x");
								tagB.remove("y");
								tagB.remove("z");

								if (!tagA.equals(tagB)) {
									return OptionalInt.empty();
								}
							}

							// Counts only cells that were compared, so in masked mode the result
							// excludes skipped air.
							++count;
						}
					}
				}
			}

			return OptionalInt.of(count);
		}
	}

	/**
	 * Final handler for unless blocks: matching regions throw the failure with the block count,
	 * and differing regions pass with result 1.
	 */
	private static int failIfCountMatches(CommandContext context, boolean masked) throws CommandSyntaxException {
		OptionalInt result;
		if ((result = countMatchingBlocks(context, masked)).isPresent()) {
			throw failCountException.create(result.getAsInt());
		} else {
			((CommandSourceStack)context.getSource()).sendSuccess(new TranslatableComponent("commands.execute.conditional.pass"), false);
			return 1;
		}
	}

	/**
	 * Wraps a count-producing executor as a final if or unless handler. For if, a count of 3 is
	 * reported and returned as 3, and 0 throws; for unless, 0 passes with result 1, and 3 throws
	 * the failure with count 3.
	 */
	private static Command conditionalCommand(boolean expected, CommandExecutor4 executor) {
		return expected
				? context -> {
					int count;
					if ((count = executor.execute(context)) > 0) {
						((CommandSourceStack)context.getSource()).sendSuccess(new TranslatableComponent("commands.execute.conditional.pass_count", new Object[]{count}), false);
						return count;
					} else {
						throw conditionalFailException.create();
					}
				}
				: context -> {
					int count;
					if ((count = executor.execute(context)) == 0) {
						((CommandSourceStack)context.getSource()).sendSuccess(new TranslatableComponent("commands.execute.conditional.pass"), false);
						return 1;
					} else {
						throw failCountException.create(count);
					}
				};
	}

	/**
	 * Builds a loot context in the source's dimension with the source position as origin and the
	 * source entity, when present, as this entity, then tests the condition against it.
	 */
	private static boolean testPredicate(CommandSourceStack source, Condition condition) {
		ServerLevel level;
		LootContext3 lootContext = new LootContextBuilder(level = source.getDimensionValue())
				.withParameter(ComponentKeys.CHECK_ORIGIN, source.getPosition())
				.withOptionalParameter(ComponentKeys.THIS_ENTITY, source.getEntityOrNull())
				.create(LootContextParamSets.COMMAND);
		return condition.test(lootContext);
	}

	/**
	 * Like compareScores, a holder without a score in the objective gives false; otherwise the
	 * score is tested against the parsed range.
	 */
	private static boolean checkScoreRange(CommandContext context, IntRange range) throws CommandSyntaxException {
		String target = ScoreHolderArgument.getSingleScoreHolder(context, "target");
		PayloadSource objective = ObjectiveArgument.getObjective(context, "targetObjective");
		Scoreboard scoreboard;
		return !(scoreboard = ((CommandSourceStack)context.getSource()).getServer().getScoreboard()).hasScore(target, objective) ? false : range.matches(scoreboard.getOrCreateScore(target, objective).getScore());
	}

	/**
	 * The first register call yields the execute node that every redirect and fork below targets;
	 * the second register call adds the children under the same literal and permission
	 * requirement.
	 */
	public static void registerCommands(CommandDispatcher dispatcher){
		LiteralCommandNode node = dispatcher.register(Commands.literal("execute").requires(source -> source.hasPermission(2)));
		dispatcher.register((LiteralArgumentBuilder)Commands.literal("execute")
				.requires(iife -> iife.hasPermission(2))
				.then(Commands.literal("run")
						.redirect(dispatcher.getRoot()))
				.then(buildConditionalSubcommands(node, Commands.literal("if"), true))
				.then(buildConditionalSubcommands(node, Commands.literal("unless"), false))
				.then(Commands.literal("as")
						.then(Commands.argument("targets", EntitySelector.entities())
								.fork(node, source -> {
									// as forks into one source per selected entity, changing only
									// the executing entity; an empty selection yields no sources
									// and the rest of the chain does not run.
									List list = Lists.newArrayList();
									for (Entity entity : EntitySelector.getEntities(source, "targets")) {
										list.add(source.getSource()
												.withEntity(entity));
									}
									return list;
								})))
				.then(Commands.literal("at")
						.then(Commands.argument("targets", EntitySelector.entities())
								.fork(node, source -> {
									// at copies each entity's dimension, position and rotation
									// into a new source while leaving the executing entity
									// unchanged.
									List list = Lists.newArrayList();
									for (Entity entity : EntitySelector.getEntities(source, "targets")) {
										list.add(source.getSource()
												.withDimension((ServerLevel) entity.level)
												.withPosition(entity.position())
												.withRotation(entity.getRotationVector()));
									}
									return list;
								})))
				.then(Commands.literal("store")
						.then(buildStoreSubcommand(node,Commands.literal("result"), true))
						.then(buildStoreSubcommand(node,Commands.literal("success"), false)))
				.then(Commands.literal("positioned")
						.then(Commands.argument("pos", Vec3Argument.vec3())
								.redirect(node, source -> ((CommandSourceStack)source.getSource())
										.withPosition(Vec3Argument.getVec3(source, "pos"))
										.withAnchor(EntityAnchor.FEET)))
						.then(Commands.literal("as")
								.then(Commands.argument("targets", EntitySelector.entities())
										.fork(node, source -> {
											// positioned as forks one source per entity, taking
											// only that entity's position.
											List list = Lists.newArrayList();
											for (Entity entity : EntitySelector.getEntities(source, "targets")) {
												list.add(source.getSource().withPosition(entity.position()));
											}
											return list;
										}))))
				.then(Commands.literal("rotated")
						.then(Commands.argument("rot", RotationArgument.rotation())
								.redirect(node, source -> ((CommandSourceStack)source.getSource()).withRotation(RotationArgument.getRotation(source, "rot")
										.resolve((CommandSourceStack)source.getSource()))))
						.then(Commands.literal("as")
								.then(Commands.argument("targets", EntitySelector.entities())
										.fork(node, source -> {
											// rotated as forks one source per entity with only
											// that entity's rotation applied.
											List list = Lists.newArrayList();
											for (Entity entity : EntitySelector.getEntities(source, "targets")) {
												list.add(source.getSource().withRotation(entity.getRotationVector()));
											}
											return list;
										}))))
				.then(Commands.literal("facing")
						.then(Commands.literal("entity")
								.then(Commands.argument("targets", EntitySelector.entities())
										.then(Commands.argument("anchor", AnchorArgument.create())
												.fork(node, source -> {
													List list = Lists.newArrayList();
													// The anchor is read once and used for every
													// entity's lookAt.
													EntityAnchor anchor = AnchorArgument.getAnchor(source, "anchor");
													for (Entity entity : EntitySelector.getEntities(source, "targets")) {
														list.add(source.getSource().lookAt(entity, anchor));
													}
													return list;
												}))))
						.then(Commands.argument("pos", Vec3Argument.vec3())
								.redirect(node, source -> ((CommandSourceStack)source.getSource())
										.rotateTowards(Vec3Argument.getVec3(source, "pos")))))
				.then(Commands.literal("align")
						.then(Commands.argument("axes", SwizzleArgument.create())
								.redirect(node, source -> ((CommandSourceStack)source.getSource())
										.withPosition(((CommandSourceStack)source.getSource()).getPosition()
												.select(SwizzleArgument.getSwizzle(source, "axes"))))))
				.then(Commands.literal("anchored")
						.then(Commands.argument("anchor", AnchorArgument.create())
								.redirect(node, source -> source.getSource()
										.withAnchor(AnchorArgument.getAnchor(source, "anchor")))))
				.then(Commands.literal("in")
						.then(Commands.argument("dimension", DimensionArgument.dimension())
								.redirect(node, source -> ((CommandSourceStack)source.getSource())
										.withDimension(DimensionArgument.getDimension(source, "dimension")))))
		);
	}

	/**
	 * Returns a copy of the source whose callback sets the boss bar's value when isValue is true
	 * and its maximum otherwise, using the result or the 1/0 success flag.
	 */
	private static CommandSourceStack applyBossbarValue(CommandSourceStack source, ServerBossBar bossBar, boolean isValue, boolean store) {
		return source.withCallback((context, success, result) -> {
			int value = store ? result : (success ? 1 : 0);
			if (isValue) {
				bossBar.setValue(value);
			} else {
				bossBar.setMax(value);
			}
		}, chainedResultConsumer);
	}

	/**
	 * Adds the score, bossbar and per-handler data targets under store result or store success;
	 * the store flag chooses between storing the result and storing 1/0 success.
	 */
	private static ArgumentBuilder buildStoreSubcommand(LiteralCommandNode node, LiteralArgumentBuilder builder, boolean store) {
		builder.then(Commands.literal("score")
				.then(Commands.argument("targets", ScoreHolderArgument.multiple())
						.suggests(ScoreHolderArgument.SUGGESTIONS)
						.then(Commands.argument("objective", ObjectiveArgument.objective())
								.redirect(node, ctx -> setScores((CommandSourceStack)ctx.getSource(), ScoreHolderArgument.getPlayerNames(ctx, "targets"), ObjectiveArgument.getObjective(ctx, "objective"), store)))));

		builder.then(Commands.literal("bossbar")
				.then(((RequiredArgumentBuilder)Commands.argument("id", ResourceArgument.id())
						.suggests(BossBarCommand.BOSSBAR_ID_SUGGESTIONS)
						.then(Commands.literal("value")
								.redirect(node, ctx -> applyBossbarValue(ctx.getSource(), BossBarCommand.getBossBar(ctx), true, store))))
						.then(Commands.literal("max")
								.redirect(node, ctx -> applyBossbarValue(ctx.getSource(), BossBarCommand.getBossBar(ctx), false, store)))));
		// Each handler in storeHandlers decorates the builder with its own arguments, after which
		// the shared path, type and scale arguments are attached.
		for (Iterator iterator = CommandHandlers.storeHandlers.iterator(); iterator.hasNext(); ) {
			CommandHandler2 handler = (CommandHandler2)iterator.next();
			handler.decorateArgument(
					builder,
					(Function<ArgumentBuilder, ArgumentBuilder>)(argumentBuilder -> argumentBuilder.then(
							Commands.argument("path", NbtPathArgument.nbtPath())
									.then(Commands.literal("int")
											.then(Commands.argument("scale", DoubleArgumentType.doubleArg())
													.redirect(node, ctx -> storeDataResult(
															ctx.getSource(),
															handler.executeCommand(ctx), NbtPathArgument.getPath(ctx, "path"),
															value -> IntTag.of((int)(value * DoubleArgumentType.getDouble(ctx, "scale"))), store))))
									.then(Commands.literal("float")
											.then(Commands.argument("scale", DoubleArgumentType.doubleArg())
													.redirect(node, ctx -> storeDataResult(
															ctx.getSource(),
															handler.executeCommand(ctx), NbtPathArgument.getPath(ctx, "path"),
															value -> FloatTag.of((float)(value * DoubleArgumentType.getDouble(ctx, "scale"))), store))))
									.then(Commands.literal("short")
											.then(Commands.argument("scale", DoubleArgumentType.doubleArg())
													.redirect(node, ctx -> storeDataResult(
															ctx.getSource(),
															handler.executeCommand(ctx), NbtPathArgument.getPath(ctx, "path"),
															value -> ShortValue.valueOf((short)((int)(value * DoubleArgumentType.getDouble(ctx, "scale")))), store))))
									.then(Commands.literal("long")
											.then(Commands.argument("scale", DoubleArgumentType.doubleArg())
													.redirect(node, ctx -> storeDataResult(
															ctx.getSource(),
															handler.executeCommand(ctx), NbtPathArgument.getPath(ctx, "path"),
															value -> LongTag.valueOf((long)(value * DoubleArgumentType.getDouble(ctx, "scale"))), store))))
									.then(Commands.literal("double")
											.then(Commands.argument("scale", DoubleArgumentType.doubleArg())
													.redirect(node, ctx -> storeDataResult(
															ctx.getSource(),
															handler.executeCommand(ctx), NbtPathArgument.getPath(ctx, "path"),
															value -> DoubleTag.fromDouble(value * DoubleArgumentType.getDouble(ctx, "scale")), store))))
									.then(Commands.literal("byte")
											.then(Commands.argument("scale", DoubleArgumentType.doubleArg())
													.redirect(node, ctx -> storeDataResult(
															ctx.getSource(),
															handler.executeCommand(ctx), NbtPathArgument.getPath(ctx, "path"),
															value -> ByteTag.valueOf((byte)((int)(value * DoubleArgumentType.getDouble(ctx, "scale")))), store))))
					)));
		}
		return builder;
	}


	/**
	 * Adds the conditions shared by if and unless; expected is true for if and false for unless,
	 * and every check either forks with that value or wraps its final handler with it.
	 */
	private static ArgumentBuilder buildConditionalSubcommands(CommandNode node, LiteralArgumentBuilder builder, boolean expected) {
		builder.then(Commands.literal("block")
						.then(Commands.argument("pos", BlockPosArgument.blockPos())
								.then(buildConditionalNode(node, Commands.argument("block", BlockPredicateArgument.blockPredicate()), expected,
										ctx -> BlockPredicateArgument.getBlockPredicate(ctx, "block")
												.test(new CachedLookup(((CommandSourceStack)ctx.getSource()).getDimensionValue(), BlockPosArgument.getBlockPos(ctx, "pos"), true))))))
				.then(Commands.literal("score")
						.then(Commands.argument("target", ScoreHolderArgument.scoreHolders())
								.suggests(ScoreHolderArgument.SUGGESTIONS)
								.then(Commands.argument("targetObjective", ObjectiveArgument.objective())
										.then(Commands.literal("=")
												.then(Commands.argument("source", ScoreHolderArgument.scoreHolders())
														.suggests(ScoreHolderArgument.SUGGESTIONS)
														.then(buildConditionalNode(node, Commands.argument("sourceObjective", ObjectiveArgument.objective()), expected,
																ctx -> compareScores(ctx, (BiPredicate<Integer, Integer>) Integer::equals)))))
										.then(Commands.literal("<")
												.then(Commands.argument("source", ScoreHolderArgument.scoreHolders())
														.suggests(ScoreHolderArgument.SUGGESTIONS)
														.then(buildConditionalNode(node, Commands.argument("sourceObjective", ObjectiveArgument.objective()), expected,
																ctx -> compareScores(ctx, (BiPredicate<Integer, Integer>) (first, second) -> {
																	// Strict comparison of target score against source
																	// score.
																	if (first < second) {
																		return true;
																	}
																	return false;
																})))))
										.then(Commands.literal("<=")
												.then(Commands.argument("source", ScoreHolderArgument.scoreHolders())
														.suggests(ScoreHolderArgument.SUGGESTIONS)
														.then(buildConditionalNode(node, Commands.argument("sourceObjective", ObjectiveArgument.objective()), expected,
																ctx -> compareScores(ctx, (BiPredicate<Integer, Integer>) (first, second) -> {
																	if (first <= second) {
																		return true;
																	}
																	return false;
																})))))
										.then(Commands.literal(">")
												.then(Commands.argument("source", ScoreHolderArgument.scoreHolders())
														.suggests(ScoreHolderArgument.SUGGESTIONS)
														.then(buildConditionalNode(node, Commands.argument("sourceObjective", ObjectiveArgument.objective()), expected,
																ctx -> compareScores(ctx, (BiPredicate<Integer, Integer>) (first, second) -> {
																	if (first > second) {
																		return true;
																	}
																	return false;
																})))))
										.then(Commands.literal(">=")
												.then(Commands.argument("source", ScoreHolderArgument.scoreHolders())
														.suggests(ScoreHolderArgument.SUGGESTIONS)
														.then(buildConditionalNode(node, Commands.argument("sourceObjective", ObjectiveArgument.objective()), expected,
																ctx -> compareScores(ctx, (BiPredicate<Integer, Integer>) (first, second) -> {
																	if (first >= second) {
																		return true;
																	}
																	return false;
																})))))
										.then(Commands.literal("matches")
												.then(buildConditionalNode(node, Commands.argument("range", ArgumentFactory.colorArgument()), expected, ctx -> checkScoreRange(ctx, IntRangeArgument.getRange(ctx, "range"))))))))
				.then(Commands.literal("blocks")
						.then(Commands.argument("start", BlockPosArgument.blockPos())
								.then(Commands.argument("end", BlockPosArgument.blockPos())
										.then(((RequiredArgumentBuilder)Commands.argument("destination", BlockPosArgument.blockPos())
												.then(buildBlocksSubcommand(node, Commands.literal("all"), expected, false)))
												.then(buildBlocksSubcommand(node, Commands.literal("masked"), expected, true))))))
				.then(Commands.literal("entity")
						.then(Commands.argument("entities", EntitySelector.entities())
								.fork(node, ctx -> forkSourceIfMatch(ctx, expected, !EntitySelector.getEntities(ctx, "entities").isEmpty()))
								.executes(conditionalCommand(expected, ctx -> EntitySelector.getEntities(ctx, "entities").size()))))
				.then(Commands.literal("predicate")
						.then(buildConditionalNode(node, Commands.argument("predicate", ResourceArgument.id())
										.suggests(predicateSuggestions), expected,
								ctx -> testPredicate((CommandSourceStack)ctx.getSource(), ResourceArgument.getCondition(ctx, "predicate")))));
		// Each handler in dataHandlers adds its own data branch; the path's result count drives
		// both the fork (count above zero) and the final count handler.
		for (Iterator iterator = CommandHandlers.dataHandlers.iterator(); iterator.hasNext(); ) {
			CommandHandler2 handler = (CommandHandler2)iterator.next();
			builder.then(handler.decorateArgument(
					Commands.literal("data"),
					(Function<ArgumentBuilder, ArgumentBuilder>)(argumentBuilder -> argumentBuilder.then(
							((RequiredArgumentBuilder)Commands.argument("path", NbtPathArgument.nbtPath())
									.fork(node, ctx -> forkSourceIfMatch(ctx, expected, countDataMatches(handler.executeCommand(ctx), NbtPathArgument.getPath(ctx, "path")) > 0)))
									.executes(conditionalCommand(expected, ctx -> countDataMatches(handler.executeCommand(ctx), NbtPathArgument.getPath(ctx, "path"))))))));
		}
		return builder;
	}

	static {
		failCountException = new DynamicCommandExceptionType(count -> {
			return new TranslatableComponent("commands.execute.conditional.fail_count", count);
		});
		// The combined consumer calls first and then second with the same context, success flag
		// and result.
		chainedResultConsumer = (BinaryOperator<ResultConsumer>) (first, second) -> {
			return (context, success, result) -> {
				first.onCommandComplete(context, success, result);
				second.onCommandComplete(context, success, result);
			};
		};
		// The predicate argument suggests the ids returned by the server function library's
		// getFunctionIds.
		predicateSuggestions = (context, builder) -> {
			return SuggestionProvider2.suggestResourceLocations(((CommandSourceStack)context.getSource()).getServer().getFunctionLibrary().getFunctionIds(), builder);
		};
	}
}
