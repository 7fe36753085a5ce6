/*
 * Hosts one fragment at a time in R.id.container under the tag "MAinFrag". onCreate applies the
 * locale from the "LANG" extra, wires the toolbar and adds UserAuthFragment; showMainFragment
 * later adds SelectDataFragment once storage access passes isStorageGranted. attachMenuProvider
 * moves the toolbar menu to the incoming fragment, and both callers run it before their commitNow,
 * so the tag lookup sees only the fragment being superseded. Permission requests leave through
 * permissionLauncher and return to updatePermissions, which re-enters showMainFragment.
 */
package hk.gov.teldavia.mymaphk.crowdsource.upload

import android.Manifest
import android.app.ProgressDialog
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import androidx.activity.result.contract.ActivityResultContracts.RequestMultiplePermissions
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatDelegate
import androidx.appcompat.widget.Toolbar
import androidx.core.os.LocaleListCompat
import androidx.core.view.MenuProvider
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import gis.android.map.R
import kotlinx.coroutines.launch
import unnamed.AppActivityBase
import unnamed.ConditionChecker
import unnamed.SelectDataFragment
import unnamed.StatusUtils
import unnamed.UserAuthFragment

class MainActivity : AppActivityBase() {

    /**
     * Activity-scoped through viewModels(), so it survives configuration changes.
     */
    val viewModel: ConditionChecker by viewModels()

    /**
     * Assigned in onCreate; attachMenuProvider throws UninitializedPropertyAccessException if it
     * runs before that.
     */
    lateinit var toolbar: Toolbar

    private var progressDialog: ProgressDialog? = null

    /**
     * Registered as a property initializer so registration happens before the activity is started,
     * as the Activity Result API requires; each result map goes to updatePermissions.
     */
    private val permissionLauncher = registerForActivityResult(
        RequestMultiplePermissions(), ::updatePermissions
    )

