// Stand-in for the unpublished view library com.youyi.yyviewsdklibrary: the dialog callback as its callers use it.
package com.youyi.yyviewsdklibrary.Dialog.interfaces;

public interface OnSelectListener {
    void onSelect(int position, String text);
}
