/*
 * Inflates getLayoutId once and reuses that root view each time the fragment's view is rebuilt,
 * binding it with ButterKnife on every onCreateView. The loading, content, login, error and
 * no-data views go through a FragmentStateViewHelper made in onCreateView, so the show methods
 * need the view to have been created first. initViews runs from onViewCreated with the saved
 * state.
 */
package com.meldezo.ui.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.calvator.fangtoo.base.BaseFragment;

import unnamed.FragmentStateViewHelper;
import android.support.annotation.Nullable;

public abstract class BaseBindFragment extends BaseFragment implements FragmentStateViewHelper.Host {
    private View rootView;
    Unbinder unbinder;
    private FragmentStateViewHelper stateViewHelper;

    @Override
    public BaseBindFragment getFragment() {
        return this;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        stateViewHelper = new FragmentStateViewHelper(this);
        ViewGroup parent;
        // A reused root may still sit in its earlier container, so it is removed first: a view
        // that already has a parent cannot be added to another.
        if (rootView != null) {
            parent = (ViewGroup) rootView.getParent();
            if (parent != null) {
                parent.removeView(rootView);
            }

        } else {
            // Inflated with no parent, so nothing is attached here; the framework adds the
            // returned view to the container.
            rootView = inflater.inflate(getLayoutId(),
                    null);
        }
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    public abstract int getLayoutId();

    @Override
    public int getTitleBarHeight() {
        return 0;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews(savedInstanceState);
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Null when onCreateView never ran.
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    public void initViews(Bundle savedInstanceState) {

    }


    public void showLoading() {
        stateViewHelper.showLoading();
    }

    public void showContent() {
        stateViewHelper.showContent();
    }


    public void showLoginView(View view) {
        stateViewHelper.showLoginView(view);
    }

    public void showError() {
        stateViewHelper.showError();
    }

    public void showErrorMessage(String errorMessage) {
        stateViewHelper.showErrorMessage(errorMessage);
    }

    @Override
    public void onReload() {

    }

    public View getStateView() {
        return stateViewHelper.getStateView();
    }

    public void showNoDataView(View view) {
        stateViewHelper.showNoDataView(view);
    }

}
