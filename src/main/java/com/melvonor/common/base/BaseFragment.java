/*
 * Base fragment that inflates the subclass's layout, then calls the init, setUpData and setUpView
 * hooks in that order before returning the view. It keeps the inflated view and the context for
 * subclasses to read.
 */
package com.melvonor.common.base;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

public abstract class BaseFragment extends Fragment {
    private View mContentView;
    /**
     * Context 全局
     */
    private Context mContext;

    /**
     * 返回LayoutResourceID
     */
    protected abstract int setLayoutResourceID();

    /**
     * 设置数据
     */
    protected abstract void setUpData();

    /**
     * 设置view的内容
     */
    protected abstract void setUpView();

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        mContentView = inflater.inflate(setLayoutResourceID(),
                container, false);
        mContext = getContext();
        // These hooks run before onCreateView returns, so they should use getContentView, since
        // the fragment's own getView is still null here.
        init();
        setUpData();
        setUpView();
        return mContentView;
    }

    protected void init() {

    }

    public View getContentView() {
        return mContentView;
    }

    public Context getMContext() {
        return mContext;
    }


}
