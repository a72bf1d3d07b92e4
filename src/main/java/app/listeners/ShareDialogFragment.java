/*
 * Shows a bottom sheet of share targets and sends the file URIs from its arguments to the app the
 * user picks. onCreate parses the "share_string" argument into sharedUris, and onCreateView builds
 * the target grid. The grid is built from installed SMS and mail handlers, a fixed list of package
 * names and a final extra entry, then handed to a ShareAdapter with a ShareClickCallback. Three
 * checkboxes keep the include flags current. shareCard later reads those flags to trim sharedUris
 * in place, starts a chooser limited to one package, and dismisses the sheet.
 */
package app.listeners;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.melrofen.digicard.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Each instance holds one share session: the parsed URI list and three include flags, which
 * shareCard changes or reads.
 */
public class ShareDialogFragment extends BottomSheetDialogFragment {
    /**
     * Each flag starts true and then follows its checkbox through the listeners set in
     * onCreateView. shareCard reads them only when neither secondTime nor isMainAction is set.
     */
    public boolean includeImageCard = true;
    public boolean includeXdgc = true;
    public boolean includeVCard = true;
    /**
     * This stays null when there are no arguments or no "share_string" list; dismiss() is called in
     * those cases.
     */
    public ArrayList<Uri> sharedUris;

