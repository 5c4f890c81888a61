/*
 * Home tab for converting a chosen Markdown file to Word or PDF. Each button requests all-files
 * access and passes a function code to StoragePermissionCallback along with this fragment. When a
 * picker result returns with RESULT_OK, onActivityResult reads the MediaInfo in the "data" extra.
 * It then sets MdConvertActivity's static type (0 Word, 1 PDF) and sPath, then starts that
 * activity.
 */
package flc.ast.fragment;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.annotation.Nullable;

import flc.ast.R;
import tool.ast.activity.MdConvertActivity;
import flc.ast.databinding.FragmentMdConvertBinding;

import permission.StoragePermissionCallback;

import stark.common.basic.base.BaseNoModelFragment;
import stark.common.basic.event.EventStatProxy;
import stark.common.basic.media.MediaInfo;
import stark.common.basic.utils.StkPermissionHelper;

public class MdConvertFragment extends BaseNoModelFragment<FragmentMdConvertBinding> {

    /**
     * Request codes matched in onActivityResult to tell which conversion the returned file is for.
     */
    private static final int REQ_MD_TO_PDF = 1020;
    private static final int REQ_MD_TO_WORD = 1010;

    /**
     * Function codes handed to the permission callback, separate from the request codes above.
     */
    private static final int FUNC_MD_TO_WORD = 1;
    private static final int FUNC_MD_TO_PDF = 2;

    @Override
    public int onCreate() {
        return R.layout.fragment_md_convert;
    }


    @Override
    public void initView() {
        EventStatProxy.getInstance().statEvent1(getActivity(), mDataBinding.event1Container);
        EventStatProxy.getInstance().statEvent5(getActivity(), mDataBinding.event5Container);
        mDataBinding.ivMdToWord.setOnClickListener(this);
        mDataBinding.ivMdToPdf.setOnClickListener(this);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled picks and results with no intent are ignored.
        if (resultCode == Activity.RESULT_OK && data != null) {
            // The chosen file arrives as a serialized MediaInfo under the "data" key; only its
            // path is used.
            MediaInfo mediaInfo = (MediaInfo) data.getSerializableExtra("data");
            String selPath = mediaInfo.getPath();
            if (requestCode == REQ_MD_TO_WORD) {
                // Static fields configure the next MdConvertActivity, so they are written before
                // startActivity.
                MdConvertActivity.type = 0;
                MdConvertActivity.sPath = selPath;
                startActivity(MdConvertActivity.class);
            } else if (requestCode == REQ_MD_TO_PDF) {
                MdConvertActivity.type = 1;
                MdConvertActivity.sPath = selPath;
                startActivity(MdConvertActivity.class);
            }
        }
    }


    @Override
    public void onClickCallback(View v) {
        int id = v.getId();
        if (id == R.id.ivMdToWord) {
            getPermission(FUNC_MD_TO_WORD);
        } else if (id == R.id.ivMdToPdf) {
            getPermission(FUNC_MD_TO_PDF);
        }
    }


    @Override
    public void initData() {
    }

    private void getPermission(int func) {
        // Both conversions share one permission request; only the function code passed to the
        // callback differs.
        StkPermissionHelper.reqManageExternalStoragePermission()
                .reqPermissionDesc(getString(R.string.md_to_doc_permission))
                .callback(new StoragePermissionCallback(this, func))
                .request();
    }
}
