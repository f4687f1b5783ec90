package com.zalravia.setting;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.hyphenate.helpdesk.easeui.util.ListenerManagerEase;
import com.zalravia.R;
import com.zalravia.base.YQBaseActivity;
import com.zalravia.base.utils.DeviceInfoUtils;
import com.zalravia.extensible.request.RequestError;
import com.zalravia.logicprocessor.model.Injection;
import com.zalravia.logicprocessor.model.YQResponseCallback;

@Route(path = "/setting/feed_back")
public class YQFeedBackActivity extends YQBaseActivity {
    private EditText etFeedback;
    private TextView tvEmptyAnswer;
    private boolean isFeedback;
    private boolean isFromChoose;
    private boolean isMemorize;
    private long questionId;
    private TextView tvInputCount;

    private void submitFeedback() {
        showLoading();
        // The suggestion path returns early so the question-feedback request is never sent as
        // well.
        if (isFeedback) {
            Injection.provideConfigRepository().userFeedback(etFeedback.getText().toString(), "Android " + Build.VERSION.RELEASE, DeviceInfoUtils.getDeviceInfo(), "Android", new YQResponseCallback() {
                @Override
                public void onFailure(RequestError yiqiError) {
                    handleRequestError(YQFeedBackActivity.this, yiqiError);
                }

                @Override
                public void onSuccess() {
                    dismissLoading();
                    showToast(R.string.feedback_receive);
                    // The page closes one second after the toast, not at once.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            YQFeedBackActivity.this.finish();
                        }
                    }, 1000L);
                }
            });
            return;
        }
        Injection.provideMapLevelRepository().getQuestionFeedback((int) this.questionId, this.etFeedback.getText().toString(), new YQResponseCallback() {
            @Override
            public void onFailure(RequestError yiqiError) {
                handleRequestError(YQFeedBackActivity.this, yiqiError);
            }

            @Override
            public void onSuccess() {
                dismissLoading();
                showToast(R.string.feedback_receive);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Only question feedback broadcasts "questionSuccess" before closing.
                        ListenerManagerEase.getInstance().sendBroadCast("questionSuccess", true);
                        YQFeedBackActivity.this.finish();
                    }
                }, 1000L);
            }
        });
    }

    private void init() {
        initToolbar();
        enableHomeUp();
        pageName = getIntent().getStringExtra("INTENT_FORWARD_TAG");
        this.etFeedback = findViewById(R.id.feedback);
        this.tvInputCount = findViewById(com.zalravia.R.id.tv_input_count);
        this.tvEmptyAnswer = findViewById(R.id.empty_answer);
        this.isFeedback = getIntent().getBooleanExtra("INTENT_IS_FEEDBACK", false);
        this.isMemorize = getIntent().getBooleanExtra("INTENT_IS_MEMORIZE", false);
        this.isFromChoose = getIntent().getBooleanExtra("IS_FROM_CHOOSE", false);
        String chooseAnswer = getIntent().getStringExtra("ENTRY_USER_ANSWER");
        // Memorize mode hides the title bar and submit button and sets no length filter. It
        // prefills the previous answer, or shows a hint when there is none.
        if (this.isMemorize) {
            findViewById(R.id.title_bar).setVisibility(View.GONE);
            findViewById(R.id.button_submit).setVisibility(View.GONE);
            findViewById(R.id.memorize_title).setVisibility(View.VISIBLE);
            if (chooseAnswer == null || chooseAnswer.length() == 0) {
                this.etFeedback.setHint(R.string.memorize_write_key);
            } else {
                this.etFeedback.setText(chooseAnswer);
            }
        } else {
            InputFilter[] filters;
            if (this.isFeedback) {
                setTitleText(R.string.suggest);
                findViewById(R.id.text_content_tips).setVisibility(View.VISIBLE);
                this.etFeedback.setHint(R.string.feedback_limit);
                // Suggestions are capped at 300 characters, question feedback at 2000.
                filters = new InputFilter[]{new InputFilter.LengthFilter(300)};
            } else {
                this.tvInputCount.setVisibility(View.VISIBLE);
                filters = new InputFilter[]{new InputFilter.LengthFilter(2000)};
                // isTester is inherited from the base activity.
                if (this.isTester) {
                    setTitleText(R.string.correct_mistake);
                    this.etFeedback.setHint(R.string.correct_mistake_content);
                } else {
                    // The empty-answer text is shown only when not opened from choose.
                    this.tvEmptyAnswer.setVisibility(this.isFromChoose ? View.GONE : View.VISIBLE);
                    setTitleText(R.string.question_choose_answer_title);
                    this.etFeedback.setHint(R.string.correct_mistake_content);
                }
                // A missing extra leaves questionId at 0.
                this.questionId = getIntent().getLongExtra("INTENT_QUESTION_ID", 0);
                putPageParam("question_id", String.valueOf(this.questionId));
            }
            this.etFeedback.setFilters(filters);
        }
        this.etFeedback.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Submit is enabled only for at least 5 characters that are not all whitespace. "
                // " stays disabled; "  abc" is enabled.
                if (YQFeedBackActivity.this.etFeedback.getText().toString().trim().equals("") || YQFeedBackActivity.this.etFeedback.getText().toString().length() < 5) {
                    YQFeedBackActivity.this.findViewById(R.id.button_submit).setEnabled(false);
                    TypedValue typedValue = new TypedValue();
                    YQFeedBackActivity.this.getTheme().resolveAttribute(R.attr.color_ffffff_7c7c7c, typedValue, true);
                    ((Button) YQFeedBackActivity.this.findViewById(R.id.button_submit)).setTextColor(ContextCompat.getColor(YQFeedBackActivity.this, typedValue.resourceId));
                } else {
                    YQFeedBackActivity.this.findViewById(R.id.button_submit).setEnabled(true);
                    TypedValue typedValue1 = new TypedValue();
                    YQFeedBackActivity.this.getTheme().resolveAttribute(R.attr.color_ffffff_e0e0e0, typedValue1, true);
                    ((Button) YQFeedBackActivity.this.findViewById(R.id.button_submit)).setTextColor(ContextCompat.getColor(YQFeedBackActivity.this, typedValue1.resourceId));
                }
                if (!YQFeedBackActivity.this.isFeedback) {
                    // Reaching 2000 means the length filter is now blocking input, so the user is
                    // told.
                    if (YQFeedBackActivity.this.etFeedback.getText().toString().length() >= 2000) {
                        YQFeedBackActivity.this.showToast(R.string.edit_max_length);
                    }
                    // The counter is built from the current length and the 2000 cap.
                    YQFeedBackActivity.this.tvInputCount.setText(YQFeedBackActivity.this.getString(R.string.mission_info_level, String.valueOf(YQFeedBackActivity.this.etFeedback.getText().toString().length()), 2000));
                }
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        recordPageEvent("page_id", 2500);
        setContentView(R.layout.activity_feed_back);
        ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
        init();
    }

    /**
     * look_question returns result 0 and look_answer returns -1, each carrying the typed text.
     */
    protected void finishWithAnswer(String userAnswer, int resultCode) {
        Intent intent = new Intent();
        intent.putExtra("ENTRY_USER_ANSWER", userAnswer);
        setResult(resultCode, intent);
        finish();
    }

    @Override
    public void onBackPressed() {
        // The result must be set before super.onBackPressed() finishes the activity, or the typed
        // answer is not returned.
        if (this.isMemorize) {
            Intent intent = new Intent();
            intent.putExtra("ENTRY_USER_ANSWER", this.etFeedback.getText().toString());
            setResult(0, intent);
        }
        super.onBackPressed();
    }

    public void onClick(View view) {
        if (!checkFastClick()) {
            int id = view.getId();
            if (id == R.id.button_submit) {
                submitFeedback();
            } else if (id == R.id.look_question) {
                finishWithAnswer(this.etFeedback.getText().toString(), 0);
            } else if (id == R.id.look_answer) {
                finishWithAnswer(this.etFeedback.getText().toString(), -1);
            }
        }
    }
}
