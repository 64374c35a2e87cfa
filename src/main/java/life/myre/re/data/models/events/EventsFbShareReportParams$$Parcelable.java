/*
 * Copies an EventsFbShareReportParams to and from an Android Parcel so it can travel in an Intent
 * or Bundle. The writeToParcel method and the CREATOR both pass a new IdentityCollection to the
 * static write and read methods. write emits an identity key and then the single fbToken string.
 * read consumes the same key and string in the same order. Other wrappers can call write and read
 * with their own shared IdentityCollection.
 */
package life.myre.re.data.models.events;

import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class EventsFbShareReportParams$$Parcelable
    implements Parcelable, ParcelWrapper<EventsFbShareReportParams>
{
    /**
     * The wrapped model, set by the constructor; writeToParcel serialises it and getParcel hands
     * it back.
     */
    private EventsFbShareReportParams eventsFbShareReportParams$$0;

    /**
     * Android calls this to rebuild the wrapper from a parcel; each call starts a new
     * IdentityCollection, so identity keys only mean something within one parcel pass.
     */
    public final static Creator<EventsFbShareReportParams$$Parcelable> CREATOR = new Creator<EventsFbShareReportParams$$Parcelable>() {


        @Override
        public EventsFbShareReportParams$$Parcelable createFromParcel(android.os.Parcel parcel$$0) {
            return new EventsFbShareReportParams$$Parcelable(read(parcel$$0, new IdentityCollection()));
        }

        @Override
        public EventsFbShareReportParams$$Parcelable[] newArray(int size) {
            return new EventsFbShareReportParams$$Parcelable[size] ;
        }

    }
    ;

    public EventsFbShareReportParams$$Parcelable(EventsFbShareReportParams eventsFbShareReportParams$$2) {
        eventsFbShareReportParams$$0 = eventsFbShareReportParams$$2;
    }

    @Override
    public void writeToParcel(android.os.Parcel parcel$$0, int flags) {
        write(eventsFbShareReportParams$$0, parcel$$0, flags, new IdentityCollection());
    }

    /**
     * If the object is already in identityMap$$0, getKey returns its key and only that int is
     * written. Otherwise put assigns a new key, which is written first and followed by the fields.
     */
    public static void write(EventsFbShareReportParams eventsFbShareReportParams, android.os.Parcel parcel$$1, int flags, IdentityCollection identityMap$$0) {
        int identity = identityMap$$0 .getKey( eventsFbShareReportParams );
        if ( identity != -1 ) {
            parcel$$1 .writeInt( identity );
        } else {
            parcel$$1 .writeInt( identityMap$$0 .put( eventsFbShareReportParams ) );
            parcel$$1 .writeString(eventsFbShareReportParams .fbToken);
        }
    }

    @Override
    public EventsFbShareReportParams getParcel() {
        return eventsFbShareReportParams$$0;
    }

    @Override
    public int describeContents() {
        return  0;
    }

    /**
     * Must consume exactly what write produced: an int key, then, for a first occurrence, fbToken.
     */
    public static EventsFbShareReportParams read(android.os.Parcel parcel$$2, IdentityCollection identityMap$$1) {
        int identity$$0 = parcel$$2 .readInt();
        // A key that is known but still reserved belongs to an object whose fields are still being
        // read, so the reference cannot be resolved and reading stops with an exception.
        if ( identityMap$$1 .containsKey( identity$$0 ) ) {
            if ( identityMap$$1 .isReserved( identity$$0 ) ) {
                throw new ParcelerRuntimeException( "An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory." );
            }
            return ((EventsFbShareReportParams) identityMap$$1 .get( identity$$0 ));
        }
        EventsFbShareReportParams eventsFbShareReportParams;
        // The new instance is registered under a reserved key before its fields are read, so
        // nested reads sharing this map can see that it is in progress.
        int reservation$$0 = identityMap$$1 .reserve();
        eventsFbShareReportParams = new EventsFbShareReportParams();
        identityMap$$1 .put( reservation$$0 , eventsFbShareReportParams);
        eventsFbShareReportParams .fbToken = ( parcel$$2 .readString() );
        // Storing it under the key read from the parcel lets later occurrences of that key return
        // this same instance.
        identityMap$$1 .put( identity$$0 , eventsFbShareReportParams);
        return eventsFbShareReportParams;
    }

}
