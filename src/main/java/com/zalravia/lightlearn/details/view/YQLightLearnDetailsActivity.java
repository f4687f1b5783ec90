package com.zalravia.lightlearn.details.view;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.zalravia.R;
import com.zalravia.base.YQBaseActivity;
import com.zalravia.base.dialog.YQLightLearnCommentDialog;
import com.zalravia.base.utils.CountDownHelper;
import com.zalravia.base.view.discussview.YQCommentsMoreDialog;
import com.zalravia.extensible.request.RequestError;
import com.zalravia.homeactivity.YQFragmentPagerAdapter;
import com.zalravia.lightlearn.details.adapter.YQLightLearnCommentAdapter;
import com.zalravia.logicprocessor.model.YQResponseCallback;
import com.zalravia.logicprocessor.model.common.YQCommentShareBean;
import com.zalravia.logicprocessor.model.lightlearn.YQLightDetailsInfoBean;
import com.zalravia.logicprocessor.model.lightlearn.repository.YQILightLearnCallback;
import com.zalravia.logicprocessor.model.lightlearn.repository.YQLightLearnRepository;
import com.zalravia.logicprocessor.model.mission.YQQuestion;
import com.zalravia.logicprocessor.model.mission.api.YQComments;

import java.util.ArrayList;
import java.util.List;

/**
 * A light-learn video's page: above, what FROM_TYPE asks for (the handout, or for PRACTICE the
 * analysis of the video's practice questions, a page each) and the way into its quiz; below, its
 * comments (each with its likes, its replies and a reply button) and a bar to write one.
 */
@Route(path = "/light/learn/details")
public class YQLightLearnDetailsActivity extends YQBaseActivity {

