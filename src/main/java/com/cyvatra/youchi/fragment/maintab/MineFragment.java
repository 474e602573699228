/*
 * Runs the profile tab. init first draws the header from stored preferences, then requests user
 * details and the first page of orders. User details overwrite the picture, name and counters when
 * they arrive. The order response is handled by OrdersCallback, which writes the adapter into this
 * fragment's fields. The click methods open activities; the five order entries pass a Bundle int
 * "type" of 0 to 4 to NewOrdersActivity, and several handlers do nothing.
 */
package com.cyvatra.youchi.fragment.maintab;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyvatra.youchi.R;
import com.cyvatra.youchi.activity.my.AddressmanageActivity;
import com.cyvatra.youchi.activity.my.EditInfoActivity;
import com.cyvatra.youchi.activity.my.FeedBackActivity;
import com.cyvatra.youchi.activity.my.InviteActivity;
import com.cyvatra.youchi.activity.my.MyCollectionActivity;
import com.cyvatra.youchi.activity.my.SettingActivity;
import com.cyvatra.youchi.activity.my.StepsActivity;
import com.cyvatra.youchi.activity.order.NewOrdersActivity;
import com.cyvatra.youchi.activity.order.RefundOrdersActivity;
import com.cyvatra.youchi.adapter.order.MyPageOrderAdapter;
import com.cyvatra.youchi.fragment.BaseFragment;
import com.cyvatra.youchi.net.HttpRequest;
import com.cyvatra.youchi.util.ImageLoad;
import com.cyvatra.youchi.util.PreferenceUtils;
import com.cyvatra.youchi.view.MyListView;
import com.cyvatra.youchi.vo.MyPageUserInfo;
import com.cyvatra.youchi.vo.OrdersData;

import java.util.HashMap;

public class MineFragment extends BaseFragment {

    RelativeLayout rlTitle;
    TextView tvTitle;
    RelativeLayout rl_edit;
    ImageView imgLogo;
    TextView tvName;
    TextView tvStep;
    LinearLayout llStep;
    LinearLayout llAllOrders;
    LinearLayout llDaifukuan;
    LinearLayout llDaifahuo;
    LinearLayout llDaishou;
    LinearLayout llDaipingjia;
    LinearLayout llCollect;
    LinearLayout llAddressManage;
    LinearLayout llCleancache;
    LinearLayout llFeedback;
    LinearLayout llInvite;
    LinearLayout llService;
    TextView tvService;
    LinearLayout llFenxiaoManage;
    TextView tvKehuOrder;
    TextView tvFenxiaoOrder;
    LinearLayout ll_shouhoudd;
    TextView tvCollect;

    MyListView lv_simple_orders;
    /**
     * Null until OrdersCallback succeeds, which replaces it with a new adapter on each response.
     */
    MyPageOrderAdapter mMyPageOrderAdapter;
    ImageView img_right;
    TextView money;

