package com.zenraren.retrofit.net.bean

import java.io.File

/**
 * One file of a multipart upload: the name it is sent under, its content (a file, or bytes already
 * in memory), the form field that carries it and its content type.
 */
class FormFile private constructor(
    val fileName: String,
    val file: File?,
    val data: ByteArray?,
    val parameterName: String,
    val contentType: String?
) {
    constructor(fileName: String, file: File, parameterName: String, contentType: String?) :
            this(fileName, file, null, parameterName, contentType)

    constructor(fileName: String, data: ByteArray?, parameterName: String, contentType: String?) :
            this(fileName, null, data, parameterName, contentType)
}
