/*
 * Text change listener whose behaviour is picked by kind. Kind 0 checks a name field after each
 * edit and shows an error message or clears it. Kind 1 updates a SearchView's buttons and query
 * listener on each change. Any other kind tells a TaggedHolder that its value changed, and
 * beforeTextChanged does nothing for any kind.
 */
package unnamed;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import androidx.appcompat.widget.SearchView;

import com.google.android.material.textfield.TextInputLayout;

import gis.android.map.R;

public final class SearchTextWatcher implements TextWatcher {
    public final byte kind;
    public final Object target;

    public SearchTextWatcher(Object target, byte kind){
        this.kind=kind;
        this.target=target;
    }

    private  void validateInput(Editable s) {
    }

    private  void clearValidation(Editable s) {
    }

    private  void onBeforeChangeA(int start, int count, int after, CharSequence s) {
    }

    private  void onBeforeChangeB(int start, int count, int after, CharSequence s) {
    }

    private  void onChangeA(int start, int count, int after, CharSequence s) {
    }

    private  void onChangeB(int start, int count, int after, CharSequence s) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        switch (kind) {
            // Only kind 0 reacts after edits; every other kind ignores afterTextChanged.
            case 0:

                NameEditFragment fragment = (NameEditFragment) target;
                TextInputLayout nameLayout = fragment.getBinding().nameLayout;
                String error;
                if (fragment.isNameValid()) {
                    // An empty string is passed as the error when the name is valid.
                    error = "";
                } else {
                    error = fragment.getString(R.string.validate_name_empty);
                }

                nameLayout.setError(error);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }


    @Override
    public void onTextChanged(CharSequence s, int start, int count, int after) {
        switch (kind) {

            case 0:
                break;

            case 1: {
                SearchView searchView = (SearchView) target;
                // The current text becomes mUserQuery, and whether it is empty drives the submit,
                // voice and go buttons.
                boolean empty = TextUtils.isEmpty(searchView.mUserQuery = searchView.mSearchSrcTextView.getText());
                searchView.updateSubmitButton(!empty);
                // the voice button replaces the go button only for an empty, expanded query
                int visibility = 8;
                if (searchView.mVoiceButtonEnabled && !searchView.mIconified && empty) {
                    searchView.mGoButton.setVisibility(8);
                    visibility = 0;
                }
                searchView.mVoiceButton.setVisibility(visibility);
                searchView.updateCloseButton();
                searchView.updateSubmitArea();
                // The listener fires only when the text differs from the last recorded query.
                // mOldQueryText is updated afterwards, so the next call compares against this
                // text.
                if (searchView.mOnQueryChangeListener != null && !TextUtils.equals(s, searchView.mOldQueryText)) {
                    searchView.mOnQueryChangeListener.onQueryTextChange(s.toString());
                }

                searchView.mOldQueryText = s.toString();
            }

            break;

            default: {
                TaggedHolder holder = (TaggedHolder) target;
                // A null holder is skipped.
                if (holder != null) {
                    holder.notifyValueChanged();
                }
                return;
            }
        }


    }


}
