/*
 * Toggles the lock state of a tab shown in its own window: each tap flips locked, rewrites the
 * window's layout flags through the WindowManager and recolors the button. The tab's parent must
 * have been added through the WindowManager, because its layout params are cast to
 * WindowManager.LayoutParams. Any exception, such as a failed cast, is swallowed without notice.
 */
package br.marcelo.monumentbrowser;

import android.view.View;
import android.view.WindowManager;

final class LockClickListener implements View.OnClickListener {
    private LockableToolbar owner;
    private boolean locked;

    LockClickListener(LockableToolbar toolbar) {
        this.owner = toolbar;
        locked = false;
    }

    @Override
    public final void onClick(final View view) {
        try {
            final WindowManager wm = owner.owner.activity.requireWindowManager();
            final WindowManager.LayoutParams layoutParams;
            final View tab = (View) owner.owner.getParent();
            layoutParams = (WindowManager.LayoutParams) tab.getLayoutParams();
            if (!locked) {
                locked = true;
                // The flags field is assigned rather than OR-ed, so the locked window carries only
                // this single flag.
                layoutParams.flags = 0x00000020;
                wm.updateViewLayout(tab, layoutParams);
                // The hover color list marks the button as locked; unlocking returns it to the
                // tab's normal colors.
                owner.lockButton.setTextColor(ThemeColors.createHoverColorList());
            } else {
                locked = false;
                // Unlocking sets that flag plus one more, which again replaces every other flag.
                layoutParams.flags = 0x00000008 | 0x00000020;
                wm.updateViewLayout(tab, layoutParams);
                owner.lockButton.setTextColor(ThemeColors.createTabColorList(owner.owner));
            }
        } catch (Exception ignored) {
        }
    }

}
