/*
 * Article row stored by LitePal and passed between screens as a Parcelable; the two public fields
 * go into the parcel in a fixed order, title then content.
 */
package calorie.calculator.photo.entity;

import android.os.Parcel;
import android.os.Parcelable;

import org.litepal.LitePalSupport;

/** An article: title and HTML content. */
public class DataModel extends LitePalSupport implements Parcelable {
    public String title, content;

    public DataModel() {
    }

    /**
     * The read order must match writeToParcel, otherwise title and content swap.
     */
    private DataModel(Parcel in) {
        title = in.readString();
        content = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        dest.writeString(content);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Required by Parcelable to rebuild instances on the receiving side.
     */
    public static final Creator<DataModel> CREATOR = new Creator<DataModel>() {
        @Override
        public DataModel createFromParcel(Parcel in) {
            return new DataModel(in);
        }

        @Override
        public DataModel[] newArray(int size) {
            return new DataModel[size];
        }
    };
}
