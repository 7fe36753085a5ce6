package stubs.runtimecore;

import static stubs.runtimecore.Dispatcher.NONE;

/**
 * Stand-in for the native engine (stubs/runtimecore, see README "Stand-ins"): the licence. The
 * check stays in force: whatever key or licence info is set, the result and the runtime's licence
 * have status INVALID (level and type DEVELOPER, not permanent, expiry at the epoch, no extensions).
 */
final class Licence {
    private Licence() {}

    static Object call(String o, String n, Dispatcher.Obj t, Object[] a) {
        if (o.equals("CoreArcGISRuntimeEnvironment")) {
            if (n.startsWith("SetLicense")) return result();
            if (n.equals("GetLicense")) return licence();
        }
        if (o.equals("CoreLicenseResult") || o.equals("CoreLicense")) {
            if (n.equals("GetLicenseStatus")) return Enums.value("CoreLicenseStatus", "INVALID", 0);
        }
        return NONE;
    }

    private static Dispatcher.Obj result() {
        return Dispatcher.create("CoreLicenseResult")
                .set("ExtensionsStatus", Containers.dictionary(Enums.elementType("STRING"), Enums.elementType("LICENSESTATUS")).h);
    }

    private static Dispatcher.Obj licence() {
        return Dispatcher.create("CoreLicense")
                .set("LicenseLevel", Enums.value("CoreLicenseLevel", "DEVELOPER", 0))
                .set("LicenseType", Enums.value("CoreLicenseType", "DEVELOPER", 0))
                .set("IsPermanent", false)
                .set("Expiry", Dispatcher.create("CoreDateTime").set("$millis", 0L).h)
                .set("Extensions", Containers.list("CoreArray", Enums.elementType("EXTENSIONLICENSE")).h);
    }
}
