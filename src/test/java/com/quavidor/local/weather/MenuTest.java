/*
 * Covers the options menu and what it opens: the unit dialog, the location, share, rate and about
 * items, the rate dialog's two buttons, and the boot broadcast. Started activities are only
 * checked through Robolectric's record of the next started intent, not run. The chosen unit is
 * read back from FirstFragment's static flag, which is shared state between the dialog and the
 * pages.
 */
package com.quavidor.local.weather;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.RadioGroup;

import com.quavidor.local.weather.extra.LockService;
import com.quavidor.local.weather.fragments.FirstFragment;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.concurrent.Callable;

public class MenuTest extends AppHarness {

    /**
     * Store page that both the rate menu item and the rate dialog must open.
     */
    private static final String STORE = "http://play.google.com/store/apps/details?id=com.quavidor.local.weather";

    @Test
    public void unitDialogSavesTheChosenUnitOrStaysOpenWithNone() throws Exception {
        giveFix(48.85, 2.35);
        launch();
        shadowOf(activity).clickMenuItem(R.id.action_unit);
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((RadioGroup) dialog.findViewById(R.id.radioGroup)).clearCheck();
        dialog.findViewById(R.id.tv_save).performClick();
        assertTrue(dialog.isShowing());
        assertTrue(FirstFragment.isCtype);

        // Reads the shown Celsius number before switching, e.g. "21 °c" gives 21.
        int celsius = Integer.parseInt(text(page(0), R.id.tv_temp).replace(" °c", ""));
        dialog.findViewById(R.id.rb_f_type).performClick();
        dialog.findViewById(R.id.tv_save).performClick();
        assertFalse(dialog.isShowing());
        assertFalse(FirstFragment.isCtype);
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return text(page(0), R.id.tv_temp).endsWith(" °f");
            }
        });
        waitForPages();
        int fahrenheit = Integer.parseInt(text(page(0), R.id.tv_temp).replace(" °f", ""));
        // Both numbers are truncated from the same temperature, so a margin is needed: a true 21.9
        // °C shows 21 °c, giving 69.8 here, while the page shows 71 °f.
        assertTrue(Math.abs(fahrenheit - (celsius * 1.8 + 32)) <= 2);
        // The hours and days pages must switch unit too, not just the first page.
        assertTrue(text(row(1, R.id.hourly_list, 0), R.id.tv_weather).endsWith(" °f"));
        assertTrue(text(row(2, R.id.daily_list, 0), R.id.tv_weather_max).endsWith(" °f"));
    }

    @Test
    public void locationShareRateAndAboutOpenTheirScreens() throws Exception {
        giveFix(48.85, 2.35);
        launch();
        shadowOf(activity).clickMenuItem(R.id.action_location);
        assertEquals(LocationActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        shadowOf(activity).clickMenuItem(R.id.action_share);
        Intent share = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        // The share text is the msg_share string with the package name appended directly.
        assertEquals(app().getString(R.string.msg_share) + "com.quavidor.local.weather", share.getStringExtra(Intent.EXTRA_TEXT));

        shadowOf(activity).clickMenuItem(R.id.action_rateus);
        assertEquals(STORE, shadowOf(activity).getNextStartedActivity().getDataString());

        shadowOf(activity).clickMenuItem(R.id.action_about);
        assertEquals(AboutUsActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * The rate dialog comes up at random after a result; results are handed in until it shows.
     */
    private Dialog rateDialog() {
        // Cleared so a dialog from an earlier call is not taken for a new one.
        ShadowDialog.reset();
        // The bound of 200 ends the loop if the dialog never comes up.
        for (int i = 0; i < 200 && ShadowDialog.getLatestDialog() == null; i++) {
            // Request code 0, RESULT_OK and no data: a plain result, only there to give the dialog
            // its chance.
            activity.onActivityResult(0, Activity.RESULT_OK, null);
        }
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void rateDialogOpensTheStoreOrCloses() throws Exception {
        giveFix(48.85, 2.35);
        launch();
        Dialog dialog = rateDialog();
        dialog.findViewById(R.id.rel_clickview).performClick();
        assertEquals(STORE, shadowOf(activity).getNextStartedActivity().getDataString());
        assertFalse(dialog.isShowing());

        dialog = rateDialog();
        dialog.findViewById(R.id.iv_close).performClick();
        assertFalse(dialog.isShowing());
        // The store intent from the first dialog was already taken at the check above, so null
        // here means the close button started nothing.
        assertEquals(null, shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void bootCompletedStartsTheLockService() {
        app().sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // peek leaves the intent recorded, so each poll sees the same started service.
                Intent started = shadowOf(app()).peekNextStartedService();
                return started != null && LockService.class.getName().equals(started.getComponent().getClassName());
            }
        });
    }
}