    public CountDownHelper countDownHelper;
    public int missionId;
    public LinearLayoutManager layoutManager;
    public YQLightLearnCommentAdapter commentAdapter;
    /** The video's name, the title its comments are shared under. */
    private String videoName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_light_learn_details);
        missionId = getIntent().getIntExtra("KEY_VIDEO_ID", 0);
        loadDetails(savedInstanceState == null);
        RecyclerView commentList = findViewById(R.id.rv_light_comments);
        layoutManager = new LinearLayoutManager(this);
        commentList.setLayoutManager(layoutManager);
        commentAdapter = new YQLightLearnCommentAdapter(new YQLightLearnCommentAdapter.OnCommentActionListener() {
            @Override
            public void onReply(YQComments.CommentsBean comment, View itemView, int position) {
                showReplyDialog(comment, itemView, position);
            }

            @Override
            public void onLike(YQComments.CommentsBean comment, int position) {
                likeComment(comment, position);
            }
        });
        // A long press opens the comment's menu.
        commentAdapter.setOnItemLongClickListener((adapter, view, position) -> {
            new YQCommentsMoreDialog().setOnMoreActionListener(new CommentMoreActions(this, commentAdapter.getData().get(position)))
                    .showDialog(getSupportFragmentManager());
            return true;
        });
        commentList.setAdapter(commentAdapter);
        findViewById(R.id.tv_write_comment).setOnClickListener(v -> showCommentDialog());
        // The quiz loads the video's questions by its id.
        findViewById(R.id.tv_light_quiz).setOnClickListener(v -> ARouter.getInstance().build("/light/learn/answer")
                .withInt("MISSION_ID", missionId).navigation());
        loadComments();
    }

    /**
     * The video's details: the quiz is offered when it has questions; the handout's URL goes to the
     * lecture (a new page only, a restored one keeps its own), or the questions to the analysis.
     */
    private void loadDetails(boolean addLecture) {
        YQLightLearnRepository.getInstance().getDetailsInfo(missionId, new YQILightLearnCallback<YQLightDetailsInfoBean>() {
            @Override
            public void onSuccess(YQLightDetailsInfoBean data) {
                if (isDestroyed() || data == null || data.getVideoExtraInfo() == null) {
                    return;
                }
                YQLightDetailsInfoBean.VideoExtraInfo info = data.getVideoExtraInfo();
                videoName = info.getName();
                List<YQQuestion> questions = info.getQuestions() == null ? new ArrayList<>() : info.getQuestions();
                findViewById(R.id.tv_light_quiz).setVisibility(questions.isEmpty() ? View.GONE : View.VISIBLE);
                if ("PRACTICE".equals(getIntent().getStringExtra("FROM_TYPE"))) {
                    showAnalysis(questions);
                } else if (addLecture) {
                    String handout = info.getHandout() == null ? null : info.getHandout().getUrl();
                    getSupportFragmentManager().beginTransaction()
                            .add(R.id.fl_light_lecture, YQLectureLightFragment.newInstance(missionId, handout))
                            .commitAllowingStateLoss();
                }
            }

            @Override
            public void onFailure(RequestError error) {
                showToast(error.getMessage());
            }
        });
    }

    /** The analysis of each practice question, a page each, in place of the handout. */
    private void showAnalysis(List<YQQuestion> questions) {
        List<Fragment> pages = new ArrayList<>();
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < questions.size(); i++) {
            YQAnalyzePracticeResultFragment page = (YQAnalyzePracticeResultFragment) YQAnalyzePracticeResultFragment.newInstance(i);
            page.setQuestion(questions.get(i));
            pages.add(page);
            titles.add(String.valueOf(i + 1));
        }
        findViewById(R.id.fl_light_lecture).setVisibility(View.GONE);
        ViewPager practice = findViewById(R.id.vp_light_practice);
        practice.setVisibility(View.VISIBLE);
        practice.setAdapter(new YQFragmentPagerAdapter(this, getSupportFragmentManager(), pages, titles));
    }

    private void loadComments() {
        YQLightLearnRepository.getInstance().getVideoCommentList(missionId, 1, 20, new YQILightLearnCallback<YQComments>() {
            @Override
            public void onSuccess(YQComments data) {
                if (data != null && data.getComments() != null) {
                    commentAdapter.setNewData(data.getComments());
                }
            }

            @Override
            public void onFailure(RequestError error) {
                showToast(error.getMessage());
            }
        });
    }

    /** A comment on the video itself (type 0, its target the video). */
    private void showCommentDialog() {
        showCommentDialog(0, missionId, 0, null);
    }

    /** A reply (type 1) to the comment of the row, which shows it among its replies. */
    private void showReplyDialog(YQComments.CommentsBean comment, View itemView, int position) {
        showCommentDialog(1, comment.getCommentId(), position, itemView);
    }

    private void showCommentDialog(int type, int targetId, int position, View itemView) {
        YQLightLearnCommentDialog dialog = new YQLightLearnCommentDialog();
        dialog.setOnSubmitListener(new CommentSubmitListener(this, dialog, type, targetId, position, itemView));
        dialog.showDialog(getSupportFragmentManager());
    }

    /** A like, or taking one back; the row shows the count the server answers. */
    private void likeComment(YQComments.CommentsBean comment, int position) {
        YQLightLearnRepository.getInstance().likeComment(comment.getCommentId(), new YQILightLearnCallback<YQComments.CommentsBean>() {
            @Override
            public void onSuccess(YQComments.CommentsBean like) {
                comment.setIsLike(like.getIsLike());
                comment.setLikeCount(like.getLikeCount());
                commentAdapter.notifyItemChanged(position);
            }

            @Override
            public void onFailure(RequestError error) {
                showToast(error.getMessage());
            }
        });
    }

    /** Deletes the comment on the server (the server takes its author's only), then from the list. */
    public void deleteComment(YQComments.CommentsBean comment) {
        YQLightLearnRepository.getInstance().deleteComment(comment.getCommentId(), new YQResponseCallback() {
            @Override
            public void onSuccess() {
                int index = commentAdapter.getData().indexOf(comment);
                if (index >= 0) {
                    commentAdapter.remove(index);
                }
            }

            @Override
            public void onFailure(RequestError error) {
                showToast(error.getMessage());
            }
        });
    }

    /** Opens the comment's card under the video's name; a guest goes to the login intercept. */
    public void shareComment(YQCommentShareBean bean) {
        if (isGuest) {
            openInterceptor(this, 1006);
        } else {
            showShareDialog(videoName, bean, null, null);
        }
    }
}
