package com.zalravia.base;

/** Runs once the user has agreed to the privacy agreement. */
public interface AgreementCallback {
    void onAgreed();
}
