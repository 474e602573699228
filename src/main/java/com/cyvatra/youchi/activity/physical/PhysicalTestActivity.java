/*
 * Runs the constitution questionnaire one question at a time. onCreate fetches the question set
 * into mData and mQuestionList. updateQuestionList redraws the header, progress and answer list
 * for mCurrentIndex, and onViewClicked moves that index back or forward. The adapter's click
 * handler records choices as checked flags on the answer beans, which checkChooseAnswer reads
 * before each step. On the last question commitAnswers posts a copy that holds only the checked
 * answers, then announces the result over EventBus and opens PhysicalTestDetailsActivity with the
 * returned record id.
 */
package com.cyvatra.youchi.activity.physical;

import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.cyvatra.youchi.R;
import com.cyvatra.youchi.activity.BaseActivity;
import com.cyvatra.youchi.activity.physical.utils.PhyMessageEvent;
import com.cyvatra.youchi.adapter.BaseListAdapter;
import com.cyvatra.youchi.constant.Constants;
import com.cyvatra.youchi.net.HttpRequest;
import com.cyvatra.youchi.util.PreferenceUtils;
import com.cyvatra.youchi.util.StatusBarUtils;
import com.cyvatra.youchi.view.CheckableButton;
import com.cyvatra.youchi.view.MyListView;
import com.cyvatra.youchi.vo.physical.HabitusRecordBean;
import com.cyvatra.youchi.vo.physical.PhysicalTestBean;
import com.cyvatra.youchi.vo.physical.PhysicalTestDetailsBean;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 体质测试
 */
public class PhysicalTestActivity extends BaseActivity {

    /**
     * These fields are filled by ButterKnife.bind in onCreate and stay null before that call.
     */
    @BindView(R.id.status_bar)
    View mStatusBar;
    @BindView(R.id.rl_first_test)
    RelativeLayout mFirstTestRl;
    @BindView(R.id.tv_question_percentage)
    TextView mTvQuestionPercentage;
    @BindView(R.id.progressBar)
    ProgressBar mProgressBar;
    @BindView(R.id.tv_question_content)
    TextView mTvQuestionContent;
    @BindView(R.id.btn_last_questin)
    TextView mBtnLastQuestin;
    @BindView(R.id.btn_next_and_commit)
    TextView mBtnNextAndCommit;
    @BindView(R.id.question_listview)
    MyListView mQuestionListView;
    @BindView(R.id.btn_back)
    ImageView mBtnBack;

    // 当前题目索引
    private int mCurrentIndex = 0;

