package com.zalravia.base;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModel;

import java.util.HashMap;
import java.util.Map;

/**
 * A page built on a data binding and a view model. The view model is made first, so initData
 * (which YQBaseActivity.onCreate runs) can already use it; the binding (which sets the content
 * view) comes after the theme, then initViews and subscribeToEvents. The page's own parameters
 * (putParam, getParamsMap) are kept apart from the page tracker, which initData must not use.
 */
public abstract class YQBaseDataBindingActivity<B extends ViewDataBinding, VM extends ViewModel> extends YQBaseActivity {

    private final Map<String, String> paramsMap = new HashMap<>();
    private B binding;
    private VM viewModel;

    protected abstract B createBinding();

    protected abstract VM createViewModel();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        viewModel = createViewModel();
        super.onCreate(savedInstanceState);
        binding = createBinding();
        initViews();
        subscribeToEvents();
    }

    @Override
    protected void onDestroy() {
        unsubscribeEvents();
        super.onDestroy();
    }

    public B getBinding() {
        return binding;
    }

    public VM getViewModel() {
        return viewModel;
    }

    protected void initViews() {
    }

    protected void subscribeToEvents() {
    }

    protected void unsubscribeEvents() {
    }

    public void putParam(String key, int value) {
        paramsMap.put(key, String.valueOf(value));
    }

    public Map<String, String> getParamsMap() {
        return paramsMap;
    }
}
