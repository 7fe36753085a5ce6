/*
 * Handles a grid search response in one of two modes set by the constructor. Mode 0, built from
 * search parameters, reads a result map: it shows a toast and stops when the map is missing,
 * carries both an error code and a message, or flags a position outside the boundary. Otherwise it
 * splits the name, cuts the grid reference into X and Y, reads optional coordinates and posts a
 * SearchRunnable on the parameters' handler. Mode 1, built from an activity, shows the first
 * returned grid reference in that activity's text view.
 */
package unnamed;

import android.content.Context;
import android.util.Log;
import android.widget.TextView;
import android.widget.Toast;

import gis.android.map.R;

import hk.gov.teldavia.mymaphk.mylocation.MyLocationActivity;

import java.lang.reflect.Type;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.ListIterator;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Ref;
import kotlin.text.Regex;

/**
 *==============================================================
 *     请求成功，处理请求返回的结果对象
 *==============================================================
 */
public final class LocationSearchCallback extends RequestHolder {
    /**
     * Either the SearchParams or the MyLocationActivity, depending on kind; onResult casts it
     * accordingly.
     */
    public final Object target;
    /**
     * 0 selects the map handling in onResult; any other value, here 1, selects the list handling.
     */
    public final byte kind;


    /**
     *==============================================================
     *     定位搜索 -- 请求回调
     *==============================================================
     * @param params 搜索参数
     */
    public LocationSearchCallback(final SearchParams params) {
        super(new GridResultType().getType());
        this.kind = 0;
        this.target = params;
    }


    /**
     *==============================================================
     *     结果处理
     *==============================================================
     * @param object 结果对象
     */
    @Override
    public final void onResult(Object object) {
        switch (kind) {
            case 0: {
                final HashMap<String, Object> hashMap = (HashMap<String, Object>) object;

                /* 根据传递的坐标查找的格网结果 */
                final SearchParams searchParams = (SearchParams) this.target;
                final String TAG = searchParams.tag;
                final Context context = searchParams.context;
                Log.d(TAG, "" + hashMap);
                if (hashMap != null) {
                    Log.d(TAG, "name = " + hashMap.get("name"));
                    Log.d(TAG, "verticesSeq = " + hashMap.get("verticesSeq"));
                    Log.d(TAG, "geoRefno = " + hashMap.get("geoRefno"));
                    final Double check_code = (Double)hashMap.get("error_code");
                    final String check_message = (String)hashMap.get("message");
                    final Boolean outsideHk = (Boolean)hashMap.get("outsidehk");
                    // Both fields must be present to count as an error; an error code alone falls
                    // through to normal handling.
                    if (check_code != null && check_message != null) {
                        Toast.makeText(context, R.string.search_option_utm_grid_not_found_msg, Toast.LENGTH_SHORT).show();
                        return;
                    }
                    if (Boolean.TRUE.equals(outsideHk)) {
                        Toast.makeText(context, R.string.search_option_gps_search_out_of_boundary, Toast.LENGTH_SHORT).show();
                        return;
                    }
                    /* 拆分名称 */
                    String name = (String)hashMap.get("name");
                    name.getClass();
                    final Ref.ObjectRef names = new Ref.ObjectRef();
                    // Kotlin's split with limit 0 keeps trailing empty strings, so "A,B,," gives
                    // A, B, empty, empty, which the loop below trims.
                    List parts = new Regex(",").split(name, 0);
                    List trimmed = Collections.emptyList();
                    /* 去掉末尾的空字符串 */
                    if (!parts.isEmpty()) {
                        ListIterator iterator = parts.listIterator(parts.size());
                        while (iterator.hasPrevious()) {
                            if (((String) iterator.previous()).length() != 0) {
                                // After previous() lands on the last non-empty part, nextIndex()
                                // is that part's index: for A, B, empty, empty it is 1, so take
                                // keeps 2 parts. If every part is empty, trimmed stays an empty
                                // list.
                                trimmed = CollectionsKt.take(parts, iterator.nextIndex() + 1);
                                break;
                            }
                        }
                    }
                    Object[] nameParts = ((Collection) trimmed).toArray(new String[0]);
                    names.element = nameParts;
                    // A single part is replaced by five slots holding the whole original name,
                    // trailing commas included, followed by four empty strings.
                    if (nameParts.length == 1) {
                        names.element = new String[]{name, "", "", "", ""};
                    }


                    /* 格网参考编号 */
                    Object geoRefValue = hashMap.get("geoRefno");
                    geoRefValue.getClass();
                    final String geoRefNo = (String)geoRefValue;
                    /* 面块 */
                    String verticesSeq = (String)hashMap.get("verticesSeq");
                    // The reference needs at least 12 digits: "123456654321" gives gridX 123456
                    // and gridY 654321; a shorter or non-numeric value throws.
                    int gridX = Integer.parseInt(geoRefNo.substring(0, 6));
                    int gridY = Integer.parseInt(geoRefNo.substring(6, 12));
                    final Ref.ObjectRef x = new Ref.ObjectRef();
                    final Ref.ObjectRef y = new Ref.ObjectRef();

                    /* 赋值XY */
                    if (hashMap.get("x_coord") != null && hashMap.get("y_coord") != null) {
                        Object xValue = hashMap.get("x_coord");
                        xValue.getClass();
                        x.element = (Double) xValue;

                        Object yValue = hashMap.get("y_coord");
                        yValue.getClass();
                        y.element = (Double) yValue;
                    }
                    /* 通过Handler 去封装 */
                    searchParams.handler.postDelayed(new SearchRunnable(searchParams, verticesSeq, x, y, gridX, gridY, names),  100L);

                } else {
                    /* 显示Toast */
                    Toast.makeText(context, R.string.search_option_utm_grid_not_found_msg, Toast.LENGTH_SHORT).show();
                }
                return;
            }
            default:
                final List gridReferences;
                // A null or empty list leaves the activity unchanged.
                if ((gridReferences = (List)object) != null && gridReferences.size() > 0) {
                    final MyLocationActivity mContext = (MyLocationActivity)this.target;
                    // Only the first reference is used; it is stored on the activity and shown in
                    // its utm_grid view.
                    mContext.utmGridReference = (String)gridReferences.get(0);
                    final TextView textView = (TextView)mContext.findViewById(R.id.utm_grid);
                    textView.setText(mContext.utmGridReference);
                }

        }
    }






    //===========================================================
    //
    //    获取单个坐标情况下的UTM
    //
    //===========================================================
    public LocationSearchCallback(final MyLocationActivity activity, final Type type) {
        super(type);

        kind = 1;
        this.target = activity;
    }



}
