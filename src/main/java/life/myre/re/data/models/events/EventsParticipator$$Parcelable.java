/*
 * Copies an EventsParticipator to and from an Android Parcel. write emits an identity key and then
 * seven fields in a fixed order: rcoinHistoryId, shared, filledLotteryForm, participated, rcoin,
 * confirmed, dateParticipated. read consumes them in the same order. Because the byte layout has
 * no field names, adding, removing or reordering a field in one method without the other shifts
 * every later value. EventsResponse$$Parcelable calls the static write and read with its own
 * IdentityCollection to store its info field.
 */
package life.myre.re.data.models.events;

import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class EventsParticipator$$Parcelable
    implements Parcelable, ParcelWrapper<EventsParticipator>
{
    private EventsParticipator eventsParticipator$$0;

    public final static Creator<EventsParticipator$$Parcelable> CREATOR = new Creator<EventsParticipator$$Parcelable>() {


        @Override
        public EventsParticipator$$Parcelable createFromParcel(android.os.Parcel parcel$$0) {
            return new EventsParticipator$$Parcelable(read(parcel$$0, new IdentityCollection()));
        }

        @Override
        public EventsParticipator$$Parcelable[] newArray(int size) {
            return new EventsParticipator$$Parcelable[size] ;
        }

    }
    ;

    public EventsParticipator$$Parcelable(EventsParticipator eventsParticipator$$2) {
        eventsParticipator$$0 = eventsParticipator$$2;
    }

    @Override
    public void writeToParcel(android.os.Parcel parcel$$0, int flags) {
        write(eventsParticipator$$0, parcel$$0, flags, new IdentityCollection());
    }

    /**
     * A repeat of an already written participator costs one int. A first occurrence gets a new key
     * from put and then all seven fields.
     */
    public static void write(EventsParticipator eventsParticipator, android.os.Parcel parcel$$1, int flags, IdentityCollection identityMap$$0) {
        int identity = identityMap$$0 .getKey( eventsParticipator );
        if ( identity != -1 ) {
            parcel$$1 .writeInt( identity );
        } else {
            parcel$$1 .writeInt( identityMap$$0 .put( eventsParticipator ) );
            parcel$$1 .writeString(eventsParticipator .rcoinHistoryId);
            // Booleans go out as ints, 1 for true and 0 for false, because they are written with
            // writeInt.
            parcel$$1 .writeInt(eventsParticipator .shared ? 1 : 0);
            parcel$$1 .writeInt(eventsParticipator .filledLotteryForm ? 1 : 0);
            parcel$$1 .writeInt(eventsParticipator .participated ? 1 : 0);
            parcel$$1 .writeDouble(eventsParticipator .rcoin);
            parcel$$1 .writeInt(eventsParticipator .confirmed ? 1 : 0);
            // The Date is stored through Java serialization rather than as a long, so a null date
            // is carried as well.
            parcel$$1 .writeSerializable(eventsParticipator .dateParticipated);
        }
    }

    @Override
    public EventsParticipator getParcel() {
        return eventsParticipator$$0;
    }

    @Override
    public int describeContents() {
        return  0;
    }

    /**
     * Field order here mirrors write exactly. For a known key, the already built instance is
     * returned, so two references to one participator come back as one object.
     */
    public static EventsParticipator read(android.os.Parcel parcel$$2, IdentityCollection identityMap$$1) {
        int identity$$0 = parcel$$2 .readInt();
        if ( identityMap$$1 .containsKey( identity$$0 ) ) {
            if ( identityMap$$1 .isReserved( identity$$0 ) ) {
                throw new ParcelerRuntimeException( "An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory." );
            }
            return ((EventsParticipator) identityMap$$1 .get( identity$$0 ));
        }
        EventsParticipator eventsParticipator;
        int reservation$$0 = identityMap$$1 .reserve();
        eventsParticipator = new EventsParticipator();
        identityMap$$1 .put( reservation$$0 , eventsParticipator);
        eventsParticipator .rcoinHistoryId = ( parcel$$2 .readString() );
        // Only the value 1 reads as true; 0, or any other int, becomes false.
        eventsParticipator .shared = ( parcel$$2 .readInt() == 1 );
        eventsParticipator .filledLotteryForm = ( parcel$$2 .readInt() == 1 );
        eventsParticipator .participated = ( parcel$$2 .readInt() == 1 );
        eventsParticipator .rcoin = ( parcel$$2 .readDouble() );
        eventsParticipator .confirmed = ( parcel$$2 .readInt() == 1 );
        // readSerializable returns Object, so the cast restores the Date type written by
        // writeSerializable.
        eventsParticipator .dateParticipated = ( (java.util.Date)parcel$$2 .readSerializable() );
        identityMap$$1 .put( identity$$0 , eventsParticipator);
        return eventsParticipator;
    }

}
