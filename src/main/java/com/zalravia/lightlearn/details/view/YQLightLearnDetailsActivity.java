package com.zalravia.lightlearn.details.view;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.zalravia.R;
import com.zalravia.base.YQBaseActivity;
import com.zalravia.base.dialog.YQLightLearnCommentDialog;
import com.zalravia.base.utils.CountDownHelper;
import com.zalravia.base.view.discussview.YQCommentsMoreDialog;
import com.zalravia.extensible.request.RequestError;
import com.zalravia.lightlearn.details.adapter.YQLightLearnCommentAdapter;
import com.zalravia.logicprocessor.model.common.YQCommentShareBean;
import com.zalravia.logicprocessor.model.lightlearn.repository.YQILightLearnCallback;
import com.zalravia.logicprocessor.model.lightlearn.repository.YQLightLearnRepository;
import com.zalravia.logicprocessor.model.mission.api.YQComments;

/**
 * A light-learn video's page: its handout above, its comments (each with its likes, its replies and
 * a reply button) below, and a bar to write one.
 */
@Route(path = "/lightlearn/details")
public class YQLightLearnDetailsActivity extends YQBaseActivity {

    public CountDownHelper countDownHelper;
    public int missionId;
    public LinearLayoutManager layoutManager;
    public YQLightLearnCommentAdapter commentAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_light_learn_details);
        missionId = getIntent().getIntExtra("VIDEO_ID", 0);
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.fl_light_lecture, YQLectureLightFragment.newInstance(missionId, getIntent().getStringExtra("PDF_URL")))
                    .commit();
        }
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
        loadComments();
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

    /** Takes the comment off the list shown; the light-learn API has no call that deletes one. */
    public void deleteComment(YQComments.CommentsBean comment) {
        int index = commentAdapter.getData().indexOf(comment);
        if (index >= 0) {
            commentAdapter.remove(index);
        }
    }

    /** The comment card share (YQCommentsShareDialog) is not in the app yet, so nothing is shared. */
    public void shareComment(YQCommentShareBean bean) {
    }
}