    @NonNull
    @Override
    public final Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Dialog dialog = new BottomSheetDialog(getContext(), getTheme());
        dialog.setOnShowListener(new BottomSheetShowListener());
        return dialog;
    }

    @Override
    public final void onCreate(@Nullable Bundle s) {
        super.onCreate(s);

        // This must run in onCreate, before onCreateDialog, because that method builds the
        // BottomSheetDialog from getTheme().
        setStyle(STYLE_NORMAL, R.style.Theme_MaterialComponents_DayNight_BottomSheetDialog);

        if (getArguments() != null) {
            ArrayList<String> uris = getArguments().getStringArrayList("share_string");
            if (uris != null) {
                // Entries are parsed in argument order, which shareCard depends on: images first,
                // then the two other files last.
                sharedUris = new ArrayList<>();
                for (int i = 0; i < uris.size(); i++) {
                    sharedUris.add(Uri.parse(uris.get(i)));
                }

            } else {
                dismiss();
            }
        } else {
            dismiss();
        }

    }

    @Override
    public final @Nullable View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle s) {
        FragmentActivity activity = getActivity();
        // Without an attached activity there is no package manager to query, so no view is built.
        if (activity == null) {
            return null;
        }

        View v = inflater.inflate(R.layout.share_bottom_dialog, container, false);

        GridView shareGridView = v.findViewById(R.id.share_grid_view);

        final CheckBox vCard = v.findViewById(R.id.v_card_check);
        final CheckBox imageCard = v.findViewById(R.id.image_card_check);
        final CheckBox xdgc = v.findViewById(R.id.xdgc_check);

        final RelativeLayout helpLayout = v.findViewById(R.id.help_layout_share);
        final TextView helpText = v.findViewById(R.id.share_got_it);
        final ImageView helpIcon = v.findViewById(R.id.help_button);
        final View shareBlockView = v.findViewById(R.id.share_block_view);

        // All three help listeners share one layout and one block view. The help icon shows both,
        // and tapping the block view or the got-it text hides both.
        shareBlockView.setOnClickListener(new DismissHelpClickListener(helpLayout, shareBlockView));
        helpIcon.setOnClickListener(new ShowHelpClickListener(helpLayout, shareBlockView));
        helpText.setOnClickListener(new GotItClickListener(helpLayout, shareBlockView));

        // Each lambda writes straight into its include flag, so shareCard sees the checkbox states
        // as they are when a target is tapped.
        imageCard.setOnCheckedChangeListener((buttonView, isChecked) -> includeImageCard = isChecked);

        xdgc.setOnCheckedChangeListener((buttonView, isChecked) -> includeXdgc = isChecked);


        vCard.setOnCheckedChangeListener((buttonView, isChecked) -> includeVCard = isChecked);


        ShareTargetItem item;
        ArrayList<ShareTargetItem> items = new ArrayList<>();
        PackageManager packageManager = getActivity().getPackageManager();


        ArrayList<ShareTargetItem> shareItems = new ArrayList<>();

        Intent smsIntent = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:"));

        if (getActivity() != null) {

            // Lists only activities that accept a bare smsto: SENDTO with the default category. A
            // match is kept only when it has both a package name and an icon.
            List<ResolveInfo> activitiesList = getActivity().getPackageManager().queryIntentActivities(smsIntent, PackageManager.MATCH_DEFAULT_ONLY);
            if (!activitiesList.isEmpty()) {
                for (ResolveInfo r : activitiesList) {
                    String packageName = null;
                    if (r.activityInfo != null) {
                        packageName = r.activityInfo.packageName;
                    }
                    Drawable image = r.loadIcon(getActivity().getPackageManager());
                    String title = r.loadLabel(getActivity().getPackageManager()).toString();

                    if (packageName != null && image != null) {
                        shareItems.add(new ShareTargetItem(packageName, image, title, 1));
                    }
                }
            }
        } else {
            shareItems = null;
        }

        if (shareItems != null && !shareItems.isEmpty()) {
            items.addAll(shareItems);
        }

        // addAll copied the references into items, so clearing shareItems here leaves items
        // unchanged.
        if (shareItems != null) {
            shareItems.clear();
        }
        ArrayList<ShareTargetItem> mailItems = new ArrayList<>();

        // Mail handlers are found the same way with a mailto: URI, except that one hard-coded
        // package name is skipped.
        Intent mailIntent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"));

        if (getActivity() != null) {

            List<ResolveInfo> activitiesList = getActivity().getPackageManager().queryIntentActivities(mailIntent, PackageManager.MATCH_DEFAULT_ONLY);
            if (!activitiesList.isEmpty()) {
                for (ResolveInfo r : activitiesList) {

                    String packageName = null;
                    if (r.activityInfo != null) {
                        packageName = r.activityInfo.packageName;
                    }
                    Drawable r_image = r.loadIcon(getActivity().getPackageManager());
                    String r_title = r.loadLabel(getActivity().getPackageManager()).toString();

                    if (packageName != null && !packageName.equals("com.udacity.android") && r_image != null) {
                        mailItems.add(new ShareTargetItem(packageName, r_image, r_title, 1));
                    }
                }
            }
        } else {
            mailItems = null;
        }

        if (mailItems != null && !mailItems.isEmpty()) {
            items.addAll(mailItems);
        }


        // Each fixed package is added only if getPackageInfo finds it. If the later
        // getApplicationInfo lookup still fails, the stack trace is printed and that entry is
        // skipped. Nothing removes duplicates, so a package that also answered the SMS or mail
        // query appears twice.
        if (isPackageInstalled("com.google.android.apps.docs", packageManager)) {
            try {
                ApplicationInfo info = packageManager.getApplicationInfo("com.google.android.apps.docs", PackageManager.GET_META_DATA);


                Drawable drawable = packageManager.getApplicationIcon(info);
                String title = packageManager.getApplicationLabel(info).toString();
                item = new ShareTargetItem("com.google.android.apps.docs", drawable, title, 1);
                items.add(item);


            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }

        }

        if (isPackageInstalled("com.dropbox.android", packageManager)) {
            try {
                ApplicationInfo info = packageManager.getApplicationInfo("com.dropbox.android", PackageManager.GET_META_DATA);

                Drawable drawable = packageManager.getApplicationIcon(info);
                String title = packageManager.getApplicationLabel(info).toString();
                item = new ShareTargetItem("com.dropbox.android", drawable, title, 1);
                items.add(item);


            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }

        }

        if (isPackageInstalled("com.microsoft.skydrive", packageManager)) {
            try {
                ApplicationInfo info = packageManager.getApplicationInfo("com.microsoft.skydrive", PackageManager.GET_META_DATA);


                Drawable drawable = packageManager.getApplicationIcon(info);
                String title = packageManager.getApplicationLabel(info).toString();
                item = new ShareTargetItem("com.microsoft.skydrive", drawable, title, 1);
                items.add(item);


            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }

        }

        if (isPackageInstalled("com.android.bluetooth", packageManager)) {
            try {
                ApplicationInfo info = packageManager.getApplicationInfo("com.android.bluetooth", PackageManager.GET_META_DATA);


                Drawable drawable = packageManager.getApplicationIcon(info);
                String title = packageManager.getApplicationLabel(info).toString();
                item = new ShareTargetItem("com.android.bluetooth", drawable, title, 1);
                items.add(item);

            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }

        }

        if (isPackageInstalled("com.android.nfc", packageManager)) {
            try {
                ApplicationInfo info = packageManager.getApplicationInfo("com.android.nfc", PackageManager.GET_META_DATA);


                Drawable drawable = packageManager.getApplicationIcon(info);
                String title = packageManager.getApplicationLabel(info).toString();
                item = new ShareTargetItem("com.android.nfc", drawable, title, 1);
                items.add(item);

            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }

        }

        // From here on the entries pass 3 as the last argument. The first five fixed packages and
        // every queried handler pass 1.
        if (isPackageInstalled("com.linkedin.android", packageManager)) {
            try {
                ApplicationInfo info = packageManager.getApplicationInfo("com.linkedin.android", PackageManager.GET_META_DATA);


                Drawable drawable = packageManager.getApplicationIcon(info);
                String title = packageManager.getApplicationLabel(info).toString();
                item = new ShareTargetItem("com.linkedin.android", drawable, title, 3);
                items.add(item);


            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }

        }

        if (isPackageInstalled("com.instagram.android", packageManager)) {
            try {
                ApplicationInfo info = packageManager.getApplicationInfo("com.instagram.android", PackageManager.GET_META_DATA);


                Drawable drawable = packageManager.getApplicationIcon(info);
                String title = packageManager.getApplicationLabel(info).toString();
                item = new ShareTargetItem("com.instagram.android", drawable, title, 3);
                items.add(item);


            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }

        }

        if (isPackageInstalled("com.facebook.katana", packageManager)) {
            try {
                ApplicationInfo info = packageManager.getApplicationInfo("com.facebook.katana", PackageManager.GET_META_DATA);


                Drawable drawable = packageManager.getApplicationIcon(info);
                String title = packageManager.getApplicationLabel(info).toString();
                item = new ShareTargetItem("com.facebook.katana", drawable, title, 3);
                items.add(item);


            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }

        }

        if (isPackageInstalled("com.twitter.android", packageManager)) {
            try {
                ApplicationInfo info = packageManager.getApplicationInfo("com.twitter.android", PackageManager.GET_META_DATA);


                Drawable drawable = packageManager.getApplicationIcon(info);
                String title = packageManager.getApplicationLabel(info).toString();
                item = new ShareTargetItem("com.twitter.android", drawable, title, 3);
                items.add(item);


            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }

        }

        if (isPackageInstalled("com.tumblr", packageManager)) {
            try {
                ApplicationInfo info = packageManager.getApplicationInfo("com.tumblr", PackageManager.GET_META_DATA);


                Drawable drawable = packageManager.getApplicationIcon(info);
                String title = packageManager.getApplicationLabel(info).toString();
                item = new ShareTargetItem("com.tumblr", drawable, title, 3);
                items.add(item);


            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }

        }

        if (isPackageInstalled("com.pinterest", packageManager)) {
            try {
                ApplicationInfo info = packageManager.getApplicationInfo("com.pinterest", PackageManager.GET_META_DATA);


                Drawable drawable = packageManager.getApplicationIcon(info);
                String title = packageManager.getApplicationLabel(info).toString();
                item = new ShareTargetItem("com.pinterest", drawable, title, 3);
                items.add(item);


            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }

        }

        // mutate() gives this drawable its own state, so the color filter does not tint other
        // users of the same resource. The entry has an empty package name and the value 4.
        final Drawable moreDrawable = getResources().getDrawable(2131230927);
        moreDrawable.mutate().setColorFilter(getResources().getColor(R.color.header_color), PorterDuff.Mode.SRC_IN);
        items.add(new ShareTargetItem("", moreDrawable, getString(R.string.more), 4));
        // The grid receives items in list order: SMS handlers, mail handlers, the fixed packages
        // in the order checked, then the extra entry last.
        shareGridView.setAdapter(new ShareAdapter(getContext(), items, new ShareClickCallback(this)));

        return v;

    }

    @Override
    public final void onCancel(DialogInterface dialog) {
        // Runs when the sheet is cancelled, as by the back button or a tap outside, but not when
        // dismiss() is called.
        Toast.makeText(getActivity(), getString(R.string.share_cancel), Toast.LENGTH_SHORT).show();
    }

    /**
     * Starts a share aimed at one package, then calls dismiss(). The caller's sharedUris list is changed
     * in place. The list is expected to hold image entries first and two other files last. If
     * secondTime is true, the last two entries are dropped and only images are sent. If
     * isMainAction is true, only the first entry is sent. Otherwise the checkbox flags trim the
     * list.
     */
    public static void shareCard(ShareDialogFragment fragment, String appPackageName, ArrayList<Uri> sharedUris, boolean secondTime, String action, boolean isMainAction) {
        // Preconditions: with secondTime true, sharedUris needs at least two entries, plus one
        // more if isMainAction is also set. Otherwise the remove or get calls throw
        // IndexOutOfBoundsException.
        FragmentActivity activity = fragment.getActivity();

        // The URI grants below need the activity, so without one the sheet is just closed.
        if (activity == null) {
            fragment.dismiss();
            return;
        }
        Intent intent = new Intent(action);
        // Drops the two trailing files so only images remain and narrows the MIME type to match.
        // The caller's list shrinks as well.
        if (secondTime) {
            sharedUris.remove(sharedUris.size() - 1);
            sharedUris.remove(sharedUris.size() - 1);
            intent.setType("image/*");
        } else {
            // The broad type suits mixed files, and the trimming below may still narrow it.
            intent.setType("*/*");
        }
        if (isMainAction) {
            // A main action sends a single stream extra holding the first entry rather than the
            // whole list.
            intent.putExtra(Intent.EXTRA_STREAM, sharedUris.get(0));
        } else {
            intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, sharedUris);
        }
        if (!secondTime && !isMainAction) {
            // The entries sit as [images..., xdgc entry, vCard entry], as the removals below show.
            // This branch runs unless images are on and both files are off, and the else handles
            // that one remaining case.
            if (!fragment.includeImageCard || fragment.includeVCard || fragment.includeXdgc) {
                intent.setType("*/*");
                int startSize = sharedUris.size();
                // Example: [a, b, x, v] with vCard off and xdgc on becomes [a, b, x]. startSize 4
                // against size 3 then tells the xdgc step that its entry is now last.
                if (!fragment.includeVCard) {
                    sharedUris.remove(sharedUris.size() - 1);
                }
                if (!fragment.includeXdgc) {
                    // If nothing has been removed yet, the xdgc entry is second from the end;
                    // otherwise it has become the last entry.
                    if (startSize == sharedUris.size()) {
                        sharedUris.remove(sharedUris.size() - 2);
                    } else {
                        sharedUris.remove(sharedUris.size() - 1);
                    }
                }
                // Images are cut from the front until only the kept files remain: down to two if
                // no file was dropped, or one if one was. When both files were dropped the
                // difference is 2, which matches neither case, so the images stay. Example: [a, b,
                // x, v] with vCard off becomes [a, b, x], then [x].
                if (!fragment.includeImageCard) {
                    if (startSize == sharedUris.size()) {
                        while (sharedUris.size() > 2) {
                            sharedUris.remove(0);
                        }
                    } else {
                        if (startSize - sharedUris.size() == 1) {
                            while (sharedUris.size() > 1) {
                                sharedUris.remove(0);
                            }
                        }
                    }
                }

            } else {
                // Reached only with images on and both files off, so the two trailing files go and
                // only images are sent.
                intent.setType("image/*");
                sharedUris.remove(sharedUris.size() - 1);
                sharedUris.remove(sharedUris.size() - 1);
            }
        }
        // The flag lets the receiving app read content URIs carried by the intent.
        intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        String msg = fragment.getString(R.string.sent_by_digicard);
        intent.putExtra(Intent.EXTRA_SUBJECT, fragment.getString(R.string.app_name));
        intent.putExtra(Intent.EXTRA_TEXT, msg);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.setPackage(appPackageName);
        // Runs after trimming, so only the URIs still in the list are granted to the target
        // package.
        for (Uri uri : sharedUris) {
            activity.grantUriPermission(appPackageName, uri, Intent.FLAG_GRANT_READ_URI_PERMISSION);
        }
        try {
            // The chooser wraps an intent already limited to appPackageName. A missing activity is
            // only logged, and dismiss() still runs.
            fragment.startActivity(Intent.createChooser(intent, fragment.getString(R.string.share_digi_card)));
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
        fragment.dismiss();
    }

    /**
     * The grid's click callback: the share targets act on this fragment's list and checkboxes.
     */
    public static final class ShareClickCallback implements ShareAdapter.ShareCallback {
        public final ShareDialogFragment fragment;

        public ShareClickCallback(ShareDialogFragment fragment) {
            this.fragment = fragment;
        }
    }

    /**
     * Returns true when getPackageInfo finds the package with no extra flags, and false when it
     * throws NameNotFoundException. It filters the fixed package list before the icon and label
     * lookups.
     */
    public final boolean isPackageInstalled(String packagename, PackageManager packageManager) {
        try {
            packageManager.getPackageInfo(packagename, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

}
