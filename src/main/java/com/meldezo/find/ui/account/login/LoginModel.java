/*
 * Builds one RepositoryVM around the repository's login call at construction and returns that same
 * instance on every get, so all observers and retries of the login during this ViewModel's life
 * share it.
 */
package com.meldezo.find.ui.account.login;

import androidx.lifecycle.ViewModel;

import com.ixlarel.zombiebase.aacbase.BaseRequest;
import com.ixlarel.zombiebase.aacbase.BaseResponse;
import com.ixlarel.zombiebase.aacbase.RepositoryVM;

/** The login call of LoginRepository for the screen (AgreementActivity retries it). */
public class LoginModel extends ViewModel {

    private final RepositoryVM<BaseRequest, BaseResponse> loginRpyVM;

    public LoginModel(LoginRepository repository) {
        loginRpyVM = new RepositoryVM<BaseRequest, BaseResponse>(repository.getLoginRpy());
    }

    public RepositoryVM<BaseRequest, BaseResponse> getLoginRpyVM() {
        return loginRpyVM;
    }
}
