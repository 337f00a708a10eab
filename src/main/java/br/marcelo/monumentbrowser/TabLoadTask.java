package br.marcelo.monumentbrowser;

import com.weldedex.ui.InputField;

/**
 * Asks the user for input and puts the answer in the tab view.
 */
final class TabLoadTask implements Runnable {
    private MainActivity activity;
    final InputField tabView;

    TabLoadTask(MainActivity activity, InputField tabView) {
        this.activity = activity;
        this.tabView = tabView;
    }



    @Override
    public final void run() {

        this.activity.requestInput((a.c.a.b)(new InputCallback()));
    }

    // Stores the chosen folder and turns on saving downloads to it
    private final class InputCallback extends a.c.b.b implements a.c.a.b {

        InputCallback() {
            super(1);
        }

        @Override
        public final Object a(Object value) {
            String it = (String) value;
            a.c.b.c.b(it, "it");
            tabView.setInputText(it);
            HostActions.setSaveDlOnCustom(true);
            return a.e_2.a;
        }
    }
}
