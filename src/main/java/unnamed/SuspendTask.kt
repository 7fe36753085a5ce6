/*
 * Implements a coroutine by hand as a state machine, and id picks one of three bodies. invoke
 * calls create, which copies the four captured arguments into a fresh instance, and then runs
 * invokeSuspend with Unit. invokeSuspend reads status: false means first entry, and true means
 * resumption after a suspension. Locals that must survive a suspension are parked in owner and
 * cancellationToken just before suspending. Body 0 launches a task for each channel element. Body
 * 1 runs a block through a lifecycle observer. Any other id applies the animation scale, runs a
 * recompose task, and finally cancels the scale collector and removes a lifecycle observer.
 */
package unnamed

import android.view.View

/**
 * Coroutine body shared by three launch sites; [id] selects which one runs.
 */
class SuspendTask : SuspendLambda, Function2 {

    /**
     * False on first entry; each body sets it true just before a call that may suspend, so the
     * next invokeSuspend takes the resume branch.
     */
    @JvmField
    var status: Boolean = false

    /**
     * Holds per-body saved state: the scope from create for bodies 0 and 2, the observer ObjectRef
     * for body 1, and the scale-collector Job for body 2 once it has started.
     */
    @JvmField
    var cancellationToken: Any? = null

    /**
     * 0 and 1 select their own bodies, and any other value runs the third; the typed constructor
     * always sets 2.
     */
    @JvmField
    val id: Byte

    /**
     * Holds the channel iterator for body 0 and the job ObjectRef for body 1; for body 2 it is the
     * ObjectRef passed to the typed constructor, whose element may hold a ScaleFactorHolder.
     */
    @JvmField
    var owner: Any? = null

    /**
     * first to fourth hold, in order: for body 0 the channel, the item handler and two state
     * holders; for body 1 the lifecycle, the target state, the scope and the block; for body 2 the
     * runner, the lifecycle owner, the observer and the view.
     */
    @JvmField
    val first: Any?

    @JvmField
    val second: Any?

    @JvmField
    val third: Any?

    @JvmField
    val fourth: Any?

    constructor(
        ref: ObjectRef,
        runner: RecomposeRunner,
        lifecycleOwner: LifecycleOwner,
        observer: WindowLifecycleObserver,
        view: View,
        continuation: Continuation?
    ) : super(2, continuation) {
        // Arity 2 matches invoke, which takes a scope and a continuation.
        id = 2
        owner = ref
        first = runner
        second = lifecycleOwner
        third = observer
        fourth = view
    }

    constructor(
        first: Any?,
        second: Any?,
        third: Any?,
        fourth: Any?,
        continuation: Continuation?,
        kind: Byte
    ) : super(2, continuation) {
        id = kind
        this.first = first
        this.second = second
        this.third = third
        this.fourth = fourth
    }

    /**
     * Each start gets a new instance, so two runs never share status or saved state; bodies 0 and
     * 2 read their scope from cancellationToken, so value is stored there, while body 1 takes its
     * scope from third.
     */
    override fun create(value: Any?, continuation: Continuation?): Continuation {
        val id = this.id
        val fourth = this.fourth
        val third = this.third
        val second = this.second
        val first = this.first
        when (id.toInt()) {
            0 -> {
                val task = SuspendTask(first as BufferedChannel, second as ItemHandler, third as StateHolder, fourth as StateHolder, continuation, 0)
                task.cancellationToken = value
                return task
            }
            1 -> return SuspendTask(first as Lifecycle, second as LifecycleState, third as CoroutineScope, fourth as Function2, continuation, 1)
            else -> {
                // owner is carried over explicitly because the typed constructor needs it.
                val task = SuspendTask(owner as ObjectRef, first as RecomposeRunner, second as LifecycleOwner, third as WindowLifecycleObserver, fourth as View, continuation)
                task.cancellationToken = value
                return task
            }
        }
    }

