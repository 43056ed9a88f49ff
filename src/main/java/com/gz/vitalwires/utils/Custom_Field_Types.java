package com.gz.vitalwires.utils;

/**
 * Field type keys are plain lowercase strings compared as text.
 */
public class Custom_Field_Types {

    public static String signature = "signature";
    public static String image = "image";
    public static String bar = "bar";

    public static String qr = "qr";
    public static String date = "date";
    public static String string = "string";
    public static String select = "select";
    public static String numeric = "numeric";
    public static String checkbox = "checkbox";
    public static String radio = "radio";

    public static String file_doc = "file_doc";
    public static String file_img = "file_img";

    /**
     * These two hold display labels with spaces and capitals, unlike the keys above.
     */
    public static String start_date = "Start Date";
    public static String end_date = "End Date";
}
