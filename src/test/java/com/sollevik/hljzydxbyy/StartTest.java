/*
 * Two smoke tests against the running server. MainActivity must open with its logged-out and
 * sign-in texts. HomeActivity must fill its news id with "1" and show at least one strip item
 * while its center view stays visible.
 */
package com.sollevik.hljzydxbyy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sollevik.hljzydxbyy.activity.HomeActivity;
import com.sollevik.hljzydxbyy.ui.activity.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

public class StartTest extends AppTest {

    @Test
    public void mainActivityOpensLoggedOutCenter() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        settle();
        assertEquals("未登录", main.homeSidebarNameTv.getText().toString());
        assertEquals("未登录", ((TextView) main.findViewById(R.id.user_name_tv_presonal)).getText().toString());
        assertEquals("今日签到", ((TextView) main.findViewById(R.id.signin_tv)).getText().toString());
    }

    @Test
    public void homeActivityOpensOnHomeTabWithNews() throws Exception {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        TextView id = home.findViewById(R.id.getid_tv_id);
        // The news id arrives from the server asynchronously, so the test idles until it is filled
        // before checking it.
        idleUntil(() -> id.getText().length() > 0);
        assertEquals("1", id.getText().toString());
        // The strip is the first child of horizontallistview1; its items also load later, hence
        // the second wait.
        ViewGroup strip = (ViewGroup) ((ViewGroup) home.findViewById(R.id.horizontallistview1)).getChildAt(0);
        idleUntil(() -> strip.getChildCount() > 0);
        assertTrue(strip.getChildCount() > 0);
        assertEquals(View.VISIBLE, home.findViewById(R.id.main_center).getVisibility());
    }
}
