/*
 * Moves an ImageModel in and out of an Android Parcel for Parceler. writeToParcel and CREATOR each
 * start a new IdentityCollection and pass it to the static write or read. The first time an image
 * is seen, it is written as its identity int and its url. The same instance met again in that pass
 * is written as the identity alone, and read returns the instance it already built.
 */
package life.myre.re.data.models.util;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

/**
 * Parceler wrapper for ImageModel.
 */
public class ImageModel$$Parcelable implements Parcelable, ParcelWrapper<ImageModel>
{
    private ImageModel imageModel$$0;
    public static final Parcelable.Creator<ImageModel$$Parcelable> CREATOR;

    static {
        CREATOR = (Parcelable.Creator)new Parcelable.Creator<ImageModel$$Parcelable>() {
            public ImageModel$$Parcelable createFromParcel(final Parcel parcel) {
                return new ImageModel$$Parcelable(read(parcel, new IdentityCollection()));
            }

            public ImageModel$$Parcelable[] newArray(final int size) {
                return new ImageModel$$Parcelable[size];
            }
        };
    }

    public ImageModel$$Parcelable(final ImageModel imageModel$$0) {
        this.imageModel$$0 = imageModel$$0;
    }

    /**
     * The identity read first decides the path. A known identity returns the stored image, a
     * reserved but unfilled one throws, and otherwise a new image is built and its url is read.
     */
    public static ImageModel read(final Parcel parcel, final IdentityCollection identityMap) {
        final int identity = parcel.readInt();
        if (identityMap.containsKey(identity)) {
            if (identityMap.isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (ImageModel)identityMap.get(identity);
        }
        else {
            final int reservation = identityMap.reserve();
            final ImageModel imageModel = new ImageModel();
            identityMap.put(reservation, imageModel);
            imageModel.url = parcel.readString();
            identityMap.put(identity, imageModel);
            return imageModel;
        }
    }

    public static void write(final ImageModel imageModel, final Parcel parcel, final int flags, final IdentityCollection identityMap) {
        final int identity = identityMap.getKey(imageModel);
        if (identity != -1) {
            parcel.writeInt(identity);
        }
        else {
            // put both records the image and returns the identity it writes, so a later write of
            // the same image takes the getKey branch instead.
            parcel.writeInt(identityMap.put(imageModel));
            parcel.writeString(imageModel.url);
        }
    }

    public int describeContents() {
        return 0;
    }

    @Override
    public ImageModel getParcel() {
        return this.imageModel$$0;
    }

    public void writeToParcel(final Parcel parcel, final int flags) {
        write(this.imageModel$$0, parcel, flags, new IdentityCollection());
    }
}
