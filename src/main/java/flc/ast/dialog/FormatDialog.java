/*
 * Builds a single-choice list whose contents come from the type set through setType. initView
 * creates the adapter and attaches it to the RecyclerView, then fills the list and title for that
 * type. Tapping a row moves the selection flag and mCurrentPos. Confirm sends the selected item's
 * name to the PathChosenCallback and closes the dialog. The caller must call setType before the
 * dialog is shown, because initView reads it only once.
 */
package flc.ast.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import flc.ast.R;
import flc.ast.adapter.FormatAdapter;
import flc.ast.bean.FormatBean;
import flc.ast.databinding.DialogFormatStyleBinding;

import java.util.ArrayList;
import java.util.List;

import app.convert.tip.PathChosenCallback;

import stark.common.basic.base.BaseSmartDialog;

/**
 * Bottom-sheet list for picking one option. The type selects the contents: 0 target formats, 1
 * resolutions, 2 bitrates, 3 frame rates. Any other value leaves the list empty.
 */
public class FormatDialog extends BaseSmartDialog<DialogFormatStyleBinding> implements View.OnClickListener {

    /**
     * Filled by the get*Data helpers, which append, so the list is complete only if initView runs
     * once per dialog.
     */
    private List<FormatBean> mFormatBeans = new ArrayList<>();
    private FormatAdapter mFormatAdapter;
    /**
     * Starts at 1 to match the entry marked true in the resolution, bitrate and frame-rate lists.
     * The target-format list marks none, yet confirming without a tap still returns its second
     * entry.
     */
    private int mCurrentPos = 1;

    private PathChosenCallback listener;
    /**
     * Defaults to 0, the target-format list, when setType is never called.
     */
    private int type;

    public FormatDialog(@NonNull Context context) {
        super(context);
    }


    @Override
    public int getLayoutId() {
        return R.layout.dialog_format_style;
    }


    @Override
    public int getGravity() {
        return Gravity.BOTTOM;
    }

    private void getBitrateData() {
        mFormatBeans.add(new FormatBean(getContext().getString(R.string.qdl_default), false));
        mFormatBeans.add(new FormatBean(getContext().getString(R.string.qdl_1), true));
        mFormatBeans.add(new FormatBean(getContext().getString(R.string.qdl_2), false));
        mFormatBeans.add(new FormatBean(getContext().getString(R.string.qdl_3), false));

        // The adapter gets the same list object, so its items are the beans flagged here.
        mFormatAdapter.setList(mFormatBeans);

        mDataBinding.tvTitle.setText(getContext().getString(R.string.title_1));
    }

    private void getDialogData() {
        switch (type) {
            case 0:
                getTargetData();
                break;
            case 1:
                getResolutionData();
                break;
            case 2:
                getBitrateData();
                break;
            case 3:
                getFrameData();
                break;
        }
    }

    private void getFrameData() {

        mFormatBeans.add(new FormatBean(getContext().getString(R.string.format_1), false));
        mFormatBeans.add(new FormatBean(getContext().getString(R.string.format_2), true));
        mFormatBeans.add(new FormatBean(getContext().getString(R.string.format_3), false));
        mFormatBeans.add(new FormatBean(getContext().getString(R.string.format_4), false));
        mFormatBeans.add(new FormatBean(getContext().getString(R.string.format_5), false));

        mFormatAdapter.setList(mFormatBeans);

        mDataBinding.tvTitle.setText(getContext().getString(R.string.format_a));

    }

    private void getResolutionData() {

        // Index 1, the 720p entry, starts selected, matching the initial mCurrentPos.
        mFormatBeans.add(new FormatBean(getContext().getString(R.string.fbl_1080p), false));
        mFormatBeans.add(new FormatBean(getContext().getString(R.string.fbl_720p), true));
        mFormatBeans.add(new FormatBean(getContext().getString(R.string.fbl_540p), false));
        mFormatBeans.add(new FormatBean(getContext().getString(R.string.fbl_480p), false));
        mFormatBeans.add(new FormatBean(getContext().getString(R.string.fbl_320p), false));

        mFormatAdapter.setList(mFormatBeans);

        mDataBinding.tvTitle.setText(getContext().getString(R.string.title_6));


    }

    private void getTargetData() {

        mFormatBeans.add(new FormatBean(getContext().getString(R.string.format_mp4), false));
        mFormatBeans.add(new FormatBean(getContext().getString(R.string.format_m4v), false));
        mFormatBeans.add(new FormatBean(getContext().getString(R.string.format_mov), false));
        mFormatBeans.add(new FormatBean(getContext().getString(R.string.format_avi), false));
        mFormatBeans.add(new FormatBean(getContext().getString(R.string.format_webm), false));

        mFormatAdapter.setList(mFormatBeans);

        mDataBinding.tvTitle.setText(getContext().getString(R.string.title_2));

    }


    /**
     * A tap outside closes the sheet without calling the listener, just like cancel.
     */
    @Override
    public boolean canceledOnTouchOutside() {
        return true;
    }


    @Override
    public void initView(View dialogRootView) {
        mDataBinding.tvCancel.setOnClickListener(this);
        mDataBinding.tvConfirm.setOnClickListener(this);
        mFormatAdapter = new FormatAdapter();
        mDataBinding.rvFormat.setLayoutManager(new LinearLayoutManager(getContext()));
        mDataBinding.rvFormat.setAdapter(mFormatAdapter);
        // Must follow the adapter creation, because every helper calls mFormatAdapter.setList and
        // sets the title.
        getDialogData();
        mFormatAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Clears the old flag first. For example, with 1 selected, tapping 3 makes item 1
            // false and item 3 true, then refreshes every row. Tapping the already-selected row
            // leaves it selected.
            mFormatAdapter.getItem(mCurrentPos).setSelect(false);
            mCurrentPos = position;
            mFormatAdapter.getItem(position).setSelect(true);
            mFormatAdapter.notifyDataSetChanged();
        });
    }


    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tvCancel) {
            dismiss();
        } else if (id == R.id.tvConfirm) {
            // The callback gets the label string of the chosen item, not its index, and runs
            // before the dialog is dismissed.
            if (listener != null) {
                listener.onPathChosen(mFormatAdapter.getItem(mCurrentPos).getName());
            }
            dismiss();
        }
    }


    public void setListener(PathChosenCallback listener) {
        this.listener = listener;
    }

    public void setType(int type) {
        this.type = type;
    }
}
