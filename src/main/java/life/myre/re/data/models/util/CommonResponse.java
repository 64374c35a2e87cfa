/*
 * Carries the status every server reply shares: a success flag, a result code, a message and an
 * exception text. Subclasses add their payload fields. The no-argument constructor yields a failed
 * reply with empty strings.
 */
package life.myre.re.data.models.util;

import life.myre.re.R;
import life.myre.re.app.App;

import org.parceler.Parcel;

/**
 * Fields every server reply carries; subclasses add the payload.
 */
@Parcel
public class CommonResponse {
    public boolean success = false;
    public String resultCode = "";
    public String resultMessage = "";
    public String resultException = "";

    public CommonResponse() {
    }

    public CommonResponse(boolean success, String resultCode, String resultMessage, String resultException) {
        this.success = success;
        this.resultCode = resultCode;
        this.resultMessage = resultMessage;
        this.resultException = resultException;
    }

    /**
     * A failed reply carrying the app's default error message, for when no reply is at hand.
     */
    public static CommonResponse getNullInstance() {
        // The message comes from the app's string resources through App.getInstance(), so this
        // call needs the App instance to be available. The code and exception text stay empty.
        return new CommonResponse(false, "", App.getInstance().getString(R.string.error_default), "");
    }

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public String getResultCode() {
        return resultCode;
    }

    public void setResultCode(String resultCode) {
        this.resultCode = resultCode;
    }

    public String getResultMessage() {
        return resultMessage;
    }

    public void setResultMessage(String resultMessage) {
        this.resultMessage = resultMessage;
    }
}
