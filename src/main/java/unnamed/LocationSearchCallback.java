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
     *     结果处理
     *==============================================================
     * @param object 结果对象
     */
    @Override
    public final void onResult(Object object) {
        switch (kind) {
            default:
                final List list2;
                if ((list2 = (List)object) != null && list2.size() > 0) {
                    final MyLocationActivity mContext = (MyLocationActivity)this.target;
                    mContext.utmGridReference = (String)list2.get(0);
                    final TextView textView = (TextView)mContext.findViewById(R.id.utm_grid);
                    textView.setText((CharSequence)mContext.utmGridReference);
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
