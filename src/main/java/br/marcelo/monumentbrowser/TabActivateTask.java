package br.marcelo.monumentbrowser;

import com.weldedex.ui.InputField;

/**
 * Marks the view activated.
 */
final class TabActivateTask implements Runnable {
    private InputField view;

    TabActivateTask(InputField view) {
        this.view = view;
    }

    @Override
    public final void run() {
        this.view.setActivated(true);
    }
}
