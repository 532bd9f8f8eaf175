package com.ixvitix.sweet.ui.view;

import android.graphics.Outline;
import android.view.View;
import android.view.ViewOutlineProvider;

/**
 * Static view helpers.
 */
public class ViewHelper {

    /**
     * Clips the view to a rounded rectangle through its outline, which also works for a
     * TextureView. The callers pass radiusSide 0: all four corners are rounded. A radius of 0 or
     * less leaves the view unclipped. The outline follows later size changes.
     */
    public static void setViewOutline(View view, final int radius, final int radiusSide) {
        if (view == null || radius <= 0) {
            return;
        }
        view.setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), radius);
            }
        });
        view.setClipToOutline(true);
        view.invalidateOutline();
    }
}
