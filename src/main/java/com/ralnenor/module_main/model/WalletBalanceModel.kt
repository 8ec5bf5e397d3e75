/*
 * Carries a wallet balance as a nullable string that outside code can only read.
 */
package com.ralnenor.module_main.model

import java.io.Serializable

class WalletBalanceModel : Serializable {
    var balance: String? = null
        private set
}
