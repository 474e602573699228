/*
 * Runs the physique tab: a header with the latest weight, BMI, body-fat, time and height, a weight
 * trend line chart, and below them a paged timeline list with swipe-to-delete rows. Two GET
 * requests feed it. The header call fills the labels and the chart. The body call fills
 * mListContent one page at a time. pageNo and mIsLoadMore are shared by the refresh, load-more,
 * delete and event paths, and decide whether a response replaces the list or extends it. Height is
 * edited through a dialog and a POST, and the stored value and label change only when the POST
 * succeeds.
 */
package com.cyvatra.youchi.fragment.maintab;

import android.app.Dialog;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.IValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.utils.ViewPortHandler;
import com.yanzhenjie.recyclerview.swipe.SwipeMenu;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuBridge;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuCreator;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuItem;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuItemClickListener;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;
import com.yanzhenjie.recyclerview.swipe.widget.ListItemDecoration;
import com.cyvatra.youchi.R;
import com.cyvatra.youchi.activity.physical.PhysicalGuideActivity;
import com.cyvatra.youchi.activity.physical.PhysicalMeasureActivity;
import com.cyvatra.youchi.activity.physical.PhysicalTestActivity;
import com.cyvatra.youchi.activity.physical.PhysicalTrendAndAnalysisActivity;
import com.cyvatra.youchi.activity.physical.utils.PhyFormatUtils;
import com.cyvatra.youchi.activity.physical.utils.PhyMessageEvent;
import com.cyvatra.youchi.activity.physical.utils.PhyModeUtils;
import com.cyvatra.youchi.adapter.physique.PhysiqueAdapter;
import com.cyvatra.youchi.constant.Constants;
import com.cyvatra.youchi.fragment.BaseFragment;
import com.cyvatra.youchi.fragment.physical.PhyInfoUpdateFragment;
import com.cyvatra.youchi.fragment.physical.PhysiqueItemType;
import com.cyvatra.youchi.net.HttpRequest;
import com.cyvatra.youchi.util.CommonUtil;
import com.cyvatra.youchi.util.PreferenceUtils;
import com.cyvatra.youchi.util.UserBasicPhysiqueInfoManager;
import com.cyvatra.youchi.view.RoundImageView;
import com.cyvatra.youchi.view.dialog.ConfirmDialog;
import com.cyvatra.youchi.view.dialog.EditDialog;
import com.cyvatra.youchi.view.dialog.EditDialogConfig;
import com.cyvatra.youchi.view.dialog.SimpleConfirmDialogImp;
import com.cyvatra.youchi.vo.BaseBean;
import com.cyvatra.youchi.vo.physical.HabitusRecordBean;
import com.cyvatra.youchi.vo.physical.TimeLineBodyBean;
import com.cyvatra.youchi.vo.physical.TimeLineHeaderBean;
import com.cyvatra.youchi.vo.physical.UserPhysiqueTendencyBean;

import butterknife.BindView;
import butterknife.OnClick;
import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

/**
 * The fragment is its own refresh listener and its own load-more listener; it registers itself for
 * load-more in initRecyclerView once the adapter exists.
 */
public class PhysiqueFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, SwipeMenuRecyclerView.LoadMoreListener {


    @BindView(R.id.swipe_target)
    SwipeMenuRecyclerView mRecyclerView;
    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout mRefreshLayout;
    @BindView(R.id.line_chart)
    LineChart mLineChart;

    private int mColor;
    private int pageSize = 8;    //每页数据条数
    private int pageNo = 1;    //页码
    /**
     * Total pages from the last successful body response; compared with pageNo to decide whether
     * the list footer offers more. It starts at 0, so before any response pageNo < mTotalPages is
     * false.
     */
    private Integer mTotalPages = 0;

    private EditDialogConfig mEditDialogConfig;
    private PhysiqueAdapter mPhysiqueAdapter;
    /**
     * Filled from each header response by clearing and refilling it; initLineChart reads it.
     */
    private List<UserPhysiqueTendencyBean> mUserPhysiqueTendency = new ArrayList<>();
    /**
     * This list is passed to PhysiqueAdapter when the adapter is created. Later loads clear and
     * refill this same list object and then call notifyDataSetChanged.
     */
    private List<TimeLineBodyBean.DataBean.ContentBean> mListContent = new ArrayList<>();
    private TimeLineHeaderBean.DataBean.LastPhysiqueRecordBean mLastPhysiqueRecord;

