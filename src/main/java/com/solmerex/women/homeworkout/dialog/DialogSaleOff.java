/*
 * Declares the sale-off dialog type on top of the shared base dialog.
 */
package com.solmerex.women.homeworkout.dialog;

import unnamed.BaseDialog;

public class DialogSaleOff extends BaseDialog {

  protected DialogSaleOff() {
    super(null, 0);
  }
}
