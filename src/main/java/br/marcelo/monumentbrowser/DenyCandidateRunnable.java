/*
 * Toggle-off callback for a rule row; it removes the rule's second entry, candidate[1], from the
 * whitelist.
 */
package br.marcelo.monumentbrowser;

final class DenyCandidateRunnable implements Runnable {
    private AddCandidateItemRunnable parent;

    DenyCandidateRunnable(AddCandidateItemRunnable addCandidateItemRunnable) {
        this.parent = addCandidateItemRunnable;
    }

    public final void run() {
        HostActions.removeFromWhitelist(this.parent.candidate[1]);
    }
}
