package com.tencent.android.tpush;

/** Stand-in for the push SDK's click result: the custom content that the clicked push carried. */
public class XGPushClickedResult {

    private final String customContent;

    XGPushClickedResult(String customContent) {
        this.customContent = customContent;
    }

    public String getCustomContent() {
        return customContent;
    }
}
