/*
 * Builds YQVerificationCodeInput in a plain activity, with the app theme and a vci_box attribute
 * of 4 that gives four EditText children, then drives it by setting text and by pasting. Typing
 * one digit per box reports the joined code to the complete listener only once every box holds a
 * digit, after which the boxes are disabled. A paste into the first box spreads the clipboard
 * digits across the boxes, keeping as many as there are boxes.
 */
package com.zalravia.base.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.widget.EditText;

import com.zalravia.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class YQVerificationCodeInputTest {

    /** One digit a box: the whole code is reported once, when the last box is filled, and the boxes lock. */
    @Test
    public void itCollectsTheDigitsAndReportsTheWholeCode() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The theme is set before the view is built, so the view is made from a context that
        // carries the app's theme.
        activity.setTheme(R.style.AppTheme);
        YQVerificationCodeInput input = new YQVerificationCodeInput(activity,
                Robolectric.buildAttributeSet().addAttribute(R.attr.vci_box, "4").build());
        List<String> codes = new ArrayList<>();
        input.setOnCompleteListener(new YQVerificationCodeInput.VerificationCodeCompleteListener() {
            @Override
            public void onCodeComplete(String completeCode) {
                codes.add(completeCode);
            }

            @Override
            public void onInputChanged() {
            }

            @Override
            public void onPasteAccepted(String completeCode) {
            }
        });

        assertEquals(4, input.getChildCount());
        String digits = "7305";
        for (int i = 0; i < 3; i++) {
            ((EditText) input.getChildAt(i)).setText(digits.substring(i, i + 1));
        }
        // With three of the four boxes filled, nothing has been reported yet.
        assertEquals(List.of(), codes);
        ((EditText) input.getChildAt(3)).setText("5");

        assertEquals(List.of("7305"), codes);
        // The first box being disabled after the report shows that the boxes lock once the code is
        // complete.
        assertFalse(input.getChildAt(0).isEnabled());
    }

    /** A pasted code longer than the boxes fills every box there is. */
    @Test
    public void aPastedCodeLongerThanTheBoxesFillsThem() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        activity.setTheme(R.style.AppTheme);
        YQVerificationCodeInput input = new YQVerificationCodeInput(activity,
                Robolectric.buildAttributeSet().addAttribute(R.attr.vci_box, "4").build());
        // Six digits for four boxes: 730512 fills the boxes with 7, 3, 0 and 5, and the trailing
        // 12 is dropped.
        activity.getSystemService(ClipboardManager.class).setPrimaryClip(ClipData.newPlainText("code", "730512"));

        ((EditText) input.getChildAt(0)).onTextContextMenuItem(android.R.id.paste);

        for (int i = 0; i < 4; i++) {
            assertEquals("7305".substring(i, i + 1), ((EditText) input.getChildAt(i)).getText().toString());
        }
    }
}
