/*
 * Builds one row per item under review, each with a product image and title, a five-star rating, a
 * free-text comment and up to two photo slots. Text typed into a row is written straight back into
 * its list item. Star touches and photo taps are passed, with the row's position, to the listener
 * set through setIAddComment. That listener must be set before the user touches a row, since every
 * handler calls it without a check. Which photo slots are shown follows the item's hasImg1 and
 * hasImg2 flags.
 */
package com.cyvatra.youchi.adapter.order;

import android.graphics.Color;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cb.ratingbar.CBRatingBar;
import com.cyvatra.youchi.R;
import com.cyvatra.youchi.adapter.BaseListAdapter;
import com.cyvatra.youchi.util.ImageLoad;
import com.cyvatra.youchi.vo.AddCommentVO;

public class AddCommentAdapter extends BaseListAdapter<AddCommentVO> {


    /**
     * Receiver of all row events; null until setIAddComment is called.
     */
    IAddComment mIAddComment;

    @Override
    public View getView(final  int position, View convertView, ViewGroup parent) {
        ViewHolder vh;
        // Rows are reused by the list: a fresh one is inflated and its holder kept as the view's
        // tag, while a recycled one yields its holder from that tag.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_add_comment, null);
            vh = new ViewHolder(convertView);
            convertView.setTag(vh);
        } else {
            vh = (ViewHolder) convertView.getTag();
        }

        final AddCommentVO addCommentVO = getData().get(position);

        // The item's level maps onto the 0 to 100 progress at 20 per star, so level 3 gives
        // progress 60 (three full stars) and level 0 shows none.
        vh.rb.setStarSize(60)//每个星星的大小
                .setStarCount(5)//星星的个数
                .setStarSpace(10)//星星之间的间距
                .setStarPointCount(5)
                .setShowStroke(true)//显示空心星星的边框
                .setStarStrokeColor(Color.parseColor("#fff068"))
                .setStarStrokeWidth(2)//空心星星的边框宽度
                .setStarFillColor(Color.parseColor("#cccccc"))//空心星星的中间填充色
                .setStarCoverColor(Color.parseColor("#fff068"))//实心星星的颜色
                .setStarMaxProgress(100)//星星评分最大进度
                .setStarProgress(addCommentVO.level*20);//当前星星的进度
        // The touched level is not written to the item here; it goes to the listener with this
        // row's position, and the next bind redraws the stars from the item's level.
        vh.rb.setOnStarTouchListener(new CBRatingBar.OnStarTouchListener() {
            @Override
            public void onStarTouch(int level) {
                mIAddComment.setlevel(position,level);
            }
        });
        vh.rb.setCanTouch(true);


        // The comment lives on the data item, so text typed in a row is restored from it when the
        // row is bound again. The watcher of the row's previous bind is removed first, so a
        // recycled row writes only to the item it now shows.
        vh.et_comment.removeTextChangedListener(vh.commentWatcher);
        // The text is filled in while no watcher is attached, so this fill is not written back
        // into the item as if it were typed.
        vh.et_comment.setText(getData().get(position).comment);

