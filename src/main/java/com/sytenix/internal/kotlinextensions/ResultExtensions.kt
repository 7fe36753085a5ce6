package com.sytenix.internal.kotlinextensions

import androidx.annotation.Keep
import java.io.Closeable
import java.util.concurrent.CancellationException
import kotlin.reflect.KClass

/**
 * @return the original result if it does not contain [T] in its failure exception.
 * @throws T if the failure exception of this result is a [T].
 */
// Must be inline so that it can have a reified type parameter
internal inline fun <reified T : Throwable, R> Result<R>.except(): Result<R> {
    val exception = exceptionOrNull()
    // Successes and failures of any type other than T pass through unchanged.
    if (exception == null) return this
    if (exception is T) throw exception
    return this
}

/**
 * Build [Result] from the return of the [block] function.

 * @throws [CancellationException] if the coroutine is canceled.
 * @param block a non-suspending lambda function.
 * @return a [Result] object.
 */
internal fun <V> runCatchingCancellable(block: () -> V): Result<V> {
    val result: Result<V> = runCatching { block() }
    // runCatching also catches CancellationException. It is rethrown so that a cancelled coroutine
    // is not reported as an ordinary failure.
    if (result.exceptionOrNull() is CancellationException) {
        throw result.exceptionOrNull()!!
    }
    return result
}

/**
 * Build a [Result] object catching only the provided [KClass] of [Throwable] that are needed.
 *
 * @param exceptionClasses [KClass] objects of the [Throwable] to catch.
 * @param block a non-suspending lambda function.
 * @return a [Result] object.
 */
@JvmSynthetic
internal inline fun <T, R, S : Throwable> T.runCatchingOnly(
    vararg exceptionClasses: KClass<out Throwable>,
    block: T.() -> R
): Result<R> = runCatching(block).throwIfNotIn(*exceptionClasses)

/**
 * Build a [Result] object from the [block] without catching any [Throwable]; any exception
 * thrown by the [block] is rethrown.
 *
 * @param block a non-suspending lambda function.
 * @return a [Result] object.
 */
@JvmSynthetic
internal inline fun <T, R, S : Throwable> T.runCatchingOnly(
    block: T.() -> R
): Result<R> = runCatching(block).throwIfNotIn()

/**
 * Catch only this [T] exception from a [Result].
 *
 * @return the original result if it has no failure exception or its failure exception is a [T].
 * @throws Throwable if the failure exception is not a [T].
 */
@JvmSynthetic
internal inline fun <reified R, reified T : Throwable> Result<R>.throwIfNot(): Result<R> {
    val exception = exceptionOrNull()
    if (exceptionOrNull() == null) return this
    // Any exception that is not a T escapes. A T failure stays as the returned result.
    if (exception !is T) throw exception!!
    return this
}

/**
 * Catch only these kinds of exception from a [Result].
 *
 * @param exceptionClasses the exception types that can continue without throwing it.
 * @return the original result if it does not contain [exceptionClasses] in its failure exception.
 * @throws Throwable if the exception type is not on the provided list.
 */
@JvmSynthetic
internal fun <R> Result<R>.throwIfNotIn(
    vararg exceptionClasses: KClass<out Throwable>
): Result<R> {
    val exception = exceptionOrNull()
    if (exception == null) return this
    // With no classes given, any() is false and every failure is rethrown. The runCatchingOnly
    // overload that takes only a block relies on this.
    val shouldThrow = !exceptionClasses.any { it.isInstance(exception) }
    if (shouldThrow) throw exception
    return this
}

/**
 * Transform the value of [Result] and propagates any exception.
 *
 * @param block a non-suspending block of code to run.
 * @throws [CancellationException] if the coroutine is canceled.
 * @return a [Result] object with the transformed value.
 */
internal inline fun <T, V> Result<T>.transform(block: (T) -> V): Result<V> {
    val exception = exceptionOrNull()
    if (exception != null) {
        // A failed input keeps its exception as a new failure. Cancellation is rethrown instead of
        // carried forward.
        if (exception is CancellationException) throw exception
        return Result.failure(exception)
    }
    // getOrThrow cannot throw here because the result is a success. An exception from block
    // becomes a failure, except cancellation.
    return runCatchingCancellable { block(getOrThrow()) }
}

