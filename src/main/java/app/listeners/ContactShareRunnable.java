/*
 * Advances a multi-contact share one step per run, keeping all state on the fragment reached
 * through the handler. Each run clears the card layout unless the last card is next. It then posts
 * a UI-thread step that increments cardIndex and updates the progress bar and its label. While
 * contacts remain, that step hands the next contact to shareHandler. Once the index passes the
 * end, it collects FileProvider URIs for the exported files, opens ShareDialogFragment with them,
 * and dismisses the progress fragment.
 */
package app.listeners;

import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import com.melrofen.digicard.R;

import java.io.File;
import java.util.ArrayList;

public final class ContactShareRunnable implements Runnable {
    public final ShareDialogFragment2.ShareHandler task;

    public ContactShareRunnable(ShareDialogFragment2.ShareHandler task) {
        this.task = task;
    }

    @Override
    public final void run() {
        // Once the fragment's view is gone, there is no layout to work on, so the step is dropped.
        if (task.fragment.getView() == null) return;
        final LinearLayout imageLayout = task.fragment.getView().findViewById(R.id.card_linear_layout);

        // With three contacts, cardIndex 0 or 1 clears the layout, while 2 (size - 1) keeps it for
        // the step that moves past the last card.
        if (task.fragment.contactList != null && task.fragment.cardIndex < task.fragment.contactList.size() - 1) {
            imageLayout.removeAllViews();
        }

        // Posting queues the step on the UI thread behind work already posted, so the cleared
        // layout is handled before the index moves on.
        imageLayout.post(new Runnable() {
            @Override
            public final void run() {
                // The increment comes before the view check, so the index still advances if the
                // view has gone.
                task.fragment.cardIndex++;

                if (task.fragment.getView() == null) return;
                final ProgressBar progressBar = task.fragment.getView().findViewById(R.id.progress_bar);
                final TextView progressText = task.fragment.getView().findViewById(R.id.progress_text);

                final int progressMax = progressBar.getMax();

                progressBar.setProgress(task.fragment.cardIndex);
                // With a max of 10 and cardIndex 4, the label reads "4/10". The max comes from the
                // progress bar, not from the list size.
                progressText.setText(task.fragment.cardIndex + "/" + progressMax);

                // With three contacts, cardIndex 3 meets this condition. A null contactList also
                // enters here but triggers nothing further.
                if (task.fragment.contactList == null || task.fragment.cardIndex >= task.fragment.contactList.size()) {
                    if (task.fragment.contactList != null) {
                        progressBar.post(new Runnable() {
                            @Override
                            public final void run() {
                                // Without an activity there is no file directory or fragment
                                // manager, so the fragment is only dismissed.
                                if (task.fragment.getActivity() == null) {
                                    task.fragment.dismiss();
                                } else {
                                    final File sharecard = new File(task.fragment.getActivity().getApplicationContext().getFilesDir(), "sharecard");
                                    if (sharecard.exists()) {
                                        final File digiCard = new File(sharecard, "digicard.xdgc");
                                        if (digiCard.exists()) {
                                            // The authority must match the FileProvider declared
                                            // for the app, or getUriForFile throws
                                            // IllegalArgumentException.
                                            final Uri uri = FileProvider.getUriForFile(task.fragment.getActivity().getApplicationContext(), "com.melrofen.digicard.fileprovider", digiCard);
                                            task.fragment.sharedUris.add(uri);
                                        }
                                    }

                                    // The vcf file is checked on its own, whether or not the
                                    // folder or digicard.xdgc was found. Its URI is appended after
                                    // any that sharedUris already holds.
                                    final File vcfFile = new File(sharecard, "DigiCardContacts.vcf");
                                    if (vcfFile.exists()) {
                                        final Uri uri = FileProvider.getUriForFile(task.fragment.getActivity().getApplicationContext(), "com.melrofen.digicard.fileprovider", vcfFile);
                                        task.fragment.sharedUris.add(uri);
                                    }

                                    final ArrayList<Uri> uris = task.fragment.sharedUris;
                                    ShareDialogFragment shareDialog = new ShareDialogFragment();
                                    ArrayList<String> uriStrings = new ArrayList<>();
                                    for (int i = 0; i < uris.size(); i++) {
                                        uriStrings.add(uris.get(i).toString());
                                    }
                                    Bundle args = new Bundle();
                                    args.putStringArrayList("share_string", uriStrings);
                                    shareDialog.setArguments(args);
                                    shareDialog.show(task.fragment.getActivity().getSupportFragmentManager(), "share_bottom_dialog");
                                    task.fragment.dismiss();
                                }
                            }
                        });


                    }
                } else {
                    final Handler handler = task.fragment.shareHandler;
                    if (handler != null) {
                        final Message message = handler.obtainMessage();
                        // The request carries the contact at the just-incremented index, with null
                        // and 0 as its other arguments.
                        message.obj = new ShareDialogFragment2.ShareRequest(task.fragment.contactList.get(task.fragment.cardIndex), null, 0);
                        task.fragment.shareHandler.sendMessage(message);
                    }
                }
            }
        });
    }
}
