/*
 * Home tab offering compression, picture conversion and file conversion, plus a summary of
 * internal storage use. Compression opens FileCompressActivity directly. The picture and file
 * entries first request permissions, and callback objects built with this fragment handle what
 * follows. initData reads StatFs once and shows used bytes, a usage percentage and used over
 * total.
 */
package flc.ast.fragment;

import android.os.StatFs;
import android.view.View;

import com.blankj.utilcode.util.ConvertUtils;

import flc.ast.R;
import tool.ast.activity.FileCompressActivity;
import flc.ast.databinding.FragmentFileConvertBinding;

import permission.ManagePermissionCallback;
import permission.PicturePermissionCallback;

import stark.common.basic.base.BaseNoModelFragment;
import stark.common.basic.device.StorageUtil;
import stark.common.basic.event.EventStatProxy;
import stark.common.basic.utils.StkPermissionHelper;

public class FileConvertFragment extends BaseNoModelFragment<FragmentFileConvertBinding> {

    @Override
    public int onCreate() {
        return R.layout.fragment_file_convert;
    }


    @Override
    public void initView() {
        EventStatProxy.getInstance().statEvent1(getActivity(), mDataBinding.event1Container);
        EventStatProxy.getInstance().statEvent5(getActivity(), mDataBinding.event5Container);

        mDataBinding.ivCompress.setOnClickListener(this);
        mDataBinding.ivPicture.setOnClickListener(this);
        mDataBinding.ivFile.setOnClickListener(this);
    }


    @Override
    public void onClickCallback(View v) {
        int id = v.getId();
        if (id == R.id.ivCompress) {
            // A static field configures the next FileCompressActivity, so it is assigned before
            // startActivity.
            FileCompressActivity.type = 0;
            startActivity(FileCompressActivity.class);
        } else if (id == R.id.ivPicture) {
            getPicturePermission();
        } else if (id == R.id.ivFile) {
            getManagePermission();
        }
    }


    @Override
    public void initData() {
        StatFs memory = StorageUtil.getInternalMemory();
        // Used space is total minus available bytes, reported to apps.
        long usedSize = memory.getTotalBytes() - memory.getAvailableBytes();
        long totalSize = memory.getTotalBytes();
        // Multiplying by 100f forces float division; with 64 GB total and 16 GB available, 48 ×
        // 100 / 64 rounds to 75.
        int percentage =
                Math.round((memory.getTotalBytes() - memory.getAvailableBytes()) * 100f / memory.getTotalBytes());

        mDataBinding.tvUsedSize.setText(
                ConvertUtils.byte2FitMemorySize(usedSize, 0));
        mDataBinding.pbStorage.setProgress(percentage);
        // The label text is followed by used and total, e.g. 48GB/64GB.
        mDataBinding.tvStorage.setText(
                getString(R.string.available_space)
                        + ConvertUtils.byte2FitMemorySize(usedSize, 0)
                        + "/"
                        + ConvertUtils.byte2FitMemorySize(totalSize, 0));
    }

    private void getManagePermission() {
        // File conversion needs all-files access, requested with a description shown to the user.
        StkPermissionHelper.reqManageExternalStoragePermission()
                .reqPermissionDesc(getString(R.string.home_file_convert_permission))
                .callback(new ManagePermissionCallback(this))
                .request();
    }

    private void getPicturePermission() {
        // Picture conversion asks only for the library's image and video access permission, named
        // by this string.
        StkPermissionHelper.permission("stark.permission.ACCESS_IMAGE_VIDEO")
                .reqPermissionDesc(getString(R.string.home_file_convert_pic_permission))
                .callback(new PicturePermissionCallback(this))
                .request();
    }
}
