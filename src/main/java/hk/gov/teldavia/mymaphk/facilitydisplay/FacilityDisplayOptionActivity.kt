package hk.gov.teldavia.mymaphk.facilitydisplay

import android.os.Bundle
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.appbar.MaterialToolbar
import gis.android.map.R
import unnamed.ActivitySetup
import unnamed.DividerDecoration
import unnamed.Errors
import unnamed.FacilityRepository
import unnamed.FacilityTypes
import unnamed.MultiCaseFunction
import unnamed.OptionBinding
import unnamed.OutageResult
import unnamed.QueuedUpdate
import unnamed.ToolbarActivity
import unnamed.ViewBindingHelper

/**
 * Settings screen listing only those stored categories that have a CONCURRENT_CACHE entry.
 */
class FacilityDisplayOptionActivity : ToolbarActivity() {
    companion object {
        val STATE_DEFAULT = 0
    }

    private val categories = arrayListOf<String>()
    private lateinit var facilityDisplayMenu: OutageResult
    private lateinit var binding: OptionBinding

    override fun finish() {
        super.finish()
        // The exit transition is set after finish, so it applies to this activity closing.
        overridePendingTransition(R.anim.push_left_in, R.anim.pull_right_out)
    }

    override fun onHomeSelected(itemID: Int): Boolean {
        when(itemID) {
            android.R.id.home -> onBackPressed()
        }

        return false
    }

    override fun onBackPressed() {
        // With one queued entry or none, back leaves the screen. Otherwise the list is refilled
        // from the last queued entry, found in CONCURRENT_CACHE first and then LAYER_CACHE. If
        // neither holds it, back does nothing.
        if (facilityDisplayMenu.dataQueue.size <= 1) {
            super.onBackPressed()
        } else {
            val adapter = facilityDisplayMenu.adapter
            val lastImpression = facilityDisplayMenu.dataQueue.lastOrNull()

            if (lastImpression != null) {
                val lastImpressions = FacilityTypes.CONCURRENT_CACHE[lastImpression]
                if (lastImpressions != null) {
                    adapter.enqueue(QueuedUpdate(facilityDisplayMenu, lastImpressions, 15))
                } else {
                    val lastImpressions1 = FacilityTypes.LAYER_CACHE[lastImpression]
                    if (lastImpressions1 != null) {
                        adapter.enqueue(QueuedUpdate(facilityDisplayMenu, lastImpressions1, 15))
                    }
                }
            }
        }
    }

    override fun onCreate(args: Bundle?) {
        // Both steps run before super.onCreate, so they are in place while the base class
        // initialises.
        ToolbarActivity.screenMode = 1
        ActivitySetup.prepare(this)
        super.onCreate(args)
        toolbarTheme = R.style.AppTheme_Map
        val layoutView = layoutInflater.inflate(R.layout.facility_display_option, null, false)

        // Every required child view must be present; otherwise the id of the missing one is reported.
        var missingId = R.id.rv_facilities
        val facilitiesView = ViewBindingHelper.findChildViewById(layoutView, R.id.rv_facilities) as RecyclerView?
        if (facilitiesView != null) {
            if ((ViewBindingHelper.findChildViewById(layoutView, R.id.toolBar) as MaterialToolbar?) != null) {
                // The inflated root must be a CoordinatorLayout.
                val layout = layoutView as CoordinatorLayout
                binding = OptionBinding(layout, facilitiesView)
                setContentView(layout)
                setSupportActionBar(toolbar)
                setProgressBarIndeterminateVisibility(false)

                enableHomeUp()

                setTitle(R.string.facility_display_setting_title)

                val menu = OutageResult(this, MultiCaseFunction(this, 4), "OPTION")

                val oneTimeCategorys = FacilityRepository(this).loadAll()
                // Categories with no CONCURRENT_CACHE entry are left out, so every row shown can
                // be resolved on back navigation.
                val filteredConcurrentCategorys =
                        oneTimeCategorys.filter { FacilityTypes.CONCURRENT_CACHE[it] != null }
                categories.addAll(filteredConcurrentCategorys)
                menu.data = FacilityTypes.buildCategoryList(categories)
                facilityDisplayMenu = menu

                val view = binding.recyclerView
                view.adapter = menu.adapter
                view.layoutManager = LinearLayoutManager(view.context)
                view.addItemDecoration(DividerDecoration(view.context))

                facilityDisplayMenu.refresh()
                setScrollingView(R.id.rv_facilities)
                return
            }
            // The toolbar id is reported only when the list view was found.
            missingId = R.id.toolBar
        }
        Errors.fail("Missing required view with ID: " + layoutView.resources.getResourceName(missingId))
    }
}
