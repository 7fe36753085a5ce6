/*
 * Supplies one of many fixed or freshly computed values through a single no-argument invoke, and
 * the byte providerId fixed at construction picks the branch. Most branches return Unit, null or a
 * singleton. Others call static factories, generate random values, look up SQLite methods by
 * reflection, stop the process or throw. providerId is final and is the only state, so an instance
 * takes the same branch on every call.
 */
package unnamed;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteTransactionListener;
import android.os.CancellationSignal;

import com.sytenix.ArcGISEnvironment;
import com.sytenix.httpcore.authentication.ArcGISCredentialStore;
import com.sytenix.httpcore.internal.AuthenticationChallengeQueue;
import com.sytenix.httpcore.internal.AuthenticationDispatcher;
import com.sytenix.toolkit.authentication.IapAuthenticatorKt;

import hk.gov.teldavia.mymaphk.facilitydisplay.FacilityDisplayMenuView;
import hk.gov.teldavia.mymaphk.map.BasemapSelectorWidget;

import java.lang.reflect.Method;
import java.util.UUID;

public final class DefaultValueProvider implements Function0 {
    /**
     * Selects the branch in invoke. As a byte it ranges from -128 to 127, and any value outside
     * 0..28, including every negative one, reaches the default branch.
     */
    public final byte providerId;

    public DefaultValueProvider(byte providerId) {
        this.providerId = providerId;
    }

    @Override
    public final Object invoke() {
        byte providerId = this.providerId;
        Method method = null;
        Unit unit = Unit.INSTANCE;
        switch (providerId) {
            case 0:
                ArrayAdapter2 holder = RandomHolder.DEFAULT;
                // nextInt(2147418112) yields 0..2147418111, so adding 65536 gives
                // 65536..2147483647. The result is never below 65536 and reaches Integer.MAX_VALUE
                // exactly, without overflowing.
                return RandomHolder.DEFAULT.getRandom().nextInt(2147418112) + 65536;
            case 1:
                // A new random UUID string on each call, in the standard 36-character hyphenated
                // hex form.
                return UUID.randomUUID().toString();
            case 2:
            case 3:
            case 4:
                return unit;
            case 5:
                // Ends the JVM with status 0. The throw that follows runs only if exit returns,
                // and it lets the branch end without a return value.
                System.exit(0);
                throw new RuntimeException("System.exit returned normally, while it was supposed to halt JVM.");
            case 6:
                return unit;
            case 7:
                return ArcGISCredentialStore.Key.a();
            case 8:
                return ArcGISEnvironment.a();
            case 9:
                return ArcGISEnvironment.b();
            case 10:
                return AuthenticationChallengeQueue.a();
            case 11:
                return AuthenticationDispatcher.a();
            case 12:
                int defaultValue = BasemapSelectorWidget.DEFAULT_VALUE;
                return unit;
            case 13:
                return unit;
            case 14:
                return null;
            case 15:
                // Logs a warning and then throws, so this id never produces a value.
                ThrowingLogger.warn("Unexpected call to default provider");
                throw new IllegalState(0);
            case 16:
            case 17:
                int m = FacilityDisplayMenuView.STATE_DEFAULT;
                return unit;
            case 18:
                try {
                    // Finds the non-public getThreadSession on SQLiteDatabase by reflection and
                    // opens its access. Any Throwable, such as the method not existing, leaves
                    // method null, so the caller gets null instead of an exception.
                    Method declaredMethod = SQLiteDatabase.class.getDeclaredMethod("getThreadSession");
                    declaredMethod.setAccessible(true);
                    method = declaredMethod;
                }
                catch (Throwable unused) {
                }
                return method;
            case 19:
                try {
                    // Takes the Method held by EmptyRunnable.threadSessionMethod and looks up
                    // beginTransaction(int, SQLiteTransactionListener, int, CancellationSignal) on
                    // that method's return type. A null Method, a null return type, a missing
                    // method or any thrown error each yield null.
                    Method value = (Method) EmptyRunnable.threadSessionMethod.getValue();
                    if (value != null) {
                        Class returnType = value.getReturnType();
                        if (returnType != null) {
                            method = returnType.getDeclaredMethod("beginTransaction", int.class, SQLiteTransactionListener.class, int.class, CancellationSignal.class);
                        }
                    }
                }
                catch (Throwable unused2) {
                }
                return method;
            case 20:
                return unit;
            case 21:
                return IapAuthenticatorKt.b();
            case 22:
                return IapAuthenticatorKt.i();
            case 23:
                return IapAuthenticatorKt.f();
            case 24:
                return IapAuthenticatorKt.j();
            case 25:
                return null;
            case 26:
            case 27:
                return unit;
            case 28:
                return EmptyValue.INSTANCE;
            default:
                // Reached for every providerId not matched above.
                return SpecDefaults.INSTANCE;
        }
    }

    /**
     * owner is accepted but not stored, so the instance behaves exactly like one built with the
     * single-argument constructor.
     */
    public DefaultValueProvider(Object owner, byte providerId) {
        this.providerId = providerId;
    }
}
