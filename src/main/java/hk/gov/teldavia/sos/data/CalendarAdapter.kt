package hk.gov.teldavia.sos.data

import com.google.gson.b

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.TimeZone

import unnamed.gq2
import unnamed.xq2

class CalendarAdapter : b<Calendar>() {
    @JvmField
    val format = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ")

    init {
        // Timestamps are formatted in UTC whatever the device zone, so written values end in
        // +0000.
        format.timeZone = TimeZone.getTimeZone("GMT+00:00")
    }

    override fun b(reader: gq2): Calendar {
        val timestamp = reader.N()
        return try {
            val cal = Calendar.getInstance()
            cal.time = format.parse(timestamp)
            cal
        } catch (e: Exception) {
            Calendar.getInstance()
        }
    }

    override fun c(writer: xq2, value: Calendar?) {
        if (value == null) {
            writer.k()
            return
        }
        writer.F(format.format(value.time))
    }
}
