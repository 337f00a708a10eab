package br.marcelo.monumentbrowser;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import java.util.ArrayList;

/**
 * Sums getBytesRead over every TransferState in the list; an empty list yields 0.
 */
final class TotalSizeCalculator extends Lambda implements Function0 {

    @Override
    public final Object invoke() {
        long sum = 0;
        for (TransferState file : (ArrayList<TransferState>) items) {
            sum += file.getBytesRead();
        }
        return Long.valueOf(sum);
    }

    TotalSizeCalculator(ArrayList items) {
        super(0);
        this.items = items;
    }

    private ArrayList items;
}
