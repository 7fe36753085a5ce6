/*
 * Sends analytics events through a HiAnalytics instance bound to a collection URL, but only after
 * a user-experience consent check. The constructor rejects an empty URL, logs it, creates the
 * locale helper and builds the instance. reportEvent returns early when there is no instance.
 * Otherwise it reports at once when the helper's english flag is off or the device maker is not
 * Huawei. On Huawei devices it decides consent from the ROM region and a secure setting. Reporting
 * errors are logged as warnings and are never rethrown.
 */
package unnamed;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;

import com.huawei.hianalytics.process.HiAnalyticsConfig;
import com.huawei.hianalytics.process.HiAnalyticsInstance;

import java.util.Locale;

public final class HiAnalyticsReporter {
    public HiAnalyticsInstance analyticsInstance;
    public final LockObject lockObject;
    public final LocaleAwareMenuHelper localeHelper;

    public HiAnalyticsReporter(Context context, String str, LockObject lockObject)
            throws AnalyticsInitException {
        // A null or empty URL aborts construction before any field is set.
        if (TextUtils.isEmpty(str)) {
            throw new AnalyticsInitException("hiAnalyticsUrl is empty");
        }
        this.lockObject = lockObject;
        lockObject.log("hiAnalyticsUrl is " + str);
        this.localeHelper = new LocaleAwareMenuHelper(lockObject, (byte) 0);
        initInstance(context, str);
    }

    public final void initInstance(Context context, String str) {
        // One config serves as both the maintenance and the operation configuration, with UUID
        // collection turned off.
        HiAnalyticsConfig build = new HiAnalyticsConfig.Builder().setCollectURL(str).setEnableUUID(false).build();
        this.analyticsInstance = new HiAnalyticsInstance.Builder(context).setMaintConf(build).setOperConf(build)
                .refresh("UCS_CREDENTIAL");
    }

    public final void reportEvent(Context context, AnalyticsEvent analyticsEvent) {
        HiAnalyticsInstance hiAnalyticsInstance = this.analyticsInstance;
        LockObject lockObject = this.lockObject;
        if (hiAnalyticsInstance == null) {
            lockObject.log("onEvent null == analyticsInstance");
            return;
        }
        LocaleAwareMenuHelper localeAwareMenuHelper = this.localeHelper;
        LockObject lockObject2 = (LockObject) localeAwareMenuHelper.target;
        // z starts false, so on a Huawei device with the check on, a null context skips every
        // consent test and the event is dropped.
        boolean z = false;
        if (!localeAwareMenuHelper.english) {
            lockObject2.log("oobe check is off, report is on");
        } else if (!"HUAWEI".equalsIgnoreCase(Build.MANUFACTURER)) {
            lockObject2.log("not huawei device, report is on");
        } else {
            if (context != null) {
                // The region is decided in order: ro.product.locale.region equals "cn"; else
                // ro.product.locale, lowercased, contains "cn"; else the default locale's country
                // equals "cn". Example: with no region property and ro.product.locale "zh-CN", the
                // second rule gives true.
                String systemProperty = localeAwareMenuHelper.getSystemProperty(
                        "ro.product.locale.region");
                boolean equalsIgnoreCase;
                if (!TextUtils.isEmpty(systemProperty)) {
                    equalsIgnoreCase = "cn".equalsIgnoreCase(systemProperty);
                } else {
                    systemProperty =
                            localeAwareMenuHelper.getSystemProperty("ro.product.locale");
                    if (!TextUtils.isEmpty(systemProperty)) {
                        equalsIgnoreCase = systemProperty.toLowerCase(Locale.US).contains("cn");
                    } else {
                        String country = Locale.getDefault().getCountry();
                        equalsIgnoreCase = TextUtils.isEmpty(country) ? false : "cn".equalsIgnoreCase(
                                country);
                    }
                }
                if (!equalsIgnoreCase) {
                    lockObject2.log("not ChinaROM");
                    try {
                        // The value goes into the static DEFAULT_INDEX, so it is shared across
                        // calls and instances; only an exact 1 allows reporting here.
                        LocaleAwareMenuHelper.DEFAULT_INDEX = Settings.Secure.getInt(context.getContentResolver(), "hw_app_analytics_state");
                        lockObject2.log("hw_app_analytics_state value is " + LocaleAwareMenuHelper.DEFAULT_INDEX);
                    } catch (Settings.SettingNotFoundException e) {
                        lockObject2.log("Get OOBE failed");
                        lockObject.log("onEvent isEnabledUserExperience is false");
                        return;
                    }
                    if (LocaleAwareMenuHelper.DEFAULT_INDEX == 1) {
                        z = true;
                    }
                } else {
                    // On a China ROM the setting is not read; the last stored DEFAULT_INDEX
                    // decides, and any nonzero value allows reporting.
                    z = LocaleAwareMenuHelper.DEFAULT_INDEX != 0;
                }
            }
            if (!z) {
                lockObject.log("onEvent isEnabledUserExperience is false");
                return;
            }
        }
        try {
            // Event type 1; the properties come from EventData, so the event must be of that type
            // for the cast to succeed.
            this.analyticsInstance.onEvent(1, analyticsEvent.eventName(), ((EventData) analyticsEvent).properties);
            lockObject.log("onEvent success");
        } catch (Exception e2) {
            String str = StringBuilders.newBuilder("onEvent fail : ")
                    .append(e2.getMessage())
                    .toString();
            lockObject.getClass();
            Object[] objArr = new Object[0];
            Logs.logger.logWarning("UCS-UCS-Credential", Logs.formatMessage("UCS-Credential", str, objArr));
        }
    }
}
