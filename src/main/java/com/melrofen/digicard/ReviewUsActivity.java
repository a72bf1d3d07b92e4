/*
 * Collects a star rating and optional review text, logs both to Firebase Analytics as a rate_app
 * event on submit, then shows a follow-up dialog chosen by the score. The rating bar listener
 * keeps rating in step with the bar, and submit is refused with a toast while rating is still 0.
 * Ratings above 2 and ratings of 1 or 2 get different dialogs, each with its own message and
 * button listeners. Neither dialog is cancelable, so one of its two buttons must be pressed to
 * close it.
 */
package com.melrofen.digicard;

import android.app.AlertDialog;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.RatingBar;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;

import com.google.firebase.analytics.FirebaseAnalytics;

import app.listeners.ReviewDialogClickListener;
import app.listeners.ReviewDismissListener;
import app.listeners.ReviewOpenListener;
import app.listeners.ReviewSubmitListener;

public class ReviewUsActivity extends AppCompatActivity {
    public FirebaseAnalytics analytics;
    /**
     * 0 means not rated yet; the submit handler relies on this value to refuse an unrated
     * submission.
     */
    public int rating;
    /**
     * Sent as the "review" parameter. It stays "no_review" unless text was read from a visible
     * review box.
     */
    public String reviewText;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_review_us);

        RatingBar ratingBar = findViewById(R.id.rating_bar);
        FrameLayout reviewLayout = findViewById(R.id.review_layout);
        AppCompatButton submitButton = findViewById(R.id.submit_button);
        EditText reviewEditText = findViewById(R.id.review_edit_text);
        rating = 0;
        reviewText = "no_review";

        analytics = FirebaseAnalytics.getInstance(this);
        // The float rating is truncated to an int, so 3.5 stars is logged as 3, and any value
        // below 1 counts as not rated.
        ratingBar.setOnRatingBarChangeListener((ratingBar1, rating1, fromUser) -> rating = (int) rating1);

        submitButton.setOnClickListener(v -> {
            // Text is read only while the review layout is visible. An empty visible box replaces
            // the "no_review" default with an empty string.
            if (reviewEditText != null && reviewLayout.getVisibility() == View.VISIBLE) {
                if (reviewEditText.getText() != null) {
                    reviewText = reviewEditText.getText().toString();
                }
            }
            if (rating == 0) {
                Toast.makeText(ReviewUsActivity.this, getString(R.string.rate_before), Toast.LENGTH_SHORT).show();
            } else {
                Bundle bundle = new Bundle();
                bundle.putString(FirebaseAnalytics.Param.ITEM_ID, "rate_app");
                bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, "rate_app");
                bundle.putString("review", reviewText);
                bundle.putString("rating", String.valueOf(rating));
                // The event is logged before any dialog appears, so it is recorded whichever
                // dialog button is pressed afterwards.
                analytics.logEvent("rate_app", bundle);

                // A rating of 3, 4 or 5 takes this branch; 1 or 2 takes the else branch.
                if (rating > 2) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(ReviewUsActivity.this);
                    builder.setMessage(R.string.review_submitted_high);
                    builder.setPositiveButton(R.string.review_us, new ReviewOpenListener(ReviewUsActivity.this));
                    builder.setNegativeButton(R.string.cancel, new ReviewSubmitListener(ReviewUsActivity.this));
                    builder.setCancelable(false);
                    builder.create().show();
                } else {
                    AlertDialog.Builder builder = new AlertDialog.Builder(ReviewUsActivity.this);
                    builder.setMessage(R.string.review_submitted_low);
                    builder.setPositiveButton(R.string.contact_us, new ReviewDialogClickListener(ReviewUsActivity.this));
                    builder.setNegativeButton(R.string.cancel, new ReviewDismissListener(ReviewUsActivity.this));
                    builder.setCancelable(false);
                    builder.create().show();
                }
            }
        });
    }

    @Override
    public final boolean onOptionsItemSelected(final MenuItem item) {
        final int itemId = item.getItemId();
        if (itemId == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Back closes the screen directly, the same as the Up item handled in onOptionsItemSelected.
     */
    @Override
    public final void onBackPressed() {
        finish();
    }
}
