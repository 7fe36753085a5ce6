/*
 * Settings screen that lists pinned facility types, lets the user pin or unpin them and opens a
 * data source screen for a type. onCreate fills the pinned list from the repository, builds the
 * menu from it and attaches the adapter; the pin handler saves each change to shared preferences
 * and rebuilds the menu. Back walks up the menu's dataQueue one level at a time, taking rows from
 * the type caches, and leaves the activity only at the top level.
 */
package hk.gov.teldavia.mymaphk.facilitydisplay

import android.content.Intent
import android.os.Bundle
import android.preference.PreferenceManager
import android.text.TextUtils
import androidx.appcompat.app.AlertDialog
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.appbar.MaterialToolbar
import gis.android.map.R
import unnamed.AnalyticsTracker
import unnamed.CategoryBase
import unnamed.DividerDecoration
import unnamed.Errors
import unnamed.FacilityRepository
import unnamed.FacilityTypes
import unnamed.LocationPermissionHelper
import unnamed.OptionBinding
import unnamed.OutageResult
import unnamed.QueuedUpdate
import unnamed.StatusUtils
import unnamed.ToolbarActivity
import unnamed.ViewBindingHelper

class FacilityDisplayOptionActivity : ToolbarActivity() {
    companion object {
        const val STATE_DEFAULT = 0
    }

    /**
     * Pinned type keys, seeded in onCreate, saved comma-joined after each change and capped at
     * five by the pin handler.
     */
    private val categories = arrayListOf<String>()
    private lateinit var facilityDisplayMenu: OutageResult
    private lateinit var binding: OptionBinding

    /**
     * Closing always plays the push/pull slide transition, whether it is reached through back or
     * through home.
     */
    override fun finish() {
        super.finish()
        overridePendingTransition(R.anim.push_left_in, R.anim.pull_right_out)
    }

    /**
     * Only the toolbar home id is handled, and it is routed to onBackPressed; false is returned in
     * every case.
     */
    override fun onHomeSelected(itemID: Int): Boolean {
        when(itemID) {
            android.R.id.home -> onBackPressed()
        }

        return false
    }

    override fun onBackPressed() {
        // With at most one level in dataQueue, back leaves the activity; with more, the activity
        // stays open and the adapter is given the cached rows for the queue's last key.
        if (facilityDisplayMenu.dataQueue.size <= 1) {
            super.onBackPressed()
        } else {
            val adapter = facilityDisplayMenu.adapter
            val lastImpression = facilityDisplayMenu.dataQueue.lastOrNull()

            if (lastImpression != null) {
                // CONCURRENT_CACHE is tried first and HASH_CACHE only when it has no entry; if
                // neither has one, back does nothing.
                val lastImpressions = FacilityTypes.CONCURRENT_CACHE[lastImpression]
                if (lastImpressions != null) {
                    adapter.enqueue(QueuedUpdate(facilityDisplayMenu, lastImpressions, 15))
                } else {
                    val hashCachedImpressions = FacilityTypes.HASH_CACHE[lastImpression]
                    if (hashCachedImpressions != null) {
                        adapter.enqueue(QueuedUpdate(facilityDisplayMenu, hashCachedImpressions, 15))
                    }
                }
            }
        }
    }

