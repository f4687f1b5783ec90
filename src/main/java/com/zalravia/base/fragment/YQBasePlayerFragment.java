package com.zalravia.base.fragment;

/**
 * Base of the pages shown beside the video player, for one course.
 */
public abstract class YQBasePlayerFragment extends YQBaseFragment {

    protected int courseId;
}
