/*
 * A support form that shows app and device details and sends them, along with a user description
 * and up to three screenshots, through a mail app. Tapping a screenshot slot records its number in
 * screenshotIndex and opens an image picker. The picked image returns through onActivityResult, is
 * decoded off the main thread at reduced size by ImageLoadTask, shown in the slot named by
 * screenshotIndex when decoding finishes, and saved as a PNG whose FileProvider URI goes into
 * screenshotUris. Submit reads those URIs and builds a send-multiple mail intent, offering only
 * apps that handle mailto when any exist.
 */
package com.melrofen.digicard;

import android.content.ComponentName;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.ParcelFileDescriptor;
import android.os.Parcelable;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;
import androidx.core.content.FileProvider;

import com.google.android.material.textfield.TextInputEditText;

import app.listeners.CardUtils;
import app.listeners.RateLimitErrorConsumer;

import java.io.File;
import java.io.FileDescriptor;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class ContactUsActivity extends AppCompatActivity {

    /**
     * Slot i holds the FileProvider URI for screenshot i+1; null means nothing was picked or
     * saving failed, and submit skips it.
     */
    public Uri[] screenshotUris = {null, null, null};
    /**
     * One-based slot number, set by a tap just before the picker opens and read only when a decode
     * finishes.
     */
    public int screenshotIndex = 1;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contact_us);
        int sdkInt = Build.VERSION.SDK_INT;
        String osInfo = "Android " + Build.VERSION.RELEASE;
        String manufacturer = Build.MANUFACTURER.toUpperCase();
        String model = Build.MODEL.toUpperCase();
        String language = Locale.getDefault().getLanguage().toUpperCase();
        TextView versionCode = findViewById(R.id.version_code);
        TextView versionName = findViewById(R.id.version_name);
        TextView sdk = findViewById(R.id.sdk_text_view);
        TextView os = findViewById(R.id.os_text_view);
        TextView manufacturerTV = findViewById(R.id.manufacturer_text_view);
        TextView modelTV = findViewById(R.id.model_text_view);
        TextView languageTV = findViewById(R.id.language_text_view);
        SharedPreferences preferences = CardUtils.getPreferences(this);
        // Defaults to false when the preference is missing; the flag adds a P or F suffix to the
        // version code, for example 50365P.
        boolean isPremiumUser = preferences.getBoolean("is_premium", false);
        String premiumStr;
        if (isPremiumUser) {
            premiumStr = "P";
        } else {
            premiumStr = "F";
        }
        // The leading blank lines set this block apart from the user's description when both are
        // joined into the mail body; the version values are fixed literals in this code.
        String deviceInfo = "\n\n\n\n" + getString(R.string.metadata) + "\n\n" +
                getString(R.string.version_code) + ": " + 50365 + premiumStr + "\n" +
                getString(R.string.version_name) + ": " + "3.6.5 " + "\n" +
                getString(R.string.sdk_string) + ": " + sdkInt + "\n" +
                getString(R.string.os_version) + ": " + osInfo + "\n" +
                getString(R.string.manufacturer) + ": " + manufacturer + "\n" +
                getString(R.string.device_model) + ": " + model + "\n" +
                getString(R.string.lang_str) + ": " + language + "\n";
        // The on-screen version code uses the same literal and suffix as the mail body, so both
        // stay in step.
        versionCode.setText(Integer.toString(50365) + premiumStr);
        versionName.setText("3.6.5 ");
        sdk.setText(String.valueOf(sdkInt));
        os.setText(osInfo);
        manufacturerTV.setText(manufacturer);
        modelTV.setText(model);
        languageTV.setText(language);

        ImageView screenshot1 = findViewById(R.id.screenshot_1);
        ImageView screenshot2 = findViewById(R.id.screenshot_2);
        ImageView screenshot3 = findViewById(R.id.screenshot_3);
        AppCompatButton submitButton = findViewById(R.id.submit_button);

        screenshot1.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // The slot number must be set before the picker opens, because the decode result
                // is routed by this field.
                screenshotIndex = 1;
                pickImage();
            }
        });

        screenshot2.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                screenshotIndex = 2;
                pickImage();
            }
        });

        screenshot3.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                screenshotIndex = 3;
                pickImage();
            }
        });

        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                TextInputEditText description = findViewById(R.id.description_edit_text);
                // A null editor text becomes an empty string, so the body then holds only the
                // device details.
                String descriptionText = description.getText() != null ? description.getText().toString() : "";

                // SEND_MULTIPLE is used so the attachments can be passed as a list; the list is
                // still attached when it is empty.
                Intent email = new Intent(Intent.ACTION_SEND_MULTIPLE);
                email.setType("plain/text");
                email.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.help_subject));
                email.putExtra(Intent.EXTRA_EMAIL, new String[]{"info@mail.example"});
                // The body text is built by concatStrings from the description and the device
                // details.
                String text = RateLimitErrorConsumer.concatStrings(descriptionText, deviceInfo);
                ArrayList<Uri> uris = new ArrayList<>();
                // Null slots are left out, so the mail carries from zero to three attachments, in
                // slot order.
                for (Uri uri : screenshotUris) {
                    if (uri != null) {
                        uris.add(uri);
                    }
                }
                email.putParcelableArrayListExtra(Intent.EXTRA_STREAM, uris);
                email.putExtra(Intent.EXTRA_TEXT, text);

                // need this to prompts email client only
                Intent emailSelector = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"));
                // Lists the activities that handle a mailto link; each of them is then aimed at
                // with a copy of the full SEND_MULTIPLE intent.
                List<ResolveInfo> resInfos = getPackageManager().queryIntentActivities(emailSelector, PackageManager.MATCH_DEFAULT_ONLY);

                Intent finalIntent = null;
                if (!resInfos.isEmpty()) {
                    List<Intent> intents = new ArrayList<>();
                    for (ResolveInfo resInfo : resInfos) {
                        // With no activity info the package stays null, and setPackage(null)
                        // leaves that copy unrestricted.
                        String packageName = resInfo.activityInfo != null ? resInfo.activityInfo.packageName : null;
                        Intent intent = new Intent(email);
                        if (packageName != null) {
                            intent.setComponent(new ComponentName(packageName, resInfo.activityInfo.name));
                        }
                        intent.setPackage(packageName);
                        intents.add(intent);
                    }
                    if (!intents.isEmpty()) {
                        // The first copy becomes the chooser target and the rest are passed as
                        // initial intents; for example, three mail apps give one target plus two
                        // extra entries.
                        finalIntent = Intent.createChooser(intents.remove(0), "");
                        finalIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, intents.toArray(new Parcelable[0]));
                        // Lets the chosen app read the FileProvider attachment URIs.
                        finalIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    }
                }

                Intent send = email;
                if (finalIntent != null) {
                    send = finalIntent;
                }
                // Nothing is sent and the screen stays open when no mail app was found and
                // nothing resolves the plain intent.
                if (finalIntent != null || email.resolveActivity(getPackageManager()) != null) {
                    // The form closes once the mail app has been launched.
                    startActivity(send);
                    finish();
                }
            }
        });
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Holds the activity only weakly, so a pending decode does not keep a closed screen alive;
     * both steps stop early when the activity is gone or finishing.
     */
    public static final class ImageLoadTask extends AsyncTask<Uri, Void, Bitmap> {

        public WeakReference<ContactUsActivity> activityRef;

        public ImageLoadTask(ContactUsActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public final Bitmap doInBackground(Uri[] uris) {
            ContactUsActivity activity = activityRef.get();
            if (activity == null || activity.isFinishing()) {
                return null;
            }
            Uri uri = uris[0];
            try {
                // An IOException, including a file that cannot be found, yields null, and
                // onPostExecute then leaves the slots unchanged.
                return decodeSampledBitmap(activity, uri);
            } catch (IOException e) {
                System.out.println(e.getMessage());
                return null;
            }
        }

        @Override
        public final void onPostExecute(Bitmap result) {
            ContactUsActivity activity = activityRef.get();
            if (activity == null || activity.isFinishing()) {
                return;
            }
            if (result != null) {
                // The slot is read when decoding finishes, not when it starts, so a tap on another
                // slot in between sends the image there.
                switch (activity.screenshotIndex) {
                    case 1:
                        ImageView screenshot1 = activity.findViewById(R.id.screenshot_1);
                        screenshot1.setImageBitmap(result);
                        // The array index is the slot number minus one; a null from saveScreenshot
                        // keeps the image on screen but leaves it out of the mail.
                        activity.screenshotUris[0] = activity.saveScreenshot(result, 1);
                        break;
                    case 2:
                        ImageView screenshot2 = activity.findViewById(R.id.screenshot_2);
                        screenshot2.setImageBitmap(result);
                        activity.screenshotUris[1] = activity.saveScreenshot(result, 2);
                        break;
                    case 3:
                        ImageView screenshot3 = activity.findViewById(R.id.screenshot_3);
                        screenshot3.setImageBitmap(result);
                        activity.screenshotUris[2] = activity.saveScreenshot(result, 3);
                        break;
                }
            }
        }
    }

    public final void pickImage() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType("image/*");
        // Request code 46 is the one onActivityResult matches when the chosen image comes back.
        startActivityForResult(intent, 46);
    }

    /**
     * Decodes in two passes: the first reads only the image bounds, and the second decodes with a
     * power-of-two sample size that keeps both sides near or above 640. For 4000x3000 the scale
     * grows to 2 (2000, 1500), then 4 (1000, 750), and stops at 8 (500 < 640), giving about
     * 1000x750. Returns null when the descriptor cannot be opened.
     */
    public static Bitmap decodeSampledBitmap(ContactUsActivity activity, Uri uri) throws IOException {
        ParcelFileDescriptor parcelFileDescriptor = activity.getContentResolver().openFileDescriptor(uri, "r");
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        Bitmap bitmap = null;

        if (parcelFileDescriptor != null) {
            FileDescriptor fileDescriptor = parcelFileDescriptor.getFileDescriptor();
            // With inJustDecodeBounds set, no bitmap is returned; only outWidth and outHeight are
            // filled in.
            BitmapFactory.decodeFileDescriptor(fileDescriptor, null, options);

            final int REQUIRED_SIZE = 640;
            int width_tmp = options.outHeight, height_tmp = options.outWidth;
            int scale = 1;

            // Images with both sides at or below 640 keep scale 1 and are decoded at full size.
            if (width_tmp > REQUIRED_SIZE || height_tmp > REQUIRED_SIZE) {
                while (width_tmp / 2 / scale >= REQUIRED_SIZE && height_tmp / 2 / scale >= REQUIRED_SIZE) {
                    scale *= 2;
                }
            }

            options.inSampleSize = scale;
            // The second pass must clear the bounds-only flag, or it would again return no bitmap.
            options.inJustDecodeBounds = false;
            bitmap = BitmapFactory.decodeFileDescriptor(fileDescriptor, null, options);
            parcelFileDescriptor.close();
        }
        return bitmap;
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, @Nullable Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);

        // Check if the request is for picking an image
        if (requestCode == 46 && resultCode == RESULT_OK && intent != null) {
            Uri uri = intent.getData();
            // The thread pool executor lets several decodes run at once, instead of waiting in
            // AsyncTask's default serial queue.
            new ImageLoadTask(this).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, uri);
        }
    }

    /**
     * Writes the bitmap to files/sharecard/screenshotsN.png, overwriting the earlier file for that
     * slot, and returns a URI under the app's FileProvider authority. That authority must match
     * the provider declared for this app, and its paths must cover this folder. Any exception is
     * printed and null is returned.
     */
    public final Uri saveScreenshot(Bitmap bitmap, int screenshotIndex) {
        FileOutputStream fos;
        Uri uri = null;

        try {
            String screenshotName = "screenshots" + String.valueOf(screenshotIndex);
            final File sdCard = new File(getApplicationContext().getFilesDir(), "sharecard");

            if (!sdCard.exists()) {
                sdCard.mkdir();
            }
            File file = new File(sdCard, screenshotName + ".png");
            if (!file.exists()) {
                file.createNewFile();
            }
            fos = new FileOutputStream(file);

            // PNG is lossless, so the quality value of 100 has no effect on the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
            fos.flush();
            fos.close();

            // Generate the URI using FileProvider
            uri = FileProvider.getUriForFile(getApplicationContext(), "com.melrofen.digicard.fileprovider", file);

        } catch (Exception e) {
            e.printStackTrace();
        }
        return uri;
    }
}