    /**
     * Chosen once at construction: SDK 34 and up asks for user-selected visual media plus media
     * location, SDK 33 only media location, anything older READ_EXTERNAL_STORAGE.
     */
    private val requiredPermissions: Array<String> = when {
        Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE -> {
            arrayOf(
                Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED,
                Manifest.permission.ACCESS_MEDIA_LOCATION
            )
        }

        Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU -> arrayOf(Manifest.permission.ACCESS_MEDIA_LOCATION)
        else -> arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE)
    }

    fun attachMenuProvider(menuProvider: MenuProvider) {
        // The cast throws ClassCastException if the tagged fragment is not a MenuProvider;
        // removing the outgoing provider keeps its items from lingering on the toolbar.
        supportFragmentManager.findFragmentByTag("MAinFrag")?.let {
            val oldMenuProvider = it as MenuProvider
            toolbar.removeMenuProvider(oldMenuProvider)
        }
        toolbar.addMenuProvider(menuProvider, this, Lifecycle.State.RESUMED)
    }

    /**
     * Entries compare against PERMISSION_GRANTED. On SDK 33, isStorageGranted returns true whatever this map holds.
     */
    fun hasStoragePermission(): Boolean {
        // Example on SDK 34 with only partial photo access: the map is
        // {READ_MEDIA_VISUAL_USER_SELECTED=true, READ_EXTERNAL_STORAGE=false}, which
        // isStorageGranted accepts.
        val permissionStates = buildMap {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                put(
                    Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED,
                    StatusUtils.checkSelfPermission(
                        this@MainActivity,
                        Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED
                    ) == PackageManager.PERMISSION_GRANTED
                )
            }
            put(
                Manifest.permission.READ_EXTERNAL_STORAGE,
                StatusUtils.checkSelfPermission(this@MainActivity, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
            )
        }
        return MainActivity.isStorageGranted(permissionStates)
    }

    fun showProgressDialog() {
        // Repeated calls leave one dialog on screen, and a finishing activity gets no new one.
        progressDialog?.dismiss()
        if (!isFinishing) {
            progressDialog = ProgressDialog(this).apply {
                setIndeterminate(true)
                setMessage(
                    getString(
                        R.string.msg_loading
                    )
                )
                show()
            }
        }
    }

    fun showMainFragment() {
        if (hasStoragePermission()) {
            val selectDataFragment = SelectDataFragment()
            attachMenuProvider(selectDataFragment)
            val fm = supportFragmentManager
            val transaction = fm.beginTransaction()
            transaction.add(
                R.id.container,
                selectDataFragment,
                "MAinFrag"
            ).commitNow()
            return
        }
        val granted = hasStoragePermission()
        if (granted) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                permissionLauncher.launch(arrayOf(Manifest.permission.ACCESS_MEDIA_LOCATION))
            }
            return
        }
        // The answer arrives in updatePermissions, which re-enters this method; a denial ends the
        // flow with no fragment change.
        permissionLauncher.launch(requiredPermissions)
    }

    private fun updatePermissions(permissionGrants: Map<String, Boolean>) {
        // Judges the map returned by the request rather than querying again, so on SDK 33 a denied
        // ACCESS_MEDIA_LOCATION still leads on.
        if (MainActivity.isStorageGranted(permissionGrants)) {
            showMainFragment()
        }
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        val language = intent.getStringExtra("LANG") ?: "tc"
        val defLocale = AppCompatDelegate.getApplicationLocales()
        // Switch the app locale when it differs from the requested language
        val currentTag = if (!defLocale.isEmpty()) defLocale.get(0)?.toLanguageTag() else null
        // Example: LANG="sc" while the first app locale is zh-TW gives zh-CN, so locales are set;
        // an empty locale list makes currentTag null, which always differs. Unknown codes, like a
        // missing extra, end up as zh-TW.
        if (currentTag != when (language) {
                "tc" -> "zh-TW"
                "en" -> "en"
                "sc" -> "zh-CN"
                else -> "zh-TW"
            })
            AppCompatDelegate.setApplicationLocales(
                LocaleListCompat.forLanguageTags(
                    when (language) {
                        "tc" -> "zh-TW"
                        "en" -> "en"
                        "sc" -> "zh-CN"
                        else -> "zh-TW"
                    }
                )
            )

        StatusUtils.setUpActivity(this)

        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main_crowdsource)
        toolbar = findViewById(R.id.topAppBar)
        toolbar.setOnMenuItemClickListener { onOptionsItemSelected(it) }
        toolbar.setNavigationOnClickListener { onBackPressedDispatcher.onBackPressed() }
        // On recreation the FragmentManager restores the tagged fragment itself, but the toolbar
        // is a new view, so only the fragment's menu provider is re-attached.
        if (savedInstanceState == null) {
            val userAuthFragment = UserAuthFragment()
            attachMenuProvider(userAuthFragment as MenuProvider)
            val transaction = supportFragmentManager.beginTransaction()
            transaction.add(
                R.id.container, userAuthFragment,
                "MAinFrag"
            ).commitNow()
        } else {
            supportFragmentManager.findFragmentByTag("MAinFrag")?.let {
                val menuProvider = it as MenuProvider
                attachMenuProvider(menuProvider)
            }
        }
        // Runs in lifecycleScope, so it is cancelled on destroy and restarted by each new
        // onCreate.
        lifecycleScope.launch {
            viewModel.watchTaskQueue()
        }
    }

    override fun onDestroy() {
        progressDialog?.dismiss()
        progressDialog = null
        super.onDestroy()
    }

    companion object {
        const val DEFAULT_VALUE = 0
        fun isStorageGranted(permissionGrants: Map<String, Boolean>): Boolean {
            return when {
                Build.VERSION.SDK_INT == Build.VERSION_CODES.TIRAMISU -> true
                // Missing keys read as null and fail the == true test. Example on SDK 30:
                // {READ_EXTERNAL_STORAGE=true} passes, an empty map does not; on SDK 34 either of
                // the two keys suffices.
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE -> permissionGrants[
                    Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED
                ] == true || permissionGrants[Manifest.permission.READ_EXTERNAL_STORAGE] == true

                else -> permissionGrants[
                    Manifest.permission.READ_EXTERNAL_STORAGE
                ] == true
            }
        }
    }
}
