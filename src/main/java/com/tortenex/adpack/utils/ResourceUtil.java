package com.tortenex.adpack.utils;

import android.content.Context;

public final class ResourceUtil {
    public static int getLayoutId(Context context, String fileName) {
        return context.getResources().getIdentifier(fileName, "layout",
                context.getPackageName());
    }

    public static int getDrawableId(Context context, String fileName) {
        return context.getResources().getIdentifier(fileName, "drawable",
                context.getPackageName());
    }

    public static int getViewId(Context context, String viewName) {
        return context.getResources().getIdentifier(viewName, "id",
                context.getPackageName());
    }
}
