/*
 * Adds an info participator to the status fields inherited from CommonResponse. Unlike the other
 * fields in these models, info starts as null.
 */
package life.myre.re.data.models.events;

import life.myre.re.data.models.util.CommonResponse;

import org.parceler.Parcel;

@Parcel
public class EventsResponse extends CommonResponse {
    public EventsParticipator info = null;

    public EventsParticipator getInfo() {
        return info;
    }

    public void setInfo(EventsParticipator info) {
        this.info = info;
    }
}