    /*判断子类性别修改皇冠背景*/
    public void changehead() {
        try {
            if (!PreferenceUtils.getString(getActivity(), "userPic", "").equals("")) {
                ImageLoad.getLoaer(getActivity()).displayImage("http://images.storefront.example/" + PreferenceUtils.getString(getActivity(), "userPic", ""), imgLogo, ImageLoad.myHeadOptions());
            } else {
                ImageLoad.getLoaer(getActivity()).displayImage("drawable://" + R.drawable.default_avatar, imgLogo, ImageLoad.myHeadOptions());
            }
            tvName.setText(PreferenceUtils.getString(getActivity(), "nickName", ""));
            // Only a stored "sex" equal to "女" selects the female background; any other value,
            // including a missing one, selects the male one.
            if (PreferenceUtils.getString(getActivity(), "sex", "").equals("女")) {
                rl_edit.setBackground(getResources().getDrawable(R.drawable.female));
            } else {
                rl_edit.setBackground(getResources().getDrawable(R.drawable.male));
            }
        } catch (Exception e) {
            // Any exception is printed and swallowed, so the header may be left only partly
            // updated.
            e.printStackTrace();
        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_mine_tab;
    }

    @Override
    protected void init() {
        changehead();
        requestMy();
        requestOrders();
    }

    public void requestMy() {
        // This uses preference "name", replacing the "nickName" that changehead just set; the
        // server nickname replaces both on success.
        tvName.setText(PreferenceUtils.getString(mContext, "name", ""));
        HashMap<String, Object> map = new HashMap<>();
        map.put("token", PreferenceUtils.getString(getActivity(), "token"));
        HttpRequest.getInstance().doTaskGet(getActivity(), "https://api.storefront.example:443/user/getUserInfoDetail", map, MyPageUserInfo.class, new HttpRequest.OnResult() {
            @Override
            public void onSuccess(Object obj) {
                try {
                    MyPageUserInfo userInfo = (MyPageUserInfo) obj;

                    // A picture key (5 characters or more) is requested from the host; an empty key
                    // shows the default picture.
                    if (userInfo.getData().getUserPic().length()>=5){
                        ImageLoad.getLoaer(getActivity()).displayImage("http://images.storefront.example/" + userInfo.getData().getUserPic(), imgLogo,
                                ImageLoad.options());
                    }
                    // A key of 1 to 4 characters matches neither test, so the picture set by
                    // changehead stays.
                    if (userInfo.getData().getUserPic().equals("")){
                        ImageLoad.getLoaer(getActivity()).displayImage("drawable://" + R.drawable.default_avatar, imgLogo,
                                ImageLoad.myHeadOptions());
                    }

                    tvName.setText(userInfo.getData().getNickName());
                    // The counts become text by concatenation with an empty string.
                    tvCollect.setText(userInfo.getData().getFavoriteQty() + "");
                    tvStep.setText(userInfo.getData().getBrowseHistoryQty() + "");
                } catch (Exception e) {
                    // A null data object or picture key lands here, leaving the earlier name,
                    // picture and counts.
                    e.printStackTrace();
                }
            }

            @Override
            public void onFail(String message) {
                ShowToast(message);
            }
        });
    }

    public void requestOrders() {
        HashMap<String, Object> params = new HashMap<>();
        // Every value is sent as a string: type "0", page 1, ten rows per page.
        params.put("type", "0");
        params.put("pageSize", "10");
        params.put("pageNo", "1");
        params.put("token", PreferenceUtils.getString(getActivity(), "token"));
        // The response is handled by a separate class that holds this fragment and fills its list.
        HttpRequest.getInstance().doTaskGet(getActivity(), "https://shop.example:443/order/getOrderListByType", params, OrdersData.class, new OrdersCallback(this));
    }


    public void onTvRightClicked() {
        gotoActivity(getActivity(), SettingActivity.class, false);
    }

    public void onTvEditClicked() {
        gotoActivity(getActivity(), EditInfoActivity.class, false);
    }

    public void onImgLogoClicked() {
    }


    public void onLlCollectClicked() {
        gotoActivity(getActivity(), MyCollectionActivity.class, false);
    }

    public void onLlShouhouClicked() {
        gotoActivity(getActivity(), RefundOrdersActivity.class, false);
    }

    public void onLlStepClicked() {
        gotoActivity(getActivity(), StepsActivity.class, false);
    }

    public void onLlAllOrdersClicked() {
        // NewOrdersActivity receives type 0 here; the four handlers below send 1 to 4 the same
        // way.
        Bundle bundle = new Bundle();
        bundle.putInt("type", 0);
        gotoActivityWithData(getActivity(), NewOrdersActivity.class, bundle, false);
    }

    public void onLlDaifukuanClicked() {
        Bundle bundle = new Bundle();
        bundle.putInt("type", 1);
        gotoActivityWithData(getActivity(), NewOrdersActivity.class, bundle, false);
    }


    public void onLlDaifahuoClicked() {
        Bundle bundle = new Bundle();
        bundle.putInt("type", 2);
        gotoActivityWithData(getActivity(), NewOrdersActivity.class, bundle, false);
    }

    public void onLlDaishouClicked() {
        Bundle bundle = new Bundle();
        bundle.putInt("type", 3);
        gotoActivityWithData(getActivity(), NewOrdersActivity.class, bundle, false);
    }

    public void onLlDaipingjiaClicked() {
        Bundle bundle = new Bundle();
        bundle.putInt("type", 4);
        gotoActivityWithData(getActivity(), NewOrdersActivity.class, bundle, false);
    }


    public void onLlAddressManageClicked() {
        gotoActivity(getActivity(), AddressmanageActivity.class, false);
    }

    public void onLlFenxiaoManageClicked() {
    }

    public void onLlCleancacheClicked() {
        // The toast comes first; only the image loader's memory cache is cleared here.
        ShowToast("已清理缓存");
        ImageLoad.getLoaer(getActivity()).clearMemoryCache();
    }

    public void onLlFeedbackClicked() {
        gotoActivity(getActivity(), FeedBackActivity.class, false);
    }

    public void onViewClicked() {
        gotoActivity(getActivity(), InviteActivity.class, false);
    }

    public void onLlServiceClicked() {
    }
}
