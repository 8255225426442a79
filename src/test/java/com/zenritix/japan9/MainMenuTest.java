/*
 * Taps the main activity's menu button, menu entries, search button and icon under Robolectric,
 * and reads each started intent from the activity shadow. setUp sets Globals.lastClickTime to 0
 * before building the activity, so the first tap in a test is not ignored as a rapid repeat.
 * tapEntry opens the menu, taps an entry, checks that all three entries are hidden again and
 * returns the next started intent, or null if none started.
 */
package com.zenritix.japan9;

import android.content.Intent;
import android.view.View;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** The main menu button and its entries, the search button and the icon. */
@RunWith(RobolectricTestRunner.class)
public class MainMenuTest {
    private MainActivity a;

    @Before
    public void setUp() {
        // This field is static and shared across tests, so it must be reset before every build.
        Globals.lastClickTime = 0;
        a = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /**
     * The menu counts as open or closed only when all three entries have the given visibility.
     */
    private void assertMenu(int visibility) {
        for (int id : new int[]{R.id.laySetting, R.id.layReview, R.id.layHelp}) {
            assertEquals(visibility, a.findViewById(id).getVisibility());
        }
    }

    /** Opens the menu, taps the entry, checks the menu closed and returns the started intent. */
    private Intent tapEntry(int id) {
        a.findViewById(R.id.btnMenu).performClick();
        assertMenu(View.VISIBLE);
        a.findViewById(id).performClick();
        assertMenu(View.GONE);
        // getNextStartedActivity removes the intent it returns, so each call sees only what
        // started since the last one.
        return shadowOf(a).getNextStartedActivity();
    }

    @Test
    public void menuEntriesOpenTheirPages() {
        assertMenu(View.GONE);
        a.findViewById(R.id.btnMenu).performClick();
        assertMenu(View.VISIBLE);
        a.findViewById(R.id.btnMenu).performClick();
        assertMenu(View.GONE);

        Intent review = tapEntry(R.id.layReview);
        assertEquals(Intent.ACTION_VIEW, review.getAction());
        // The review entry opens the store page by this app's package id.
        assertEquals("market://details?id=com.zenritix.japan9", review.getDataString());

        Intent help = tapEntry(R.id.layHelp);
        assertEquals(Intent.ACTION_VIEW, help.getAction());
        assertEquals("http://www.maker.example/app/details.html", help.getDataString());

        assertEquals(SettingActivity.class.getName(), tapEntry(R.id.laySetting).getComponent().getClassName());

        a.findViewById(R.id.btnHelp).performClick();
        Intent search = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_WEB_SEARCH, search.getAction());
        // The search query is the app's title.
        assertEquals("Japan 9", search.getStringExtra("query"));

        a.findViewById(R.id.ivIcon).performClick();
        assertEquals(AboutActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        // A second tap right after is a rapid repeat and opens nothing.
        a.findViewById(R.id.ivIcon).performClick();
        assertNull(shadowOf(a).getNextStartedActivity());

        // No store app: review says it cannot open.
        shadowOf(a.getApplication()).checkActivities(true);
        // The menu still closes, because tapEntry checks that it is hidden, but no intent is
        // started.
        assertNull(tapEntry(R.id.layReview));
        assertEquals(a.getString(R.string.can_not_open), ShadowToast.getTextOfLatestToast());
    }
}
