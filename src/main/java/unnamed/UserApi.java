/*
 * Declares the account endpoints under api/common: password recovery, registration, requesting an
 * SMS code and validating one, each taking one @RequestBody2 model.
 */
package unnamed;

import com.calvator.fangtoo.bean.BaseResponse;
import com.calvator.fangtoo.bean.FindPwdBean;
import com.calvator.fangtoo.bean.FindPwdResult;
import com.calvator.fangtoo.bean.RegBean;
import com.calvator.fangtoo.bean.RegResult;
import com.calvator.fangtoo.bean.SmsCodeBean;
import com.calvator.fangtoo.bean.SmsCodeResult;
import com.calvator.fangtoo.bean.ValidSmsCodeBean;

public interface UserApi {

    @ApiEndpoint("api/common/findpwd")
    public ApiCall<FindPwdResult> findPassword(@RequestBody2 FindPwdBean model);

    @ApiEndpoint("api/common/reg")
    public ApiCall<RegResult> register(@RequestBody2 RegBean model);

    @ApiEndpoint("api/common/getsmscode")
    public ApiCall<SmsCodeResult> getSmsCode(@RequestBody2 SmsCodeBean model);

    /**
     * Only this endpoint returns the plain BaseResponse type rather than its own result bean.
     */
    @ApiEndpoint("api/common/validsmscode")
    public ApiCall<BaseResponse> validateSmsCode(@RequestBody2 ValidSmsCodeBean model);
}
