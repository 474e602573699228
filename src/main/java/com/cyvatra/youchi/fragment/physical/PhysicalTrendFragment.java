/*
 * Shows a line chart of one body measurement over a date range. init prepares the no-data state,
 * builds four tabs and requests the last seven days. getUserPhysiqueTendency fetches records into
 * mUserPhysiqueTendency, and initLineChart turns them into x labels (setXAxis) and y values
 * (setData) that drawLineChart draws. mCurrentType, set by the tab listener, picks which
 * measurement is plotted, so switching tabs redraws from the cached records without a new request.
 * Picking a range in the calendar dialog updates the shown range text and fetches again.
 */
package com.cyvatra.youchi.fragment.physical;

import android.graphics.Color;
import android.support.design.widget.TabLayout;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.applikeysolutions.cosmocalendar.model.Day;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.github.mikephil.charting.formatter.IValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.utils.ViewPortHandler;
import com.cyvatra.youchi.R;
import com.cyvatra.youchi.activity.physical.utils.PhyFormatUtils;
import com.cyvatra.youchi.fragment.BaseFragment;
import com.cyvatra.youchi.net.HttpRequest;
import com.cyvatra.youchi.util.TabLayoutAnimUtils;
import com.cyvatra.youchi.vo.physical.TendencyBean;
import com.cyvatra.youchi.vo.physical.UserPhysiqueTendencyBean;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

import butterknife.BindView;
import butterknife.OnClick;

/*****
 * @ description 纵向时间的曲线
 ****/
public class PhysicalTrendFragment extends BaseFragment {

    @BindView(R.id.layout_line_chart)
    LineChart mLineChart;
    @BindView(R.id.tab_layout)
    TabLayout mTabLayout;
    @BindView(R.id.tv_show_time)
    TextView mTvShowTime;
    /**
     * Tab titles; their order matches the mCurrentType cases in setData and the entries of
     * mXAxissText, so all three must change together.
     */
    private String[] mTitles = new String[]{"体重", "体脂", "肌肉", "代谢"};

    /**
     * Dataset label per measurement, indexed by mCurrentType when drawLineChart creates or
     * relabels the set.
     */
    private String[] mXAxissText = new String[]{"体重(kg)","体脂率(%)","肌肉率(%)","基础代谢率(kcal)"};
    /**
     * Index 0 to 3 of the plotted measurement; it starts at 0, so the first tab's field is drawn
     * first.
     */
    private int mCurrentType = 0;

    private int mColor;

    /**
     * Records of the last successful response; null until the first success, then cleared and
     * refilled in place, and left as is when a request fails.
     */
    private List<UserPhysiqueTendencyBean> mUserPhysiqueTendency;

    private List<Float> mLineChartData = new ArrayList<>();
    /**
     * Month-day labels, one per record in record order, which the x-axis formatter reads by entry
     * index.
     */
    private List<String> dataX = new ArrayList<>();
    private String mEndTime;
    private String mStartTime;

    public static PhysicalTrendFragment getInstance() {
        return new PhysicalTrendFragment();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_physical_trend;
    }

    @Override
    protected void init() {
        // The color is read before showNoDataView runs, because that method applies it to the
        // no-data text.
        mColor = ContextCompat.getColor(mContext, R.color.physique_guide_bg);
        showNoDataView();

        initTabLayout();
        // The default range runs from seven days back to today; if today is day 20 of the year, it
        // runs from day 13 to day 20.
        long pastFirst = getPastDate(-7);
        long pastLast = getPastDate(0);
        mTvShowTime.setText(formatShowDate(pastFirst, pastLast));
        getUserPhysiqueTendency(PhyFormatUtils.timeFormaty_M_d(pastFirst), PhyFormatUtils.timeFormaty_M_d(pastLast));
    }

    /***
     * @describle 前后N天的日期
     * @param past 前后N天的日期
     * @return 时间
     ***/
    private long getPastDate(int past) {
        Calendar calendar = Calendar.getInstance();
        // Calendar is lenient by default, so a day past either end of the year rolls into the
        // adjacent year: on day 3, adding -7 gives -4, which lands in late December of the year
        // before. The time of day stays the current one.
        calendar.set(Calendar.DAY_OF_YEAR, calendar.get(Calendar.DAY_OF_YEAR) + past);
        return calendar.getTime().getTime();
    }

