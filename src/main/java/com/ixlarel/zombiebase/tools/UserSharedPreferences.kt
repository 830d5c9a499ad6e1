/*
 * Stores and reads a login token under the key "token" in the private SharedPreferences file
 * "UserInfo".
 */
package com.ixlarel.zombiebase.tools

import android.content.Context
import android.util.Log

class UserSharedPreferences {
    companion object {
        val name: String = "UserInfo"

        val tokenKey: String = "token"

        fun uploadToken(context: Context, token: String) {
            Log.e("token", "设置Token")
            val sharedPreferences = context.getSharedPreferences(name, Context.MODE_PRIVATE)//私有数据
            val editor = sharedPreferences.edit()//获取编辑器
            editor.putString(tokenKey, token)
            // commit writes synchronously before returning, and its success flag is ignored.
            editor.commit()//提交修改
        }

        fun getToken(context: Context): String? {
            val sharedPreferences = context.getSharedPreferences(name, Context.MODE_PRIVATE)//私有数据

            // Returns an empty string, not null, when no token has been saved.
            return sharedPreferences.getString(tokenKey, "")
        }
    }
}
