/*
 * Shows caller-supplied page views in a ViewPager, loading into each page's ivAdvertise image the
 * URL formed from a fixed prefix plus the imgUrls entry at the same index. A tap on that image
 * passes the page's position to the ADCallBack. The views list is shared by count, creation and
 * removal, so its indices must line up with imgUrls.
 */
package com.cyvatra.youchi.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.cyvatra.youchi.R;
import com.cyvatra.youchi.util.ImageLoad;

import java.util.ArrayList;
import java.util.List;

public class AdvertisementAdapter extends PagerAdapter {

    private Context context;
    ArrayList<String> imgUrls;
    private List<View> views;
    ADCallBack callBack;
  private String type;
    public AdvertisementAdapter() {

    }

    public AdvertisementAdapter(Context context,  List<View> views, ArrayList<String> imgUrls, ADCallBack callBack, String type) {
        this.context = context;
        this.callBack = callBack;
        this.views = views;
        this.imgUrls=imgUrls;
        this.type = type;
    }

    @Override
    public int getCount() {
        // The page count comes from views alone; imgUrls is only indexed inside instantiateItem's
        // try block.
        return views.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Identity comparison works because instantiateItem returns the page View itself as the
        // page key.
        return view == object;
    }

    @Override
    public void destroyItem(View container, int position, Object object) {
        ((ViewPager) container).removeView(views.get(position));
    }

    @Override
    public Object instantiateItem(View container, final int position) {
        ((ViewPager) container).addView(views.get(position), 0);
        // The view just added to the pager is the one returned below, which makes it the key that
        // isViewFromObject matches.
        View imageview = views.get(position);
        try {
            String imgUrl=imgUrls.get(position);
            ImageView img_main = (ImageView) imageview.findViewById(R.id.ivAdvertise);
            ImageLoad.getLoaer(context).displayImage("http://cdn.pictures.example/"+imgUrl,img_main,ImageLoad.options());
            // Only a "goods" type, in any letter case, switches the image to fill the page with
            // center crop; other types keep the layout's own sizing.
            if (type.equalsIgnoreCase("goods")) {
                // Replacing the params with RelativeLayout ones assumes the image sits directly
                // inside a RelativeLayout.
                img_main.setLayoutParams(new RelativeLayout.LayoutParams(
                        ViewPager.LayoutParams.MATCH_PARENT,
                        ViewPager.LayoutParams.MATCH_PARENT));
                img_main.setScaleType(ImageView.ScaleType.CENTER_CROP);
            }
             img_main.setOnClickListener(new View.OnClickListener() {
                 @Override
                 public void onClick(View view) {
                     // position is captured as final, so each page reports its own index rather
                     // than the last one created.
                     callBack.adOnclick(position);
                 }
             });
        } catch (Exception e) {
            // Any failure while filling the page is only logged, and the view is still returned so
            // the pager keeps a page for that index.
            e.printStackTrace();
        }
        return imageview;
    }

    public interface ADCallBack {
        void adOnclick(int position);
    }
}
