/*
 * Toggle-on callback for a rule row; it appends the rule's second entry, candidate[1], to the
 * whitelist.
 */
package br.marcelo.monumentbrowser;

final class AllowCandidateRunnable implements Runnable {
    private AddCandidateItemRunnable parent;

    AllowCandidateRunnable(AddCandidateItemRunnable addCandidateItemRunnable) {
        this.parent = addCandidateItemRunnable;
    }

    public final void run() {
        HostActions.appendToWhitelist(this.parent.candidate[1]);
    }
}
