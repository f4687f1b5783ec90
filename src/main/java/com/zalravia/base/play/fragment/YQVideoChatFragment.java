package com.zalravia.base.play.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zalravia.R;
import com.zalravia.base.fragment.YQBaseFragment;
import com.zalravia.base.play.YQShareBaseVideoActivity;
import com.zalravia.base.play.comment.VideoCommentPresenter;
import com.zalravia.base.play.comment.VideoControlPanel;
import com.zalravia.extensible.video.model.ChatMessage;

import java.util.ArrayList;
import java.util.List;

/**
 * The chat of a lesson's video (the chat tab, and the chat page of the landscape drawer): the
 * messages the host hands it, newest last, and the input that opens the host's chat input, where a
 * message is written and sent; it shows the draft the host carries over. A message
 * of type 8080 is a notice of the room and shows without a sender. The chat tab of a lesson that
 * is not live shows the lesson's comments in place of the messages.
 */
public class YQVideoChatFragment extends YQBaseFragment {
    private final List<ChatMessage> messages = new ArrayList<>();
    private RecyclerView listView;
    private EditText inputView;
    private ChatAdapter adapter;
    private boolean chatDisabled;
    private boolean landscapeMode;
    private boolean clientTypeTwo;
    private boolean clientTypeThree;
    private VideoCommentPresenter commentPresenter;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_video_chat, container, false);
        listView = rootView.findViewById(R.id.rv_video_chat);
        inputView = rootView.findViewById(R.id.et_video_chat_input);
        inputView.setOnClickListener(v -> ((VideoControlPanel.Listener) requireActivity()).showChatInput());
        listView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new ChatAdapter();
        listView.setAdapter(adapter);
        Bundle arguments = getArguments();
        if (arguments != null && arguments.containsKey("lessonId") && !arguments.getBoolean("isLive")) {
            RelativeLayout commentRoot = rootView.findViewById(R.id.rl_video_comment);
            commentRoot.setVisibility(View.VISIBLE);
            listView.setVisibility(View.GONE);
            YQShareBaseVideoActivity activity = (YQShareBaseVideoActivity) requireActivity();
            commentPresenter = new VideoCommentPresenter(activity, commentRoot, arguments.getInt("lessonId"),
                    activity.getCourseName(), activity.isCommentEnabled());
        }
        refreshInput();
        scrollToBottom();
        return rootView;
    }

    /** The pictures picked for a lesson comment (909, 910) go to its input. */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (commentPresenter != null) {
            commentPresenter.onActivityResult(requestCode, resultCode, data);
        }
    }

    /** Shows the host's list as it is now. */
    public void setMessages(List<ChatMessage> messages) {
        this.messages.clear();
        if (messages != null) {
            this.messages.addAll(messages);
        }
        refreshMessages();
    }

    public void appendMessage(ChatMessage message) {
        messages.add(message);
        refreshMessages();
    }

    public void clearMessages() {
        messages.clear();
        refreshMessages();
    }

    public void refreshMessages() {
        if (adapter != null) {
            adapter.notifyDataSetChanged();
            scrollToBottom();
        }
    }

    public void scrollToBottom() {
        if (listView != null && !messages.isEmpty()) {
            listView.scrollToPosition(messages.size() - 1);
        }
    }

    public void setChatDisabled(boolean chatDisabled) {
        this.chatDisabled = chatDisabled;
        refreshInput();
    }

    /** In either orientation the host's own input takes the message, so this one only opens it. */
    public void setPortrait(boolean portrait) {
        refreshInput();
    }

    /** Light text for the drawer over the video in landscape. */
    public void setLandscapeMode(boolean landscapeMode) {
        this.landscapeMode = landscapeMode;
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    /** The client this viewer watches from: type two, type three, or type one when neither. */
    public void setClientType(boolean clientTypeTwo, boolean clientTypeThree) {
        this.clientTypeTwo = clientTypeTwo;
        this.clientTypeThree = clientTypeThree;
    }

    /** The text the host's landscape input held, carried into this input. */
    public void setDraftText(String draft) {
        if (inputView != null) {
            inputView.setText(draft);
        }
    }

    public String getDraftText() {
        return inputView == null ? "" : inputView.getText().toString();
    }

    /** Hides the keyboard and leaves the input. */
    public void collapseInput() {
        if (inputView == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) inputView.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(inputView.getWindowToken(), 0);
        }
        inputView.clearFocus();
    }

    public void release() {
        messages.clear();
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    private void refreshInput() {
        if (inputView == null) {
            return;
        }
        inputView.setVisibility(commentPresenter == null ? View.VISIBLE : View.GONE);
        inputView.setEnabled(!chatDisabled);
        inputView.setHint(chatDisabled ? R.string.system_message_no_chat : R.string.chat_input_hint);
    }

    private class ChatAdapter extends RecyclerView.Adapter<ChatAdapter.Holder> {

        @NonNull
        @Override
        public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_video_chat, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull Holder holder, int position) {
            ChatMessage message = messages.get(position);
            boolean notice = "8080".equals(message.getType()) || TextUtils.isEmpty(message.getSenderName());
            holder.nameView.setVisibility(notice ? View.GONE : View.VISIBLE);
            holder.nameView.setText(message.getSenderName());
            holder.contentView.setText(message.getContent());
            holder.contentView.setTextColor(ContextCompat.getColor(holder.itemView.getContext(), landscapeMode ? R.color.color_ffffff : R.color.color_666666));
        }

        @Override
        public int getItemCount() {
            return messages.size();
        }

        class Holder extends RecyclerView.ViewHolder {
            final TextView nameView;
            final TextView contentView;

            Holder(View itemView) {
                super(itemView);
                nameView = itemView.findViewById(R.id.tv_video_chat_name);
                contentView = itemView.findViewById(R.id.tv_video_chat_content);
            }
        }
    }
}
