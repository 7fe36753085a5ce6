/*
 * Wraps a core utility network validation job as a public Job, delegating job behavior to JobImpl
 * with a lambda that converts the core result into a UtilityValidationResult, and can register the
 * new wrapper in Factory's cache.
 */
package com.sytenix.tasks.utilitynetworks

import com.sytenix.internal.jni.CoreUtilityNetworkValidationJob
import com.sytenix.internal.wrapping.WrapperCachingFactory
import com.sytenix.tasks.Job
import com.sytenix.tasks.JobImpl

/**
 * A job which validates a utility network.
 *
 * A UtilityNetworkValidationJob returns a [UtilityValidationResult] as its result.
 */
public class UtilityNetworkValidationJob internal constructor(internal val coreUtilityNetworkValidationJob: CoreUtilityNetworkValidationJob, addToCache: Boolean) :
    Job<UtilityValidationResult> by JobImpl<UtilityValidationResult>(coreUtilityNetworkValidationJob, {
        UtilityValidationResult.Factory.convertToPublic(coreUtilityNetworkValidationJob.getResult())!!
    }) {

    init {
        // Only when addToCache is true is this wrapper paired with its core job in Factory.
        if (addToCache) {
            Factory.cache(coreUtilityNetworkValidationJob, this)
        }
    }

    public object Factory : WrapperCachingFactory<CoreUtilityNetworkValidationJob, UtilityNetworkValidationJob>(
        ::UtilityNetworkValidationJob
    )
}
