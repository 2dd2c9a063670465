/*
 * Adds a fragment to a container view in one transaction, committed at once.
 */
package com.sollevik.hljzydxbyy.util;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

/**
 * Puts a fragment into a screen.
 */
public class ActivityUtils {

    public static void addFragmentToActivity(FragmentManager fragmentManager, Fragment fragment, int frameId) {
        // The fragment goes into the view with id frameId; add() keeps any fragments already
        // there.
        fragmentManager.beginTransaction().add(frameId, fragment).commit();
    }
}
