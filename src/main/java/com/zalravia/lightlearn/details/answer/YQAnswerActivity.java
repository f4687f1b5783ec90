/*
 * Runs a short quiz for one mission, one question at a time. onCreate reads the mission id, builds
 * the views and fetches the question set. showQuestion then draws the question at currentIndex. A
 * tap on an option stores its key, and submit records that key in answers and moves on. After the
 * last question, all answers go to the repository in one call and the page closes on success.
 * currentIndex, chosenKey and answers are shared across these steps, so questions are only
 * answered in order.
 */
package com.zalravia.lightlearn.details.answer;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zalravia.R;
import com.zalravia.base.YQBaseActivity;
import com.zalravia.extensible.request.RequestError;
import com.zalravia.logicprocessor.model.YQResponseCallback;
import com.zalravia.logicprocessor.model.lightlearn.answer.YQProblemInfoBean;
import com.zalravia.logicprocessor.model.lightlearn.answer.YQQuestionInfoBean;
import com.zalravia.logicprocessor.model.lightlearn.answer.YQQuestionSelectionsBean;
import com.zalravia.logicprocessor.model.lightlearn.repository.YQILightLearnCallback;
import com.zalravia.logicprocessor.model.lightlearn.repository.YQLightLearnRepository;

import org.json.JSONArray;
import org.json.JSONException;

import java.util.ArrayList;
import java.util.List;

/**
 * ARouter opens this screen by this path, so other modules can launch it without a class
 * reference.
 */
@Route(path = "/light/learn/answer")
public class YQAnswerActivity extends YQBaseActivity implements BaseQuickAdapter.OnItemClickListener {
    private TextView questionNumberView;
    private TextView totalNumberView;
    private TextView topicView;
    private RecyclerView selectRecyclerView;
    private Button submitButton;

    /**
     * Receives the full question list and the chosen key, and highlights the chosen option.
     */
    private YQAnswerSelectionAdapter2 selectionAdapter;

    private YQQuestionInfoBean currentQuestion;//当前展示的题

    private int totalQuestions = 0;//题总数
    private int missionId;//从intent中获取
    private int currentIndex = 0;//当前展示的题的index

    private List<YQQuestionInfoBean> questions = new ArrayList<>();
    private List<YQQuestionSelectionsBean> selections = new ArrayList<>();
    private String chosenKey;//当前题选中的选项
    /**
     * Slot i holds the key chosen for question i, so the array order matches the question order
     * sent on submit.
     */
    private JSONArray answers = new JSONArray();//已答的题的选项, 依题的顺序


    /**
     * Shows the spinner until the repository answers, then fills the views or shows the error
     * message as a toast.
     */
    private void loadAnswerInfo() {
        showLoading();
        YQLightLearnRepository.getInstance().getAnswerInfo(missionId, new YQILightLearnCallback<YQProblemInfoBean>() {
            @Override
            public void onSuccess(YQProblemInfoBean data) {
                dismissLoading();
                // Nothing is shown, and submit stays blocked, when the data is empty or a last
                // answer is already present; the total stays 0 and no question appears.
                if (data == null ||
                        data.getVideoExtraInfo() == null ||
                        data.getVideoExtraInfo().getLastAnswer() != null ||
                        data.getVideoExtraInfo().getQuestions() == null ||
                        data.getVideoExtraInfo().getQuestions().size() == 0) {
                    return;
                }
                questions = data.getVideoExtraInfo().getQuestions();
                totalQuestions = questions.size();
                // Only the total is set here; the current number is written by showQuestion.
                totalNumberView.setText("/" + totalQuestions);
                showQuestion();
            }

            @Override
            public void onFailure(RequestError error) {
                dismissLoading();
                showToastCompat(error.getMessage());
            }
        });
    }

    private void loadInitialData() {
        loadAnswerInfo();
    }

    private void initViews() {
        initToolbar();//初始化工具栏
        enableHomeUp();//设置返回进键

        questionNumberView = findViewById(R.id.tv_answer_question_number);
        totalNumberView = findViewById(R.id.tv_answer_total_question_number);
        topicView = findViewById(R.id.tv_answer_topic);
        submitButton = findViewById(R.id.btn_answer_submit);
        submitButton.setOnClickListener(v -> submitAnswer());
        selectRecyclerView = findViewById(R.id.select_recycler_view);
        selectionAdapter = new YQAnswerSelectionAdapter2();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        selectRecyclerView.setLayoutManager(linearLayoutManager);
        selectionAdapter.setOnItemClickListener(this);
        selectRecyclerView.setAdapter(selectionAdapter);
    }

    private void showQuestion() {
        if (questions == null || questions.size() == 0) {
            return;
        }

        // The previous choice is cleared before the new options load, so a key chosen for one
        // question cannot be submitted for the next.
        selections.clear();
        selectionAdapter.getData().clear();
        chosenKey = null;
        selectionAdapter.setChosenKey(null);

        // currentIndex must be below questions.size(); submitAnswer only advances while it is
        // below totalQuestions - 1.
        currentQuestion = questions.get(currentIndex);

        // The addition runs before the string concatenation, so index 0 shows "1".
        questionNumberView.setText(currentIndex + 1 + "");

        topicView.setText(currentQuestion.getQuestion());

        // This list replaces the cleared one, so onItemClick positions refer to the options of the
        // question now shown.
        selections = questions.get(currentIndex).getSelections();
        selectionAdapter.setQuestions(questions);
        selectionAdapter.setNewData(selections);

    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_answer);
        // Without the extra, 0 is used as the mission id for both the fetch and the submit.
        missionId = getIntent().getIntExtra("MISSION_ID", 0);
        initViews();
        loadInitialData();
    }


    /**
     * Keeps the chosen answer and shows the next question; after the last one the answers are
     * sent and the page closes. Nothing is kept or sent while no selection is chosen.
     */
    private void submitAnswer() {
        if (chosenKey == null) {
            showToast(R.string.question_choose_answer_title);
            return;
        }
        try {
            // JSONArray.put at an index replaces that slot, or pads with nulls up to it.
            answers.put(currentIndex, chosenKey);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // With 3 questions, answers at index 0 and 1 only advance; the answer at index 2 triggers
        // the upload.
        if (currentIndex < totalQuestions - 1) {
            currentIndex++;
            showQuestion();
            return;
        }
        showLoading();
        // On failure the page stays open with every answer kept, so pressing submit again resends
        // them.
        YQLightLearnRepository.getInstance().submitVideoExercise(missionId, answers, new YQResponseCallback() {
            @Override
            public void onSuccess() {
                dismissLoading();
                finish();
            }

            @Override
            public void onFailure(RequestError error) {
                dismissLoading();
                showToastCompat(error.getMessage());
            }
        });
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The position indexes the option list of the current question.
        chosenKey = selections.get(position).getKey();
        selectionAdapter.setChosenKey(chosenKey);
    }
}
