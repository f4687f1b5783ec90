package com.zalravia.base.fragment;

import android.content.Context;

import com.zalravia.R;
import com.zalravia.base.view.discussview.YQCommentsShareDialog;
import com.zalravia.logicprocessor.model.mission.YQQuestion;

/**
 * Dialog that makes an analysis card of a question (its text and reference answer) and shares it
 * through the share channels; its host passes the callbacks.
 */
public class YQGenerateParseCardDialog extends YQCommentsShareDialog {

    public interface ParseCardCallback {
        void onResult(boolean success, String msg, int difficulty, int star);
    }

    public interface ParseCardDismissCallback {
        void onDismiss();
    }

    /** The question carries no difficulty or star rating, so the callback hears 0 for both. */
    public static YQGenerateParseCardDialog newInstance(Context context, YQQuestion question, ParseCardCallback callback,
                                                        ParseCardDismissCallback dismissCallback) {
        // A reference answer such as [["A","B"]] shows as A,B.
        String answer = question.getAnswer() == null || question.getAnswer().getAnswer() == null ? ""
                : question.getAnswer().getAnswer().replaceAll("[\\[\\]\"]", "");
        YQGenerateParseCardDialog dialog = new YQGenerateParseCardDialog();
        dialog.setCard(context.getString(R.string.parse_card_title), context.getString(R.string.parse_card, question.getQuestion(), answer),
                (success, msg, platformId, shareType) -> callback.onResult(success, msg, 0, 0), dismissCallback::onDismiss);
        return dialog;
    }
}
