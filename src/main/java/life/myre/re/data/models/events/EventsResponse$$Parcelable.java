/*
 * Copies an EventsResponse to and from an Android Parcel. write emits an identity key, then the
 * nested info participator through EventsParticipator$$Parcelable, then four status fields that
 * EventsResponse inherits from CommonResponse. read consumes them in that order. The single
 * IdentityCollection is passed down to the nested participator call, so keys are unique across the
 * whole response.
 */
package life.myre.re.data.models.events;

import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class EventsResponse$$Parcelable
    implements Parcelable, ParcelWrapper<EventsResponse>
{
    private EventsResponse eventsResponse$$0;

    public final static Creator<EventsResponse$$Parcelable> CREATOR = new Creator<EventsResponse$$Parcelable>() {


        @Override
        public EventsResponse$$Parcelable createFromParcel(android.os.Parcel parcel$$0) {
            return new EventsResponse$$Parcelable(read(parcel$$0, new IdentityCollection()));
        }

        @Override
        public EventsResponse$$Parcelable[] newArray(int size) {
            return new EventsResponse$$Parcelable[size] ;
        }

    }
    ;

    public EventsResponse$$Parcelable(EventsResponse eventsResponse$$2) {
        eventsResponse$$0 = eventsResponse$$2;
    }

    @Override
    public void writeToParcel(android.os.Parcel parcel$$0, int flags) {
        write(eventsResponse$$0, parcel$$0, flags, new IdentityCollection());
    }

    /**
     * The nested call shares identityMap$$0, so a participator already seen in this pass is
     * written as its key alone.
     */
    public static void write(EventsResponse eventsResponse, android.os.Parcel parcel$$1, int flags, IdentityCollection identityMap$$0) {
        int identity = identityMap$$0 .getKey( eventsResponse );
        if ( identity != -1 ) {
            parcel$$1 .writeInt( identity );
        } else {
            parcel$$1 .writeInt( identityMap$$0 .put( eventsResponse ) );
            EventsParticipator$$Parcelable.write(eventsResponse .info, parcel$$1, flags, identityMap$$0);
            // resultException, success, resultCode and resultMessage are not declared in
            // EventsResponse. They come from CommonResponse and must be read back in this same
            // order.
            parcel$$1 .writeString(eventsResponse .resultException);
            parcel$$1 .writeInt(eventsResponse .success ? 1 : 0);
            parcel$$1 .writeString(eventsResponse .resultCode);
            parcel$$1 .writeString(eventsResponse .resultMessage);
        }
    }

    @Override
    public EventsResponse getParcel() {
        return eventsResponse$$0;
    }

    @Override
    public int describeContents() {
        return  0;
    }

    /**
     * Mirrors write: key, nested participator, exception text, success flag, code, message.
     */
    public static EventsResponse read(android.os.Parcel parcel$$2, IdentityCollection identityMap$$1) {
        int identity$$0 = parcel$$2 .readInt();
        if ( identityMap$$1 .containsKey( identity$$0 ) ) {
            if ( identityMap$$1 .isReserved( identity$$0 ) ) {
                throw new ParcelerRuntimeException( "An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory." );
            }
            return ((EventsResponse) identityMap$$1 .get( identity$$0 ));
        }
        EventsResponse eventsResponse;
        int reservation$$0 = identityMap$$1 .reserve();
        eventsResponse = new EventsResponse();
        identityMap$$1 .put( reservation$$0 , eventsResponse);
        // The participator is read through the same map, so its key can refer back to an object
        // already rebuilt in this pass.
        eventsResponse .info = ( EventsParticipator$$Parcelable.read(parcel$$2, identityMap$$1) );
        eventsResponse .resultException = ( parcel$$2 .readString() );
        eventsResponse .success = ( parcel$$2 .readInt() == 1 );
        eventsResponse .resultCode = ( parcel$$2 .readString() );
        eventsResponse .resultMessage = ( parcel$$2 .readString() );
        identityMap$$1 .put( identity$$0 , eventsResponse);
        return eventsResponse;
    }

}
