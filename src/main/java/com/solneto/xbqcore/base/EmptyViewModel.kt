/*
 * A ViewModel with no state, for a screen whose base class needs a VM type argument but which
 * needs no model.
 */
package com.solneto.xbqcore.base

import androidx.lifecycle.ViewModel

class EmptyViewModel : ViewModel()
