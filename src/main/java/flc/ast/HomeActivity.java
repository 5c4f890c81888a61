/*
 * Main screen hosting two tab fragments in one container and launching the tool screens from icon
 * clicks. Both fragments are added once, then switched by showing one and hiding the other, so
 * each keeps its state across tab changes. Screens that need input get it through static fields
 * set just before startActivity: the picker's type, the ruler mode, or the audio path taken from
 * the system chooser's result.
 */
package flc.ast;

import android.content.Intent;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import flc.ast.databinding.ActivityHomeBinding;
import flc.ast.fragment.FileConvertFragment;
import flc.ast.fragment.MdConvertFragment;
import stark.common.basic.utils.UriUtil;
import tool.ast.activity.AngleCorrectActivity;
import tool.ast.activity.AudioFormatActivity;
import tool.ast.activity.MagnifierActivity;
import tool.ast.activity.RulerActivity;
import tool.ast.activity.SelVideoActivity;

/**
 * The main screen: the file tab and the Markdown tab. The conversion screens return here when
 * they are done.
 */
public class HomeActivity extends BaseAc<ActivityHomeBinding> {

    private final Fragment fileFragment = new FileConvertFragment();
    private final Fragment mdFragment = new MdConvertFragment();
    /**
     * Lets onActivityResult tell the audio chooser's result apart from any other result.
     */
    private static final int REQ_AUDIO = 1030;

    @Override
    public int onCreate() {
        return R.layout.activity_home;
    }

    @Override
    public void initView() {
        mDataBinding.tvTabFile.setOnClickListener(this);
        mDataBinding.tvTabMd.setOnClickListener(this);
        for (int id : new int[]{R.id.ivHomeAudioFormat, R.id.ivHomeVideoFormat, R.id.ivHomeVideoGif,
                R.id.ivHomeAudioExtract, R.id.ivHomeLevel, R.id.ivHomeMagnifier, R.id.ivHomeAngleRuler,
                R.id.ivHomeInfraredRuler}) {
            findViewById(id).setOnClickListener(this);
        }
        // Both fragments sit stacked in the same container; commitNow applies the adds at once so
        // a later showTab can show and hide them.
        getSupportFragmentManager().beginTransaction()
                .add(R.id.flContainer, fileFragment)
                .add(R.id.flContainer, mdFragment)
                .commitNow();
    }

    @Override
    public void initData() {
        showTab(fileFragment);
    }

    @Override
    public void onClickCallback(View v) {
        int id = v.getId();
        if (id == R.id.ivHomeAudioFormat) {
            // GET_CONTENT with the openable category asks for an audio file whose URI can be
            // opened as a stream.
            startActivityForResult(new Intent(Intent.ACTION_GET_CONTENT).setType("audio/*")
                    .addCategory(Intent.CATEGORY_OPENABLE), REQ_AUDIO);
        } else if (id == R.id.ivHomeVideoFormat || id == R.id.ivHomeVideoGif || id == R.id.ivHomeAudioExtract) {
            // The picker hands the chosen video to 0 VideoFormat, 1 VideoGif or 2 AudioExtract.
            SelVideoActivity.type = id == R.id.ivHomeVideoFormat ? 0 : id == R.id.ivHomeVideoGif ? 1 : 2;
            startActivity(SelVideoActivity.class);
        } else if (id == R.id.ivHomeLevel) {
            startActivity(AngleCorrectActivity.class);
        } else if (id == R.id.ivHomeMagnifier) {
            startActivity(MagnifierActivity.class);
        } else if (id == R.id.ivHomeAngleRuler || id == R.id.ivHomeInfraredRuler) {
            // True for the angle ruler, false for the infrared one; it must be set before the
            // screen starts.
            RulerActivity.isRuler = id == R.id.ivHomeAngleRuler;
            startActivity(RulerActivity.class);
        } else {
            // Any other id, the tab views included, lands here, and only tvTabMd selects the
            // Markdown tab.
            showTab(id == R.id.tvTabMd ? mdFragment : fileFragment);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQ_AUDIO && resultCode == RESULT_OK && data != null) {
            // The URI becomes a file path in the target screen's static field before the launch,
            // so the screen finds it set.
            AudioFormatActivity.audioPath = UriUtil.uri2File(data.getData()).getPath();
            startActivity(AudioFormatActivity.class);
        }
    }

    private void showTab(Fragment tab) {
        getSupportFragmentManager().beginTransaction()
                .show(tab)
                .hide(tab == fileFragment ? mdFragment : fileFragment)
                .commitNow();
        // Exactly one tab is selected, since tab is always one of the two fragments.
        mDataBinding.tvTabFile.setSelected(tab == fileFragment);
        mDataBinding.tvTabMd.setSelected(tab == mdFragment);
    }
}
