/*
 * Adds a confirm callback carrying the chosen SingleChoiceEntity to the shared linkage dialog
 * contract.
 */
package com.ralnenor.module_main.dialog

import com.ralnenor.module_main.widget.linkage.SingleChoiceEntity

interface SingleChoiceBottomDialogInterface : LinkageBottomDialogCommonInterface {

    fun confirm(data: SingleChoiceEntity)
}
