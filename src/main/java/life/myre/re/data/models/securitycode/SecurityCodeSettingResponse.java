/*
 * Response with only the inherited result fields and none of its own.
 */
package life.myre.re.data.models.securitycode;

import life.myre.re.data.models.util.CommonResponse;

import org.parceler.Parcel;

@Parcel
public class SecurityCodeSettingResponse extends CommonResponse {
}
