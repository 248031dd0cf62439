package com.tortenex.adpack.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One advertised app, as the ad server sends it; passed to the dialog and to DownloadService in intents.
 */
public class ItemData extends BaseBean implements Parcelable {
    public String gamename;
    public String icon;
    public String desctxt;
    public String url;
    /** Where the download was started: 3 from the dialog list, 4 from the notification. */
    public int downloadForm;

    /**
     * Fields must be read in exactly the order writeToParcel writes them, or every value after the
     * first mismatch shifts.
     */
    public static final Parcelable.Creator<ItemData> CREATOR = new Parcelable.Creator<ItemData>() {
        @Override
        public ItemData createFromParcel(Parcel in) {
            ItemData data = new ItemData();
            data.packagename = in.readString();
            data.gamename = in.readString();
            data.icon = in.readString();
            data.desctxt = in.readString();
            data.url = in.readString();
            data.downloadForm = in.readInt();
            return data;
        }

        @Override
        public ItemData[] newArray(int size) {
            return new ItemData[size];
        }
    };

    @Override
    public int describeContents() {
        // No file descriptors are parcelled.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(packagename);
        dest.writeString(gamename);
        dest.writeString(icon);
        dest.writeString(desctxt);
        dest.writeString(url);
        // This must stay last, matching the read order.
        dest.writeInt(downloadForm);
    }
}
