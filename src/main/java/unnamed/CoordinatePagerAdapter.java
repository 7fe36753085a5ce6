/*
 * Serves three coordinate input pages to a ViewPager, inflating each page's layout once on first
 * request and reusing the cached view afterwards. readCoordinate reads a number from a text field
 * or spinner on a cached page, found by resource id. createArgs packs a coordinate and its input
 * text into a Bundle.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Spinner;

import androidx.viewpager.widget.PagerAdapter;

import gis.android.map.R;

public final class CoordinatePagerAdapter extends PagerAdapter {
    /**
     * One slot per page; getCount returns this length, so the adapter always reports three pages.
     */
    public final ViewGroup[] pages;
    public final Context context;

    public CoordinatePagerAdapter(Context context) {
        super();
        context.getClass();
        this.context = context;
        this.pages = new ViewGroup[3];
    }
    /**
     * Stores the values under the keys lat, lng, latStr, lngStr and validInput.
     */
    public static Bundle createArgs(double lat, double lng, String latStr, String lngStr, boolean validInput) {
        Bundle bundle = new Bundle();
        bundle.putDouble("lat", lat);
        bundle.putDouble("lng", lng);
        bundle.putString("latStr", latStr);
        bundle.putString("lngStr", lngStr);
        bundle.putBoolean("validInput", validInput);
        return bundle;
    }
    @Override
    public CharSequence getPageTitle(int position) {
        return "Page " + position;
    }
    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        LayoutInflater inflater = LayoutInflater.from(this.context);

        if (this.pages[position] == null) {
            // Position 0, and any position other than 1 or 2, uses the first layout.
            int layoutId = R.layout.search_option_wgs84_input_method_1;

            switch (position) {
                case 1:
                    layoutId = R.layout.search_option_wgs84_input_method_2;
                    break;
                case 2:
                    layoutId = R.layout.search_option_wgs84_input_method_3;
                    break;
            }

            // Inflates without attaching, since the view is added to the container just below.
            View inflatedView = inflater.inflate(layoutId, container, false);
            inflatedView.getClass();
            this.pages[position] = (ViewGroup) inflatedView;
        }

        container.addView(this.pages[position]);
        this.pages[position].getClass();
        return this.pages[position];
    }
    @Override
    public int getCount() {
        return pages.length;
    }
    /** A page scrolled out of reach leaves the pager but stays cached with its input. */
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
    @Override
    public boolean isViewFromObject(View view, Object object) {
        view.getClass();
        object.getClass();
        // Identity works as the test because instantiateItem returns the page view itself as the
        // key.
        return view == object;
    }
    /**
     * The page at position must already be instantiated, since getClass on a null page throws
     * NullPointerException.
     */
    public double readCoordinate(int position, int resourceId) {
        View currentView = this.pages[position];
        currentView.getClass();
        View inputView = currentView.findViewById(resourceId);

        String inputText;
        if (inputView instanceof EditText) {
            inputText = ((EditText) inputView).getText().toString();
        } else {
            // A view that is neither an EditText nor a Spinner, including one that is not found,
            // yields 0.0.
            if (!(inputView instanceof Spinner)) {
                return 0.0;
            }
            inputText = ((Spinner) inputView).getSelectedItem().toString();
        }

        String processedText = inputText.trim();
        // Blank input reads as 0 after trimming, so "  " gives 0.0 while "12.5 " gives 12.5.
        if ("".equals(processedText)) {
            processedText = "0";
        }

        try {
            return Double.parseDouble(processedText);
        } catch (NumberFormatException e) {
            // Unparsable text such as "abc" yields -1.0.
            return -1.0;
        }
    }
}
