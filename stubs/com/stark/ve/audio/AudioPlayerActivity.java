// Stand-in for the maker's video-editor kit (com.stark.ve, not served): its audio player screen, with
// the play-state hook that MediaCompletionListener's default role calls.
package com.stark.ve.audio;

import androidx.databinding.ViewDataBinding;

import stark.common.basic.base.BaseNoModelActivity;

public abstract class AudioPlayerActivity<DB extends ViewDataBinding> extends BaseNoModelActivity<DB> {

    public abstract void playStateChange(boolean playing);
}