    private void getUserPhysiqueTendency(String startTime, String endTime) {
        mStartTime = startTime;
        mEndTime = endTime;
        HashMap<String, Object> param = new HashMap<>();
        // The start is padded to the beginning of its day and the end to its last second, so both
        // end days are covered in full.
        param.put("startTime", PhyFormatUtils.timeFormatCommitParam(startTime, "00:00:00"));
        param.put("endTime", PhyFormatUtils.timeFormatCommitParam(endTime, "23:59:59"));
        Log.d("getUserPhysiqueTendency", param.toString());
        HttpRequest.getInstance().doTaskGet(mContext, "https://shop.example:443/commodity/physique/getUserPhysiqueTendency", param, TendencyBean.class, new HttpRequest.OnResult() {
            @Override
            public void onSuccess(Object result) {
                TendencyBean bean = (TendencyBean) result;
                // The list is created on the first success and emptied before each refill, so
                // records from an earlier range never mix with new ones.
                if (mUserPhysiqueTendency != null) {
                    mUserPhysiqueTendency.clear();
                } else {
                    mUserPhysiqueTendency = new ArrayList<>();
                }
                mUserPhysiqueTendency.addAll(bean.getData());
                initLineChart();
            }

            @Override
            public void onFail(String err) {
                showNoDataView();
            }
        });
    }

    private void initLineChart() {
        // With no records, the chart is cleared to its no-data text and no axes or data are set.
        if (mUserPhysiqueTendency == null || mUserPhysiqueTendency.size() == 0) {
            showNoDataView();
            return;
        }
        mLineChart.getDescription().setEnabled(false);
        // enable touch gestures
        mLineChart.setTouchEnabled(true);
        // enable scaling and dragging
        mLineChart.setDragEnabled(true);

        mLineChart.setDragDecelerationFrictionCoef(1f);
        mLineChart.setScaleXEnabled(true);
        mLineChart.setScaleYEnabled(false);
        mLineChart.setScrollbarFadingEnabled(true);
         mLineChart.setPinchZoom(true);
         // More than seven records set a minimum horizontal zoom of 2, and seven or fewer set a
         // minimum of 1.5; the vertical minimum stays 1.
         if (mUserPhysiqueTendency.size() > 7) {
             mLineChart.setScaleMinima(2f, 1f);
         } else {
             mLineChart.setScaleMinima(1.5f,1f);
         }
        setXAxis();
        setYAxis();
        setData();
        mLineChart.animateX(500);
        Legend l = mLineChart.getLegend();
        l.setForm(Legend.LegendForm.LINE);
    }

