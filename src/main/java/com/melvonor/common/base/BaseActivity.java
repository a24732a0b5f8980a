/*
 * Base activity that inflates the layout the subclass names and then hands control to the
 * subclass's init. It also offers a shorthand for starting another activity by its class.
 */
package com.melvonor.common.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

public abstract class BaseActivity extends AppCompatActivity {
    protected final String TAG = this.getClass().getSimpleName();
    /**
     * Context 全局
     */
    private Context mContext;

    /**
     * 获取布局ID
     */
    public abstract int getLayoutID();

    public abstract void init(Bundle savedInstanceState);


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        setContentView(getLayoutID());
        // init runs after setContentView, so subclasses can look up views from the layout here.
        init(savedInstanceState);
    }

    public void startActivity(Class<? extends Activity> clazz) {
        Intent intent = new Intent(this, clazz);
        startActivity(intent);
    }
}
