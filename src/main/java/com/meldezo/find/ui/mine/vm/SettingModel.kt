/*
 * ViewModel for the settings screen. It wraps the repository's logout BiRepository in a
 * RepositoryVM for the UI to drive, and exposes a read-only text LiveData.
 */
package com.meldezo.find.ui.mine.vm

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.ixlarel.zombiebase.aacbase.RepositoryVM
import com.meldezo.find.ui.mine.bean.LogoutInputBean
import com.meldezo.find.ui.mine.bean.LogoutResponse
import com.meldezo.find.ui.mine.repository.SettingRepository

class SettingModel(
    settingRepository: SettingRepository
) : ViewModel() {

    /**
     * Starts with the value "Test" and is never changed here; observers only see it through the
     * read-only text property.
     */
    private val _text = MutableLiveData<String>().apply {
        value = "Test"
    }
    val text: LiveData<String> = _text

    var logoutRpyVM =
        RepositoryVM<LogoutInputBean, LogoutResponse>(settingRepository.logoutRpy)
}
