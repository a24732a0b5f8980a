/*
 * Base type for the sports fragments, extending the AndroidX Fragment and overriding the
 * activity-attach callback after calling the superclass.
 */
package com.yc.pedometer.sports.fragment;

import android.app.Activity;

import androidx.fragment.app.Fragment;

public class BaseFragment extends Fragment {
      private Activity activity;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        activity = getActivity();
    }

}
