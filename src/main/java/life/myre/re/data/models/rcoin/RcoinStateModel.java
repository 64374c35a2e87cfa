/*
 * Holds three rcoin amounts as doubles, each starting at 0, with plain getters and setters. The
 * Parcelable wrapper writes them as unavailable, available, then disabled, not in their
 * declaration order here.
 */
package life.myre.re.data.models.rcoin;

import org.parceler.Parcel;

@Parcel
public class RcoinStateModel {


    public double rcoinAvailable = 0;
    public double rcoinDisable = 0;
    public double rcoinUnAvailable = 0;

    public double getRcoinAvailable() {
        return rcoinAvailable;
    }

    public void setRcoinAvailable(double rcoinAvailable) {
        this.rcoinAvailable = rcoinAvailable;
    }

    public double getRcoinDisable() {
        return rcoinDisable;
    }

    public void setRcoinDisable(double rcoinDisable) {
        this.rcoinDisable = rcoinDisable;
    }

    public double getRcoinUnAvailable() {
        return rcoinUnAvailable;
    }

    public void setRcoinUnAvailable(double rcoinUnAvailable) {
        this.rcoinUnAvailable = rcoinUnAvailable;
    }
}
