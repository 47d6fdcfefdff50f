/*
 * Drives MainActivity under Robolectric. The helpers tap an image, choose a spinner item and press
 * the button, then build the Crack activity from the intent that MainActivity started. The tests
 * then move the paused main looper's clock forward to see exactly when Crack shows its drawable.
 * JUnit makes a new instance for each test, so each test gets a fresh MainActivity, which the loop
 * tests share across their iterations.
 */
package com.zenmevex.crack;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.Drawable;
import android.widget.Spinner;
import java.time.Duration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * IMAGES and CRACKS line up by index: image n (1 to 4) taps IMAGES[n-1] and expects
     * CRACKS[n-1].
     */
    private static final int[] IMAGES = {R.id.imageView1, R.id.imageView2, R.id.imageView3, R.id.imageView4};
    private static final int[] CRACKS = {R.drawable.crack1, R.drawable.crack2, R.drawable.crack3, R.drawable.crack4};

    private final ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();

    /** Picks the spinner item at pos (tapping image when it isn't 0), presses Crack and opens what MainActivity started. */
    private ActivityController<Crack> crack(int image, int pos) {
        // Image 0 taps nothing and leaves MainActivity's default choice, which the tests expect to
        // show crack1.
        if (image > 0) {
            main.get().findViewById(IMAGES[image - 1]).performClick();
        }
        pick(pos);
        // Pressing the button makes MainActivity start Crack and finish itself, as the first test
        // checks.
        main.get().findViewById(R.id.button).performClick();
        // create() alone: showing the window moves the clock on by a frame.
        return Robolectric.buildActivity(Crack.class, shadowOf(main.get()).getNextStartedActivity()).create();
    }

    /** Picks the spinner item at pos as a person would: its listener runs from the layout that follows. */
    private void pick(int pos) {
        ((Spinner) main.get().findViewById(R.id.spinner1)).setSelection(pos, false);
        // idle() runs the tasks now due, including the selection callback that the layout posts.
        // Without it the listener would not yet have run.
        shadowOf(getMainLooper()).idle();
    }

    /** The drawable that the Crack screen shows, 0 for none. */
    private static int shown(Crack crack) {
        Drawable background = crack.findViewById(R.id.background).getBackground();
        // getCreatedFromResId gives the resource id the drawable was loaded from, so results
        // compare directly with R.drawable ids.
        return background == null ? 0 : shadowOf(background).getCreatedFromResId();
    }

    private static void idleFor(int millis) {
        // Time advances cumulatively: idleFor(999) followed by idleFor(1) reaches exactly 1000 ms
        // after the press.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    @Test
    public void crackShowsTheFirstImageASecondAfterNow() {
        Crack crack = crack(0, 0).get();
        assertTrue(main.get().isFinishing());
        // With item 0 the delay is one second: at 999 ms nothing shows, and at 1000 ms crack1
        // does.
        idleFor(999);
        assertEquals(0, shown(crack));
        idleFor(1);
        assertEquals(R.drawable.crack1, shown(crack));
    }

    @Test
    public void exitClosesTheMainScreen() {
        main.get().findViewById(R.id.button1).performClick();
        assertTrue(main.get().isFinishing());
    }

    @Test
    public void backAndDestroyEachBringTheMainScreenBackOnce() {
        ActivityController<Crack> crack = crack(0, 0);
        crack.get().onBackPressed();
        assertTrue(crack.get().isFinishing());
        // getNextStartedActivity consumes the intent, so the null checked after destroy means
        // destroy did not start MainActivity a second time after back already had.
        assertEquals(MainActivity.class.getName(), shadowOf(crack.get()).getNextStartedActivity().getComponent().getClassName());
        crack.destroy();
        assertNull(shadowOf(crack.get()).getNextStartedActivity());
        // Destroy without back starts MainActivity itself.
        ActivityController<Crack> destroyed = crack(0, 0).destroy();
        assertEquals(MainActivity.class.getName(), shadowOf(destroyed.get()).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void advertShowsAfterADelayButNotAfterNow() {
        pick(1);
        // With the stub, fetch completes at once and display shows this toast. Choosing item 0
        // afterwards adds none, so the count stays at 1.
        assertEquals("Advert", ShadowToast.getTextOfLatestToast());
        pick(0);
        assertEquals(1, ShadowToast.shownToastCount());
    }

    @Test
    public void eachLaterSpinnerItemGivesTheDelayItsNameSays() {
        // seconds[i] belongs to spinner item i+1. For example, i=2 is item 3 at 30 s: nothing
        // shows at 29999 ms, and crack1 shows at 30000 ms. Each timer counts from its own press,
        // not from the start of the test.
        int[] seconds = {5, 15, 30, 60, 120, 300};
        for (int i = 0; i < seconds.length; i++) {
            Crack crack = crack(0, i + 1).get();
            idleFor(seconds[i] * 1000 - 1);
            assertEquals(0, shown(crack));
            idleFor(1);
            assertEquals(R.drawable.crack1, shown(crack));
        }
    }

    @Test
    public void eachImageGivesItsOwnCrack() {
        for (int image = 1; image <= 4; image++) {
            Crack crack = crack(image, 0).get();
            // 1000 ms is the delay of item 0, which every image here uses.
            idleFor(1000);
            assertEquals(CRACKS[image - 1], shown(crack));
        }
    }
}