    /**
     * Set to true when a load-more request starts; the success handler then reuses it to hold
     * whether another page exists.
     */
    private boolean mIsLoadMore = false;
    TextView mBtnTest;
    RoundImageView mIvHeadView;
    TextView mTvHeight;
    TextView mTvWeightKg;
    TextView mTvBmi;
    TextView mTvBodyFatPercent;
    TextView mTvTime;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered in onCreate and unregistered in onDestroy, so onMessageEvent can be delivered
        // for the whole life of the fragment, not only while its view exists.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void init() {
        // mColor is also used for the chart line, circles, value text and no-data text; it is set
        // here before initData, so it is ready before any chart callback runs.
        mColor = ContextCompat.getColor(mContext, R.color.physique_guide_bg);
        mRefreshLayout.setColorSchemeColors(mColor, Color.YELLOW, Color.BLACK);
        mRefreshLayout.setDistanceToTriggerSync(300);
        // The spinner shows at once; only the body request's callbacks turn it off. The header
        // callbacks never touch it.
        mRefreshLayout.setRefreshing(true);
        mRefreshLayout.setOnRefreshListener(this);
        initData();
    }

    /**
     * Avatar and cached height are drawn at once from local data. The header and body requests are
     * then both sent, and nothing orders their responses relative to each other.
     */
    private void initData() {
        PhyModeUtils.setUserImage(mContext, mIvHeadView);
        setUserHeight(UserBasicPhysiqueInfoManager.getInstance().getHeight(mContext));
        getTimeLineHeader();
        getHealthTimeLineBody();
    }

    @Override
    public void onRefresh() {
        // onRefresh reloads the header and the first page of the body, replacing the list.
        pageNo = 1;
        mIsLoadMore = false;
        initData();
    }

    @Override
    public void onLoadMore() {
        mIsLoadMore = true;
        // The page is advanced before the request so it asks for the next page, e.g. page 2 after
        // page 1; onFail rolls it back.
        pageNo = pageNo + 1;
        getHealthTimeLineBody();
    }

    //"时间轴-主体"接口 	/commodity/health/timeLine/getHealthTimeLineBody
    private void getHealthTimeLineBody() {
        HashMap<String, Object> map = new HashMap<>();
        // Both paging values are sent as strings.
        map.put("pageSize", String.valueOf(pageSize));
        map.put("pageNo", String.valueOf(pageNo));
        HttpRequest.getInstance().doTaskGet(mContext, "https://api.example:443/commodity/health/timeLine/getHealthTimeLineBody", map, TimeLineBodyBean.class,
                new HttpRequest.OnResult() {
                    @Override
                    public void onSuccess(Object o) {
                        TimeLineBodyBean.DataBean data = ((TimeLineBodyBean) o).getData();
                        // With null data only the spinner stops; the list and the footer keep
                        // their state.
                        if (data != null) {
                            mTotalPages = data.getTotalPages();
                            List<TimeLineBodyBean.DataBean.ContentBean> content = data.getContent();
                            if (mIsLoadMore) {
                                // Example with 3 total pages: loading page 2 gives true and the
                                // footer keeps offering more; loading page 3 gives false and the
                                // footer shows the end. The first argument marks an empty page.
                                mIsLoadMore = pageNo < mTotalPages;
                                mRecyclerView.loadMoreFinish(content.size() == 0, mIsLoadMore);
                            } else {
                                // A refresh, event or post-delete load replaces the list instead
                                // of appending to it.
                                mListContent.clear();
                            }
                            mListContent.addAll(content);
                            // Creates the adapter on the first non-empty result, otherwise
                            // notifies the existing one.
                            initRecyclerView();
                            mRefreshLayout.setRefreshing(false);
                        } else {
                            mRefreshLayout.setRefreshing(false);
                        }
                    }

                    @Override
                    public void onFail(String info) {
                        if (mIsLoadMore) {
                            // The page was not loaded, so the next load-more asks for it again.
                            pageNo = pageNo - 1;
                            // The footer shows the server message with error code 0 instead of a
                            // toast.
                            mRecyclerView.loadMoreError(0, info);
                        } else {
                            ShowToast(info);
                            mRefreshLayout.setRefreshing(false);
                        }
                    }
                });
    }

    //获取时间轴头部信息
    private void getTimeLineHeader() {
        HashMap<String, Object> map = new HashMap<>();
        HttpRequest.getInstance().doTaskGet(mContext, "https://api.example:443/commodity/health/timeLine/getTimeLineHeader", map, TimeLineHeaderBean.class, new HttpRequest.OnResult() {
            @Override
            public void onSuccess(Object o) {
                TimeLineHeaderBean response = (TimeLineHeaderBean) o;
                if (response != null) {
                    TimeLineHeaderBean.DataBean data = response.getData();
                    if (data != null) {
                        // Order of updates: the test button label, then the stored last record and
                        // header texts, then the chart from the tendency list.
                        updateHabitusRecordState(data.getLastHabitusRecord());
                        mLastPhysiqueRecord = data.getLastPhysiqueRecord();
                        updateHeaderUI();
                        mUserPhysiqueTendency.clear();
                        mUserPhysiqueTendency.addAll(data.getUserPhysiqueTendency());
                        initLineChart();
                    }
                }
            }

            @Override
            public void onFail(String info) {
                ShowToast(info);
            }
        });
    }

    /**
     * The button shows the main habitus name when the record, its main habitus and the name are
     * all present and non-empty; in any other case it falls back to the fixed test label.
     */
    private void updateHabitusRecordState(HabitusRecordBean habitusRecord) {
        if (habitusRecord != null) {
            HabitusRecordBean.MainHabitusBean mainHabitusBean = habitusRecord.getMainHabitus();
            if (mainHabitusBean != null) {
                String mainHabitus = mainHabitusBean.getName();
                if (!TextUtils.isEmpty(mainHabitus)) {
                    mBtnTest.setText(mainHabitus);
                    return;
                }
            }
        }
        mBtnTest.setText("体质测试");
    }

    private void updateHeaderUI() {
        // A null record leaves whatever texts were shown before.
        if (mLastPhysiqueRecord != null) {
            mTvWeightKg.setText(PhyFormatUtils.formatDouble(mLastPhysiqueRecord.getWeightKg()));
            mTvBmi.setText(PhyFormatUtils.formatDouble(mLastPhysiqueRecord.getBmi()));
            mTvBodyFatPercent.setText(PhyFormatUtils.formatDouble(mLastPhysiqueRecord.getBodyFatPercent(), "%"));
            // Shows the gap between the current time and the record's time, formatted by
            // PhyFormatUtils.
            mTvTime.setText(PhyFormatUtils.getDiffLongDate(new Date().getTime(), mLastPhysiqueRecord.getTime()));
        }
    }

    /**
     * Setup happens only once, on the first non-empty list. If the first body response is empty,
     * no adapter, swipe menu or load-more listener is installed until a later load brings rows.
     */
    private void initRecyclerView() {
        if (mListContent != null && mListContent.size() > 0) {
            if (mPhysiqueAdapter == null) {
                // The swipe menu creator and the click listener are set before the adapter is
                // attached.
                mRecyclerView.setSwipeMenuCreator(mSwipeMenuCreator);
                mRecyclerView.setSwipeMenuItemClickListener(mMenuItemClickListener);
                mPhysiqueAdapter = new PhysiqueAdapter(mContext, mListContent);
                mRecyclerView.setAdapter(mPhysiqueAdapter);
                mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
                mRecyclerView.addItemDecoration(new ListItemDecoration(ContextCompat.getColor(mContext, R.color.base_bg), 0, CommonUtil.dip2px(mContext, 12)));
                // The load-more footer and listener are registered together with the adapter, so
                // onLoadMore can only fire after a non-empty list has been shown.
                mRecyclerView.useDefaultLoadMore();
                mRecyclerView.setLoadMoreListener(this);
            } else {
                mPhysiqueAdapter.notifyDataSetChanged();
            }
            // For replacing loads the footer state is set here, because the success handler calls
            // loadMoreFinish only for load-more. Example: pageNo 1 and 1 total page gives (false,
            // false), so no further load is offered.
            if (!mIsLoadMore) {
                mRecyclerView.loadMoreFinish(false, pageNo < mTotalPages);
            }
        } else if (mPhysiqueAdapter != null) {
            // The list became empty (e.g. the last row was deleted): the rows must go too.
            mPhysiqueAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The adapter is dropped with the view, so the next init builds a new one for the new
        // RecyclerView. pageNo and the list are reset so the first response starts again from page
        // 1.
        if (mPhysiqueAdapter != null) {
            pageNo = 1;
            mPhysiqueAdapter = null;
            mListContent.clear();
        }
    }

    @OnClick({R.id.btn_measure, R.id.btn_test, R.id.tv_height, R.id.ll_trend})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_measure:
                // When the stored flag is false the guide screen opens; when it is true the
                // measure screen opens directly.
                if (!PreferenceUtils.getBoolean(mContext, Constants.IS_FIRST_ENTER_PHYSICAL_KEY)) {
                    //第一次点击体质测评
                    gotoActivity(mContext, PhysicalGuideActivity.class, false);
                } else {
                    gotoActivity(mContext, PhysicalMeasureActivity.class, false);
                }
                break;
            case R.id.btn_test:     //体质测试
                gotoActivity(mContext, PhysicalTestActivity.class, false);
                break;
            case R.id.ll_trend:     //趋势分析
                gotoActivity(mContext, PhysicalTrendAndAnalysisActivity.class, false);
                break;
            case R.id.tv_height:
                editHeight();
                break;
        }
    }

    //曲线图
    private void initLineChart() {
        // With no tendency data only the no-data text and colour are set. It returns before
        // setData, so a line drawn by an earlier response stays on the chart.
        if (mUserPhysiqueTendency == null || mUserPhysiqueTendency.size() == 0) {
            showNoDataView();
            return;
        }
        // Rebuilt from the tendency weights in list order on every header response.
        mLineChartData.clear();
        for (UserPhysiqueTendencyBean tendencyBean : mUserPhysiqueTendency) {
            mLineChartData.add((float) tendencyBean.getWeightKg());
        }
        mLineChart.getDescription().setEnabled(false);

        mLineChart.setTouchEnabled(false);

        mLineChart.setDragEnabled(false);
        mLineChart.setScaleEnabled(false);
        mLineChart.setPinchZoom(true);
        // Both axes are hidden, so only the line, its circles and its value labels are drawn.
        setXAxis();
        setYAxis();
        setData();
        mLineChart.animateX(500);//x轴动画

        Legend l = mLineChart.getLegend();
        l.setForm(Legend.LegendForm.NONE);
    }

    private void setXAxis() {
        XAxis xAxis = mLineChart.getXAxis();
        xAxis.setEnabled(false);
    }

    private void setYAxis() {
        YAxis yAxisRight = mLineChart.getAxisRight();
        yAxisRight.setEnabled(false);
        YAxis yAxisLeft = mLineChart.getAxisLeft();
        yAxisLeft.setEnabled(false);
    }

    private void setData() {

        ArrayList<Entry> values = new ArrayList<>();
        for (int i = 0; i < mLineChartData.size(); i++) {
            // The x value is the list position. Example: weights [60.2, 59.8] give entries (0,
            // 60.2) and (1, 59.8).
            values.add(new Entry(i, mLineChartData.get(i)));
        }
        drawLineChart(values);
    }

    private void drawLineChart(ArrayList<Entry> values) {
        // When a data set already exists its values are swapped. The set, the chart data and the
        // chart are all notified so ranges are recomputed. The styling below is applied only when
        // the set is first created.
        if (mLineChart.getData() != null &&
                mLineChart.getData().getDataSetCount() > 0) {
            LineDataSet set1 = (LineDataSet) mLineChart.getData().getDataSetByIndex(0);
            set1.setValues(values);
            set1.notifyDataSetChanged();
            mLineChart.getData().notifyDataChanged();
            mLineChart.notifyDataSetChanged();
        } else {
            LineDataSet set1 = new LineDataSet(values, null);

            set1.setDrawIcons(false);

            set1.setColor(mColor);
            set1.setCircleColor(mColor);
            set1.setLineWidth(1f);
            set1.setDrawCircleHole(true);

            set1.setValueTextSize(13f);
            set1.setValueTextColor(mColor);
            set1.setValueFormatter(new IValueFormatter() {
                @Override
                public String getFormattedValue(float value, Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler) {
                    // Each point is labelled with one decimal, e.g. 62.46 becomes "62.5".
                    return String.format("%.1f", value);
                }
            });
            ArrayList<ILineDataSet> dataSets = new ArrayList<>();
            dataSets.add(set1);
            LineData data = new LineData(dataSets);
            mLineChart.setData(data);//设置数据显示
            showNoDataView();
        }
    }

    private void showNoDataView() {
        mLineChart.setNoDataText("暂无数据");
        mLineChart.setNoDataTextColor(mColor);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onMessageEvent(PhyMessageEvent event) {
        // Only this message string triggers a reload; it resets paging the same way onRefresh
        // does.
        if ("update_physical_fragment".equals(event.getMessage())) {
            pageNo = 1;
            mIsLoadMore = false;
            initData();
        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_physique_tab;
    }

    /**
     * Created once with the fragment and installed on the recycler view by initRecyclerView.
     */
    private SwipeMenuCreator mSwipeMenuCreator = new SwipeMenuCreator() {
        @Override
        public void onCreateMenu(SwipeMenu swipeLeftMenu, SwipeMenu swipeRightMenu, int viewType) {
            // Only rows of type MONTH_DATA get a right-side delete button. Other rows have no
            // swipe menu. The library passes the new row's view type here, not its position.
            if (viewType == PhysiqueItemType.MONTH_DATA.getKey()) {
                SwipeMenuItem deleteItem = new SwipeMenuItem(getContext())
                        .setBackground(R.drawable.shape_red_point)
                        .setImage(R.drawable.list_delete)
                        .setWidth(CommonUtil.dip2px(mContext, 60)) // 点击菜单的宽度 dp转为px.
                        .setHeight(ViewGroup.LayoutParams.MATCH_PARENT); // 点击菜单的高度 -1代表充满父控件高度.
                swipeRightMenu.addMenuItem(deleteItem);// 添加一个按钮到右边.
            }
        }
    };
    private SwipeMenuItemClickListener mMenuItemClickListener = new SwipeMenuItemClickListener() {
        @Override
        public void onItemClick(SwipeMenuBridge menuBridge) {
            // The position is captured now because the delete runs later, when Yes is pressed in
            // the confirm dialog; the row id is read from the adapter at that moment.
            final int adapterPosition = menuBridge.getAdapterPosition();
            menuBridge.closeMenu();
            new ConfirmDialog(mContext, "提示", "确认删除？", new SimpleConfirmDialogImp() {
                @Override
                public void YesClickListener(Dialog dialog) {
                    super.YesClickListener(dialog);
                    delHealthTimeLineItem(adapterPosition);
                }
            }).show();

        }
    };
    /**
     * Float weights that feed the chart; rebuilt in initLineChart and read by setData.
     */
    private List<Float> mLineChartData = new ArrayList<>();

    //删除编辑条目
    private void delHealthTimeLineItem(int adapterPosition) {
        HashMap<String, Object> map = new HashMap<>();
        // The server is sent the adapter's id for that position, not the position itself.
        map.put("id", mPhysiqueAdapter.getId(adapterPosition));
        HttpRequest.getInstance().doTaskPost(mContext, "https://api.example:443/commodity/health/timeLine/delHealthTimeLineItem", map, BaseBean.class,
                new HttpRequest.OnResult() {
                    @Override
                    public void onSuccess(Object o) {
                        BaseBean response = (BaseBean) o;
                        // Only the code "200" counts as success; any other code shows the server
                        // message as a toast.
                        if ("200".equals(response.getCode())) {
                            // After a delete only the body is reloaded, from page 1, replacing the
                            // list; the header and the chart keep their values.
                            mIsLoadMore = false;
                            pageNo = 1;
                            getHealthTimeLineBody();
                        } else {
                            ShowToast("" + response.getMsg());
                        }
                    }

                    @Override
                    public void onFail(String info) {
                        ShowToast(info);
                    }
                });
    }


    /*************************************************处理首次进入修改资料弹窗**********************************************/
    private void firstEnterAlarmUpdateInfo() {
        long currentTimeMillis = System.currentTimeMillis();
        long mLastUpdateTimeMillis = PreferenceUtils.getLong(mContext, "mLastUpdateTimeMillis", currentTimeMillis);
        // The dialog is shown only while the stored flag is true. Showing it stores the current
        // time and sets the flag to false, and nothing in this class sets the flag back to true.
        boolean isTheDayFirstEnter = PreferenceUtils.getBoolean(mContext, "isTheDayFirstEnter", true);

        if (!PhyFormatUtils.timeFormatMd(currentTimeMillis).equals(PhyFormatUtils.timeFormatMd(mLastUpdateTimeMillis))) {
            if (isTheDayFirstEnter) {
                showUpdateDialog();
                PreferenceUtils.setLong(mContext, "mLastUpdateTimeMillis", currentTimeMillis);
                PreferenceUtils.setBoolean(mContext, "isTheDayFirstEnter", false);
            }

        } else {
            if (isTheDayFirstEnter) {
                showUpdateDialog();
                PreferenceUtils.setLong(mContext, "mLastUpdateTimeMillis", currentTimeMillis);
                PreferenceUtils.setBoolean(mContext, "isTheDayFirstEnter", false);
            }

        }
    }

    private void showUpdateDialog() {
        // Shown through the child fragment manager, so the dialog belongs to this fragment.
        PhyInfoUpdateFragment.newInstance()
                .setImageHeader("")
                .setOnInfoUpdateConformListener(new PhyInfoUpdateFragment.OnInfoUpdateConformListener() {
                    @Override
                    public void onInfoUpdateConform() {
                        ShowToast("firstEnterAlarmUpdateInfo");
                    }
                }).show(getChildFragmentManager(), "PhyInfoUpdateFragment");

    }

    /********************************************实现用户身高信息的输入*************************************************/
    private void setUserHeight(int height) {
        // Values outside 30–300 show the no-height placeholder, e.g. 0 gives the placeholder and
        // 175 gives "175cm".
        if (height < 30 || height > 300) {
            mTvHeight.setText("暂无身高");
        } else {
            mTvHeight.setText(MessageFormat.format("{0}cm", height));
        }
    }

    private void editHeight() {
        if (mEditDialogConfig == null) {
            mEditDialogConfig = new EditDialogConfig();
            // A maximum of three characters caps the input at 999 before the range check.
            mEditDialogConfig.setMaxLength(3);
        }
        EditDialog dialog = new EditDialog(mContext,
                "请输入身高信息（cm）",
                "请输入身高（cm）",
                new SimpleConfirmDialogImp() {
                    @Override
                    public void YesClickListener(Dialog dialog, EditText editText) {
                        super.YesClickListener(dialog, editText);
                        String height = editText.getText().toString();
                        try {
                            // Empty input asks for a value. Non-numeric input is caught as
                            // NumberFormatException. A number outside 30–300, e.g. 25, shows the
                            // range hint and keeps the dialog open.
                            if (!TextUtils.isEmpty(height)) {
                                int heightData = Integer.parseInt(height);
                                if (heightData < 30 || heightData > 300) {
                                    ShowToast("请输入正确的身高信息（30-300cm）");
                                    return;
                                }

                                // The dialog closes as soon as the POST is sent. If the server
                                // later fails, only a toast appears and the shown height stays
                                // unchanged.
                                commitUserHeightInfo(heightData);
                                dialog.dismiss();
                            } else {
                                ShowToast("请输入身高信息");
                            }
                        } catch (NumberFormatException e) {
                            ShowToast("请输入身高信息");
                        }
                    }
                },
                mEditDialogConfig);
        dialog.show();
    }

    private void commitUserHeightInfo(final int height) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("height", height);
        HttpRequest.getInstance().doTaskPost(mContext, "https://api.example:443/commodity/physique/updateUserBasicPhysiqueInfo", map, BaseBean.class,
                new HttpRequest.OnResult() {
                    @Override
                    public void onSuccess(Object o) {
                        // The cached height is written only after the server accepts it, so the
                        // value initData later reads from the cache matches what was accepted.
                        UserBasicPhysiqueInfoManager.getInstance().setHeight(mContext, height);
                        setUserHeight(height);
                    }

                    @Override
                    public void onFail(String info) {
                        ShowToast(info);
                    }
                });
    }
}
