package com.cyvatra.youchi.util;

import android.content.Context;
import android.graphics.Bitmap;

import com.cyvatra.youchi.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.nostra13.universalimageloader.core.display.CircleBitmapDisplayer;

/**
 * Access to Universal Image Loader (http://, file:// and drawable:// URIs) and the display
 * options the screens use. The loader is set up on first use.
 */
public class ImageLoad {

    private static DisplayImageOptions sOptions;
    private static DisplayImageOptions sHeadOptions;

    /** The app's ImageLoader, initialised on first call. */
    public static synchronized ImageLoader getLoaer(Context context) {
        ImageLoader loader = ImageLoader.getInstance();
        if (!loader.isInited()) {
            Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
            ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(app)
                    .threadPriority(Thread.NORM_PRIORITY - 2)
                    .denyCacheImageMultipleSizesInMemory()
                    .diskCacheSize(50 * 1024 * 1024)
                    .tasksProcessingOrder(QueueProcessingType.LIFO)
                    .defaultDisplayImageOptions(options())
                    .build();
            loader.init(config);
        }
        return loader;
    }

    /** Plain images: grey placeholder while loading, on empty URI and on failure. */
    public static synchronized DisplayImageOptions options() {
        if (sOptions == null) {
            sOptions = base().build();
        }
        return sOptions;
    }

    /** Avatars and article pictures (same placeholder). */
    public static synchronized DisplayImageOptions myHeadOptions() {
        if (sHeadOptions == null) {
            sHeadOptions = base().build();
        }
        return sHeadOptions;
    }

    /** Round (circle) picture, e.g. the user's head. */
    public static DisplayImageOptions round(Context context) {
        return base().displayer(new CircleBitmapDisplayer()).build();
    }

    private static DisplayImageOptions.Builder base() {
        return new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.placeholder)
                .showImageForEmptyUri(R.drawable.placeholder)
                .showImageOnFail(R.drawable.placeholder)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .considerExifParams(true)
                .bitmapConfig(Bitmap.Config.RGB_565);
    }
}
