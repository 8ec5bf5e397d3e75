/*
 * Wraps a single authentication info string as a Serializable value.
 */
package com.ralnenor.module_main.model

import java.io.Serializable

data class ShanhaihaoAuth(val info : String) : Serializable
