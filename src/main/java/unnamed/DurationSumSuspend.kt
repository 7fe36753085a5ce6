package unnamed

// Sums the time gaps between consecutive records, reading them page by page.
suspend fun durationSum(repository: RecordRepository, startIndex: Long): Long {
    var totalDuration = 0L
    var pageStartIndex = 0
    val pageSize = 1000
    var previous: Record? = null
    while (true) {
        val pagedResults = repository.queryRange(startIndex, pageSize, pageStartIndex)
        // An empty page ends the loop, so an empty range returns 0.
        if (pagedResults.isEmpty()) return totalDuration
        // The last record of the previous page is kept so the gap across pages is counted too
        val combined = if (previous != null) listOf(previous) + pagedResults else pagedResults
        if (combined.size > 1) {
            for (i in 0 until combined.size - 1) {
                val current = combined[i]
                val next = combined[i + 1]
                // A gap is skipped only when the later record's flag is true; a null flag still
                // counts.
                if (next.flag != true) {
                    // Both timestamps must be non-null, or the !! throws.
                    totalDuration += next.timestamp!! - current.timestamp!!
                }
            }
        }
        val lastItem = pagedResults.last()
        pageStartIndex += pagedResults.size
        previous = lastItem
    }
}
