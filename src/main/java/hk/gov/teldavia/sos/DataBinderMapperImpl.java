/*
 * Resolves a binding object for a view inflated from one of ten layouts. A static table maps each
 * layout resource id to a small key. b() looks up that key, checks the view's plain tag against
 * the expected "layout/<name>_0" string and, on a match, constructs the binding class for that
 * layout; for the larger layouts it also wires the views from an indexed array. A mismatched tag
 * goes to ErrorReporter.report and falls through to null. a() lists two further mapper instances,
 * and c(), which takes an array of root views, only checks for a missing tag.
 */
package hk.gov.teldavia.sos;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.radiobutton.MaterialRadioButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import gis.android.map.R;

import java.util.ArrayList;
import java.util.List;

import unnamed.AlertCountdownBinding;
import unnamed.DialogHelpBinding;
import unnamed.DialogLocationTestBinding;
import unnamed.DialogRecipientBinding;
import unnamed.DialogSoundBinding;
import unnamed.DialogTimerModeBinding;
import unnamed.ErrorReporter;
import unnamed.StringTemplates;
import unnamed.FragmentOnboardRecipientBinding;
import unnamed.FragmentOnboardUserBinding;
import unnamed.FragmentSettingsBinding;
import unnamed.ItemRecipientBinding;
import unnamed.MultiCallbackHandler;
import unnamed.hy0;
import unnamed.ya6;

public class DataBinderMapperImpl extends hy0 {
  /**
   * Keys start at 1 because SparseIntArray.get returns 0 for an id that was never put, so b() and
   * c() treat any key above 0 as a registered layout.
   */
  private static final int LAYOUT_DIALOGHELP = 1;

  private static final int LAYOUT_DIALOGLOCATIONTEST = 2;

  private static final int LAYOUT_DIALOGRECIPIENT = 3;

  private static final int LAYOUT_DIALOGSOUND = 4;

  private static final int LAYOUT_DIALOGTIMERMODE = 5;

  private static final int LAYOUT_FRAGMENTMAIN = 6;

  private static final int LAYOUT_FRAGMENTONBOARDRECIPIENT = 7;

  private static final int LAYOUT_FRAGMENTONBOARDUSER = 8;

  private static final int LAYOUT_FRAGMENTSETTINGS = 9;

  private static final int LAYOUT_ITEMRECIPIENT = 10;

