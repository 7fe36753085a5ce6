package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A scanned code as the scanner screen returns it under key_captured_barcode: the text it holds.
 */
public final class BarcodeResult implements Parcelable {
    public final String rawValue;

    public BarcodeResult(String rawValue) {
        this.rawValue = rawValue;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(rawValue);
    }

    public static final Creator<BarcodeResult> CREATOR = new Creator<BarcodeResult>() {
        @Override
        public BarcodeResult createFromParcel(Parcel source) {
            return new BarcodeResult(source.readString());
        }

        @Override
        public BarcodeResult[] newArray(int size) {
            return new BarcodeResult[size];
        }
    };
}
