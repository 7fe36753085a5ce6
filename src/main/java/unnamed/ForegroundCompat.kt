package unnamed

import android.app.Notification
import android.app.Service
import androidx.annotation.RequiresApi

/** Starts a service in the foreground with a service type (API 29 on; from API 34 the type is required). */
object ForegroundCompat {

    @RequiresApi(34)
    fun startWithType(service: Service, id: Int, notification: Notification, type: Int) {
        service.startForeground(id, notification, type)
    }

    @RequiresApi(29)
    fun start(service: Service, id: Int, notification: Notification, type: Int) {
        service.startForeground(id, notification, type)
    }
}
