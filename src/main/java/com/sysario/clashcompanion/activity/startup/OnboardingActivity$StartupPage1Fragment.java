/*
 * Supplies a static onboarding page. It inflates startup_page_1 with the host's inflater and
 * attachToRoot false, so the pager adds the view itself.
 */
package com.sysario.clashcompanion.activity.startup;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.sysario.clashcompanion.R;

public class OnboardingActivity$StartupPage1Fragment extends Fragment {

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            View view = getActivity().getLayoutInflater()
                    .inflate(R.layout.startup_page_1, container, false);

            return view;
        }
    }
