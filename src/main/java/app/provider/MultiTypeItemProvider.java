/*
 * Binds one kind of list row for a multi-type adapter, and the itemType given at construction
 * picks both the layout and how convert fills it. Type 0 rows show a MyZipBean with a format icon
 * chosen by file extension, its name and size, and a progress bar with percentage text, and read
 * the selected flag from the owning adapter cast to ZipAdapter. Any other type shows an AboutItem
 * title and hides the top divider on the adapter's last real item. The adapter passed in must be
 * the matching subclass for the type, or the casts in convert fail.
 */
package app.provider;

import android.content.Context;
import android.graphics.Color;
import android.widget.SeekBar;

import com.blankj.utilcode.util.FileUtils;
import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.stark.more.about.DefAboutItemAdapter;
import com.stark.more.entity.AboutItem;

import flc.ast.R;
import flc.ast.adapter.ZipAdapter;
import flc.ast.bean.MyZipBean;

import stark.common.basic.adaptermutil.StkProviderMultiAdapter;

public final class MultiTypeItemProvider extends BaseItemProvider {
    /**
     * Owning adapter; convert casts it to ZipAdapter or DefAboutItemAdapter according to itemType,
     * so the two must agree.
     */
    public final StkProviderMultiAdapter adapter;
    public final int itemType;

    public MultiTypeItemProvider(StkProviderMultiAdapter adapter, int itemType) {
        this.itemType = itemType;
        this.adapter = adapter;
    }


    @Override
    public final int getLayoutId() {
        // Only 0 selects the zip row layout; any other value, negatives included, falls to the
        // about-item layout.
        switch (itemType) {
            case 0:
                return R.layout.item_zip0;
            default:
                return R.layout.item_def_about_inner;
        }
    }


    @Override
    public final int getItemViewType() {
        // Returns 1 for every itemType value.
        switch (itemType) {
            case 0:
                return 1;
            default:
                return 1;
        }
    }

    @Override
    public final void convert(BaseViewHolder helper, Object data) {
        StkProviderMultiAdapter adapter = this.adapter;
        switch (itemType) {
            case 0:
                {
                    MyZipBean myZipBean = (MyZipBean) data;
                    String path = myZipBean.getPath();

                    int i = ZipAdapter.defaultType;
                    ZipAdapter zipAdapter = (ZipAdapter) adapter;
                    zipAdapter.getClass();

                    // Pick the format icon from the file extension
                    String extension = FileUtils.getFileExtension(path);
                    boolean isPdf = extension.equalsIgnoreCase("pdf");
                    // Generic file icon is the fallback. For example, "report.PPTX" gives
                    // extension "PPTX", which matches the ppt test case-insensitively and gets the
                    // powerpoint icon, while an unmatched extension such as "mp3" keeps this
                    // default.
                    int iconRes = R.drawable.vector_zip_format_file;
                    if (isPdf) {
                        iconRes = R.drawable.vector_zip_format_pdf;
                    } else if (!extension.equalsIgnoreCase("ppt") && !extension.equalsIgnoreCase("pptx")) {
                        if (extension.equalsIgnoreCase("txt")) {
                            iconRes = R.drawable.vector_zip_format_txt;
                        } else if ((extension.equalsIgnoreCase("doc") || extension.equalsIgnoreCase("docx"))) {
                            iconRes = R.drawable.vector_zip_format_word;
                        } else if ((extension.equalsIgnoreCase("xls") || extension.equalsIgnoreCase("xlsx"))) {
                            iconRes = R.drawable.vector_zip_format_execl;
                        } else if ((extension.equalsIgnoreCase("rar") || extension.equalsIgnoreCase("zip"))) {
                            iconRes = R.drawable.vector_zip_format_zip;
                        }
                    } else {
                        iconRes = R.drawable.vector_zip_format_powerpoint;
                    }

                    helper.setImageResource(R.id.iv_zip_format, iconRes);
                    helper.setText(R.id.tv_zip_name, myZipBean.getName());
                    helper.setText(R.id.tv_zip_size, myZipBean.getSize());
                    ((SeekBar) helper.getView(R.id.seek_bar)).setProgress(myZipBean.getProgress());
                    // Progress is shown as the integer followed by a percent sign, so 42 becomes
                    // "42%".
                    helper.setText(R.id.tv_zipping_progress, myZipBean.getProgress() + "%");

                    // At exactly 100, the extension icon chosen above is replaced, and the status
                    // text and colour follow zipAdapter.selected. Below 100, the extension icon
                    // stays.
                    if (myZipBean.getProgress() == 100) {
                        helper.setImageResource(R.id.iv_zip_format, zipAdapter.selected ? R.drawable.vector_zip_format_zip : R.drawable.vector_zip_format_file);
                        helper.setText(R.id.tv_zipping_progress, zipAdapter.selected ? getContext().getString(R.string.app_selecting) : getContext().getString(R.string.app_zipping));
                        helper.setTextColor(R.id.tv_zipping_progress, Color.parseColor("#554FFF"));
                    }
                }
                return;
            default:
                // The data for non-zero types must be an AboutItem, or this cast throws
                // ClassCastException.
                AboutItem aboutItem = (AboutItem) data;
                helper.setText(R.id.tvAboutInnerTitle, aboutItem.getTitle());
                // The divider shows on every row except the last real item; with five real items,
                // position 4 hides it and positions 0 to 3 show it.
                helper.setVisible(R.id.viewLineTop, helper.getAdapterPosition() != ((DefAboutItemAdapter) adapter).getRealDataCount() - 1);
                return;
        }
    }
}