    /**
     * Holds the question list from the server response; the answer beans under it carry the
     * checked flags that checkChooseAnswer reads and commitAnswers copies.
     */
    private List<PhysicalTestBean.DataBean.QuestionListBean> mQuestionList;
    /**
     * The whole response payload, kept so commitAnswers can serialise it with the user's choices.
     */
    private PhysicalTestBean.DataBean mData;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_physical_test);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {// 4.4+开启
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS,
                    WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        // Binding has to come before the view calls below, or they would act on null fields.
        ButterKnife.bind(this);

        // When the stored flag reads false the intro overlay is shown and the flag is set to true,
        // so later visits skip it; btn_test hides it again.
        boolean isFirstEnter = PreferenceUtils.getBoolean(mContext, Constants.IS_FIRST_ENTER_PHYSICAL_TEST_KEY);
        if (!isFirstEnter) {
            mFirstTestRl.setVisibility(View.VISIBLE);
            PreferenceUtils.setBoolean(mContext, Constants.IS_FIRST_ENTER_PHYSICAL_TEST_KEY, true);
        }

        mStatusBar.setMinimumHeight(StatusBarUtils.getStatusBarHeight(mContext));
        StatusBarUtils.setStatusBar(mContext, mStatusBar, R.color.button_base, 1F);

        // The request is asynchronous, so until its callback runs mQuestionList is null and the
        // next button only shows the choose-an-answer toast.
        getUserHabitusInfo();
    }

    private void getUserHabitusInfo() {
        HashMap<String, Object> params = new HashMap<>();
        String url = "https://shop.example:443/commodity/habitus/getUserHabitusInfo";
        HttpRequest.getInstance().doTaskPost(mContext, url, params, PhysicalTestBean.class,
                new HttpRequest.OnResult() {

                    @Override
                    public void onSuccess(Object object) {
                        PhysicalTestBean mPhysicalTestBean = (PhysicalTestBean) object;
                        if (mPhysicalTestBean != null) {
                            mData = mPhysicalTestBean.getData();
                            if (mData != null) {
                                mQuestionList = mData.getQuestionList();

                                // The bar's maximum is the question count and updateQuestionList
                                // sets progress to index + 1, so the last question fills the bar.
                                mProgressBar.setMax(mQuestionList.size());
                                // 更新题目列表
                                updateQuestionList();
                            } else {
                                ShowToast("暂无数据，请稍后重试！");
                            }
                        } else {
                            ShowToast("暂无数据，请稍后重试！");
                        }
                    }

                    @Override
                    public void onFail(String resultInfo) {
                        ShowToast(resultInfo);
                    }
                });
    }

    /**
     * Redraws everything for mCurrentIndex and returns without change while no questions are
     * loaded.
     */
    private void updateQuestionList() {
        if (mQuestionList == null || mQuestionList.size() <= 0) {
            return;
        }

        // 上一题
        if (mCurrentIndex == 0) {
            // Hidden on the first question, so the user cannot step below index 0.
            mBtnLastQuestin.setVisibility(View.GONE);
        } else {
            mBtnLastQuestin.setVisibility(View.VISIBLE);
        }

        // 确定下一题还是提交
        if (mCurrentIndex < mQuestionList.size() - 1) {
            // With 5 questions, indices 0 to 3 show next and index 4 shows submit, which
            // onViewClicked turns into commitAnswers.
            mBtnNextAndCommit.setText("下一题");
        } else {
            mBtnNextAndCommit.setText("提交");
        }

        // 设置进度条
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // The animated setProgress overload exists only from API 24, so older devices fall
            // back to the plain call.
            mProgressBar.setProgress(mCurrentIndex + 1, true);
        } else {
            mProgressBar.setProgress(mCurrentIndex + 1);
        }
        // Shows a 1-based position, e.g. index 2 of 10 questions reads 3/10.
        mTvQuestionPercentage.setText(String.format("%d/%d", mCurrentIndex + 1, mQuestionList.size()));


        PhysicalTestBean.DataBean.QuestionListBean mQuestionListBean = mQuestionList.get(mCurrentIndex);
        if (mQuestionListBean == null) {
            // For a null entry the header above is already updated, but the previous question's
            // text and answers stay on screen.
            return;
        }

        int answerCount = mQuestionListBean.getAnswerCount();
        // More than one allowed answer marks the question as multiple choice; the adapter uses the
        // same count to pick its selection rule.
        String optionType = answerCount > 1 ? "(多选)" : "(单选)";

        String questionContent = mQuestionListBean.getQuestionContent();

        mTvQuestionContent.setText(String.format("%s%s", questionContent, optionType));


        List<PhysicalTestBean.DataBean.QuestionListBean.AnswersBean> answersBeanList = mQuestionListBean.getAnswers();

        // A fresh adapter is made for each question so its mAnswerCount matches the question
        // shown.
        QuestionAdapter mAdapter = new QuestionAdapter(answerCount);
        mAdapter.setLayoutInflater(LayoutInflater.from(mContext));
        mAdapter.update(answersBeanList);

        // Replacing the adapter swaps the previous question's options for this question's.
        mQuestionListView.setAdapter(mAdapter);
    }

    @OnClick({R.id.btn_back, R.id.btn_test, R.id.btn_last_questin, R.id.btn_next_and_commit, R.id.btn_close})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
            case R.id.btn_close:
                // Back and close both leave without sending anything, so chosen answers are lost.
                finish();
                break;
            case R.id.btn_test:
                mFirstTestRl.setVisibility(View.GONE);
                break;

            case R.id.btn_last_questin:
                if (mCurrentIndex == 0) {
                    // Mirrors the hidden previous button, keeping the index from going negative.
                    return;
                }

                mCurrentIndex -= 1;
                updateQuestionList();
                break;
            case R.id.btn_next_and_commit:
                // 先判断是否有选中问题的答案
                boolean isChecked = checkChooseAnswer();
                if (!isChecked) {
                    ShowToast("请选择您的答案！");
                    return;
                }

                // On the last question submit takes the place of advancing, so mCurrentIndex never
                // passes size - 1.
                if (mCurrentIndex == mQuestionList.size() - 1) {
                    commitAnswers();
                    return;
                }

                mCurrentIndex += 1;
                updateQuestionList();
                break;
        }
    }

    /**
     * 判断当前是否有选中选择项
     */
    private boolean checkChooseAnswer() {
        // Only the question at mCurrentIndex is checked, and an empty answer list counts as
        // nothing chosen. Before the questions have loaded nothing is chosen either.
        if (mQuestionList == null || mQuestionList.size() <= 0) {
            return false;
        }
        List<PhysicalTestBean.DataBean.QuestionListBean.AnswersBean> mAnswersBeanList = mQuestionList.get(mCurrentIndex).getAnswers();
        for (PhysicalTestBean.DataBean.QuestionListBean.AnswersBean answersBean : mAnswersBeanList) {
            if (answersBean.isChecked()) {
                return true;
            }
        }
        return false;

    }

    /**
     * 提交答案
     */
    private void commitAnswers() {
        // The request carries a single parameter, the filtered questionnaire as JSON.
        HashMap<String, Object> params = new HashMap<>();

        // Unchecked answers are removed from a copy of mData, so the JSON sent below carries only
        // chosen answers while a failed commit leaves every option on screen.
        PhysicalTestBean.DataBean mCommitData = new Gson().fromJson(new Gson().toJson(mData), PhysicalTestBean.DataBean.class);
        // This local list shadows the field and belongs to the copy, so removals below never touch
        // the list shown on screen.
        List<PhysicalTestBean.DataBean.QuestionListBean> mQuestionList = mCommitData.getQuestionList();

        // One buffer is reused for every question and cleared at the top of each pass.
        List<PhysicalTestBean.DataBean.QuestionListBean.AnswersBean> mUncheckedAnswerList = new ArrayList<>();

        for (PhysicalTestBean.DataBean.QuestionListBean mQuestionListBean : mQuestionList) {
            mUncheckedAnswerList.clear();

            List<PhysicalTestBean.DataBean.QuestionListBean.AnswersBean> mAnswersBeanList = mQuestionListBean.getAnswers();

            // Unchecked beans are gathered first and removed after the inner loop, because
            // removing from the list inside this for-each would throw
            // ConcurrentModificationException.
            for (PhysicalTestBean.DataBean.QuestionListBean.AnswersBean mAnswersBean : mAnswersBeanList) {
                if (!mAnswersBean.isChecked())
                    mUncheckedAnswerList.add(mAnswersBean);
            }

            // 移除没有选中的答案
            mAnswersBeanList.removeAll(mUncheckedAnswerList);
        }

        params.put("userHabitusInfoJson", new Gson().toJson(mCommitData));

        String url = "https://shop.example:443/commodity/habitus/saveUserHabitusInfo";
        HttpRequest.getInstance().doTaskPost(mContext, url, params, PhysicalTestDetailsBean.class,
                new HttpRequest.OnResult() {

                    @Override
                    public void onSuccess(Object object) {
                        PhysicalTestDetailsBean mPhysicalTestDetailsBean = (PhysicalTestDetailsBean) object;
                        // A null response body shows nothing to the user.
                        if (mPhysicalTestDetailsBean != null) {
                            HabitusRecordBean mRecordBean = mPhysicalTestDetailsBean.getData();
                            if (mRecordBean != null) {
                                // 通知体质测试fragment更新数据
                                EventBus.getDefault().post(new PhyMessageEvent("update_physical_fragment"));

                                // The details screen reads this id key in initData and finishes at
                                // once when it has no extras.
                                Bundle bundle = new Bundle();
                                bundle.putString("id", mRecordBean.getId());
                                gotoActivityWithData(PhysicalTestActivity.this, PhysicalTestDetailsActivity.class, bundle, true);
                            } else {
                                // String concatenation turns a null message into the text null
                                // rather than throwing.
                                ShowToast("" + mPhysicalTestDetailsBean.getMsg());
                            }
                        }
                    }

                    @Override
                    public void onFail(String resultInfo) {
                        ShowToast(resultInfo);
                    }
                });


    }

    /**
     * Lists one question's answers as checkable buttons and writes each tap back into the answer
     * beans' checked flags.
     */
    static class QuestionAdapter extends BaseListAdapter<PhysicalTestBean.DataBean.QuestionListBean.AnswersBean> {

        /**
         * A count of exactly 1 gives single choice; any other value makes each tap toggle its own
         * answer.
         */
        private int mAnswerCount;

        QuestionAdapter(int answerCount) {
            mAnswerCount = answerCount;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                // A recycled row is reused as it is; only a new row is inflated.
                convertView = inflater.inflate(R.layout.physique_test_question_item, null);
            }
            // The holder is cached in the view's tag, so views are bound once per row, not on
            // every getView call.
            final ViewHolder holder = ViewHolder.getHolder(convertView);

            final PhysicalTestBean.DataBean.QuestionListBean.AnswersBean mAnswersBean = getData().get(position);
            if (mAnswersBean != null) {
                // State is set from the bean on every call, because a recycled row may still show
                // another answer's check and text.
                holder.mTvSelect.setChecked(mAnswersBean.isChecked());
                holder.mTvSelect.setText(mAnswersBean.getContent());

                // A new listener is set on each bind and replaces the old one, so a recycled row
                // always acts on the bean at its current position.
                holder.mTvSelect.setOnClickListener(new View.OnClickListener() {
                    // Returns true when no answer is checked, including when the list is empty.
                    private boolean isFirstChoose() {
                        boolean isNotCheck = true;
                        for (PhysicalTestBean.DataBean.QuestionListBean.AnswersBean answersBean : getData()) {
                            // getData() 集合中的元素是否有为true
                            isNotCheck = !answersBean.isChecked();

                            if (!isNotCheck) {
                                return false;
                            }
                        }
                        return true;
                    }

                    @Override
                    public void onClick(View v) {
                        // 单选
                        if (mAnswerCount == 1) {
                            // 判断当前集合数据中是否有选中的，如果没有则当前选中的设置为true即可
                            boolean noneChecked = isFirstChoose();
                            // With A, B, C and B checked, tapping C checks C and clears A and B;
                            // tapping B again keeps it checked, so a single choice cannot be
                            // cleared by tapping it.
                            if (noneChecked) {
                                mAnswersBean.setChecked(true);
                            } else {
                                for (PhysicalTestBean.DataBean.QuestionListBean.AnswersBean answersBean : getData()) {
                                    if (answersBean.equals(mAnswersBean)) {
                                        mAnswersBean.setChecked(true);
                                    } else {
                                        answersBean.setChecked(false);
                                    }
                                }
                            }
                        } else { // mAnswerCount > 1 多选
                            // Each tap flips only this answer, e.g. tapping A twice leaves it
                            // unchecked.
                            mAnswersBean.setChecked(!mAnswersBean.isChecked());
                        }

                        // Redraws every row, so buttons cleared by the single-choice loop lose
                        // their check on screen.
                        notifyDataSetChanged();
                    }
                });

            }

            return convertView;
        }

        static class ViewHolder {
            @BindView(R.id.tv_select)
            CheckableButton mTvSelect;

            private ViewHolder(View view) {
                ButterKnife.bind(this, view);
            }

            /**
             * Returns the holder stored in the view's tag, creating and storing one on first use.
             */
            public static ViewHolder getHolder(View view) {
                ViewHolder holder = (ViewHolder) view.getTag();
                if (holder == null) {
                    holder = new ViewHolder(view);
                    view.setTag(holder);
                }
                return holder;
            }
        }
    }
}
