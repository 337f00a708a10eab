/*
 * One of the permission dialog's two actions; builds a Bundle with npa set to "1".
 */
package br.marcelo.monumentbrowser;

import android.os.Bundle;

final class NpaFlagTask implements Runnable {
    @Override
    public void run() {
        Bundle adExtras = new Bundle();
        adExtras.putString("npa", "1");
    }
}
