/*
 * Data-binding mapper with an empty layout table, so it binds no layouts itself and only lists the
 * androidx base-adapters mapper as its dependency.
 */
package hk.gov.teldavia.mymaphk.common;

import android.util.SparseIntArray;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import unnamed.MultiCallbackHandler;
import unnamed.hy0;
import unnamed.ya6;

public class DataBinderMapperImpl extends hy0 {
    /**
     * Empty, so get returns 0 for every id.
     */
    public static final SparseIntArray layoutIds = new SparseIntArray(0);

    @Override
    public final List a() {
        ArrayList result = new ArrayList(1);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        return result;
    }

    @Override
    public final ya6 b(View view, int layoutId) {
        // Because the table is empty, the first test is always true and null is returned without
        // checking the tag.
        if (layoutIds.get(layoutId) <= 0 || view.getTag() != null) {
            return null;
        }
        MultiCallbackHandler.throwRuntime("view must have a tag");
        return null;
    }

    @Override
    public final ya6 c(View[] views, int layoutId) {
        if (views.length == 0 || layoutIds.get(layoutId) <= 0 || views[0].getTag() != null) {
            return null;
        }
        MultiCallbackHandler.throwRuntime("view must have a tag");
        return null;
    }
}
