/*
 * Exposes the information, count and entrance repositories of MineDataRepository to the UI, each
 * wrapped in a RepositoryVM; the repository's logoutRpy is not wrapped here.
 */
package com.meldezo.find.ui.mine

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.ixlarel.zombiebase.aacbase.RepositoryVM

class MineViewModel(mineDataRepository: MineDataRepository) : ViewModel() {

    //个人基本信息
    var informationRpyVM = RepositoryVM(mineDataRepository.informationRpy)

    //获取各种入口头部数量
    var countRpyVM = RepositoryVM(mineDataRepository.countRpy)

    //获取权限信息
    var entranceRpyVM = RepositoryVM(mineDataRepository.entranceRpy)


    /**
     * The backing MutableLiveData starts with a fixed string, and only its read-only LiveData view
     * is public.
     */
    private val _text = MutableLiveData<String>().apply {
        value = "This is home Fragment"
    }
    val text: LiveData<String> = _text
}
