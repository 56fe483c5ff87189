/*
 * A BaseDialog subclass whose protected constructor passes null to the superclass constructor.
 */
package com.solmerex.women.homeworkout.billing.dialog;

import android.content.Context;

import unnamed.BaseDialog;

public class IapSuccessDialog extends BaseDialog {
    protected IapSuccessDialog() {
        super(null);
    }
}
