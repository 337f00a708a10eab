package br.marcelo.monumentbrowser;

import android.app.Activity;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;

/**
 * The browser's one Activity: it owns the root layout that every panel, dialog and tab is shown in.
 */
public final class MainActivity extends Activity {
    private ConstraintLayout rootLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The app's folders must be known before anything reads or writes them.
        FileUtils.init(this);
        this.rootLayout = new ConstraintLayout(this);
        setContentView(this.rootLayout);
    }

    public final ConstraintLayout getRootLayout() {
        return this.rootLayout;
    }
}
