/*
 * Resolves the material calendar style from the theme, opens its styled attributes and builds x70
 * styles from the resource ids stored there, keeping the ones at indexes 9 and 10 as primaryStyle
 * and secondaryStyle.
 */
package unnamed;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Paint;

import gis.android.map.R;

public final class CalendarThemeStyles {
    public final x70 primaryStyle;
    public final x70 secondaryStyle;

    public CalendarThemeStyles(Context context) {
        int data = bi3.e(context, R.attr.materialCalendarStyle, vi3.class.getCanonicalName()).data;
        int[] attrArr = com.google.android.material.R.styleable.p;
        // The TypedArray is recycled only at the end, so every index must be read before that
        // recycle call.
        TypedArray obtainStyledAttributes = context.obtainStyledAttributes(data, attrArr);
        // getResourceId returns 0 when the index is unset, and that 0 is still passed to x70.a.
        x70.a(context, obtainStyledAttributes.getResourceId(4, 0));
        x70.a(context, obtainStyledAttributes.getResourceId(2, 0));
        x70.a(context, obtainStyledAttributes.getResourceId(3, 0));
        x70.a(context, obtainStyledAttributes.getResourceId(5, 0));
        ColorStateList b2 = ej3.b(context, obtainStyledAttributes, 7);
        this.primaryStyle = x70.a(context, obtainStyledAttributes.getResourceId(9, 0));
        x70.a(context, obtainStyledAttributes.getResourceId(8, 0));
        this.secondaryStyle = x70.a(context, obtainStyledAttributes.getResourceId(10, 0));
        Paint paint = new Paint();
        paint.setColor(b2.getDefaultColor());
        obtainStyledAttributes.recycle();
    }
}
