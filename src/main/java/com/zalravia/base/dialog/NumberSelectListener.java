package com.zalravia.base.dialog;

/**
 * Reports the number picked in a dialog together with the one it replaces.
 */
public interface NumberSelectListener {
    void onNumberSelected(int prevNum, int nextNum);
}
