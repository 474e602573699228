/*
 * Confirmation dialog that shows a round header image and OK and cancel buttons. The image path
 * and the confirm listener are set through chained setters. The image path is read only when the
 * dialog's view is built, so it must be set before the dialog is shown. OK notifies the listener;
 * every click, including cancel, then dismisses the dialog.
 */
package com.cyvatra.youchi.fragment.physical;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.cyvatra.youchi.R;
import com.cyvatra.youchi.util.ImageLoad;
import com.cyvatra.youchi.view.C2RoundAngleImageView;

public class PhyInfoUpdateFragment extends DialogFragment implements View.OnClickListener {

    private OnInfoUpdateConformListener mListener;
    /**
     * Relative image path; left null when no header image should be loaded.
     */
    private String mPicUrl;
    /**
     * Assigned in getContentView; null until the dialog is created.
     */
    C2RoundAngleImageView mIvHeader;
    TextView mBtnOk;
    TextView mBtnCancel;

    public static PhyInfoUpdateFragment newInstance() {
        Bundle args = new Bundle();
        PhyInfoUpdateFragment fragment = new PhyInfoUpdateFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Uses the default width and a zoom animation, unlike the bottom calendar dialog.
        Dialog dialog = new Dialog(getContext(), R.style.Dialog);
        WindowManager.LayoutParams attr = dialog.getWindow().getAttributes();
        attr.systemUiVisibility= View.SYSTEM_UI_FLAG_LOW_PROFILE;
        Window window = dialog.getWindow();
        window.setWindowAnimations(R.style.ZoomOutAddZooInAnim);
        window.setAttributes(attr);
        dialog.setContentView(getContentView());
        return dialog;
    }

    private View getContentView() {
        View contentView = View.inflate(getContext(), R.layout.fragment_phy_info_update_fragment, null);
        mIvHeader = (C2RoundAngleImageView) contentView.findViewById(R.id.iv_header);
        mBtnOk = (TextView) contentView.findViewById(R.id.btn_ok);
        mBtnCancel = (TextView) contentView.findViewById(R.id.btn_cancel);
        // The relative path is appended to a fixed image host prefix; for example, "a/b.jpg"
        // becomes that prefix followed by "a/b.jpg", loaded with round styling.
        if (mPicUrl != null) {
            ImageLoad.getLoaer(getContext()).displayImage("http://shopimage.example/"+mPicUrl,mIvHeader,ImageLoad.round(getContext()));
        }

        mBtnOk.setOnClickListener(this);
        mBtnCancel.setOnClickListener(this);
        return contentView;
    }

    /**
     * set image  header
     *
     * @param picUrl image path relative to the image host, loaded when the dialog's view is made
     */
    public PhyInfoUpdateFragment setImageHeader(String picUrl) {
        mPicUrl = picUrl;
        return this;
    }

    /**
     * update info conform listener
     */
    public PhyInfoUpdateFragment setOnInfoUpdateConformListener(OnInfoUpdateConformListener mListener) {
        this.mListener = mListener;
        return this;
    }


    @Override
    public void onClick(View v) {
        // No branch returns early, so every click reaches the dismiss call after the switch.
        switch (v.getId()) {
            case R.id.btn_cancel: {
                //取消事件，不做处理
            }
            break;

            case R.id.btn_ok: {
                // With no listener set, OK simply closes the dialog.
                if (mListener != null) {
                    mListener.onInfoUpdateConform();
                }
            }
            break;

            default:
                break;
        }
        // Runs after the listener call, so the listener sees the dialog still attached.
        dismiss();
    }


    /**
     * on Update Conform Listener
     */
    public interface OnInfoUpdateConformListener {
        /**
         * Called only when OK is clicked, never on cancel.
         */
        void onInfoUpdateConform();
    }

}
