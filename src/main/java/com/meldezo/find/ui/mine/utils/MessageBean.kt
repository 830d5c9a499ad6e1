package com.meldezo.find.ui.mine.utils

/** The callers name the same bean from this package. */
typealias MessageBean = com.meldezo.find.ui.mine.bean.MessageBean
