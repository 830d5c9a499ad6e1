package com.zenraren.retrofit.net.bean

/** One file of a multipart upload: part A's, so both parts' HTTP layers send it the same way. */
typealias FormFile = com.meldezo.common.utils.FormFile
