package com.zalravia.base.play.fragment;

import com.zalravia.base.fragment.YQBaseFragment;

/**
 * The "recommend" tab of the player, shown when the lesson has an ad.
 */
public class YQVideoAdFragment extends YQBaseFragment {
}
