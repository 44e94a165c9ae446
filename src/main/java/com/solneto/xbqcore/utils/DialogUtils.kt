/*
 * Builds two simple AlertDialogs: a text prompt that hands whatever was typed to a listener, and a
 * confirmation box with an OK button and a cancel button.
 */
package com.solneto.xbqcore.utils

import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import android.widget.EditText

class DialogUtils {
    interface EditTextDialogListener {
        fun onOkClick(di: DialogInterface, s: String)
    }

    companion object {
        fun showEditTextDialog(context: Context?, title: String, okText: String, listener: EditTextDialogListener) {
            val editText = EditText(context)
            AlertDialog.Builder(context)
                .setTitle(title)
                .setView(editText)
                .setPositiveButton(okText) { di, _ -> listener.onOkClick(di, editText.text.toString()) }
                .show()
        }

        fun showConfirm(context: Context?, title: String, message: String, onOk: DialogInterface.OnClickListener) {
            AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton("确定", onOk)
                .setNegativeButton("取消", null)
                .show()
        }
    }
}
