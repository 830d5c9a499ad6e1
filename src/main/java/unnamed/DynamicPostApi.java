/*
 * Declares a single form-encoded call whose target address and field map both come from the
 * caller.
 */
package unnamed;

import com.calvator.fangtoo.bean.BaseResponse;

import java.util.HashMap;

public interface DynamicPostApi {
    @FormEncoded
    @ApiEndpoint
    ApiCall<BaseResponse> postToUrl(@DynamicUrl String url, @FormFieldMap HashMap params);
}
