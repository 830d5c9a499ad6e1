/*
 * Shows the agreement screen on the AAC base activity, reusing the login view model and
 * repository. If a screen opened from here returns RESULT_OK, this screen passes RESULT_OK on to
 * its own caller and closes.
 */
package com.meldezo.find.ui.account.agreement

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment
import com.ixlarel.zombiebase.aacbase.AACBaseActivity
import com.meldezo.find.R
import com.meldezo.find.databinding.ActivityLoginBinding
import com.meldezo.find.ui.account.login.LoginModel
import com.meldezo.find.ui.account.login.LoginRepository
import com.meldezo.find.webapi.Api

/**
 * Because every constructor parameter has a default, Kotlin also generates the no-argument
 * constructor that Android uses, so the system always gets the default layout.
 */
class AgreementActivity(private val layout:Int = R.layout.activity_agreement) : AACBaseActivity<ActivityLoginBinding, LoginModel, LoginRepository>()  {

    companion object {

        fun startActivity(activity: Activity, requestCode: Int) {
            activity.startActivityForResult(Intent(activity, AgreementActivity::class.java), requestCode)
        }

        fun startActivityContext(context: Context) {
            context.startActivity(Intent(context, AgreementActivity::class.java))
        }

        /**
         * The result goes to the host activity's onActivityResult, not the fragment's. If the
         * fragment has no activity, nothing starts.
         */
        fun startActivity(fragment: Fragment, requestCode: Int) {
            val intent = Intent(fragment.activity, AgreementActivity::class.java)

            fragment.activity?.startActivityForResult(intent, requestCode)
        }
    }

    inner class Handler {

    }

    override fun getLayout(): Int {
        return  layout
    }

    override fun retry() {
        // Retrying is handed to the login view model's repository wrapper.
        mViewModel.getLoginRpyVM().retry()
    }

    override fun getViewModelClass(): Class<LoginModel> {
        return LoginModel::class.java
    }

    override fun createRepository(): LoginRepository {
        return LoginRepository(Api.getatApi())
    }

    override fun initView(savedInstanceState: Bundle?) {
    }

    override fun initData() {
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            setResult(Activity.RESULT_OK)
            finish()
        }
    }
}