  /**
   * The initial capacity matches the ten entries put in the static block below.
   */
  public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(10);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_help, LAYOUT_DIALOGHELP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_location_test, LAYOUT_DIALOGLOCATIONTEST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_recipient, LAYOUT_DIALOGRECIPIENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_sound, LAYOUT_DIALOGSOUND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_timer_mode, LAYOUT_DIALOGTIMERMODE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_main, LAYOUT_FRAGMENTMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_onboard_recipient, LAYOUT_FRAGMENTONBOARDRECIPIENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_onboard_user, LAYOUT_FRAGMENTONBOARDUSER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_settings, LAYOUT_FRAGMENTSETTINGS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_recipient, LAYOUT_ITEMRECIPIENT);
  }

  @Override
  public final List<hy0> a() {
    // Each call builds a new list of two mapper instances: the androidx data binding base adapters
    // mapper and the DataBinderMapperImpl of the mymaphk common package.
    ArrayList<hy0> result = new ArrayList<hy0>(2);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new hk.gov.teldavia.mymaphk.common.DataBinderMapperImpl());
    return result;
  }

  @Override
  public final ya6 b(View view, int layoutId) {
    // For example, R.layout.dialog_sound gives key 4, while an unregistered layout gives 0, skips
    // every branch and reaches return null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        // A view without a tag is passed to MultiCallbackHandler.throwRuntime with this message;
        // if that call returns, control reaches the final return null.
        MultiCallbackHandler.throwRuntime("view must have a tag");
      } else {
        switch(localizedLayoutId) {
          case  LAYOUT_DIALOGHELP: {
            // The tag must match exactly, including the _0 suffix. Any other string is reported
            // together with the received tag, built with StringTemplates.concatWith, and the break
            // then leads to the final return null.
            if("layout/dialog_help_0".equals(tag)) {
              return new DialogHelpBinding(view);
            }
            ErrorReporter.report(StringTemplates.concatWith(tag, "The tag for dialog_help is invalid. Received: "));
          }
          break;
          case  LAYOUT_DIALOGLOCATIONTEST: {
            if("layout/dialog_location_test_0".equals(tag)) {
              return new DialogLocationTestBinding(view);
            }
            ErrorReporter.report(StringTemplates.concatWith(tag, "The tag for dialog_location_test is invalid. Received: "));
          }
          break;
          case  LAYOUT_DIALOGRECIPIENT: {
            if("layout/dialog_recipient_0".equals(tag)) {
              return new DialogRecipientBinding(view);
            }
            ErrorReporter.report(StringTemplates.concatWith(tag, "The tag for dialog_recipient is invalid. Received: "));
          }
          break;
          case  LAYOUT_DIALOGSOUND: {
            if("layout/dialog_sound_0".equals(tag)) {
              return new DialogSoundBinding(view);
            }
            ErrorReporter.report(StringTemplates.concatWith(tag, "The tag for dialog_sound is invalid. Received: "));
          }
          break;
          case  LAYOUT_DIALOGTIMERMODE: {
            if("layout/dialog_timer_mode_0".equals(tag)) {
              return new DialogTimerModeBinding(view);
            }
            ErrorReporter.report(StringTemplates.concatWith(tag, "The tag for dialog_timer_mode is invalid. Received: "));
          }
          break;
          // The fragment_main key builds an AlertCountdownBinding.
          case  LAYOUT_FRAGMENTMAIN: {
            if("layout/fragment_main_0".equals(tag)) {
              return new AlertCountdownBinding(view);
            }
            ErrorReporter.report(StringTemplates.concatWith(tag, "The tag for fragment_main is invalid. Received: "));
          }
          break;
          case  LAYOUT_FRAGMENTONBOARDRECIPIENT: {
            if("layout/fragment_onboard_recipient_0".equals(tag)) {
              // The array returned by ya6.g has 12 slots for this layout and is read by fixed
              // position, with the root ConstraintLayout at slot 0. Each cast must match the view
              // at its slot, or a ClassCastException is thrown.
              Object[] bindings = ya6.g(view, 12, FragmentOnboardRecipientBinding.viewsWithIds);
              ConstraintLayout container = (ConstraintLayout) bindings[0];
              ProgressBar progressBar = (ProgressBar) bindings[1];
              MaterialRadioButton secondRadioButton = (MaterialRadioButton) bindings[5];
              MaterialRadioButton thirdRadioButton = (MaterialRadioButton) bindings[6];
              MaterialRadioButton firstRadioButton = (MaterialRadioButton) bindings[4];
              RadioGroup radioGroup = (RadioGroup) bindings[3];
              TextInputEditText secondEditText = (TextInputEditText) bindings[10];
              TextInputEditText firstEditText = (TextInputEditText) bindings[8];
              TextInputLayout secondInputLayout = (TextInputLayout) bindings[9];
              TextInputLayout firstInputLayout = (TextInputLayout) bindings[7];
              TextView bottomTextView = (TextView) bindings[11];
              TextView topTextView = (TextView) bindings[2];
              FragmentOnboardRecipientBinding binding = new FragmentOnboardRecipientBinding(view, container,
                  secondRadioButton, thirdRadioButton, firstRadioButton, radioGroup, secondEditText, firstEditText,
                  secondInputLayout, firstInputLayout);
              // dirtyFlags is set to all bits (-1) while the views are wired, then narrowed to 1
              // under the binding's monitor, so that write is ordered with any other code
              // synchronized on the same binding. Only after that is k() called.
              binding.dirtyFlags = -1L;
              binding.container.setTag(null);
              // The binding is stored on the view under the R.id.dataBinding key, which is
              // separate from the plain tag checked above, so it can be read back from the view
              // later.
              view.setTag(R.id.dataBinding, binding);
              synchronized (binding) {
                binding.dirtyFlags = 1L;
              }
              binding.k();
              return binding;
            }
            ErrorReporter.report(StringTemplates.concatWith(tag, "The tag for fragment_onboard_recipient is invalid. Received: "));
          }
          break;
          case  LAYOUT_FRAGMENTONBOARDUSER: {
            if("layout/fragment_onboard_user_0".equals(tag)) {
              // Same pattern with 5 slots: the root container at 0, the input layout at 2 and the
              // edit text at 3.
              Object[] bindings = ya6.g(view, 5, FragmentOnboardUserBinding.viewsWithIds);
              ConstraintLayout container = (ConstraintLayout) bindings[0];
              TextInputEditText editText = (TextInputEditText) bindings[3];
              TextInputLayout inputLayout = (TextInputLayout) bindings[2];
              TextView bottomTextView = (TextView) bindings[4];
              TextView topTextView = (TextView) bindings[1];
              FragmentOnboardUserBinding binding = new FragmentOnboardUserBinding(view, container, editText, inputLayout);
              binding.dirtyFlags = -1L;
              binding.container.setTag(null);
              view.setTag(R.id.dataBinding, binding);
              synchronized (binding) {
                binding.dirtyFlags = 1L;
              }
              binding.k();
              return binding;
            }
            ErrorReporter.report(StringTemplates.concatWith(tag, "The tag for fragment_onboard_user is invalid. Received: "));
          }
          break;
          case  LAYOUT_FRAGMENTSETTINGS: {
            if("layout/fragment_settings_0".equals(tag)) {
              // This layout uses 28 slots with a ScrollView root at slot 0, whose plain tag is
              // cleared directly. The view is then passed to binding.m instead of being tagged
              // under R.id.dataBinding.
              Object[] bindings = ya6.g(view, 28, FragmentSettingsBinding.viewsWithIds);
              Barrier firstBarrier = (Barrier) bindings[14];
              Barrier fourthBarrier = (Barrier) bindings[24];
              Barrier secondBarrier = (Barrier) bindings[18];
              Barrier thirdBarrier = (Barrier) bindings[21];
              Button secondButton = (Button) bindings[12];
              Button thirdButton = (Button) bindings[13];
              Button firstButton = (Button) bindings[11];
              CheckBox firstCheckBox = (CheckBox) bindings[22];
              CheckBox secondCheckBox = (CheckBox) bindings[25];
              AppCompatImageView firstImageView = (AppCompatImageView) bindings[8];
              AppCompatImageView secondImageView = (AppCompatImageView) bindings[16];
              AppCompatImageView thirdImageView = (AppCompatImageView) bindings[19];
              ProgressBar progressBar = (ProgressBar) bindings[1];
              RecyclerView recyclerView = (RecyclerView) bindings[9];
              TextInputEditText editText = (TextInputEditText) bindings[3];
              TextInputLayout inputLayout = (TextInputLayout) bindings[2];
              TextView fifthTextView = (TextView) bindings[10];
              TextView ninthTextView = (TextView) bindings[23];
              TextView tenthTextView = (TextView) bindings[26];
              TextView sixthTextView = (TextView) bindings[15];
              TextView seventhTextView = (TextView) bindings[17];
              TextView eighthTextView = (TextView) bindings[20];
              TextView thirdTextView = (TextView) bindings[6];
              TextView fourthTextView = (TextView) bindings[7];
              TextView secondTextView = (TextView) bindings[5];
              TextView eleventhTextView = (TextView) bindings[27];
              TextView firstTextView = (TextView) bindings[4];
              FragmentSettingsBinding binding = new FragmentSettingsBinding(view, secondButton, thirdButton,
                  firstButton, firstImageView, progressBar, recyclerView, editText, inputLayout, thirdTextView,
                  fourthTextView, secondTextView, eleventhTextView);
              binding.dirtyFlags = -1L;
              ((ScrollView) bindings[0]).setTag(null);
              binding.m(view);
              synchronized (binding) {
                binding.dirtyFlags = 1L;
              }
              binding.k();
              return binding;
            }
            ErrorReporter.report(StringTemplates.concatWith(tag, "The tag for fragment_settings is invalid. Received: "));
          }
          break;
          case  LAYOUT_ITEMRECIPIENT: {
            if("layout/item_recipient_0".equals(tag)) {
              // Six slots, with a ConstraintLayout root at slot 0 whose plain tag is cleared along
              // with those of the named child views.
              Object[] bindings = ya6.g(view, 6, ItemRecipientBinding.viewsWithIds);
              CheckBox checkBox = (CheckBox) bindings[4];
              AppCompatImageView leadingIconView = (AppCompatImageView) bindings[2];
              ImageView imageView = (ImageView) bindings[5];
              AppCompatImageView trailingIconView = (AppCompatImageView) bindings[3];
              TextView textView = (TextView) bindings[1];
              ItemRecipientBinding binding = new ItemRecipientBinding(view, checkBox, leadingIconView, imageView,
                  trailingIconView, textView);
              binding.dirtyFlags = -1L;
              binding.checkBox.setTag(null);
              binding.leadingIconView.setTag(null);
              binding.trailingIconView.setTag(null);
              ((ConstraintLayout) bindings[0]).setTag(null);
              binding.textView.setTag(null);
              binding.m(view);
              synchronized (binding) {
                // Unlike the other layouts, dirtyFlags is narrowed to 2 rather than 1 before k()
                // runs.
                binding.dirtyFlags = 2L;
              }
              binding.k();
              return binding;
            }
            ErrorReporter.report(StringTemplates.concatWith(tag, "The tag for item_recipient is invalid. Received: "));
          }
          break;
        }
      }
    }
    // Reached for unregistered layouts and after every reported tag mismatch.
    return null;
  }

  @Override
  public final ya6 c(View[] views, int layoutId) {
    // Only the first view's tag is checked, and only for a registered layout and a non-empty
    // array. Whenever control gets past this check, the method returns null whatever the views
    // are.
    if (views.length != 0 && INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId) > 0 && views[0].getTag() == null) {
      MultiCallbackHandler.throwRuntime("view must have a tag");
    }
    return null;
  }
}