/**
 * Transform the value of a [Result] within another [Result].
 *
 * @param block a non-suspending block of code to run.
 * @throws [CancellationException] if the coroutine is canceled.
 * @return a [Result] object with the transformed value.
 */
@JvmSynthetic
internal inline fun <T, V> Result<T>.transformResult(block: (T) -> Result<V>): Result<V> {
    val exception = exceptionOrNull()

    // Both a failure returned by block and an exception thrown by it end up as a flat Result<V>
    // once unwrapped.
    val result: Result<Result<V>> = if (exception != null) {
        // re-throw CancellationExceptions to ensure the parent coroutine is always cancelled
        if (exception is CancellationException) throw exception
        Result.failure(exception)
    } else {
        runCatchingCancellable { block(getOrThrow()) }
    }

    return result.unwrap()
}

/**
 * Unwrap this result avoiding nested results or 'Result Objects Inside Result Objects'.
 * @throws [CancellationException] if the coroutine is canceled.
 * @return the inner [Result] if this result is a success. Or a failed result with the same
 * exception if this result is a failure.
 */
internal fun <V> Result<Result<V>>.unwrap(): Result<V> {
    val exception = exceptionOrNull()
    if (exception != null) {
        // re-throw CancellationExceptions to ensure the parent coroutine is always cancelled
        if (exception is CancellationException) throw exception
        return Result.failure(exception)
    }
    // The inner result is returned as is. An inner failure holding a CancellationException is
    // returned, not rethrown.
    return getOrThrow()
}

/**
 * Executes the given [block] function on this resource and then closes it down correctly whether an
 * exception is thrown or not.
 *
 * @return the value of the [block], which receives this [Result]. No exceptions thrown inside
 * [block] will be transformed or returned. If the [block] throws an exception this method will
 * also throw an exception.
 */
@Keep
@Suppress("UnnecessaryNotNullCheck")
internal inline fun <T : Closeable, R> Result<T>.use(block: (Result<T>) -> R): R {
    return try {
        block(this)
    } finally {
        // Only a success holds a resource to close, so a failed result closes nothing. An
        // exception from close replaces any exception thrown by block.
        getOrNull()?.close()
    }
}

/**
 * Executes the given [block] function on this resource and then closes it down correctly whether an
 * exception is thrown or not transforming the result in a new [Result] object. Only a
 * [CancellationException] thrown by the [block] is propagated.
 *
 * @throws [CancellationException] if the coroutine is canceled.
 * @return In case of a failure on the opening of the resource return the same failure. Otherwise,
 * if an exception is thrown by the [block] the [Result] will wrap the exception with a failure
 * result.
 */
@Keep
internal inline fun <T : Closeable, V> Result<T>.useTransforming(
    block: (T) -> V
): Result<V> {
    val exception = exceptionOrNull()
    if (exception != null) {
        // re-throw CancellationExceptions to ensure the parent coroutine is always cancelled
        if (exception is CancellationException) throw exception
        return Result.failure(exception)
    }
    val closeable = getOrThrow()
    return try {
        // The block's outcome is captured before close runs. An exception from close propagates
        // unwrapped and is not turned into a failure.
        runCatchingCancellable { block(closeable) }
    } finally {
        closeable.close()
    }
}

/**
 * Calls the specified function [block] with `this` value as its receiver and returns its
 * encapsulated [Result]. If a [Throwable] implementation is thrown then encapsulate it within a
 * new [Result] object.
 * @param block a non-suspending lambda function.
 * @return a [Result] object.
 * @throws [CancellationException] if the coroutine is canceled.
 */
@JvmSynthetic
internal inline fun <T, R> T.runCatchingCancellable(block: T.() -> R): Result<R> {
    val result: Result<R> = runCatching { block() }
    // This is the same cancellation rule as the non-inline version, but block runs with this as
    // its receiver.
    if (result.exceptionOrNull() is CancellationException) {
        throw result.exceptionOrNull()!!
    }
    return result
}
