package com.prisavo.client;

import com.mojang.datafixers.DSL;
import com.mojang.datafixers.DataFixer;
import com.mojang.datafixers.types.Type;
import com.mojang.serialization.DataResult;

import it.unimi.dsi.fastutil.Hash;

import java.nio.file.spi.FileSystemProvider;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;
import java.util.Random;
import java.util.UUID;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BiFunction;
import java.util.function.Consumer;
import java.util.function.Function;
import java.util.function.Supplier;
import java.util.stream.Collector;
import java.util.stream.Collectors;
import java.util.stream.IntStream;
import java.util.stream.Stream;

import javax.annotation.Nullable;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * Small helpers shared across the client: object set-up, clocks, random picks, memoizing,
 * worker pools and error reporting.
 */
public final class Util {
   public static final Logger LOGGER = LogManager.getLogger();
   /**
    * The all-zero id, which stands for "no sender" or "nobody".
    */
   public static final UUID NIL_UUID = new UUID(0L, 0L);
   /**
    * The provider that opens zip files as file systems.
    */
   public static final FileSystemProvider zipProvider = FileSystemProvider.installedProviders().stream().filter((provider) -> {
      return provider.getScheme().equalsIgnoreCase("jar");
   }).findFirst().orElseThrow(() -> new IllegalStateException("No jar file system provider found"));
   private static final AtomicInteger WORKER_COUNT = new AtomicInteger(1);
   private static final ExecutorService BACKGROUND_EXECUTOR = makeExecutor("Worker-Main-", Math.max(1, Math.min(Runtime.getRuntime().availableProcessors() - 1, 7)));
   private static final ExecutorService IO_POOL = makeExecutor("IO-Worker-", 0);
   private static final DataFixer DATA_FIXER = new DataFixer();
   @Nullable
   private static volatile Exception lastError;

   private Util() {
   }

   public static <T> T make(T object, Consumer<? super T> setup) {
      setup.accept(object);
      return object;
   }

   public static <T> T make(Supplier<T> supplier) {
      return supplier.get();
   }

   /**
    * Milliseconds from a monotonic clock, for measuring time spans.
    */
   public static long getMillis() {
      return getNanos() / 1000000L;
   }

   public static long getNanos() {
      return System.nanoTime();
   }

   public static OperatingSystem getPlatform() {
      return OperatingSystem.current();
   }

   public static void setLastError(@Nullable Exception error) {
      lastError = error;
   }

   @Nullable
   public static Exception getLastError() {
      return lastError;
   }

   public static <T> T getRandom(T[] values, Random random) {
      return values[random.nextInt(values.length)];
   }

   public static int getRandom(int[] values, Random random) {
      return values[random.nextInt(values.length)];
   }

   public static <T> T getRandom(List<T> values, Random random) {
      return values.get(random.nextInt(values.size()));
   }

   /**
    * The value after current in values, wrapping to the first; an absent current gives the first.
    */
   public static <T> T nextValue(Iterable<T> values, @Nullable T current) {
      Iterator<T> iterator = values.iterator();
      T first = iterator.next();
      if (current != null) {
         T value = first;
         while (true) {
            if (value == current) {
               return iterator.hasNext() ? iterator.next() : first;
            }
            if (!iterator.hasNext()) {
               break;
            }
            value = iterator.next();
         }
      }
      return first;
   }

   /**
    * The value before current in values, wrapping to the last; an absent current gives the last.
    */
   public static <T> T previousValue(Iterable<T> values, @Nullable T current) {
      Iterator<T> iterator = values.iterator();
      T previous = null;
      T value;
      while (iterator.hasNext()) {
         value = iterator.next();
         if (value == current && previous != null) {
            return previous;
         }
         previous = value;
      }
      return previous;
   }

   public static <T, R> Function<T, R> memoize(Function<T, R> function) {
      Map<T, R> cache = new ConcurrentHashMap<>();
      return (key) -> cache.computeIfAbsent(key, function);
   }

   public static <T, U, R> BiFunction<T, U, R> memoize(BiFunction<T, U, R> function) {
      return memoizeBi(function);
   }

   public static <T, U, R> BiFunction<T, U, R> memoizeBi(BiFunction<T, U, R> function) {
      Map<List<Object>, R> cache = new ConcurrentHashMap<>();
      return (first, second) -> cache.computeIfAbsent(Arrays.asList(first, second), (key) -> function.apply(first, second));
   }

   /**
    * The key a translation uses for a registered thing, such as "item.ns.name"; slashes in the
    * path become dots.
    */
   public static String makeDescriptionId(String type, @Nullable ResourceLocation id) {
      return id == null ? type + ".unregistered" : type + "." + id.getNamespace() + "." + id.getPath().replace('/', '.');
   }

