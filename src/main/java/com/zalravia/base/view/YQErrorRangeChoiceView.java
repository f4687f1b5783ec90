/*
 * Builds a grid of option TextViews from LABELS, one row per range, in the constructor; a tap
 * calls choose with the option's row and index. choose and showChoice share choiceBean: choose
 * edits the field for the tapped row, saves the bean under missionId, redraws and then notifies
 * with changed set to true. init swaps in the saved bean and only redraws. Subclasses reroute the
 * notification by overriding onChoiceChanged. init should come before any tap, because until then
 * missionId is 0 and the bean is a fresh one. Example: a tap on "近7天" (row TIME, index 2) calls
 * setTimeRange(2).
 */
package com.zalravia.base.view;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.zalravia.R;
import com.zalravia.exercise.cache.ErrorLibraryChoiceManager;
import com.zalravia.logicprocessor.model.mission.YQErrorLibraryChoiceBean;

/**
 * Filter of the error library: a row of options for each range of the choice (time, difficulty,
 * favourites, repeated errors). A tap on another option saves the mission's choice and hands it
 * to the listener as a change; init only shows the saved choice.
 */
public class YQErrorRangeChoiceView extends LinearLayout {

    /**
     * Row indices into LABELS and options; choose and getRange send any row other than the first
     * three to the repeat-wrong range.
     */
    private static final int TIME = 0;
    private static final int DIFFICULTY = 1;
    private static final int COLLECTION = 2;
    private static final int REPEAT_WRONG = 3;

    /** Option labels of each row; an option's index is the range value it stands for. */
    private static final String[][] LABELS = {
            {"全部时间", "近1天", "近7天", "近30天", "近90天"},
            {"全部难度", "简单", "中等", "困难"},
            {"全部", "已收藏"},
            {"全部", "多次做错"}};

    /**
     * Mirrors LABELS: options[row][value] is the view for that row constant and range value.
     */
    private final TextView[][] options = new TextView[LABELS.length][];
    private final int selectedColor;
    private final int normalColor;
    private int missionId;
    private int fromType;
    /**
     * Starts as a new bean, so the showChoice call in the constructor has something to read before
     * init runs.
     */
    private YQErrorLibraryChoiceBean choiceBean = new YQErrorLibraryChoiceBean();
    private ErrorRangeChoiceListener listener;

    public YQErrorRangeChoiceView(Context context) {
        this(context, null);
    }

    public YQErrorRangeChoiceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        // The one TypedValue is reused for both theme lookups; each colour is read from its
        // resourceId, so both follow the active theme.
        TypedValue typedValue = new TypedValue();
        context.getTheme().resolveAttribute(R.attr.color_27c2b2_44b6fe, typedValue, true);
        selectedColor = ContextCompat.getColor(context, typedValue.resourceId);
        context.getTheme().resolveAttribute(R.attr.color_666666_a0a0a0, typedValue, true);
        normalColor = ContextCompat.getColor(context, typedValue.resourceId);
        // Six dp in pixels, cut to an int: at density 2.0 this is 12 px.
        int padding = (int) (6 * getResources().getDisplayMetrics().density);
        for (int row = 0; row < LABELS.length; row++) {
            LinearLayout rowLayout = new LinearLayout(context);
            options[row] = new TextView[LABELS[row].length];
            for (int value = 0; value < LABELS[row].length; value++) {
                TextView option = new TextView(context);
                option.setText(LABELS[row][value]);
                option.setTextSize(13);
                option.setPadding(padding, padding, padding, padding);
                // Final copies of the loop counters, so each listener captures its own row and
                // value.
                final int optionRow = row;
                final int optionValue = value;
                option.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        choose(optionRow, optionValue);
                    }
                });
                options[row][value] = option;
                rowLayout.addView(option);
            }
            addView(rowLayout);
        }
        showChoice();
    }

    /** Shows the saved choice of the mission. */
    public void init(Activity activity, int missionId) {
        this.missionId = missionId;
        // Later taps edit and save whichever bean getChoice returned here.
        choiceBean = ErrorLibraryChoiceManager.getInstance().getChoice(missionId);
        showChoice();
    }

    /** The page the filter is on (2 the mission's error library, 18 the user's error knowledge). */
    public void setFromType(int fromType) {
        this.fromType = fromType;
    }


    public void setCallBack(ErrorRangeChoiceListener listener) {
        this.listener = listener;
    }

    protected YQErrorLibraryChoiceBean getChoiceBean() {
        return choiceBean;
    }

    /** Hands the choice to the listener. */
    protected void onChoiceChanged(YQErrorLibraryChoiceBean choiceBean, boolean changed) {
        if (listener != null) {
            listener.onChoiceChanged(choiceBean, changed);
        }
    }

    private void choose(int row, int value) {
        // Compared with the same handleNormal value that showChoice highlights; a tap on the
        // option already shown does nothing, with no save, no redraw and no callback.
        if (value == choiceBean.handleNormal(getRange(row))) {
            return;
        }
        switch (row) {
            case TIME:
                choiceBean.setTimeRange(value);
                break;
            case DIFFICULTY:
                choiceBean.setDifficultlyRange(value);
                break;
            case COLLECTION:
                choiceBean.setCollectionRange(value);
                break;
            default:
                choiceBean.setRepeatWrongRange(value);
                break;
        }
        // Saved under the current missionId, then redrawn, and only then passed on with changed
        // true.
        ErrorLibraryChoiceManager.getInstance().saveChoice(missionId, choiceBean);
        showChoice();
        onChoiceChanged(choiceBean, true);
    }

    private int getRange(int row) {
        switch (row) {
            case TIME:
                return choiceBean.getTimeRange();
            case DIFFICULTY:
                return choiceBean.getDifficultlyRange();
            case COLLECTION:
                return choiceBean.getCollectionRange();
            default:
                return choiceBean.getRepeatWrongRange();
        }
    }

    private void showChoice() {
        for (int row = 0; row < options.length; row++) {
            // If the value lies outside the row's labels, no option in that row is highlighted.
            int chosen = choiceBean.handleNormal(getRange(row));
            for (int value = 0; value < options[row].length; value++) {
                // The selected state and the text colour are set together, so both always show the
                // same option.
                options[row][value].setSelected(value == chosen);
                options[row][value].setTextColor(value == chosen ? selectedColor : normalColor);
            }
        }
    }
}
