/*
 * Dismisses the selection dialog, copies each input field's text into the option at the same
 * position, then runs the finishing callback. viewList must hold InputFields in the same order as
 * options.
 */
package br.marcelo.monumentbrowser;

import com.weldedex.ui.DialogView;
import com.weldedex.ui.InputField;

import java.util.ArrayList;
import kotlin.jvm.internal.Intrinsics;

final class SelectionApplier implements Runnable {
    private TitleValuePair[] options;
    private DialogView dialog;
    private ArrayList viewList;
    private Runnable onFinished;

    SelectionApplier(DialogView dialog, TitleValuePair[] options, ArrayList viewList, Runnable onFinished) {
        this.dialog = dialog;
        this.options = options;
        this.viewList = viewList;
        this.onFinished = onFinished;
    }

    @Override
    public final void run() {
        dialog.dismiss();
        for (TitleValuePair option : options) {
            // position of the option in the array, or -1 when absent
            int index = -1;
            // The position is looked up by equality. When two options are equal, both receive the
            // text of the first one's field: for options x, y, z with x equal to z and fields f0,
            // f1, f2, both x and z get f0's text.
            for (int i = 0; i < options.length; i++) {
                if (option == null ? options[i] == null : Intrinsics.areEqual(option, options[i])) {
                    index = i;
                    break;
                }
            }
            Object obj = viewList.get(index);
            Intrinsics.checkExpressionValueIsNotNull(obj, "ViewList[options.indexOf(option)]");
            String inputText = ((InputField) obj).getInputText();
            Intrinsics.checkExpressionValueIsNotNull(inputText, "ViewList[options.indexOf(option)].value");
            option.setValue(inputText);
        }
        onFinished.run();
    }
}
