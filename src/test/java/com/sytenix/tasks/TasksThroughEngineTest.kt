package com.sytenix.tasks

import com.sytenix.LoadStatus
import com.sytenix.geometry.Point
import com.sytenix.geometry.SpatialReference
import com.sytenix.internal.jni.CoreRouteTracker
import com.sytenix.internal.jni.CoreUtilityNetworkAttribute
import com.sytenix.location.Location
import com.sytenix.navigation.RouteTracker
import com.sytenix.tasks.geocode.LocatorTask
import com.sytenix.utilitynetworks.UtilityAttributeComparisonOperator
import com.sytenix.utilitynetworks.UtilityNetworkAttribute
import com.sytenix.utilitynetworks.UtilityTraceFilter
import com.sytenix.utilitynetworks.UtilityTraceFunction
import com.sytenix.utilitynetworks.UtilityTraceFunctionBarrier
import com.sytenix.utilitynetworks.UtilityTraceFunctionType
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import stubs.androidca.AndroidCaStore

/** Tasks of the SDK (tasks, navigation) over the engine stand-in (stubs/runtimecore): no engine, no network. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class TasksThroughEngineTest {
    @Before
    fun installCaStore() {
        // The SDK starts its HTTP client, which trusts Android's CA store.
        AndroidCaStore.install()
    }

    @Test
    fun locatorTaskFromAServiceUrlFailsToLoadWithItsError() = runBlocking {
        val task = LocatorTask("http://127.0.0.1:1/locator/GeocodeServer")

        val result = task.load()

        val status = task.loadStatus.value
        assertTrue(status is LoadStatus.FailedToLoad)
        assertTrue(result.isFailure)
        // load() hands back the same error that the load status carries
        assertEquals((status as LoadStatus.FailedToLoad).error.message, result.exceptionOrNull()?.message)
    }

    @Test
    fun routeTrackerTakesALocation() = runBlocking {
        // a tracker over no solved route: the stand-in solves nothing
        val tracker = RouteTracker(CoreRouteTracker(null, 0, false))
        val location = Location.create(Point(114.17, 22.30, SpatialReference.wgs84()), 5.0, 5.0, 1.0, 90.0)

        val result = tracker.trackLocation(location)

        assertTrue(result.exceptionOrNull()?.stackTraceToString(), result.isSuccess)
    }

    @Test
    fun traceFilterTakesAFunctionBarrier() {
        val filter = UtilityTraceFilter()
        val function = UtilityTraceFunction(UtilityTraceFunctionType.Add, UtilityNetworkAttribute(CoreUtilityNetworkAttribute(), false))
        val barrier = UtilityTraceFunctionBarrier(function, UtilityAttributeComparisonOperator.GreaterThan, 100.0)

        filter.functionBarriers.add(barrier)

        // the barrier reaches the core filter: a filter wrapped from the same core sees it
        assertEquals(1, UtilityTraceFilter(filter.coreUtilityTraceFilter).functionBarriers.size)
    }
}
