package com.ixvitix.sweet.ui.view;

import android.graphics.Outline;
import android.view.View;
import android.view.ViewOutlineProvider;

/**
 * Static view helpers.
 */
public class ViewHelper {

    // Which corners setViewOutline rounds.
    private static final int RADIUS_ALL = 0;
    private static final int RADIUS_LEFT = 1;
    private static final int RADIUS_TOP = 2;
    private static final int RADIUS_RIGHT = 3;
    private static final int RADIUS_BOTTOM = 4;

    /**
     * Clips the view to a rounded rectangle through its outline, which also works for a
     * TextureView. radiusSide 0 rounds all four corners; 1/2/3/4 round only the left/top/right/
     * bottom side, by letting the outline run past the opposite edge by the radius. A radius of 0
     * or less leaves the view unclipped. The outline follows later size changes.
     */
    public static void setViewOutline(View view, final int radius, final int radiusSide) {
        if (view == null || radius <= 0) {
            return;
        }
        view.setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                int left = 0;
                int top = 0;
                int right = view.getWidth();
                int bottom = view.getHeight();
                switch (radiusSide) {
                    case RADIUS_LEFT:
                        right += radius;
                        break;
                    case RADIUS_TOP:
                        bottom += radius;
                        break;
                    case RADIUS_RIGHT:
                        left -= radius;
                        break;
                    case RADIUS_BOTTOM:
                        top -= radius;
                        break;
                    case RADIUS_ALL:
                    default:
                        break;
                }
                outline.setRoundRect(left, top, right, bottom, radius);
            }
        });
        view.setClipToOutline(true);
        view.invalidateOutline();
    }
}
