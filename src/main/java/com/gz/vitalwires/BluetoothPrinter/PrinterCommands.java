package com.gz.vitalwires.BluetoothPrinter;

import unnamed.AppHelpers2;

public class PrinterCommands {

    public static String LEFT_ALIGN = "[L]";
    public static String RIGHT_ALIGN = "[R]";
    public static String CENTER_ALIGN = "[C]";
    public static String NEXT_LINE = "\n";
    /**
     * Built once at class initialisation as a centred row of 32 dashes plus a newline. Later
     * changes to CENTER_ALIGN or NEXT_LINE do not alter it.
     */
    public static String DOTTED_LINE = AppHelpers2.newBuilderFrom(CENTER_ALIGN+"--------------------------------").append(NEXT_LINE).toString();
}