    override fun onCreate(args: Bundle?) {
        // launchToken is set before StatusUtils.setup and super.onCreate, while the theme is set
        // only afterwards.
        ToolbarActivity.launchToken = 1
        StatusUtils.setup(this)
        super.onCreate(args)
        ToolbarActivity.defaultTheme = R.style.AppTheme_Map
        val layoutView = layoutInflater.inflate(R.layout.facility_display_option, null, false)

        // Every required child view must be present; otherwise the id of the missing one is reported.
        var missingId = R.id.rv_facilities
        // rv_facilities is reported as missing unless it is found, and after that toolBar is
        // checked.
        val facilitiesView = ViewBindingHelper.findChildViewById(layoutView, R.id.rv_facilities) as RecyclerView?
        if (facilitiesView != null) {
            if ((ViewBindingHelper.findChildViewById(layoutView, R.id.toolBar) as MaterialToolbar?) != null) {
                val layout = layoutView as CoordinatorLayout
                binding = OptionBinding(layout, facilitiesView)
                setContentView(layout)
                setSupportActionBar(toolbar)
                setProgressBarIndeterminateVisibility(false)

                enableHomeUp()

                setTitle(R.string.facility_display_setting_title)

                // MultiCaseFunction's case 4: the pin icon pins or unpins a type, any other tap
                // opens its data sources.
                val menu = OutageResult(this, { item, view ->
                    if (view.id != R.id.iv_pin) {
                        val intent = Intent(this, FacilityDataSourceActivity::class.java)
                        intent.putExtra("faciType", item)
                        startActivity(intent)
                        AnalyticsTracker.track("Map of Hong Kong > Facility Menu > Settings > View Data Source Info (#3EB3A49E)")
                    } else {
                        // Example: with ["A","B"] pinned, tapping A's pin unpins it (removedIndex
                        // 0) and saves "B"; with five pinned, pinning a sixth type only shows the
                        // limit dialog and nothing is saved.
                        val facilityKey = item.key
                        var removedIndex = -1
                        var changed = true
                        if (categories.contains(facilityKey)) {
                            item.pinned = false
                            removedIndex = categories.indexOf(facilityKey)
                            categories.remove(facilityKey)
                        } else if (categories.size >= 5) {
                            changed = false
                            LocationPermissionHelper.showDialog(this) {
                                // DialogProvider's case 6.
                                AlertDialog.Builder(this).setCancelable(true)
                                    .setMessage(R.string.msg_exceed_max_pin_items)
                                    .setPositiveButton(R.string.dialog_btn_ok, null)
                                    .create()
                            }
                        } else {
                            categories.add(facilityKey)
                            item.pinned = true
                        }
                        if (changed) {
                            // The whole pinned list is rewritten under one key each time, so the
                            // saved order is the order of pinning.
                            PreferenceManager.getDefaultSharedPreferences(this).edit()
                                .putString("pinned_facilities", TextUtils.join(",", categories)).apply()
                            // The pinned category list is rebuilt from the current pinned categories
                            // after every change.
                            @Suppress("UNCHECKED_CAST")
                            facilityDisplayMenu.data = FacilityTypes.buildCategoryList(categories) as List<CategoryBase>
                            // The list is shown again from the top after an unpin when at most one
                            // level is open.
                            if (removedIndex >= 0 && facilityDisplayMenu.dataQueue.size <= 1) {
                                facilityDisplayMenu.refresh()
                            }
                        }
                    }
                }, "OPTION")

                val oneTimeCategorys = FacilityRepository(this).loadAll()
                val filteredConcurrentCategorys =
                        oneTimeCategorys.filter { FacilityTypes.CONCURRENT_CACHE[it] != null }
                // Only repository keys that have a CONCURRENT_CACHE entry start out pinned; the
                // other keys are dropped.
                categories.addAll(filteredConcurrentCategorys)
                @Suppress("UNCHECKED_CAST")
                menu.data = FacilityTypes.buildCategoryList(categories) as List<CategoryBase>
                // The pin handler reads facilityDisplayMenu only on a tap, and by then this
                // assignment has run.
                facilityDisplayMenu = menu

                val view = binding.recyclerView
                view.adapter = menu.adapter
                view.layoutManager = LinearLayoutManager(view.context)
                view.addItemDecoration(DividerDecoration(view.context))

                facilityDisplayMenu.refresh()
                applyInsets(R.id.rv_facilities)
                return
            }
            missingId = R.id.toolBar
        }
        Errors.fail("Missing required view with ID: " + layoutView.resources.getResourceName(missingId))
    }
}
