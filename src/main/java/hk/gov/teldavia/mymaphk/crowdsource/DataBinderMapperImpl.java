/*
 * Maps two crowdsource layouts to their generated binding classes. layoutIds turns a layout
 * resource id into a local index, 1 or 2. b checks the root view's tag against the expected layout
 * tag and then builds the matching binding. a lists the androidx and common mappers as
 * dependencies.
 */
package hk.gov.teldavia.mymaphk.crowdsource;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.textfield.TextInputEditText;

import gis.android.map.R;

import java.util.ArrayList;
import java.util.List;

import unnamed.StringTemplates;
import unnamed.ErrorReporter;
import unnamed.FragmentSelectDataBinding;
import unnamed.FragmentUserAuthBinding;
import unnamed.MultiCallbackHandler;
import unnamed.hy0;
import unnamed.ya6;

public class DataBinderMapperImpl extends hy0 {
    /**
     * Layout ids that are not mapped read as 0, which b and c treat as not handled.
     */
    public static final SparseIntArray layoutIds = new SparseIntArray(2);

    static {
        layoutIds.put(R.layout.fragment_select_data, 1);
        layoutIds.put(R.layout.fragment_user_auth, 2);
    }

    @Override
    public final List a() {
        ArrayList result = new ArrayList(2);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        result.add(new hk.gov.teldavia.mymaphk.common.DataBinderMapperImpl());
        return result;
    }

    @Override
    public final ya6 b(View view, int layoutId) {
        // For example, R.layout.fragment_user_auth gives 2, while any other layout gives 0 and
        // falls through to the final null.
        int localizedLayoutId = layoutIds.get(layoutId);
        if (localizedLayoutId > 0) {
            Object tag = view.getTag();
            // A mapped layout whose root has no tag is reported through throwRuntime. The null
            // return is reached only if that call returns.
            if (tag == null) {
                MultiCallbackHandler.throwRuntime("view must have a tag");
                return null;
            }
            switch (localizedLayoutId) {
                case 1:
                    if ("layout/fragment_select_data_0".equals(tag)) {
                        return new FragmentSelectDataBinding(view);
                    }
                    // When the tag does not match, it is reported and no binding is returned.
                    ErrorReporter.report(StringTemplates.concat(tag, "The tag for fragment_select_data is invalid. Received: "));
                    return null;
                case 2:
                    if ("layout/fragment_user_auth_0".equals(tag)) {
                        // ya6.g collects 5 views using the include table. The binding constructor
                        // takes entries 3, 0 and 4 as the edit text, the constraint layout and the
                        // text view.
                        Object[] mapBindings = ya6.g(view, 5, FragmentUserAuthBinding.sIncludes);
                        FragmentUserAuthBinding fragmentUserAuthBinding = new FragmentUserAuthBinding(view, (TextInputEditText) mapBindings[3], (ConstraintLayout) mapBindings[0], (TextView) mapBindings[4]);
                        fragmentUserAuthBinding.mDirtyFlags = -1;
                        // The root's marker tag is cleared and the binding is stored under
                        // R.id.dataBinding, so later lookups on this view find it.
                        fragmentUserAuthBinding.mRootView.setTag(null);
                        view.setTag(R.id.dataBinding, fragmentUserAuthBinding);
                        // The dirty flags are set to 1 under the binding's own lock before k()
                        // runs and the binding is returned.
                        synchronized (fragmentUserAuthBinding) {
                            fragmentUserAuthBinding.mDirtyFlags = 1;
                        }
                        fragmentUserAuthBinding.k();
                        return fragmentUserAuthBinding;
                    }
                    ErrorReporter.report(StringTemplates.concat(tag, "The tag for fragment_user_auth is invalid. Received: "));
                    return null;
            }
        }
        return null;
    }

    @Override
    public final ya6 c(View[] views, int layoutId) {
        // Neither layout here binds from several root views. A mapped id returns null when the
        // first view has a tag, and reaches throwRuntime when it has none.
        if (views.length == 0 || layoutIds.get(layoutId) <= 0) {
            return null;
        }
        if (views[0].getTag() != null) {
            return null;
        }
        MultiCallbackHandler.throwRuntime("view must have a tag");
        return null;
    }
}
