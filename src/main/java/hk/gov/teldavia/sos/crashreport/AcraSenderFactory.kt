/*
 * Plugs a crash report sender into ACRA: the factory reports itself enabled for any configuration
 * and builds a new CrashReportSender on each create call.
 */
package hk.gov.teldavia.sos.crashreport

import android.content.Context

import org.acra.config.CoreConfiguration
import org.acra.sender.ReportSender
import org.acra.sender.ReportSenderFactory

import unnamed.CrashReportSender

class AcraSenderFactory : ReportSenderFactory {

    override fun enabled(config: CoreConfiguration): Boolean = true

    override fun create(context: Context, config: CoreConfiguration): ReportSender = CrashReportSender(0.toByte())
}
