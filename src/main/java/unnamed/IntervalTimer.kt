package unnamed

import androidx.lifecycle.MutableLiveData

/**
 * The time of the last activity seen by the monitoring service, observed by the alert screen for
 * its countdown. Long.MAX_VALUE means the user is moving.
 */
class IntervalTimer : MutableLiveData<Long>() {

    /** Publishes a new value only when it changed. */
    fun update(time: Long) {
        if (value != time) postValue(time)
    }
}
