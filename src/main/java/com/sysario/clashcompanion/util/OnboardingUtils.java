/*
 * Reports whether onboarding has finished by reading the flag from AppPreferences; nothing here
 * caches or writes it.
 */
package com.sysario.clashcompanion.util;

import android.content.Context;

/**
 * Onboarding state for the startup routing. The flag itself lives in AppPreferences, where
 * setOnBoardingComplete writes it.
 */
public class OnboardingUtils {

    public static boolean isOnBoardingComplete(Context context) {
        return AppPreferences.isOnBoardingComplete(context);
    }
}
