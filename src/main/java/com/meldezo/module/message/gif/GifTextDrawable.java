package com.meldezo.module.message.gif;

import android.graphics.drawable.Drawable;

/**
 * A drawable of one GIF frame set shown in chat text; {@link GifObj} keeps a list of them. Nothing
 * in the app draws one yet, so it declares no members of its own.
 */
public abstract class GifTextDrawable extends Drawable {
}
