package com.tortenex.adpack.utils;

import com.google.gson.internal.$Gson$Types;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

public abstract class ResultCallback<T> {
    Type valueType;

    public ResultCallback() {
        Type superclass = getClass().getGenericSuperclass();
        if ((superclass instanceof Class)) {
            throw new RuntimeException("Missing type parameter.");
        }
        ParameterizedType parameterized = (ParameterizedType) superclass;
        this.valueType = $Gson$Types.canonicalize(parameterized.getActualTypeArguments()[0]);
    }

    public void onProgress(String path, long progress, boolean flag) {
    }

    public void onFinished(boolean flag) {
    }

    public abstract void onSuccess(T result);
}
