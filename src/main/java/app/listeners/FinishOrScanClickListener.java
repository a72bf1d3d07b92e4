package app.listeners;

import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Continue button of the back up screen (kind 0): leaves the screen while BackupService keeps
 * running in the background.
 */
public final class FinishOrScanClickListener implements View.OnClickListener {
    public final AppCompatActivity owner;
    public final int kind;

    public FinishOrScanClickListener(AppCompatActivity owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        owner.finish();
    }
}
