package com.melrofen.digicard.res;

import static org.junit.Assert.assertTrue;

import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.melrofen.digicard.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * Every layout of the app inflates in the app's theme, with the views that the code casts to. A layout
 * that hosts a fragment (activity_main) inflates only in its activity, which MainScreenTest starts.
 */
@RunWith(RobolectricTestRunner.class)
public class LayoutInflationTest {
    @Test
    public void everyLayoutInflatesInTheAppTheme() {
        ActivityController<AppCompatActivity> controller = Robolectric.buildActivity(AppCompatActivity.class).create();
        AppCompatActivity activity = controller.get();
        activity.setTheme(R.style.AppTheme);
        String[] names = new File("src/main/res/layout").list();
        List<String> failed = new ArrayList<>();
        for (String file : names) {
            String name = file.replace(".xml", "");
            if (name.equals("activity_main")) {
                continue;
            }
            int id = activity.getResources().getIdentifier(name, "layout", activity.getPackageName());
            try {
                activity.getLayoutInflater().inflate(id, new FrameLayout(activity), false);
            } catch (RuntimeException e) {
                failed.add(name + ": " + e);
            }
        }
        controller.destroy();
        assertTrue(names.length > 60);
        assertTrue(String.join("\n", failed), failed.isEmpty());
    }
}
