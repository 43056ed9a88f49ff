package com.gz.vitalwires.settings;

import android.graphics.drawable.Drawable;

/**
 * Row data for the settings list. The description may stay null.
 */
public class SettingItem {
    Drawable icon;
    String title;
    String description;
}
