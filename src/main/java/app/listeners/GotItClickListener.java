/*
 * Hides the help layout and its block view on a click, with the same effect as
 * DismissHelpClickListener.
 */
package app.listeners;

import android.view.View;
import android.widget.RelativeLayout;

public final class GotItClickListener implements View.OnClickListener {
    public final RelativeLayout helpLayout;
    public final View blockView;

    public GotItClickListener(RelativeLayout helpLayout, View blockView) {
        this.helpLayout = helpLayout;
        this.blockView = blockView;
    }

    @Override
    public final void onClick(View v) {
        helpLayout.setVisibility(View.GONE);
        blockView.setVisibility(View.GONE);
    }
}
