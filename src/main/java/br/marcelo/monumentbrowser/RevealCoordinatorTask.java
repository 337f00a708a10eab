/*
 * Plays the home screen's entrance. It resets the grid layout's scale, shows the app bar at full
 * opacity, normal scale and expanded, then starts the home layout at double scale and animates it
 * down to normal while the grid fades in.
 */
package br.marcelo.monumentbrowser;

import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;

import kotlin.jvm.internal.Intrinsics;

final class RevealCoordinatorTask implements Runnable {

    private MainActivity activity;
    private XGridLayout layout;

    @Override
    public final void run() {
        this.layout.setScaleX(1.0F);
        this.layout.setScaleY(1.0F);
        CoordinatorLayout homeLayout = this.activity.getHomeLayout();
        if (homeLayout == null) {
            Intrinsics.throwNpe();
        }

        // Starting at scale 2 is what makes the later animation to scale 1 look like a zoom-out.
        homeLayout.setScaleX(2.0F);
        homeLayout = this.activity.getHomeLayout();
        if (homeLayout == null) {
            Intrinsics.throwNpe();
        }

        homeLayout.setScaleY(2.0F);
        AppBarLayout appBar = this.activity.getHomeAppBar();
        if (appBar == null) {
            Intrinsics.throwNpe();
        }

        appBar.setAlpha(1.0F);
        appBar = this.activity.getHomeAppBar();
        if (appBar == null) {
            Intrinsics.throwNpe();
        }

        appBar.setScaleX(1.0F);
        appBar = this.activity.getHomeAppBar();
        if (appBar == null) {
            Intrinsics.throwNpe();
        }

        appBar.setScaleY(1.0F);
        // The grid's scale is set to 1 a second time just before the animations start.
        this.layout.setScaleX(1.0F);
        this.layout.setScaleY(1.0F);
        appBar = this.activity.getHomeAppBar();
        if (appBar == null) {
            Intrinsics.throwNpe();
        }

        appBar.setExpanded(true);
        homeLayout = this.activity.getHomeLayout();
        if (homeLayout == null) {
            Intrinsics.throwNpe();
        }

        // The end action is the shared no-op, so nothing further runs when the zoom finishes.
        homeLayout.animate().alpha(1.0F).scaleX(1.0F).scaleY(1.0F).withEndAction((Runnable) NoOpEndAction.INSTANCE).start();
        this.layout.animate().alpha(1.0F).start();
    }

    RevealCoordinatorTask( MainActivity activity, XGridLayout layout) {
        this.activity = activity;
        this.layout = layout;
    }
}
