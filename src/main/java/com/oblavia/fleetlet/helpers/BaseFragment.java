/*
 * Casts the host activity's Application to CustomFontApplication on create, which throws
 * ClassCastException for any other type.
 */
package com.oblavia.fleetlet.helpers;

import android.os.Bundle;

public class BaseFragment extends android.support.v4.app.Fragment {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        CustomFontApplication app = (CustomFontApplication) getActivity().getApplication();
    }
}
