/*
 * Serializable holder of a nullable pclogin string that can only be assigned inside the class.
 */
package com.ralnenor.module_main.model

import java.io.Serializable

class ScanLoginModel : Serializable {

    var pclogin: String? = null
        private set
}
