/*
 * Lets the user pick files and either compress or extract them, chosen by the static isZip flag,
 * which must be set before the screen opens. Tapping the add button requests storage access
 * through FilePermissionCallback. A file arriving in onActivityResult under request 1002 is
 * appended to listZip and shown in the adapter. Only while isIdle is true does a new file start
 * work at once: the flag is cleared, itemPos advances, and compress or disCompress hands the job
 * to an RxUtil callback. The static helpers let those callback classes read itemPos and the
 * adapter, reset isIdle and itemPos, and start the next job.
 */
package tool.ast.activity;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import flc.ast.BaseAc;
import flc.ast.R;
import flc.ast.adapter.ZipAdapter;
import flc.ast.bean.MyZipBean;
import flc.ast.databinding.ActivityFileZipBinding;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import stark.common.basic.utils.RxUtil;
import stark.common.basic.utils.StkPermissionHelper;
import stark.common.basic.utils.UriUtil;

/**
 * 压缩解压界面
 */
public class FileZipActivity extends BaseAc<ActivityFileZipBinding> {
    private ZipAdapter zipAdapter;
    /**
     * Read in initData for the tip text and icon and in initView for the adapter's selected flag,
     * so it has to be set before the activity starts.
     */
    public static boolean isZip;
    /**
     * Index in listZip of the file currently being processed. It starts at -1 so that one
     * increment reaches the first picked file at index 0.
     */
    private int itemPos = -1;
    /**
     * True when no compress or extract job is running. A file picked while this is false is only
     * added to the list.
     */
    private boolean isIdle = true;

    /**
     * Every picked file in pick order. The same list object is passed to the adapter on each
     * addition.
     */
    private List<MyZipBean> listZip = new ArrayList<>();

    @Override
    public int onCreate() {
        return R.layout.activity_file_zip;
    }

    @Override
    public void initData() {
        if (isZip) {
            mDataBinding.tvTip.setText(R.string.choose_file_compress);
            mDataBinding.ivAddFile.setImageResource(R.drawable.ic_file_zip_add);
        } else {
            mDataBinding.tvTip.setText(R.string.choose_file_decompress);
            mDataBinding.ivAddFile.setImageResource(R.drawable.ic_file_unzip_add);
        }
    }

    @Override
    public void initView() {
        mDataBinding.ivBack.setOnClickListener(this::onBackClick);

        mDataBinding.ivAddFile.setOnClickListener(this);

        mDataBinding.rvZipList.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false));
        zipAdapter = new ZipAdapter();
        mDataBinding.rvZipList.setAdapter(zipAdapter);

        zipAdapter.addChildClickViewIds(R.id.ivCheck);
        zipAdapter.setOnItemChildClickListener(this);
        zipAdapter.setOnItemClickListener(this);
        zipAdapter.selected = isZip;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode != RESULT_OK) {
            return;
        }

        // Only results for request code 1002 are handled; other codes fall through with no effect.
        if (requestCode == 1002) {
            Uri uri = data.getData();
            if (uri != null) {
                String path = UriUtil.uri2File(uri).getPath();
                // Stops before touching the list if the URI could not be turned into a usable
                // path.
                if (null == path || TextUtils.isEmpty(path)) {
                    return;
                }

                mDataBinding.emptyView.setVisibility(View.GONE);

                // The last argument is a random value from getRandom(50, 20), stored in the bean
                // beside the name, size and path.
                listZip.add(new MyZipBean(com.blankj.utilcode.util.FileUtils.getFileName(path),
                        com.blankj.utilcode.util.FileUtils.getSize(path), path, getRandom(50, 20)));
                zipAdapter.setList(listZip);
                // Example: with nothing running, the first file sets isIdle to false and moves
                // itemPos from -1 to 0, so its job matches listZip index 0.
                if (isIdle) {
                    isIdle = false;
                    itemPos++;
                    if (isZip) {
                        compress(path);
                    } else {
                        disCompress(path);
                    }
                }
            }
        }
    }

    /**
     * 获取随机数
     */
    private int getRandom(int max, int min) {
        Random random = new Random();
        //min为起始数字  (max-min)为整数的范围   +1 是为要算最大值
        return random.nextInt(max) % (max - min + 1) + min;
    }

    private void getPermission() {
        // Asks for all-files storage access with an explanation string. What happens after the
        // answer is decided inside FilePermissionCallback.
        StkPermissionHelper.reqManageExternalStoragePermission()
                .reqPermissionDesc(getString(R.string.file_zip_permission))
                .callback(new FilePermissionCallback(this))
                .request();
    }

    @Override
    public void onClickCallback(View view) {
        switch (view.getId()) {
            case R.id.ivAddFile:
                getPermission();
                break;
        }
    }

    private void onBackClick(View view) {
        onBackPressed();
    }


    /**
     * 文件压缩
     */
    private void compress(String path) {
        // Starts the compression job via RxUtil. ZipFileCallback receives this activity and the
        // source path.
        RxUtil.create(new ZipFileCallback(this, path));
    }

    /**
     * 文件解压
     */
    private void disCompress(String path) {
        // Extracted files go under MyUnZip in a folder named by getFileNameNoExtension(path). Archives with the
        // same such value share one folder.
        String unZipPath = com.blankj.utilcode.util.PathUtils.getFilesPathExternalFirst() + "/MyUnZip/" + com.blankj.utilcode.util.FileUtils.getFileNameNoExtension(path);
        File file = com.blankj.utilcode.util.FileUtils.getFileByPath(path);
        // Starts the extraction job via RxUtil with the archive as a File and the target folder
        // built above.
        RxUtil.create(new ZipProgressCallback(this, file, unZipPath));
    }

    // 以下静态方法供回调类访问私有成员

    public static int getItemPos(FileZipActivity activity) {
        return activity.itemPos;
    }

    public static ZipAdapter getZipAdapter(FileZipActivity activity) {
        return activity.zipAdapter;
    }

    public static void setIdle(FileZipActivity activity, boolean isIdle) {
        activity.isIdle = isIdle;
    }

    public static void setItemPos(FileZipActivity activity, int itemPos) {
        activity.itemPos = itemPos;
    }

    public static void startCompress(FileZipActivity activity, String path) {
        activity.compress(path);
    }

    public static void startDisCompress(FileZipActivity activity, String path) {
        activity.disCompress(path);
    }

    public static int getRandomBetween60And90(FileZipActivity activity) {
        // Traced: nextInt(90) gives 0 to 89, modulo 31 gives 0 to 30, and adding 60 gives a value
        // from 60 to 90.
        return activity.getRandom(90, 60);
    }
}
