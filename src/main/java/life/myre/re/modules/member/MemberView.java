/*
 * Marks the member screen as a receiver of user-model API results.
 */
package life.myre.re.modules.member;

import life.myre.re.data.api.ApiCallbacks;

public interface MemberView extends ApiCallbacks.UserCallbacks.UserModelCallback{
}
