/*
 * Token-grant response that adds one read-only token, read from JSON key "t", to the
 * CommonResponse fields.
 */
package life.myre.re.data.models.verification;

import com.google.gson.annotations.SerializedName;

import life.myre.re.data.models.util.CommonResponse;

import lombok.Getter;

public class GrantTokenResponse extends CommonResponse {
    @Getter @SerializedName("t")
    private String token;
}
