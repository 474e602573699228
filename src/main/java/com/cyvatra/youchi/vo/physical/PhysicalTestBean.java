/*
 * Holds a constitution questionnaire: an id and its questions, each with an answerCount and a list
 * of answers carrying an id, content, score and checked flag. Setters allow local edits. The same
 * DataBean is serialized back on commit, so this object is both the parsed reply and the payload
 * sent, and changes such as checked reach the server. Lists start empty, so an absent list reads
 * as empty rather than null.
 */
package com.cyvatra.youchi.vo.physical;

import com.cyvatra.youchi.vo.BaseBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 体质测试题目
 * <p>
 * The whole {@link DataBean} is sent back by Gson as userHabitusInfoJson when the answers are
 * committed, so every field the server needs to save the test (the ids) is declared here.
 */
public class PhysicalTestBean extends BaseBean<PhysicalTestBean.DataBean> {

    /**
     * Serialization writes fields by name, so renaming a field here changes the JSON key sent
     * back. The ids must keep their names for the server to match them.
     */
    public static class DataBean {
        /**
         * id : 问卷id
         * questionList : [{}]
         */
        private String id;
        private List<QuestionListBean> questionList = new ArrayList<>();

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public List<QuestionListBean> getQuestionList() {
            return questionList;
        }

        public void setQuestionList(List<QuestionListBean> questionList) {
            this.questionList = questionList;
        }

        public static class QuestionListBean {
            /**
             * id : 题目id
             * questionContent : 题目
             * answerCount : 1 单选, >1 多选
             * answers : [{}]
             */
            private String id;
            private String questionContent;
            /**
             * Nothing here ties answerCount to the checked flags. setChecked changes only one
             * answer and unticks no others, so keeping a single-choice question (answerCount 1) to
             * one ticked answer is left to the caller.
             */
            private int answerCount;
            private List<AnswersBean> answers = new ArrayList<>();

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getQuestionContent() {
                return questionContent;
            }

            public void setQuestionContent(String questionContent) {
                this.questionContent = questionContent;
            }

            public int getAnswerCount() {
                return answerCount;
            }

            public void setAnswerCount(int answerCount) {
                this.answerCount = answerCount;
            }

            public List<AnswersBean> getAnswers() {
                return answers;
            }

            public void setAnswers(List<AnswersBean> answers) {
                this.answers = answers;
            }

            public static class AnswersBean {
                /**
                 * id : 答案id
                 * content : 答案
                 * score : 分值
                 * checked : 是否选中
                 */
                private String id;
                private String content;
                /**
                 * Each answer's score is sent back with it, and nothing in this class adds scores
                 * up.
                 */
                private int score;
                /**
                 * Starts false for each parsed answer unless the reply sets it, so a question left
                 * unanswered sends every answer unchecked.
                 */
                private boolean checked;

                public String getId() {
                    return id;
                }

                public void setId(String id) {
                    this.id = id;
                }

                public String getContent() {
                    return content;
                }

                public void setContent(String content) {
                    this.content = content;
                }

                public int getScore() {
                    return score;
                }

                public void setScore(int score) {
                    this.score = score;
                }

                public boolean isChecked() {
                    return checked;
                }

                public void setChecked(boolean checked) {
                    this.checked = checked;
                }
            }
        }
    }
}
