/*
 * List adapter that shows share targets as rows with a label and an icon. A tap reaches the dialog
 * fragment through the callback and shares its URIs by target type, either through
 * ShareDialogFragment.shareCard or, for type 4, through a system chooser after the URIs are
 * trimmed to the chosen file kinds. An empty or null URI list only dismisses the dialog.
 */
package app.listeners;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.melrofen.digicard.R;

import java.util.ArrayList;

public final class ShareAdapter extends BaseAdapter {

    public interface ShareCallback {

    }

    /**
     * Must be a ShareDialogFragment.ShareClickCallback whenever it is non-null, because the click
     * handler casts it without checking.
     */
    public ShareCallback callback;

    /**
     * Rows map one to one to this list by position, and getCount reads its size.
     */
    public ArrayList<ShareTargetItem> items;


    /**
     * Context used only to inflate row layouts.
     */
    public Context context;


    public ShareAdapter(Context context, ArrayList<ShareTargetItem> list, ShareCallback listener) {

        this.context = context;
        this.items = list;
        this.callback = listener;

    }


    @Override

    public int getCount() {

        return this.items.size();

    }


    @Override
    public Object getItem(int position) {

        // Always null here and 0 below, so rows must be read through items by position, as getView
        // does.
        return null;

    }


    @Override
    public long getItemId(int position) {

        return 0;

    }


    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        // A recycled row is reused, and a new one is inflated only when none is given. Text, icon
        // and click handler are reset on each bind, so a recycled row never keeps another
        // position's target.
        if (convertView == null) {

            LayoutInflater inflater = LayoutInflater.from(this.context);

            convertView = inflater.inflate(R.layout.share_apps_adapter, parent, false);

        }


        TextView appText = convertView.findViewById(R.id.share_text_view);

        ImageView appImage = convertView.findViewById(R.id.share_image_view);


        appText.setText(this.items.get(position).label);

        appImage.setImageDrawable(this.items.get(position).icon);


