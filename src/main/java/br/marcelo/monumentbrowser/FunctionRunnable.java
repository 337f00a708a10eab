/*
 * Adapts a Kotlin Function0 to Runnable so it can be posted; the function's return value is
 * discarded.
 */
package br.marcelo.monumentbrowser;

import kotlin.jvm.functions.Function0;

final class FunctionRunnable implements Runnable {
    private final Function0<?> block;

    FunctionRunnable(Function0<?> function) {
        this.block = function;
    }

    @Override
    public final void run() {
        block.invoke();
    }
}
