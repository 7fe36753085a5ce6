package unnamed

/**
 * What the root checks look for (RootBeer's lists): the packages of root managers
 * (ROOT_APPS_PRIMARY) and of tools that need or fake root (ROOT_APPS_SECONDARY), the system paths
 * that must not be mounted rw, and the directories an su binary may sit in.
 */
object RootCheckConfig {

    @JvmField
    val ROOT_APPS_PRIMARY = arrayOf(
        "com.noshufou.android.su", "com.noshufou.android.su.elite", "eu.chainfire.supersu",
        "com.koushikdutta.superuser", "com.thirdparty.superuser", "com.yellowes.su", "com.topjohnwu.magisk",
        "com.kingroot.kinguser", "com.kingo.root", "com.smedialink.oneclickroot", "com.zhiqupk.root.global",
        "com.alephzain.framaroot"
    )

    @JvmField
    val ROOT_APPS_SECONDARY = arrayOf(
        "com.koushikdutta.rommanager", "com.koushikdutta.rommanager.license", "com.dimonvideo.luckypatcher",
        "com.chelpus.lackypatch", "com.ramdroid.appquarantine", "com.ramdroid.appquarantinepro",
        "com.android.vending.billing.InAppBillingService.COIN", "com.android.vending.billing.InAppBillingService.LUCK",
        "com.chelpus.luckypatcher", "com.blackmartalpha", "org.blackmart.market", "com.allinone.free",
        "com.repodroid.app", "org.creeplays.hack", "com.baseappfull.fwd", "com.zmapp", "com.dv.marketmod.installer",
        "org.mobilism.android", "com.android.wp.net.log", "com.android.camera.update", "cc.madkite.freedom",
        "com.solohsu.android.edxp.manager", "org.meowcat.edxposed.manager", "com.xmodgame", "com.cih.game_cih",
        "com.charles.lpoqasert", "catch_.me_.if_.you_.can_"
    )

    @JvmField
    val MOUNT_PATHS = arrayOf("/system", "/system/bin", "/system/sbin", "/system/xbin", "/vendor/bin", "/sbin", "/etc")

    private val SU_PATHS = arrayOf(
        "/data/local/", "/data/local/bin/", "/data/local/xbin/", "/sbin/", "/su/bin/", "/system/bin/",
        "/system/bin/.ext/", "/system/bin/failsafe/", "/system/sd/xbin/", "/system/usr/we-need-root/",
        "/system/xbin/", "/cache/", "/data/", "/dev/"
    )

    /** The su directories, then each directory of PATH not among them (each ending in "/"). */
    @JvmStatic
    fun getBinaryPrefixes(): List<String> {
        val paths = ArrayList(SU_PATHS.toList())
        val env = System.getenv("PATH")
        if (env.isNullOrEmpty()) return paths
        for (dir in env.split(":")) {
            val withSlash = if (dir.endsWith("/")) dir else "$dir/"
            if (withSlash !in paths) paths.add(withSlash)
        }
        return paths
    }
}
