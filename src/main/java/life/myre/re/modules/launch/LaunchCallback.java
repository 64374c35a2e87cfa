/*
 * Combines the parameter-list and tag-message callbacks, so LaunchActivity can act as the single
 * listener given to AppConfigApi.
 */
package life.myre.re.modules.launch;

import life.myre.re.data.api.ApiCallbacks;

public interface LaunchCallback extends ApiCallbacks.TagCallbacks.ApplicationParamListCallback,
        ApiCallbacks.TagCallbacks.TagMessageCallback {

}
