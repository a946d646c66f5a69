/*
 * Supplies the screenshot gallery on the app details screen with one image view per URL in the
 * activity's images array. Each image is loaded through the activity's inflateImage with an
 * empty-image placeholder. Views are recycled through a ScreenshotViewHolder kept in each view's
 * tag.
 */
package com.pingan.pinganhui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

final class AppScreenshotAdapter extends BaseAdapter {

    final AppRemmendDetailsActivity activity;
    private LayoutInflater inflater;

    public AppScreenshotAdapter(AppRemmendDetailsActivity appremmenddetailsactivity, Context context) {
        activity = appremmenddetailsactivity;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public final int getCount() {
        AppRemmendDetailsActivity appremmenddetailsactivity = activity;
        int count;
        // Before the details load, images is null and the gallery shows nothing. The array
        // AppDetailsMessageHandler builds has three entries, so the count then becomes 3.
        if (appremmenddetailsactivity.images == null)
        {
            count = 0;
        } else
        {
            count = activity.images.length;
        }
        return count;
    }

    /**
     * No item object is exposed; every position yields null.
     */
    @Override
    public final Object getItem(int i)
    {
        return null;
    }

    /**
     * The position doubles as the id.
     */
    @Override
    public final long getItemId(int i)
    {
        return i;
    }

    @Override
    public final View getView(int i, View view, ViewGroup viewgroup)
    {
        ScreenshotViewHolder screenshotviewholder;
        ImageView imageView;
        // A new row inflates item_gallery and caches its image view in a holder stored as the tag.
        // A recycled row reuses that holder, so the id lookup happens only once per view.
        if (view == null)
        {
            screenshotviewholder = new ScreenshotViewHolder(AppScreenshotAdapter.this);
            view = inflater.inflate(R.layout.item_gallery, null);
            ImageView screenshotView = (ImageView)view.findViewById(R.id.image);
            screenshotviewholder.image = screenshotView;
            view.setTag(screenshotviewholder);
        } else
        {
            screenshotviewholder = (ScreenshotViewHolder)view.getTag();
        }
        AppRemmendDetailsActivity appremmenddetailsactivity = activity;
        // The URL at position i is passed to inflateImage unchanged, with empty_image_bg as the
        // fallback drawable.
        String s = activity.images[i];
        imageView = screenshotviewholder.image;
        appremmenddetailsactivity.inflateImage(s, imageView, R.drawable.empty_image_bg);
        return view;
    }
}
