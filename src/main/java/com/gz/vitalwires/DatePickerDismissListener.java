package com.gz.vitalwires;

import android.app.DatePickerDialog;
import android.content.DialogInterface;

import kotlin.jvm.internal.Intrinsics;

public final class DatePickerDismissListener implements DialogInterface.OnDismissListener {
    public final DatePickerDialog toDateDialog;

    public DatePickerDismissListener(DatePickerDialog datePickerDialog) {
        this.toDateDialog = datePickerDialog;
    }

    /**
     * Whenever the dialog this listens to is dismissed, the stored picker opens. This chains the
     * second date choice straight after the first.
     */
    public final void onDismiss(DialogInterface dialogInterface) {
        DatePickerDialog datePickerDialog = this.toDateDialog;
        Intrinsics.checkNotNullParameter(datePickerDialog, "$toDateDialog");
        datePickerDialog.show();
    }
}
