/*
 * Ends completion by simulating a tap on the completion layer, reusing its click listener's
 * dismissal.
 */
package br.marcelo.monumentbrowser;

final class CompletionHideRunnable implements Runnable {
    private AddressBar owner;

    CompletionHideRunnable(AddressBar owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        owner.completionContainer.performClick();
    }
}
