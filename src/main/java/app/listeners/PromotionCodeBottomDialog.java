/*
 * Bottom sheet that advertises a time-limited promotion and counts down to its end. onCreate reads
 * the offer length in days from remote config. onCreateView stores the first display time in
 * shared preferences, starts a one-second CountDownTimer for the time left, and wires the mail,
 * store and OK buttons. The timer closes the sheet when it runs out, and onDestroy cancels it. On
 * dismiss, a ticked checkbox turns off a stored show-promotion flag.
 */
package app.listeners;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.melrofen.digicard.R;

import java.util.Objects;

public class PromotionCodeBottomDialog extends BottomSheetDialogFragment {
    public static final int DEFAULT_FLAG;
    /**
     * Offer length in days; the remote long is narrowed to int.
     */
    public int durationDays;
    /**
     * Held so onDestroy can cancel it; null until onCreateView runs.
     */
    public CountDownTimer timer = null;

    static {
        DEFAULT_FLAG = 0;
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The style's theme argument was folded away in the build this comes from: 0 keeps the default.
        setStyle(DialogFragment.STYLE_NORMAL, 0);
        // A missing key reads as 0 days, which leaves no time, so the timer finishes and closes
        // the sheet as soon as it starts.
        this.durationDays = (int) FirebaseRemoteConfig.getInstance().getLong("promotion_duration");
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View view = layoutInflater.inflate(R.layout.promotion_code_bottom_dialog, viewGroup, false);
        SharedPreferences preferences = CardUtils.getPreferences(getActivity());
        SharedPreferences.Editor edit = preferences.edit();
        final TextView offerEndView = (TextView) view.findViewById(R.id.offer_end);
        TextView playStoreButton = (TextView) view.findViewById(R.id.play_store_button);
        TextView emailButton = (TextView) view.findViewById(R.id.send_email_button);
        final AppCompatButton okButton = (AppCompatButton) view.findViewById(R.id.ok_button);
        // Widening to long before multiplying by the 86,400,000 ms in a day avoids int overflow:
        // 30 days is 2,592,000,000 ms, above Integer.MAX_VALUE.
        long j = ((long) this.durationDays) * 86400000;
        // First display stores the start time of the offer
        long offerStart = preferences.getLong(getString(R.string.last_time_offer_code), 0);
        long currentTimeMillis = System.currentTimeMillis();
        // 0 is getLong's default here, so it means no start time has been stored yet.
        if (offerStart == 0) {
            edit.putLong(getString(R.string.last_time_offer_code), currentTimeMillis).apply();
            offerStart = currentTimeMillis;
        }
        // Time left is duration + start − now; a 3-day offer first shown 1 day ago leaves 2 days.
        // An expired offer clamps to 0, and a timer of 0 finishes at once.
        j = j + offerStart - currentTimeMillis;
        if (j < 0) {
            j = 0;
        }
        this.timer = new CountDownTimer(j, 1000) {
            @Override
            public final void onFinish() {
                // At the end, onFinish shows 00:00 and closes the sheet.
                offerEndView.setText(DateUtils.formatElapsedTime(0));
                PromotionCodeBottomDialog.this.dismiss();
            }

            @Override
            public final void onTick(long millisUntilFinished) {
                // formatElapsedTime gives MM:SS below an hour and H:MM:SS from an hour up, with no
                // days field, so two days show as 48:00:00.
                String formatElapsedTime = DateUtils.formatElapsedTime(millisUntilFinished / 1000);
                String hoursLabel = PromotionCodeBottomDialog.this.getString(R.string.hours);
                String minutesLabel = PromotionCodeBottomDialog.this.getString(R.string.minutes);
                String secondsLabel = PromotionCodeBottomDialog.this.getString(R.string.seconds);
                if (formatElapsedTime != null && !formatElapsedTime.isEmpty()) {
                    // Example: 3725 seconds gives 1:02:05 and becomes "1", hours label, "02",
                    // minutes label, "05", seconds label; 125 seconds gives 02:05 and takes the
                    // two-part branch.
                    String[] parts = formatElapsedTime.split(":", 3);
                    if (parts.length == 3) {
                        String hoursPart = parts[0];
                        String minutesPart = parts[1];
                        String secondsPart = parts[2];
                        StringBuilder builder = new StringBuilder();
                        builder.append(hoursPart).append(" ").append(hoursLabel).append(" ");
                        builder.append(minutesPart).append(" ").append(minutesLabel).append(" ");
                        builder.append(secondsPart);
                        builder.append(" ");
                        builder.append(secondsLabel);
                        offerEndView.setText(builder.toString());
                    } else if (parts.length == 2) {
                        offerEndView.setText(new StringBuilder().append(parts[0]).append(" ").append(minutesLabel).append(" ").append(parts[1]).append(" ").append(secondsLabel).toString());
                    }
                }
            }
        }.start();
        emailButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                Fragment fragment = PromotionCodeBottomDialog.this;
                String header = fragment.getString(R.string.promotion_header);
                // Builds a mailto URI whose subject is the encoded promotion header and whose body
                // is empty.
                StringBuilder stringBuilder = new StringBuilder("mailto:");
                stringBuilder.append("info@company.example");
                stringBuilder.append("?&subject=");
                stringBuilder.append(Uri.encode(header));
                stringBuilder.append("&body=");
                stringBuilder.append(Uri.encode(""));
                String mailUri = stringBuilder.toString();
                Intent intent = new Intent("android.intent.action.VIEW");
                intent.setData(Uri.parse(mailUri));
                // The intent starts only when some app can handle it, which avoids
                // ActivityNotFoundException on devices without one.
                if (intent.resolveActivity(fragment.getActivity().getPackageManager()) != null) {
                    fragment.startActivity(intent);
                }
            }
        });
        playStoreButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                Fragment fragment = PromotionCodeBottomDialog.this;
                Objects.requireNonNull(fragment);
                Intent intent = new Intent("android.intent.action.VIEW");
                // Opens the app's store page in whatever handles a VIEW of this URL, and does
                // nothing when no app resolves it.
                intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=com.example.cardapp"));
                if (intent.resolveActivity(fragment.getActivity().getPackageManager()) != null) {
                    fragment.startActivity(intent);
                }
            }
        });
        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // OK only closes the sheet; the checkbox is still read in onDismiss.
                PromotionCodeBottomDialog.this.dismiss();
            }
        });
        return view;
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        CountDownTimer countDownTimer = this.timer;
        if (countDownTimer != null) {
            // Cancelling stops ticks from writing to a destroyed view and stops onFinish from
            // calling dismiss on a fragment that is gone.
            countDownTimer.cancel();
        }
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        super.onDismiss(dialogInterface);
        // The preference is written only while the activity and view both exist and the box is
        // ticked; an unticked box leaves the flag as it was.
        if (getActivity() != null && getView() != null && ((CheckBox) getView().findViewById(R.id.not_show_check_box)).isChecked()) {
            CardUtils.getPreferences(getActivity()).edit().putBoolean(getString(R.string.show_promotion_check), false).apply();
        }
    }
}
