package com.sollevik.hljzydxbyy;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sollevik.hljzydxbyy.activity.HomeActivity;
import com.sollevik.hljzydxbyy.ui.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The start: Robolectric hosts a launcher screen against the running stub server (see README) and
 * this prints the texts that the screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

    @Test
    public void mainActivity() throws Exception {
        show(Robolectric.buildActivity(MainActivity.class).setup().get());
    }

    @Test
    public void homeActivity() throws Exception {
        show(Robolectric.buildActivity(HomeActivity.class).setup().get());
    }

    private static void show(Activity activity) throws InterruptedException {
        // The server's answers arrive on background threads and are handed to the main looper.
        for (int i = 0; i < 30; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        System.out.println("== " + activity.getClass().getSimpleName());
        print(activity.getWindow().getDecorView());
    }

    private static void print(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
