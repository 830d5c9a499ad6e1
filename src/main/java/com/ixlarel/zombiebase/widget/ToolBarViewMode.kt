/*
 * Empty ViewModel with no fields or methods of its own.
 */
package com.ixlarel.zombiebase.widget

import androidx.lifecycle.ViewModel

class ToolBarViewMode : ViewModel() { }
