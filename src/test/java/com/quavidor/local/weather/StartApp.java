package com.quavidor.local.weather;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.ListView;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/**
 * Starts the app for a person to see (README): a fix at -Dlat / -Dlon, the launcher activity
 * against the weather server replacement, then each page's texts printed and its screen written to
 * target/screen-N.png. Not a test: the plain test run leaves it out.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h720dp-hdpi")
public class StartApp extends AppHarness {

    @Test
    public void run() throws Exception {
        giveFix(Double.parseDouble(System.getProperty("lat", "48.85")), Double.parseDouble(System.getProperty("lon", "2.35")));
        launch();
        int[] lists = {0, R.id.hourly_list, R.id.daily_list}, segments = {R.id.home, R.id.hour24, R.id.day7};
        for (int page = 0; page < 3; page++) {
            activity.pager.setCurrentItem(page, false);
            activity.radioGroup.check(segments[page]);
            waitFor(() -> true);
            System.out.println("== " + activity.pager.getAdapter().getPageTitle(page) + " | " + FirstActivity.tvTital.getText());
            if (page == 0) {
                System.out.println(String.join("  ", texts(page(0))));
            } else {
                for (int i = 0; i < rows(page(page), lists[page]); i++) {
                    System.out.println(String.join("  ", texts(row(page, lists[page], i))));
                }
            }
            View screen = activity.getWindow().getDecorView();
            Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
            screen.draw(new Canvas(bitmap));
            try (FileOutputStream out = new FileOutputStream("target/screen-" + page + ".png")) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
        }
    }
}
