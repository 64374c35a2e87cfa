/*
 * Three independent flags for security-code state, all false by default. The parcel wrapper writes
 * them in the order notifySetting, enableVerification, setting, not the order declared here.
 */
package life.myre.re.data.models.securitycode;

import org.parceler.Parcel;

@Parcel
public class SecurityCodeStatusModel {
    public boolean setting = false;
    public boolean enableVerification = false;
    public boolean notifySetting = false;

    public boolean isSetting() {
        return setting;
    }

    public void setSetting(boolean setting) {
        this.setting = setting;
    }

    public boolean isEnableVerification() {
        return enableVerification;
    }

    public void setEnableVerification(boolean enableVerification) {
        this.enableVerification = enableVerification;
    }

    public boolean isNotifySetting() {
        return notifySetting;
    }

    public void setNotifySetting(boolean notifySetting) {
        this.notifySetting = notifySetting;
    }
}
