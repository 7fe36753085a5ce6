package unnamed

// Emits the result of the operation for each pair of neighbouring elements.
suspend fun reduce(source: SourceFlow, operation: Reducer, collector: ValueSink) {
    val iterator = TransformingViewIterator(source)
    // A source with fewer than two elements emits nothing.
    if (!iterator.current.hasNext()) return
    var runningAccumulator = iterator.next()
    while (iterator.hasNext()) {
        val value = iterator.next()
        val newAccumulator = operation.invoke(runningAccumulator, value)
        collector.emit(newAccumulator)
        // The raw value, not the result, is carried forward, so results never chain.
        runningAccumulator = value
    }
}
