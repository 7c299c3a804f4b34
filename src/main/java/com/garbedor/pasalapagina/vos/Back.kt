/*
 * Pairs a back-allowed flag with a string resource, defaulting to allowed and please_wait.
 */
package com.garbedor.pasalapagina.vos

import com.garbedor.pasalapagina.R

data class Back(
    val canBack: Boolean = true,
    val messageRes: Int = R.string.please_wait
)
