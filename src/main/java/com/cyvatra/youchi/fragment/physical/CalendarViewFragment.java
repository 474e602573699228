/*
 * Shows a full-width dialog sliding in from the bottom, with a CalendarView for picking days plus
 * close and OK buttons. The caller sets a range listener with the chained setter before showing
 * it. OK passes the selected days to that listener and dismisses; close only dismisses. If no
 * listener is set or no day is selected, OK shows a toast and leaves the dialog open.
 */
package com.cyvatra.youchi.fragment.physical;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import com.applikeysolutions.cosmocalendar.model.Day;
import com.applikeysolutions.cosmocalendar.view.CalendarView;
import com.cyvatra.youchi.R;

import java.util.List;

public class CalendarViewFragment extends DialogFragment implements View.OnClickListener {
    /**
     * Assigned in getContentView while onCreateDialog runs, so it is null before the dialog is
     * built.
     */
    private CalendarView mCalendarView;
    private OnCalendarRangeChooseListener mRangeChooseListener;


    /**
     * fragment  instance object
     */
    public static CalendarViewFragment newInstance() {
        Bundle args = new Bundle();
        CalendarViewFragment fragment = new CalendarViewFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog=new Dialog(getContext(), R.style.DialogStyleBottom);
        WindowManager.LayoutParams attr = dialog.getWindow().getAttributes();
        // Low-profile mode dims the system bars while the dialog is visible.
        attr.systemUiVisibility= View.SYSTEM_UI_FLAG_LOW_PROFILE;
        // Full width matches the bottom-anchored style and slide animation set just below.
        attr.width=WindowManager.LayoutParams.MATCH_PARENT;
        Window w=dialog.getWindow();
        w.setWindowAnimations(R.style.AnimBottom);
        w.setAttributes(attr);
        // The content view is built here, so mCalendarView is ready before any button click can
        // reach onClick.
        dialog.setContentView(getContentView());
        return dialog;
    }

    private View getContentView() {
        View contentView = View.inflate(getActivity(), R.layout.calendar_range_choose_dialog, null);
        mCalendarView = (CalendarView) contentView.findViewById(R.id.calendarView);
        contentView.findViewById(R.id.btn_close).setOnClickListener(this);
        contentView.findViewById(R.id.btn_ok).setOnClickListener(this);
        return contentView;
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_close: {
                dismiss();
            }
            break;
            case R.id.btn_ok: {
                List<Day> selectedDays = mCalendarView.getSelectedDays();
                // A null list, an empty list or a missing listener all take the toast branch; for
                // example, with three days picked but no listener set, the dialog stays open.
                if (mRangeChooseListener != null && (selectedDays != null && selectedDays.size() > 0)) {
                    mRangeChooseListener.onCalendarRangeChooseResult(selectedDays);
                    dismiss();
                } else {
                    // The toast asks the user to choose a date range first.
                    Toast.makeText(getContext(), "请先选择时间区间", Toast.LENGTH_SHORT).show();
                }
            }
            break;
        }
    }


    /**
     * set CalendarRangeChooseListener
     */
    public CalendarViewFragment setOnCalendarRangeChooseListener(OnCalendarRangeChooseListener listener) {
        // Returns this so the call can be chained after newInstance before showing.
        this.mRangeChooseListener = listener;
        return this;
    }

}
