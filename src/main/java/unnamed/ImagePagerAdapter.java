/*
 * Pages through a list of image locations. Each page gets a fresh full-size ImageView when the
 * pager asks for it, and that view is removed when the page is destroyed. The view object itself
 * is the page key, which isViewFromObject checks by identity.
 */
package unnamed;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import java.util.ArrayList;

/**
 * One full-size image per page. Entries starting with "http" are loaded from the network, all
 * others are decoded from the file path.
 */
public class ImagePagerAdapter extends PagerAdapter {
    private final Context context;
    private final ArrayList<String> images;

    public ImagePagerAdapter(Context context, ArrayList<String> images) {
        this.context = context;
        this.images = images;
    }

    @Override
    public int getCount() {
        // A null list gives zero pages instead of throwing.
        return images == null ? 0 : images.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        ImageView imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        String image = images.get(position);
        // The prefix check matches both http and https addresses.
        if (image != null && image.startsWith("http")) {
            // Each page builds its own helper but shares the loader singleton. No listener is set,
            // so the load result goes unreported.
            new ImageLoaderHelper(context).loadImageView(image, imageView);
        } else {
            // Local paths are decoded at full size on the thread that creates the page.
            imageView.setImageBitmap(BitmapFactory.decodeFile(image));
        }
        container.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        return imageView;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }
}
