/*
 * Declares an empty bottom-dialog type built on FcCommonBtmDlg with a null argument.
 */
package com.lorbetor.app.ui.pay.dialog

import com.lorbetor.base.dlg.FcCommonBtmDlg

class PayOptionsDialogBase protected constructor() : FcCommonBtmDlg(null) {

}
