package com.ixleza.base;

import androidx.fragment.app.Fragment;

import com.ixleza.common.Utility;

/** Base of the app's fragments: the host screen's progress dialog, from any thread. */
public class BaseFragment extends Fragment {

    public void showProgressDialog() {
        if (getActivity() != null) {
            Utility.getInstance(getActivity()).showProgressDialog();
        }
    }

    public void hideProgressDialog() {
        if (getActivity() != null) {
            Utility.getInstance(getActivity()).hideProgressDialog();
        }
    }
}
