/*
 * Fixes the start-up order for subclasses: onCreateView stores the inflater, builds the root with
 * createView, runs init, and returns that root. initData, initViews and initListeners are left to
 * the subclass, which calls them itself; they are not called from here.
 */
package com.landelia.doulan.kotlin.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

/**
 * Base of the video pages: keeps the inflater and the page's single player view, builds the view
 * with createView and then runs init.
 */
public abstract class BaseVedioFragment<T extends View> extends Fragment {

    protected LayoutInflater inflater;
    /**
     * T bounds the type of the page's player view, so subclasses use it without casts.
     */
    protected T videoView;

    abstract void init();

    abstract View createView();

    abstract void initData();

    abstract void initViews();

    abstract void initListeners();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Stored before createView because createView takes no arguments and reads the inflater
        // from this field.
        this.inflater = inflater;
        View view = createView();
        init();
        return view;
    }
}