   /**
    * Logs the error and hands it back, so a caller can throw it.
    */
   public static <T extends Throwable> T pauseInIde(T error) {
      LOGGER.error("Error", error);
      return error;
   }

   public static void logAndPauseIfInIde(String message) {
      LOGGER.error(message);
   }

   public static String describeError(Throwable error) {
      if (error.getCause() != null) {
         return describeError(error.getCause());
      }
      return error.getMessage() != null ? error.getMessage() : error.toString();
   }

   /**
    * The data type that the newest schema of the data fixer declares for the named choice of the
    * type (one block entity or entity), or null, with an error logged, when no schema declares it.
    */
   @Nullable
   public static Type<?> fetchChoiceType(DSL.TypeReference type, String choiceName) {
      try {
         return DATA_FIXER.getSchema(Integer.MAX_VALUE).getChoiceType(type, choiceName);
      } catch (IllegalArgumentException e) {
         LOGGER.error("No data fixer registered for {}", choiceName);
         return null;
      }
   }

   public static ExecutorService backgroundExecutor() {
      return BACKGROUND_EXECUTOR;
   }

   public static ExecutorService ioPool() {
      return IO_POOL;
   }

   /**
    * A pool of daemon threads; size 0 gives a pool that grows as needed.
    */
   private static ExecutorService makeExecutor(String name, int size) {
      ThreadFactory factory = (runnable) -> {
         Thread thread = new Thread(runnable, name + WORKER_COUNT.getAndIncrement());
         thread.setDaemon(true);
         thread.setUncaughtExceptionHandler((failed, error) -> LOGGER.error("Caught exception in thread {}", failed, error));
         return thread;
      };
      return size > 0 ? Executors.newFixedThreadPool(size, factory) : Executors.newCachedThreadPool(factory);
   }

   /**
    * Checks that the stream holds exactly size values.
    */
   public static DataResult<int[]> fixedSize(IntStream stream, int size) {
      int[] values = stream.limit(size + 1).toArray();
      if (values.length != size) {
         String message = "Input is not a list of " + size + " ints";
         return values.length >= size ? DataResult.error(message, Arrays.copyOf(values, size)) : DataResult.error(message);
      }
      return DataResult.success(values);
   }

   public static <T> DataResult<List<T>> fixedSize(List<T> list, int size) {
      if (list.size() != size) {
         String message = "Input is not a list of " + size + " elements";
         return list.size() >= size ? DataResult.error(message, list.subList(0, size)) : DataResult.error(message);
      }
      return DataResult.success(list);
   }

   public static <K, V> Collector<Map.Entry<? extends K, ? extends V>, ?, Map<K, V>> toMap() {
      return Collectors.toMap(Map.Entry::getKey, Map.Entry::getValue);
   }

   public static <T> Stream<T> toStream(Optional<? extends T> optional) {
      return optional.isPresent() ? Stream.of(optional.get()) : Stream.empty();
   }

   public static <T> Optional<T> ifPresentOrElse(Optional<T> optional, Consumer<T> present, Runnable absent) {
      if (optional.isPresent()) {
         present.accept(optional.get());
      } else {
         absent.run();
      }
      return optional;
   }

   /**
    * One future that completes with every result, in order, once all the given futures have.
    */
   public static <V> CompletableFuture<List<V>> allOf(List<? extends CompletableFuture<? extends V>> futures) {
      return CompletableFuture.allOf(futures.toArray(new CompletableFuture[0])).thenApply((ignored) -> {
         return futures.stream().map(CompletableFuture::join).collect(Collectors.<V>toList());
      });
   }

   public static <K> Hash.Strategy<K> identityStrategy() {
      return new Hash.Strategy<K>() {
         @Override
         public int hashCode(K key) {
            return System.identityHashCode(key);
         }

         @Override
         public boolean equals(K first, K second) {
            return first == second;
         }
      };
   }

   public static <K> Hash.Strategy<K> hashStrategy() {
      return new Hash.Strategy<K>() {
         @Override
         public int hashCode(K key) {
            return Objects.hashCode(key);
         }

         @Override
         public boolean equals(K first, K second) {
            return Objects.equals(first, second);
         }
      };
   }

   /**
    * The cursor position steps characters away from cursor in text, a surrogate pair counting as
    * one; negative counts move back, and the position stays within the text. The edit box moves
    * and deletes by one character with it (by a word with getWordOffset).
    */
   public static int wordOffset(String text, int cursor, int steps) {
      int position = cursor;
      for (int step = 0; step < Math.abs(steps); ++step) {
         if (steps < 0 && position > 0) {
            position -= Character.charCount(text.codePointBefore(position));
         } else if (steps > 0 && position < text.length()) {
            position += Character.charCount(text.codePointAt(position));
         }
      }
      return position;
   }
}
