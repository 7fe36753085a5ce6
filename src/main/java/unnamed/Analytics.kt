package unnamed

import com.google.firebase.analytics.FirebaseAnalytics

/**
 * The P5Me analytics events: the analytics instance with the device's id (the "uuid" preference)
 * as its user id.
 */
class Analytics(userId: String) {

    val firebaseAnalytics: FirebaseAnalytics = FirebaseAnalytics.instance.also { it.setUserId(userId) }
}
