/*
 * Hides the help layout and its companion block view together on a click, undoing what
 * ShowHelpClickListener shows.
 */
package app.listeners;

import android.view.View;
import android.widget.RelativeLayout;

public final class DismissHelpClickListener implements View.OnClickListener {
    public final RelativeLayout helpLayout;
    public final View blockView;

    public DismissHelpClickListener(RelativeLayout helpLayout, View blockView) {
        this.helpLayout = helpLayout;
        this.blockView = blockView;
    }

    @Override
    public final void onClick(View v) {
        helpLayout.setVisibility(View.GONE);
        blockView.setVisibility(View.GONE);
    }
}