        // The listener captures position at bind time. If items changes without a rebind, a tap
        // reads whichever target now sits at that index.
        convertView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {

                ShareAdapter adapter = ShareAdapter.this;

                ShareCallback listener = adapter.callback;

                // With no callback set, taps do nothing.
                if (listener != null) {

                    ShareTargetItem item = adapter.items.get(position);

                    ShareDialogFragment.ShareClickCallback clickCallback = (ShareDialogFragment.ShareClickCallback) listener;

                    ArrayList<Uri> uris = clickCallback.fragment.sharedUris;

                    if (uris != null && !uris.isEmpty()) {

                        ShareDialogFragment fragment = clickCallback.fragment;

                        // The toast asks for a selection when no file kind is selected and the
                        // activity is attached, and the dialog stays open.
                        if (!fragment.includeImageCard && !fragment.includeVCard && !fragment.includeXdgc
                                && fragment.getActivity() != null) {

                            Toast.makeText(fragment.getActivity(),
                                    fragment.getActivity().getString(R.string.select_file), 0).show();

                        } else {

                            // Types 1, 3 and 4 are handled, and any other type does nothing on
                            // tap.
                            int type = item.type;

                            if (type == 1) {

                                // Two listed packages get true as the fourth argument and every
                                // other type-1 target gets false, all with SEND_MULTIPLE.
                                if (!item.packageName.equals("com.facebook.orca") && !item.packageName.equals("com.google.android.talk")) {

                                    ShareDialogFragment.shareCard(fragment, item.packageName, fragment.sharedUris, false, "android.intent.action.SEND_MULTIPLE", false);

                                } else {

                                    ShareDialogFragment.shareCard(fragment, item.packageName, fragment.sharedUris, true, "android.intent.action.SEND_MULTIPLE", false);

                                }

                            } else if (type == 3) {

                                // Type 3 uses a single SEND action with both flags true.
                                ShareDialogFragment.shareCard(fragment, item.packageName, fragment.sharedUris, true, "android.intent.action.SEND", true);

                            } else if (type == 4) {

                                // This is the fragment's own list, so the removals below trim it
                                // in place and later reads of sharedUris see the shortened list.
                                ArrayList<Uri> shareUris = fragment.sharedUris;

                                if (fragment.getActivity() == null) {

                                    fragment.dismiss();

                                } else {

                                    Intent intent;

                                    if (shareUris.size() == 3) {

                                        // Image only: the last two entries go, e.g. [image, xdgc,
                                        // vcard] becomes [image].
                                        if (fragment.includeImageCard && !fragment.includeVCard && !fragment.includeXdgc) {

                                            intent = new Intent("android.intent.action.SEND");

                                            intent.setType("image/*");

                                            shareUris.remove(shareUris.size() - 1);

                                            shareUris.remove(shareUris.size() - 1);

                                        } else {

                                            intent = new Intent("android.intent.action.SEND_MULTIPLE");

                                            intent.setType("*/*");

                                            // Drop the entries that were not selected for sharing
                                            int size = shareUris.size();

                                            // size is the count before trimming, so comparing
                                            // against it shows whether the vCard entry has already
                                            // gone.
                                            if (!fragment.includeVCard) {

                                                shareUris.remove(shareUris.size() - 1);

                                            }

                                            if (!fragment.includeXdgc) {

                                                // If the vCard stayed, the xdgc entry is second from
                                                // last; if the vCard was removed, xdgc is now last.
                                                if (size == shareUris.size()) {

                                                    shareUris.remove(shareUris.size() - 2);

                                                } else {

                                                    shareUris.remove(shareUris.size() - 1);

                                                }

                                            }

                                            // Without the image, every entry before the kept files
                                            // is dropped. With nothing removed the last two stay,
                                            // and with one removed the last one stays; e.g.
                                            // [image, xdgc, vcard] with vCard off becomes [image,
                                            // xdgc] and then [xdgc].
                                            if (!fragment.includeImageCard) {

                                                if (size == shareUris.size()) {

                                                    while (shareUris.size() > 2) {

                                                        shareUris.remove(0);

                                                    }

                                                } else if (size - shareUris.size() == 1) {

                                                    while (shareUris.size() > 1) {

                                                        shareUris.remove(0);

                                                    }

                                                }

                                            }

                                        }

                                    } else {

                                        // With any other count, e.g. several images, SEND_MULTIPLE
                                        // is used even for an image-only share, and the same
                                        // trimming rules apply.
                                        intent = new Intent("android.intent.action.SEND_MULTIPLE");

                                        if (fragment.includeImageCard && !fragment.includeVCard && !fragment.includeXdgc) {

                                            intent.setType("image/*");

                                            shareUris.remove(shareUris.size() - 1);

                                            shareUris.remove(shareUris.size() - 1);

                                        } else {

                                            intent.setType("*/*");

                                            // Drop the entries that were not selected for sharing
                                            int size = shareUris.size();

                                            if (!fragment.includeVCard) {

                                                shareUris.remove(shareUris.size() - 1);

                                            }

                                            if (!fragment.includeXdgc) {

                                                if (size == shareUris.size()) {

                                                    shareUris.remove(shareUris.size() - 2);

                                                } else {

                                                    shareUris.remove(shareUris.size() - 1);

                                                }

                                            }

                                            if (!fragment.includeImageCard) {

                                                if (size == shareUris.size()) {

                                                    while (shareUris.size() > 2) {

                                                        shareUris.remove(0);

                                                    }

                                                } else if (size - shareUris.size() == 1) {

                                                    while (shareUris.size() > 1) {

                                                        shareUris.remove(0);

                                                    }

                                                }

                                            }

                                        }

                                    }

                                    intent.setFlags(1);

                                    String text = fragment.getString(R.string.sent_by_digicard);

                                    intent.putParcelableArrayListExtra("android.intent.extra.STREAM", shareUris);

                                    intent.putExtra("android.intent.extra.SUBJECT", fragment.getString(R.string.app_name));

                                    intent.putExtra("android.intent.extra.TEXT", text);

                                    intent.addFlags(1);

                                    // Every activity that can take the intent gets permission on
                                    // each URI before the chooser opens, since the user's pick is
                                    // not known in advance.
                                    for (ResolveInfo info : fragment.getActivity().getPackageManager()
                                            .queryIntentActivities(intent, 65536)) {

                                        String packageName = info.activityInfo.packageName;

                                        for (Uri uri : shareUris) {

                                            fragment.getActivity().grantUriPermission(packageName, uri, 1);

                                        }

                                    }

                                    // If nothing can handle the chooser, the error is only printed
                                    // and the dialog is still dismissed.
                                    try {

                                        fragment.startActivity(Intent.createChooser(intent,
                                                fragment.getString(R.string.share_digi_card)));

                                    } catch (ActivityNotFoundException e) {

                                        e.printStackTrace();

                                    }

                                    fragment.dismiss();

                                }

                            }

                        }

                    } else {

                        // With no URIs to share, the dialog closes at once.
                        clickCallback.fragment.dismiss();

                    }

                }

            }

        });


        return convertView;

    }

}
