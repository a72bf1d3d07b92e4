/*
 * Shows the help layout and its block view together on a click. DismissHelpClickListener and
 * GotItClickListener hide the same pair.
 */
package app.listeners;

import android.view.View;
import android.widget.RelativeLayout;

public final class ShowHelpClickListener implements View.OnClickListener {
    public final RelativeLayout helpLayout;
    public final View blockView;

    public ShowHelpClickListener(RelativeLayout helpLayout, View blockView) {
        this.helpLayout = helpLayout;
        this.blockView = blockView;
    }

    @Override
    public final void onClick(View v) {
        helpLayout.setVisibility(View.VISIBLE);
        blockView.setVisibility(View.VISIBLE);
    }
}
