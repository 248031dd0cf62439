package com.umeng.socialize.media;

/** Stand-in for the share SDK's image content. */
public class UMImage {
}
