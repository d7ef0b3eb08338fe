package com.oblavia.fleetlet.helpers;

import android.os.Bundle;

public class BaseFragment extends android.support.v4.app.f_2 {

    @Override
    public void X(Bundle savedInstanceState) {
        super.X(savedInstanceState);
        // The cast throws ClassCastException when the returned object is not a
        // CustomFontApplication.
        CustomFontApplication app = (CustomFontApplication) f().getApplication();
    }
}