        // A new watcher per bind captures this bind's position; it is kept on the holder so the
        // next bind can remove it.
        vh.commentWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs after every edit, so the item always holds the field's full current text.
                getData().get(position).comment = s.toString();
            }
        };
        vh.et_comment.addTextChangedListener(vh.commentWatcher);

        vh.tvGoodtitle.setText(addCommentVO.title);
        // The item's imgurl is used as a key appended to a fixed image host.
        ImageLoad.getLoaer(inflater.getContext()).displayImage("http://images.example/" + addCommentVO.imgurl, vh.imgMain);

        // Photo taps and the delete marks below pass only the position; choosing, storing and
        // removing photos is left to the listener.
        vh.imgComment1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mIAddComment.img1Click(position);
            }
        });
        vh.imgComment2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mIAddComment.img2Click(position);
            }
        });

        vh.imgComment1Delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mIAddComment.img1DeleteClick(position);
            }
        });
        vh.imgComment2Delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mIAddComment.img2DeleteClick(position);
            }
        });

        // No photo yet: slot one is blanked and shows its small placeholder without a delete mark,
        // and slot two is hidden, so only one add slot is offered.
        if (!addCommentVO.hasImg1 && !addCommentVO.hasImg2) {
            vh.imgComment1.setImageResource(R.drawable.transparent);
            vh.imgComment1Delete.setVisibility(View.GONE);
            vh.imgComment1Small.setVisibility(View.VISIBLE);

            vh.fl_2.setVisibility(View.GONE);

        }else if (addCommentVO.hasImg1 &&!addCommentVO.hasImg2) {


            // First photo only: slot one shows its delete mark, and slot two appears blank with
            // its placeholder as the next add slot.
            vh.imgComment1Delete.setVisibility(View.VISIBLE);
            vh.imgComment1Small.setVisibility(View.GONE);

            vh.fl_2.setVisibility(View.VISIBLE);
            vh.imgComment2.setImageResource(R.drawable.transparent);
            vh.imgComment2Delete.setVisibility(View.GONE);
            vh.imgComment2Small.setVisibility(View.VISIBLE);
            ImageLoad.getLoaer(inflater.getContext()).displayImage("file://" + addCommentVO.uri1, vh.imgComment1);
        } else if (addCommentVO.hasImg1 && addCommentVO.hasImg2) {
            // Both photos: each slot shows its delete mark and hides its placeholder.
            vh.imgComment1Delete.setVisibility(View.VISIBLE);
            vh.imgComment1Small.setVisibility(View.GONE);

            vh.fl_2.setVisibility(View.VISIBLE);

            vh.imgComment2Delete.setVisibility(View.VISIBLE);
            vh.imgComment2Small.setVisibility(View.GONE);
        }

        // Both slots are loaded from the item's local file paths on every bind, whichever branch
        // ran above.
        ImageLoad.getLoaer(inflater.getContext()).displayImage("file://" + addCommentVO.uri1, vh.imgComment1);
        ImageLoad.getLoaer(inflater.getContext()).displayImage("file://" + addCommentVO.uri2, vh.imgComment2);


        return convertView;
    }


    /**
     * Holds one row's views, filled by ButterKnife from the annotations, plus the watcher
     * currently attached to the comment field.
     */
    static class ViewHolder {

        @BindView(R.id.img_main)
        ImageView imgMain;
        @BindView(R.id.tv_goodtitle)
        TextView tvGoodtitle;
        @BindView(R.id.rb)
        CBRatingBar rb;

        @BindView(R.id.img_comment1)
        ImageView imgComment1;
        @BindView(R.id.img_comment1_small)
        ImageView imgComment1Small;
        @BindView(R.id.img_comment1_delete)
        ImageView imgComment1Delete;
        @BindView(R.id.img_comment2)
        ImageView imgComment2;
        @BindView(R.id.img_comment2_small)
        ImageView imgComment2Small;
        @BindView(R.id.img_comment2_delete)
        ImageView imgComment2Delete;
        @BindView(R.id.et_comment)
        EditText et_comment;

        @BindView(R.id.fl_1)
        FrameLayout fl_1;

        @BindView(R.id.fl_2)
        FrameLayout fl_2;

        /**
         * Watcher added by this row's latest bind; null on the first bind, before any has been
         * added.
         */
        TextWatcher commentWatcher;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Callbacks for row events, each given the row's position in the list.
     */
    public interface IAddComment {

        /**
         * Receives the level reported by the rating bar's touch listener.
         */
        void setlevel(int position, int level);

        void img1Click(int position);

        void img1DeleteClick(int position);

        void img2Click(int position);

        void img2DeleteClick(int position);


    }

    public void setIAddComment(IAddComment mIAddComment) {
        this.mIAddComment = mIAddComment;
    }

}
