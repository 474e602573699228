/*
 * Fills a list of index blocks, where each block shows one to four images laid out according to
 * its numeric type, and each image reports its action when tapped. getItemViewType folds the block
 * types into three row layouts. getView inflates or reuses a row and gets its holder from the view
 * tag. It then sizes the image views from the screen width and the first image's pixel size, loads
 * each image from a fixed host prefix plus its image key, and wires every tap to the IImgClick
 * callback. The callback must be registered through setIImgClick before any row is tapped.
 */
package com.cyvatra.youchi.adapter;

import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cyvatra.youchi.R;
import com.cyvatra.youchi.constant.Constants;
import com.cyvatra.youchi.util.ImageLoad;
import com.cyvatra.youchi.vo.MallMainPage;

public class RecommendAdapter extends BaseListAdapter<MallMainPage.DataBean.IndexBlocksBean> {

    /**
     * These view type codes must stay 0, 1 and 2, inside the range 0 to getViewTypeCount() minus
     * one that the list uses to choose a recycled row.
     */
    private final int TYPE1 = 0;
    private final int TYPE2 = 1;
    private final int TYPE3 = 2;


    int width;
    int height;

    /**
     * Registers the receiver for image taps. Every click listener set in getView calls it
     * directly, so it must be set before the first tap.
     */
    public void setIImgClick(IImgClick mIImgClick) {
        this.mIImgClick = mIImgClick;
    }

    IImgClick mIImgClick;

    /**
     * Receives the actionType and actionCode of the tapped image, taken from the imgN component of
     * the block that has the same index.
     */
    public interface IImgClick{
        void onImgClick(String actionType, String actionCode);
    }
    public void setWidthHeight(int width, int height) {
        this.height = height;
        this.width = width;
    }

    @Override
    public int getItemViewType(int position) {
        MallMainPage.DataBean.IndexBlocksBean info = getData().get(position);
        if (info.getType() == 3) {
            return TYPE3;
        } else if (info.getType() == 4) {
            return TYPE2;
        }
        return TYPE1;
    }

    @Override
    public int getViewTypeCount() {
        return 3;
    }

