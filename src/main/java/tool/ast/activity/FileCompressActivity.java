/*
 * Menu screen that leads to FileZipActivity in either compress or decompress mode. The static
 * type, set by callers before launch, picks only the tip text: 0 means compress, and any other
 * value means decompress. Each button sets FileZipActivity.isZip before starting it, because the
 * mode travels in that static field and not with the launch.
 */
package tool.ast.activity;

import android.view.View;

import flc.ast.BaseAc;
import flc.ast.R;
import flc.ast.databinding.ActivityFileCompressBinding;

public class FileCompressActivity extends BaseAc<ActivityFileCompressBinding> {

    public static int type;

    @Override
    public int onCreate() {
        return R.layout.activity_file_compress;
    }

    @Override
    public void initData() {
        if (type == 0) {
            mDataBinding.tvTip.setText(getString(R.string.choose_file_compress));
        } else {
            mDataBinding.tvTip.setText(getString(R.string.choose_file_decompress));
        }
    }

    @Override
    public void initView() {
        mDataBinding.ivBack.setOnClickListener(view -> onBackPressed());
        mDataBinding.ivCompress.setOnClickListener(this);
        mDataBinding.ivDecompress.setOnClickListener(this);
    }

    @Override
    public void onClickCallback(View v) {
        int id = v.getId();
        if (id == R.id.ivCompress) {
            // Must be set before startActivity, since FileZipActivity reads the mode from this
            // static field.
            FileZipActivity.isZip = true;
            startActivity(FileZipActivity.class);
        } else if (id == R.id.ivDecompress) {
            FileZipActivity.isZip = false;
            startActivity(FileZipActivity.class);
        }
    }
}
