/*
 * Menu action that dismisses its dialog and then opens the search screen without any search text.
 */
package br.marcelo.monumentbrowser;

import android.view.View;

import com.weldedex.ui.DialogView;
import com.weldedex.ui.OptionRow;
import com.weldedex.ui.RunnableHolder;

public final class OpenSearchAction extends RunnableHolder {

    private MainActivity activity;
    private DialogView presenter;
    private OptionRow target;

    @Override
    public void run() {
        this.presenter.dismiss();
        // This is the same openSearch call that HomeButtonClick makes.
        MainActivity.openSearch(this.activity, (String) null, 1, (Object) null);
    }

    OpenSearchAction(MainActivity activity, DialogView presenter,  OptionRow target, View view) {
        super(view);
        this.activity = activity;
        this.presenter = presenter;
        this.target = target;
    }
}
