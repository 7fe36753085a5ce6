package com.sytenix.tasks.geodatabase

import com.sytenix.data.Geodatabase
import com.sytenix.internal.jni.CoreGenerateGeodatabaseJob
import com.sytenix.internal.jni.CoreJob
import com.sytenix.internal.wrapping.WrapperCachingFactory
import com.sytenix.tasks.Job
import com.sytenix.tasks.JobImpl

/**
 * A job that generates a geodatabase.
 */
public class GenerateGeodatabaseJob internal constructor(
    internal val coreGenerateGeodatabaseJob: CoreGenerateGeodatabaseJob,
    addToCache: Boolean
) : Job<Geodatabase> by JobImpl(coreGenerateGeodatabaseJob, {
    // Converts the core job result to a [Geodatabase].
    Geodatabase.Factory.convertToPublic(coreGenerateGeodatabaseJob.result)!!
}) {

    // The wrapper is stored against its core job only when addToCache is true.
    init {
        if (addToCache) {
            Factory.cache(coreGenerateGeodatabaseJob, this)
        }
    }

    internal object Factory :
        WrapperCachingFactory<CoreGenerateGeodatabaseJob, GenerateGeodatabaseJob>(
            ::GenerateGeodatabaseJob
        )

    public companion object {

        /**
         * Creates a generate geodatabase job from a JSON string, or returns null if that fails.
         *
         * @param json the JSON string
         */
        public fun fromJsonOrNull(json: String): GenerateGeodatabaseJob? {
            // Any failure gives null instead of throwing: unparsable JSON, a null conversion
            // result, or a job of another type that fails the cast. Because Throwable is caught,
            // Errors are swallowed too.
            return try {
                val job = CoreJob.fromJSON(json)
                JobImpl.Factory.convertToPublic(job) as GenerateGeodatabaseJob
            } catch (e: Throwable) {
                null
            }
        }
    }

}
