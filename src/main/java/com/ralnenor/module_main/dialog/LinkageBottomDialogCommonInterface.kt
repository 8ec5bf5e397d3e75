/*
 * Empty marker type, used as the dialog's listener parameter; callers pass a subtype.
 */
package com.ralnenor.module_main.dialog

interface LinkageBottomDialogCommonInterface {

}
