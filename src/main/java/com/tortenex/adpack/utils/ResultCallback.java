package com.tortenex.adpack.utils;

import com.google.gson.internal.$Gson$Types;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

public abstract class ResultCallback<T> {
    Type valueType;

    public ResultCallback() {
        Type localType = getClass().getGenericSuperclass();
        if ((localType instanceof Class)) {
            throw new RuntimeException("Missing type parameter.");
        }
        ParameterizedType localParameterizedType = (ParameterizedType) localType;
        this.valueType = $Gson$Types.canonicalize(localParameterizedType.getActualTypeArguments()[0]);
    }

    public void onProgress(String path, long progress, boolean flag) {
    }

    public void onFinished(boolean flag) {
    }

    public abstract void onSuccess(T paramObject);
}
