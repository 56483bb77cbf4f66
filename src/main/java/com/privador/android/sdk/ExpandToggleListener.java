/*
 * Shows or hides an expandable text on each click, setting the indicator to an up arrow when open
 * and a down arrow when closed.
 */
package com.privador.android.sdk;

import android.view.View;
import android.widget.TextView;

class ExpandToggleListener implements View.OnClickListener {
    final BaseChallengeFragment fragment;
    final TextView contentView;
    final TextView toggleLabel;

    ExpandToggleListener(BaseChallengeFragment fragment, TextView contentView, TextView toggleLabel) {
        this.fragment = fragment;
        this.contentView = contentView;
        this.toggleLabel = toggleLabel;
    }

    @Override
    public void onClick(View v) {
        // Only GONE counts as closed; a VISIBLE or INVISIBLE view is collapsed to GONE.
        if (contentView.getVisibility() == View.GONE) {
            contentView.setVisibility(View.VISIBLE);
            toggleLabel.setText(fragment.getString(R.string.up_arrow));
        } else {
            contentView.setVisibility(View.GONE);
            toggleLabel.setText(fragment.getString(R.string.down_arrow));
        }
    }
}