    /**
     * Builds or refreshes one row. The list only passes back a convertView that came from a row of
     * the same view type, so the tag can be cast to the holder class for that type. Only that one
     * holder local ends up non-null, and every later branch uses only that holder.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        int type = getItemViewType(position);
        ViewHolder viewHolder = null;
        ViewHolder2 viewHolder2 = null;
        ViewHolder3 viewHolder3 = null;
        // A fresh row is inflated from the layout for its type, and its holder is stored in the
        // tag so reuse skips the id lookups.
        if (null == convertView) {
            if (type == TYPE1) {
                convertView = inflater.inflate(R.layout.item_recommend, null);
                viewHolder = new ViewHolder(convertView);
                convertView.setTag(viewHolder);
            } else  if (type == TYPE2) {
                convertView = inflater.inflate(R.layout.item_recommend2, null);
                viewHolder2 = new ViewHolder2(convertView);
                convertView.setTag(viewHolder2);
            } else  if (type == TYPE3) {
                convertView = inflater.inflate(R.layout.item_recommend3, null);
                viewHolder3 = new ViewHolder3(convertView);
                convertView.setTag(viewHolder3);
            }

        } else {
            if (type == TYPE1) {
                viewHolder = (ViewHolder) convertView.getTag();
            } else  if (type == TYPE2) {
                viewHolder2 = (ViewHolder2) convertView.getTag();
            } else  if (type == TYPE3) {
                viewHolder3 = (ViewHolder3) convertView.getTag();
            }
        }
        // info is final so the click listeners below can read it. The listeners are replaced on
        // every bind, so a reused row reports the item it now shows.
        final MallMainPage.DataBean.IndexBlocksBean info = getData().get(position);
        // Logs the raw block type next to the mapped view type code.
        Log.d("info.getType()==",info.getType()+"---type="+type);
        // TYPE1 rows share one layout with four image views and choose how many to use from the
        // raw block type: 1, 2 or 5. For any other raw type, only item_view's visibility is set
        // here.
        if (type == TYPE1) {
            // Sizes come from img0 only, and every image in the block is scaled with this one
            // ratio.
            int width = info.getComponentMap().getImg0().getWidth();
            int height = info.getComponentMap().getImg0().getHeight();
            // item_view is shown only when img0 has both dimensions nonzero, for example 750 by
            // 300. A zero in either dimension hides it.
            if(width!=0&& height!=0){
                viewHolder.item_view.setVisibility(View.VISIBLE);
            }else {
                viewHolder.item_view.setVisibility(View.GONE);
            }
            // Type 1 is a single image spanning the screen width. With ScreenWidth 1080 and img0
            // at 750 by 300, the height is 1080 * 300 / 750 = 432. Multiplying before dividing
            // keeps integer precision, and the width check avoids dividing by zero.
            if (info.getType() == 1) {
                if (width!=0){
                    // The cast requires img_recommend1 to sit directly inside a RelativeLayout in
                    // item_recommend; any other parent type throws ClassCastException.
                    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) viewHolder.img_recommend1.getLayoutParams();
                    layoutParams.width = Constants.ScreenWidth;
                    layoutParams.height = Constants.ScreenWidth * height / width;
                    viewHolder.img_recommend1.setLayoutParams(layoutParams);
                }
                // Views 2 to 4 are hidden explicitly because a reused row may come from a type 2
                // or type 5 block that made them visible.
                viewHolder.img_recommend2.setVisibility(View.GONE);
                viewHolder.img_recommend3.setVisibility(View.GONE);
                viewHolder.img_recommend4.setVisibility(View.GONE);
                // The URL is a fixed host prefix followed by the component's image key, and
                // ImageLoad.options() supplies the display settings.
                ImageLoad.getLoaer(inflater.getContext()).displayImage("http://images.mall.example/" + info.getComponentMap().getImg0().getImageKey(), viewHolder.img_recommend1, ImageLoad.options());
                viewHolder.img_recommend1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mIImgClick.onImgClick(info.getComponentMap().getImg0().getActionType(),info.getComponentMap().getImg0().getActionCode());
                    }
                });
            } else if (info.getType() == 2) {
                // Type 2 shows two half-width images side by side, both scaled by img0's ratio.
                // With ScreenWidth 1080 and img0 at 750 by 300, each is 540 wide and 540 * 300 /
                // 750 = 216 high. ScreenWidth / 2 is truncated first, so an odd screen width loses
                // a pixel.
                if (width!=0){
                    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) viewHolder.img_recommend1.getLayoutParams();
                    layoutParams.width = Constants.ScreenWidth /2;
                    layoutParams.height = Constants.ScreenWidth /2 * height / width;
                    RelativeLayout.LayoutParams layoutParams2 = (RelativeLayout.LayoutParams) viewHolder.img_recommend2.getLayoutParams();
                    layoutParams2.width = Constants.ScreenWidth /2;
                    layoutParams2.height = Constants.ScreenWidth /2* height / width;
                    viewHolder.img_recommend1.setLayoutParams(layoutParams);
                    viewHolder.img_recommend2.setLayoutParams(layoutParams2);
                }

                // img_recommend2 is turned back on because a recycled type 1 row may have hidden
                // it, while 3 and 4 stay hidden.
                viewHolder.img_recommend2.setVisibility(View.VISIBLE);
                viewHolder.img_recommend3.setVisibility(View.GONE);
                viewHolder.img_recommend4.setVisibility(View.GONE);
                ImageLoad.getLoaer(inflater.getContext()).displayImage("http://images.mall.example/" + info.getComponentMap().getImg0().getImageKey(), viewHolder.img_recommend1, ImageLoad.options());
                // The second image comes from img1 but uses the size computed from img0.
                ImageLoad.getLoaer(inflater.getContext()).displayImage("http://images.mall.example/" + info.getComponentMap().getImg1().getImageKey(), viewHolder.img_recommend2, ImageLoad.options());
                viewHolder.img_recommend1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mIImgClick.onImgClick(info.getComponentMap().getImg0().getActionType(),info.getComponentMap().getImg0().getActionCode());
                    }
                });
                viewHolder.img_recommend2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mIImgClick.onImgClick(info.getComponentMap().getImg1().getActionType(),info.getComponentMap().getImg1().getActionCode());
                    }
                });
            } else if (info.getType() == 5) {
                // Type 5 places four quarter-width images, again using img0's ratio for all of
                // them: 1080 / 4 = 270 wide and 270 * 300 / 750 = 108 high.
                if (width!=0){
                    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) viewHolder.img_recommend1.getLayoutParams();
                    layoutParams.width = Constants.ScreenWidth /4;
                    layoutParams.height = Constants.ScreenWidth /4 * height / width;
                    viewHolder.img_recommend1.setLayoutParams(layoutParams);
                    RelativeLayout.LayoutParams layoutParams2 = (RelativeLayout.LayoutParams) viewHolder.img_recommend2.getLayoutParams();
                    layoutParams2.width = Constants.ScreenWidth /4;
                    layoutParams2.height = Constants.ScreenWidth /4* height / width;
                    viewHolder.img_recommend2.setLayoutParams(layoutParams2);
                    RelativeLayout.LayoutParams layoutParams3 = (RelativeLayout.LayoutParams) viewHolder.img_recommend3.getLayoutParams();
                    layoutParams3.width = Constants.ScreenWidth /4;
                    layoutParams3.height =Constants.ScreenWidth /4* height / width;
                    viewHolder.img_recommend3.setLayoutParams(layoutParams3);
                    RelativeLayout.LayoutParams layoutParams4 = (RelativeLayout.LayoutParams) viewHolder.img_recommend4.getLayoutParams();
                    layoutParams4.width = Constants.ScreenWidth /4;
                    layoutParams4.height = Constants.ScreenWidth /4* height / width;
                    viewHolder.img_recommend4.setLayoutParams(layoutParams4);
                }

                // All of 2 to 4 are shown again, undoing any hiding left by a recycled type 1 or
                // type 2 row.
                viewHolder.img_recommend2.setVisibility(View.VISIBLE);
                viewHolder.img_recommend3.setVisibility(View.VISIBLE);
                viewHolder.img_recommend4.setVisibility(View.VISIBLE);
                ImageLoad.getLoaer(inflater.getContext()).displayImage("http://images.mall.example/" + info.getComponentMap().getImg0().getImageKey(), viewHolder.img_recommend1, ImageLoad.options());
                ImageLoad.getLoaer(inflater.getContext()).displayImage("http://images.mall.example/" + info.getComponentMap().getImg1().getImageKey(), viewHolder.img_recommend2, ImageLoad.options());
                ImageLoad.getLoaer(inflater.getContext()).displayImage("http://images.mall.example/" + info.getComponentMap().getImg2().getImageKey(), viewHolder.img_recommend3, ImageLoad.options());
                ImageLoad.getLoaer(inflater.getContext()).displayImage("http://images.mall.example/" + info.getComponentMap().getImg3().getImageKey(), viewHolder.img_recommend4, ImageLoad.options());
                // Each of the four listeners forwards the action of the component with the same
                // index, img0 through img3.
                viewHolder.img_recommend1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mIImgClick.onImgClick(info.getComponentMap().getImg0().getActionType(),info.getComponentMap().getImg0().getActionCode());
                    }
                });
                viewHolder.img_recommend2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mIImgClick.onImgClick(info.getComponentMap().getImg1().getActionType(),info.getComponentMap().getImg1().getActionCode());
                    }
                });
                viewHolder.img_recommend3.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mIImgClick.onImgClick(info.getComponentMap().getImg2().getActionType(),info.getComponentMap().getImg2().getActionCode());
                    }
                });
                viewHolder.img_recommend4.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mIImgClick.onImgClick(info.getComponentMap().getImg3().getActionType(),info.getComponentMap().getImg3().getActionCode());
                    }
                });
            }
        } else if(type==TYPE2){
            // Type 4 blocks get a full-width banner scaled by img0's ratio, then three square
            // tiles each a third of the screen width, so 1080 / 3 = 360 by 360. This branch
            // changes no visibility and loads all four images on every bind.
            int width = info.getComponentMap().getImg0().getWidth();
            int height = info.getComponentMap().getImg0().getHeight();
            // With width 0 the banner keeps whatever size it already had, from the layout or from
            // an earlier bind of this reused row.
            if (width!=0){
                // The banner is cast to RelativeLayout params and the three tiles to LinearLayout
                // params, so item_recommend2 must place them under parents of those types.
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) viewHolder2.img_recommend1.getLayoutParams();
                layoutParams.width = Constants.ScreenWidth;
                layoutParams.height =  Constants.ScreenWidth*height/width;
                viewHolder2.img_recommend1.setLayoutParams(layoutParams);
            }
            // The tile sizes depend only on the screen width, so they are set without a zero
            // check.
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams)viewHolder2.img_recommend2.getLayoutParams();
            layoutParams.width = Constants.ScreenWidth/3;
            layoutParams.height =  Constants.ScreenWidth/3;
            viewHolder2.img_recommend2.setLayoutParams(layoutParams);
            LinearLayout.LayoutParams layoutParams2 = (LinearLayout.LayoutParams)viewHolder2.img_recommend3.getLayoutParams();
            layoutParams2.width = Constants.ScreenWidth/3;
            layoutParams2.height =  Constants.ScreenWidth/3;
            viewHolder2.img_recommend3.setLayoutParams(layoutParams2);
            LinearLayout.LayoutParams layoutParams3 = (LinearLayout.LayoutParams)viewHolder2.img_recommend4.getLayoutParams();
            layoutParams3.width = Constants.ScreenWidth/3;
            layoutParams3.height =  Constants.ScreenWidth/3;
            viewHolder2.img_recommend4.setLayoutParams(layoutParams3);
            ImageLoad.getLoaer(inflater.getContext()).displayImage("http://images.mall.example/" + info.getComponentMap().getImg0().getImageKey(), viewHolder2.img_recommend1, ImageLoad.options());
            ImageLoad.getLoaer(inflater.getContext()).displayImage("http://images.mall.example/" + info.getComponentMap().getImg1().getImageKey(), viewHolder2.img_recommend2, ImageLoad.options());
            ImageLoad.getLoaer(inflater.getContext()).displayImage("http://images.mall.example/" + info.getComponentMap().getImg2().getImageKey(), viewHolder2.img_recommend3, ImageLoad.options());
            ImageLoad.getLoaer(inflater.getContext()).displayImage("http://images.mall.example/" + info.getComponentMap().getImg3().getImageKey(), viewHolder2.img_recommend4, ImageLoad.options());
            // Banner taps report img0; the tiles report img1, img2 and img3 in order.
            viewHolder2.img_recommend1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mIImgClick.onImgClick(info.getComponentMap().getImg0().getActionType(),info.getComponentMap().getImg0().getActionCode());
                }
            });
            viewHolder2.img_recommend2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mIImgClick.onImgClick(info.getComponentMap().getImg1().getActionType(),info.getComponentMap().getImg1().getActionCode());
                }
            });
            viewHolder2.img_recommend3.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mIImgClick.onImgClick(info.getComponentMap().getImg2().getActionType(),info.getComponentMap().getImg2().getActionCode());
                }
            });
            viewHolder2.img_recommend4.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mIImgClick.onImgClick(info.getComponentMap().getImg3().getActionType(),info.getComponentMap().getImg3().getActionCode());
                }
            });
        }else if(type==TYPE3){
            // Type 3 blocks use fixed proportions. The first and third images are half-width
            // squares, and the second is half the screen width wide and the full screen width
            // tall. With 1080 that gives 540 by 1080, equal in height to the two 540 squares
            // stacked. No size from the data is used, so no zero check is needed.
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) viewHolder3.img_recommend1.getLayoutParams();
            layoutParams.width = Constants.ScreenWidth / 2;
            layoutParams.height = Constants.ScreenWidth / 2;
            viewHolder3.img_recommend1.setLayoutParams(layoutParams);
            LinearLayout.LayoutParams layoutParams2 = (LinearLayout.LayoutParams) viewHolder3.img_recommend2.getLayoutParams();
            layoutParams2.width = Constants.ScreenWidth/2;
            layoutParams2.height = Constants.ScreenWidth;
            viewHolder3.img_recommend2.setLayoutParams(layoutParams2);
            LinearLayout.LayoutParams layoutParams3 = (LinearLayout.LayoutParams) viewHolder3.img_recommend3.getLayoutParams();
            layoutParams3.width = Constants.ScreenWidth /2;
            layoutParams3.height = Constants.ScreenWidth /2;
            viewHolder3.img_recommend3.setLayoutParams(layoutParams3);
            // Each of the three views loads the component with its matching index, img0 to img2.
            ImageLoad.getLoaer(inflater.getContext()).displayImage("http://images.mall.example/" + info.getComponentMap().getImg0().getImageKey(), viewHolder3.img_recommend1, ImageLoad.options());
            ImageLoad.getLoaer(inflater.getContext()).displayImage("http://images.mall.example/" + info.getComponentMap().getImg1().getImageKey(), viewHolder3.img_recommend2, ImageLoad.options());
            ImageLoad.getLoaer(inflater.getContext()).displayImage("http://images.mall.example/" + info.getComponentMap().getImg2().getImageKey(), viewHolder3.img_recommend3, ImageLoad.options());
            // Taps map img_recommend1 to img0, img_recommend2 to img1 and img_recommend3 to img2.
            viewHolder3.img_recommend1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mIImgClick.onImgClick(info.getComponentMap().getImg0().getActionType(),info.getComponentMap().getImg0().getActionCode());
                }
            });
            viewHolder3.img_recommend2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mIImgClick.onImgClick(info.getComponentMap().getImg1().getActionType(),info.getComponentMap().getImg1().getActionCode());
                }
            });
            viewHolder3.img_recommend3.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mIImgClick.onImgClick(info.getComponentMap().getImg2().getActionType(),info.getComponentMap().getImg2().getActionCode());
                }
            });
        }



        // The returned row keeps its holder in the tag for the next reuse.
        return convertView;
    }


    /**
     * Holder for item_recommend rows. ButterKnife.bind fills the annotated fields through the
     * matching ViewBinding class and throws if any id is missing.
     */
    class ViewHolder {
        @BindView(R.id.img_recommend1)
        ImageView img_recommend1;
        @BindView(R.id.img_recommend2)
        ImageView img_recommend2;
        @BindView(R.id.img_recommend3)
        ImageView img_recommend3;
        @BindView(R.id.img_recommend4)
        ImageView img_recommend4;
        @BindView(R.id.item_view)
        RelativeLayout item_view;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Holder for item_recommend2 rows: the banner and three tiles, without the item_view container
     * that TYPE1 rows toggle.
     */
    class ViewHolder2 {
        @BindView(R.id.img_recommend1)
        ImageView img_recommend1;
        @BindView(R.id.img_recommend2)
        ImageView img_recommend2;
        @BindView(R.id.img_recommend3)
        ImageView img_recommend3;
        @BindView(R.id.img_recommend4)
        ImageView img_recommend4;

        ViewHolder2(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Holder for item_recommend3 rows, holding the three images of a type 3 block.
     */
    class ViewHolder3 {
        @BindView(R.id.img_recommend1)
        ImageView img_recommend1;
        @BindView(R.id.img_recommend2)
        ImageView img_recommend2;
        @BindView(R.id.img_recommend3)
        ImageView img_recommend3;

        ViewHolder3(View view) {
            ButterKnife.bind(this, view);
        }
    }

}
