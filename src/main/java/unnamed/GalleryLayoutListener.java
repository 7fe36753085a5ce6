/*
 * Builds a facility's photo thumbnails once the gallery has a height. It then stops listening and,
 * for each photo, adds a square image sized to that height, loads it through a shared Picasso
 * instance and opens the viewer on tap.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.squareup.picasso.Picasso;

import hk.gov.teldavia.mymaphk.activity.ImageViewerActivity;
import hk.gov.teldavia.mymaphk.vo.FacilityVo;

import java.util.List;

/**
 * A facility's photo strip (FacilityInfoBuilder.buildFacilityView): once the gallery has its
 * height, each photo is added as a square thumbnail loaded from its address
 * (FacilityInfoBuilder.getImageUrl); a tap opens the photo in the image viewer.
 */
public final class GalleryLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final List<String> photos;
    public final FacilityInfoBuilder builder;
    public final FacilityVo facility;
    public final LinearLayout gallery;

    private static Picasso sharedPicasso;

    /**
     * Synchronized so concurrent first calls build a single instance. Using the application
     * context keeps the cached instance from holding the first caller's activity.
     */
    private static synchronized Picasso getPicasso(Context context) {
        if (sharedPicasso == null) {
            sharedPicasso = new Picasso.Builder(context.getApplicationContext()).build();
        }
        return sharedPicasso;
    }

    public GalleryLayoutListener(List<String> photos, FacilityInfoBuilder builder, FacilityVo facility, LinearLayout gallery) {
        this.photos = photos;
        this.builder = builder;
        this.facility = facility;
        this.gallery = gallery;
    }

    @Override
    public final void onGlobalLayout() {
        int size = this.gallery.getHeight();
        // Not laid out yet: wait for the next layout pass.
        if (size == 0) {
            return;
        }

        // Removed before images are added, because each addView triggers another layout pass that
        // would otherwise add the thumbnails again.
        this.gallery.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        Context context = this.builder.context;
        for (String photo : this.photos) {
            String url = FacilityInfoBuilder.getImageUrl(this.facility.faciType, photo);
            ImageView image = new ImageView(context);
            // The square side equals the gallery height: a gallery 240 px high gives 240 by 240 px
            // images, cropped to fill.
            image.setLayoutParams(new LinearLayout.LayoutParams(size, size));
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            image.setOnClickListener(v -> {
                Intent intent = new Intent(context, ImageViewerActivity.class);
                intent.putExtra("imageurl", url);
                context.startActivity(intent);
            });
            this.gallery.addView(image);
            // Loaded after the view is added. Picasso fills it asynchronously, so the image
            // appears once the download completes.
            getPicasso(context).load(url).into(image);
        }
    }
}
