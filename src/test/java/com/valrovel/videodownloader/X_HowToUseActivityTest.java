/*
 * Checks the how-to-use screen. The guide texts are found by their string resources and must be
 * visible, and back must start the main screen. A second test sets a 500 ms interad_duration,
 * destroys the screen at once and shows that no screen starts after the delay.
 */
package com.valrovel.videodownloader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.valrovel.videodownloader.activity.X_MainActivity;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** The how-to-use screen shows its guide, and back returns to the main screen. */
@RunWith(AppTestRunner.class)
public class X_HowToUseActivityTest {

    @Test
    public void showsItsGuideAndBackReturnsToTheMainScreen() {
        TestConfig.load();
        X_HowToUseActivity activity = Robolectric.setupActivity(X_HowToUseActivity.class);
        ArrayList<View> guide = new ArrayList<>();
        // Searches the whole window for views whose text matches the resource; get(0) throws when
        // nothing matches, so a missing guide fails the test.
        activity.getWindow().getDecorView().findViewsWithText(guide, activity.getString(R.string.how_to_use), View.FIND_VIEWS_WITH_TEXT);
        assertTrue(guide.get(0) instanceof TextView && guide.get(0).isShown());
        guide.clear();
        activity.getWindow().getDecorView().findViewsWithText(guide, activity.getString(R.string.how_to_use_download), View.FIND_VIEWS_WITH_TEXT);
        assertTrue(guide.get(0).isShown());

        activity.onBackPressed();
        assertEquals(X_MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aScreenDestroyedBeforeTheDelayOpensNoGameScreen() throws InterruptedException {
        // TestConfig.load returns the config object, so the delay can be shortened before the
        // screen reads it.
        TestConfig.load().interad_duration = "500";
        Robolectric.buildActivity(X_HowToUseActivity.class).setup().destroy();

        // Real time passes, three times the 500 ms delay, then the main looper is idled so any
        // timer due by now gets its chance to run.
        Thread.sleep(1500);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }
}
