// Stand-in for the unpublished view library com.youyi.yyviewsdklibrary: toasts, a confirm dialog and a
// list dialog built on the platform's Toast and AlertDialog, with only the members the app calls.
package com.youyi.yyviewsdklibrary;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.Toast;

import com.youyi.yyviewsdklibrary.Dialog.interfaces.OnCancelListener;
import com.youyi.yyviewsdklibrary.Dialog.interfaces.OnConfirmListener;
import com.youyi.yyviewsdklibrary.Dialog.interfaces.OnSelectListener;

public class YYSDK {
    public enum YToastEnum { warn, err }

    private static final YYSDK INSTANCE = new YYSDK();
    private static Context appContext;

    public static YYSDK getInstance() {
        return INSTANCE;
    }

    /** Keeps the application context that toasts are shown with. */
    public static void init(Context context) {
        appContext = context.getApplicationContext();
    }

    public static void toast(YToastEnum type, String text) {
        Toast.makeText(appContext, text, Toast.LENGTH_SHORT).show();
    }

    /** The cancel text is the negative button calling onCancel, the confirm text the positive one calling onConfirm. */
    public void showSure(Context context, String title, String message, String cancelText, String confirmText,
                         boolean cancelable, boolean canceledOnTouchOutside,
                         final OnConfirmListener onConfirm, final OnCancelListener onCancel) {
        AlertDialog dialog = new AlertDialog.Builder(context).setTitle(title).setMessage(message)
                .setCancelable(cancelable)
                .setNegativeButton(cancelText, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        onCancel.onCancel();
                    }
                })
                .setPositiveButton(confirmText, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        onConfirm.onConfirm();
                    }
                }).create();
        dialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
        dialog.show();
    }

    public void showBottomListMenu(Context context, String title, final String[] items, final OnSelectListener listener) {
        new AlertDialog.Builder(context).setTitle(title).setItems(items, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface d, int which) {
                listener.onSelect(which, items[which]);
            }
        }).show();
    }
}
