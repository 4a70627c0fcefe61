/*
 * Base for support fragments that inflate their layout once and keep it when the fragment's view
 * is created again, with helpers that start activities and play slide animations. Subclasses
 * supply setContentView, initView and setListeners, which run in that order only the first time a
 * view is built.
 */
package com.calmeto.smartCharge.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.calmeto.smartCharge.R;

public abstract class BaseFragment extends Fragment {
    public View view;
    public Context context;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The context is taken from the container, so a null container throws a
        // NullPointerException here.
        context = container.getContext();
        // The view is cached, so later calls reuse it and skip inflating and wiring.
        if (view == null) {
            view = setContentView(inflater);
            // If the fragment is not added at this moment, initView and setListeners are skipped,
            // and since view is now set, no later call runs them.
            if (isAdded()) {
                initView();
                setListeners();
            }
        }
        // A cached view can still be attached to the container it had before; it is detached
        // first, because the framework cannot add a view that already has a parent.
        ViewGroup parent = (ViewGroup) view.getParent();
        if (parent != null) {
            parent.removeView(view);
        }
        return view;
    }

    /**
     * Must return the inflated root; it becomes the cached view.
     */
    abstract View setContentView(LayoutInflater inflater);

    abstract void initView();

    abstract void setListeners();

    /**
     * 返回到上一个页面，界面右滑消失动画
     */
    public void back() {
        ((Activity)context).finish();
        ((Activity)context).overridePendingTransition(R.anim.view_push_right_in,
                R.anim.view_push_right_out);

    }

    /**
     * 跳转到下一个页面，界面从右往左动画
     */
    public void forward() {
        ((Activity)context).overridePendingTransition(R.anim.view_push_left_in,
                R.anim.view_push_left_out);
    }

    /**
     * 界面跳转,后一个Activity不需要返回值
     */
    public void startActivity(Class<?> cls, Bundle bundle) {
        Intent intent = new Intent(context, cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        // Calls Fragment's own startActivity(Intent); forward then applies the left slide to the
        // host Activity once the launch is requested.
        startActivity(intent);
        forward();
    }

    /**
     * 界面跳转,后一个Activity需要返回值
     */
    public void startActivityforResult(Class<?> cls, Bundle bundle, int requestCode) {
        Intent intent = new Intent(context, cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        // The result comes back to this fragment's onActivityResult under requestCode.
        startActivityForResult(intent, requestCode);
        forward();
    }
}
