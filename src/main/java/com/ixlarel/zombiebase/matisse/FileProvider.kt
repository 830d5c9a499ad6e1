/*
 * Empty subclass of the AndroidX FileProvider that adds no behaviour of its own.
 */
package com.ixlarel.zombiebase.matisse

class FileProvider : androidx.core.content.FileProvider()
