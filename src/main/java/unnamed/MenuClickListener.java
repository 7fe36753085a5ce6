/*
 * Click handler for the facility menu view, whose behaviour depends on the action byte. Action 0
 * toggles the menu: it closes an open menu, refuses to open without a network, or reloads the
 * facilities, shows the list and slides the view in. Each action-0 path sets the clicked view's
 * content description to the next action. Any other action opens the option activity and closes
 * the menu.
 */
package unnamed;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import gis.android.map.R;

import hk.gov.teldavia.mymaphk.facilitydisplay.FacilityDisplayMenuView;
import hk.gov.teldavia.mymaphk.facilitydisplay.FacilityDisplayOptionActivity;

public final class MenuClickListener implements View.OnClickListener {

    /**
     * Compared in onClick; every value other than 0 takes the default branch.
     */
    public final byte action;
    public final FacilityDisplayMenuView menuView;


    public MenuClickListener(FacilityDisplayMenuView menuView, byte action) {
        this.action = action;
        this.menuView = menuView;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                // A visible list means the menu is open.
                boolean isShowingMenu = this.menuView.listLayout.getVisibility() == View.VISIBLE;

                if (isShowingMenu) {
                    // getClass throws NullPointerException if facilityStore is null, before the
                    // event is tracked.
                    this.menuView.facilityStore.getClass();
                    AnalyticsTracker.track("Map of Hong Kong > Facility Menu > Close (#CF6D0653)");
                    this.menuView.hideMenu();
                    view.setContentDescription(this.menuView.getContext().getString(R.string.facility_menu_open));
                } else if (!this.menuView.networkAvailable) {
                    // The description keeps the open wording because the menu is still closed.
                    view.setContentDescription(this.menuView.getContext().getString(R.string.facility_menu_open));
                    // The menu needs the facility services: without a network it stays closed.
                    Toast.makeText(this.menuView.getContext(), R.string.exception_no_connection, Toast.LENGTH_SHORT).show();
                } else {
                    FacilityDisplayMenuView menuView = this.menuView;
                    menuView.facilityStore.getClass();
                    AnalyticsTracker.track("Map of Hong Kong > Facility Menu > Open (#EE36A9E2)");
                    // The pinned facilities are read again (the job SuspendingTaskContinuation's
                    // case 7 ran) and the list starts again from the top.
                    menuView.loadFacilities();
                    menuView.facilityMenu.refresh();
                    // The list is made visible before the listener runs and before the slide
                    // starts, so the next click's visibility check sees the menu as open.
                    menuView.listLayout.setVisibility(View.VISIBLE);
                    menuView.getOnMenuShownListener().invoke();
                    // Slides the view from minus the menu width to 0; for a width of 300 px it
                    // starts at -300 and ends in place.
                    ObjectAnimator ofFloat =
                            ObjectAnimator.ofFloat(
                                    menuView,
                                    "translationX",
                                    -menuView.getContext().getResources().getDimension(R.dimen.faci_menu_width),
                                    0.0f);

                    // The handle animator, built with true, runs alongside the slide in one
                    // AnimatorSet.
                    ValueAnimator handleAnimator = menuView.createHandleAnimator(true);
                    AnimatorSet animatorSet = new AnimatorSet();
                    animatorSet.playTogether(ofFloat, handleAnimator);
                    animatorSet.start();
                    view.setContentDescription(this.menuView.getContext().getString(R.string.facility_menu_close));
                }
                return;
            default:
                Context context = view.getContext();
                Intent intent = new Intent(context, FacilityDisplayOptionActivity.class);
                view.getContext().startActivity(intent);
                // The menu is hidden after the activity is started, and the settings event is
                // tracked last.
                this.menuView.hideMenu();
                this.menuView.facilityStore.getClass();
                AnalyticsTracker.track("Map of Hong Kong > Facility Menu > Settings (#87154144)");
                return;
        }
    }
}
