/*
 * Base fragment with a helper that returns a fragment's host activity cast to ActivityHome, or
 * null while that fragment has no activity.
 */
package com.elroto.esaleapp2.fragment;

import android.app.Fragment;

import com.elroto.esaleapp2.activity.ActivityHome;

public class FragmentBase extends Fragment {
    public ActivityHome getContainerActivity(Fragment fragment) {
        ActivityHome containerActivity;
        if (fragment.getActivity() != null) {
            containerActivity = (ActivityHome) fragment.getActivity();
        } else {
            containerActivity = null;
        }
        return containerActivity;
    }
}
