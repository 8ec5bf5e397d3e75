/*
 * Two-level confirm callback; the dialog never passes both arguments null.
 */
package com.ralnenor.module_main.dialog

import com.ralnenor.module_main.widget.linkage.LinkageEntity

interface LinkageBottomDialogInterface:LinkageBottomDialogCommonInterface {
    fun confirm(onePositionData: LinkageEntity?, twoPositionData: LinkageEntity?)
}
