/*
 * Binds a countdown alert screen's views to an AlertCountdownViewModel. The model's observable
 * slider value drives the slider position, and its labelText drives one label. Changes are
 * recorded as bits in dirtyFlags, set by the constructor or by onFieldChange. executeBindings
 * takes and clears those bits under the object lock, re-registers the observer and pushes values
 * to the views. The pass carrying bit 4, which the constructor sets, also attaches the two click
 * listeners and the slider change adapter.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.slider.Slider;

import gis.android.map.R;

public final class AlertCountdownBinding extends AlertCountdownBindingBase {
   /**
    * Maps layout view ids to slots in the array filled by mapViews; slots 5 to 19 come from this
    * table, while slots 0 to 4 are the views whose tags the constructor clears.
    */
   public static final SparseIntArray VIEW_IDS = new SparseIntArray();
   public final TaggedHolder callback = new TaggedHolder(this, (byte)23);
   /**
    * Starts with every bit set, but the constructor overwrites it with 4 before the first pass;
    * bit 1 means the slider value changed, and bits 2 and 4 gate the label update.
    */
   public long dirtyFlags = -1L;
   public final StateClickListener clickListener1;
   public final StateClickListener clickListener0;

   static {
      VIEW_IDS.put(R.id.main, 5);
      VIEW_IDS.put(R.id.iv_help, 6);
      VIEW_IDS.put(R.id.tv_alert_desc, 7);
      VIEW_IDS.put(R.id.iv_status, 8);
      VIEW_IDS.put(R.id.progressBarCircle, 9);
      VIEW_IDS.put(R.id.tv_count_down, 10);
      VIEW_IDS.put(R.id.tv_running_status, 11);
      VIEW_IDS.put(R.id.cb_fixed_mode, 12);
      VIEW_IDS.put(R.id.tv_alert_time, 13);
      VIEW_IDS.put(R.id.tv_min_time, 14);
      VIEW_IDS.put(R.id.tv_max_time, 15);
      VIEW_IDS.put(R.id.tv_current_status, 16);
      VIEW_IDS.put(R.id.btn_sound_test, 17);
      VIEW_IDS.put(R.id.btn_location_test, 18);
      VIEW_IDS.put(R.id.tv_location_coordinate, 19);
   }

   public AlertCountdownBinding(View view) {
      this(view, FormViewHolder.mapViews(view, 20, VIEW_IDS));
   }

   private AlertCountdownBinding(View view, Object[] views) {
      // Each slot is cast to the view type the base class expects, so these positions must agree
      // with VIEW_IDS and the layout, or the cast throws ClassCastException.
      super(view, (Button)views[18], (Button)views[17], (Button)views[1], (Button)views[2], (CheckBox)views[12], (ImageView)views[6], (ProgressBar)views[9], (Slider)views[3], (TextView)views[7], (TextView)views[10], (TextView)views[16], (TextView)views[19], (TextView)views[14], (TextView)views[11], (TextView)views[4]);
      ImageView statusIcon = (ImageView)views[8];
      ConstraintLayout mainLayout = (ConstraintLayout)views[5];
      TextView alertTimeText = (TextView)views[13];
      TextView maxTimeText = (TextView)views[15];
      this.primaryButton.setTag(null);
      this.secondaryButton.setTag(null);
      ((CoordinatorLayout)views[0]).setTag(null);
      this.valueSlider.setTag(null);
      this.label.setTag(null);
      this.setRootTag(view);
      this.clickListener1 = new StateClickListener(this, 2);
      this.clickListener0 = new StateClickListener(this, 1);
      synchronized(this) {
         // 0x4 marks the first binding pass, which also attaches the listeners.
         this.dirtyFlags = 4L;
      }
      this.requestRebind();
   }

   @Override
   public final void executeBindings() {
      long flags;
      synchronized(this) {
         // Reading and clearing the flags together under the lock means a change reported while
         // this pass runs sets a fresh bit that is kept for the next pass.
         flags = this.dirtyFlags;
         this.dirtyFlags = 0L;
      }
      AlertCountdownViewModel model = this.viewModel;
      float sliderPosition = 0.0F;
      String text = null;
      // Any of bits 1, 2 or 4 refreshes the slider; with a null model or a null value the slider
      // is set to 0.
      if ((flags & 7L) != 0L) {
         ObservableValue sliderValue;
         if (model != null) {
            sliderValue = model.sliderValue;
         } else {
            sliderValue = null;
         }
         this.registeringObserver = true;
         try {
            WeakObserver[] observers = this.localFieldObservers;
            // Keeps observer slot 0 pointed at the current sliderValue: a null value drops any old
            // registration, a different object replaces it, and an unchanged target stays
            // registered.
            if (sliderValue == null) {
               WeakObserver observer = observers[0];
               if (observer != null) {
                  observer.unregister();
               }
            } else {
               WeakObserver observer = observers[0];
               if (observer == null) {
                  this.updateRegistration(0, sliderValue, FormViewHolder.LIVE_DATA_LISTENER);
               } else if (observer.target != sliderValue) {
                  observer.unregister();
                  this.updateRegistration(0, sliderValue, FormViewHolder.LIVE_DATA_LISTENER);
               }
            }
         } finally {
            this.registeringObserver = false;
         }
         Float value;
         if (sliderValue != null) {
            value = (Float)sliderValue.getValue();
         } else {
            value = null;
         }
         if (value != null) {
            sliderPosition = value;
         }
         if ((flags & 6L) != 0L && model != null) {
            text = model.labelText;
         }
      }
      if ((flags & 4L) != 0L) {
         this.primaryButton.setOnClickListener(this.clickListener0);
         this.secondaryButton.setOnClickListener(this.clickListener1);
         SliderState slider = this.valueSlider;
         slider.changeListeners.add(new SliderChangeAdapter(this.callback));
      }
      if ((flags & 7L) != 0L) {
         this.valueSlider.setValue(sliderPosition);
      }
      if ((flags & 6L) != 0L) {
         DispatcherFactory.setText(this.label, text);
      }
   }

   @Override
   public final boolean hasPendingBindings() {
      synchronized(this) {
         if (this.dirtyFlags == 0L) {
            return false;
         }
      }
      return true;
   }

   @Override
   public final boolean onFieldChange(int localFieldId, int fieldId, Object object) {
      // Only local field 0 with field id 0 sets bit 1, giving flags 1, so the next pass updates
      // the slider but skips the label, which needs bit 2 or 4. Everything else returns false and
      // dirties nothing.
      if (localFieldId == 0) {
         MapSettingsViewModel value = (MapSettingsViewModel)object;
         if (fieldId == 0) {
            synchronized(this) {
               this.dirtyFlags |= 1L;
            }
            return true;
         }
      }
      return false;
   }
}
