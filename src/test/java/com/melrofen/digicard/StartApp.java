package com.melrofen.digicard;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.startup.InitializationProvider;

import com.melrofen.digicard.data.Contacts;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import app.listeners.CardUtils;

/**
 * Not a test: starts the app under Robolectric as its users do (the app's own SubApplication, not the
 * tests' TestSubApplication, then the manifest's launcher activity), prints the window's view tree
 * with the texts shown, and draws it to a PNG.
 * <pre>
 *   mvn -q test -Dtest=StartApp
 *       [-Dactivity=NAME]            another activity (class name; short names are in com.melrofen.digicard)
 *       [-Dextras=k=v,k=v]           extras of the starting intent (int, true/false or text)
 *       [-Dintent="ACTION k=v ..."]  an intent sent to the running activity (onNewIntent), e.g.
 *                                    -Dintent="android.intent.action.SEARCH query=anna"
 *       [-Dcards="Name/Company/Title/Profession/Group;..."]  cards stored in the database first
 *       [-Dprefs=k=v,k=v]            preferences written before the start (e.g. pref_key_show_by=1,
 *                                    pref_key_sort_order=2, pref_key_theme=1); the application's
 *                                    start-up step runs again so that the theme choice applies
 *       [-Dclick=id,id]              views clicked in turn (resource id names), e.g. fab_main,theme_button
 *       [-Dqualifiers=w411dp-h891dp]  screen size and other resource qualifiers (Robolectric's)
 *       [-Dscreen=target/screen.png]
 * </pre>
 * Its name doesn't match surefire's default includes, so a plain {@code mvn test} skips it.
 * The stand-ins in stubs/ (Salesforce, Remote Config, Mobile Ads, ...) are on the classpath.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = SubApplication.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {
    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Robolectric starts none of the manifest's providers; the phone starts androidx.startup's, which
        // initialises WorkManager (the backup screen's scheduling).
        Robolectric.setupContentProvider(InitializationProvider.class, app.getPackageName() + ".androidx-startup");
        String qualifiers = System.getProperty("qualifiers", "");
        if (!qualifiers.isEmpty()) {
            RuntimeEnvironment.setQualifiers(qualifiers);
        }

        String prefs = System.getProperty("prefs", "");
        if (!prefs.isEmpty()) {
            SharedPreferences.Editor editor = CardUtils.getPreferences(app).edit();
            for (String[] kv : pairs(prefs, ",")) {
                editor.putString(kv[0], kv[1]);
            }
            editor.commit();
            // The application was created before this method ran; its start-up step reads the
            // stored theme choice, so it runs again with the new preferences.
            app.onCreate();
        }

        String cards = System.getProperty("cards", "");
        if (!cards.isEmpty()) {
            List<Contacts> list = new ArrayList<>();
            long date = System.currentTimeMillis();
            for (String spec : cards.split(";")) {
                String[] f = (spec + "/////").split("/", -1);
                list.add(SampleCards.card(f[0].trim(), f[1].trim(), f[2].trim(), f[3].trim(), f[4].trim(), date--));
            }
            SampleCards.insert(app, list.toArray(new Contacts[0]));
        }

        Intent start;
        String name = System.getProperty("activity", "");
        if (name.isEmpty()) {
            start = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
            if (start == null) {
                start = new Intent(app, MainActivity.class);
            }
        } else {
            if (!name.contains(".")) {
                name = "com.melrofen.digicard." + name;
            }
            start = new Intent(app, Class.forName(name));
        }
        for (String[] kv : pairs(System.getProperty("extras", ""), ",")) {
            putExtra(start, kv[0], kv[1]);
        }
        Class<? extends Activity> activityClass = Class.forName(start.getComponent().getClassName()).asSubclass(Activity.class);
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(activityClass, start).setup();
        Activity activity = controller.get();
        SampleCards.settle(30);

        String send = System.getProperty("intent", "").trim();
        if (!send.isEmpty()) {
            String[] parts = send.split("\\s+");
            Intent intent = new Intent(parts[0]);
            for (int i = 1; i < parts.length; i++) {
                String[] kv = parts[i].split("=", 2);
                putExtra(intent, kv[0], kv.length > 1 ? kv[1] : "");
            }
            controller.newIntent(intent);
            SampleCards.settle(30);
        }

        for (String id : System.getProperty("click", "").split(",")) {
            if (id.trim().isEmpty()) {
                continue;
            }
            View view = find(activity, id.trim());
            if (view == null) {
                System.out.println("click: no view " + id);
                continue;
            }
            System.out.println("click: " + id);
            view.performClick();
            SampleCards.settle(30);
        }

        System.out.println("activity: " + activity.getClass().getName()
                + (activity.getTitle() != null ? " \"" + activity.getTitle() + "\"" : ""));
        View root = activity.getWindow().getDecorView();
        dump(root, "");
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing() && dialog.getWindow() != null) {
                System.out.println("dialog: " + dialog.getClass().getName());
                dump(dialog.getWindow().getDecorView(), "  ");
            }
        }

        String screen = System.getProperty("screen", "target/screen.png");
        Bitmap bmp = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bmp);
        root.draw(canvas);
        // Dialogs that are showing are drawn over the window, centred, as on a device.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing() && dialog.getWindow() != null) {
                View decor = dialog.getWindow().getDecorView();
                canvas.drawColor(0x99000000);
                int save = canvas.save();
                canvas.translate((root.getWidth() - decor.getWidth()) / 2f, (root.getHeight() - decor.getHeight()) / 2f);
                decor.draw(canvas);
                canvas.restoreToCount(save);
            }
        }
        File out = new File(screen);
        if (out.getParentFile() != null) {
            out.getParentFile().mkdirs();
        }
        try (FileOutputStream stream = new FileOutputStream(out)) {
            bmp.compress(Bitmap.CompressFormat.PNG, 100, stream);
        }
        System.out.println("screenshot: " + screen + " " + root.getWidth() + "x" + root.getHeight());
    }

    private static List<String[]> pairs(String text, String separator) {
        List<String[]> list = new ArrayList<>();
        for (String item : text.split(separator)) {
            if (item.trim().isEmpty()) {
                continue;
            }
            String[] kv = item.split("=", 2);
            list.add(new String[] {kv[0].trim(), kv.length > 1 ? kv[1].trim() : ""});
        }
        return list;
    }

    private static void putExtra(Intent intent, String key, String value) {
        if (value.matches("-?\\d{1,9}")) {
            intent.putExtra(key, Integer.parseInt(value));
        } else if (value.equals("true") || value.equals("false")) {
            intent.putExtra(key, Boolean.parseBoolean(value));
        } else {
            intent.putExtra(key, value);
        }
    }

    /** A view by id name: in the activity, else in a dialog that is showing. */
    private static View find(Activity activity, String idName) {
        int id = activity.getResources().getIdentifier(idName, "id", activity.getPackageName());
        if (id == 0) {
            return null;
        }
        View view = activity.findViewById(id);
        if (view == null) {
            for (Dialog dialog : ShadowDialog.getShownDialogs()) {
                if (dialog.isShowing() && dialog.findViewById(id) != null) {
                    view = dialog.findViewById(id);
                }
            }
        }
        return view;
    }

    private static void dump(View v, String indent) {
        StringBuilder line = new StringBuilder(indent).append(v.getClass().getName());
        if (v.getId() > 0) {
            try {
                line.append(" #").append(v.getResources().getResourceEntryName(v.getId()));
            } catch (RuntimeException ignored) {
                // an id without a resource name
            }
        }
        line.append(' ').append(v.getWidth()).append('x').append(v.getHeight());
        if (v.getVisibility() == View.GONE) {
            System.out.println(line.append(" [gone]"));
            return;
        }
        if (v.getVisibility() == View.INVISIBLE) {
            line.append(" [invisible]");
        }
        if (v instanceof TextView) {
            CharSequence text = ((TextView) v).getText();
            if (text != null && text.length() > 0) {
                line.append(" \"").append(text.toString().replace("\n", "\\n")).append('"');
            } else if (((TextView) v).getHint() != null) {
                line.append(" hint \"").append(((TextView) v).getHint()).append('"');
            }
        } else if (v.getContentDescription() != null) {
            line.append(" (").append(v.getContentDescription()).append(')');
        }
        System.out.println(line);
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                dump(g.getChildAt(i), indent + "  ");
            }
        }
    }
}
