/*
 * Builds a row of single-character YQStickEditText boxes and moves focus between them as
 * characters are typed, deleted or pasted. When every box holds a character, it reports the joined
 * code. The constructor reads the XML attributes and then creates the boxes. Each box sends its
 * text, key, focus and paste events back to this layout. The shared focusedIndex is moved forward
 * by onTextChanged, moved back by onKey and synced by onFocusChange. The completed flag latches
 * after a full code is reported and stays set until clearInputs resets it.
 */
package com.zalravia.base.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.PasswordTransformationMethod;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;

import com.luck.picture.lib.tools.ToastUtils;
import com.zalravia.R;
import com.zalravia.base.utils.ThemeManager;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

/**
 * @apiNote 验证码输入框
 */

public class YQVerificationCodeInput extends LinearLayout
    implements TextWatcher, View.OnKeyListener, View.OnFocusChangeListener, YQStickEditText.StickListener {

  private static final String TAG = "VerificationCodeInput";
  private static final String TYPE_PHONE = "phone";
  private static final String TYPE_PASSWORD = "password";
  private static final String TYPE_TEXT = "text";
  private static final String TYPE_NUMBER = "number";

  /**
   * These defaults are overwritten in the constructor, where codeLength falls back to 6 (not 4)
   * and both margins fall back to 0 when their attributes are absent.
   */
  private int codeLength = 4;
  private int boxWidth = 80;
  private int boxHeight = 80;
  private int horizontalMargin = 14;
  private int verticalMargin = 14;

  /**
   * If the attribute is not set, TypedArray.getString returns null, none of the type branches
   * match, and the boxes keep TYPE_CLASS_PHONE.
   */
  private String inputType = TYPE_NUMBER;

  private Drawable focusedBackground = null;
  private Drawable unfocusedBackground = null;

  /**
   * 为 true 时所有输入框都使用获取焦点时的背景
   */
  private boolean highlighted = false;

  private VerificationCodeCompleteListener completeListener;

  /**
   * Holds the boxes in child order, so a list index, a child index, a view id and a view tag all
   * refer to the same box.
   */
  private List<YQStickEditText> inputViews = new ArrayList<>();

  /**
   * Index of the box that should hold focus; it is kept in range 0..codeLength-1 by the bounds
   * checks in onTextChanged and onKey.
   */
  private int focusedIndex = 0;
  /**
   * Latch that stops onCodeComplete from firing again for the same filled state; only clearInputs
   * resets it.
   */
  private boolean completed = false;

  public YQVerificationCodeInput(Context context, AttributeSet attrs) {
    super(context, attrs);
    // Attributes are read by their position in the styleable array, so these indices must follow
    // the declaration order of verificationCodeInput.
    TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.verificationCodeInput);
    try {
      codeLength = typedArray.getInt(0, 6);
      horizontalMargin = (int) typedArray.getDimension(3, 0);
      verticalMargin = (int) typedArray.getDimension(5, 0);
      focusedBackground = typedArray.getDrawable(1);
      unfocusedBackground = typedArray.getDrawable(2);
      inputType = typedArray.getString(7);
      boxWidth = (int) typedArray.getDimension(6, boxWidth);
      boxHeight = (int) typedArray.getDimension(4, boxHeight);
    } catch (Exception e) {
      e.printStackTrace();
    } finally {
      typedArray.recycle();
    }
    // Must run after the attributes are read, because each box takes its size, margins and input
    // type at creation.
    createInputViews();
  }

  @Override
  protected void onAttachedToWindow() {
    super.onAttachedToWindow();
  }

  @Override
  protected void onDetachedFromWindow() {
    super.onDetachedFromWindow();
  }

  @Override
  protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    final int childCount = getChildCount();
    for (int i = 0; i < childCount; ++i) {
      final View child = this.getChildAt(i);
      measureChild(child, widthMeasureSpec, heightMeasureSpec);
    }

    // Only the first child's measured size is used, so all boxes are assumed equal. For example,
    // 80px boxes with a 14px margin and 6 boxes give a width of (80+14)*6+14 = 578 and a height of
    // 80 + 2*14 = 108.
    if (childCount > 0) {
      View view = this.getChildAt(0);
      int col_h = view.getMeasuredHeight();
      int col_w = view.getMeasuredWidth();
      int w = (col_w + horizontalMargin) * codeLength + horizontalMargin;
      int h = col_h + (verticalMargin << 1);
      setMeasuredDimension(resolveSize(w, widthMeasureSpec), resolveSize(h, heightMeasureSpec));
    }
  }

  @Override
  protected void onLayout(boolean changed, int l, int t, int r, int b) {
    // Places box i at x = i*(w + horizontalMargin), so the first box starts at x=0. With 80px
    // boxes and a 14px margin, box 2 sits at x=188, and the margin added once more in onMeasure is
    // left as space after the last box.
    for (int i = 0, j = getChildCount(); i < j; ++i) {
      View v = this.getChildAt(i);
      v.setVisibility(View.VISIBLE);
      int w = v.getMeasuredWidth();//获取测量后的宽度
      int h = v.getMeasuredHeight();//获取测量后的高度
      l = (w + horizontalMargin) * i;
      t = verticalMargin;
      v.layout(l, t, l + w, t + h);
    }
  }

  @Override
  public void setEnabled(boolean enabled) {
    // Toggles every box. checkComplete calls this with false to lock input once the code is
    // reported.
    final int childCount = getChildCount();
    for (int i = 0; i < childCount; ++i) {
      final View child = this.getChildAt(i);
      child.setEnabled(enabled);
    }
  }

  @Override
  public LayoutParams generateLayoutParams(AttributeSet attrs) {
    return new LayoutParams(getContext(), attrs);
  }

  @Override
  public void onTextChanged(CharSequence s, int start, int before, int count) {
    // Each box accepts at most one character, so an insert at position 0 means a box was just
    // filled. Focus then advances from focusedIndex rather than from the box that changed, and the
    // last box stays put.
    if (start == 0 && count >= 1) {
      if (focusedIndex != inputViews.size() - 1) {
        focusedIndex++;
        boolean before2 = false;
        inputViews.get(focusedIndex).requestFocus();
        setBoxBackground(inputViews.get(focusedIndex), true);
        setBoxBackground(inputViews.get(focusedIndex - 1), before2);
      }
    }
  }

  private void focusLastFilled() {
    int childCount = getChildCount();
    for (int i = childCount - 1; i >= 0; i--) {
      YQStickEditText verificationInput = (YQStickEditText) getChildAt(i);
      int textLength = verificationInput.getText().length();
      if (textLength == 1) {
        verificationInput.requestFocus();
        setBoxBackground(inputViews.get(i), true);
        verificationInput.setSelection(1);
        return;
      }
    }
  }

  @Override
  public void beforeTextChanged(CharSequence s, int start, int count, int after) {
  }

  @Override
  public void afterTextChanged(Editable s) {
    // Only non-empty edits notify the listener and check completion, so deleting a character
    // reports nothing.
    if (s.length() > 0) {
      if (completeListener != null) {
        completeListener.onInputChanged();
      }
      checkComplete();
    }
  }

  @Override
  public void onPaste(String str) {
    // str 為複制過來的内容
    if (TextUtils.isEmpty(str)) {
      ToastUtils.s(getContext(), "粘贴失败");
    } else {
      // The paste length limit is a fixed 6, whatever codeLength is, and only ASCII digits pass
      // isNumeric.
      if (str.length() > 6 || !isNumeric(str)) {
        ToastUtils.s(getContext(), "粘贴失败");
        return;
      }
      if (completeListener != null){
        // The listener hears about the accepted paste before the boxes are refilled, so
        // onCodeComplete can follow within the same call.
        completeListener.onPasteAccepted(str);
      }
      setStickCount(str);
    }
  }

  @Override
  public boolean onKey(View v, int keyCode, KeyEvent event) {
    YQStickEditText verificationInput = (YQStickEditText) v;
    // A delete in a box that already has text is left to the EditText. Only a delete in an empty
    // box steps back, and only on ACTION_DOWN, so one key press moves back once rather than twice.
    if (keyCode == KeyEvent.KEYCODE_DEL && verificationInput.getText().length() == 0) {
      int action = event.getAction();
      if (focusedIndex != 0 && action == KeyEvent.ACTION_DOWN) {
        focusedIndex--;
        inputViews.get(focusedIndex).requestFocus();
        setBoxBackground(inputViews.get(focusedIndex), true);
        setBoxBackground(inputViews.get(focusedIndex + 1), false);
        // Clears the box it just moved into, so one press removes the previous character.
        // Returning false lets the EditText still handle the key.
        inputViews.get(focusedIndex).setText("");
      }
    }
    return false;
  }

  @Override
  public void onFocusChange(View v, boolean hasFocus) {

    // The tag is the box index set in createInputViews. This local shadows the field, which is
    // updated only when focus is gained.
    int focusedIndex = (int) v.getTag();

    if (hasFocus) {
      this.focusedIndex = focusedIndex;
      setBoxBackground(inputViews.get(focusedIndex), true);
    } else {
      setBoxBackground(inputViews.get(focusedIndex), false);
    }

  }

  private void createInputViews() {
    for (int i = 0; i < codeLength; i++) {
      final YQStickEditText frameLayout = new YQStickEditText(getContext());
      LayoutParams fParams = new LayoutParams(boxWidth, boxHeight);
      fParams.topMargin = fParams.bottomMargin = verticalMargin;
      fParams.rightMargin = fParams.leftMargin = horizontalMargin;
      fParams.gravity = Gravity.CENTER;
      frameLayout.setOnKeyListener(this);
      if (ThemeManager.getInstance().isDarkMode()) {
        frameLayout.setTextColor(ContextCompat.getColor(getContext(), R.color.color_e0e0e0));
      } else {
        frameLayout.setTextColor(ContextCompat.getColor(getContext(), R.color.color_222222));
      }
      frameLayout.setLayoutParams(fParams);
      frameLayout.setGravity(Gravity.CENTER);
      // Sets a phone class by default; the inputType check below may replace it. The password case
      // only masks the text and keeps the phone class.
      frameLayout.setInputType(InputType.TYPE_CLASS_PHONE);
      // Limits each box to one character, which is what the insert test in onTextChanged relies
      // on.
      frameLayout.setFilters(new InputFilter[] { new InputFilter.LengthFilter(1) });

      // Only the first box starts focused and highlighted; the others get the unfocused
      // background.
      if (i == 0) {
        setBoxBackground(frameLayout, true);
        frameLayout.requestFocus();
      } else {
        setBoxBackground(frameLayout, false);
      }

      if (TYPE_NUMBER.equals(inputType)) {
        frameLayout.setInputType(InputType.TYPE_CLASS_NUMBER);
      } else if (TYPE_PASSWORD.equals(inputType)) {
        frameLayout.setTransformationMethod(PasswordTransformationMethod.getInstance());
      } else if (TYPE_TEXT.equals(inputType)) {
        frameLayout.setInputType(InputType.TYPE_CLASS_TEXT);
      } else if (TYPE_PHONE.equals(inputType)) {
        frameLayout.setInputType(InputType.TYPE_CLASS_PHONE);
      }
      // Id, tag and child position are all the loop index i.
      frameLayout.setId(i);
      frameLayout.setEms(1);
      frameLayout.setTag(i);
      frameLayout.addTextChangedListener(this);
      frameLayout.setOnFocusChangeListener(this);
      frameLayout.setEditTextStickListener(this);
      addView(frameLayout, i);
      inputViews.add(frameLayout);
    }
  }

  private void refreshBackgrounds() {
    int childCount = getChildCount();
    for (int i = 0; i < childCount; i++) {
      YQStickEditText verificationInput = (YQStickEditText) getChildAt(i);
      if (unfocusedBackground != null && !highlighted) {
        verificationInput.setBackground(unfocusedBackground);
      } else if (focusedBackground != null && highlighted) {
        verificationInput.setBackground(focusedBackground);
      }
    }
  }

  /**
   * When the matching drawable is null, the box keeps whatever background it already has.
   */
  private void setBoxBackground(YQStickEditText verificationInput, boolean focused) {
    if (unfocusedBackground != null && !focused) {
      verificationInput.setBackground(unfocusedBackground);
    } else if (focusedBackground != null && focused) {
      verificationInput.setBackground(focusedBackground);
    }
  }

  private void checkComplete() {
    StringBuilder value = new StringBuilder();
    boolean isComplete = true;
    // Reads the first codeLength children and stops at the first empty box. The code is the boxes'
    // text in order, for example "1","2","3","4" gives "1234".
    for (int i = 0; i < codeLength; i++) {
      YQStickEditText verificationInput = (YQStickEditText) getChildAt(i);
      String input = verificationInput.getText().toString();
      if (input.length() == 0) {
        isComplete = false;
        break;
      } else {
        value.append(input);
      }
    }
    if (isComplete && !completed) {
      if (completeListener != null) {
        // The latch is set only when a listener exists, so without one the full state can still be
        // reported once a listener is attached and the text changes again.
        completed = true;
        completeListener.onCodeComplete(value.toString());
        setEnabled(false);
      }
    }
  }

  /**
   * Empties every box and refocuses the first. Backgrounds are set directly here, so a null
   * drawable clears the background, unlike setBoxBackground.
   */
  public void clearInputs() {
    int childCount = getChildCount();
    for (int i = 0; i < childCount; i++) {
      YQStickEditText verificationInput = (YQStickEditText) getChildAt(i);
      verificationInput.getEditableText().clear();
      if (i == 0) {
        verificationInput.requestFocus();
        verificationInput.setBackground(focusedBackground);
      } else {
        verificationInput.setBackground(unfocusedBackground);
      }
    }
    completed = false;
  }

  public void setOnCompleteListener(VerificationCodeCompleteListener listener) {
    this.completeListener = listener;
  }

  private void focusFirstEmpty() {
    int childCount = getChildCount();
    for (int i = 0; i < childCount; i++) {
      YQStickEditText verificationInput = (YQStickEditText) getChildAt(i);
      int textLength = verificationInput.getText().length();
      if (textLength < 1) {
        verificationInput.requestFocus();
        return;
      }
    }
  }

  private List<String> codeList = new ArrayList<>();

  /**
   * Splits the string into single characters and writes each into the box at the same position.
   * For "123456" with six boxes, each setText runs the typing path, and the sixth triggers
   * checkComplete.
   */
  public void setStickCount(String stickCount) {

    // Clears first so characters from an earlier entry do not remain in boxes past the new
    // string's length.
    clearInputs();
    codeList.clear();

    for (int i = 0; i < stickCount.length(); i++) {
      String theString = stickCount.substring(i, i + 1);
      codeList.add(theString);
    }

    if (codeList != null && codeList.size() <= 6) {
      // Fills at most min(string length, child count) boxes; a string longer than 6 leaves all
      // boxes empty after the clear.
      for (int i = 0; i < codeList.size() && i < getChildCount(); i++) {
        YQStickEditText verificationInput = (YQStickEditText) getChildAt(i);
        verificationInput.setText(codeList.get(i));
      }
    }
  }

  /**
   * @apiNote 驗證碼輸入事件
   */
  public interface VerificationCodeCompleteListener {

    /**
     * @apiNote 驗證碼輸入完成
     */
    void onCodeComplete(String completeCode);

    /**
     * @apiNote 輸入狀態變化
     */
    void onInputChanged();

    /**
     * @apiNote 粘貼内容被接受時回調
     */
    void onPasteAccepted(String completeCode);
  }

  /**
   * The regex [0-9]* accepts only ASCII digits and also matches the empty string; onPaste rejects
   * empty input before calling this.
   */
  public boolean isNumeric(String str){
    Pattern pattern = Pattern.compile("[0-9]*");
    if (pattern.matcher(str).matches()) {
      return true;
    }
    return false;
  }

}
