/*
 * Builds a page's view from a data binding and a view model that the subclass supplies.
 * onCreateView inflates the binding, creates the view model and runs the initView and initData
 * hooks, then returns the binding's root.
 */
package com.zalravia.base.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModel;

/**
 * Base of data binding pages: the view is the binding's root; once it exists the view model is
 * created, then initView and initData run.
 */
public abstract class YQBaseDataBindingFragment<B extends ViewDataBinding, VM extends ViewModel> extends YQBaseFragment {

    private B binding;

    private VM viewModel;

    protected abstract B inflateBinding(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState);

    protected abstract VM createViewModel();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The binding and view model are stored before the hooks run, so initView and initData can
        // use getBinding and getViewModel. Both getters return null before onCreateView.
        binding = inflateBinding(inflater, container, savedInstanceState);
        viewModel = createViewModel();
        initView();
        initData();
        return binding.getRoot();
    }

    public void initView() {
    }

    public void initData() {
    }

    public B getBinding() {
        return binding;
    }

    public VM getViewModel() {
        return viewModel;
    }
}