    /***
     * @desc 设置x轴
     ***/
    private void setXAxis() {
        // Labels are rebuilt on each draw so that they stay aligned with the entry x values 0..n-1
        // set in setData.
        dataX.clear();
        for (UserPhysiqueTendencyBean bean : mUserPhysiqueTendency) {
            dataX.add(PhyFormatUtils.timeFormatM_d(bean.getTime()));
        }
        XAxis xAxis = mLineChart.getXAxis();
        xAxis.setDrawGridLines(true);
        xAxis.setLabelRotationAngle(-30f);
        xAxis.setDrawLabels(true);
        xAxis.enableGridDashedLine(10f, 10f, 0f);
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setGranularity(1f); // only intervals of 1 day
        // One label is requested per record, without forcing exact label placement.
        xAxis.setLabelCount(dataX.size(), false);

        xAxis.setValueFormatter(new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                // Rounds the axis value to the nearest index, so 2.6 becomes 3. Negative values,
                // or indexes past the last label, give an empty label.
                if (value >= 0 && (int) (value + 0.5) < dataX.size()) {
                    return dataX.get((int)(value + 0.5)) + "";
                }
                return "";
            }

        });
    }

    /***
     * @desc 设置y轴
     ***/
    private void setYAxis() {
        YAxis rightAxis = mLineChart.getAxisRight();
        rightAxis.setEnabled(false);

        YAxis leftAxis = mLineChart.getAxisLeft();
        // Both y axes are hidden; each point shows its value as text instead.
        leftAxis.setEnabled(false);
    }

    /***
     * @desc 设置数据 并且更新
     ***/
    private void setData() {
        mLineChartData.clear();
        for (UserPhysiqueTendencyBean bean : mUserPhysiqueTendency) {
            // Picks the field for the current tab; a type outside 0 to 3 adds nothing, which
            // leaves the line empty.
            switch (mCurrentType) {
                case 0:
                    mLineChartData.add((float) bean.getWeightKg());
                    break;
                case 1:
                    mLineChartData.add((float) bean.getBodyFatPercent());
                    break;
                case 2:
                    mLineChartData.add((float)bean.getMusclePercent());
                    break;
                case 3:
                    mLineChartData.add((float)bean.getBmr());
                    break;
            }
        }
        ArrayList<Entry> values = new ArrayList<>();

        for (int i = 0; i < mLineChartData.size(); i++) {
            // The x value is the record's position, which the x-axis formatter maps back to a date
            // label.
            values.add(new Entry(i, mLineChartData.get(i)));
        }
        drawLineChart(values);
    }

    private void drawLineChart(ArrayList<Entry> values) {
        LineDataSet set1;
        // If the chart already holds a dataset, only its label and values are replaced and the
        // chart is notified, so the styling from creation is kept. After showNoDataView has
        // cleared the chart, the data is null and a fresh styled set is built.
        if (mLineChart.getData() != null &&
                mLineChart.getData().getDataSetCount() > 0) {
            set1 = (LineDataSet) mLineChart.getData().getDataSetByIndex(0);
            set1.setValueTextSize(8f);
            set1.setLabel(mXAxissText[mCurrentType]);
            set1.setValues(values);
            set1.notifyDataSetChanged();
            mLineChart.getData().notifyDataChanged();
            mLineChart.notifyDataSetChanged();
        } else {
            // create a dataset and give it a type
            set1 = new LineDataSet(values, mXAxissText[mCurrentType]);

            set1.setDrawIcons(false);

            set1.setColor(mColor);
            set1.setCircleColor(mColor);
            set1.setLineWidth(1f);
            set1.setDrawCircleHole(true);
            set1.setValueTextSize(8f);
            set1.setValueTextColor(mColor);

            set1.setDrawFilled(true);
            set1.setValueFormatter(new IValueFormatter() {
                @Override
                public String getFormattedValue(float value, Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler) {
                    // Point values are printed with one decimal, so 65.43 shows as 65.4.
                    return String.format("%.1f",value);
                }
            });

            set1.setFillColor(Color.parseColor("#AABE8F59"));

            ArrayList<ILineDataSet> dataSets = new ArrayList<>();
            dataSets.add(set1); // add the datasets

            // create a data object with the datasets
            LineData data = new LineData(dataSets);

            // set data
            mLineChart.setData(data);

        }
    }

    private void showNoDataView() {
        // Clearing removes the current data so that the placeholder text is shown.
        mLineChart.clear();
        mLineChart.setNoDataText("暂无数据");
        mLineChart.setNoDataTextColor(mColor);
    }

    private void initTabLayout() {
        for (int i = 0; i < mTitles.length; i++) {
            mTabLayout.addTab(mTabLayout.newTab().setText(mTitles[i]));
        }
        TabLayoutAnimUtils animUtils = new TabLayoutAnimUtils(mContext, mTabLayout, Arrays.asList(mTitles));
        animUtils.setCustomRoundIndicatorViews();

        mTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // The tab position doubles as the measurement index; the redraw uses the cached
                // records without a request.
                mCurrentType = tab.getPosition();
                initLineChart();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    @OnClick(R.id.btn_date_choose)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_date_choose:
                // The dialog reports the chosen days, and the first and last are taken as the
                // range bounds. This expects at least one day, in date order.
                CalendarViewFragment.newInstance()
                        .setOnCalendarRangeChooseListener(new OnCalendarRangeChooseListener() {
                            @Override
                            public void onCalendarRangeChooseResult(List<Day> days) {
                                Day startDay = days.get(0);
                                Day endDay = days.get(days.size() - 1);
                                long startTime = startDay.getCalendar().getTime().getTime();

                                long endTime = endDay.getCalendar().getTime().getTime();
                                mTvShowTime.setText(formatShowDate(startTime, endTime));
                                getUserPhysiqueTendency(PhyFormatUtils.timeFormaty_M_d(startTime), PhyFormatUtils.timeFormaty_M_d(endTime));
                            }
                        })
                        .show(getChildFragmentManager(), null);
                break;

        }
    }

    /***
     * @desc 格式化显示的日期区间
     * @param startTime 开始时间
     * @param endTime 结束时间
     * @return 返回正常类型的日期
     ***/
    private String formatShowDate(long startTime, long endTime) {
        // Joins the two dates as start-end in the month-day form shown above the chart.
        return new StringBuffer().append(PhyFormatUtils.timeFormatMd(startTime))
                .append("-").append(PhyFormatUtils.timeFormatMd(endTime)).toString();
    }
}
