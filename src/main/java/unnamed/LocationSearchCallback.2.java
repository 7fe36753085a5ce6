package unnamed;

import android.content.Context;
import android.util.Log;
import android.widget.TextView;
import android.widget.Toast;

import gis.android.map.R;

import java.lang.reflect.Type;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.ListIterator;

/*
 * The rest of LocationSearchCallback: its grid-search role (kind 0), which waits on the search
 * part's missing SearchParams, GridResultType, SearchRunnable, ValueHolder, StringSplitter and
 * CollectionUtils. Excluded from the build; it moves into LocationSearchCallback.java when they compile.
 */
/**
 *==============================================================
 *     请求成功，处理请求返回的结果对象
 *==============================================================
 */
public final class LocationSearchCallback extends RequestHolder {
    public final Object target;
    public final byte kind;


    /**
     *==============================================================
     *     定位搜索 -- 请求回调
     *==============================================================
     * @param params 搜索参数
     */
    public LocationSearchCallback(final SearchParams params) {
        super(new GridResultType().type);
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
                    Log.d(TAG, "name = " + hashMap.get((Object) "name"));
                    Log.d(TAG, "verticesSeq = " + hashMap.get((Object) "verticesSeq"));
                    Log.d(TAG, "geoRefno = " + hashMap.get((Object) "geoRefno"));
                    final Double check_code = (Double)hashMap.get("error_code");
                    final String check_message = (String)hashMap.get("message");
                    final Boolean valueOf = (Boolean)hashMap.get("outsidehk");
                    if (check_code != null && check_message != null) {
                        Toast.makeText(context, R.string.search_option_utm_grid_not_found_msg, Toast.LENGTH_SHORT).show();
                        return;
                    }
                    if (Boolean.TRUE.equals(valueOf)) {
                        Toast.makeText(context, R.string.search_option_gps_search_out_of_boundary, Toast.LENGTH_SHORT).show();
                        return;
                    }
                    /* 拆分名称 */
                    String str = (String)hashMap.get((Object) "name");
                    str.getClass();
                    final ValueHolder location = new ValueHolder();
                    List parts = new StringSplitter(",").split(str, 0);
                    List trimmed = Collections.emptyList();
                    /* 去掉末尾的空字符串 */
                    if (!parts.isEmpty()) {
                        ListIterator iterator = parts.listIterator(parts.size());
                        while (iterator.hasPrevious()) {
                            if (((String) iterator.previous()).length() != 0) {
                                trimmed = CollectionUtils.take(iterator.nextIndex() + 1, parts);
                                break;
                            }
                        }
                    }
                    Object[] names = ((Collection) trimmed).toArray(new String[0]);
                    location.value = names;
                    if (names.length == 1) {
                        location.value = new String[]{str, "", "", "", ""};
                    }


                    /* 格网参考编号 */
                    Object o = hashMap.get((Object) "geoRefno");
                    o.getClass();
                    final String str2 = (String)o;
                    /* 面块 */
                    String str3 = (String)hashMap.get((Object) "verticesSeq");
                    int gridX = Integer.parseInt(str2.substring(0, 6));
                    int gridY = Integer.parseInt(str2.substring(6, 12));
                    final ValueHolder location2 = new ValueHolder();
                    final ValueHolder location3 = new ValueHolder();

                    /* 赋值XY */
                    if (hashMap.get("x_coord") != null && hashMap.get("y_coord") != null) {
                        Object s2 = hashMap.get((Object) "x_coord");
                        s2.getClass();
                        location2.value = (Double) s2;

                        Object s3 = hashMap.get((Object) "y_coord");
                        s3.getClass();
                        location3.value = (Double) s3;
                    }
                    /* 通过Handler 去封装 */
                    searchParams.handler.postDelayed(new SearchRunnable(searchParams, str3, location2, location3, gridX, gridY, location),  100L);

                } else {
                    /* 显示Toast */
                    Toast.makeText(context, R.string.search_option_utm_grid_not_found_msg, Toast.LENGTH_SHORT).show();
                }
                return;
            }
        }
    }






}