    /**
     * All three branches do the same thing: build a fresh task for this scope and start it with
     * Unit as the initial result.
     */
    override fun invoke(o: Any?, o1: Any?): Any? {
        val id = this.id
        val done = Unit.INSTANCE
        val scope = o as CoroutineScope
        val continuation = o1 as Continuation
        return when (id.toInt()) {
            0 -> (create(scope, continuation) as SuspendTask).invokeSuspend(done)
            1 -> (create(scope, continuation) as SuspendTask).invokeSuspend(done)
            else -> (create(scope, continuation) as SuspendTask).invokeSuspend(done)
        }
    }

    override fun invokeSuspend(o: Any?): Any? {
        val id = this.id
        val first = this.first
        val fourth = this.fourth
        val suspended: Any? = CoroutineSingletons.COROUTINE_SUSPENDED
        val done = Unit.INSTANCE
        val second = this.second
        val third = this.third
        when (id.toInt()) {
            0 -> {
                // Launches one task per received element, preferring the newest value already buffered
                val channel: ReceiveChannel = first as BufferedChannel
                val resumed = this.status
                val iterator: ChannelIterator
                val scope: CoroutineScope
                var hasNext: Any?
                if (resumed) {
                    if (!resumed) {
                        ErrorReporter.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    // Restores the iterator and scope parked before the suspended hasNext; o is
                    // then the Boolean that hasNext delivered.
                    iterator = this.owner as ChannelIterator
                    scope = this.cancellationToken as CoroutineScope
                    ResultKt.throwOnFailure(o)
                    hasNext = o
                } else {
                    ResultKt.throwOnFailure(o)
                    scope = this.cancellationToken as CoroutineScope
                    iterator = channel.iterator()
                    this.cancellationToken = scope
                    this.owner = iterator
                    this.status = true
                    // COROUTINE_SUSPENDED means the channel will resume this object later with the
                    // answer; otherwise the answer is available at once.
                    hasNext = iterator.hasNext(this)
                    if (hasNext === suspended) {
                        return suspended
                    }
                }
                while (true) {
                    if (hasNext as Boolean) {
                        val next = iterator.next()
                        // If a newer element is already buffered it replaces next; for example,
                        // with A and B buffered only B gets a task and A is dropped.
                        val latest = ChannelResult.getOrNull(channel.tryReceive())
                        val value = if (latest == null) next else latest
                        // Each element is handled in its own launched task, so a slow handler does
                        // not hold up receiving.
                        CoroutineLaunchers.launch(scope, null, null, LaunchedTask(value, second as ItemHandler, third as StateHolder, fourth as StateHolder, null, 2), 3)
                        // The same state is saved again before every hasNext, because any of them
                        // may suspend.
                        this.cancellationToken = scope
                        this.owner = iterator
                        this.status = true
                        hasNext = iterator.hasNext(this)
                        if (hasNext !== suspended) {
                            continue
                        }
                        return suspended
                    }
                    // hasNext false means the channel is closed, and the coroutine completes with
                    // Unit.
                    return done
                }
            }
            1 -> {
                // Runs the block while the lifecycle is at least in the given state
                val lifecycle = first as Lifecycle
                val resumed = this.status
                val jobRef: ObjectRef
                val observerRef: ObjectRef
                var failure: Throwable? = null
                if (!resumed) {
                    ResultKt.throwOnFailure(o)
                    // A destroyed lifecycle returns at once and registers nothing, so the cleanup
                    // below is not needed.
                    if ((lifecycle as LifecycleRegistry).state == LifecycleState.DESTROYED) {
                        return done
                    }
                    // Shared with the observer: it stores its job in jobRef, and observerRef lets
                    // the cleanup find it to remove it.
                    jobRef = ObjectRef()
                    observerRef = ObjectRef()
                    try {
                        val state = second as LifecycleState
                        val scope = third as CoroutineScope
                        val block = fourth as Function2
                        this.owner = jobRef
                        this.cancellationToken = observerRef
                        this.status = true
                        // The observer resumes this coroutine through the wrapped continuation;
                        // until then getResult reports suspended.
                        val continuation = CancellableContinuationImpl(1, ContinuationIntrinsics.intercepted(this))
                        continuation.initCancellability()
                        // Ordinals 2, 3 and 4 map to ON_CREATE, ON_START and ON_RESUME; any other
                        // ordinal, for example 0 or 1, gives null.
                        val startEvent = when (state.ordinal) {
                            2 -> LifecycleEvent.ON_CREATE
                            3 -> LifecycleEvent.ON_START
                            4 -> LifecycleEvent.ON_RESUME
                            else -> null
                        }
                        val cancelEvent = LifecycleEvents.downFrom(state)
                        val mutex = Mutexes.create()
                        val observer = LifecycleRepeatObserver(startEvent, jobRef, scope, cancelEvent, continuation, mutex, block)
                        observerRef.element = observer
                        lifecycle.addObserver(observer)
                        // getResult returns at once only if the continuation was already completed
                        // while the observer was being added.
                        val result = continuation.getResult()
                        if (result === suspended) {
                            return suspended
                        }
                    } catch (e: Throwable) {
                        failure = e
                    }
                } else {
                    if (!resumed) {
                        ErrorReporter.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    observerRef = this.cancellationToken as ObjectRef
                    jobRef = this.owner as ObjectRef
                    try {
                        ResultKt.throwOnFailure(o)
                    } catch (e: Throwable) {
                        failure = e
                    }
                }
                // Cleanup runs whether the block finished, the resume delivered a failure or setup
                // threw: the job is cancelled and the observer removed before any rethrow.
                val job = jobRef.element as Job?
                if (job != null) {
                    job.cancel(null)
                }
                val observer = observerRef.element as LifecycleObserver?
                if (observer != null) {
                    lifecycle.removeObserver(observer)
                }
                if (failure != null) {
                    throw failure
                }
                return done
            }
            else -> {
                // Keeps the scale setting in sync while the runner works, then detaches the observer
                val observer = third as WindowLifecycleObserver
                val lifecycleOwner = second as LifecycleOwner
                val resumed = this.status
                var job: Job? = null
                var failure: Throwable? = null
                if (!resumed) {
                    ResultKt.throwOnFailure(o)
                    val scope = this.cancellationToken as CoroutineScope
                    job = null
                    try {
                        // A null element skips scale tracking; the runner still runs.
                        val consumer = (this.owner as ObjectRef).element as ScaleFactorHolder?
                        if (consumer != null) {
                            val scaleFlow = AnimationScales.flowFor((fourth as View).context.applicationContext)
                            // The current scale is applied before the collector starts, so the
                            // consumer never waits for a first emission.
                            val scale = (scaleFlow.value as Number).toFloat()
                            consumer.scaleFactor.setFloatValue(scale)
                            // The collector job is parked in cancellationToken before the possible
                            // suspension, so the resume path can cancel it.
                            job = CoroutineLaunchers.launch(scope, null, null, ScaleCollectTask(scaleFlow, consumer, null, 22), 3)
                        } else {
                            job = null
                        }
                        val runner = first as RecomposeRunner
                        this.cancellationToken = job
                        this.status = true
                        val task = RecomposeTask(runner, null)
                        val clock = FrameClocks.from(this.context)
                        // Runs the clocked recompose task in the runner's context, using the frame
                        // clock taken from this coroutine's context.
                        var result = CoroutineLaunchers.withContext(runner.runContext, ClockedTask(runner, task, clock, null, 5), this)
                        if (result !== suspended) {
                            result = done
                        }
                        // Only a real suspension returns early; any completed result falls through
                        // to the cleanup.
                        if ((if (result !== suspended) done else result) === suspended) {
                            return suspended
                        }
                    } catch (e: Throwable) {
                        failure = e
                    }
                } else {
                    if (!resumed) {
                        ErrorReporter.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    // On resume the collector job comes back from cancellationToken, and it may be
                    // null if no scale consumer existed.
                    job = this.cancellationToken as Job?
                    try {
                        ResultKt.throwOnFailure(o)
                    } catch (e: Throwable) {
                        failure = e
                    }
                }
                // Whatever the outcome, the scale collector is stopped and the observer detached
                // from the owner's lifecycle before any failure is rethrown.
                if (job != null) {
                    job.cancel(null)
                }
                lifecycleOwner.lifecycle.removeObserver(observer)
                if (failure != null) {
                    throw failure
                }
                return done
            }
        }
    }
}
